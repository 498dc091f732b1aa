package com.peldato;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldato.DBHelper.DB_Deduction;
import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.DBHelper.DB_PersonType;
import com.peldato.DBHelper.DB_TaxSlabData;
import com.peldato.Design.Activity_AddDeduction;
import com.peldato.Design.Activity_AddTaxSlab;
import com.peldato.Design.Activity_Deduction;
import com.peldato.Design.Activity_DeductionDisplay;
import com.peldato.Design.Activity_TaxSlab;
import com.peldato.Design.Activity_TaxSlabData;
import com.peldato.Design.DashboardActivity;
import com.peldato.Model.Model_Deduction;
import com.peldato.Model.Model_Person;
import com.peldato.Model.Model_TaxSlab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7, jobs 1-5: tax slabs and deductions, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class SlabsAndDeductionsTest {

    private DashboardActivity app;

    /** As at the app's start: the dashboard adds the years 40-44 (F.Y. 2018-19 is YearID 40). */
    @Before
    public void startApp() {
        app = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle();
    }

    // ---- job 1 ------------------------------------------------------------------------------

    @Test
    public void job1_browseSlabsOfAYearAndPersonType() {
        Activity_TaxSlab list = start(Activity_TaxSlab.class, new Intent());
        ExpandableListView groups = list.findViewById(R.id.exp_taxslab_list);
        int year = group(groups, "2018-19");
        assertEquals("F.Y. : 2018-19,  A.Y. : 2019-20", groupHeader(groups, year));
        assertEquals("Individual", groups.getExpandableListAdapter().getChild(year, 0));

        clickChild(groups, year, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_TaxSlabData.class.getName(), open.getComponent().getClassName());
        assertEquals(40, open.getIntExtra("YEARID", 0));
        assertEquals(1, open.getIntExtra("PERSONTYPEID", 0));

        Activity_TaxSlabData data = start(Activity_TaxSlabData.class, open);
        assertEquals("2018-19 : Individual", data.getTitle().toString());
        ListView bands = data.findViewById(R.id.lst_taxslabdata_list);
        assertEquals(6, bands.getCount());
        assertEquals("₹ 250,000|₹ 500,000|5%|0%", band(bands, 1));
        assertEquals("₹ 10,000,000|onwards|30%|15%", band(bands, 5));
        assertEquals(data.getColor(R.color.white), background(bands, 0));
        assertEquals(data.getColor(R.color.step_background), background(bands, 1));
    }

    // ---- job 2 ------------------------------------------------------------------------------

    @Test
    public void job2_addSlabSetShowsInTheSlabList() {
        int trust = addPersonType("Trust");
        Activity_TaxSlab list = start(Activity_TaxSlab.class, new Intent());
        list.findViewById(R.id.fab_taxslab_floatingaddtaxslab).performClick();
        idle();
        assertTrue(list.isFinishing());
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_AddTaxSlab.class.getName(), open.getComponent().getClassName());

        Activity_AddTaxSlab form = start(Activity_AddTaxSlab.class, open);
        fillSlabForm(form, "2018-19", "Trust", "30");
        assertEquals("5000000", text(form, R.id.tv_addtaxslab_fromamount5));
        form.findViewById(R.id.btn_addtaxslab_add).performClick();
        idle();

        assertTrue(form.isFinishing());
        assertEquals(Activity_TaxSlab.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        List<Model_TaxSlab> bands = new DB_TaxSlabData(form).getTaxSlabData(40, trust);
        assertEquals(5, bands.size());
        assertEquals(0, bands.get(0).getFromAmount());
        assertEquals(250000, bands.get(1).getFromAmount());
        assertEquals(5000000, bands.get(4).getFromAmount());
        assertEquals(-1, bands.get(4).getToAmount());
        assertEquals(30, bands.get(4).getTaxPercentage());

        ExpandableListView groups = start(Activity_TaxSlab.class, new Intent()).findViewById(R.id.exp_taxslab_list);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        int year = group(groups, "2018-19");
        assertEquals("Trust", adapter.getChild(year, adapter.getChildrenCount(year) - 1));
    }

    @Test
    public void addSlabSetRefusesPercentOver100AndATakenPair() {
        int trust = addPersonType("Trust");
        Activity_AddTaxSlab form = start(Activity_AddTaxSlab.class, new Intent());
        fillSlabForm(form, "2018-19", "Trust", "101");
        form.findViewById(R.id.btn_addtaxslab_add).performClick();
        idle();
        assertEquals("Enter Proper TAX %", ((EditText) form.findViewById(R.id.et_addtaxslab_tax5)).getError().toString());
        assertFalse(form.isFinishing());
        assertEquals(0, new DB_TaxSlabData(form).getTaxSlabData(40, trust).size());

        Activity_AddTaxSlab taken = start(Activity_AddTaxSlab.class, new Intent());
        fillSlabForm(taken, "2018-19", "Individual", "30");
        taken.findViewById(R.id.btn_addtaxslab_add).performClick();
        idle();
        assertEquals("Slab Range Is Already Avalable", ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());
        assertEquals(6, new DB_TaxSlabData(taken).getTaxSlabData(40, 1).size());
    }

    // ---- job 3 ------------------------------------------------------------------------------

    @Test
    public void job3_deductionsOfAYearAndTheReadOnlySystemRow() {
        Activity_Deduction screen = start(Activity_Deduction.class, new Intent());
        ListView rows = chooseYear(screen, "2018-19");
        assertEquals(5, rows.getCount());
        assertEquals("80C|₹ 150,000|100%", deductionRow(rows, 0));
        assertEquals("80TTA|₹ 10,000|100%", deductionRow(rows, 4));

        clickRow(rows, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_DeductionDisplay.class.getName(), open.getComponent().getClassName());
        Activity_DeductionDisplay display = start(Activity_DeductionDisplay.class, open);
        assertEquals("80C", text(display, R.id.tv_system_dedustiontype));
        assertEquals("₹ 150,000", text(display, R.id.tv_system_maxvalue));
        assertEquals("100%", text(display, R.id.tv_system_maxpercent));
    }

    // ---- job 4 ------------------------------------------------------------------------------

    @Test
    public void job4_addDeductionForTheYearShown() {
        ActivityController<Activity_Deduction> controller = Robolectric.buildActivity(Activity_Deduction.class).setup();
        Activity_Deduction screen = controller.get();
        chooseYear(screen, "2018-19");
        tapAdd(screen);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_AddDeduction.class.getName(), open.getComponent().getClassName());
        assertEquals("40", open.getStringExtra("YearID"));

        Activity_AddDeduction form = start(Activity_AddDeduction.class, open);
        type(form, R.id.et_adddeduction_deductiontype, "80G");
        type(form, R.id.et_adddeduction_maxvalue, "125000");
        assertEquals("125,000", text(form, R.id.et_adddeduction_maxvalue));
        type(form, R.id.et_adddeduction_maxincome, "50");
        ((EditText) form.findViewById(R.id.et_adddeduction_maxincome)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("Record added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        controller.pause().stop().restart().start().resume();
        idle();
        ListView rows = screen.findViewById(R.id.lst_deduction_list);
        assertEquals(6, rows.getCount());
        assertEquals("80G|₹ 125,000|50%", deductionRow(rows, 4));
    }

    @Test
    public void addDeductionRefusesTakenTypeAndPercentOver100() {
        Activity_AddDeduction form = start(Activity_AddDeduction.class, new Intent().putExtra("YearID", "40"));
        type(form, R.id.et_adddeduction_deductiontype, "80G");
        type(form, R.id.et_adddeduction_maxvalue, "1000");
        type(form, R.id.et_adddeduction_maxincome, "101");
        form.findViewById(R.id.btn_adddeduction_add).performClick();
        idle();
        assertEquals("Enter Proper Income %", ((EditText) form.findViewById(R.id.et_adddeduction_maxincome)).getError().toString());

        EditText type = form.findViewById(R.id.et_adddeduction_deductiontype);
        type.setText("80D");
        ((EditText) form.findViewById(R.id.et_adddeduction_maxincome)).setText("100");
        form.findViewById(R.id.btn_adddeduction_add).performClick();
        idle();
        assertEquals("DeductionType is Already Available", type.getError().toString());
        assertFalse(form.isFinishing());
        assertEquals(5, new DB_Deduction(form).getDeductionList("40").size());
    }

    // ---- job 5 ------------------------------------------------------------------------------

    @Test
    public void job5_editThenDeleteAUserDeduction() {
        Activity_Deduction screen = start(Activity_Deduction.class, new Intent());
        addUserDeduction("80G", 125000, 50);
        ListView rows = chooseYear(screen, "2018-19");
        clickRow(rows, 4);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Activity_AddDeduction.class.getName(), open.getComponent().getClassName());
        assertEquals("40", open.getStringExtra("YearID"));
        int id = open.getIntExtra("ID", 0);

        Activity_AddDeduction edit = start(Activity_AddDeduction.class, open);
        assertEquals("125,000", text(edit, R.id.et_adddeduction_maxvalue));
        assertEquals("50", text(edit, R.id.et_adddeduction_maxincome));
        ((EditText) edit.findViewById(R.id.et_adddeduction_maxvalue)).setText("");
        type(edit, R.id.et_adddeduction_maxvalue, "30000");
        edit.findViewById(R.id.btn_adddeduction_add).performClick();
        idle();
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(30000.0, new DB_Deduction(edit).selectdeduction(id).getMaxValue(), 0);

        Activity_AddDeduction delete = start(Activity_AddDeduction.class, open);
        View deleteButton = delete.findViewById(R.id.btn_adddeduction_delete);
        assertEquals(View.VISIBLE, deleteButton.getVisibility());
        deleteButton.performClick();
        idle();
        assertEquals("Are you sure want to Delete ?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(new DB_Deduction(delete).getIsEditable(id));
    }

    @Test
    public void deleteRefusedWhileAReturnUsesTheDeduction() {
        Activity_Deduction screen = start(Activity_Deduction.class, new Intent());
        int id = addUserDeduction("80G", 125000, 50);
        Model_Deduction used = new Model_Deduction();
        used.setDeductionTypeID(id);
        ArrayList<Model_Deduction> usedInReturn = new ArrayList<>();
        usedInReturn.add(used);
        new DB_PersonDeduction(screen).InsertCalculation(1, usedInReturn);

        Activity_AddDeduction edit = start(Activity_AddDeduction.class,
                new Intent().putExtra("ID", id).putExtra("YearID", "40"));
        edit.findViewById(R.id.btn_adddeduction_delete).performClick();
        idle();
        assertEquals("Deduction cannot be deleted as it is used in IT returns.", dialogMessage());
        assertEquals("0", new DB_Deduction(edit).getIsEditable(id));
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

    /** Types one key at a time, as the keyboard does. */
    private static void type(Activity activity, int id, String keys) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        for (char key : keys.toCharArray()) field.append(String.valueOf(key));
        idle();
    }

    private static void choose(Spinner spinner, String item) {
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(item)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    private int addPersonType(String name) {
        Model_Person type = new Model_Person();
        type.setPersonTypeName(name);
        new DB_PersonType(app).Insert(type);
        return new DB_GetID(app).getPersonTypesID(name);
    }

    /** Upper bounds 2.5 L, 5 L, 10 L, 50 L; the top band's tax is given. */
    private static void fillSlabForm(Activity_AddTaxSlab form, String year, String personType, String topTax) {
        choose(form.findViewById(R.id.sp_addtaxslab_assessmentyear), year);
        choose(form.findViewById(R.id.sp_addtaxslab_persontype), personType);
        String[] to = {"250000", "500000", "1000000", "5000000"};
        String[] tax = {"0", "5", "20", "30", topTax};
        for (int band = 1; band <= 5; band++) {
            if (band < 5) type(form, id("et_addtaxslab_toamount" + band), to[band - 1]);
            type(form, id("et_addtaxslab_tax" + band), tax[band - 1]);
            type(form, id("et_addtaxslab_cess" + band), "4");
            type(form, id("et_addtaxslab_surcharg" + band), "0");
        }
    }

    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.peldato");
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

    /** Scrolls the child into view and taps it. */
    private static void clickChild(ExpandableListView list, int group, int child) {
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.setSelection(flat);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        View row = list.getChildAt(flat - list.getFirstVisiblePosition());
        list.performItemClick(row, flat, list.getItemIdAtPosition(flat));
        idle();
    }

    private static void clickRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    private static String band(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_listtaxslabdata_slabrange)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_listtaxslabdata_toslabrange)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_listtaxslabdata_taxpercentage)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_listtaxslabdata_surcharge)).getText();
    }

    private static int background(ListView list, int position) {
        return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
    }

    private static ListView chooseYear(Activity_Deduction screen, String financialYear) {
        choose(screen.findViewById(R.id.deduction_sp_year), financialYear);
        ListView rows = screen.findViewById(R.id.lst_deduction_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        return rows;
    }

    private static String deductionRow(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_deduction_deductiontype)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_listdeduction_maxvalue)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_listdeduction_percentage)).getText();
    }

    /** Adds a user deduction to F.Y. 2018-19 through the add screen and returns its id. */
    private int addUserDeduction(String type, long max, int percent) {
        Activity_AddDeduction form = start(Activity_AddDeduction.class, new Intent().putExtra("YearID", "40"));
        type(form, R.id.et_adddeduction_deductiontype, type);
        type(form, R.id.et_adddeduction_maxvalue, String.valueOf(max));
        type(form, R.id.et_adddeduction_maxincome, String.valueOf(percent));
        form.findViewById(R.id.btn_adddeduction_add).performClick();
        idle();
        return new DB_GetID(app).getDeductionTypeID(type);
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
