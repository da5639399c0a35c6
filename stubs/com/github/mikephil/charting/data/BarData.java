// Stand-in for MPAndroidChart's BarData (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f;
    private boolean grouped;
    private float groupSpace;
    private float barSpace;
    /** barX[set][entry] is the centre x of that bar once grouped. */
    private float[][] barX;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<IBarDataSet>() : dataSets;
    }

    public List<IBarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /**
     * Groups entry i of every set into group i, placed side by side: group g starts at
     * fromX + g * (groupSpace + n * (barWidth + barSpace)), and set s inside it at
     * groupSpace / 2 + s * (barWidth + barSpace) + barSpace / 2.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        grouped = true;
        int n = dataSets.size();
        float groupWidth = groupSpace + n * (barWidth + barSpace);
        barX = new float[n][];
        for (int s = 0; s < n; s++) {
            IBarDataSet set = dataSets.get(s);
            barX[s] = new float[set.getEntryCount()];
            for (int g = 0; g < set.getEntryCount(); g++) {
                float left = fromX + g * groupWidth + groupSpace / 2f + s * (barWidth + barSpace) + barSpace / 2f;
                barX[s][g] = left + barWidth / 2f;
            }
        }
    }

    public boolean isGrouped() {
        return grouped;
    }

    /** Centre x of a bar: the grouped position, or the entry's own x when not grouped. */
    public float getBarX(int setIndex, int entryIndex) {
        if (grouped && setIndex < barX.length && entryIndex < barX[setIndex].length) {
            return barX[setIndex][entryIndex];
        }
        return dataSets.get(setIndex).getEntryForIndex(entryIndex).getX();
    }
}
