/*
 * Lets the user add or edit one house-property income record tied to a return, shows the derived
 * standard deduction and net income as the user types, and saves, updates or deletes the record
 * through DB_HRA. onCreate reads a return id and a record id from the launching intent; a record
 * id of 0 means a new record, and any other value loads that record and shows the delete button.
 * Every amount field and both radio buttons write into the shared long fields and then call
 * calculateHra, which repaints the deduction and income views. Save re-parses the inputs, reads
 * the deduction and income back from those views, and copies everything into the Model_HRA before
 * inserting or updating and closing the screen.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_HRA;
import com.peldato.Model.Model_HRA;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

public class Activity_AddHra extends AppCompatActivity {
    /**
     * Running amounts used for the live calculation, written by the text watchers and radio
     * listeners and passed into calculateHra; stddeduction and incomefromhouse stay at 0 here,
     * because calculateHra computes its own local values instead of assigning these.
     */
    public long rentincome = 0, municipaltax = 0, stddeduction = 0, interestonborrowed = 0, incomefromhouse = 0;
    /**
     * Record id from the "HID" extra; 0 means a new record is being added, and any other value is
     * the row to load, update or delete.
     */
    int hraId = 0;
    /**
     * Return id from the "RID" extra, stored on the model at save so the record is linked to that
     * return.
     */
    int returnId = 0;
    Boolean dataValid = true;
    EditText rentIncomeInput;
    EditText municipalTaxInput;
    TextView stdDeductionView;
    TextView housePropertyIncomeView;
    EditText interestInput;
    EditText houseNameInput;
    Button saveButton;
    Button deleteButton;
    RadioButton selfOccupiedRadio;
    RadioButton rentOutRadio;
    Activity activity;
    LinearLayout stdDeductionLayout;
    DB_HRA dbHra;
    Model_HRA modelHra;
    private String current = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hra);
        setTitle("Income From House Property");
        // Kept for the delete dialog, which is built on the activity rather than on the
        // application context.
        activity = Activity_AddHra.this;
        deleteButton = findViewById(R.id.btn_addhra_delete);
        saveButton = findViewById(R.id.btn_addhra_save);
        rentIncomeInput = findViewById(R.id.et_addhra_rantincome);
        municipalTaxInput = findViewById(R.id.et_addhra_municipaltax);
        interestInput = findViewById(R.id.et_addhra_interestonborrow);
        houseNameInput = findViewById(R.id.et_addhra_housename);
        selfOccupiedRadio = findViewById(R.id.rb_addhra_selfoccupied);
        rentOutRadio = findViewById(R.id.rb_addhra_rentout);
        housePropertyIncomeView = findViewById(R.id.tv_addhra_houseproperty);
        stdDeductionView = findViewById(R.id.tv_addhra_stddeduction);
        stdDeductionLayout = findViewById(R.id.addhra_ll_stddeduction);
        dbHra = new DB_HRA(this);
        modelHra = new Model_HRA();
        Intent i = getIntent();
        // Both extras default to 0 when absent, which makes the screen add a new record.
        returnId = i.getIntExtra("RID", 0);
        hraId = i.getIntExtra("HID", 0);

        // A field whose text is exactly "0" is emptied so the user types into a blank field; this
        // runs before the watchers are attached, so it does not trigger a recalculation.
        if (rentIncomeInput.getText().toString().compareTo("0") == 0) {
            rentIncomeInput.setText("");
        }

        if (interestInput.getText().toString().compareTo("0") == 0) {
            interestInput.setText("");
        }

        if (municipalTaxInput.getText().toString().compareTo("0") == 0) {
            municipalTaxInput.setText("");
        }


        // Rent income and the deduction row apply only to a rented-out house, so they start hidden
        // unless the rent-out button is already checked.
        if (rentOutRadio.isChecked() == true) {
            stdDeductionLayout.setVisibility(View.VISIBLE);
            rentIncomeInput.setVisibility(View.VISIBLE);
        } else {
            stdDeductionLayout.setVisibility(View.GONE);
            rentIncomeInput.setVisibility(View.GONE);
        }

        // Fires on both check and uncheck: becoming checked shows the rent field and picks up any
        // rent already typed, and becoming unchecked hides it and zeroes the rent. Either way the
        // deduction and income views are recomputed.
        rentOutRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (rentOutRadio.isChecked() == true) {
                    stdDeductionLayout.setVisibility(View.VISIBLE);
                    rentIncomeInput.setVisibility(View.VISIBLE);
                    if (rentIncomeInput.getText().length() > 0) {
                        rentincome = Long.parseLong(rentIncomeInput.getText().toString().replace(",", "").trim());
                    }
                } else {
                    stdDeductionLayout.setVisibility(View.GONE);
                    rentIncomeInput.setVisibility(View.GONE);
                    rentincome = 0;
                }
                calculateHra(rentincome, municipaltax, stddeduction, interestonborrowed);
            }
        });

        // Mirror of the rent-out listener; when both buttons change state together both listeners
        // run and leave the same rent value, so their order does not matter.
        selfOccupiedRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (selfOccupiedRadio.isChecked()) {
                    stdDeductionLayout.setVisibility(View.GONE);
                    rentIncomeInput.setVisibility(View.GONE);

                    rentincome = 0;
                } else {
                    stdDeductionLayout.setVisibility(View.VISIBLE);
                    rentIncomeInput.setVisibility(View.VISIBLE);
                    if (rentIncomeInput.getText().length() > 0) {
                        rentincome = Long.parseLong(rentIncomeInput.getText().toString().replace(",", "").trim());

                    }
                }
                calculateHra(rentincome, municipaltax, stddeduction, interestonborrowed);
            }
        });



        // Each change reformats the rent with separators and parses the plain digits back into
        // rentincome before recalculating.
        rentIncomeInput.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Commas are stripped first so the formatter always gets a bare number, even when
                // the text already holds separators from the previous pass.
                String cs = rentIncomeInput.getText().toString().replace(",", "");

                if (cs.length() > 0) {
                    // The watcher is detached while the formatted text is written back; otherwise
                    // setText would call onTextChanged again and recurse.
                    rentIncomeInput.removeTextChangedListener(this);

                    String formatted = Utility_CurrencyFormat.currencyFormat(cs);
                    rentIncomeInput.setText(formatted);
                    // Puts the cursor after the last character so typing continues at the end of
                    // the reformatted number.
                    rentIncomeInput.setSelection(rentIncomeInput.getText().length());

                    rentIncomeInput.addTextChangedListener(this);

                    rentincome = Long.parseLong(rentIncomeInput.getText().toString().replace(",", ""));

                } else {
                    // An emptied field counts as 0 rent; the blank text is rewritten with the
                    // watcher detached for the same reason as above.
                    rentIncomeInput.removeTextChangedListener(this);
                    rentIncomeInput.setText("");
                    rentIncomeInput.setSelection(rentIncomeInput.getText().length());
                    rentIncomeInput.addTextChangedListener(this);

                    rentincome = 0;
                }
                calculateHra(rentincome, municipaltax, stddeduction, interestonborrowed);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        // Same reformat-and-parse pattern as the rent watcher, feeding interestonborrowed.
        interestInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String cs = interestInput.getText().toString().replace(",", "");

                if (cs.length() > 0) {
                    interestInput.removeTextChangedListener(this);

                    String formatted = Utility_CurrencyFormat.currencyFormat(cs);
                    interestInput.setText(formatted);
                    interestInput.setSelection(interestInput.getText().length());

                    interestInput.addTextChangedListener(this);

                    interestonborrowed = Long.parseLong(interestInput.getText().toString().replace(",", ""));

                } else {
                    interestInput.removeTextChangedListener(this);
                    interestInput.setText("");
                    interestInput.setSelection(interestInput.getText().length());
                    interestInput.addTextChangedListener(this);

                    interestonborrowed = 0;
                }
                calculateHra(rentincome, municipaltax, stddeduction, interestonborrowed);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



        // Same pattern again for municipal tax, which lowers both the deduction base and the net
        // income.
        municipalTaxInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String cs = municipalTaxInput.getText().toString().replace(",", "");

                if (cs.length() > 0) {
                    municipalTaxInput.removeTextChangedListener(this);

                    String formatted = Utility_CurrencyFormat.currencyFormat(cs);
                    municipalTaxInput.setText(formatted);
                    municipalTaxInput.setSelection(municipalTaxInput.getText().length());

                    municipalTaxInput.addTextChangedListener(this);

                    municipaltax = Long.parseLong(municipalTaxInput.getText().toString().replace(",", ""));

                } else {
                    municipalTaxInput.removeTextChangedListener(this);
                    municipalTaxInput.setText("");
                    municipalTaxInput.setSelection(municipalTaxInput.getText().length());
                    municipalTaxInput.addTextChangedListener(this);

                    municipaltax = 0;
                }
                calculateHra(rentincome, municipaltax, stddeduction, interestonborrowed);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // When loading an existing record, each setText below fires that field's watcher, so
        // calculateHra reruns and the deduction and income views end up recomputed from the inputs
        // rather than holding the stored figures.
        if (hraId == 0) {
            deleteButton.setVisibility(View.GONE);
        } else {
            deleteButton.setVisibility(View.VISIBLE);
            // The loaded model is kept in modelHra, so Save later writes its new values onto this
            // same object before Update.
            modelHra = dbHra.SelectRecord(hraId);

            rentIncomeInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + modelHra.getRantInocome()));
            municipalTaxInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + modelHra.getMunicipalTax()));
            stdDeductionView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + modelHra.getStdDeduction()));
            interestInput.setText("" + Utility_CurrencyFormat.currencyFormat("" + modelHra.getInterestOnBorrowedCapital()));
            housePropertyIncomeView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + modelHra.getIncomeFromHouseProperty()));
            houseNameInput.setText("" + modelHra.getHouseName());

            // The flag is stored as text; "true" in any letter case selects self occupied and
            // every other value selects rent out. Checking a button here fires its listener only
            // when that changes the button's state.
            if (modelHra.getIsselfOccupied().equalsIgnoreCase("true")) {
                selfOccupiedRadio.setChecked(true);
            } else {
                rentOutRadio.setChecked(true);
            }



        }



        //SAVE BUTTON CLICK EVENT
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every check runs before the early return, so all empty required fields get an
                // error mark; focus ends on the last failing field, interest being checked last.
                int error = 0;

                // Rent is required only for a rented-out house; otherwise it is saved as 0
                // whatever the hidden field holds.
                if (rentOutRadio.isChecked() == true) {
                    if (rentIncomeInput.getText().toString().length() <= 0) {
                        rentIncomeInput.setError("Please Enter Rant Income");
                        rentIncomeInput.requestFocus();
                        error = 1;
                    } else {
                        // The ₹ sign and commas are stripped before parsing, matching what the
                        // watchers and loader write into the field.
                        rentincome = Long.parseLong(rentIncomeInput.getText().toString().replace("₹", "").replace(",", "").trim());
                    }
                } else {
                    rentincome = 0;
                }

                if (houseNameInput.getText().toString().length() <= 0) {
                    houseNameInput.setError("Please Enter House Name");
                    houseNameInput.requestFocus();
                    error = 1;
                } else {
                    houseNameInput.setError(null);
                }

                // Municipal tax is optional and defaults to 0 when left empty.
                if (municipalTaxInput.getText().toString().length() <= 0) {
                    municipaltax = 0;
                } else {
                    municipaltax = Long.parseLong(municipalTaxInput.getText().toString().replace("₹", "").replace(",", "").trim());
                }

                // Interest must be typed in, though a typed value of 0 is accepted.
                if (interestInput.getText().toString().length() <= 0) {
                    interestInput.setError("Please Enter Interest");
                    interestInput.requestFocus();
                    error = 1;
                } else {
                    interestonborrowed = Long.parseLong(interestInput.getText().toString().replace("₹", "").replace(",", "").trim());
                }

                if (error == 1) {
                    return;
                }

                dataValid = true;
                modelHra.setReturnid(returnId);
                modelHra.setRantInocome(rentincome);
                modelHra.setMunicipalTax(municipaltax);
                modelHra.setInterestOnBorrowedCapital(interestonborrowed);
                // The deduction and net income are parsed back from the display views rather than
                // recomputed, so they hold whatever calculateHra last showed; a rented house with
                // rent 120,000, tax 10,000 and interest 50,000 stores 33,000 and 27,000.
                modelHra.setStdDeduction(Long.valueOf(stdDeductionView.getText().toString().replace("₹", "").replace(",", "").trim()));
                modelHra.setIncomeFromHouseProperty(Long.valueOf(housePropertyIncomeView.getText().toString().replace("₹", "").replace(",", "").trim()));
                modelHra.setHouseName(houseNameInput.getText().toString());

                String selfOccupied;
                if (selfOccupiedRadio.isChecked()) {
                    selfOccupied = "true";
                } else {
                    selfOccupied = "false";
                }
                modelHra.setIsselfOccupied(selfOccupied);
                if (dataValid) {
                    // A record id of 0 inserts a new row; otherwise the loaded row is updated in
                    // place. Both paths close the screen after a confirmation toast.
                    if (hraId == 0) {
                        dbHra.Insert(modelHra);
                        Toast.makeText(getApplicationContext(), "Record added successfully", Toast.LENGTH_SHORT).show();

                        finish();
                    } else {
                        dbHra.Update(modelHra, hraId);
                        Toast.makeText(getApplicationContext(), "Record updated successfully", Toast.LENGTH_SHORT).show();

                        finish();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Valid Data", Toast.LENGTH_SHORT).show();
                }
            }
        });



        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                // The record is deleted only when the user picks Yes; No just closes the dialog.
                new AlertDialog.Builder(activity)
                        .setMessage("Are you sure, you want to Delete ?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                modelHra.setHraid(hraId);
                dbHra.Delete(hraId);
                Toast.makeText(getApplicationContext(), "Record deleted successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        })
                        .setNegativeButton("No",null)

                        .show();
                // This runs as soon as the dialog is shown, before and regardless of the user's
                // answer, clearing the static deduct flag on Activity_AddReturnNew.
                Activity_AddReturnNew.deduct = false;

            }
        });
    }

    // A rented-out house gets a standard deduction of 30% of rent less municipal tax; any other
    // house shows the deduction it is given (0), so Save never reads a rented-out figure for it.
    public long calculateHra(long rantincome, long municipaltax, long stddeduction, long interestonborrowed) {
        if (rentOutRadio.isChecked() == true) {
            // Integer arithmetic truncates the deduction: rent 120,000 with tax 10,000 gives
            // 110,000 × 30 / 100 = 33,000, while rent 1,001 with no tax gives 30,030 / 100 = 300.
            stddeduction = (((rantincome - municipaltax) * 30) / 100);
        }
        stdDeductionView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + stddeduction));
        // Net income subtracts tax, deduction and interest from the rent, so it can go below zero;
        // with no rent, no tax and interest 50,000 it is -50,000, and with the rented example
        // above it is 120,000 - 10,000 - 33,000 - 50,000 = 27,000.
        long incomefromhouse = rantincome - municipaltax - stddeduction - interestonborrowed;
        housePropertyIncomeView.setText("₹ " + Utility_CurrencyFormat.currencyFormat("" + incomefromhouse));
        return incomefromhouse;
    }

}
