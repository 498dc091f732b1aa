package com.peldato.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldato.AppController;

/**
 * Stored user choices, kept in SharedPreferences so they survive app restarts. Every call reads
 * or writes the preferences directly, so nothing is cached here.
 */
public class PreferenceMan {
    private static final String PREF_NAME = "incometax_preferences";
    private static final String KEY_ASSESMENT_YEAR_ID = "selected_assesment_year_id";
    private static final PreferenceMan instance = new PreferenceMan();

    private PreferenceMan() {
    }

    public static PreferenceMan getInstance() {
        return instance;
    }

    /**
     * Uses AppController's static context, so it fails until AppController.onCreate has run.
     */
    private SharedPreferences getPreferences() {
        return AppController.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 while no year has been chosen.
     */
    public int getSelectedAssesmentYearID() {
        return getPreferences().getInt(KEY_ASSESMENT_YEAR_ID, 0);
    }

    public void setAssesmentYearID(int assesmentYearID) {
        getPreferences().edit().putInt(KEY_ASSESMENT_YEAR_ID, assesmentYearID).apply();
    }
}
