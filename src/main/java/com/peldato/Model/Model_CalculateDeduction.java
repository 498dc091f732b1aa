/*
 * Holds one deduction entry of a return: its own id, the return id, the deduction type id and two
 * amounts. It is a bean with no logic.
 */
package com.peldato.Model;

public class Model_CalculateDeduction {
    private int ReturnDeductionID;
    private int ReturnID;
    private int DeductionTypeID;
    /**
     * The amounts are primitive long, so they are never null and read 0 until set.
     */
    private long DeductionAmount;
    /**
     * SystemCalculated is a long here, while Model_Deduction stores it as a double. Copying a
     * value from that class needs an explicit cast, which drops any fraction.
     */
    private long SystemCalculated;

    public long getDeductionAmount() {
        return DeductionAmount;
    }

    public int getDeductionTypeID() {
        return DeductionTypeID;
    }

    public int getReturnDeductionID() {
        return ReturnDeductionID;
    }

    public int getReturnID() {
        return ReturnID;
    }

    public long getSystemCalculated() {
        return SystemCalculated;
    }

    public void setDeductionAmount(long deductionAmount) {
        DeductionAmount = deductionAmount;
    }

    public void setDeductionTypeID(int deductionTypeID) {
        DeductionTypeID = deductionTypeID;
    }

    public void setReturnDeductionID(int returnDeductionID) {
        ReturnDeductionID = returnDeductionID;
    }

    public void setReturnID(int returnID) {
        ReturnID = returnID;
    }

    public void setSystemCalculated(long systemCalculated) {
        SystemCalculated = systemCalculated;
    }
}
