/*
 * Runs a return's Income and Deduction tabs end to end under Robolectric. openReturn adds a
 * person, generates a return for a chosen year and opens it from the IT Return list, keeping the
 * return screen's controller so tests can resume it after a child screen closes. Each test types
 * into the return or into screens opened from it (houses, capital gains, deductions and 80G),
 * saves through buttons, menus and dialogs, and then checks both the views and what the DB helpers
 * read back for Activity_AddReturnNew.rid. Computed figures are also read from the screen's static
 * model_return. The helpers addHouse, enterDeduction and enter80G repeat the flows that the job
 * tests spell out step by step.
 */
package com.peldato;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.peldato.DBHelper.DB_AssessmentYear;
import com.peldato.DBHelper.DB_HRA;
import com.peldato.DBHelper.DB_IncomeCapitalGain;
import com.peldato.DBHelper.DB_PersonDeduction;
import com.peldato.DBHelper.DB_Return;
import com.peldato.DBHelper.DB_Section80G;
import com.peldato.Design.Activity_AddCGIncome;
import com.peldato.Design.Activity_AddHra;
import com.peldato.Design.Activity_AddReturnNew;
import com.peldato.Design.Activity_CalculateDeduction;
import com.peldato.Design.Activity_GenerateReturn;
import com.peldato.Design.Activity_Hra;
import com.peldato.Design.Activity_ITReturn;
import com.peldato.Design.Activity_IncomeFromCG;
import com.peldato.Design.Activity_Section80G;
import com.peldato.Model.Model_Deduction;
import com.peldato.Model.Model_HRA;
import com.peldato.Model.Model_IncomeCapitalGain;
import com.peldato.Model.Model_Return;
import com.peldato.Model.Model_Section80G;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.peldato.Design.Activity_AddReturnNew.model_return;
import static com.peldato.Screens.addPerson;
import static com.peldato.Screens.answerYes;
import static com.peldato.Screens.changesWhileShowing;
import static com.peldato.Screens.click;
import static com.peldato.Screens.clickRow;
import static com.peldato.Screens.dialog;
import static com.peldato.Screens.dialogMessage;
import static com.peldato.Screens.dialogText;
import static com.peldato.Screens.error;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.next;
import static com.peldato.Screens.pick;
import static com.peldato.Screens.resume;
import static com.peldato.Screens.row;
import static com.peldato.Screens.select;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.tab;
import static com.peldato.Screens.text;
import static com.peldato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A return's Income and Deduction tabs (issue 9), run as a user would: the return is generated and
 * opened through the app's screens, values are typed into the real views and the screens opened
 * from the tabs are driven through their buttons, rows, menus and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnIncomeAndDeductionsTest {

    /**
     * Kept so tests can resume the return screen once a child screen finishes, after which its
     * tabs show the child's saved values.
     */
    private ActivityController<Activity_AddReturnNew> returnScreen;
    /**
     * The return screen itself, whose views, tabs and menu the tests use.
     */
    private Activity_AddReturnNew ret;

    @Before
    public void freshProcess() {
        // A static of the return screen that a house delete clears; a new app process starts with it set.
        Activity_AddReturnNew.deduct = true;
    }

    // ---- jobs ------------------------------------------------------------------------------

    @Test
    public void job1_enteredIncomeIsRegroupedAndGrossIncomeAndTaxRecomputed() {
        openReturn("2020-21 OLD");
        // Typed amounts come back grouped with commas (800,000), and the house field accepts a
        // negative loss.
        type(ret, R.id.et_addreturn_incomefromsalary, "800000");
        type(ret, R.id.et_addreturn_incomefromhouse, "-50000");
        type(ret, R.id.et_addreturn_otherincome, "20000");

        assertEquals("800,000", text(ret, R.id.et_addreturn_incomefromsalary));
        assertEquals("-50,000", text(ret, R.id.et_addreturn_incomefromhouse));
        assertEquals("20,000", text(ret, R.id.et_addreturn_otherincome));
        // Gross is 800,000 - 50,000 + 20,000 = 770,000; taxable income is the same because no
        // deduction, not even a standard one, has been entered yet.
        assertEquals("₹ 770,000", text(ret, R.id.tv_addreturn_grosstotalincome));
        assertEquals("₹770,000", text(ret, R.id.tv_addreturn_netincome));
        // 12,500 + 20 % of 270,000 = 66,500, plus 4 % cess
        assertEquals(770000, model_return.getTaxableIncome());
        // The 4 % cess on 66,500 is 2,660, which gives 69,160.
        assertEquals("₹69,160", text(ret, R.id.tv_addreturn_nettaxpayable));
        // With no capital gain entries, the STCG and LTCG rows stay hidden.
        assertEquals(View.GONE, ret.findViewById(R.id.llincomefromstcg).getVisibility());
        assertEquals(View.GONE, ret.findViewById(R.id.llincomefromltcg).getVisibility());

        // Back from a screen opened on the tab, a typed house income (no house entries) stays editable.
        resume(returnScreen);
        // The typed house income survives the resume and stays editable because no house entry
        // replaces it.
        assertEquals("-50,000", text(ret, R.id.et_addreturn_incomefromhouse));
        assertTrue(ret.findViewById(R.id.et_addreturn_incomefromhouse).isEnabled());
    }

    @Test
    public void job2_houseAddedFromTheEmptyListShowsInTheListAndOnTheIncomeTab() {
        openReturn("2020-21 OLD");
        ret.findViewById(R.id.btn_addreturn_hra).performClick();
        ActivityController<Activity_Hra> list = next(ret, Activity_Hra.class);
        // The list shows the year's floor on house income before any house exists.
        assertEquals("₹-200,000", text(list.get(), R.id.hra_tv_maxallowed));
        Activity_AddHra add = next(list.get(), Activity_AddHra.class).get(); // the empty list opens Add

        type(add, R.id.et_addhra_housename, "Flat");
        click(add, R.id.rb_addhra_rentout);
        // Rent of 300,000 less 10,000 municipal tax is 290,000; 30 % of that is 87,000, and
        // 290,000 - 87,000 - 50,000 interest = 153,000.
        type(add, R.id.et_addhra_rantincome, "300000");
        type(add, R.id.et_addhra_municipaltax, "10000");
        type(add, R.id.et_addhra_interestonborrow, "50000");
        assertEquals("₹ 87,000", text(add, R.id.tv_addhra_stddeduction));
        assertEquals("₹ 153,000", text(add, R.id.tv_addhra_houseproperty));
        click(add, R.id.btn_addhra_save);
        assertEquals("Record added successfully", ShadowToast.getTextOfLatestToast());
        // A successful save closes Add and returns to the list.
        assertTrue(add.isFinishing());

        // After resume, the list shows the house just saved.
        resume(list);
        ListView rows = list.get().findViewById(R.id.lst_hra_list);
        assertEquals(1, rows.getCount());
        assertEquals("Flat", text(row(rows, 0), R.id.tv_listhra_housename));
        assertEquals("₹ 153,000", text(row(rows, 0), R.id.tv_listhra_housingincome));
        assertEquals(0, changesWhileShowing(rows));   // showing rows does not relayout the list again
        assertEquals("₹153,000", text(list.get(), R.id.hra_tv_incomefromhouse));
        Model_HRA stored = new DB_HRA(ret).getHra(Activity_AddReturnNew.rid).get(0);
        // The rented-out choice is stored as the text false.
        assertEquals("false", stored.getIsselfOccupied());
        assertEquals(153000L, (long) stored.getIncomeFromHouseProperty());

        list.get().finish();
        resume(returnScreen);
        // Once a house entry exists, the return's house field shows the entries' total and is
        // disabled, so the entries become its only source.
        assertEquals("153,000", text(ret, R.id.et_addreturn_incomefromhouse));
        assertFalse(ret.findViewById(R.id.et_addreturn_incomefromhouse).isEnabled());
        assertEquals("₹ 153,000", text(ret, R.id.tv_addreturn_grosstotalincome));
    }

    @Test
    public void job3_capitalGainEntryShowsItsTaxesInTheListAndTotalsOnTheIncomeTab() {
        openReturn("2020-21 OLD");
        ret.findViewById(R.id.btn_addreturn_cg).performClick();
        ActivityController<Activity_IncomeFromCG> empty = next(ret, Activity_IncomeFromCG.class);
        assertTrue(empty.get().isFinishing()); // the empty list hands over to Add
        Activity_AddCGIncome add = next(empty.get(), Activity_AddCGIncome.class).get();

        pick(add, R.id.sp_addcgi_assetclass, "Equity");
        type(add, R.id.et_addcgi_ltcgamount, "100000");
        type(add, R.id.et_addcgi_shortamount, "50000");
        assertEquals("₹ 10,000", text(add, R.id.tv_addcgi_ltcgtax)); // 10 %, not indexed
        assertEquals("₹ 7,500", text(add, R.id.tv_addcgi_stcgtax));  // 15 %
        click(add, R.id.btn_addgain_save);
        assertEquals("Record added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        resume(returnScreen);
        assertEquals(View.VISIBLE, ret.findViewById(R.id.llincomefromstcg).getVisibility());
        assertEquals("₹ 50,000", text(ret, R.id.tv_addreturn_incomefromstcg));
        assertEquals("₹ 100,000", text(ret, R.id.tv_addreturn_incomefromltcg));
        // These gains leave capital-gain income and gross income at zero because both are taxed at
        // their own rates; 10,000 + 7,500 = 17,500 goes into CGTax instead.
        assertEquals("0", text(ret, R.id.et_addreturn_incomefromcapitalgain)); // taxed at its own rate
        assertEquals("₹ 0", text(ret, R.id.tv_addreturn_grosstotalincome));
        assertEquals(17500, model_return.getCGTax());
        // Tab 2 shows the split of capital-gain tax; saving through the menu writes both parts to
        // the stored return.
        tab(ret, 2);
        assertEquals("₹10,000", text(ret, R.id.tv_addreturn_ltcgtax));
        assertEquals("₹7,500", text(ret, R.id.tv_addreturn_stcgtax));
        assertEquals("₹17,500", text(ret, R.id.tv_addreturn_cgtax));
        shadowOf(ret).clickMenuItem(R.id.menu_save);
        // Read straight from storage to show that the menu save wrote the split.
        Model_Return saved = new DB_Return(ret).selectReturn(Activity_AddReturnNew.rid);
        assertEquals(10000, saved.getLtcgTax());
        assertEquals(7500, saved.getStcgTax());

        ret.findViewById(R.id.btn_addreturn_cg).performClick();
        // On a second visit with one entry, the list stays open instead of handing over to Add.
        ListView rows = next(ret, Activity_IncomeFromCG.class).get().findViewById(R.id.lst_icg_list);
        assertEquals(1, rows.getCount());
        assertEquals("Equity", text(row(rows, 0), R.id.tv_listigain_assetclass));
        assertEquals("LTCG Tax : ₹ 10,000", text(row(rows, 0), R.id.tv_listigain_ltcgtax));
        assertEquals("STCG Tax : ₹ 7,500", text(row(rows, 0), R.id.tv_listigain_stcgtax));
    }

    @Test
    public void job4_deductionsAreCappedAtTheTypesMaximumSavedAndTotalledOnTheTab() {
        openReturn("2020-21 OLD");
        type(ret, R.id.et_addreturn_incomefromsalary, "900000");
        tab(ret, 1);
        // Calculate Deduction is opened from the Deduction tab, tab 1.
        click(ret, R.id.ll_return_caldeduction);
        ActivityController<Activity_CalculateDeduction> screen = next(ret, Activity_CalculateDeduction.class);
        ListView rows = screen.get().findViewById(R.id.lst_caalculatededuction_list);
        assertEquals(5, rows.getCount()); // 80C, 80D, 80DD, 80EE, 80TTA of the year

        clickRow(rows, rowOf(rows, "80C"));
        assertEquals("Enter value for 80C", dialogText(R.id.alertTitle));
        // 200,000 is above the 80C cap; 30,000 under 80D is within its own limit.
        answer("200000");
        clickRow(rows, rowOf(rows, "80D"));
        answer("30000");
        View c80 = row(rows, rowOf(rows, "80C"));
        // Each row keeps the entered amount and shows the allowed amount beside it.
        assertEquals("₹ 200,000", text(c80, R.id.tv_deductioncal_generated));
        assertEquals("₹ 150,000", text(c80, R.id.tv_deductioncal_limited));
        assertEquals("₹ 30,000", text(row(rows, rowOf(rows, "80D")), R.id.tv_deductioncal_limited));

        // The menu saves; idle lets the save finish before the stored rows are read.
        shadowOf(screen.get()).clickMenuItem(R.id.menu_save);
        idle();
        assertTrue(screen.get().isFinishing());
        // Storage keeps both figures: SystemCalculated holds the capped 150,000 and
        // DeductionAmount holds the 200,000 typed.
        assertEquals(150000L, (long) stored("80C").getSystemCalculated());
        assertEquals(200000L, stored("80C").getDeductionAmount());

        resume(returnScreen);
        // Claimed 200,000 + 30,000 = 230,000 and allowed 150,000 + 30,000 = 180,000; only the
        // allowed figure comes off income, leaving 720,000.
        assertEquals("₹230,000", text(ret, R.id.tv_addreturn_deducctionamount));
        assertEquals("₹180,000", text(ret, R.id.tv_addreturn_systemcalculated));
        assertEquals(900000 - 180000, model_return.getTaxableIncome());
    }

    @Test
    public void job5_80GAllowsTheFull100PercentAmountAndHalfThe50PercentAmount() {
        openReturn("2020-21 OLD");
        type(ret, R.id.et_addreturn_incomefromsalary, "900000");
        tab(ret, 1);
        click(ret, R.id.ll_return_caldeduction80g);
        Activity_Section80G g = next(ret, Activity_Section80G.class).get();
        type(g, R.id.et_add80g_100, "10000");
        type(g, R.id.et_add80g_50, "8001");
        // The 50 % field is regrouped like the other amounts.
        assertEquals("8,001", text(g, R.id.et_add80g_50));
        click(g, R.id.btn_add80g_save);
        assertEquals("Record added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(g.isFinishing());
        Model_Section80G stored = new DB_Section80G(ret).selectForReturn(Activity_AddReturnNew.rid);
        assertEquals(8001, stored.getDed50());
        assertEquals(14000, stored.getTotal()); // 10,000 + 8,001 / 2 (whole rupees)

        resume(returnScreen);
        // The tab shows the amounts given, 18,001, and the allowed 10,000 + 4,000 = 14,000, which
        // is what taxable income loses.
        assertEquals("₹18,001", text(ret, R.id.tv_addreturn_deducctionamount80g));
        assertEquals("₹14,000", text(ret, R.id.tv_addreturn_systemcalculated80g));
        assertEquals(900000 - 14000, model_return.getTaxableIncome());
    }

    @Test
    public void job6_standardDeductionAboveTheLimitIsResetAndTaxableIncomeTakesOffAllDeductions() {
        openReturn("2020-21 OLD");
        type(ret, R.id.et_addreturn_incomefromsalary, "900000");
        tab(ret, 1);
        enterDeduction("80C", "200000"); // allowed 150,000
        enter80G("10000", "8001");       // allowed 14,000
        // The standard-deduction row is shown for this year, unlike 2020-21 NEW.
        assertEquals(View.VISIBLE, ret.findViewById(R.id.return_deduction_std).getVisibility());

        type(ret, R.id.et_addreturn_stddeduction, "30000");
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // only the deduction dialog, closed by OK
        // 900,000 - 150,000 - 14,000 - 30,000 = 706,000, so the allowed 80C, the allowed 80G and
        // the standard deduction all come off.
        assertEquals(900000 - 150000 - 14000 - 30000, model_return.getTaxableIncome());

        type(ret, R.id.et_addreturn_stddeduction, "60000");
        assertEquals("Standard Deduction should be less than or equal to 50000..", dialogMessage());
        // Above the cap the alert appears and the field resets to 50,000, so taxable income drops
        // to 686,000.
        assertEquals("50,000", text(ret, R.id.et_addreturn_stddeduction));
        assertEquals(50000, model_return.getStdDeduction());
        assertEquals(900000 - 150000 - 14000 - 50000, model_return.getTaxableIncome());
    }

    // ---- house property ----------------------------------------------------------------------

    @Test
    public void houseIncomeBelowTheYearsExemptionIsFlooredWhetherTypedOrFromTheEntries() {
        openReturn("2020-21 OLD");
        type(ret, R.id.et_addreturn_incomefromsalary, "500000");
        type(ret, R.id.et_addreturn_incomefromhouse, "-250000");
        // A typed -250,000 is floored at -200,000, so gross income is 500,000 - 200,000 = 300,000.
        assertEquals("-200,000", text(ret, R.id.et_addreturn_incomefromhouse));
        assertEquals(-200000, model_return.getIncomeHouse());
        assertEquals("₹ 300,000", text(ret, R.id.tv_addreturn_grosstotalincome));

        addHouse("Home", false, null, "250000"); // self-occupied: income -250,000
        resume(returnScreen);
        // The floor also holds when the loss comes from a house entry rather than from typing.
        assertEquals("-200,000", text(ret, R.id.et_addreturn_incomefromhouse));
        assertEquals(-200000, model_return.getIncomeHouse());
    }

    @Test
    public void houseIncomeLeavesOutRentAndTheThirtyPercentUnlessRentedOut() {
        openReturn("2020-21 OLD");
        ret.findViewById(R.id.btn_addreturn_hra).performClick();
        Activity_AddHra add = next(next(ret, Activity_Hra.class).get(), Activity_AddHra.class).get();
        type(add, R.id.et_addhra_housename, "Home");
        type(add, R.id.et_addhra_municipaltax, "5000");
        type(add, R.id.et_addhra_interestonborrow, "100000");
        // Self-occupied is the starting choice here, so the rent field is hidden and income is
        // -5,000 - 100,000 = -105,000.
        assertEquals(View.GONE, add.findViewById(R.id.et_addhra_rantincome).getVisibility());
        assertEquals("₹ -105,000", text(add, R.id.tv_addhra_houseproperty));

        click(add, R.id.rb_addhra_rentout);
        type(add, R.id.et_addhra_rantincome, "200000");
        assertEquals("₹ 58,500", text(add, R.id.tv_addhra_stddeduction)); // 30 % of (rent - municipal tax)
        // 200,000 - 5,000 = 195,000; less 58,500 and 100,000 interest, that leaves 36,500.
        assertEquals("₹ 36,500", text(add, R.id.tv_addhra_houseproperty));

        click(add, R.id.rb_addhra_selfoccupied);
        // Switching back to self-occupied drops both the rent and the 30 % share.
        assertEquals("₹ -105,000", text(add, R.id.tv_addhra_houseproperty));
        assertEquals("₹ 0", text(add, R.id.tv_addhra_stddeduction));
        click(add, R.id.btn_addhra_save);
        Model_HRA stored = new DB_HRA(ret).getHra(Activity_AddReturnNew.rid).get(0);
        assertEquals("true", stored.getIsselfOccupied());
        // The rent typed while rented out is stored as zero, not as 200,000.
        assertEquals(0L, (long) stored.getRantInocome());
        assertEquals(0L, (long) stored.getStdDeduction());
        assertEquals(-105000L, (long) stored.getIncomeFromHouseProperty());
    }

    @Test
    public void houseEntryWithoutNameInterestOrRentWhenRentedShowsErrorsAndIsNotSaved() {
        openReturn("2020-21 OLD");
        ret.findViewById(R.id.btn_addreturn_hra).performClick();
        Activity_AddHra add = next(next(ret, Activity_Hra.class).get(), Activity_AddHra.class).get();
        click(add, R.id.rb_addhra_rentout);
        click(add, R.id.btn_addhra_save);

        // One save shows all three errors together; municipal tax is optional.
        assertEquals("Please Enter House Name", error(add, R.id.et_addhra_housename));
        assertEquals("Please Enter Rant Income", error(add, R.id.et_addhra_rantincome));
        assertEquals("Please Enter Interest", error(add, R.id.et_addhra_interestonborrow));
        assertNull(error(add, R.id.et_addhra_municipaltax));
        assertFalse(add.isFinishing());
        assertTrue(new DB_HRA(ret).getHra(Activity_AddReturnNew.rid).isEmpty());
    }

    @Test
    public void houseEntryIsEditedAndDeletedFromTheList() {
        openReturn("2020-21 OLD");
        addHouse("Flat", true, "300000", "50000");
        ret.findViewById(R.id.btn_addreturn_hra).performClick();
        ActivityController<Activity_Hra> list = next(ret, Activity_Hra.class);
        ListView rows = list.get().findViewById(R.id.lst_hra_list);

        clickRow(rows, 0);
        Activity_AddHra edit = next(list.get(), Activity_AddHra.class).get();
        assertEquals("Flat", text(edit, R.id.et_addhra_housename));
        // Editing loads the saved entry with its amounts regrouped and the rented-out choice
        // checked.
        assertEquals("300,000", text(edit, R.id.et_addhra_rantincome));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.rb_addhra_rentout)).isChecked());
        type(edit, R.id.et_addhra_interestonborrow, "80000");
        assertEquals("₹ 130,000", text(edit, R.id.tv_addhra_houseproperty)); // 300,000 - 90,000 - 80,000
        click(edit, R.id.btn_addhra_save);
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        List<Model_HRA> stored = new DB_HRA(ret).getHra(Activity_AddReturnNew.rid);
        // The edit replaces the row rather than adding another.
        assertEquals(1, stored.size());
        assertEquals(130000L, (long) stored.get(0).getIncomeFromHouseProperty());

        resume(list);
        clickRow(rows, 0);
        Activity_AddHra delete = next(list.get(), Activity_AddHra.class).get();
        click(delete, R.id.btn_addhra_delete);
        assertEquals("Are you sure, you want to Delete ?", dialogMessage());
        // Delete asks first, and answering yes removes the entry.
        answerYes();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new DB_HRA(ret).getHra(Activity_AddReturnNew.rid).isEmpty());

        resume(list);
        assertEquals(0, rows.getCount());
        list.get().finish();
        resume(returnScreen);
        // With the last house gone, the house field goes back to 0 and is editable again.
        assertEquals("0", text(ret, R.id.et_addreturn_incomefromhouse));
        assertTrue(ret.findViewById(R.id.et_addreturn_incomefromhouse).isEnabled());
    }

    // ---- capital gains -----------------------------------------------------------------------

    @Test
    public void indexedLtcgTaxScalesByThePurchaseYearsCiiFromTheDefaultYearOn() {
        openReturn("2018-19"); // CII 272; the default purchase year F.Y. 2020-21 OLD has 289
        ret.findViewById(R.id.btn_addreturn_cg).performClick();
        Activity_AddCGIncome add = next(next(ret, Activity_IncomeFromCG.class).get(), Activity_AddCGIncome.class).get();
        assertEquals("F.Y. 2020-21 OLD", text(add, R.id.sp_addcgi_fyear));
        assertEquals("Debentures", text(add, R.id.sp_addcgi_assetclass)); // LTCG 20 % with CII

        type(add, R.id.et_addcgi_ltcgamount, "100000");
        assertEquals("₹ 21,250", text(add, R.id.tv_addcgi_ltcgtax)); // 20,000 x 289 / 272
        pick(add, R.id.sp_addcgi_fyear, "F.Y. 2015-16");
        assertEquals("₹ 18,676", text(add, R.id.tv_addcgi_ltcgtax)); // 20,000 x 254 / 272
        // The saved tax is the 18,676 shown, whole rupees of 18,676.47, stored with the chosen
        // purchase year.
        click(add, R.id.btn_addgain_save);
        Model_IncomeCapitalGain stored = new DB_IncomeCapitalGain(ret).getIncomeCapitalGain(Activity_AddReturnNew.rid).get(0);
        assertEquals(18676L, (long) stored.getLtcgtax());
        assertEquals("F.Y. 2015-16", stored.getAssyear());
    }

    @Test
    public void indexedLtcgTaxIsZeroWhenTheReturnsYearHasNoCii() {
        openReturn("2018-19");
        // Zeroes the CII of YearID 40, which the test treats as 2018-19's row, before Add opens;
        // the tax then shows ₹ 0.
        new DB_AssessmentYear(ret).getWritableDatabase().execSQL("UPDATE AssessmentYear SET CostInflationIndex = 0 WHERE YearID = 40");
        ret.findViewById(R.id.btn_addreturn_cg).performClick();
        Activity_AddCGIncome add = next(next(ret, Activity_IncomeFromCG.class).get(), Activity_AddCGIncome.class).get();
        assertEquals("Debentures", text(add, R.id.sp_addcgi_assetclass)); // LTCG 20 % with CII
        type(add, R.id.et_addcgi_ltcgamount, "100000");
        assertEquals("₹ 0", text(add, R.id.tv_addcgi_ltcgtax));
    }

    @Test
    public void slabRateStcgHasNoTaxOfItsOwnAndJoinsGrossIncome() {
        openReturn("2020-21 OLD");
        type(ret, R.id.et_addreturn_incomefromsalary, "600000");
        ret.findViewById(R.id.btn_addreturn_cg).performClick();
        Activity_AddCGIncome add = next(next(ret, Activity_IncomeFromCG.class).get(), Activity_AddCGIncome.class).get();
        // Equity STCG is taxed at 15 %, 7,500 on 50,000; Debt Mutual Fund STCG has no tax of its
        // own, so its field falls to zero.
        pick(add, R.id.sp_addcgi_assetclass, "Equity");
        type(add, R.id.et_addcgi_shortamount, "50000");
        assertEquals("₹ 7,500", text(add, R.id.tv_addcgi_stcgtax));
        pick(add, R.id.sp_addcgi_assetclass, "Debt Mutual Fund"); // STCG at the slab rate
        assertEquals("₹ 0", text(add, R.id.tv_addcgi_stcgtax));
        click(add, R.id.btn_addgain_save);
        assertEquals(0L, (long) new DB_IncomeCapitalGain(ret).getIncomeCapitalGain(Activity_AddReturnNew.rid).get(0).getStcgtax());

        resume(returnScreen);
        // Slab-rate STCG is added to capital-gain income and gross income, 600,000 + 50,000 =
        // 650,000, and adds nothing to CGTax.
        assertEquals("50,000", text(ret, R.id.et_addreturn_incomefromcapitalgain));
        assertEquals("₹ 50,000", text(ret, R.id.tv_addreturn_incomefromstcg));
        assertEquals("₹ 650,000", text(ret, R.id.tv_addreturn_grosstotalincome));
        assertEquals(0, model_return.getCGTax());
    }

    @Test
    public void capitalGainEntryIsEditedAndDeletedFromTheList() {
        openReturn("2020-21 OLD");
        ret.findViewById(R.id.btn_addreturn_cg).performClick();
        Activity_AddCGIncome add = next(next(ret, Activity_IncomeFromCG.class).get(), Activity_AddCGIncome.class).get();
        pick(add, R.id.sp_addcgi_assetclass, "Equity");
        type(add, R.id.et_addcgi_ltcgamount, "100000");
        click(add, R.id.btn_addgain_save);

        ret.findViewById(R.id.btn_addreturn_cg).performClick();
        ActivityController<Activity_IncomeFromCG> list = next(ret, Activity_IncomeFromCG.class);
        ListView rows = list.get().findViewById(R.id.lst_icg_list);
        clickRow(rows, 0);
        Activity_AddCGIncome edit = next(list.get(), Activity_AddCGIncome.class).get();
        assertEquals("Equity", text(edit, R.id.sp_addcgi_assetclass));
        assertEquals("100,000", text(edit, R.id.et_addcgi_ltcgamount));
        // Equity LTCG at 10 % gives 10,000 on 100,000, and 20,000 after the edit to 200,000.
        assertEquals("₹ 10,000", text(edit, R.id.tv_addcgi_ltcgtax));
        type(edit, R.id.et_addcgi_ltcgamount, "200000");
        click(edit, R.id.btn_addgain_save);
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        List<Model_IncomeCapitalGain> stored = new DB_IncomeCapitalGain(ret).getIncomeCapitalGain(Activity_AddReturnNew.rid);
        // The update keeps a single entry.
        assertEquals(1, stored.size());
        assertEquals(20000L, (long) stored.get(0).getLtcgtax());

        resume(list);
        assertEquals("LTCG Tax : ₹ 20,000", text(row(rows, 0), R.id.tv_listigain_ltcgtax));
        assertEquals(0, changesWhileShowing(rows));   // showing rows does not relayout the list again
        clickRow(rows, 0);
        Activity_AddCGIncome delete = next(list.get(), Activity_AddCGIncome.class).get();
        click(delete, R.id.btn_addgain_delete);
        answerYes();
        assertEquals("Record deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(new DB_IncomeCapitalGain(ret).getIncomeCapitalGain(Activity_AddReturnNew.rid).isEmpty());
        resume(list);
        // After the delete and resume, the list has no rows.
        assertEquals(0, rows.getCount());
    }

    // ---- deductions, 80G, standard deduction -------------------------------------------------

    @Test
    public void deductionsChangedOnASecondVisitAreStoredByBack() {
        openReturn("2020-21 OLD");
        type(ret, R.id.et_addreturn_incomefromsalary, "900000");
        tab(ret, 1);
        enterDeduction("80C", "200000");

        click(ret, R.id.ll_return_caldeduction);
        Activity_CalculateDeduction again = next(ret, Activity_CalculateDeduction.class).get();
        ListView rows = again.findViewById(R.id.lst_caalculatededuction_list);
        // The second visit shows the stored allowed amount.
        assertEquals("₹ 150,000", text(row(rows, rowOf(rows, "80C")), R.id.tv_deductioncal_limited));
        clickRow(rows, rowOf(rows, "80C"));
        // The dialog is prefilled with the amount entered before, grouped, not with the capped
        // one.
        assertEquals("200,000", dialogInput().getText().toString());
        answer("100000");
        // Back, instead of the menu, still stores the change and finishes the screen.
        again.onBackPressed();
        idle();

        assertTrue(again.isFinishing());
        // Saving by Back updates the five rows in place instead of adding new ones.
        assertEquals(5, new DB_PersonDeduction(ret).getCalList(Activity_AddReturnNew.rid).size());
        assertEquals(100000L, (long) stored("80C").getSystemCalculated());
        resume(returnScreen);
        assertEquals("₹100,000", text(ret, R.id.tv_addreturn_systemcalculated));
        // 900,000 less the new 100,000 = 800,000.
        assertEquals(800000, model_return.getTaxableIncome());
    }

    @Test
    public void section80GWithAnEmptyAmountShowsItsErrorAndIsNotSaved() {
        openReturn("2020-21 OLD");
        tab(ret, 1);
        click(ret, R.id.ll_return_caldeduction80g);
        Activity_Section80G g = next(ret, Activity_Section80G.class).get();
        type(g, R.id.et_add80g_100, "10000");
        click(g, R.id.btn_add80g_save);

        // An empty 50 % amount blocks the save, and the 100 % field shows no error.
        assertEquals("Please Enter Amount", error(g, R.id.et_add80g_50));
        assertNull(error(g, R.id.et_add80g_100));
        assertFalse(g.isFinishing());
        // Here selectForReturn gives a model whose ReturnID is 0, which the test takes to mean no
        // row was saved.
        assertEquals(0, new DB_Section80G(ret).selectForReturn(Activity_AddReturnNew.rid).getReturnID());
    }

    @Test
    public void section80GSecondVisitShowsTheSavedAmountsAndUpdatesThem() {
        openReturn("2020-21 OLD");
        type(ret, R.id.et_addreturn_incomefromsalary, "900000");
        tab(ret, 1);
        enter80G("10000", "8001");

        click(ret, R.id.ll_return_caldeduction80g);
        Activity_Section80G g = next(ret, Activity_Section80G.class).get();
        // The saved amounts reload regrouped.
        assertEquals("10,000", text(g, R.id.et_add80g_100));
        assertEquals("8,001", text(g, R.id.et_add80g_50));
        type(g, R.id.et_add80g_50, "20000");
        click(g, R.id.btn_add80g_save);
        assertEquals("Record updated successfully", ShadowToast.getTextOfLatestToast());
        // 10,000 + 20,000 / 2 = 20,000 replaces the earlier 14,000, so taxable income becomes
        // 880,000.
        assertEquals(20000, new DB_Section80G(ret).selectForReturn(Activity_AddReturnNew.rid).getTotal());

        resume(returnScreen);
        assertEquals("₹20,000", text(ret, R.id.tv_addreturn_systemcalculated80g));
        assertEquals(880000, model_return.getTaxableIncome());
    }

    @Test
    public void standardDeductionIsHiddenForAYearWithoutOne() {
        openReturn("2020-21 NEW");
        type(ret, R.id.et_addreturn_incomefromsalary, "900000");
        tab(ret, 1);
        // For 2020-21 NEW the row is hidden and taxable income equals the salary.
        assertEquals(View.GONE, ret.findViewById(R.id.return_deduction_std).getVisibility());
        assertEquals(900000, model_return.getTaxableIncome());
    }

    // ---- helpers -----------------------------------------------------------------------------

    /**
     * Starts the app (the dashboard adds the later years), adds a person, generates a return for
     * the financial year on Generate Return and opens it from the IT Return list as the app does.
     */
    private void openReturn(String financialYear) {
        addPerson(startDashboard(), "Asha", null, 1);

        Activity_GenerateReturn generate = start(Activity_GenerateReturn.class);
        select(generate.findViewById(R.id.sp_generatereturn_year), financialYear);
        click(generate, R.id.btn_generatereturn_generate);
        // Fails early if generation did not report success.
        assertEquals("Generated successfully", ShadowToast.getTextOfLatestToast());

        Activity_ITReturn returns = start(Activity_ITReturn.class);
        // Opening row 0 assumes the return just generated is first in the IT Return list.
        clickRow(returns.findViewById(R.id.lst_itreturn_list), 0);
        // The controller is kept in returnScreen so later steps resume this same instance.
        returnScreen = next(returns, Activity_AddReturnNew.class);
        ret = returnScreen.get();
    }

    /** Adds a house through Houses and returns to the return screen. */
    private void addHouse(String name, boolean rented, String rent, String interest) {
        ret.findViewById(R.id.btn_addreturn_hra).performClick();
        ActivityController<Activity_Hra> list = next(ret, Activity_Hra.class);
        Activity_AddHra add = next(list.get(), Activity_AddHra.class).get();
        type(add, R.id.et_addhra_housename, name);
        // Rent is typed only for a rented house; for a self-occupied one the hidden rent field is
        // left untouched.
        if (rented) {
            click(add, R.id.rb_addhra_rentout);
            type(add, R.id.et_addhra_rantincome, rent);
        }
        type(add, R.id.et_addhra_interestonborrow, interest);
        click(add, R.id.btn_addhra_save);
        assertTrue(add.isFinishing());
        // Closing the list leaves the return screen on top; callers resume it to see the new
        // totals.
        list.get().finish();
    }

    /** Enters one deduction on Calculate Deduction, saves by the menu and returns to the return screen. */
    private void enterDeduction(String type, String amount) {
        click(ret, R.id.ll_return_caldeduction);
        Activity_CalculateDeduction screen = next(ret, Activity_CalculateDeduction.class).get();
        ListView rows = screen.findViewById(R.id.lst_caalculatededuction_list);
        clickRow(rows, rowOf(rows, type));
        answer(amount);
        shadowOf(screen).clickMenuItem(R.id.menu_save);
        idle();
        assertTrue(screen.isFinishing());
        resume(returnScreen);
    }

    /**
     * Enters both 80G amounts, saves by the button and resumes the return screen; the save must
     * finish the 80G screen.
     */
    private void enter80G(String at100, String at50) {
        click(ret, R.id.ll_return_caldeduction80g);
        Activity_Section80G g = next(ret, Activity_Section80G.class).get();
        type(g, R.id.et_add80g_100, at100);
        type(g, R.id.et_add80g_50, at50);
        click(g, R.id.btn_add80g_save);
        assertTrue(g.isFinishing());
        resume(returnScreen);
    }

    /**
     * Finds the stored deduction of one type for the current return, failing with the type's name
     * if there is none.
     */
    private Model_Deduction stored(String type) {
        for (Model_Deduction d : new DB_PersonDeduction(ret).getCalList(Activity_AddReturnNew.rid)) {
            if (type.equals(d.getDeductionType())) return d;
        }
        throw new AssertionError("no stored " + type);
    }

    /**
     * Finds a deduction type's row by its shown text, so tests do not depend on row order.
     */
    private static int rowOf(ListView list, String type) {
        for (int i = 0; i < list.getCount(); i++) {
            if (type.equals(text(row(list, i), R.id.tv_deductioncal_deductiontype))) return i;
        }
        throw new AssertionError("no row " + type);
    }

    /**
     * Finds the dialog's input field by walking its views; the size check fails unless the latest
     * dialog holds exactly one EditText.
     */
    private static EditText dialogInput() {
        List<EditText> found = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), found);
        assertEquals(1, found.size());
        return found.get(0);
    }

    /**
     * Depth-first walk that adds every EditText at or below the given view.
     */
    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Types the value into the deduction dialog and presses OK. */
    private static void answer(String value) {
        dialogInput().setText(value);
        answerYes();
    }
}
