/*
 * Lets the user edit deduction amounts for one tax return and saves them to DB_PersonDeduction.
 * The list is loaded from the person's saved calculation when one exists, otherwise from the
 * deduction defaults for the year in Activity_AddReturnNew.yearID. Tapping a row opens a numeric
 * dialog whose text is regrouped with commas as the user types. On OK, the chosen model object in
 * deductionList is changed in place and the adapter refreshed. Nothing is written to the database
 * until the save menu item or a back press, which insert or update the whole list and close the
 * screen.
 */
package com.peldato.Design;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_CalculateDeduction;
import com.peldato.DBHelper.DB_Deduction;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.Model.Model_Deduction;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

import java.util.ArrayList;

public class Activity_CalculateDeduction extends AppCompatActivity {
    ListView deductionListView;
    DB_Deduction deductionDb;
    DB_PersonDeduction personDeductionDb;
    /**
     * Shared by the adapter, the dialog and both save paths: dialog edits change these model
     * objects in place, and this same list is what gets inserted or updated.
     */
    ArrayList<Model_Deduction> deductionList;
    Adapter_CalculateDeduction deductionAdapter;
    /**
     * Return being edited, read from the "RID" extra and 0 when that extra is missing; it decides
     * both where the list is loaded from and which rows are saved.
     */
    int returnId = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // getData returning 0 is taken as no saved calculation for this return, so the list is
        // inserted as new rows; otherwise the existing rows are updated.
        if (personDeductionDb.getData(returnId) == 0) {
            personDeductionDb.InsertCalculation(returnId, deductionList);
        } else {
            personDeductionDb.Update(returnId, deductionList);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate_deduction);
        getIntent().getIntExtra("ID", 0);
        returnId = getIntent().getIntExtra("RID", 0);
        personDeductionDb = new DB_PersonDeduction(Activity_CalculateDeduction.this);
        setTitle("Calculate Deduction");
        deductionDb = new DB_Deduction(this);
        deductionListView = findViewById(R.id.lst_caalculatededuction_list);
        // The fresh list uses the static Activity_AddReturnNew.yearID for its year, not anything
        // from this screen's intent extras.
        if (personDeductionDb.getData(returnId) == 0)      // if no data in personDeduction database
            deductionList = deductionDb.getDeductionList("" + Activity_AddReturnNew.yearID);  // set list value as deduction
        else                                                        // if data is in personDeduction database
            deductionList = personDeductionDb.getCalList(returnId);   // set list value as personDeduction
        deductionAdapter = new Adapter_CalculateDeduction(this, deductionList);
        deductionListView.setAdapter(deductionAdapter);
        deductionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                TextView tvDeductionName = view.findViewById(R.id.tv_deductioncal_deductiontype); // get reference of deduction name textview
                TextView tvValue = view.findViewById(R.id.tv_deductioncal_generated);  // get reference of deduction value textview
                showValueDialog(i,tvDeductionName.getText().toString(),tvValue.getText().toString());    //  show value dialog
            }
        });
    }

    void showValueDialog(int index, String title, String value) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter value for " + title);
        // Strips the display formatting so only digits remain, e.g. "₹ 1,000" becomes "1000" after
        // both replaces.
        value = value.replace(",", "");
        value = value.replace("₹ ", "");
        final EditText input = new EditText(this);
        input.setHeight(100);
        input.setWidth(340);
        // The 8-character cap counts everything in the field, grouping commas included; with
        // number input only digits are typed, so the later Long.parseLong stays well inside the
        // long range.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.requestFocus();
        // A zero amount leaves the field empty rather than showing 0, so typing starts clean; any
        // other amount is shown formatted with the cursor at its end.
        if (!value.equalsIgnoreCase("0")) {
            input.setText(Utility_CurrencyFormat.currencyFormat(value.trim()));
            input.setSelection(input.getText().toString().trim().length());
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change strips commas and regroups the digits; the watcher is detached
                // around setText because setText fires onTextChanged again and would recurse, and
                // the cursor is then moved back to the end.
                String original = input.getText().toString().replace(",", "").trim();
                if (original.length() > 0) {
                    input.removeTextChangedListener(this);
                    String formatted = Utility_CurrencyFormat.currencyFormat(original);
                    input.setText("" + formatted);
                    int length = input.getText().length();
                    input.setSelection(length);
                    input.addTextChangedListener(this);
                } else {
                    // Clearing an emptied field is guarded the same way so the watcher does not
                    // re-enter on its own change.
                    input.removeTextChangedListener(this);
                    input.setText("");
                    input.addTextChangedListener(this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        builder.setView(input);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Empty input counts as 0. The entered amount is always kept as deductionAmount,
                // while systemCalculated is capped at the item's maximum: with max 150000,
                // entering 200000 stores 200000 and 150000, and entering 90000 stores 90000 for
                // both.
                long value = 0;
                if (input.getText().toString().length() > 0)
                    value = Long.parseLong(input.getText().toString().replace(",", "").trim());
                else
                    value = 0;
                deductionList.get(index).setDeductionAmount(value);
                if (value <= deductionList.get(index).getMaxValue())
                    deductionList.get(index).setSystemCalculated(value);
                else
                    deductionList.get(index).setSystemCalculated(deductionList.get(index).getMaxValue());
                // Only the in-memory list changes here; the database is written on save or back.
                deductionAdapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final Dialog dialog = builder.create();
        // Asks for the soft keyboard to be visible as soon as the dialog opens.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every menu item is handled as save: the list is inserted or updated exactly as in
     * onBackPressed, then the screen closes.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (personDeductionDb.getData(returnId) == 0) {
            personDeductionDb.InsertCalculation(returnId, deductionList);
        } else {
            personDeductionDb.Update(returnId, deductionList);
        }
        finish();
        return true;
    }
}
