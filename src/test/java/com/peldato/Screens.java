package com.peldato;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.DBHelper.DB_PersonType;
import com.peldato.DBHelper.DB_Return;
import com.peldato.Design.DashboardActivity;
import com.peldato.Model.Model_Deduction;
import com.peldato.Model.Model_Person;
import com.peldato.Model.Model_Return;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do on the app's screens and in its database, as a user or the app would. */
final class Screens {

    private Screens() {
    }

    // ---- screens ----------------------------------------------------------------------------

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        if (intent != null) intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Starts the dashboard as at the app's start: its database update stages add the years 40-44
     * with their slabs, deductions and capital-gain rates (ids 25 on).
     */
    static DashboardActivity startDashboard() {
        return start(DashboardActivity.class);
    }

    /** Checks that the activity started the expected screen and returns the intent it sent. */
    static Intent assertOpened(Activity from, Class<?> expected) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the screen the activity just started, checking it is the expected one. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, assertOpened(from, type)).setup();
        idle();
        return controller;
    }

    /** The screen comes back to the front after the one above it finished. */
    static void resume(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
        idle();
    }

    /** Shows the return screen's tab at this index. */
    static void tab(Activity add, int page) {
        ((ViewPager) add.findViewById(R.id.vpPager)).setCurrentItem(page);
        idle();
    }

    /** Taps the "Add" item the options menu puts in the action bar. */
    static void tapAdd(Activity activity) {
        View add = activity.getWindow().getDecorView().findViewById(R.id.menu_add);
        assertNotNull("no menu_add in the action bar", add);
        add.performClick();
        idle();
    }

    // ---- views ------------------------------------------------------------------------------

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
        idle();
    }

    /** Opens the drop-down of a MaterialBetterSpinner and picks the entry with this text. */
    static void pick(Activity activity, int id, String value) {
        MaterialBetterSpinner spinner = activity.findViewById(id);
        spinner.requestFocus(); // as a tap does: the spinner then filters on "" (all entries)
        for (int wait = 0; wait < 100 && spinner.getAdapter().getCount() < 2; wait++) {
            pause(); // the filter runs on its own thread
            idle();
        }
        spinner.showDropDown();
        idle();
        assertTrue(spinner.isPopupShowing());
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (value.equals(spinner.getAdapter().getItem(i))) {
                spinner.setListSelection(i);
                spinner.performCompletion();
                idle();
                assertEquals(value, spinner.getText().toString());
                return;
            }
        }
        throw new AssertionError(value + " not offered");
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void select(Spinner spinner, String label) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (label.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The field's error, or null when it shows none. */
    static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Whether the view, or a shown view inside it such as a Snackbar's, carries this text. */
    static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // ---- lists ------------------------------------------------------------------------------

    /** The row the list's adapter makes for this position. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** How often the list's adapter reports a data change while the list lays its rows out anew. */
    static int changesWhileShowing(ListView list) {
        int[] changes = {0};
        DataSetObserver counter = new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        };
        list.getAdapter().registerDataSetObserver(counter);
        list.invalidateViews();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getAdapter().unregisterDataSetObserver(counter);
        return changes[0];
    }

    static void clickRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
        idle();
    }

    static int group(ExpandableListView list, String financialYear) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (adapter.getGroup(i).equals(financialYear)) return i;
        }
        throw new AssertionError(financialYear + " not listed");
    }

    static String groupHeader(ExpandableListView list, int group) {
        return text(list.getExpandableListAdapter().getGroupView(group, true, null, list), R.id.lblListHeader);
    }

    /** Scrolls the child into view and taps it; returns the row tapped. */
    static View clickChild(ExpandableListView list, int group, int child) {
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

    // ---- dialogs ----------------------------------------------------------------------------

    /** The latest dialog, which must be showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        return dialogText(android.R.id.message);
    }

    /** Presses the positive button of the alert showing. */
    static void answerYes() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // ---- stored data ------------------------------------------------------------------------

    /** Stores a person from Goa and returns its id. */
    static int addPerson(Activity activity, String name, String pan, int personTypeId) {
        Model_Person person = new Model_Person();
        person.setPersonName(name);
        person.setPan(pan);
        person.setPersonTypeID(personTypeId);
        person.setState("Goa");
        new DB_Person(activity).Insert(person);
        return new DB_GetID(activity).getPersonID(name);
    }

    static int addPersonType(Activity activity, String name) {
        Model_Person type = new Model_Person();
        type.setPersonTypeName(name);
        new DB_PersonType(activity).Insert(type);
        return new DB_GetID(activity).getPersonTypesID(name);
    }

    /**
     * Stores a return as Generate leaves it, with a net tax to show in the lists, and returns its
     * id. Needs startDashboard()'s database stages to have run (the Return table's StandardDeduction).
     */
    static int addReturn(Activity activity, int personId, int yearId, long netTax) {
        Model_Return stored = new Model_Return();
        stored.setPersonID(personId);
        stored.setYearID(yearId);
        stored.setNetTaxPayable(netTax);
        new DB_Return(activity).Insert(stored);
        for (Model_Return r : new DB_Return(activity).getReturnListByID(personId)) {
            if (r.getYearID() == yearId) return r.getReturnID();
        }
        throw new AssertionError("no return");
    }

    /** Stores a deduction of this type for a return, the amount allowed in full. */
    static void addDeduction(Activity activity, int returnId, int deductionTypeId, long amount) {
        Model_Deduction deduction = new Model_Deduction();
        deduction.setDeductionTypeID(deductionTypeId);
        deduction.setDeductionAmount(amount);
        deduction.setSystemCalculated(amount);
        new DB_PersonDeduction(activity).InsertCalculation(returnId, new ArrayList<>(Collections.singletonList(deduction)));
    }
}
