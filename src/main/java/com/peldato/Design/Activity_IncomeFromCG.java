/*
 * Lists the capital gain income entries of one return, chosen by the "RID" extra, and hands adding
 * and editing to Activity_AddCGIncome. onCreate and onResume each read the rows from
 * DB_IncomeCapitalGain and install a new adapter, so changes made on the add screen appear when
 * this screen comes back. Each row holds its own id in a TextView. The click handler reads that id
 * and opens the entry with "CGID", while the add paths pass only "RID". An empty list sends the
 * user straight to the add screen, and onResume then closes this one.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_IncomeCapitalGain;
import com.peldato.Model.Model_IncomeCapitalGain;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;
import java.util.List;

public class Activity_IncomeFromCG extends AppCompatActivity {
    ListView gainListView;
    DB_IncomeCapitalGain incomeDb;
    ArrayList<Model_IncomeCapitalGain> incomeGains;
    /**
     * returnId scopes every query and every screen launched from here; it is 0 when the intent has
     * no "RID".
     */
    int returnId = 0, selectedGainId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_from_cg);
        setTitle("Income From Capital Gain");

        returnId = getIntent().getIntExtra("RID", 0);

        gainListView = findViewById(R.id.lst_icg_list);

        incomeDb = new DB_IncomeCapitalGain(Activity_IncomeFromCG.this);
        incomeGains = new ArrayList<>();

        // Replaces the empty list created just above; the adapter wraps this same list object.
        incomeGains = incomeDb.getIncomeCapitalGain(returnId);
        Adapter_IncomeOnCapitalGain adapter_incomeOnCapitalGain = new Adapter_IncomeOnCapitalGain(Activity_IncomeFromCG.this, incomeGains);
        gainListView.setAdapter(adapter_incomeOnCapitalGain);

        // With no rows the add screen opens at once. onResume checks this same empty adapter, so
        // this screen finishes when it first resumes, and backing out of the add screen skips it.
        if(gainListView.getAdapter().getCount() == 0) {
            Intent addCgIntent = new Intent(Activity_IncomeFromCG.this, Activity_AddCGIncome.class);
            addCgIntent.putExtra("RID", returnId);
            startActivity(addCgIntent);
        }

        gainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The id comes from the hidden row TextView rather than the listener's id
                // argument, because the adapter reports 0 as every item id.
                selectedGainId = Integer.parseInt(((TextView)view.findViewById(R.id.tv_listigain_id)).getText().toString());

                Intent addCgIntent = new Intent(Activity_IncomeFromCG.this, Activity_AddCGIncome.class);
                addCgIntent.putExtra("CGID", selectedGainId);
                addCgIntent.putExtra("RID", returnId);
                startActivity(addCgIntent);

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not only the add entry, opens a blank add form for this return.
        Intent cgIntent = new Intent(Activity_IncomeFromCG.this, Activity_AddCGIncome.class);
        cgIntent.putExtra("RID", returnId);
        startActivity(cgIntent);
        return true;
    }

    @Override
    protected void onResume() {
        // The count is read from the adapter installed before the reload below, so it reflects the
        // list as it was when the screen was last shown. finish() does not end this method, and
        // the reload still runs.
        if(gainListView.getAdapter().getCount() == 0) {
            finish();
        }

        incomeGains = incomeDb.getIncomeCapitalGain(returnId);
        Adapter_IncomeOnCapitalGain adapter_incomeOnCapitalGain = new Adapter_IncomeOnCapitalGain(Activity_IncomeFromCG.this, incomeGains);
        gainListView.setAdapter(adapter_incomeOnCapitalGain);
        super.onResume();
    }

    /**
     * Binds each capital gain entry to a list_incomeongain row, showing its id, both tax amounts
     * in rupees, and the asset class name looked up by capital gain id.
     */
    public static class Adapter_IncomeOnCapitalGain extends BaseAdapter {
        Activity context;
        private List<Model_IncomeCapitalGain> incomeGains;
        DB_GetID capitalGainDb;
        Typeface iconTypeface;

        public Adapter_IncomeOnCapitalGain(Activity context, ArrayList<Model_IncomeCapitalGain> incomeGains) {
            this.context = context;
            this.incomeGains = incomeGains;
            capitalGainDb = new DB_GetID(context);
            // Loaded once per adapter. The activity builds a new adapter on each resume, so the
            // icon font is read from assets again each time.
            iconTypeface = Typeface.createFromAsset(context.getAssets(), "MaterialIcons-Regular.ttf");
        }

        @Override
        public int getCount() {
            return incomeGains.size();
        }

        @Override
        public Object getItem(int position) {
            return incomeGains.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are not used; callers read the row's id TextView instead.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = context.getLayoutInflater();
            final ViewHolder viewHolder;

            // A row is inflated only when the list offers no recycled view; the ViewHolder stored
            // as the tag spares the findViewById calls on reuse.
            if(view == null) {
                view = layoutInflater.inflate(R.layout.list_incomeongain, null);
                viewHolder = new ViewHolder();

                viewHolder.idView = view.findViewById(R.id.tv_listigain_id);
                viewHolder.ltcgTaxView = view.findViewById(R.id.tv_listigain_ltcgtax);
                viewHolder.stcgTaxView = view.findViewById(R.id.tv_listigain_stcgtax);
                viewHolder.assetClassView = view.findViewById(R.id.tv_listigain_assetclass);
                viewHolder.arrowView = view.findViewById(R.id.list_listigain_arow);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder)view.getTag();
            }

            // The id is written on every bind, including recycled rows, because the activity's
            // click handler parses it back.
            viewHolder.idView.setText("" + incomeGains.get(position).getIncomefromgainid());
            // Amounts are turned into strings before Utility_CurrencyFormat formats them; the
            // label and rupee sign are added here.
            viewHolder.ltcgTaxView.setText("LTCG Tax : ₹ " + Utility_CurrencyFormat.currencyFormat("" + incomeGains.get(position).getLtcgtax()));
            viewHolder.stcgTaxView.setText("STCG Tax : ₹ " + Utility_CurrencyFormat.currencyFormat("" + incomeGains.get(position).getStcgtax()));
            // Each bind runs a DB_GetID query to turn the capital gain id into its display name.
            viewHolder.assetClassView.setText(capitalGainDb.getCaapitalGain(incomeGains.get(position).getCapitalgainid()));
            viewHolder.arrowView.setTypeface(iconTypeface);

            return view;
        }

        private class ViewHolder {
            TextView idView, ltcgTaxView, stcgTaxView, assetClassView, arrowView;
        }
    }
}
