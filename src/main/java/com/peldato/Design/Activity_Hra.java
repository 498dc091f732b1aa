/*
 * Lists the house-property entries for the return ID passed as "RID" and shows their summed income
 * next to the allowed home-loan interest for the year. The year comes from the static
 * Activity_AddReturnNew.yearID, so that screen must have set it first. When there are no entries
 * and Activity_AddReturnNew.deduct is true, the add screen opens right away. onResume reloads the
 * list and recomputes the total. Tapping a row opens the entry for editing, and the menu opens a
 * blank one.
 */
package com.peldato.Design;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_Hra;
import com.peldato.DBHelper.DB_Configuration;
import com.peldato.DBHelper.DB_HRA;
import com.peldato.Model.Model_HRA;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;

public class Activity_Hra extends AppCompatActivity {
    /**
     * hraId stays 0 until a row is tapped; returnId defaults to 0 when no "RID" extra is sent.
     */
    int hraId, returnId;
    ListView hraList;
    DB_HRA hraDb;
    ArrayList<Model_HRA> hraItems;
    TextView incomeFromHouseText, maxAllowedText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hra);
        setTitle("Income From House Property");
        returnId = 0;
        hraId = 0;
        returnId = getIntent().getIntExtra("RID", 0);
        hraList = findViewById(R.id.lst_hra_list);
        incomeFromHouseText = findViewById(R.id.hra_tv_incomefromhouse);
        maxAllowedText = findViewById(R.id.hra_tv_maxallowed);
        DB_Configuration configDb = new DB_Configuration(this);
        // Reads the static yearID from Activity_AddReturnNew, so this value depends on that screen
        // having run.
        maxAllowedText.setText("\u20B9"+Utility_CurrencyFormat.currencyFormat(configDb.getHomeLoanInterestAllowedforReturn(Activity_AddReturnNew.yearID).toString()));
        hraItems = new ArrayList<>();
        hraDb = new DB_HRA(this);
        hraItems = hraDb.getHra(returnId);
        // The add screen opens on its own only when there are no entries and the shared deduct
        // flag is set.
        if (hraItems.size() < 1) {
            if(Activity_AddReturnNew.deduct) {
                Intent intent = new Intent(this, Activity_AddHra.class);
                intent.putExtra("RID", returnId);
                startActivity(intent);
            }
        }
        hraList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The entry ID is parsed from the row's tv_listhra_id text, so that text must be a
                // plain integer.
                hraId = Integer.parseInt(((TextView) view.findViewById(R.id.tv_listhra_id)).getText().toString());
                Intent intent = new Intent(Activity_Hra.this, Activity_AddHra.class);
                intent.putExtra("HID", hraId);
                intent.putExtra("RID", returnId);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item opens a blank add form tied to the current return.
        Intent intent = new Intent(this, Activity_AddHra.class);
        intent.putExtra("RID", returnId);
        startActivity(intent);
        return true;
    }
    @Override
    protected void onResume() {
        // Reloading here makes entries added or edited on the add screen appear once it closes.
        hraItems = hraDb.getHra(returnId);
        Adapter_Hra adapter = new Adapter_Hra(this,hraItems);
        long incomeFromHouseProperty = 0;
        // Sums each entry's income by parsing its toString text; for example, entries of 120000
        // and 50000 give 170000.
        for (int i=0; i<hraItems.size(); i++){
            incomeFromHouseProperty += Long.parseLong(hraItems.get(i).getIncomeFromHouseProperty().toString());
        }
        incomeFromHouseText.setText("\u20B9"+Utility_CurrencyFormat.currencyFormat(incomeFromHouseProperty+""));
        hraList.setAdapter(adapter);
        // Only a zero total is written to the shared model_return; a non-zero total is left as it
        // is here.
        if (incomeFromHouseProperty==0){
            Activity_AddReturnNew.model_return.setIncomeHouse(0L);
        }
        super.onResume();
    }
}
