/*
 * Stores house property income for a tax return in the IncomeFromHome table, copying each row
 * column by column to and from Model_HRA. getHra lists every row of one return, SelectRecord loads
 * a single row by IncomeFromHomeID, and Insert, Update and Delete change rows. The write methods
 * close the database when done, while the two readers close only their cursor and leave the
 * database open.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_HRA;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_HRA extends SQLiteAssetHelper
{
    Activity activity;

    public DB_HRA(Activity activity)
    {
        // The Activity serves as the Context for opening the shared database file.
        super(activity,Constants.db_name,null,Constants.db_version);
        this.activity=activity;
    }

    public ArrayList<Model_HRA> getHra(int returnID)
    {
        SQLiteDatabase db=this.getReadableDatabase();
        ArrayList<Model_HRA> list=new ArrayList<>();
        // ReturnID is written straight into the SQL, so returnID 12 selects every house of return
        // 12; a return with no houses gives an empty list, not null.
        String query="select * from IncomeFromHome where ReturnID="+returnID;
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            // The do/while is entered only after moveToFirst succeeded, so each row, including the
            // first, becomes exactly one Model_HRA.
            do{
                Model_HRA hra=new Model_HRA();
                hra.setHraid(cursor.getInt(cursor.getColumnIndex("IncomeFromHomeID")));
                hra.setReturnid(cursor.getInt(cursor.getColumnIndex("ReturnID")));
                hra.setIsselfOccupied(cursor.getString(cursor.getColumnIndex("IsSelfOccupied")));
                hra.setHouseName(cursor.getString(cursor.getColumnIndex("HouseName")));
                hra.setRantInocome(cursor.getLong(cursor.getColumnIndex("RantIncome")));
                hra.setMunicipalTax(cursor.getLong(cursor.getColumnIndex("MunicipalTax")));
                hra.setStdDeduction(cursor.getLong(cursor.getColumnIndex("StdDeduction")));
                hra.setInterestOnBorrowedCapital(cursor.getLong(cursor.getColumnIndex("InterestOnBorrowedCapital")));
                hra.setIncomeFromHouseProperty(cursor.getLong(cursor.getColumnIndex("IncomeFromHouseProperty")));
                list.add(hra);
            }
            while(cursor.moveToNext());

        }
        cursor.close();
        return list;
    }

    public void Insert(Model_HRA hra)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        // IncomeFromHomeID is not put, so the new row's key is left to the table; callers that
        // need it must read the row back, for example through getHra.
        values.put("ReturnID",hra.getReturnid());
        values.put("IsSelfOccupied",hra.getIsselfOccupied());
        values.put("HouseName",hra.getHouseName());
        values.put("RantIncome",hra.getRantInocome());
        values.put("MunicipalTax",hra.getMunicipalTax());
        values.put("StdDeduction",hra.getStdDeduction());
        values.put("InterestOnBorrowedCapital",hra.getInterestOnBorrowedCapital());
        values.put("IncomeFromHouseProperty",hra.getIncomeFromHouseProperty());
        // insert signals failure by returning -1 instead of throwing, and that value is dropped
        // here.
        db.insert("IncomeFromHome",null,values);
        db.close();
    }

    public void Update(Model_HRA hra,int hraID)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        values.put("ReturnID",hra.getReturnid());
        values.put("IsSelfOccupied",hra.getIsselfOccupied());
        values.put("HouseName",hra.getHouseName());
        values.put("RantIncome",hra.getRantInocome());
        values.put("MunicipalTax",hra.getMunicipalTax());
        values.put("StdDeduction",hra.getStdDeduction());
        values.put("InterestOnBorrowedCapital",hra.getInterestOnBorrowedCapital());
        values.put("IncomeFromHouseProperty",hra.getIncomeFromHouseProperty());
        // Every column, ReturnID included, is overwritten from the model, so the model must carry
        // the row's current values; an hraID that matches nothing changes no rows and raises no
        // error.
        db.update("IncomeFromHome",values,"IncomeFromHomeID="+hraID,null);
        db.close();
    }

    public void Delete(int homeID)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Removes only the one row with this IncomeFromHomeID; other houses of the same return
        // stay.
        db.delete("IncomeFromHome", "IncomeFromHomeID="+homeID,null);
        db.close();
    }

    public Model_HRA SelectRecord(int homeID)
    {
        // Created before the query so that a missing id still returns a Model_HRA with its default
        // field values rather than null.
        Model_HRA hra = new Model_HRA();
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select * from IncomeFromHome where IncomeFromHomeID="+homeID;
        Cursor cursor = db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            hra.setHraid(cursor.getInt(cursor.getColumnIndex("IncomeFromHomeID")));
            hra.setReturnid(cursor.getInt(cursor.getColumnIndex("ReturnID")));
            hra.setRantInocome(cursor.getLong(cursor.getColumnIndex("RantIncome")));
            hra.setMunicipalTax(cursor.getLong(cursor.getColumnIndex("MunicipalTax")));
            hra.setStdDeduction(cursor.getLong(cursor.getColumnIndex("StdDeduction")));
            hra.setInterestOnBorrowedCapital(cursor.getLong(cursor.getColumnIndex("InterestOnBorrowedCapital")));
            hra.setIncomeFromHouseProperty(cursor.getLong(cursor.getColumnIndex("IncomeFromHouseProperty")));
            hra.setIsselfOccupied(cursor.getString(cursor.getColumnIndex("IsSelfOccupied")));
            hra.setHouseName(cursor.getString(cursor.getColumnIndex("HouseName")));

        }
        cursor.close();
        return hra;
    }
}
