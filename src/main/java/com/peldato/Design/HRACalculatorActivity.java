/*
 * House rent allowance calculator that recomputes its whole result panel from four amount fields
 * and a Yes/No radio choice. Every edit, through the text watchers, and every change of the Yes
 * button runs calculateHra. calculateHra reads the fields through getters that turn empty text
 * into 0. The exempt amount is the least of three values: a share of salary plus DA (50% on Yes,
 * 40% otherwise), the HRA received, and the rent above 10% of that salary. The rest of the HRA is
 * shown as payable.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldato.R;
import com.peldato.Utility.NumberTextWatcher;

public class HRACalculatorActivity extends BaseActivity {

    @BindView(R.id.etBasicSalary)
    EditText etBasicSalary;
    @BindView(R.id.etDearnessAllowance)
    EditText etDearnessAllowance;
    @BindView(R.id.etHraReceived)
    EditText etHraReceived;
    @BindView(R.id.etHouseRendPaid)
    EditText etHouseRentPaid;
    @BindView(R.id.rbYes)
    RadioButton rbYes;
    @BindView(R.id.tvTotalTax)
    TextView tvTotalTax;
    @BindView(R.id.tvPercentageBasicSalary)
    TextView tvPercentageBasicSalary;
    @BindView(R.id.tvBasicSalaryPercent)
    TextView tvBasicSalaryPercent;
    @BindView(R.id.tvHraReceived)
    TextView tvHraReceived;
    @BindView(R.id.tv10PerSalary)
    TextView tv10PerSalary;
    @BindView(R.id.tvExcemptHRA)
    TextView tvExcemptHRA;
    @BindView(R.id.tvHraPayable)
    TextView tvHraPayable;
    @BindView(R.id.rbNo)
    RadioButton rbNo;

    /**
     * Only rbYes is watched. Its listener fires both when it is picked and when picking No
     * unchecks it, and calculateHra reads only rbYes, so each switch is seen in its final state.
     */
    void setupRadioListener() {
        rbYes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            calculateHra();
        });
    }

    /**
     * Worked example with Yes: basic 50,000 and DA 10,000 give a salary of 60,000 and a share of
     * 30,000. Rent of 20,000 exceeds 6,000 by 14,000, and with HRA received of 25,000 the exempt
     * amount is 14,000 and the payable amount is 11,000.
     */
    void calculateHra() {
        double basicSalary = getBasicSalary();
        double dearnessAllowance = getDearnessAllowance();
        double hraReceived = getHraReceived();
        double houseRent = getHouseRentPaid();

        double yearlySalary = basicSalary + dearnessAllowance;
        double hraPercent = getHraPercent(yearlySalary);
        double calcRent = calcRentExcess(houseRent, yearlySalary);
        double min = minOfThree(hraPercent, hraReceived, calcRent);
        // tvHraPayable and tvTotalTax both show the HRA received less the exempt part.
        tvHraPayable.setText("₹ " + getFormatedCurrency(hraReceived - min));
        tvTotalTax.setText("₹ " + getFormatedCurrency(hraReceived - min));
        tv10PerSalary.setText("₹ " + getFormatedCurrency(calcRent));
        tvPercentageBasicSalary.setText((rbYes.isChecked() ? 50 : 40) + "% of basic salary");
        tvBasicSalaryPercent.setText("₹ " + getFormatedCurrency(hraPercent));
        tvHraReceived.setText("₹ " + getFormatedCurrency(hraReceived));

        tvExcemptHRA.setText("₹ " + getFormatedCurrency(min));
    }

    /**
     * Each callback ignores the value it is given and recomputes everything from the current field
     * contents.
     */
    void setupTextWatchers() {
        etBasicSalary.addTextChangedListener(new NumberTextWatcher(etBasicSalary, null, this, text -> {
            calculateHra();
        }));

        etHouseRentPaid.addTextChangedListener(new NumberTextWatcher(etHouseRentPaid, null, this, text -> {
            calculateHra();
        }));

        etHraReceived.addTextChangedListener(new NumberTextWatcher(etHraReceived, null, this, text -> {
            calculateHra();
        }));

        etDearnessAllowance.addTextChangedListener(new NumberTextWatcher(etDearnessAllowance, null, this, text -> {
            calculateHra();
        }));

        etHouseRentPaid.addTextChangedListener(new NumberTextWatcher(etHouseRentPaid, null, this, text -> {
            calculateHra();
        }));
    }

    /**
     * Empty text returns 0 without reaching getDoubleFromString, so a cleared field counts as
     * zero.
     */
    double getBasicSalary() {
        return TextUtils.isEmpty(etBasicSalary.getText().toString()) ? 0 : getDoubleFromString(etBasicSalary.getText().toString());
    }

    double getDearnessAllowance() {
        return TextUtils.isEmpty(etDearnessAllowance.getText().toString()) ? 0 : getDoubleFromString(etDearnessAllowance.getText().toString());
    }

    /**
     * Binding must follow setContentView. The first calculateHra runs with every field empty and
     * fills the panel with zero amounts before any listener is attached.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hra_calculator);
        ButterKnife.bind(this);
        initActionBar(R.string.hra_actionbar_title, true, null);
        calculateHra();
        setupRadioListener();
        setupTextWatchers();
    }

    @OnClick(R.id.llDearnessAllowance)
    public void onDearnesViewClicked() {
        showBottomSheetDialog("Cost of living adjustment allowance paid to employee. Please enter '0' if you do not receive DA.");
    }

    @OnClick(R.id.llBasicSalary)
    public void onViewClicked() {
        showBottomSheetDialog("This is the amount paid to the employee without any additions or allowances.");
    }

    double getHraReceived() {
        return TextUtils.isEmpty(etHraReceived.getText().toString()) ? 0 : getDoubleFromString(etHraReceived.getText().toString());
    }

    double getHouseRentPaid() {
        return TextUtils.isEmpty(etHouseRentPaid.getText().toString()) ? 0 : getDoubleFromString(etHouseRentPaid.getText().toString());
    }

    /**
     * With Yes, a salary of 60,000 gives 30,000; with No it gives 24,000.
     */
    double getHraPercent(double total) {
        return (rbYes.isChecked()) ? (total * 0.50) : (total * 0.40);
    }

    /**
     * Returns the smallest of the three; on a tie a later argument is returned, which carries the
     * same value.
     */
    double minOfThree(double a, double b, double c) {
        return a < b && a < c ? a : b < c ? b : c;
    }

    double calcRentExcess(double rent, double yearly) {
        // Floored at 0 when rent is below 10% of salary. For example, rent 5,000 on 100,000 gives
        // 0, not -5,000.
        return Math.max(0, rent - yearly * 0.10);
    }
}
