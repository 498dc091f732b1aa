package com.peldato.Utility;

/**
 * Writes an amount in words with the Indian units: thousand, lakh and crore. For example 150000
 * gives "One Lakh Fifty Thousand" and 12345678 gives "One Crore Twenty Three Lakh Forty Five
 * Thousand Six Hundred Seventy Eight".
 */
public class NumberToWordsConverter {
    private static final String[] UNITS = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
            "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
            "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
            "Seventy", "Eighty", "Ninety"};

    /**
     * The amount is rounded to a whole number first, so 1234.5 reads as 1235. 0 gives "Zero", and
     * a negative amount is prefixed with "Minus".
     */
    public static String convert(double amount) {
        long number = Math.round(amount);
        if (number == 0) {
            return "Zero";
        }
        if (number < 0) {
            return "Minus " + words(-number);
        }
        return words(number);
    }

    /**
     * Words for a positive number. Above 99 crore the crore count is itself written in these
     * units, so 1000000000 gives "One Hundred Crore".
     */
    private static String words(long number) {
        StringBuilder result = new StringBuilder();
        if (number >= 10000000) {
            result.append(words(number / 10000000)).append(" Crore ");
            number %= 10000000;
        }
        if (number >= 100000) {
            result.append(belowHundred((int) (number / 100000))).append(" Lakh ");
            number %= 100000;
        }
        if (number >= 1000) {
            result.append(belowHundred((int) (number / 1000))).append(" Thousand ");
            number %= 1000;
        }
        if (number >= 100) {
            result.append(UNITS[(int) (number / 100)]).append(" Hundred ");
            number %= 100;
        }
        if (number > 0) {
            result.append(belowHundred((int) number));
        }
        return result.toString().trim();
    }

    private static String belowHundred(int number) {
        if (number < 20) {
            return UNITS[number];
        }
        return (TENS[number / 10] + " " + UNITS[number % 10]).trim();
    }
}
