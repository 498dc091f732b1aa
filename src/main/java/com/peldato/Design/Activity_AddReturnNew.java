/*
 * Edits one tax return across four tabbed fragments held in a ViewPager. onCreate loads the return
 * given by "RID", then stamps it with the person "ID" and with the year ID resolved from the
 * "Year" label. The return, the ids, the year helper and the two total text views sit in static
 * fields, so fragments can reach them. Choosing any options menu item, or pressing back, calls
 * saveData, which writes the shared model back through returnDb.Update. An ad banner is requested
 * every time and shown only while online.
 */
package com.peldato.Design;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.peldato.Adapter.MyPagerAdapter;
import com.peldato.DBHelper.DB_AssessmentYear;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Return;
import com.peldato.Fragment.DeductionFragment;
import com.peldato.Fragment.IncomeFragment;
import com.peldato.Fragment.SummaryFragment;
import com.peldato.Fragment.TaxCalcFragment;
import com.peldato.Model.Model_Return;
import com.peldato.R;
import com.peldato.Utility.Constants;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class Activity_AddReturnNew extends AppCompatActivity {

    ViewPager viewPager;
    TabLayout tabLayout;
    DB_AssessmentYear yearDb;
    DB_GetID idDb;
    /**
     * Static so the fragments can read them without a reference to this activity; a newly created
     * instance overwrites the values.
     */
    public static int id, rid, yearID,cessvalue;
    public static DB_AssessmentYear dba;
    public static TextView tv_addreturn_nettaxpayable, tv_addreturn_netincome;
    public static Model_Return model_return;
    public static boolean deduct = true;
    DB_Return returnDb;

    /**
     * Tab order follows the order of addFragment: Income, Deduction, Tax Calc, Summary.
     */
    private void setupViewPager(ViewPager viewPager) {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new IncomeFragment(), "Income");
        adapter.addFragment(new DeductionFragment(),"Deduction");
        adapter.addFragment(new TaxCalcFragment(),"Tax Calc");
        adapter.addFragment(new SummaryFragment(),"Summary");
        viewPager.setAdapter(adapter);
    }
    // Hides the soft keyboard when a touch ends outside the focused EditText
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean ret = super.dispatchTouchEvent(event);
        View view = getCurrentFocus();
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Only acts when an EditText holds focus; a touch that ends outside its on-screen
        // rectangle hides the keyboard.
        if (view instanceof EditText) {
            View w = getCurrentFocus();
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
     * Returns the view's screen rectangle, its top-left position plus width and height, for the
     * touch check above.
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
    /**
     * Saves after the default back handling, using the model and returnDb set up in onCreate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_return_new);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        dba = new DB_AssessmentYear(this);
        idDb = new DB_GetID(this);
        // The ad is always requested; the online check only decides whether the banner takes up
        // space.
        if(Constants.isOnline(this))
        {
            mAdView.setVisibility(View.VISIBLE);
        } else {mAdView.setVisibility(View.GONE);}

        // id is the person and rid the return; both default to 0 when the extra is missing.
        id = getIntent().getIntExtra("ID", 0);
        rid = getIntent().getIntExtra("RID", 0);
        String year = getIntent().getStringExtra("Year");
        yearDb = new DB_AssessmentYear(this);
        // The "Year" extra is a financial-year label that is resolved to its ID here.
        yearID = yearDb.getFinancialYearID(year);
        returnDb = new DB_Return(this);
        // The loaded return is then given the person and year from the intent, so the title and
        // every later save use them.
        model_return = returnDb.selectReturn(rid);
        model_return.setYearID(yearID);
        model_return.setPersonID(id);
        // The title is built from the person name and year label looked up by their IDs.
        setTitle(idDb.getPersonFromID(model_return.getPersonID()) + "'s Return of F.Y. " +
                idDb.getYearFromId(model_return.getYearID()));
        // Held statically so the fragments can update the net income and net tax payable shown
        // above the tabs.
        tv_addreturn_nettaxpayable = findViewById(R.id.tv_addreturn_nettaxpayable);
        tv_addreturn_netincome = findViewById(R.id.tv_addreturn_netincome);

        viewPager = findViewById(R.id.vpPager);
        tabLayout = findViewById(R.id.tabs);

        setupViewPager(viewPager);
        // Called after the adapter is set, so the tabs take their titles from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its ID, saves, and the event is reported as handled.
        saveData();
        return true;
    }

    /**
     * Stamps the person, year and return IDs again and copies gross income into the income total,
     * so a gross income of 500000 is stored as an income total of 500000. It then overwrites the
     * return row keyed by rid.
     */
    public void saveData()
    {
        model_return.setPersonID(id);
        model_return.setYearID(yearID);
        model_return.setIncomeTotal(model_return.getGrossIncome());
        model_return.setReturnID(rid);
        returnDb.Update(model_return, rid);
        Toast.makeText(this, "Data Updated", Toast.LENGTH_LONG).show();
    }
}
