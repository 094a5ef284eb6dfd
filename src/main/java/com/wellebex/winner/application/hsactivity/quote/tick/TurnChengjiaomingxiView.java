/*
 * Draws tick rows in side-by-side columns and pages through them. While its window is visible it
 * is registered with PushManager, and pushes for the bound stock's key are posted as
 * SingleTickTask; batch requests are posted as TickBatchTask. The static helpers reshape rows:
 * dispatchLast inserts time headers in mode 2, sizes the page and records its data-row count in
 * pageHistory, and revertLast trims the oldest rows to one page. notifyLoadNext and rollbackLast
 * hand pageHistory entries to the StepListener.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.TradeDetailView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

public class TurnChengjiaomingxiView extends View implements
		PushSubscriber {
	int flag;
	final private int padding = 16;
	private final int gap = 5;
	private Context context = null;
	StockPosition stock = null;

	// 配置信息
	int pageSize = 50;

	/**
	 * Number of equal slots inside one column; onDraw sets numberWidth to (columnWidth - 10)
	 * divided by it.
	 */
	private int columnsPerRow;
	/**
	 * Number of side-by-side columns: onDraw splits the width and the page by it, and the
	 * page-size helpers multiply by it. It stays 0 until setMode sets it.
	 */
	int rowsPerColumn;

	private float textSize = 14;
	private int textHeight = 0;
	private float numberWidth = 0;

	int scrollOffset;
	int rowHeight = 0;

	float lastValue;
	long lastTime;

	private StepListener listener;
	boolean hasMore;

	private GestureDetector gestureDetector;
	float offsetX = 0;
	float offsetY = 0;

	boolean loading;
	/**
	 * 1 draws time, price and amount per row; 2 draws rows under marked time headers and feeds
	 * touches to the gesture detector.
	 */
	byte mode;

	private List<ShortPair> sessions = null;
	List<TickEntry> rows = null;

	/**
	 * One entry per dispatchLast call: the data rows on that page, headers excluded.
	 */
	List<Short> pageHistory = new ArrayList<Short>();

	// picks the text color by comparing a value with its reference
	static int priceColor(float value, float reference) {
		// Equal values get the second constant.
		return value < reference ? -16275622 : -898729;
	}

	static boolean refreshLayout(TurnChengjiaomingxiView view) {
		view.loading = false;
		return false;
	}

	// drops the oldest rows so that no more than one page remains
	static void revertLast(TurnChengjiaomingxiView view) {
		// Rows per column times columns, with integer division first: height 600, no padding,
		// rowHeight 30 and 2 columns give 20 * 2 = 40.
		view.pageSize = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / view.rowHeight * view.rowsPerColumn;
		int excess = view.rows.size() - view.pageSize;
		for (int i = 0; i < excess; i++) {
			view.rows.remove(0);
		}
	}

	// in mode 2 inserts a header row before each new time, then records the size of the shown page
	static void dispatchLast(TurnChengjiaomingxiView view) {
		view.scrollOffset = 0;
		view.pageSize = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / view.rowHeight * view.rowsPerColumn;
		List<TickEntry> list = new ArrayList<TickEntry>();
		int headers;
		if (view.mode == 2) {
			int position = 0;
			int index = 0;
			String previousTime = null;
			headers = 0;
			// Example: times A, A, B become header A, A, A, header B, B; a header is counted only
			// when inserted at a position below pageSize.
			while (index < view.rows.size()) {
				TickEntry entry = view.rows.get(index);
				if (!view.rows.get(index).getTime().equals(previousTime)) {
					// The header is a new marked TickEntry built from the entry; onDraw prints
					// marked entries as a centered time line.
					TickEntry header = new TickEntry(entry);
					header.mark();
					headers = position < view.pageSize ? headers + 1 : headers;
					list.add(position, header);
					position++;
					list.add(position, entry);
				} else {
					list.add(position, entry);
				}
				previousTime = entry.getTime();
				index++;
				position++;
			}
			view.rows = list;
		} else {
			headers = 0;
		}
		// Example: pageSize 40 and 50 rows with 3 headers in the first 40 records 37 and sets
		// hasMore; the short cast wraps counts above 32767.
		if (view.rows.size() > view.pageSize) {
			view.pageHistory.add(Short.valueOf((short) (view.pageSize - headers)));
			view.hasMore = true;
		} else {
			view.pageHistory.add(Short.valueOf((short) (view.rows.size() - headers)));
			view.hasMore = false;
		}
		view.loading = true;
	}

	public TurnChengjiaomingxiView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public TurnChengjiaomingxiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(false);

		gestureDetector = new GestureDetector(new SwipeGestureListener(this));

		rows = new ArrayList<TickEntry>();
		textSize = StringUtils.pxToSp(StringUtils.getDimension(R.dimen.font_smaller));
		textHeight = context.getResources().getDimensionPixelSize(R.dimen.mingxi_text_size);
		rowHeight = textHeight + 10;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only mode 2 feeds the gesture detector, and its result is ignored; super always handles
		// the event, keeping the view clickable.
		if (mode == 2) {
			gestureDetector.onTouchEvent(event);
		} 
		return super.onTouchEvent(event);
	}

	protected final void notifyLoadNext() {
		// No call without a listener or a recorded page; otherwise the latest page's row count
		// goes to onIncrease.
		if (listener != null && pageHistory.size() > 0) {
			listener.onIncrease(pageHistory.get(pageHistory.size() - 1));
		}
	}

	public final void setListener(StepListener listener) {
		this.listener = listener;
	}

	protected final void rollbackLast() {
		// Needs at least two entries: the second-last count goes to onDecrease, then the last two
		// entries are removed. Example: [40, 37] calls onDecrease(40) and leaves the list empty.
		if (listener != null && pageHistory.size() > 1) {
			listener.onDecrease(pageHistory.get(pageHistory.size() - 2));
			pageHistory.remove(pageHistory.size() - 1);
			pageHistory.remove(pageHistory.size() - 1);
		}
	}

	public final void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public final int getRowHeight() {
		return rowHeight;
	}

	public final void requestQuote(TradeDetailView info, ItemKey itemKey, boolean isPagination) {
		post(new TickBatchTask(this, info, itemKey, isPagination));
	}

	public final void setStock(StockPosition stock) {
		this.stock = stock;
		// A null stock or quote keeps the old sessions although the stock is replaced. With no
		// levels for the quote kind, two fixed pairs are used; each pair is rebuilt as a new
		// ShortPair.
		if (stock != null&&stock.getQuote() != null) {
			List<ShortPair> levels = SecurityInfoReport.getInstance().getStockLevels(this.stock.getQuoteKind());
			if (levels.size() == 0) {
				levels = new ArrayList<ShortPair>();
				levels.add(new ShortPair((short) 570, (short) 690));
				levels.add(new ShortPair((short) 780, (short) 900));
			}
			sessions = new ArrayList<ShortPair>();
			for (int i = 0; i < levels.size(); i++) {
				ShortPair session = levels.get(i);
				sessions.add(new ShortPair(session.getFirst(), session.getSecond()));
			}
		}
	}

	/**
	 * Subtracts each session's length from the index until index - 1 fits inside one session. With
	 * pairs (570, 690) and (780, 900): index 1 gives 570, index 150 gives 780 + 29 = 809, and an
	 * index past all sessions gives 0. Index 0 returns 565 for type masks 0x1000 or 0x3000 and
	 * needs a non-null stock.
	 */
	public final int getMinuteAt(int index) {
		int position = index;
		int rec = 0;
		if (position - 1 == -1 && (0x1000 == stock.getQuote().getTypeMask() || 0x3000 == stock.getQuote().getTypeMask())) {
			return 565;
		} else if (sessions != null) {
			for (int i = 0; i < sessions.size(); i++) {
				ShortPair session = sessions.get(i);
				int len = session.getSecond() - session.getFirst();
				if (session.getFirst() + position - 1 < session.getSecond()) {
					rec += session.getFirst() + position - 1;
					break;
				}
				position -= len;
			}
		}
		if (rec < 0) {
			rec += 1440;
		}
		rec = rec % 1440;

		return rec;
	}

	public final void bindStock(StockPosition stock) {
		this.stock = stock;
		this.stock.getQuote();
		PushManager.refresh(this);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		if (visibility == View.VISIBLE) {
			PushManager.addSubscriber(this);
		} else {
			PushManager.removeSubscriber(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if (null == rows || rows.size() == 0)
			return;
		
		int width = getWidth();
		int height = getHeight();
		int effWidth = width - getPaddingLeft() - getPaddingRight();
		int effHeight = height - getPaddingTop() - getPaddingBottom();
		int x = 0;
		int y = 0;

		x += getPaddingLeft();
		y += getPaddingTop();
		// setMode must run first; a rowsPerColumn of 0 throws ArithmeticException here.
		int columnWidth = effWidth / rowsPerColumn;

		numberWidth = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);
		textHeight = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
		
		Paint  paint = new Paint();
		paint.setAntiAlias(true); // 设置是否抗锯齿
		paint.setTextSize(StringUtils.spToPx(textSize)); // 设置字体大小
		paint.setColor(ColorConst.colorDarkBackground);
		paint.setStyle(Paint.Style.FILL); // 设置填充
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		paint.setAntiAlias(true);
		
		int rowPadding = (rowHeight - textHeight) / 2;
		int rowY = 0;
		
		// next marks where a new column starts: with pageSize 40 and 2 columns, rows 0-19 go left
		// and 20-39 right, and each column restarts at rowY 0.
		int next = pageSize / rowsPerColumn;
		numberWidth = (columnWidth - 10) / columnsPerRow;
		
		for (int i = 0; i < pageSize; i++) {
			if (i >= next) {
				next += pageSize / rowsPerColumn;
				x += columnWidth;
				rowY = 0;
			}

			paint.setTextAlign(Align.LEFT);
			int index = scrollOffset + i;
			if (index >= rows.size()) {
				break;
			} else {
				TickEntry entry = rows.get(index);
				if (mode == 1) {
					
					paint.setColor(ColorConst.getColor(R.color._676769));
					paint.setTextAlign(Align.LEFT);
					String time = entry.getTime();
					float fontSize  = paint.measureText(time);
					// The time slot is numberWidth wide, or 3 px wider than the text when it
					// overflows; the price starts right after it.
					if (fontSize > numberWidth) {
						fontSize = fontSize + 3;
					} else {
						fontSize = numberWidth;
					}
					canvas.drawText(time, 0 + x, 0 + y + rowY + rowHeight - rowPadding, paint);
					
					int xx = (int)fontSize + 0;
					paint.setColor(entry.getAmountColor());
					paint.setTextAlign(Align.LEFT);
					String price = entry.getPrice();
					float fontXSize = paint.measureText(price);
					if (fontXSize > numberWidth) {
						fontXSize = fontXSize + 3;
					} else {
						fontXSize = numberWidth;
					}
					canvas.drawText(price, 0 + x + xx, 0 + y + rowY + rowHeight - rowPadding, paint);
					
					xx += (int) numberWidth * 2;
					String amount = entry.getAmount();
					// When the price overflowed, the amount is cut using its average character
					// width and gets "...". Example: numberWidth 60 and a price 70 wide give
					// fontXSize 73 and 13 over; an amount 60 wide with 6 characters and dots 9
					// wide keeps (47 - 9) / 10 = 3 characters.
					if (fontXSize > numberWidth) {
						float xXSize = fontXSize - numberWidth;
						float fontLenth = paint.measureText(amount);
						if (fontLenth > (numberWidth - xXSize)) {
							float oneTextLenth = fontLenth / amount.length();
							int textCount = Math.max(0, (int)((numberWidth - xXSize - paint.measureText("..."))/ oneTextLenth));
							amount =amount.substring(0, textCount);
							amount = amount + "...";
						}
					}
						
					paint.setColor(entry.getPriceColor());
					paint.setTextAlign(Align.RIGHT);
					canvas.drawText(amount, 0 + x  + xx - 40,
							0 + y + rowY + rowHeight - rowPadding, paint);
					rowY += rowHeight;
				} else if (mode == 2) {
					// Marked entries are the header rows from dispatchLast: their time is centered
					// in the column and takes a full row.
					if (entry.isMarked() == true) {
						paint.setColor(getResources().getColor(R.color.indexbar_marqueen_bg));
						paint.setTextAlign(Align.LEFT);
						
						paint.setColor(ColorConst.getColor(R.color._676769));
						paint.setTextAlign(Align.CENTER);
						canvas.drawText(entry.getTime(), 0 + columnWidth / 2 + x, 0 + y + rowY + rowHeight - rowPadding, paint);
						rowY += rowHeight;
					} else {
						// 单价
						paint.setColor(entry.getAmountColor());
						paint.setTextAlign(Align.LEFT);
						canvas.drawText(entry.getPrice(), 0 + x + 20, 0 + y + rowY + rowHeight - rowPadding, paint);
						// 数量
						int xx = 0;
						xx += (int)numberWidth * 2;
						paint.setColor(entry.getPriceColor());
						paint.setTextAlign(Align.RIGHT);
						canvas.drawText(entry.getAmount(), 0 + x + xx - 40, 0 + y + rowY + rowHeight - rowPadding, paint);
						rowY += rowHeight;
					}
				}
			}
		}
	}

	public final void setMode(byte mode) {
		this.mode = mode;
		// Mode 3 is stored as mode 1 with a single column; any other value leaves the column
		// counts unchanged.
		if (mode == 1) {
			rowsPerColumn = 2;
			columnsPerRow = 3;
		} else if (mode == 2) {
			rowsPerColumn = 3;
			columnsPerRow = 2;
		} else if (mode == 3) {
			this.mode = (byte) 1;
			rowsPerColumn = 1;
			columnsPerRow = 3;
		}
	}

	public final void clearRows() {
		if (rows != null) {
			rows.clear();
			invalidate();
		}
	}

	public final void clearAll() {
		if (rows != null) {
			rows.clear();
			pageHistory.clear();
			invalidate();
		}
	}

	@Override
	public final void onPush(MainPushDataBase quote) {
		if (stock != null && quote.containsCode(stock.getQuote())) {
			post(new SingleTickTask(this, quote));
		}
	}

	@Override
	public final List<ItemKey> getStockCodes() {
		List<ItemKey> codes = null;
		if (stock != null) {
			codes = new ArrayList<ItemKey>();
			codes.add(stock.getQuote());
		}
		return codes;
	}

	public final void setIndex(int index) {
		flag = index;
	}
}
