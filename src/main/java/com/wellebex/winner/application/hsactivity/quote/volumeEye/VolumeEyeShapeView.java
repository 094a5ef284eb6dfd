package com.wellebex.winner.application.hsactivity.quote.volumeEye;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.protocol.packet.QuoteSnapshotPacket;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.body.QuoteRecord;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;

import java.text.DecimalFormat;

/**
 * Draws a candle-style bar chart of the snapshot packet. It has a frame with three dashed guides,
 * value labels at the top, middle and bottom, two volume labels under the frame, and one bar per
 * visible record with an optional flag marker. The window always ends at the newest records.
 * barWidth holds the index of the first visible record, and setData sets it to -1 so the next draw
 * recomputes it. The packet's current index is moved with setIndex to read each record, so drawing
 * changes that shared cursor.
 */
public class VolumeEyeShapeView extends View {
    private int barWidth;
    private Context context;
    private QuoteSnapshotPacket data;
    /**
     * When false, a label column is reserved on the left and the labels are right-aligned inside
     * it. When true, no column is reserved and the labels are left-aligned inside the plot.
     */
    private boolean leftAxis;
    private Paint paint;
    private int scrollOffset;

    public VolumeEyeShapeView(Context context) {
        super(context);
        this.paint = new Paint();
        this.leftAxis = false;
        this.barWidth = 0;
        this.scrollOffset = 0;
        this.context = context;
    }

    public VolumeEyeShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.leftAxis = false;
        this.barWidth = 0;
        this.scrollOffset = 0;
        this.context = context;
    }

    public final void setData(QuoteSnapshotPacket quoteSnapshotPacket) {
        // A null or empty packet is ignored and the earlier data stays on screen.
        if (quoteSnapshotPacket != null && quoteSnapshotPacket.getDataSize() > 0) {
            this.data = quoteSnapshotPacket;
            this.barWidth = -1;
            postInvalidate();
        }
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        String clockStart;
        int tw;
        super.onDraw(canvas);
        if (this.data != null) {
            int w = getWidth();
            int h = getHeight();
            if (canvas != null && this.data != null) {
                int vw = 0;
                int pl = 0;
                if (!this.leftAxis) {
                    // The reserved label column is as wide as the text "00000.00" plus 2 pixels.
                    int textWidth = (int) (2.0f + this.paint.measureText("00000.00"));
                    w -= textWidth;
                    pl = 0 + textWidth;
                }
                Paint.FontMetrics m = this.paint.getFontMetrics();
                // One text line plus 2 pixels is kept below the frame for the two volume labels.
                h -= ((int) Math.abs(m.descent - m.top)) + 2;
                this.paint.setColor(ColorConst.colorDarkAlt);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(0.0f);
                this.paint.setAntiAlias(false);
                canvas.drawRect(pl, 0, (pl + w) - 1, (0 + h) - 1, this.paint);
                this.paint.setPathEffect(new DashPathEffect(new float[]{2.0f, 2.0f}, 1.0f));
                // The guides sit at quarter heights: with h of 200 they fall at y 50, 100 and 150.
                for (int i = 1; i < 4; i++) {
                    int y = ((i * h) / 4) + 0;
                    canvas.drawLine(pl, y, pl + w, y, this.paint);
                }
                // The dash effect is cleared here so the bars and wicks below draw solid.
                this.paint.setPathEffect(null);
                if (this.data.getDataSize() > 0) {
                    DecimalFormat fmt2 = SecurityInfoReport.formatFor(this.data.getQuoteInfo());
                    SecurityInfoReport.getInstance();
                    float volUnit = SecurityInfoReport.findDetail(this.data.getQuoteInfo().getCodeType()).unit;
                    // keep the bars narrow enough to fit about 15 across the view
                    if (this.data.getListData().getBarWidth() > getWidth() / 15) {
                        this.data.getListData().setBarWidth((byte) (this.data.getListData().getBarWidth() - 2));
                    }
                    // vw2 is the number of visible slots, each one bar plus a 1-pixel gap: a plot
                    // 300 wide with bars 9 wide fits 30.
                    int vw2 = w / (this.data.getListData().getBarWidth() + 1);
                    byte boxW = this.data.getListData().getBarWidth();
                    if (this.barWidth < 0) {
                        // Starts so the last visible bars reach the newest record; with 50 records
                        // and 30 visible, the first index is 20.
                        this.barWidth = Math.max(0, this.data.getDataSize() - vw2);
                    }
                    // maxv and minv start at the first visible record. They then widen over every
                    // record from there to the end of the data.
                    this.data.setIndex(this.barWidth);
                    float maxv = this.data.getCurrentItem().getHigh() / volUnit;
                    float minv = this.data.getCurrentItem().getLow() / volUnit;
                    for (int pos = this.barWidth; pos < this.data.getDataSize(); pos++) {
                        this.data.setIndex(pos);
                        float tmax = this.data.getCurrentItem().getHigh() / volUnit;
                        float tmin = this.data.getCurrentItem().getLow() / volUnit;
                        if (tmax > maxv) {
                            maxv = tmax;
                        }
                        if (minv > tmin) {
                            minv = tmin;
                        }
                    }
                    Rect tb = new Rect();
                    this.paint.getTextBounds("1234", 0, 4, tb);
                    int th = tb.height();
                    // Without a formatter for the quote, the three value labels are skipped.
                    if (fmt2 != null) {
                        this.paint.setColor(ColorConst.colorBlackAlt);
                        this.paint.setAntiAlias(true);
                        if (this.leftAxis) {
                            this.paint.setTextAlign(Paint.Align.LEFT);
                            vw = pl + 1;
                        } else {
                            this.paint.setTextAlign(Paint.Align.RIGHT);
                            vw = pl - 1;
                        }
                        canvas.drawText(fmt2.format(maxv), vw, th + 0, this.paint);
                        // The middle label appears only when the plot is taller than three text
                        // heights, so it cannot crowd the top and bottom labels.
                        if (h > th * 3) {
                            canvas.drawText(fmt2.format(((maxv - minv) / 2.0f) + minv), vw, 0 + (h / 2) + (th / 2), this.paint);
                        }
                        canvas.drawText(fmt2.format(minv), vw, h + 0, this.paint);
                    }
                    this.data.setIndex(this.barWidth);
                    // The bottom labels show record volumes reduced modulo 100000000, so they have
                    // at most eight digits. The left label is the first visible record. The right
                    // label is the record at barWidth plus vw2 when it exists, otherwise the last
                    // record.
                    String sv1 = String.valueOf(this.data.getCurrentItem().getVolume() % 100000000L);
                    if (this.barWidth + vw2 < this.data.getDataSize()) {
                        this.data.setIndex(this.barWidth + vw2);
                        clockStart = String.valueOf(this.data.getCurrentItem().getVolume() % 100000000L);
                    } else {
                        this.data.setIndex(this.data.getDataSize() - 1);
                        clockStart = String.valueOf(this.data.getCurrentItem().getVolume() % 100000000L);
                    }
                    this.paint.setTextAlign(Paint.Align.LEFT);
                    canvas.drawText(sv1, pl, (0 + h) + th, this.paint);
                    this.paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(clockStart, pl + w, th + (0 + h), this.paint);
                    this.paint.setStyle(Paint.Style.FILL);
                    this.paint.setStrokeWidth(0.0f);
                    this.paint.setAntiAlias(false);
                    for (int i2 = this.barWidth; i2 < this.barWidth + vw2; i2++) {
                        if (i2 >= this.data.getDataSize()) {
                            break;
                        }
                        this.data.setIndex(i2);
                        QuoteRecord rec = this.data.getCurrentItem();
                        float volume = rec.getAmount() / volUnit;
                        float open = rec.getClose() / volUnit;
                        float high = rec.getHigh() / volUnit;
                        float low = rec.getLow() / volUnit;
                        // left is the centre x of the bar's slot. With boxW 9, pl 60 and the third
                        // visible bar, it is 10*2 + 60 + 5 = 85.
                        int left = ((boxW + 1) * (i2 - this.barWidth)) + pl + ((boxW + 1) / 2);
                        // The body spans the getClose and getAmount values, and each value maps to
                        // y as h*(maxv - v)/(maxv - minv). With maxv 20, minv 10, h 200, a close
                        // of 15 and an amount of 12, tw is 60 and the body top vw is 100.
                        if (open > volume) {
                            tw = (int) ((h * (open - volume)) / (maxv - minv));
                        } else {
                            tw = (int) ((h * (volume - open)) / (maxv - minv));
                        }
                        if (open > volume) {
                            vw = (int) (0 + ((h * (maxv - open)) / (maxv - minv)));
                        } else {
                            vw = (int) (0 + ((h * (maxv - volume)) / (maxv - minv)));
                        }
                        // sh and eh are the y positions of the high and the low, and they bound
                        // the wick line.
                        int sh = (int) (0 + (((maxv - high) * h) / (maxv - minv)));
                        int eh = (int) (0 + (((maxv - low) * h) / (maxv - minv)));
                        // boxLeft centres the body on left: for left 85 and boxW 9, the body runs
                        // from 81 to 90.
                        int boxLeft = left - ((boxW - 1) / 2);
                        // ORing with -16777216 sets the alpha byte, so the spread color is drawn
                        // fully opaque.
                        this.paint.setColor(rec.getSpread() | (-16777216));
                        // a flat bar is drawn as a single horizontal stroke
                        if (!(open > volume) && StringUtils.isZero(open - volume)) {
                            canvas.drawLine(left, sh, left, eh, this.paint);
                            canvas.drawLine(boxLeft, vw, boxLeft + boxW, vw, this.paint);
                        } else {
                            // Otherwise the wick is drawn above and below the body, and the body
                            // is filled between vw and vw + tw.
                            canvas.drawLine(left, sh, left, vw, this.paint);
                            canvas.drawLine(left, vw + tw, left, eh, this.paint);
                            canvas.drawRect(boxLeft, vw, boxLeft + boxW, vw + tw, this.paint);
                        }
                        // A second pass in the record's count color, also forced opaque, marks
                        // flagged records. Flag 1 draws a circle of radius 2.5 bar widths centred
                        // on the body, flag 2 repaints the body, and any other flag draws nothing.
                        this.paint.setColor(rec.getCount() | (-16777216));
                        if (rec.getFlag() == 1) {
                            canvas.drawCircle(left, (tw / 2) + vw, boxW * 2.5f, this.paint);
                        } else if (rec.getFlag() == 2) {
                            canvas.drawRect(boxLeft, vw, boxLeft + boxW, vw + tw, this.paint);
                        }
                    }
                }
            }
        }
    }
}
