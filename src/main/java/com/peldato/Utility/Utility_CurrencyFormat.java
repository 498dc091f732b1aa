package com.peldato.Utility;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats amounts for display as whole numbers grouped by threes.
 */
public class Utility_CurrencyFormat {

    /**
     * Takes integer or decimal text, negative or not, and text that already holds grouping commas.
     * Returns a whole number grouped by threes with an optional leading minus and nothing else, so
     * callers can prepend "₹ " and parse it back with Long.parseLong(s.replace(",", "")). For
     * example "150000.0" becomes "150,000" and "-200000" becomes "-200,000". Fractions are rounded
     * half-even before formatting, so "-0.4" gives "0", not "-0". Empty or non-numeric text throws
     * NumberFormatException.
     */
    public static String currencyFormat(String amount) {
        // US symbols keep the separator a comma whatever the device locale.
        DecimalFormat formatter = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));
        return formatter.format(new BigDecimal(amount.replace(",", "").trim()).setScale(0, RoundingMode.HALF_EVEN));
    }
}
