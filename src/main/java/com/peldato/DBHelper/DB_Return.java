/*
 * Stores, loads and deletes tax return rows in the app's SQLite database, opened through
 * SQLiteAssetHelper from the packaged database named in Constants. Each write method opens a
 * writable handle, issues one delete, insert or update keyed by ReturnID, and closes the handle.
 * The read methods run raw SQL, then copy each column of a matching row into a Model_Return by
 * column name, one setter per column. The list readers return every matching row, while the
 * single-row readers return only the first match. DB_Section80G opens the same database name and
 * version, so the two helpers work on the same file.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_Return;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_Return extends SQLiteAssetHelper {
    Activity activity;

    public DB_Return(Activity a){

        // SQLiteAssetHelper copies the prebuilt database from the app's assets on first open and
        // uses db_version to decide on upgrades, so this name and version must stay in step with
        // DB_Section80G and the packaged file.
        super(a, Constants.db_name, null, Constants.db_version);
        activity =a;

    }

    /**
     * Removes only the Return row; rows in ReturnDeduction with the same ReturnID stay until
     * DeleteDeductions is called for that ID. No error is raised when no row has this ID.
     */
    public void Delete(int ReturnID){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("Return","ReturnID="+ReturnID,null);
        database.close();
    }

    /**
     * Removes every ReturnDeduction row for the given ReturnID, whether there are none, one or
     * many, and leaves the Return row itself in place.
     */
    public void DeleteDeductions(int ReturnID){
        SQLiteDatabase database = getWritableDatabase();
        database.delete("ReturnDeduction","ReturnID="+ReturnID,null);
        database.close();
    }

    /**
     * Writes all 25 stored columns of a return but supplies no ReturnID, so the new row's key is
     * not taken from the model. The id returned by insert is discarded, so a caller that needs it
     * must read it back, for example through getReturnListByID, which sets ReturnID.
     */
    public void Insert(Model_Return object){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Several getter names differ from their columns, for example getIncomeHouse goes to
        // IncomeHouseProperty, getRebate to Rebate87A, getRelief to Relief89 and getIntrest to
        // Interest; the readers below mirror this mapping and must be changed with it.
        contentValues.put("PersonID",object.getPersonID());
        contentValues.put("YearID",object.getYearID());
        contentValues.put("IncomeSalary",object.getIncomeSalary());
        contentValues.put("IncomeHouseProperty",object.getIncomeHouse());
        contentValues.put("IncomeOther",object.getIncomeOther());
        contentValues.put("IncomeTotal",object.getIncomeTotal());
        contentValues.put("DeductionAmount",object.getDeductionAmount());
        contentValues.put("DeductionSystemCalculatedAmount",object.getSystemCalculated());
        contentValues.put("TaxableIncome",object.getTaxableIncome());
        contentValues.put("TaxPayableOnIncome",object.getTaxPayable());
        contentValues.put("Rebate87A",object.getRebate());
        contentValues.put("TaxAfterRebate",object.getAfterRebate());
        contentValues.put("Surcharge",object.getSurcharge());
        contentValues.put("Cess",object.getCess());
        contentValues.put("TaxTotal",object.getTaxTotal());
        contentValues.put("Relief89",object.getRelief());
        contentValues.put("TaxAfterRelief",object.getAfterRelief());
        contentValues.put("Interest",object.getIntrest());
        contentValues.put("TaxAfterInterest",object.getTaxAfterIntrest());
        contentValues.put("TaxPaid",object.getTaxPaid());
        contentValues.put("NetTaxPayable",object.getNetTaxPayable());
        contentValues.put("TaxOnIncome",object.getTaxOnIncome());
        contentValues.put("LTCGTax",object.getLtcgTax());
        contentValues.put("STCGTax",object.getStcgTax());
        contentValues.put("StandardDeduction",object.getStdDeduction());
        database.insert("Return",null,contentValues);
        database.close();
    }

    /**
     * Overwrites all 25 columns, PersonID and YearID included, of the row whose ReturnID is given
     * separately from the model, so a model with zero amounts clears those stored amounts. If no
     * row has this ID, nothing changes and no error is raised.
     */
    public void Update(Model_Return object,int ReturnID){
        SQLiteDatabase database = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("PersonID",object.getPersonID());
        contentValues.put("YearID",object.getYearID());
        contentValues.put("IncomeSalary",object.getIncomeSalary());
        contentValues.put("IncomeHouseProperty",object.getIncomeHouse());
        contentValues.put("IncomeOther",object.getIncomeOther());
        contentValues.put("IncomeTotal",object.getIncomeTotal());
        contentValues.put("DeductionAmount",object.getDeductionAmount());
        contentValues.put("DeductionSystemCalculatedAmount",object.getSystemCalculated());
        contentValues.put("TaxableIncome",object.getTaxableIncome());
        contentValues.put("TaxPayableOnIncome",object.getTaxPayable());
        contentValues.put("Rebate87A",object.getRebate());
        contentValues.put("TaxAfterRebate",object.getAfterRebate());
        contentValues.put("Surcharge",object.getSurcharge());
        contentValues.put("Cess",object.getCess());
        contentValues.put("TaxTotal",object.getTaxTotal());
        contentValues.put("Relief89",object.getRelief());
        contentValues.put("TaxAfterRelief",object.getAfterRelief());
        contentValues.put("Interest",object.getIntrest());
        contentValues.put("TaxAfterInterest",object.getTaxAfterIntrest());
        contentValues.put("TaxPaid",object.getTaxPaid());
        contentValues.put("NetTaxPayable",object.getNetTaxPayable());
        contentValues.put("TaxOnIncome",object.getTaxOnIncome());
        contentValues.put("LTCGTax",object.getLtcgTax());
        contentValues.put("STCGTax",object.getStcgTax());
        contentValues.put("StandardDeduction",object.getStdDeduction());
        database.update("Return",contentValues,"ReturnID="+ReturnID,null);
        database.close();
    }

    //--Get All ---//

    public ArrayList<Model_Return> getReturnList(){
        // The handle from getReadableDatabase is not closed here; only the cursor is released at
        // the end.
        SQLiteDatabase database = getReadableDatabase();
        ArrayList<Model_Return> list = new ArrayList<>();
        // Because both joins are INNER, a return whose PersonID or YearID has no match in Person
        // or AssessmentYear is left out of the list. Rows come newest assessment year first, then
        // by person name A to Z within a year.
        String query = "select P.PersonName,A.AssessmentYear,R.* from Return R " +
                "INNER JOIN Person P on R.PersonID = P.PersonID " +
                "INNER JOIN AssessmentYear A on A.YearID = R.YearID " +
                "order by A.AssessmentYear DESC,P.PersonName ASC";
        Cursor rs = database.rawQuery(query,null);
        // moveToFirst is false on an empty result, so the loop is skipped and an empty list is
        // returned, never null.
        if(rs.moveToFirst())
        {
            do {
                Model_Return object = new Model_Return();
                // Columns are found by name, so the R.* columns are read correctly even with the
                // two joined columns placed before them. Unlike the single-row readers, this list
                // sets ReturnID, so its items can be passed to Update, Delete or selectReturn.
                object.setReturnID(rs.getInt(rs.getColumnIndex("ReturnID")));
                object.setPersonID(rs.getInt(rs.getColumnIndex("PersonID")));
                object.setYearID(rs.getInt(rs.getColumnIndex("YearID")));
                object.setIncomeSalary(rs.getLong(rs.getColumnIndex("IncomeSalary")));
                object.setIncomeHouse(rs.getLong(rs.getColumnIndex("IncomeHouseProperty")));
                object.setIncomeOther(rs.getLong(rs.getColumnIndex("IncomeOther")));
                object.setIncomeTotal(rs.getLong(rs.getColumnIndex("IncomeTotal")));
                object.setDeductionAmount(rs.getLong(rs.getColumnIndex("DeductionAmount")));
                object.setSystemCalculated(rs.getLong(rs.getColumnIndex("DeductionSystemCalculatedAmount")));
                object.setTaxableIncome(rs.getLong(rs.getColumnIndex("TaxableIncome")));
                object.setTaxPayable(rs.getLong(rs.getColumnIndex("TaxPayableOnIncome")));
                object.setRebate(rs.getLong(rs.getColumnIndex("Rebate87A")));
                object.setAfterRebate(rs.getLong(rs.getColumnIndex("TaxAfterRebate")));
                object.setSurcharge(rs.getLong(rs.getColumnIndex("Surcharge")));
                object.setCess(rs.getLong(rs.getColumnIndex("Cess")));
                object.setTaxTotal(rs.getLong(rs.getColumnIndex("TaxTotal")));
                object.setRelief(rs.getLong(rs.getColumnIndex("Relief89")));
                object.setAfterRelief(rs.getLong(rs.getColumnIndex("TaxAfterRelief")));
                object.setIntrest(rs.getLong(rs.getColumnIndex("Interest")));
                object.setTaxAfterIntrest(rs.getLong(rs.getColumnIndex("TaxAfterInterest")));
                object.setTaxPaid(rs.getLong(rs.getColumnIndex("TaxPaid")));
                object.setNetTaxPayable(rs.getLong(rs.getColumnIndex("NetTaxPayable")));
                object.setTaxOnIncome(rs.getLong(rs.getColumnIndex("TaxOnIncome")));
                object.setLtcgTax(rs.getLong(rs.getColumnIndex("LTCGTax")));
                object.setStcgTax(rs.getLong(rs.getColumnIndex("STCGTax")));
                object.setStdDeduction(rs.getLong(rs.getColumnIndex("StandardDeduction")));
                list.add(object);
            }
            while (rs.moveToNext());
        }
        rs.close();
        return list;
    }

    /**
     * Despite its name, this filters by PersonID and returns every return of that person as a
     * list, newest YearID first; a person with no returns gives an empty list.
     */
    public ArrayList<Model_Return> getReturnListByID(int PersonID){
        SQLiteDatabase database = getReadableDatabase();
        ArrayList<Model_Return> list = new ArrayList<>();
        // The sort is on the numeric YearID, not on the AssessmentYear text used by getReturnList,
        // so the two lists agree only while larger YearIDs mean later years.
        String query  = "select * from Return where PersonID = "+PersonID + " order by YearID DESC";
        Cursor rs = database.rawQuery(query,null);
        if(rs.moveToFirst())
        {
            do {
                Model_Return object = new Model_Return();
                object.setReturnID(rs.getInt(rs.getColumnIndex("ReturnID")));
                object.setPersonID(rs.getInt(rs.getColumnIndex("PersonID")));
                object.setYearID(rs.getInt(rs.getColumnIndex("YearID")));
                object.setIncomeSalary(rs.getLong(rs.getColumnIndex("IncomeSalary")));
                object.setIncomeHouse(rs.getLong(rs.getColumnIndex("IncomeHouseProperty")));
                object.setIncomeOther(rs.getLong(rs.getColumnIndex("IncomeOther")));
                object.setIncomeTotal(rs.getLong(rs.getColumnIndex("IncomeTotal")));
                object.setDeductionAmount(rs.getLong(rs.getColumnIndex("DeductionAmount")));
                object.setSystemCalculated(rs.getLong(rs.getColumnIndex("DeductionSystemCalculatedAmount")));
                object.setTaxableIncome(rs.getLong(rs.getColumnIndex("TaxableIncome")));
                object.setTaxPayable(rs.getLong(rs.getColumnIndex("TaxPayableOnIncome")));
                object.setRebate(rs.getLong(rs.getColumnIndex("Rebate87A")));
                object.setAfterRebate(rs.getLong(rs.getColumnIndex("TaxAfterRebate")));
                object.setSurcharge(rs.getLong(rs.getColumnIndex("Surcharge")));
                object.setCess(rs.getLong(rs.getColumnIndex("Cess")));
                object.setTaxTotal(rs.getLong(rs.getColumnIndex("TaxTotal")));
                object.setRelief(rs.getLong(rs.getColumnIndex("Relief89")));
                object.setAfterRelief(rs.getLong(rs.getColumnIndex("TaxAfterRelief")));
                object.setIntrest(rs.getLong(rs.getColumnIndex("Interest")));
                object.setTaxAfterIntrest(rs.getLong(rs.getColumnIndex("TaxAfterInterest")));
                object.setTaxPaid(rs.getLong(rs.getColumnIndex("TaxPaid")));
                object.setNetTaxPayable(rs.getLong(rs.getColumnIndex("NetTaxPayable")));
                object.setTaxOnIncome(rs.getLong(rs.getColumnIndex("TaxOnIncome")));
                object.setLtcgTax(rs.getLong(rs.getColumnIndex("LTCGTax")));
                object.setStcgTax(rs.getLong(rs.getColumnIndex("STCGTax")));
                object.setStdDeduction(rs.getLong(rs.getColumnIndex("StandardDeduction")));
                list.add(object);
            }
            while (rs.moveToNext());
        }
        rs.close();
        return list;
    }

    /**
     * Returns the given ID itself when the TaxSlab table has at least one row with that YearID,
     * and 0 otherwise. For example, 4 returns 4 if TaxSlab holds a row with YearID 4, else 0, so
     * callers can use the result as a check for existence.
     */
    public int getYearIDFromTaxSlabYearID(int TaxSlabYearID){
        SQLiteDatabase database = getReadableDatabase();
        int yearID = 0;
        String query = "select YearID from TaxSlab Where YearID = "+TaxSlabYearID;
        Cursor c = database.rawQuery(query,null);
        if(c.moveToFirst()){
            yearID = c.getInt(c.getColumnIndex("YearID"));
        }
        c.close();
        // Unlike the other readers, this method closes the database handle as well as the cursor.
        database.close();
        return yearID;
    }

    /**
     * Always returns a new Model_Return, even when no row has this ReturnID; in that case every
     * field keeps the model's default values, so callers cannot tell a missing return from one
     * whose amounts are all zero.
     */
    public Model_Return selectReturn(int returnID){
        SQLiteDatabase database = getReadableDatabase();
        String query  = "select * from Return where ReturnID="+returnID;
        Model_Return object = new Model_Return();
        Cursor rs = database.rawQuery(query,null);
        if(rs.moveToFirst())
        {
            // ReturnID is not copied from the row, so the returned model carries the default
            // ReturnID, and callers must keep the ID they passed in.
            object.setPersonID(rs.getInt(rs.getColumnIndex("PersonID")));
            object.setYearID(rs.getInt(rs.getColumnIndex("YearID")));
            object.setIncomeSalary(rs.getLong(rs.getColumnIndex("IncomeSalary")));
            object.setIncomeHouse(rs.getLong(rs.getColumnIndex("IncomeHouseProperty")));
            object.setIncomeOther(rs.getLong(rs.getColumnIndex("IncomeOther")));
            object.setIncomeTotal(rs.getLong(rs.getColumnIndex("IncomeTotal")));
            object.setDeductionAmount(rs.getLong(rs.getColumnIndex("DeductionAmount")));
            object.setSystemCalculated(rs.getLong(rs.getColumnIndex("DeductionSystemCalculatedAmount")));
            object.setTaxableIncome(rs.getLong(rs.getColumnIndex("TaxableIncome")));
            object.setTaxPayable(rs.getLong(rs.getColumnIndex("TaxPayableOnIncome")));
            object.setRebate(rs.getLong(rs.getColumnIndex("Rebate87A")));
            object.setAfterRebate(rs.getLong(rs.getColumnIndex("TaxAfterRebate")));
            object.setSurcharge(rs.getLong(rs.getColumnIndex("Surcharge")));
            object.setCess(rs.getLong(rs.getColumnIndex("Cess")));
            object.setTaxTotal(rs.getLong(rs.getColumnIndex("TaxTotal")));
            object.setRelief(rs.getLong(rs.getColumnIndex("Relief89")));
            object.setAfterRelief(rs.getLong(rs.getColumnIndex("TaxAfterRelief")));
            object.setIntrest(rs.getLong(rs.getColumnIndex("Interest")));
            object.setTaxAfterIntrest(rs.getLong(rs.getColumnIndex("TaxAfterInterest")));
            object.setTaxPaid(rs.getLong(rs.getColumnIndex("TaxPaid")));
            object.setNetTaxPayable(rs.getLong(rs.getColumnIndex("NetTaxPayable")));
            object.setTaxOnIncome(rs.getLong(rs.getColumnIndex("TaxOnIncome")));
            object.setLtcgTax(rs.getLong(rs.getColumnIndex("LTCGTax")));
            object.setStcgTax(rs.getLong(rs.getColumnIndex("STCGTax")));
            object.setStdDeduction(rs.getLong(rs.getColumnIndex("StandardDeduction")));
        }
        rs.close();
        return object;
    }

    /**
     * Looks a return up by year and person together. When several rows match, only the first one
     * the cursor returns is used; when none match, a model with default values is returned, as in
     * selectReturn.
     */
    public Model_Return selectReturnByYear(int YearID,int PersonID){
        SQLiteDatabase database = getReadableDatabase();
        String query  = "select * from Return where YearID="+YearID+" and PersonID ="+PersonID;
        Model_Return object = new Model_Return();
        Cursor rs = database.rawQuery(query,null);
        if(rs.moveToFirst())
        {
            // As in selectReturn, ReturnID is left unset, so this result cannot be passed to
            // Update or Delete without getting the ID elsewhere.
            object.setPersonID(rs.getInt(rs.getColumnIndex("PersonID")));
            object.setYearID(rs.getInt(rs.getColumnIndex("YearID")));
            object.setIncomeSalary(rs.getLong(rs.getColumnIndex("IncomeSalary")));
            object.setIncomeHouse(rs.getLong(rs.getColumnIndex("IncomeHouseProperty")));
            object.setIncomeOther(rs.getLong(rs.getColumnIndex("IncomeOther")));
            object.setIncomeTotal(rs.getLong(rs.getColumnIndex("IncomeTotal")));
            object.setDeductionAmount(rs.getLong(rs.getColumnIndex("DeductionAmount")));
            object.setSystemCalculated(rs.getLong(rs.getColumnIndex("DeductionSystemCalculatedAmount")));
            object.setTaxableIncome(rs.getLong(rs.getColumnIndex("TaxableIncome")));
            object.setTaxPayable(rs.getLong(rs.getColumnIndex("TaxPayableOnIncome")));
            object.setRebate(rs.getLong(rs.getColumnIndex("Rebate87A")));
            object.setAfterRebate(rs.getLong(rs.getColumnIndex("TaxAfterRebate")));
            object.setSurcharge(rs.getLong(rs.getColumnIndex("Surcharge")));
            object.setCess(rs.getLong(rs.getColumnIndex("Cess")));
            object.setTaxTotal(rs.getLong(rs.getColumnIndex("TaxTotal")));
            object.setRelief(rs.getLong(rs.getColumnIndex("Relief89")));
            object.setAfterRelief(rs.getLong(rs.getColumnIndex("TaxAfterRelief")));
            object.setIntrest(rs.getLong(rs.getColumnIndex("Interest")));
            object.setTaxAfterIntrest(rs.getLong(rs.getColumnIndex("TaxAfterInterest")));
            object.setTaxPaid(rs.getLong(rs.getColumnIndex("TaxPaid")));
            object.setNetTaxPayable(rs.getLong(rs.getColumnIndex("NetTaxPayable")));
            object.setTaxOnIncome(rs.getLong(rs.getColumnIndex("TaxOnIncome")));
            object.setLtcgTax(rs.getLong(rs.getColumnIndex("LTCGTax")));
            object.setStcgTax(rs.getLong(rs.getColumnIndex("STCGTax")));
            object.setStdDeduction(rs.getLong(rs.getColumnIndex("StandardDeduction")));
        }
        rs.close();
        return object;
    }
}
