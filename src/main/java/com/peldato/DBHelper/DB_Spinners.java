/*
 * Reads lookup rows from the bundled SQLite database that SQLiteAssetHelper opens by
 * Constants.db_name and Constants.db_version, and turns them into string lists for spinners or
 * into model objects. Most methods open the readable database, walk a cursor from moveToFirst
 * through moveToNext, and close the database before returning. Assessment-year queries keep only
 * rows whose IsShow is 1 or the text 'true'. Several methods take the year from PreferenceMan and
 * fall back to getLatestInsertedID when the stored ID is 0; that helper uses the same open
 * database and leaves it open, so the caller's later query still runs.
 */
package com.peldato.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.AssesmentYearModel;
import com.peldato.Model.Model_Deduction;
import com.peldato.Model.PersonTypeModel;
import com.peldato.Utility.Constants;
import com.peldato.Utility.PreferenceMan;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DB_Spinners extends SQLiteAssetHelper {

    /**
     * Every helper class here passes the same Constants.db_name and Constants.db_version, so they
     * all open one asset database file.
     */
    public DB_Spinners(Context context) {
        super(context, Constants.db_name, null, Constants.db_version);
    }

    /**
     * Returns the FinancialYear text of each visible year, highest YearID first. The filter and
     * order are the same as in spAssessmentYearQuickCalc and spAssessmentYearTypeForReturn, so a
     * spinner position indexes the same year in all three lists.
     */
    public List<String> spAssessmentYearType() {
        SQLiteDatabase db = getReadableDatabase();
        // Matching IsShow against both 1 and 'true' accepts the flag whether it is stored as a
        // number or as text.
        Cursor c = db.rawQuery("select * from AssessmentYear where IsShow = 'true' or IsShow = 1  ORDER BY YearID DESC", null);

        List<String> financialYears=new ArrayList<String>();

        if(c.moveToFirst()){
            do {
                financialYears.add(c.getString(c.getColumnIndex("FinancialYear")).toString()+"");
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return financialYears;
    }

    /**
     * Builds one AssesmentYearModel per visible year, filled with its exemption, rebate, deduction
     * and index columns. The order is the same highest-YearID-first order as spAssessmentYearType,
     * so position i in both lists refers to the same YearID.
     */
    public ArrayList<AssesmentYearModel> spAssessmentYearQuickCalc() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from AssessmentYear where IsShow = 1 or IsShow = 'true' ORDER BY YearID DESC", null);

        ArrayList<AssesmentYearModel> arrayList = new ArrayList<AssesmentYearModel>();

        if (c.moveToFirst()) {
            do {
                AssesmentYearModel assesmentYearModel = new AssesmentYearModel();
                assesmentYearModel.setYearID(c.getInt(c.getColumnIndex("YearID")));
                assesmentYearModel.setAssessmentYear(c.getString(c.getColumnIndex("AssessmentYear")));
                assesmentYearModel.setCostInflationIndex(c.getInt(c.getColumnIndex("CostInflationIndex")));
                assesmentYearModel.setFinancialYear(c.getString(c.getColumnIndex("FinancialYear")));
                assesmentYearModel.setHouseIncomeExemption(c.getInt(c.getColumnIndex("HouseIncomeExemption")));
                assesmentYearModel.setRebate87A(c.getInt(c.getColumnIndex("Rebate87A")));
                assesmentYearModel.setRebateLimit(c.getInt(c.getColumnIndex("RebateLimit")));
                assesmentYearModel.setStandardDeduction(c.getInt(c.getColumnIndex("StandardDeduction")));
                arrayList.add(assesmentYearModel);
            } while (c.moveToNext());
        }
        db.close();
        return arrayList;
    }

    /**
     * Lists the AssetClass names of the capital-gain rates for one year, sorted by name. yearID is
     * spliced into the SQL unquoted, so it must be numeric text such as "3".
     */
    public List<String> spCaaitalGain(String yearID) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from CapitalGainTaxRate where YearID=" + yearID + " ORDER BY AssetClass", null);
        List<String> asset_types = new ArrayList<String>();

        if (c.moveToFirst()) {
            do {
                asset_types.add(c.getString(c.getColumnIndex("AssetClass")).toString() + "");
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return asset_types;
    }

    /**
     * Returns the HouseIncomeExemption limit for the chosen year. The value is read as a long and
     * widened to double, and it stays 0 when no AssessmentYear row has that YearId.
     */
    public double getHomeLoanInterestDeductionType(){
        SQLiteDatabase db=getReadableDatabase();

        int selectedAssesmetYearId=PreferenceMan.getInstance().getSelectedAssesmentYearID();
        // A stored ID of 0 means no year was picked, so the newest visible year is used: with
        // visible YearIDs 5, 4 and 3, the query ends in YearId=5. getLatestInsertedID runs here,
        // before rawQuery, on the same open database.
        String deductionCalculationQuery="select HouseIncomeExemption from AssessmentYear where YearId="+ (selectedAssesmetYearId==0 ? getLatestInsertedID() : selectedAssesmetYearId);

        Cursor cursor=db.rawQuery(deductionCalculationQuery,null);
        double maxVal=0;
        if(cursor.moveToFirst()){
            maxVal =cursor.getLong(cursor.getColumnIndex("HouseIncomeExemption"));
        }
        cursor.close();
        db.close();
        return maxVal;
    }

    /**
     * Loads the 80C row of DeductionMaster for the chosen year into a Model_Deduction, using the
     * same zero-means-latest fallback. When no row matches, the model comes back with none of its
     * fields set, and when several rows match only the first is read.
     */
    public Model_Deduction get80CDeductionType(){
        SQLiteDatabase db=getReadableDatabase();
        int selectedAssesmetYearId=PreferenceMan.getInstance().getSelectedAssesmentYearID();
        String deductionCalculationQuery="select * from DeductionMaster where DeductionType = '80C' AND YearId="+ (selectedAssesmetYearId==0 ? getLatestInsertedID() : selectedAssesmetYearId);

        Model_Deduction model_deduction=new Model_Deduction();
        Cursor cursor=db.rawQuery(deductionCalculationQuery,null);

        if(cursor.moveToFirst()){
            model_deduction.setDeductionType(cursor.getString(cursor.getColumnIndex("DeductionType")));
            model_deduction.setMaxValue(cursor.getLong(cursor.getColumnIndex("MaxValue")));
            model_deduction.setDeductionDescription(cursor.getString(cursor.getColumnIndex("deducaionDescription")));
            model_deduction.setPercentage(cursor.getInt(cursor.getColumnIndex("Percentage")));

        }
        cursor.close();
        db.close();
        return model_deduction;
    }

    /**
     * Gives the same highest-YearID-first list of visible financial years as spAssessmentYearType;
     * the IsShow conditions appear in the other order, which does not change the rows.
     */
    public List<String> spAssessmentYearTypeForReturn() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from AssessmentYear where IsShow = 1 or IsShow = 'true' ORDER BY YearID DESC", null);

        List<String> financialYears=new ArrayList<String>();

        if(c.moveToFirst()){
            do {
                financialYears.add(c.getString(c.getColumnIndex("FinancialYear")).toString()+"");
            } while (c.moveToNext());
        }
        db.close();
        return financialYears;

    }

    /**
     * Sorts by the FinancialYear text rather than by YearID, so the order is lexicographic. Each
     * entry is also prefixed with "F.Y. ", which makes these strings differ from the unprefixed
     * year lists above.
     */
    public List<String> spAssessmentYearAll() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from AssessmentYear where IsShow='true' or IsShow=1 ORDER BY FinancialYear DESC", null);
        List<String> financialYears = new ArrayList<String>();

        if (c.moveToFirst()) {
            do {
                financialYears.add("F.Y. "+ c.getString(c.getColumnIndex("FinancialYear")).toString()+"");
            } while (c.moveToNext());
        }
        db.close();
        return financialYears;
    }

    /**
     * Returns PersonType names ordered by PersonTypeID. This matches the order of
     * spPersonTypeForQuickCalc, so a spinner index maps to the model at the same position.
     */
    public List<String> spPersonType() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from PersonType order by PersonTypeID", null);
        List<String> personTypes=new ArrayList<String>();

        if(c.moveToFirst()){
            do {
                personTypes.add(c.getString(c.getColumnIndex("PersonType")).toString()+"");
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return personTypes;
    }

    /**
     * Pairs each PersonType name with its PersonTypeID, which is the ID the TaxSlab queries filter
     * on.
     */
    public ArrayList<PersonTypeModel> spPersonTypeForQuickCalc() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from PersonType order by PersonTypeID", null);
        ArrayList<PersonTypeModel> arrayList = new ArrayList<PersonTypeModel>();

        if (c.moveToFirst()) {
            do {
                PersonTypeModel personTypeModel=new PersonTypeModel();
                personTypeModel.setPersonTypeID(c.getInt(c.getColumnIndex("PersonTypeID")));
                personTypeModel.setPersonType(c.getString(c.getColumnIndex("PersonType")));
                arrayList.add(personTypeModel);
            } while (c.moveToNext());
        }
        db.close();
        return arrayList;
    }

    /**
     * Selects only PersonName from the Person table, sorted alphabetically.
     */
    public List<String> spPerson() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select PersonName from Person order by PersonName", null);
        List<String> personNames=new ArrayList<String>();

        if(c.moveToFirst()){
            do {
                personNames.add(c.getString(c.getColumnIndex("PersonName")).toString()+"");
            } while (c.moveToNext());
        }
        db.close();
        return personNames;
    }

    /**
     * Returns every StateName in alphabetical order.
     */
    public List<String> spState() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from State order by StateName", null);
        List<String> states=new ArrayList<String>();

        if(c.moveToFirst()){
            do {
                states.add(c.getString(c.getColumnIndex("StateName")).toString());
            } while (c.moveToNext());
        }
        db.close();
        return states;
    }

    /**
     * Returns the highest YearID among visible years, taken from the first row of a descending
     * sort; it expects at least one visible year to exist. Only the cursor is closed, so the
     * helper's database stays open for callers that invoke this while building their own query.
     */
    public int getLatestInsertedID(){
        int assesmentID;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select * from AssessmentYear where IsShow = 1 or IsShow = 'true' ORDER BY YearID DESC", null);
        c.moveToFirst();
        assesmentID = c.getInt(c.getColumnIndex("YearID"));
        c.close();
        return assesmentID;
    }

    /**
     * Loads the full row of the chosen visible year into an AssesmentYearModel, or the row of the
     * newest visible year when the stored preference is 0. Only the first matching row is read, so
     * the chosen ID must name a visible year.
     */
    public AssesmentYearModel getSelectedAssesmentYear(){
        SQLiteDatabase db = getReadableDatabase();



        // PreferenceMan is read twice here: once for the zero test and once for the value itself.
        Cursor c = db.rawQuery("select * from AssessmentYear where (IsShow = 1 or IsShow = 'true') AND YearID = "+(PreferenceMan.getInstance().getSelectedAssesmentYearID()==0 ? getLatestInsertedID() : PreferenceMan.getInstance().getSelectedAssesmentYearID()) +" ORDER BY YearID DESC", null);
        c.moveToFirst();
        AssesmentYearModel assesmentYearModel = new AssesmentYearModel();
        assesmentYearModel.setYearID(c.getInt(c.getColumnIndex("YearID")));
        assesmentYearModel.setAssessmentYear(c.getString(c.getColumnIndex("AssessmentYear")));
        assesmentYearModel.setCostInflationIndex(c.getInt(c.getColumnIndex("CostInflationIndex")));
        assesmentYearModel.setFinancialYear(c.getString(c.getColumnIndex("FinancialYear")));
        assesmentYearModel.setHouseIncomeExemption(c.getInt(c.getColumnIndex("HouseIncomeExemption")));
        assesmentYearModel.setRebate87A(c.getInt(c.getColumnIndex("Rebate87A")));
        assesmentYearModel.setRebateLimit(c.getInt(c.getColumnIndex("RebateLimit")));
        assesmentYearModel.setStandardDeduction(c.getInt(c.getColumnIndex("StandardDeduction")));
        db.close();
        c.close();
        return assesmentYearModel;
    }
}
