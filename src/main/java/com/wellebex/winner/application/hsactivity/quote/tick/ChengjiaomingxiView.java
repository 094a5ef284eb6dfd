/*
 * Shows a stock's trade-by-trade details as a list backed by MingxiAdapter, and subscribes to
 * pushes for the bound stock while its window is visible. Detail packets passed to postData are
 * queued onto the UI thread as a MingxiRefreshTask. setStock copies the stock's trading time
 * ranges, and getTimeOffset uses them to turn a row offset into a time of day. A history of scroll
 * steps is reported to a ScrollStepListener through dispatchLast and revertLast.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TradeDetailView;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.stockwinner.ajzq.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChengjiaomingxiView extends ListView implements PushSubscriber {

	private Context context = null;
	StockPosition stock;
	int visibleCount = 60;
	int rangeStart;
	int rangeEnd;
	private int textSize = 0;

	float velocity = 0;
	private int rowHeight = 0;

	private GestureDetector gestureDetector;
	float downX = 0;
	float downY = 0;
	float touchOffset;

	boolean touchEnabled;

	private ScrollStepListener listener;

	private final int padLeft = 16;

	private final int padRight = 11;

	boolean loading;

	private List<ShortPair> timeRanges = null;

	LinkedList<TickEntry> entries = null;

	int cursorPosition = 0;

	/**
	 * Scroll steps kept for the listener; dispatchLast reports the newest one and revertLast steps
	 * back one.
	 */
	List<Short> history = new ArrayList<Short>();
	ListView listView;
	MingxiAdapter adapter;

	// Green when the price is below the reference price, red otherwise
	static int priceColor(float price, float basePrice) {
		return price < basePrice ? -16275622 : -898729;
	}

	static void measureContentHeight(ChengjiaomingxiView view) {
		view.getHeight();
		view.getPaddingTop();
		view.getPaddingBottom();
	}

	static void remeasureContentHeight(ChengjiaomingxiView view) {
		view.getHeight();
		view.getPaddingTop();
		view.getPaddingBottom();
	}

	public ChengjiaomingxiView(Context c) {
		super(c);
		context = c;
		listView = this;
		init();
	}

	public ChengjiaomingxiView(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.context = c;
		listView = this;
		init();
	}

	private void init() {
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(false);

		GestureListener listner = new GestureListener(this);
		gestureDetector = new GestureDetector(listner);
		entries = new LinkedList<TickEntry>();

		Resources res = context.getResources();
		textSize = res.getDimensionPixelSize(R.dimen.mingxi_text_size);
		// Each row is the text size plus 22 pixels, so 28 px text gives 50 px rows.
		rowHeight = textSize + 22;

		adapter = new MingxiAdapter(ChengjiaomingxiView.this);
		this.setAdapter(adapter);
	}

	/**
	 * Does nothing without a listener or before any step is recorded.
	 */
	protected final void dispatchLast() {
		if (listener != null && history.size() > 0) {
			listener.onIncrease(history.get(history.size() - 1));
		}
	}

	public final void setListener(ScrollStepListener listener) {
		this.listener = listener;
	}

	/**
	 * Reports the step before the newest, then drops the last two entries, so the history shrinks
	 * by two; with fewer than two entries nothing happens.
	 */
	protected final void revertLast() {
		if (listener != null && history.size() > 1) {
			listener.onDecrease(history.get(history.size() - 2));
			history.remove(history.size() - 1);
			history.remove(history.size() - 1);
		}
	}

	public final void setVisibleCount() {
		visibleCount = 15;
	}

	public final void setRange(int rs, int re) {
		rangeStart = rs;
		rangeEnd = re;
	}

	private byte mode;
	private int firstLayer;
	private int secondLayer;

	/**
	 * View.post queues the refresh task to run on the UI thread, so the list and adapter are
	 * updated there and not on the caller's thread.
	 */
	public final void postData(TradeDetailView details, ItemKey value,
			boolean first) {
		new StringBuilder("----").append(details.size2());
		this.post(new MingxiRefreshTask(ChengjiaomingxiView.this, details,
				value, first));
	}

	public final void setStock(StockPosition sb) {
		this.stock = sb;
		// Without a stock or quote, timeRanges keeps its previous value.
		if (stock != null && stock.getQuote() != null) {
			List<ShortPair> stockLevels = SecurityInfoReport.getInstance()
					.getStockLevels(stock.getQuoteKind());
			// When the report lists no ranges for this kind, the two default ranges 570–690 and
			// 780–900 are used instead.
			if (stockLevels.size() == 0) {
				stockLevels = new ArrayList<ShortPair>();
				stockLevels.add(new ShortPair((short) 570, (short) 690));
				stockLevels.add(new ShortPair((short) 780, (short) 900));
			}
			// Each range is copied into a new pair, so timeRanges does not share pair objects with
			// the report's list.
			timeRanges = new ArrayList<ShortPair>();
			for (int i = 0; i < stockLevels.size(); i++) {
				ShortPair sgItem = stockLevels.get(i);
				timeRanges.add(new ShortPair(sgItem.getFirst(), sgItem
						.getSecond()));
			}
		}
	}

	/**
	 * Maps a one-based row offset to a time of day by spending each range's length in order until
	 * the offset falls inside one. With ranges 570–690 and 780–900, offset 1 gives 570 and offset
	 * 121 gives 780, and an offset past every range gives 0. Offset 0 on a quote with type mask
	 * 4096 or 12288 gives 565, and in that case stock must be set.
	 */
	public final int getTimeOffset(int index) {
		int result = 0;
		index--;
		if (-1 == index
				&& (4096 == stock.getQuote().getTypeMask() || 12288 == stock
						.getQuote().getTypeMask())) {
			result = 565;
		} else if (timeRanges != null) {
			for (int i = 0; i < timeRanges.size(); i++) {
				ShortPair si = timeRanges.get(i);
				int delt = si.getSecond() - si.getFirst();
				if (si.getFirst() + index >= si.getSecond()) {
					index -= delt;
					continue;
				} else {
					result += si.getFirst() + index;
					break;
				}
			}
			// Negative results are moved up by one day of 1440 before the modulo, which also folds
			// 1440 or more back to the start of the day.
			if (result < 0) {
				result += 1440;
			}
			result = result % 1440;
		}
		return result;
	}

	public final void bindStock(StockPosition sb) {
		this.stock = sb;
		stock.getQuote();
		PushManager.refresh(this);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Push data is received only while the window is visible.
		if (visibility == View.VISIBLE) {
			PushManager.subscribe(this);
		} else {
			PushManager.unsubscribe(this);
		}
	}

	/**
	 * Sets the display mode and the two layers it uses; mode 3 is stored as
	 * mode 1.
	 */
	public final void setMode(byte newMode) {
		// Any value other than 1, 2 or 3 is stored as given and leaves both layers as they were.
		this.mode = newMode;

		if (newMode == 1) {
			firstLayer = 2;
			secondLayer = 3;
		} else if (newMode == 2) {
			firstLayer = 3;
			secondLayer = 2;
		} else if (newMode == 3) {
			mode = 1;
			firstLayer = 1;
			secondLayer = 3;
		}
	}

	public final void clearEntries() {
		if (entries != null) {
			entries.clear();
			invalidate();
		}
	}

	@Override
	public final void onPush(MainPushDataBase data) {
		if (stock != null) {
			// Nothing is selected while no stock is bound.
			data.select(stock.getQuote());
		}
	}

	@Override
	public final List<ItemKey> getStockCodes() {
		List<ItemKey> keys = null;
		if (stock != null) {
			keys = new ArrayList<ItemKey>();
			keys.add(stock.getQuote());
		}
		return keys;
	}

	public final void setCursorPosition(int cursorPosition) {
		this.cursorPosition = cursorPosition;
	}

}
