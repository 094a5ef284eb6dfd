/*
 * Runs the main quote screen: an index strip bound to three fixed index codes sits above an
 * expandable list of four groups, one configured market block and three ranking lists. initViews
 * reads the config and hands the group titles and key arrays to the list. startRefresh sends one
 * request per selected group, asks for index quotes and sends a time-share report, and all replies
 * come back through uiHandler. checkRefreshTimer starts or cancels the periodic RefreshTimerTask
 * by trading time and then reposts itself, and stopRefresh ends push, the timer and pending
 * handler work.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;

public class HuShenMainView extends AbstractQuoteView {
	private static int maxRows = 6;
	static String marketName;
	protected int sequenceId = 10057;
	MarketIndexExtChart ascChart;
	MarketIndexExtChart descChart;
	private ItemKey requestPacket;
	Handler uiHandler = new QuoteMessageHandler(this);

	ZhiShuQutoView indexView;

	MainQuoteExpandList expandList;
	private Context context;
	List<String> titleList;

	protected byte[] requestKeys, sortKeys, columnKeys;
	byte[] marketTypeKeys;

	List<ItemKey> descKeys = new ArrayList<ItemKey>();

	Map<String, DdxQueryResponse> quoteMap = new HashMap<String, DdxQueryResponse>();

	String timeCheckFlag;
	private int refreshInterval;
	int marketType = -1;

	int turnoverRequestId, gainersRequestId, losersRequestId;
	int refreshTime;

	Timer refreshTimer;

	volatile int descRequestId = -1, ascRequestId = -1;

	/**
	 * descReceived and ascReceived are cleared just before each market-group request and set again
	 * by markDescReceived and markAscReceived; timerRunning tells checkRefreshTimer whether its
	 * Timer is scheduled.
	 */
	boolean descReceived = false, timerRunning;

	boolean ascReceived = false;

	public HuShenMainView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public HuShenMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.hu_shen_quto_main_layout, this);
		// A missing or non-positive "refresh_time" falls back to 5;
		// refreshTime holds the same interval in milliseconds.
		refreshInterval = AppContext.getInstance().getConfig().getInt("refresh_time") / 1000;
		// So a setting of 500 divides to 0 and also becomes 5.
		if (refreshInterval <= 0) {
			refreshInterval = 5;
		}
		indexView = (ZhiShuQutoView) findViewById(R.id.zhi_shu_layout);
		indexView.setFocusable(true);
		indexView.setFocusableInTouchMode(true);
		indexView.requestFocus();
		expandList = (MainQuoteExpandList) findViewById(R.id.main_expand_list);
		// Order matters: startRefresh sends the time-share report for the first key, and
		// checkRefreshTimer tests trading time against it.
		ArrayList<ItemKey> indexList = new ArrayList<ItemKey>();
		ItemKey item1 = new ItemKey();
		item1.setName("1A0001");
		item1.setType((short) 4352);
		indexList.add(item1);
		ItemKey item2 = new ItemKey();
		item2.setName("2A01");
		item2.setType((short) 4608);
		indexList.add(item2);
		ItemKey item3 = new ItemKey();
		item3.setName("399006");
		item3.setType((short) 4608);
		indexList.add(item3);

		indexView.bindQuotes(indexList);
		marketTypeKeys = new byte[] { '1', 2 };

		titleList = new ArrayList<String>();

		sortKeys = new byte[] { (byte) 0, (byte) 1, (byte) 2, (byte) 4, (byte) 12 };
		columnKeys = new byte[] { (byte) 36, (byte) 35, (byte) 41, (byte) 42, (byte) 38 };

		// Only the first comma-separated entry of "block_market_type" is used, split on '-' into
		// title and type. Integer.decode accepts decimal or 0x-prefixed hex, so "A-0x10,B-20"
		// gives marketName "A" and marketType 16; an entry with no '-' makes marketConfig[1]
		// throw.
		String[] marketConfig = AppContext.getInstance().getConfig().getString("block_market_type").split(",")[0].split("-");
		marketName = marketConfig[0];
		// The title order fixes the group indexes sendRequests tests: 0 is the market block, 1 the
		// gainers, 2 the losers and 3 the turnover list.
		titleList.add(marketName);
		titleList.add("涨幅榜");
		titleList.add("跌幅榜");
		titleList.add("换手率榜");
		marketType = Integer.decode(marketConfig[1]).shortValue();

		requestPacket = new ItemKey("", marketType);

		expandList.setGroupTitles(titleList);
		expandList.setSortKeys(columnKeys);
		expandList.setColumnKeys(sortKeys);
		expandList.setAdapterListener(new MoreButtonClickListener(this));
		refreshTime = refreshInterval * 1000;
	}

	public final void sendRequests() {

		boolean[] selections = expandList.selectedGroups;
		requestKeys = new byte[] { 'q', 'p', 't', 'l', 'n', 's', 'r' };
		// The two market-group requests differ only in the byte argument, 1 for descRequestId and
		// 0 for ascRequestId; each received flag is reset first so it belongs to the new request.
		if (selections[0]) {
			descReceived = false;
			descRequestId = TradeRequests2.submitSingleRequestShort(marketType, (short) 0, (short) 3, (byte) 1, requestKeys,
					requestPacket, uiHandler);
			ascReceived = false;
			ascRequestId = TradeRequests2.submitSingleRequestShort(marketType, (short) 0, (short) 3, (byte) 0, requestKeys, requestPacket,
					uiHandler);
		}
		requestKeys = new byte[] { '\1', '1', 2, '2', '3', '/', '0', 7, '(', ')', 14, '\f', '\3', ']', 'H' };
		if (selections[1]) {
			// 10057 and 10122 are the codes QuoteList's columnIds give to its 涨幅 and 换手 columns;
			// gainers and losers share 10057 and differ only in the byte argument.
			gainersRequestId = TradeRequests2.submitListRequest(4865, (short) 0, (short) 10, 10057,
					(byte) 1, requestKeys, null, uiHandler);
		}
		if (selections[2]) {
			losersRequestId = TradeRequests2.submitListRequest(4865, (short) 0, (short) 10, 10057,
					(byte) 0, requestKeys, null, uiHandler);
		}
		if (selections[3]) {
			turnoverRequestId = TradeRequests2.submitListRequest(4865, (short) 0, (short) 10, 10122,
					(byte) 1, requestKeys, null, uiHandler);
		}
		sequenceId = 10057;
	}

	@Override
	public final void startRefresh() {
		timerRunning = false;
		// Here the setting is used as milliseconds directly; a missing or zero value falls back to
		// refreshInterval*1000, e.g. 5000.
		refreshTime = AppContext.getInstance().getConfig().getInt("refresh_time");
		if (refreshTime <= 0) {
			refreshTime = refreshInterval * 1000;
		}
		refreshTimer = new Timer();
		sendRequests();
		indexView.requestQuotes();
		TimeShareHistoryReport packet = new TimeShareHistoryReport();
		packet.setCode((ItemKey) indexView.getStockCodes().get(0));
		NetworkManager.sendEnvelope(packet, uiHandler);
	}

	/** The reply to the first market-group request is in. */
	final void markDescReceived() {
		descReceived = true;
	}

	/** The reply to the second market-group request is in. */
	final void markAscReceived() {
		ascReceived = true;
	}

	public final void refreshList() {
		expandList.setQuoteMap(quoteMap);
		expandList.refreshGroupAdapter();
	}

	List<ItemKey> ascKeys = new ArrayList<ItemKey>(), allKeys = new ArrayList<ItemKey>();

	private boolean paused = false;

	public final void markPaused() {
		paused = true;
	}

	@Override
	public final void stopRefresh() {
		// 停止推送
		PushManager.unregister(indexView);
		refreshTimer.cancel();
		refreshTimer.purge();
		// A null token removes every pending message and callback, which also ends the
		// TimeUpdateRunnable chain that keeps checkRefreshTimer running.
		uiHandler.removeCallbacksAndMessages(null);
	}

	// 交易时间内开启定时刷新，否则停止；并在刷新间隔后再次检查
	void checkRefreshTimer(Date date) {
		new SimpleDateFormat("MM-dd HH:mm").setTimeZone(TimeZone.getTimeZone("GMT+8"));
		// A flag of "false" cancels any running timer and also skips the repost below, so the
		// checks stop until this method is called again.
		if (timeCheckFlag != null && timeCheckFlag.equals("false")) {
			if (timerRunning) {
				refreshTimer.cancel();
				refreshTimer.purge();
				timerRunning = false;
			}
		} else {
			if (!StringUtils.isTradingTime(date, (ItemKey) indexView.getStockCodes().get(0))) {
				if (timerRunning) {
					refreshTimer.cancel();
					refreshTimer.purge();
					timerRunning = false;
				}
			} else if (!timerRunning) {
				timerRunning = true;
				// A cancelled java.util.Timer cannot take new tasks, so a fresh one is made; its
				// task first runs one interval from now and then every interval.
				refreshTimer = new Timer();
				refreshTimer.schedule(new RefreshTimerTask(this), refreshTime, refreshTime);
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// The next check gets the given time plus one interval rather than a new clock
			// reading, e.g. 09:30:00 with refreshTime 5000 becomes 09:30:05.
			calendar.add(Calendar.MILLISECOND, refreshTime);
			uiHandler.postDelayed(new TimeUpdateRunnable(this, calendar), refreshTime);
		}
	}
}
