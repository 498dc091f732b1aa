/*
 * Holds one assessment-year row: its id, a CII value, financial and assessment year labels, a
 * from/to date range using java.sql.Date, and a rebate text. It is a bean with no logic.
 */
package com.peldato.Model;

import java.sql.Date;

public class Model_AssessmentYear {
    /**
     * The field is named YearID with a capital Y, so its setter assigns it without this. because
     * the parameter yearID differs in case.
     */
    private int YearID;
    private int CII;
    private String financialYear;
    private String assessmentYear;
    /**
     * Nothing here checks that fromDate comes before toDate, and either date may be null.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * The rebate is kept as a String, not a number, so any arithmetic on it needs parsing in the
     * caller.
     */
    private String rebate;

    public String getAssessmentYear() {
        return assessmentYear;
    }

    public int getCII() {
        return CII;
    }

    public String getFinancialYear() {
        return financialYear;
    }

    public Date getFromDate() {
        return fromDate;
    }

    public String getRebate() {
        return rebate;
    }

    public Date getToDate() {
        return toDate;
    }

    public int getYearID() {
        return YearID;
    }

    public void setAssessmentYear(String assessmentYear) {
        this.assessmentYear = assessmentYear;
    }

    public void setCII(int CII) {
        this.CII = CII;
    }

    public void setFinancialYear(String financialYear) {
        this.financialYear = financialYear;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    public void setYearID(int yearID) {
        YearID = yearID;
    }
}
