/*
 * Computes the income tax figures for a return being added and shows them: slab tax, surcharge,
 * cess, rebate, relief, interest and net tax payable. Every figure lives in the static
 * model_return of Activity_AddReturnNew, so this fragment reads inputs that other screens put
 * there and writes its results back for them to read. setData drives each refresh. It calls
 * calculate, which loads the tax slabs for the return's year and person type and runs
 * computeSlabTax, then copies the model into the labels. The relief, interest and tax paid fields
 * write their parsed value into the model and call setData on every keystroke, and onResume and
 * setUserVisibleHint refresh the whole screen.
 */
package com.peldato.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.peldato.DBHelper.DB_AssessmentYear;
import com.peldato.Design.Activity_AddReturnNew;
import com.peldato.Model.Model_TaxSlab;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.List;

public class TaxCalcFragment extends Fragment {
    TextView taxOnIncomeView, stcgTaxView, ltcgTaxView, taxPayableView, taxAfterRebateView, surchargeTooltipView, surchargeView, cessView, cessTitleView,
            taxSurCessView, taxAfterReliefView, totalTaxAndInterestView, taxableIncomeView, cgTaxView,rebateView;
    EditText reliefInput, interestPayableInput, taxPaidInput;
    /**
     * Slab tax from the last calculate run, before capital gains tax is added.
     */
    long slabTax = 0;
    /**
     * Looked up again from the shared model on every calculate, and 0 until the first run.
     */
    int personTypeId = 0, yearId = 0;
    /**
     * Replaced on every calculate. computeSlabTax expects the slabs in ascending order, with each
     * band's width given by toAmount minus fromAmount and -1 as the toAmount of an open top band.
     */
    List<Model_TaxSlab> taxSlabs;

    /**
     * Taxes income band by band: each slab takes up to its width from the income still untaxed and
     * adds that amount times its percentage over 100. E.g. slabs 0–250000 at 0%, 250000–500000 at
     * 5% and 500000–1000000 at 20% with income 600000 give 0, then 12500 with 100000 left, then
     * 20000, for a total of 32500. Only the slab tax is returned; the surcharge goes to the shared
     * model.
     */
    long computeSlabTax(long income, List<Model_TaxSlab> slabs) {
        long tax = 0, diff, nextIncome, temp, maxSurcharge, slabSurcharge, surcharge = 0;
        for (int i = 0; i < slabs.size(); i++) {
            // An open-ended slab counts as wide as all remaining income, so the diff <= income
            // branch taxes all of it.
            if (slabs.get(i).getToAmount() == -1)
                diff = income;
            else
                diff = slabs.get(i).getToAmount() - slabs.get(i).getFromAmount();
            // Once income reaches 0, the remaining slabs add nothing, but the loop still runs
            // through them.
            if (income > 0) {
                if (diff <= income) {
                    tax = tax + (diff * slabs.get(i).getTaxPercentage()) / 100;
                    // Remaining income is kept in nextIncome and restored after the surcharge
                    // step, and this slab's width is taken off it further down.
                    nextIncome = income;
                    // the surcharge limit below is taken on the whole slab width
                    income = diff;
                } else {
                    // Income ends inside this slab, so only the remainder is taxed and nothing is
                    // left for later slabs.
                    tax = tax + (income * slabs.get(i).getTaxPercentage()) / 100;
                    nextIncome = 0;
                }
                if (slabs.get(i).getSurcharge() > 0) {

                    // The surcharge rate is applied to the cumulative tax so far, not just this
                    // band's tax. The cap below is the band's income minus its own tax. For
                    // example, a tax of 100000 at 10% gives 10000, while a band of 50000 at 30%
                    // caps it at 35000, so 10000 is kept.
                    temp = tax * slabs.get(i).getSurcharge() / 100;
                    maxSurcharge = income - (income * slabs.get(i).getTaxPercentage()) / 100;
                    if (temp <= maxSurcharge) {
                        slabSurcharge = temp;
                    } else {
                        slabSurcharge = maxSurcharge;
                    }
                    // Across slabs, a slab surcharge larger than the running total replaces it,
                    // and a smaller one is added to it. E.g. a running 10000 followed by 25000
                    // gives 25000, while 10000 followed by 5000 gives 15000.
                    if (slabSurcharge >= surcharge) {
                        surcharge = slabSurcharge;
                    } else {
                        surcharge += slabSurcharge;
                    }
                }
                // Restores the untaxed income saved above before the slab width is taken off.
                income = nextIncome;
            }
            // Reached only when income is left after a full slab, so the next slab starts from
            // what this one did not cover.
            if (income > 0)
                income = income - (slabs.get(i).getToAmount() - slabs.get(i).getFromAmount());
        }
        // Written here, so calculate may read getSurcharge only after this call. Each run
        // overwrites the value and does not add to it.
        Activity_AddReturnNew.model_return.setSurcharge(surcharge);
        return tax;

    }

    /**
     * Recomputes the whole chain from the model and writes each step back: slab tax, payable with
     * capital gains tax, after rebate, cess, tax with surcharge and cess, after relief, after
     * interest, and net payable after tax paid. IncomeFragment's static db helpers must be set,
     * and the model must hold a person and a year.
     */
    public void calculate() {
        long tax = 0;
        // Slab rates depend on the person type, so it is resolved from the return's person on each
        // run.
        personTypeId = IncomeFragment.db_getID.getPersonTypeIDFromPersonID(Activity_AddReturnNew.model_return.getPersonID());
        yearId = Activity_AddReturnNew.model_return.getYearID();
        taxSlabs = IncomeFragment.db_taxSlabData.getTaxSlabData(yearId, personTypeId);
        tax = computeSlabTax(Activity_AddReturnNew.model_return.getTaxableIncome(), taxSlabs);
        slabTax = tax;
        Activity_AddReturnNew.model_return.setTaxOnIncome(tax);
        // tax payable includes the capital gains tax
        Activity_AddReturnNew.model_return.setTaxPayable(slabTax + Activity_AddReturnNew.model_return.getCGTax());
        tax = Activity_AddReturnNew.model_return.getTaxPayable() - Activity_AddReturnNew.model_return.getRebate();
        // A rebate larger than the tax payable gives 0, never a negative base for the cess.
        tax = tax < 0 ? 0 : tax;
        Activity_AddReturnNew.model_return.setAfterRebate(tax);
         // The cess rate is read from the second slab in the list, so at least two slabs must be
         // loaded. setData shows this rate in the cess title.
         Activity_AddReturnNew.cessvalue=taxSlabs.get(1).getCess();
        // Worked numbers: after rebate 32500, surcharge 0 and a cess rate of 4 give (32500 + 0) *
        // 4 / 100 = 1300, so tax with surcharge and cess is 33800.
        Activity_AddReturnNew.model_return.setCess((Activity_AddReturnNew.model_return.getAfterRebate() + Activity_AddReturnNew.model_return.getSurcharge())
                * Activity_AddReturnNew.cessvalue / 100);
        Activity_AddReturnNew.model_return.setTaxSurCess(Activity_AddReturnNew.model_return.getAfterRebate() + Activity_AddReturnNew.model_return.getSurcharge()
                + Activity_AddReturnNew.model_return.getCess());
        // Relief is not floored, so a relief above tax with surcharge and cess gives a negative
        // after-relief figure that flows into the interest and net steps.
        Activity_AddReturnNew.model_return.setAfterRelief(Activity_AddReturnNew.model_return.getTaxSurCess() - Activity_AddReturnNew.model_return.getRelief());
        Activity_AddReturnNew.model_return.setTaxAfterIntrest(Activity_AddReturnNew.model_return.getAfterRelief() + Activity_AddReturnNew.model_return.getIntrest());
        // TaxTotal is the stored "tax + surcharge + cess" (the Compare row and the PDF row of that
        // name read it), taken before relief and interest.
        Activity_AddReturnNew.model_return.setTaxTotal(Activity_AddReturnNew.model_return.getTaxSurCess());
        // Tax paid is subtracted last, and any overpayment is clamped to 0 below instead of being
        // shown.
        Activity_AddReturnNew.model_return.setNetTaxPayable(Activity_AddReturnNew.model_return.getTaxAfterIntrest() - Activity_AddReturnNew.model_return.getTaxPaid());

        if (Activity_AddReturnNew.model_return.getNetTaxPayable() < 0) {
            Activity_AddReturnNew.model_return.setNetTaxPayable(0);
        }
        String nettax = "\u20B9"  +Utility_CurrencyFormat.currencyFormat(""+Activity_AddReturnNew.model_return.getNetTaxPayable());
        String netincome = "\u20B9"  +Utility_CurrencyFormat.currencyFormat(""+Activity_AddReturnNew.model_return.getGrossIncome());
        // The header font drops from 30 to 20 when the formatted gross income, including the rupee
        // sign, is longer than 10 characters. Both header views get the same size, and the length
        // of the net tax string is not checked.
        if(netincome.length() > 10){
            Activity_AddReturnNew.tv_addreturn_nettaxpayable.setTextSize(20);
            Activity_AddReturnNew.tv_addreturn_netincome.setTextSize(20);
        }
        else {
            Activity_AddReturnNew.tv_addreturn_nettaxpayable.setTextSize(30);
            Activity_AddReturnNew.tv_addreturn_netincome.setTextSize(30);
        }
        Activity_AddReturnNew.tv_addreturn_nettaxpayable.setText(nettax);
        Activity_AddReturnNew.tv_addreturn_netincome.setText(netincome);
    }

    /**
     * Binds every label and input from the inflated layout. It must run before any listener or
     * setData touches these fields.
     */
    void init(View v) {
        taxOnIncomeView = v.findViewById(R.id.tv_addreturn_taxonincome);
        ltcgTaxView = v.findViewById(R.id.tv_addreturn_ltcgtax);
        stcgTaxView = v.findViewById(R.id.tv_addreturn_stcgtax);
        taxPayableView = v.findViewById(R.id.tv_addreturn_taxpayable);
        taxAfterRebateView = v.findViewById(R.id.tv_addreturn_taxafterrebate);
        surchargeView = v.findViewById(R.id.tv_addreturn_surcharge);
        cessView = v.findViewById(R.id.tv_addreturn_cess);
        cessTitleView = v.findViewById(R.id.tv_addreturn_cess_title);
        taxSurCessView = v.findViewById(R.id.tv_addreturn_TaxSurCess);
        taxAfterReliefView = v.findViewById(R.id.tv_addreturn_taxafterrelife);
        totalTaxAndInterestView = v.findViewById(R.id.tv_addreturn_totaltaxandintress);
        surchargeTooltipView = v.findViewById(R.id.tv_addreturn_tooltip_surcharge);
        taxableIncomeView = v.findViewById(R.id.tv_addreturn_taxabletotalincome);
        cgTaxView = v.findViewById(R.id.tv_addreturn_cgtax);
        rebateView = v.findViewById(R.id.tv_addreturn_rebate);

        interestPayableInput = v.findViewById(R.id.et_addreturn_totalintresspayable);
        reliefInput = v.findViewById(R.id.et_addreturn_relief);
        taxPaidInput = v.findViewById(R.id.et_addreturn_taxpaid);

        new DB_AssessmentYear(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tax_calc, container, false);
        init(v);

        surchargeTooltipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(), "Surcharge apply only salary more then 1 core", Toast.LENGTH_SHORT).show();
            }
        });

        // Each input watcher follows the same steps. It detaches itself so its own setText does
        // not fire onTextChanged again, then stores the comma-stripped number in the model. It
        // then rewrites the field in currency format, reattaches, and moves the cursor to the end.
        // Parsing assumes the field holds only digits and commas.
        reliefInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (reliefInput.getText().toString().length() > 0) {
                    reliefInput.removeTextChangedListener(this);
                    Activity_AddReturnNew.model_return.setRelief(
                            Long.parseLong(reliefInput.getText().toString().replace(",", "").trim()));
                    reliefInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getRelief()));
                    reliefInput.addTextChangedListener(this);
                    reliefInput.setSelection(reliefInput.getText().toString().length());
                } else {
                    reliefInput.removeTextChangedListener(this);
                    Activity_AddReturnNew.model_return.setRelief(0);
                    reliefInput.setText("");
                    reliefInput.addTextChangedListener(this);
                    reliefInput.setSelection(reliefInput.getText().toString().length());
                }
                // Every keystroke recomputes and redraws the whole tax chain, not only the figures
                // that depend on relief.
                setData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same steps as the relief watcher, for the interest that calculate adds after relief.
        interestPayableInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (interestPayableInput.getText().toString().length() > 0) {
                    interestPayableInput.removeTextChangedListener(this);
                    Activity_AddReturnNew.model_return.setIntrest(
                            Long.parseLong(interestPayableInput.getText().toString().replace(",", "").trim()));
                    interestPayableInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getIntrest()));
                    interestPayableInput.addTextChangedListener(this);
                    interestPayableInput.setSelection(interestPayableInput.getText().toString().length());

                } else {
                    interestPayableInput.removeTextChangedListener(this);
                    Activity_AddReturnNew.model_return.setIntrest(0);
                    interestPayableInput.setText("");
                    interestPayableInput.addTextChangedListener(this);
                    interestPayableInput.setSelection(interestPayableInput.getText().toString().length());
                }
                setData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Same steps again for tax paid, which calculate subtracts last to get net payable. Here
        // the cursor moves before the watcher is reattached.
        taxPaidInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (taxPaidInput.getText().toString().length() > 0) {
                    taxPaidInput.removeTextChangedListener(this);
                    Activity_AddReturnNew.model_return.setTaxPaid(
                            Long.parseLong(taxPaidInput.getText().toString().replace(",", "").trim()));
                    taxPaidInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getTaxPaid()));
                    taxPaidInput.setSelection(taxPaidInput.getText().toString().length());
                    taxPaidInput.addTextChangedListener(this);
                } else {
                    taxPaidInput.removeTextChangedListener(this);
                    Activity_AddReturnNew.model_return.setTaxPaid(0);
                    taxPaidInput.setText("");
                    taxPaidInput.setSelection(taxPaidInput.getText().toString().length());
                    taxPaidInput.addTextChangedListener(this);
                }
                setData();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recalculates first, so the labels match the model before the inputs are refilled.
        setData();

        // These setText calls run with the watchers attached, so each one reparses its value and
        // calls setData again, which means three more full recalculations.
        reliefInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getRelief()));
        interestPayableInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getIntrest()));
        taxPaidInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getTaxPaid()));
    }

    /**
     * calculate runs first, so every label below reads values it has just written to the model.
     */
    public void setData() {
        calculate();
        taxableIncomeView.setText("\u20B9" +  Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getTaxableIncome()));
        rebateView.setText("\u20B9"  +Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getRebate()));
        taxAfterRebateView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getAfterRebate()));
        surchargeView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getSurcharge()));
        // Shows the cess rate that calculate took from the slab list.
        cessTitleView.setText("Edu. Cess (" + Activity_AddReturnNew.cessvalue + "%)");
        cessView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getCess()));
        taxSurCessView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getTaxSurCess()));
        taxAfterReliefView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getAfterRelief()));
        totalTaxAndInterestView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getTaxAfterIntrest()));
        taxOnIncomeView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getTaxOnIncome()));
        ltcgTaxView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getLtcgTax()));
        stcgTaxView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getStcgTax()));
        cgTaxView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getCGTax()));

        // This floor runs after calculate has used tax payable, so it changes only the stored and
        // shown value, not the figures already derived from it.
        if (Activity_AddReturnNew.model_return.getTaxPayable() < 0) {
            Activity_AddReturnNew.model_return.setTaxPayable(0);
        }
        taxPayableView.setText("\u20B9"  + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getTaxPayable()));
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is shown again while already resumed, onResume is called by hand, so
        // every figure is rebuilt from the shared model.
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        }
    }
}
