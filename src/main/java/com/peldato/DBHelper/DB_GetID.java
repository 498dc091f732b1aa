/*
 * Resolves single lookup values, mostly ids and their matching names, from the app's bundled
 * SQLite database. Every method opens a readable database, runs one query, reads a column from the
 * first row if there is one, then closes the cursor and the database before returning. Text
 * lookups bind the argument as a query parameter, while id lookups write the number into the SQL
 * text. A missing row yields 0 for int results and null for String results, so a stored 0 and an
 * absent row look the same.
 */
package com.peldato.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DB_GetID  extends SQLiteAssetHelper {

    public DB_GetID(Context context) {
        // The database name and version come from Constants, the same pair every helper in this
        // package passes, so all of them open one shared file.
        super(context, Constants.db_name, null,Constants.db_version);
    }

    /**
     * Matches PersonName exactly; with duplicate names the first row SQLite returns wins, and an
     * unknown name returns 0.
     */
    public int getPersonID(String pname)
    {
        int tid=0;

        SQLiteDatabase db= this.getReadableDatabase();
        String query="select PersonID from Person where PersonName=?";
        // String.valueOf turns a null name into the text "null", so a null argument matches no
        // ordinary row and falls through to 0.
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(pname)});
        if(cursor.moveToFirst())
        {
            tid=cursor.getInt(cursor.getColumnIndex("PersonID"));

        }

        cursor.close();
        db.close();
        return tid;
    }
    public String getPersonFromID(int id)
    {
        String tid=null;

        SQLiteDatabase db= this.getReadableDatabase();
        // The id is written as a quoted literal, so id 7 gives PersonID='7'; no match leaves the
        // result null.
        String query="select PersonName from Person where PersonID="+"'"+id+"'";
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            tid=cursor.getString(cursor.getColumnIndex("PersonName"));

        }

        cursor.close();
        db.close();
        return tid;
    }

    /**
     * Maps a person type's text to its PersonTypeID, and returns 0 when that text is not in
     * PersonType.
     */
    public int getPersonTypesID(String pname)
    {
        int tid=0;

        SQLiteDatabase db= this.getReadableDatabase();
        String query="select PersonTypeID from PersonType where PersonType=?";
        Cursor cursor=db.rawQuery(query,new String[]{String.valueOf(pname)});
        if(cursor.moveToFirst())
        {
            tid=cursor.getInt(cursor.getColumnIndex("PersonTypeID"));

        }

        cursor.close();
        db.close();
        return tid;
    }
    public String getPersonTypeFromId(int id)
    {
        String tid=null;

        SQLiteDatabase db= this.getReadableDatabase();
        // Reverse of getPersonTypesID: id 2 builds PersonTypeID= 2 and returns that row's
        // PersonType, or null when no row matches.
        String query="select PersonType from PersonType where PersonTypeID= "+id+"";
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            tid=cursor.getString(cursor.getColumnIndex("PersonType"));

        }

        cursor.close();
        db.close();
        return tid;
    }
    /**
     * Both AssetClass and YearID must match; the year arrives as a String and is bound as text
     * against YearID.
     */
    public int getCapitalGainID(String asset,String year)
    {

        int cid = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "select CapitalGainID from CapitalGainTaxRate where AssetClass=? and YearID=?";
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(asset), String.valueOf(year)});
        if (cursor.moveToFirst()) {

            cid = cursor.getInt(cursor.getColumnIndex("CapitalGainID"));
        }

        cursor.close();
        db.close();
        return cid;
    }

    /**
     * Reverse of getCapitalGainID, returning only the AssetClass of the rate row and not its year.
     */
    public String getCaapitalGain(int id)
    {
        String tid=null;

        SQLiteDatabase db= this.getReadableDatabase();
        String query="select AssetClass from CapitalGainTaxRate where CapitalGainID= "+id+"";
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {

            tid=cursor.getString(cursor.getColumnIndex("AssetClass"));
        }
        cursor.close();
        db.close();
        return tid;
    }

    /**
     * Takes the first Return row for the person; with several returns and no order by, which
     * ReturnID comes back follows SQLite's scan order.
     */
    public int getReturnIDFromPID(int id)
    {
        int tid=0;

        SQLiteDatabase db= this.getReadableDatabase();
        String query="select ReturnID from Return where PersonID = "+id+"";
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {

            tid=cursor.getInt(cursor.getColumnIndex("ReturnID"));
        }
        cursor.close();
        db.close();
        return tid;
    }

    /**
     * Returns the SlabID of the first tax slab for the person type and
     * year. It returns null when no slab is defined.
     */
    public String getSlabIDFromPersonType(int personTypeID,int yearID)
    {
        String tid=null;

        SQLiteDatabase db= this.getReadableDatabase();
        // Only SlabID is read from the selected row; the year column is matched as YearId, which
        // SQLite treats the same as YearID.
        String query="select * from TaxSlab where PersonTypeID = "+personTypeID+" and YearId ="+yearID;
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {

            tid=cursor.getString(cursor.getColumnIndex("SlabID"));
        }
        cursor.close();
        db.close();
        return tid;
    }

    /**
     * Checks whether the person already has a return for the year: a match returns the row's
     * YearID as text, e.g. "3" for yearID 3, and no match returns null.
     */
    public String getReturn(int pID,int yearID)
    {
        String tid=null;

        SQLiteDatabase db= this.getReadableDatabase();
        String query="select * from Return where PersonID = "+pID+" and YearId ="+yearID;
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {

            tid=cursor.getString(cursor.getColumnIndex("YearID"));
        }
        cursor.close();
        db.close();
        return tid;
    }

    /**
     * Same existence check without a year: returns the person id as text when any Return row has
     * it, else null.
     */
    public String getReturnByPersonID(int pID)
    {
        String tid=null;

        SQLiteDatabase db= this.getReadableDatabase();
        String query="select PersonID from Return where PersonID = "+pID;
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {

            tid=cursor.getString(cursor.getColumnIndex("PersonID"));
        }
        cursor.close();
        db.close();
        return tid;
    }



    /**
     * Gives the person's PersonTypeID, which can be passed on to getPersonTypeFromId or
     * getSlabIDFromPersonType; an unknown person gives 0.
     */
    public int getPersonTypeIDFromPersonID(int pid)
    {

        int tid=0;
        SQLiteDatabase db= this.getReadableDatabase();
        String query="select PersonTypeID from Person where PersonID="+"'"+pid+"'";
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {

            tid=cursor.getInt(cursor.getColumnIndex("PersonTypeID"));
        }
        cursor.close();
        db.close();
        return tid;
    }

    /**
     * FinancialYear and AssessmentYear are two labels on the same AssessmentYear row, read by this
     * method and the next one.
     */
    public String getYearFromId(int yearID)
    {
        String financialYear=null;
        SQLiteDatabase db= this.getReadableDatabase();
        String query="select FinancialYear from AssessmentYear where YearID="+"'"+yearID+"'";
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            financialYear=cursor.getString(cursor.getColumnIndex("FinancialYear"));
        }
        cursor.close();
        db.close();
        return financialYear;
    }

    public String getAssessmentYearFromId(int yearID)
    {
        String assessmentYear=null;
        SQLiteDatabase db= this.getReadableDatabase();
        String query="select AssessmentYear from AssessmentYear where YearID="+"'"+yearID+"'";
        Cursor cursor=db.rawQuery(query,null);
        if(cursor.moveToFirst())
        {
            assessmentYear=cursor.getString(cursor.getColumnIndex("AssessmentYear"));
        }
        cursor.close();
        db.close();
        return assessmentYear;
    }


    /**
     * Inverse of getYearFromId: looks up YearID by its FinancialYear text, and returns 0 when the
     * year label is unknown.
     */
    public int getYearID(String year)
    {
        int yearid=0;
        SQLiteDatabase db= this.getReadableDatabase();
        String query = "select YearID from AssessmentYear where FinancialYear=?";
        Cursor c =db.rawQuery(query,new String[]{String.valueOf(year)});
        if(c.moveToFirst())
        {
            yearid = c.getInt(c.getColumnIndex("YearID"));
        }
        c.close();
        db.close();
        return yearid;
    }

    /**
     * Returns null both when the person is missing and when the PAN column holds NULL.
     */
    public String getPAN(int personid){
        String pan=null;
        SQLiteDatabase db = getReadableDatabase();
        String query =  "select PAN from Person where PersonID='"+personid+"'";
        Cursor cursor = db.rawQuery(query,null);
        if(cursor.moveToFirst()){
            pan = cursor.getString(cursor.getColumnIndex("PAN"));
        }
        cursor.close();
        db.close();
        return pan;
    }

    /**
     * Looks up a deduction's id in DeductionMaster by its exact DeductionType text, and returns 0
     * when it is absent.
     */
    public int getDeductionTypeID(String deductionType){
        int ID=0;
        SQLiteDatabase db = getReadableDatabase();
        String query =  "select DeductionTypeID from DeductionMaster where DeductionType=?";
        Cursor cursor = db.rawQuery(query,new String[]{String.valueOf(deductionType)});
        if(cursor.moveToFirst()){
            ID = cursor.getInt(cursor.getColumnIndex("DeductionTypeID"));
        }
        cursor.close();
        db.close();
        return ID;

    }

}
