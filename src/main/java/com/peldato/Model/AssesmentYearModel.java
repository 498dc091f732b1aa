/*
 * Holds one assessment year's figures and labels as plain int and String fields, with a getter and
 * a setter for each and no logic.
 */
package com.peldato.Model;

/**
 * The fields have no access modifier, so any class in com.peldato.Model can read or write them
 * directly and bypass the setters.
 */
public class AssesmentYearModel {
    /**
     * The int fields default to 0 and the Strings to null until set. An unset rebate limit or
     * standard deduction therefore reads as 0, which cannot be told apart from a real zero.
     */
    int costInflationIndex;
    int rebate87A;
    int rebateLimit;
    int standardDeduction;
    int yearID;
    String assessmentYear;
    String financialYear;
    int houseIncomeExemption;
    public String getAssessmentYear() {
        return assessmentYear;
    }
    public int getCostInflationIndex() {
        return costInflationIndex;
    }
    public String getFinancialYear() {
        return financialYear;
    }
    public int getHouseIncomeExemption() {
        return houseIncomeExemption;
    }
    public int getRebate87A() {
        return rebate87A;
    }
    public int getRebateLimit() {
        return rebateLimit;
    }
    public int getStandardDeduction() {
        return standardDeduction;
    }
    public int getYearID() {
        return yearID;
    }
    /**
     * Setters overwrite without checks, so zero or negative amounts are stored exactly as given.
     */
    public void setAssessmentYear(String assessmentYear) {
        this.assessmentYear = assessmentYear;
    }
    public void setCostInflationIndex(int costInflationIndex) {
        this.costInflationIndex = costInflationIndex;
    }
    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }
    public void setHouseIncomeExemption(int houseIncomeExemption) {
        this.houseIncomeExemption = houseIncomeExemption;
    }
    public void setRebate87A(int rebate87A) {
        this.rebate87A = rebate87A;
    }
    public void setRebateLimit(int rebateLimit) {
        this.rebateLimit = rebateLimit;
    }
    public void setStandardDeduction(int standardDeduction) {
        this.standardDeduction = standardDeduction;
    }
    public void setYearID(int yearID) {
        this.yearID = yearID;
    }
}
