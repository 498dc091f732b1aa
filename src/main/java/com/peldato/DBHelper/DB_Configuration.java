/*
 * Reads per-year limits used in tax calculations from the shared database. The standard deduction
 * and house income exemption come from the AssessmentYear row for a YearID. The 80C and 80D
 * maximum deductions come from DeductionMaster, found through the AssessmentYear row whose
 * FinancialYear matches. Every lookup returns the first matching value as text, or an empty string
 * when nothing matches.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DB_Configuration extends SQLiteAssetHelper {

    Activity activity;

    public DB_Configuration(Activity activity) {
        super(activity, Constants.db_name, null, Constants.db_version);
        this.activity = activity;
    }

    /**
     * Commas are stripped before the id is bound, so a formatted value like "1,023" is looked up
     * as "1023".
     */
    public String getStdDeduction(String YearID) {
        YearID = YearID.replace(",", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String strStandardDeduction = "";
        Cursor cursor = db.rawQuery("Select StandardDeduction from AssessmentYear where YearID=?", new String[]{YearID});
        if (cursor.moveToFirst()) {
            strStandardDeduction = cursor.getString(cursor.getColumnIndex("StandardDeduction"));
        }

        cursor.close();
        db.close();
        return strStandardDeduction;
    }

    /**
     * Reads the same HouseIncomeExemption column as getHomeLoanInterestAllowedforReturn, but takes
     * the YearID as text and strips commas first.
     */
    public String getHomeLoanInterestforQuiclCalc(String YearID) {
        YearID = YearID.replace(",", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String strIncomeExemption = "";
        Cursor cursor = db.rawQuery("Select HouseIncomeExemption from AssessmentYear where YearID=?", new String[]{YearID});
        if (cursor.moveToFirst()) {
            strIncomeExemption = cursor.getString(cursor.getColumnIndex("HouseIncomeExemption"));
        }

        cursor.close();
        db.close();
        return strIncomeExemption;

    }

    /**
     * Takes the YearID as an int and places it straight into the SQL. An empty string means no row
     * for that year.
     */
    public String getHomeLoanInterestAllowedforReturn(int YearID) {
        SQLiteDatabase db = this.getReadableDatabase();
        String strIncomeExemption = "";
        Cursor cursor = db.rawQuery("Select HouseIncomeExemption from AssessmentYear where YearID=" + YearID, null);
        if (cursor.moveToFirst()) {
            strIncomeExemption = cursor.getString(cursor.getColumnIndex("HouseIncomeExemption"));
        }

        cursor.close();
        db.close();
        return strIncomeExemption;
    }

    /**
     * The join finds the year by its FinancialYear label, after commas are removed. Only the first
     * row with type '80C' is read.
     */
    public String get80CMaxDedudction(String strFY) {
        strFY = strFY.replace(",", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String strMaxDedudction = "";
        String strQuery = "Select dm.Maxvalue from DeductionMaster dm inner join AssessmentYear ass on" +
                " ass.YearID=dm.YearID where ass.FinancialYear=? and dm.DeductionType='80C'";
        // Writes the query text to the debug log before it runs.
        Log.d("strQuery:::", strQuery);
        Cursor cursor = db.rawQuery(strQuery, new String[]{strFY});
        if (cursor.moveToFirst()) {
            strMaxDedudction = cursor.getString(cursor.getColumnIndex("MaxValue"));
        }

        cursor.close();
        db.close();

        return strMaxDedudction;

    }

    /**
     * Same join as the 80C lookup, filtered on type '80D'.
     */
    public String get80DMaxDedudction(String strFY) {
        strFY = strFY.replace(",", "");
        SQLiteDatabase db = this.getReadableDatabase();
        String strMaxDedudction = "";
        String strQuery = "Select dm.Maxvalue from DeductionMaster dm inner join AssessmentYear ass on" +
                " ass.YearID=dm.YearID where ass.FinancialYear=? and dm.DeductionType='80D'";
        Cursor cursor = db.rawQuery(strQuery, new String[]{strFY});
        if (cursor.moveToFirst()) {
            strMaxDedudction = cursor.getString(cursor.getColumnIndex("MaxValue"));
        }

        cursor.close();
        db.close();

        return strMaxDedudction;
    }
}
