// Stand-in for the chart library (com.github.mikephil.charting, 3.0 API), which no registry here serves:
// only the members that the app calls.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class AxisBase {

    private boolean enabled = true;
    private IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValueFormatter(IAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /** The label of an axis value: the formatter's, or the number itself without one. */
    public String getFormattedLabel(float value) {
        // Without a formatter this gives plain float text like 3.0, not the library's default.
        return valueFormatter == null ? String.valueOf(value) : valueFormatter.getFormattedValue(value, this);
    }
}
