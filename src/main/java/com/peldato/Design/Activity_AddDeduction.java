/*
 * Screen for adding or editing a deduction record, opened with an "ID" and a "YearID" passed in
 * the launching intent. When the ID is 0, the save button checks the three fields, rejects a
 * deduction type name that DB_GetID already knows, and inserts a new Model_Deduction. Otherwise
 * the fields are filled from the stored record, and save writes the changes back under the same
 * key. The max value field is reformatted as currency while the user types, and save turns it back
 * into a number by stripping the commas. On an existing record, delete first checks getDedID, and
 * both save and delete then consult getIsEditable before changing anything.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_Deduction;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.Model.Model_Deduction;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

public class Activity_AddDeduction extends AppCompatActivity {

    /**
     * The three inputs hold the deduction type name, the maximum amount (shown with currency
     * grouping) and the percentage of income, which save rejects at 101 or more.
     */
    EditText deductionTypeInput,maxValueInput,maxIncomeInput;
    Button saveButton,deleteButton;
    DB_Deduction deductionDb;
    Model_Deduction deductionModel;
    Activity activityContext;
    /**
     * Zero means a new record; any other value is the key of the record that is loaded and edited.
     */
    int deductionId = 0;
    Boolean isValid = true;
    DB_GetID idLookupDb;
    /**
     * A one-shot flag: while it is true, the next max-value text change is skipped and the flag is
     * cleared.
     */
    boolean suppressTextChange = false;
    String yearId = "";
    /**
     * Compared against the incoming text in the max-value watcher; when they differ, the watcher
     * detaches itself before rewriting the field.
     */
    private String current = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_deduction);

        activityContext = this;
        setTitle("Add Deduction");
        saveButton = findViewById(R.id.btn_adddeduction_add);
        deleteButton = findViewById(R.id.btn_adddeduction_delete);
        deductionTypeInput = findViewById(R.id.et_adddeduction_deductiontype);
        maxValueInput = findViewById(R.id.et_adddeduction_maxvalue);
        maxIncomeInput = findViewById(R.id.et_adddeduction_maxincome);

        // A missing "ID" extra gives 0, so the screen opens in add mode.
        deductionId = getIntent().getIntExtra("ID",0);
        yearId = getIntent().getStringExtra("YearID");
        deductionDb = new DB_Deduction(this);
        idLookupDb = new DB_GetID(this);
        // The lookup runs even for ID 0; in add mode the save handler replaces this model with a
        // fresh one before inserting.
        deductionModel = deductionDb.selectdeduction(deductionId);
        maxIncomeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter or the keyboard's Done action on the last field runs the same
                // handler as tapping save. Returning false lets the editor's default action still
                // happen.
                if((event!=null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){
                    saveButton.performClick();
                }
                return false;
            }
        });

        maxValueInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit reformats the whole field text, not only the changed part, using the
                // formatter.
                String str = maxValueInput.getText().toString();
                if (suppressTextChange) {
                    suppressTextChange = false;
                    return;
                }
                // An emptied field is left alone, so the user can clear it without the formatter
                // running on an empty string.
                if (str.length() < 1) {
                    return;
                }
                if (!s.toString().equals(current)) {
                    // Detaching before setText stops that setText from calling back into
                    // onTextChanged.
                    maxValueInput.removeTextChangedListener(this);
                }

                String formatted = Utility_CurrencyFormat.currencyFormat(str);

                maxValueInput.setText(formatted);
                // The cursor moves to the end so that further typing goes after the reformatted
                // text.
                maxValueInput.setSelection(formatted.length());

                // The watcher is attached again for the next edit.
                maxValueInput.addTextChangedListener(this);
            }
        });

        // Add mode: the delete button keeps its layout visibility and gets no handler here.
        if(deductionId == 0){
            saveButton.setText("Save");
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isDuplicate = false;
                    // The checks run in field order and stop at the first empty or out-of-range
                    // field, showing an error there and moving focus to it.
                    if(deductionTypeInput.getText().toString().length()<=0)
                    {
                        deductionTypeInput.setError("Please Enter DeductionType");
                        deductionTypeInput.requestFocus();
                        return;
                    }
                    else
                    {
                        deductionTypeInput.setError(null);
                        if (maxValueInput.getText().toString().length() <= 0) {
                            maxValueInput.setError("Please Enter MAX Value");
                            maxValueInput.requestFocus();
                            return;
                        } else {
                            maxValueInput.setError(null);
                            if (maxIncomeInput.getText().toString().length() <= 0) {
                                maxIncomeInput.setError("Please Enter Max Income");
                                maxIncomeInput.requestFocus();
                                return;
                            } else {
                                // The percentage must parse as an int below 101; for example, 100
                                // passes and 101 is rejected.
                                if(Integer.parseInt(maxIncomeInput.getText().toString()) >= 101){
                                    maxIncomeInput.setError("Enter Proper Income %");
                                    maxIncomeInput.requestFocus();
                                    return;
                                }else {
                                    maxIncomeInput.setError(null);
                                    // A name for which getDeductionTypeID returns an ID above 0
                                    // counts as a duplicate. Unlike the other checks, this one
                                    // does not move focus; the handler returns just after the
                                    // nested checks.
                                    if (idLookupDb.getDeductionTypeID(deductionTypeInput.getText().toString()) > 0) {
                                        deductionTypeInput.setError("DeductionType is Already Available");
                                        isDuplicate = true;
                                    } else {
                                        deductionTypeInput.setError(null);
                                    }
                                }
                            }

                        }
                    }
                    if(isDuplicate) {
                        return;
                    }
                    isValid = true;

                    deductionModel = new Model_Deduction();
                    deductionModel.setDeductionType(deductionTypeInput.getText().toString());
                    // The grouping commas added by the currency watcher are stripped before
                    // parsing, so "12,345" is stored as 12345.
                    deductionModel.setMaxValue(Long.parseLong(maxValueInput.getText().toString().replace(",","")));
                    deductionModel.setPercentage(Integer.parseInt(maxIncomeInput.getText().toString()));
                    // Links the new record to the year passed in by the launching screen.
                    deductionModel.setYearID(yearId);

                    if(isValid) {
                        // After the insert, the activity finishes and control returns to the
                        // caller.
                        deductionDb.Insert(deductionModel);
                        Toast.makeText(getApplicationContext(), "Record added successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(getApplicationContext(),"Please Enter Valid Data",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else{
            // Edit mode: the fields are filled from the loaded model, and the title becomes the
            // deduction type name.
            deductionTypeInput.setText(deductionModel.getDeductionType());
            setTitle(deductionModel.getDeductionType());
            // Setting this text fires the currency watcher, so the loaded amount appears
            // formatted.
            maxValueInput.setText(deductionModel.getMaxValue()+"");
            maxIncomeInput.setText(deductionModel.getPercentage()+"");

            saveButton.setText("Save");
            // The delete button is made visible and wired only for existing records.
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isDeductionUsedInOtherModule = false;
                    // A positive result from getDedID blocks deletion, and the dialog explains
                    // that the deduction is used in IT returns.
                    if(deductionDb.getDedID(deductionId) > 0){
                        isDeductionUsedInOtherModule = true;
                    }

                    if(isDeductionUsedInOtherModule){
                        new AlertDialog.Builder(activityContext)
                                .setMessage("Deduction cannot be deleted as it is used in IT returns.")
                                .setNegativeButton("Ok",null)
                                .show();
                    }else {

                        // getIsEditable returns a String, which is parsed as an int. A value of 0
                        // allows deletion after a Yes/No confirmation; any other value shows the
                        // system-record notice.
                        if (Integer.parseInt(deductionDb.getIsEditable(deductionId)) == 0) {
                            new AlertDialog.Builder(activityContext)
                                    .setMessage("Are you sure want to Delete ?")
                                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Deletion happens only inside the Yes handler;
                                            // choosing No closes the dialog and leaves the record
                                            // in place.
                                            deductionModel.setDeductionTypeID(deductionId);
                                            deductionDb.Delete(deductionId);
                                            Toast.makeText(getApplicationContext(), "Record deleted successfully", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    })
                                    .setNegativeButton("No", null)
                                    .show();
                        }
                        else{
                            new AlertDialog.Builder(activityContext)
                                    .setMessage("System Record can not be deleted")
                                    .setNegativeButton("Ok",null)
                                    .show();
                        }
                    }
                }
            });

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same editable check guards updates. For a non-zero value, none of the
                    // fields are checked, and only the system-record notice is shown.
                    if(Integer.parseInt(deductionDb.getIsEditable(deductionId)) == 0) {
                        // The checks follow the same order and limits as in add mode, but without
                        // the duplicate-name lookup.
                        if (deductionTypeInput.getText().toString().length() <= 0) {
                            deductionTypeInput.setError("Please Enter DeductionType");
                            deductionTypeInput.requestFocus();
                            return;
                        } else {
                            deductionTypeInput.setError(null);
                            if (maxValueInput.getText().toString().length() <= 0) {
                                maxValueInput.setError("Please Enter MAX Value");
                                maxValueInput.requestFocus();
                                return;
                            } else {
                                maxValueInput.setError(null);
                                if (maxIncomeInput.getText().toString().length() <= 0) {
                                    maxIncomeInput.setError("Please Enter Max Income");
                                    maxIncomeInput.requestFocus();
                                    return;
                                } else {
                                    if(Integer.parseInt(maxIncomeInput.getText().toString()) >= 101){
                                        maxIncomeInput.setError("Enter Proper Income %");
                                        maxIncomeInput.requestFocus();
                                        return;
                                    }else {
                                        maxIncomeInput.setError(null);
                                    }
                                }

                            }
                        }

                        isValid = true;

                        // A fresh model is built from the fields instead of changing the loaded
                        // one. The existing key is set on it, and Update writes it back under
                        // deductionId.
                        deductionModel = new Model_Deduction();
                        deductionModel.setDeductionType(deductionTypeInput.getText().toString());
                        deductionModel.setMaxValue(Long.parseLong(maxValueInput.getText().toString().replace(",","")));
                        deductionModel.setPercentage(Integer.parseInt(maxIncomeInput.getText().toString()));
                        deductionModel.setYearID(yearId);

                        if (isValid) {
                            deductionModel.setDeductionTypeID(deductionId);
                            deductionDb.Update(deductionModel,deductionId);
                            Toast.makeText(getApplicationContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else{
                        new AlertDialog.Builder(activityContext)
                                .setMessage("System Record can not be updated")
                                .setNegativeButton("Ok",null)
                                .show();
                    }
                }
            });
        }
    }
}
