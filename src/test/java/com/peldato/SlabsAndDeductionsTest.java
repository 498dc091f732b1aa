/*
 * Robolectric tests that drive the tax-slab and deduction screens as a user would and check both
 * what the screens show and what the database then holds. Before each test the dashboard is
 * started so its database stages have seeded the years, slabs and deductions these tests count
 * against. Each test opens a screen through the Screens helpers, selects, types or taps, checks
 * the intent sent to the next screen and then starts that screen with the same intent. The private
 * helpers at the end fill the five-band slab form, add a user deduction through its form, and join
 * a row's texts with "|" so one assertion covers a whole row.
 */
package com.peldato;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.peldato.DBHelper.DB_Deduction;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_TaxSlabData;
import com.peldato.Design.Activity_AddDeduction;
import com.peldato.Design.Activity_AddTaxSlab;
import com.peldato.Design.Activity_Deduction;
import com.peldato.Design.Activity_DeductionDisplay;
import com.peldato.Design.Activity_TaxSlab;
import com.peldato.Design.Activity_TaxSlabData;
import com.peldato.Design.DashboardActivity;
import com.peldato.Model.Model_TaxSlab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.peldato.Screens.addDeduction;
import static com.peldato.Screens.addPersonType;
import static com.peldato.Screens.answerYes;
import static com.peldato.Screens.assertOpened;
import static com.peldato.Screens.click;
import static com.peldato.Screens.clickChild;
import static com.peldato.Screens.clickRow;
import static com.peldato.Screens.dialogMessage;
import static com.peldato.Screens.error;
import static com.peldato.Screens.group;
import static com.peldato.Screens.groupHeader;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.next;
import static com.peldato.Screens.resume;
import static com.peldato.Screens.row;
import static com.peldato.Screens.select;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.tapAdd;
import static com.peldato.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 7, jobs 1-5: tax slabs and deductions, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SlabsAndDeductionsTest {

    /**
     * The started dashboard, kept as the Context for addPersonType and for the id lookup in
     * addUserDeduction.
     */
    private DashboardActivity app;

    /** As at the app's start: the dashboard adds the years 40-44 (F.Y. 2018-19 is YearID 40). */
    @Before
    public void startApp() {
        // JUnit runs this before every test, so every count asserted below (6 bands, 5 deductions)
        // is measured against a freshly seeded database.
        app = startDashboard();
    }

    // ---- job 1 ------------------------------------------------------------------------------

    @Test
    public void job1_browseSlabsOfAYearAndPersonType() {
        // A non-null intent lets start() set its component; the list groups by financial year,
        // with person types as the children.
        Activity_TaxSlab list = start(Activity_TaxSlab.class, new Intent());
        ExpandableListView groups = list.findViewById(R.id.exp_taxslab_list);
        // group() fails with the year's name when no group matches, rather than a later index
        // error.
        int year = group(groups, "2018-19");
        assertEquals("F.Y. : 2018-19,  A.Y. : 2019-20", groupHeader(groups, year));
        assertEquals("Individual", groups.getExpandableListAdapter().getChild(year, 0));

        // clickChild lays the list out first so the tapped child row actually exists as a view.
        clickChild(groups, year, 0);
        Intent open = assertOpened(list, Activity_TaxSlabData.class);
        // The extras carry ids, not labels: 40 for the year and 1 for Individual, the same pair
        // the second test reads back with getTaxSlabData(40, 1).
        assertEquals(40, open.getIntExtra("YEARID", 0));
        assertEquals(1, open.getIntExtra("PERSONTYPEID", 0));

        // Starting with the captured intent gives the data screen exactly the extras the list
        // chose.
        Activity_TaxSlabData data = start(Activity_TaxSlabData.class, open);
        assertEquals("2018-19 : Individual", data.getTitle().toString());
        ListView bands = data.findViewById(R.id.lst_taxslabdata_list);
        // The seeded pair has six bands; band() joins the from, to, tax and surcharge texts of one
        // row.
        assertEquals(6, bands.getCount());
        assertEquals("₹ 250,000|₹ 500,000|5%|0%", band(bands, 1));
        // The top band shows "onwards" where other rows show an upper bound; job 2 shows such a
        // band is stored with -1.
        assertEquals("₹ 10,000,000|onwards|30%|15%", band(bands, 5));
        // Row 0 and row 1 differ in background, white and then step_background.
        assertEquals(data.getColor(R.color.white), background(bands, 0));
        assertEquals(data.getColor(R.color.step_background), background(bands, 1));
    }

    // ---- job 2 ------------------------------------------------------------------------------

    @Test
    public void job2_addSlabSetShowsInTheSlabList() {
        // A new person type with no slabs, so every band counted later comes from this form.
        int trust = addPersonType(app, "Trust");
        Activity_TaxSlab list = start(Activity_TaxSlab.class, new Intent());
        click(list, R.id.fab_taxslab_floatingaddtaxslab);
        // Tapping the floating button finishes the list; next() checks the started intent targets
        // the add form and builds that form.
        assertTrue(list.isFinishing());
        Activity_AddTaxSlab form = next(list, Activity_AddTaxSlab.class).get();
        fillSlabForm(form, "2018-19", "Trust", "30");
        // The fifth from-amount is never typed: the form copies band 4's upper bound, 5000000,
        // into it.
        assertEquals("5000000", text(form, R.id.tv_addtaxslab_fromamount5));
        click(form, R.id.btn_addtaxslab_add);

        // Saving finishes the form and reopens the slab list.
        assertTrue(form.isFinishing());
        assertOpened(form, Activity_TaxSlab.class);
        List<Model_TaxSlab> bands = new DB_TaxSlabData(form).getTaxSlabData(40, trust);
        assertEquals(5, bands.size());
        // Each band starts at the previous band's upper bound, so the stored starts run 0, 250000,
        // ..., 5000000, and the open top band stores -1 as its to-amount.
        assertEquals(0, bands.get(0).getFromAmount());
        assertEquals(250000, bands.get(1).getFromAmount());
        assertEquals(5000000, bands.get(4).getFromAmount());
        assertEquals(-1, bands.get(4).getToAmount());
        assertEquals(30, bands.get(4).getTaxPercentage());

        // A fresh list screen, so it reloads and now lists Trust as the last child of 2018-19.
        ExpandableListView groups = start(Activity_TaxSlab.class, new Intent()).findViewById(R.id.exp_taxslab_list);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        int year = group(groups, "2018-19");
        assertEquals("Trust", adapter.getChild(year, adapter.getChildrenCount(year) - 1));
    }

    @Test
    public void addSlabSetRefusesPercentOver100AndATakenPair() {
        int trust = addPersonType(app, "Trust");
        Activity_AddTaxSlab form = start(Activity_AddTaxSlab.class, new Intent());
        // Only the top band's tax is out of range, 101.
        fillSlabForm(form, "2018-19", "Trust", "101");
        click(form, R.id.btn_addtaxslab_add);
        assertEquals("Enter Proper TAX %", error(form, R.id.et_addtaxslab_tax5));
        assertFalse(form.isFinishing());
        // Nothing is stored for Trust after the refusal.
        assertEquals(0, new DB_TaxSlabData(form).getTaxSlabData(40, trust).size());

        Activity_AddTaxSlab taken = start(Activity_AddTaxSlab.class, new Intent());
        // Valid values, but Individual in 2018-19 already has its seeded slabs, so the save is
        // refused by a toast and the seeded count of 6 is unchanged.
        fillSlabForm(taken, "2018-19", "Individual", "30");
        click(taken, R.id.btn_addtaxslab_add);
        assertEquals("Slab Range Is Already Avalable", ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());
        assertEquals(6, new DB_TaxSlabData(taken).getTaxSlabData(40, 1).size());
    }

    // ---- job 3 ------------------------------------------------------------------------------

    @Test
    public void job3_deductionsOfAYearAndTheReadOnlySystemRow() {
        Activity_Deduction screen = start(Activity_Deduction.class, new Intent());
        ListView rows = chooseYear(screen, "2018-19");
        // Year 40 is seeded with five deductions; deductionRow joins type, maximum and percentage.
        assertEquals(5, rows.getCount());
        assertEquals("80C|₹ 150,000|100%", deductionRow(rows, 0));
        assertEquals("80TTA|₹ 10,000|100%", deductionRow(rows, 4));

        clickRow(rows, 0);
        // A seeded row opens the display screen, whereas the user row in job 5 opens the add form.
        Activity_DeductionDisplay display = next(screen, Activity_DeductionDisplay.class).get();
        assertEquals("80C", text(display, R.id.tv_system_dedustiontype));
        assertEquals("₹ 150,000", text(display, R.id.tv_system_maxvalue));
        assertEquals("100%", text(display, R.id.tv_system_maxpercent));
    }

    // ---- job 4 ------------------------------------------------------------------------------

    @Test
    public void job4_addDeductionForTheYearShown() {
        // A controller is kept instead of using start() so this same screen can be resumed after
        // the form finishes.
        ActivityController<Activity_Deduction> controller = Robolectric.buildActivity(Activity_Deduction.class).setup();
        Activity_Deduction screen = controller.get();
        chooseYear(screen, "2018-19");
        tapAdd(screen);
        Intent open = assertOpened(screen, Activity_AddDeduction.class);
        // The year travels as the String "40", matching getDeductionList("40").
        assertEquals("40", open.getStringExtra("YearID"));

        Activity_AddDeduction form = start(Activity_AddDeduction.class, open);
        // This is the local type(), which appends key by key; the maximum field reformats as it is
        // typed, so "125000" reads back as "125,000".
        type(form, R.id.et_adddeduction_deductiontype, "80G");
        type(form, R.id.et_adddeduction_maxvalue, "125000");
        assertEquals("125,000", text(form, R.id.et_adddeduction_maxvalue));
        type(form, R.id.et_adddeduction_maxincome, "50");
        ((EditText) form.findViewById(R.id.et_adddeduction_maxincome)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Record added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // resume() takes the screen through pause to resume; the list then has six rows, with the
        // new 80G at position 4, where 80TTA was in job 3.
        resume(controller);
        ListView rows = screen.findViewById(R.id.lst_deduction_list);
        assertEquals(6, rows.getCount());
        assertEquals("80G|₹ 125,000|50%", deductionRow(rows, 4));
    }

    @Test
    public void addDeductionRefusesTakenTypeAndPercentOver100() {
        // A YearID and no ID opens the form in add mode.
        Activity_AddDeduction form = start(Activity_AddDeduction.class, new Intent().putExtra("YearID", "40"));
        type(form, R.id.et_adddeduction_deductiontype, "80G");
        type(form, R.id.et_adddeduction_maxvalue, "1000");
        type(form, R.id.et_adddeduction_maxincome, "101");
        click(form, R.id.btn_adddeduction_add);
        // The percentage check fires first, setting its error on the percentage field.
        assertEquals("Enter Proper Income %", error(form, R.id.et_adddeduction_maxincome));

        EditText type = form.findViewById(R.id.et_adddeduction_deductiontype);
        // 80D is a type the year already has, so it is refused even with a valid 100%.
        type.setText("80D");
        ((EditText) form.findViewById(R.id.et_adddeduction_maxincome)).setText("100");
        click(form, R.id.btn_adddeduction_add);
        assertEquals("DeductionType is Already Available", type.getError().toString());
        assertFalse(form.isFinishing());
        // Neither attempt stored anything: year 40 still has its five seeded deductions.
        assertEquals(5, new DB_Deduction(form).getDeductionList("40").size());
    }

    // ---- job 5 ------------------------------------------------------------------------------

    @Test
    public void job5_editThenDeleteAUserDeduction() {
        Activity_Deduction screen = start(Activity_Deduction.class, new Intent());
        // The deduction is stored through its form before the year is chosen, so the list already
        // includes it.
        addUserDeduction("80G", 125000, 50);
        ListView rows = chooseYear(screen, "2018-19");
        // Position 4 is the user's 80G; tapping it opens the add form in edit mode with its ID.
        clickRow(rows, 4);
        Intent open = assertOpened(screen, Activity_AddDeduction.class);
        assertEquals("40", open.getStringExtra("YearID"));
        int id = open.getIntExtra("ID", 0);

        Activity_AddDeduction edit = start(Activity_AddDeduction.class, open);
        assertEquals("125,000", text(edit, R.id.et_adddeduction_maxvalue));
        assertEquals("50", text(edit, R.id.et_adddeduction_maxincome));
        ((EditText) edit.findViewById(R.id.et_adddeduction_maxvalue)).setText("");
        type(edit, R.id.et_adddeduction_maxvalue, "30000");
        click(edit, R.id.btn_adddeduction_add);
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(30000.0, new DB_Deduction(edit).selectdeduction(id).getMaxValue(), 0);

        // A second form started from the same intent; in edit mode it shows the delete button.
        Activity_AddDeduction delete = start(Activity_AddDeduction.class, open);
        assertEquals(View.VISIBLE, delete.findViewById(R.id.btn_adddeduction_delete).getVisibility());
        click(delete, R.id.btn_adddeduction_delete);
        assertEquals("Are you sure want to Delete ?", dialogMessage());
        // answerYes presses the alert's positive button to confirm.
        answerYes();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        // Once the row is gone getIsEditable gives null; the next test shows it gives "0" for a
        // deduction a return uses.
        assertNull(new DB_Deduction(delete).getIsEditable(id));
    }

    @Test
    public void deleteRefusedWhileAReturnUsesTheDeduction() {
        // The screen serves only as a Context for storing the return's deduction.
        Activity_Deduction screen = start(Activity_Deduction.class, new Intent());
        int id = addUserDeduction("80G", 125000, 50);
        // Links the new type to return id 1 with amount 0; that use is what refuses the delete.
        addDeduction(screen, 1, id, 0);

        Activity_AddDeduction edit = start(Activity_AddDeduction.class,
                new Intent().putExtra("ID", id).putExtra("YearID", "40"));
        click(edit, R.id.btn_adddeduction_delete);
        assertEquals("Deduction cannot be deleted as it is used in IT returns.", dialogMessage());
        // The deduction is still stored, and getIsEditable gives "0".
        assertEquals("0", new DB_Deduction(edit).getIsEditable(id));
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Types one key at a time, as the keyboard does. */
    private static void type(Activity activity, int id, String keys) {
        EditText field = activity.findViewById(id);
        // Focus comes first and each character is appended separately, so any listeners on the
        // field react per key, as the formatting in job 4 needs.
        field.requestFocus();
        for (char key : keys.toCharArray()) field.append(String.valueOf(key));
        idle();
    }

    /** Upper bounds 2.5 L, 5 L, 10 L, 50 L; the top band's tax is given. */
    private static void fillSlabForm(Activity_AddTaxSlab form, String year, String personType, String topTax) {
        // select() fails with the missing label when the spinner lacks it.
        select(form.findViewById(R.id.sp_addtaxslab_assessmentyear), year);
        select(form.findViewById(R.id.sp_addtaxslab_persontype), personType);
        // Only bands 1 to 4 get an upper bound; band 5 is left open-ended.
        String[] to = {"250000", "500000", "1000000", "5000000"};
        String[] tax = {"0", "5", "20", "30", topTax};
        for (int band = 1; band <= 5; band++) {
            // band - 1 turns bands 1..5 into indexes 0..4, so band 3 gets the bound 1000000 and
            // tax 20, and band 5 gets topTax.
            if (band < 5) type(form, id("et_addtaxslab_toamount" + band), to[band - 1]);
            type(form, id("et_addtaxslab_tax" + band), tax[band - 1]);
            type(form, id("et_addtaxslab_cess" + band), "4");
            type(form, id("et_addtaxslab_surcharg" + band), "0");
        }
    }

    private static int id(String name) {
        // The field ids are built from the band number, so they are looked up by name;
        // getIdentifier returns 0 for an unknown name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.peldato");
    }

    private static String band(ListView list, int position) {
        View row = row(list, position);
        return text(row, R.id.tv_listtaxslabdata_slabrange) + "|" + text(row, R.id.tv_listtaxslabdata_toslabrange)
                + "|" + text(row, R.id.tv_listtaxslabdata_taxpercentage) + "|" + text(row, R.id.tv_listtaxslabdata_surcharge);
    }

    private static int background(ListView list, int position) {
        // Expects the row's background to be a ColorDrawable and compares its colour.
        return ((ColorDrawable) row(list, position).getBackground()).getColor();
    }

    private static ListView chooseYear(Activity_Deduction screen, String financialYear) {
        select(screen.findViewById(R.id.deduction_sp_year), financialYear);
        return screen.findViewById(R.id.lst_deduction_list);
    }

    private static String deductionRow(ListView list, int position) {
        View row = row(list, position);
        return text(row, R.id.tv_deduction_deductiontype) + "|" + text(row, R.id.tv_listdeduction_maxvalue)
                + "|" + text(row, R.id.tv_listdeduction_percentage);
    }

    /** Adds a user deduction to F.Y. 2018-19 through the add screen and returns its id. */
    private int addUserDeduction(String type, long max, int percent) {
        Activity_AddDeduction form = start(Activity_AddDeduction.class, new Intent().putExtra("YearID", "40"));
        type(form, R.id.et_adddeduction_deductiontype, type);
        type(form, R.id.et_adddeduction_maxvalue, String.valueOf(max));
        type(form, R.id.et_adddeduction_maxincome, String.valueOf(percent));
        click(form, R.id.btn_adddeduction_add);
        // The form does not report the new id, so it is looked up by type name through the
        // dashboard's Context.
        return new DB_GetID(app).getDeductionTypeID(type);
    }
}
