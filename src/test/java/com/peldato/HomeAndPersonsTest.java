package com.peldato;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.DBHelper.DB_PersonType;
import com.peldato.DBHelper.DB_Return;
import com.peldato.Design.Activity_AddPerson;
import com.peldato.Design.Activity_AddPersonType;
import com.peldato.Design.Activity_AssessmentYear;
import com.peldato.Design.Activity_CapitalGainNew;
import com.peldato.Design.Activity_CheckReturn;
import com.peldato.Design.Activity_CompareReturn;
import com.peldato.Design.Activity_Deduction;
import com.peldato.Design.Activity_Developer;
import com.peldato.Design.Activity_GenerateReturn;
import com.peldato.Design.Activity_Home;
import com.peldato.Design.Activity_ITReturn;
import com.peldato.Design.Activity_ImportantLink;
import com.peldato.Design.Activity_Person;
import com.peldato.Design.Activity_PersonHome;
import com.peldato.Design.Activity_PersonType;
import com.peldato.Design.Activity_QuickCalc;
import com.peldato.Design.Activity_TaxSlab;
import com.peldato.Design.DashboardActivity;
import com.peldato.Design.FeedbackActivity;
import com.peldato.Model.Model_Deduction;
import com.peldato.Model.Model_Person;
import com.peldato.Model.Model_Return;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: income-tax home, persons, person types, assessment years and links, run as a user. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndPersonsTest {

    // ---- jobs ------------------------------------------------------------------------------

    @Test
    public void job1_homeButtonsOpenTheirScreensAndShare() {
        Activity home = start(Activity_Home.class, null);
        Object[][] buttons = {
                {R.id.btn_home_itreturn, Activity_AddPerson.class},
                {R.id.btn_home_person, Activity_Person.class},
                {R.id.btn_home_persontype, Activity_PersonType.class},
                {R.id.btn_home_taxslab, Activity_TaxSlab.class},
                {R.id.btn_home_deduction, Activity_Deduction.class},
                {R.id.btn_home_assessmentyear, Activity_AssessmentYear.class},
                {R.id.btn_home_Developer, Activity_Developer.class},
                {R.id.btn_home_quickcalc, Activity_QuickCalc.class},
                {R.id.btn_home_links, Activity_ImportantLink.class},
                {R.id.btn_home_capitalgain, Activity_CapitalGainNew.class},
                {R.id.btn_home_feedback, FeedbackActivity.class},
        };
        for (Object[] b : buttons) {
            click(home, (int) b[0]);
            assertOpened(home, (Class<?>) b[1]);
        }
        click(home, R.id.btn_home_comparereturn);
        assertEquals("Add user before comparing IT Returns.", dialogMessage());

        click(home, R.id.btn_home_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Income Tax Calculation App"));

        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Income Tax"));
    }

    @Test
    public void job2_personListShowsRowsAndOpensPersonHome() {
        Activity any = start(Activity_Home.class, null);
        seedPerson(any, "Ravi", "RRRRR1111R");
        int asha = seedPerson(any, "Asha", "AAAAA1111A");

        Activity list = start(Activity_Person.class, null);
        assertEquals("User (2)", list.getTitle().toString());
        ListView rows = list.findViewById(R.id.lst_person_list);
        View first = rows.getChildAt(0);
        assertEquals(String.valueOf(asha), text(first, R.id.tv_listperson_id));
        assertEquals("Asha", text(first, R.id.tv_listperson_personname));
        assertEquals("AAAAA1111A", text(first, R.id.tv_listperson_pan));
        assertNull(shadowOf(list).getNextStartedActivity());

        shadowOf(rows).performItemClick(0);
        idle();
        Intent open = assertOpened(list, Activity_PersonHome.class);
        assertEquals(asha, open.getIntExtra("ID", 0));

        assertTrue(shadowOf(list).clickMenuItem(R.id.menu_add));
        assertOpened(list, Activity_AddPerson.class);
    }

    @Test
    public void job3_addPersonSavesWhatWasEntered() {
        Activity add = start(Activity_AddPerson.class, null);
        assertEquals("Add User", add.getTitle().toString());
        pick(add, R.id.sp_persontype_type, "HUF");
        type(add, R.id.et_addperson_name, "Meera Iyer");
        add.findViewById(R.id.et_addperson_birthdate).performClick();
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1985, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("05-03-1985", text(add, R.id.et_addperson_birthdate));
        type(add, R.id.et_addperson_pan, "MEERA1234I");
        type(add, R.id.et_addperson_contact, "9876543210");
        type(add, R.id.et_addperson_email, "meera@example.in");
        type(add, R.id.et_addperson_address, "12 Beach Road");
        type(add, R.id.et_addperson_city, "Chennai");
        pick(add, R.id.sp_person_state, "Tamil Nadu");

        click(add, R.id.btn_addperson_add);
        assertEquals("Record Added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        Model_Person stored = new DB_Person(add).selectPerson(new DB_GetID(add).getPersonID("Meera Iyer"));
        assertEquals(2, stored.getPersonTypeID());
        assertEquals("05-03-1985", stored.getBirthDate());
        assertEquals("MEERA1234I", stored.getPan());
        assertEquals("9876543210", stored.getContact());
        assertEquals("meera@example.in", stored.getEmail());
        assertEquals("12 Beach Road", stored.getAddress());
        assertEquals("Chennai", stored.getCity());
        assertEquals("Tamil Nadu", stored.getState());
    }

    @Test
    public void job4_editPersonFromProfileLoadsAndUpdates() {
        Activity any = start(Activity_Home.class, null);
        int id = seedPerson(any, "Kiran", "KKKKK1111K");
        Activity personHome = start(Activity_PersonHome.class, new Intent().putExtra("ID", id));
        click(personHome, R.id.btn_personhome_profile);
        Activity edit = startNext(personHome, Activity_AddPerson.class);

        assertEquals("Kiran", text(edit, R.id.et_addperson_name));
        assertEquals("KKKKK1111K", text(edit, R.id.et_addperson_pan));
        assertEquals("Individual", text(edit, R.id.sp_persontype_type));
        assertEquals("Goa", text(edit, R.id.sp_person_state));
        assertEquals("Delete", text(edit, R.id.btn_addperson_delete));

        type(edit, R.id.et_addperson_name, "Kiran Das");
        pick(edit, R.id.sp_persontype_type, "Senior Citizen");
        click(edit, R.id.btn_addperson_add);
        assertEquals("Record Updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        Model_Person stored = new DB_Person(edit).selectPerson(id);
        assertEquals("Kiran Das", stored.getPersonName());
        assertEquals(3, stored.getPersonTypeID());
        assertEquals("Goa", stored.getState());
        assertEquals(1, new DB_Person(edit).getPersonList().size());
    }

    @Test
    public void job5_deletePersonRemovesItsReturnsAndClosesItsHome() {
        Activity dashboard = start(DashboardActivity.class, null);
        int id = seedPerson(dashboard, "Gopal", "GGGGG1111G");
        int other = seedPerson(dashboard, "Uma", "UUUUU1111U");
        int returnId = seedReturn(dashboard, id);
        seedReturn(dashboard, other);
        Model_Deduction deduction = new Model_Deduction();
        deduction.setDeductionTypeID(1);
        deduction.setDeductionAmount(150000);
        new DB_PersonDeduction(dashboard).InsertCalculation(returnId, new ArrayList<>(Collections.singletonList(deduction)));

        ActivityController<Activity_PersonHome> home =
                Robolectric.buildActivity(Activity_PersonHome.class, new Intent().putExtra("ID", id)).setup();
        click(home.get(), R.id.btn_personhome_profile);
        Activity edit = startNext(home.get(), Activity_AddPerson.class);
        home.pause();
        click(edit, R.id.btn_addperson_delete);
        assertEquals("Are you sure, you want to Delete ?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        DB_GetID ids = new DB_GetID(edit);
        assertNull(ids.getPersonFromID(id));
        assertNull(ids.getReturnByPersonID(id));
        assertEquals(0, new DB_PersonDeduction(edit).getData(returnId));
        assertEquals("Uma", ids.getPersonFromID(other));
        assertEquals(String.valueOf(other), ids.getReturnByPersonID(other));

        home.resume();
        assertTrue("the deleted person's home closes", home.get().isFinishing());
        Activity next = start(Activity_PersonHome.class, new Intent().putExtra("ID", other));
        assertFalse("a later person home stays open", next.isFinishing());
    }

    @Test
    public void job6_personHomeTitleAndReturnButton() {
        Activity dashboard = start(DashboardActivity.class, null);
        int id = seedPerson(dashboard, "Farah", "FFFFF1111F");
        Activity home = start(Activity_PersonHome.class, new Intent().putExtra("ID", id));
        assertEquals("Farah : FFFFF1111F", home.getTitle().toString());

        click(home, R.id.btn_personhome_return);
        assertEquals(id, assertOpened(home, Activity_CheckReturn.class).getIntExtra("ID", 0));

        seedReturn(dashboard, id);
        click(home, R.id.btn_personhome_return);
        assertEquals(id, assertOpened(home, Activity_ITReturn.class).getIntExtra("ID", 0));
    }

    @Test
    public void job7_personTypeAddedWithFabThenRenamedFromItsRow() {
        Activity list = start(Activity_PersonType.class, null);
        ListView rows = list.findViewById(R.id.lst_persontype_list);
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("Individual", text(rows.getChildAt(0), R.id.tv_listpersontype_persontype));

        click(list, R.id.fab_persontype_floationaddtype);
        Activity add = startNext(list, Activity_AddPersonType.class);
        type(add, R.id.et_addoersontype_addtype, "Trust");
        click(add, R.id.btn_addpersontype_addtype);
        assertEquals("Recoard added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        list = start(Activity_PersonType.class, null);
        rows = list.findViewById(R.id.lst_persontype_list);
        assertEquals("Trust", text(rows.getChildAt(4), R.id.tv_listpersontype_persontype));
        shadowOf(rows).performItemClick(4);
        idle();
        Activity edit = startNext(list, Activity_AddPersonType.class);
        assertEquals("Trust", text(edit, R.id.et_addoersontype_addtype));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_addpersontype_delete).getVisibility());
        type(edit, R.id.et_addoersontype_addtype, "Family Trust");
        click(edit, R.id.btn_addpersontype_addtype);
        assertEquals("Recoard updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("Family Trust", new DB_PersonType(edit).getPersonTypeList().get(4).getPersonTypeName());
    }

    @Test
    public void job8_assessmentYearsNewestFirstOnAlternatingRows() {
        start(DashboardActivity.class, null);
        Activity years = start(Activity_AssessmentYear.class, null);
        ListView rows = years.findViewById(R.id.lst_assessmentyear_list);
        int[] expected = {44, 43, 42, 40, 39, 38, 37};
        assertEquals(expected.length, rows.getAdapter().getCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(String.valueOf(expected[i]), text(row, R.id.tv_listassessmentyear_id));
            int colour = years.getColor(i % 2 == 0 ? R.color.white : R.color.step_background);
            assertEquals(colour, ((ColorDrawable) row.getBackground()).getColor());
        }
        View top = rows.getChildAt(0);
        assertEquals("A.Y. 2021-22", text(top, R.id.tv_listassessmentyear_assessmentyear));
        assertEquals("F.Y. 2020-21 OLD", text(top, R.id.tv_listassessmentyear_financialtyear));
        assertEquals("CII: 289", text(top, R.id.tv_listassessmentyear_cii));
        assertEquals("Rebate u/s 87A: 12500", text(top, R.id.tv_listassessmentyear_rebate));
        assertTrue(years.getColor(R.color.white) != years.getColor(R.color.step_background));
    }

    @Test
    public void job9_importantLinkOpensTheTappedLinkWhenOnline() {
        Activity links = start(Activity_ImportantLink.class, null);
        ListView rows = links.findViewById(R.id.lst_url_list);
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("Income Tax Department", text(rows.getChildAt(1), R.id.tv_listurl_urltitle));

        shadowOf(rows).performItemClick(1);
        idle();
        Intent view = shadowOf(links).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.incometaxindia.gov.in", view.getDataString());
    }

    // ---- rules, branches and error paths --------------------------------------------------------

    @Test
    public void itReturnRoutesByWhatIsStored() {
        start(DashboardActivity.class, null);
        Activity home = start(Activity_Home.class, null);
        click(home, R.id.btn_home_itreturn);
        assertOpened(home, Activity_AddPerson.class);

        int id = seedPerson(home, "Nila", "NNNNN1111N");
        click(home, R.id.btn_home_itreturn);
        assertOpened(home, Activity_GenerateReturn.class);

        seedReturn(home, id);
        click(home, R.id.btn_home_itreturn);
        assertOpened(home, Activity_ITReturn.class);
    }

    @Test
    public void compareOpensOnlyOnceAReturnExists() {
        start(DashboardActivity.class, null);
        Activity home = start(Activity_Home.class, null);
        click(home, R.id.btn_home_comparereturn);
        assertEquals("Add user before comparing IT Returns.", dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());

        seedReturn(home, seedPerson(home, "Tara", "TTTTT1111T"));
        click(home, R.id.btn_home_comparereturn);
        assertOpened(home, Activity_CompareReturn.class);
    }

    @Test
    public void personListWithNoPersonOpensAddPerson() {
        Activity list = start(Activity_Person.class, null);
        assertEquals("User (0)", list.getTitle().toString());
        assertOpened(list, Activity_AddPerson.class);
    }

    @Test
    public void addPersonRefusesMissingNameAndTypeAndCancelCloses() {
        Activity add = start(Activity_AddPerson.class, null);
        click(add, R.id.btn_addperson_add);
        assertEquals("Please Enter Name", ((EditText) add.findViewById(R.id.et_addperson_name)).getError().toString());
        assertEquals("Please Select Person Type", ((EditText) add.findViewById(R.id.sp_persontype_type)).getError().toString());
        assertFalse(add.isFinishing());

        pick(add, R.id.sp_persontype_type, "Individual");
        click(add, R.id.btn_addperson_add);
        assertFalse(add.isFinishing());
        assertEquals(0, new DB_Person(add).getPersonList().size());

        assertEquals("Cancel", text(add, R.id.btn_addperson_delete));
        click(add, R.id.btn_addperson_delete);
        assertTrue(add.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, new DB_Person(add).getPersonList().size());
    }

    @Test
    public void personHomeWithoutIdOpensAddPersonAndHidesItsButtons() {
        Activity home = start(Activity_PersonHome.class, null);
        assertOpened(home, Activity_AddPerson.class);
        assertEquals(View.GONE, home.findViewById(R.id.btn_personhome_return).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_personhome_profile).getVisibility());
    }

    @Test
    public void addPersonTypeRefusesEmptyOrExistingName() {
        Activity add = start(Activity_AddPersonType.class, null);
        EditText field = add.findViewById(R.id.et_addoersontype_addtype);
        click(add, R.id.btn_addpersontype_addtype);
        assertEquals("Please Enter PersonType", String.valueOf(field.getError()));
        assertFalse(add.isFinishing());

        type(add, R.id.et_addoersontype_addtype, "HUF");
        click(add, R.id.btn_addpersontype_addtype);
        assertEquals("PersonType is Already Available", String.valueOf(field.getError()));
        assertFalse(add.isFinishing());
        assertEquals(4, new DB_PersonType(add).getPersonTypeList().size());

        Model_Person type = new Model_Person();
        type.setPersonTypeName("Trust");
        new DB_PersonType(add).Insert(type);
        Activity edit = start(Activity_AddPersonType.class,
                new Intent().putExtra("ID", new DB_GetID(add).getPersonTypesID("Trust")));
        type(edit, R.id.et_addoersontype_addtype, "");
        click(edit, R.id.btn_addpersontype_addtype);
        assertEquals("Please Enter PersonType", String.valueOf(((EditText) edit.findViewById(R.id.et_addoersontype_addtype)).getError()));
        assertFalse(edit.isFinishing());
        assertEquals(0, new DB_GetID(edit).getPersonTypesID(""));
    }

    @Test
    public void systemPersonTypeIsRefusedUpdateAndDelete() {
        Activity edit = start(Activity_AddPersonType.class, new Intent().putExtra("ID", 2));
        assertEquals("HUF", text(edit, R.id.et_addoersontype_addtype));
        type(edit, R.id.et_addoersontype_addtype, "Hindu Undivided Family");
        click(edit, R.id.btn_addpersontype_addtype);
        assertEquals("System recoard can not be updated", dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();
        click(edit, R.id.btn_addpersontype_delete);
        assertEquals("System recoard can not be deleted", dialogMessage());
        assertFalse(edit.isFinishing());
        assertEquals("HUF", new DB_GetID(edit).getPersonTypeFromId(2));
    }

    @Test
    public void userPersonTypeIsDeletedAfterYes() {
        Activity any = start(Activity_PersonType.class, null);
        Model_Person type = new Model_Person();
        type.setPersonTypeName("Trust");
        new DB_PersonType(any).Insert(type);
        int id = new DB_GetID(any).getPersonTypesID("Trust");

        Activity edit = start(Activity_AddPersonType.class, new Intent().putExtra("ID", id));
        click(edit, R.id.btn_addpersontype_delete);
        assertEquals("Are you sure, you want to Delete ?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(0, new DB_GetID(edit).getPersonTypesID("Trust"));
    }

    @Test
    public void importantLinkOfflineShowsConnectionProblem() {
        Activity links = start(Activity_ImportantLink.class, null);
        ConnectivityManager cm = (ConnectivityManager) links.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf((ListView) links.findViewById(R.id.lst_url_list)).performItemClick(0);
        idle();
        assertEquals("Connection Problem.\nCheck Your Internet Connection", dialogMessage());
        assertNull(shadowOf(links).getNextStartedActivity());
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static Activity startNext(Activity from, Class<? extends Activity> expected) {
        return start(expected, assertOpened(from, expected));
    }

    private static Intent assertOpened(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        idle();
    }

    private static void type(Activity activity, int id, String value) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(value);
    }

    /** Opens the spinner's drop-down and picks the entry with this text. */
    private static void pick(Activity activity, int id, String value) {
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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static int seedPerson(Activity activity, String name, String pan) {
        Model_Person person = new Model_Person();
        person.setPersonName(name);
        person.setPan(pan);
        person.setPersonTypeID(1);
        person.setState("Goa");
        new DB_Person(activity).Insert(person);
        return new DB_GetID(activity).getPersonID(name);
    }

    /** Needs DashboardActivity's database stages to have run (the Return table's StandardDeduction). */
    private static int seedReturn(Activity activity, int personId) {
        Model_Return ret = new Model_Return();
        ret.setPersonID(personId);
        ret.setYearID(40);
        new DB_Return(activity).Insert(ret);
        return new DB_GetID(activity).getReturnIDFromPID(personId);
    }
}
