// Stand-in for MPAndroidChart's Description: only the member this app calls; the flag is stored, never drawn.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
