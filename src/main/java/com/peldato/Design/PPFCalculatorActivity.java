/*
 * Calculator screen for periodic deposits, with a frequency spinner, a deposit field and a
 * calculate button wired through an annotation. onCreate binds the views, sets the action bar and
 * fills the spinner. A button click runs calculate, which uses getAnnualDeposit to turn the
 * entered amount into a yearly total for the selected frequency.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldato.Adapter.StringSpinnerAdapter;
import com.peldato.R;

import java.util.ArrayList;
import java.util.Arrays;

public class PPFCalculatorActivity extends BaseActivity {
    /**
     * The order matters because getAnnualDeposit switches on the position: 0 is monthly, through 3
     * for yearly.
     */
    ArrayList<String> frequencyOptions = new ArrayList<>(Arrays.asList(
            "Monthly", "Quarterly", "Half Yearly", "Yearly"
    ));
    @BindView(R.id.spFrequency)
    Spinner spFrequency;

    @BindView(R.id.etDepositAmount)
    EditText etDepositAmount;
    @BindView(R.id.tvDepositAmountWord)
    TextView tvDepositAmountWord;
    @BindView(R.id.tvBigMaturedAmount)
    TextView tvBigMaturedAmount;
    @BindView(R.id.tvInterestEarned)
    TextView tvInterestEarned;
    @BindView(R.id.tvDepositAmount)
    TextView tvDepositAmount;
    @BindView(R.id.tvPPFYear)
    TextView tvPPFYear;
    @BindView(R.id.tvAnsertValue)
    TextView tvAnsertValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ppf_calculator);
        ButterKnife.bind(this);
        initActionBar(R.string.ppf_calculator, false, null);
        setupFrequencySpinner();
    }

    void setupFrequencySpinner() {
        // No selection is set, so the spinner starts at its first item, Monthly.
        spFrequency.setAdapter(new StringSpinnerAdapter(frequencyOptions, this));
    }

    @OnClick(R.id.btnCalculate)
    public void onViewClicked() {
        calculate();
    }

    void calculate() {
        getAnnualDeposit();
    }

    double getAnnualDeposit(){
        double annualDeposit=0;
        // Each multiplier is the number of deposits per year; for example, 500 quarterly gives
        // 2000. Any position outside 0 to 3, such as no selection, matches no case and returns 0.
        switch(spFrequency.getSelectedItemPosition()){
            case 0:
                //Monthly
                annualDeposit=getDoubleFromString(etDepositAmount.getText().toString())*12;
                break;
            case 1:
                //quaterly
                annualDeposit=getDoubleFromString(etDepositAmount.getText().toString())*4;
                break;
            case 2:
                //Half_Year
                annualDeposit=getDoubleFromString(etDepositAmount.getText().toString())*2;
                break;
            case 3:
                //Year
                annualDeposit=getDoubleFromString(etDepositAmount.getText().toString());
                break;
        }
        return annualDeposit;
    }
}
