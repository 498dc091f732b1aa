/*
 * Holds one house-property entry of a return: a house name, income from the property, a
 * self-occupied flag, interest on borrowed capital, rent income, municipal tax and a standard
 * deduction. It has no logic.
 */
package com.peldato.Model;

public class Model_HRA {

    /**
     * hraid and returnid are primitive ints and read 0 until set, while each amount below is a
     * boxed Long that may be null.
     */
    private int hraid;
    private int returnid;
    private String houseName;
    /**
     * Nothing here keeps incomeFromHouseProperty in step with the rent, tax, interest and
     * deduction fields. Setting any of those leaves it unchanged, so whoever computes it must set
     * it explicitly.
     */
    private Long incomeFromHouseProperty;
    /**
     * isselfOccupied is a String flag, so callers compare text and must handle null.
     */
    private String isselfOccupied;
    private Long interestOnBorrowedCapital;
    private Long rantInocome;
    private Long municipalTax;
    private Long stdDeduction;

    public String getHouseName() {
        return houseName;
    }

    public int getHraid() {
        return hraid;
    }

    public Long getIncomeFromHouseProperty() {
        return incomeFromHouseProperty;
    }

    public Long getInterestOnBorrowedCapital() {
        return interestOnBorrowedCapital;
    }

    public String getIsselfOccupied() {
        return isselfOccupied;
    }

    public Long getMunicipalTax() {
        return municipalTax;
    }

    /**
     * Returns the boxed value as stored; unboxing a null result into a long throws
     * NullPointerException.
     */
    public Long getRantInocome() {
        return rantInocome;
    }

    public int getReturnid() {
        return returnid;
    }

    public Long getStdDeduction() {
        return stdDeduction;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHraid(int hraid) {
        this.hraid = hraid;
    }

    public void setIncomeFromHouseProperty(Long incomeFromHouseProperty) {
        this.incomeFromHouseProperty = incomeFromHouseProperty;
    }

    public void setInterestOnBorrowedCapital(Long interestOnBorrowedCapital) {
        this.interestOnBorrowedCapital = interestOnBorrowedCapital;
    }

    public void setIsselfOccupied(String isselfOccupied) {
        this.isselfOccupied = isselfOccupied;
    }

    public void setMunicipalTax(Long municipalTax) {
        this.municipalTax = municipalTax;
    }

    public void setRantInocome(Long rantInocome) {
        this.rantInocome = rantInocome;
    }

    public void setReturnid(int returnid) {
        this.returnid = returnid;
    }

    public void setStdDeduction(Long stdDeduction) {
        this.stdDeduction = stdDeduction;
    }
}
