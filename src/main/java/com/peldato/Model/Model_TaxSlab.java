/*
 * Plain bean for one slab row: each field has one getter and one setter, and no checks run.
 * Bounds, rates and the -1 marker are kept exactly as set, and any ordering of slabs is left to
 * callers.
 */
package com.peldato.Model;

/**
 * One tax slab of a year and person type. A ToAmount of -1 marks the open-ended top slab.
 */
public class Model_TaxSlab {
    private int YearID;
    private int PersonTypeID;
    /**
     * The bounds are longs, so amounts above the int range fit without overflow.
     */
    private long FromAmount;
    /**
     * Comparing an income against this without first testing for -1 would treat the top slab as
     * ending below zero.
     */
    private long ToAmount;
    /**
     * The rate, surcharge and cess are ints, so they hold whole percentages only.
     */
    private int TaxPercentage;
    private int Surcharge;
    private int Cess;

    public int getCess() {
        return Cess;
    }

    public long getFromAmount() {
        return FromAmount;
    }

    public int getPersonTypeID() {
        return PersonTypeID;
    }

    public int getSurcharge() {
        return Surcharge;
    }

    public int getTaxPercentage() {
        return TaxPercentage;
    }

    public long getToAmount() {
        return ToAmount;
    }

    public int getYearID() {
        return YearID;
    }

    public void setCess(int cess) {
        Cess = cess;
    }

    public void setFromAmount(long fromAmount) {
        FromAmount = fromAmount;
    }

    public void setPersonTypeID(int personTypeID) {
        PersonTypeID = personTypeID;
    }

    public void setSurcharge(int surcharge) {
        Surcharge = surcharge;
    }

    public void setTaxPercentage(int taxPercentage) {
        TaxPercentage = taxPercentage;
    }

    public void setToAmount(long toAmount) {
        ToAmount = toAmount;
    }

    public void setYearID(int yearID) {
        YearID = yearID;
    }
}
