/*
 * Holds one capital-gain setting for a year and asset class: a description, two text flags, the
 * ltcgholding value, and the long- and short-term rates. It is a bean with no logic.
 */
package com.peldato.Model;

public class Model_CapitalGain {
    private int capitalgainid;
    private int yearid;
    private String assetclass;
    private String description;
    /**
     * The flags isltcgwithcii and isstcgaspertaxrate are Strings, not booleans, so callers compare
     * text values and must allow for null.
     */
    private String isltcgwithcii;
    /**
     * ltcgholding is a primitive int, so it reads 0 when unset, unlike the nullable rates beside
     * it.
     */
    private int ltcgholding;
    /**
     * The rates are boxed Long, so they may be null; unboxing a null rate into long arithmetic
     * throws NullPointerException. Being whole numbers, they cannot hold a fractional rate.
     */
    private Long ltcgrate;
    private String isstcgaspertaxrate;
    private Long stcgrate;

    public String getAssetclass() {
        return assetclass;
    }

    public int getCapitalgainid() {
        return capitalgainid;
    }

    public String getDescription() {
        return description;
    }

    public String getIsltcgwithcii() {
        return isltcgwithcii;
    }

    public String getIsstcgaspertaxrate() {
        return isstcgaspertaxrate;
    }

    public int getLtcgholding() {
        return ltcgholding;
    }

    public Long getLtcgrate() {
        return ltcgrate;
    }

    public Long getStcgrate() {
        return stcgrate;
    }

    public int getYearid() {
        return yearid;
    }

    public void setAssetclass(String assetclass) {
        this.assetclass = assetclass;
    }

    public void setCapitalgainid(int capitalgainid) {
        this.capitalgainid = capitalgainid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsltcgwithcii(String isltcgwithcii) {
        this.isltcgwithcii = isltcgwithcii;
    }

    public void setIsstcgaspertaxrate(String isstcgaspertaxrate) {
        this.isstcgaspertaxrate = isstcgaspertaxrate;
    }

    public void setLtcgholding(int ltcgholding) {
        this.ltcgholding = ltcgholding;
    }

    public void setLtcgrate(Long ltcgrate) {
        this.ltcgrate = ltcgrate;
    }

    public void setStcgrate(Long stcgrate) {
        this.stcgrate = stcgrate;
    }

    public void setYearid(int yearid) {
        this.yearid = yearid;
    }
}
