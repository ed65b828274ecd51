// Stand-in for the chart library (com.github.mikephil.charting, 3.0 API), which no registry here serves:
// only the members that the app calls.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuart
    }
}
