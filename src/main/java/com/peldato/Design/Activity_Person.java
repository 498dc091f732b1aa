/*
 * Shows every stored person, with the count in the title, and opens Activity_PersonHome for a
 * tapped row, passing its id as "ID". The list is read from DB_Person in onCreate and again in
 * each onResume. Each read swaps in a fresh Adapter_Person and recounts the title, so people added
 * on Activity_AddPerson appear on return. When no person exists yet, the add screen opens
 * immediately. A banner ad is requested on start.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_Person;
import com.peldato.DBHelper.DB_Person;
import com.peldato.Model.Model_Person;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class Activity_Person extends AppCompatActivity {
    ListView personListView;
    FloatingActionButton addButton;
    DB_Person personDb;
    ArrayList<Model_Person> persons;
    int selectedPersonId = 0;
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person);
        activity = this;
        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        if (Constants.isOnline(activity)) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }


        personDb = new DB_Person(Activity_Person.this);
        persons = new ArrayList<>();
        personListView = findViewById(R.id.lst_person_list);

        persons = personDb.getPersonList();
        // An empty table opens the add screen at once; this list stays behind it and is refreshed
        // by onResume on return.
        if(persons.size() < 1) {
            Intent addPersonIntent = new Intent(Activity_Person.this, Activity_AddPerson.class);
            startActivity(addPersonIntent);
        }

        Adapter_Person adapterPerson = new Adapter_Person(Activity_Person.this, persons);
        personListView.setAdapter(adapterPerson);

        // The title counts rows from the adapter, e.g. three stored people give "User (3)".
        this.setTitle("User (" + personListView.getAdapter().getCount() + ")");

        personListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The person id is parsed from the row's id TextView, so that view must hold a
                // plain integer.
                selectedPersonId = Integer.parseInt(((TextView)(view.findViewById(R.id.tv_listperson_id))).getText().toString());

                Intent taskByPrsonIntent = new Intent(Activity_Person.this, Activity_PersonHome.class);
                taskByPrsonIntent.putExtra("ID", selectedPersonId);
                startActivity(taskByPrsonIntent);
            }
        });

        personListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // the button is never bound on this screen
                if (addButton == null) {
                    return;
                }
                // A touch scroll would slide the button 350 pixels down, and any other state would
                // bring it back to rest.
                if (i == SCROLL_STATE_TOUCH_SCROLL) {
                    addButton.animate().cancel();
                    addButton.animate().translationYBy(350);
                } else {
                    addButton.animate().cancel();
                    addButton.animate().translationY(0);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens the add-person screen.
        Intent addPersonIntent = new Intent(Activity_Person.this, Activity_AddPerson.class);
        startActivity(addPersonIntent);
        return true;
    }

    @Override
    protected void onResume() {
        // Reading again here keeps the list and title in step after changes on other screens. On
        // first start it repeats the read done in onCreate.
        persons = personDb.getPersonList();
        Adapter_Person adapterPerson = new Adapter_Person(Activity_Person.this, persons);
        personListView.setAdapter(adapterPerson);

        this.setTitle("User (" + personListView.getAdapter().getCount() + ")");
        super.onResume();
    }
}
