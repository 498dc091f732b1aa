package com.peldato;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldato.DBHelper.DB_CapitalGain;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.Design.Activity_AddCapitalGain;
import com.peldato.Design.Activity_CapitalGainNew;
import com.peldato.Design.DashboardActivity;
import com.peldato.Model.Model_CapitalGain;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7, jobs 6-8: capital-gain rates, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CapitalGainRatesTest {

    private DashboardActivity app;

    /** As at the app's start: the dashboard adds the years 40-44 and their rates (ids 25 on). */
    @Before
    public void startApp() {
        app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
    }

    // ---- job 6 ------------------------------------------------------------------------------

    @Test
    public void job6_browseRatesByYearAndOpenOne() {
        Activity_CapitalGainNew list = start(Activity_CapitalGainNew.class, new Intent());
        ExpandableListView groups = list.findViewById(R.id.exp_capitalgain_list);
        int year = group(groups, "2017-18");
        assertEquals("F.Y. : 2017-18,  A.Y. : 2018-19", groupHeader(groups, year));
        assertEquals(8, groups.getExpandableListAdapter().getChildrenCount(year));

        View row = clickChild(groups, year, 2);
        assertEquals("Debt Mutual Fund", ((TextView) row.findViewById(R.id.lblListItem)).getText().toString());
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_AddCapitalGain.class.getName(), open.getComponent().getClassName());
        assertEquals(19, open.getIntExtra("GID", 0));
    }

    // ---- job 7 ------------------------------------------------------------------------------

    @Test
    public void job7_editThenDeleteARate() {
        Intent equity2018 = new Intent().putExtra("GID", 25);
        Activity_AddCapitalGain edit = start(Activity_AddCapitalGain.class, equity2018);
        assertEquals("2018-19", text(edit, R.id.sp_addgain_ayear));
        assertEquals("Equity", text(edit, R.id.et_addgain_assetclass));
        assertEquals("12", text(edit, R.id.et_addgain_ltcgholding));
        assertEquals("15", text(edit, R.id.et_addgain_stcgrate));
        assertEquals("10", text(edit, R.id.et_addgain_ltcgrate));
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_addcg_ciino)).isChecked());
        assertTrue(((RadioButton) edit.findViewById(R.id.rb_addcg_atrno)).isChecked());

        ((EditText) edit.findViewById(R.id.et_addgain_ltcgrate)).setText("12");
        edit.findViewById(R.id.rb_addcg_ciiyes).performClick();
        edit.findViewById(R.id.btn_addgain_save).performClick();
        idle();
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        Model_CapitalGain stored = new DB_CapitalGain(app).SelectRecord(25);
        assertEquals(12L, (long) stored.getLtcgrate());
        assertEquals("true", stored.getIsltcgwithcii());
        assertEquals("false", stored.getIsstcgaspertaxrate());

        Activity_AddCapitalGain delete = start(Activity_AddCapitalGain.class, equity2018);
        delete.findViewById(R.id.btn_addgain_delete).performClick();
        idle();
        assertEquals("Are you sure want to delete ?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(new DB_GetID(app).getCaapitalGain(25));
    }

    @Test
    public void deleteRefusesTheBuiltInIds1To24() {
        for (int gid : new int[]{1, 24}) {
            Activity_AddCapitalGain edit = start(Activity_AddCapitalGain.class, new Intent().putExtra("GID", gid));
            edit.findViewById(R.id.btn_addgain_delete).performClick();
            idle();
            assertEquals("Sorry you cannot delete.", dialogMessage());
            assertFalse(edit.isFinishing());
            assertEquals(gid == 1 ? "Equity" : "Debentures", new DB_GetID(app).getCaapitalGain(gid));
        }
    }

    // ---- job 8 ------------------------------------------------------------------------------

    @Test
    public void job8_addARateFromTheListMenu() {
        ActivityController<Activity_CapitalGainNew> controller = Robolectric.buildActivity(Activity_CapitalGainNew.class).setup();
        Activity_CapitalGainNew list = controller.get();
        idle();
        tapAdd(list);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_AddCapitalGain.class.getName(), open.getComponent().getClassName());
        assertFalse(open.hasExtra("GID"));

        Activity_AddCapitalGain form = start(Activity_AddCapitalGain.class, open);
        assertEquals(View.GONE, form.findViewById(R.id.btn_addgain_delete).getVisibility());
        fill(form, "2018-19", "Unlisted Shares", "24", "", "20");
        form.findViewById(R.id.rb_addcg_ciiyes).performClick();
        form.findViewById(R.id.rb_addcg_atryes).performClick();
        form.findViewById(R.id.btn_addgain_save).performClick();
        idle();
        assertEquals("Record added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        Model_CapitalGain stored = new DB_CapitalGain(app).SelectRecord(new DB_GetID(app).getCapitalGainID("Unlisted Shares", "40"));
        assertEquals(24, stored.getLtcgholding());
        assertEquals(0L, (long) stored.getStcgrate());
        assertEquals("true", stored.getIsltcgwithcii());
        assertEquals("true", stored.getIsstcgaspertaxrate());

        controller.pause().stop().restart().start().resume();
        idle();
        ExpandableListView groups = list.findViewById(R.id.exp_capitalgain_list);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        int year = group(groups, "2018-19");
        assertEquals(9, adapter.getChildrenCount(year));
        assertTrue(((String) adapter.getChild(year, 8)).endsWith("=Unlisted Shares"));
    }

    @Test
    public void addRefusesMissingFieldsAndRatesOver100() {
        Activity_AddCapitalGain form = start(Activity_AddCapitalGain.class, new Intent());
        form.findViewById(R.id.btn_addgain_save).performClick();
        idle();
        assertEquals("Please Select Assessment Year", error(form, R.id.sp_addgain_ayear));
        assertEquals("Please Enter Asset Class", error(form, R.id.et_addgain_assetclass));
        assertEquals("Please Enter Holding Period", error(form, R.id.et_addgain_ltcgholding));
        assertEquals("Please Enter LTCG Rate", error(form, R.id.et_addgain_ltcgrate));

        fill(form, "2018-19", "Art", "36", "101", "101");
        form.findViewById(R.id.btn_addgain_save).performClick();
        idle();
        assertEquals("Enter Proper STCG %", error(form, R.id.et_addgain_stcgrate));
        assertEquals("Enter Proper LTCG %", error(form, R.id.et_addgain_ltcgrate));
        assertFalse(form.isFinishing());
        assertEquals(0, new DB_GetID(app).getCapitalGainID("Art", "40"));
    }

    @Test
    public void addRefusesADuplicateOfAStoredRate() {
        // F.Y. 2017-18 Debt Mutual Fund is stored as 36 months, STCG 0, LTCG 20, CII yes, as per
        // tax rate yes; a blank STCG is saved as 0, so this entry repeats it.
        Activity_AddCapitalGain form = start(Activity_AddCapitalGain.class, new Intent());
        fill(form, "2017-18", "Debt Mutual Fund", "36", "", "20");
        form.findViewById(R.id.rb_addcg_ciiyes).performClick();
        form.findViewById(R.id.rb_addcg_atryes).performClick();
        form.findViewById(R.id.btn_addgain_save).performClick();
        idle();
        assertEquals("You cannot insert duplicate data.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(8, new DB_CapitalGain(app).getHeader(39).size());
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** Taps the "Add" item the options menu puts in the action bar. */
    private static void tapAdd(Activity activity) {
        View add = activity.getWindow().getDecorView().findViewById(R.id.menu_add);
        assertNotNull("no menu_add in the action bar", add);
        add.performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String error(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getError());
    }

    /** Picks the year from the drop-down and types the other fields; "" leaves a field blank. */
    private static void fill(Activity_AddCapitalGain form, String year, String assetClass, String months,
                             String stcg, String ltcg) {
        MaterialBetterSpinner years = form.findViewById(R.id.sp_addgain_ayear);
        years.showDropDown();
        idle();
        for (int i = 0; i < years.getAdapter().getCount(); i++) {
            if (years.getAdapter().getItem(i).equals(year)) years.setListSelection(i);
        }
        years.performCompletion();
        idle();
        assertEquals(year, years.getText().toString());
        ((EditText) form.findViewById(R.id.et_addgain_assetclass)).setText(assetClass);
        ((EditText) form.findViewById(R.id.et_addgain_ltcgholding)).setText(months);
        ((EditText) form.findViewById(R.id.et_addgain_stcgrate)).setText(stcg);
        ((EditText) form.findViewById(R.id.et_addgain_ltcgrate)).setText(ltcg);
    }

    private static int group(ExpandableListView list, String financialYear) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getGroup(i).equals(financialYear)) return i;
        }
        throw new AssertionError(financialYear + " not listed");
    }

    private static String groupHeader(ExpandableListView list, int group) {
        View header = list.getExpandableListAdapter().getGroupView(group, true, null, list);
        return ((TextView) header.findViewById(R.id.lblListHeader)).getText().toString();
    }

    /** Scrolls the child into view and taps it; returns the row tapped. */
    private static View clickChild(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.setSelection(flat);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
        idle();
        return row;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
