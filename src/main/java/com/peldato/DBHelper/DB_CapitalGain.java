/*
 * Keeps the CapitalGainTaxRate table, whose rows each give, for one YearID and asset class, a
 * long-term holding period, short- and long-term rates and two flag texts, in the database shared
 * through SQLiteAssetHelper. Rows are added, changed and removed by CapitalGainID. verify reports
 * whether a row with the same seven values already exists. getHeader flattens one year's rows into
 * "id=AssetClass" strings. getTaxSlabHeaderData instead reads the financial-year labels from the
 * AssessmentYear table. Single-row reads return a blank model when nothing matches.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_CapitalGain;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DB_CapitalGain extends SQLiteAssetHelper {

    Activity activity;

    public DB_CapitalGain(Activity activity) {
        super(activity, Constants.db_name, null, Constants.db_version);
        this.activity = activity;
    }

    /**
     * CapitalGainID is not written, and neither is Description, which SelectRecord still reads.
     */
    public void Insert(Model_CapitalGain capitalgaintaxrate) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("YearID", capitalgaintaxrate.getYearid());
        values.put("AssetClass", capitalgaintaxrate.getAssetclass());
        values.put("LTCGHoldingPeriod", capitalgaintaxrate.getLtcgholding());
        values.put("STCGRate", capitalgaintaxrate.getStcgrate());
        values.put("LTCGRate", capitalgaintaxrate.getLtcgrate());
        values.put("ISLTCGWithCostInflationIndex", capitalgaintaxrate.getIsltcgwithcii());
        values.put("ISSTCGAsPerTaaxRate", capitalgaintaxrate.getIsstcgaspertaxrate());

        db.insert("CapitalGainTaxRate", null, values);
        db.close();
    }

    /**
     * Fills every column including Description. An unmatched id returns a model whose fields are
     * all defaults.
     */
    public Model_CapitalGain SelectRecord(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Model_CapitalGain capitalgaintaxrate = new Model_CapitalGain();
        Cursor cursor = db.rawQuery("select * from CapitalGainTaxRate where CapitalGainID=" + id, null);
        if (cursor.moveToFirst()) {
            capitalgaintaxrate.setCapitalgainid(cursor.getInt(cursor.getColumnIndex("CapitalGainID")));
            capitalgaintaxrate.setYearid(cursor.getInt(cursor.getColumnIndex("YearID")));
            capitalgaintaxrate.setAssetclass(cursor.getString(cursor.getColumnIndex("AssetClass")));
            capitalgaintaxrate.setLtcgholding(cursor.getInt(cursor.getColumnIndex("LTCGHoldingPeriod")));
            // Both rates are read with getLong, so the model receives whole numbers.
            capitalgaintaxrate.setStcgrate(cursor.getLong(cursor.getColumnIndex("STCGRate")));
            capitalgaintaxrate.setLtcgrate(cursor.getLong(cursor.getColumnIndex("LTCGRate")));
            capitalgaintaxrate.setIsltcgwithcii(cursor.getString(cursor.getColumnIndex("ISLTCGWithCostInflationIndex")));
            capitalgaintaxrate.setIsstcgaspertaxrate(cursor.getString(cursor.getColumnIndex("ISSTCGAsPerTaaxRate")));
            capitalgaintaxrate.setDescription(cursor.getString(cursor.getColumnIndex("Description")));
        }
        cursor.close();
        return capitalgaintaxrate;
    }

    /**
     * Returns every row of every year, newest YearID first. Unlike SelectRecord, Description is
     * not copied into these models.
     */
    public ArrayList<Model_CapitalGain> getCapitalGain() {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Model_CapitalGain> ArrLstCapitalGain = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from CapitalGainTaxRate order by YearID desc", null);
        if (cursor.moveToFirst()) {
            do {
                Model_CapitalGain capitalgaintaxrate = new Model_CapitalGain();
                capitalgaintaxrate.setCapitalgainid(cursor.getInt(cursor.getColumnIndex("CapitalGainID")));
                capitalgaintaxrate.setYearid(cursor.getInt(cursor.getColumnIndex("YearID")));
                capitalgaintaxrate.setAssetclass(cursor.getString(cursor.getColumnIndex("AssetClass")));
                capitalgaintaxrate.setLtcgholding(cursor.getInt(cursor.getColumnIndex("LTCGHoldingPeriod")));
                capitalgaintaxrate.setStcgrate(cursor.getLong(cursor.getColumnIndex("STCGRate")));
                capitalgaintaxrate.setLtcgrate(cursor.getLong(cursor.getColumnIndex("LTCGRate")));
                capitalgaintaxrate.setIsltcgwithcii(cursor.getString(cursor.getColumnIndex("ISLTCGWithCostInflationIndex")));
                capitalgaintaxrate.setIsstcgaspertaxrate(cursor.getString(cursor.getColumnIndex("ISSTCGAsPerTaaxRate")));
                ArrLstCapitalGain.add(capitalgaintaxrate);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return ArrLstCapitalGain;
    }

    /**
     * Returns true when at least one row matches all seven values that Insert writes. YearID,
     * holding period and both rates go into the SQL text as numbers, while the three text fields
     * are bound to the placeholders. CapitalGainID and Description play no part in the match.
     */
    public boolean verify(Model_CapitalGain capitalgaintaxrate) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The argument order must follow the placeholder order below.
        String strAssetClass = String.valueOf(capitalgaintaxrate.getAssetclass());
        // String.valueOf turns each flag into text so it can be bound to a placeholder.
        String strISLTCGWithCostInflationIndex = String.valueOf(capitalgaintaxrate.getIsltcgwithcii());
        String strISSTCGAsPerTaaxRate = String.valueOf(capitalgaintaxrate.getIsstcgaspertaxrate());
        String strQuery = "Select * from CapitalGainTaxRate where " +
                "YearID=" + capitalgaintaxrate.getYearid() +
                " and AssetClass=?" +
                " and LTCGHoldingPeriod=" + capitalgaintaxrate.getLtcgholding() +
                " and STCGRate=" + capitalgaintaxrate.getStcgrate() +
                " and LTCGRate=" + capitalgaintaxrate.getLtcgrate() +
                " and ISLTCGWithCostInflationIndex=?" +
                " and ISSTCGAsPerTaaxRate=?";
        Cursor cursor = db.rawQuery(strQuery,
                new String[]{strAssetClass, strISLTCGWithCostInflationIndex, strISSTCGAsPerTaaxRate});
        boolean isexists = false;
        if (cursor.getCount() > 0) {
            isexists = true;
        }
        cursor.close();
        return isexists;
    }

    /**
     * Overwrites the seven columns that Insert writes on the row with this CapitalGainID.
     * Description is left as stored, and an unknown id changes nothing.
     */
    public void Update(Model_CapitalGain capitalgaintaxrate, int id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("YearID", capitalgaintaxrate.getYearid());
        values.put("AssetClass", capitalgaintaxrate.getAssetclass());
        values.put("LTCGHoldingPeriod", capitalgaintaxrate.getLtcgholding());
        values.put("STCGRate", capitalgaintaxrate.getStcgrate());
        values.put("LTCGRate", capitalgaintaxrate.getLtcgrate());
        values.put("ISLTCGWithCostInflationIndex", capitalgaintaxrate.getIsltcgwithcii());
        values.put("ISSTCGAsPerTaaxRate", capitalgaintaxrate.getIsstcgaspertaxrate());
        db.update("CapitalGainTaxRate", values, "CapitalGainID=" + id, null);
        db.close();
    }

    /**
     * Removes the row with this CapitalGainID. An unknown id deletes nothing.
     */
    public void Delete(int id) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("CapitalGainTaxRate", "CapitalGainID=" + id, null);
        db.close();
    }

    /**
     * Each entry joins the row's id and asset class with "=". For example, CapitalGainID 3 with
     * AssetClass "Equity" becomes "3=Equity". Entries follow CapitalGainID order, and a year with
     * no rows gives an empty list.
     */
    public List<String> getHeader(int YearID) {

        SQLiteDatabase db = this.getReadableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("select AssetClass,CapitalGainID from CapitalGainTaxRate Where YearID =" + YearID + " order by CapitalGainID", null);
        if (cursor.moveToFirst()) {
            do {
                String strGain = "";
                strGain = cursor.getString(cursor.getColumnIndex("AssetClass"));
                list.add(cursor.getString(cursor.getColumnIndex("CapitalGainID")) + "=" + strGain);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * This reads the AssessmentYear table, not CapitalGainTaxRate. It matches only the text 'true'
     * in IsShow, not the integer 1, and lists years newest YearID first.
     */
    public List<String> getTaxSlabHeaderData() {

        SQLiteDatabase db = this.getReadableDatabase();
        List<String> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("Select FinancialYear from AssessmentYear where IsShow='true' order by YearID desc", null);
        if (cursor.moveToFirst()) {
            do {
                String strFY = cursor.getString(cursor.getColumnIndex("FinancialYear"));
                list.add(strFY);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }
}
