/*
 * Holds every figure of one return as independent fields: income parts, deductions, the
 * tax-computation figures and the capital-gain taxes, plus the return, person and year ids. The
 * class computes nothing, so each getter returns exactly what was last set and no setter updates
 * any related total. Whatever fills these fields must set each figure itself. All fields are
 * primitive, so unset values read 0, never null.
 */
package com.peldato.Model;

public class Model_Return {
    /**
     * Most fields use capitalised names, so every setter except setCGTax and setStdDeduction
     * assigns without this. because its parameter differs in case.
     */
    private int ReturnID;
    private int PersonID;
    private int YearID;
    private long Rebate;
    /**
     * IncomeSalary, IncomeHouse and IncomeOther are stored separately from IncomeTotal and
     * GrossIncome, and nothing here sums them. Changing one part leaves the totals stale until the
     * caller sets them again.
     */
    private long IncomeSalary;
    private long IncomeHouse;
    private long IncomeOther;
    private long CGTax;
    private long IncomeTotal;
    private long stdDeduction;
    /**
     * Deduction80G sits beside SystemCalculated80G, and DeductionAmount beside SystemCalculated.
     * Nothing here keeps either pair equal or chooses between them.
     */
    private long Deduction80G;
    private long DeductionAmount;
    private long Intrest;
    private long Relief;
    private long Cess;
    private long TaxPaid;
    private long TaxPayable;
    private long TaxTotal;
    private long SystemCalculated80G;
    private long SystemCalculated;
    /**
     * GrossIncome through NetTaxPayable hold separately stored figures for each step of the tax
     * computation. Each is stored as given, and nothing checks that one figure follows from
     * another.
     */
    private long GrossIncome;
    private long TaxableIncome;
    private long TaxOnIncome;
    private long AfterRebate;
    private long AfterRelief;
    private long TaxSurCess;
    private long Surcharge;
    private long TaxAfterIntrest;
    private long NetTaxPayable;
    /**
     * StcgTax and LtcgTax sit alongside CGTax, and none of the three is derived from the others
     * here.
     */
    private long StcgTax;
    private long LtcgTax;

    /**
     * Getters are plain reads, so reading a figure before the calculation has set it yields 0,
     * which cannot be told apart from a real zero.
     */
    public long getAfterRebate() {
        return AfterRebate;
    }

    public long getAfterRelief() {
        return AfterRelief;
    }

    public long getCGTax() {
        return CGTax;
    }

    public long getCess() {
        return Cess;
    }

    public long getDeduction80G() {
        return Deduction80G;
    }

    public long getDeductionAmount() {
        return DeductionAmount;
    }

    public long getGrossIncome() {
        return GrossIncome;
    }

    public long getIncomeHouse() {
        return IncomeHouse;
    }

    public long getIncomeOther() {
        return IncomeOther;
    }

    public long getIncomeSalary() {
        return IncomeSalary;
    }

    public long getIncomeTotal() {
        return IncomeTotal;
    }

    public long getIntrest() {
        return Intrest;
    }

    public long getLtcgTax() {
        return LtcgTax;
    }

    public long getNetTaxPayable() {
        return NetTaxPayable;
    }

    public int getPersonID() {
        return PersonID;
    }

    public long getRebate() {
        return Rebate;
    }

    public long getRelief() {
        return Relief;
    }

    public int getReturnID() {
        return ReturnID;
    }

    public long getStcgTax() {
        return StcgTax;
    }

    public long getStdDeduction() {
        return stdDeduction;
    }

    public long getSurcharge() {
        return Surcharge;
    }

    public long getSystemCalculated() {
        return SystemCalculated;
    }

    public long getSystemCalculated80G() {
        return SystemCalculated80G;
    }

    public long getTaxAfterIntrest() {
        return TaxAfterIntrest;
    }

    public long getTaxOnIncome() {
        return TaxOnIncome;
    }

    public long getTaxPaid() {
        return TaxPaid;
    }

    public long getTaxPayable() {
        return TaxPayable;
    }

    public long getTaxSurCess() {
        return TaxSurCess;
    }

    public long getTaxTotal() {
        return TaxTotal;
    }

    public long getTaxableIncome() {
        return TaxableIncome;
    }

    public int getYearID() {
        return YearID;
    }

    /**
     * Setters accept any long, including negatives, without clamping; for example,
     * setNetTaxPayable(-500) stores -500 unchanged.
     */
    public void setAfterRebate(long afterRebate) {
        AfterRebate = afterRebate;
    }

    public void setAfterRelief(long afterRelief) {
        AfterRelief = afterRelief;
    }

    public void setCGTax(long CGTax) {
        this.CGTax = CGTax;
    }

    public void setCess(long cess) {
        Cess = cess;
    }

    public void setDeduction80G(long deduction80G) {
        Deduction80G = deduction80G;
    }

    public void setDeductionAmount(long deductionAmount) {
        DeductionAmount = deductionAmount;
    }

    public void setGrossIncome(long grossIncome) {
        GrossIncome = grossIncome;
    }

    public void setIncomeHouse(long incomeHouse) {
        IncomeHouse = incomeHouse;
    }

    public void setIncomeOther(long incomeOther) {
        IncomeOther = incomeOther;
    }

    public void setIncomeSalary(long incomeSalary) {
        IncomeSalary = incomeSalary;
    }

    public void setIncomeTotal(long incomeTotal) {
        IncomeTotal = incomeTotal;
    }

    public void setIntrest(long intrest) {
        Intrest = intrest;
    }

    public void setLtcgTax(long ltcgTax) {
        LtcgTax = ltcgTax;
    }

    public void setNetTaxPayable(long netTaxPayable) {
        NetTaxPayable = netTaxPayable;
    }

    public void setPersonID(int personID) {
        PersonID = personID;
    }

    public void setRebate(long rebate) {
        Rebate = rebate;
    }

    public void setRelief(long relief) {
        Relief = relief;
    }

    public void setReturnID(int returnID) {
        ReturnID = returnID;
    }

    public void setStcgTax(long stcgTax) {
        StcgTax = stcgTax;
    }

    public void setStdDeduction(long stdDeduction) {
        this.stdDeduction = stdDeduction;
    }

    public void setSurcharge(long surcharge) {
        Surcharge = surcharge;
    }

    public void setSystemCalculated(long systemCalculated) {
        SystemCalculated = systemCalculated;
    }

    public void setSystemCalculated80G(long systemCalculated80G) {
        SystemCalculated80G = systemCalculated80G;
    }

    public void setTaxAfterIntrest(long taxAfterIntrest) {
        TaxAfterIntrest = taxAfterIntrest;
    }

    public void setTaxOnIncome(long taxOnIncome) {
        TaxOnIncome = taxOnIncome;
    }

    public void setTaxPaid(long taxPaid) {
        TaxPaid = taxPaid;
    }

    public void setTaxPayable(long taxPayable) {
        TaxPayable = taxPayable;
    }

    public void setTaxSurCess(long taxSurCess) {
        TaxSurCess = taxSurCess;
    }

    /**
     * Setting TaxTotal does not alter TaxPayable or NetTaxPayable, so each of these must be set on
     * its own.
     */
    public void setTaxTotal(long taxTotal) {
        TaxTotal = taxTotal;
    }

    public void setTaxableIncome(long taxableIncome) {
        TaxableIncome = taxableIncome;
    }

    /**
     * YearID is an int here, while Model_Deduction keeps its year id as a String.
     */
    public void setYearID(int yearID) {
        YearID = yearID;
    }
}
