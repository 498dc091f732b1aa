/*
 * Keeps the list in step with DB_PersonType: onCreate and onResume each read the types and install
 * a new Adapter_PersonType, so changes made on Activity_AddPersonType show on return. The add
 * button slides away while the user drags the list and comes back once the drag ends.
 */
package com.peldato.Design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_PersonType;
import com.peldato.DBHelper.DB_PersonType;
import com.peldato.Model.Model_Person;
import com.peldato.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

/**
 * Lists person types. A floating button opens the add-type screen, and a tapped row opens that
 * type for rename or delete with its id as "ID".
 */
public class Activity_PersonType extends AppCompatActivity {
    ListView typeListView;
    FloatingActionButton addTypeButton;
    ArrayList<Model_Person> personTypes;
    DB_PersonType personTypeDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_type);
        setTitle("User Type");

        typeListView = findViewById(R.id.lst_persontype_list);
        addTypeButton = findViewById(R.id.fab_persontype_floationaddtype);
        personTypeDb = new DB_PersonType(Activity_PersonType.this);
        personTypes = new ArrayList<>();

        // Replaces the empty list created just above.
        personTypes = personTypeDb.getPersonTypeList();
        Adapter_PersonType adpterPersonType = new Adapter_PersonType(Activity_PersonType.this, personTypes);
        typeListView.setAdapter(adpterPersonType);

        addTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent addPersonTypeIntent = new Intent(Activity_PersonType.this, Activity_AddPersonType.class);
                startActivity(addPersonTypeIntent);
            }
        });

        typeListView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent editPersonTypeIntent = new Intent(Activity_PersonType.this, Activity_AddPersonType.class);
            // The id is parsed from the row's id TextView, so each row must show an integer there.
            editPersonTypeIntent.putExtra("ID", Integer.parseInt(((TextView) view.findViewById(R.id.tv_listpersontype_id)).getText().toString()));
            startActivity(editPersonTypeIntent);
        });

        typeListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // cancel() stops any running move first. translationYBy is relative to the current
                // offset, so if a return was cut short at 100 pixels the button ends at 450. Fling
                // and idle both animate it back to 0.
                if (i == SCROLL_STATE_TOUCH_SCROLL) {
                    addTypeButton.animate().cancel();
                    addTypeButton.animate().translationYBy(350);
                } else {
                    addTypeButton.animate().cancel();
                    addTypeButton.animate().translationY(0);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on each resume picks up types added, renamed or deleted on the add-type
        // screen.
        personTypes = personTypeDb.getPersonTypeList();
        Adapter_PersonType adpterPersonType = new Adapter_PersonType(Activity_PersonType.this, personTypes);
        typeListView.setAdapter(adpterPersonType);
        super.onResume();
    }
}
