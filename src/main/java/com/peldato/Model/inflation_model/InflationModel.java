package com.peldato.Model.inflation_model;

/**
 * One cost inflation index entry: an id shared across the index tables, the year label and the
 * index for that year.
 */
public class InflationModel {
    public int id;
    public String year;
    public int inflationIndex;

    public InflationModel(int id, String year, int inflationIndex) {
        this.id = id;
        this.year = year;
        this.inflationIndex = inflationIndex;
    }
}
