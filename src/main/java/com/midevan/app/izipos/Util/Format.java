/*
 * Turns a double into text, dropping the trailing ".0" for whole values: 5.0 gives "5", while 5.25
 * gives "5.25".
 */
package com.midevan.app.izipos.Util;

public class Format {

    public static String formatDoubletoString(double numberDouble) {
        long wholePart = (long) numberDouble;
        String result;
        if ((numberDouble - wholePart) == 0) {
            result = String.valueOf(wholePart);
        } else {
            result = String.valueOf(numberDouble);
        }
        return result;
    }
}
