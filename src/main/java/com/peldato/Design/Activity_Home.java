/*
 * Main menu screen. Most buttons simply start another activity. The IT Return and Compare buttons
 * first query the database to choose where to go or whether to go at all. An ad banner is
 * requested once, and its visibility is set by a connectivity check made at creation time. Both
 * the share button and the menu item send a plain-text share intent.
 */
package com.peldato.Design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.peldato.Adapter.Adapter_Person;
import com.peldato.Adapter.Adapter_Return;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_Return;
import com.peldato.Model.Model_Person;
import com.peldato.Model.Model_Return;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class Activity_Home extends AppCompatActivity {
    DB_Person personDb;
    Adapter_Return returnAdapter ;
    Button itReturnButton, personButton, personTypeButton, taxSlabButton, deductionButton,
            assessmentYearButton, developerButton, quickCalcButton, linksButton, compareReturnButton,
            capitalGainButton, feedbackButton, shareButton;
    ArrayList<Model_Return> returns;
    Activity activity;
    DB_Return returnDb ;
    /**
     * Reloads returns from the database and builds a new adapter on each call; callers only use
     * the adapter to ask whether it is empty.
     */
    public void calladpt() {
        returns = returnDb.getReturnList();
        returnAdapter = new Adapter_Return(this, returns);
    }
    Adapter_Person personAdapter;
    ArrayList<Model_Person> persons;
    /**
     * Reloads persons the same way, so each check reflects the current database rather than the
     * data from when the screen opened.
     */
    public void callpersonadpt(){
        persons = personDb.getPersonList();
        personAdapter = new Adapter_Person(this,persons);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        returnDb = new DB_Return(this);
        personDb= new DB_Person(this);
        // Empty lists stand in until the first button press runs a query.
        returns = new ArrayList<>();
        persons =new ArrayList<>();
        itReturnButton =findViewById(R.id.btn_home_itreturn);
        personButton=findViewById(R.id.btn_home_person);
        personTypeButton=findViewById(R.id.btn_home_persontype);
        taxSlabButton=findViewById(R.id.btn_home_taxslab);
        deductionButton=findViewById(R.id.btn_home_deduction);
        assessmentYearButton=findViewById(R.id.btn_home_assessmentyear);
        developerButton=findViewById(R.id.btn_home_Developer);
        quickCalcButton=findViewById(R.id.btn_home_quickcalc);
        linksButton=findViewById(R.id.btn_home_links);
        compareReturnButton=findViewById(R.id.btn_home_comparereturn);
        capitalGainButton=findViewById(R.id.btn_home_capitalgain);

        feedbackButton=findViewById(R.id.btn_home_feedback);
        shareButton=findViewById(R.id.btn_home_share);
        // Keeps the activity reference for the connectivity check and the dialog builder.
        activity = this;
        //ads
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The ad is requested even when offline; the visibility check that follows decides whether
        // it is shown.
        mAdView.loadAd(adRequest);
        boolean isOnline = Constants.isOnline(activity);
        if (isOnline) {
            mAdView.setVisibility(View.VISIBLE);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        capitalGainButton.setOnClickListener(view -> {
            startActivity(new Intent(this, Activity_CapitalGainNew.class));
        });
        compareReturnButton.setOnClickListener(view -> {
            // Refreshes from the database first, so returns added on other screens are counted.
            calladpt();
            // With no stored returns there is nothing to compare, so a dialog with a single Ok
            // button is shown instead of opening the comparison screen.
            if(returnAdapter == null || returnAdapter.isEmpty()) {
                new AlertDialog.Builder(activity)
                        .setMessage("Add user before comparing IT Returns.")
                        .setNegativeButton("Ok", null)
                        .show();
            } else {
                Intent intent = new Intent(this, Activity_CompareReturn.class);
                startActivity(intent);
            }
        });
        quickCalcButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, Activity_QuickCalc.class);
            startActivity(intent);
        });
        developerButton.setOnClickListener(view -> {
            startActivity(new Intent(this, Activity_Developer.class));
        });
        feedbackButton.setOnClickListener(view -> {
            startActivity(new Intent(this, FeedbackActivity.class));
        });
        // Sends the share intent directly without a chooser, unlike the options menu, which wraps
        // the same action in one.
        shareButton.setOnClickListener((view) -> {
            Intent emailIntent = new Intent();
            emailIntent.setAction(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Download Income Tax Calculation App for Android from Play Store: http://share.example/itc-app or for iPhone from App Store: http://share.example/itc-app");
            startActivity(emailIntent);
        });
        linksButton.setOnClickListener(view -> {
            startActivity(new Intent(this, Activity_ImportantLink.class));
        });
        itReturnButton.setOnClickListener(view -> {
            // Both lists are reloaded before the choice. Three outcomes follow: no person leads to
            // the add-person screen; persons with no returns lead to the generate screen; and, for
            // example, 2 persons with 1 return lead to the return list.
            callpersonadpt();
            calladpt();
            if(personAdapter == null || personAdapter.isEmpty()) {
                Intent intent = new Intent(this, Activity_AddPerson.class);
                startActivity(intent);
            } else  {
                if(returnAdapter == null || returnAdapter.isEmpty()) {
                    Intent intent = new Intent(this, Activity_GenerateReturn.class);
                    startActivity(intent);
                } else{
                    Intent intent = new Intent(this, Activity_ITReturn.class);
                    startActivity(intent);
                }
            }
        });
        personButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, Activity_Person.class);
            startActivity(intent);
        });
        personTypeButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, Activity_PersonType.class);
            startActivity(intent);
        });
        taxSlabButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, Activity_TaxSlab.class);
            startActivity(intent);
        });
        deductionButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, Activity_Deduction.class);
            startActivity(intent);
        });
        assessmentYearButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, Activity_AssessmentYear.class);
            startActivity(intent);
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * The item is not checked, so any entry in the inflated share menu starts the share flow and
     * reports the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download app for calculating Income Tax for Indian Resident individuals from Play Store: http://links.example/android-itc or from App Store: http://links.example/ios-itc");
        sendIntent.setType("text/plain");
        // The chooser lets the user pick the app that receives the text, under the title given
        // here.
        Intent shareIntent = Intent.createChooser(sendIntent, "Suggest to Friends");
        startActivity(shareIntent);
        return true;
    }
}
