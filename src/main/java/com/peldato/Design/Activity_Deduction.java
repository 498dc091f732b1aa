/*
 * Lists the deductions recorded for a chosen financial year and sends list taps and the add menu
 * to other screens. The year spinner stores the selected year string in a field. That string is
 * converted to an id through DB_AssessmentYear each time the list is loaded or another screen is
 * started. onResume reloads the list, so changes made in the launched screens show when the user
 * comes back.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_Deduction;
import com.peldato.DBHelper.DB_AssessmentYear;
import com.peldato.DBHelper.DB_Deduction;
import com.peldato.Model.Model_Deduction;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Deduction extends AppCompatActivity
{
    Spinner yearSpinner;
    DB_AssessmentYear yearDb;
    ListView deductionListView;
    DB_Deduction deductionDb;
    ArrayList<Model_Deduction> deductionList;
    /**
     * The id of the last tapped row and the selected year text. selectedYear starts empty until
     * the spinner's first selection callback sets it.
     */
    int selectedDeductionId = 0;
    String selectedYear = "";
    Activity activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deduction);

        deductionDb = new DB_Deduction(this);

        setTitle("Deduction");

        activityContext = this;

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (Constants.isOnline(activityContext))
            mAdView.setVisibility(View.VISIBLE);
        else
            mAdView.setVisibility(View.GONE);

        yearDb = new DB_AssessmentYear(this);
        // Spinner items are financial-year strings that are later passed back to
        // getFinancialYearID, so that lookup must accept these exact strings.
        List<String> lstYear = yearDb.getListofFinancialYear();
        yearSpinner = findViewById(R.id.deduction_sp_year);
        deductionListView = findViewById(R.id.lst_deduction_list);

        ArrayAdapter<String> spnYear = new ArrayAdapter<String>(this, R.layout.spyear_textview, lstYear);
        yearSpinner.setAdapter(spnYear);

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedYear = yearSpinner.getSelectedItem().toString();

                deductionList = new ArrayList<>();
                // The list is rebuilt from the database on every year change, with the year id
                // passed as a String.
                deductionList = deductionDb.getDeductionList("" + yearDb.getFinancialYearID(selectedYear));
                deductionListView.setAdapter(new Adapter_Deduction(Activity_Deduction.this, deductionList));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        deductionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The deduction id is read back from the row's tv_listdeduction_id text, so
                // Adapter_Deduction must put an integer there. Otherwise Integer.parseInt throws
                // NumberFormatException.
                selectedDeductionId = Integer.parseInt(((TextView) view.findViewById(R.id.tv_listdeduction_id)).getText().toString());
                // getIsEditable returns text that is parsed as an int. A value of 1 opens
                // Activity_DeductionDisplay with only the id, and any other value opens
                // Activity_AddDeduction with both the id and the year id.
                if (Integer.parseInt(deductionDb.getIsEditable(selectedDeductionId)) == 1) {
                    Intent intent = new Intent(Activity_Deduction.this, Activity_DeductionDisplay.class);
                    intent.putExtra("ID", selectedDeductionId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Activity_Deduction.this, Activity_AddDeduction.class);
                    intent.putExtra("ID", selectedDeductionId);
                    // ID is sent as an int extra and YearID as a String extra, so the receiving
                    // screens must read each one with the matching getter.
                    intent.putExtra("YearID", "" + yearDb.getFinancialYearID(selectedYear));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // No item id is checked, so any menu selection starts Activity_AddDeduction with YearID
        // and without ID.
        Intent intent = new Intent(this, Activity_AddDeduction.class);
        intent.putExtra("YearID", "" + yearDb.getFinancialYearID(selectedYear));
        startActivity(intent);
        return true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // This runs after onCreate and again each time the screen comes back to the foreground,
        // and each time it sets a freshly loaded list as a new adapter.
        deductionList = deductionDb.getDeductionList("" + yearDb.getFinancialYearID(selectedYear));
        Adapter_Deduction deductionAdapter = new Adapter_Deduction(this, deductionList);
        deductionListView.setAdapter(deductionAdapter);
    }
}
