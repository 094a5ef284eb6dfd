/*
 * Draws a scrollable candlestick chart for one security as an Android View. Each pass stacks a
 * strip of three moving-average readings, a price panel with candles, MA lines and price labels, a
 * date row, and then either volume bars or one of fourteen indicator panels. Series and quote data
 * arrive through updateDataSet and onQuoteReceived. onDraw recomputes panel heights and calls
 * drawMainChart first, because that call sets the visible window, bar count and price range that
 * the other helpers and touch code read. Touch, key and trackball input change startIndex,
 * selectedOffset and barWidth and post redraws.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.protocol.packet.ItemListMessage;
import com.wellebex.protocol.packet.KLineSeries;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SimplifiedExRightsReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.StockHistoryMinuteChart;
import com.wellebex.a.c.a.a.i.exrights.ExRightsDetail;
import com.wellebex.a.c.a.a.i.exrights.ExRightsItem;
import com.wellebex.a.c.a.a.i.exrights.ExRightsResponse;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.a.c.a.a.i.stockdata.PriceBar;
import com.wellebex.a.c.a.a.i.stockdata.StockRecordItem;
import com.wellebex.quote.stock.StockField;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.SelectionListener;
import com.wellebex.winner.application.hsactivity.quote.base.items.KlineSettingView;
import com.wellebex.winner.application.hsactivity.quote.base.items.TrendHistoryDialog;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateDataListener;
import com.wellebex.winner.application.hsactivity.quote.main.view.TouchDrawer;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class KlineView extends View implements ColligateDataListener {

    /**
     * Indexed by the security's decimal count from SecurityInfoReport.decimalsOf, so two decimals
     * picks "0.00". A count of four or more is outside the table, and onQuoteReceived then keeps
     * whatever priceFormat it had before.
     */
    private static final String[] PRICE_DECIMAL_PATTERNS = {"0", "0.0", "0.00", "0.000"};
    /**
     * Style 1 is Typeface.BOLD and style 0 on the next line is Typeface.NORMAL. The drawing paints
     * in this class use normalTypeface.
     */
    public static final Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, 1);
    public static final Typeface normalTypeface = Typeface.create(Typeface.DEFAULT, 0);
    /**
     * Handler supplied with each non-null series in updateDataSet. It is handed to the settings
     * popup, the history dialog and the minute-chart network request, so their results come back
     * through it.
     */
    private Handler uiHandler;
    /**
     * Selects the indicator panel onDraw draws when the volume sub-chart is off. Values 0–13 match
     * the switch cases and indicatorIndexOf; any other value draws only the empty frame.
     */
    private int indexType;
    private TouchDrawer overlayListener;
    private StockPosition stockModel;
    private LinearLayout parentLayout;
    /**
     * Number of bar slots that fit in the price panel. drawMainChart recomputes it on each pass as
     * plot width divided by barWidth + 1, so input handlers read the value left by the last draw.
     */
    int visibleCount;
    /**
     * Price panel origin and width recorded by drawMainChart after the axis shift and before the
     * label inset. offsetAt, isInPriceChart and the selection drag map a touch x through these.
     */
    float plotLeft;
    int plotTop;
    float plotWidth;
    /**
     * Bounds around the selection point bitmap, written by drawMainChart while a bar is selected
     * and read by isInHitArea.
     */
    private float hitLeft;
    private int hitTop;
    private int hitWidth;
    private int hitHeight;
    TextView tipText;
    private KlineSettingView itemPopupContent;
    /**
     * Set by onFutureQuoteReceived to the quote's close, or its settlement price for type 2
     * stocks, multiplied by 10000.
     */
    private float referencePrice;
    /**
     * Receives what 9997 with a bundle of the selected bar's values on every draw while a bar is
     * selected, what 9998 when clearSelection runs, and what 9993 on a short tap. It is set
     * through setInvalidateHandler.
     */
    private Handler dataHandler;
    /**
     * Vertical extent of the indicator panel, computed in onDraw's indicator branch.
     */
    private float indexTop;
    private float indexBottom;
    private float viewWidth;
    /**
     * Starts as the kline_text_size_s dimension. drawPriceLabels then overwrites it on every pass
     * with the height of "test" at smallTextSize, so later title, date and indicator offsets use
     * that measured height.
     */
    private int textHeight;
    /**
     * Width of "0" at textSize. The indicator titles use it as a column unit and place each value
     * at a multiple of it counted in characters.
     */
    private float charWidth;
    /**
     * Price panel height for the current pass: view height minus the title strip, the amount gap,
     * the index spacing and one quarter-height lower panel.
     */
    int priceChartHeight;
    /**
     * Height of the top strip that holds the three MA readings; the price panel starts directly
     * below it.
     */
    private int mainHeight;
    /**
     * In each pass one of subChartHeight and volumeHeight holds the quarter height and the other
     * is zero. The volume-bar panel uses subChartHeight; the indicator panel uses volumeHeight.
     */
    private int subChartHeight;
    private int volumeHeight;
    /**
     * Gap between the price panel and the lower panel; the date row is drawn inside it.
     */
    private int spaceToAmountHeight;
    /**
     * Loaded from a dimension, but onDraw sets it to 0 at the start of each drawing pass. The
     * indicator helpers' chartTop and chartHeight therefore equal their top and height.
     */
    private int spaceToIndexHeight;
    /**
     * Decoded once, on the first draw with a selection, then reused.
     */
    private Bitmap pointBitmap;
    private SelectionListener selectionListener;
    private TrendHistoryDialog itemPopup;
    /**
     * Two alternative sources for ex-rights marks and price adjustment. When annotationData is set
     * it takes precedence in drawVolumeBars, and also in applyAction when it holds records.
     */
    private SimplifiedExRightsReport annotationData;
    private ExRightsResponse chipData;
    /**
     * When it holds records, applyAction switches the annotation-based forward and backward
     * adjustments to their factor variants.
     */
    private ItemListMessage chipAttr;
    /**
     * Finger spacing when the second pointer went down. pinchScale is the current spacing divided
     * by this value.
     */
    private float pinchStartDistance;
    public DecimalFormat priceFormat;
    public DecimalFormat volumeFormat;
    /**
     * One-based position of the selected bar inside the visible window, with 0 meaning no
     * selection. The selected bar index is startIndex + selectedOffset - 1, so startIndex 40 with
     * offset 3 selects bar 42.
     */
    public int selectedOffset;
    float pinchScale;
    private final int barLimit = 50;
    private final int gridCount = 5;
    /**
     * True places every panel at x = 0. False shifts panels right by axisWidth to leave a gutter
     * for right-aligned labels; setShowMarks keeps it the inverse of showMarks.
     */
    public boolean leftAxis = true;
    /**
     * Bar series with an internal cursor: setIndex picks a bar and the getCurrent* readers return
     * that bar's values. Every helper that reads getCurrent* must call setIndex first, because
     * helpers leave the cursor wherever their loops ended.
     */
    KLineSeries dataSet = new KLineSeries();
    /**
     * Equals the modulus setIndexType applies and the number of cases in onDraw's indicator
     * switch.
     */
    private final int indicatorCount = 14;
    /**
     * Shared by onDraw and most helpers, which change colour, style, stroke, alignment and text
     * size and leave them changed. Each drawing block therefore sets what it needs before drawing,
     * and drawMainChart calls reset on it.
     */
    Paint paint = new Paint();
    /**
     * True shows volume bars below the price panel; false shows the indicator selected by
     * indexType. setIndicator(-1) turns it on.
     */
    private boolean showSubChart = true;
    /**
     * Turns on the axis gutter, side borders, zoom button, ex-rights marks, the selected-date tip
     * and the close-price tag. With it off, labels are drawn inside the panels.
     */
    private boolean showMarks = false;
    /**
     * Width of the left label gutter: the measured width of "999.99" plus 7 px when showMarks is
     * on, otherwise 0. onQuoteReceived sets it.
     */
    int axisWidth = 0;
    /**
     * Created with the view, so runnables posted by requestRedraw run on the looper of the thread
     * that built it.
     */
    private Handler invalidateHandler = new Handler();
    /**
     * MODE_TWO, together with landscape orientation and an overlay, sends touches to the overlay
     * and draws it over the price panel.
     */
    private int displayMode = KlineFlags.MODE_ONE;
    public Handler eventHandler = new KlineMessageHandler(this);
    /**
     * Candle body width in pixels. Each bar occupies barWidth + 1 pixels, the extra pixel being
     * the gap. zoom, moveCursor and drawMainChart change it.
     */
    int barWidth = 5;
    /**
     * Index of the first visible bar. -1 means not placed yet, and drawMainChart then anchors the
     * window so the newest bars are shown.
     */
    int startIndex = -1;
    /**
     * Centre x of the selected bar, recorded by drawMainChart. It is used to place the date tip
     * and by isInHitArea.
     */
    private float selectedX = 0.0F;
    private int textSize = 14;
    Context context = null;
    /**
     * Set to the size of the incoming batch in updateDataSet when showMarks is on.
     */
    private int dataCount = 90;
    private int cachedCount = 90;
    /**
     * Cached user setting "kline_rise_type". "0" fills rising candle bodies; any other value draws
     * them as outlines.
     */
    private String riseType = "0";
    /**
     * Armed by updateDataSet and cleared the first time the user moves past the oldest bar.
     * selectionListener.onSelected is therefore called at most once per received series.
     */
    private boolean needLoadMore = false;
    /**
     * When true, onDraw skips all chart drawing.
     */
    private boolean paused = false;
    /**
     * Price range of the visible window including the MA lines. drawMainChart sets it, and
     * drawPriceLabels reuses it later in the same pass.
     */
    float chartMax = 0.0F;
    float chartMin = 0.0F;
    int smallTextSize = 10;
    /**
     * Two-finger gesture state: 0 none, 1 drag, 2 pinch.
     */
    private int touchMode = 0;
    private PointF pinchStartPoint = new PointF();
    private PointF pinchMidPoint = new PointF();
    /**
     * Counts two-finger move events. Pinch-out zoom acts only when the count is a multiple of 10,
     * so shrinking is slower than growing.
     */
    int moveCounter = 0;
    boolean multiTouch = false;
    double scaleValue = 0.0;
    /**
     * startIndex as it was before the last updateDataSet.
     */
    public int prevStartIndex = -1;
    int extraState = 0;
    private boolean isLandscape = false;
    /**
     * Bar period code set through setPeriod. getClosePrice reads it, and applyAction passes it to
     * the factor adjustments.
     */
    private short period = 16;
    /**
     * Replaced by StockField.unit in onQuoteReceived when a field detail is found for the code
     * type.
     */
    protected float priceScale = 1000.0F;
    /**
     * Pool of mark buttons added to the parent RelativeLayout. markButtonUsed counts how many the
     * current drawVolumeBars pass has shown; pooled buttons beyond that count stay hidden.
     */
    LinkedList<Button> markButtons = new LinkedList<>();
    int markButtonUsed = 0;
    /**
     * Matches the 500 ms literals in onTouchEvent for both the long-press delay and the tap limit.
     */
    private final int longPressTimeout = 500;
    private Handler touchHandler = new Handler();
    /**
     * Matches the 30 px literal that cancels the pending long press in onTouchEvent.
     */
    private final float touchSlop = 30.0F;
    /**
     * Position of the single-finger down event. A move farther than 30 px from it on either axis
     * cancels the long press.
     */
    float touchDownX = 0.0F;
    float touchDownY = 0.0F;
    /**
     * Last x at which a drag scrolled the window; each move event compares against it to choose
     * the scroll direction.
     */
    float lastTouchX = 0.0F;
    float lastTouchY = 0.0F;
    long touchDownTime = 0L;
    /**
     * Previous move position, used to add up the absolute distance travelled in moveDistX and
     * moveDistY.
     */
    float prevTouchX = 0.0F;
    float prevTouchY = 0.0F;
    private float moveDistX = 0.0F;
    private float moveDistY = 0.0F;
    /**
     * A release within 500 ms whose accumulated movement stays below this 3 dp value on both axes
     * counts as a tap.
     */
    private final float clickSlop = StringUtils.dipToPxFloat(3.0F);
    private final float halfDp = StringUtils.dipToPx(0.5F);
    /**
     * Posted 500 ms after a single-finger down. It is removed on release, on cancel, or after
     * moving more than 30 px.
     */
    private Runnable longPressRunnable = new TouchUpdateRunnable(this);
    /**
     * Settings popup, built the first time showZoomPopup runs.
     */
    private PopupWindow zoomPopup = null;
    PopupWindow tipPopup = null;
    /**
     * Ensures onDraw wires the zoom button only once.
     */
    private boolean layoutBound = false;
    private View.OnClickListener markClickListener = new ZoomClickListener(this);

    /** Maps a touch x-coordinate to a bar offset inside the visible window. */
    static int offsetAt(KlineView view, float x) {
        // Slot width is barWidth + 1, and adding 1 makes the offset one-based. With barWidth 5 and
        // x 13 px right of plotLeft: 13 / 6 + 1 = 3.17, truncated to 3.
        int offset = (int) ((x - view.plotLeft) / (view.barWidth + 1) + 1.0F);
        if (offset > view.visibleCount) {
            offset = view.visibleCount;
        }
        // When the window runs past the last bar, the offset is capped at the number of bars
        // actually shown. With size 100, startIndex 95 and raw offset 8, the result is 5. The size
        // > startIndex test keeps that result positive.
        return view.startIndex + offset > view.dataSet.size2() && view.dataSet.size2() > view.startIndex
                ? view.dataSet.size2() - view.startIndex : offset;
    }

    /** Returns the sub-chart index for an indicator name, or -1 for volume or unknown names. */
    static int indicatorIndexOf(String name) {
        // Returns -1 for an empty name, for the escaped name in the test below and for any name
        // not listed. setIndicator treats -1 as "show the volume sub-chart".
        int index = -1;
        if (!TextUtils.isEmpty(name) && !name.equals("\u6210\u4ea4\u91cf")) {
            // Each number matches a case in onDraw's indicator switch, for example ASI 8 → drawAsi
            // and VR 9 → drawVr. The Latin name "VOL" maps to 12, the volume-with-MA indicator
            // panel, not to the sub-chart.
            if (name.equals("MACD")) {
                index = 0;
            } else if (name.equals("RSI")) {
                index = 1;
            } else if (name.equals("WR")) {
                index = 2;
            } else if (name.equals("KDJ")) {
                index = 3;
            } else if (name.equals("PSY")) {
                index = 4;
            } else if (name.equals("BIAS")) {
                index = 5;
            } else if (name.equals("BOLL")) {
                index = 6;
            } else if (name.equals("DMA")) {
                index = 7;
            } else if (name.equals("VR")) {
                index = 9;
            } else if (name.equals("DMI")) {
                index = 11;
            } else if (name.equals("VOL")) {
                index = 12;
            } else if (name.equals("CCI")) {
                index = 13;
            } else if (name.equals("ASI")) {
                index = 8;
            } else if (name.equals("OBV")) {
                index = 10;
            }
        }
        return index;
    }

    static boolean isInPriceChart(KlineView view, float x, float y) {
        // All bounds are strict and span the full priceChartHeight from plotTop, including the
        // label insets drawMainChart applies when showMarks is off.
        return x > view.plotLeft && x < view.plotLeft + view.plotWidth && y > view.plotTop
                && y < view.plotTop + view.priceChartHeight;
    }

    public KlineView(Context context) {
        // The context is kept for creating buttons, popups and dialogs. initDimensions needs
        // resources, so it runs after the super call.
        super(context);
        this.context = context;
        initDimensions();
    }

    public KlineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initDimensions();
    }

    public final void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    public final void setOverlayListener(TouchDrawer touchDrawer) {
        this.overlayListener = touchDrawer;
    }

    public final void refreshOverlay() {
        // Forwards a reset to the overlay when one is attached.
        if (overlayListener != null) {
            overlayListener.reset();
        }
    }

    private void initDimensions() {
        // Text size in pixels from the dimension resource; it is used for titles, dates and most
        // labels.
        this.textSize = getResources().getDimensionPixelSize(R.dimen.kline_text_size);
        Paint paint = new Paint();
        paint.setTextSize(this.textSize);
        paint.setTypeface(normalTypeface);
        paint.measureText("test");
        Rect rect = new Rect();
        // Gives a first text height from the bounds of "test". The lines below replace it.
        paint.getTextBounds("test", 0, 4, rect);
        this.textHeight = rect.height();
        this.charWidth = 7.0F;
        setBackgroundDrawable(null);
        // Final values: textHeight becomes the kline_text_size_s dimension and charWidth the
        // measured width of "0" at textSize.
        this.textHeight = this.context.getResources().getDimensionPixelSize(R.dimen.kline_text_size_s);
        this.charWidth = paint.measureText("0");
        this.mainHeight = this.context.getResources().getDimensionPixelSize(R.dimen.kline_M5height);
        this.spaceToAmountHeight = this.context.getResources().getDimensionPixelSize(R.dimen.kline_spacetoamount_height);
        this.spaceToIndexHeight = this.context.getResources().getDimensionPixelSize(R.dimen.kline_spacetozhibiao_height);
        this.barWidth = this.context.getResources().getDimensionPixelSize(R.dimen.kline_bar_width);
        this.smallTextSize = this.context.getResources().getDimensionPixelSize(R.dimen.font_super_smallest);
        // Read from the user cache with default "0", so rising bodies are filled until the user
        // changes the setting.
        this.riseType = AppContext.getInstance().getUserManager().getCache().getString("kline_rise_type", "0");
        // Pushes the user's indicator periods into KLineSeries before any series arrives.
        initIndicators();
    }

    public final void setSelectionCallback(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    private static String formatDateTime(long time) {
        String result;
        // Zero is shown as the fixed placeholder instead of being parsed.
        if (time == 0L) {
            result = "00-00 00:00";
        } else {
            // The lower eight digits hold either a full day stamp or month, day, hour and minute.
            // A seven-digit remainder has lost its leading zero, which is restored so the pattern
            // lengths line up.
            String datePart = String.valueOf(time % 100000000L);
            if (datePart.length() == 7) {
                datePart = "0" + datePart;
            }
            // A quotient of zero means the value is a plain yyyyMMdd day stamp, shown as
            // yyyy-MM-dd. A nonzero quotient means an intraday stamp whose quotient counts years
            // after 1990.
            int yearOffset = (int) (time / 100000000L);
            Date date = null;
            if (yearOffset == 0) {
                SimpleDateFormat parser = new SimpleDateFormat("yyyyMMdd");
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date parsed;
                try {
                    parsed = parser.parse(datePart);
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                    parsed = null;
                }
                result = formatter.format(parsed);
            } else {
                SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmm");
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
                try {
                    // The quotient plus 1990 becomes the four leading year digits. Joined with the
                    // eight remaining digits, it fits the twelve-character yyyyMMddHHmm pattern,
                    // and the result is shown as MM-dd HH:mm.
                    yearOffset += 1990;
                    date = parser.parse(yearOffset + datePart);
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
                result = formatter.format(date);
            }
        }
        return result;
    }

    public final void updateDataSet(KLineSeries kLineSeries, Handler handler, boolean append) {
        // A null series installs an empty one and leaves the handler, the load flag and startIndex
        // unchanged; onDraw then draws empty frames.
        if (kLineSeries == null) {
            this.dataSet = new KLineSeries();
        } else {
            if (append) {
                // Append path: the incoming bar count is read before mergeFrom, then startIndex is
                // set to that count.
                this.prevStartIndex = this.startIndex;
                int size = kLineSeries.size2();
                this.dataSet.mergeFrom(kLineSeries);
                this.startIndex = size;
                if (this.showMarks) {
                    this.dataCount = kLineSeries.size2();
                }
            } else {
                // Replace path: startIndex -1 makes the next drawMainChart anchor the window to
                // the newest bars.
                if (this.showMarks) {
                    this.dataCount = kLineSeries.size2();
                }
                this.prevStartIndex = this.startIndex;
                this.startIndex = -1;
                this.dataSet = kLineSeries;
            }
            // Stores the handler for popups and requests, and re-arms needLoadMore so the next
            // scroll past the oldest bar can ask for another batch.
            this.uiHandler = handler;
            this.needLoadMore = true;
        }
    }

    @Override
    public final void onQuoteReceived(StockPosition stockPosition) {
        this.stockModel = stockPosition;
        // Without stock info nothing changes, so the formats and axisWidth keep their previous
        // values.
        if (stockPosition.getStockInfo() != null) {
            int decimals = SecurityInfoReport.decimalsOf(stockPosition.getStockInfo());
            if (decimals < PRICE_DECIMAL_PATTERNS.length) {
                this.priceFormat = new DecimalFormat(PRICE_DECIMAL_PATTERNS[decimals]);
            }
            // Type 0 volumes are formatted as integers. Other types share the priceFormat instance
            // itself.
            if (stockPosition.getStockInfo().getType() == 0) {
                this.volumeFormat = new DecimalFormat(PRICE_DECIMAL_PATTERNS[0]);
            } else {
                this.volumeFormat = this.priceFormat;
            }
            SecurityInfoReport.getInstance();
            StockField stockField = SecurityInfoReport.findDetail(this.stockModel.getCodeType());
            if (stockField != null) {
                this.priceScale = stockField.unit;
            }
            Paint paint = new Paint();
            paint.setTextSize(this.textSize);
            paint.setTypeface(normalTypeface);
            // The gutter is measured at textSize only when showMarks is on. With marks off, panels
            // start at x = 0.
            if (this.showMarks) {
                this.axisWidth = (int) paint.measureText("999.99") + 7;
            } else {
                this.axisWidth = 0;
            }
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. isLandscape gates overlay drawing
        // in onDraw and touch routing in onTouchEvent.
        if (getContext().getResources().getConfiguration().orientation == 2) {
            this.isLandscape = true;
            System.out.println("is land real");
        } else {
            this.isLandscape = false;
            System.out.println("not real land");
        }
        // The overlay prepares a bitmap at the new view size, and only in landscape.
        if (this.overlayListener != null && this.isLandscape) {
            this.overlayListener.ensureBitmap(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One-time binding of the zoom button found in a RelativeLayout parent; layoutBound stops
        // it from repeating. The volumeHeight computed here is replaced by the layout below on
        // every pass.
        if (this.showMarks) {
            ViewParent viewParent = getParent();
            if (!this.layoutBound && viewParent instanceof RelativeLayout) {
                getWidth();
                StringUtils.dipToPx(62.0F);
                this.volumeHeight = (getHeight() - this.mainHeight - this.spaceToAmountHeight - this.spaceToIndexHeight
                        - this.textHeight) / 5;
                StringUtils.dipToPx(29.0F);
                ImageButton imageButton = (ImageButton) ((RelativeLayout) viewParent).findViewById(R.id.zoom_btn);
                if (this.showMarks) {
                    imageButton.setVisibility(0);
                    imageButton.setOnTouchListener(new ZoomTouchListener(this));
                } else {
                    imageButton.setVisibility(8);
                }
                this.layoutBound = true;
            }
        }
        super.onDraw(canvas);
        // Nothing is drawn until a quote has arrived, or while paused.
        if (!this.paused && this.stockModel != null && this.dataSet != null) {
            int width = getWidth();
            this.viewWidth = width;
            // Zeroed on every pass, so each later use in this pass, including inside the indicator
            // helpers, adds no spacing.
            this.spaceToIndexHeight = 0;
            this.paint.setTextSize(this.textSize);
            this.paint.setTypeface(normalTypeface);
            this.paint.setAntiAlias(true);
            int titleLeft = 0;
            // Centres the text in the title strip. With mainHeight 40 and textHeight 12, titleTop
            // is 14 and the baseline 26.
            int titleTop = (this.mainHeight - this.textHeight) / 2 + 0;
            int fontHeight = this.textHeight;
            Paint titlePaint = this.paint;
            float ma1Value = 0.0F;
            float ma2Value = 0.0F;
            float ma3Value = 0.0F;
            titlePaint.setColor(ColorConst.colorGradientGreen[0]);
            titlePaint.setAntiAlias(true);
            titlePaint.setTextSize(this.textSize);
            titlePaint.setTextAlign(Paint.Align.LEFT);
            // With the gutter on, the title starts after axisWidth.
            if (!this.leftAxis) {
                titleLeft = this.axisWidth + 0;
            }
            if (this.dataSet != null && this.dataSet.size2() > 0) {
                // The title shows MA values for the selected bar, or for the last bar when nothing
                // is selected; maValue reads at the cursor.
                int selectedIndex = getSelectedIndex();
                if (selectedIndex >= 0) {
                    this.dataSet.setIndex(selectedIndex);
                }
                AppSettings appSettings = AppContext.getInstance().getUserStore();
                ma1Value = this.dataSet.maValue(appSettings.getInt("kline_set_ma1"));
                ma2Value = this.dataSet.maValue(appSettings.getInt("kline_set_ma2"));
                ma3Value = this.dataSet.maValue(appSettings.getInt("kline_set_ma3"));
            }
            int titleBaseline = titleTop + fontHeight;
            DecimalFormat decimalFormat = SecurityInfoReport.formatFor(this.stockModel.getStockInfo());
            int ma1 = AppContext.getInstance().getUserStore().getInt("kline_set_ma1");
            int ma2 = AppContext.getInstance().getUserStore().getInt("kline_set_ma2");
            int ma3 = AppContext.getInstance().getUserStore().getInt("kline_set_ma3");
            titlePaint.setColor(ColorConst.colorGradientGreen[0]);
            // Each MA text starts after the measured width of the previous one plus 12 px.
            canvas.drawText("MA" + ma1 + "  " + decimalFormat.format(ma1Value), titleLeft, titleBaseline, titlePaint);
            float ma1Width = titlePaint.measureText("MA" + ma1 + "  " + decimalFormat.format(ma1Value)) + 12.0F;
            titlePaint.setColor(ColorConst.colorGradientGreen[1]);
            canvas.drawText("MA" + ma2 + "  " + decimalFormat.format(ma2Value), titleLeft + ma1Width, titleBaseline,
                    titlePaint);
            float ma2Width = titlePaint.measureText("MA" + ma2 + "  " + decimalFormat.format(ma2Value)) + 12.0F;
            titlePaint.setColor(ColorConst.colorGradientGreen[2]);
            canvas.drawText("MA" + ma3 + " " + decimalFormat.format(ma3Value), titleLeft + ma1Width + ma2Width,
                    titleBaseline, titlePaint);
            // Quarter of the remaining height. With view height 800, mainHeight 40 and
            // spaceToAmountHeight 30: (800 - 40 - 30 - 0) / 4 = 182, and priceChartHeight = 730 -
            // 182 = 548 in either mode.
            this.volumeHeight = (getHeight() - this.mainHeight - this.spaceToAmountHeight - this.spaceToIndexHeight) / 4;
            this.subChartHeight = this.volumeHeight;
            // Only one lower panel exists per pass. Zeroing the other height keeps
            // priceChartHeight equal to the rest of the view either way.
            if (this.showSubChart) {
                this.volumeHeight = 0;
            } else {
                this.subChartHeight = 0;
            }
            this.priceChartHeight = getHeight() - this.mainHeight - this.spaceToAmountHeight - this.spaceToIndexHeight
                    - this.volumeHeight - this.subChartHeight;
            // With marks off, the gap strip under the price panel is filled with back_color behind
            // the date row.
            if (!this.showMarks) {
                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(ColorConst.getColor(R.color.back_color));
                canvas.drawRect(new RectF(0.0F, this.mainHeight + 0 + this.priceChartHeight, width,
                        this.mainHeight + 0 + this.priceChartHeight + this.spaceToAmountHeight), this.paint);
            }
            // Must run before drawPriceLabels and every lower-panel helper. It sets plot bounds,
            // visibleCount, startIndex when it is -1, and chartMax/chartMin.
            drawMainChart(0, this.mainHeight + 0, width, this.priceChartHeight, canvas, this.paint);
            // Also overwrites textHeight, so every text offset after this line uses the small-text
            // height.
            drawPriceLabels(0, this.mainHeight + 0, canvas);
            // Volume sub-chart: a one-pixel frame, a dashed midline, then bars scaled to the
            // visible volume range.
            if (this.showSubChart) {
                int amountTop = this.mainHeight + 0 + this.priceChartHeight;
                int chartTop = this.spaceToAmountHeight + amountTop;
                int chartHeight = this.subChartHeight;
                Paint chartPaint = this.paint;
                int chartLeft;
                int chartWidth;
                if (!this.leftAxis) {
                    int axis = this.axisWidth;
                    chartLeft = axis + 0;
                    chartWidth = width - axis;
                } else {
                    chartLeft = 0;
                    chartWidth = width;
                }
                chartPaint.setColor(ColorConst.getColor(R.color.divide_line));
                chartPaint.setStyle(Paint.Style.STROKE);
                chartPaint.setStrokeWidth(1.0F);
                chartPaint.setAntiAlias(false);
                canvas.drawLine(chartLeft, chartTop, chartLeft + chartWidth - 1, chartTop, chartPaint);
                canvas.drawLine(chartLeft, chartTop + chartHeight - 1, chartLeft + chartWidth - 1,
                        chartTop + chartHeight - 1, chartPaint);
                canvas.drawLine(chartLeft, chartTop, chartLeft, chartTop + chartHeight - 1, chartPaint);
                canvas.drawLine(chartLeft + chartWidth - 1, chartTop, chartLeft + chartWidth - 1,
                        chartTop + chartHeight - 1, chartPaint);
                // The path effect is saved before reset and restored after the dashed midline, so
                // later solid lines are not dashed.
                PathEffect pathEffect = chartPaint.getPathEffect();
                chartPaint.reset();
                chartPaint.setStyle(Paint.Style.STROKE);
                chartPaint.setStrokeWidth(1.0F);
                chartPaint.setAntiAlias(true);
                chartPaint.setPathEffect(new DashPathEffect(new float[]{4.0F, 2.0F}, 0.0F));
                chartPaint.setColor(-2302756);
                Path path = new Path();
                path.moveTo(chartLeft, chartHeight / 2 + chartTop);
                path.lineTo(chartWidth + chartLeft - 1, chartHeight / 2 + chartTop);
                canvas.drawPath(path, chartPaint);
                chartPaint.setPathEffect(pathEffect);
                int visibleEnd = getVisibleEnd();
                float maxVolume = this.dataSet.maxVolume(this.startIndex, visibleEnd);
                float minVolume = this.dataSet.minVolume(this.startIndex, visibleEnd);
                // Index codes plot getCurrentVolume in drawVolumeBars, so their range is taken
                // from that field instead of the series' volume range.
                if (StringUtils.isIndexCode(this.stockModel.getCodeType())) {
                    maxVolume = getMaxVolume(this.startIndex, visibleEnd);
                    minVolume = getMinVolume(this.startIndex, visibleEnd);
                }
                int barsHeight = chartHeight - 1;
                // A zero maximum is replaced by 100 so the labels and scale have a nonzero top.
                drawVolumeBars(chartLeft, chartTop, barsHeight, canvas, chartPaint,
                        maxVolume == 0.0F ? 100.0F : maxVolume, minVolume, true);
                // Crosshair at the centre of the selected slot. With barWidth 5, offset 3 and
                // chartLeft 0: 2 × 6 + 0 + 3 = 15.
                if (this.selectedOffset != 0) {
                    chartPaint.setColor(-12237499);
                    int lineX = (this.selectedOffset - 1) * (this.barWidth + 1) + chartLeft + (this.barWidth + 1) / 2;
                    canvas.drawLine(lineX, chartTop + 1, lineX, chartTop + barsHeight - 1, chartPaint);
                }
            } else {
                this.indexTop = 0.0F;
                // The indicator panel sits below the price panel and the amount gap; its height is
                // volumeHeight here, since the index spacing is zero.
                this.indexBottom = this.mainHeight + 0 + this.priceChartHeight + this.spaceToAmountHeight
                        + this.subChartHeight + this.spaceToIndexHeight;
                int indexLeft = 0;
                int indexY = this.mainHeight + 0 + this.priceChartHeight + this.spaceToAmountHeight + this.subChartHeight;
                int indexHeight = this.volumeHeight + this.spaceToIndexHeight;
                Paint indexPaint = this.paint;
                int indexWidth;
                if (!this.leftAxis) {
                    int axis = this.axisWidth;
                    indexLeft = axis + 0;
                    indexWidth = width - axis;
                } else {
                    indexWidth = width;
                }
                indexPaint.setColor(ColorConst.frameColor);
                indexPaint.setStyle(Paint.Style.STROKE);
                indexPaint.setAntiAlias(true);
                indexPaint.setColor(ColorConst.frameColor);
                canvas.drawRect(indexLeft, this.spaceToIndexHeight + indexY, indexLeft + indexWidth,
                        indexY + indexHeight, indexPaint);
                // Halfway line of the indicator frame. MACD, type 0, skips it because drawMacd
                // draws its own zero line.
                int middleY = this.spaceToIndexHeight + indexY + (indexHeight - this.spaceToIndexHeight) / 2;
                if (this.indexType != 0) {
                    canvas.drawLine(indexLeft, middleY, indexLeft + indexWidth, middleY, indexPaint);
                }
                // Helpers run only with data, since each one indexes the series at the selected
                // and visible bars.
                if (this.dataSet.size2() != 0) {
                    indexPaint.setStyle(Paint.Style.FILL);
                    switch (this.indexType) {
                        case 0:
                            drawMacd(indexLeft, indexY, indexWidth, indexHeight, canvas, indexPaint);
                            break;
                        case 1:
                            drawRsi(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 2:
                            drawWr(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 3:
                            drawKdj(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 4:
                            drawPsy(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 5:
                            drawBias(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 6:
                            drawBoll(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 7:
                            drawDma(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 8:
                            drawAsi(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 9:
                            drawVr(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 10:
                            drawObv(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 11:
                            drawDmi(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 12:
                            drawVolumeIndex(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        case 13:
                            drawCci(indexLeft, indexY, indexHeight, canvas, indexPaint);
                            break;
                        default:
                            break;
                    }
                    if (this.selectedOffset != 0) {
                        indexPaint.setColor(-12237499);
                        int lineX = (this.selectedOffset - 1) * (this.barWidth + 1) + indexLeft + (this.barWidth + 1) / 2;
                        // This crosshair starts below the indicator title row instead of at the
                        // panel top.
                        canvas.drawLine(lineX, indexY + 1 + this.textHeight, lineX, indexY + indexHeight - 1, indexPaint);
                    }
                }
            }
            // The date row is 3 px below the price panel, inside the amount gap.
            int dateTop = this.mainHeight + 0 + this.priceChartHeight + 3;
            int dateHeight = this.textHeight;
            Paint datePaint = this.paint;
            if (this.dataSet != null) {
                int axis = 0;
                int dateLeft;
                int dateWidth;
                if (!this.leftAxis) {
                    axis = this.axisWidth;
                    dateLeft = axis + 0;
                    dateWidth = width - axis;
                } else {
                    dateLeft = 0;
                    dateWidth = width;
                }
                datePaint.setColor(ColorConst.dateTextColor);
                datePaint.setTextAlign(Paint.Align.LEFT);
                datePaint.setTextSize(this.textSize);
                datePaint.setAntiAlias(true);
                if (this.dataSet != null) {
                    // Left date label for the first visible bar. startIndex was resolved by
                    // drawMainChart earlier in this pass.
                    canvas.drawText(formatDateTime(this.dataSet.getDate(this.startIndex)), dateLeft,
                            dateTop + dateHeight, datePaint);
                    // Right date label index, clamped to the last bar. With size 50, start 0 and
                    // visible 80 it becomes 49; an empty series yields -1, which becomes 0.
                    int lastIndex = this.startIndex + this.visibleCount;
                    if (lastIndex > this.dataSet.size2() - 1) {
                        lastIndex = this.dataSet.size2() - 1;
                    }
                    if (lastIndex >= this.dataSet.size2()) {
                        lastIndex = this.dataSet.size2() - 1;
                    }
                    int endIndex = lastIndex < 0 ? 0 : lastIndex;
                    datePaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(formatDateTime(this.dataSet.getDate(endIndex)), dateLeft + dateWidth,
                            dateTop + dateHeight, datePaint);
                }
                // Date tip for the selected bar, drawn only when showMarks is on.
                if (this.selectedOffset > 0 && this.showMarks) {
                    this.dataSet.setIndex(this.startIndex + this.selectedOffset - 1);
                    String time = formatDateTime(this.dataSet.getCurrentDate());
                    int halfWidth = (int) (datePaint.measureText(time) + 2.0F) / 2;
                    float centerX = this.selectedX;
                    // Keeps the tip inside the row. With halfWidth 40, axis 0 and selectedX 10,
                    // the centre moves to 40 so the box does not cross the left edge.
                    if (this.selectedX < halfWidth + axis) {
                        centerX = axis + halfWidth;
                    } else if (this.selectedX > dateWidth - halfWidth + axis) {
                        centerX = axis + (dateWidth - halfWidth);
                    }
                    datePaint.setAntiAlias(true);
                    datePaint.setColor(-9208187);
                    datePaint.setColor(ColorConst.tipBackgroundColor);
                    datePaint.setStyle(Paint.Style.FILL);
                    Paint.FontMetrics fontMetrics = datePaint.getFontMetrics();
                    // Box height is the font's descent-to-top span plus 2 px.
                    int boxHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
                    RectF rectF = new RectF(centerX - halfWidth - 5.0F, dateTop + dateHeight - boxHeight / 2,
                            halfWidth + centerX + 5.0F, boxHeight / 2 + (dateTop + dateHeight));
                    datePaint.setColor(ColorConst.highlightBackground);
                    // Alpha 153 gives a translucent fill; the border is then drawn opaque at alpha
                    // 255.
                    datePaint.setAlpha(153);
                    canvas.drawRect(rectF, datePaint);
                    datePaint.setColor(ColorConst.highlightBorder);
                    datePaint.setStyle(Paint.Style.STROKE);
                    datePaint.setStrokeWidth(0.0F);
                    datePaint.setAlpha(255);
                    canvas.drawRect(rectF, datePaint);
                    datePaint.setColor(-12237499);
                    datePaint.setTextAlign(Paint.Align.CENTER);
                    datePaint.setAntiAlias(true);
                    canvas.drawText(time, centerX, dateTop + dateHeight + 3, datePaint);
                }
            }
            // Builds the what 9997 bundle for the selected bar. The cursor is set first because
            // the getCurrent* readers below depend on it.
            if (this.selectedOffset != 0 && this.dataSet.size2() > 0 && this.dataHandler != null) {
                this.dataSet.setIndex(this.startIndex + this.selectedOffset - 1);
                // Reference price is the bar before the selection, or bar 0 when the first bar is
                // selected.
                float previousClose = getClosePrice(this.startIndex + this.selectedOffset - 1 <= 0 ? 0
                        : this.startIndex + this.selectedOffset - 1 - 1);
                Message message = new Message();
                message.what = 9997;
                Bundle bundle = new Bundle();
                bundle.putString("time", formatDateTime(this.dataSet.getCurrentDate()));
                float open = this.dataSet.getCurrentOpen();
                // An invalid open falls back to the previous close, then an invalid high or low
                // falls back to open — the same rules drawCandles uses.
                if (StringUtils.isInvalidPrice(open)) {
                    open = this.dataSet.getPreviousClose();
                }
                bundle.putString("openPrice", SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format(open));
                bundle.putInt("openPriceColor", ColorConst.compareColor(open, previousClose));
                float high = this.dataSet.getCurrentHigh();
                float low = this.dataSet.getCurrentLow();
                if (StringUtils.isInvalidPrice(low)) {
                    low = open;
                }
                if (StringUtils.isInvalidPrice(high)) {
                    high = open;
                }
                bundle.putString("maxPrice", SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format(high));
                bundle.putInt("maxPriceColor", ColorConst.compareColor(high, previousClose));
                String sign = "";
                // The "+" prefix is added only for a positive rate; negative values carry their
                // own sign from the formatter.
                if (getChangeRate(this.startIndex + this.selectedOffset - 1) > 0.0) {
                    sign = "+";
                }
                DecimalFormat priceText = SecurityInfoReport.formatFor(this.stockModel.getStockInfo());
                DecimalFormat percentText = StringUtils.getPercentFormat();
                // For the first bar there is no earlier bar, so rangeColor compares its close with
                // its open.
                if (this.startIndex + this.selectedOffset - 1 <= 0) {
                    String change = sign + priceText.format(getChangeValue(this.startIndex + this.selectedOffset - 1));
                    bundle.putString("range", change + "  " + sign
                            + percentText.format(getChangeRate(this.startIndex + this.selectedOffset - 1)) + "%");
                    bundle.putInt("rangeColor", ColorConst.compareColor(this.dataSet.getCloseAt(0), open));
                } else {
                    String change = sign + priceText.format(getChangeValue(this.startIndex + this.selectedOffset - 1));
                    bundle.putString("range", change + "  " + sign
                            + percentText.format(getChangeRate(this.startIndex + this.selectedOffset - 1)) + "%");
                    bundle.putInt("rangeColor", ColorConst.compareColor(
                            this.dataSet.getCloseAt(this.startIndex + this.selectedOffset - 1), previousClose));
                }
                bundle.putString("money", StringUtils.formatAmount(this.dataSet.getCurrentVolumeText(), 2));
                bundle.putInt("moneyColor", -859136);
                bundle.putString("minPrice", SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format(low));
                bundle.putInt("minPriceColor", ColorConst.compareColor(low, previousClose));
                bundle.putString("amount", StringUtils.formatAmount(this.dataSet.getCurrentAmountText(), 2));
                bundle.putInt("amountColor", -859136);
                bundle.putString("closePrice", SecurityInfoReport.formatFor(this.stockModel.getStockInfo())
                        .format(this.dataSet.getCurrentClose()));
                bundle.putInt("closePriceColor", ColorConst.compareColor(this.dataSet.getCurrentClose(), previousClose));
                bundle.putString("prevClosePrice", this.dataSet.getPreviousCloseText());
                bundle.putInt("prevClosePriceColor", -12237499);
                // Raw amount as a long, next to the formatted strings, for receivers that need the
                // number.
                bundle.putLong("TotalDealAmount", this.dataSet.getCurrentAmount());
                message.setData(bundle);
                if (this.dataHandler != null) {
                    // Sent on every draw while a bar is selected, so receivers follow the
                    // selection as it moves.
                    this.dataHandler.sendMessage(message);
                }
            }
            // The overlay is drawn only in MODE_TWO in landscape, clipped to the price panel so it
            // cannot paint over the lower panels.
            if (this.displayMode == KlineFlags.MODE_TWO && this.overlayListener != null && this.isLandscape) {
                float clipLeft = 0.0F;
                float clipTop = this.mainHeight + 0;
                float clipWidth = width;
                float clipHeight = this.priceChartHeight;
                if (!this.leftAxis) {
                    float axis = this.axisWidth;
                    clipLeft = 0.0F + axis;
                    clipWidth -= axis;
                }
                canvas.save();
                canvas.clipRect(clipLeft, clipTop, clipWidth + clipLeft, clipHeight + clipTop);
                this.overlayListener.draw(canvas);
                canvas.restore();
            }
        }
    }

    public final void setPeriod(short period) {
        this.period = period;
    }

    private float getClosePrice(int index) {
        // For futures with period code 16, 128 or 144 the settlement price serves as the reference
        // close; otherwise the bar's close is used.
        return StringUtils.isFutures(this.stockModel.getCodeType())
                && (this.period == 16 || this.period == 128 || this.period == 144)
                ? this.dataSet.getSettleAt(index) : this.dataSet.getCloseAt(index);
    }

    private double getChangeRate(int index) {
        // Percent change through basis points. Close 10.5 over previous 10: 105000 / 10 - 10000 =
        // 500, divided by 100 gives 5.0. A non-positive previous close or an out-of-range index
        // yields 0.
        double rate = 0.0;
        if (index >= 0 && index < this.dataSet.size2()) {
            if (index > 0) {
                if (!(getClosePrice(index - 1) <= 0.0F)) {
                    rate = this.dataSet.getCloseAt(index) * 10000.0 / getClosePrice(index - 1) - 10000.0;
                }
            } else if (index == 0) {
                // Bar 0 compares with getCurrentOpen, which reads the cursor, so the caller must
                // have the cursor at bar 0. onDraw sets it to the selected bar just before.
                rate = this.dataSet.getCloseAt(index) * 10000.0 / this.dataSet.getCurrentOpen() - 10000.0;
            }
            rate /= 100.0;
        }
        return rate;
    }

    private double getChangeValue(int index) {
        // Absolute change, using the same reference rules as getChangeRate: previous close, or the
        // cursor bar's open for bar 0.
        double change = 0.0;
        if (index >= 0 && index < this.dataSet.size2()) {
            if (index > 0) {
                if (!(getClosePrice(index - 1) <= 0.0F)) {
                    change = (double) this.dataSet.getCloseAt(index) - getClosePrice(index - 1);
                }
            } else if (index == 0) {
                change = (double) this.dataSet.getCloseAt(index) - this.dataSet.getCurrentOpen();
            }
        }
        return change;
    }

    private void drawMainChart(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        // Shifts the panel right of the gutter when leftAxis is false.
        if (!this.leftAxis) {
            int axis = this.axisWidth;
            left = axis + 0;
            width -= axis;
        }
        // Recorded before the label inset below, so touch mapping covers the full panel.
        this.plotLeft = left;
        this.plotWidth = width;
        this.plotTop = top;
        // Shrinks by one step per pass when a bar is wider than a fifteenth of the panel. With
        // width 300 (limit 20), barWidth 24 becomes 22, then 20 on the next draw, and then stops.
        if (this.barWidth > width / 15) {
            this.barWidth -= 2;
        }
        // Slots that fit: width 600 with barWidth 5 gives 600 / 6 = 100 bars.
        this.visibleCount = width / (this.barWidth + 1);
        paint.setColor(ColorConst.getColor(R.color.divide_line));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0F);
        paint.setAntiAlias(false);
        canvas.drawLine(left, top, left + width - 1, top, paint);
        canvas.drawLine(left, top + height, left + width - 1, top + height, paint);
        // Side borders only with marks on; the top and bottom lines are drawn in both modes.
        if (this.showMarks) {
            canvas.drawLine(left, top, left, top + height, paint);
            canvas.drawLine(left + width - 1, top, left + width - 1, top + height, paint);
        }
        PathEffect pathEffect = paint.getPathEffect();
        // reset clears colour, style and effect. The saved path effect is restored after the grid
        // so later lines are solid.
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1.0F);
        paint.setAntiAlias(true);
        paint.setPathEffect(new DashPathEffect(new float[]{4.0F, 2.0F}, 0.0F));
        paint.setColor(-2302756);
        Path path = new Path();
        // Dashed lines at rows 1–3; rows 0 and 4 coincide with the solid top and bottom borders.
        for (int row = 0; row < 5; row++) {
            if (row != 0 && row != 4) {
                path.moveTo(left, height * row / 4 + top);
                path.lineTo(left + width, height * row / 4 + top);
            }
        }
        canvas.drawPath(path, paint);
        paint.setPathEffect(pathEffect);
        // Anchors the window to the newest bars. Size 250 with visibleCount 100 starts at 150;
        // size 60 starts at 0.
        if (-1 == this.startIndex) {
            if (this.dataSet.size2() - this.visibleCount > 0) {
                this.startIndex = this.dataSet.size2() - this.visibleCount;
            } else {
                this.startIndex = 0;
            }
        }
        // Inclusive end index of the window, clamped to the last bar.
        int visibleEnd = getVisibleEnd();
        this.chartMax = 0.0F;
        this.chartMin = 0.0F;
        this.chartMax = (float) this.dataSet.maxHighInRange(this.startIndex, visibleEnd);
        this.chartMin = (float) this.dataSet.minLowInRange(this.startIndex, visibleEnd);
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        // The MA maxima widen the range upward. The minima below lower it only when positive, so a
        // zero MA value does not pull the bottom to 0.
        float ma1Max = this.dataSet.maxInRange(appSettings.getInt("kline_set_ma1"), this.startIndex, visibleEnd);
        float ma2Max = this.dataSet.maxInRange(appSettings.getInt("kline_set_ma2"), this.startIndex, visibleEnd);
        float ma3Max = this.dataSet.maxInRange(appSettings.getInt("kline_set_ma3"), this.startIndex, visibleEnd);
        this.chartMax = !(ma1Max > this.chartMax) ? this.chartMax : ma1Max;
        this.chartMax = ma2Max > this.chartMax ? ma2Max : this.chartMax;
        this.chartMax = ma3Max > this.chartMax ? ma3Max : this.chartMax;
        float ma1Min = this.dataSet.minInRange(appSettings.getInt("kline_set_ma1"), this.startIndex, visibleEnd);
        float ma2Min = this.dataSet.minInRange(appSettings.getInt("kline_set_ma2"), this.startIndex, visibleEnd);
        float ma3Min = this.dataSet.minInRange(appSettings.getInt("kline_set_ma3"), this.startIndex, visibleEnd);
        if (ma1Min < this.chartMin && ma1Min > 0.0F) {
            this.chartMin = ma1Min;
        }
        if (ma2Min < this.chartMin && ma2Min > 0.0F) {
            this.chartMin = ma2Min;
        }
        if (ma3Min < this.chartMin && ma3Min > 0.0F) {
            this.chartMin = ma3Min;
        }
        // Equal extremes would make every y computation divide by zero. Setting max to 1 above min
        // keeps the mapping finite. drawCandles also lowers min by 0.01 when the two are still equal.
        if (this.chartMax == this.chartMin) {
            this.chartMax = this.chartMin + 1.0F;
        }
        if (!this.showMarks) {
            // With marks off, the plotting band is inset by textHeight + 3 at top and bottom so
            // the inside labels do not overlap candles. The inset is undone after the MA lines.
            top += this.textHeight + 3;
            height -= (this.textHeight + 3) * 2;
        }
        // Candles go first so the MA lines paint over them.
        drawCandles(left, top, height, canvas, paint, this.chartMax, this.chartMin);
        paint.setStrokeWidth(1.5F);
        paint.setAntiAlias(true);
        float prevMa3 = 0.0F;
        int[] periods = {appSettings.getInt("kline_set_ma1"), appSettings.getInt("kline_set_ma2"),
                appSettings.getInt("kline_set_ma3")};
        int index = this.startIndex;
        float prevMa2 = 0.0F;
        float prevMa1 = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            // Centre x of a slot: left + (index - startIndex) × (barWidth + 1) + half a slot.
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float ma1 = this.dataSet.maValue(periods[0]);
            float ma2 = this.dataSet.maValue(periods[1]);
            float ma3 = this.dataSet.maValue(periods[2]);
            if (index != this.startIndex) {
                // A segment is drawn only when both ends are nonzero, so an MA line starts at the
                // first bar with a value. The y mapping is top + height × (max - v) / (max - min):
                // max 12, min 10, height 200, top 50, v 11 → 150.
                if (0.0F != prevMa1 && 0.0F != ma1) {
                    paint.setColor(ColorConst.colorGradientGreen[0]);
                    canvas.drawLine(x - this.barWidth - 1.0F,
                            (int) ((this.chartMax - prevMa1) * height / (this.chartMax - this.chartMin) + top), x,
                            (int) (top + height * (this.chartMax - ma1) / (this.chartMax - this.chartMin)), paint);
                }
                if (0.0F != prevMa2 && 0.0F != ma2) {
                    paint.setColor(ColorConst.colorGradientGreen[1]);
                    canvas.drawLine(x - this.barWidth - 1.0F,
                            (int) (top + height * (this.chartMax - prevMa2) / (this.chartMax - this.chartMin)), x,
                            (int) (top + height * (this.chartMax - ma2) / (this.chartMax - this.chartMin)), paint);
                }
                if (0.0F != prevMa3 && 0.0F != ma3) {
                    paint.setColor(ColorConst.colorGradientGreen[2]);
                    canvas.drawLine(x - this.barWidth - 1.0F,
                            (int) ((this.chartMax - prevMa3) * height / (this.chartMax - this.chartMin) + top), x,
                            (int) (top + height * (this.chartMax - ma3) / (this.chartMax - this.chartMin)), paint);
                }
            }
            index++;
            prevMa3 = ma3;
            prevMa2 = ma2;
            prevMa1 = ma1;
        }
        if (!this.showMarks) {
            top -= this.textHeight + 3;
            height += (this.textHeight + 3) * 2;
        }
        paint.setStrokeWidth(0.0F);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setAntiAlias(true);
        // Label texts for the full price range, formatted with the stock's decimals.
        String maxText = SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format(this.chartMax);
        String minText = SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format(this.chartMin / 1.0F);
        paint.setColor(-6579300);
        int labelX;
        // With marks on, labels are right-aligned 5 px left of the panel, in the gutter. Otherwise
        // they are left-aligned inside the panel.
        if (this.showMarks) {
            labelX = left - 5;
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
            labelX = left;
        }
        // Shrinks the text when the longer label exceeds four characters; see computeTextSize.
        paint.setTextSize(computeTextSize(maxText, minText));
        canvas.drawText(maxText, labelX, this.textHeight + top, paint);
        // Five labels at 0, ¼, ½, ¾ and the full height of the band, showing max, the two quarter
        // prices, the middle and min.
        float middle = (this.chartMax - this.chartMin) / 2.0F + this.chartMin;
        canvas.drawText(SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format(middle), labelX,
                height / 2 + top + this.textHeight / 2, paint);
        canvas.drawText(minText, labelX, top + height, paint);
        canvas.drawText(SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format((this.chartMax + middle) / 2.0F),
                labelX, height / 4 + top + this.textHeight / 2, paint);
        canvas.drawText(SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format((middle + this.chartMin) / 2.0F),
                labelX, height * 3 / 4 + top + this.textHeight / 2, paint);
        paint.setTextSize(this.textSize);
        // Selection: a vertical line through the selected slot, a horizontal line at its close,
        // and the point bitmap at their crossing.
        if (this.selectedOffset > 0) {
            paint.setColor(-12237499);
            int lineX = (this.selectedOffset - 1) * (this.barWidth + 1) + left + (this.barWidth + 1) / 2;
            // Recorded for the date tip and isInHitArea.
            this.selectedX = lineX;
            paint.setStrokeWidth(1.0F);
            canvas.drawLine(lineX, top + 1, lineX, top + height - 2, paint);
            float close = this.dataSet.getCloseAt(this.startIndex + this.selectedOffset - 1);
            // The close uses the same y mapping as the candles, so the horizontal line meets the
            // candle's close.
            canvas.drawLine(left + 1, (int) (top + height * (this.chartMax - close) / (this.chartMax - this.chartMin)),
                    left + width - 2, (int) (top + height * (this.chartMax - close) / (this.chartMax - this.chartMin)),
                    paint);
            int pointY = (int) (top + height * (this.chartMax - close) / (this.chartMax - this.chartMin));
            if (this.pointBitmap == null) {
                this.pointBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.graypoint);
            }
            this.hitLeft = this.selectedX - this.selectedX - this.pointBitmap.getWidth() / 2;
            this.hitTop = pointY - this.pointBitmap.getHeight() / 2;
            this.hitWidth = this.pointBitmap.getWidth();
            this.hitHeight = this.pointBitmap.getHeight();
            canvas.drawBitmap(this.pointBitmap, this.selectedX - this.pointBitmap.getWidth() / 2,
                    pointY - this.pointBitmap.getHeight() / 2, paint);
            // With marks on, a close-price tag is drawn in the gutter at the point's height, but
            // no higher than the band top.
            if (this.showMarks) {
                if (pointY >= top) {
                    top = pointY;
                }
                String closeText = SecurityInfoReport.formatFor(this.stockModel.getStockInfo()).format(close);
                float savedTextSize = paint.getTextSize();
                paint.setTextSize(computeTextSize(closeText, ""));
                int textWidth = (int) (paint.measureText(closeText) + 2.0F);
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                int boxHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
                // The tag's right edge sits at the panel's left edge. Its text is right-aligned at
                // left - 6, using the RIGHT alignment set above.
                RectF rectF = new RectF(left - 11 - textWidth, top - 1 - boxHeight / 2, left + 1,
                        boxHeight / 2 + (top - 1));
                paint.setColor(ColorConst.highlightBackground);
                paint.setAlpha(255);
                canvas.drawRect(rectF, paint);
                paint.setColor(ColorConst.highlightBorder);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(0.0F);
                paint.setAlpha(255);
                canvas.drawRect(rectF, paint);
                paint.setColor(-12237499);
                canvas.drawText(closeText, left - 6, this.textHeight / 2 + top - 1, paint);
                paint.setTextSize(savedTextSize);
            }
        }
    }

    private void drawPriceLabels(int left, int top, Canvas canvas) {
        if (!this.leftAxis) {
            left = this.axisWidth + 0;
        }
        // Scans the visible bars for the highest close, high or open and the lowest positive
        // close, low, high or open, remembering each bar's index.
        int index = this.startIndex;
        float lowest = Float.MAX_VALUE;
        // Float.MIN_VALUE is the smallest positive float, so any positive price replaces it.
        // lowest accepts only positive values, so zero or invalid prices are ignored.
        float highest = Float.MIN_VALUE;
        int lowestIndex = 0;
        int highestIndex = 0;
        for (; index < this.visibleCount + this.startIndex && index < this.dataSet.size2(); index++) {
            this.dataSet.setIndex(index);
            if (highest < this.dataSet.getCurrentClose()) {
                highest = this.dataSet.getCurrentClose();
                highestIndex = index;
            }
            if (highest < this.dataSet.getCurrentHigh()) {
                highest = this.dataSet.getCurrentHigh();
                highestIndex = index;
            }
            if (highest < this.dataSet.getCurrentOpen()) {
                highest = this.dataSet.getCurrentOpen();
                highestIndex = index;
            }
            if (lowest > this.dataSet.getCurrentClose() && this.dataSet.getCurrentClose() > 0.0F) {
                lowest = this.dataSet.getCurrentClose();
                lowestIndex = index;
            }
            if (lowest > this.dataSet.getCurrentLow() && this.dataSet.getCurrentLow() > 0.0F) {
                lowest = this.dataSet.getCurrentLow();
                lowestIndex = index;
            }
            if (lowest > this.dataSet.getCurrentHigh() && this.dataSet.getCurrentHigh() > 0.0F) {
                lowest = this.dataSet.getCurrentHigh();
                lowestIndex = index;
            }
            if (lowest > this.dataSet.getCurrentOpen() && this.dataSet.getCurrentOpen() > 0.0F) {
                lowest = this.dataSet.getCurrentOpen();
                lowestIndex = index;
            }
        }
        // An empty window leaves the sentinels untouched; both are shown as 0.
        if (highest == Float.MIN_VALUE) {
            highest = 0.0F;
        }
        if (lowest == Float.MAX_VALUE) {
            lowest = 0.0F;
        }
        Paint labelPaint = new Paint();
        labelPaint.setTextAlign(Paint.Align.LEFT);
        labelPaint.setColor(-12237499);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(this.smallTextSize);
        String highText = formatPriceLabel(highestIndex, highest);
        String lowText = formatPriceLabel(lowestIndex, lowest);
        Rect rect = new Rect();
        // Overwrites the shared textHeight with the small-font height. Callers drawing after this
        // in the same pass use the new value.
        labelPaint.getTextBounds("test", 0, 4, rect);
        this.textHeight = rect.height();
        // The high label sits one text height below the panel top. The low label's y comes from
        // the priceChartHeight mapping of chartMax/chartMin.
        drawPriceLabel(left, top + this.textHeight, highText, highestIndex, canvas, labelPaint);
        drawPriceLabel(left, (int) (top + this.priceChartHeight * (this.chartMax - lowest) / (this.chartMax - this.chartMin)),
                lowText, lowestIndex, canvas, labelPaint);
    }

    private void drawPriceLabel(int left, int top, String text, int index, Canvas canvas, Paint paint) {
        // Left edge of the bar's slot. In the right half the text ends at that edge; otherwise it
        // starts one slot to the right.
        int x = (index - this.startIndex) * (this.barWidth + 1) + left;
        canvas.drawText(text, formatPriceLabelSide(index) ? (int) (x - paint.measureText(text)) : x + (this.barWidth + 1),
                top, paint);
    }

    private boolean formatPriceLabelSide(int index) {
        // True when the bar's slot lies past half the plot width. With view width 600, no gutter
        // and slot 6, offset 60 gives 360 > 300.
        float width = getWidth() - this.axisWidth;
        return (index - this.startIndex) * (this.barWidth + 1) > width / 2.0F;
    }

    private String formatPriceLabel(int index, float price) {
        DecimalFormat decimalFormat = SecurityInfoReport.formatFor(this.stockModel.getStockInfo());
        // The arrow points back toward the bar: "-->" after text placed on the left, "<--" before
        // text placed on the right.
        return formatPriceLabelSide(index) ? decimalFormat.format(price) + "-->" : "<--" + decimalFormat.format(price);
    }

    private void addMarkButton(int x, int y, int date, PriceBar priceBar) {
        // Counts the buttons this pass uses. The pool grows only when the count exceeds its size,
        // so buttons are reused across draws.
        this.markButtonUsed++;
        Button button;
        if (this.markButtons.size() < this.markButtonUsed) {
            button = new Button(this.context);
            this.markButtons.add(button);
            button.setText("q");
            button.setTextSize(StringUtils.dipToPx(4.0F));
            button.setBackgroundResource(R.color.transparent);
            button.setTextColor(getResources().getColor(R.color.red));
            button.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            ((RelativeLayout) getParent()).addView(button);
        } else {
            button = this.markButtons.get(this.markButtonUsed - 1);
        }
        // Visibility 0 is View.VISIBLE. drawVolumeBars hid the whole pool with 8, View.GONE,
        // before this pass.
        button.setVisibility(0);
        button.setX(x - 1);
        // The button is lifted 25 dp above the given mark y.
        button.setY(y - StringUtils.dipToPx(25.0F));
        // A fresh listener carries this bar's date, item and position, so reused buttons do not
        // keep an old bar's data.
        button.setOnClickListener(new DividendClickListener(this, date, priceBar, x, y));
    }

    private int getSelectedIndex() {
        // No selection reads the last bar. Otherwise startIndex 40 with offset 3 gives 42.
        return this.selectedOffset == 0 ? this.dataSet.size2() - 1 : this.selectedOffset + this.startIndex - 1;
    }

    private int getVisibleEnd() {
        // Inclusive end: start 150, visible 100, size 250 → 249. An empty series gives -1.
        int end = this.startIndex + this.visibleCount;
        return end > this.dataSet.size2() - 1 ? this.dataSet.size2() - 1 : end;
    }

    private void drawMacd(int left, int top, int width, int height, Canvas canvas, Paint paint) {
        paint.setStrokeWidth(0.0F);
        int selectedIndex = getSelectedIndex();
        // The cursor is moved to the selected bar for the title values.
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        String title = "MACD (" + appSettings.getInt("kline_index_macd1") + "," + appSettings.getInt("kline_index_macd2")
                + "," + appSettings.getInt("kline_index_macd3") + ")";
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int length = title.length();
        // Column layout: each value starts at charWidth × (characters before it + one spacing
        // column), approximating monospace text.
        String diffText = "DIFF " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getMacdIndicator().getDiff(selectedIndex));
        int column = length + 1;
        canvas.drawText(diffText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        column += diffText.length();
        String deaText = "DEA " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getMacdIndicator().getDea(selectedIndex));
        column += 1;
        canvas.drawText(deaText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        column += diffText.length();
        canvas.drawText("MACD " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getMacdIndicator().getMacd(selectedIndex)),
                (column + 1) * this.charWidth + left, titleY + this.textHeight / 2, paint);
        int visibleEnd = getVisibleEnd();
        float max = this.dataSet.getMacdIndicator().maxValue(this.startIndex, visibleEnd);
        paint.setColor(ColorConst.colorBlueLight);
        // With leftAxis the labels are left-aligned inside the panel; otherwise they are
        // right-aligned 2 px into the gutter.
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        float min = this.dataSet.getMacdIndicator().minValue(this.startIndex, visibleEnd);
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height, paint);
        }
        paint.setAntiAlias(false);
        float range = max - min;
        // A near-flat range draws one middle line and sets range to 0. The bar and line
        // coordinates then stay at 0, and the DIFF/DEA segments are skipped.
        if (range >= -0.0001 && range <= 0.0001) {
            canvas.drawLine(left, (this.textHeight + height) / 2 + top, left + width,
                    (this.textHeight + height) / 2 + top, paint);
            range = 0.0F;
        } else {
            // Zero line at max / range down the panel: max 2, min -1, height 90, top 0 → range 3,
            // zeroY 60.
            int zeroY = (int) (top + height * (max - 0.0F) / range);
            canvas.drawLine(left, zeroY, left + width, zeroY, paint);
        }
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        int index = this.startIndex;
        float prevDea = 0.0F;
        float prevDiff = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.dataSet.setIndex(index);
            float macd = this.dataSet.getMacdIndicator().getMacd(index);
            float diff = this.dataSet.getMacdIndicator().getDiff(index);
            float dea = this.dataSet.getMacdIndicator().getDea(index);
            float barTop = 0.0F;
            float barBottom = 0.0F;
            if (range != 0.0F) {
                // Each bar runs from the value's y to the zero y. Positive values use
                // riseFallColors[0]; zero and negative use [1].
                barTop = chartTop + chartHeight * (max - macd) / range;
                barBottom = chartHeight * (max - 0.0F) / range + chartTop;
            }
            if (macd > 0.0F) {
                paint.setColor(ColorConst.riseFallColors[0]);
            } else {
                paint.setColor(ColorConst.riseFallColors[1]);
            }
            canvas.drawLine(x, barTop, x, barBottom, paint);
            // DIFF and DEA segments join the previous slot centre to this one; the first visible
            // bar only seeds the previous values.
            if (index != this.startIndex) {
                if (0.0F != range) {
                    paint.setColor(ColorConst.colorGradientMulti[0]);
                    canvas.drawLine(x - this.barWidth - 1.0F, chartTop + chartHeight * (max - prevDiff) / range, x,
                            chartTop + chartHeight * (max - diff) / range, paint);
                }
                if (0.0F != range) {
                    paint.setColor(ColorConst.colorGradientMulti[1]);
                    canvas.drawLine(x - this.barWidth - 1.0F, chartTop + chartHeight * (max - prevDea) / range, x,
                            chartTop + chartHeight * (max - dea) / range, paint);
                }
            }
            index++;
            prevDea = dea;
            prevDiff = diff;
        }
    }

    private void drawRsi(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        int visibleEnd = getVisibleEnd();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_rsi1"), appSettings.getInt("kline_index_rsi2"),
                appSettings.getInt("kline_index_rsi3")};
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        String title = "RSI(" + periods[0] + "," + periods[1] + "," + periods[2] + ")";
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int length = title.length();
        String rsi1Text = "RSI1 " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getRsiIndicator().getValue(periods[0], selectedIndex));
        // RSI1 starts right at the title's character count with no spacing column, unlike the MACD
        // layout.
        canvas.drawText(rsi1Text, left + this.charWidth * length, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        int column = length + rsi1Text.length();
        String rsi2Text = "RSI2 " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getRsiIndicator().getValue(periods[1], selectedIndex));
        canvas.drawText(rsi2Text, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[2]);
        column += rsi2Text.length();
        canvas.drawText("RSI3 " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getRsiIndicator().getValue(periods[2], selectedIndex)),
                column * this.charWidth + left, titleY + this.textHeight / 2, paint);
        float firstMax = this.dataSet.getRsiIndicator().maxValue(periods[0], this.startIndex, visibleEnd);
        // !(x > 0) also catches NaN, so the running max never starts below 0.
        if (!(firstMax > 0.0F)) {
            firstMax = 0.0F;
        }
        float secondMax = this.dataSet.getRsiIndicator().maxValue(periods[1], this.startIndex, visibleEnd);
        if (secondMax > firstMax) {
            firstMax = secondMax;
        }
        float max = this.dataSet.getRsiIndicator().maxValue(periods[2], this.startIndex, visibleEnd);
        if (!(max > firstMax)) {
            max = firstMax;
        }
        float min = this.dataSet.getRsiIndicator().minValue(periods[0], this.startIndex, visibleEnd);
        // !(min < MAX_VALUE) catches NaN and infinity, replacing them with MAX_VALUE so the later
        // comparisons can lower it.
        if (!(min < Float.MAX_VALUE)) {
            min = Float.MAX_VALUE;
        }
        float secondMin = this.dataSet.getRsiIndicator().minValue(periods[1], this.startIndex, visibleEnd);
        if (secondMin < min) {
            min = secondMin;
        }
        float thirdMin = this.dataSet.getRsiIndicator().minValue(periods[2], this.startIndex, visibleEnd);
        if (thirdMin < min) {
            min = thirdMin;
        }
        paint.setColor(ColorConst.colorBlueLight);
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height, paint);
        }
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        float range = max - min;
        int index = this.startIndex;
        float prevRsi3 = 0.0F;
        float prevRsi2 = 0.0F;
        float prevRsi1 = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float rsi1 = this.dataSet.getRsiIndicator().getValue(periods[0], index);
            float rsi2 = this.dataSet.getRsiIndicator().getValue(periods[1], index);
            float rsi3 = this.dataSet.getRsiIndicator().getValue(periods[2], index);
            if (index != this.startIndex) {
                // Segments are skipped where either end is 0, so each RSI line starts at its first
                // bar with a value.
                if (0.0F != prevRsi1 && 0.0F != rsi1) {
                    paint.setColor(ColorConst.colorGradientMulti[0]);
                    canvas.drawLine(x - this.barWidth - 1, (int) ((max - prevRsi1) * chartHeight / range + chartTop), x,
                            (int) (chartTop + chartHeight * (max - rsi1) / range), paint);
                }
                if (0.0F != prevRsi2 && 0.0F != rsi2) {
                    paint.setColor(ColorConst.colorGradientMulti[1]);
                    canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevRsi2) / range), x,
                            (int) (chartTop + chartHeight * (max - rsi2) / range), paint);
                }
                if (0.0F != prevRsi3 && 0.0F != rsi3) {
                    paint.setColor(ColorConst.colorGradientMulti[2]);
                    canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevRsi3) / range), x,
                            (int) (chartTop + chartHeight * (max - rsi3) / range), paint);
                }
            }
            index++;
            prevRsi3 = rsi3;
            prevRsi2 = rsi2;
            prevRsi1 = rsi1;
        }
    }

    private void drawWr(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_wr1"), appSettings.getInt("kline_index_wr2")};
        String title = "WR(" + periods[0] + "," + periods[1] + ")";
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorBlueLight);
        paint.setTextAlign(Paint.Align.RIGHT);
        // WR uses a fixed 0–100 scale, so its labels are constants instead of window extremes.
        if (this.leftAxis) {
            canvas.drawText("100", left, this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            canvas.drawText("100", left - 2, this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText("0", left, top + height, paint);
        } else {
            canvas.drawText("0", left - 2, top + height, paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int length = title.length();
        String wr1Text = "WR1:" + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getWilliamsIndicator().getValue(periods[0], selectedIndex));
        int column = length + 1;
        canvas.drawText(wr1Text, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        column += wr1Text.length();
        String wr2Text = "WR2:" + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getWilliamsIndicator().getValue(periods[1], selectedIndex));
        paint.setColor(ColorConst.colorGradientMulti[1]);
        canvas.drawText(wr2Text, (column + 1) * this.charWidth + left, titleY + this.textHeight / 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        int index = this.startIndex;
        float prevWr2 = 0.0F;
        float prevWr1 = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float wr1 = this.dataSet.getWilliamsIndicator().getValue(periods[0], index);
            float wr2 = this.dataSet.getWilliamsIndicator().getValue(periods[1], index);
            if (index != this.startIndex) {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                // y = chartTop + (100 - v) × chartHeight / 100: with chartHeight 100 and v 20, the
                // point is 80 px below chartTop. Unlike RSI, zero values are not skipped.
                canvas.drawLine(x - this.barWidth - 1.0F, chartTop + (100.0F - prevWr1) * chartHeight / 100.0F, x,
                        chartHeight * (100.0F - wr1) / 100.0F + chartTop, paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(x - this.barWidth - 1.0F, chartHeight * (100.0F - prevWr2) / 100.0F + chartTop, x,
                        chartHeight * (100.0F - wr2) / 100.0F + chartTop, paint);
            }
            index++;
            prevWr2 = wr2;
            prevWr1 = wr1;
        }
    }

    private void drawKdj(int left, int top, int height, Canvas canvas, Paint paint) {
        // The stroke width is saved here and restored at the end, so the caller's paint keeps its
        // width.
        float strokeWidth = paint.getStrokeWidth();
        paint.setStrokeWidth(0.0F);
        int selectedIndex = getSelectedIndex();
        int visibleEnd = getVisibleEnd();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_kdj1"), appSettings.getInt("kline_index_kdj2"),
                appSettings.getInt("kline_index_kdj3")};
        String title = "KDJ(" + periods[0] + "," + periods[1] + "," + periods[2] + ")";
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        int length = title.length();
        String kText = "K " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getKdjIndicator().getK(selectedIndex));
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int column = length + 1;
        canvas.drawText(kText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        column += kText.length();
        String dText = "D " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getKdjIndicator().getD(selectedIndex));
        column += 1;
        canvas.drawText(dText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[2]);
        column += dText.length();
        canvas.drawText("J " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getKdjIndicator().getJ(selectedIndex)),
                (column + 1) * this.charWidth + left, titleY + this.textHeight / 2, paint);
        float max = this.dataSet.getKdjIndicator().maxValue(this.startIndex, visibleEnd);
        float min = this.dataSet.getKdjIndicator().minValue(this.startIndex, visibleEnd);
        paint.setColor(ColorConst.colorBlueLight);
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height, paint);
        }
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        float range = max - min;
        int index = this.startIndex;
        float prevJ = 0.0F;
        float prevD = 0.0F;
        float prevK = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float kValue = this.dataSet.getKdjIndicator().getK(index);
            float dValue = this.dataSet.getKdjIndicator().getD(index);
            float jValue = this.dataSet.getKdjIndicator().getJ(index);
            // The first visible bar seeds prevK. prevD and prevJ are updated after every bar, so
            // all three lines start at the second slot.
            if (index == this.startIndex) {
                prevK = kValue;
            } else {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + (max - prevK) * chartHeight / range), x,
                        (int) (chartTop + chartHeight * (max - kValue) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevD) / range), x,
                        (int) (chartTop + chartHeight * (max - dValue) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[2]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevJ) / range), x,
                        (int) (chartTop + chartHeight * (max - jValue) / range), paint);
                prevK = kValue;
            }
            index++;
            prevJ = jValue;
            prevD = dValue;
        }
        paint.setStrokeWidth(strokeWidth);
    }

    private void drawPsy(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        int visibleEnd = getVisibleEnd();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_psy1"), appSettings.getInt("kline_index_psy2")};
        String title = "PSY(" + periods[0] + "," + periods[1] + ")";
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int length = title.length();
        String psyText = "PSY " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getPsyIndicator().getPsy(selectedIndex));
        int column = length + 1;
        canvas.drawText(psyText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        column += psyText.length();
        String psyMaText = "PSYMA " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getPsyIndicator().getPsyMa(selectedIndex));
        paint.setColor(ColorConst.colorGradientMulti[1]);
        canvas.drawText(psyMaText, (column + 1) * this.charWidth + left, titleY + this.textHeight / 2, paint);
        paint.setColor(ColorConst.colorBlueLight);
        // The top of the scale covers both PSY and its moving average; the bottom comes from
        // getMinRatio.
        float max = Math.max(this.dataSet.getPsyIndicator().maxMaValue(this.startIndex, visibleEnd),
                this.dataSet.getPsyIndicator().maxValue(this.startIndex, visibleEnd));
        float min = this.dataSet.getPsyIndicator().getMinRatio(this.startIndex, visibleEnd);
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height, paint);
        }
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        float range = max - min;
        float prevPsyX = 0.0F;
        float prevPsyY = 0.0F;
        float prevMaX = 0.0F;
        float prevMaY = 0.0F;
        int index = this.startIndex;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            // Points are converted to y once per bar and kept as the previous point, instead of
            // being mapped again for the next segment.
            float psyY = chartTop + (max - this.dataSet.getPsyIndicator().getPsy(index)) * chartHeight / range;
            float maY = chartTop + (max - this.dataSet.getPsyIndicator().getPsyMa(index)) * chartHeight / range;
            if (index != this.startIndex) {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(prevPsyX, prevPsyY, x, psyY, paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(prevMaX, prevMaY, x, maY, paint);
            }
            index++;
            prevMaY = maY;
            prevMaX = x;
            prevPsyY = psyY;
            prevPsyX = x;
        }
    }

    private void drawBias(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        int visibleEnd = getVisibleEnd();
        this.dataSet.setIndex(selectedIndex);
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_bias1"), appSettings.getInt("kline_index_bias2"),
                appSettings.getInt("kline_index_bias3")};
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        String title = "BIAS(" + periods[0] + "," + periods[1] + "," + periods[2] + ")";
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int length = title.length();
        String bias1Text = "BIAS1 " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getBiasIndicator().getValue(periods[0], selectedIndex));
        canvas.drawText(bias1Text, left + this.charWidth * length, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        int column = length + bias1Text.length();
        String bias2Text = "BIAS2 " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getBiasIndicator().getValue(periods[1], selectedIndex));
        canvas.drawText(bias2Text, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[2]);
        column += bias2Text.length();
        canvas.drawText("BIAS3 " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getBiasIndicator().getValue(periods[2], selectedIndex)),
                column * this.charWidth + left, titleY + this.textHeight / 2, paint);
        // Same combination as drawRsi: the max is clamped at 0, then raised by the second and
        // third series.
        float firstMax = this.dataSet.getBiasIndicator().maxValue(periods[0], this.startIndex, visibleEnd);
        if (!(firstMax > 0.0F)) {
            firstMax = 0.0F;
        }
        float secondMax = this.dataSet.getBiasIndicator().maxValue(periods[1], this.startIndex, visibleEnd);
        if (secondMax > firstMax) {
            firstMax = secondMax;
        }
        float max = this.dataSet.getBiasIndicator().maxValue(periods[2], this.startIndex, visibleEnd);
        if (!(max > firstMax)) {
            max = firstMax;
        }
        float min = this.dataSet.getBiasIndicator().minValue(periods[0], this.startIndex, visibleEnd);
        if (!(min < Float.MAX_VALUE)) {
            min = Float.MAX_VALUE;
        }
        float secondMin = this.dataSet.getBiasIndicator().minValue(periods[1], this.startIndex, visibleEnd);
        if (secondMin < min) {
            min = secondMin;
        }
        float thirdMin = this.dataSet.getBiasIndicator().minValue(periods[2], this.startIndex, visibleEnd);
        if (thirdMin < min) {
            min = thirdMin;
        }
        paint.setColor(ColorConst.colorBlueLight);
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height, paint);
        }
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        float range = max - min;
        int index = this.startIndex;
        float prevBias3 = 0.0F;
        float prevBias2 = 0.0F;
        float prevBias1 = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float bias1 = this.dataSet.getBiasIndicator().getValue(periods[0], index);
            float bias2 = this.dataSet.getBiasIndicator().getValue(periods[1], index);
            float bias3 = this.dataSet.getBiasIndicator().getValue(periods[2], index);
            if (index != this.startIndex) {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1, (int) ((max - prevBias1) * chartHeight / range + chartTop), x,
                        (int) (chartTop + chartHeight * (max - bias1) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevBias2) / range), x,
                        (int) (chartTop + chartHeight * (max - bias2) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[2]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevBias3) / range), x,
                        (int) (chartTop + chartHeight * (max - bias3) / range), paint);
            }
            index++;
            prevBias3 = bias3;
            prevBias2 = bias2;
            prevBias1 = bias1;
        }
    }

    private void drawCandles(int left, int top, int height, Canvas canvas, Paint paint, float max, float min) {
        // Equal bounds are pulled apart by 0.01 so the y mapping does not divide by zero.
        if (max == min) {
            min = (float) (min - 0.01);
        }
        for (int index = this.startIndex; index < this.visibleCount + this.startIndex && index < this.dataSet.size2(); index++) {
            this.dataSet.setIndex(index);
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float open = this.dataSet.getCurrentOpen();
            float close = this.dataSet.getCurrentClose();
            // An invalid open falls back to the previous close. An invalid high or low then falls
            // back to that open, so the wick collapses to the open.
            if (StringUtils.isInvalidPrice(open)) {
                open = this.dataSet.getPreviousClose();
            }
            float high = this.dataSet.getCurrentHigh();
            float low = this.dataSet.getCurrentLow();
            if (StringUtils.isInvalidPrice(low)) {
                low = open;
            }
            if (StringUtils.isInvalidPrice(high)) {
                high = open;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2.0F);
            // Rising bar: the upper wick runs from high to the body top and the lower wick from
            // the body bottom to low. With height 200, max 12, min 10, open 10.5, close 11, the
            // body top is top + 100 and the body height 50.
            if (close > open) {
                paint.setColor(ColorConst.riseFallColors[0]);
                float bodyTop = (int) (top + height * (max - close) / (max - min));
                canvas.drawLine(x, (int) ((max - high) * height / (max - min) + top), x, bodyTop, paint);
                canvas.drawLine(x, bodyTop + (int) (height * (close - open) / (max - min)), x,
                        (int) (top + height * (max - low) / (max - min)), paint);
                if (this.barWidth > 1) {
                    float bodyLeft = x - (this.barWidth - 1) / 2;
                    float bodyY = (int) (top + height * (max - close) / (max - min));
                    int bodyHeight = (int) (height * (close - open) / (max - min));
                    // A zero-height body is drawn 2 px tall so it stays visible.
                    if (bodyHeight == 0) {
                        bodyHeight += 2;
                    }
                    // riseType "0" fills rising bodies; other values draw an outline.
                    if ("0".equals(this.riseType)) {
                        paint.setStyle(Paint.Style.FILL);
                    } else {
                        paint.setStyle(Paint.Style.STROKE);
                    }
                    canvas.drawRect(bodyLeft, bodyY, this.barWidth + bodyLeft, bodyY + bodyHeight, paint);
                }
            } else if (close == open) {
                // Flat bar: bar 0, or a close below the previous bar's close, uses the falling
                // colour; otherwise the rising colour. A horizontal tick marks the price.
                if (index == 0) {
                    paint.setColor(ColorConst.riseFallColors[1]);
                } else if (close < this.dataSet.getCloseAt(index - 1)) {
                    paint.setColor(ColorConst.riseFallColors[1]);
                } else {
                    paint.setColor(ColorConst.riseFallColors[0]);
                }
                canvas.drawLine(x, (int) ((max - high) * height / (max - min) + top), x,
                        (int) (top + height * (max - low) / (max - min)), paint);
                canvas.drawLine(x - (this.barWidth - 1) / 2, (int) (top + height * (max - open) / (max - min)),
                        x + (this.barWidth - 1) / 2, (int) (top + height * (max - open) / (max - min)), paint);
            } else {
                // Falling bar: one full wick from high to low, then a filled body drawn over it
                // from open down to close.
                paint.setColor(ColorConst.riseFallColors[1]);
                canvas.drawLine(x, (int) ((max - high) * height / (max - min) + top), x,
                        (int) (top + height * (max - low) / (max - min)), paint);
                if (this.barWidth > 1) {
                    paint.setStyle(Paint.Style.FILL);
                    float bodyLeft = x - (this.barWidth - 1) / 2;
                    float bodyY = (int) (top + height * (max - open) / (max - min));
                    int bodyHeight = (int) (height * (open - close) / (max - min));
                    if (bodyHeight == 0) {
                        bodyHeight += 2;
                    }
                    canvas.drawRect(bodyLeft, bodyY, this.barWidth + bodyLeft, bodyY + bodyHeight, paint);
                }
            }
        }
        // Leaves the paint at FILL and width 1 for the next caller.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.0F);
    }

    private void drawBoll(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        int visibleEnd = getVisibleEnd();
        this.dataSet.setIndex(selectedIndex);
        paint.measureText("0000000:");
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_boll1"), appSettings.getInt("kline_index_boll2")};
        String title = "BOLL(" + periods[0] + "," + periods[1] + ")";
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int length = title.length();
        String midText = "MID " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getBollIndicator().getMid(selectedIndex) / this.dataSet.getCurrentHigh2());
        int column = length + 1;
        canvas.drawText(midText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        column += midText.length();
        String upperText = "UPPER " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getBollIndicator().getUpper(selectedIndex) / this.dataSet.getCurrentHigh2());
        column += 1;
        canvas.drawText(upperText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[2]);
        column += upperText.length();
        canvas.drawText("LOWER " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(
                this.dataSet.getBollIndicator().getLower(selectedIndex) / this.dataSet.getCurrentHigh2()),
                (column + 1) * this.charWidth + left, titleY + this.textHeight / 2, paint);
        // Candle scale: each step carries the larger value forward, so ma3Max ends as the maximum
        // of the window's high and the three MA maxima.
        float highest = (float) this.dataSet.maxHighInRange(this.startIndex, visibleEnd);
        float lowest = (float) this.dataSet.minLowInRange(this.startIndex, visibleEnd);
        float ma1Max = this.dataSet.maxInRange(appSettings.getInt("kline_set_ma1"), this.startIndex, visibleEnd);
        float ma2Max = this.dataSet.maxInRange(appSettings.getInt("kline_set_ma2"), this.startIndex, visibleEnd);
        float ma3Max = this.dataSet.maxInRange(appSettings.getInt("kline_set_ma3"), this.startIndex, visibleEnd);
        if (!(ma1Max > highest)) {
            ma1Max = highest;
        }
        if (!(ma2Max > ma1Max)) {
            ma2Max = ma1Max;
        }
        if (!(ma3Max > ma2Max)) {
            ma3Max = ma2Max;
        }
        float ma1Min = this.dataSet.minInRange(appSettings.getInt("kline_set_ma1"), this.startIndex, visibleEnd);
        float ma2Min = this.dataSet.minInRange(appSettings.getInt("kline_set_ma2"), this.startIndex, visibleEnd);
        float ma3Min = this.dataSet.minInRange(appSettings.getInt("kline_set_ma3"), this.startIndex, visibleEnd);
        // Minima carry forward the same way but skip non-positive MA values, so ma3Min ends as the
        // lowest positive value.
        if (!(ma1Min < lowest) || !(ma1Min > 0.0F)) {
            ma1Min = lowest;
        }
        if (!(ma2Min < ma1Min) || !(ma2Min > 0.0F)) {
            ma2Min = ma1Min;
        }
        if (!(ma3Min < ma2Min) || !(ma3Min > 0.0F)) {
            ma3Min = ma2Min;
        }
        if (ma3Max == ma3Min) {
            ma3Min = (float) (ma3Min - 0.01);
        }
        // The BOLL lines use their own range, spanning every upper, mid and lower value in the
        // window.
        float max = Math.max(Math.max(this.dataSet.getBollIndicator().maxUpper(this.startIndex, visibleEnd),
                this.dataSet.getBollIndicator().maxMid(this.startIndex, visibleEnd)),
                this.dataSet.getBollIndicator().maxLower(this.startIndex, visibleEnd));
        float min = Math.min(Math.min(this.dataSet.getBollIndicator().minLower(this.startIndex, visibleEnd),
                this.dataSet.getBollIndicator().minMid(this.startIndex, visibleEnd)),
                this.dataSet.getBollIndicator().minUpper(this.startIndex, visibleEnd));
        float savedTextSize = paint.getTextSize();
        paint.setTextSize(computeTextSize(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max / this.dataSet.getCurrentHigh2()),
                SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min / this.dataSet.getCurrentHigh2())));
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max / this.dataSet.getCurrentHigh2()), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max / this.dataSet.getCurrentHigh2()), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min / this.dataSet.getCurrentHigh2()), left,
                    top + height, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min / this.dataSet.getCurrentHigh2()), left - 2,
                    top + height, paint);
        }
        paint.setTextSize(savedTextSize);
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        // Candles are scaled to the price range and drawn before the band lines, which are scaled
        // to the band range.
        drawCandles(left, chartTop, chartHeight, canvas, paint, ma3Max, ma3Min);
        float prevUpper = 0.0F;
        float range = max - min;
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int index = this.startIndex;
        float prevLower = 0.0F;
        float prevMid = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.dataSet.setIndex(index);
            float mid = this.dataSet.getBollIndicator().getMid(index);
            float upper = this.dataSet.getBollIndicator().getUpper(index);
            float lower = this.dataSet.getBollIndicator().getLower(index);
            // The first bar seeds prevUpper. prevMid and prevLower are updated on each bar, so the
            // lines start at the second slot.
            if (index == this.startIndex) {
                prevUpper = upper;
            } else {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) ((max - prevUpper) * chartHeight / range + chartTop), x,
                        (int) (chartTop + chartHeight * (max - upper) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) (chartTop + chartHeight * (max - prevMid) / range), x,
                        (int) (chartTop + chartHeight * (max - mid) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[2]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) (chartTop + chartHeight * (max - prevLower) / range), x,
                        (int) (chartTop + chartHeight * (max - lower) / range), paint);
                prevUpper = upper;
            }
            index++;
            prevLower = lower;
            prevMid = mid;
        }
    }

    private void drawDma(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        // Twice the width of "0000000:". The DMA value sits at this offset plus 11 char widths;
        // DDD sits at 13 char widths.
        int valueOffset = (int) (paint.measureText("0000000:") * 2.0F);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_dma1"), appSettings.getInt("kline_index_dma2"),
                appSettings.getInt("kline_index_dma3")};
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        canvas.drawText("DMA(" + periods[0] + "," + periods[1] + "," + periods[2] + ")", left,
                this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        canvas.drawText("DDD " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getDmaIndicator().getDdd(selectedIndex)),
                left + this.charWidth * 13.0F, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        canvas.drawText("DMA " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getDmaIndicator().getAma(selectedIndex)),
                valueOffset + left + this.charWidth * 11.0F, titleY + this.textHeight / 2, paint);
        int visibleEnd = getVisibleEnd();
        float max = this.dataSet.getDmaIndicator().maxAma(this.startIndex, visibleEnd);
        // The scale spans both AMA and DDD over the window.
        if (max < this.dataSet.getDmaIndicator().maxDdd(this.startIndex, visibleEnd)) {
            max = this.dataSet.getDmaIndicator().maxDdd(this.startIndex, visibleEnd);
        }
        paint.setColor(-12237499);
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        float min = this.dataSet.getDmaIndicator().minAma(this.startIndex, visibleEnd);
        if (min > this.dataSet.getDmaIndicator().minDdd(this.startIndex, visibleEnd)) {
            min = this.dataSet.getDmaIndicator().minDdd(this.startIndex, visibleEnd);
        }
        if (this.leftAxis) {
            // The min label sits 3 px above the panel bottom.
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height - 3, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height - 3, paint);
        }
        paint.setAntiAlias(false);
        float range = max - min;
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        int index = this.startIndex;
        float prevAma = 0.0F;
        float prevDdd = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.dataSet.setIndex(index);
            float ddd = this.dataSet.getDmaIndicator().getDdd(index);
            float ama = this.dataSet.getDmaIndicator().getAma(index);
            if (index != this.startIndex) {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) ((max - prevDdd) * chartHeight / range + chartTop), x,
                        (int) (chartTop + chartHeight * (max - ddd) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) (chartTop + chartHeight * (max - prevAma) / range), x,
                        (int) (chartTop + chartHeight * (max - ama) / range), paint);
            }
            index++;
            prevAma = ama;
            prevDdd = ddd;
        }
    }

    private void drawAsi(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        int valueOffset = (int) (paint.measureText("0000000:") * 2.0F);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        // Writes the layout positions to FileLogger under tag "HS" on every ASI draw.
        FileLogger.info("HS", "y=" + top);
        FileLogger.info("HS", "spaceAmountToZhibiao=" + this.spaceToIndexHeight);
        FileLogger.info("HS", "fontHeight=" + this.textHeight);
        FileLogger.info("HS", "tempy=" + titleY);
        canvas.drawText("ASI ", left, this.textHeight / 2 + titleY, paint);
        FileLogger.info("HS", "drawAsi>>ASI(x=" + left + ",tempy + fontHeight=" + titleY + this.textHeight);
        paint.setColor(-12237499);
        canvas.drawText("ASI " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getAsiIndicator().getAsi(selectedIndex)),
                left + this.charWidth * 5.0F, this.textHeight / 2 + titleY, paint);
        FileLogger.info("HS", "drawAsi>>ASI(x + charWidth * 5=" + (left + this.charWidth * 5.0F) + ",tempy + fontHeight="
                + (this.textHeight + titleY));
        paint.setColor(ColorConst.colorGradientMulti[0]);
        canvas.drawText("MASI " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getAsiIndicator().getMasi(selectedIndex)),
                valueOffset + left + this.charWidth * 5.0F, titleY + this.textHeight / 2, paint);
        int visibleEnd = getVisibleEnd();
        // Axis labels use smallTextSize. The paint keeps that size until the next setTextSize,
        // which the date row does.
        paint.setTextSize(this.smallTextSize);
        float max = Math.max(this.dataSet.getAsiIndicator().maxAsi(this.startIndex, visibleEnd),
                this.dataSet.getAsiIndicator().maxMasi(this.startIndex, visibleEnd));
        paint.setColor(-12237499);
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        float min = Math.min(this.dataSet.getAsiIndicator().minAsi(this.startIndex, visibleEnd),
                this.dataSet.getAsiIndicator().minMasi(this.startIndex, visibleEnd));
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height - 3, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height - 3, paint);
        }
        paint.setAntiAlias(false);
        float range = max - min;
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        int index = this.startIndex;
        float prevMasi = 0.0F;
        float prevAsi = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.dataSet.setIndex(index);
            float asi = this.dataSet.getAsiIndicator().getAsi(index);
            float masi = this.dataSet.getAsiIndicator().getMasi(index);
            if (index != this.startIndex) {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) ((max - prevAsi) * chartHeight / range + chartTop), x,
                        (int) (chartTop + chartHeight * (max - asi) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) (chartTop + chartHeight * (max - prevMasi) / range), x,
                        (int) (chartTop + chartHeight * (max - masi) / range), paint);
            }
            index++;
            prevMasi = masi;
            prevAsi = asi;
        }
    }

    private void drawVr(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        // Title and value sit a quarter text height below titleY, higher than the other panels'
        // titles.
        canvas.drawText("VR(" + (new int[]{AppContext.getInstance().getUserStore().getInt("kline_index_vr1")})[0] + ")",
                left, this.textHeight / 4 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        canvas.drawText("VR " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getVrIndicator().getValue(selectedIndex)),
                left + this.charWidth * 7.0F, titleY + this.textHeight / 4, paint);
        int visibleEnd = getVisibleEnd();
        float max = this.dataSet.getVrIndicator().maxValue(this.startIndex, visibleEnd);
        paint.setColor(-12237499);
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        float min = this.dataSet.getVrIndicator().minValue(this.startIndex, visibleEnd);
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height - 3, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height - 3, paint);
        }
        paint.setAntiAlias(false);
        float range = max - min;
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        int index = this.startIndex;
        float prevValue = 0.0F;
        for (; index < this.visibleCount + this.startIndex && index < this.dataSet.size2(); index++) {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.dataSet.setIndex(index);
            float value = this.dataSet.getVrIndicator().getValue(index);
            // The first visible bar seeds the previous value, so the single line starts at the
            // second slot.
            if (index == this.startIndex) {
                prevValue = value;
            } else {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) ((max - prevValue) * chartHeight / range + chartTop), x,
                        (int) (chartTop + chartHeight * (max - value) / range), paint);
                prevValue = value;
            }
        }
    }

    private void drawObv(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        paint.setColor(ColorConst.colorGradientMulti[0]);
        // OBV values go through formatAmount with 2 digits instead of the two-decimal format.
        canvas.drawText("OBV " + StringUtils.formatAmount(String.valueOf(this.dataSet.getObvIndicator().getValue(selectedIndex)), 2),
                left, titleY + this.textHeight / 2, paint);
        int visibleEnd = getVisibleEnd();
        float max = this.dataSet.getObvIndicator().maxValue(this.startIndex, visibleEnd);
        String maxText = SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max);
        float min = this.dataSet.getObvIndicator().minValue(this.startIndex, visibleEnd);
        // The label size is computed from the two-decimal forms of max and min, although the
        // labels are drawn with formatAmount.
        paint.setTextSize(computeTextSize(maxText, SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min)));
        paint.setColor(-12237499);
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(StringUtils.formatAmount(String.valueOf(max), 2), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(StringUtils.formatAmount(String.valueOf(max), 2), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText(StringUtils.formatAmount(String.valueOf(min), 2), left, top + height - 3, paint);
        } else {
            canvas.drawText(StringUtils.formatAmount(String.valueOf(min), 2), left - 2, top + height - 3, paint);
        }
        // Restores textSize after the shrunken axis labels.
        paint.setTextSize(this.textSize);
        paint.setAntiAlias(false);
        float range = max - min;
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        int index = this.startIndex;
        float prevValue = 0.0F;
        for (; index < this.visibleCount + this.startIndex && index < this.dataSet.size2(); index++) {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.dataSet.setIndex(index);
            float value = this.dataSet.getObvIndicator().getValue(index);
            if (index == this.startIndex) {
                prevValue = value;
            } else {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) ((max - prevValue) * chartHeight / range + chartTop), x,
                        (int) (chartTop + chartHeight * (max - value) / range), paint);
                prevValue = value;
            }
        }
    }

    private void drawVolumeBars(int left, int top, int height, Canvas canvas, Paint paint, float max, float min,
            boolean showTitle) {
        // Every pass hides the whole button pool and restarts the count, so only bars marked in
        // this pass show buttons.
        this.markButtonUsed = 0;
        for (int i = 0; i < this.markButtons.size(); i++) {
            this.markButtons.get(i).setVisibility(8);
        }
        for (int index = this.startIndex; index < this.visibleCount + this.startIndex && index < this.dataSet.size2(); index++) {
            this.dataSet.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            // Non-index securities plot getCurrentAmount; index codes plot getCurrentVolume.
            // Negative values are drawn as 0.
            long volume = this.dataSet.getCurrentAmount();
            if (StringUtils.isIndexCode(this.stockModel.getCodeType())) {
                volume = this.dataSet.getCurrentVolume();
            }
            if (volume < 0L) {
                volume = 0L;
            }
            double open = this.dataSet.getCurrentOpen();
            double close = this.dataSet.getCurrentClose();
            paint.setStyle(Paint.Style.STROKE);
            int barTop;
            if (max != min) {
                // barTop is measured from the panel top: height 100, max 5000, min 1000, v 3000 →
                // 2000 × 100 / 4000 - 1 = 49. Equal bounds give 1, a nearly full bar.
                barTop = (int) ((max - volume) * height / (max - min)) - 1;
            } else {
                barTop = 1;
            }
            drawBar:
            {
                // Colour follows the candle rule: rising uses [0], flat follows the previous close
                // with bar 0 counted as rising here, and falling uses [1]. Rising bars are drawn
                // barWidth - 1 wide.
                if (close > open) {
                    paint.setColor(ColorConst.riseFallColors[0]);
                    paint.setStyle(Paint.Style.FILL);
                    long barLeft = x - (this.barWidth - 1) / 2;
                    long barY = top + barTop;
                    canvas.drawRect(barLeft, barY, barLeft + this.barWidth - 1L, height + barY - barTop, paint);
                } else {
                    if (close == open) {
                        if (index == 0) {
                            paint.setColor(ColorConst.riseFallColors[0]);
                            paint.setStyle(Paint.Style.FILL);
                            long barLeft = x - (this.barWidth - 1) / 2;
                            long barY = top + barTop;
                            canvas.drawRect(barLeft, barY, barLeft + this.barWidth, height + barY - barTop, paint);
                            break drawBar;
                        }
                        if (!(close < this.dataSet.getCloseAt(index - 1))) {
                            paint.setColor(ColorConst.riseFallColors[0]);
                            paint.setStyle(Paint.Style.FILL);
                            long barLeft = x - (this.barWidth - 1) / 2;
                            long barY = top + barTop;
                            canvas.drawRect(barLeft, barY, barLeft + this.barWidth - 1L, height + barY - barTop, paint);
                            break drawBar;
                        }
                    }
                    paint.setColor(ColorConst.riseFallColors[1]);
                    paint.setStyle(Paint.Style.FILL);
                    long barLeft = x - (this.barWidth - 1) / 2;
                    long barY = top + barTop;
                    canvas.drawRect(barLeft, barY, barLeft + this.barWidth, height + barY - barTop, paint);
                }
            }
            // Ex-rights marks are drawn only with marks on and when indexType is not 12.
            if (this.indexType != 12 && this.showMarks) {
                int markX = x - StringUtils.dipToPx(8.0F);
                int markY = top - 2;
                if ((this.annotationData != null || this.chipData != null) && this.dataSet != null) {
                    paint.setColor(ColorConst.riseFallColors[0]);
                    long prevDate;
                    // The first bar has no previous date, so an item must match its date exactly.
                    if (index > 0) {
                        prevDate = this.dataSet.getDate(index - 1);
                    } else {
                        prevDate = -1L;
                    }
                    long date = this.dataSet.getDate(index);
                    if (this.annotationData != null) {
                        StockRecordItem stockRecordItem = this.annotationData.getRights(this.stockModel.getStockInfo());
                        if (stockRecordItem != null) {
                            List<PriceBar> items = stockRecordItem.items;
                            Calendar calendar = Calendar.getInstance();
                            paint.setTextSize(this.textSize);
                            for (PriceBar priceBar : items) {
                                // Item times are seconds, so they are scaled to milliseconds.
                                // Calendar fields 1, 2 and 5 are YEAR, zero-based MONTH (hence +
                                // 1) and DAY_OF_MONTH, packed as year × 10000 + month × 100 + day.
                                calendar.setTimeInMillis(priceBar.time * 1000L);
                                int itemDate = calendar.get(1) * 10000 + (calendar.get(2) + 1) * 100 + calendar.get(5);
                                if (prevDate == -1L) {
                                    if (date == itemDate) {
                                        addMarkButton(markX, markY, itemDate, priceBar);
                                        break;
                                    }
                                } else if (itemDate > prevDate && itemDate <= date) {
                                    addMarkButton(markX, markY, itemDate, priceBar);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Without annotation data, chipData details are matched by their
                        // allotRatio value against the same interval, and a "q" is drawn instead
                        // of a button.
                        ExRightsItem exRightsItem = this.chipData.findRecord(this.stockModel.getStockInfo());
                        if (exRightsItem != null) {
                            for (ExRightsDetail exRightsDetail : exRightsItem.items) {
                                int detailDate = exRightsDetail.allotRatio;
                                if (prevDate == -1L) {
                                    if (date == detailDate) {
                                        canvas.drawText("q", markX, markY, paint);
                                        break;
                                    }
                                } else if (detailDate > prevDate && detailDate <= date) {
                                    canvas.drawText("q", markX, markY, paint);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ColorConst.colorBlueLight);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-6579300);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setAntiAlias(true);
        // Labels show the range maximum and half of it. Each is shrunk by computeTextSize to fit.
        String maxText = StringUtils.formatAmount("" + (long) max, 2);
        String halfText = StringUtils.formatAmount("" + (long) max / 2L, 2);
        paint.setTextSize(computeTextSize(maxText, ""));
        // Unit label: the default suffix, replaced for share-unit stocks and then for index codes,
        // so index codes win.
        String unitText = "0(\u624b)";
        if (this.stockModel != null && StringUtils.isShareUnit(this.stockModel.getStockInfo())) {
            unitText = "0(\u80a1)";
        }
        if (this.stockModel != null && StringUtils.isIndexCode(this.stockModel.getCodeType())) {
            unitText = "0(\u5143)";
        }
        // With marks on, labels are right-aligned in the gutter; otherwise they are left-aligned
        // at x = 1.
        int labelX = 1;
        if (this.showMarks) {
            labelX = left - 5;
        } else {
            paint.setTextAlign(Paint.Align.LEFT);
        }
        canvas.drawText(maxText, labelX, this.textHeight + top, paint);
        paint.setTextSize(computeTextSize(halfText, ""));
        canvas.drawText(halfText, labelX, height / 2 + top, paint);
        paint.setTextSize(this.textSize);
        canvas.drawText(unitText, labelX, top + height - 2, paint);
        paint.setColor(-12237499);
        // The selected bar's volume text is drawn only with marks on and when the caller asks for
        // a title; drawVolumeIndex passes false.
        if (this.selectedOffset != 0 && this.showMarks) {
            this.dataSet.setIndex(this.startIndex + this.selectedOffset - 1);
            long amount = this.dataSet.getCurrentAmount();
            String volumeText = "\u6210\u4ea4\u91cf " + StringUtils.formatAmount(String.valueOf(
                    this.stockModel != null && StringUtils.isIndexCode(this.stockModel.getCodeType())
                            ? this.dataSet.getCurrentVolume() : amount), 2);
            int textWidth = (int) (paint.measureText(volumeText) + 2.0F);
            if (showTitle) {
                paint.setColor(ColorConst.colorBlueLight);
                canvas.drawText(volumeText, textWidth + left + StringUtils.dipToPx(5.0F),
                        this.textHeight + top + StringUtils.dipToPx(10.0F), paint);
            }
        }
    }

    private long getMaxVolume(int from, int to) {
        // Scans an inclusive range, skipping out-of-range indices. It starts from 0, so an empty
        // range returns 0.
        long max = 0L;
        for (; from <= to; from++) {
            if (from >= 0 && from < this.dataSet.size2()) {
                this.dataSet.setIndex(from);
                if (max < this.dataSet.getCurrentVolume()) {
                    max = this.dataSet.getCurrentVolume();
                }
            }
        }
        return max;
    }

    private float getMinVolume(int from, int to) {
        float min;
        // from is clamped into the series and its value seeds the minimum. The scan then runs
        // inclusive to `to` within the series; an empty series returns 0.
        if (this.dataSet.size2() <= 0) {
            min = 0.0F;
        } else {
            if (from < 0) {
                from = 0;
            }
            if (from >= this.dataSet.size2()) {
                from = this.dataSet.size2() - 1;
            }
            this.dataSet.setIndex(from);
            min = this.dataSet.getCurrentVolume();
            for (; from <= to && from < this.dataSet.size2(); from++) {
                this.dataSet.setIndex(from);
                if (min > this.dataSet.getCurrentVolume()) {
                    min = this.dataSet.getCurrentVolume();
                }
            }
        }
        return min;
    }

    private void drawVolumeIndex(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        int visibleEnd = getVisibleEnd();
        this.dataSet.setIndex(selectedIndex);
        // The MA lines use the indicator's own range, while the bars below use the volume range.
        float max = Math.max(this.dataSet.getVolumeIndicator().maxValue(this.startIndex, visibleEnd),
                this.dataSet.getVolumeIndicator().maxSecondValue(this.startIndex, visibleEnd));
        float min = Math.min(this.dataSet.getVolumeIndicator().minValue(this.startIndex, visibleEnd),
                this.dataSet.getVolumeIndicator().minSecondValue(this.startIndex, visibleEnd));
        float maxVolume = this.dataSet.maxVolume(this.startIndex, visibleEnd);
        float minVolume = this.dataSet.minVolume(this.startIndex, visibleEnd);
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        if (StringUtils.isIndexCode(this.stockModel.getCodeType())) {
            maxVolume = getMaxVolume(this.startIndex, visibleEnd);
            minVolume = getMinVolume(this.startIndex, visibleEnd);
        }
        // Bars are drawn first so the MA lines paint over them.
        drawVolumeBars(left, chartTop, chartHeight, canvas, paint, maxVolume, minVolume, false);
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_volhs1"), appSettings.getInt("kline_index_volhs2")};
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        // With zero index spacing the title baseline lands textHeight / 2 below chartTop plus two
        // text heights, inside the panel.
        int titleY = (this.spaceToIndexHeight - this.textHeight) / 2 + chartTop;
        canvas.drawText("VOL(" + periods[0] + "," + periods[1] + ")", left, this.textHeight * 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        // Fixed columns at 9, 21 and 35 char widths. The VOL text shows getCurrentAmount at the
        // cursor's current bar.
        canvas.drawText("VOL:" + StringUtils.formatAmount(String.valueOf(this.dataSet.getCurrentAmount()), 2),
                left + this.charWidth * 9.0F, this.textHeight * 2 + titleY, paint);
        String ma1Text = StringUtils.formatAmount(String.valueOf(this.dataSet.getVolumeIndicator().getMa1(selectedIndex)), 2);
        canvas.drawText("MA" + periods[0] + ": " + ma1Text, left + this.charWidth * 21.0F, this.textHeight * 2 + titleY,
                paint);
        String ma2Text = StringUtils.formatAmount(String.valueOf(this.dataSet.getVolumeIndicator().getMa2(selectedIndex)), 2);
        canvas.drawText("MA" + periods[1] + ": " + ma2Text, left + this.charWidth * 35.0F, titleY + this.textHeight * 2,
                paint);
        float prevMa1 = 0.0F;
        float prevMa2 = 0.0F;
        float range = max - min;
        int index = this.startIndex;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float ma1 = this.dataSet.getVolumeIndicator().getMa1(index);
            float ma2 = this.dataSet.getVolumeIndicator().getMa2(index);
            if (index != this.startIndex) {
                // As with the price MAs, segments are skipped where either end is zero.
                if (0.0F != prevMa1 && 0.0F != ma1) {
                    paint.setColor(ColorConst.colorGradientMulti[0]);
                    canvas.drawLine(x - this.barWidth - 1, (int) ((max - prevMa1) * chartHeight / range + chartTop), x,
                            (int) (chartTop + chartHeight * (max - ma1) / range), paint);
                }
                if (0.0F != prevMa2 && 0.0F != ma2) {
                    paint.setColor(ColorConst.colorGradientMulti[1]);
                    canvas.drawLine(x - this.barWidth - 1, (int) ((max - prevMa2) * chartHeight / range + chartTop), x,
                            (int) (chartTop + chartHeight * (max - ma2) / range), paint);
                }
            }
            index++;
            prevMa2 = ma2;
            prevMa1 = ma1;
        }
    }

    private void drawDmi(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        int visibleEnd = getVisibleEnd();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        int[] periods = {appSettings.getInt("kline_index_dmi1"), appSettings.getInt("kline_index_dmi2")};
        String title = "DMI(" + periods[0] + "," + periods[1] + ")";
        canvas.drawText(title, left, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        int length = title.length();
        // Four values laid out in columns, each after the previous text plus one spacing column.
        String pdiText = "PDI " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getDmiIndicator().getPdi(selectedIndex));
        int column = length + 1;
        canvas.drawText(pdiText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[1]);
        column += pdiText.length();
        String mdiText = "MDI " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getDmiIndicator().getMdi(selectedIndex));
        column += 1;
        canvas.drawText(mdiText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[2]);
        column += mdiText.length();
        String adxText = "ADX " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getDmiIndicator().getAdx(selectedIndex));
        column += 1;
        canvas.drawText(adxText, left + this.charWidth * column, this.textHeight / 2 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[3]);
        column += adxText.length();
        canvas.drawText("ADXR " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getDmiIndicator().getAdxr(selectedIndex)),
                (column + 1) * this.charWidth + left, titleY + this.textHeight / 2, paint);
        float max = this.dataSet.getDmiIndicator().maxValue(this.startIndex, visibleEnd);
        float min = this.dataSet.getDmiIndicator().minValue(this.startIndex, visibleEnd);
        paint.setColor(-12237499);
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight, paint);
        }
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height, paint);
        }
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        float range = max - min;
        int index = this.startIndex;
        float prevAdxr = 0.0F;
        float prevAdx = 0.0F;
        float prevMdi = 0.0F;
        float prevPdi = 0.0F;
        while (index < this.visibleCount + this.startIndex && index < this.dataSet.size2()) {
            this.dataSet.setIndex(index);
            int x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            float pdi = this.dataSet.getDmiIndicator().getPdi(index);
            float mdi = this.dataSet.getDmiIndicator().getMdi(index);
            float adx = this.dataSet.getDmiIndicator().getAdx(index);
            float adxr = this.dataSet.getDmiIndicator().getAdxr(index);
            // The first bar seeds prevPdi. prevMdi, prevAdx and prevAdxr update every bar, so all
            // four lines start at the second slot.
            if (index == this.startIndex) {
                prevPdi = pdi;
            } else {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevPdi) / range), x,
                        (int) (chartTop + chartHeight * (max - pdi) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[1]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevMdi) / range), x,
                        (int) (chartTop + chartHeight * (max - mdi) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[2]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevAdx) / range), x,
                        (int) (chartTop + chartHeight * (max - adx) / range), paint);
                paint.setColor(ColorConst.colorGradientMulti[3]);
                canvas.drawLine(x - this.barWidth - 1, (int) (chartTop + chartHeight * (max - prevAdxr) / range), x,
                        (int) (chartTop + chartHeight * (max - adxr) / range), paint);
                prevPdi = pdi;
            }
            index++;
            prevAdxr = adxr;
            prevAdx = adx;
            prevMdi = mdi;
        }
    }

    private void drawCci(int left, int top, int height, Canvas canvas, Paint paint) {
        int selectedIndex = getSelectedIndex();
        this.dataSet.setIndex(selectedIndex);
        paint.setColor(-12237499);
        paint.setTextAlign(Paint.Align.LEFT);
        int titleY = this.spaceToIndexHeight + top + this.textHeight;
        canvas.drawText("CCI(" + (new int[]{AppContext.getInstance().getUserStore().getInt("kline_index_cci1")})[0] + ")",
                left, this.textHeight / 4 + titleY, paint);
        paint.setColor(ColorConst.colorGradientMulti[0]);
        canvas.drawText("CCI " + SecurityInfoReport.TWO_DECIMAL_FORMAT.format(this.dataSet.getCciIndicator().getValue(selectedIndex)),
                left + this.charWidth * 7.0F, titleY + this.textHeight / 4, paint);
        int visibleEnd = getVisibleEnd();
        float max = this.dataSet.getCciIndicator().maxValue(this.startIndex, visibleEnd);
        paint.setColor(-12237499);
        if (this.leftAxis) {
            paint.setTextAlign(Paint.Align.LEFT);
            // The CCI max label sits half a text height below the top, higher than the other
            // panels' max labels.
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left,
                    this.spaceToIndexHeight + top + this.textHeight / 2, paint);
        } else {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(max), left - 2,
                    this.spaceToIndexHeight + top + this.textHeight / 2, paint);
        }
        float min = this.dataSet.getCciIndicator().minValue(this.startIndex, visibleEnd);
        if (this.leftAxis) {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left, top + height - 3, paint);
        } else {
            canvas.drawText(SecurityInfoReport.TWO_DECIMAL_FORMAT.format(min), left - 2, top + height - 3, paint);
        }
        paint.setAntiAlias(false);
        float range = max - min;
        int chartTop = top + this.spaceToIndexHeight;
        int chartHeight = height - this.spaceToIndexHeight;
        int index = this.startIndex;
        float prevValue = 0.0F;
        for (; index < this.visibleCount + this.startIndex && index < this.dataSet.size2(); index++) {
            float x = (this.barWidth + 1) * (index - this.startIndex) + left + (this.barWidth + 1) / 2;
            this.dataSet.setIndex(index);
            float value = this.dataSet.getCciIndicator().getValue(index);
            if (index == this.startIndex) {
                prevValue = value;
            } else {
                paint.setColor(ColorConst.colorGradientMulti[0]);
                canvas.drawLine(x - this.barWidth - 1.0F, (int) ((max - prevValue) * chartHeight / range + chartTop), x,
                        (int) (chartTop + chartHeight * (max - value) / range), paint);
                prevValue = value;
            }
        }
    }

    public final void requestRedraw() {
        // Posting through invalidateHandler lets callers off the view's thread request a redraw.
        this.invalidateHandler.post(new InvalidateRunnable(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        boolean handled;
        // Key codes 19–22 are the DPAD up, down, left and right keys. They go to moveCursor and
        // are consumed; all other keys go to View's default handling.
        if (keyCode != 21 && keyCode != 22 && keyCode != 20 && keyCode != 19) {
            handled = super.onKeyDown(keyCode, keyEvent);
        } else {
            moveCursor(keyCode);
            invalidate();
            handled = true;
        }
        return handled;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Key-up for the same four DPAD keys is consumed so only key-down acts on them.
        return keyCode != 21 && keyCode != 22 && keyCode != 20 && keyCode != 19 ? super.onKeyUp(keyCode, keyEvent) : true;
    }

    final void moveCursor(int keyCode) {
        // Up widens bars by 2 while they stay under a fifteenth of the view width. startIndex -1
        // re-anchors the window to the newest bars.
        if (19 == keyCode) {
            this.startIndex = -1;
            if (this.barWidth + 2 < this.viewWidth / 15.0F) {
                this.barWidth += 2;
            }
        } else if (keyCode == 20) {
            // Down narrows bars by 2 while the result stays above 0, and also re-anchors.
            this.startIndex = -1;
            if (this.barWidth - 2 > 0) {
                this.barWidth -= 2;
            }
        } else if (keyCode == 21) {
            if (this.dataSet == null) {
                return;
            }
            // Left with no selection selects the last visible bar, or the last bar when fewer bars
            // than slots exist.
            if (this.selectedOffset == 0) {
                if (this.visibleCount > this.dataSet.size2()) {
                    this.selectedOffset = this.dataSet.size2();
                } else {
                    this.selectedOffset = this.visibleCount;
                }
            } else if (this.selectedOffset == 1) {
                // At the left edge of the window, left scrolls the window. At bar 0 it asks once
                // for older data with the current size.
                if (this.startIndex > 0) {
                    this.startIndex--;
                } else if (this.needLoadMore) {
                    this.needLoadMore = false;
                    this.selectionListener.onSelected(this.dataSet.size2());
                }
            } else {
                this.selectedOffset--;
            }
        } else if (keyCode == 22) {
            if (this.dataSet == null) {
                return;
            }
            // Right at the right edge scrolls while bars remain beyond the window. Otherwise it
            // advances the selection if a bar exists there: size 100, start 20, visibleCount 80
            // and offset 80 do not move.
            if (this.selectedOffset == this.visibleCount) {
                if (this.startIndex + this.visibleCount < this.dataSet.size2()) {
                    this.startIndex++;
                }
            } else if (this.startIndex + this.selectedOffset < this.dataSet.size2()) {
                this.selectedOffset++;
            }
        }
        requestRedraw();
    }

    private static float spacing(MotionEvent motionEvent) {
        // Euclidean distance between pointers 0 and 1; callers must have two pointers.
        float dx = motionEvent.getX(0) - motionEvent.getX(1);
        float dy = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public final void clearSelection() {
        if (this.selectedOffset != 0) {
            this.selectedOffset = 0;
        }
        // Tells the data handler the selection was cleared, then dismisses the tip popup.
        Message message = new Message();
        message.what = 9998;
        if (this.dataHandler != null) {
            this.dataHandler.sendMessage(message);
        }
        if (this.tipPopup != null) {
            this.tipPopup.dismiss();
        }
    }

    public final void dismissZoomPopup() {
        // Dismisses the tip popup only; the settings popup is left as it is.
        if (this.tipPopup != null) {
            this.tipPopup.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = true;
        // In overlay mode the overlay gets every touch and decides whether it is handled.
        if (this.displayMode == KlineFlags.MODE_TWO && this.overlayListener != null && this.isLandscape) {
            handled = this.overlayListener.onTouchEvent(motionEvent);
        } else {
            int pointerCount = motionEvent.getPointerCount();
            motionEvent.getAction();
            if (pointerCount == 2) {
                this.multiTouch = true;
                // Masked action codes: 0 down, 1 up, 2 move, 5 second pointer down, 6 pointer up.
                switch (motionEvent.getAction() & 0xff) {
                    case 0:
                        this.pinchStartPoint.set(motionEvent.getX(), motionEvent.getY());
                        this.touchMode = 1;
                        break;
                    case 1:
                    case 6:
                        // Lifting a finger ends the gesture and drops the selection.
                        this.selectedOffset = 0;
                        this.touchMode = 0;
                        break;
                    case 2:
                        this.moveCounter++;
                        if (this.touchMode == 1) {
                            // Drag mode zooms in after moving more than 50 px right or down from
                            // the start point, and zooms out after 50 px left or up. Each move
                            // event past the limit zooms again.
                            if (!(motionEvent.getX() - this.pinchStartPoint.x > 50.0F)
                                    && !(motionEvent.getY() - this.pinchStartPoint.y > 50.0F)) {
                                if (!(motionEvent.getX() - this.pinchStartPoint.x < -50.0F)
                                        && !(motionEvent.getY() - this.pinchStartPoint.y < -50.0F)) {
                                    break;
                                }
                                zoom(20);
                                break;
                            }
                            zoom(19);
                            break;
                        }
                        if (this.touchMode == 2) {
                            // Pinch needs fingers more than 200 px apart. A spread of more than 5%
                            // zooms in on each move; a squeeze of more than 5% zooms out only
                            // every tenth move.
                            float distance = spacing(motionEvent);
                            if (distance > 200.0F) {
                                this.pinchScale = distance / this.pinchStartDistance;
                                if (this.pinchScale > 1.05) {
                                    zoom(19);
                                    break;
                                }
                                if (this.pinchScale < 0.95 && this.moveCounter % 10 == 0) {
                                    zoom(20);
                                }
                            }
                        }
                        break;
                    case 5:
                        this.pinchStartDistance = spacing(motionEvent);
                        // Pinch mode starts only when the fingers start more than 200 px apart.
                        if (this.pinchStartDistance > 200.0F) {
                            this.pinchMidPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0F,
                                    (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0F);
                            this.touchMode = 2;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                // With one pointer, the unmasked action equals the masked code: 0 down, 1 up, 2
                // move, 3 cancel.
                switch (motionEvent.getAction()) {
                    case 0:
                        this.touchDownX = motionEvent.getX();
                        this.touchDownY = motionEvent.getY();
                        this.lastTouchX = motionEvent.getX();
                        this.lastTouchY = motionEvent.getY();
                        this.moveDistX = 0.0F;
                        this.moveDistY = 0.0F;
                        // Schedules the long press 500 ms after the down event and records the
                        // down time.
                        this.touchHandler.postDelayed(this.longPressRunnable, 500L);
                        this.touchDownTime = SystemClock.uptimeMillis();
                        this.prevTouchX = motionEvent.getX();
                        this.prevTouchY = motionEvent.getY();
                        break;
                    case 1:
                        this.touchDownX = 0.0F;
                        this.touchDownY = 0.0F;
                        this.prevTouchX = 0.0F;
                        this.prevTouchY = 0.0F;
                        this.touchHandler.removeCallbacks(this.longPressRunnable);
                        if (this.selectedOffset != 0) {
                            requestRedraw();
                        }
                        // A release within 500 ms with little movement is reported as a tap (what
                        // 9993) and returns without clearing the selection.
                        if (this.dataHandler != null && motionEvent.getEventTime() - motionEvent.getDownTime() < 500L
                                && this.moveDistX < this.clickSlop && this.moveDistY < this.clickSlop) {
                            Message message = new Message();
                            message.what = 9993;
                            this.dataHandler.sendMessage(message);
                            break;
                        }
                        // Any other release dismisses the tip and clears an active selection.
                        if (this.tipPopup != null) {
                            this.tipPopup.dismiss();
                        }
                        if (this.selectedOffset != 0) {
                            this.selectedOffset = 0;
                            clearSelection();
                            requestRedraw();
                        }
                        break;
                    case 2:
                        // Adds up absolute movement per axis for the tap test.
                        this.moveDistX += Math.abs(motionEvent.getX() - this.prevTouchX);
                        this.moveDistY += Math.abs(motionEvent.getY() - this.prevTouchY);
                        this.prevTouchX = motionEvent.getX();
                        this.prevTouchY = motionEvent.getY();
                        // Moving more than 30 px from the down point cancels the pending long
                        // press.
                        if (Math.abs(motionEvent.getX() - this.touchDownX) > 30.0F
                                || Math.abs(motionEvent.getY() - this.touchDownY) > 30.0F) {
                            this.touchHandler.removeCallbacks(this.longPressRunnable);
                        }
                        // Without a selection, a drag scrolls one bar per move event whatever the
                        // distance: moving left shows newer bars and moving right older ones.
                        if (this.selectedOffset == 0) {
                            if (motionEvent.getX() < this.lastTouchX) {
                                this.lastTouchX = motionEvent.getX();
                                if (this.startIndex + this.visibleCount < this.dataSet.size2()) {
                                    this.startIndex++;
                                }
                            } else if (motionEvent.getX() > this.lastTouchX) {
                                this.lastTouchX = motionEvent.getX();
                                if (this.startIndex > 0) {
                                    this.startIndex--;
                                } else {
                                    // At bar 0 a rightward drag asks once for older data, and only
                                    // when a listener exists.
                                    this.startIndex = 0;
                                    if (this.selectionListener != null && this.needLoadMore) {
                                        this.needLoadMore = false;
                                        this.selectionListener.onSelected(this.dataSet.size2());
                                    }
                                }
                            }
                            requestRedraw();
                            break;
                        }
                        if (this.dataSet == null) {
                            handled = false;
                            break;
                        }
                        if (isSelecting()) {
                            float x = motionEvent.getX();
                            int previousOffset = this.selectedOffset;
                            if (x >= this.plotLeft && x <= this.plotLeft + this.plotWidth) {
                                // With a selection, dragging moves it. The slot mapping below
                                // replaces this value whenever x is more than 2 px inside the
                                // right edge.
                                this.selectedOffset = (int) ((x - this.plotLeft) * 241.0F / this.plotWidth);
                            }
                            if (x >= this.plotLeft && x < this.plotLeft + this.plotWidth - 2.0F) {
                                this.selectedOffset = (int) ((x - this.plotLeft) / (this.barWidth + 1) + 1.0F);
                            }
                            // The same clamping as offsetAt: no further than the window, and no
                            // further than the last bar.
                            if (this.selectedOffset > this.visibleCount) {
                                this.selectedOffset = this.visibleCount;
                            }
                            if (this.selectedOffset + this.startIndex > this.dataSet.size2()
                                    && this.dataSet.size2() > this.startIndex) {
                                this.selectedOffset = this.dataSet.size2() - this.startIndex;
                            }
                            // The tip is dismissed only when the selected bar actually changed.
                            if (previousOffset != this.selectedOffset && this.tipPopup != null) {
                                this.tipPopup.dismiss();
                            }
                            requestRedraw();
                        }
                        break;
                    case 3:
                        // Cancel stops the long press and clears any selection.
                        this.touchHandler.removeCallbacks(this.longPressRunnable);
                        if (this.selectedOffset != 0) {
                            this.selectedOffset = 0;
                            clearSelection();
                            requestRedraw();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return handled;
    }

    public final void setParentLayout(LinearLayout linearLayout) {
        this.parentLayout = linearLayout;
    }

    public final void showZoomPopup(View view, int tab) {
        // Reuse path: an existing, hidden popup dims the window to 0.5 alpha, selects tab + 1 and
        // shows at gravity 80, Gravity.BOTTOM. A popup that is already showing is left alone.
        if (this.zoomPopup != null && !this.zoomPopup.isShowing()) {
            WindowManager.LayoutParams attributes = ((Activity) this.context).getWindow().getAttributes();
            attributes.alpha = 0.5F;
            ((Activity) this.context).getWindow().setAttributes(attributes);
            this.zoomPopup.setOnDismissListener(new AlphaRestoreDismissListener(this));
            this.itemPopupContent.selectTab(tab + 1);
            this.zoomPopup.showAtLocation(view, 80, 0, 0);
        } else if (this.itemPopupContent == null) {
            this.itemPopupContent = new KlineSettingView(this.context);
            this.itemPopupContent.setIndicatorHandler(this.uiHandler);
            this.itemPopupContent.setSettingHandler(this.eventHandler);
            this.itemPopupContent.initSettings();
            PopupWindow popupWindow = new PopupWindow(this.itemPopupContent.getView());
            popupWindow.setFocusable(true);
            popupWindow.setWidth(view.getWidth());
            popupWindow.setHeight(getContext().getResources().getDimensionPixelSize(R.dimen.pop_height));
            // A transparent background drawable, with focus and outside touch enabled, lets a
            // touch outside close the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = ((Activity) this.context).getWindow().getAttributes();
            attributes.alpha = 0.5F;
            ((Activity) this.context).getWindow().setAttributes(attributes);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            popupWindow.setOutsideTouchable(true);
            this.itemPopupContent.selectTab(tab + 1);
            this.zoomPopup = popupWindow;
            view.getLocationInWindow(new int[2]);
            this.zoomPopup.showAtLocation(view, 80, 0, 0);
            // The settings view gets the popup so it can dismiss it itself.
            this.itemPopupContent.setPopupWindow(popupWindow);
        }
    }

    protected final boolean isInHitArea(float x, float y) {
        // True when x falls within the hit box's horizontal span, when y falls within its vertical
        // span, or when x is within 50 px of the selected bar's centre.
        return x > this.hitLeft && x < this.hitLeft + this.hitWidth || y > this.hitTop && y < this.hitTop + this.hitHeight
                || x >= this.selectedX - 50.0F && x <= this.selectedX + 50.0F;
    }

    public final void setIndexType(int type) {
        // The absolute value modulo 14 keeps the type in 0–13: -15 becomes 1 and 27 becomes 13.
        this.indexType = (type < 0 ? 0 - type : type) % 14;
    }

    public final void setIndicator(int type) {
        // -1 shows the volume sub-chart. Any other value shows the indicator panel with that type
        // as given, without the reduction setIndexType applies.
        if (type == -1) {
            this.showSubChart = true;
        } else {
            this.showSubChart = false;
        }
        this.indexType = type;
        requestRedraw();
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        boolean handled = true;
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Pure horizontal motion moves the selection left or right. Pure vertical motion zooms
        // through the up and down paths. Diagonal motion goes to View's default handling.
        if (y == 0.0F) {
            if (x > 0.0F) {
                moveCursor(22);
            } else if (x < 0.0F) {
                moveCursor(21);
            }
            invalidate();
        } else if (x == 0.0F) {
            if (y < 0.0F) {
                moveCursor(19);
            } else if (y > 0.0F) {
                moveCursor(20);
            }
        } else {
            handled = super.onTrackballEvent(motionEvent);
        }
        return handled;
    }

    public final boolean isSelecting() {
        return this.selectedOffset != 0;
    }

    public final void showItemPopup(int index) {
        // The dialog is created lazily. If it is already showing, nothing changes.
        if (this.itemPopup == null) {
            this.itemPopup = new TrendHistoryDialog(this.context);
        } else if (this.itemPopup.isShowing()) {
            return;
        }
        this.itemPopup.setHandler(this.uiHandler);
        this.itemPopup.updateStock(this.stockModel);
        // Places the window so the last bars fit, then selects the given index. Size 100 with
        // visibleCount 80 gives start 21; index 90 gives offset 70.
        this.startIndex = this.dataSet.size2() - this.visibleCount + 1;
        if (this.startIndex < 0) {
            this.startIndex = 0;
        }
        this.selectedOffset = index - this.startIndex + 1;
        // The stock model gets the series' previous close and the bar's close for the dialog to
        // show.
        this.stockModel.setPreviousClose(this.dataSet.getPreviousClose());
        this.stockModel.setCurrentPrice(this.dataSet.getCloseAt(index));
        this.itemPopup.show();
    }

    public final void moveToDate(int direction) {
        // -1 moves the selection one bar left and 1 one bar right, through the DPAD paths; other
        // values keep the current bar.
        if (direction == -1) {
            moveCursor(21);
        } else if (direction == 1) {
            moveCursor(22);
        }
        this.dataSet.setIndex(this.startIndex + this.selectedOffset - 1);
        long date = this.dataSet.getCurrentDate();
        // Intraday stamps are reduced to a day: quotient q and remainder MMddHHmm give q × 10000 +
        // MMdd after dividing by 10000, and adding 19900000 makes the year 1990 + q.
        if (date > 100000000L) {
            date = date / 10000L + 19900000L;
        }
        StockHistoryMinuteChart stockHistoryMinuteChart = new StockHistoryMinuteChart();
        // A request is sent only when the day changes. itemPopup must already exist, which
        // showItemPopup ensures.
        if (this.itemPopup.getCurrentDate() != date) {
            this.itemPopup.setCurrentDate(date);
            stockHistoryMinuteChart.setVolume((long) (int) date);
            stockHistoryMinuteChart.setItemKey(this.stockModel.getStockInfo());
            NetworkManager.sendRequest(stockHistoryMinuteChart, this.uiHandler);
        }
    }

    public final void updateTrendData(StockHistoryMinuteChart stockHistoryMinuteChart) {
        // itemPopup must already exist, which showItemPopup ensures.
        this.itemPopup.updateHistory(stockHistoryMinuteChart);
    }

    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    public final void setAnnotationData(SimplifiedExRightsReport simplifiedExRightsReport) {
        this.annotationData = simplifiedExRightsReport;
    }

    public final boolean hasAnnotations() {
        return this.annotationData != null;
    }

    public final void setChipData(ExRightsResponse exRightsResponse) {
        this.chipData = exRightsResponse;
    }

    public final boolean hasChips() {
        return this.chipData != null;
    }

    public final void applyAction(int action, int value) {
        // Nothing happens, not even a redraw, without annotation or chip data.
        if (this.annotationData != null || this.chipData != null) {
            // Annotation data with records takes precedence. Actions: 0 forward, 1 backward, 2
            // from a date given in value, 3 restore the loaded series.
            if (this.annotationData != null && this.annotationData.getCount() > 0) {
                switch (action) {
                    case 0:
                        // When chipAttr has records, the factor variants receive it and the period
                        // code; otherwise the plain annotation adjustments run.
                        if (this.chipAttr != null && this.chipAttr.getRecordCount() > 0) {
                            this.dataSet.applyFactors(this.annotationData, this.chipAttr, this.period);
                            break;
                        }
                        this.dataSet.applyForward(this.annotationData);
                        break;
                    case 1:
                        if (this.chipAttr != null && this.chipAttr.getRecordCount() > 0) {
                            this.dataSet.applyBackwardFactors(this.annotationData, this.chipAttr, this.period);
                            break;
                        }
                        this.dataSet.applyBackward(this.annotationData);
                        break;
                    case 2:
                        this.dataSet.applyDateFactors(this.annotationData, value);
                        break;
                    case 3:
                        this.dataSet.resetLoaded();
                        break;
                    default:
                        break;
                }
            } else {
                // Otherwise the chipData adjustments are used with the same action numbering.
                switch (action) {
                    case 0:
                        this.dataSet.applyAdjustmentFactors(this.chipData);
                        break;
                    case 1:
                        this.dataSet.applyMultiplierAdjust(this.chipData);
                        break;
                    case 2:
                        this.dataSet.applyMultiplierFromDate(this.chipData, value);
                        break;
                    case 3:
                        this.dataSet.resetLoaded();
                        break;
                    default:
                        break;
                }
            }
            // The adjusted series is redrawn. Selection and window are kept.
            requestRedraw();
        }
    }

    public final void initIndicators() {
        AppSettings appSettings = AppContext.getInstance().getUserStore();
        // The setters are static, so these parameters are shared by every KLineSeries in the
        // process. Each setter gets the settings group listed in its own call.
        KLineSeries.setPeriods(new int[]{appSettings.getInt("kline_set_ma1"), appSettings.getInt("kline_set_ma2"),
                appSettings.getInt("kline_set_ma3")});
        KLineSeries.setVolumeParams(new int[]{appSettings.getInt("kline_index_macd1"),
                appSettings.getInt("kline_index_macd2"), appSettings.getInt("kline_index_macd3")});
        KLineSeries.setRsiParams(new int[]{appSettings.getInt("kline_index_rsi1"), appSettings.getInt("kline_index_rsi2"),
                appSettings.getInt("kline_index_rsi3")});
        KLineSeries.setKdjParams(new int[]{appSettings.getInt("kline_index_wr1"), appSettings.getInt("kline_index_wr2")});
        KLineSeries.setTrendParams(new int[]{appSettings.getInt("kline_index_kdj1"), appSettings.getInt("kline_index_kdj2"),
                appSettings.getInt("kline_index_kdj3")});
        KLineSeries.setMomentumParams(new int[]{appSettings.getInt("kline_index_psy1"),
                appSettings.getInt("kline_index_psy2")});
        KLineSeries.setBollParams(new int[]{appSettings.getInt("kline_index_bias1"),
                appSettings.getInt("kline_index_bias2"), appSettings.getInt("kline_index_bias3")});
        KLineSeries.setDmiParams(new int[]{appSettings.getInt("kline_index_volhs1"),
                appSettings.getInt("kline_index_volhs2")});
        KLineSeries.setDmaParams(new int[]{appSettings.getInt("kline_index_boll1"),
                appSettings.getInt("kline_index_boll2")});
        KLineSeries.setBbiParams(new int[]{appSettings.getInt("kline_index_dma1"), appSettings.getInt("kline_index_dma2"),
                appSettings.getInt("kline_index_dma3")});
        KLineSeries.setWrParams(new int[]{appSettings.getInt("kline_index_vr1")});
        KLineSeries.setRocParams(new int[]{appSettings.getInt("kline_index_dmi1"), appSettings.getInt("kline_index_dmi2")});
        KLineSeries.setEmaParams(new int[]{appSettings.getInt("kline_index_cci1")});
        if (this.dataSet != null) {
            // Recomputes the current series' indicators with the new parameters.
            this.dataSet.refreshIndicators();
        }
    }

    @Override
    public final void onFutureQuoteReceived(StockPosition stockPosition, QuoteMessage quoteMessage) {
        // Type 2 uses the settlement price; other types use the close. Both are scaled by 10000.
        if (stockPosition.getStockInfo().getType() == 2) {
            this.referencePrice = quoteMessage.getSettlementPrice() * 10000.0F;
        } else {
            this.referencePrice = quoteMessage.getClosePrice() * 10000.0F;
        }
    }

    @Override
    public final void onStockQuoteReceived(StockPosition stockPosition, SnapshotQuote snapshotQuote) {
    }

    @Override
    public final void onDataReset() {
    }

    public final int findIndexByDate(int date) {
        if (this.dataSet != null) {
            // Linear scan that normalises intraday stamps to days the same way as moveToDate.
            for (int index = 0; index < this.dataSet.size2(); index++) {
                long itemDate = this.dataSet.getDate(index);
                if (itemDate / 100000000L > 0L) {
                    itemDate = itemDate / 10000L + 19900000L;
                }
                // -1 when the date comes before the first bar, and also when there is no series.
                if (index == 0 && date < itemDate) {
                    return -1;
                }
                if (date == itemDate) {
                    return index;
                }
                // -2 when the date comes after the last bar.
                if (index == this.dataSet.size2() - 1 && date > itemDate) {
                    return -2;
                }
            }
            // -3 when the date falls inside the range but matches no bar, and for an empty series.
            return -3;
        }
        return -1;
    }

    private int computeTextSize(String first, String second) {
        int size = this.textSize;
        int length = first.length();
        if (first.length() < second.length()) {
            length = second.length();
        }
        // Labels longer than four characters are shrunk in proportion: textSize 14 with a
        // 7-character label gives 56 / 7 = 8. Four characters or fewer keep textSize.
        return length / 4.0F > 1.0F ? (int) ((float) (this.textSize * 4) / length) : size;
    }

    public final long getCurrentTime() {
        // Date of the selected bar. With no selection this reads startIndex - 1.
        return this.dataSet.getDate(this.startIndex + this.selectedOffset - 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // While a bar is selected, the parent is told not to intercept touches, so a scrolling
        // container does not take over the drag.
        if (isSelecting()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void setShowSubChart(boolean show) {
        this.showSubChart = show;
    }

    public final void setShowMarks(boolean show) {
        this.showMarks = show;
        // Marks and the axis gutter go together: marks on puts the labels in a left gutter.
        this.leftAxis = !show;
    }

    public final void setInvalidateHandler(Handler handler) {
        // This handler is dataHandler, the receiver of the selection messages.
        this.dataHandler = handler;
    }

    public final SimplifiedExRightsReport getAnnotationData() {
        return this.annotationData;
    }

    public final KLineSeries getDataSet() {
        return this.dataSet;
    }

    public final ItemListMessage getChipAttr() {
        return this.chipAttr;
    }

    public final void setChipAttr(ItemListMessage itemListMessage) {
        this.chipAttr = itemListMessage;
    }

    private void zoom(int keyCode) {
        if (19 == keyCode) {
            // Zoom in: width 1 becomes 2 and widths below 15 double. Past that, it grows by 10%
            // while under a fifteenth of the view width, so 4 → 8 → 16 → 17.
            if (this.barWidth == 1) {
                this.barWidth = 2;
            } else if (this.barWidth < 15) {
                this.barWidth *= 2;
            } else if (this.barWidth * 1.1 < this.viewWidth / 15.0F) {
                this.barWidth = (int) (this.barWidth * 1.1);
            }
        } else if (keyCode == 20 && this.barWidth / 2 > 0) {
            this.barWidth /= 2;
        }
        requestRedraw();
    }
}
