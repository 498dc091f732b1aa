/*
 * Adds a person type name, or edits or deletes an existing one, chosen by the "ID" intent extra,
 * where 0 means add. In add mode, save rejects an empty name or one that getPersonTypesID already
 * resolves to an ID above 0, then inserts it. In edit mode the stored type is loaded, and both
 * save and delete go ahead only when personTypeDb.getStatus returns null. Any other status is
 * treated as a system record, and a dialog refuses the change. Listeners are attached per mode, so
 * the delete button is shown and wired only when editing.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_PersonType;
import com.peldato.Model.Model_Person;
import com.peldato.R;

public class Activity_AddPersonType extends AppCompatActivity {

    Button saveButton, deleteButton;
    EditText typeField;
    Model_Person personTypeModel;
    Activity activity;
    /**
     * Zero selects add mode; otherwise it is the ID of the type being edited and the key for the
     * update and delete.
     */
    int typeId = 0;
    Boolean isValid = true;
    DB_PersonType personTypeDb;
    DB_GetID idDb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_person_type);
        activity = this;
        typeField = findViewById(R.id.et_addoersontype_addtype);
        saveButton = findViewById(R.id.btn_addpersontype_addtype);
        deleteButton = findViewById(R.id.btn_addpersontype_delete);
        typeId = getIntent().getIntExtra("ID", 0);
        getIntent().getStringExtra("Direction");

        personTypeDb = new DB_PersonType(this);
        idDb = new DB_GetID(this);

        // Each branch installs its own save listener, so the save behaviour is fixed when the
        // screen is created.
        if (typeId == 0) {
            saveButton.setText("Save");
            setTitle("Add PersonType");
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean flagerror = false;
                    // The empty check and the duplicate check both run before the early return, so
                    // the last error set is the one shown.
                    if (typeField.getText().toString().length() <= 0) {
                        typeField.setError("Please Enter PersonType");
                        flagerror = true;
                    } else {
                        typeField.setError(null);
                    }
                    // A result above 0 means a type with this name already exists, so the name is
                    // rejected.
                    if (idDb.getPersonTypesID(typeField.getText().toString()) > 0) {
                        typeField.setError("PersonType is Already Available");
                        flagerror = true;
                    } else if (!flagerror) {
                        typeField.setError(null);
                    }
                    if (flagerror == true) {
                        return;
                    }
                    isValid = true;
                    // Model_Person serves as the carrier for the type name handed to the type
                    // table.
                    personTypeModel = new Model_Person();
                    personTypeModel.setPersonTypeName(typeField.getText().toString());
                    if (isValid) {
                        personTypeDb.Insert(personTypeModel);
                        Toast.makeText(getApplicationContext(), "Recoard added successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                    }
                    // The screen closes after either message.
                    finish();
                }
            });
        } else {
            saveButton.setText("Save");
            deleteButton.setVisibility(View.VISIBLE);
            personTypeModel = personTypeDb.selectPersonType(typeId);
            setTitle(personTypeModel.getPersonTypeName());
            typeField.setText(personTypeModel.getPersonTypeName());
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null status marks a type entered by the user; any other value marks a
                    // system type that must not be edited.
                    if (personTypeDb.getStatus(typeId) == null) {
                        boolean flagerror = false;
                        if (typeField.getText().toString().length() <= 0) {
                            typeField.setError("Please Enter PersonType");
                            flagerror = true;
                        } else {
                            typeField.setError(null);
                        }
                        // The type's own name, unchanged, is not a duplicate.
                        int foundId = idDb.getPersonTypesID(typeField.getText().toString());
                        // For example, when editing type 3 named "Child" and saving it unchanged,
                        // the lookup returns 3, which equals typeId, so there is no error;
                        // renaming it to a name that belongs to type 5 returns 5, which differs,
                        // and is rejected.
                        if (foundId > 0 && foundId != typeId) {
                            typeField.setError("PersonType is Already Available");
                            flagerror = true;
                        } else if (!flagerror) {
                            typeField.setError(null);
                        }
                        if (flagerror == true) {
                            return;
                        }
                        isValid = true;
                        personTypeModel = new Model_Person();
                        personTypeModel.setPersonTypeName(typeField.getText().toString());
                        if (isValid) {
                            // The ID is stamped on the model and also passed as the key, so the
                            // existing row is overwritten rather than a new one added.
                            personTypeModel.setPersonTypeID(typeId);
                            personTypeDb.Update(personTypeModel, typeId);
                            Toast.makeText(getApplicationContext(), "Recoard updated successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    } else {
                        new AlertDialog.Builder(activity).setMessage("System recoard can not be updated")
                                .setNegativeButton("Ok", null).show();
                    }
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same status guard is applied before the confirmation dialog, so system
                    // types can never reach the delete.
                    if (personTypeDb.getStatus(typeId) == null) {
                        new AlertDialog.Builder(activity).setMessage("Are you sure, you want to Delete ?")
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        personTypeModel.setPersonTypeID(typeId);
                                        // Deletes the row only after the user confirms with "Yes";
                                        // "No" just closes the dialog.
                                        personTypeDb.Delete(typeId);
                                        Toast.makeText(getApplicationContext(), "Deleted", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }).setNegativeButton("No", null).show();
                    } else {
                        new AlertDialog.Builder(activity).setMessage("System recoard can not be deleted")
                                .setNegativeButton("Ok", null).show();
                    }
                }
            });
        }
    }
}
