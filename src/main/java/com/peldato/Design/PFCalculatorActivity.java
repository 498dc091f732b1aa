/*
 * Estimates a provident fund balance at retirement from two age spinners and six numeric fields,
 * and shows it as a rupee amount and in words. onCreate binds the views, fills the spinners and
 * attaches text watchers. Every spinner selection and every edit in a watched field re-runs
 * calculateRetirement, which reads all inputs afresh, so nothing is cached between runs.
 * Contribution percentages, salary increment and interest rate fall back to string resources when
 * their field parses to zero. A yearly loop adds that year's contributions, compounds interest on
 * the new balance, then raises the salary for the next year.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldato.Adapter.StringSpinnerAdapter;
import com.peldato.R;
import com.peldato.Utility.NumberTextWatcher;
import com.peldato.Utility.NumberToWordsConverter;
import com.peldato.Utility.SpinnerItemSelection;

import java.util.ArrayList;
import java.util.Arrays;

public class PFCalculatorActivity extends BaseActivity {
    /**
     * Index 0 holds a prompt label, so a position k of 1 or more maps to age 17 + k; this list
     * stops at 58, while the retirement list runs to 60.
     */
    ArrayList<String> currentAgeOptions = new ArrayList<>(Arrays.asList(
            "Current Age", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
            "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45",
            "46", "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58"
    ));
    /**
     * Same layout as currentAgeOptions but with 44 entries ending at 60; its positions line up
     * with those of spYourAgeRetire.
     */
    ArrayList<String> retireAgeOptions = new ArrayList<>(Arrays.asList(
            "Current Age", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30",
            "31", "32", "33", "34", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45",
            "46", "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59", "60"
    ));
    @BindView(R.id.spYourAge)
    Spinner spYourAge;
    @BindView(R.id.spYourAgeRetire)
    Spinner spYourAgeRetire;
    @BindView(R.id.tvRetirementAmount)
    TextView tvRetirementAmount;
    @BindView(R.id.tvRetirementNumber)
    TextView tvRetirementNumber;
    @BindView(R.id.etBasicSalary)
    EditText etBasicSalary;
    @BindView(R.id.etEmployerContribution)
    EditText etEmployerContribution;
    @BindView(R.id.etPFContribution)
    EditText etPFContribution;
    @BindView(R.id.etAnnualIncr)
    EditText etAnnualIncr;
    @BindView(R.id.etInterestRate)
    EditText etInterestRate;
    @BindView(R.id.etCurrentPfBalance)
    EditText etCurrentPfBalance;
    @BindView(R.id.tvCurrentPfBalance)
    TextView tvCurrentPfBalance;
    @BindView(R.id.tvBasicSalary)
    TextView tvBasicSalary;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pf_calculator);
        // Binding must come before the setup calls, because they dereference the bound views.
        ButterKnife.bind(this);
        initActionBar(R.string.pf_calculator, false, null);
        setupSpinners();
        setupTextWatchers();
    }

    /**
     * Each watcher triggers a full recalculation; the salary and balance fields also pass a
     * companion TextView, while the other four pass null for it.
     */
    void setupTextWatchers() {
        etBasicSalary.addTextChangedListener(new NumberTextWatcher(etBasicSalary, tvBasicSalary, this,
                text -> calculateRetirement()));
        etCurrentPfBalance.addTextChangedListener(new NumberTextWatcher(etCurrentPfBalance, tvCurrentPfBalance, this,
                text -> calculateRetirement()));
        etAnnualIncr.addTextChangedListener(new NumberTextWatcher(etAnnualIncr, null, this,
                text -> calculateRetirement()));
        etEmployerContribution.addTextChangedListener(new NumberTextWatcher(etEmployerContribution, null, this,
                text -> calculateRetirement()));
        etPFContribution.addTextChangedListener(new NumberTextWatcher(etPFContribution, null, this,
                text -> calculateRetirement()));
        etInterestRate.addTextChangedListener(new NumberTextWatcher(etInterestRate, null, this,
                text -> calculateRetirement()));
    }

    void setupSpinners() {
        spYourAge.setAdapter(new StringSpinnerAdapter(currentAgeOptions, this));
        // Position 1 selects age 18, which skips the prompt entry.
        spYourAge.setSelection(1);
        spYourAgeRetire.setAdapter(new StringSpinnerAdapter(retireAgeOptions, this));
        // size() - 3 is 41 here, which is the entry "58", so with the default current age of 18
        // the span is 40 years.
        spYourAgeRetire.setSelection(retireAgeOptions.size() - 3);
        // Both listeners are attached only after the default selections are set.
        spYourAge.setOnItemSelectedListener(new SpinnerItemSelection(position -> {
            calculateRetirement();
        }));
        spYourAgeRetire.setOnItemSelectedListener(new SpinnerItemSelection(position -> {
            calculateRetirement();
        }));
    }

    void calculateRetirement() {
        // Spinner positions index straight into the lists that back the adapters, so each list and
        // its adapter must keep the same order.
        int ageYourAge = getIntValue(currentAgeOptions.get(spYourAge.getSelectedItemPosition()));
        int ageYourAgeAtRetirement = getIntValue(retireAgeOptions.get(spYourAgeRetire.getSelectedItemPosition()));
        double totalPfContribution = getDoubleFromString(etPFContribution.getText().toString());
        double totalEmployerContribution = getDoubleFromString(etEmployerContribution.getText().toString());
        double yourBasicSalary = getDoubleFromString(etBasicSalary.getText().toString());
        double annualIncrement = getDoubleFromString(etAnnualIncr.getText().toString());
        double annualInterestRate = getDoubleFromString(etInterestRate.getText().toString());
        double existingPFAmount = getDoubleFromString(etCurrentPfBalance.getText().toString());

        // A field that parses to zero counts as unset and takes the resource default, so a real
        // zero cannot be entered for these four; basic salary and existing balance have no
        // fallback.
        if (totalPfContribution == 0)
            totalPfContribution = getDoubleFromString(getString(R.string.pf_user_contribution));
        if (totalEmployerContribution == 0)
            totalEmployerContribution = getDoubleFromString(getString(R.string.pf_emp_contributution));
        if (annualIncrement == 0)
            annualIncrement = getDoubleFromString(getString(R.string.pf_inc_salary));
        if (annualInterestRate == 0)
            annualInterestRate = getDoubleFromString(getString(R.string.pf_cur_int_rate));

        double pfAmount = existingPFAmount;
        // If the retirement age is not above the current age, the loop does not run and the result
        // is just the existing balance.
        int yearsLeft = ageYourAgeAtRetirement - ageYourAge;
        // Each year: contribute on the current salary, add interest on the balance including that
        // contribution, then raise the salary. Example: basic 10000, 12% + 12%, 8% interest and an
        // empty balance give 28800 contributed, 2304 interest and a closing balance of 31104.
        for (int i = 0; i < yearsLeft; i++) {
            Log.d("basicSalary::::", "" + yourBasicSalary);
            double annualContribution = annualContribution(totalPfContribution, totalEmployerContribution, yourBasicSalary);
            double openingBalance = pfAmount + annualContribution;
            double interest = (openingBalance * annualInterestRate) / 100;
            double closingBalance = openingBalance + interest;
            pfAmount = closingBalance;
            // Increase salary
            yourBasicSalary += ((yourBasicSalary * annualIncrement) / 100);
        }
        // The balance is rounded to a whole number before it is formatted and before it is
        // converted to words.
        tvRetirementAmount.setText("\u20B9 " + getFormatedCurrency(Math.round(pfAmount)));
        tvRetirementNumber.setText(NumberToWordsConverter.convert(Math.round(pfAmount)));
        tvRetirementNumber.setVisibility(View.VISIBLE);
    }

    /**
     * Both percentages apply to the monthly basic and are summed before multiplying by 12; for
     * example, basic 20000 with 12 and 3.67 gives (2400 + 734) * 12 = 37608.
     */
    double annualContribution(double userContribution, double employerContribution, double yourBasicSalary) {
        // Convert monthly basic salary (yourBasicSalary) into annual contribution
        // Yearly contribution = ((employee + employer PF%) of basic * 12 months)
        return ((yourBasicSalary * userContribution) / 100 + (yourBasicSalary * employerContribution) / 100) * 12;
    }
}
