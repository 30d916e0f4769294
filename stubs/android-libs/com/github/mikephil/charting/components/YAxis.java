// Stand-in for MPAndroidChart's YAxis: only the member this app calls; the value is stored.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float spaceTop;

    public void setSpaceTop(float spaceTop) {
        this.spaceTop = spaceTop;
    }
}
