/*
 * Shows two assessment years' tax returns for one person side by side. onCreate binds a person
 * spinner, two year spinners and two columns of twelve text views, then installs a selection
 * listener on each spinner. Each listener turns the selected spinner text into database ids
 * through DB_GetID, loads a Model_Return with DB_Return.selectReturnByYear, and writes its amounts
 * into column 1 or column 2 after prefixing the rupee sign and passing them through
 * Utility_CurrencyFormat. The person listener refreshes both columns, while each year listener
 * refreshes only its own column and reuses the person id last stored in a shared field.
 */
package com.peldato.Design;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_Return;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.Model.Model_Return;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.peldato.Utility.Utility_CurrencyFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

/**
 * Screen state is kept in fields so that the anonymous listeners created in onCreate can read and
 * overwrite it between callbacks.
 */
public class Activity_CompareReturn extends AppCompatActivity
{
    /**
     * The person spinner picks whose returns are compared; yearSpinner1 drives column 1 and
     * yearSpinner2 drives column 2.
     */
    Spinner personSpinner, yearSpinner1, yearSpinner2;
    DB_Return returnDb;
    DB_Spinners spinnerDb;
    DB_GetID idDb;
    /**
     * Shared scratch model: every listener replaces it with a fresh query result before reading
     * any value, so nothing from an earlier callback carries over.
     */
    Model_Return returnModel;

    /**
     * Column 1 views are filled from the return for the year chosen in yearSpinner1. Each one has
     * a twin whose name ends in 2 and which belongs to column 2.
     */
    TextView compareGrossTotalView1
            , compareDeductionView1
            , compareTaxPayableView1
            , compareRebateView1
            , compareAfterRebateView1
            , compareTaxSurchargeView1
            , compareReliefView1
            , compareAfterReliefView1
            , compareInterestView1
            , compareTaxView1
            , compareTaxPaidView1
            , compareNetTaxView1;

    TextView compareGrossTotalView2
            , compareDeductionView2
            , compareTaxPayableView2
            , compareRebateView2
            , compareAfterRebateView2
            , compareTaxSurchargeView2
            , compareReliefView2
            , compareAfterReliefView2
            , compareInterestView2
            , compareTaxView2
            , compareTaxPaidView2
            , compareNetTaxView2;

    /**
     * Database ids of the current selections. selectedPersonId keeps its initial 0 until the
     * person listener first runs, and the year listeners use whatever value it holds at that
     * moment.
     */
    int selectedPersonId = 0, selectedYearId1 = 0, selectedYearId2 = 0;
    Activity activityContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare_return);

        setTitle("Compare Return");

        activityContext = this;

        // The ad request is sent whatever the connectivity. Constants.isOnline only decides
        // whether the banner takes space (VISIBLE) or is taken out of the layout (GONE).
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (Constants.isOnline(activityContext))
            mAdView.setVisibility(View.VISIBLE);
        else
            mAdView.setVisibility(View.GONE);

        // The helpers are created before any spinner is filled, because the adapters below and all
        // three listeners query through them.
        spinnerDb = new DB_Spinners(this);
        idDb = new DB_GetID(this);
        new DB_Person(this);
        returnDb = new DB_Return(this);

        yearSpinner1 = findViewById(R.id.sp_compare_ay1);
        yearSpinner2 = findViewById(R.id.sp_compare_ay2);
        personSpinner = findViewById(R.id.sp_compare_person);

        compareGrossTotalView1 = findViewById(R.id.tv_compare_grosstotal1);
        compareGrossTotalView2 = findViewById(R.id.tv_compare_grosstotal2);

        compareDeductionView1 = findViewById(R.id.tv_compare_deduction1);
        compareDeductionView2 = findViewById(R.id.tv_compare_deduction2);

        compareTaxPayableView1 = findViewById(R.id.tv_compare_taxpayable1);
        compareTaxPayableView2 = findViewById(R.id.tv_compare_taxpayable2);

        compareRebateView1 = findViewById(R.id.tv_compare_rebate1);
        compareRebateView2 = findViewById(R.id.tv_compare_rebate2);

        compareAfterRebateView1 = findViewById(R.id.tv_compare_afterrebate1);
        compareAfterRebateView2 = findViewById(R.id.tv_compare_afterrebate2);

        compareTaxSurchargeView1 = findViewById(R.id.tv_compare_taxsurcess1);
        compareTaxSurchargeView2 = findViewById(R.id.tv_compare_taxsurcess2);

        compareReliefView1 = findViewById(R.id.tv_compare_relief1);
        compareReliefView2 = findViewById(R.id.tv_compare_relief2);

        compareAfterReliefView1 = findViewById(R.id.tv_compare_afterrelief1);
        compareAfterReliefView2 = findViewById(R.id.tv_compare_afterrelief2);

        compareInterestView1 = findViewById(R.id.tv_compare_intrest1);
        compareInterestView2 = findViewById(R.id.tv_compare_intrest2);

        compareTaxView1 = findViewById(R.id.tv_compare_tax1);
        compareTaxView2 = findViewById(R.id.tv_compare_tax2);

        compareTaxPaidView1 = findViewById(R.id.tv_compare_taxpaid1);
        compareTaxPaidView2 = findViewById(R.id.tv_compare_taxpaid2);

        compareNetTaxView1 = findViewById(R.id.tv_compare_nettax1);
        compareNetTaxView2 = findViewById(R.id.tv_compare_nettax2);

        // Person names come from DB_Spinners as display strings. The listeners later map the
        // selected string back to an id, so DB_GetID.getPersonID must accept these exact strings.
        List<String> lstPerson = spinnerDb.spPerson();
        ArrayAdapter<String> spnPerson = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, lstPerson);
        personSpinner.setAdapter(spnPerson);

        // One list of year strings backs both year spinners. Both therefore offer the same
        // choices, and the same text maps to the same year id in either column.
        List<String> lstYear = spinnerDb.spAssessmentYearTypeForReturn();
        ArrayAdapter<String> spnYear1 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, lstYear);
        yearSpinner1.setAdapter(spnYear1);

        ArrayAdapter<String> spnYear2 = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, lstYear);
        yearSpinner2.setAdapter(spnYear2);

        returnModel = new Model_Return();

        // A person change affects both columns, so this listener reloads both. It reads the
        // current selection of each year spinner itself instead of the stored year ids, which are
        // still 0 if this callback arrives before the year listeners.
        personSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Ids are resolved from the spinners' displayed text, not from the position
                // argument i, so correctness depends on the DB_GetID lookups matching those
                // strings.
                selectedPersonId = idDb.getPersonID(personSpinner.getSelectedItem().toString());
                selectedYearId1 = idDb.getYearID(yearSpinner1.getSelectedItem().toString());

                // Column 1 has to be written before the second query below, because that query
                // overwrites returnModel.
                returnModel = returnDb.selectReturnByYear(selectedYearId1, selectedPersonId);

                // Each getter result is turned into its Java string form by concatenation and
                // handed to currencyFormat. The rupee sign and a space are then put in front of
                // the formatted text.
                compareGrossTotalView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIncomeTotal()));
                // Rows pair with getters by position, not by similar names. The deduction row
                // shows getSystemCalculated, the surcharge row shows getTaxTotal and the tax row
                // shows getTaxAfterIntrest.
                compareDeductionView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getSystemCalculated()));
                compareTaxPayableView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxOnIncome()));
                compareRebateView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRebate()));
                compareAfterRebateView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRebate()));
                compareTaxSurchargeView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxTotal()));
                compareReliefView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRelief()));
                compareAfterReliefView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRelief()));
                compareInterestView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIntrest()));
                compareTaxView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxAfterIntrest()));
                compareTaxPaidView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxPaid()));
                compareNetTaxView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getNetTaxPayable()));

                // Column 2 uses yearSpinner2's current selection with the same person id, so after
                // a person change both columns describe the same person.
                selectedYearId2 = idDb.getYearID(yearSpinner2.getSelectedItem().toString());

                returnModel = returnDb.selectReturnByYear(selectedYearId2, selectedPersonId);

                compareGrossTotalView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIncomeTotal()));
                compareDeductionView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getSystemCalculated()));
                compareTaxPayableView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxOnIncome()));
                compareRebateView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRebate()));
                compareAfterRebateView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRebate()));
                compareTaxSurchargeView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxTotal()));
                compareReliefView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRelief()));
                compareAfterReliefView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRelief()));
                compareInterestView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIntrest()));
                compareTaxView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxAfterIntrest()));
                compareTaxPaidView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxPaid()));
                compareNetTaxView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getNetTaxPayable()));
            }

            // An empty selection does nothing, and the columns keep the last values written.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A change of the first year reloads only column 1 and leaves column 2 as it was.
        yearSpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedYearId1 = idDb.getYearID(yearSpinner1.getSelectedItem().toString());

                // This query uses the stored selectedPersonId instead of re-reading the person
                // spinner. If this callback fires before the person listener, the query runs with
                // person id 0.
                returnModel = returnDb.selectReturnByYear(selectedYearId1, selectedPersonId);

                // This uses the same twelve-row mapping and formatting as the person listener. A
                // change to one copy has to be mirrored in the other two listeners, or the two
                // columns will display different things.
                compareGrossTotalView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIncomeTotal()));
                compareDeductionView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getSystemCalculated()));
                compareTaxPayableView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxOnIncome()));
                compareRebateView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRebate()));
                compareAfterRebateView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRebate()));
                compareTaxSurchargeView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxTotal()));
                compareReliefView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRelief()));
                compareAfterReliefView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRelief()));
                compareInterestView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIntrest()));
                compareTaxView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxAfterIntrest()));
                compareTaxPaidView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxPaid()));
                compareNetTaxView1.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getNetTaxPayable()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This mirrors the first year listener for column 2. Only selectedYearId2 and the column 2
        // views change.
        yearSpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedYearId2 = idDb.getYearID(yearSpinner2.getSelectedItem().toString());

                // Arguments go year id first, then person id, which is the same order as in every
                // other selectReturnByYear call here.
                returnModel = returnDb.selectReturnByYear(selectedYearId2, selectedPersonId);

                compareGrossTotalView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIncomeTotal()));
                compareDeductionView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getSystemCalculated()));
                compareTaxPayableView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxOnIncome()));
                compareRebateView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRebate()));
                compareAfterRebateView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRebate()));
                compareTaxSurchargeView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxTotal()));
                compareReliefView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getRelief()));
                compareAfterReliefView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getAfterRelief()));
                compareInterestView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getIntrest()));
                compareTaxView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxAfterIntrest()));
                compareTaxPaidView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getTaxPaid()));
                compareNetTaxView2.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + returnModel.getNetTaxPayable()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
