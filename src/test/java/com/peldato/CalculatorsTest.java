/*
 * Robolectric tests that drive each screen as a user would, through the Screens helpers. They
 * start activities, type into fields, click views and change spinner selections, then read back
 * the shown text. Several tests start the dashboard first, since it shows the first-run year
 * dialog and sets the stored-year preference that the year-dependent screens read. Expected
 * amounts are compared as displayed strings, so each check covers the arithmetic together with the
 * grouping and the ₹ prefix.
 */
package com.peldato;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldato.DBHelper.DB_Spinners;
import com.peldato.Design.Activity_Home;
import com.peldato.Design.CIICalculatorActivity;
import com.peldato.Design.DashboardActivity;
import com.peldato.Design.GratuityCalculatorActivity;
import com.peldato.Design.HRACalculatorActivity;
import com.peldato.Design.HomeTaxBenefitActivity;
import com.peldato.Design.PFCalculatorActivity;
import com.peldato.Model.AssesmentYearModel;
import com.peldato.Utility.PreferenceMan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.peldato.Screens.assertOpened;
import static com.peldato.Screens.dialogText;
import static com.peldato.Screens.idle;
import static com.peldato.Screens.shows;
import static com.peldato.Screens.start;
import static com.peldato.Screens.startDashboard;
import static com.peldato.Screens.text;
import static com.peldato.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dashboard, the assessment-year dialog and the five calculators, run through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * The order the year spinner lists them. Index 0 is what Save stores when nothing is changed,
     * and indices 2 and 3 are the 2019-20 and 2018-19 used below.
     */
    private static final List<String> YEARS_NEWEST_FIRST = Arrays.asList(
            "2020-21 OLD", "2020-21 NEW", "2019-20", "2018-19", "2017-18", "2016-17", "2015-16");

    // ---- dashboard ----

    @Test
    public void dashboardTilesOpenTheirScreens() {
        DashboardActivity dashboard = startDashboard();
        RecyclerView grid = dashboard.findViewById(R.id.rcvCalculators);
        // The two arrays are index-aligned with the adapter positions, so tile i must both show
        // names[i] and open screens[i].
        String[] names = {"Income Tax Calculator", "HRA Exemption Calculator", "Home Loan Tax Benefit",
                "Gratuity Calculator", "CII Calculator", "PF Calculator"};
        Class<?>[] screens = {Activity_Home.class, HRACalculatorActivity.class, HomeTaxBenefitActivity.class,
                GratuityCalculatorActivity.class, CIICalculatorActivity.class, PFCalculatorActivity.class};
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int i = 0; i < names.length; i++) {
            // findViewByPosition returns null for a tile that is not laid out, so all six must fit
            // on the default test screen.
            View tile = grid.getLayoutManager().findViewByPosition(i);
            assertEquals(names[i], ((TextView) tile.findViewById(R.id.tvCalculatorName)).getText().toString());
            tile.performClick();
            assertOpened(dashboard, screens[i]);
        }
    }

    @Test
    public void dashboardBackTwiceWithinTwoSecondsExits() {
        DashboardActivity dashboard = startDashboard();
        dashboard.onBackPressed();
        idle();
        assertTrue(shows(dashboard.getWindow().getDecorView(), "Please click BACK again to exit"));
        assertFalse(dashboard.isFinishing());
        // Advancing the looper clock by 2.1 s passes the 2 s window, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dashboard.onBackPressed();              // more than 2 s later: only the Snackbar again
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();              // within 2 s
        assertTrue(dashboard.isFinishing());
    }

    // ---- assessment year ----

    @Test
    public void firstStartAsksForTheYearOnceAndSaveStoresIt() {
        // On a fresh install no year is stored, so starting the dashboard shows the year dialog.
        startDashboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spinner years = dialog.findViewById(R.id.spAcademicYear);
        assertEquals(YEARS_NEWEST_FIRST, yearLabels(years));
        assertEquals(0, years.getSelectedItemPosition());
        years.setSelection(2);
        dialog.findViewById(R.id.btnSave).performClick();
        assertFalse(dialog.isShowing());
        // Position 2 is 2019-20, whose YearID the test expects to be 42.
        assertEquals(42, PreferenceMan.getInstance().getSelectedAssesmentYearID());

        // A second start neither asks again nor repeats the database update stages.
        startDashboard();
        // The latest dialog is still the same object, so the second start created no new dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // The count still matches the seven labels above, so no year rows were added twice.
        assertEquals(7, new DB_Spinners(app()).spAssessmentYearQuickCalc().size());
    }

    @Test
    public void cancelStoresNoYearAndTheYearScreensUseTheNewest() {
        startDashboard();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.spAcademicYear)).setSelection(3);
        // Cancel closes without writing, so the spinner change just made is dropped and the
        // preference keeps its default 0.
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, PreferenceMan.getInstance().getSelectedAssesmentYearID());

        // With no stored year both screens open on the newest year (they crashed before the mend).
        HRACalculatorActivity hra = start(HRACalculatorActivity.class);
        assertEquals("2020-21 OLD", text(hra, R.id.tvYear));
        HomeTaxBenefitActivity loan = start(HomeTaxBenefitActivity.class);
        assertEquals("2020-21 OLD", text(loan, R.id.tvYear));
        type(loan, R.id.etInterestPaid, "250000");
        // 250,000 of interest is capped at 200,000 under the newest year, the same cap the
        // home-loan test shows.
        assertEquals("₹ 200,000", text(loan, R.id.tvIncome));
    }

    @Test
    public void yearLabelReopensTheDialogAndSaveUpdatesLabelAndResult() {
        startDashboard();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSave).performClick();   // 2020-21 OLD
        // Give F.Y. 2018-19 its own interest limit so that a recomputation shows which year it used.
        new DB_Spinners(app()).getWritableDatabase()
                .execSQL("UPDATE AssessmentYear SET HouseIncomeExemption = -150000 WHERE YearID = 40");

        HomeTaxBenefitActivity loan = start(HomeTaxBenefitActivity.class);
        type(loan, R.id.etInterestPaid, "180000");
        // 180,000 is below the 200,000 cap of 2020-21 OLD, so it is shown unchanged.
        assertEquals("₹ 180,000", text(loan, R.id.tvIncome));
        // Tapping the year label reopens the year dialog, preselected on the stored year.
        loan.findViewById(R.id.tvYear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner years = dialog.findViewById(R.id.spAcademicYear);
        assertEquals(0, years.getSelectedItemPosition());          // the stored year
        years.setSelection(3);                                      // 2018-19
        dialog.findViewById(R.id.btnSave).performClick();
        // Drains the main looper so the screen's refresh lands before the labels are read.
        idle();
        assertEquals(40, PreferenceMan.getInstance().getSelectedAssesmentYearID());
        assertEquals("2018-19", text(loan, R.id.tvYear));
        // The recomputed 150,000 matches the limit written for 2018-19 rather than the 200,000 of
        // 2020-21 OLD, so the screen reloaded the newly chosen year.
        assertEquals("₹ 150,000", text(loan, R.id.tvIncome));

        loan.findViewById(R.id.tvYear).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Reopening preselects position 3, so the dialog follows the stored year rather than a
        // fixed default.
        assertEquals(3, ((Spinner) dialog.findViewById(R.id.spAcademicYear)).getSelectedItemPosition());
    }

    // ---- HRA ----

    @Test
    public void hraShowsTheThreeLimitsAndTheExemptAndTaxableHra() {
        // The dashboard starts first so the first-run set-up it triggers has run before the HRA
        // screen opens.
        startDashboard();
        HRACalculatorActivity hra = start(HRACalculatorActivity.class);
        type(hra, R.id.etBasicSalary, "250000");
        type(hra, R.id.etDearnessAllowance, "50000");
        type(hra, R.id.etHraReceived, "200000");
        type(hra, R.id.etHouseRendPaid, "300000");
        // Metro by default, so the limits are as follows. 50 % of the 250,000 basic is 150,000.
        // Salary is 250,000 + 50,000 = 300,000, whose 10 % is 30,000, leaving 300,000 − 30,000 =
        // 270,000 of rent. The exemption is the least of 150,000, the 200,000 received and
        // 270,000, so 150,000, and 50,000 stays taxable.
        assertEquals("50% of basic salary", text(hra, R.id.tvPercentageBasicSalary));
        assertEquals("₹ 150,000", text(hra, R.id.tvBasicSalaryPercent));
        assertEquals("₹ 200,000", text(hra, R.id.tvHraReceived));
        assertEquals("₹ 270,000", text(hra, R.id.tv10PerSalary));
        assertEquals("₹ 150,000", text(hra, R.id.tvExcemptHRA));
        assertEquals("₹ 50,000", text(hra, R.id.tvHraPayable));
        assertEquals("₹ 50,000", text(hra, R.id.tvTotalTax));

        hra.findViewById(R.id.rbNo).performClick();     // not a metro: 40 %
        assertEquals("40% of basic salary", text(hra, R.id.tvPercentageBasicSalary));
        // 40 % of 250,000 is 120,000, now the smallest limit, which leaves 80,000 of the 200,000
        // taxable.
        assertEquals("₹ 120,000", text(hra, R.id.tvExcemptHRA));
        assertEquals("₹ 80,000", text(hra, R.id.tvTotalTax));

        // Tapping the row opens a bottom sheet, whose text sheetText reads.
        hra.findViewById(R.id.llBasicSalary).performClick();
        assertEquals("This is the amount paid to the employee without any additions or allowances.",
                sheetText());
    }

    @Test
    public void hraRentUnderTenPercentOfSalaryExemptsNothing() {
        startDashboard();
        HRACalculatorActivity hra = start(HRACalculatorActivity.class);
        type(hra, R.id.etBasicSalary, "500000");
        type(hra, R.id.etHraReceived, "100000");
        type(hra, R.id.etHouseRendPaid, "30000");
        // 10 % of the 500,000 salary is 50,000, above the 30,000 rent. The rent limit therefore
        // shows 0 rather than a negative amount, the exemption is 0 and the whole 100,000 is
        // taxable.
        assertEquals("₹ 0", text(hra, R.id.tv10PerSalary));
        assertEquals("₹ 0", text(hra, R.id.tvExcemptHRA));
        assertEquals("₹ 100,000", text(hra, R.id.tvHraPayable));
    }

    // ---- home loan ----

    @Test
    public void homeLoanCapsInterestWhenSelfOccupiedAndNetsTheRentWhenRented() {
        startDashboard();
        HomeTaxBenefitActivity loan = start(HomeTaxBenefitActivity.class);
        type(loan, R.id.etInterestPaid, "150000");
        assertEquals("₹ 150,000", text(loan, R.id.tvIncome));
        // The words come from the amount watcher on the interest field.
        assertEquals("One Lakh Fifty Thousand", text(loan, R.id.tvInterestPaidWord));
        type(loan, R.id.etInterestPaid, "250000");
        // 250,000 is cut to the 200,000 cap for a self-occupied house.
        assertEquals("₹ 200,000", text(loan, R.id.tvIncomeFromHouse));

        loan.findViewById(R.id.btnRentOut).performClick();
        assertEquals(View.VISIBLE, loan.findViewById(R.id.llRentIncome).getVisibility());
        assertEquals(View.VISIBLE, loan.findViewById(R.id.llMuniciplaTax).getVisibility());
        type(loan, R.id.etInterestPaid, "200000");
        type(loan, R.id.etRentIncome, "100000");
        // Rent 100,000 less 10,000 of tax is 90,000, and 30 % of that is 27,000. That leaves
        // 63,000, and 200,000 − 63,000 gives 137,000.
        type(loan, R.id.etMunicipalTax, "10000");
        // 200,000 − (100,000 − 10,000 − 30 % of 90,000)
        assertEquals("₹ 137,000", text(loan, R.id.tvIncome));

        loan.findViewById(R.id.btnSelfOccupied).performClick();
        assertEquals(View.GONE, loan.findViewById(R.id.llRentIncome).getVisibility());
        assertEquals(View.GONE, loan.findViewById(R.id.llMuniciplaTax).getVisibility());
        // Switching back hides the rent rows and drops the typed rent from the result.
        assertEquals("₹ 200,000", text(loan, R.id.tvIncome));
    }

    @Test
    public void homeLoanInfoSheetsShowTheYearsMaxima() {
        startDashboard();
        HomeTaxBenefitActivity loan = start(HomeTaxBenefitActivity.class);
        loan.findViewById(R.id.llPrincipalPaidInfo).performClick();
        // With nothing typed, the sheet states the year's 150,000 maximum.
        assertEquals("Investment in PPF, NSCs, Life insurance Premium, etc\n\n"
                + "Max Deduction for selected financial year : 150,000", sheetText());
        type(loan, R.id.etPrincipalPaid, "100000");
        loan.findViewById(R.id.llPrincipalPaidInfo).performClick();
        // Once a principal is typed, the sheet ends with that figure instead.
        assertTrue(sheetText().endsWith(": 100,000"));
        loan.findViewById(R.id.llInterestPaid).performClick();
        assertEquals("Max Deduction on interest paid to home loan for selected financial year : 200,000",
                sheetText());
    }

    // ---- gratuity ----

    @Test
    public void gratuityIsFifteenDaysPayPerYearOfServiceOnGroupedAmounts() {
        // Started without the dashboard, so this screen needs no stored year.
        GratuityCalculatorActivity gratuity = start(GratuityCalculatorActivity.class);
        type(gratuity, R.id.etBasicSalary, "20000");
        type(gratuity, R.id.etDearnessAllowance, "6000");
        type(gratuity, R.id.etYears, "10");
        // (20,000 + 6,000) × 15 × 10 / 26
        assertEquals("₹ 150,000", text(gratuity, R.id.tvGratuity));
        // More than six further months count as a year; six do not.
        Spinner months = gratuity.findViewById(R.id.spMonths);
        // Seven further months count as an extra year, making 11: 26,000 × 15 × 11 / 26 = 165,000.
        months.setSelection(7);
        idle();
        assertEquals("₹ 165,000", text(gratuity, R.id.tvGratuity));
        // Six months leave the service at ten years, which gives 150,000 again.
        months.setSelection(6);
        idle();
        assertEquals("₹ 150,000", text(gratuity, R.id.tvGratuity));
        // The field shows the watcher's grouped text, and getDoubleFromString reads it back as
        // 20000.
        assertEquals("20,000", text(gratuity, R.id.etBasicSalary));
        assertEquals(20000.0, gratuity.getDoubleFromString(text(gratuity, R.id.etBasicSalary)), 0);
        assertEquals("Twenty Thousand", text(gratuity, R.id.tvBasicSalaryWord));

        // The amount field's watcher keeps decimals and leaves partial input as typed.
        type(gratuity, R.id.etBasicSalary, "1234567.5");
        // The whole part is grouped while the fraction is kept as typed.
        assertEquals("1,234,567.5", text(gratuity, R.id.etBasicSalary));
        assertEquals(1234567.5, gratuity.getDoubleFromString(text(gratuity, R.id.etBasicSalary)), 0);
        // A lone dot is not a plain number, so it stays as typed and the words view is cleared.
        type(gratuity, R.id.etBasicSalary, ".");
        assertEquals(".", text(gratuity, R.id.etBasicSalary));
        assertEquals("", text(gratuity, R.id.tvBasicSalaryWord));
    }

    @Test
    public void gratuityUnderFiveYearsIsPaidOnlyOnDeathOrDisablement() {
        GratuityCalculatorActivity gratuity = start(GratuityCalculatorActivity.class);
        type(gratuity, R.id.etBasicSalary, "26000");
        type(gratuity, R.id.etYears, "3");
        // Three years is under five, so nothing is due and a hint is shown instead.
        assertEquals("₹ 0", text(gratuity, R.id.tvGratuity));
        assertEquals(View.VISIBLE, gratuity.findViewById(R.id.tvYearsWord).getVisibility());
        assertEquals("Enter Year Greater Than or Equal 5", text(gratuity, R.id.tvYearsWord));

        gratuity.findViewById(R.id.rbYes).performClick();
        // Death or disablement waives the minimum: 26,000 × 15 × 3 / 26 = 45,000.
        assertEquals("₹ 45,000", text(gratuity, R.id.tvGratuity));
        assertEquals(View.GONE, gratuity.findViewById(R.id.tvYearsWord).getVisibility());

        gratuity.findViewById(R.id.rbNo).performClick();
        type(gratuity, R.id.etYears, "5");
        // At exactly five years the normal rule pays 26,000 × 15 × 5 / 26 = 75,000.
        assertEquals("₹ 75,000", text(gratuity, R.id.tvGratuity));
    }

    // ---- PF ----

    @Test
    public void pfProjectsTheAmountAtRetirementWithTheDefaultRates() {
        PFCalculatorActivity pf = start(PFCalculatorActivity.class);
        type(pf, R.id.etBasicSalary, "10000");
        // age 18 to 58; 12 % + 12 %, 5 % increment, 8.5 % interest
        assertEquals("₹ 17,046,254", text(pf, R.id.tvRetirementAmount));
        // The same amount written in crore and lakh by the shared converter.
        assertEquals("One Crore Seventy Lakh Forty Six Thousand Two Hundred Fifty Four",
                text(pf, R.id.tvRetirementNumber));
        assertEquals(View.VISIBLE, pf.findViewById(R.id.tvRetirementNumber).getVisibility());
    }

    @Test
    public void pfUsesTypedRatesAndFallsBackOnZero() {
        PFCalculatorActivity pf = start(PFCalculatorActivity.class);
        ((Spinner) pf.findViewById(R.id.spYourAge)).setSelection(13);        // 30
        ((Spinner) pf.findViewById(R.id.spYourAgeRetire)).setSelection(15);  // 32
        type(pf, R.id.etPFContribution, "10");
        type(pf, R.id.etEmployerContribution, "10");
        type(pf, R.id.etAnnualIncr, "10");
        type(pf, R.id.etInterestRate, "8");
        type(pf, R.id.etBasicSalary, "10000");
        // Ages 30 to 32 give a two-year horizon with the typed 10 % rates and 8 % interest.
        assertEquals("₹ 56,506", text(pf, R.id.tvRetirementAmount));
        type(pf, R.id.etPFContribution, "0");
        type(pf, R.id.etEmployerContribution, "0");
        type(pf, R.id.etAnnualIncr, "0");
        type(pf, R.id.etInterestRate, "0");
        // A rate of 0 is not taken literally but falls back to a default, so the result rises
        // rather than dropping.
        assertEquals("₹ 66,714", text(pf, R.id.tvRetirementAmount));
    }

    @Test
    public void pfRetiringNoLaterThanNowKeepsTheBalance() {
        PFCalculatorActivity pf = start(PFCalculatorActivity.class);
        ((Spinner) pf.findViewById(R.id.spYourAge)).setSelection(23);        // 40
        ((Spinner) pf.findViewById(R.id.spYourAgeRetire)).setSelection(18);  // 35
        type(pf, R.id.etBasicSalary, "10000");
        type(pf, R.id.etCurrentPfBalance, "500000");
        // Retirement age 35 is below the current age 40, so nothing is projected and the current
        // balance is returned as entered.
        assertEquals("₹ 500,000", text(pf, R.id.tvRetirementAmount));
        assertEquals("Five Lakh", text(pf, R.id.tvCurrentPfBalance));
    }

    // ---- CII ----

    @Test
    public void ciiIndexesThePurchaseAndTaxesTheGain() {
        CIICalculatorActivity cii = start(CIICalculatorActivity.class);
        ((Spinner) cii.findViewById(R.id.spPurchaseYear)).setSelection(17);  // 2001 – 02
        ((Spinner) cii.findViewById(R.id.spSalesYear)).setSelection(0);      // 2018 – 19
        type(cii, R.id.etPurchaseAmount, "100000");
        // The gain stays 0 until a sale amount is entered.
        assertEquals("0", text(cii, R.id.tvCapitalGain));                   // waits for the sale
        type(cii, R.id.etSalesAmount, "500000");
        assertEquals("100", text(cii, R.id.tvPurchaseIndex));
        assertEquals("280", text(cii, R.id.tvSalesIndex));
        assertEquals("280000", text(cii, R.id.tvIndexCost));
        // The indexed cost is 100,000 × 280 / 100 = 280,000, and 500,000 less that is 220,000.
        assertEquals("220000", text(cii, R.id.tvCapitalGain));
        // The total row shows the same gain grouped, while the raw rows stay ungrouped.
        assertEquals("220,000", text(cii, R.id.tvTotalCoastInflation));
        assertEquals("Two Lakh Twenty Thousand", text(cii, R.id.tvCoastInflationNumber));
        // 44,000 is 20 % of the 220,000 gain.
        assertEquals("44000", text(cii, R.id.tvCapitalGainTax));
    }

    @Test
    public void ciiTakesTheIndexTableOfTheSaleYear() {
        CIICalculatorActivity cii = start(CIICalculatorActivity.class);
        Spinner purchase = cii.findViewById(R.id.spPurchaseYear);
        Spinner sale = cii.findViewById(R.id.spSalesYear);
        purchase.setSelection(37);                                           // 1981 – 82
        sale.setSelection(2);                                                // 2016 – 17
        type(cii, R.id.etPurchaseAmount, "100000");
        type(cii, R.id.etSalesAmount, "1000000");
        // A 2016-17 sale uses the table based on 1981-82. The 1,125,000 indexed cost exceeds the
        // 1,000,000 sale, so the gain is negative and its words begin with Minus.
        assertEquals("1125000", text(cii, R.id.tvIndexCost));               // base 1981-82
        assertEquals("-125000", text(cii, R.id.tvCapitalGain));
        assertEquals("Minus One Lakh Twenty Five Thousand", text(cii, R.id.tvCoastInflationNumber));

        // A sale from 2017-18 uses the 2001-02 table; earlier purchases take its base of 100.
        purchase.setSelection(27);                                           // 1991 – 92
        sale.setSelection(0);                                                // 2018 – 19
        idle();
        // The 1991-92 purchase predates the 2001-02 base, so it takes index 100 and gives the same
        // 280,000 indexed cost as the first CII test, and 1,000,000 − 280,000 = 720,000.
        assertEquals("100", text(cii, R.id.tvPurchaseIndex));
        assertEquals("280000", text(cii, R.id.tvIndexCost));
        assertEquals("720000", text(cii, R.id.tvCapitalGain));
    }

    // ---- helpers ----

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String sheetText() {
        // Drains the looper so the bottom sheet is showing before its text is read.
        idle();
        return dialogText(R.id.tvBottomSheetInfo);
    }

    /**
     * Reads every entry's label through the adapter, so the whole list is checked and not only the
     * selected row.
     */
    private static List<String> yearLabels(Spinner spinner) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            labels.add(((AssesmentYearModel) spinner.getAdapter().getItem(i)).getFinancialYear());
        }
        return labels;
    }
}
