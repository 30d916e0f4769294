// Stand-in for MPAndroidChart's BarEntry: only the ctor this app calls, plus getY for the stand-in BarChart.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float x;
    private final float y;

    public BarEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
