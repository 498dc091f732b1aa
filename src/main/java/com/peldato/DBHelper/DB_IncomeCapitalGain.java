/*
 * Keeps the capital gain entries of a tax return in IncomeFromCapitalGain. Each entry holds short-
 * and long-term gain amounts and their taxes, plus a CapitalGainID pointing at a
 * CapitalGainTaxRate row, the key that DB_GetID.getCapitalGainID and getCaapitalGain resolve. Rows
 * are copied column by column to and from Model_IncomeCapitalGain, whose assyear field carries
 * LTCGPurchaseYear. getIncomeCapitalGain lists a return's entries and SelectRecord loads one by
 * its own id. Insert, Update and Delete change rows and close the database afterwards, while the
 * readers close only their cursor.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_IncomeCapitalGain;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_IncomeCapitalGain extends SQLiteAssetHelper
{
    Activity activity;

    public DB_IncomeCapitalGain(Activity activity)
    {
        super(activity,Constants.db_name,null,Constants.db_version);
        this.activity=activity;
    }

    public ArrayList<Model_IncomeCapitalGain> getIncomeCapitalGain(int returnID)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<Model_IncomeCapitalGain> list=new ArrayList<>();
        // returnID 12 selects all entries filed under return 12; an empty result gives an empty
        // list.
        String query="select * from IncomeFromCapitalGain where ReturnID="+returnID;
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            // Each row becomes one model holding all eight columns, including the row's own
            // IncomeFromCapitalGainID, which Update, Delete and SelectRecord take as their key.
            do{
                Model_IncomeCapitalGain model_capital=new Model_IncomeCapitalGain();
                model_capital.setIncomefromgainid(cursor.getInt(cursor.getColumnIndex("IncomeFromCapitalGainID")));
                model_capital.setCapitalgainid(cursor.getInt(cursor.getColumnIndex("CapitalGainID")));
                model_capital.setReturnid(cursor.getInt(cursor.getColumnIndex("ReturnID")));
                model_capital.setStcgamount(cursor.getLong(cursor.getColumnIndex("STCGAmount")));
                model_capital.setLtcgamount(cursor.getLong(cursor.getColumnIndex("LTCGAmount")));
                model_capital.setStcgtax(cursor.getLong(cursor.getColumnIndex("STCGTax")));
                model_capital.setLtcgtax(cursor.getLong(cursor.getColumnIndex("LTCGTax")));
                model_capital.setAssyear(cursor.getString(cursor.getColumnIndex("LTCGPurchaseYear")));
                list.add(model_capital);

            }
            while(cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    public void Insert(Model_IncomeCapitalGain model_IncomeCapitalGain)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        // IncomeFromCapitalGainID is not put, so the key comes from the table; the tax amounts are
        // stored as the model holds them and are not worked out here.
        values.put("CapitalGainID",model_IncomeCapitalGain.getCapitalgainid());
        values.put("ReturnID",model_IncomeCapitalGain.getReturnid());
        values.put("STCGAmount",model_IncomeCapitalGain.getStcgamount());
        values.put("LTCGAmount",model_IncomeCapitalGain.getLtcgamount());
        values.put("STCGTax",model_IncomeCapitalGain.getStcgtax());
        values.put("LTCGTax",model_IncomeCapitalGain.getLtcgtax());
        values.put("LTCGPurchaseYear",model_IncomeCapitalGain.getAssyear());
        // A failed insert shows only in insert's -1 return, which is not passed back to the
        // caller.
        db.insert("IncomeFromCapitalGain",null,values);
        db.close();

    }

    /**
     * incomeCapitalGainID is matched against IncomeFromCapitalGainID, so callers pass the
     * entry's own id. The model's ReturnID is written as an ordinary column.
     */
    public void Update(Model_IncomeCapitalGain model_IncomeCapitalGain,int incomeCapitalGainID)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        // All seven data columns are rewritten, so an entry can be moved to another return or rate
        // row through the model's ReturnID and CapitalGainID.
        values.put("CapitalGainID",model_IncomeCapitalGain.getCapitalgainid());
        values.put("ReturnID",model_IncomeCapitalGain.getReturnid());
        values.put("STCGAmount",model_IncomeCapitalGain.getStcgamount());
        values.put("LTCGAmount",model_IncomeCapitalGain.getLtcgamount());
        values.put("STCGTax",model_IncomeCapitalGain.getStcgtax());
        values.put("LTCGTax",model_IncomeCapitalGain.getLtcgtax());
        values.put("LTCGPurchaseYear",model_IncomeCapitalGain.getAssyear());
        // An id that matches no entry updates zero rows and raises nothing.
        db.update("IncomeFromCapitalGain",values,"IncomeFromCapitalGainID="+incomeCapitalGainID,null);
        db.close();

    }
    /**
     * As in Update, incomeCapitalGainID here is the IncomeFromCapitalGainID of the single entry to remove.
     * The return's other entries stay.
     */
    public void Delete(int incomeCapitalGainID)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // The id is concatenated into the where clause, e.g. id 5 gives IncomeFromCapitalGainID=5.
        db.delete("IncomeFromCapitalGain","IncomeFromCapitalGainID="+incomeCapitalGainID,null);
        db.close();
    }


    public Model_IncomeCapitalGain SelectRecord(int capitalID)
    {
        // Built up front, so an unknown capitalID returns a model left at its default field values
        // instead of null.
        Model_IncomeCapitalGain model_capital =new Model_IncomeCapitalGain();
        SQLiteDatabase db=this.getReadableDatabase();
        String query="select * from IncomeFromCapitalGain where IncomeFromCapitalGainID="+capitalID;
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            // Reads the same columns as getIncomeCapitalGain, only in a different order, so both
            // paths fill identical fields.
            model_capital.setIncomefromgainid(cursor.getInt(cursor.getColumnIndex("IncomeFromCapitalGainID")));
            model_capital.setCapitalgainid(cursor.getInt(cursor.getColumnIndex("CapitalGainID")));
            model_capital.setReturnid(cursor.getInt(cursor.getColumnIndex("ReturnID")));
            model_capital.setLtcgamount(cursor.getLong(cursor.getColumnIndex("LTCGAmount")));
            model_capital.setStcgamount(cursor.getLong(cursor.getColumnIndex("STCGAmount")));
            model_capital.setStcgtax(cursor.getLong(cursor.getColumnIndex("STCGTax")));
            model_capital.setLtcgtax(cursor.getLong(cursor.getColumnIndex("LTCGTax")));
            model_capital.setAssyear(cursor.getString(cursor.getColumnIndex("LTCGPurchaseYear")));
        }
        cursor.close();
        return model_capital;
    }



}
