/*
 * Collects the income side of the return into the static model_return. Salary, house property and
 * other income are typed in, while house entries and capital-gain rows come from activities
 * launched with the static rid and are read back from the database on resume. Each text edit and
 * each resume calls taxCalc, which totals capital gains and their tax, sets gross income and an
 * interim taxable income, then runs DeductionFragment.calculate on a new instance so deductions,
 * rebate and tax follow. init also creates four static database helpers that DeductionFragment
 * reads, so this fragment has to be created before those are used.
 */
package com.peldato.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldato.DBHelper.DB_Configuration;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_HRA;
import com.peldato.DBHelper.DB_IncomeCapitalGain;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.DBHelper.DB_Section80G;
import com.peldato.DBHelper.DB_TaxSlabData;
import com.peldato.Design.Activity_Hra;
import com.peldato.Design.Activity_IncomeFromCG;
import com.peldato.Model.Model_HRA;
import com.peldato.Model.Model_IncomeCapitalGain;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.List;

import static com.peldato.Design.Activity_AddReturnNew.model_return;
import static com.peldato.Design.Activity_AddReturnNew.rid;
import static com.peldato.Design.Activity_AddReturnNew.yearID;

public class IncomeFragment extends Fragment {

    EditText incomeSalaryEdit, incomeHouseEdit, incomeOtherEdit, capitalGainEdit;
    TextView grossTotalIncomeText, stcgIncomeText, ltcgIncomeText;
    Button hraButton, capitalGainButton;
    /**
     * These four static helpers are shared with DeductionFragment and are replaced each time init
     * runs.
     */
    public static DB_GetID db_getID;
    public static DB_Section80G db_section80G;
    public static DB_TaxSlabData db_taxSlabData;
    public static DB_PersonDeduction db_personDeduction;
    List<Model_HRA> hraList;
    List<Model_IncomeCapitalGain> modelIncomeCapitalGainList;
    DB_HRA dbHra;
    DB_IncomeCapitalGain dbIncomeCapitalGain;
    LinearLayout stcgLayout, ltcgLayout;
    /**
     * Per-year lower bound for house income, kept as text; typed house values below it are
     * replaced by it.
     */
    String homeLoanInterest = "";
    DB_Configuration dbConfiguration;

    public IncomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_income, container, false); // Inflate the layout for this fragment
        init(view);



        dbConfiguration = new DB_Configuration(getActivity());
        // Read here so the house watcher has its bound from the start; onResume reads it again.
        homeLoanInterest = dbConfiguration.getHomeLoanInterestAllowedforReturn(yearID);


        hraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent hraIntent = new Intent(getActivity(), Activity_Hra.class);
                hraIntent.putExtra("RID", rid);
                startActivity(hraIntent);
            }
        });
        capitalGainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent capitalGainIntent = new Intent(getActivity(), Activity_IncomeFromCG.class);
                capitalGainIntent.putExtra("RID", rid);
                startActivity(capitalGainIntent);
            }
        });


        incomeSalaryEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // item still holds the commas from earlier formatting; the parse below strips the
                // rupee sign and commas from the current text.
                String item = incomeSalaryEdit.getText().toString();

                if (item.length() > 0) {
                    // The watcher detaches so that writing the formatted text does not call it
                    // again recursively.
                    incomeSalaryEdit.removeTextChangedListener(this);
                    // The model is updated from the raw digits before the field is reformatted.
                    model_return.setIncomeSalary(Long.parseLong(incomeSalaryEdit.getText().toString().replace("\u20b9", "").replace(",", "").trim()));
                    incomeSalaryEdit.setText("" + Utility_CurrencyFormat.currencyFormat(item));
                    incomeSalaryEdit.setSelection(incomeSalaryEdit.getText().length());
                    incomeSalaryEdit.addTextChangedListener(this);
                } else {
                    incomeSalaryEdit.removeTextChangedListener(this);
                    model_return.setIncomeSalary(0);
                    incomeSalaryEdit.setText("");
                    incomeSalaryEdit.setSelection(incomeSalaryEdit.getText().length());
                    incomeSalaryEdit.addTextChangedListener(this);
                }
                // Every keystroke reruns the full income, deduction and tax chain.
                taxCalc();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        incomeOtherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same pattern as salary: strip, store in the model, reformat, then recalculate.
                String item = incomeOtherEdit.getText().toString();

                if (item.length() > 0) {
                    incomeOtherEdit.removeTextChangedListener(this);
                    model_return.setIncomeOther(Long.parseLong(incomeOtherEdit.getText().toString().replace("\u20b9", "").replace(",", "").trim()));
                    incomeOtherEdit.setText("" + Utility_CurrencyFormat.currencyFormat(item));
                    incomeOtherEdit.setSelection(incomeOtherEdit.getText().length());
                    incomeOtherEdit.addTextChangedListener(this);
                } else {
                    incomeOtherEdit.removeTextChangedListener(this);
                    model_return.setIncomeOther(0);
                    incomeOtherEdit.setText("");
                    incomeOtherEdit.setSelection(incomeOtherEdit.getText().length());
                    incomeOtherEdit.addTextChangedListener(this);
                }

                taxCalc();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        incomeHouseEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String item = incomeHouseEdit.getText().toString();

                if (item.length() > 0) {
                    incomeHouseEdit.removeTextChangedListener(this);

                    // A lone "-" or "-0" is left as typed so a negative figure can be entered; the
                    // model holds 0 until a digit follows.
                    if (item.equals("-") || item.equals("-0")) {
                        incomeHouseEdit.setText(item);
                        model_return.setIncomeHouse(0);
                    } else {
                        // Compared numerically after removing commas. If the bound were -200000, a
                        // typed -250000 would be replaced by the formatted bound.
                        if (Long.parseLong(item.replace(",", "")) < Long.parseLong(homeLoanInterest)) {
                            incomeHouseEdit.setText("" + Utility_CurrencyFormat.currencyFormat(homeLoanInterest));
                        } else {
                            incomeHouseEdit.setText("" + Utility_CurrencyFormat.currencyFormat(item));
                        }
                        // The model is read back from the field, so after clamping it holds the
                        // bound rather than what was typed.
                        model_return.setIncomeHouse(Long.parseLong(incomeHouseEdit.getText().toString().replace("\u20b9", "").replace(",", "").trim()));
                    }
                    // The cursor moves to the end, and the watcher is attached again only after
                    // every setText in this branch.
                    incomeHouseEdit.setSelection(incomeHouseEdit.getText().toString().length());
                    incomeHouseEdit.addTextChangedListener(this);

                } else {
                    incomeHouseEdit.removeTextChangedListener(this);
                    incomeHouseEdit.setText("");
                    model_return.setIncomeHouse(0);
                    incomeHouseEdit.setSelection(incomeHouseEdit.getText().toString().length());
                    incomeHouseEdit.addTextChangedListener(this);
                }
                taxCalc();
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

        // Refreshed on each resume so the house watcher compares against the current year's bound.
        homeLoanInterest = dbConfiguration.getHomeLoanInterestAllowedforReturn(yearID);
        long hraIncome = 0;
        // Salary is restored only when positive. The setText fires the salary watcher, which
        // stores the value again and calls taxCalc.
        if (model_return.getIncomeSalary() > 0) {
            incomeSalaryEdit.setText("" + Utility_CurrencyFormat.currencyFormat("" + model_return.getIncomeSalary()));

        }

        if (("" + model_return.getIncomeHouse()).length() > 0) {
            incomeHouseEdit.setText("" + Utility_CurrencyFormat.currencyFormat("" + model_return.getIncomeHouse()));
        }

        if (model_return.getIncomeOther() > 0) {
            incomeOtherEdit.setText("" + Utility_CurrencyFormat.currencyFormat("" + model_return.getIncomeOther()));
        }


        // House entries for this return are totalled from the database on every resume, picking up
        // edits made in Activity_Hra.
        dbHra = new DB_HRA(getActivity());
        hraList = dbHra.getHra(rid);
        for (int i = 0; i < hraList.size(); i++) {
            hraIncome = hraIncome + (hraList.get(i).getIncomeFromHouseProperty());
        }
        // A length above 1 treats single-digit totals (0 to 9) as absent and falls back to the
        // stored house income. Totals such as −5 or 1500 are used. The field is locked only while
        // the house entries' total fills it; a typed house income stays editable.
        if (("" + hraIncome).length() > 1) {
            incomeHouseEdit.setText(Utility_CurrencyFormat.currencyFormat("" + hraIncome));
            incomeHouseEdit.setEnabled(false);
        } else {
            incomeHouseEdit.setText(Utility_CurrencyFormat.currencyFormat("" + model_return.getIncomeHouse()));
            incomeHouseEdit.setEnabled(true);
        }

        // A final recalculation runs after all fields are restored, so the totals match the fields
        // whether or not a watcher already fired.
        taxCalc();
    }


    void init(View view) {
        grossTotalIncomeText = view.findViewById(R.id.tv_addreturn_grosstotalincome);
        stcgIncomeText = view.findViewById(R.id.tv_addreturn_incomefromstcg);
        ltcgIncomeText = view.findViewById(R.id.tv_addreturn_incomefromltcg);
        incomeSalaryEdit = view.findViewById(R.id.et_addreturn_incomefromsalary);
        incomeHouseEdit = view.findViewById(R.id.et_addreturn_incomefromhouse);
        capitalGainEdit = view.findViewById(R.id.et_addreturn_incomefromcapitalgain);
        incomeOtherEdit = view.findViewById(R.id.et_addreturn_otherincome);
        hraButton = view.findViewById(R.id.btn_addreturn_hra);
        capitalGainButton = view.findViewById(R.id.btn_addreturn_cg);
        stcgLayout = view.findViewById(R.id.llincomefromstcg);
        ltcgLayout = view.findViewById(R.id.llincomefromltcg);
        db_taxSlabData = new DB_TaxSlabData(getActivity());
        db_getID = new DB_GetID(getActivity());
        db_section80G = new DB_Section80G(getActivity());
        db_personDeduction = new DB_PersonDeduction(getActivity());
    }


    /**
     * A new capital-gain helper is created on each call, and all rows for the static rid are read
     * again.
     */
    public void taxCalc() {

        dbIncomeCapitalGain = new DB_IncomeCapitalGain(getActivity());
        modelIncomeCapitalGainList = dbIncomeCapitalGain.getIncomeCapitalGain(rid);
        long ltcgAmount = 0;
        long stcgAmount = 0;
        long incomeCapitalGain = 0;

        for (int i = 0; i < modelIncomeCapitalGainList.size(); i++) {
            // Only STCG rows with zero STCG tax count toward gross income. For rows (STCG 10000,
            // tax 0) and (STCG 5000, tax 750), incomeCapitalGain is 10000 while stcgAmount below
            // is 15000.
            if (modelIncomeCapitalGainList.get(i).getStcgtax() == 0) {
                incomeCapitalGain = incomeCapitalGain + (modelIncomeCapitalGainList.get(i).getStcgamount());
            }
        }

        // LTCG and STCG totals cover every row; they drive only the two display lines, not gross
        // income.
        for (int i = 0; i < modelIncomeCapitalGainList.size(); i++) {
            ltcgAmount = ltcgAmount + (modelIncomeCapitalGainList.get(i).getLtcgamount());
        }

        for (int i = 0; i < modelIncomeCapitalGainList.size(); i++) {
            stcgAmount = stcgAmount + (modelIncomeCapitalGainList.get(i).getStcgamount());
        }

        long ltcgtax = 0;
        long stcgtax = 0;

        for (int i = 0; i < modelIncomeCapitalGainList.size(); i++) {
            ltcgtax = ltcgtax + (modelIncomeCapitalGainList.get(i).getLtcgtax());
            stcgtax = stcgtax + (modelIncomeCapitalGainList.get(i).getStcgtax());
        }
        // The tax of all rows is stored as one figure, and its LTCG and STCG parts apart.
        model_return.setCGTax(stcgtax + ltcgtax);
        model_return.setLtcgTax(ltcgtax);
        model_return.setStcgTax(stcgtax);

        // The capital-gain field shows only the share added to gross income, not the full STCG or
        // LTCG totals.
        capitalGainEdit.setText(Utility_CurrencyFormat.currencyFormat("" + incomeCapitalGain));

        //region Capital Gain

        if (ltcgAmount <= 0) {
            ltcgLayout.setVisibility(View.GONE);
        } else {
            ltcgLayout.setVisibility(View.VISIBLE);
            ltcgIncomeText.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + ltcgAmount));
        }

        if (stcgAmount <= 0) {
            stcgLayout.setVisibility(View.GONE);
        } else {
            stcgLayout.setVisibility(View.VISIBLE);
            stcgIncomeText.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + stcgAmount));
        }

        //endregion

        model_return.setGrossIncome(model_return.getIncomeSalary() + model_return.getIncomeHouse() + model_return.getIncomeOther() + (incomeCapitalGain));
        model_return.setIncomeTotal(model_return.getGrossIncome());
        grossTotalIncomeText.setText("\u20B9 " + Utility_CurrencyFormat.currencyFormat("" + model_return.getGrossIncome()));

        // This interim figure omits the standard deduction; DeductionFragment.calculate overwrites
        // it with the standard deduction subtracted.
        long taxableIncome = model_return.getGrossIncome() - model_return.getSystemCalculated() - model_return.getSystemCalculated80G();

        model_return.setTaxableIncome(taxableIncome);

        // The new instance never gets a view, which works because calculate reads and writes only
        // static state.
        DeductionFragment deductionFragment = new DeductionFragment();
        deductionFragment.calculate();
    }


}
