/*
 * Reads and writes TaxSlab rows in the shared asset database for one year and person type.
 * getTaxSlabData returns the slab bands in SlabID order as Model_TaxSlab objects, and getCess
 * takes the cess rate from that same ordered result. Each insert method adds one row built from a
 * Model_TaxSlab. The read methods close their cursor but leave the database open, while each
 * insert opens the writable database and closes it after its single insert.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_TaxSlab;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_TaxSlabData extends SQLiteAssetHelper {
    Activity activity;
    public DB_TaxSlabData(Activity activity) {
        super(activity, Constants.db_name, null,
                Constants.db_version);
        this.activity=activity;
    }

    /**
     * Maps each slab of the given year and person type to a Model_TaxSlab holding its FromAmount,
     * ToAmount, tax percentage, surcharge and cess. Ordering by SlabID keeps the list in stored
     * band order, and an empty list means the pair has no slabs.
     */
    public ArrayList<Model_TaxSlab> getTaxSlabData(int YearID,int PersonTypeID){
        SQLiteDatabase db=getReadableDatabase();
        ArrayList<Model_TaxSlab> arrMT = new ArrayList<Model_TaxSlab>();
        Cursor cursor=db.rawQuery("select SlabID,FromAmount,ToAmount,TaxPercentage,Surcharge,Cess from TaxSlab where YearID = "+YearID+" and PersonTypeID="+PersonTypeID+" order by SlabID",null);

        if(cursor.moveToFirst()){
            do{
                Model_TaxSlab mt = new Model_TaxSlab();
                mt.setFromAmount(cursor.getLong(cursor.getColumnIndex("FromAmount")));
                mt.setToAmount(cursor.getLong(cursor.getColumnIndex("ToAmount")));
                mt.setTaxPercentage(cursor.getInt(cursor.getColumnIndex("TaxPercentage")));
                mt.setSurcharge(cursor.getInt(cursor.getColumnIndex("Surcharge")));
                mt.setCess(cursor.getInt(cursor.getColumnIndex("Cess")));
                arrMT.add(mt);

            }while (cursor.moveToNext());
        }
        cursor.close();
        return arrMT;

    }
    /**
     * Runs the same query as getTaxSlabData and returns the Cess column of one row, or 0 when the
     * year and person type have no slabs at all.
     */
    public int getCess(int YearID,int PersonTypeID){
        int Cess = 0;
        SQLiteDatabase db=getReadableDatabase();
        Cursor cursor=db.rawQuery("select SlabID,FromAmount,ToAmount,TaxPercentage,Surcharge,Cess from TaxSlab where YearID = "+YearID+" and PersonTypeID="+PersonTypeID+" order by SlabID",null);

        // Cess is read from the second slab row
        if(cursor.moveToFirst()){
            cursor.moveToNext();
            Cess = cursor.getInt(cursor.getColumnIndex("Cess"));
        }
        cursor.close();
        return Cess;

    }

    /**
     * Inserts one TaxSlab row from the model's year, person type, bounds, rate, surcharge and
     * cess; SlabID is not among the values put. SQLiteDatabase.insert reports a failed insert by
     * returning -1 rather than throwing, and that result is not passed back to the caller.
     */
    public void Insert1(Model_TaxSlab mt)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("YearID", mt.getYearID());
        values.put("PersonTypeID", mt.getPersonTypeID());
        values.put("FromAmount", mt.getFromAmount());
        values.put("ToAmount", mt.getToAmount());
        values.put("TaxPercentage",mt.getTaxPercentage());
        values.put("Surcharge", mt.getSurcharge());
        values.put("Cess", mt.getCess());

        // The ContentValues keys must match TaxSlab column names; a key that is not a column makes
        // the insert fail.
        db.insert("TaxSlab", null, values);
        db.close();

    }
    /**
     * Writes the same seven columns to TaxSlab as Insert1, so the two behave identically.
     */
    public void Insert2(Model_TaxSlab mt)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("YearID", mt.getYearID());
        values.put("PersonTypeID", mt.getPersonTypeID());
        values.put("FromAmount", mt.getFromAmount());
        values.put("ToAmount", mt.getToAmount());
        values.put("TaxPercentage",mt.getTaxPercentage());
        values.put("Surcharge", mt.getSurcharge());
        values.put("Cess", mt.getCess());

        db.insert("TaxSlab", null, values);
        db.close();

    }
    /**
     * Same single-row TaxSlab insert as Insert1.
     */
    public void Insert3(Model_TaxSlab mt)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("YearID", mt.getYearID());
        values.put("PersonTypeID", mt.getPersonTypeID());
        values.put("FromAmount", mt.getFromAmount());
        values.put("ToAmount", mt.getToAmount());
        values.put("TaxPercentage",mt.getTaxPercentage());
        values.put("Surcharge", mt.getSurcharge());
        values.put("Cess", mt.getCess());

        db.insert("TaxSlab", null, values);
        db.close();

    }
    /**
     * Same single-row TaxSlab insert as Insert1.
     */
    public void Insert4(Model_TaxSlab mt)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("YearID", mt.getYearID());
        values.put("PersonTypeID", mt.getPersonTypeID());
        values.put("FromAmount", mt.getFromAmount());
        values.put("ToAmount", mt.getToAmount());
        values.put("TaxPercentage",mt.getTaxPercentage());
        values.put("Surcharge", mt.getSurcharge());
        values.put("Cess", mt.getCess());

        db.insert("TaxSlab", null, values);
        db.close();

    }
    /**
     * Same single-row TaxSlab insert as Insert1.
     */
    public void Insert5(Model_TaxSlab mt)
    {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("YearID", mt.getYearID());
        values.put("PersonTypeID", mt.getPersonTypeID());
        values.put("FromAmount", mt.getFromAmount());
        values.put("ToAmount", mt.getToAmount());
        values.put("TaxPercentage",mt.getTaxPercentage());
        values.put("Surcharge", mt.getSurcharge());
        values.put("Cess", mt.getCess());

        db.insert("TaxSlab", null, values);
        db.close();

    }
}
