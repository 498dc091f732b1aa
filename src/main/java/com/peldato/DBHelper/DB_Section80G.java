/*
 * Reads and writes the Section80G deduction rows tied to a return, each holding amounts at the 100
 * and 50 levels and their total. Writes open a writable handle, run one statement and close it.
 * The readers copy the first matching row into a Model_Section80G, or return an empty model when
 * nothing matches.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_Section80G;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DB_Section80G extends SQLiteAssetHelper {
    Activity activity;

    public DB_Section80G(Activity a) {
        super(a, Constants.db_name, null, Constants.db_version);
        activity = a;
    }

    /**
     * Deletes by the row's own Ded80GID, not by ReturnID; no error is raised when no row matches.
     */
    public void Delete(int _80gid) {
        SQLiteDatabase database = getWritableDatabase();
        database.delete("Section80G", "Ded80GID=" + _80gid, null);
        database.close();
    }

    /**
     * The total is stored exactly as the model gives it; nothing here adds the two amounts, so the
     * caller must keep TotalDeduction consistent.
     */
    public void Insert(Model_Section80G object) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("DeductionAmount100", object.getDed100());
        contentValues.put("DeductionAmount50", object.getDed50());
        contentValues.put("TotalDeduction", object.getTotal());
        contentValues.put("ReturnID", object.getReturnID());
        database.insert("Section80G", null, contentValues);
        database.close();
    }

    /**
     * Updates every Section80G row with the given ReturnID, and also writes the model's ReturnID,
     * so a model holding a different ReturnID moves those rows to that return.
     */
    public void Update(Model_Section80G object, int ReturnID) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("DeductionAmount100", object.getDed100());
        contentValues.put("DeductionAmount50", object.getDed50());
        contentValues.put("TotalDeduction", object.getTotal());
        contentValues.put("ReturnID", object.getReturnID());
        database.update("Section80G", contentValues, "ReturnID="+ReturnID, null);
        database.close();
    }

    /**
     * Ded80GID is not read, so the result cannot be passed to Delete; if several rows share this
     * ReturnID, only the first is returned.
     */
    public Model_Section80G selectForReturn(int ReturnID) {
        SQLiteDatabase database = getReadableDatabase();
        String query = "select * from Section80G where ReturnID=" + ReturnID;
        Model_Section80G object = new Model_Section80G();
        Cursor rs = database.rawQuery(query, null);
        if (rs.moveToFirst()) {
            object.setTotal(rs.getLong(rs.getColumnIndex("TotalDeduction")));
            object.setDed50(rs.getLong(rs.getColumnIndex("DeductionAmount50")));
            object.setDed100(rs.getLong(rs.getColumnIndex("DeductionAmount100")));
            object.setReturnID(rs.getInt(rs.getColumnIndex("ReturnID")));
        }
        rs.close();
        return object;
    }

    /**
     * Both IDs must match the same row; otherwise an empty model comes back, as in
     * selectForReturn.
     */
    public Model_Section80G selectSection(int _80GID, int ReturnID) {
        SQLiteDatabase database = getReadableDatabase();
        String query = "select * from Section80G where ReturnID=" + ReturnID + " and Ded80GID=" + _80GID;
        Model_Section80G object = new Model_Section80G();
        Cursor rs = database.rawQuery(query, null);
        if (rs.moveToFirst()) {
            object.setTotal(rs.getLong(rs.getColumnIndex("TotalDeduction")));
            object.setDed50(rs.getLong(rs.getColumnIndex("DeductionAmount50")));
            object.setDed100(rs.getLong(rs.getColumnIndex("DeductionAmount100")));
            object.setReturnID(rs.getInt(rs.getColumnIndex("ReturnID")));
        }
        rs.close();
        return object;
    }
}
