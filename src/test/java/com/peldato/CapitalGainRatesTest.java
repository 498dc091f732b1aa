/*
 * Robolectric tests that drive the capital-gain rate list and the add/edit rate form the way a
 * user would, then read the stored rows back through DB_CapitalGain and DB_GetID to confirm what
 * each screen wrote. Before every test, startApp starts the dashboard, which seeds the assessment
 * years and their rates. The tests depend on those seeded rows and their ids. Screen work goes
 * through the shared Screens helpers, which start an activity, click, type, pick and read toasts,
 * dialogs and field errors. Each test follows the same pattern: open a screen with or without a
 * "GID" extra, act on it, check the toast and whether the screen is finishing, then query the
 * database.
 */
package com.peldato;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldato.DBHelper.DB_CapitalGain;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.Design.Activity_AddCapitalGain;
import com.peldato.Design.Activity_CapitalGainNew;
import com.peldato.Design.DashboardActivity;
import com.peldato.Model.Model_CapitalGain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.peldato.Screens.answerYes;
import static com.peldato.Screens.assertOpened;
import static com.peldato.Screens.click;
import static com.peldato.Screens.clickChild;
import static com.peldato.Screens.dialogMessage;
import static com.peldato.Screens.error;
import static com.peldato.Screens.group;
import static com.peldato.Screens.groupHeader;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.pick;
import static com.peldato.Screens.resume;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.tapAdd;
import static com.peldato.Screens.text;
import static com.peldato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 7, jobs 6-8: capital-gain rates, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CapitalGainRatesTest {

    /**
     * Kept as the Context for every DB helper in the assertions, so reads go to the same database
     * the screens write to; Robolectric gives each test a fresh application, so the seeding in
     * startApp repeats per test.
     */
    private DashboardActivity app;

    /** As at the app's start: the dashboard adds the years 40-44 and their rates (ids 25 on). */
    @Before
    public void startApp() {
        app = startDashboard();
    }

    // ---- job 6 ------------------------------------------------------------------------------

    @Test
    public void job6_browseRatesByYearAndOpenOne() {
        // The list screen needs no extras, so an empty Intent is enough to open it.
        Activity_CapitalGainNew list = start(Activity_CapitalGainNew.class, new Intent());
        ExpandableListView groups = list.findViewById(R.id.exp_capitalgain_list);
        // group returns the position of the group labelled with this financial year; its header
        // pairs that F.Y. with the next year as A.Y., so 2017-18 shows A.Y. 2018-19.
        int year = group(groups, "2017-18");
        assertEquals("F.Y. : 2017-18,  A.Y. : 2018-19", groupHeader(groups, year));
        // Eight rates are expected under F.Y. 2017-18; addRefusesADuplicateOfAStoredRate checks
        // the same count through getHeader(39).
        assertEquals(8, groups.getExpandableListAdapter().getChildrenCount(year));

        // Child positions are zero-based, so position 2 is the third rate of the year; tapping it
        // must open the form for record 19.
        View row = clickChild(groups, year, 2);
        assertEquals("Debt Mutual Fund", ((TextView) row.findViewById(R.id.lblListItem)).getText().toString());
        Intent open = assertOpened(list, Activity_AddCapitalGain.class);
        // getIntExtra falls back to 0, so a missing "GID" extra would show up here as 0 rather
        // than throwing.
        assertEquals(19, open.getIntExtra("GID", 0));
    }

    // ---- job 7 ------------------------------------------------------------------------------

    @Test
    public void job7_editThenDeleteARate() {
        // GID 25 is the first rate the dashboard seeds, Equity for 2018-19; the same Intent is
        // reused later to reopen the form for the delete step.
        Intent equity2018 = new Intent().putExtra("GID", 25);
        Activity_AddCapitalGain edit = start(Activity_AddCapitalGain.class, equity2018);
        // With a GID the form loads every field from the stored row; for the spinner, text reads
        // the selected item's label.
        assertEquals("2018-19", text(edit, R.id.sp_addgain_ayear));
        assertEquals("Equity", text(edit, R.id.et_addgain_assetclass));
        assertEquals("12", text(edit, R.id.et_addgain_ltcgholding));
        assertEquals("15", text(edit, R.id.et_addgain_stcgrate));
        assertEquals("10", text(edit, R.id.et_addgain_ltcgrate));
        // Both "no" radio buttons start checked, which is the baseline that the CII change below
        // is measured against.
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_addcg_ciino)).isChecked());
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_addcg_atrno)).isChecked());

        // Only the LTCG rate and the CII choice change, so the save must update those two values
        // and keep the rest.
        type(edit, R.id.et_addgain_ltcgrate, "12");
        edit.findViewById(R.id.rb_addcg_ciiyes).performClick();
        click(edit, R.id.btn_addgain_save);
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // Reads the row straight from the database; the rate is cast to long so assertEquals
        // compares two longs.
        Model_CapitalGain stored = new DB_CapitalGain(app).SelectRecord(25);
        assertEquals(12L, (long) stored.getLtcgrate());
        assertEquals("true", stored.getIsltcgwithcii());
        // The two yes/no choices are stored as the strings "true" and "false"; the untouched
        // as-per-tax-rate choice must still read "false".
        assertEquals("false", stored.getIsstcgaspertaxrate());

        // A new form is started for the delete because the edit form is already finishing after
        // its save.
        Activity_AddCapitalGain delete = start(Activity_AddCapitalGain.class, equity2018);
        click(delete, R.id.btn_addgain_delete);
        // dialogMessage reads the latest dialog; answerYes presses its positive button, and only
        // then does the row go.
        assertEquals("Are you sure want to delete ?", dialogMessage());
        answerYes();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        // getCaapitalGain (the name is used as it stands) returns null once the row for the id no
        // longer exists.
        assertNull(new DB_GetID(app).getCaapitalGain(25));
    }

    /**
     * Ids 1 and 24 are the two ends of the built-in range, so both bounds of the refusal are
     * tested.
     */
    @Test
    public void deleteRefusesTheBuiltInIds1To24() {
        // Each pass opens the form for one built-in id and tries to delete it.
        for (int gid : new int[]{1, 24}) {
            Activity_AddCapitalGain edit = start(Activity_AddCapitalGain.class, new Intent().putExtra("GID", gid));
            click(edit, R.id.btn_addgain_delete);
            assertEquals("Sorry you cannot delete.", dialogMessage());
            // The form stays open and the row keeps its asset class: id 1 is Equity and id 24 is
            // Debentures.
            assertFalse(edit.isFinishing());
            assertEquals(gid == 1 ? "Equity" : "Debentures", new DB_GetID(app).getCaapitalGain(gid));
        }
    }

    // ---- job 8 ------------------------------------------------------------------------------

    @Test
    public void job8_addARateFromTheListMenu() {
        // Built through a controller rather than start, so this same list instance can be resumed
        // later and show the new row.
        ActivityController<Activity_CapitalGainNew> controller = Robolectric.buildActivity(Activity_CapitalGainNew.class).setup();
        Activity_CapitalGainNew list = controller.get();
        // Lets queued main-thread work finish, so the options menu is ready before tapping add.
        idle();
        tapAdd(list);
        Intent open = assertOpened(list, Activity_AddCapitalGain.class);
        // With no "GID" extra, the form opens in add mode.
        assertFalse(open.hasExtra("GID"));

        Activity_AddCapitalGain form = start(Activity_AddCapitalGain.class, open);
        // In add mode there is nothing to delete, so the delete button is gone from the layout.
        assertEquals(View.GONE, form.findViewById(R.id.btn_addgain_delete).getVisibility());
        // A blank STCG rate is accepted and is stored as 0, as the check on getStcgrate below
        // confirms.
        fill(form, "2018-19", "Unlisted Shares", "24", "", "20");
        form.findViewById(R.id.rb_addcg_ciiyes).performClick();
        form.findViewById(R.id.rb_addcg_atryes).performClick();
        click(form, R.id.btn_addgain_save);
        assertEquals("Record added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The new row is found by asset class and year id "40", the F.Y. 2018-19 row in the
        // assessment-year list that HomeAndPersonsTest checks.
        Model_CapitalGain stored = new DB_CapitalGain(app).SelectRecord(new DB_GetID(app).getCapitalGainID("Unlisted Shares", "40"));
        assertEquals(24, stored.getLtcgholding());
        assertEquals(0L, (long) stored.getStcgrate());
        assertEquals("true", stored.getIsltcgwithcii());
        assertEquals("true", stored.getIsstcgaspertaxrate());

        // Resuming the kept list makes it reload, and the rate added from the form must then
        // appear under its year.
        resume(controller);
        ExpandableListView groups = list.findViewById(R.id.exp_capitalgain_list);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        int year = group(groups, "2018-19");
        // Nine children means one more than the year had before; the new rate is last, at index 8,
        // and its child string ends with "=" followed by the asset class.
        assertEquals(9, adapter.getChildrenCount(year));
        assertTrue(((String) adapter.getChild(year, 8)).endsWith("=Unlisted Shares"));
    }

    @Test
    public void addRefusesMissingFieldsAndRatesOver100() {
        // Saving an empty add form flags the four required fields; a blank STCG rate raises no
        // error.
        Activity_AddCapitalGain form = start(Activity_AddCapitalGain.class, new Intent());
        click(form, R.id.btn_addgain_save);
        assertEquals("Please Select Assessment Year", error(form, R.id.sp_addgain_ayear));
        assertEquals("Please Enter Asset Class", error(form, R.id.et_addgain_assetclass));
        assertEquals("Please Enter Holding Period", error(form, R.id.et_addgain_ltcgholding));
        assertEquals("Please Enter LTCG Rate", error(form, R.id.et_addgain_ltcgrate));

        // Rates of 101 pass the required-field checks but fail the range check, which stops at
        // 100.
        fill(form, "2018-19", "Art", "36", "101", "101");
        click(form, R.id.btn_addgain_save);
        assertEquals("Enter Proper STCG %", error(form, R.id.et_addgain_stcgrate));
        assertEquals("Enter Proper LTCG %", error(form, R.id.et_addgain_ltcgrate));
        assertFalse(form.isFinishing());
        // getCapitalGainID returns 0 when no row matches, so this proves nothing was saved.
        assertEquals(0, new DB_GetID(app).getCapitalGainID("Art", "40"));
    }

    @Test
    public void addRefusesADuplicateOfAStoredRate() {
        // F.Y. 2017-18 Debt Mutual Fund is stored as 36 months, STCG 0, LTCG 20, CII yes, as per
        // tax rate yes; a blank STCG is saved as 0, so this entry repeats it.
        Activity_AddCapitalGain form = start(Activity_AddCapitalGain.class, new Intent());
        // Year, class, months, blank STCG (stored as 0), LTCG and both "yes" choices all match a
        // stored row, so the form treats the entry as a duplicate.
        fill(form, "2017-18", "Debt Mutual Fund", "36", "", "20");
        form.findViewById(R.id.rb_addcg_ciiyes).performClick();
        form.findViewById(R.id.rb_addcg_atryes).performClick();
        click(form, R.id.btn_addgain_save);
        assertEquals("You cannot insert duplicate data.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Year id 39 is F.Y. 2017-18, and it still has the eight rows seen in job6, so no copy was
        // inserted.
        assertEquals(8, new DB_CapitalGain(app).getHeader(39).size());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Picks the year from the drop-down and types the other fields; "" leaves a field blank. */
    private static void fill(Activity_AddCapitalGain form, String year, String assetClass, String months,
                             String stcg, String ltcg) {
        // The text fields are set directly with setText, so "" leaves a field empty and the form's
        // own checks decide what a blank means.
        pick(form, R.id.sp_addgain_ayear, year);
        ((EditText) form.findViewById(R.id.et_addgain_assetclass)).setText(assetClass);
        ((EditText) form.findViewById(R.id.et_addgain_ltcgholding)).setText(months);
        ((EditText) form.findViewById(R.id.et_addgain_stcgrate)).setText(stcg);
        ((EditText) form.findViewById(R.id.et_addgain_ltcgrate)).setText(ltcg);
    }
}
