/*
 * Creates an empty income tax return for one person and a chosen assessment year, then goes back
 * to Activity_ITReturn for that person. The person comes from the "ID" extra, and the year spinner
 * is filled from DB_Spinners. Generating is refused with a snackbar when the year has no tax slab
 * yet or when the person already has a return for it. Otherwise a Model_Return with every amount
 * set to zero is inserted through DB_Return. Cancel, back and a successful insert all reopen
 * Activity_ITReturn with the same person id.
 */
package com.peldato.Design;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_Return;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.Model.Model_Person;
import com.peldato.Model.Model_Return;
import com.peldato.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class Activity_CheckReturn extends AppCompatActivity {
    Spinner yearSpinner;
    DB_Spinners spinnerDb;
    DB_GetID getIdDb;
    DB_Person personDb;
    DB_Return returnDb;
    Model_Return taxReturn;
    Button generateButton, cancelButton;
    /**
     * Person the return is for; 0 when the "ID" extra is missing, and passed back to
     * Activity_ITReturn on every exit.
     */
    int personId = 0;

    @Override
    public void onBackPressed() {
        // Back reopens the returns screen for the same person before the default handling closes
        // this one.
        Intent intent = new Intent(this, Activity_ITReturn.class);
        intent.putExtra("ID", personId);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_return);
        personId = getIntent().getIntExtra("ID", 0);
        personDb = new DB_Person(this);
        getIdDb = new DB_GetID(this);
        returnDb = new DB_Return(this);
        new Model_Person();
        taxReturn = new Model_Return();
        personDb.selectPerson(personId);
        setTitle("Generate IT Return");
        yearSpinner = findViewById(R.id.sp_checkreturn_year);
        spinnerDb = new DB_Spinners(this);
        List<String> yearList = spinnerDb.spAssessmentYearTypeForReturn();
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, yearList);
        yearSpinner.setAdapter(yearAdapter);
        generateButton = findViewById(R.id.btn_checkreturn_return);
        cancelButton = findViewById(R.id.btn_checkreturn_cancel);
        cancelButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, Activity_ITReturn.class);
            intent.putExtra("ID", personId);
            startActivity(intent);
            finish();
        });
        generateButton.setOnClickListener(v -> {
            // The spinner label is mapped to a year id. The tax slab check runs first, so a year
            // without slabs is reported as such even if a return exists; a non-null result from
            // getReturn for this person and year blocks a duplicate.
            int yearId = getIdDb.getYearID(yearSpinner.getSelectedItem().toString());
            if (returnDb.getYearIDFromTaxSlabYearID(yearId) == 0) {
                Snackbar.make(findViewById(android.R.id.content), "First Fill TaxSlab Of This Year", Snackbar.LENGTH_LONG).show();
            } else if (getIdDb.getReturn(personId, yearId) != null) {
                Snackbar.make(findViewById(android.R.id.content), "Return is already generated", Snackbar.LENGTH_LONG).show();
            } else {
                // A fresh model is built on each press, and each amount field is set explicitly to
                // 0L so the inserted row starts with all income, deduction and tax figures at
                // zero.
                taxReturn = new Model_Return();
                taxReturn.setPersonID(personId);
                taxReturn.setYearID(getIdDb.getYearID(yearSpinner.getSelectedItem().toString()));
                taxReturn.setIncomeSalary(0L);
                taxReturn.setIncomeHouse(0L);
                taxReturn.setIncomeOther(0L);
                taxReturn.setIncomeTotal(0L);
                taxReturn.setDeductionAmount(0L);
                taxReturn.setSystemCalculated(0L);
                taxReturn.setTaxableIncome(0L);
                taxReturn.setTaxPayable(0L);
                taxReturn.setRebate(0L);
                taxReturn.setAfterRebate(0L);
                taxReturn.setSurcharge(0L);
                taxReturn.setCess(0L);
                taxReturn.setTaxTotal(0L);
                taxReturn.setRelief(0L);
                taxReturn.setAfterRelief(0L);
                taxReturn.setIntrest(0L);
                taxReturn.setTaxAfterIntrest(0L);
                taxReturn.setTaxPaid(0L);
                taxReturn.setNetTaxPayable(0L);
                taxReturn.setTaxOnIncome(0L);
                taxReturn.setLtcgTax(0L);
                taxReturn.setStcgTax(0L);

                returnDb.Insert(taxReturn);
                Toast.makeText(getApplicationContext(), "Generated successfully", Toast.LENGTH_SHORT).show();
                // After inserting, the returns screen is reopened for the person and this screen
                // finished, so back does not lead here again.
                Intent intent = new Intent(this, Activity_ITReturn.class);
                intent.putExtra("ID", personId);
                startActivity(intent);
                finish();
            }
        });
    }
}
