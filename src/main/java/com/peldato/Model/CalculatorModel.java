package com.peldato.Model;

/**
 * One dashboard tile. name and icon are resource ids (a string and a drawable), resolved by the
 * adapter; id is what the dashboard switches on.
 */
public class CalculatorModel {
    public int id;
    public int name;
    public int icon;

    public CalculatorModel(int id, int name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }
}
