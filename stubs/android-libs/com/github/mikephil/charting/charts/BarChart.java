// Stand-in for MPAndroidChart's BarChart: only the members this app calls. A plain View that keeps
// the BarData it is given and draws simple grouped bars (one colour per data set, heights scaled to
// the largest value, y axis from 0) with the x and left-axis labels; other setters just store their value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean pinchZoom, drawBarShadow, drawGridBackground, fitBars, drawValueAboveBar;
    private int animateYDuration;
    private float groupSpace, barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Description getDescription() {
        return description;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public void setDrawBarShadow(boolean drawBarShadow) {
        this.drawBarShadow = drawBarShadow;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * MPAndroidChart animates the bars rising over this duration; this stub only stores it and
     * draws the bars at full height straight away.
     */
    public void animateY(int durationMillis) {
        this.animateYDuration = durationMillis;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Groups bar i of every data set together; the stand-in places group i in slot i from the left. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // MPAndroidChart throws when no data is set, and it moves each entry's x so the groups
        // start at fromX; this stub ignores fromX, leaves the entries as they are and only keeps
        // the two spaces for onDraw.
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) return;
        int sets = data.getDataSetCount();
        int count = 0;
        float max = 0;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            count = Math.max(count, set.getValues().size());
            for (BarEntry e : set.getValues()) max = Math.max(max, e.getY());
        }
        if (count == 0) return;
        if (max <= 0) max = 1;

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        IAxisValueFormatter yFormatter = axisLeft.getValueFormatter();
        String maxLabel = yFormatter != null ? yFormatter.getFormattedValue(max, axisLeft) : String.valueOf(max);
        float left = getPaddingLeft() + paint.measureText(maxLabel) + textSize / 2;
        float top = getPaddingTop() + textSize;
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom() - textSize * 1.5f;
        if (right <= left || bottom <= top) return;

        // Left axis: a line from 0 up to the largest value, labelled at both ends.
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(maxLabel, left - textSize / 4, top + textSize / 3, paint);
        canvas.drawText(yFormatter != null ? yFormatter.getFormattedValue(0, axisLeft) : "0",
                left - textSize / 4, bottom, paint);

        // One slot per group; inside it the bars follow the group layout in x units
        // (groupSpace / 2, then barSpace / 2 + bar + barSpace / 2 per data set).
        float barWidth = data.getBarWidth();
        float groupUnits = data.getGroupWidth(groupSpace, barSpace);
        float slot = (right - left) / count;
        float unit = slot / groupUnits;
        IAxisValueFormatter xFormatter = xAxis.getValueFormatter();
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            float x0 = left + i * slot + groupSpace / 2 * unit;
            for (int s = 0; s < sets; s++) {
                BarDataSet set = data.getDataSetByIndex(s);
                if (i >= set.getValues().size()) continue;
                // Negative values are drawn as zero-height bars here, whereas MPAndroidChart draws
                // them below the zero line.
                float y = Math.max(0, set.getValues().get(i).getY());
                float bl = x0 + (s * (barWidth + barSpace) + barSpace / 2) * unit;
                paint.setColor(set.getColor());
                canvas.drawRect(bl, bottom - (bottom - top) * y / max, bl + barWidth * unit, bottom, paint);
            }
            if (xFormatter != null) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(xFormatter.getFormattedValue(i + 0.5f, xAxis), left + (i + 0.5f) * slot,
                        bottom + textSize * 1.2f, paint);
            }
        }
    }
}
