package com.peldato;

import com.peldato.Utility.NumberToWordsConverter;
import com.peldato.Utility.PreferenceMan;
import com.peldato.Utility.Utility_CurrencyFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The rules the amount fields and the year choice rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    @Test
    public void currencyFormatGivesAWholeGroupedNumberThatParsesBack() {
        String[][] cases = {
                {"150000", "150,000"},      // integer text
                {"150000.0", "150,000"},    // ""+double
                {"2.5", "2"},               // fractions rounded half-even
                {"-1", "-1"},               // open top band
                {"-200000", "-200,000"},    // house-property loss floor
                {"-0.4", "0"},              // rounds to zero: no "-0"
                {"150,0005", "1,500,005"},  // a digit typed after grouped text
        };
        for (String[] c : cases) {
            String shown = Utility_CurrencyFormat.currencyFormat(c[0]);
            assertEquals(c[0], c[1], shown);
            assertEquals(c[0], Long.parseLong(c[1].replace(",", "")), Long.parseLong(shown.replace(",", "")));
        }
    }

    @Test
    public void amountInWordsUsesLakhAndCrore() {
        assertEquals("One Lakh Fifty Thousand", NumberToWordsConverter.convert(150000));
        assertEquals("One Crore Twenty Three Lakh Forty Five Thousand Six Hundred Seventy Eight",
                NumberToWordsConverter.convert(12345678));
        assertEquals("One Hundred Crore", NumberToWordsConverter.convert(1000000000L));
        assertEquals("Minus Two Thousand Five Hundred One", NumberToWordsConverter.convert(-2500.6));
        assertEquals("Zero", NumberToWordsConverter.convert(0.4));
    }

    @Test
    public void chosenYearIsReadBackAndNoneIsZero() {
        assertEquals(0, PreferenceMan.getInstance().getSelectedAssesmentYearID());
        PreferenceMan.getInstance().setAssesmentYearID(42);
        assertEquals(42, PreferenceMan.getInstance().getSelectedAssesmentYearID());
    }
}
