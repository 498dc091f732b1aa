/*
 * Drives the returns screens through Robolectric, stores people, returns and deductions through
 * the shared Screens helpers, and then checks both the widgets and the rows read back through
 * DB_Return and DB_PersonDeduction. Each test starts from a fresh dashboard, adds its data, and
 * opens screens in the order the app does: list, then return screen, then tabs. The return
 * screen's Tax Calc and Summary tabs are fed by typing on the Income tab first, so most tests call
 * typeSalary before tab(add, 2) or tab(add, 3). Expected money strings are traced through the
 * old-regime slabs that the summary test lists.
 */
package com.peldato;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.DBHelper.DB_Return;
import com.peldato.Design.Activity_AddReturnNew;
import com.peldato.Design.Activity_CheckReturn;
import com.peldato.Design.Activity_GenerateReturn;
import com.peldato.Design.Activity_ITReturn;
import com.peldato.Model.Model_Return;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static com.peldato.Screens.addDeduction;
import static com.peldato.Screens.addPerson;
import static com.peldato.Screens.addReturn;
import static com.peldato.Screens.answerYes;
import static com.peldato.Screens.assertOpened;
import static com.peldato.Screens.click;
import static com.peldato.Screens.clickRow;
import static com.peldato.Screens.dialog;
import static com.peldato.Screens.dialogMessage;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.next;
import static com.peldato.Screens.resume;
import static com.peldato.Screens.select;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.tab;
import static com.peldato.Screens.text;
import static com.peldato.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, jobs 1-6: the returns list, generating a return, opening, computing and saving it with
 * its tabs, the summary, deleting and the PDF export, plus the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnsTest {

    /**
     * YearIDs of the two 2020-21 regimes, passed to addReturn and compared with getYearID; 44 is
     * shown as "2020-21 OLD" and 43 as "2020-21 NEW".
     */
    private static final int OLD_2020 = 44, NEW_2020 = 43;
    /**
     * Started again before every test; it is the context for the DB helpers and the activity given
     * to Screens.addPerson, addReturn and addDeduction.
     */
    private Activity dashboard;

    @Before
    public void startApp() {
        dashboard = startDashboard();
    }

    // ---- job 1 ----

    @Test
    public void listShowsEveryReturnAndOpensTheTappedOne() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        int bina = addPerson(dashboard, "Bina", "PANBina", 1);
        // The last argument is the stored net tax payable, which row 0 shows as "₹ 158,900";
        // Bina's zero return only adds to the row count.
        int rid = addReturn(dashboard, asha, OLD_2020, 158900);
        addReturn(dashboard, bina, 42, 0);
        Activity list = start(Activity_ITReturn.class);

        assertEquals("IT Return", list.getTitle().toString());
        ListView rows = list.findViewById(R.id.lst_itreturn_list);
        // Without an ID extra the list holds every person's return; Asha's YearID 44 sits above
        // Bina's 42 at row 0.
        assertEquals(2, rows.getCount());
        View first = rows.getChildAt(0);
        assertEquals("Asha", text(first, R.id.tv_listreturn_personname));
        assertEquals("2020-21 OLD", text(first, R.id.tv_listreturn_assementyear));
        assertEquals("₹ 158,900", text(first, R.id.tv_listreturn_tax));

        clickRow(rows, 0);
        Intent open = assertOpened(list, Activity_AddReturnNew.class);
        // The tapped row hands on the person id, the return id and the year label, and the return
        // screen needs all three to load and title itself.
        assertEquals(asha, open.getIntExtra("ID", 0));
        assertEquals(rid, open.getIntExtra("RID", 0));
        assertEquals("2020-21 OLD", open.getStringExtra("Year"));

        shadowOf(list).clickMenuItem(R.id.menu_add);
        assertOpened(list, Activity_GenerateReturn.class);
    }

    @Test
    public void personsListIsTitledWithTheNameAndSaysWhenEmpty() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        int bina = addPerson(dashboard, "Bina", "PANBina", 1);
        int rid = addReturn(dashboard, asha, 42, 0);
        addReturn(dashboard, bina, OLD_2020, 0);

        // With the ID extra the list is filtered to that person and titled with the name; Bina's
        // return does not appear, so the count is 1.
        Activity ashas = start(Activity_ITReturn.class, byPerson(asha));
        assertEquals("Asha's : IT Return", ashas.getTitle().toString());
        ListView rows = ashas.findViewById(R.id.lst_itreturn_list);
        assertEquals(1, rows.getCount());
        // The per-person row uses its own view id and shows the label with an "F.Y." prefix and
        // two spaces.
        assertEquals("F.Y.  2019-20", text(rows.getChildAt(0), R.id.tv_listreturnbyperson_assementyear));
        clickRow(rows, 0);
        Intent open = shadowOf(ashas).getNextStartedActivity();
        assertEquals(rid, open.getIntExtra("RID", 0));
        assertEquals("2019-20", open.getStringExtra("Year"));

        int chitra = addPerson(dashboard, "Chitra", "PANChitra", 3);
        // A person with no return gets the toast and an empty list rather than a missing screen.
        Activity none = start(Activity_ITReturn.class, byPerson(chitra));
        assertEquals("Chitra's : IT Return", none.getTitle().toString());
        assertEquals("No Return Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) none.findViewById(R.id.lst_itreturn_list)).getCount());
    }

    // ---- job 2 ----

    @Test
    public void generateInsertsAZeroReturnAndOpensTheList() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        Activity generate = start(Activity_GenerateReturn.class);
        select(generate.findViewById(R.id.sp_generatereturn_person), "Asha");
        select(generate.findViewById(R.id.sp_generatereturn_year), "2020-21 OLD");
        click(generate, R.id.btn_generatereturn_generate);

        assertEquals("Generated successfully", ShadowToast.getTextOfLatestToast());
        Intent next = assertOpened(generate, Activity_ITReturn.class);
        // The generate screen opens the full list and passes no person filter, unlike the check
        // screen at the end of the next test.
        assertFalse(next.hasExtra("ID"));
        assertTrue(generate.isFinishing());
        ArrayList<Model_Return> stored = new DB_Return(dashboard).getReturnList();
        assertEquals(1, stored.size());
        assertEquals(asha, stored.get(0).getPersonID());
        assertEquals(OLD_2020, stored.get(0).getYearID());
        // A generated return starts with every figure at zero until the return screen computes and
        // saves it.
        assertEquals(0, stored.get(0).getIncomeSalary());
        assertEquals(0, stored.get(0).getNetTaxPayable());
    }

    @Test
    public void generateRefusesAYearWithoutSlabsAndAnExistingPair() {
        Activity empty = start(Activity_GenerateReturn.class);   // no person stored yet
        click(empty, R.id.btn_generatereturn_generate);
        // With no person stored, the refusal comes before any year or duplicate check.
        assertTrue(shows(empty, "Add user before generating IT Return"));

        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        addReturn(dashboard, asha, OLD_2020, 0);
        // Deletes the slab rows stored under YearID 37 before the year checks below run.
        new DB_Return(dashboard).getWritableDatabase().execSQL("DELETE FROM TaxSlab WHERE YearID = 37");

        Activity generate = start(Activity_GenerateReturn.class);
        select(generate.findViewById(R.id.sp_generatereturn_year), "2015-16");
        click(generate, R.id.btn_generatereturn_generate);
        // A year without slabs is refused before the duplicate check; the existing 2020-21 OLD
        // pair is refused next.
        assertTrue(shows(generate, "First Fill TaxSlab Of This Year"));
        select(generate.findViewById(R.id.sp_generatereturn_year), "2020-21 OLD");
        click(generate, R.id.btn_generatereturn_generate);
        assertTrue(shows(generate, "Return Is Already Generated"));
        // Neither refusal starts another screen.
        assertNull(shadowOf(generate).getNextStartedActivity());

        // The person's own screen: one year only, for that person.
        Activity check = start(Activity_CheckReturn.class, byPerson(asha));
        select(check.findViewById(R.id.sp_checkreturn_year), "2020-21 OLD");
        click(check, R.id.btn_checkreturn_return);
        assertTrue(shows(check, "Return is already generated"));
        select(check.findViewById(R.id.sp_checkreturn_year), "2015-16");
        click(check, R.id.btn_checkreturn_return);
        assertTrue(shows(check, "First Fill TaxSlab Of This Year"));
        // Both refusals on the check screen leave the single stored return unchanged.
        assertEquals(1, new DB_Return(dashboard).getReturnList().size());

        select(check.findViewById(R.id.sp_checkreturn_year), "2020-21 NEW");
        click(check, R.id.btn_checkreturn_return);
        // The unused NEW regime year passes both checks, so Asha now has two returns and the list
        // opens filtered to her with her id.
        assertEquals(2, new DB_Return(dashboard).getReturnListByID(asha).size());
        Intent next = assertOpened(check, Activity_ITReturn.class);
        assertEquals(asha, next.getIntExtra("ID", 0));
    }

    // ---- job 3 ----

    @Test
    public void openComputeAndSaveAReturn() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        addReturn(dashboard, asha, OLD_2020, 0);
        // The controller is kept so that resume(listing) can later bring the list back and make it
        // show the re-saved figure.
        ActivityController<Activity_ITReturn> listing = Robolectric.buildActivity(Activity_ITReturn.class).setup();
        Activity add = openRow(listing.get(), 0);

        // The title joins the person's name with the year label that the list passed in.
        assertEquals("Asha's Return of F.Y. 2020-21 OLD", add.getTitle().toString());
        TabLayout tabs = add.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Income", "Deduction", "Tax Calc", "Summary"), Arrays.asList(
                tabs.getTabAt(0).getText().toString(), tabs.getTabAt(1).getText().toString(),
                tabs.getTabAt(2).getText().toString(), tabs.getTabAt(3).getText().toString()));
        typeSalary(add, "1200000");
        tab(add, 2);
        type(add, R.id.et_addreturn_relief, "1000");
        type(add, R.id.et_addreturn_totalintresspayable, "500");
        type(add, R.id.et_addreturn_taxpaid, "20000");

        // Worked chain for 1,200,000: slabs give 0 + 12,500 + 100,000 + 30% of 200,000 = 172,500;
        // the income is above 500,000 so the rebate is 0; cess 4% is 6,900, making 179,400.
        assertEquals("₹1,200,000", text(add, R.id.tv_addreturn_taxabletotalincome));
        assertEquals("₹172,500", text(add, R.id.tv_addreturn_taxonincome));
        assertEquals("₹0", text(add, R.id.tv_addreturn_rebate));
        assertEquals("₹172,500", text(add, R.id.tv_addreturn_taxafterrebate));
        assertEquals("₹0", text(add, R.id.tv_addreturn_surcharge));
        assertEquals("Edu. Cess (4%)", text(add, R.id.tv_addreturn_cess_title));
        assertEquals("₹6,900", text(add, R.id.tv_addreturn_cess));
        assertEquals("₹179,400", text(add, R.id.tv_addreturn_TaxSurCess));
        // 179,400 less the relief of 1,000 gives 178,400; adding the interest of 500 gives
        // 178,900.
        assertEquals("₹178,400", text(add, R.id.tv_addreturn_taxafterrelife));
        assertEquals("₹178,900", text(add, R.id.tv_addreturn_totaltaxandintress));
        assertEquals("₹172,500", text(add, R.id.tv_addreturn_taxpayable));   // slab tax + CG tax, before rebate
        // 178,900 less the 20,000 tax paid gives 158,900.
        assertEquals("₹158,900", text(add, R.id.tv_addreturn_nettaxpayable));
        assertEquals("₹1,200,000", text(add, R.id.tv_addreturn_netincome));

        shadowOf(add).clickMenuItem(R.id.menu_save);
        assertEquals("Data Updated", ShadowToast.getTextOfLatestToast());
        // The save writes the computed totals back into the row that the earlier addReturn created
        // for this person and year.
        Model_Return saved = new DB_Return(dashboard).selectReturnByYear(OLD_2020, asha);
        assertEquals(OLD_2020, saved.getYearID());
        assertEquals(1200000, saved.getIncomeTotal());
        assertEquals(179400, saved.getTaxTotal());
        assertEquals(172500, saved.getTaxPayable());
        assertEquals(158900, saved.getNetTaxPayable());

        // Back saves as well, and the list shows the new figure when it comes back.
        type(add, R.id.et_addreturn_taxpaid, "30000");
        add.onBackPressed();
        assertTrue(add.isFinishing());
        // 178,900 less the new 30,000 paid is 148,900, stored by the back press alone.
        assertEquals(148900, new DB_Return(dashboard).selectReturnByYear(OLD_2020, asha).getNetTaxPayable());
        resume(listing);
        ListView rows = listing.get().findViewById(R.id.lst_itreturn_list);
        // The resumed list reloads and shows the figure saved on back.
        assertEquals("₹ 148,900", text(rows.getChildAt(0), R.id.tv_listreturn_tax));
    }

    @Test
    public void theTwo2020RegimesSharingAnAssessmentYearOpenWithTheirOwnSlabs() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        addReturn(dashboard, asha, OLD_2020, 0);
        addReturn(dashboard, asha, NEW_2020, 0);
        Activity list = start(Activity_ITReturn.class, byPerson(asha));
        // Listed highest YearID first: 44 (old regime), then 43 (new regime).
        Activity old = openRow(list, 0);
        // The return screen keeps the opened year in a static field, which is how the test checks
        // that row 0 is the old regime.
        assertEquals(OLD_2020, Activity_AddReturnNew.yearID);
        typeSalary(old, "1000000");
        tab(old, 2);
        // Old slabs on 1,000,000: 0 + 12,500 + 100,000 = 112,500; the NEW year loads its own slabs
        // and gives 75,000 for the same salary.
        assertEquals("₹112,500", text(old, R.id.tv_addreturn_taxonincome));
        shadowOf(old).clickMenuItem(R.id.menu_save);

        Activity fresh = openRow(list, 1);
        assertEquals("Asha's Return of F.Y. 2020-21 NEW", fresh.getTitle().toString());
        typeSalary(fresh, "1000000");
        tab(fresh, 2);
        assertEquals("₹75,000", text(fresh, R.id.tv_addreturn_taxonincome));
        shadowOf(fresh).clickMenuItem(R.id.menu_save);

        // Each regime's save lands in its own row, so neither overwrites the other's tax.
        assertEquals(112500, new DB_Return(dashboard).selectReturnByYear(OLD_2020, asha).getTaxOnIncome());
        assertEquals(75000, new DB_Return(dashboard).selectReturnByYear(NEW_2020, asha).getTaxOnIncome());
    }

    @Test
    public void taxChainAppliesRebateSurchargeWithItsCapCessAndFloors() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        addReturn(dashboard, asha, OLD_2020, 0);
        Activity add = openRow(start(Activity_ITReturn.class), 0);

        // Up to the 87A limit (500,000) the rebate of 12,500 takes the whole tax; no cess is left.
        typeSalary(add, "480000");
        tab(add, 2);
        // 480,000 gives 5% of 230,000 = 11,500; the rebate shown is 12,500, after-rebate tax is 0,
        // and surcharge and cess are 0.
        assertChain(add, "₹11,500", "₹12,500", "₹0", "₹0", "₹0", "₹0");

        // Above 50 lakh: 10% surcharge on the tax, cess 4% on tax plus surcharge.
        typeSalary(add, "6000000");
        tab(add, 2);
        // 6,000,000 gives 12,500 + 100,000 + 1,200,000 + 300,000 = 1,612,500; a 10% surcharge is
        // 161,250, cess 4% of 1,773,750 is 70,950, and the total is 1,844,700.
        assertChain(add, "₹1,612,500", "₹0", "₹1,612,500", "₹161,250", "₹70,950", "₹1,844,700");

        // Just above 50 lakh the surcharge is capped at the income above the limit less its tax.
        typeSalary(add, "5010000");
        tab(add, 2);
        // 5,010,000 gives 1,315,500, which is 3,000 more than the 1,312,500 due at 5,000,000; a
        // 10% surcharge of 131,550 is capped at 10,000 less 3,000 = 7,000, and cess 4% of
        // 1,322,500 is 52,900.
        assertChain(add, "₹1,315,500", "₹0", "₹1,315,500", "₹7,000", "₹52,900", "₹1,375,400");

        // Tax paid beyond the tax shows a net payable of zero, not a refund.
        typeSalary(add, "600000");
        tab(add, 2);
        type(add, R.id.et_addreturn_taxpaid, "50000");
        // 600,000 gives 12,500 + 20,000 = 32,500, cess 1,300 and a total of 33,800; 50,000 paid
        // exceeds it by 16,200.
        assertChain(add, "₹32,500", "₹0", "₹32,500", "₹0", "₹1,300", "₹33,800");
        assertEquals("₹32,500", text(add, R.id.tv_addreturn_taxpayable));
        assertEquals("₹0", text(add, R.id.tv_addreturn_nettaxpayable));
    }

    // ---- job 4 ----

    @Test
    public void summaryListsTheSlabsAndTheFigures() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        addReturn(dashboard, asha, OLD_2020, 0);
        Activity add = openRow(start(Activity_ITReturn.class), 0);
        typeSalary(add, "6000000");
        tab(add, 2);
        type(add, R.id.et_addreturn_relief, "4700");
        type(add, R.id.et_addreturn_totalintresspayable, "10000");
        type(add, R.id.et_addreturn_taxpaid, "1500000");
        // The Summary tab is read only after the Tax Calc inputs are entered, so it reflects them.
        tab(add, 3);

        LinearLayout slabs = add.findViewById(R.id.caldetail_ll_detail);
        // One row per slab the income reaches; 6,000,000 runs into the fifth slab, which gets
        // 1,000,000 at 30% = 300,000.
        assertEquals(5, slabs.getChildCount());
        String[][] expected = {
                {"₹0 to ₹250,000", "₹ 0"}, {"₹250,000 to ₹500,000", "₹ 12,500"},
                {"₹500,000 to ₹1,000,000", "₹ 100,000"}, {"₹1,000,000 to ₹5,000,000", "₹ 1,200,000"},
                {"₹5,000,000 to ₹10,000,000", "₹ 300,000"}};
        for (int i = 0; i < expected.length; i++) {
            assertArrayEquals(expected[i], new String[]{text(slabs.getChildAt(i), R.id.taxslab_tv_heading),
                    text(slabs.getChildAt(i), R.id.taxslab_tv_value)});
        }
        assertEquals("₹ 6,000,000", text(add, R.id.tv_caldetail_totalincome));
        assertEquals("₹ 0", text(add, R.id.tv_caldetail_deduction));
        assertEquals("₹ 1,612,500", text(add, R.id.tv_caldetail_total));
        assertEquals("₹ 0", text(add, R.id.tv_caldetail_rebate));
        assertEquals("₹ 161,250", text(add, R.id.tv_caldetail_surcharg));
        assertEquals("Cess (4%)", text(add, R.id.tv_caldetail_cess_title));
        assertEquals("₹ 70,950", text(add, R.id.tv_caldetail_cess));
        assertEquals("₹ 4,700", text(add, R.id.tv_caldetail_reliaf));
        assertEquals("₹ 10,000", text(add, R.id.tv_caldetail_interest));
        assertEquals("₹ 1,500,000", text(add, R.id.tv_caldetail_taxpaid));
        // The summary's tax payable is the slab tax before rebate, matching
        // tv_addreturn_taxpayable on the Tax Calc tab.
        assertEquals("₹ 1,612,500", text(add, R.id.tv_caldetail_taxpayable));
        // 1,844,700 less 4,700 relief plus 10,000 interest less 1,500,000 paid is 350,000.
        assertEquals("₹ 350,000", text(add, R.id.tv_caldetail_totaltax));
    }

    // ---- job 5 ----

    @Test
    public void deleteAsksThenRemovesTheReturnAndItsDeductions() {
        int asha = addPerson(dashboard, "Asha", "PANAsha", 1);
        int rid = addReturn(dashboard, asha, OLD_2020, 0);
        // A deduction tied to the return id lets the test check that deleting the return also
        // clears its deductions.
        addDeduction(dashboard, rid, 1, 100000);
        Activity add = openRow(start(Activity_ITReturn.class), 0);
        tab(add, 3);

        click(add, R.id.btn_addreturn_delete);
        assertEquals("Are you sure, you want to Delete ?", dialogMessage());
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative answer closes the dialog; after the queued work runs, the screen stays open
        // and the return is kept.
        idle();
        assertFalse(add.isFinishing());
        assertEquals(1, new DB_Return(dashboard).getReturnList().size());

        click(add, R.id.btn_addreturn_delete);
        answerYes();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertTrue(new DB_Return(dashboard).getReturnList().isEmpty());
        // The positive answer removes the return and every deduction stored under its id, then
        // finishes the screen.
        assertTrue(new DB_PersonDeduction(dashboard).getCalList(rid).isEmpty());
    }

    // ---- job 6 ----

    @Test
    public void generatePdfAsksForStorageThenWritesAndOpensTheReturn() throws Exception {
        // The fifth person, so a person id read as a person-type id would find no slabs.
        for (String name : new String[]{"A", "B", "C", "D"}) addPerson(dashboard, name, "PAN" + name, 1);
        // Eva gets person type 3, so the PDF figures below come from her return rather than from
        // the tab figures of the earlier tests.
        int eva = addPerson(dashboard, "Eva", "PANEva", 3);
        addReturn(dashboard, eva, OLD_2020, 0);
        Activity add = openRow(start(Activity_ITReturn.class), 0);
        typeSalary(add, "6000000");
        tab(add, 3);
        File pdf = new File(Environment.getExternalStorageDirectory(), "IncomeText/Return/2020-21 OLD Return.pdf");

        // Without the storage permission the click only requests it, and no file is written yet.
        click(add, R.id.btn_addreturn_generate);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(add).getLastRequestedPermission().requestedPermissions);
        assertFalse(pdf.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add, R.id.btn_addreturn_generate);
        assertTrue(pdf.exists());
        // The first four bytes of a PDF file are "%PDF", so this checks that a real document was
        // written.
        assertEquals("%PDF", new String(Arrays.copyOf(Files.readAllBytes(pdf.toPath()), 4), "US-ASCII"));
        Intent chooser = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The file is handed out through a content URI with the spaces encoded, and the read-grant
        // flag lets the chosen viewer open it.
        assertEquals(Uri.parse("content://com.peldato.provider/returns/2020-21%20OLD%20Return.pdf"), view.getData());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        PdfReader reader = new PdfReader(pdf.getPath());
        String page = PdfTextExtractor.getTextFromPage(reader, 1);
        assertEquals(1, reader.getNumberOfPages());
        assertTrue(page, page.contains("F.Y.: 2020-21 OLD"));
        assertTrue(page, page.contains("Eva"));
        assertTrue(page, page.contains("Standard Deduction"));
        assertTrue(page, page.contains("Education Cess (4%) 64,400"));
        assertTrue(page, page.contains("Tax + Surcharge + Cess 1,674,400"));
        // No tax was paid on this return, so the net payable equals the full tax with surcharge
        // and cess.
        assertTrue(page, page.contains("Net Tax Payable 1,674,400"));
        assertTrue(page, page.contains("Page 1"));
    }

    // ---- helpers ----

    private static Intent byPerson(int personId) {
        // The list and check screens read "ID" as the person whose returns they show and title.
        return new Intent().putExtra("ID", personId);
    }

    /** Taps a row of a returns list and starts the return screen with the intent the list sent. */
    private static Activity openRow(Activity list, int row) {
        // Runs the pending main-looper work first so the list's rows are ready before the tap.
        idle();
        clickRow(list.findViewById(R.id.lst_itreturn_list), row);
        return next(list, Activity_AddReturnNew.class).get();
    }

    private static void typeSalary(Activity add, String amount) {
        // The salary field is on the Income tab, so switching there lets a test change the salary
        // again from any tab.
        tab(add, 0);
        type(add, R.id.et_addreturn_incomefromsalary, amount);
    }

    /**
     * The arguments follow the chain in order: slab tax, rebate, tax after rebate, surcharge,
     * cess, and their sum.
     */
    private static void assertChain(Activity add, String slabTax, String rebate, String afterRebate,
                                    String surcharge, String cess, String taxSurCess) {
        assertEquals(slabTax, text(add, R.id.tv_addreturn_taxonincome));
        assertEquals(rebate, text(add, R.id.tv_addreturn_rebate));
        assertEquals(afterRebate, text(add, R.id.tv_addreturn_taxafterrebate));
        assertEquals(surcharge, text(add, R.id.tv_addreturn_surcharge));
        assertEquals(cess, text(add, R.id.tv_addreturn_cess));
        assertEquals(taxSurCess, text(add, R.id.tv_addreturn_TaxSurCess));
    }

    /** Whether a shown view, such as a Snackbar's, carries this text. */
    private static boolean shows(Activity activity, String wanted) {
        // A Snackbar shown over another waits for the first to slide away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The decor view covers the whole window, so Snackbars are found along with the screen's
        // own views.
        return Screens.shows(activity.getWindow().getDecorView(), wanted);
    }
}
