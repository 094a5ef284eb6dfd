/*
 * Shows a stock's trade-by-trade list in a ChengjiaomingxiView and issues the requests that fill
 * it. When the window attaches, and on every resume after that, requestData subscribes through
 * TradeRequests2 with the shared handler. The static helpers take reply packets, locate the stock
 * in each and post the packet to the view. The start-time field is filled from a time picker.
 * timeToPosition turns an "HH:mm" value into a minute index over the stock's trading sessions and
 * caches those sessions in timeSegments.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.protocol.packet.TradeDetailChart;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TradeDetailPacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class ChengjiaomingxiActivity extends AbstractStockActivity
        implements View.OnClickListener {
    /**
     * Page size of 20, shared by every instance because the field is static.
     */
    static int pageSize = 20;
    ChengjiaomingxiView chengjiaoView;
    EditText startTimeEdit;
    private RelativeLayout searchLayout;
    PullToRefreshScrollView refreshScrollView;
    short requestType;
    private byte requestMode;
    ArrayList<Byte> pendingKeys;
    private String timeFormat = "HH:mm";
    /**
     * Row count that requestData passes to subscribeQuoteWithKeys.
     */
    int requestCount = 62;
    int offset = 0;
    int currentPage = 0;
    private boolean hasTradingHours = true;
    boolean hasOpenTime = true;
    /**
     * Session start and end minutes. timeToPosition builds this on first use and reuses it
     * afterwards, so later open-time values are not read again.
     */
    ListHolder timeSegments;
    int tradingOffset = 0;
    /**
     * Open time in minutes since midnight. For example, an HHMM value of 930 becomes 9*60+30 =
     * 570.
     */
    int openMinute = 1;
    int segmentCount = 1;
    int stockType = 0;
    boolean isLoading = false;
    /**
     * Receives the replies to the requests that requestData and requestTickPage send with it.
     */
    public Handler handler = new MessageHandler(this);
    private Button queryButton;

    /**
     * Set once the window is attached. onResume requests data only after that, so the first
     * request comes from onAttachedToWindow.
     */
    private boolean attached = false;

    // Maps an "HH:mm" time onto its minute position within the stock's trading sessions.
    static int timeToPosition(ChengjiaomingxiActivity activity, String time) {
        int index = 0;
        // Input without exactly one colon-separated hour and minute pair returns 0.
        String[] parts = time.split("\\:");
        if (parts.length == 2) {
            int minutes = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
            List<ShortPair> list = SecurityInfoReport.getInstance()
                    .getStockLevels(activity.stock.getQuote().getCodeType());
            // With no session ranges for the code type, the position is 0.
            if (list.size() <= 0) {
                return index;
            }
            if (activity.timeSegments == null) {
                // The value is split as HHMM. -1 clears hasOpenTime, and toTimeIndex then uses the
                // plain StringUtils.toIndex.
                int openTime = SecurityInfoReport.getInstance().getBuyPrice(activity.stock.getQuote());
                if (-1 != openTime) {
                    activity.hasOpenTime = true;
                    int hourMinutes = openTime / 100 * 60;
                    activity.openMinute = openTime % 100 + hourMinutes;
                    activity.tradingOffset = SecurityInfoReport.getInstance()
                            .getVolumeLimit(activity.stock.getQuote());
                } else {
                    activity.hasOpenTime = false;
                }
                int size = list.size();
                List<Integer> starts = new ArrayList<>();
                List<Integer> ends = new ArrayList<>();
                for (int k = 0; k < size; k++) {
                    ShortPair range = list.get(k);
                    int start = activity.toTimeIndex(range.getFirst());
                    int end = activity.toTimeIndex(range.getSecond());
                    // A raw range that crosses midnight, starting below 0 or ending past 1440, is
                    // split into one part up to 1440 and one part from 0.
                    if (range.getFirst() < 0 && range.getSecond() > 0) {
                        starts.add(start);
                        ends.add(1440);
                        starts.add(0);
                        ends.add(end);
                    } else if (range.getFirst() < 1440 && range.getSecond() > 1440) {
                        starts.add(start);
                        ends.add(1440);
                        starts.add(0);
                        ends.add(end);
                    } else {
                        starts.add(start);
                        ends.add(end);
                    }
                }
                activity.timeSegments = new ListHolder(activity, starts, ends);
            }
            // total is the summed length of all sessions; for example, sessions 570-690 and
            // 780-900 give 240.
            int count = activity.timeSegments.size;
            if (count > 0) {
                int total = 0;
                for (int k = 0; k < count; k++) {
                    total = activity.timeSegments.secondList[k].intValue()
                            - activity.timeSegments.firstList[k].intValue() + total;
                }
                int elapsed = 0;
                for (int k = 0; k < count; k++) {
                    int start = activity.timeSegments.firstList[k];
                    int end = activity.timeSegments.secondList[k];
                    // Inside a session the result counts from 1 across sessions. With the sessions
                    // above, 10:00 (600) gives 31, and 13:30 (810) gives 810-780+120+1 = 151.
                    if (minutes >= start && minutes < end) {
                        return minutes - start + elapsed + 1;
                    }
                    elapsed += end - start;
                }
                // Times before the first session's start return 0; later times that lie outside
                // every session are placed by the steps below.
                if (minutes >= activity.timeSegments.firstList[0].intValue()) {
                    int k = 0;
                    // Finds the first session whose end is earlier than the time, or 0 when there
                    // is none.
                    while (true) {
                        if (k >= count) {
                            k = 0;
                            break;
                        }
                        if (minutes > activity.timeSegments.secondList[k].intValue()) {
                            break;
                        }
                        k++;
                    }
                    // With a single session this is always reached and returns total+2, for
                    // example 332 for a 330-minute session. The steps after it read sessions 0 and
                    // 1.
                    if (k == count - 1) {
                        return total + 2;
                    }
                    int firstStart = activity.timeSegments.firstList[0];
                    int firstEnd = activity.timeSegments.secondList[0];
                    int secondStart = activity.timeSegments.firstList[1];
                    int secondEnd = activity.timeSegments.secondList[1];
                    // In the gap after the first session the result is that session's length plus
                    // 1; for example, 11:45 (705) gives 121.
                    if (minutes > firstStart && minutes < secondStart) {
                        return firstEnd - firstStart + 1;
                    }
                    // At or after the second session's end, 15:30 (930) gives 930-780+120+1 = 271.
                    if (minutes >= secondEnd) {
                        return minutes - secondStart + firstEnd - firstStart + 1;
                    }
                    return 0;
                }
                return index;
            }
            return index;
        }
        return 0;
    }

    static void requestTickPage(ChengjiaomingxiActivity activity, int start, int count) {
        // Asks for 60 rows more than count, for example 80 for a count of 20, with both values
        // cast to short.
        TradeRequests2.requestTickPage(activity.stock.getQuote(), activity.handler,
                (short) start, (short) (count + 60));
    }

    /**
     * History packets go to the view with the flag true, while transaction and live packets use
     * false; each helper first locates the stock in the packet.
     */
    static void updateTickDetail(ChengjiaomingxiActivity activity, TradeDetailHistoryChart packet) {
        if (packet != null && packet.getPacketData() != null) {
            packet.locate(activity.stock.getQuote());
            activity.chengjiaoView.setStock(activity.stock);
            activity.chengjiaoView.postData(packet, activity.stock.getQuote(), true);
            activity.chengjiaoView.postInvalidate();
        }
    }

    static void updateTransactionDetail(ChengjiaomingxiActivity activity, TradeDetailPacket packet) {
        if (packet.getPacketData() != null) {
            packet.locate(activity.stock.getQuote());
            activity.chengjiaoView.setStock(activity.stock);
            activity.chengjiaoView.postData(packet, activity.stock.getQuote(), false);
            activity.chengjiaoView.postInvalidate();
        }
    }

    static void updateRealtimeTick(ChengjiaomingxiActivity activity, TradeDetailChart packet) {
        if (packet != null && packet.getPacketData() != null) {
            packet.locate(activity.stock.getQuote());
            activity.chengjiaoView.setStock(activity.stock);
            activity.chengjiaoView.postData(packet, activity.stock.getQuote(), false);
            activity.chengjiaoView.postInvalidate();
        }
    }

    /**
     * Uses StringUtils' open-time based index when hasTradingHours and hasOpenTime are both true,
     * and the plain index otherwise.
     */
    private int toTimeIndex(int i) {
        return hasTradingHours && hasOpenTime ? StringUtils
                .timeToIndex(i, openMinute, tradingOffset) : StringUtils
                .toIndex(i);
    }

    @Override
    protected final TimePickerDialog.OnTimeSetListener getTimeSetListener() {
        return new TimeSetListener(this);
    }

    @Override
    protected final boolean canSwitchStock() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Mode 2 is set before requestData, which subscribes only in mode 1.
        if (id == R.id.BTN_trade_detail_query) {
            setRequestMode((byte) 2);
            requestData();
        } else if (id == R.id.ET_start_time) {
            dateTimeInput = (EditText) view;
            showDialog(8);
        }
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.quote_tick_activity);
        this.chengjiaoView = (ChengjiaomingxiView) findViewById(R.id.chengjiaogmingxi_view);
        this.startTimeEdit = (EditText) findViewById(R.id.ET_start_time);
        this.searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        StringUtils.isIndexKind(stock.getQuoteKind());
        this.searchLayout.setVisibility(View.GONE);

        startTimeEdit.setOnClickListener(this);
        // Input type 0 keeps the soft keyboard from opening, so the field is set by clicking it
        // and picking a time.
        startTimeEdit.setInputType(0);
        List<?> stockLimitInfo = SecurityInfoReport.getInstance()
                .getStockLevels(stock.getQuoteKind());
        if (stockLimitInfo.size() > 0) {
            SecurityInfoReport.getInstance()
                    .getStockLevels(stock.getQuoteKind()).get(0);
        }
        this.queryButton = (Button) findViewById(R.id.BTN_trade_detail_query);
        this.queryButton.setOnClickListener(this);

        // Starts in mode 1, the mode in which requestData subscribes.
        setRequestMode((byte) 1);
        initGestureDetector();
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scroll);
        refreshScrollView.setOnRefreshListener(new RefreshListener(this));
        this.chengjiaoView.setOnTouchListener(new ActivityTouchListener(this));
        this.chengjiaoView.setListener(new VolumeStepListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Next and previous both reopen the tick screen for the given stock.
     */
    @Override
    protected final void showNextStock(StockPosition stockInfo) {
        Navigator.openTickDetail((Context) this, stockInfo);
    }

    @Override
    protected final void showPrevStock(StockPosition stockInfo) {
        Navigator.openTickDetail((Context) this, stockInfo);
    }

    @Override
    protected void onResume() {

        super.onResume();
        this.searchButton.setVisibility(View.GONE);
        // A new empty key list on each resume is what requestData hands to the subscription.
        pendingKeys = new ArrayList<Byte>();
        if (attached)
            requestData();
        // The cursor starts at the per_hand extra, or 0 when that extra is absent.
        this.chengjiaoView.setCursorPosition(getIntent().getIntExtra(
                "per_hand", 0));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestData();
        attached = true;
    }

    final void requestData() {
        // Nothing is requested unless the start-time text passes isDateValid; a changed stock also
        // has its title refreshed first.
        if (StringUtils.isDateValid(startTimeEdit.getText().toString())) {
            if (isStockChanged()) {
                updateTitle();
                if (this.requestMode == 1) {
                    TradeRequests2.subscribeQuoteWithKeys(stock.getQuote(),
                            pendingKeys, requestCount, handler, (short) -1,
                            (short) -1);
                }
            } else {
                if (this.requestMode == 1) {
                    TradeRequests2.subscribeQuoteWithKeys(stock.getQuote(),
                            pendingKeys, requestCount, handler, (short) -1,
                            (short) -1);
                }
            }
        }
    }

    /**
     * Keeps the view's mode equal to requestMode.
     */
    private void setRequestMode(byte mode) {
        this.requestMode = mode;
        this.chengjiaoView.setMode(mode);
    }

    @Override
    public final void updateTitle() {
        super.updateTitle();

        // Size unit 0 is pixels, so the dimension is applied as is.
        this.titleText.setTextSize(0,
                StringUtils.getDimen(R.dimen.font_large));
        this.childTitleText.setTextSize(0,
                StringUtils.getDimen(R.dimen.font_large));

        // After the base title is set up, hides the lower layout and the three title buttons.
        this.downLayout.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.leftButton.setVisibility(View.GONE);
    }
}
