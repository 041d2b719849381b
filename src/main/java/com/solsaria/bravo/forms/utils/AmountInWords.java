package com.solsaria.bravo.forms.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Writes a whole number in English words, e.g. 1250 gives "One Thousand Two Hundred Fifty", and an
 * amount in rials and baisas.
 */
public class AmountInWords {

    private static final String[] UNITS = { "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight",
            "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen",
            "Nineteen" };

    private static final String[] TENS = { "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty",
            "Ninety" };

    /**
     * The index is the number of three-digit groups. Seven entries cover every long, whose largest
     * value is about 9.2 quintillion.
     */
    private static final String[] SCALES = { "", " Thousand", " Million", " Billion", " Trillion", " Quadrillion",
            " Quintillion" };

    /**
     * An amount in rials and baisas, e.g. 12.5 gives "Twelve OMR and Five Hundred Baisas.": it is
     * written with three decimals, so the part after the point is the baisas.
     */
    public static String convertAmount(BigDecimal amount) {
        // Rounding is HALF_UP at three places, so 12.3456 becomes 12.346 and reads as 346 baisas.
        // A negative amount reads as "Minus" rials.
        String[] amountArray = amount.setScale(3, RoundingMode.HALF_UP).toPlainString().split("\\.");
        return convert(Long.parseLong(amountArray[0])) + " OMR and " + convert(Long.parseLong(amountArray[1])) + " Baisas.";
    }

    public static String convert(long number) {
        if (number == 0)
            return "Zero";
        if (number < 0)
            return "Minus " + convert(-number);
        String words = "";
        // Groups of three digits, lowest first, each followed by its scale word.
        for (int scale = 0; number > 0; scale++, number /= 1000) {
            int group = (int) (number % 1000);
            // Zero groups are skipped, so 1000005 gives "One Million Five" with no empty Thousand.
            if (group != 0)
                words = convertGroup(group) + SCALES[scale] + (words.isEmpty() ? "" : " " + words);
        }
        return words;
    }

    private static String convertGroup(int number) {
        int belowHundred = number % 100;
        // Values below 20 come straight from UNITS; above that, tens plus an optional unit, e.g.
        // 45 gives "Forty Five".
        String words = belowHundred < 20 ? UNITS[belowHundred]
                : TENS[belowHundred / 10] + (belowHundred % 10 == 0 ? "" : " " + UNITS[belowHundred % 10]);
        if (number >= 100)
            words = UNITS[number / 100] + " Hundred" + (words.isEmpty() ? "" : " " + words);
        return words;
    }
}
