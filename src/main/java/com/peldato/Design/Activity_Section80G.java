/*
 * Edits the section 80G deduction amounts for one return, which is identified by the "RID" intent
 * extra. onCreate loads any stored record through DB_Section80G and fills both amount fields with
 * it. Two TextWatchers reformat the text as currency while the user types. On save, the
 * comma-stripped field texts are parsed, the 50% amount is halved and added to the 100% amount,
 * and the model is inserted or updated. Which one happens depends on whether the loaded record's
 * return ID matches. The save handler rereads the fields instead of relying on the values the
 * watchers cached.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.DBHelper.DB_Section80G;
import com.peldato.Model.Model_Section80G;
import com.peldato.R;
import com.peldato.Utility.Utility_CurrencyFormat;

public class Activity_Section80G extends AppCompatActivity
{
    DB_Section80G dbSection80G;
    Model_Section80G section80GModel;
    /**
     * Running values of each field and their combined eligible total. The watchers overwrite the
     * first two on each keystroke, and the save handler recomputes all three from the field text.
     */
    long deduction50 = 0;
    long deduction100 = 0;
    long totalDeduction = 0;
    int returnId = 0;

    /**
     * Shared by both watchers: when it is true, the next text change in either field skips
     * reformatting and clears the flag.
     */
    boolean suppressFormatting = false;

    EditText deduction100Input,deduction50Input;
    Button saveButton;
    ScrollView scrollView;

    Boolean validData= Boolean.FALSE;

    /**
     * The watchers compare the incoming text against this to decide whether to detach themselves
     * before reformatting.
     */
    private String current = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_section80g);
        setTitle("Deduction u/s 80G");

        scrollView=findViewById(R.id.ss80g);
        deduction100Input=findViewById(R.id.et_add80g_100);
        deduction50Input=findViewById(R.id.et_add80g_50);
        saveButton=findViewById(R.id.btn_add80g_save);

        section80GModel=new Model_Section80G();
        dbSection80G=new DB_Section80G(this);
        // Return ID from the caller; it is 0 when the extra is absent.
        returnId=getIntent().getIntExtra("RID",0);

        // Touching the scroll area dismisses the keyboard. Returning false leaves the event
        // unconsumed, so the ScrollView still scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                //hide the software keyboard
                InputMethodManager inputMethodManager =(InputMethodManager) Activity_Section80G.this.getSystemService(Activity_Section80G.this.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),0);
                return false;
            }
        });

        // A field holding exactly "0" is cleared so it starts empty. This runs before the stored
        // record is loaded, so it only affects text that came from the layout.
        if(deduction50Input.getText().toString().compareTo("0")==0)
        {
            deduction50Input.setText("");
        }

        if(deduction100Input.getText().toString().compareTo("0")==0)
        {
            deduction100Input.setText("");
        }

        // A matching return ID on the loaded model marks an existing record. Its amounts are shown
        // formatted, and the save handler later updates the record instead of inserting one.
        section80GModel = dbSection80G.selectForReturn(returnId);

        if(returnId == section80GModel.getReturnID())
        {
            totalDeduction=section80GModel.getTotal();
            deduction50Input.setText(""+ Utility_CurrencyFormat.currencyFormat(""+section80GModel.getDed50()));
            deduction100Input.setText(""+Utility_CurrencyFormat.currencyFormat(""+section80GModel.getDed100()));
        }


        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Both fields are checked before returning, so each empty field gets its own error
                // message.
                int error=0;
                if(deduction50Input.getText().toString().length()<=0)
                {
                    deduction50Input.setError("Please Enter Amount");
                    error=1;
                }
                if(deduction100Input.getText().toString().length()<=0)
                {
                    deduction100Input.setError("Please Enter Amount");
                    error=1;
                }

                if(error==1)
                {
                    return;
                }

                if(deduction50Input.getText().toString().length()<=0)
                {
                    deduction50=0;
                }
                else
                {
                    deduction50=Long.parseLong(deduction50Input.getText().toString().replace(",","").toString());
                }

                if(deduction100Input.getText().toString().length()<=0)
                {
                    deduction100=0;
                }
                else
                {
                    deduction100=Long.parseLong(deduction100Input.getText().toString().replace(",",""));
                }

                // Only half of the 50%-category amount counts. For example, 10,000 in that field
                // and 4,000 in the 100% field give 5,000 + 4,000 = 9,000 as the total.
                deduction50=deduction50/2;

                totalDeduction=deduction50+deduction100;

                // With no stored record for this return, a new row is inserted. Ded50 stores the
                // full entered amount rather than the halved one, while Total holds the sum that
                // uses the halved value.
                if(returnId != section80GModel.getReturnID())
                {
                    validData=Boolean.TRUE;

                    section80GModel.setDed50(Long.parseLong(deduction50Input.getText().toString().replace(",","").trim()));

                    section80GModel.setDed100(Long.parseLong(deduction100Input.getText().toString().replace(",","").trim()));

                    section80GModel.setTotal(totalDeduction);

                    section80GModel.setReturnID(returnId);

                    if(validData)
                    {
                        dbSection80G.Insert(section80GModel);
                        Toast.makeText(getApplicationContext(),"Record added successfully",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Please Enter Valid Data",Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // For an existing record, the same fields are set and the row for returnId is
                    // updated.
                    validData=Boolean.TRUE;

                    section80GModel.setDed50(Long.parseLong(deduction50Input.getText().toString().replace(",","").trim()));

                    section80GModel.setDed100(Long.parseLong(deduction100Input.getText().toString().replace(",","").trim()));

                    section80GModel.setTotal(totalDeduction);

                    section80GModel.setReturnID(returnId);

                    if(validData)
                    {
                        dbSection80G.Update(section80GModel,returnId);
                        Toast.makeText(getApplicationContext(),"Record updated successfully",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Please Enter Valid Data",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });


        // Reformats the 100% field as currency on each change and caches its numeric value.
        deduction100Input.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                try
                {
                    String originalString = deduction100Input.getText().toString();
                    if (suppressFormatting)
                    {
                        suppressFormatting = false;
                    }
                    else
                    {
                        if (originalString.length() >= 1) {

                            if (!charSequence.toString().equals(current))
                            {
                                // Detaching before setText keeps the programmatic change from
                                // re-entering this watcher recursively. The watcher is re-added
                                // after the text is replaced.
                                deduction100Input.removeTextChangedListener(this);

                            }

                            String formattedString = Utility_CurrencyFormat.currencyFormat(originalString);

                            deduction100Input.setText(formattedString);
                            // The formatted text can differ in length from what was typed, so the
                            // cursor moves to the end and further typing keeps appending digits.
                            deduction100Input.setSelection(formattedString.length());

                            deduction100Input.addTextChangedListener(this);
                        }
                    }

                    // Commas added by the formatting are stripped before parsing. Empty or
                    // non-numeric text throws, and the catch resets the value to 0.
                    deduction100 = Long.parseLong(deduction100Input.getText().toString().replace(",", ""));


                }
                catch(Exception e)
                {
                    deduction100=0;
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        // Applies the same formatting and caching to the 50% field. The value cached here is the
        // unhalved amount.
        deduction50Input.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                try
                {
                    String originalString = deduction50Input.getText().toString();
                    if (suppressFormatting)
                    {
                        suppressFormatting = false;
                    }
                    else
                    {
                        if (originalString.length() >= 1) {

                            if (!charSequence.toString().equals(current))
                            {
                                deduction50Input.removeTextChangedListener(this);

                            }

                            String formattedString = Utility_CurrencyFormat.currencyFormat(originalString);

                            deduction50Input.setText(formattedString);
                            deduction50Input.setSelection(formattedString.length());

                            deduction50Input.addTextChangedListener(this);
                        }
                    }

                    deduction50 = Long.parseLong(deduction50Input.getText().toString().replace(",", ""));
                }
                catch (Exception e)
                {
                    deduction50=0;
                }

            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

    }
}
