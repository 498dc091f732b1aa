/*
 * Holds one deduction line of a return together with its type details: description, percentage,
 * editability flag, maximum, entered value, deduction amount and a system-calculated figure. It
 * has no logic, so no limit such as maxValue is enforced when setValue or setDeductionAmount
 * stores a number.
 */
package com.peldato.Model;

public class Model_Deduction {
    private int ReturnDeductionID;
    private int ReturnID;
    /**
     * yearID is a String here, unlike the int year ids in the other models, so matching it against
     * them needs a conversion.
     */
    private String yearID;
    private int deductionTypeID;
    private String deductionType;
    private String deductionDescription;
    private int percentage;
    /**
     * IsEditable is an int flag, not a boolean. Its setter assigns it without this. because the
     * parameter isEditable differs in case.
     */
    private int IsEditable;
    /**
     * maxValue is stored as a long, but getMaxValue returns a double through widening. Values
     * above 2^53 would lose precision on the way out.
     */
    private long maxValue;
    private long value;
    private long DeductionAmount;
    /**
     * SystemCalculated is a double while DeductionAmount is a long, so comparing or copying one
     * into the other mixes whole and fractional amounts.
     */
    private double SystemCalculated;

    public long getDeductionAmount() {
        return DeductionAmount;
    }

    public String getDeductionDescription() {
        return deductionDescription;
    }

    public String getDeductionType() {
        return deductionType;
    }

    public int getDeductionTypeID() {
        return deductionTypeID;
    }

    public int getIsEditable() {
        return IsEditable;
    }

    /**
     * Returns the long field widened to double; for example, a stored 150000 comes back as
     * 150000.0.
     */
    public double getMaxValue() {
        return maxValue;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getReturnDeductionID() {
        return ReturnDeductionID;
    }

    public int getReturnID() {
        return ReturnID;
    }

    public double getSystemCalculated() {
        return SystemCalculated;
    }

    public long getValue() {
        return value;
    }

    public String getYearID() {
        return yearID;
    }

    public void setDeductionAmount(long deductionAmount) {
        DeductionAmount = deductionAmount;
    }

    public void setDeductionDescription(String deductionDescription) {
        this.deductionDescription = deductionDescription;
    }

    public void setDeductionType(String deductionType) {
        this.deductionType = deductionType;
    }

    public void setDeductionTypeID(int deductionTypeID) {
        this.deductionTypeID = deductionTypeID;
    }

    public void setIsEditable(int isEditable) {
        IsEditable = isEditable;
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public void setReturnDeductionID(int returnDeductionID) {
        ReturnDeductionID = returnDeductionID;
    }

    public void setReturnID(int returnID) {
        ReturnID = returnID;
    }

    public void setSystemCalculated(double systemCalculated) {
        SystemCalculated = systemCalculated;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setYearID(String yearID) {
        this.yearID = yearID;
    }
}
