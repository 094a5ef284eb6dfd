/*
 * Draws a ring chart from the values given to setValues, with colors and labels taken from the
 * arrays given to setColors and setLabels at the same input positions. setValues sorts the slices,
 * rotates the order by one and turns each slice into a whole percentage so that the percentages
 * add up to 100. onDraw sweeps the slices clockwise from the top, leaving a one-degree gap after
 * each non-empty slice. drawLabel then gives each slice a leader line and a two-line label,
 * pushing labels down so they don't overlap. The view's tag, a FlowStatus, switches the view
 * between this chart and an empty ring with a fixed caption.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CircularView extends View {
    /**
     * Shared by all instances; the static block makes it round to whole percents, half up, so
     * 0.125 formats as "13%".
     */
    private static NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.US);
    private float innerDiameter;
    private float outerDiameter;
    private float maxDiameter;
    /**
     * colors and labels are indexed by input position and must be at least as long as the array
     * given to setValues. ratios and percentTexts are indexed by slice order after sorting.
     */
    private int[] colors;
    private String[] percentTexts;
    private double[] ratios;
    private String[] labels;
    /**
     * RankItem entries in drawing order; each carries the amount, color and name of one slice.
     */
    private ArrayList<RankItem> items;
    private int circleColor;
    private int labelTextColor;
    private int labelTextSize;
    /**
     * The fields ending in Dp hold sizes in dp; init converts them into the matching pixel fields.
     */
    private int labelTextSizeDp;
    private int centerTextSize;
    private int centerTextSizeDp;
    private int percentTextSize;
    private int percentTextSizeDp;
    private int viewWidth;
    private int viewHeight;

    /**
     * Degrees shared out among the slices once the gaps are taken away: 360 minus one for each
     * non-zero value, so three non-zero values out of four leave 357.
     */
    private float finalDegree;

    static {
        // No decimal places and half-up rounding.
        percentFormat.setMaximumFractionDigits(0);
        percentFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    public CircularView(Context context) {
        super(context);
        this.finalDegree = 360.0f;
        this.items = new ArrayList<>();
        this.circleColor = -2697511;
        this.labelTextColor = -10000535;
        this.labelTextSizeDp = 13;
        this.centerTextSizeDp = 15;
        this.percentTextSizeDp = 26;
        // init has to run after the dp defaults above, because it may lower them and then converts
        // them to pixels.
        init();
    }

    public CircularView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.finalDegree = 360.0f;
        this.items = new ArrayList<>();
        this.circleColor = -2697511;
        this.labelTextColor = -10000535;
        this.labelTextSizeDp = 13;
        this.centerTextSizeDp = 15;
        this.percentTextSizeDp = 26;
        init();
    }

    public CircularView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.finalDegree = 360.0f;
        this.items = new ArrayList<>();
        this.circleColor = -2697511;
        this.labelTextColor = -10000535;
        this.labelTextSizeDp = 13;
        this.centerTextSizeDp = 15;
        this.percentTextSizeDp = 26;
        init();
    }

    private void init() {
        this.innerDiameter = StringUtils.dpToPx(75.0f);
        this.outerDiameter = StringUtils.dpToPx(131.0f);
        this.maxDiameter = StringUtils.dpToPx(150.0f);
        // Screens with a density of at most 1.5 get smaller label and percent text before the
        // conversion.
        if (getResources().getDisplayMetrics().density <= 1.5d) {
            this.labelTextSizeDp = 12;
            this.percentTextSizeDp = 15;
        }
        this.labelTextSize = StringUtils.dpToPx((float) this.labelTextSizeDp);
        this.centerTextSize = StringUtils.dpToPx((float) this.centerTextSizeDp);
        this.percentTextSize = StringUtils.dpToPx((float) this.percentTextSizeDp);
    }

    /**
     * Null or empty input returns at once and keeps the previous slices. Otherwise every slice is
     * rebuilt: sorted with ItemValueComparator, then the first sorted item is moved to the end.
     * Each ratio is rounded to a whole percent, and the last slice takes 100 minus the sum of the
     * earlier rounded values. For values 1, 1, 1 each ratio formats as 33%; after two slices the
     * sum is 66, so the last becomes 34.
     */
    public final void setValues(double[] values) {
        if (values != null && values.length != 0) {
            int length = values.length;
            this.items.clear();
            this.ratios = null;
            this.percentTexts = null;
            this.finalDegree = 360.0f;
            double total = 0.0d;
            for (int i = 0; i < length; i++) {
                RankItem rankItem = new RankItem(values[i], this.colors[i], this.labels[i]);
                total += values[i];
                this.items.add(rankItem);
            }
            Collections.sort(this.items, new ItemValueComparator(this));
            this.items.add(this.items.remove(0));
            this.ratios = new double[length];
            this.percentTexts = new String[length];
            double percentSum = 0.0d;
            for (int i = 0; i < length; i++) {
                double value = this.items.get(i).amount;
                // total is the sum of all input values, so each ratio is a share of the whole
                // input.
                double ratio = value / total;
                // every non-empty slice leaves a one degree gap
                if (value != 0.0d) {
                    this.finalDegree -= 1.0f;
                }
                String format = percentFormat.format(ratio);
                // Only the number in front of the percent sign is parsed. If there is no sign, the
                // slice's ratio stays 0 and its text stays null.
                int lastIndexOf = format.lastIndexOf("%");
                if (lastIndexOf >= 0) {
                    double percent = Double.parseDouble(format.substring(0, lastIndexOf));
                    double newSum = percentSum + percent;
                    // the last slice takes the rest so that the percentages add up to 100
                    if (i == length - 1 && newSum != 100.0d) {
                        percent = 100.0d - percentSum;
                    }
                    this.ratios[i] = percent / 100.0d;
                    // Formatting the adjusted ratio again gives the shown number, for example 0.34
                    // becomes "34".
                    format = percentFormat.format(this.ratios[i]);
                    int lastIndexOf2 = format.lastIndexOf("%");
                    if (lastIndexOf2 >= 0) {
                        this.percentTexts[i] = format.substring(0, lastIndexOf2);
                    }
                    percentSum = newSum;
                }
            }
        }
    }

    public final void setLabels(String[] labels) {
        this.labels = labels;
    }

    public final void setColors(int[] colors) {
        this.colors = colors;
    }

    public final void resetColor() {
        this.circleColor = -2697511;
    }

    /**
     * The width is whatever the parent offers. The height is twice the reach below the center:
     * outer radius, percent text size, a third and a half of the ring width, plus 20 px of margin.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        float outerRadius = this.outerDiameter / 2.0f;
        float ringWidth = (this.outerDiameter - this.innerDiameter) / 2.0f;
        setMeasuredDimension(size, (int) ((outerRadius + this.percentTextSize + ringWidth / 3.0f + ringWidth / 2.0f + 20.0f) * 2.0f));
    }

    @Override
    public void onDraw(Canvas canvas) {
        float ringWidth = (this.outerDiameter - this.innerDiameter) / 2.0f;
        float halfRingWidth = ringWidth / 2.0f;
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        float centerX = this.viewWidth >> 1;
        float centerY = this.viewHeight >> 1;
        float innerRadius = this.innerDiameter / 2.0f;
        float outerRadius = this.outerDiameter / 2.0f;
        // The arc runs on a circle halfway between the inner and outer radii, so a stroke one ring
        // width wide exactly fills the band from the inner to the outer edge.
        RectF rectF = new RectF(centerX - innerRadius - halfRingWidth, centerY - innerRadius - halfRingWidth, centerX + innerRadius + halfRingWidth, centerY + innerRadius + halfRingWidth);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        Paint textPaint = new Paint(1);
        textPaint.setARGB(255, 51, 51, 51);
        textPaint.setTextSize(this.centerTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Moves the baseline so the caption's glyph box is centered vertically on centerY.
        float textBaseline = centerY + ((fontMetrics.bottom - fontMetrics.top) / 2.0f - fontMetrics.bottom);
        // A null tag is treated as NORMAL.
        FlowStatus flowStatus = getTag() != null ? (FlowStatus) getTag() : FlowStatus.NORMAL;
        if (FlowStatus.ABNORMAL == flowStatus) {
            canvas.drawText("\u6682\u65e0\u8d44\u91d1", centerX, textBaseline, textPaint);
            Paint innerPaint = new Paint();
            innerPaint.setAntiAlias(true);
            innerPaint.setColor(-2697511);
            innerPaint.setStrokeWidth(1.0f);
            innerPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, innerRadius, innerPaint);
            paint.setColor(-592136);
            // The band is 2 px narrower than the ring, so the 1 px inner and outer outlines stay
            // visible.
            paint.setStrokeWidth(ringWidth - 2.0f);
            canvas.drawArc(rectF, 0.0f, 360.0f, false, paint);
            Paint outerPaint = new Paint();
            outerPaint.setAntiAlias(true);
            outerPaint.setColor(-2697511);
            outerPaint.setStrokeWidth(1.0f);
            outerPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX, centerY, outerRadius, outerPaint);
        } else if (this.ratios != null && this.colors != null && this.percentTexts != null && this.labels != null && this.items != null && this.ratios.length == this.colors.length && this.percentTexts.length == this.colors.length && this.labels.length == this.colors.length && this.items.size() == this.colors.length) {
            canvas.drawText("\u4eca\u65e5\u8d44\u91d1", centerX, textBaseline, textPaint);
            paint.setStrokeWidth(ringWidth);
            // On an Android canvas 0 degrees points to three o'clock and angles grow clockwise, so
            // -90 starts the first slice at twelve o'clock.
            double startAngle = -90.0d;
            double drawnDegree = 0.0d;
            List<RectF> occupied = new ArrayList<>();
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                // Each sweep is a share of finalDegree. The last slice takes whatever remains, so
                // the slices fill finalDegree exactly: with 356 degrees and four quarter shares,
                // each slice gets 89.
                double sweepAngle = this.finalDegree * this.ratios[i];
                double newDrawnDegree = drawnDegree + sweepAngle;
                if (i == this.ratios.length - 1 && newDrawnDegree != this.finalDegree) {
                    sweepAngle = this.finalDegree - drawnDegree;
                }
                double endAngle = startAngle + sweepAngle;
                RankItem rankItem = this.items.get(i);
                paint.setColor(rankItem.index);
                canvas.drawArc(rectF, (float) startAngle, (float) sweepAngle, false, paint);
                // A zero-ratio slice draws an empty arc and gets no label. startAngle does not
                // move, so no gap follows it.
                if (this.ratios[i] != 0.0d) {
                    drawLabel(canvas, rankItem.name, this.percentTexts[i] + "%", occupied, centerX, centerY, outerRadius + ringWidth / 3.0f, ringWidth / 3.0f + outerRadius + halfRingWidth, startAngle, sweepAngle, this.viewWidth, this.labelTextColor, rankItem.index, this.labelTextSize, this.percentTextSize);
                    // one degree gap before the next slice
                    startAngle = endAngle + 1.0d;
                }
                // drawnDegree adds up the sweeps without gaps and is used only for the last
                // slice's adjustment.
                drawnDegree = newDrawnDegree;
            }
            occupied.clear();
        }
    }

    /**
     * Draws one slice's label at the slice's middle angle: a dot and a radial line from
     * startRadius to endRadius, a horizontal segment, then the percent line above the name line.
     * Each label's box is appended to occupied so that later labels can avoid it.
     */
    private static void drawLabel(Canvas canvas, String name, String percent, List<RectF> occupied, float centerX, float centerY, float startRadius, float endRadius, double startAngle, double sweepAngle, float viewWidth, int nameColor, int percentColor, int nameTextSize, int percentTextSize) {
        Paint namePaint = new Paint();
        namePaint.setAntiAlias(true);
        namePaint.setColor(nameColor);
        namePaint.setTextSize(nameTextSize);
        Paint percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setColor(percentColor);
        percentPaint.setTextSize(percentTextSize);
        // Using 90 minus the middle angle swaps sine and cosine, so x = cx + r·sin and y = cy +
        // r·cos land on the canvas angle. A middle angle of -90 gives sin 0 and cos -1, a point
        // straight above the center.
        double radians = Math.toRadians(90.0d - (sweepAngle / 2.0d + startAngle));
        double sin = Math.sin(radians);
        double cos = Math.cos(radians);
        float startX = (float) (centerX + startRadius * sin);
        float startY = (float) (centerY + startRadius * cos);
        float endX = (float) (sin * endRadius + centerX);
        float endY = (float) (centerY + cos * endRadius);
        float nameSize = nameTextSize;
        float percentSize = percentTextSize;
        Paint.FontMetrics nameMetrics = namePaint.getFontMetrics();
        Paint.FontMetrics percentMetrics = percentPaint.getFontMetrics();
        float textHeight = nameMetrics.bottom - nameMetrics.top + (percentMetrics.bottom - percentMetrics.top);
        // The horizontal segment is at least 20 dp long, or half the smaller text size if that is
        // larger.
        float lineLength = Math.max(Math.min(nameSize, percentSize) / 2.0f, StringUtils.dpToPx(20.0f));
        namePaint.setTextAlign(Paint.Align.LEFT);
        percentPaint.setTextAlign(Paint.Align.LEFT);
        // labels on the left half point leftwards
        if (startX > endX) {
            lineLength = -lineLength;
            namePaint.setTextAlign(Paint.Align.RIGHT);
            percentPaint.setTextAlign(Paint.Align.RIGHT);
        }
        float textX = endX + lineLength;
        // Text may use the space from textX to the view's edge on its own side; on the left side
        // that is the distance to x = 0.
        float maxWidth = viewWidth - textX;
        if (startX > endX) {
            maxWidth = textX - 0.0f;
        }
        String nameText = StringUtils.ellipsize(name, maxWidth, namePaint);
        String percentText = StringUtils.ellipsize(percent, maxWidth, percentPaint);
        float textWidth = Math.max(namePaint.measureText(nameText), percentPaint.measureText(percentText));
        float left = startX > endX ? textX - textWidth : textX;
        boolean moved = false;
        float top = endY;
        boolean overlapped;
        // move the label down until it no longer overlaps an earlier one
        for (boolean settled = false; !settled; settled = !overlapped) {
            overlapped = false;
            int size = occupied.size();
            for (int i = 0; i < size && !overlapped; i++) {
                RectF rectF = occupied.get(i);
                if (rectF.intersects(left, top, left + textWidth, top + textHeight)) {
                    top = Math.max(top, rectF.bottom);
                    overlapped = true;
                    moved = true;
                }
            }
        }
        float offset = nameMetrics.ascent + percentMetrics.descent;
        if (moved) {
            // A moved label bends the leader: endY is worked out again from the new top, so the
            // horizontal segment meets the moved text.
            endY = (int) (top - (percentSize + nameSize) / 2.0f - offset);
        }
        // The dot and both lines use percentPaint, which carries the slice's color.
        canvas.drawCircle(startX, startY, 3.0f, percentPaint);
        canvas.drawLine(startX, startY, endX, endY, percentPaint);
        canvas.drawLine(endX, endY, endX + lineLength, endY, percentPaint);
        if (!moved) {
            // An unmoved label puts the name baseline half the combined text sizes below endY,
            // adjusted by the font metrics.
            top = (int) ((percentSize + nameSize) / 2.0f + top + offset);
        }
        canvas.drawText(nameText, textX, top, namePaint);
        // The percent baseline sits one name ascent plus one percent descent above the name
        // baseline, which places it on the line above.
        canvas.drawText(percentText, textX, nameMetrics.ascent + top - percentMetrics.descent, percentPaint);
        occupied.add(new RectF(left, top, left + textWidth, top + textHeight));
    }
}
