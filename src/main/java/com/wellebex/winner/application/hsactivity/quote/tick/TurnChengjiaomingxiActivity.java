/*
 * Runs the trade-detail screen for one stock, asking either for the latest trades (query mode 1)
 * or for trades from a start time the user picks (mode 2), and feeding the replies into a
 * TurnChengjiaomingxiView. The first request goes out from onAttachedToWindow, and later ones from
 * onResume or the two buttons, each carrying a ChengjiaomingxiHandler; showLatestTicks and
 * showQueriedTicks hand each reply packet to the view. timeToIndex turns an HH:mm start time into
 * a position within the stock's trading segments, which it builds on first use and then caches.
 * The page size sent with each request follows how many rows fit in the view.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TradeDetailPacket;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class TurnChengjiaomingxiActivity extends AbstractStockActivity
		implements View.OnClickListener {

	TurnChengjiaomingxiView chartView;

	short pageIndex;

	int requestPage;

	private Button recentDetailButton;

	private Button queryButton;

	EditText startTimeInput;

	public Handler handler = new ChengjiaomingxiHandler(this);

	ArrayList<Byte> pendingCodes;

	private byte queryMode;

	private LinearLayout searchLayout;

	@Override
	protected final android.app.TimePickerDialog.OnTimeSetListener getTimeSetListener() {
		return new TimeSetListener(TurnChengjiaomingxiActivity.this);
	}

	@Override
	protected final boolean canSwitchStock() {
		return false;
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();

		// Both buttons set the query mode first, so the page size is recomputed before the request
		// is sent.
		if (id == R.id.BTN_recent_trade_detail) {
			setQueryMode((byte) 1);
			requestData();
		} else if (id == R.id.BTN_trade_detail_query) {
			setQueryMode((byte) 2);
			requestData();
		} else if (id == R.id.ET_start_time) {
			// Stores the tapped field in the inherited dateTimeInput before showing dialog 8.
			dateTimeInput = (EditText) v;
			showDialog(8);
		}
	}

	private String timeFormat = "HH:mm";

	/*
	 * 时间到偏移量的转换
	 */
	private IndexSnapshot timeSegments;

	private boolean segmentsEnabled = true;

	private boolean segmentsValid = true;

	private int timeBase = 0;

	private int timeUnit = 1;

	int scaleFactor = 1;

	/**
	 * Uses the segment-aware conversion only while both flags are set; timeToIndex decides
	 * segmentsValid before its first call here.
	 */
	private int convertTime(int original) {
		return (segmentsEnabled && segmentsValid) ? StringUtils.timeToIndex(
				original, timeUnit, timeBase) : StringUtils
				.toIndex(original);
	}

	/**
	 * Turns HH:mm into a one-based position within the trading segments, counting minutes across
	 * them. Returns 0 when the text does not split into two parts at a colon or when the report
	 * lists no levels; non-numeric parts make Integer.parseInt throw NumberFormatException.
	 */
	int timeToIndex(String time) {
		int index = 0;
		String[] terms = time.split("\\:");
		if (terms.length == 2) {
			int hour = Integer.parseInt(terms[0]);
			int min = Integer.parseInt(terms[1]);
			// For example, 13:05 gives 785.
			index = hour * 60 + min;
		} else {
			return 0;
		}
		List<ShortPair> infos = SecurityInfoReport.getInstance()
				.getStockLevels(stock.getQuote().getType());
		if (infos.size() <= 0) {
			return 0;
		}
		// Built only while timeSegments is null, then reused by every later call.
		if (timeSegments == null) {
			int market = SecurityInfoReport.getInstance().getBuyPrice(
					stock.getQuote());
			if (-1 != market) {
				segmentsValid = true;
				// The value is read as hours in the hundreds and minutes below that, so 130
				// becomes 90.
				timeUnit = (market / 100) * 60 + (market % 100);

				market = SecurityInfoReport.getInstance().getVolumeLimit(
						stock.getQuote());

				timeBase = market;
			} else {
				segmentsValid = false;
			}

			int num = infos.size();
			List<Integer> start = new ArrayList<Integer>();
			List<Integer> end = new ArrayList<Integer>();

			for (int i = 0; i < num; i++) {
				ShortPair si = infos.get(i);
				int t1 = convertTime(si.getFirst());
				int t2 = convertTime(si.getSecond());;
				// A level that crosses midnight, either by starting below 0 or by ending above
				// 1440, is split into one part ending at 1440 and one starting at 0.
				if (si.getFirst() < 0 && si.getSecond() > 0) {
					start.add(t1);
					end.add(1440);
					start.add(0);
					end.add(t2);
				} else if (si.getFirst() < 1440 && si.getSecond() > 1440) {
					start.add(t1);
					end.add(1440);
					start.add(0);
					end.add(t2);
				} else {
					start.add(t1);
					end.add(t2);
				}
			}
			// The loops below read keys[i] as a segment's start and values[i] as its end.
			timeSegments = new IndexSnapshot(this, end, start);
		}
		int count = timeSegments.count;
		if (count > 0) {
			int total = 0;
			int i = 0;
			for (i = 0; i < count; i++) {
				total += (timeSegments.values[i] - timeSegments.keys[i]);
			}

			int preOffset = 0;
			// Inside a segment, the result is the minutes into it plus the lengths of all earlier
			// segments plus one; with segments 570–690 and 780–900, 09:30 gives 1 and 13:00 gives
			// 121.
			for (i = 0; i < count; i++) {
				int t1 = timeSegments.keys[i];
				int t2 = timeSegments.values[i];
				if (index >= t1 && index < t2) {
					return index - t1 + preOffset + 1;
				} else {
					preOffset += t2 - t1;
				}
			}
			// For a time outside every segment, a time before the first start gives 0. Otherwise i
			// becomes the first segment whose end the time passes, or 0 if there is none, and when
			// that is the last segment the result is total plus 2.
			if (index >= timeSegments.keys[0]) {
				i = 0;
				for (; i < count; i++) {
					if (index > timeSegments.values[i]) {
						break;
					}
				}
				if (i == count) {
					i = 0;
				}
				if (i == count - 1) {
					index = total + 2;
				} else {
					// Reached only when count is at least two, because with a single segment i is
					// 0, which equals count-1. With 570–690 and 780–900, 12:00 gives 121 and 15:30
					// gives 271, both worked out from the first two segments alone.
					int a = timeSegments.keys[0];
					int b = timeSegments.values[0];
					int c = timeSegments.keys[1];
					int d = timeSegments.values[1];
					if (index > a && index < c) {
						index = b - a + 1;
					} else if (index >= d) {
						index = index - c + b - a + 1;
					} else {
						index = 0;
					}
				}
			} else {
				index = 0;
			}
		} else {
			index = 0;
		}
		return index;
	}

	private boolean attached = false;

	/**
	 * Ignores a null packet or one without data; postInvalidate may be called off the UI thread.
	 */
	static void showLatestTicks(TurnChengjiaomingxiActivity activity,
			TradeDetailHistoryChart packet) {
		if (packet != null && packet.getPacketData() != null) {
			packet.setCode(activity.stock.getQuote());
			activity.chartView.setStock(activity.stock);
			activity.chartView.requestQuote(packet, activity.stock.getQuote(),
					true);
			activity.chartView.postInvalidate();
		}
	}

	/**
	 * Works like showLatestTicks, but the packet is positioned with locate and the view is passed
	 * false instead of true.
	 */
	static void showQueriedTicks(TurnChengjiaomingxiActivity activity,
			TradeDetailPacket packet) {
		if (packet != null && packet.getPacketData() != null) {
			packet.locate(activity.stock.getQuote());
			activity.chartView.setStock(activity.stock);
			activity.chartView.requestQuote(packet, activity.stock.getQuote(),
					false);
			activity.chartView.postInvalidate();
		}
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.turn_quote_tick_activity);

		chartView = (TurnChengjiaomingxiView) findViewById(R.id.chengjiaogmingxi_view);

		startTimeInput = (EditText) findViewById(R.id.ET_start_time);
		searchLayout = (LinearLayout) findViewById(R.id.search_layout);
		// Index kinds get no time search, so the search row is hidden.
		if (StringUtils.isIndexKind(stock.getQuoteKind())) {
			searchLayout.setVisibility(View.GONE);
		} else {
			searchLayout.setVisibility(View.VISIBLE);
		}
		startTimeInput.setOnClickListener(this);
		// TYPE_NULL keeps the keyboard from editing the field, so taps reach onClick instead.
		startTimeInput.setInputType(InputType.TYPE_NULL);
		// The field starts at the first level's start, or at 0 without levels, shown with
		// two-digit parts, so 570 becomes 09:30.
		short start;
		if (SecurityInfoReport.getInstance().getStockLevels(
				stock.getQuoteKind()).size() > 0) {
			start = SecurityInfoReport.getInstance()
					.getStockLevels(stock.getQuoteKind()).get(0).getFirst();
		} else {
			start = 0;
		}
		int fullHours = start / 60;
		int minutes = start % 60;
		startTimeInput.setText((fullHours < 10 ? "0" + fullHours : fullHours)
				+ ":" + (minutes < 10 ? "0" + minutes : minutes));

		queryButton = (Button) findViewById(R.id.BTN_trade_detail_query);
		recentDetailButton = (Button) findViewById(R.id.BTN_recent_trade_detail);
		queryButton.setOnClickListener(this);
		recentDetailButton.setOnClickListener(this);

		// Mode 1 is set before any request, so requestPage is already sized for the first load.
		setQueryMode((byte) 1);
		initGestureDetector();
		chartView.setOnTouchListener(new TurnActivityTouchListener(this));

		chartView.setListener(new ChengjiaomingxiStepListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected final void showNextStock(StockPosition sp) {
		Navigator.openTickDetail((Context) this, sp);
	}

	@Override
	protected final void showPrevStock(StockPosition sp) {
		Navigator.openTickDetail((Context) this, sp);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume starts a fresh empty list; the first request comes from onAttachedToWindow,
		// so onResume sends one only once attached is true.
		pendingCodes = new ArrayList<Byte>();
		if (attached) {
			requestData();
		}
		// The row index comes from the per_hand extra and is 0 when the extra is absent.
		chartView.setIndex(getIntent().getIntExtra("per_hand", 0));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		requestData();
		attached = true;
	}

	/**
	 * Sends requestPage+1 as the size. Mode 1 asks with -1 for both time and page; mode 2 clears
	 * the view and restarts at page 0 from the time in the input. A changed stock also refreshes
	 * the title and sends mode 2 through subscribeQuoteSpecial.
	 */
	private void requestData() {
		showProgressDialog();
		if (isStockChanged()) {
			updateTitle();
			if (queryMode == 1) {
				TradeRequests2.subscribeQuoteWithKeys(stock.getQuote(),
						pendingCodes, requestPage + 1, handler, (short) -1,
						(short) -1);
			} else {
				chartView.clearAll();
				pageIndex = 0;
				TradeRequests2.subscribeQuoteSpecial(stock.getQuote(),
						requestPage + 1, handler,
						(short) timeToIndex(startTimeInput.getText()
								.toString()), pageIndex);
			}
		} else {
			if (queryMode == 1) {
				TradeRequests2.subscribeQuoteWithKeys(stock.getQuote(),
						pendingCodes, requestPage + 1, handler, (short) -1,
						(short) -1);
			} else {
				chartView.clearAll();
				pageIndex = 0;
				TradeRequests2.subscribeQuoteWithKeys(stock.getQuote(),
						pendingCodes, requestPage + 1, handler,
						(short) timeToIndex(startTimeInput.getText()
								.toString()), pageIndex);
			}
		}
	}

	/**
	 * Sets the request size to the rows that fit in the view times 2 for mode 1, times 3 for mode
	 * 2, or 0 otherwise. Before layout the height is 0, so the display height is used instead;
	 * 1200 px over 50 px rows in mode 2 gives 72.
	 */
	private void setQueryMode(byte newMode) {
		queryMode = newMode;
		chartView.setMode(newMode);
		if (chartView != null) {
			int viewHeight = chartView.getHeight();
			if (viewHeight == 0) {
				viewHeight = getWindowManager().getDefaultDisplay().getHeight();
			}
			final int factor = queryMode == 1 ? 2
					: queryMode == 2 ? 3
							: 0;
			requestPage = (viewHeight / chartView.getRowHeight()) * factor;
			chartView.setPageSize(requestPage);
		}
	}

	@Override
	public final void updateTitle() {
		super.updateTitle();
		leftButton.setVisibility(View.GONE);
		rightButton.setVisibility(View.GONE);
	}

}
