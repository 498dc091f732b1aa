/*
 * Lists tax slabs as an expandable list, with assessment years as groups and person types as
 * children, all read through DB_TaxSlab. Tapping a child resolves the year and person type IDs
 * through DB_GetID and opens Activity_TaxSlabData with them. onResume rebuilds the data and the
 * adapter each time, so slabs added elsewhere appear on return.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_TaxSlab;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_TaxSlab;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.List;

public class Activity_TaxSlab extends AppCompatActivity
{
    FloatingActionButton addButton;

    ExpandableListView taxSlabList;
    Adapter_TaxSlab taxSlabAdapter;
    HashMap<String,List<String>> childMap;
    List<String> headerList;
    DB_TaxSlab dbTaxSlab;
    DB_GetID dbGetId;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_slab);
        dbGetId = new DB_GetID(this);

        setTitle("Tax Slab");

        activity=this;

        //Loading AdMob ads
        AdView adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The ad view is shown only while the device is online.
        if(Constants.isOnline(activity))
        {
            adView.setVisibility(View.VISIBLE);
        }
        else
        {
            adView.setVisibility(View.GONE);
        }

        addButton=findViewById(R.id.fab_taxslab_floatingaddtaxslab);

        addButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // This list screen closes before the add screen opens.
                finish();
                Intent intent=new Intent(Activity_TaxSlab.this,Activity_AddTaxSlab.class);
                startActivity(intent);
            }
        });

        taxSlabList=findViewById(R.id.exp_taxslab_list);
        childMap=new HashMap<>();
        dbTaxSlab=new DB_TaxSlab(Activity_TaxSlab.this);

        taxSlabList.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l)
            {
                // The child text is mapped back to a person type ID and the group header text to a
                // year ID. These become the extras that Activity_TaxSlabData reads.
                int ptID=dbGetId.getPersonTypesID(childMap.get(headerList.get(i)).get(i1));
                int aYID=dbGetId.getYearID(headerList.get(i).toString());
                Intent intent=new Intent(Activity_TaxSlab.this, Activity_TaxSlabData.class);
                intent.putExtra("YEARID",aYID);
                intent.putExtra("PERSONTYPEID",ptID);
                startActivity(intent);
                return false;
            }
        });


        taxSlabList.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i)
            {
                // The add button slides 350 px down while the finger drags the list, and it
                // returns when the scroll state changes to anything else.
                if (i == SCROLL_STATE_TOUCH_SCROLL)
                {
                    addButton.animate().cancel();
                    addButton.animate().translationYBy(350f);
                }
                else
                {
                    addButton.animate().cancel();
                    addButton.animate().translationY(0f);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2)
            {

            }
        });
    }

    @Override
    protected void onResume()
    {
        // Each year's child list is fetched by that year's ID and keyed by the header text.
        headerList=dbTaxSlab.getTaxSlabHeaderData();
        for (int i = 0; i < headerList.size(); i++)
        {
            String yearName = headerList.get(i).toString();
            childMap.put(headerList.get(i), dbTaxSlab.getHeader(dbGetId.getYearID(yearName)));
        }
        taxSlabAdapter = new Adapter_TaxSlab(Activity_TaxSlab.this, headerList, childMap);
        taxSlabList.setAdapter(taxSlabAdapter);
        // All groups start expanded.
        for (int i=0;i<taxSlabAdapter.getGroupCount();i++)
        {
            taxSlabList.expandGroup(i);
        }
        super.onResume();
    }
}
