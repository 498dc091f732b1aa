/*
 * Shows a form for one capital gain entry: assessment year, asset class, LTCG holding period, STCG
 * and LTCG rates, and two yes/no choices. The integer intent extra "GID" selects the mode. With
 * zero, save validates the form, rejects duplicates through verify and inserts a new row. With any
 * other value, the row is loaded with SelectRecord and shown in the form; save overwrites it, and
 * delete removes it after confirmation. Year text and year ids are converted both ways through
 * DB_GetID, and both yes/no choices are stored as the strings "true" or "false".
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.peldato.DBHelper.DB_CapitalGain;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.Model.Model_CapitalGain;
import com.peldato.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.List;

public class Activity_AddCapitalGain extends BaseActivity {
    DB_CapitalGain capitalGainDb;
    /**
     * Zero means add mode; otherwise this holds the id of the record being edited, read from the
     * "GID" extra.
     */
    int capitalGainId = 0;
    MaterialBetterSpinner yearSpinner;
    EditText assetClassInput, ltcgHoldingInput, stcgRateInput, ltcgRateInput;
    Button saveButton, deleteButton;
    RadioButton ciiYesButton, ciiNoButton, atrYesButton, atrNoButton;
    /**
     * In edit mode this is replaced by the loaded record, so fields the form does not touch keep
     * their stored values when the model is written back.
     */
    Model_CapitalGain capitalGainModel;
    /**
     * Only ever set to true, after a save handler's checks have all passed.
     */
    Boolean dataValid = false;
    /**
     * Kept so the dialog builders inside the anonymous listeners get the activity as their
     * context, since "this" there refers to the listener.
     */
    Activity activity;
    DB_GetID idHelper;
    DB_Spinners spinnerDb;
    ScrollView formScroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_capital_gain);
        setTitle("Capital Gain");
        activity = this;
        loadAdView((PublisherAdView) findViewById(R.id.adView));
        ciiYesButton = findViewById(R.id.rb_addcg_ciiyes);
        ciiNoButton = findViewById(R.id.rb_addcg_ciino);
        atrYesButton = findViewById(R.id.rb_addcg_atryes);
        atrNoButton = findViewById(R.id.rb_addcg_atrno);

        deleteButton = findViewById(R.id.btn_addgain_delete);
        saveButton = findViewById(R.id.btn_addgain_save);
        ltcgRateInput = findViewById(R.id.et_addgain_ltcgrate);
        stcgRateInput = findViewById(R.id.et_addgain_stcgrate);
        ltcgHoldingInput = findViewById(R.id.et_addgain_ltcgholding);
        assetClassInput = findViewById(R.id.et_addgain_assetclass);
        yearSpinner = findViewById(R.id.sp_addgain_ayear);
        formScroll=findViewById(R.id.svgain);

        capitalGainDb = new DB_CapitalGain(this);
        idHelper = new DB_GetID(this);
        spinnerDb = new DB_Spinners(this);
        capitalGainModel = new Model_CapitalGain();
        // Any touch on the scrolling form hides the soft keyboard. Returning false leaves the
        // touch unconsumed, so scrolling still works.
        formScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return false;
            }
        });
        // Defaults to 0 when the extra is absent, which opens the screen in add mode.
        capitalGainId = getIntent().getIntExtra("GID", 0);

        // The dropdown choices come from the database, and their text is what getYearID later
        // turns back into an id.
        List<String> yearValues = spinnerDb.spAssessmentYearType();
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, yearValues);
        yearSpinner.setAdapter(yearAdapter);

        // Add mode and edit mode each install their own save handler below, and only edit mode
        // wires the delete button.
        if (capitalGainId == 0) {

            // A new record has nothing to delete yet.
            deleteButton.setVisibility(View.GONE);
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every check runs before returning, so all bad fields get an error mark at
                    // once. Each failure calls requestFocus, so focus ends on the last failing
                    // field in check order. For example, with both the year and the asset class
                    // empty, focus lands on asset class.
                    Boolean hasError = false;
                    if (yearSpinner.getText().length() < 1) {
                        yearSpinner.setError("Please Select Assessment Year");
                        yearSpinner.requestFocus();
                        hasError = true;
                    }
                    // STCG is optional: empty input is stored as 0. Values of 101 or more are
                    // rejected, so "100" passes and "101" shows an error.
                    String stcg = "0";
                    if (stcgRateInput.getText().toString().length() <= 0) {
                        stcg = "0";
                    } else if (Long.valueOf(stcgRateInput.getText().toString()) >= 101) {
                        stcgRateInput.setError("Enter Proper STCG %");
                        stcgRateInput.requestFocus();
                        hasError = true;
                    } else {
                        // Clears a mark left by an earlier failed save once the value is
                        // acceptable.
                        stcgRateInput.setError(null);
                        stcg = stcgRateInput.getText().toString();
                    }


                    // LTCG is required and has the same upper bound of 100. It is checked with
                    // parseInt but stored with Long.valueOf below.
                    if (ltcgRateInput.getText().toString().length() <= 0) {
                        ltcgRateInput.setError("Please Enter LTCG Rate");
                        ltcgRateInput.requestFocus();
                        hasError = true;
                    } else if (Integer.parseInt(ltcgRateInput.getText().toString()) >= 101) {
                        ltcgRateInput.setError("Enter Proper LTCG %");
                        ltcgRateInput.requestFocus();
                        hasError = true;
                    }
                    // The holding period is required but has no range check; it is stored as an
                    // Integer.
                    if (ltcgHoldingInput.getText().toString().length() <= 0) {
                        ltcgHoldingInput.setError("Please Enter Holding Period");
                        ltcgHoldingInput.requestFocus();
                        hasError = true;
                    }
                    if (assetClassInput.getText().toString().length() <= 0) {
                        assetClassInput.setError("Please Enter Asset Class");
                        assetClassInput.requestFocus();
                        hasError = true;
                    }
                    // Returning here keeps the form open with the error marks showing, and nothing
                    // is written.
                    if (hasError == true) {
                        return;
                    }
                    dataValid = true;
                    // The model stores the id matching the selected year text, not the text
                    // itself.
                    capitalGainModel.setYearid(idHelper.getYearID(yearSpinner.getText().toString()));
                    capitalGainModel.setAssetclass(assetClassInput.getText().toString());
                    capitalGainModel.setLtcgholding(Integer.valueOf(ltcgHoldingInput.getText().toString()));
                    capitalGainModel.setStcgrate(Long.valueOf(stcg));
                    capitalGainModel.setLtcgrate(Long.valueOf(ltcgRateInput.getText().toString()));
                    String isAsPer;
                    // An unchecked "yes" button stores "false", whether "no" is checked or neither
                    // is.
                    if (atrYesButton.isChecked()) {
                        isAsPer = "true";
                    } else {
                        isAsPer = "false";
                    }
                    capitalGainModel.setIsstcgaspertaxrate(isAsPer);


                    String withCii;
                    if (ciiYesButton.isChecked()) {
                        withCii = "true";
                    } else {
                        withCii = "false";
                    }
                    capitalGainModel.setIsltcgwithcii(withCii);


                    if (dataValid) {
                        // A true result from verify is treated as a duplicate. The screen stays
                        // open then, and it closes only after a successful insert.
                        if (capitalGainDb.verify(capitalGainModel) == true) {
                            Toast.makeText(getApplicationContext(), "You cannot insert duplicate data.", Toast.LENGTH_SHORT).show();
                        } else {
                            capitalGainDb.Insert(capitalGainModel);
                            Toast.makeText(getApplicationContext(), "Record added successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            // SelectRecord supplies the model that the form is filled from and that the save
            // handler later updates.
            capitalGainModel = capitalGainDb.SelectRecord(capitalGainId);
            assetClassInput.setText(capitalGainModel.getAssetclass() + "");
            // Puts the cursor after the loaded asset class text.
            assetClassInput.setSelection(assetClassInput.getText().length());
            ltcgHoldingInput.setText("" + capitalGainModel.getLtcgholding());

            stcgRateInput.setText(capitalGainModel.getStcgrate() + "");
            ltcgRateInput.setText(capitalGainModel.getLtcgrate() + "");
            // Converts the stored year id back to the text shown in the dropdown.
            yearSpinner.setText(idHelper.getYearFromId(capitalGainModel.getYearid()));
            // Any case of "true" selects yes; every other stored value selects the no button.
            if (capitalGainModel.getIsstcgaspertaxrate().equalsIgnoreCase("true")) {
                atrYesButton.setChecked(true);
            } else {
                atrNoButton.setChecked(true);
            }
            if (capitalGainModel.getIsltcgwithcii().equalsIgnoreCase("true")) {
                ciiYesButton.setChecked(true);
            } else {
                ciiNoButton.setChecked(true);
            }
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same checks and field mapping as add mode, applied to the loaded model.
                    Boolean hasError = false;
                    if (yearSpinner.getText().length() < 1) {
                        yearSpinner.setError("Please Select Assessment Year");
                        yearSpinner.requestFocus();
                        hasError = true;
                    }
                    String stcg = "0";
                    if (stcgRateInput.getText().toString().length() <= 0) {
                        stcg = "0";
                    } else if (Long.valueOf(stcgRateInput.getText().toString()) >= 101) {
                        stcgRateInput.setError("Enter Proper STCG %");
                        stcgRateInput.requestFocus();
                        hasError = true;
                    } else {
                        stcgRateInput.setError(null);
                        stcg = stcgRateInput.getText().toString();
                    }


                    if (ltcgRateInput.getText().toString().length() <= 0) {
                        ltcgRateInput.setError("Please Enter LTCG Rate");
                        ltcgRateInput.requestFocus();
                        hasError = true;
                    } else if (Integer.parseInt(ltcgRateInput.getText().toString()) >= 101) {
                        ltcgRateInput.setError("Enter Proper LTCG %");
                        ltcgRateInput.requestFocus();
                        hasError = true;
                    }
                    if (ltcgHoldingInput.getText().toString().length() <= 0) {
                        ltcgHoldingInput.setError("Please Enter Holding Period");
                        ltcgHoldingInput.requestFocus();
                        hasError = true;
                    }
                    if (assetClassInput.getText().toString().length() <= 0) {
                        assetClassInput.setError("Please Enter Asset Class");
                        assetClassInput.requestFocus();
                        hasError = true;
                    }
                    if (hasError == true) {
                        return;
                    }
                    dataValid = true;
                    capitalGainModel.setYearid(idHelper.getYearID(yearSpinner.getText().toString()));
                    capitalGainModel.setAssetclass(assetClassInput.getText().toString());
                    capitalGainModel.setLtcgholding(Integer.valueOf(ltcgHoldingInput.getText().toString()));
                    capitalGainModel.setStcgrate(Long.valueOf(stcg));
                    capitalGainModel.setLtcgrate(Long.valueOf(ltcgRateInput.getText().toString()));
                    String isAsPer;

                    if (atrYesButton.isChecked()) {
                        isAsPer = "true";
                    } else {
                        isAsPer = "false";
                    }
                    capitalGainModel.setIsstcgaspertaxrate(isAsPer);

                    String withCii;
                    if (ciiYesButton.isChecked()) {
                        withCii = "true";
                    } else {
                        withCii = "false";
                    }
                    capitalGainModel.setIsltcgwithcii(withCii);


                    // Overwrites the row with this id. Edit mode does no duplicate check, unlike
                    // add mode.
                    if (dataValid) {
                        capitalGainDb.Update(capitalGainModel, capitalGainId);
                        Toast.makeText(getApplicationContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // records with ids 1..24 are built-in and cannot be deleted
                    if (capitalGainId > 0 && capitalGainId < 25) {
                        // Shows only an information dialog with an OK button, and the record
                        // stays.
                        AlertDialog.Builder Dialog = new AlertDialog.Builder(activity);
                        Dialog.setMessage("Sorry you cannot delete.");
                        Dialog.setPositiveButton("Ok", null);
                        Dialog.show();
                    } else {
                        // Deletion happens only after the user confirms; "No" just closes the
                        // dialog.
                        new AlertDialog.Builder(activity)
                                .setMessage("Are you sure want to delete ?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        capitalGainModel.setCapitalgainid(capitalGainId);
                                        // The row is removed by the id passed here. The screen
                                        // then closes and returns to the previous one.
                                        capitalGainDb.Delete(capitalGainId);
                                        Toast.makeText(getApplicationContext(), "Record deleted successfully", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                })
                                .setNegativeButton("No", null).show();
                    }
                }
            });
        }
    }
}
