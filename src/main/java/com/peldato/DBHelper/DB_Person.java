/*
 * Manages people in the Person table and removes records tied to them in Return and
 * ReturnDeduction. getPersonList returns a name-sorted list holding only id, name and PAN, while
 * selectPerson loads every column of one person, and Insert, Update and Delete write Person rows.
 * Delete touches only Person, so a person's returns and deductions are removed through
 * DeleteByPersonID and DeleteDeductions. Deductions are keyed by ReturnID, so the return ids, for
 * example from DB_GetID.getReturnIDFromPID, have to be read before DeleteByPersonID removes the
 * Return rows, after which that lookup yields 0.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_Person;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_Person extends SQLiteAssetHelper
{

    Activity activity;

    public DB_Person(Activity activity)
    {

        super(activity,Constants.db_name,null,Constants.db_version);
        this.activity=activity;
    }


    public ArrayList<Model_Person> getPersonList()
    {
        SQLiteDatabase db= this.getReadableDatabase();
        ArrayList<Model_Person> list=new ArrayList<>();
        // Only three columns are selected, so the other Model_Person fields stay at their defaults
        // in list entries; rows are sorted by name using SQLite's default text ordering.
        String query ="select PersonID,PersonName,PAN from Person order by PersonName";
        Cursor c= db.rawQuery(query,null);
        if(c.moveToFirst())
        {
             do {
                 Model_Person model_person=new Model_Person();
                 model_person.setPersonID(c.getInt(c.getColumnIndex("PersonID")));
                 model_person.setPersonName(c.getString(c.getColumnIndex("PersonName")));
                 model_person.setPan(c.getString(c.getColumnIndex("PAN")));
                 list.add(model_person);

            }while(c.moveToNext());

        }
        c.close();
        return list;

    }

    public Model_Person selectPerson(int pid)
    {
        SQLiteDatabase db= this.getReadableDatabase();
        String query ="select * from Person where PersonID="+pid;
        // An unknown pid returns this empty model rather than null.
        Model_Person model_person=new Model_Person();
        Cursor c= db.rawQuery(query,null);
        if(c.moveToFirst())
        {

            model_person.setPersonID(c.getInt(c.getColumnIndex("PersonID")));
            model_person.setPersonName(c.getString(c.getColumnIndex("PersonName")));
            model_person.setPersonTypeID(c.getInt(c.getColumnIndex("PersonTypeID")));
            model_person.setContact(c.getString(c.getColumnIndex("ContactNo")));
            model_person.setEmail(c.getString(c.getColumnIndex("Email")));
            model_person.setBirthDate(c.getString(c.getColumnIndex("Birthdate")));
            model_person.setPan(c.getString(c.getColumnIndex("PAN")));
            model_person.setCity(c.getString(c.getColumnIndex("City")));
            model_person.setAddress(c.getString(c.getColumnIndex("Address")));
            model_person.setState(c.getString(c.getColumnIndex("State")));

        }
        c.close();
        return model_person;

    }


    public void Insert(Model_Person person)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues values=new ContentValues();
        // PersonID is not put, so the table assigns the key; it can be read back with
        // DB_GetID.getPersonID by name, which returns the first match if names repeat.
        values.put("PersonName",person.getPersonName());
        values.put("PersonTypeID",person.getPersonTypeID());
        values.put("Birthdate",person.getBirthDate());
        values.put("Address",person.getAddress());
        values.put("City",person.getCity());
        values.put("State",person.getState());
        values.put("ContactNo",person.getContact());
        values.put("Email",person.getEmail());
        values.put("PAN",person.getPan());
        db.insert("Person",null,values);
        db.close();
    }
    public void Update(Model_Person person,int pid)
   {
       SQLiteDatabase db=this.getWritableDatabase();
       ContentValues values=new ContentValues();
       values.put("PersonName",person.getPersonName());
       values.put("PersonTypeID",person.getPersonTypeID());
       values.put("Birthdate",person.getBirthDate());
       values.put("Address",person.getAddress());
       values.put("City",person.getCity());
       values.put("State",person.getState());
       values.put("ContactNo",person.getContact());
       values.put("Email",person.getEmail());
       values.put("PAN",person.getPan());
       // Overwrites all nine columns for the given pid; a pid with no row changes nothing.
       db.update("Person",values,"PersonID="+pid,null);
       db.close();
   }

   public void Delete(int pid)
   {
       SQLiteDatabase db=this.getWritableDatabase();
       db.delete("Person", "PersonID="+pid,null);
       db.close();

   }

    public void DeleteByPersonID(int PersonID)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Removes every Return row of the person, not just one year's return.
        db.delete("Return", "PersonID="+PersonID,null);
        db.close();

    }

    public void DeleteDeductions(int ReturnID)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Clears all ReturnDeduction rows for this ReturnID; other tables for the return are left
        // as they are.
        db.delete("ReturnDeduction", "ReturnID="+ReturnID,null);
        db.close();

    }
}
