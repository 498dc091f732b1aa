/*
 * Robolectric tests that use the income-tax home, person, person-type, assessment-year and link
 * screens as a user would, through the shared Screens helpers. Data is seeded with addPerson,
 * addReturn, addDeduction and addPersonType, which return the new row ids. Those ids then travel
 * between screens as the "ID" extra. Tests that need assessment years or returns start the
 * dashboard first; the rest start the screen they need directly. After acting on a screen, each
 * test checks which activity was launched, which toast or dialog appeared, and what DB_Person,
 * DB_PersonType, DB_PersonDeduction or DB_GetID now return.
 */
package com.peldato;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.peldato.DBHelper.DB_GetID;
import com.peldato.DBHelper.DB_Person;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.DBHelper.DB_PersonType;
import com.peldato.Design.Activity_AddPerson;
import com.peldato.Design.Activity_AddPersonType;
import com.peldato.Design.Activity_AssessmentYear;
import com.peldato.Design.Activity_CapitalGainNew;
import com.peldato.Design.Activity_CheckReturn;
import com.peldato.Design.Activity_CompareReturn;
import com.peldato.Design.Activity_Deduction;
import com.peldato.Design.Activity_GenerateReturn;
import com.peldato.Design.Activity_Home;
import com.peldato.Design.Activity_ITReturn;
import com.peldato.Design.Activity_ImportantLink;
import com.peldato.Design.Activity_Person;
import com.peldato.Design.Activity_PersonHome;
import com.peldato.Design.Activity_PersonType;
import com.peldato.Design.Activity_QuickCalc;
import com.peldato.Design.Activity_TaxSlab;
import com.peldato.Model.Model_Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.peldato.Screens.addDeduction;
import static com.peldato.Screens.addPerson;
import static com.peldato.Screens.addPersonType;
import static com.peldato.Screens.addReturn;
import static com.peldato.Screens.answerYes;
import static com.peldato.Screens.assertOpened;
import static com.peldato.Screens.changesWhileShowing;
import static com.peldato.Screens.click;
import static com.peldato.Screens.clickRow;
import static com.peldato.Screens.dialogMessage;
import static com.peldato.Screens.error;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.next;
import static com.peldato.Screens.pick;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.text;
import static com.peldato.Screens.type;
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
        // The home screen is started alone, so no dashboard seeding has happened.
        Activity home = start(Activity_Home.class);
        // IT Return and Compare IT Returns go by what is stored: itReturnRoutesByWhatIsStored and
        // compareOpensOnlyOnceAReturnExists; Developer and Feedback: DeveloperScreenTest and
        // StartAndFeedbackTest.
        Object[][] buttons = {
                {R.id.btn_home_person, Activity_Person.class},
                {R.id.btn_home_persontype, Activity_PersonType.class},
                {R.id.btn_home_taxslab, Activity_TaxSlab.class},
                {R.id.btn_home_deduction, Activity_Deduction.class},
                {R.id.btn_home_assessmentyear, Activity_AssessmentYear.class},
                {R.id.btn_home_quickcalc, Activity_QuickCalc.class},
                {R.id.btn_home_links, Activity_ImportantLink.class},
                {R.id.btn_home_capitalgain, Activity_CapitalGainNew.class},
        };
        // Each button is checked right after its click, so the intent matched by assertOpened is
        // the one that button started.
        for (Object[] b : buttons) {
            click(home, (int) b[0]);
            assertOpened(home, (Class<?>) b[1]);
        }

        // The share button sends ACTION_SEND directly, while the menu's share item wraps the same
        // kind of intent in a chooser.
        click(home, R.id.btn_home_share);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Download Income Tax Calculation App"));

        // clickMenuItem returns true only when the item exists and was performed.
        assertTrue(shadowOf(home).clickMenuItem(R.id.menu_share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT, so that inner intent is the
        // one checked.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Income Tax"));
    }

    @Test
    public void job2_personListShowsRowsAndOpensPersonHome() {
        Activity any = start(Activity_Home.class);
        // Asha, added second, is expected in the first row; her id is kept so it can be matched
        // against the hidden id cell and the intent opened from that row.
        addPerson(any, "Ravi", "RRRRR1111R", 1);
        int asha = addPerson(any, "Asha", "AAAAA1111A", 1);

        Activity list = start(Activity_Person.class);
        // The title shows the number of stored persons in brackets.
        assertEquals("User (2)", list.getTitle().toString());
        ListView rows = list.findViewById(R.id.lst_person_list);
        View first = rows.getChildAt(0);
        assertEquals(String.valueOf(asha), text(first, R.id.tv_listperson_id));
        assertEquals(View.GONE, first.findViewById(R.id.tv_listperson_id).getVisibility());  // kept, not shown
        assertEquals("Asha", text(first, R.id.tv_listperson_personname));
        assertEquals("AAAAA1111A", text(first, R.id.tv_listperson_pan));
        assertEquals(0, changesWhileShowing(rows));   // showing rows does not relayout the list again
        // Showing a non-empty list opens nothing by itself, unlike the empty list in
        // personListWithNoPersonOpensAddPerson.
        assertNull(shadowOf(list).getNextStartedActivity());

        clickRow(rows, 0);
        Intent open = assertOpened(list, Activity_PersonHome.class);
        // The person home receives the tapped person's id in the "ID" extra.
        assertEquals(asha, open.getIntExtra("ID", 0));

        assertTrue(shadowOf(list).clickMenuItem(R.id.menu_add));
        assertOpened(list, Activity_AddPerson.class);
    }

    @Test
    public void job3_addPersonSavesWhatWasEntered() {
        Activity add = start(Activity_AddPerson.class);
        assertEquals("Add User", add.getTitle().toString());
        // The spinner is picked by its visible label; HUF is stored as person type 2, as the check
        // on getPersonTypeID shows.
        pick(add, R.id.sp_persontype_type, "HUF");
        type(add, R.id.et_addperson_name, "Meera Iyer");
        add.findViewById(R.id.et_addperson_birthdate).performClick();
        // Lets the click's date dialog be shown before the latest dialog is read.
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument is zero-based, so month 2 is March, and the field shows
        // day-month-year: 05-03-1985.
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
        // The person is found by name first, then the whole row is loaded by that id.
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
        Activity any = start(Activity_Home.class);
        // Type 1 loads as "Individual"; "Goa" is expected as the state although the test never
        // sets one, and the update must keep it.
        int id = addPerson(any, "Kiran", "KKKKK1111K", 1);
        Activity personHome = start(Activity_PersonHome.class, new Intent().putExtra("ID", id));
        click(personHome, R.id.btn_personhome_profile);
        Activity edit = next(personHome, Activity_AddPerson.class).get();

        assertEquals("Kiran", text(edit, R.id.et_addperson_name));
        assertEquals("KKKKK1111K", text(edit, R.id.et_addperson_pan));
        assertEquals("Individual", text(edit, R.id.sp_persontype_type));
        assertEquals("Goa", text(edit, R.id.sp_person_state));
        // In edit mode the second button reads "Delete"; in add mode the same button reads
        // "Cancel" and only closes the screen.
        assertEquals("Delete", text(edit, R.id.btn_addperson_delete));

        type(edit, R.id.et_addperson_name, "Kiran Das");
        pick(edit, R.id.sp_persontype_type, "Senior Citizen");
        click(edit, R.id.btn_addperson_add);
        assertEquals("Record Updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        Model_Person stored = new DB_Person(edit).selectPerson(id);
        assertEquals("Kiran Das", stored.getPersonName());
        // Senior Citizen is stored as person type 3.
        assertEquals(3, stored.getPersonTypeID());
        assertEquals("Goa", stored.getState());
        // One person still exists, so the edit updated the row instead of inserting a new one.
        assertEquals(1, new DB_Person(edit).getPersonList().size());
    }

    @Test
    public void job5_deletePersonRemovesItsReturnsAndClosesItsHome() {
        Activity dashboard = startDashboard();
        int id = addPerson(dashboard, "Gopal", "GGGGG1111G", 1);
        int other = addPerson(dashboard, "Uma", "UUUUU1111U", 1);
        // Both persons get a return for year id 40, and only Gopal's return gets a deduction, so
        // the delete can be shown to touch only his rows.
        int returnId = addReturn(dashboard, id, 40, 0);
        addReturn(dashboard, other, 40, 0);
        addDeduction(dashboard, returnId, 1, 150000);

        ActivityController<Activity_PersonHome> home =
                Robolectric.buildActivity(Activity_PersonHome.class, new Intent().putExtra("ID", id)).setup();
        click(home.get(), R.id.btn_personhome_profile);
        Activity edit = next(home.get(), Activity_AddPerson.class).get();
        home.pause();
        click(edit, R.id.btn_addperson_delete);
        assertEquals("Are you sure, you want to Delete ?", dialogMessage());
        answerYes();

        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        DB_GetID ids = new DB_GetID(edit);
        // Deleting the person also removes their return and its deductions; getData returning 0
        // means nothing is left for that return id.
        assertNull(ids.getPersonFromID(id));
        assertNull(ids.getReturnByPersonID(id));
        assertEquals(0, new DB_PersonDeduction(edit).getData(returnId));
        assertEquals("Uma", ids.getPersonFromID(other));
        assertEquals(String.valueOf(other), ids.getReturnByPersonID(other));

        // On resume the home of the deleted person must finish, because its person no longer
        // exists.
        home.resume();
        assertTrue("the deleted person's home closes", home.get().isFinishing());
        // A home opened for a person who still exists stays open, so the close above depends on
        // the deleted person and not on something left over.
        Activity next = start(Activity_PersonHome.class, new Intent().putExtra("ID", other));
        assertFalse("a later person home stays open", next.isFinishing());
    }

    @Test
    public void job6_personHomeTitleAndReturnButton() {
        Activity dashboard = startDashboard();
        int id = addPerson(dashboard, "Farah", "FFFFF1111F", 1);
        Activity home = start(Activity_PersonHome.class, new Intent().putExtra("ID", id));
        // The title is the name and the PAN, joined by " : ".
        assertEquals("Farah : FFFFF1111F", home.getTitle().toString());

        // Without a stored return, the return button opens the check screen for this person.
        click(home, R.id.btn_personhome_return);
        assertEquals(id, assertOpened(home, Activity_CheckReturn.class).getIntExtra("ID", 0));

        // Once a return exists, the same home instance routes to Activity_ITReturn, so the choice
        // is made at click time and not when the screen was created.
        addReturn(dashboard, id, 40, 0);
        click(home, R.id.btn_personhome_return);
        assertEquals(id, assertOpened(home, Activity_ITReturn.class).getIntExtra("ID", 0));
    }

    @Test
    public void job7_personTypeAddedWithFabThenRenamedFromItsRow() {
        Activity list = start(Activity_PersonType.class);
        ListView rows = list.findViewById(R.id.lst_persontype_list);
        // Four built-in types are listed, and Individual comes first.
        assertEquals(4, rows.getAdapter().getCount());
        assertEquals("Individual", text(rows.getChildAt(0), R.id.tv_listpersontype_persontype));

        click(list, R.id.fab_persontype_floationaddtype);
        Activity add = next(list, Activity_AddPersonType.class).get();
        type(add, R.id.et_addoersontype_addtype, "Trust");
        click(add, R.id.btn_addpersontype_addtype);
        // The toast text is compared exactly as the app shows it.
        assertEquals("Recoard added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // The list is started again so it loads the new type, which lands fifth, at index 4.
        list = start(Activity_PersonType.class);
        rows = list.findViewById(R.id.lst_persontype_list);
        assertEquals("Trust", text(rows.getChildAt(4), R.id.tv_listpersontype_persontype));
        clickRow(rows, 4);
        Activity edit = next(list, Activity_AddPersonType.class).get();
        assertEquals("Trust", text(edit, R.id.et_addoersontype_addtype));
        // The delete button is visible for a type the user added.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.btn_addpersontype_delete).getVisibility());
        type(edit, R.id.et_addoersontype_addtype, "Family Trust");
        click(edit, R.id.btn_addpersontype_addtype);
        assertEquals("Recoard updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // The rename is checked in storage by list position, and position 4 now reads "Family
        // Trust".
        assertEquals("Family Trust", new DB_PersonType(edit).getPersonTypeList().get(4).getPersonTypeName());
    }

    @Test
    public void job8_assessmentYearsNewestFirstOnAlternatingRows() {
        startDashboard();
        // The first start ran every update stage of the shipped database.
        assertEquals(13, RuntimeEnvironment.getApplication()
                .getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("nameKey", 0));
        Activity years = start(Activity_AssessmentYear.class);
        ListView rows = years.findViewById(R.id.lst_assessmentyear_list);
        // The ids run down from 44 and skip 41; the two F.Y. 2020-21 rows are told apart by OLD
        // and NEW.
        int[] expected = {44, 43, 42, 40, 39, 38, 37};
        String[] financialYears = {"F.Y. 2020-21 OLD", "F.Y. 2020-21 NEW", "F.Y. 2019-20", "F.Y. 2018-19",
                "F.Y. 2017-18", "F.Y. 2016-17", "F.Y. 2015-16"};
        assertEquals(expected.length, rows.getAdapter().getCount());
        // Only rows that have been laid out as children are checked, while the adapter count above
        // covers all seven.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(String.valueOf(expected[i]), text(row, R.id.tv_listassessmentyear_id));
            assertEquals(financialYears[i], text(row, R.id.tv_listassessmentyear_financialtyear));
            // Even rows are white and odd rows use step_background; for example i = 3, the year
            // with id 40, gets step_background.
            int colour = years.getColor(i % 2 == 0 ? R.color.white : R.color.step_background);
            assertEquals(colour, ((ColorDrawable) row.getBackground()).getColor());
        }
        View top = rows.getChildAt(0);
        assertEquals("A.Y. 2021-22", text(top, R.id.tv_listassessmentyear_assessmentyear));
        // The A.Y. is the F.Y. moved on by one year, so F.Y. 2019-20 in row 2 shows A.Y. 2020-21.
        assertEquals("A.Y. 2020-21", text(rows.getChildAt(2), R.id.tv_listassessmentyear_assessmentyear));
        assertEquals("CII: 289", text(top, R.id.tv_listassessmentyear_cii));
        assertEquals("Rebate u/s 87A: 12500", text(top, R.id.tv_listassessmentyear_rebate));
        // The two colours must differ, or the alternating-row check above would pass no matter how
        // rows are coloured.
        assertTrue(years.getColor(R.color.white) != years.getColor(R.color.step_background));
    }

    @Test
    public void job9_importantLinkOpensTheTappedLinkWhenOnline() {
        Activity links = start(Activity_ImportantLink.class);
        ListView rows = links.findViewById(R.id.lst_url_list);
        // Five links are listed; the one at index 1 is the Income Tax Department.
        assertEquals(5, rows.getAdapter().getCount());
        assertEquals("Income Tax Department", text(rows.getChildAt(1), R.id.tv_listurl_urltitle));

        clickRow(rows, 1);
        Intent view = shadowOf(links).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Tapping the row opens the link's address with ACTION_VIEW.
        assertEquals("http://www.incometaxindia.gov.in", view.getDataString());
    }

    // ---- rules, branches and error paths --------------------------------------------------------

    @Test
    public void itReturnRoutesByWhatIsStored() {
        startDashboard();
        Activity home = start(Activity_Home.class);
        // With no person stored, IT Return sends the user to add one.
        click(home, R.id.btn_home_itreturn);
        assertOpened(home, Activity_AddPerson.class);

        // With a person but no return, IT Return opens the generate screen.
        int id = addPerson(home, "Nila", "NNNNN1111N", 1);
        click(home, R.id.btn_home_itreturn);
        assertOpened(home, Activity_GenerateReturn.class);

        // Once a return exists, IT Return opens the return screen itself.
        addReturn(home, id, 40, 0);
        click(home, R.id.btn_home_itreturn);
        assertOpened(home, Activity_ITReturn.class);
    }

    @Test
    public void compareOpensOnlyOnceAReturnExists() {
        startDashboard();
        Activity home = start(Activity_Home.class);
        click(home, R.id.btn_home_comparereturn);
        // Without a return, the compare button shows this dialog and starts nothing.
        assertEquals("Add user before comparing IT Returns.", dialogMessage());
        assertNull(shadowOf(home).getNextStartedActivity());

        addReturn(home, addPerson(home, "Tara", "TTTTT1111T", 1), 40, 0);
        click(home, R.id.btn_home_comparereturn);
        assertOpened(home, Activity_CompareReturn.class);
    }

    @Test
    public void personListWithNoPersonOpensAddPerson() {
        // An empty list shows "(0)" in the title and opens the add form straight away.
        Activity list = start(Activity_Person.class);
        assertEquals("User (0)", list.getTitle().toString());
        assertOpened(list, Activity_AddPerson.class);
    }

    @Test
    public void addPersonRefusesMissingNameAndTypeAndCancelCloses() {
        Activity add = start(Activity_AddPerson.class);
        // Name and person type are both required, and each missing field gets its own error.
        click(add, R.id.btn_addperson_add);
        assertEquals("Please Enter Name", error(add, R.id.et_addperson_name));
        assertEquals("Please Select Person Type", error(add, R.id.sp_persontype_type));
        assertFalse(add.isFinishing());

        // Choosing a type alone is still refused, and nothing is stored.
        pick(add, R.id.sp_persontype_type, "Individual");
        click(add, R.id.btn_addperson_add);
        assertFalse(add.isFinishing());
        assertEquals(0, new DB_Person(add).getPersonList().size());

        // In add mode the second button is Cancel: it closes the screen without a confirm dialog
        // and saves nothing.
        assertEquals("Cancel", text(add, R.id.btn_addperson_delete));
        click(add, R.id.btn_addperson_delete);
        assertTrue(add.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, new DB_Person(add).getPersonList().size());
    }

    @Test
    public void personHomeWithoutIdOpensAddPersonAndHidesItsButtons() {
        // Without an "ID" extra, the person home opens the add form and hides the buttons that
        // need a person.
        Activity home = start(Activity_PersonHome.class);
        assertOpened(home, Activity_AddPerson.class);
        assertEquals(View.GONE, home.findViewById(R.id.btn_personhome_return).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.btn_personhome_profile).getVisibility());
    }

    @Test
    public void addPersonTypeRefusesEmptyOrExistingName() {
        Activity add = start(Activity_AddPersonType.class);
        click(add, R.id.btn_addpersontype_addtype);
        assertEquals("Please Enter PersonType", error(add, R.id.et_addoersontype_addtype));
        assertFalse(add.isFinishing());

        // HUF already exists, so adding it again is refused and the count stays at the four
        // built-in types.
        type(add, R.id.et_addoersontype_addtype, "HUF");
        click(add, R.id.btn_addpersontype_addtype);
        assertEquals("PersonType is Already Available", error(add, R.id.et_addoersontype_addtype));
        assertFalse(add.isFinishing());
        assertEquals(4, new DB_PersonType(add).getPersonTypeList().size());

        // Editing a user-added type and clearing its name is refused in the same way as adding
        // with an empty name.
        Activity edit = start(Activity_AddPersonType.class, new Intent().putExtra("ID", addPersonType(add, "Trust")));
        type(edit, R.id.et_addoersontype_addtype, "");
        click(edit, R.id.btn_addpersontype_addtype);
        assertEquals("Please Enter PersonType", error(edit, R.id.et_addoersontype_addtype));
        assertFalse(edit.isFinishing());
        // No type with an empty name exists afterwards, so the blank name was not saved.
        assertEquals(0, new DB_GetID(edit).getPersonTypesID(""));
    }

    @Test
    public void systemPersonTypeIsRefusedUpdateAndDelete() {
        // Id 2 is the built-in HUF type, which cannot be changed or removed.
        Activity edit = start(Activity_AddPersonType.class, new Intent().putExtra("ID", 2));
        assertEquals("HUF", text(edit, R.id.et_addoersontype_addtype));
        type(edit, R.id.et_addoersontype_addtype, "Hindu Undivided Family");
        click(edit, R.id.btn_addpersontype_addtype);
        assertEquals("System recoard can not be updated", dialogMessage());
        // The first dialog is dismissed so that the next dialogMessage reads the delete dialog.
        ShadowDialog.getLatestDialog().dismiss();
        click(edit, R.id.btn_addpersontype_delete);
        assertEquals("System recoard can not be deleted", dialogMessage());
        assertFalse(edit.isFinishing());
        // The built-in name is unchanged in storage after both attempts.
        assertEquals("HUF", new DB_GetID(edit).getPersonTypeFromId(2));
    }

    @Test
    public void userPersonTypeIsDeletedAfterYes() {
        Activity any = start(Activity_PersonType.class);
        int id = addPersonType(any, "Trust");

        Activity edit = start(Activity_AddPersonType.class, new Intent().putExtra("ID", id));
        click(edit, R.id.btn_addpersontype_delete);
        assertEquals("Are you sure, you want to Delete ?", dialogMessage());
        answerYes();
        // A user-added type goes after Yes, the screen closes, and its name no longer resolves to
        // an id.
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(0, new DB_GetID(edit).getPersonTypesID("Trust"));
    }

    @Test
    public void importantLinkOfflineShowsConnectionProblem() {
        Activity links = start(Activity_ImportantLink.class);
        ConnectivityManager cm = (ConnectivityManager) links.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the screen see no connection when the row is tapped.
        shadowOf(cm).setActiveNetworkInfo(null);
        clickRow((ListView) links.findViewById(R.id.lst_url_list), 0);
        assertEquals("Connection Problem.\nCheck Your Internet Connection", dialogMessage());
        // Offline, the tap shows the dialog and no browser intent is started.
        assertNull(shadowOf(links).getNextStartedActivity());
    }
}
