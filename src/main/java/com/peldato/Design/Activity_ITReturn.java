/*
 * Lists tax returns. When a nonzero "ID" extra is present it shows that person's returns through
 * Adapter_ReturnByPerson; otherwise it shows every return through Adapter_Return. A tap reads the
 * return ID from the row, takes the person and year from the same position in `returns`, and opens
 * Activity_AddReturnNew. onResume reloads the list so edits made there appear. The menu opens the
 * generate screen.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_Return;
import com.peldato.Adapter.Adapter_ReturnByPerson;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_Return;
import com.peldato.Model.Model_Person;
import com.peldato.Model.Model_Return;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_ITReturn extends AppCompatActivity {
    /**
     * A personId of 0 means all returns are shown; selectedPersonId and selectedReturnId are set
     * on each tap.
     */
    int personId = 0, selectedPersonId= 0, selectedReturnId= 0;
    ListView returnList;
    ArrayList<Model_Return> returns ;
    DB_Return returnDb;
    Adapter_Return returnAdapter;
    Adapter_ReturnByPerson returnByPersonAdapter;
    DB_Person personDb;
    DB_GetID getIdDb;
    Model_Person person;
    Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itreturn);
        personId = getIntent().getIntExtra("ID",0);
        returnList =findViewById(R.id.lst_itreturn_list);
        returnDb = new DB_Return(this);
        returns = new ArrayList<>();
        personDb = new DB_Person(this);
        getIdDb = new DB_GetID(this);
        person = new Model_Person();
        // The person is loaded even when personId is 0, but its name is read only on the
        // per-person path.
        person = personDb.selectPerson(personId);
        activity = this;
        //ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        // The banner's visibility is decided once here from connectivity, after the request has
        // already been made.
        boolean isOnline = Constants.isOnline(activity);
        if (isOnline) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // The two paths differ in query, adapter, row layout and title.
        if(personId != 0)
        {
            returns=returnDb.getReturnListByID(personId);
            returnByPersonAdapter = new Adapter_ReturnByPerson(this,returns);
            returnList.setAdapter(returnByPersonAdapter);
            setTitle(person.getPersonName()+"'s : IT Return");
            // The empty-list toast is shown only in onCreate, not on each resume.
            if(returnByPersonAdapter == null || returnByPersonAdapter.isEmpty()) {
                Toast.makeText(getApplicationContext(), "No Return Found", Toast.LENGTH_LONG).show();
            }
        }
        else {
            returns=returnDb.getReturnList();
            returnAdapter= new Adapter_Return(this,returns);
            returnList.setAdapter(returnAdapter);
            setTitle("IT Return");
            if(returnAdapter == null || returnAdapter.isEmpty()) {
                Toast.makeText(getApplicationContext(), "No Return Found", Toast.LENGTH_LONG).show();
            }
        }
        returnList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The two adapters use different row layouts, so the view that holds the return ID
                // differs by mode.
                if(personId != 0) {
                    selectedReturnId = Integer.parseInt(((TextView) view.findViewById(R.id.tv_listreturnbyperson_id)).getText().toString());
                }
                else {
                    selectedReturnId = Integer.parseInt(((TextView) view.findViewById(R.id.tv_listreturn_id)).getText().toString());
                }
                // The year is passed to the edit screen as the financial-year string, which is
                // unique (assessment-year labels are not), not as its id.
                String tempAssessmentYear = getIdDb.getYearFromId(returns.get(i).getYearID());
                Intent intent = new Intent(Activity_ITReturn.this, Activity_AddReturnNew.class);
                selectedPersonId = returns.get(i).getPersonID();
                // RID and ID identify the return and its owner, and Year carries the
                // financial-year text instead of an ID.
                intent.putExtra("RID", selectedReturnId);
                intent.putExtra("ID", selectedPersonId);
                intent.putExtra("Year", tempAssessmentYear);
                startActivity(intent);
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item opens the generate-return screen.
        Intent intent = new Intent(this, Activity_GenerateReturn.class);
        startActivity(intent);
        return true;
    }
    @Override
    protected void onResume() {
        // Reads the extra again so the mode matches the intent that started this screen.
        personId = getIntent().getIntExtra("ID",0);
        if(personId != 0) {
            returns = returnDb.getReturnListByID(personId);
            returnByPersonAdapter= new Adapter_ReturnByPerson(this,returns);
            returnList.setAdapter(returnByPersonAdapter);
            setTitle(person.getPersonName()+"'s : IT Return");
        }
        else {
            returns=returnDb.getReturnList();
            returnAdapter= new Adapter_Return(this,returns);
            returnList.setAdapter(returnAdapter);
            setTitle("IT Return");
        }
        super.onResume();
    }
}
