/*
 * Keeps the deductions part of the return in the static Activity_AddReturnNew.model_return and
 * shows it. A standard deduction typed into one field is capped at the year's limit from
 * DB_Configuration and written back to the model. Two rows open other activities for itemised and
 * section 80G deductions, passing the static rid. setData runs on each resume and on every edit:
 * it calls calculate, which sums deduction rows and 80G totals into the model, derives taxable
 * income and rebate, and hands off to a new TaxCalcFragment, then refreshes the four amount
 * labels. calculate touches no views, so IncomeFragment can call it on a fresh, unattached
 * instance.
 */
package com.peldato.Fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.peldato.DBHelper.DB_Configuration;
import com.peldato.Design.Activity_AddReturnNew;
import com.peldato.Design.Activity_CalculateDeduction;
import com.peldato.Design.Activity_Section80G;
import com.peldato.Model.Model_Deduction;
import com.peldato.Model.Model_Section80G;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import static com.peldato.Design.Activity_AddReturnNew.rid;

public class DeductionFragment extends Fragment {

    DB_Configuration dbConfiguration;
    LinearLayout deductionLayout, deduction80GLayout;
    TextView deductionAmountText, arrowText, arrow80GText, systemCalculatedText, deductionAmount80GText, systemCalculated80GText;
    Typeface iconTypeface;
    EditText stdDeductionEdit;
    TextInputLayout stdDeductionLayout;
    List<Model_Deduction> deductionList;
    /**
     * Last standard deduction read from the field, held without grouping commas; it is forced to 0
     * when the year has no positive limit.
     */
    long stdDeductionValue = 0;

    public DeductionFragment() {
    } // Required empty public constructor



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_deduction, container, false);

        init(view);

        // Seeded from the model before the year check below, so a year without a limit overrides
        // it at the else branch.
        stdDeductionValue = Long.parseLong("" + Activity_AddReturnNew.model_return.getStdDeduction(), 10);

        // The field is shown only when the year's configured limit is above 0. For example, with a
        // limit of 50000 the field is visible and prefilled with the formatted model value. With a
        // limit of 0 it is hidden, and only the local value is cleared; the model keeps its stored
        // figure here.
        if (Long.parseLong("" + dbConfiguration.getStdDeduction("" + Activity_AddReturnNew.model_return.getYearID()), 10) > 0) {
            stdDeductionLayout.setVisibility(View.VISIBLE);
            stdDeductionEdit.setText("" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getStdDeduction()));
            // Setting text programmatically leaves the cursor at the start, so it is moved to the
            // end to keep typing natural.
            stdDeductionEdit.setSelection(stdDeductionEdit.getText().length());
        } else {
            stdDeductionLayout.setVisibility(View.GONE);
            stdDeductionValue = 0;
        }

        deductionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent deductionIntent = new Intent(getActivity(), Activity_CalculateDeduction.class);
                // The return being edited is passed under the extra key "RID", taken from the
                // static rid of Activity_AddReturnNew.
                deductionIntent.putExtra("RID", rid);
                startActivity(deductionIntent);
            }
        });

        deduction80GLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent section80GIntent = new Intent(getActivity(), Activity_Section80G.class);
                section80GIntent.putExtra("RID", rid);
                startActivity(section80GIntent);
            }
        });

        stdDeductionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Grouping commas are stripped before parsing and reformatting, so "50,000"
                // becomes "50000".
                String item = stdDeductionEdit.getText().toString().replace(",", "").trim();

                if (item.length() > 0) {
                    // The watcher detaches while it rewrites the text, so its own setText does not
                    // re-enter onTextChanged; it is attached again straight after.
                    stdDeductionEdit.removeTextChangedListener(this);
                    stdDeductionEdit.setText(Utility_CurrencyFormat.currencyFormat(item));
                    stdDeductionEdit.setSelection(stdDeductionEdit.getText().length());
                    stdDeductionEdit.addTextChangedListener(this);
                    stdDeductionValue = Long.parseLong(item);
                } else {
                    stdDeductionEdit.removeTextChangedListener(this);
                    stdDeductionEdit.setText("");
                    stdDeductionEdit.setSelection(stdDeductionEdit.getText().length());
                    stdDeductionEdit.addTextChangedListener(this);
                    stdDeductionValue = 0;
                }
                // The limit is read again on each change, so a different year in the model takes
                // effect at once.
                long stdDeductionLimit = Long.parseLong("" + dbConfiguration.getStdDeduction("" + Activity_AddReturnNew.model_return.getYearID()));
                // Only warns and rewrites the field when the value exceeds the limit; the clamp of
                // the stored value happens just below.
                limitStdDeduction(stdDeductionValue);

                // For a limit of 50000 and a typed 60000, a dialog appears, the field is
                // rewritten, and 50000 is what reaches the model.
                if (stdDeductionValue >= stdDeductionLimit) {
                    stdDeductionValue = stdDeductionLimit;
                }
                Activity_AddReturnNew.model_return.setStdDeduction(stdDeductionValue);
                // setData recalculates taxable income from the new standard deduction and
                // refreshes the labels.
                setData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputes on return from the deduction and 80G activities, so rows edited there show up
        // in the totals.
        setData();
    }

    void init(View view) {
        // Icon font for the two arrow labels, which draw glyphs rather than plain text.
        iconTypeface = Typeface.createFromAsset(getActivity().getAssets(), "MaterialIcons-Regular.ttf");
        deductionLayout = view.findViewById(R.id.ll_return_caldeduction);
        deduction80GLayout = view.findViewById(R.id.ll_return_caldeduction80g);
        systemCalculatedText = view.findViewById(R.id.tv_addreturn_systemcalculated);
        stdDeductionLayout = view.findViewById(R.id.return_deduction_std);
        deductionAmountText = view.findViewById(R.id.tv_addreturn_deducctionamount);
        arrow80GText = view.findViewById(R.id.tv_addreturn_aerow80g);
        arrowText = view.findViewById(R.id.tv_addreturn_aerow);
        deductionAmount80GText = view.findViewById(R.id.tv_addreturn_deducctionamount80g);
        systemCalculated80GText = view.findViewById(R.id.tv_addreturn_systemcalculated80g);
        stdDeductionEdit = view.findViewById(R.id.et_addreturn_stddeduction);
        arrowText.setTypeface(iconTypeface);
        arrow80GText.setTypeface(iconTypeface);
        // The database helper is created here, so init has to run before onCreateView reads the
        // limit.
        dbConfiguration = new DB_Configuration(getActivity());
    }

    public void limitStdDeduction(long deduction) {
        // The same per-year limit as elsewhere, parsed here as an int rather than a long.
        int standardDeduction = Integer.parseInt("" + dbConfiguration.getStdDeduction("" + Activity_AddReturnNew.model_return.getYearID()));

        if (deduction > standardDeduction) {

            new AlertDialog.Builder(getActivity())
                    .setMessage("Standard Deduction should be less than or equal to " + standardDeduction + "..")
                    .setNegativeButton("Ok", null)
                    .show();
            // The capped value is written unformatted. Because the watcher is attached again by
            // then, it runs once more on this text and stores the capped figure.
            stdDeductionEdit.setText("" + standardDeduction);
        }
    }


    /**
     * set80G runs first, so SystemCalculated80G is current before it is subtracted below. The
     * deduction rows come from a static helper created in IncomeFragment.init.
     */
    void calculate() {
        set80G();
        deductionList = IncomeFragment.db_personDeduction.getCalList(Activity_AddReturnNew.rid);
        // With no rows, the model keeps its previous DeductionAmount and SystemCalculated values.
        if (deductionList.size() > 0) {
            long deductionAmount = 0;
            long systemCalculated = 0;
            for (int i = 0; i < deductionList.size(); i++) {
                deductionAmount = deductionAmount + deductionList.get(i).getDeductionAmount();
                // If the getter returns a fractional type, the cast truncates the running sum at
                // each step; 10.7 then 5.6 gives 15, not 16.
                systemCalculated = (long) (systemCalculated + deductionList.get(i).getSystemCalculated());
            }
            Activity_AddReturnNew.model_return.setDeductionAmount(deductionAmount);
            Activity_AddReturnNew.model_return.setSystemCalculated(systemCalculated);
        }

        // Taxable income is gross income minus the system-calculated deductions, the 80G allowance
        // and the standard deduction. For example, 800000 − 150000 − 20000 − 50000 = 580000.
        // Nothing floors it at zero.
        long value = Activity_AddReturnNew.model_return.getGrossIncome() - Activity_AddReturnNew.model_return.getSystemCalculated();
        value = value - Activity_AddReturnNew.model_return.getSystemCalculated80G();
        value = value - Activity_AddReturnNew.model_return.getStdDeduction();

        Activity_AddReturnNew.model_return.setTaxableIncome(value);

        // The rebate is looked up by the static yearID and the taxable income just stored.
        Activity_AddReturnNew.model_return.setRebate(Activity_AddReturnNew.dba.getRebate("" + Activity_AddReturnNew.yearID, "" + Activity_AddReturnNew.model_return.getTaxableIncome()));

        // Tax is computed on a new, unattached TaxCalcFragment, which reads the model this method
        // has just filled.
        new TaxCalcFragment().calculate();
    }


    /**
     * Claimed 80G is the sum of the 50% and 100% columns; the allowed 80G is the record's total.
     */
    public void set80G() {
        Model_Section80G model_section80g = new Model_Section80G();
        model_section80g = IncomeFragment.db_section80G.selectForReturn(rid);
        model_section80g.getDed80GID();
        Activity_AddReturnNew.model_return.setDeduction80G((model_section80g.getDed50() + model_section80g.getDed100()));
        Activity_AddReturnNew.model_return.setSystemCalculated80G((model_section80g.getTotal()));
    }


    /**
     * calculate runs before the labels are read, so they show freshly derived totals; each value
     * is prefixed with the rupee sign.
     */
    @SuppressLint("SetTextI18n")
    void setData() {
        calculate();
        deductionAmountText.setText("\u20b9" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getDeductionAmount()));
        systemCalculatedText.setText("\u20b9" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getSystemCalculated()));
        deductionAmount80GText.setText("\u20b9" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getDeduction80G()));
        systemCalculated80GText.setText("\u20b9" + Utility_CurrencyFormat.currencyFormat("" + Activity_AddReturnNew.model_return.getSystemCalculated80G()));
    }

}
