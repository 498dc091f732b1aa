/*
 * Maintains the PersonType lookup table in the same asset-bundled SQLite database. It adds,
 * renames and deletes types by PersonTypeID, lists every type, and reads one type's name or
 * status. Model_Person carries only the ID and the PersonType name between callers and the table.
 * Each method opens its own database handle and runs a single statement.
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

public class DB_PersonType extends SQLiteAssetHelper {
    Activity activity;

    public DB_PersonType(Activity activity) {
        super(activity, Constants.db_name, null, Constants.db_version);
        this.activity = activity;
    }

    /**
     * Removes the row with this PersonTypeID. An ID that matches no row deletes nothing and raises
     * no error.
     */
    public void Delete(int personTypeID) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        sqLiteDatabase.delete("PersonType", "PersonTypeID=" + personTypeID, null);
        sqLiteDatabase.close();
    }

    /**
     * Only the name is put. PersonTypeID is left to the table definition, and the status column is
     * not written here.
     */
    public void Insert(Model_Person model_person) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues value = new ContentValues();

        value.put("PersonType", model_person.getPersonTypeName());
        sqLiteDatabase.insert("PersonType", null, value);
        sqLiteDatabase.close();
    }

    /**
     * Renames the type whose ID is passed separately, and any PersonTypeID set inside model_person
     * is ignored.
     */
    public void Update(Model_Person model_person, int personTypeID) {

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues value = new ContentValues();

        value.put("PersonType", model_person.getPersonTypeName());
        sqLiteDatabase.update("PersonType", value, "PersonTypeID=" + personTypeID, null);
        sqLiteDatabase.close();
    }

    /**
     * Returns the types in ascending PersonTypeID order, or an empty list when the table has no
     * rows.
     */
    public ArrayList<Model_Person> getPersonTypeList() {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        ArrayList<Model_Person> arrayList = new ArrayList<>();

        String q = "select * from PersonType order by PersonTypeID";
        Cursor cursor = sqLiteDatabase.rawQuery(q, null);
        if (cursor.moveToFirst()) {
            do {
                Model_Person model_person = new Model_Person();

                model_person.setPersonTypeID(cursor.getInt(cursor.getColumnIndex("PersonTypeID")));
                model_person.setPersonTypeName(cursor.getString(cursor.getColumnIndex("PersonType")));
                arrayList.add(model_person);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayList;
    }

    /**
     * Returns the matching row's status column, or null when no row matches or the stored value is
     * null.
     */
    public String getStatus(int personTypeID) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String status = null;

        String q = "select status from PersonType where PersonTypeID= " + personTypeID + "";
        Cursor cursor = sqLiteDatabase.rawQuery(q, null);
        if (cursor.moveToFirst()) {
            status = cursor.getString(cursor.getColumnIndex("status"));
        }
        cursor.close();
        sqLiteDatabase.close();
        return status;
    }

    /**
     * Always returns an object. When no row matches, its fields stay as Model_Person's constructor
     * left them, so a non-null result does not prove the type exists.
     */
    public Model_Person selectPersonType(int personTypeID) {

        SQLiteDatabase sqLiteDatabase = getReadableDatabase();
        String q = "select * from PersonType where PersonTypeID=" + personTypeID;
        Model_Person model_person = new Model_Person();

        Cursor cursor = sqLiteDatabase.rawQuery(q, null);
        if (cursor.moveToFirst()) {
            model_person.setPersonTypeID(cursor.getInt(cursor.getColumnIndex("PersonTypeID")));
            model_person.setPersonTypeName(cursor.getString(cursor.getColumnIndex("PersonType")));
        }
        cursor.close();
        return model_person;
    }
}
