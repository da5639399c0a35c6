// Stand-in for MPAndroidChart's ValueFormatter (not served by any registry): only the members this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
