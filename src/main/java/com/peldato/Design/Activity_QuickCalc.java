/*
 * Computes an income-tax estimate live as the user types. Income and deduction fields, plus an
 * assessment-year spinner and a person-type spinner, feed calculateTaxNew, which loads the slabs
 * for the selected year and person type and taxes the taxable income slab by slab. It then adds
 * surcharge and cess, subtracts the rebate, and writes the totals and a per-slab breakdown to the
 * screen. onCreate must run initViews first, because initViews finds the views and builds the
 * database helpers that loadSpinners and the listeners use. Every text watcher and spinner
 * listener ends by calling calculateTaxNew; the year spinner also loads the 80C and 80D caps that
 * decide whether those fields count.
 */
package com.peldato.Design;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.peldato.Adapter.SpAssesmentAdapter;
import com.peldato.Adapter.SpPTypeAdapter;
import com.peldato.DBHelper.DB_AssessmentYear;
import com.peldato.DBHelper.DB_Configuration;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.DBHelper.DB_TaxSlabData;
import com.peldato.Model.AssesmentYearModel;
import com.peldato.Model.Model_Return;
import com.peldato.Model.Model_TaxSlab;
import com.peldato.Model.PersonTypeModel;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen state lives in fields shared by the listeners and calculateTaxNew; each spinner's
 * position indexes straight into its backing list.
 */
public class Activity_QuickCalc extends BaseActivity {

    public static String MyPREFERENCES = "MyPrefs";
    EditText salaryIncome, houseIncome, otherIncome,
            deduction80C, deduction80D, standardDeductionInput;
    DB_TaxSlabData taxSlabDb;
    DB_Spinners spinnerDb;
    DB_AssessmentYear assessmentYearDb;
    LayoutInflater inflater;
    DB_Configuration configDb;
    /**
     * Caps for the 80C and 80D fields, read from configuration for the selected year's financial
     * year; while zero, calculateTaxNew leaves that field out of the deductions and the watchers
     * do not clamp it.
     */
    double maxDeduction80D = 0, maxDeduction80C = 0;
    TextView totalTaxAndInterest, percentageView, afterRebateView,
            taxOnIncomeView, taxableIncomeView, cessValueView,
            surchargeValueView, taxPayableView, totalTaxView,
            surchargeHeadingView, cessTitleView;
    /**
     * Filled by loadSpinners in adapter order, so yearSpinner.getSelectedItemPosition() indexes
     * this list directly.
     */
    ArrayList<AssesmentYearModel> assessmentYears = new ArrayList<>();
    /**
     * Backs personTypeSpinner in the same position order.
     */
    ArrayList<PersonTypeModel> personTypes = new ArrayList<>();
    LinearLayout cessLayout, surchargeLayout, taxPayLayout, totalLayout,
            detailLayout, standardDeductionLayout;
    ScrollView scrollView;
    Spinner personTypeSpinner, yearSpinner;
    CardView detailCard;
    Activity activity;

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of passing the event to the base handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.peldato.R.layout.activity_quick_calc);
        setTitle("Quick Tax Calc");
        // initViews has to come first: it finds the views and creates spinnerDb, configDb and
        // assessmentYearDb, which loadSpinners and the listeners dereference.
        initViews();
        // Created before any listener exists, because every listener ends in calculateTaxNew,
        // which reads slabs through this helper.
        taxSlabDb = new DB_TaxSlabData(this);
        loadSpinners();
        // Attached after both adapters are set, so the listeners can index the filled lists.
        setupListeners();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.peldato.R.menu.menu_splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Reset clears all six inputs; each setText runs that field's watcher, so
            // calculateTaxNew runs per cleared field and the screen ends showing the result for
            // empty input. The standard deduction is emptied too, not restored to the year's
            // default.
            case com.peldato.R.id.action_reset:
                salaryIncome.setText("");
                deduction80C.setText("");
                deduction80D.setText("");
                standardDeductionInput.setText("");
                houseIncome.setText("");
                otherIncome.setText("");
                // Returns the cursor to the first input.
                salaryIncome.requestFocus();
                break;
            default:
                // Other items go to the base handling; only the reset branch reaches the return
                // true below.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    void loadSpinners() {
        // Appends to the lists, which start empty, so list positions line up with adapter
        // positions.
        personTypes.addAll(spinnerDb.spPersonTypeForQuickCalc());
        personTypeSpinner.setAdapter(new SpPTypeAdapter(this, personTypes));
        assessmentYears.addAll(spinnerDb.spAssessmentYearQuickCalc());
        yearSpinner.setAdapter(new SpAssesmentAdapter(this, assessmentYears));
    }

    void setupListeners() {
        // On losing focus the field is rewritten in formatted currency form; that setText also
        // runs the watcher below, recalculating with the reparsed value. The other inputs repeat
        // this pair.
        salaryIncome.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                salaryIncome.setText(getFormatedCurrency(getDoubleFromString(salaryIncome.getText().toString())));
            }
        });

        // Recalculates on every keystroke; the salary field has no limit to enforce.
        salaryIncome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateTaxNew();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same format-on-blur and recalculate-on-change pair as the salary field, also without a
        // limit.
        otherIncome.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                otherIncome.setText(getFormatedCurrency(getDoubleFromString(otherIncome.getText().toString())));
            }
        });

        otherIncome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                calculateTaxNew();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Format-on-blur as for salary; the watcher below adds a lower limit.
        houseIncome.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                houseIncome.setText(getFormatedCurrency(getDoubleFromString(houseIncome.getText().toString())));
            }
        });

        houseIncome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double value = getDoubleFromString(s.toString());
                // The house income exemption is stored negative (the largest loss allowed) and acts
                // as a floor: entered values below it are replaced by the exemption.
                if (assessmentYears.get(yearSpinner.getSelectedItemPosition()).getHouseIncomeExemption()
                        < 0) {

                    if (value < assessmentYears.get(yearSpinner.getSelectedItemPosition()).getHouseIncomeExemption()) {
                        // The watcher is removed while the text is replaced so that setText does
                        // not re-enter this method, then the cursor is moved to the end and the
                        // watcher re-added. Example: with an exemption of -200000, typing -250000
                        // replaces the text with the exemption and shows the alert.
                        houseIncome.removeTextChangedListener(this);
                        houseIncome.setText(String.valueOf(assessmentYears.get(yearSpinner.getSelectedItemPosition()).getHouseIncomeExemption()));
                        houseIncome.setSelection(houseIncome.getText().toString().length());
                        houseIncome.addTextChangedListener(this);
                        showAlert(null, "Housing loan interest allowed upto " +
                                assessmentYears.get(yearSpinner.getSelectedItemPosition()).getHouseIncomeExemption() + "..", "Ok", null, null);
                    }

                }
                // Runs whether or not the value was clamped, so the result reflects what the field
                // now holds.
                calculateTaxNew();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        deduction80C.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                deduction80C.setText(getFormatedCurrency(getDoubleFromString(deduction80C.getText().toString())));
            }
        });

        deduction80C.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: with a cap of 150000, entering 160000 rewrites the field to "150000"
                // (the cap cut to int) and alerts; before any cap is loaded the value stays as
                // typed.
                double value = getDoubleFromString(deduction80C.getText().toString());
                if (maxDeduction80C > 0) {
                    if (value > maxDeduction80C) {
                        // Removing the watcher around setText keeps the replacement from
                        // re-entering this method.
                        deduction80C.removeTextChangedListener(this);
                        deduction80C.setText(String.valueOf((int) maxDeduction80C));
                        deduction80C.setSelection(deduction80C.getText().toString().length());
                        deduction80C.addTextChangedListener(this);
                        showAlert(null, "Deduction u/s 80C should be less than or equal to " + maxDeduction80C + "..", "Ok", null, null);
                    }
                }
                calculateTaxNew();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        standardDeductionInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                standardDeductionInput.setText(getFormatedCurrency(getDoubleFromString(standardDeductionInput.getText().toString())));
            }
        });

        standardDeductionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clamped to the selected year's standard deduction, and only for years where that
                // amount is positive.
                double value = getDoubleFromString(s.toString());

                if (assessmentYears.get(yearSpinner.getSelectedItemPosition()).getStandardDeduction()
                        > 0) {

                    if (value > assessmentYears.get(yearSpinner.getSelectedItemPosition()).getStandardDeduction()) {
                        // Same remove, set, move cursor, re-add sequence as the other clamps.
                        standardDeductionInput.removeTextChangedListener(this);
                        standardDeductionInput.setText(String.valueOf(assessmentYears.get(yearSpinner.getSelectedItemPosition()).getStandardDeduction()));
                        standardDeductionInput.setSelection(standardDeductionInput.getText().toString().length());
                        standardDeductionInput.addTextChangedListener(this);
                        showAlert(null, "Standard Deduction should be less than or equal to "
                                + assessmentYears.get(yearSpinner.getSelectedItemPosition()).getStandardDeduction() + "..", "Ok", null, null);
                    }

                }
                calculateTaxNew();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        deduction80D.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                deduction80D.setText(getFormatedCurrency(getDoubleFromString(deduction80D.getText().toString())));
            }
        });

        deduction80D.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double value = getDoubleFromString(s.toString());
                // The clamp checks != 0, while calculateTaxNew counts the field only when the cap
                // is > 0.
                if (maxDeduction80D != 0) {

                    if (value > maxDeduction80D) {
                        deduction80D.removeTextChangedListener(this);
                        deduction80D.setText(String.valueOf((int) maxDeduction80D));
                        deduction80D.setSelection(deduction80D.getText().toString().length());
                        deduction80D.addTextChangedListener(this);
                        showAlert(null, "Deduction u/s 80D should be less than or equal to " + maxDeduction80D + "..", "Ok", null, null);
                    }

                }
                calculateTaxNew();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Shows the standard-deduction row only for years that have one, prefilled with
                // the full amount; hiding it empties the field, and calculateTaxNew ignores it for
                // such years anyway.
                if (assessmentYears.get(yearSpinner.getSelectedItemPosition()).getStandardDeduction() > 0) {
                    standardDeductionLayout.setVisibility(View.VISIBLE);
                    standardDeductionInput.setText(getFormatedCurrency(assessmentYears.get(
                            yearSpinner.getSelectedItemPosition()).getStandardDeduction()));
                } else {
                    standardDeductionInput.setText("");
                    standardDeductionLayout.setVisibility(View.GONE);
                }
                // The caps come back as strings keyed by financial year; Double.parseDouble throws
                // on null or non-numeric text, so the configuration must hold a number for every
                // listed year.
                maxDeduction80D = Double.parseDouble(configDb.get80DMaxDedudction(assessmentYears.get(
                        yearSpinner.getSelectedItemPosition()).getFinancialYear()));
                maxDeduction80C = Double.parseDouble(configDb.get80CMaxDedudction(assessmentYears.get(
                        yearSpinner.getSelectedItemPosition()).getFinancialYear()));
                // Recalculates because both the slab set and the caps change with the year.
                calculateTaxNew();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        personTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Person type only changes which slabs are loaded.
                calculateTaxNew();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Reads every input and rebuilds every output on each call, so listeners can call it in any
     * order. Both spinners need a selection: getSelectedItemPosition returns -1 otherwise, and the
     * list lookups throw.
     */
    public void calculateTaxNew() {
        List<Model_TaxSlab> taxSlabs = taxSlabDb.getTaxSlabData(assessmentYears.get(
                yearSpinner.getSelectedItemPosition()).getYearID(),
                personTypes.get(personTypeSpinner.getSelectedItemPosition()).getPersonTypeID());
        // House income may be negative, which lowers total income.
        double houseIncomeAmount = getDoubleFromString(houseIncome.getText().toString());
        double totalIncomeDouble = getDoubleFromString(salaryIncome.getText().toString()) +
                houseIncomeAmount +
                getDoubleFromString(otherIncome.getText().toString());
        // Each deduction counts only when its limit is positive. Example: salary 750000 with
        // standard deduction 50000 and 80C of 100000 gives taxable income 600000.
        double totalDeductions = getDoubleFromString( assessmentYears.get(yearSpinner.getSelectedItemPosition())
                .getStandardDeduction() > 0 ? standardDeductionInput.getText().toString() : "0") +
                getDoubleFromString(maxDeduction80C > 0 ? deduction80C.getText().toString() : "0") +
                getDoubleFromString(maxDeduction80D > 0 ? deduction80D.getText().toString() : "0");
        // May go negative; later steps show or divide by it only after treating non-positive
        // values as zero or one.
        double taxableIncome = totalIncomeDouble - totalDeductions;
        double surcharge = 0.0;
        double totalTax = 0.0;
        // Income still to be placed into slabs; it shrinks as each slab is consumed.
        double incomeUsed = taxableIncome;
        double totalTaxWithoutCess = 0;
        // Per-slab tax, kept for the breakdown rows.
        double slabTaxes[] = new double[taxSlabs.size()];

        // Tax each slab on the part of the income that falls within it
        for (int i = 0; i < taxSlabs.size(); i++) {
            double maxIncomeInSlab;
            // A to amount of -1 marks the open-ended top slab, which takes all income still left.
            if (taxSlabs.get(i).getToAmount() == -1) {
                maxIncomeInSlab = incomeUsed;
            } else {
                maxIncomeInSlab = taxSlabs.get(i).getToAmount() - taxSlabs.get(i).getFromAmount();
            }

            if (incomeUsed > 0) {
                // income left over once the surcharge of this slab has been worked out
                double remainingIncome;

                // Example with slabs 0–250000 at 0%, 250000–500000 at 5% and 500000–1000000 at 20%
                // and taxable income 600000: slab 0 takes its full 250000 for no tax, leaving
                // 350000; slab 1 takes 250000 for 12500, leaving 100000; slab 2 is wider than
                // 100000, so it takes all of it for 20000, and totalTax is 32500.
                if (maxIncomeInSlab > incomeUsed) {
                    totalTax += (taxSlabs.get(i).getTaxPercentage() * incomeUsed) / 100;
                    slabTaxes[i] = ((taxSlabs.get(i).getTaxPercentage() * incomeUsed) / 100);
                    remainingIncome = 0;
                } else {
                    totalTax += (taxSlabs.get(i).getTaxPercentage() * maxIncomeInSlab) / 100;
                    slabTaxes[i] = ((taxSlabs.get(i).getTaxPercentage() * maxIncomeInSlab) / 100);
                    // incomeUsed briefly holds the slab width so the surcharge step sees the
                    // portion taxed in this slab; remainingIncome puts the running balance back
                    // afterwards.
                    remainingIncome = incomeUsed;
                    incomeUsed = maxIncomeInSlab;
                }

                if (taxSlabs.get(i).getSurcharge() > 0) {
                    // The surcharge is a percentage of the tax accumulated so far, not just this
                    // slab's tax, and is capped by the slab portion less its own tax.
                    double surr = ((taxSlabs.get(i).getSurcharge() * totalTax) / 100);
                    double maxIncome = (incomeUsed - ((taxSlabs.get(i).getTaxPercentage() * incomeUsed) / 100));
                    double temp = 0.0;

                    if (surr <= maxIncome) {
                        temp += surr;
                    } else {
                        temp += maxIncome;
                    }

                    // A smaller figure is added to the running surcharge; one at least as large
                    // replaces it.
                    if (temp < surcharge) {
                        surcharge += temp;
                    } else {
                        surcharge = temp;
                    }

                }
                incomeUsed = remainingIncome;
            }

            // Takes this slab's width off the balance; once the balance is zero it stays zero for
            // the remaining slabs.
            if (incomeUsed > 0) {
                incomeUsed -= taxSlabs.get(i).getToAmount() - taxSlabs.get(i).getFromAmount();
            } else {
                incomeUsed = 0;
            }

        }
        // A non-positive taxable income is shown as 0.
        taxableIncomeView.setText("₹ " + (taxableIncome > 0 ? getFormatedCurrency(taxableIncome) : "0"));

        // The breakdown is rebuilt on every call, so old rows are cleared first.
        detailLayout.removeAllViews();
        int cess = 0;
        for (int i = 0; i < taxSlabs.size(); i++) {

            // The first slab always gets a row; after it, rows stop at the first slab whose tax is
            // zero, so slabs the income never reached are not listed.
            if (!(i == 0 || slabTaxes[i] > 0)) {
                break;
            }
            View inflatedView;
            TextView taxSlab_Tv_heading, taxSlab_Tv_value;
            inflatedView = inflater.inflate(R.layout.list_taxslab, null, false);
            taxSlab_Tv_heading = inflatedView.findViewById(R.id.taxslab_tv_heading);
            taxSlab_Tv_value = inflatedView.findViewById(R.id.taxslab_tv_value);

            // The last slab is labelled open-ended, with no upper amount.
            if (i == taxSlabs.size() - 1) {
                taxSlab_Tv_heading.setText("\u20B9" +
                        getFormatedCurrency(taxSlabs.get(i).getFromAmount()) + " to onwords (" +
                        taxSlabs.get(i).getTaxPercentage() + "%)");
            } else {
                taxSlab_Tv_heading.setText("\u20B9" +
                        getFormatedCurrency(taxSlabs.get(i).getFromAmount()) + " to " + "\u20B9" +
                        getFormatedCurrency(taxSlabs.get(i).getToAmount()) + " (" +
                        taxSlabs.get(i).getTaxPercentage() + "%)");
            }
            taxSlab_Tv_value.setText("\u20B9 " + getFormatedCurrency(slabTaxes[i]));

            // Rows alternate background colours by slab index.
            if (i % 2 == 0) {
                inflatedView.setBackgroundColor(getResources().getColor(R.color.step_background));
            } else {
                inflatedView.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // Only listed slabs add to this total, and cess takes the rate of the last listed
            // slab.
            totalTaxWithoutCess += slabTaxes[i];
            detailLayout.addView(inflatedView);
            cess=taxSlabs.get(i).getCess();
        }

        totalTaxView.setText("₹ " + getFormatedCurrency(totalTaxWithoutCess));
        surchargeValueView.setText("₹ " + getFormatedCurrency(surcharge));

        // The rebate depends on the year id and the taxable income, with negative income passed as
        // 0.
        double rebate = assessmentYearDb.getRebate(
                String.valueOf(assessmentYears.get(yearSpinner.getSelectedItemPosition()).getYearID()),
                (taxableIncome > 0 ? taxableIncome : 0) + "");
        cessTitleView.setText("Cess ("+cess+"%)");
        // Cess is charged on slab tax plus surcharge less rebate; example: 32500 tax, no surcharge
        // or rebate and 4% cess give 1300.
        double cessValue = ((totalTaxWithoutCess + surcharge - rebate) * cess / 100);


        taxOnIncomeView.setText("₹ " + getFormatedCurrency(totalTax));
        afterRebateView.setText("₹ " + getFormatedCurrency(rebate));
        // Uses totalTax from the slab loop; flooring at zero means a rebate larger than the tax
        // leaves nothing payable.
        double actualTax = (totalTax + surcharge + cessValue) - rebate;
        if (actualTax < 0) {
            actualTax = 0;
        }

        Log.d("", "");
        // The displayed cess is floored at zero.
        cessValueView.setText("₹ " + getFormatedCurrency(cessValue > 0 ? cessValue : 0));
        totalTaxAndInterest.setText("₹ " + getFormatedCurrency(actualTax));
        taxPayableView.setText("₹ " + getFormatedCurrency(actualTax));

        // Effective rate against taxable income, dividing by 1 when income is not positive;
        // example: 33800 on 600000 shows (5.63%).
        double percentage = ((actualTax) * 100) / (taxableIncome > 0 ? taxableIncome : 1);

        DecimalFormat precision = new DecimalFormat("#0.00");
        percentageView.setText("(" + precision.format(percentage) + "%)");

    }

    void initViews() {
        // Kept so code needing this screen as an Activity context can use the field.
        activity = this;
        Model_Return returnModel = new Model_Return();
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The ad is always requested; connectivity only decides whether its view is shown.
        if (Constants.isOnline(activity)) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        salaryIncome = findViewById(R.id.et_quickcalc_incomefromsalary);
        totalTaxAndInterest = findViewById(R.id.tv_addreturn_totaltaxandintress);
        percentageView = findViewById(R.id.tv_addreturn_percentage);
        personTypeSpinner = findViewById(R.id.sp_quickcalc_type);
        yearSpinner = findViewById(R.id.sp_quickcalc_assessmentyear);
        houseIncome = findViewById(R.id.et_quickcalc_incomefromhouse);
        otherIncome = findViewById(R.id.et_quickcalc_otherincome);
        deduction80C = findViewById(R.id.et_quickcalc_80c);
        deduction80D = findViewById(R.id.et_quickcalc_80D);
        standardDeductionInput = findViewById(R.id.et_quickcalc_stddeduction);

        scrollView = findViewById(R.id.scquick);
        cessLayout = findViewById(R.id.llcessqc);
        surchargeLayout = findViewById(R.id.llsurcqc);
        taxPayLayout = findViewById(R.id.lltaxpaycalc);
        totalLayout = findViewById(R.id.lltotalcalc);
        detailLayout = findViewById(R.id.quickcalc_ll_detail);
        standardDeductionLayout = findViewById(R.id.quickcalc_ll_stddeduction);
        detailCard = findViewById(R.id.cvdetail);
        afterRebateView = findViewById(R.id.tv_quickcalc_afterrebate);
        taxOnIncomeView = findViewById(R.id.tv_quickcalc_taxonincome);
        taxableIncomeView = findViewById(R.id.tv_quickcalc_taxableincome);
        cessValueView = findViewById(R.id.tv_caldetail_cess);
        cessTitleView = findViewById(R.id.tv_caldetail_cess_title);
        surchargeValueView = findViewById(R.id.tv_quickcalc_surcharg);
        taxPayableView = findViewById(R.id.tv_quickcalc_taxpayable);
        totalTaxView = findViewById(R.id.tv_quickcalc_total);
        surchargeHeadingView = findViewById(R.id.tv_quickcalc_surcharghead);
        // Reused by calculateTaxNew to inflate one breakdown row per listed slab.
        inflater = LayoutInflater.from(this);
        // These helpers must exist before loadSpinners, the year listener and calculateTaxNew use
        // them.
        spinnerDb = new DB_Spinners(this);
        configDb = new DB_Configuration(this);

        DB_GetID getID = new DB_GetID(this);
        assessmentYearDb = new DB_AssessmentYear(this);

    }

}
