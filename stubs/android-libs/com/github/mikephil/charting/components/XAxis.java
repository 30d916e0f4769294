// Stand-in for MPAndroidChart's XAxis: only the members this app calls; the position is stored
// (the stand-in BarChart always draws x labels at the bottom).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
