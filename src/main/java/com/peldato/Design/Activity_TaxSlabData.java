/*
 * Shows the tax slab rows for one assessment year and person type, passed as the YEARID and
 * PERSONTYPEID extras. The IDs are turned back into names through DB_GetID for the title, and the
 * rows from DB_TaxSlabData are bound to the list.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adaptor_TaxSlabData;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_TaxSlabData;
import com.peldato.Model.Model_AssessmentYear;
import com.peldato.Model.Model_PersonType;
import com.peldato.Model.Model_TaxSlab;
import com.peldato.R;

import java.util.ArrayList;

public class Activity_TaxSlabData extends AppCompatActivity
{
    ArrayList<Model_TaxSlab> taxSlabs;
    DB_TaxSlabData dbTaxSlabData;
    DB_GetID dbGetId;
    Model_AssessmentYear assessmentYear;
    Model_PersonType personType;
    int yearId=0;
    int personTypeId=0;
    ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_slab_data);
        dbGetId = new DB_GetID(Activity_TaxSlabData.this);
        assessmentYear=new Model_AssessmentYear();
        personType=new Model_PersonType();

        listView=findViewById(R.id.lst_taxslabdata_list);

        // Missing extras default to 0 and are passed to the lookups unchanged.
        yearId=getIntent().getIntExtra("YEARID",0);
        personTypeId=getIntent().getIntExtra("PERSONTYPEID",0);

        assessmentYear.setAssessmentYear(dbGetId.getYearFromId(yearId));
        personType.setPersonTypeName(dbGetId.getPersonTypeFromId(personTypeId));

        // The title reads as "year : person type".
        setTitle(assessmentYear.getAssessmentYear()+" : "+personType.getPersonTypeName());

        Model_TaxSlab taxSlab=new Model_TaxSlab();

        dbTaxSlabData=new DB_TaxSlabData(Activity_TaxSlabData.this);

        taxSlabs=new ArrayList<>();

        taxSlabs=dbTaxSlabData.getTaxSlabData(yearId,personTypeId);

        // The slabs fetched for this year and person type are handed to the adapter that backs the
        // list.
        Adaptor_TaxSlabData data=new Adaptor_TaxSlabData(Activity_TaxSlabData.this,taxSlabs);

        listView.setAdapter(data);
    }
}
