/*
 * Lets the user create a blank income-tax return for a chosen person and year. Both spinners are
 * filled from DB_Spinners lists. The generate handler turns the selected labels into IDs through
 * DB_GetID. It stops if the year has no tax slab or if the person already has a return for that
 * year. Otherwise it inserts a Model_Return with every amount at zero and moves on to the return
 * list. Cancel only closes the screen.
 */
package com.peldato.Design;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class Activity_GenerateReturn extends AppCompatActivity {
    Button generateButton, cancelButton;
    Spinner yearSpinner, personSpinner;
    DB_Spinners spinnerHelper;
    DB_GetID getIdDb;
    DB_Return returnDb;
    /**
     * Holds the return being built; the generate handler replaces it with a new instance before
     * each insert.
     */
    Model_Return returnModel;

    @SuppressLint({"PrivateResource","RestrictedApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generate_return);
        setTitle("Generate Return");
        generateButton = findViewById(R.id.btn_generatereturn_generate);
        cancelButton = findViewById(R.id.btn_generatereturn_cancel);
        yearSpinner = findViewById(R.id.sp_generatereturn_year);
        personSpinner = findViewById(R.id.sp_generatereturn_person);
        getIdDb = new DB_GetID(this);
        returnDb = new DB_Return(this);
        spinnerHelper = new DB_Spinners(this);
        returnModel = new Model_Return();
        Model_Person personModel = new Model_Person();
        DB_Person personDb= new DB_Person(this);
        // The spinner shows each item's toString text, and that same text is later passed to
        // getPersonID, so every label must map back to one person ID.
        List personList = spinnerHelper.spPerson();
        ArrayAdapter personAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, personList);
        personSpinner.setAdapter(personAdapter);
        // Year labels work the same way and are turned back into an ID through getYearID.
        List yearList = spinnerHelper.spAssessmentYearTypeForReturn();
        ArrayAdapter yearAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, yearList);
        yearSpinner.setAdapter(yearAdapter);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without writing anything.
                finish();
            }
        });
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no person (or year) stored the spinner is empty and has nothing to generate.
                if (personSpinner.getSelectedItem() == null || yearSpinner.getSelectedItem() == null) {
                    Snackbar.make(findViewById(android.R.id.content), "Add user before generating IT Return", Snackbar.LENGTH_LONG).show();
                    return;
                }
                // Both IDs are looked up from the text on screen, not from the spinner positions.
                int tempYearID = getIdDb.getYearID(yearSpinner.getSelectedItem().toString());
                int tempPersonID = getIdDb.getPersonID(personSpinner.getSelectedItem().toString());
                // A zero result means the year has no tax slab, so the user must set up the tax
                // slab before a return can be made for that year.
                if(returnDb.getYearIDFromTaxSlabYearID(tempYearID) == 0){
                    Snackbar.make(findViewById(android.R.id.content), "First Fill TaxSlab Of This Year", Snackbar.LENGTH_LONG).show();
                }
                else if( getIdDb.getReturn(tempPersonID,tempYearID) != null){
                    Snackbar.make(findViewById(android.R.id.content), "Return Is Already Generated", Snackbar.LENGTH_LONG).show();
                }
                else {
                    // A new instance is made each time, so fields from an earlier insert are never
                    // carried over.
                    returnModel = new Model_Return();
                    returnModel.setPersonID(tempPersonID);
                    // Looks up the same selection again, so this ID equals tempYearID.
                    returnModel.setYearID( getIdDb.getYearID(yearSpinner.getSelectedItem().toString()));
                    // Every amount starts at 0L, so the stored row holds zeros and no empty
                    // values.
                    returnModel.setIncomeSalary(0L);
                    returnModel.setIncomeHouse(0L);
                    returnModel.setIncomeOther(0L);
                    returnModel.setIncomeTotal(0L);
                    returnModel.setDeductionAmount(0L);
                    returnModel.setSystemCalculated(0L);
                    returnModel.setTaxableIncome(0L);
                    returnModel.setTaxPayable(0L);
                    returnModel.setRebate(0L);
                    returnModel.setAfterRebate(0L);
                    returnModel.setSurcharge(0L);
                    returnModel.setCess(0L);
                    returnModel.setTaxTotal(0L);
                    returnModel.setRelief(0L);
                    returnModel.setAfterRelief(0L);
                    returnModel.setIntrest(0L);
                    returnModel.setTaxAfterIntrest(0L);
                    returnModel.setTaxPaid(0L);
                    returnModel.setNetTaxPayable(0L);
                    returnModel.setTaxOnIncome(0L);
                    returnModel.setLtcgTax(0L);
                    returnModel.setStcgTax(0L);
                    // The return is inserted before the confirmation toast and before the screen
                    // changes.
                    returnDb.Insert(returnModel);
                    Toast.makeText(getApplicationContext(), "Generated successfully",Toast.LENGTH_SHORT).show();
                    // Opens the return list and then finishes, so pressing back does not return to
                    // this form.
                    Intent intent = new Intent(Activity_GenerateReturn.this, Activity_ITReturn.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }
}
