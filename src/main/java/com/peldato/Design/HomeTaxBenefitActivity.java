/*
 * Calculates a home-loan tax figure from four amounts the user enters, in either a self-occupied
 * mode or a rented-out mode. Each amount field gets a NumberTextWatcher that fills a companion
 * word label and calls updateIncome on every edit, so the result refreshes live. The two toggle
 * buttons set isRentOut, restyle the pair, recompute the result, and show or hide the rent and
 * municipal-tax rows. The deduction caps come from a DB_Spinners instance that setupTextWatchers
 * creates. The two info rows open a bottom sheet that states a capped deduction.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldato.DBHelper.DB_Spinners;
import com.peldato.R;
import com.peldato.Utility.NumberTextWatcher;

public class HomeTaxBenefitActivity extends BaseActivity {

    @BindView(R.id.tvIncome)
    TextView tvIncome;

    @BindView(R.id.btnSelfOccupied)
    TextView btnSelfOccupied;

    @BindView(R.id.btnRentOut)
    TextView btnRentOut;

    @BindView(R.id.etPrincipalPaid)
    EditText etPrincipalPaid;

    @BindView(R.id.etInterestPaid)
    EditText etInterestPaid;

    @BindView(R.id.etRentIncome)
    EditText etRentIncome;

    @BindView(R.id.etMunicipalTax)
    EditText etMunicipalTax;

    @BindView(R.id.tvNetValue)
    TextView tvNetValue;

    @BindView(R.id.tvStandardDeduction)
    TextView tvStandardDeduction;

    @BindView(R.id.tvIncomeFromHouse)
    TextView tvIncomeFromHouse;

    @BindView(R.id.tvPrincipalPaidWord)
    TextView tvPrincipalPaidWord;

    @BindView(R.id.tvInterestPaidWord)
    TextView tvInterestPaidWord;

    @BindView(R.id.tvRentIncomeTaxWord)
    TextView tvRentIncomeTaxWord;

    @BindView(R.id.tvMunicipalTaxWord)
    TextView tvMunicipalTaxWord;

    @BindView(R.id.llRentIncome)
    LinearLayout llRentIncome;

    @BindView(R.id.llMuniciplaTax)
    LinearLayout llMuniciplaTax;

    /**
     * Starts false, so the screen computes in self-occupied mode until Rent Out is pressed.
     */
    boolean isRentOut = false;

    /**
     * Created in setupTextWatchers; every cap lookup and info dialog depends on it being set
     * first.
     */
    DB_Spinners dbSpinners;

    /**
     * Rereads all four inputs on every call instead of using only the field that changed, so the
     * order of edits never changes the result. The same figure is written to both income labels.
     */
    void updateIncome() {
        double rentIncome, municipalTax, principalPaid, interestPaid, income, deductionOnInterest;

        rentIncome = getRentIncome();

        municipalTax = getMunicipalTax();

        principalPaid = getPrincipalPaid();

        interestPaid = getInterestPaid();

        // Rent out: net = rent − (municipal tax + 30% of rent after municipal tax), and the figure
        // shown is interest minus that net. For example, rent 100000 and tax 10000 give 100000 −
        // (10000 + 27000) = 63000, and interest 200000 then shows 137000. The result is negative
        // when net exceeds interest.
        if (isRentOut) {
            income = rentIncome - (municipalTax + (0.30 * (rentIncome - municipalTax)));

            income = interestPaid - income;

            tvIncome.setText("₹ " + getFormatedCurrency(income));

            tvIncomeFromHouse.setText("₹ " + getFormatedCurrency(income));

        } else {
            // Self-occupied mode ignores rent and tax and shows the interest deduction after
            // getHomeLoanInterestDeduction caps it.
            deductionOnInterest = getHomeLoanInterestDeduction();

            tvIncome.setText("₹ " + getFormatedCurrency(deductionOnInterest));

            tvIncomeFromHouse.setText("₹ " + getFormatedCurrency(deductionOnInterest));
        }
    }

    /**
     * Each getter parses the current text of its field through the shared getDoubleFromString
     * helper.
     */
    double getInterestPaid() {
        return getDoubleFromString(etInterestPaid.getText().toString());
    }

    double getMunicipalTax() {
        return getDoubleFromString(etMunicipalTax.getText().toString());
    }

    double getPrincipalPaid() {
        return getDoubleFromString(etPrincipalPaid.getText().toString());
    }

    double getRentIncome() {
        return getDoubleFromString(etRentIncome.getText().toString());
    }

    /**
     * Takes the cap as an absolute value and returns the smaller of the cap and the interest when
     * both are nonzero. If either is zero it returns the cap. For example, a cap of 200000 with
     * interest of 150000 gives 150000, and the same cap with interest of 0 gives 200000. Equal
     * values take the first branch, with the same result.
     */
    double getHomeLoanInterestDeduction() {
        double interest = getInterestPaid();
        double deduction = dbSpinners.getHomeLoanInterestDeductionType();

        if(deduction < 0)
            deduction = deduction * -1;


        if (deduction != 0 && interest != 0 && deduction <= interest)
            return deduction;
        else if (deduction != 0 && interest != 0 && deduction >= interest)
            return interest;
        else
            return deduction;
    }

    /**
     * Uses the same rule as the interest cap, applied to the 80C maximum against the principal
     * paid: a cap of 150000 with principal of 90000 gives 90000. Unlike the interest version, the
     * sign of the cap is not flipped.
     */
    double get80CDeduction()
    {
        double principal = getPrincipalPaid();
        double deduction = dbSpinners.get80CDeductionType().getMaxValue();

        if( deduction != 0 && principal != 0 && deduction <= principal)
            return deduction;
        else if( deduction != 0 && principal != 0 && deduction >= principal)
            return principal;
        else
            return deduction;
    }

    @OnClick(R.id.btnRentOut)
    public void onBtnRentOutClicked() {
        // The flag must be set before updateIncome, or the recompute would still use self-occupied
        // mode.
        isRentOut = true;

        // false selects the right-rounded checked background, matching Rent Out's place as the
        // right segment.
        setSelectedToggle(btnRentOut, false);

        updateIncome();

        llRentIncome.setVisibility(View.VISIBLE);

        llMuniciplaTax.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btnSelfOccupied)
    public void onBtnSelfOccupiedClicked() {
        isRentOut = false;

        setSelectedToggle(btnSelfOccupied, true);

        updateIncome();

        llRentIncome.setVisibility(View.GONE);

        llMuniciplaTax.setVisibility(View.GONE);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_tax_benefit);

        // The action bar callback also triggers a recompute.
        initActionBar(R.string.home_tax_benefit_actionbar_title, true, v -> updateIncome());

        // setupTextWatchers must follow binding, because it attaches watchers to the bound
        // EditTexts.
        ButterKnife.bind(this);

        setupTextWatchers();
    }


    void setupTextWatchers() {

        dbSpinners = new DB_Spinners(this);

        // Each watcher also receives its word label to update, and each recomputes the whole
        // result through the callback.
        etRentIncome.addTextChangedListener(new NumberTextWatcher(etRentIncome, tvRentIncomeTaxWord, this, text -> updateIncome()));

        etMunicipalTax.addTextChangedListener(new NumberTextWatcher(etMunicipalTax, tvMunicipalTaxWord, this, text -> updateIncome()));

        etInterestPaid.addTextChangedListener(new NumberTextWatcher(etInterestPaid, tvInterestPaidWord, this, text -> updateIncome()));

        etPrincipalPaid.addTextChangedListener(new NumberTextWatcher(etPrincipalPaid, tvPrincipalPaidWord, this, text -> updateIncome()));
    }

    /**
     * Resets both buttons to the unchecked background and primary-colour text, then styles only
     * selectedView, so exactly one button appears selected. isLeft must match the button: true for
     * btnSelfOccupied, false for btnRentOut.
     */
    void setSelectedToggle(TextView selectedView, boolean isLeft) {
        btnSelfOccupied.setBackground(ContextCompat.getDrawable(HomeTaxBenefitActivity.this, R.drawable.radio_unchecked_top_left));
        btnRentOut.setBackground(ContextCompat.getDrawable(HomeTaxBenefitActivity.this, R.drawable.radio_unchecked_top_right));

        btnSelfOccupied.setTextColor(ContextCompat.getColor(HomeTaxBenefitActivity.this, R.color.colorPrimary));
        btnRentOut.setTextColor(ContextCompat.getColor(HomeTaxBenefitActivity.this, R.color.colorPrimary));

        if (isLeft)
            selectedView.setBackground(ContextCompat.getDrawable(this, R.drawable.radio_checked_top_left));
        else
            selectedView.setBackground(ContextCompat.getDrawable(this, R.drawable.radio_checked_top_right));

        selectedView.setTextColor(ContextCompat.getColor(HomeTaxBenefitActivity.this, R.color.white));
    }

    @OnClick(R.id.llPrincipalPaidInfo)
    public void onPrincipalInfoClicked() {

        // The amount shown is the smaller of the 80C cap and the principal, so with principal
        // below the cap the principal itself is reported as the maximum.
        showBottomSheetDialog(dbSpinners.get80CDeductionType().getDeductionDescription() + "\n\nMax Deduction for selected financial year : "+getFormatedCurrency(get80CDeduction()));
    }

    @OnClick(R.id.llInterestPaid)
    public void onViewClicked() {

        // The figure uses the same capping as the self-occupied result, so it matches the value
        // shown in that mode.
        showBottomSheetDialog("Max Deduction on interest paid to home loan for selected financial year : "+getFormatedCurrency(getHomeLoanInterestDeduction()));
    }
}
