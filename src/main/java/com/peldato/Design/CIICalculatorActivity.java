/*
 * Computes an indexed cost, capital gain and tax from two amounts and two years picked in
 * spinners, and shows each intermediate value on screen. onCreate fills three in-memory year
 * tables, then setupViews gives the same displayYear list to both spinners and makes each text
 * change or spinner pick call calculateCapitalGain. That method reads the amounts and asks
 * calculateIndexedCost for the purchase amount scaled by the ratio of a sales index to a purchase
 * index. The two index getters pick normalModel or revisedModel from the id of the selected sales
 * year, and the tables are only read after onCreate fills them.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldato.Adapter.InflationAdapter;
import com.peldato.Model.inflation_model.InflationModel;
import com.peldato.R;
import com.peldato.Utility.NumberTextWatcher;
import com.peldato.Utility.NumberToWordsConverter;
import com.peldato.Utility.SpinnerItemSelection;

import java.util.ArrayList;

public class CIICalculatorActivity extends BaseActivity {
    // Declare all the required view objects
    @BindView(R.id.spPurchaseYear)
    Spinner spPurchaseYear;
    @BindView(R.id.spSalesYear)
    Spinner spSalesYear;
    @BindView(R.id.etSalesAmount)
    EditText etSalesAmount;
    @BindView(R.id.etPurchaseAmount)
    EditText etPurchaseAmount;
    @BindView(R.id.tvPurchaseAmount)
    TextView tvPurchaseAmount;
    @BindView(R.id.tvSalesAmount)
    TextView tvSalesAmount;
    @BindView(R.id.tvCapitalGain)
    TextView tvCapitalGain;
    @BindView(R.id.tvCapitalGainTax)
    TextView tvCapitalGainTax;
    @BindView(R.id.tvTotalCoastInflation)
    TextView tvTotalCoastInflation;
    @BindView(R.id.tvCoastInflationNumber)
    TextView tvCoastInflationNumber;
    @BindView(R.id.tvPurchaseIndex)
    TextView tvPurchaseIndex;
    @BindView(R.id.tvPercentageBasicSalary)
    TextView tvPercentageBasicSalary;
    @BindView(R.id.tvSalesIndex)
    TextView tvSalesIndex;
    @BindView(R.id.tvIndexCost)
    TextView tvIndexCost;

    // Declare array list of inflation model , one for normal array list and others are for revised array list and last one is for diplayable year
    private ArrayList<InflationModel> normalModel = new ArrayList<>();
    /**
     * Holds ids 20 to 37 on a scale where id 20 is 100; ids 36 and 37 exist only here, and ids
     * below 20 exist only in normalModel.
     */
    private ArrayList<InflationModel> revisedModel = new ArrayList<>();
    /**
     * Spinner list in descending order, so position p holds id 37 - p: position 0 is 2018 – 19 (id
     * 37) and position 37 is 1981 – 82 (id 0). The index getters read only the id of the selected
     * entry and take the index itself from normalModel or revisedModel.
     */
    private ArrayList<InflationModel> displayYear = new ArrayList<>();

    // Function to calculate the capital gain , and invoked on any data change
    void calculateCapitalGain() {
        // If sales and purchase amount are not empty then  perform the calculation
        if (etSalesAmount.getText().toString().length() > 0 && etPurchaseAmount.getText().toString().length() > 0) {
            // Get the sales , indexed cost and capital gain
            double salesAmount = getDoubleFromString(etSalesAmount.getText().toString());
            // The (int) cast truncates toward zero for display only, so 1234.9 shows 1234 while
            // the full double feeds the calculation; when either field is empty nothing runs and
            // the views keep the previous result.
            tvSalesAmount.setText(String.valueOf((int) salesAmount));
            // calculateIndexedCost also writes the purchase amount and both indices to their
            // views, so this one call refreshes the whole breakdown.
            double indexedCost = calculateIndexedCost();
            // Sales 500000 against an indexed cost of 280000 gives 220000; sales 200000 gives
            // -80000, a loss that still flows to the views below.
            double capitalGain = salesAmount - indexedCost;

            // Show the capital gain in textview as normal , formated and in words
            tvCapitalGain.setText(String.valueOf((int) capitalGain));
            tvTotalCoastInflation.setText(getFormatedCurrency(capitalGain));
            tvCapitalGainTax.setText(String.valueOf((int) capitalGain));
            tvIndexCost.setText(String.valueOf((int) indexedCost));
            // The converter receives the untruncated double, unlike the numeric views above.
            tvCoastInflationNumber.setText(NumberToWordsConverter.convert(capitalGain));
            // The tax is a flat 20% of the gain, truncated. A gain of 180000 shows 36000, a loss 0.
            tvCapitalGainTax.setText(String.valueOf((int) (Math.max(0, capitalGain) * 0.20)));
        }
    }

    // Function to calculate the indexed cost
    double calculateIndexedCost() {
        // Called only from calculateCapitalGain, after both fields are known to hold text.
        double purchaseAmount = getDoubleFromString(etPurchaseAmount.getText().toString());
        tvPurchaseAmount.setText(String.valueOf((int) purchaseAmount));
        // Get the sales index and purchase index and perform calculation as formula is  purchase_amount * (sales_index / purchase_index)
        double salesIndex = getSalesIndex();
        tvSalesIndex.setText(String.valueOf((int) salesIndex));
        double purchaseIndex = getPurchaseIndex();
        tvPurchaseIndex.setText(String.valueOf((int) purchaseIndex));
        // Both indices are held as doubles, so the ratio is not integer division. Example: sales
        // 2018 – 19 and purchase 2001 – 02 give revised indices 280 and 100, so 100000 becomes
        // 100000 * 2.8 = 280000. A purchase index of 0 makes the ratio Infinity, and Math.round
        // then returns Long.MAX_VALUE, or 0 when the amount is 0, since 0 * Infinity is NaN.
        return Math.round(purchaseAmount * (salesIndex / purchaseIndex));
    }

    // Function to populate the normal model array list with base year 1981-82
    void populateNormalModel() {
        // Here id equals list position, 0 to 35, on a scale where id 0 is 100; this table is used
        // whenever the sales id is 35 or below.
        normalModel.add(new InflationModel(0, "1981 – 82", 100));
        normalModel.add(new InflationModel(1, "1982 – 83", 109));
        normalModel.add(new InflationModel(2, "1983 – 84", 116));
        normalModel.add(new InflationModel(3, "1984 – 85", 125));
        normalModel.add(new InflationModel(4, "1985 – 86", 133));
        normalModel.add(new InflationModel(5, "1986 – 87", 140));
        normalModel.add(new InflationModel(6, "1987 – 88", 150));
        normalModel.add(new InflationModel(7, "1988 – 89", 161));
        normalModel.add(new InflationModel(8, "1989 – 90", 172));
        normalModel.add(new InflationModel(9, "1990 – 91", 182));
        normalModel.add(new InflationModel(10, "1991 – 92", 199));
        normalModel.add(new InflationModel(11, "1992 – 93", 223));
        normalModel.add(new InflationModel(12, "1993 – 94", 244));
        normalModel.add(new InflationModel(13, "1994 – 95", 259));
        normalModel.add(new InflationModel(14, "1995 – 96", 281));
        normalModel.add(new InflationModel(15, "1996 – 97", 305));
        normalModel.add(new InflationModel(16, "1997 – 98", 331));
        normalModel.add(new InflationModel(17, "1998 – 99", 351));
        normalModel.add(new InflationModel(18, "1999 – 00", 389));
        normalModel.add(new InflationModel(19, "2000 – 01", 406));
        normalModel.add(new InflationModel(20, "2001 – 02", 426));
        normalModel.add(new InflationModel(21, "2002 – 03", 447));
        normalModel.add(new InflationModel(22, "2003 – 04", 463));
        normalModel.add(new InflationModel(23, "2004 – 05", 480));
        normalModel.add(new InflationModel(24, "2005 – 06", 497));
        normalModel.add(new InflationModel(25, "2006 – 07", 519));
        normalModel.add(new InflationModel(26, "2007 – 08", 551));
        normalModel.add(new InflationModel(27, "2008 – 09", 582));
        normalModel.add(new InflationModel(28, "2009 – 10", 632));
        normalModel.add(new InflationModel(29, "2010 – 11", 711));
        normalModel.add(new InflationModel(30, "2011 – 12", 785));
        normalModel.add(new InflationModel(31, "2012 – 13", 852));
        normalModel.add(new InflationModel(32, "2013 – 14", 939));
        normalModel.add(new InflationModel(33, "2014 – 15", 1024));
        normalModel.add(new InflationModel(34, "2015 – 16", 1081));
        normalModel.add(new InflationModel(35, "2016 – 17", 1125));
    }

    // Function to populate the revised model array list with base year 2001-02
    void populateRevisedModel() {
        // The first entry, id 20 with index 100, is what getPurchaseIndex returns for purchase ids
        // up to 19; lookups go by id, not position, because position 0 here is id 20.
        revisedModel.add(new InflationModel(20, "2001 – 02", 100));
        revisedModel.add(new InflationModel(21, "2002 – 03", 105));
        revisedModel.add(new InflationModel(22, "2003 – 04", 109));
        revisedModel.add(new InflationModel(23, "2004 – 05", 113));
        revisedModel.add(new InflationModel(24, "2005 – 06", 117));
        revisedModel.add(new InflationModel(25, "2006 – 07", 122));
        revisedModel.add(new InflationModel(26, "2007 – 08", 129));
        revisedModel.add(new InflationModel(27, "2008 – 09", 137));
        revisedModel.add(new InflationModel(28, "2009 – 10", 148));
        revisedModel.add(new InflationModel(29, "2010 – 11", 167));
        revisedModel.add(new InflationModel(30, "2011 – 12", 184));
        revisedModel.add(new InflationModel(31, "2012 – 13", 200));
        revisedModel.add(new InflationModel(32, "2013 – 14", 220));
        revisedModel.add(new InflationModel(33, "2014 – 15", 240));
        revisedModel.add(new InflationModel(34, "2015 – 16", 254));
        revisedModel.add(new InflationModel(35, "2016 – 17", 264));
        revisedModel.add(new InflationModel(36, "2017 – 18", 272));
        revisedModel.add(new InflationModel(37, "2018 – 19", 280));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cii_calculator);
        // Binding must come before setupViews, which dereferences the spinners and edit texts.
        ButterKnife.bind(this);
        // Setup action bar with the calculator title
        initActionBar(R.string.cii_calculator, false, null);
        // displayYear must be filled before setupViews hands it to the adapters, and both index
        // tables must be filled before any listener can reach calculateCapitalGain.
        populateDisplayYears();
        populateNormalModel();
        populateRevisedModel();
        setupViews();
    }

    // Custom function to find item by matching the id into array list of Inflation Model
    InflationModel findModelById(int id, ArrayList<InflationModel> list) {
        // Linear scan that returns the first match; each table here has unique ids, so order does
        // not matter.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) {
                return list.get(i);
            }
        }
        // A missing id yields a placeholder with index 0 rather than null, so callers read
        // inflationIndex without a null check.
        return new InflationModel(0, "", 0);
    }

    int getPurchaseIndex() {
        // Function to get the purchase index; if the sales year is after 2016-17 then get from revised model
        // (purchase years before 2001-02 take the revised base index) else from normal model
        if (displayYear.get(spSalesYear.getSelectedItemPosition()).id > 35) {
            // With sales 2018 – 19, purchase 1995 – 96 (id 14) returns 100, the first revised
            // entry, and purchase 2010 – 11 (id 29) returns the revised 167.
            if (displayYear.get(spPurchaseYear.getSelectedItemPosition()).id <= 19) {
                return revisedModel.get(0).inflationIndex;
            } else if (displayYear.get(spPurchaseYear.getSelectedItemPosition()).id > 35) {
                return findModelById(displayYear.get(spPurchaseYear.getSelectedItemPosition()).id, revisedModel).inflationIndex;
            } else {
                return findModelById(displayYear.get(spPurchaseYear.getSelectedItemPosition()).id, revisedModel).inflationIndex;
            }
        } else {
            // With sales 2016 – 17 or earlier, purchase 2010 – 11 returns the normal 711; purchase
            // ids 36 and 37 are not in normalModel, so they get the placeholder index 0.
            return findModelById(displayYear.get(spPurchaseYear.getSelectedItemPosition()).id, normalModel).inflationIndex;
        }
    }

    int getSalesIndex() {
        // Function to get the sales index; if the sales year is after 2016-17 then get from revised model else from normal model
        if (displayYear.get(spSalesYear.getSelectedItemPosition()).id > 35) {
            // Sales ids 36 and 37 exist only in revisedModel, which is why the threshold 35
            // chooses the table; sales 2017 – 18 returns 272.
            return findModelById(displayYear.get(spSalesYear.getSelectedItemPosition()).id, revisedModel).inflationIndex;
        } else {
            // Every id from 0 to 35 is in normalModel, so this branch always finds a real index;
            // sales 2016 – 17 returns 1125.
            return findModelById(displayYear.get(spSalesYear.getSelectedItemPosition()).id, normalModel).inflationIndex;
        }
    }

    // Function to populate the display year in spinner
    void populateDisplayYears() {
        // Newest year first, so position 0, where both spinners start, is id 37; both lookups then
        // use revisedModel, giving 280 / 280 and an indexed cost equal to the purchase amount.
        displayYear.add(new InflationModel(37, "2018 – 19", 280));
        displayYear.add(new InflationModel(36, "2017 – 18", 272));
        displayYear.add(new InflationModel(35, "2016 – 17", 1125));
        displayYear.add(new InflationModel(34, "2015 – 16", 1081));
        displayYear.add(new InflationModel(33, "2014 – 15", 1024));
        displayYear.add(new InflationModel(32, "2013 – 14", 939));
        displayYear.add(new InflationModel(31, "2012 – 13", 852));
        displayYear.add(new InflationModel(30, "2011 – 12", 785));
        displayYear.add(new InflationModel(29, "2010 – 11", 711));
        displayYear.add(new InflationModel(28, "2009 – 10", 632));
        displayYear.add(new InflationModel(27, "2008 – 09", 582));
        displayYear.add(new InflationModel(26, "2007 – 08", 551));
        displayYear.add(new InflationModel(25, "2006 – 07", 519));
        displayYear.add(new InflationModel(24, "2005 – 06", 497));
        displayYear.add(new InflationModel(23, "2004 – 05", 480));
        displayYear.add(new InflationModel(22, "2003 – 04", 463));
        displayYear.add(new InflationModel(21, "2002 – 03", 447));
        displayYear.add(new InflationModel(20, "2001 – 02", 426));
        displayYear.add(new InflationModel(19, "2000 – 01", 406));
        displayYear.add(new InflationModel(18, "1999 – 00", 389));
        displayYear.add(new InflationModel(17, "1998 – 99", 351));
        displayYear.add(new InflationModel(16, "1997 – 98", 331));
        displayYear.add(new InflationModel(15, "1996 – 97", 305));
        displayYear.add(new InflationModel(14, "1995 – 96", 281));
        displayYear.add(new InflationModel(13, "1994 – 95", 259));
        displayYear.add(new InflationModel(12, "1993 – 94", 244));
        displayYear.add(new InflationModel(11, "1992 – 93", 223));
        displayYear.add(new InflationModel(10, "1991 – 92", 199));
        displayYear.add(new InflationModel(9, "1990 – 91", 182));
        displayYear.add(new InflationModel(8, "1989 – 90", 172));
        displayYear.add(new InflationModel(7, "1988 – 89", 161));
        displayYear.add(new InflationModel(6, "1987 – 88", 150));
        displayYear.add(new InflationModel(5, "1986 – 87", 140));
        displayYear.add(new InflationModel(4, "1985 – 86", 133));
        displayYear.add(new InflationModel(3, "1984 – 85", 125));
        displayYear.add(new InflationModel(2, "1983 – 84", 116));
        displayYear.add(new InflationModel(1, "1982 – 83", 109));
        displayYear.add(new InflationModel(0, "1981 – 82", 100));
    }

    void setupViews() {
        // Populate the adapter
        spPurchaseYear.setAdapter(new InflationAdapter((displayYear), this));
        spSalesYear.setAdapter(new InflationAdapter((displayYear), this));
        // The callback ignores its argument and recomputes everything from the current text of
        // both fields.
        etPurchaseAmount.addTextChangedListener(new NumberTextWatcher(etPurchaseAmount, tvPurchaseAmount, this, result -> calculateCapitalGain()));
        etSalesAmount.addTextChangedListener(new NumberTextWatcher(etSalesAmount, tvSalesAmount, this, result -> calculateCapitalGain()));
        spSalesYear.setSelection(0);
        spPurchaseYear.setSelection(0);
        // Either year change recomputes everything, because a sales year crossing id 35 switches
        // the purchase index table too.
        spPurchaseYear.setOnItemSelectedListener(new SpinnerItemSelection(position -> {
            calculateCapitalGain();
        }));
        spSalesYear.setOnItemSelectedListener(new SpinnerItemSelection(position -> calculateCapitalGain()));
    }
}
