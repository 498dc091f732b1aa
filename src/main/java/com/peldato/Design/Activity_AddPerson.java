/*
 * Shows a form for adding a new person or for editing and deleting an existing one, depending on
 * the "ID" intent extra. onCreate calls initViews, which binds the views, creates the database
 * helpers and builds the date picker. It then fills both spinners from DB_Spinners and, in edit
 * mode, fills the form from the stored person. Save checks the person type and name, builds a
 * Model_Person and either inserts it or updates the row. The second button closes the screen when
 * it reads "Cancel"; otherwise it confirms and then deletes the person together with linked
 * deduction and person-keyed rows.
 */
package com.peldato.Design;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_Spinners;
import com.peldato.Model.Model_Person;
import com.peldato.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Activity_AddPerson extends AppCompatActivity implements View.OnClickListener {

    Button saveButton, deleteButton;
    MaterialBetterSpinner personTypeSpinner, stateSpinner;
    EditText nameField, contactField, emailField, addressField, cityField, panField, birthDateField;
    SimpleDateFormat dateFormat;
    DatePickerDialog datePickerDialog;
    Activity activity;

    List<String> personTypeList, stateList;

    /**
     * Zero means a new record is being added; any other value is the ID of the person being
     * edited, read from the intent in onCreate.
     */
    int personId = 0;

    Boolean isValid = true;
    Model_Person person;

    DB_Person personDb;
    DB_Spinners spinnerDb;
    DB_GetID idDb;
    /**
     * Registers this activity as the birth date field's click listener, so onClick opens the
     * dialog, which starts on today's date. Depends on initViews having set dateFormat and bound
     * birthDateField and panField before this call.
     */
    private void setDateTimeField() {
        birthDateField.setOnClickListener(this);

        Calendar newCalendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // monthOfYear is zero-based, the same as Calendar expects, so it goes in
                // unchanged: picking 5 January 1990 arrives as (1990, 0, 5) and is shown as
                // "05-01-1990".
                newDate.set(year, monthOfYear, dayOfMonth);
                birthDateField.setText(dateFormat.format(newDate.getTime()));
                // Moves the cursor straight to the PAN field once a date is chosen.
                panField.requestFocus();
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
    }

    // Hides the soft keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The views handle the touch first; the keyboard check afterwards only decides whether to
        // hide it.
        boolean ret = super.dispatchTouchEvent(event);
        View view = getCurrentFocus();
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (view instanceof EditText) {
            View w = getCurrentFocus();
            // Acts only when the finger lifts, so the keyboard is hidden once per gesture and not
            // repeatedly while dragging.
            if(event.getAction() == MotionEvent.ACTION_UP &&
                    !getViewBounds(w).contains(x, y)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        getWindow().getCurrentFocus().getWindowToken(), 0);

            }
        }
        return ret;
    }
    /**
     * Builds the on-screen rectangle from the view's top-left position plus its size: at (40, 300)
     * with width 200 and height 50 it gives left 40, top 300, right 240, bottom 350.
     */
    protected Rect getViewBounds(View view) {
        Rect bounds = new Rect();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        bounds.left = location[0];
        bounds.top  = location[1];
        bounds.right  = location[0] + view.getWidth();
        bounds.bottom = location[1] + view.getHeight();
        return bounds;
    }

    void initViews(){
        activity = this;
        personDb = new DB_Person(this);
        idDb = new DB_GetID(this);
        spinnerDb = new DB_Spinners(this);
        // The pattern and fixed locale set how a picked birth date is written into the field, and
        // that text is what gets saved.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

        personTypeSpinner = findViewById(R.id.sp_persontype_type);
        stateSpinner = findViewById(R.id.sp_person_state);

        saveButton = findViewById(R.id.btn_addperson_add);
        deleteButton = findViewById(R.id.btn_addperson_delete);

        nameField = findViewById(R.id.et_addperson_name);
        birthDateField = findViewById(R.id.et_addperson_birthdate);
        panField = findViewById(R.id.et_addperson_pan);
        contactField = findViewById(R.id.et_addperson_contact);
        emailField = findViewById(R.id.et_addperson_email);
        addressField = findViewById(R.id.et_addperson_address);
        cityField = findViewById(R.id.et_addperson_city);

        // Must run last, after the date format and the birth date and PAN fields are ready.
        setDateTimeField();
    }

    @Override
    public void onClick(View v) {
        // Only the birth date field uses this listener; both buttons get their own listeners in
        // onCreate.
        if( v== birthDateField){
            datePickerDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person);
        initViews();

        // When the extra is missing the default 0 puts the screen into add mode.
        personId = getIntent().getIntExtra("ID",0);

        personTypeList = spinnerDb.spPersonType();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, personTypeList);
        personTypeSpinner.setAdapter(adapter);

        stateList = spinnerDb.spState();
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this,
                R.layout.support_simple_spinner_dropdown_item, stateList);
        stateSpinner.setAdapter(adapter1);

        // In add mode the second button is relabelled "Cancel", which its listener checks to close
        // the screen instead of deleting.
        if (personId == 0) {
            saveButton.setText("Save");
            setTitle("Add User");
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setText("Cancel");
        } else {
            saveButton.setText("Save");
            deleteButton.setVisibility(View.VISIBLE);
            person = personDb.selectPerson(personId);
            setTitle(person.getPersonName());
            nameField.setText(person.getPersonName());
            addressField.setText(person.getAddress());
            contactField.setText(person.getContact());
            panField.setText(person.getPan());
            emailField.setText(person.getEmail());
            cityField.setText(person.getCity());
            stateSpinner.setText(person.getState());
            birthDateField.setText(person.getBirthDate());
            // The person type is stored as an ID and shown as its name; on save the name is turned
            // back into an ID.
            personTypeSpinner.setText(idDb.getPersonTypeFromId(person.getPersonTypeID()));
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean flagerror = false;
                // Both checks run before returning, so both errors can show at once; if both fail,
                // focus ends on the name field because it is requested last.
                if (personTypeSpinner.getText().toString().length() < 1) {
                    personTypeSpinner.setError("Please Select Person Type");
                    personTypeSpinner.requestFocus();
                    flagerror = true;
                }
                if (nameField.getText().toString().length() <= 0) {
                    nameField.setError("Please Enter Name");
                    nameField.requestFocus();
                    flagerror = true;
                }
                if (flagerror == true) {
                    return;
                }
                isValid = true;
                // A fresh model is built on each save without a person ID; Update receives
                // personId as a separate argument.
                person = new Model_Person();
                person.setPersonName(nameField.getText().toString());
                person.setEmail(emailField.getText().toString());
                person.setContact(contactField.getText().toString());
                person.setCity(cityField.getText().toString());
                person.setState(stateSpinner.getText().toString());
                person.setBirthDate(birthDateField.getText().toString());
                person.setAddress(addressField.getText().toString());
                person.setPan(panField.getText().toString());
                // Converts the selected type name back into the ID that is stored with the person.
                person.setPersonTypeID(idDb.getPersonTypesID(personTypeSpinner.getText().toString()));

                if (isValid) {
                    // personId picks the operation: 0 inserts a new row, any other value updates
                    // that row; both close the screen afterwards.
                    if (personId == 0) {
                        personDb.Insert(person);
                        Toast.makeText(getApplicationContext(), "Record Added successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        personDb.Update(person, personId);
                        Toast.makeText(getApplicationContext(), "Record Updated successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The comparison ignores case, so only the add-mode label "Cancel" leads to simply
                // closing.
                if (deleteButton.getText().toString().equalsIgnoreCase("Cancel")) {
                    finish();
                } else {
                    new AlertDialog.Builder(activity).setMessage("Are you sure, you want to Delete ?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    person.setPersonID(personId);
                                    personDb.Delete(personId);
                                    // Deductions are removed by the return ID that
                                    // getReturnIDFromPID finds for this person. That lookup runs
                                    // before DeleteByPersonID, which removes the rows keyed by
                                    // this person.
                                    personDb.DeleteDeductions(idDb.getReturnIDFromPID(personId));
                                    personDb.DeleteByPersonID(personId);
                                    // Sets the static flag on the person home screen to 1 after a
                                    // delete.
                                    Activity_PersonHome.flag = 1;
                                    Toast.makeText(getApplicationContext(), "Record deleted successfully", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }).setNegativeButton("No", null).show();
                }
            }
        });
    }
}
