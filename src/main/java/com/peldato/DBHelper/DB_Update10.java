/*
 * Adds the tax reference data for four assessment years to the app's SQLite database, one year per
 * method: update() writes YearID 40, update2() 42, update3() 43 and update4() 44. Each method
 * opens the writable database through SQLiteAssetHelper, collects SQL strings in a list, runs them
 * in list order with execSQL and then closes the handle. Every year gets one AssessmentYear row,
 * eight CapitalGainTaxRate rows, five DeductionMaster rows and TaxSlab rows for PersonTypeID 1 to
 * 4, all joined by the same YearID. update2() to update4() name the StandardDeduction column that
 * update() adds, and update3() rewrites the year-42 row that update2() inserts, so update() comes
 * first and update2() before update3(). The methods share no state but the database file.
 */
package com.peldato.DBHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the library helper only to obtain database handles; no code in this class calls the update
 * methods, so they run only when other code calls them.
 */
public class DB_Update10 extends SQLiteAssetHelper {

    /**
     * Takes the database name and version from Constants, so every handle opened here points at
     * that file; the null third argument is the cursor factory, so queries use the default cursor.
     */
    public  DB_Update10(Context context){
        super(context, Constants.db_name,null,Constants.db_version);
    }

    //FY 2018-19 set
    public void update()
    {
        // getWritableDatabase opens the database, with SQLiteAssetHelper preparing it from the
        // packaged asset when needed; the handle is closed at the end of the method, so each call
        // opens it again.
        SQLiteDatabase db=getWritableDatabase();
        // Statements are only collected here and nothing reaches the database until the loop
        // below, so the order of the add calls is the order of execution.
        List<String> mquery=new ArrayList<>();
        // Comes first because the UPDATE below and every AssessmentYear INSERT in this class name
        // StandardDeduction. SQLite refuses to add a column that already exists, so calling
        // update() a second time on the same database throws at this statement before any row is
        // written.
        mquery.add("Alter table AssessmentYear ADD StandardDeduction INTEGER");
        // Return gets the same column, but no statement in this class fills it, so rows already in
        // Return hold NULL there, which is what SQLite gives a column added without a default.
        mquery.add("Alter table Return ADD StandardDeduction INTEGER");
        // Runs before the year-40 INSERT, so it writes 0 only into rows that already exist and
        // leaves the 40000 inserted next untouched; moved after the INSERT, it would set year 40
        // to 0 as well.
        mquery.add("Update AssessmentYear set StandardDeduction=0");

        // YearID 40 ties this row to every row inserted below, all of which carry 40 in their year
        // column. The range runs from 2018-04-01 to 2019-03-31, with CostInflationIndex 272,
        // Rebate87A 2500, RebateLimit 350000 and StandardDeduction 40000. Later years raise the
        // index to 289, Rebate87A to 12500 and RebateLimit to 500000.
        mquery.add("INSERT INTO AssessmentYear (YearID, AssessmentYear, FinancialYear, FromDate, ToDate, IsShow, CostInflationIndex, Rebate87A, HouseIncomeExemption, RebateLimit, StandardDeduction) VALUES (40, '2019-20', '2018-19', '2018-04-01 00:00:00', '2019-03-31 00:00:00', 'true', 272, 2500, -200000, 350000, 40000)");

        // update2(), update3() and update4() repeat these eight capital gain rows unchanged except
        // for the YearID. The flags are stored as the text 'true' or 'false', the same way IsShow
        // is stored in AssessmentYear.
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Equity', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Equity Mutual Fund', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        // LTCGHoldingPeriod is 36 for Debt Mutual Fund, Real Estate and Gold and 12 for the other
        // five classes.
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Debt Mutual Fund', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Real Estate', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        // Only the two equity classes have a nonzero STCGRate (15) together with 'false' in
        // ISSTCGAsPerTaaxRate. The other six classes have STCGRate 0 and 'true'.
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Listed Bond', 12, 0, 10, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG With CII, STCG As per Normal Tax Rate')");
        // ISLTCGWithCostInflationIndex is 'true' for Debt Mutual Fund, Real Estate, Listed Bond
        // and Debentures and 'false' for Equity, Equity Mutual Fund, Gold and Zero Coupon. This
        // holds for every year in this class.
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Gold', 36, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Zero Coupon', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (40, 'Debentures', 12, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");

        // This table spells its year column YearId. SQLite matches column names without regard to
        // case, so it is the same kind of key as YearID elsewhere. The five types carry MaxValue
        // 150000, 60000, 125000, 50000 and 10000, each with Percentage 100, status 1 and
        // iseditable 1.
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80C', 150000, 100, 1, 'Investment in PPF, NSCs, Life insurance Premium, etc', 40, 1);");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80D', 60000, 100, 1, 'Investment under Medical Insurance', 40, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80DD', 125000, 100, 1, 'Investment for Medical treatment', 40, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80EE', 50000, 100, 1, 'Interest on home loan for first time home owners', 40, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80TTA', 10000, 100, 1, 'Deduction to an individual or a Hindu undivided family in respect of interest received on deposits', 40, 1)");


        // Tax Slab Individual 2018-2019 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (83, 40, 1, 0, 250000, 0, 0, 0, 1)");
        // Bands for each PersonTypeID are contiguous: each FromAmount equals the previous
        // ToAmount, so 250000 ends the zero band and starts the 5 percent band. An amount of
        // 700000 for type 1, for example, lies in the 500000 to 1000000 row with TaxPercentage 20.
        // Cess is 4 on every taxed band and 0 on the zero band.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (84, 40, 1, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (85, 40, 1, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (86, 40, 1, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (87, 40, 1, 5000000, 10000000, 30, 10, 4, 1)");
        // The last band of each person type has ToAmount -1 and starts at 10000000 here.
        // TaxPercentage stays 30 from 1000000 upward, while Surcharge goes from 0 to 10 at 5000000
        // and to 15 at 10000000.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (88, 40, 1, 10000000, -1, 30, 15, 4, 1)");
        // Tax Slab HUF 2018-2019 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (89, 40, 2, 0, 250000, 0, 0, 0, 1)");
        // PersonTypeID 2 repeats the type-1 bands and rates exactly, so only SlabID and
        // PersonTypeID differ between the two sets of rows.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (90, 40, 2, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (91, 40, 2, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (92, 40, 2, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (93, 40, 2, 5000000, 10000000, 30, 10, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (94, 40, 2, 10000000, -1, 30, 15, 4, 1)");
        // Tax Slab Senior 2018-2019 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (95, 40, 3, 0, 300000, 0, 0, 0, 1)");
        // PersonTypeID 3 keeps a wider zero band that ends at 300000 instead of 250000. From
        // 500000 upward its bands, rates and surcharges match type 1.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (96, 40, 3, 300000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (97, 40, 3, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (98, 40, 3, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (99, 40, 3, 5000000, 10000000, 30, 10, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (100, 40, 3, 10000000, -1, 30, 15, 4, 1)");
        // Tax Slab Super Senior 2018-2019 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (101, 40, 4, 0, 500000, 0, 0, 0, 1)");
        // PersonTypeID 4 has no 5 percent band: the zero band runs to 500000 and 20 percent starts
        // there. The list stops at 10000000, and the band above it is the SlabID 179 row inserted
        // after the loop, so this type ends with five rows.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (102, 40, 4, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (103, 40, 4, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (104, 40, 4, 5000000, 10000000, 30, 10, 4, 1)");

        // Each statement runs through its own execSQL call with no enclosing transaction. If one
        // throws, the columns and rows written before it stay in the database, and the rest are
        // not run, including the bound insert below.
        for(int i=0;i<mquery.size();i++) {
            db.execSQL(mquery.get(i));
        }
        // The super seniors' open-ended band from 10000000, as the other person types have it.
        db.execSQL("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{179, 40, 4, 10000000, -1, 30, 15, 4, 1});

        // Closes the handle opened at the top; a later call of any method here gets a new one
        // through getWritableDatabase.
        db.close();
    }

    //FY 2019-20 set
    public void update2()
    {
        // Follows the same open, collect, run and close sequence as update() but changes no
        // schema. Its AssessmentYear INSERT names StandardDeduction, so it relies on the column
        // that update() adds.
        SQLiteDatabase db=getWritableDatabase();
        List<String> mquery=new ArrayList<>();

        // YearID 42 covers 2019-04-01 to 2020-03-31. Compared with year 40, CostInflationIndex
        // goes from 272 to 289, Rebate87A from 2500 to 12500, RebateLimit from 350000 to 500000
        // and StandardDeduction from 40000 to 50000. HouseIncomeExemption stays -200000.
        mquery.add("INSERT INTO AssessmentYear (YearID, AssessmentYear, FinancialYear, FromDate, ToDate, IsShow, CostInflationIndex, Rebate87A, HouseIncomeExemption, RebateLimit, StandardDeduction) VALUES (42, '2020-21', '2019-20', '2019-04-01 00:00:00', '2020-03-31 00:00:00', 'true', 289, 12500, -200000, 500000, 50000)");

        // These are the eight capital gain rows of update(), written again with YearID 42.
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Equity', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Equity Mutual Fund', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Debt Mutual Fund', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Real Estate', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Listed Bond', 12, 0, 10, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Gold', 36, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Zero Coupon', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (42, 'Debentures', 12, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");

        // These are the same five deduction types and MaxValue limits as year 40, under YearId 42.
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80C', 150000, 100, 1, 'Investment in PPF, NSCs, Life insurance Premium, etc', 42, 1);");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80D', 60000, 100, 1, 'Investment under Medical Insurance', 42, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80DD', 125000, 100, 1, 'Investment for Medical treatment', 42, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80EE', 50000, 100, 1, 'Interest on home loan for first time home owners', 42, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80TTA', 10000, 100, 1, 'Deduction to an individual or a Hindu undivided family in respect of interest received on deposits', 42, 1)");


        // Tax Slab Individual 2019-2020 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (105, 42, 1, 0, 250000, 0, 0, 0, 1)");
        // The individual bands for year 42 match year 40 row for row, including Surcharge 10 from
        // 5000000 and 15 from 10000000.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (106, 42, 1, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (107, 42, 1, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (108, 42, 1, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (109, 42, 1, 5000000, 10000000, 30, 10, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (110, 42, 1, 10000000, -1, 30, 15, 4, 1)");
        // Tax Slab HUF 2019-2020 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (126, 42, 2, 0, 250000, 0, 0, 0, 1)");
        // SlabIDs are written out, not generated. In year 42 they do not follow insertion order:
        // HUF takes 126 to 131, seniors 117 to 120 and super seniors 123 to 125, and 111 to 116,
        // 121 and 122 are not used. The highest SlabID in this class is 179, in update().
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (127, 42, 2, 250000, 500000, 5, 0, 4, 1)");
        // HUF rows for year 42 match the type-1 rows above in amounts, rates, surcharge and cess;
        // only their SlabIDs come from the later range.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (128, 42, 2, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (129, 42, 2, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (130, 42, 2, 5000000, 10000000, 30, 10, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (131, 42, 2, 10000000, -1, 30, 15, 4, 1)");
        // Tax Slab Senior 2019-2020 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (117, 42, 3, 0, 300000, 0, 0, 0, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (118, 42, 3, 300000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (119, 42, 3, 500000, 1000000, 20, 0, 4, 1)");
        // For PersonTypeID 3 in year 42, the 30 percent band from 1000000 is open-ended with
        // Surcharge 0. That leaves four rows instead of the six year 40 has, with no separate rows
        // at 5000000 or 10000000.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (120, 42, 3, 1000000, -1, 30, 0, 4, 1)");
        // Tax Slab Super Senior 2019-2020 old regime
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (123, 42, 4, 0, 500000, 0, 0, 0, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (124, 42, 4, 500000, 1000000, 20, 0, 4, 1)");
        // PersonTypeID 4 also ends at 1000000 with ToAmount -1 and Surcharge 0, which gives three
        // rows, where year 40 ends up with five once SlabID 179 is added.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (125, 42, 4, 1000000, -1, 30, 0, 4, 1)");
        // As in update(), the statements run one by one in list order, and an exception stops the
        // loop with the earlier year-42 rows already written.
        for(int i=0;i<mquery.size();i++) {
            db.execSQL(mquery.get(i));
        }

        // Releases the handle opened at the start of update2().
        db.close();
    }

    //FY 2020-21 New regime set
    public void update3()
    {
        // Opens the database the same way. The statements below touch two years: they update row
        // 42 and insert year 43.
        SQLiteDatabase db=getWritableDatabase();
        List<String> mquery=new ArrayList<>();

        // Writes CostInflationIndex 289, Rebate87A 12500 and RebateLimit 500000 for year 42, the
        // same values update2() inserts, so the row keeps its content after update2(). If no row
        // has YearID 42, the UPDATE matches nothing and SQLite raises no error.
        mquery.add("UPDATE AssessmentYear SET CostInflationIndex = 289,Rebate87A = 12500,RebateLimit = 500000 WHERE YearID = 42");

        // YearID 43 shares the AssessmentYear text '2021-22', the dates, CostInflationIndex and
        // rebate values with year 44 in update4(). The two rows differ in FinancialYear, ending in
        // ' NEW' here and ' OLD' there, and in StandardDeduction, which is 0 here and 50000 there.
        mquery.add("INSERT INTO AssessmentYear (YearID, AssessmentYear, FinancialYear, FromDate, ToDate, IsShow, CostInflationIndex, Rebate87A, HouseIncomeExemption, RebateLimit, StandardDeduction) VALUES (43, '2021-22', '2020-21 NEW', '2020-04-01 00:00:00', '2021-03-31 00:00:00', 'true', 289, 12500, -200000, 500000, 0)");

        // These capital gain rows match the earlier years apart from YearID 43.
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Equity', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Equity Mutual Fund', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Debt Mutual Fund', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Real Estate', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Listed Bond', 12, 0, 10, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Gold', 36, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Zero Coupon', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (43, 'Debentures', 12, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");

        // All five deduction types are kept for year 43, but each has MaxValue 0 instead of the
        // limits used for years 40, 42 and 44. Percentage, status and iseditable stay 100, 1 and
        // 1.
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80C', 0, 100, 1, 'Investment in PPF, NSCs, Life insurance Premium, etc', 43, 1);");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80D', 0, 100, 1, 'Investment under Medical Insurance', 43, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80DD', 0, 100, 1, 'Investment for Medical treatment', 43, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80EE', 0, 100, 1, 'Interest on home loan for first time home owners', 43, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80TTA', 0, 100, 1, 'Deduction to an individual or a Hindu undivided family in respect of interest received on deposits', 43, 1)");


        // Tax Slab Individual 2020-2021 New
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (132, 43, 1, 0, 250000, 0, 0, 0, 1)");
        // Year 43 gives all four PersonTypeIDs the same seven bands, each 250000 wide up to
        // 1500000, at 0, 5, 10, 15, 20, 25 and 30 percent. The last band is open-ended from
        // 1500000. For example, 900000 falls in the 750000 to 1000000 row at 15.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (133, 43, 1, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (134, 43, 1, 500000, 750000, 10, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (135, 43, 1, 750000, 1000000, 15, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (136, 43, 1, 1000000, 1250000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (137, 43, 1, 1250000, 1500000, 25, 0, 4, 1)");
        // Surcharge is 0 on every year-43 row, the top band included, so the higher amounts that
        // carry 10 or 15 in the other years carry none here.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (138, 43, 1, 1500000, -1, 30, 0, 4, 1)");
        // Tax Slab HUF 2020-2021 New
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (139, 43, 2, 0, 250000, 0, 0, 0, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (140, 43, 2, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (141, 43, 2, 500000, 750000, 10, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (142, 43, 2, 750000, 1000000, 15, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (143, 43, 2, 1000000, 1250000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (144, 43, 2, 1250000, 1500000, 25, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (145, 43, 2, 1500000, -1, 30, 0, 4, 1)");
        // Tax Slab Senior 2020-2021 New
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (146, 43, 3, 0, 250000, 0, 0, 0, 1)");
        // Unlike years 40, 42 and 44, PersonTypeID 3 here has a zero band that ends at 250000, not
        // 300000.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (147, 43, 3, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (148, 43, 3, 500000, 750000, 10, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (149, 43, 3, 750000, 1000000, 15, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (150, 43, 3, 1000000, 1250000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (151, 43, 3, 1250000, 1500000, 25, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (152, 43, 3, 1500000, -1, 30, 0, 4, 1)");
        // Tax Slab Super Senior 2020-2021 New
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (153, 43, 4, 0, 250000, 0, 0, 0, 1)");
        // In year 43, PersonTypeID 4 also gets the 5 percent band from 250000 to 500000, which it
        // lacks in the other three years, where its zero band reaches 500000.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (154, 43, 4, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (155, 43, 4, 500000, 750000, 10, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (156, 43, 4, 750000, 1000000, 15, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (157, 43, 4, 1000000, 1250000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (158, 43, 4, 1250000, 1500000, 25, 0, 4, 1)");
        // SlabIDs for year 43 run without gaps from 132 to 159, which is 28 rows, seven per person
        // type, written in ID order.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (159, 43, 4, 1500000, -1, 30, 0, 4, 1)");
        // The statements run in list order, each on its own, as in the other methods.
        for(int i=0;i<mquery.size();i++) {
            db.execSQL(mquery.get(i));
        }

        // Releases the handle opened at the start of update3().
        db.close();
    }

    //FY 2020-21 Old regime set
    public void update4()
    {
        // Opens the database for year 44 and, like the other methods, closes it before returning.
        SQLiteDatabase db=getWritableDatabase();
        List<String> mquery=new ArrayList<>();

        // Year 44 repeats the year-42 figures, 289, 12500, -200000, 500000 and 50000. It differs
        // in AssessmentYear '2021-22', FinancialYear '2020-21 OLD' and dates one year later. It
        // shares those dates with year 43.
        mquery.add("INSERT INTO AssessmentYear (YearID, AssessmentYear, FinancialYear, FromDate, ToDate, IsShow, CostInflationIndex, Rebate87A, HouseIncomeExemption, RebateLimit, StandardDeduction) VALUES (44, '2021-22', '2020-21 OLD', '2020-04-01 00:00:00', '2021-03-31 00:00:00', 'true', 289, 12500, -200000, 500000, 50000)");

        // These capital gain rows are identical to those of the other years, with YearID 44.
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Equity', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Equity Mutual Fund', 12, 15, 10, 'false', 'false', 'STCG Tax Rate 15%, LTCG Tax Rate 0%, LTCG Without CII')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Debt Mutual Fund', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Real Estate', 36, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Listed Bond', 12, 0, 10, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG With CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Gold', 36, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Zero Coupon', 12, 0, 10, 'false', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 10%, LTCG Without CII, STCG As per Normal Tax Rate')");
        mquery.add("INSERT INTO CapitalGainTaxRate (YearID, AssetClass, LTCGHoldingPeriod, STCGRate, LTCGRate, ISLTCGWithCostInflationIndex, ISSTCGAsPerTaaxRate, Description) VALUES (44, 'Debentures', 12, 0, 20, 'true', 'true', 'STCG Tax Rate 0%, LTCG Tax Rate 20%, LTCG With CII, STCG As per Normal Tax Rate')");

        // The deduction limits return to the year-42 values, where year 43 has 0 for every type.
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80C', 150000, 100, 1, 'Investment in PPF, NSCs, Life insurance Premium, etc', 44, 1);");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80D', 60000, 100, 1, 'Investment under Medical Insurance', 44, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80DD', 125000, 100, 1, 'Investment for Medical treatment', 44, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80EE', 50000, 100, 1, 'Interest on home loan for first time home owners', 44, 1)");
        mquery.add("INSERT INTO DeductionMaster (DeductionType, MaxValue, Percentage, status, deducaionDescription, YearId, iseditable) VALUES ('80TTA', 10000, 100, 1, 'Deduction to an individual or a Hindu undivided family in respect of interest received on deposits', 44, 1)");


        // Tax Slab Individual 2020-2021 old
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (160, 44, 1, 0, 250000, 0, 0, 0, 1)");
        // The bands for PersonTypeIDs 1 and 2 repeat year 42, with Surcharge 10 from 5000000 and
        // 15 from 10000000.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (161, 44, 1, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (162, 44, 1, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (163, 44, 1, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (164, 44, 1, 5000000, 10000000, 30, 10, 4, 1)");
        // SlabIDs for year 44 run without gaps from 160 to 178, 19 rows, ending just below the 179
        // that update() writes.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (165, 44, 1, 10000000, -1, 30, 15, 4, 1)");
        // Tax Slab HUF 2020-2021 old
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (166, 44, 2, 0, 250000, 0, 0, 0, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (167, 44, 2, 250000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (168, 44, 2, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (169, 44, 2, 1000000, 5000000, 30, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (170, 44, 2, 5000000, 10000000, 30, 10, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (171, 44, 2, 10000000, -1, 30, 15, 4, 1)");
        // Tax Slab Senior 2020-2021 old
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (172, 44, 3, 0, 300000, 0, 0, 0, 1)");
        // PersonTypeID 3 keeps its zero band up to 300000, as in years 40 and 42.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (173, 44, 3, 300000, 500000, 5, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (174, 44, 3, 500000, 1000000, 20, 0, 4, 1)");
        // As in year 42, PersonTypeID 3 ends with a single open-ended 30 percent band from 1000000
        // with Surcharge 0.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (175, 44, 3, 1000000, -1, 30, 0, 4, 1)");
        // Tax Slab Super Senior 2020-2021 old
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (176, 44, 4, 0, 500000, 0, 0, 0, 1)");
        // PersonTypeID 4 keeps the year-42 shape: a zero band to 500000, 20 percent to 1000000,
        // then 30 percent open-ended with no surcharge.
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (177, 44, 4, 500000, 1000000, 20, 0, 4, 1)");
        mquery.add("INSERT INTO TaxSlab (SlabID, YearID, PersonTypeID, FromAmount, ToAmount, TaxPercentage, Surcharge, Cess, status) VALUES (178, 44, 4, 1000000, -1, 30, 0, 4, 1)");
        // The statements run in list order; a failure leaves the earlier year-44 rows in place and
        // skips the rest.
        for(int i=0;i<mquery.size();i++) {
            db.execSQL(mquery.get(i));
        }

        // Releases the handle opened at the start of update4().
        db.close();
    }
}
