/*
 * Drives the compare and quick-calculation screens under Robolectric, starting every test from the
 * dashboard and reading results back from the real views. The compare test stores one return
 * directly through DB_Return. It then switches the person and both year spinners and checks each
 * twelve-row column against either the stored figures or zeros. The quick-calculation tests type
 * amounts into the form and check the taxable income, slab rows, surcharge, cess and total, the
 * alerts raised when a deduction passes its cap, and how the chosen year and person type change
 * the rules. Alerts are checked through assertAlert, which also dismisses each one before the next
 * step.
 */
package com.peldato;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.peldato.DBHelper.DB_Return;
import com.peldato.Design.Activity_CompareReturn;
import com.peldato.Design.Activity_QuickCalc;
import com.peldato.Model.AssesmentYearModel;
import com.peldato.Model.Model_Return;
import com.peldato.Model.PersonTypeModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.peldato.Screens.addPerson;
import static com.peldato.Screens.dialog;
import static com.peldato.Screens.dialogMessage;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.select;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.text;
import static com.peldato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8, jobs 7 and 8: comparing two years of a person's returns, and the quick tax estimate
 * with its caps and rules.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickCalcCompareTest {

    /**
     * Row ids of the first year's column, in the same row order as FIGURES and ZEROS, so
     * assertColumn can pair them by index; COLUMN_2 holds the same rows for the second year.
     */
    private static final int[] COLUMN_1 = {R.id.tv_compare_grosstotal1, R.id.tv_compare_deduction1,
            R.id.tv_compare_taxpayable1, R.id.tv_compare_rebate1, R.id.tv_compare_afterrebate1,
            R.id.tv_compare_taxsurcess1, R.id.tv_compare_relief1, R.id.tv_compare_afterrelief1,
            R.id.tv_compare_intrest1, R.id.tv_compare_tax1, R.id.tv_compare_taxpaid1, R.id.tv_compare_nettax1};
    private static final int[] COLUMN_2 = {R.id.tv_compare_grosstotal2, R.id.tv_compare_deduction2,
            R.id.tv_compare_taxpayable2, R.id.tv_compare_rebate2, R.id.tv_compare_afterrebate2,
            R.id.tv_compare_taxsurcess2, R.id.tv_compare_relief2, R.id.tv_compare_afterrelief2,
            R.id.tv_compare_intrest2, R.id.tv_compare_tax2, R.id.tv_compare_taxpaid2, R.id.tv_compare_nettax2};
    /** The stored return's twelve figures, in the order of the columns' rows. */
    private static final String[] FIGURES = {"₹ 1,200,000", "₹ 150,000", "₹ 142,500", "₹ 2,000",
            "₹ 140,500", "₹ 146,120", "₹ 1,000", "₹ 145,120", "₹ 500", "₹ 145,620", "₹ 20,000", "₹ 125,620"};
    /**
     * What a column shows when the chosen person has no return stored for the chosen year.
     */
    private static final String[] ZEROS = {"₹ 0", "₹ 0", "₹ 0", "₹ 0", "₹ 0", "₹ 0", "₹ 0", "₹ 0",
            "₹ 0", "₹ 0", "₹ 0", "₹ 0"};

    /**
     * Kept so tests have a Context for DB_Return, for example to check that the quick estimate
     * stores no return.
     */
    private Activity dashboard;

    /**
     * Every test starts here; the cap test relies on the dashboard's own year-setting dialog being
     * the latest dialog until an alert appears.
     */
    @Before
    public void startApp() {
        dashboard = startDashboard();
    }

    // ---- job 7 ----

    @Test
    public void compareShowsEachYearsTwelveFiguresAndZerosWithoutAReturn() {
        // Two people are added so the person spinner has a second entry with no returns; Asha's id
        // ties the stored return to her.
        int asha = addPerson(dashboard, "Asha", null, 1);
        addPerson(dashboard, "Bina", null, 1);
        Model_Return stored = new Model_Return();
        stored.setPersonID(asha);
        // Year 44 is the year the compare screen lists as "2020-21 OLD", which is why that choice
        // shows the stored figures.
        stored.setYearID(44);
        stored.setIncomeTotal(1200000);
        // The deduction row shows this SystemCalculated amount, 150,000.
        stored.setSystemCalculated(150000);
        stored.setTaxOnIncome(142500);
        // 99,999 appears in no expected row: the third row shows the tax on income (142,500), so
        // the column reads TaxOnIncome, not TaxPayable.
        stored.setTaxPayable(99999);
        stored.setRebate(2000);
        stored.setAfterRebate(140500);
        stored.setTaxTotal(146120);
        stored.setRelief(1000);
        stored.setAfterRelief(145120);
        stored.setIntrest(500);
        stored.setTaxAfterIntrest(145620);
        stored.setTaxPaid(20000);
        stored.setNetTaxPayable(125620);
        // Inserted before the compare screen starts, so its first load already finds the return.
        new DB_Return(dashboard).Insert(stored);
        Activity compare = start(Activity_CompareReturn.class);
        Spinner person = compare.findViewById(R.id.sp_compare_person);
        Spinner year1 = compare.findViewById(R.id.sp_compare_ay1), year2 = compare.findViewById(R.id.sp_compare_ay2);
        assertEquals("Asha", person.getSelectedItem());
        assertEquals("2020-21 OLD", year1.getSelectedItem());
        assertColumn(compare, COLUMN_1, FIGURES);

        // Asha has no 2019-20 return, so only the second column falls to zeros while the first
        // keeps its figures; the two columns load independently.
        select(year2, "2019-20");
        assertColumn(compare, COLUMN_2, ZEROS);
        assertColumn(compare, COLUMN_1, FIGURES);
        select(year2, "2020-21 OLD");
        assertColumn(compare, COLUMN_2, FIGURES);

        select(year1, "2019-20");
        assertColumn(compare, COLUMN_1, ZEROS);
        select(year1, "2020-21 OLD");
        assertColumn(compare, COLUMN_1, FIGURES);

        // Changing the person reloads both columns for the years already chosen: Bina gets zeros
        // in both, and going back to Asha restores both.
        select(person, "Bina");
        assertColumn(compare, COLUMN_1, ZEROS);
        assertColumn(compare, COLUMN_2, ZEROS);
        select(person, "Asha");
        assertColumn(compare, COLUMN_1, FIGURES);
        assertColumn(compare, COLUMN_2, FIGURES);
    }

    // ---- job 8 ----

    @Test
    public void quickCalcEstimatesTheTaxAndResetClearsTheForm() {
        Activity quick = start(Activity_QuickCalc.class);
        // The form opens on Individual for 2020-21 OLD, with the standard deduction shown and
        // prefilled at 50,000.
        assertEquals("Individual", ((PersonTypeModel) ((Spinner) quick.findViewById(R.id.sp_quickcalc_type))
                .getSelectedItem()).getPersonType());
        assertEquals("2020-21 OLD", selectedYear(quick).getFinancialYear());
        assertEquals(View.VISIBLE, quick.findViewById(R.id.quickcalc_ll_stddeduction).getVisibility());
        assertEquals("50,000", text(quick, R.id.et_quickcalc_stddeduction));

        type(quick, R.id.et_quickcalc_incomefromsalary, "900000");
        type(quick, R.id.et_quickcalc_incomefromhouse, "-50000");
        type(quick, R.id.et_quickcalc_otherincome, "30000");
        type(quick, R.id.et_quickcalc_80c, "100000");
        type(quick, R.id.et_quickcalc_80D, "20000");

        // Gross is 900,000 - 50,000 + 30,000 = 880,000; less 50,000 standard, 100,000 under 80C
        // and 20,000 under 80D, that leaves 710,000.
        assertEquals("₹ 710,000", text(quick, R.id.tv_quickcalc_taxableincome));
        LinearLayout slabs = quick.findViewById(R.id.quickcalc_ll_detail);
        // One row per slab reached. Row 0 is not checked; rows 1 and 2 hold 5 % of 250,000 =
        // 12,500 and 20 % of 210,000 = 42,000, summing to 54,500.
        assertEquals(3, slabs.getChildCount());
        assertEquals("₹250,000 to ₹500,000 (5%)", text(slabs.getChildAt(1), R.id.taxslab_tv_heading));
        assertEquals("₹ 12,500", text(slabs.getChildAt(1), R.id.taxslab_tv_value));
        assertEquals("₹500,000 to ₹1,000,000 (20%)", text(slabs.getChildAt(2), R.id.taxslab_tv_heading));
        assertEquals("₹ 42,000", text(slabs.getChildAt(2), R.id.taxslab_tv_value));
        assertEquals("₹ 54,500", text(quick, R.id.tv_quickcalc_total));
        assertEquals("₹ 0", text(quick, R.id.tv_quickcalc_surcharg));
        // At 710,000 no rebate and no surcharge apply.
        assertEquals("₹ 0", text(quick, R.id.tv_quickcalc_afterrebate));
        assertEquals("Cess (4%)", text(quick, R.id.tv_caldetail_cess_title));
        // 4 % of 54,500 = 2,180, so the total is 56,680, and 56,680 / 710,000 = 7.98 %.
        assertEquals("₹ 2,180", text(quick, R.id.tv_caldetail_cess));
        assertEquals("₹ 54,500", text(quick, R.id.tv_quickcalc_taxonincome));
        assertEquals("₹ 56,680", text(quick, R.id.tv_addreturn_totaltaxandintress));
        assertEquals("₹ 56,680", text(quick, R.id.tv_quickcalc_taxpayable));
        assertEquals("(7.98%)", text(quick, R.id.tv_addreturn_percentage));
        // The estimate writes nothing: the return table is still empty after all the typing.
        assertTrue(new DB_Return(dashboard).getReturnList().isEmpty());

        // Reset is a menu item; idle lets its work finish before the fields are read.
        shadowOf(quick).clickMenuItem(R.id.action_reset);
        idle();
        for (int field : new int[]{R.id.et_quickcalc_incomefromsalary, R.id.et_quickcalc_incomefromhouse,
                R.id.et_quickcalc_otherincome, R.id.et_quickcalc_80c, R.id.et_quickcalc_80D, R.id.et_quickcalc_stddeduction}) {
            // Reset also empties the standard deduction rather than restoring its 50,000 prefill,
            // and the totals go back to ₹ 0.
            assertEquals("", text(quick, field));
        }
        assertEquals("₹ 0", text(quick, R.id.tv_quickcalc_taxableincome));
        assertEquals("₹ 0", text(quick, R.id.tv_quickcalc_taxpayable));
    }

    @Test
    public void quickCalcAlertsAndCapsDeductionsAboveTheYearsLimits() {
        Activity quick = start(Activity_QuickCalc.class);
        type(quick, R.id.et_quickcalc_incomefromsalary, "1000000");

        // The dashboard's own dialog (its year setting) is the latest until an alert comes.
        Dialog before = ShadowDialog.getLatestDialog();
        // 150,000 equals the 80C cap, so no alert opens and the latest dialog is still the one
        // taken before.
        type(quick, R.id.et_quickcalc_80c, "150000");
        assertSame(before, ShadowDialog.getLatestDialog());
        type(quick, R.id.et_quickcalc_80c, "200000");
        // Above the cap the alert names the limit, and the field is set back to the cap rather
        // than cleared.
        assertAlert("Deduction u/s 80C should be less than or equal to 150000.0..");
        assertEquals("150000", text(quick, R.id.et_quickcalc_80c));

        type(quick, R.id.et_quickcalc_80D, "70000");
        assertAlert("Deduction u/s 80D should be less than or equal to 60000.0..");
        assertEquals("60000", text(quick, R.id.et_quickcalc_80D));

        // Unlike the 80C and 80D messages, the standard deduction's message shows its cap without
        // a decimal part.
        type(quick, R.id.et_quickcalc_stddeduction, "60000");
        assertAlert("Standard Deduction should be less than or equal to 50000..");
        assertEquals("50000", text(quick, R.id.et_quickcalc_stddeduction));

        // The house loss is floored at the year's limit (stored as -200,000), as on a return.
        type(quick, R.id.et_quickcalc_incomefromhouse, "-250000");
        assertAlert("Housing loan interest allowed upto -200000..");
        assertEquals("-200000", text(quick, R.id.et_quickcalc_incomefromhouse));
        // 1,000,000 less the house loss of 200,000 and 150,000, 60,000 and 50,000 as capped.
        assertEquals("₹ 540,000", text(quick, R.id.tv_quickcalc_taxableincome));
    }

    @Test
    public void quickCalcCounts80DUnderItsOwnLimitWhen80CHasNone() {
        // Sets 80C's maximum to zero for year 44; the test then checks that 80D is still allowed
        // in full under its own limit.
        new DB_Return(dashboard).getWritableDatabase()
                .execSQL("UPDATE DeductionMaster SET MaxValue = 0 WHERE DeductionType = '80C' AND YearId = 44");
        Activity quick = start(Activity_QuickCalc.class);
        type(quick, R.id.et_quickcalc_incomefromsalary, "1000000");
        type(quick, R.id.et_quickcalc_80D, "20000");
        // 1,000,000 less the standard deduction of 50,000 and 80D's 20,000.
        assertEquals("₹ 930,000", text(quick, R.id.tv_quickcalc_taxableincome));
    }

    @Test
    public void quickCalcTaxesASuperSeniorsIncomeAboveOneCroreIn2018() {
        Activity quick = start(Activity_QuickCalc.class);
        // The person type is picked by its display text because the spinner holds PersonTypeModel
        // objects; idle lets the selection's listeners run before the salary is typed.
        selectYear(quick, "2018-19");
        Spinner types = quick.findViewById(R.id.sp_quickcalc_type);
        for (int i = 0; i < types.getCount(); i++) {
            if ("Super Senior Citizen".equals(((PersonTypeModel) types.getItemAtPosition(i)).getPersonType())) types.setSelection(i);
        }
        idle();
        type(quick, R.id.et_quickcalc_incomefromsalary, "12040000");
        // 12,000,000 after the standard deduction of 40,000: 20 % of 500,000, 30 % of 4,000,000,
        // 30 % of 5,000,000 and 30 % of the 2,000,000 above one crore.
        assertEquals("₹ 3,400,000", text(quick, R.id.tv_quickcalc_taxonincome));
    }

    @Test
    public void quickCalcAppliesRebateSurchargeCapAndTheNewRegimesRules() {
        // The 450,000 taxable income comes from 500,000 less the 50,000 standard deduction; the
        // tax is 5 % of 200,000 = 10,000.
        Activity quick = start(Activity_QuickCalc.class);
        // 450,000 taxable: the 87A rebate of 12,500 exceeds the tax of 10,000.
        type(quick, R.id.et_quickcalc_incomefromsalary, "500000");
        // The after-rebate field shows the 12,500 rebate; cess, payable tax and the percentage all
        // fall to zero because the rebate covers the tax.
        assertEquals("₹ 12,500", text(quick, R.id.tv_quickcalc_afterrebate));
        assertEquals("₹ 0", text(quick, R.id.tv_caldetail_cess));
        assertEquals("₹ 0", text(quick, R.id.tv_quickcalc_taxpayable));
        assertEquals("(0.00%)", text(quick, R.id.tv_addreturn_percentage));

        // 5,010,000 taxable: the 10% surcharge is capped at 10,000 less its 30% tax.
        type(quick, R.id.et_quickcalc_incomefromsalary, "5060000");
        // 12,500 + 100,000 + 30 % of 4,010,000 (1,203,000) = 1,315,500; with the 7,000 surcharge
        // that is 1,322,500, its 4 % cess is 52,900 and the total is 1,375,400.
        assertEquals("₹ 1,315,500", text(quick, R.id.tv_quickcalc_taxonincome));
        // The uncapped 10 % would be 131,550; the figure shown is the 10,000 of income above
        // 5,000,000 less 30 % of it, so 7,000.
        assertEquals("₹ 7,000", text(quick, R.id.tv_quickcalc_surcharg));
        assertEquals("₹ 52,900", text(quick, R.id.tv_caldetail_cess));
        assertEquals("₹ 1,375,400", text(quick, R.id.tv_quickcalc_taxpayable));

        // The new regime: no standard deduction and 80C not counted, its own slabs.
        selectYear(quick, "2020-21 NEW");
        // Changing the year reloads its rules; idle lets that finish before the visibility is
        // checked.
        idle();
        assertEquals(View.GONE, quick.findViewById(R.id.quickcalc_ll_stddeduction).getVisibility());
        type(quick, R.id.et_quickcalc_incomefromsalary, "1000000");
        Dialog before = ShadowDialog.getLatestDialog();
        type(quick, R.id.et_quickcalc_80c, "150000");
        // Under the new regime no 80C alert appears even for 150,000, and taxable income stays at
        // the full salary.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals("₹ 1,000,000", text(quick, R.id.tv_quickcalc_taxableincome));
        // The new regime shows four slab rows and a tax of 75,000; 4 % cess of 3,000 gives 78,000.
        assertEquals(4, ((LinearLayout) quick.findViewById(R.id.quickcalc_ll_detail)).getChildCount());
        assertEquals("₹ 75,000", text(quick, R.id.tv_quickcalc_taxonincome));
        assertEquals("₹ 78,000", text(quick, R.id.tv_quickcalc_taxpayable));
    }

    // ---- helpers ----

    private static void selectYear(Activity quick, String financialYear) {
        // Picks the year by its financial-year text because the spinner holds AssesmentYearModel
        // objects; if nothing matches, the selection stays as it was.
        Spinner years = quick.findViewById(R.id.sp_quickcalc_assessmentyear);
        for (int i = 0; i < years.getCount(); i++) {
            if (financialYear.equals(((AssesmentYearModel) years.getItemAtPosition(i)).getFinancialYear())) years.setSelection(i);
        }
    }

    /**
     * Returns the chosen year as its model, so tests can compare its financial-year text.
     */
    private static AssesmentYearModel selectedYear(Activity quick) {
        return (AssesmentYearModel) ((Spinner) quick.findViewById(R.id.sp_quickcalc_assessmentyear)).getSelectedItem();
    }

    /**
     * Compares a column row by row; the row index in the failure message shows which figure
     * differs.
     */
    private static void assertColumn(Activity compare, int[] column, String[] expected) {
        for (int row = 0; row < column.length; row++) {
            assertEquals("row " + row, expected[row], text(compare, column[row]));
        }
    }

    /**
     * Checks the latest alert's text, then dismisses it and idles so the next step runs with no
     * alert open.
     */
    private static void assertAlert(String message) {
        assertEquals(message, dialogMessage());
        dialog().dismiss();
        idle();
    }
}
