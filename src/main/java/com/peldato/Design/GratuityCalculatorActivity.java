package com.peldato.Design;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldato.Adapter.StringSpinnerAdapter;
import com.peldato.R;
import com.peldato.Utility.NumberTextWatcher;
import com.peldato.Utility.SpinnerItemSelection;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Gratuity estimate from basic salary, DA and years and months of service. It is recalculated on
 * every edit, every month pick and every radio change.
 */
public class GratuityCalculatorActivity extends BaseActivity {

    @BindView(R.id.etBasicSalary)
    EditText etBasicSalary;
    @BindView(R.id.tvBasicSalaryWord)
    TextView tvBasicSalaryWord;
    @BindView(R.id.etDearnessAllowance)
    EditText etDearnessAllowance;
    @BindView(R.id.tvDearnessAllowanceWord)
    TextView tvDearnessAllowanceWord;
    @BindView(R.id.etYears)
    EditText etYears;
    @BindView(R.id.tvYearsWord)
    TextView tvYearsWord;
    @BindView(R.id.spMonths)
    Spinner spMonths;
    @BindView(R.id.rbYes)
    RadioButton rbYes;
    @BindView(R.id.rbNo)
    RadioButton rbNo;
    @BindView(R.id.tvGratuity)
    TextView tvGratuity;

    /**
     * Index 0 is a prompt, so index 1 is month "1".
     */
    ArrayList<String> monthList = new ArrayList<>(Arrays.asList("Select Month", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"));

    void calculateGratuity() {
        double basicSalary = getDoubleFromString(etBasicSalary.getText().toString());
        double da = getDoubleFromString(etDearnessAllowance.getText().toString());
        // An empty years field counts as 0.
        int year = (etYears.getText().toString().length() > 0 ? Integer.parseInt(etYears.getText().toString()) : 0);
        // More than six months of a further year count as a full year (position n is n months).
        year += spMonths.getSelectedItemPosition() > 6 ? 1 : 0;

        // This is 15 days of pay per year of service, based on a 26-day month. For example,
        // (26,000 + 0) * 15 * 5 / 26 = 75,000.
        double result = ((basicSalary + da) * 15 * year) / 26;

        tvGratuity.setText("₹ " + getFormatedCurrency(result));
    }

    void setupTextWatchers() {
        etBasicSalary.addTextChangedListener(new NumberTextWatcher(etBasicSalary, tvBasicSalaryWord, this, value -> updateResult()));
        etDearnessAllowance.addTextChangedListener(new NumberTextWatcher(etDearnessAllowance, tvDearnessAllowanceWord, this, value -> updateResult()));
        etYears.addTextChangedListener(new NumberTextWatcher(etYears, null, this, value -> updateResult()));
        // On rbNo, not rbYes: a button's own listener runs before its group unchecks the other one,
        // and updateResult tests rbNo first, so a listener on rbYes saw rbNo still checked on Yes.
        rbNo.setOnCheckedChangeListener((buttonView, isChecked) -> updateResult());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gratuity);
        initActionBar(R.string.gratuity_calculator, false, null);
        ButterKnife.bind(this);
        setupTextWatchers();
        setupMonthSpinner();
    }

    @OnClick(R.id.llDA)
    public void onLlDAClicked() {
        showBottomSheetDialog("Dearness Allowance (DA) is given to government and public sector employees and pensioners.");
    }

    @OnClick(R.id.llIsPersonDead)
    public void onLlIsPersonDeadClicked() {
        showBottomSheetDialog("Payable without completion of five years only when person was death and disablement.");
    }

    void setupMonthSpinner() {
        spMonths.setAdapter(new StringSpinnerAdapter(monthList, this));
        // Starts on month "1" rather than the prompt entry.
        spMonths.setSelection(1);
        // The spinner also reports its first selection once laid out; until years are typed there
        // is nothing to recompute, so the screen opens without the years hint.
        spMonths.setOnItemSelectedListener(new SpinnerItemSelection(position -> {
            if (etYears.getText().length() > 0) updateResult();
        }));
    }

    /**
     * With rbNo, at least 5 years are required; otherwise the result is 0 and a hint is shown.
     * With rbYes, the gratuity is calculated for any number of years. If neither is checked, the
     * display is left unchanged.
     */
    void updateResult() {
        if (rbNo.isChecked()) {
            double year = getDoubleFromString(etYears.getText().toString());
            if (year >= 5) {
                tvYearsWord.setText("");
                tvYearsWord.setVisibility(View.GONE);
                calculateGratuity();
            } else {
                tvGratuity.setText("₹ 0");
                tvYearsWord.setVisibility(View.VISIBLE);
                tvYearsWord.setText("Enter Year Greater Than or Equal 5");
            }
        } else if (rbYes.isChecked()) {
            tvYearsWord.setVisibility(View.GONE);
            tvYearsWord.setText("");

            calculateGratuity();
        }
    }
}
