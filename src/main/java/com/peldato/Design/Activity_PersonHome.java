/*
 * Acts as the hub for one person, chosen by the "ID" extra. The profile button opens
 * Activity_AddPerson for that id. The return button opens Activity_ITReturn when DB_GetID finds a
 * return for the person, and otherwise opens Activity_CheckReturn. Without an id, the screen opens
 * Activity_AddPerson blank and hides both buttons. The static flag lets another screen make this
 * one close on its next resume.
 */
package com.peldato.Design;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.Model.Model_Person;
import com.peldato.R;

public class Activity_PersonHome extends AppCompatActivity {
    Button returnButton, profileButton;
    DB_Person personDb;
    Model_Person person;
    /**
     * 0 means no person was passed in the intent.
     */
    int personId = 0;
    /**
     * Shared by all instances for the life of the process. Set to 1 after a delete, it makes the
     * next person home to resume reset it to 0 and close.
     */
    public static int flag = 0;
    DB_GetID personIdDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_home);

        returnButton = findViewById(R.id.btn_personhome_return);
        profileButton = findViewById(R.id.btn_personhome_profile);
        personDb = new DB_Person(Activity_PersonHome.this);
        personIdDb = new DB_GetID(Activity_PersonHome.this);

        personId = getIntent().getIntExtra("ID", 0);
        // No listeners are set in this branch, and both buttons are hidden.
        if(personId == 0) {
            Intent addPersonIntent = new Intent(Activity_PersonHome.this, Activity_AddPerson.class);
            startActivity(addPersonIntent);

            returnButton.setVisibility(View.GONE);
            profileButton.setVisibility(View.GONE);
        } else {
            person = personDb.selectPerson(personId);
            // The title joins name and PAN with " : ".
            setTitle(person.getPersonName() + " : " + person.getPan());
            profileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent addPersonIntent = new Intent(Activity_PersonHome.this, Activity_AddPerson.class);
                    addPersonIntent.putExtra("ID", personId);
                    startActivity(addPersonIntent);
                }
            });

            returnButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A non-null lookup opens the existing return screen; null sends the user to
                    // Activity_CheckReturn to begin one.
                    if (personIdDb.getReturnByPersonID(personId) != null) {
                        Intent returnIntent = new Intent(Activity_PersonHome.this, Activity_ITReturn.class);
                        returnIntent.putExtra("ID", personId);
                        startActivity(returnIntent);
                    } else {
                        Intent addReturnIntent = new Intent(Activity_PersonHome.this, Activity_CheckReturn.class);
                        addReturnIntent.putExtra("ID", personId);
                        startActivity(addReturnIntent);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before finish(), so only the first person home to resume closes, not
        // every later one.
        if(flag == 1) {
            flag = 0;
            finish();
        }
    }
}
