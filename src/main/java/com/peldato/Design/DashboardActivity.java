package com.peldato.Design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldato.Adapter.CalculatorAdapter;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Update10;
import com.peldato.Model.CalculatorModel;
import com.peldato.R;
import com.peldato.Utility.PreferenceMan;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Home screen. It runs pending database update stages once, then shows the calculators in a
 * three-column grid.
 */
public class DashboardActivity extends BaseActivity {

    // Declare  a view object of reycyler view using butterknife
    @BindView(R.id.rcvCalculators)
    RecyclerView rcvCalculators;
    // Declare Shared Preference Object for migration
    SharedPreferences preferences;
    // Name of the shared preference file
    public String MyPREFERENCES = "MyPrefs";
    // Key under which the database upgrade status is stored
    public String Status = "nameKey";
    // Declare Calculator Array List which will be used to populate the recylcer view
    ArrayList<CalculatorModel> calculators = new ArrayList<>();
    // Declare the boolean var to handle  press back twice if required
    boolean backPressedOnce = false;

    // Function to handle the upgrade of SQLite database
    void upgradeDatabase() {
        //get reference object for share preference
        preferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

        // if shared preference is not configured then default status value will be 10 and then all update code will
        // run thrrough sequency and after each sql query , again status will be updated and = number of versions
        int status = preferences.getInt(Status, 10);
        // status is read only once, so a fresh install (default 10) runs every stage below in
        // order: 11, then 12, then 13. A stored value of 13 or more skips them all.
        if (status < 11) {
            new DB_Update10(this).update();
            SharedPreferences.Editor editor = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).edit();
            // Recorded right after its stage with a synchronous commit, so a finished stage is not
            // rerun if a later one is interrupted.
            editor.putInt(Status, 11);
            editor.commit();

        }
        if (status < 12) {
            new DB_Update10(this).update2();
            SharedPreferences.Editor editor = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).edit();
            editor.putInt(Status, 12);
            editor.commit();
        }
        if (status < 13) {
            // update3 and update4 form one stage. Both run before 13 is recorded, so an
            // interruption between them repeats both.
            new DB_Update10(this).update3();
            new DB_Update10(this).update4();
            SharedPreferences.Editor editor = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE).edit();
            editor.putInt(Status, 13);
            editor.commit();
        }

    }

    void setupRecycler() {//pass 3 column
        rcvCalculators.setLayoutManager(new GridLayoutManager(this, 3));
        // The switch matches CalculatorModel ids, not grid positions. An id with no case does
        // nothing.
        rcvCalculators.setAdapter(new CalculatorAdapter(this, calculators, model -> {
            switch (model.id) {
                case INCOME_TAX_CALCULATOR://inome tax calculator  function
                    startActivity(new Intent(this, Activity_Home.class));
                    break;
                case HRA_CALCULATOR://hra calculator
                    startActivity(new Intent(this, HRACalculatorActivity.class));
                    break;
                case HOME_LOAN_CALCULATOR://home loan tax calculator  function
                    startActivity(new Intent(this, HomeTaxBenefitActivity.class));
                    break;
                case GRATUITY_CALCULATOR://gratuity calculator  function
                    startActivity(new Intent(this, GratuityCalculatorActivity.class));
                    break;
                case PPF_CALCULATOR://ppf calculator
                    startActivity(new Intent(this, PPFCalculatorActivity.class));
                    break;
                case PF_CALCULATOR://pf calculator
                    startActivity(new Intent(this, PFCalculatorActivity.class));
                    break;
                case CII_CALCULATOR://cii calculator
                    startActivity(new Intent(this, CIICalculatorActivity.class));
                    break;

            }
        }));
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        } else {
            backPressedOnce = true;
            // Display the snackbar
            Snackbar.make(findViewById(android.R.id.content), "Please click BACK again to exit", Snackbar.LENGTH_LONG).show();
            // The flag resets after 2000 ms, so only a second press within two seconds exits.
            new Handler().postDelayed(() -> backPressedOnce = false, 2 * 1000);
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        // The list must be filled before setupRecycler hands it to the adapter.
        populateCalculators();
        new DB_GetID(this).getWritableDatabase();//open the database so it is created if needed
        // Must follow the database open above, so every update stage runs against an existing
        // database.
        upgradeDatabase();
        setupRecycler();
        // If no assessment year is selected yet then open the setting dialog
        if (PreferenceMan.getInstance().getSelectedAssesmentYearID() == 0) {
            // The dialog's result is ignored here.
            showSettingDialog(result -> {
            });
        }
    }

    // Function if invoked to populate the calculators
    void populateCalculators() {
        calculators.add(new CalculatorModel(INCOME_TAX_CALCULATOR, R.string.income_tax_calculator, R.drawable.ic_incometaxcalculator));
        calculators.add(new CalculatorModel(HRA_CALCULATOR, R.string.hra_excemption_calculator, R.drawable.ic_hra_calculator));
        calculators.add(new CalculatorModel(HOME_LOAN_CALCULATOR, R.string.home_loan_tax_calculator, R.drawable.ic_homeloantaxbenifit_calculator));
        calculators.add(new CalculatorModel(GRATUITY_CALCULATOR, R.string.gratuity_calculator, R.drawable.ic_gratuity_calculator));
        // The order of these calls sets the grid order, while the id picks the screen, so 7 may
        // come before 6.
        calculators.add(new CalculatorModel(CII_CALCULATOR, R.string.cii_calculator, R.drawable.ic_cii_calculator));
        calculators.add(new CalculatorModel(PF_CALCULATOR, R.string.pf_calculator, R.drawable.ic_pf_calculator));

    }
}
