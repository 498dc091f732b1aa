/*
 * Reads and writes the AssessmentYear table, which holds one row per tax year keyed by YearID, in
 * the database that SQLiteAssetHelper opens under Constants.db_name and Constants.db_version.
 * Lookups either turn a year's text into its YearID or read values such as the cost inflation
 * index and rebate for a given YearID. A YearID from getYearID or getFinancialYearID can therefore
 * be passed on to getCurrentCII, selectAssementYear or getRebate. Single-value lookups return 0 or
 * a blank model when no row matches, so callers cannot tell a missing year from a stored zero.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_AssessmentYear;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class DB_AssessmentYear extends SQLiteAssetHelper {

    Activity activity;

    public DB_AssessmentYear(Activity activity) {
        super(activity, Constants.db_name, null, Constants.db_version);
        this.activity = activity;
    }

    /**
     * The two dates are stored as their String.valueOf text. selectRecord reads them back with
     * Date.valueOf, so the stored text must stay in the yyyy-mm-dd form that Date.valueOf accepts.
     */
    public void Insert(Model_AssessmentYear assessmentyear) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("AssessmentYear", assessmentyear.getAssessmentYear());
        values.put("FinancialYear", assessmentyear.getFinancialYear());
        values.put("FromDate", String.valueOf(assessmentyear.getFromDate()));
        values.put("ToDate", String.valueOf(assessmentyear.getToDate()));

        db.insert("AssessmentYear", null, values);
        db.close();
    }

    /**
     * The subquery picks the row with the largest YearID, so the result is the newest year
     * regardless of insert order. Only the two year texts and the two dates are filled, not
     * YearID. An empty table leaves the model as freshly constructed.
     */
    public Model_AssessmentYear selectRecord() {
        SQLiteDatabase db = this.getReadableDatabase();
        Model_AssessmentYear assessmentyear = new Model_AssessmentYear();
        Cursor cursor = db.rawQuery("select * from AssessmentYear where YearID=(select max(YearID) from AssessmentYear)", null);
        if (cursor.moveToFirst()) {
            assessmentyear.setAssessmentYear(cursor.getString(cursor.getColumnIndex("AssessmentYear")));
            assessmentyear.setFinancialYear(cursor.getString(cursor.getColumnIndex("FinancialYear")));
            assessmentyear.setFromDate(Date.valueOf(cursor.getString(cursor.getColumnIndex("FromDate"))));
            assessmentyear.setToDate(Date.valueOf(cursor.getString(cursor.getColumnIndex("ToDate"))));
        }
        cursor.close();
        return assessmentyear;
    }

    public ArrayList<Model_AssessmentYear> getYearList() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Model_AssessmentYear> YearList = new ArrayList<>();
        // IsShow is matched both as the text 'true' and as the integer 1, so rows flagged in
        // either form are listed. Rows come newest YearID first.
        Cursor cursor = db.rawQuery("select * from AssessmentYear where IsShow = 'true' or IsShow = 1 " +
                "ORDER BY YearID DESC", null);
        if (cursor.moveToFirst()) {
            do {
                Model_AssessmentYear assessmentyear = new Model_AssessmentYear();

                assessmentyear.setYearID(cursor.getInt(cursor.getColumnIndex("YearID")));
                assessmentyear.setAssessmentYear(cursor.getString(cursor.getColumnIndex("AssessmentYear")));
                assessmentyear.setFinancialYear(cursor.getString(cursor.getColumnIndex("FinancialYear")));
                assessmentyear.setCII(cursor.getInt(cursor.getColumnIndex("CostInflationIndex")));
                // Rebate87A is read as text here, while getRebate reads the same column as a
                // number.
                assessmentyear.setRebate(cursor.getString(cursor.getColumnIndex("Rebate87A")));
                YearList.add(assessmentyear);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return YearList;
    }

    public List<String> getListofFinancialYear() {
        SQLiteDatabase db = this.getReadableDatabase();
        // The sort is on the FinancialYear text, not on YearID, so order follows character
        // comparison. For example, "2019-20" sorts before "2018-19" because '9' > '8' at the
        // fourth character.
        Cursor cursor = db.rawQuery("select FinancialYear from AssessmentYear where IsShow='true' or IsShow=1 ORDER BY FinancialYear DESC", null);
        List<String> lstFYList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                String FY = cursor.getString(cursor.getColumnIndex("FinancialYear"));
                lstFYList.add(FY);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return lstFYList;
    }

    /**
     * Returns the YearID of the first row whose AssessmentYear text equals AY exactly, or 0 when
     * none matches.
     */
    public int getYearID(String AY) {
        SQLiteDatabase db = this.getReadableDatabase();
        int YearID = 0;
        Cursor cursor = db.rawQuery("Select YearID from AssessmentYear where AssessmentYear=?",
                new String[]{String.valueOf(AY)});
        if (cursor.moveToFirst()) {
            YearID = cursor.getInt(cursor.getColumnIndex("YearID"));
        }
        cursor.close();
        db.close();
        return YearID;
    }

    /**
     * Returns 0 both when the year has no row and when its stored index is 0.
     */
    public int getCurrentCII(int YearID) {
        SQLiteDatabase db = this.getReadableDatabase();
        int CII = 0;
        Cursor cursor = db.rawQuery("select CostInflationIndex from AssessmentYear where YearID=" + YearID, null);
        if (cursor.moveToFirst()) {
            CII = cursor.getInt(cursor.getColumnIndex("CostInflationIndex"));
        }
        cursor.close();
        db.close();
        return CII;
    }

    public int getFinancialYearID(String strFY) {
        SQLiteDatabase db = this.getReadableDatabase();
        int YearID = 0;
        Cursor cursor = db.rawQuery("Select YearID from AssessmentYear where FinancialYear=?",
                new String[]{String.valueOf(strFY)});
        if (cursor.moveToFirst()) {
            YearID = cursor.getInt(cursor.getColumnIndex("YearID"));
        }
        cursor.close();
        db.close();
        return YearID;
    }

    /**
     * Only YearID and CostInflationIndex are copied. The other fields of the returned model keep
     * their defaults, and an unmatched YearID yields a model with YearID left at its default.
     */
    public Model_AssessmentYear selectAssementYear(int YearID) {
        SQLiteDatabase db = this.getReadableDatabase();
        String strQuery = "select * from AssessmentYear where YearID=" + YearID;
        Model_AssessmentYear assessmentyear = new Model_AssessmentYear();
        Cursor cursor = db.rawQuery(strQuery, null);
        if (cursor.moveToFirst()) {
            assessmentyear.setYearID(cursor.getInt(cursor.getColumnIndex("YearID")));
            assessmentyear.setCII(cursor.getInt(cursor.getColumnIndex("CostInflationIndex")));
        }
        cursor.close();
        return assessmentyear;
    }

    /**
     * Year is bound as the YearID. Income is placed into the SQL text as a number, so it must be
     * plain numeric text. A row is found only when RebateLimit >= Income. For example, with
     * RebateLimit 500000, Income "450000" returns that year's Rebate87A, while "600000" finds no
     * row and returns 0.
     */
    public long getRebate(String Year, String Income) {
        SQLiteDatabase db = this.getReadableDatabase();
        long Rebate = 0;

        Cursor cursor = db.rawQuery("Select Rebate87A from AssessmentYear" +
                " where YearID=? and RebateLimit>=" + Income, new String[]{String.valueOf(Year)});
        if (cursor.moveToFirst()) {
            Rebate = cursor.getInt(cursor.getColumnIndex("Rebate87A"));
        }

        cursor.close();
        db.close();

        return Rebate;
    }

    /**
     * Removes the row with this YearID. An unknown id deletes nothing.
     */
    public void Delete(int YearID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("AssessmentYear", "YearID=" + YearID, null);
        db.close();

    }

}
