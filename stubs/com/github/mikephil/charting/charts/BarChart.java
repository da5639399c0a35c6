// Stand-in for MPAndroidChart's BarChart (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/** Draws each entry as a plain filled bar; no animation, labels, grid or legend drawing. */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean highlightFullBar;
    private boolean drawBorders;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * These flags are only stored and onDraw never reads them, unlike the library, which draws the
     * grid background, bar shadows and borders from them.
     */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /** No animation: the chart is simply redrawn. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (data == null || data.getDataSetCount() == 0 || width <= 0 || height <= 0) {
            return;
        }
        float barWidth = data.getBarWidth();
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMax = 0f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float x = data.getBarX(s, i);
                xMin = Math.min(xMin, x - barWidth / 2f);
                xMax = Math.max(xMax, x + barWidth / 2f);
                yMax = Math.max(yMax, set.getEntryForIndex(i).getY());
            }
        }
        if (xAxis.hasAxisMinimum()) {
            xMin = xAxis.getAxisMinimum();
        }
        if (xAxis.hasAxisMaximum()) {
            xMax = xAxis.getAxisMaximum();
        }
        // Only the left axis maximum is honoured, and the y range always starts at zero, whereas
        // the library also applies axis minimums and fits the range to the data.
        if (axisLeft.hasAxisMaximum()) {
            yMax = axisLeft.getAxisMaximum();
        }
        if (xMax <= xMin || yMax <= 0f) {
            return;
        }
        float xScale = width / (xMax - xMin);
        float yScale = height / yMax;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSets().get(s);
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float x = data.getBarX(s, i);
                float left = (x - barWidth / 2f - xMin) * xScale;
                float right = (x + barWidth / 2f - xMin) * xScale;
                // Negative values give zero-height bars here, not bars drawn downward as in the
                // library.
                float top = height - Math.max(0f, entry.getY()) * yScale;
                canvas.drawRect(left, top, right, height, paint);
            }
        }
    }
}
