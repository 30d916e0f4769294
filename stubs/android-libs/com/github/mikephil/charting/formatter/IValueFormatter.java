// Stand-in for MPAndroidChart's IValueFormatter: only a parameter type here (no member is called).
package com.github.mikephil.charting.formatter;

public interface IValueFormatter {
}
