/*
 * Manages the DeductionMaster table, whose rows each give a deduction type, maximum value and
 * percentage for one year. An iseditable flag is set to 0 on insert and left unchanged by updates.
 * Rows are read and changed by DeductionTypeID and listed per year. getDedID instead checks the
 * ReturnDeduction table for rows that reference a given deduction id. Lookups that miss return 0,
 * null or a blank model depending on the method.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_Deduction;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_Deduction extends SQLiteAssetHelper {

    Activity activity;

    public DB_Deduction(Activity activity) {
        super(activity, Constants.db_name, null, Constants.db_version);
        this.activity = activity;
    }

    /**
     * MaxValue is stored as a Double and iseditable is always written as 0. The column is named
     * YearId here, while the queries use that same spelling or YearID.
     */
    public void Insert(Model_Deduction deduction) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("DeductionType", deduction.getDeductionType());
        values.put("MaxValue", Double.valueOf(deduction.getMaxValue()));
        values.put("Percentage", deduction.getPercentage());
        values.put("YearId", deduction.getYearID());
        values.put("iseditable", 0);
        db.insert("DeductionMaster", null, values);
        db.close();
    }

    /**
     * Copies id, type, maximum and percentage only, leaving YearID and the editable flag at
     * defaults. An unmatched id returns a blank model.
     */
    public Model_Deduction selectdeduction(int deductionTypeID) {
        SQLiteDatabase db = this.getReadableDatabase();
        String strQuery = "select * from DeductionMaster where DeductionTypeID=" + deductionTypeID;
        Model_Deduction deduction = new Model_Deduction();
        Cursor cursor = db.rawQuery(strQuery, null);
        if (cursor.moveToFirst()) {
            deduction.setDeductionTypeID(cursor.getInt(cursor.getColumnIndex("DeductionTypeID")));
            deduction.setDeductionType(cursor.getString(cursor.getColumnIndex("DeductionType")));
            deduction.setMaxValue(cursor.getLong(cursor.getColumnIndex("MaxValue")));
            deduction.setPercentage(cursor.getInt(cursor.getColumnIndex("Percentage")));
        }
        cursor.close();
        db.close();
        return deduction;
    }

    /**
     * YearID is placed into the SQL text, so it must be numeric text. Rows are sorted
     * alphabetically by DeductionType, and this is the only read that fills the editable flag.
     */
    public ArrayList<Model_Deduction> getDeductionList(String YearID) {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Model_Deduction> deductionlst = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from DeductionMaster where YearId=" + YearID + " order by DeductionType", null);
        if (cursor.moveToFirst()) {
            do {
                Model_Deduction deduction = new Model_Deduction();
                deduction.setDeductionTypeID(cursor.getInt(cursor.getColumnIndex("DeductionTypeID")));
                deduction.setDeductionType(cursor.getString(cursor.getColumnIndex("DeductionType")));
                deduction.setMaxValue(cursor.getLong(cursor.getColumnIndex("MaxValue")));
                deduction.setPercentage(cursor.getInt(cursor.getColumnIndex("Percentage")));
                deduction.setIsEditable(cursor.getInt(cursor.getColumnIndex("iseditable")));
                deductionlst.add(deduction);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return deductionlst;
    }

    /**
     * Returns intDedID itself when some ReturnDeduction row references it, and 0 otherwise. For
     * example, 5 gives 5 if referenced and 0 if not. A passed id of 0 gives 0 either way.
     */
    public int getDedID(int intDedID) {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select DeductionTypeID from ReturnDeduction where DeductionTypeID= "
                + intDedID + "", null);
        int DeductionTypeID = 0;
        if (cursor.moveToFirst()) {
            DeductionTypeID = cursor.getInt(cursor.getColumnIndex("DeductionTypeID"));
        }

        cursor.close();
        database.close();
        return DeductionTypeID;
    }

    /**
     * Returns the iseditable value as text, for example "0" for rows made by Insert, or null when
     * the id has no row.
     */
    public String getIsEditable(int intDedID) {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery("select iseditable from DeductionMaster where DeductionTypeID= " +
                intDedID + "", null);
        String strIsEditable = null;
        if (cursor.moveToFirst()) {
            strIsEditable = cursor.getString(cursor.getColumnIndex("iseditable"));
        }

        cursor.close();
        database.close();
        return strIsEditable;
    }

    /**
     * iseditable is not in the update, so a row keeps whatever flag it had. An unknown
     * DeductionTypeID changes nothing.
     */
    public void Update(Model_Deduction deduction, int DeductionTypeID) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("DeductionType", deduction.getDeductionType());
        values.put("MaxValue", Double.valueOf(deduction.getMaxValue()));
        values.put("Percentage", deduction.getPercentage());
        values.put("YearId", deduction.getYearID());
        db.update("DeductionMaster", values, "DeductionTypeID=" + DeductionTypeID, null);
        db.close();
    }

    /**
     * Removes the DeductionMaster row only. ReturnDeduction rows that reference this id are not
     * touched here.
     */
    public void Delete(int DeductionTypeID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("DeductionMaster", "DeductionTypeID=" + DeductionTypeID, null);
        db.close();

    }

}
