/*
 * Holds one capital-gain income entry of a return: ids for the entry, the return and a capital
 * gain, an assessment-year label, a description, and long- and short-term amounts with their
 * taxes. It has no logic.
 */
package com.peldato.Model;

public class Model_IncomeCapitalGain {
    private int incomefromgainid;
    private int returnid;
    /**
     * capitalgainid has the same name and int type as the id field of Model_CapitalGain.
     */
    private int capitalgainid;
    /**
     * assyear is a String label rather than an int year id.
     */
    private String assyear;
    private String description;
    /**
     * Amounts and taxes are boxed Long and may be null. Setting an amount does not update its tax,
     * so whoever computes them must set both.
     */
    private Long ltcgamount;
    private Long ltcgtax;
    private Long stcgamount;
    private Long stcgtax;

    public String getAssyear() {
        return assyear;
    }

    public int getCapitalgainid() {
        return capitalgainid;
    }

    public String getDescription() {
        return description;
    }

    public int getIncomefromgainid() {
        return incomefromgainid;
    }

    public Long getLtcgamount() {
        return ltcgamount;
    }

    public Long getLtcgtax() {
        return ltcgtax;
    }

    public int getReturnid() {
        return returnid;
    }

    public Long getStcgamount() {
        return stcgamount;
    }

    public Long getStcgtax() {
        return stcgtax;
    }

    public void setAssyear(String assyear) {
        this.assyear = assyear;
    }

    public void setCapitalgainid(int capitalgainid) {
        this.capitalgainid = capitalgainid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIncomefromgainid(int incomefromgainid) {
        this.incomefromgainid = incomefromgainid;
    }

    public void setLtcgamount(Long ltcgamount) {
        this.ltcgamount = ltcgamount;
    }

    public void setLtcgtax(Long ltcgtax) {
        this.ltcgtax = ltcgtax;
    }

    public void setReturnid(int returnid) {
        this.returnid = returnid;
    }

    public void setStcgamount(Long stcgamount) {
        this.stcgamount = stcgamount;
    }

    public void setStcgtax(Long stcgtax) {
        this.stcgtax = stcgtax;
    }
}
