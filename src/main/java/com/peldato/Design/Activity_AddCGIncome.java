/*
 * Lets a user add or edit one capital gain income entry for a return by choosing an assessment
 * year and an asset class, typing long- and short-term gain amounts, and seeing the tax on each.
 * Picking an asset class loads a Model_CapitalGain holding the rates, flags and its own year's CII
 * into capitalGain and assetYearCii. Picking a year sets fyCii. Each change recomputes the taxes
 * through updateLongTermTax, updateShortTermTax or the text watchers, and all of them read those
 * shared fields. onCreate has to fill capitalGain and both CII values before any listener fires.
 * Save reads amounts and taxes back from the views and inserts or updates, depending on recordId.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_AssessmentYear;
import com.peldato.DBHelper.DB_CapitalGain;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_IncomeCapitalGain;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.Model.Model_CapitalGain;
import com.peldato.Model.Model_IncomeCapitalGain;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.util.List;

public class Activity_AddCGIncome extends AppCompatActivity {

    /**
     * Amount inputs hold the text as shown, with commas; every reader strips the commas before
     * parsing.
     */
    EditText longTermAmountInput, shortTermAmountInput;
    MaterialBetterSpinner yearSpinner, assetClassSpinner;
    /**
     * The tax views hold "₹ " plus a formatted number, and save parses that text back into the
     * stored tax.
     */
    TextView longTermTaxView, shortTermTaxView, descriptionView;
    Button saveButton, deleteButton;
    DB_Spinners spinnersDb;
    DB_GetID idDb;
    DB_CapitalGain capitalGainDb;
    DB_IncomeCapitalGain incomeCapitalGainDb;
    DB_AssessmentYear assessmentYearDb;
    /**
     * Record that save writes; in edit mode it is replaced by the row loaded for recordId, so save
     * updates that same object.
     */
    Model_IncomeCapitalGain incomeCapitalGain;
    /**
     * Rates and flags of the selected asset class; every tax calculation reads it, so it must be
     * reloaded whenever the asset class text changes.
     */
    Model_CapitalGain capitalGain;
    /**
     * Set to true by the spinner listeners.
     */
    boolean yearChanged, assetClassChanged;
    /**
     * recordId 0 means a new record. fyCii multiplies and assetYearCii divides the long-term tax
     * when indexation applies.
     */
    int recordId = 0, returnId = 0, assetYearCii = 0, fyCii = 0;
    Boolean isValid = false;
    /**
     * Whole-rupee values kept in long, so multiplying an amount by a percent rate stays exact
     * before the division by 100.
     */
    long shortTermAmount = 0, shortTermTax = 0, longTermAmount = 0, longTermTax = 0, stcgNetAmount;
    Activity activity;
    private String current = "", des = "";

    /**
     * dispatchTouchEvent used to close keyboard on touching outside of EditText Box
     *
     * @param ev motion event
     * @return boolean value
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is passed on first so the tapped view still gets it; hiding the keyboard only
        // follows that, and the result of super is returned unchanged.
        boolean ret = super.dispatchTouchEvent(ev);
        View view = getCurrentFocus();
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        if (view instanceof EditText) {
// Check current view
            View innerView = getCurrentFocus();
            // Acts only when the finger lifts, so a drag that starts inside the field and ends
            // outside still hides the keyboard only once.
            if ((ev.getAction() == MotionEvent.ACTION_UP) && !getViewRect(innerView).contains(x, y)) {
// Close the keyboard when the finger is lifted outside the focused Edit Text
                InputMethodManager input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the window token of the focused view, the one the soft keyboard is attached
                // to.
                input.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
            }
        }
        return ret;
    }

    /**
     * updateLongTermTax recalculates Long Term Tax from the amount in the LongTermAmount EditText
     */
    void updateLongTermTax() {
        try {
            // Commas added by the formatter are removed first, so "1,50,000" parses to 150000.
            // Blank or non-numeric text throws NumberFormatException, which the catch turns into a
            // 0 amount and a 0 tax.
            longTermAmount = Long.parseLong(longTermAmountInput.getText().toString().replace(",", ""));
            // The rate is a percent. A negative rate skips the whole update and leaves the
            // previous tax and view in place.
            if (capitalGain.getLtcgrate() >= 0) {
                // Long division truncates, so 150000 * 20 / 100 = 30000 and 999 * 10 / 100 = 99.
                longTermTax = ((longTermAmount * capitalGain.getLtcgrate()) / 100);
                // This plain-rate figure shows only until the indexation branch overwrites it.
                longTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + longTermTax));
                if (capitalGain.getIsltcgwithcii().equalsIgnoreCase("true")) {
                    // Scales the tax by fyCii / assetYearCii in long arithmetic, for example 1000
                    // * 300 / 200 = 1500. If assetYearCii is 0, the ArithmeticException falls into
                    // the catch below and the tax resets to 0. If fyCii is 0 (no CII for the
                    // year), the tax becomes 0.
                    longTermTax = (longTermTax * fyCii) / assetYearCii;
                    longTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + longTermTax));
                }
            }
        } catch (Exception e) {
            // Also reached when getIsltcgwithcii returns null, since calling equalsIgnoreCase on
            // null throws.
            longTermTax = 0l;
            longTermAmount = 0l;
            longTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + longTermTax));
        }
    }

    /**
     * updateShortTermTax recalculates Short Term Tax from the amount in the ShortTermAmount EditText
     */
    void updateShortTermTax() {
        try {
            // Parsed in the same way as the long-term amount; a failure lands in the catch, which
            // sets the amount and the tax to 0.
            shortTermAmount = Long.parseLong(shortTermAmountInput.getText().toString().replace(",", ""));
            // When STCG follows the tax rate and the rate is 0, the amount is taxed through gross
            // income, so shortTermTax and its view are 0.
            if (capitalGain.getIsstcgaspertaxrate().equalsIgnoreCase("true") && capitalGain.getStcgrate() == 0) {
                shortTermTax = 0;
                shortTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + shortTermTax));
            } else {
                // Truncating percent, for example 50000 * 15 / 100 = 7500.
                shortTermTax = ((shortTermAmount * capitalGain.getStcgrate()) / 100);
                shortTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + shortTermTax));
            }
        } catch (Exception e) {
            shortTermTax = 0l;
            shortTermAmount = 0l;
            shortTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + shortTermTax));
        }
    }

    /**
     * GetViewRect is use to get current view in screen for dispatchTouchEvent method
     *
     * @param v View
     * @return Rect
     */
    protected Rect getViewRect(View v) {
        // Builds screen-space bounds from the view's on-screen origin and size. For example,
        // origin (40, 300) with width 600 and height 120 gives left 40, top 300, right 640 and
        // bottom 420.
        Rect rect = new Rect();
        int[] location = new int[2];
// get a View position
        v.getLocationOnScreen(location);
// Set target View Start-X/Y, End-X/Y
        rect.left = location[0];
        rect.top = location[1];
        rect.right = location[0] + v.getWidth();
        rect.bottom = location[1] + v.getHeight();
        return rect;
    }

    /**
     * OnCreate function for init component and set views
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cgincome);
        setTitle("Capital Gain Income");
        activity = Activity_AddCGIncome.this;
        yearSpinner = findViewById(R.id.sp_addcgi_fyear);
        assetClassSpinner = findViewById(R.id.sp_addcgi_assetclass);
        longTermAmountInput = findViewById(R.id.et_addcgi_ltcgamount);
        shortTermAmountInput = findViewById(R.id.et_addcgi_shortamount);
        longTermTaxView = findViewById(R.id.tv_addcgi_ltcgtax);
        shortTermTaxView = findViewById(R.id.tv_addcgi_stcgtax);
        descriptionView = findViewById(R.id.tv_addgain_description);
        saveButton = findViewById(R.id.btn_addgain_save);
        deleteButton = findViewById(R.id.btn_addgain_delete);
        spinnersDb = new DB_Spinners(this);
        idDb = new DB_GetID(this);
        incomeCapitalGainDb = new DB_IncomeCapitalGain(this);
        assessmentYearDb = new DB_AssessmentYear(this);
        incomeCapitalGain = new Model_IncomeCapitalGain();
        capitalGain = new Model_CapitalGain();
        capitalGainDb = new DB_CapitalGain(this);
        // With no "CGID" extra, recordId stays 0 and the screen works in add mode.
        returnId = getIntent().getIntExtra("RID", 0);
        recordId = getIntent().getIntExtra("CGID", 0);
        List<String> assessmentYeardata = spinnersDb.spAssessmentYearAll();
        yearSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, assessmentYeardata));
        // Asset classes are listed for the year held in the static Activity_AddReturnNew.yearID,
        // not for the year picked here.
        List<String> assetClassdata = spinnersDb.spCaaitalGain("" + Activity_AddReturnNew.yearID);
        assetClassSpinner.setAdapter(new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, assetClassdata));
        // The first entry of each list is preselected. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        yearSpinner.setText(assessmentYeardata.get(0));
        assetClassSpinner.setText(assetClassdata.get(0));
        // Loads the rates and asset-year CII for the default asset class, and fyCii for the default
        // year as a year pick does, so taxes can be computed before any selection.
        capitalGain = capitalGainDb.SelectRecord(idDb.getCapitalGainID(assetClassSpinner.getText().toString(), "" + Activity_AddReturnNew.yearID));
        assetYearCii = assessmentYearDb.getCurrentCII(capitalGain.getYearid());
        // The "F.Y. " prefix is stripped before the year text is turned into a year id.
        fyCii = assessmentYearDb.getCurrentCII(idDb.getYearID(yearSpinner.getText().toString().replace("F.Y. ", "")));
        assetClassSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                assetClassChanged = true;
                // Reloads the rates for the newly picked class; its asset-year CII follows from
                // the record's own year id.
                capitalGain = capitalGainDb.SelectRecord(idDb.getCapitalGainID(assetClassSpinner.getText().toString(), "" + Activity_AddReturnNew.yearID));
                assetYearCii = assessmentYearDb.getCurrentCII(capitalGain.getYearid());
                // When both fields are null, descriptionView is cleared.
                if (capitalGain.getAssetclass() == null && capitalGain.getDescription() == null) {
                    des = "";
                    descriptionView.setText(des);
                } else {
                    des = capitalGain.getAssetclass() + " : " + capitalGain.getDescription();
                    descriptionView.setText(des);
                }
                // An empty field is skipped, which keeps its stored amount and tax as they are
                // rather than resetting them to 0.
                if (longTermAmountInput.getText().length() > 0) {
                    updateLongTermTax();
                }
                if (shortTermAmountInput.getText().length() > 0) {
                    updateShortTermTax();
                }
            }
        });
        yearSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                yearChanged = true;
                // Only the financial-year CII changes here; assetYearCii stays tied to the asset
                // class.
                fyCii = assessmentYearDb.getCurrentCII(idDb.getYearID(yearSpinner.getText().toString().replace("F.Y. ", "")));
                if (longTermAmountInput.getText().length() > 0) {
                    updateLongTermTax();
                }
                if (shortTermAmountInput.getText().length() > 0) {
                    updateShortTermTax();
                }
            }
        });
        longTermAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This local String hides the long field of the same name, so the field is reached
                // through Activity_AddCGIncome.this.
                String longTermAmount = longTermAmountInput.getText().toString();
                // When the field is cleared, the stored amount is not reset, and the tax below is
                // recomputed from the previous value.
                if (longTermAmount.length() >= 1) {
                    // The watcher is detached while the formatted text is written back. Otherwise
                    // setText would call onTextChanged again and reformat without end.
                    longTermAmountInput.removeTextChangedListener(this);
                    String formattedString = Utility_CurrencyFormat.currencyFormat(longTermAmount);
                    longTermAmountInput.setText(formattedString);
                    // Puts the cursor at the end, since replacing the text would otherwise move
                    // it.
                    longTermAmountInput.setSelection(formattedString.length());
                    longTermAmountInput.addTextChangedListener(this);
                    // Parsed after formatting, with the commas the formatter inserted removed
                    // again.
                    Activity_AddCGIncome.this.longTermAmount = Long.parseLong(longTermAmountInput.getText().toString().replace(",", ""));
                }
                try {
                    // Repeats updateLongTermTax but works from the amount already parsed above.
                    if (capitalGain.getLtcgrate() >= 0) {
                        longTermTax = ((Activity_AddCGIncome.this.longTermAmount * capitalGain.getLtcgrate()) / 100);
                        longTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + longTermTax));
                        if (capitalGain.getIsltcgwithcii().equalsIgnoreCase("true")) {
                            longTermTax = (longTermTax * fyCii) / assetYearCii;
                            longTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + longTermTax));
                        }
                    }
                } catch (Exception e) {
                    // As in updateLongTermTax: an asset-year CII of 0 divides by zero and the tax
                    // resets to 0.
                    longTermTax = 0l;
                    longTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + longTermTax));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        shortTermAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // This local String hides the shortTermAmount field, which is updated through
                    // Activity_AddCGIncome.this.
                    String shortTermAmount = shortTermAmountInput.getText().toString();
                    if (shortTermAmount.length() >= 1) {
                        // Detached while reformatting for the same reason as in the long-term
                        // watcher.
                        shortTermAmountInput.removeTextChangedListener(this);
                        String formattedString = Utility_CurrencyFormat.currencyFormat(shortTermAmount);
                        shortTermAmountInput.setText(formattedString);
                        shortTermAmountInput.setSelection(formattedString.length());
                        shortTermAmountInput.addTextChangedListener(this);
                        Activity_AddCGIncome.this.shortTermAmount = Long.parseLong(shortTermAmountInput.getText().toString().replace(",", ""));
                    }
                    if (capitalGain.getIsstcgaspertaxrate().equalsIgnoreCase("true") && capitalGain.getStcgrate() == 0) {
                        // stcgNetAmount is set only in this branch, and the tax is 0 because the
                        // amount is taxed through gross income.
                        stcgNetAmount = Activity_AddCGIncome.this.shortTermAmount;
                        shortTermTax = 0;
                        shortTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + shortTermTax));
                    } else {
                        // Plain percent of the last parsed amount, truncated by long division.
                        shortTermTax = ((Activity_AddCGIncome.this.shortTermAmount * capitalGain.getStcgrate()) / 100);
                        shortTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + shortTermTax));
                    }
                } catch (Exception e) {
                    // Null flags or a bad parse end here, and the amount and the tax both fall to
                    // 0.
                    shortTermTax = 0l;
                    shortTermAmount = 0l;
                    shortTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + shortTermTax));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A new record has nothing to delete, so the delete button is hidden.
        if (recordId == 0) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            incomeCapitalGain = incomeCapitalGainDb.SelectRecord(recordId);
            yearSpinner.setText(incomeCapitalGain.getAssyear());
            // The asset class name is looked up from the stored capital gain id.
            assetClassSpinner.setText(idDb.getCaapitalGain(incomeCapitalGain.getCapitalgainid()));
            // setText on a spinner does not fire its item-click listener, so the rates and both
            // CII values are reloaded here directly.
            capitalGain = capitalGainDb.SelectRecord(idDb.getCapitalGainID(assetClassSpinner.getText().toString(), "" + Activity_AddReturnNew.yearID));
            assetYearCii = assessmentYearDb.getCurrentCII(capitalGain.getYearid());
            fyCii = assessmentYearDb.getCurrentCII(idDb.getYearID(yearSpinner.getText().toString().replace("F.Y. ", "")));
            // These setText calls fire the text watchers, which were added above, and so compute
            // taxes from the current rates. The two lines after them then replace those taxes with
            // the stored ones.
            longTermAmountInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + incomeCapitalGain.getLtcgamount()));
            shortTermAmountInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + incomeCapitalGain.getStcgamount()));
            // The stored taxes are shown, and save reads these views, so an unchanged record keeps
            // its saved taxes.
            longTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + incomeCapitalGain.getLtcgtax()));
            shortTermTaxView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + incomeCapitalGain.getStcgtax()));
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits for confirmation; "No" only closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage("Are you sure want to Delete ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                incomeCapitalGain.setIncomefromgainid(recordId);
                                // Removes the row by recordId and closes the screen.
                                incomeCapitalGainDb.Delete(recordId);
                                Toast.makeText(getApplicationContext(), "Record deleted successfully", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flag = 0;
                // An empty amount becomes "0" so the Long.valueOf below can parse it. The setText
                // also fires the watcher, and 0 times any rate gives a 0 tax.
                if (longTermAmountInput.getText().toString().length() <= 0) {
                    longTermAmountInput.setText("0");
                }
                if (shortTermAmountInput.getText().toString().length() <= 0) {
                    shortTermAmountInput.setText("0");
                }
                // Both spinners are checked before returning, so both errors can show at once.
                if (yearSpinner.getText().toString().length() < 1) {
                    yearSpinner.setError("Please Select Assessment Year");
                    flag = 1;
                }
                if (assetClassSpinner.getText().toString().length() < 1) {
                    assetClassSpinner.setError("Please Select Asset Class");
                    flag = 1;
                }
                if (flag == 1) {
                    return;
                }
                isValid = true;
                incomeCapitalGain.setAssyear(yearSpinner.getText().toString());
                incomeCapitalGain.setReturnid(returnId);
                // Amounts are saved from the input text without commas, not from the cached long
                // fields.
                incomeCapitalGain.setLtcgamount(Long.valueOf(longTermAmountInput.getText().toString().replace(",", "")));
                incomeCapitalGain.setStcgamount(Long.valueOf(shortTermAmountInput.getText().toString().replace(",", "")));
                // The tax saved is the tax on display, for example "₹ 30,000" becomes "30000", so
                // the view must be current when save runs.
                incomeCapitalGain.setLtcgtax(Long.valueOf(longTermTaxView.getText().toString().replace("₹", "").replace(",", "").trim()));
                incomeCapitalGain.setStcgtax(Long.valueOf(shortTermTaxView.getText().toString().replace("₹", "").replace(",", "").trim()));
                // The capital gain id is found again from the asset class text and the static
                // yearID, the same key used to load the rates.
                incomeCapitalGain.setCapitalgainid(idDb.getCapitalGainID(assetClassSpinner.getText().toString(), "" + Activity_AddReturnNew.yearID));
                if (isValid) {
                    // recordId picks the write: 0 inserts a new row, and anything else updates
                    // that row. Both paths close the screen.
                    if (recordId == 0) {
                        incomeCapitalGainDb.Insert(incomeCapitalGain);
                        Toast.makeText(getApplicationContext(), "Record added successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        incomeCapitalGainDb.Update(incomeCapitalGain, recordId);
                        Toast.makeText(getApplicationContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
