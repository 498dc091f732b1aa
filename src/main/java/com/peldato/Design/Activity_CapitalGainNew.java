/*
 * Lists capital gain entries grouped under tax slab headers in an expandable list, and opens
 * Activity_AddCapitalGain either blank from the menu or for an existing entry from a child row.
 * Groups and their children are reloaded from DB_CapitalGain in every onResume, so changes made on
 * the add screen appear when the user comes back. Each header string is turned into a year id
 * through DB_GetID to fetch its children, and all groups are expanded after loading. A banner ad
 * is requested and shown only while the device is online.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_CapitalGainNew;
import com.peldato.DBHelper.DB_CapitalGain;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.List;

public class Activity_CapitalGainNew extends AppCompatActivity {
    ExpandableListView capitalGainListView;
    Adapter_CapitalGainNew capitalGainAdapter;
    List<String> taxSlabHeaders;
    DB_CapitalGain capitalGainDb;
    /**
     * Header string to its child rows; the map is kept across resumes, and each reload overwrites
     * the entry for every current header through put.
     */
    HashMap<String, List<String>> headerChildMap;
    DB_GetID getIdDb;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_gain_new);
        getIdDb = new DB_GetID(this);
        setTitle("Capital Gain");
        activity = this;
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The ad is requested regardless; connectivity only decides whether the view is shown or
        // collapsed with GONE so it takes no space.
        if (Constants.isOnline(activity)) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
        capitalGainListView = findViewById(R.id.exp_capitalgain_list);
        headerChildMap = new HashMap<>();
        capitalGainDb = new DB_CapitalGain(this);
        capitalGainListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The slab id is carried as text in the child row, so it is parsed back to an int
                // and sent as the "GID" extra; the menu path starts the same screen without it.
                TextView tvSlabId = view.findViewById(R.id.tv_listslab_slabid);
                int slabID = Integer.parseInt(tvSlabId.getText().toString());
                Intent intent = new Intent(Activity_CapitalGainNew.this, Activity_AddCapitalGain.class);
                intent.putExtra("GID", slabID);
                startActivity(intent);
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivity(new Intent(this, Activity_AddCapitalGain.class));
        return true;
    }

    @Override
    protected void onResume() {
        taxSlabHeaders = capitalGainDb.getTaxSlabHeaderData();
        for (int i = 0; i < taxSlabHeaders.size(); i++) {
            String year = taxSlabHeaders.get(i).toString();
            // Each header is used as a year label, and its year id selects the capital gain rows
            // listed under it.
            headerChildMap.put(taxSlabHeaders.get(i), capitalGainDb.getHeader(getIdDb.getYearID(year)));
        }
        capitalGainAdapter = new Adapter_CapitalGainNew(this, taxSlabHeaders, headerChildMap);
        // A new adapter is set on each resume, and groups are expanded explicitly because a
        // freshly set adapter shows them collapsed.
        capitalGainListView.setAdapter(capitalGainAdapter);
        for (int i = 0; i < capitalGainAdapter.getGroupCount(); i++) {
            capitalGainListView.expandGroup(i);
        }
        super.onResume();
    }
}
