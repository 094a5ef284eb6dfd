/*
 * Hosts the K-line chart and its controls. It keeps the current stock, period type and display
 * mode, and builds the history requests whose replies come back to messageHandler. Incoming series
 * and quote data are pushed into the KlineView. Several methods use klineView without a null
 * check, so initView has to run before them. Period, indicator and date choices arrive through the
 * listener classes and become KlineView settings and new requests. For weekly and monthly periods,
 * updateKline first sends a request built from the stock's ex-rights records before it applies the
 * display action.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.stockcomp.IntPair;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.ItemListMessage;
import com.wellebex.protocol.packet.KLineSeries;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.protocol.packet.OrderQueuePacket;
import com.wellebex.protocol.packet.SimplifiedExRightsReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.a.c.a.a.i.stockdata.StockRecordItem;
import com.wellebex.a.c.a.a.i.exrights.ExRightsResponse;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.listener.SelectionListener;
import com.wellebex.winner.application.hsactivity.quote.main.view.QuoteObjectStockView;
import com.wellebex.winner.application.hsactivity.quote.main.view.RefreshCallback;
import com.wellebex.winner.application.widget.MyTabView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;

import java.util.Calendar;

public class KlineViewMain extends LinearLayout {
    KlineView klineView;
    QuoteObjectStockView stockView;
	private LinearLayout controlsLayout;
    private Context context;
    StockPosition stock;
    /**
     * Filled by onQuoteMessage from quoteData.getVolume() only while it is still zero. Later
     * quotes leave it unchanged.
     */
    float lastPrice;
    /**
     * Bar counts that selectPeriod requests: 90 when embedded and 240 in full screen.
     */
    private final short smallHeight = 90;
    private final short largeHeight = 240;
    boolean fullScreen;
    long timestamp;
    /**
     * state and mode hold the last values passed to updateKline, and applySeries replays them only
     * when mode is 0 or 1. The constructors start mode at 3, and initView sets it to 0 outside
     * full screen.
     */
    int state;
    int mode;
    boolean needsRefresh;
    /**
     * Request type code set by selectPeriod. The default 16 is the same value that PeriodDay
     * selects.
     */
    short periodType;
    private int pageIndex;
    /**
     * True when the last requestData call started at an offset above 0. It is handed to
     * updateDataSet along with each series.
     */
    private boolean hasPrevious;
    View frameView;
    /**
     * Last snapshot passed to setIndicatorData, which also triggers a redraw of the chart.
     */
    SnapshotQuote indicatorData;
    /**
     * Menu position of the selected indicator, set by selectIndicator and passed to showZoomPopup.
     * It is 0 for volume and -1 after an unknown id.
     */
    int indicatorIndex;
    /**
     * Period button currently highlighted. PeriodClickListener replaces it on each tap.
     */
    ToggleButton selectedToggle;
    MyTabView tabView;
    RefreshCallback quoteMenu;
    /**
     * Every request sent from this class names this handler as the receiver of its reply.
     */
    public Handler messageHandler;
    private android.view.View.OnClickListener periodClickListener;
    private SelectionListener klineListener;

    /**
     * These static helpers let the package's listener and handler classes reach private and
     * package members; this one exposes the private requestData.
     */
    static void requestPage(KlineViewMain main, int offset, short length) {
        main.requestData(offset, length);
    }

    /**
     * The message is forwarded only when both a stock and a stock view are set. Otherwise it is
     * dropped.
     */
    static void dispatchStockMessage(KlineViewMain main, Message message) {
        if (main.stock != null && main.stockView != null) {
            main.stockView.handleMessage(message);
        }
    }

    /**
     * Posts an InvalidateRunnable to the UI thread. The view's context must be an Activity for the
     * cast to work.
     */
    static void refreshOnUiThread(KlineViewMain main) {
        ((Activity) main.getContext()).runOnUiThread(new InvalidateRunnable(main.klineView));
    }
    
	/**
	 * Both constructors set the same defaults: daily period 16, page 0, mode 3, state -1 and
	 * indicator 0. They also create the period listener, draw listener and message handler bound
	 * to this view. Child views are not inflated until initView.
	 */
	public KlineViewMain(Context context) {
        super(context);
        periodType = 16;
        pageIndex = 0;
        needsRefresh = true;
        hasPrevious = false;
        fullScreen = false;
        mode = 3;
        state = -1;
        periodClickListener = new PeriodClickListener(this);
        indicatorIndex = 0;
        klineListener = new KlineDrawListener(this);
        messageHandler = new KlineMainHandler(this);
        this.context = context;
    }

    /**
     * Used for inflation from XML, with the same defaults as the one-argument constructor.
     */
    public KlineViewMain(Context context, AttributeSet attrs) {
        super(context, attrs);
        periodType = 16;
        pageIndex = 0;
        needsRefresh = true;
        hasPrevious = false;
        fullScreen = false;
        mode = 3;
        state = -1;
        periodClickListener = new PeriodClickListener(this);
        indicatorIndex = 0;
        klineListener = new KlineDrawListener(this);
        messageHandler = new KlineMainHandler(this);
        this.context = context;
    }

    public final void setStockView(QuoteObjectStockView stockView) {
        this.stockView = stockView;
    }

    /**
     * The stock is always stored, but it reaches the KlineView only once initView has created it.
     * A later applySeries call hands it over again.
     */
    public final void setStock(StockPosition stockPostion) {
        this.stock = stockPostion;
        if (klineView != null) {
            klineView.onQuoteReceived(stock);
        }
    }

    public final void setFrameView(View frameView) {
        this.frameView = frameView;
    }

    /**
     * Calls klineView without a null check, so initView must have run first.
     */
    public final void setIndicatorData(SnapshotQuote snapshotQuote) {
        indicatorData = snapshotQuote;
        klineView.postInvalidate();
    }

    /**
     * Picks the entry for the current stock's code out of quoteData and passes it to the
     * KlineView. It then copies the quote's name into the stock code and its volume value into the
     * previous close.
     */
    public final void onQuoteMessage(QuoteMessage quoteData) {
        if (stock != null && klineView != null) {
            quoteData.selectByCode(stock.getQuote());
            klineView.onFutureQuoteReceived(stock, quoteData);
            stock.setStockCode(quoteData.getName());
            stock.setPreviousClose(quoteData.getVolume());
            if (StringUtils.isZero(lastPrice)) {
                lastPrice = quoteData.getVolume();
            }
        }
    }

    /**
     * With no stock or no view it returns true and changes nothing. A null series or null series
     * data clears the chart's data set. Otherwise the view is paused while its data and quote are
     * replaced. Mode 0 or 1 then goes through updateKline, whose false result is returned, while
     * other modes just redraw.
     */
    public final Boolean applySeries(KLineSeries series) {
        Boolean updateResult = true;
        if (stock == null || klineView == null) {
            return updateResult;
        }
        if (series == null || series.getSeriesData() == null) {
            klineView.updateDataSet(null, messageHandler, hasPrevious);
            updateResult = true;
        } else {
            klineView.setPaused(true);
            klineView.updateDataSet(series, messageHandler, hasPrevious);
            klineView.onQuoteReceived(stock);
            klineView.setPaused(false);
            if (mode == 1 || mode == 0) {
                updateResult = updateKline(mode, state);
            } else {
                klineView.postInvalidate();
                updateResult=true;
            }
        }
        return updateResult;
    }
	
	@Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Inflates the layout into this view and looks up the KlineView. Marks are shown only in full
     * screen, and outside full screen mode becomes 0. The layout and selection callback are then
     * handed to the chart.
     */
    public final void initView( boolean fullScreen) {
    	inflate(context, R.layout.quote_kline_main_view, this);
        klineView = (KlineView) findViewById(R.id.kline_view);
        klineView.setShowMarks(fullScreen);
        this.fullScreen = fullScreen;
        if (!fullScreen) {
            mode = 0;
        }
        klineView.setParentLayout(controlsLayout);
        klineView.setSelectionCallback(klineListener);
    }

    public final KlineView getKlineView() {
        return klineView;
    }

    /**
     * Maps a menu view id to chart settings. Volume shows the sub chart, and every other listed id
     * hides it and sets an index type. indicatorIndex records the menu position; for example,
     * R.id.kdj sets type 3 and position 2. An unknown id leaves the chart settings as they were
     * and sets indicatorIndex to -1.
     */
    public final void selectIndicator(int indicatorId) {
        switch (indicatorId) {
        case R.id.volume:
            klineView.setShowSubChart(true);
            indicatorIndex = 0;
            break;
        case R.id.macd:
            klineView.setShowSubChart(false);
            klineView.setIndexType(0);
            indicatorIndex = 1;
            break;
        case R.id.kdj:
            klineView.setShowSubChart(false);
            klineView.setIndexType(3);
            indicatorIndex = 2;
            break;
        case R.id.rsi:
            klineView.setShowSubChart(false);
            klineView.setIndexType(1);
            indicatorIndex = 3;
            break;
        case R.id.vol:
            klineView.setShowSubChart(false);
            klineView.setIndexType(12);
            indicatorIndex = 4;
            break;
        case R.id.boll:
            klineView.setShowSubChart(false);
            klineView.setIndexType(6);
            indicatorIndex = 5;
            break;
        case R.id.psy:
            klineView.setShowSubChart(false);
            klineView.setIndexType(4);
            indicatorIndex = 6;
            break;
        case R.id.obv:
            klineView.setShowSubChart(false);
            klineView.setIndexType(10);
            indicatorIndex = 7;
            break;
        case R.id.dmi:
            klineView.setShowSubChart(false);
            klineView.setIndexType(11);
            indicatorIndex = 8;
            break;
        case R.id.wr:
            klineView.setShowSubChart(false);
            klineView.setIndexType(2);
            indicatorIndex = 9;
            break;
        case R.id.asi:
            klineView.setShowSubChart(false);
            klineView.setIndexType(8);
            indicatorIndex = 10;
            break;
        case R.id.dma:
            klineView.setShowSubChart(false);
            klineView.setIndexType(7);
            indicatorIndex = 11;
            break;
        case R.id.bias:
            klineView.setShowSubChart(false);
            klineView.setIndexType(5);
            indicatorIndex = 12;
            break;
        case R.id.vr:
            klineView.setShowSubChart(false);
            klineView.setIndexType(9);
            indicatorIndex = 13;
            break;
        case R.id.cci:
            klineView.setShowSubChart(false);
            klineView.setIndexType(13);
            indicatorIndex = 14;
            break;
        default:
            indicatorIndex = -1;
            break;
        }
        klineView.postInvalidate();
    }

    /**
     * Maps a period string resource to periodType, with unknown ids getting 64, the same value as
     * Period15Minute. It then resets the cursor offset and page to 0 and tells the view the
     * period. Finally it sends a history request and a page of bars, 240 in full screen and 90
     * otherwise. stock must be non-null here.
     */
    public final void selectPeriod(int periodId) {
        switch (periodId) {
        case R.string.Period1Minute:
            periodType = 192;
            break;
        case R.string.Period5Minute:
            periodType = 48;
            break;
        case R.string.Period15Minute:
            periodType = 64;
            break;
        case R.string.Period30Minute:
            periodType = 80;
            break;
        case R.string.Period60Minute:
            periodType = 96;
            break;
        case R.string.PeriodDay:
            periodType = 16;
            break;
        case R.string.PeriodWeek:
            periodType = 128;
            break;
        case R.string.PeriodMonth:
            periodType = 144;
            break;
        default:
            periodType = 64;
            break;
        }
        klineView.selectedOffset = 0;
        pageIndex = 0;
        klineView.setPeriod(periodType);
        // This request goes out as its own message, separate from the combined packet that
        // requestData sends next.
        TimeShareHistoryReport klineHistoryRequest = new TimeShareHistoryReport();
        klineHistoryRequest.setCode(stock.getQuote());
        NetworkManager.sendMessage(klineHistoryRequest, messageHandler);
        if (fullScreen) {
            requestData(pageIndex, largeHeight);
        } else {
            requestData(pageIndex, smallHeight);
        }
    }

    /**
	 * 指标
	 */
    public final void showIndicatorMenu(View anchorView) {
        klineView.showZoomPopup(anchorView, indicatorIndex);
    }

    /**
	 * 日期
	 */
	public final void showDatePicker() {
		long timeValue = klineView.getCurrentTime();
		// Values of nine or more digits are shortened by dividing by 10000 and adding 19900000.
		// For example, 123450000 becomes 19900000 + 12345 = 19912345.
		if ((timeValue / 100000000L) > 0L) {
			timeValue = 19900000L + timeValue / 10000L;
		}
		// The last two digits give the day and the two before them the month, made zero-based; the
		// rest give the year. For example, 19912345 gives year 1991, month index 22 and day 45.
		int year = (int) (timeValue / 10000L);
		int month = (int) ((timeValue % 10000L) / 100L - 1L);
		int day = (int) (timeValue % 100L);
		new KlineDatePickerDialog(this, getContext(),
				new DatePickListener(this), year, month, day).show();
	}

    /**
     * Builds one CombinedPacket. While the KlineView has no annotations, an ex-rights request goes
     * in first: an ExRightsResponse for extended codes, but only while the view has no chips, or a
     * SimplifiedExRightsReport otherwise. The bar request is always added last. The method does
     * nothing without a stock or a view.
     */
    private void requestData(int offset, short length) {
        if (stock == null || klineView == null) {
            return;
        }
        CombinedPacket requestPacket = new CombinedPacket();
        KLineSeries kLineSeriesRequest;
        if (!klineView.hasAnnotations()) {
            if (StringUtils.isExtendedCode(stock.getQuote())) {
                if (!klineView.hasChips()) {
                    ExRightsResponse rightsRequest = new ExRightsResponse();
                    rightsRequest.applyRequest(stock.getQuote());
                    requestPacket.addPacket(rightsRequest);
                }
            } else {
                SimplifiedExRightsReport simplifiedRequest = new SimplifiedExRightsReport();
                simplifiedRequest.setCode(stock
                        .getQuote());
                requestPacket.addPacket(simplifiedRequest);
            }
        }
        // Extended types are requested with OrderQueuePacket, which is assignable to KLineSeries,
        // so the same setters below fill either kind.
        if (StringUtils.isExtendedType(stock.getQuote().getType())) {
            kLineSeriesRequest = new OrderQueuePacket();
        } else {
            kLineSeriesRequest = new KLineSeries();
        }
        kLineSeriesRequest.setStartOffset(offset);
        kLineSeriesRequest.bindStock(stock.getQuote());
        kLineSeriesRequest.setBarCount(length);
        kLineSeriesRequest.setType(periodType);
        requestPacket.addPacket(kLineSeriesRequest);
        // Lets applySeries tell updateDataSet whether this page started past offset 0.
        hasPrevious = offset > 0;
        // Clears the chip attribute before the new data arrives. updateKline skips its range
        // request only while a chip attribute is present.
        klineView.setChipAttr(null);
        NetworkManager.sendEnvelope(requestPacket, messageHandler);
    }

    /**
     * New K-line data has arrived: the tab view's loading placeholder is replaced by the page that
     * holds this chart (the outermost view above it, once showLoading has taken it out of the tab view).
     */
    final void notifyDataChanged() {
        // Walks up the parent chain until it leaves the View hierarchy or reaches the tab view's
        // content view. tabView must be set beforehand, since it is dereferenced on every step.
        View root = this;
        while (root.getParent() instanceof View && root.getParent() != tabView.getContentView()) {
            root = (View) root.getParent();
        }
        // Still shown in the tab view, or hosted elsewhere: nothing to put back.
        if (root.getParent() == null) {
            tabView.update(root);
        }
    }

    public final void setTabView(MyTabView tabViewPanel) {
        tabView = tabViewPanel;
    }

    public final void setQuoteMenu(RefreshCallback quoteObjectListBar) {
        quoteMenu = quoteObjectListBar;
    }

    /**
     * Stores mode and state, applies them with applyAction and returns true, except on one path.
     * For period 128 or 144 in mode 0 or 1 with annotation data and no chip attribute yet, it
     * turns each ex-rights record time of the stock into a period range. It sends those ranges as
     * one ItemListMessage and returns false without applying the action.
     */
    public final boolean updateKline(int mode, int state) {
        this.mode = mode;
        this.state = state;
        ItemListMessage chipRequest;
        ItemKey stockKey;
        StockRecordItem stockRightsRecord;
        IntPair[] periodRangeArray = null;
        SimplifiedExRightsReport rightsData = klineView.getAnnotationData();
        // 周线、月线需要先按除权记录请求对应的周期范围
        if ((periodType == 128 || periodType == 144)
                && (mode == 1 || mode == 0)
                && rightsData != null) {
            if (klineView.getChipAttr() != null) {
                klineView.applyAction(mode, state);
                return true;
            }
            // No data set, or no ex-rights items for this stock, returns true without calling
            // applyAction.
            if (klineView.getDataSet() == null) {
                return true;
            }
            stockKey = stock.getQuote();
            stockRightsRecord = null;
            if (stockKey != null) {
                stockRightsRecord = rightsData.getRights(stockKey);
            }
            if (stockRightsRecord == null || stockRightsRecord.items == null) {
                return true;
            }
            Calendar calendar = Calendar.getInstance();
            final int size = stockRightsRecord.items.size();
            // With zero items periodRangeArray stays null, and an empty ItemListMessage is stored
            // as the chip attribute instead of sending a request.
            if (size > 0) {
                periodRangeArray = new IntPair[size];
                for (int rightsCount = 0; rightsCount < size; rightsCount++) {
                    // Each record time becomes a date key, and that key becomes an IntPair range
                    // for the current periodType. The ranges keep the order of the records.
                    periodRangeArray[rightsCount] = KLineSeries.getPeriodRange(
                            KLineSeries
                                    .toDateKey((long) stockRightsRecord.items
                                            .get(rightsCount).time),
                            periodType);
                }
            }
            if (periodRangeArray != null) {
                chipRequest = new ItemListMessage();
                chipRequest.bindStock(stock.getQuote());
                chipRequest.setType((short) 16);
                chipRequest.setItems(periodRangeArray);
                NetworkManager.sendMessage(chipRequest, messageHandler);
                return false;
            } else {
                klineView.setChipAttr(new ItemListMessage());
            }
        }
        klineView.applyAction(mode, state);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When not in full screen, a second finger going down is consumed without dispatching it,
        // so multi-touch gestures never reach the children. Single touches pass through.
        if (event.getActionMasked() ==  MotionEvent.ACTION_POINTER_DOWN
                && !fullScreen) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
