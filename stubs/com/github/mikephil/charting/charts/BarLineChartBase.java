// Stand-in for the chart library (com.github.mikephil.charting, 3.0 API), which no registry here serves:
// only the members that the app calls.
// It draws the line of each data set through its entries, a dot on each, and the x axis labels
// that the axis's value formatter returns; it has no touch handling, zoom or animation.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public abstract class BarLineChartBase<T extends LineData> extends View {

    private static final float MARGIN = 40f;

    private T data;
    private boolean drawGridBackground;
    private XAxis xAxis = new XAxis();
    private YAxis axisRight = new YAxis();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10f * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * The description is ignored here, whereas the library's chart draws its text on the chart.
     */
    public void setDescription(Description description) {
    }

    /**
     * Both zoom setters ignore their argument, whereas the library's chart turns the matching
     * gestures on or off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** The x span of the data, all of which is shown. */
    public float getVisibleXRange() {
        return data == null ? 0f : data.getXMax() - data.getXMin();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = MARGIN, top = MARGIN, right = getWidth() - MARGIN, bottom = getHeight() - MARGIN;
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        if (data == null) {
            return;
        }
        float xScale = (right - left) / Math.max(getVisibleXRange(), 1f);
        // The y scale always runs from zero up to the largest y, unlike the library, which also
        // works out the axis minimum from the data.
        float yScale = (bottom - top) / Math.max(data.getYMax(), 1f);
        float labelY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? getHeight() - 12f : top - 24f;
        for (ILineDataSet set : data.getDataSets()) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), getWidth() / 2f, top - 8f, paint);
            float[] points = new float[set.getEntryCount() * 2];
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                points[2 * i] = left + (e.getX() - data.getXMin()) * xScale;
                points[2 * i + 1] = bottom - e.getY() * yScale;
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth());
                if (i > 0) {
                    canvas.drawLine(points[2 * i - 2], points[2 * i - 1], points[2 * i], points[2 * i + 1], paint);
                }
                if (xAxis.isEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    // One label is drawn under every entry, whereas the library spaces its own
                    // count of labels along the axis.
                    canvas.drawText(xAxis.getFormattedLabel(e.getX()), points[2 * i], labelY, paint);
                }
            }
            for (int i = 0; i < points.length; i += 2) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(points[i], points[i + 1], set.getCircleRadius(), paint);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(points[i], points[i + 1], set.getCircleHoleRadius(), paint);
            }
        }
    }
}
