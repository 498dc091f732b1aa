/*
 * Collects a five-slab tax table for one assessment year and person type and writes it to the
 * database. The two spinners are filled from DB_Spinners. Each of the first four to-amount fields
 * copies its text into the next slab's from-amount label as the user types, so consecutive slabs
 * share a boundary. Pressing the add button runs every check at once and stops if any failed.
 * Otherwise it fills one Model_TaxSlab per slab and passes it to Insert1 through Insert5 in order,
 * then opens Activity_TaxSlab and closes this screen.
 */
package com.peldato.Design;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.DBHelper.DB_TaxSlabData;
import com.peldato.Model.Model_TaxSlab;
import com.peldato.R;

import java.util.List;

public class Activity_AddTaxSlab extends AppCompatActivity {
    /**
     * A single model instance serves all five inserts; each slab sets all seven of its fields
     * before its Insert call, so nothing from an earlier slab carries over.
     */
    Model_TaxSlab taxSlab;
    Button addButton;

    Spinner assessmentYearSpinner;
    Spinner personTypeSpinner;
    DB_Spinners spinnerDb;
    DB_TaxSlabData taxSlabDb;
    /**
     * Turns spinner texts into numeric ids, and is asked whether a slab set already exists for a
     * year and person type before anything is saved.
     */
    DB_GetID idLookup;

    /**
     * Read-only lower bounds. The second to fifth are written only by the watchers on
     * toAmount1Edit to toAmount4Edit; no code in this class writes fromAmount1View.
     */
    TextView fromAmount1View;
    TextView fromAmount2View;
    TextView fromAmount3View;
    TextView fromAmount4View;
    TextView fromAmount5View;

    /**
     * Upper bounds typed by the user. The first four are required and feed the next slab's lower
     * bound; slab five's upper bound is saved as -1, and toAmount5Edit is not read.
     */
    EditText toAmount1Edit;
    EditText toAmount2Edit;
    EditText toAmount3Edit;
    EditText toAmount4Edit;
    EditText toAmount5Edit;

    /**
     * Per-slab percentages. Every tax, cess and surcharge field is required, parsed as an int, and
     * rejected above 100.
     */
    EditText tax1Edit;
    EditText tax2Edit;
    EditText tax3Edit;
    EditText tax4Edit;
    EditText tax5Edit;

    EditText cess1Edit;
    EditText cess2Edit;
    EditText cess3Edit;
    EditText cess4Edit;
    EditText cess5Edit;

    EditText surcharge1Edit;
    EditText surcharge2Edit;
    EditText surcharge3Edit;
    EditText surcharge4Edit;
    EditText surcharge5Edit;



    @Override
    public void onBackPressed() {
        // Starts the slab list before super.onBackPressed finishes this activity, so going back
        // lands on Activity_TaxSlab.
        Intent intent = new Intent(this, Activity_TaxSlab.class);
        startActivity(intent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tax_slab);
        // Both helpers are created before the click listener is attached, because onClick uses
        // them for the id lookups and the inserts.
        taxSlabDb = new DB_TaxSlabData(Activity_AddTaxSlab.this);
        idLookup = new DB_GetID(Activity_AddTaxSlab.this);
        setTitle("Add Tax Slab");

        //From Amount
        fromAmount1View = findViewById(R.id.tv_addtaxslab_fromamount1);
        fromAmount2View=findViewById(R.id.tv_addtaxslab_fromamount2);
        fromAmount3View=findViewById(R.id.tv_addtaxslab_fromamount3);
        fromAmount4View=findViewById(R.id.tv_addtaxslab_fromamount4);
        fromAmount5View=findViewById(R.id.tv_addtaxslab_fromamount5);


        //Tax %
        tax1Edit = findViewById(R.id.et_addtaxslab_tax1);
        tax2Edit =findViewById(R.id.et_addtaxslab_tax2);
        tax3Edit =findViewById(R.id.et_addtaxslab_tax3);
        tax4Edit =findViewById(R.id.et_addtaxslab_tax4);
        tax5Edit =findViewById(R.id.et_addtaxslab_tax5);

        //Cess
        cess1Edit = findViewById(R.id.et_addtaxslab_cess1);
        cess2Edit =findViewById(R.id.et_addtaxslab_cess2);
        cess3Edit =findViewById(R.id.et_addtaxslab_cess3);
        cess4Edit =findViewById(R.id.et_addtaxslab_cess4);
        cess5Edit =findViewById(R.id.et_addtaxslab_cess5);

        //surcharge
        surcharge1Edit = findViewById(R.id.et_addtaxslab_surcharg1);
        surcharge2Edit =findViewById(R.id.et_addtaxslab_surcharg2);
        surcharge3Edit =findViewById(R.id.et_addtaxslab_surcharg3);
        surcharge4Edit =findViewById(R.id.et_addtaxslab_surcharg4);
        surcharge5Edit =findViewById(R.id.et_addtaxslab_surcharg5);

        //To Amount
        toAmount1Edit = findViewById(R.id.et_addtaxslab_toamount1);
        toAmount2Edit =findViewById(R.id.et_addtaxslab_toamount2);
        toAmount3Edit =findViewById(R.id.et_addtaxslab_toamount3);
        toAmount4Edit =findViewById(R.id.et_addtaxslab_toamount4);
        toAmount5Edit =findViewById(R.id.et_addtaxslab_toamount5);


        personTypeSpinner = findViewById(R.id.sp_addtaxslab_persontype);
        assessmentYearSpinner = findViewById(R.id.sp_addtaxslab_assessmentyear);

        spinnerDb = new DB_Spinners(Activity_AddTaxSlab.this);
        // Each spinner shows the strings DB_Spinners returns, in their given order. The add
        // handler compares the selected text with "Select" to detect that nothing was chosen.
        List<String> personTypes = spinnerDb.spPersonType();
        ArrayAdapter<String> personTypesAdapater = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, personTypes);
        personTypeSpinner.setAdapter(personTypesAdapater);

        List<String> AssessmentYear = spinnerDb.spAssessmentYearType();
        ArrayAdapter<String> AssessmentYearAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, AssessmentYear);
        assessmentYearSpinner.setAdapter(AssessmentYearAdapter);

        // On every edit, each watcher copies the full current text into the next slab's from
        // label, even when that text is empty. For example, typing 250000 in toAmount1Edit makes
        // fromAmount2View read 250000, so slab two starts where slab one ends; clearing the field
        // clears the label.
        toAmount1Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fromAmount2View.setText(toAmount1Edit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toAmount2Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fromAmount3View.setText(toAmount2Edit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toAmount3Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fromAmount4View.setText(toAmount3Edit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        toAmount4Edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Last link of the chain: slab five's lower bound follows slab four's upper bound.
                fromAmount5View.setText(toAmount4Edit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addButton = findViewById(R.id.btn_addtaxslab_add);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failed check sets this flag and nothing clears it. Every check therefore
                // runs and shows its own error before the single early return below.
                boolean Required = false;

                // The ids are looked up before the "Select" checks, so the duplicate query also
                // runs when a spinner still shows the placeholder text.
                int YearId= idLookup.getYearID(assessmentYearSpinner.getSelectedItem().toString());
                int PersonTypeId = idLookup.getPersonTypesID(personTypeSpinner.getSelectedItem().toString());

                // A non-null slab id for this year and person type counts as an existing table;
                // the toast is shown and saving is blocked.
                if (idLookup.getSlabIDFromPersonType(PersonTypeId, YearId)!=null){
                    Toast.makeText(getApplicationContext(), "Slab Range Is Already Avalable", Toast.LENGTH_SHORT).show();
                    Required = true;
                }

                // Each spinner still on "Select" shows its own toast, so one press can queue
                // several messages.
                if (assessmentYearSpinner.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(getApplicationContext(), "Please Select Ass. year", Toast.LENGTH_SHORT).show();
                    Required = true;
                }
                if (personTypeSpinner.getSelectedItem().toString().equals("Select")) {
                    Toast.makeText(getApplicationContext(), "Please Select Person Type", Toast.LENGTH_SHORT).show();
                    Required = true;
                }

                //toAmount
                if (toAmount1Edit.getText().toString().length() <= 0) {
                    toAmount1Edit.setError("Please Enter");
                    Required = true;
                } else {
                    // Clearing the error removes a message left from an earlier failed press, once
                    // the field has been filled.
                    toAmount1Edit.setError(null);
                }
                if (toAmount2Edit.getText().toString().length() <= 0) {
                    toAmount2Edit.setError("Please Enter");
                    Required = true;
                } else {
                    toAmount2Edit.setError(null);
                }
                if (toAmount3Edit.getText().toString().length() <= 0) {
                    toAmount3Edit.setError("Please Enter");
                    Required = true;
                } else {
                    toAmount3Edit.setError(null);
                }
                if (toAmount4Edit.getText().toString().length() <= 0) {
                    toAmount4Edit.setError("Please Enter");
                    Required = true;
                } else {
                    toAmount4Edit.setError(null);
                }





                //Tax%
                if (tax1Edit.getText().toString().length()<=0){
                    tax1Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(tax1Edit.getText().toString())<=100){
                        tax1Edit.setError(null);
                    }else{
                        tax1Edit.setError("Enter Proper TAX %");
                        Required=true;
                    }
                }
                //Cess
                if (cess1Edit.getText().toString().length()<=0){
                    cess1Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(cess1Edit.getText().toString())<=100){
                        cess1Edit.setError(null);
                    }else{
                        cess1Edit.setError("Enter Proper Cess %");
                        Required=true;
                    }
                }


                if (tax2Edit.getText().toString().length()<=0){
                    tax2Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(tax2Edit.getText().toString())<=100){
                        tax2Edit.setError(null);
                    }else{
                        tax2Edit.setError("Enter Proper TAX %");
                        Required=true;
                    }
                }
                //Cess
                if (cess2Edit.getText().toString().length()<=0){
                    cess2Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(cess2Edit.getText().toString())<=100){
                        cess2Edit.setError(null);
                    }else{
                        cess2Edit.setError("Enter Proper Cess %");
                        Required=true;
                    }
                }


                if (tax3Edit.getText().toString().length()<=0){
                    tax3Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(tax3Edit.getText().toString())<=100){
                        tax3Edit.setError(null);
                    }else{
                        tax3Edit.setError("Enter Proper TAX %");
                        Required=true;
                    }
                }
                //Cess
                if (cess3Edit.getText().toString().length()<=0){
                    cess3Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(cess3Edit.getText().toString())<=100){
                        cess3Edit.setError(null);
                    }else{
                        cess3Edit.setError("Enter Proper Cess %");
                        Required=true;
                    }
                }


                if (tax4Edit.getText().toString().length()<=0){
                    tax4Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(tax4Edit.getText().toString())<=100){
                        tax4Edit.setError(null);
                    }else{
                        tax4Edit.setError("Enter Proper TAX %");
                        Required=true;
                    }
                }
                //Cess
                if (cess4Edit.getText().toString().length()<=0){
                    cess4Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(cess4Edit.getText().toString())<=100){
                        cess4Edit.setError(null);
                    }else{
                        cess4Edit.setError("Enter Proper Cess %");
                        Required=true;
                    }
                }


                if (tax5Edit.getText().toString().length()<=0){
                    tax5Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(tax5Edit.getText().toString())<=100){
                        tax5Edit.setError(null);
                    }else{
                        tax5Edit.setError("Enter Proper TAX %");
                        Required=true;
                    }
                }
                //Cess
                if (cess5Edit.getText().toString().length()<=0){
                    cess5Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(cess5Edit.getText().toString())<=100){
                        cess5Edit.setError(null);
                    }else{
                        cess5Edit.setError("Enter Proper Cess %");
                        Required=true;
                    }
                }
                //Surcharge
                if (surcharge1Edit.getText().toString().length()<=0){
                    surcharge1Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(surcharge1Edit.getText().toString())<=100){
                        surcharge1Edit.setError(null);
                    }else{
                        surcharge1Edit.setError("Enter Proper Surcharg %");
                        Required=true;
                    }
                }

                if (surcharge2Edit.getText().toString().length()<=0){
                    surcharge2Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(surcharge2Edit.getText().toString())<=100){
                        surcharge2Edit.setError(null);
                    }else{
                        surcharge2Edit.setError("Enter Proper Surcharg %");
                        Required=true;
                    }
                }

                if (surcharge3Edit.getText().toString().length()<=0){
                    surcharge3Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(surcharge3Edit.getText().toString())<=100){
                        surcharge3Edit.setError(null);
                    }else{
                        surcharge3Edit.setError("Enter Proper Surcharg %");
                        Required=true;
                    }
                }

                if (surcharge4Edit.getText().toString().length()<=0){
                    surcharge4Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(surcharge4Edit.getText().toString())<=100){
                        surcharge4Edit.setError(null);
                    }else{
                        surcharge4Edit.setError("Enter Proper Surcharg %");
                        Required=true;
                    }
                }

                if (surcharge5Edit.getText().toString().length()<=0){
                    surcharge5Edit.setError("Please Enter");
                    Required=true;
                }else{
                    if (Integer.parseInt(surcharge5Edit.getText().toString())<=100){
                        surcharge5Edit.setError(null);
                    }else{
                        surcharge5Edit.setError("Enter Proper Surcharg %");
                        Required=true;
                    }
                }


                // Nothing is written unless every check above passed, so a rejected press never
                // starts the five inserts.
                if (Required){
                    return;
                }


                //TAX MODEL
                taxSlab = new Model_TaxSlab();
                taxSlab.setYearID(idLookup.getYearID(assessmentYearSpinner.getSelectedItem().toString()));
                taxSlab.setPersonTypeID(idLookup.getPersonTypesID(personTypeSpinner.getSelectedItem().toString()));

                //Slab-1
                taxSlab.setFromAmount(Long.parseLong(fromAmount1View.getText().toString()));
                taxSlab.setToAmount(Long.parseLong(toAmount1Edit.getText().toString()));
                taxSlab.setTaxPercentage(Integer.parseInt(tax1Edit.getText().toString()));
                taxSlab.setSurcharge(Integer.parseInt(surcharge1Edit.getText().toString()));
                taxSlab.setCess(Integer.parseInt(cess1Edit.getText().toString()));
                // Insert1 to Insert5 are called in slab order with the same object, and each call
                // sees the fields as set just before it.
                taxSlabDb.Insert1(taxSlab);

                //Slab-2
                taxSlab.setYearID(idLookup.getYearID(assessmentYearSpinner.getSelectedItem().toString()));
                taxSlab.setPersonTypeID(idLookup.getPersonTypesID(personTypeSpinner.getSelectedItem().toString()));
                taxSlab.setFromAmount(Long.parseLong(fromAmount2View.getText().toString()));
                taxSlab.setToAmount(Long.parseLong(toAmount2Edit.getText().toString()));
                taxSlab.setTaxPercentage(Integer.parseInt(tax2Edit.getText().toString()));
                taxSlab.setSurcharge(Integer.parseInt(surcharge2Edit.getText().toString()));
                taxSlab.setCess(Integer.parseInt(cess2Edit.getText().toString()));
                taxSlabDb.Insert2(taxSlab);


                //Slab-3
                taxSlab.setYearID(idLookup.getYearID(assessmentYearSpinner.getSelectedItem().toString()));
                taxSlab.setPersonTypeID(idLookup.getPersonTypesID(personTypeSpinner.getSelectedItem().toString()));
                taxSlab.setFromAmount(Long.parseLong(fromAmount3View.getText().toString()));
                taxSlab.setToAmount(Long.parseLong(toAmount3Edit.getText().toString()));
                taxSlab.setTaxPercentage(Integer.parseInt(tax3Edit.getText().toString()));
                taxSlab.setSurcharge(Integer.parseInt(surcharge3Edit.getText().toString()));
                taxSlab.setCess(Integer.parseInt(cess3Edit.getText().toString()));
                taxSlabDb.Insert3(taxSlab);

                //Slab-4
                taxSlab.setYearID(idLookup.getYearID(assessmentYearSpinner.getSelectedItem().toString()));
                taxSlab.setPersonTypeID(idLookup.getPersonTypesID(personTypeSpinner.getSelectedItem().toString()));
                taxSlab.setFromAmount(Long.parseLong(fromAmount4View.getText().toString()));
                taxSlab.setToAmount(Long.parseLong(toAmount4Edit.getText().toString()));
                taxSlab.setTaxPercentage(Integer.parseInt(tax4Edit.getText().toString()));
                taxSlab.setSurcharge(Integer.parseInt(surcharge4Edit.getText().toString()));
                taxSlab.setCess(Integer.parseInt(cess4Edit.getText().toString()));
                taxSlabDb.Insert4(taxSlab);

                //Slab-5
                taxSlab.setYearID(idLookup.getYearID(assessmentYearSpinner.getSelectedItem().toString()));
                taxSlab.setPersonTypeID(idLookup.getPersonTypesID(personTypeSpinner.getSelectedItem().toString()));
                taxSlab.setFromAmount(Long.parseLong(fromAmount5View.getText().toString()));
                // Slab five's upper bound is the constant -1 rather than a typed value.
                taxSlab.setToAmount(-1L);
                taxSlab.setTaxPercentage(Integer.parseInt(tax5Edit.getText().toString()));
                taxSlab.setSurcharge(Integer.parseInt(surcharge5Edit.getText().toString()));
                taxSlab.setCess(Integer.parseInt(cess5Edit.getText().toString()));
                taxSlabDb.Insert5(taxSlab);

                // Opens the list screen and finishes this one, so going back from the list does
                // not return to the filled form.
                Intent toMenu = new Intent(Activity_AddTaxSlab.this, Activity_TaxSlab.class);
                startActivity(toMenu);
                finish();
            }
        });
    }
}
