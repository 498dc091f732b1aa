/*
 * Loads every row of MST_Url from the shared asset database into Model_Url objects, each holding
 * an ID, a URL and a title. The rows come in whatever order SQLite returns them, because the query
 * has no ORDER BY.
 */
package com.peldato.DBHelper;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldato.Model.Model_Url;
import com.peldato.Utility.Constants;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;

public class DB_Url extends SQLiteAssetHelper {
    Activity activity;
    public DB_Url(Activity activity) {
        super(activity, Constants.db_name, null,
                Constants.db_version);
        this.activity=activity;
    }
    /**
     * Closes only the cursor, so the readable database stays open on this helper after the list is
     * returned.
     */
    public ArrayList<Model_Url> getUrls(){
        SQLiteDatabase db=getReadableDatabase();
        ArrayList<Model_Url> list = new ArrayList<Model_Url>();
        Model_Url u;

        Cursor cursor=db.rawQuery("select * from MST_Url",null);
        if(cursor.moveToFirst()){
            do{
                u = new Model_Url();
                u.setUrlid(cursor.getInt(cursor.getColumnIndex("UID")));
                u.setUrl(cursor.getString(cursor.getColumnIndex("UrlName")));
                u.setUrltitle(cursor.getString(cursor.getColumnIndex("URLTitle")));
                list.add(u);

            }while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }
}
