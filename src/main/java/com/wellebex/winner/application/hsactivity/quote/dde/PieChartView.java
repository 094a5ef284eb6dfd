/*
 * View that draws a pie chart from a list of PieEntry slices. setSlices keeps the list, writes
 * each entry's ratio as its share of the sum of values and requests a redraw. onDraw then draws
 * the slices one after another, starting at the top and going clockwise, and labels each slice of
 * at least five percent with its whole percentage in white.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

import java.util.List;

public class PieChartView extends View {
    private Paint paint;
    private List<PieEntry> slices;

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public PieChartView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
    }

    /**
     * The list is kept by reference and its entries' ratio fields are overwritten; an empty list
     * is stored but no ratios are computed and no redraw is requested.
     */
    public final void setSlices(List<PieEntry> slices) {
        this.slices = slices;
        if (slices.size() > 0) {
            double sum = 0.0d;
            for (int i = 0; i < slices.size(); i++) {
                sum += (double) slices.get(i).getValue();
            }
            for (int i2 = 0; i2 < slices.size(); i2++) {
                // Example: values 30, 50 and 20 sum to 100 and give ratios 0.3, 0.5 and 0.2.
                slices.get(i2).ratio = (float) (((double) slices.get(i2).getValue()) / sum);
            }
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.slices != null && this.slices.size() > 0) {
            // The side is the smaller view dimension minus 10, never below 100; the oval runs from
            // 5 to that side on both axes.
            int size = Math.min(getWidth(), getHeight()) - 10;
            if (size < 100) {
                size = 100;
            }
            RectF rectF = new RectF(5.0f, 5.0f, (float) size, (float) size);
            this.paint.setAntiAlias(true);
            this.paint.setStrokeWidth(1.0f);
            // Integer division happens before widening, e.g. size 155 gives radius 77.
            double radius = size / 2;
            this.paint.setTextSize(16.0f);
            this.paint.setTextAlign(Paint.Align.CENTER);
            // Labels sit two thirds of the radius out from the point (radius, radius).
            double offset = (radius * 2.0d) / 3.0d;
            // In canvas angles, measured clockwise from the positive x axis, 270 is the top.
            int startAngle = 270;

            for (int i = 0; i < this.slices.size(); i++) {
                this.paint.setColor(this.slices.get(i).getColor());
                // Each sweep is rounded to whole degrees, e.g. ratio 0.3 gives 108.5 and then 108,
                // so the slices can total slightly more or less than 360.
                int sweepAngle = (int) (360.0f * this.slices.get(i).ratio + 0.5d);
                canvas.drawArc(rectF, (float) startAngle, (float) sweepAngle, true, this.paint);
                // -1 is opaque white, with every ARGB bit set.
                this.paint.setColor(-1);
                this.paint.setTextSize(StringUtils.scaleSize(12.0f));
                // The constant is pi/180, turning the slice's middle angle into radians, e.g.
                // start 270 and sweep 108 give 324 degrees.
                double degreeToRatio = 0.017453292519943295 * ((double) (startAngle + (sweepAngle / 2)));
                double x = (Math.cos(degreeToRatio) * offset) + radius;
                double y = (Math.sin(degreeToRatio) * offset) + radius;
                // Percentages are truncated, so a ratio of 0.049 gives 4 and no label is drawn.
                if (5 <= ((int) (this.slices.get(i).ratio * 100.0f))) {
                    canvas.drawText(String.valueOf((int) (this.slices.get(i).ratio * 100.0f)) + "%", (float) x, (float) y, this.paint);
                }
                // The start wraps into 0..359 so the next slice begins where this one ended.
                startAngle = (startAngle + sweepAngle) % 360;
            }
        }
    }
}
