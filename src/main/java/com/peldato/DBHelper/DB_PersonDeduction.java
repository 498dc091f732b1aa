/*
 * Reads and writes a tax return's deduction rows in the ReturnDeduction table of the SQLite
 * database that SQLiteAssetHelper opens from the app's assets. InsertCalculation adds one row per
 * Model_Deduction for a return. Update rewrites existing rows, matching each one by the model's
 * ReturnDeductionID. getCalList joins the rows with DeductionMaster to add each deduction's type
 * name, cap and percentage. getData tells whether any row exists for a return.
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

public class DB_PersonDeduction extends SQLiteAssetHelper {
    Activity activity;

    /**
     * Opens the database under Constants.db_name and Constants.db_version, the same name and
     * version DB_PersonType passes, so both helpers work on one database.
     */
    public DB_PersonDeduction(Activity activity) {
        super(activity, Constants.db_name, null, Constants.db_version);
        this.activity = activity;
    }

    /**
     * Inserts one row per list element, all tagged with returnID, and an empty list inserts
     * nothing. No ReturnDeductionID is put here, so any value that column gets comes from the
     * table definition.
     */
    public void InsertCalculation(int returnID, ArrayList<Model_Deduction> modelDeductionArrayList) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues value;

        for (int i=0; i<modelDeductionArrayList.size(); i++){

            // A fresh ContentValues per row keeps each insert limited to this element's four
            // values.
            value = new ContentValues();
            value.put("ReturnID", returnID);
            value.put("DeductionTypeID", modelDeductionArrayList.get(i).getDeductionTypeID());
            value.put("DeductionAmount", modelDeductionArrayList.get(i).getDeductionAmount());
            value.put("DeductionSystemCalculated", modelDeductionArrayList.get(i).getSystemCalculated());
            sqLiteDatabase.insert("ReturnDeduction", null, value);
        }
    }

    public void Update(int returnID, ArrayList<Model_Deduction> modelDeductionArrayList) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues value;
        // One ContentValues is reused for every row, but each pass puts the same four keys, so the
        // previous row's values are overwritten rather than carried over.
        value = new ContentValues();

        for (int i = 0; i<modelDeductionArrayList.size(); i++){
            value.put("ReturnID", returnID);
            value.put("DeductionTypeID", modelDeductionArrayList.get(i).getDeductionTypeID());
            value.put("DeductionAmount", modelDeductionArrayList.get(i).getDeductionAmount());
            value.put("DeductionSystemCalculated", modelDeductionArrayList.get(i).getSystemCalculated());
            // Each model is matched by its own ReturnDeductionID, so the list must carry IDs read
            // back from the table, as getCalList supplies. For example, a model with
            // ReturnDeductionID 12 changes only the row where ReturnDeductionID=12, and that row's
            // ReturnID is set to the given returnID.
            sqLiteDatabase.update("ReturnDeduction", value, "ReturnDeductionID=" + modelDeductionArrayList.get(i).getReturnDeductionID(), null);
        }
        sqLiteDatabase.close();
    }

    public ArrayList<Model_Deduction> getCalList(int returnID) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        ArrayList<Model_Deduction> arrayList = new ArrayList<>();
        // Both tables have a DeductionTypeID column, but the join condition makes them equal, so
        // whichever one getColumnIndex picks gives the same value.
        String selectquery = "Select * from DeductionMaster DM, "
                + "ReturnDeduction RD Where "
                + "DM.DeductionTypeID = RD.DeductionTypeID and "
                + "RD.ReturnID=" + returnID;

        Cursor cursor = sqLiteDatabase.rawQuery(selectquery, null);
        // When nothing matches, moveToFirst returns false and the caller gets an empty list, not
        // null.
        if (cursor.moveToFirst()) {
            do {
                Model_Deduction model_deduction = new Model_Deduction();

                model_deduction.setReturnDeductionID(cursor.getInt(cursor.getColumnIndex("ReturnDeductionID")));
                model_deduction.setReturnID(cursor.getInt(cursor.getColumnIndex("ReturnID")));
                model_deduction.setDeductionTypeID(cursor.getInt(cursor.getColumnIndex("DeductionTypeID")));
                model_deduction.setDeductionAmount(cursor.getLong(cursor.getColumnIndex("DeductionAmount")));
                model_deduction.setSystemCalculated(cursor.getLong(cursor.getColumnIndex("DeductionSystemCalculated")));
                model_deduction.setDeductionType(cursor.getString(cursor.getColumnIndex("DeductionType")));
                model_deduction.setMaxValue(cursor.getLong(cursor.getColumnIndex("MaxValue")));
                model_deduction.setPercentage(cursor.getInt(cursor.getColumnIndex("Percentage")));
                arrayList.add(model_deduction);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Works as an existence check: getData(7) returns 7 when at least one ReturnDeduction row has
     * ReturnID 7, and returns 0 when none does, so a ReturnID of 0 looks the same as no rows.
     */
    public int getData(int returnID) {
        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        int data = 0;
        String q = "Select * from ReturnDeduction where ReturnID = " + returnID;
        Cursor cursor = sqLiteDatabase.rawQuery(q + "", null);
        if (cursor.moveToFirst()) {
            data = cursor.getInt(cursor.getColumnIndex("ReturnID"));
        }
        cursor.close();
        sqLiteDatabase.close();
        return data;
    }
}
