// Stand-in for MPAndroidChart's BarDataSet (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the entries, label and colour. The icon, value and legend-form settings are stored but
 * read by nothing, whereas MPAndroidChart draws values, icons and legend forms according to them.
 */
public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    private boolean drawIcons = true;
    private boolean drawValues = true;
    private float formLineWidth = Float.NaN;
    private float formSize = Float.NaN;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<BarEntry>() : entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawIcons(boolean enabled) {
        drawIcons = enabled;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}
