/*
 * Shows the assessment years from DB_AssessmentYear in a ListView through Adapter_AssessmentYear,
 * loading them once when the screen is created.
 */
package com.peldato.Design;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_AssessmentYear;
import com.peldato.DBHelper.DB_AssessmentYear;
import com.peldato.Model.Model_AssessmentYear;
import com.peldato.R;

import java.util.ArrayList;

public class Activity_AssessmentYear extends AppCompatActivity {
    DB_AssessmentYear yearDb;
    ArrayList<Model_AssessmentYear> yearList;
    ListView yearListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_year);
        setTitle("Assessment Year");

        yearListView = findViewById(R.id.lst_assessmentyear_list);
        yearDb = new DB_AssessmentYear(Activity_AssessmentYear.this);

        // The empty list made here is replaced at once by the list getYearList returns, and that
        // returned list is what the adapter receives.
        yearList = new ArrayList<>();
        yearList = yearDb.getYearList();
        Adapter_AssessmentYear adapter_AssessmentYear = new Adapter_AssessmentYear(Activity_AssessmentYear.this,yearList);
        yearListView.setAdapter(adapter_AssessmentYear);


    }
}
