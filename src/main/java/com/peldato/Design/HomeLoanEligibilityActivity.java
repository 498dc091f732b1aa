/*
 * Builds a home-loan eligibility input screen. It has entry fields for salary, existing EMI,
 * possible EMI, interest rate, tenure, property value and agreement value, plus three spinners of
 * percentage choices. Pressing the check button inflates a result layout into a bottom sheet and
 * shows it.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldato.Adapter.StringSpinnerAdapter;
import com.peldato.R;
import com.peldato.custom_textview.BoldButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeLoanEligibilityActivity extends BaseActivity {

    @BindView(R.id.etSalaryAmount)
    EditText etSalaryAmount;

    @BindView(R.id.spSalaryPercentage)
    Spinner spSalaryPercentage;

    @BindView(R.id.etExistingEMI)
    EditText etExistingEMI;

    @BindView(R.id.etPossibleEmi)
    EditText etPossibleEmi;

    @BindView(R.id.etInterestRate)
    EditText etInterestRate;

    @BindView(R.id.etTenure)
    EditText etTenure;

    @BindView(R.id.etPropertyValue)
    EditText etPropertyValue;

    @BindView(R.id.spPropertyPercentage)
    Spinner spPropertyPercentage;

    @BindView(R.id.etAgreementValue)
    EditText etAgreementValue;

    @BindView(R.id.spAgreementPercentage)
    Spinner spAgreementPercentage;

    @BindView(R.id.btnCheckEligibility)
    BoldButton btnCheckEligibility;

    /**
     * Index 0 of each list is a prompt label, and the numeric choices follow in steps of 5: salary
     * 50–95, property 60–100, agreement 80–200.
     */
    ArrayList<String> salaryPercentages = new ArrayList<>(Arrays.asList("Select Salary (%)", "50", "55", "60", "65", "70", "75", "80", "85", "90", "95"));
    ArrayList<String> propertyPercentages = new ArrayList<>(Arrays.asList("Select Propery (%)", "60", "65", "70", "75", "80", "85", "90", "95", "100"));
    ArrayList<String> agreementPercentages = new ArrayList<>(Arrays.asList("Select Agreement (%)", "80", "85", "90", "95", "100", "105", "110", "115", "120","125","130","135","140","145","150","155","160","165","170","175","180","185","190","195","200"));

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_loan_elegibility_calculator);

        // Binding must come after setContentView, because it looks views up in the content just
        // set. setupSpinners must come after binding, because the spinner fields are null until
        // bind fills them.
        ButterKnife.bind(this);

        setupSpinners();

    }

    /**
     * setSelection(1) skips the prompt at index 0, so the spinners open on 80 (agreement), 60
     * (property) and 50 (salary).
     */
    void setupSpinners() {
        spAgreementPercentage.setAdapter(new StringSpinnerAdapter(agreementPercentages,this));
        spAgreementPercentage.setSelection(1);

        spPropertyPercentage.setAdapter(new StringSpinnerAdapter(propertyPercentages,this));
        spPropertyPercentage.setSelection(1);


        spSalaryPercentage.setAdapter(new StringSpinnerAdapter(salaryPercentages,this));
        spSalaryPercentage.setSelection(1);
    }

    @OnClick(R.id.btnCheckEligibility)
    public void onViewClicked() {

        // The layout is inflated with no parent because the bottom sheet supplies the container
        // through setContentView.
        View dialogView = getLayoutInflater().inflate(R.layout.bs_loan_eligibility_result, null);

        // Each click builds a fresh dialog; none is kept or reused between clicks.
        final BottomSheetDialog dialog = new BottomSheetDialog(this);

        dialog.setContentView(dialogView);

        dialog.show();
    }
}
