/*
 * Inserts comma thousands separators into a numeric string by scanning from the right. formatMoney
 * treats the whole string as the integer part, while formatMoney2 first finds the last '.' and
 * groups only the digits before it, leaving the decimals untouched. Input must be non-null.
 */
package com.midevan.app.izipos.Util;

public class FormatMoney {
    public static String formatMoney(String strMoneyOld) {
        String strMoneyNew = strMoneyOld;
        int count = 0;
        // Existing commas are skipped and not counted. After every third counted char, a comma
        // goes before it unless it is the first char or follows a comma or '-'. So "1234567"
        // becomes "1234,567" and then "1,234,567", and "-123" stays "-123".
        for (int i = strMoneyOld.length() - 1; i >= 0; i--) {
            if (strMoneyOld.charAt(i) == ',')
                continue;
            count++;
            if (count % 3 == 0) {
                if ((i - 1 >= 0) && (strMoneyOld.charAt(i - 1) != ',') && (strMoneyOld.charAt(i - 1) != '-')) {
                    strMoneyNew = strMoneyOld.substring(0, i) + "," + strMoneyOld.substring(i, strMoneyOld.length());
                    strMoneyOld = strMoneyNew;
                    // Moves i onto the inserted comma so the next pass skips it and the count
                    // restarts at the next digit to its left.
                    i++;
                    count = 0;
                }
            }
        }
        return strMoneyNew;
    }

    public static String formatMoney2(String strMoneyOld) {
        String strMoneyNew = strMoneyOld;
        int count = 0;
        int countEnd = strMoneyOld.length();
        for (int i = strMoneyOld.length() - 1; i >= 0; i--) {
            // Finds the last '.'; without one, countEnd stays at the length and the whole string
            // is grouped. For example, "1234.567" gives "1,234.567".
            if (strMoneyOld.charAt(i) == '.') {
                countEnd = i;
                break;
            }
        }
        for (int i = countEnd - 1; i >= 0; i--) {
            if (strMoneyOld.charAt(i) == ',')
                continue;
            count++;
            if (count % 3 == 0) {
                if ((i - 1 >= 0) && (strMoneyOld.charAt(i - 1) != ',') && (strMoneyOld.charAt(i - 1) != '-')) {
                    strMoneyNew = strMoneyOld.substring(0, i) + "," + strMoneyOld.substring(i, strMoneyOld.length());
                    strMoneyOld = strMoneyNew;
                    i++;
                    count = 0;
                }
            }
        }
        return strMoneyNew;
    }


}
