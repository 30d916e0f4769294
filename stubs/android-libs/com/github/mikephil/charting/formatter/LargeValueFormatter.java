// Stand-in for MPAndroidChart's LargeValueFormatter: shortens numbers with k/m/b/t suffixes,
// e.g. 1500000 -> "1.5m", 2000 -> "2k", 999 -> "999" (one decimal at most, '.' as separator).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LargeValueFormatter implements IAxisValueFormatter, IValueFormatter {
    private static final String[] SUFFIX = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));

    public LargeValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        double v = value;
        int i = 0;
        while (Math.abs(v) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        // 999950 gives 999.95k, which rounds to 1000k; show it as 1m instead.
        if (Math.abs(Math.round(v * 10) / 10.0) >= 1000 && i < SUFFIX.length - 1) {
            v /= 1000;
            i++;
        }
        return format.format(v) + SUFFIX[i];
    }
}
