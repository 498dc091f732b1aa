/*
 * Supplies data for a tax-slab screen: the financial years that have slabs, the person types with
 * slabs in a given year, and the assessment-year label for a financial year. Each method opens the
 * shared asset database, reads its cursor, and closes both the cursor and the database before
 * returning.
 */
package com.peldato.DBHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

public class DB_TaxSlab extends SQLiteAssetHelper {
    public DB_TaxSlab(Context context) {
        super(context, Constants.db_name, null,
                Constants.db_version);
    }

    /**
     * Joins TaxSlab to AssessmentYear and PersonType for one YearID. Grouping by year and person
     * type leaves one PersonType name per type that has slabs, so a type with five slab rows
     * appears once.
     */
    public List<String> getHeader(int ID){
        SQLiteDatabase db=getReadableDatabase();
        List<String> strings=new ArrayList<String>();
        Cursor cursor=db.rawQuery("select PersonType from TaxSlab,AssessmentYear,PersonType Where TaxSlab.YearID = AssessmentYear.YearID and TaxSlab.PersonTypeID = PersonType.PersonTypeID and AssessmentYear.YearID = " +
                ID + " group by TaxSlab.YearID,TaxSlab.PersonTypeID ORDER by TaxSlab.YearID",null);

        if(cursor.moveToFirst()){
            do{
                strings.add(cursor.getString(cursor.getColumnIndex("PersonType")));

            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return strings;
    }

    public List<String> getTaxSlabHeaderData(){
        SQLiteDatabase db=getReadableDatabase();
        List<String> assestmentYear=new ArrayList<String>();
        // Grouping TaxSlab by YearID yields one FinancialYear for each year with at least one
        // slab, highest YearID first.
        Cursor cursor=db.rawQuery("select AssessmentYear.FinancialYear,TaxSlab.YearID,TaxSlab.SlabID from TaxSlab,AssessmentYear where AssessmentYear.YearID=TaxSlab.YearID group by TaxSlab.YearID order by TaxSlab.YearID DESC",null);
        if(cursor.moveToFirst()){
            do{
                assestmentYear.add(cursor.getString(cursor.getColumnIndex("FinancialYear")));

            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return assestmentYear;
    }

    /**
     * Looks up the AssessmentYear label for a FinancialYear text. If several rows match, the loop
     * keeps the last one; when none match, the empty starting string is returned.
     */
    public String getAssessmentYear(String financialYear){
        SQLiteDatabase db=getReadableDatabase();
        String assessmentYear="";
        // The value is wrapped in double quotes before it is placed in the SQL.
        financialYear="\""+financialYear+"\"";
        Cursor c=db.rawQuery("select AssessmentYear from AssessmentYear where FinancialYear="+financialYear,null);
        if(c.moveToFirst()){
            do{
                assessmentYear=       c.getString(c.getColumnIndex("AssessmentYear"));

            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return assessmentYear;
    }
}
