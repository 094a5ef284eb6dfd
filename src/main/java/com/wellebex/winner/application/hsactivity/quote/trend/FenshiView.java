/*
 * Draws an intraday price chart on a custom Android view, with a volume area below it and an
 * optional comparison series on top. Data arrive through the setters or through tasks posted to
 * the UI thread, and setQuote then works out the trading segments, the x range, the axis labels
 * and the text widths. onDraw picks the active series with getCurrentData and hands it to
 * drawPriceLines, which calls drawGridLabels, and then to drawVolumeBars. Every draw step moves
 * the series cursor with setIndex before it reads prices or volumes. Touch, trackball and key
 * input set the 1-based selectedIndex, and drawPriceLines turns it into a cross-hair and a Message
 * sent to messageHandler.
 */
package com.wellebex.winner.application.hsactivity.quote.trend;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.a.b.quote.QuoteEntry;
import com.wellebex.a.b.quote.Section;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.StockHistoryMinuteChart;
import com.wellebex.protocol.packet.StockMinuteHistoryMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.main.view.FenshiMainView;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.StringUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 分时图View
 */
public class FenshiView extends View {
	/**
	 * Shared by all instances, so that setQuote measures label widths with the same face that
	 * onDraw draws with.
	 */
	public static final Typeface typeface = Typeface.create(Typeface.DEFAULT,
			Typeface.NORMAL);
	int selectionAnchor;
	private Paint paint;
	/**
	 * Bounds of the price plot, written on every drawPriceLines pass and read by xToIndex and
	 * isInPlotArea, so hit tests before the first draw see zeros.
	 */
	int plotLeft, plotWidth, plotHeight, plotTop;
	float pointLeft, pointTop;// 选中点图标的边界坐标
	/**
	 * Size of the graypoint marker bitmap at its last draw, used by isNearPoint.
	 */
	int pointWidth, pointHeight;
	TimeSeriesBase compareData;// 对比数据,默认为空
	private NinePatch focusPatch;
	private GestureDetector gestureDetector;
	/**
	 * Receives Messages with codes 0x3db (details of the selected point), 0x3de (latest price and
	 * average when nothing is selected), 0x3dd (a tap) and 0x3dc (selection cleared); when null,
	 * no message is sent.
	 */
	Handler messageHandler;
	/**
	 * Price formatter for the current quote, set in setQuote and used for the selected price text
	 * in multi-day mode.
	 */
	DecimalFormat ratioFormat;
	/**
	 * Marker decoded again on each draw that has a selection; the previous bitmap is recycled
	 * first.
	 */
	private Bitmap pointBitmap;
	int scrollX;
	int scrollY;
	int scrollZ;
	private final int startIndex = 0;
	private int volumeHeight = 40;
	private final int gridCount = 5;
	/**
	 * Default x range, also used when setQuote finds no trading segments; the fallback segments
	 * there span 120 + 120 = 240 minutes.
	 */
	private final int tradeMinutes = 241;
	private final String[] headers = { "时间", "现价", "涨跌", "幅度", "均价" };
	/**
	 * Default axis labels, used until buildTimeLabels produces its own list or when that list
	 * comes out empty.
	 */
	private final String[] timeLabels = { "9:30", "10:30", "11:30|13:00",
			"14:00", "15:00" };
	private Context context = null;
	StockPosition quote = null;
	TrendPacket minuteData = null;
	LeadingIndexChart extendedData = null;
	private StockHistoryMinuteChart secondaryData = null;
	StockMinuteHistoryMessage multiDayData = null;
	/**
	 * Dash of 4 px drawn and 2 px skipped, used for the grid and the volume midline.
	 */
	private DashPathEffect dashEffect = new DashPathEffect(new float[] { 4, 2 },
			0);
	/** 数据点总数 **/
	int pointCount = 0;
	/**
	 * Number of x slots across the plot width: the sum of the segment lengths after setQuote,
	 * tradeMinutes as the fallback, and 1210 in multi-day mode, where the plot is cut into five
	 * equal day columns.
	 */
	private int xRange = tradeMinutes;
	private int textSize = 14;
	private int fontHeight = 0;
	private int axisWidth = 0;
	private int percentWidth = 0;
	private int dataWidth = 80;
	/**
	 * X of the selection line at the last draw, used as the centre of the click range in
	 * isNearPoint.
	 */
	private float selectedX = 0;
	/**
	 * Makes getCurrentData return extendedData and switches the average line to the ratio-based
	 * leading line.
	 */
	boolean useExtended = false;
	private String[] currentLabels = null;
	/**
	 * Trading intervals as (start, end) pairs in minutes from midnight, built in setQuote and read
	 * by buildTimeLabels and drawTimeLabels.
	 */
	private List<ShortPair> timeSegments = null;
	/**
	 * 1-based index of the selected point; 0 means no selection, and the draw methods subtract 1
	 * before indexing the series.
	 */
	public int selectedIndex = 0;
	/** 基准价格 **/
	private float basePrice = 0;
	/**
	 * Told by drawPriceLines whether to show its average display, so it must be set before the
	 * first draw of a series.
	 */
	private FenshiMainView mainView = null;
	private final float clickRange = 50.0F;
	/**
	 * Set in setQuote from SecurityInfoReport; together with openMinute, it fixes the shift that
	 * toDisplayMinute applies.
	 */
	private int openHour = 0;
	private int openMinute = 1;
	/**
	 * When true, axisWidth is reserved on the left for price labels, borders are drawn, and the
	 * selected price, percentage and time boxes are drawn.
	 */
	private boolean showAxis = false;

	/**
	 * Position of the last plotted price point, set by drawPriceLines; onDraw draws the pulse
	 * circle there.
	 */
	int touchX = -1;
	int touchY = -1;
	int highlightRadius = 10;
	int pulseMax = 200;
	Paint pulsePaint = null;
	private Timer pulseTimer = null;
	boolean enabled = true;
	public boolean multiDay = false;
	/**
	 * Together with hasOpenInfo, selects the branch in toDisplayMinute that shifts minutes by the
	 * session open.
	 */
	private boolean useTradeTime = true;
	private boolean hasOpenInfo = true;

	public FenshiView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public FenshiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	/**
	 * Restarts the pulse after a re-attach, because onDetachedFromWindow cancels the timer but
	 * leaves pulsePaint set.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pulsePaint != null) {
			startPulse();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Cancels the pulse timer so that it stops firing once the view leaves the window;
		// clearing the field lets startPulse create a new one.
		super.onDetachedFromWindow();
		if (pulseTimer != null) {
			pulseTimer.cancel();
			pulseTimer = null;
		}
	}

	/**
	 * Shared by both constructors. Focusability is needed for onKeyDown and onTrackballEvent to
	 * receive events, and gestureListener is already set here because field initialisers run
	 * before the constructor body.
	 */
	private void initView() {

		paint = new Paint();
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		gestureDetector = new GestureDetector(gestureListener);

		textSize = getResources().getDimensionPixelSize(
				R.dimen.fenshi_price_text_size);
		volumeHeight = (int) getResources().getDimension(
				R.dimen.space_chengjiaoliang_height);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.s_focus_bgd);
		focusPatch = new NinePatch(bitmap, bitmap.getNinePatchChunk(), null);
	}

	/**
	 * Creating pulsePaint is what makes onDraw draw the pulse circle. Only one Timer exists at a
	 * time, and it runs PulseTask after 100 ms and then every 400 ms.
	 */
	public final void startPulse() {
		if (pulsePaint == null) {
			pulsePaint = new Paint();
		}
		if (pulseTimer == null) {
			pulseTimer = new Timer();
			PulseTask pulseTask = new PulseTask(this);
			pulseTimer.schedule(pulseTask, 100, 400);
		}
	}

	// 分时主推数据，投递到界面线程处理
	public final void postTrendData(MainPushDataBase minuteData,
			ItemKey quote) {
		// View.post runs the update task on the UI thread, so push data can arrive from any
		// thread.
		post(new DataUpdateTask(this, minuteData, quote));
	}

	/**
	 * Picks the series in priority order: multi-day data, then secondaryData if set, then extended
	 * or plain minute data depending on useExtended.
	 */
	private TimeSeriesBase getCurrentData() {
		return multiDay ? multiDayData : secondaryData != null ? secondaryData
				: useExtended ? extendedData : minuteData;
	}

	/**
	 * Null input is ignored. setQuote is called again with the stored quote to rebuild the
	 * segments and labels, so setQuote must already have been given a non-null quote.
	 */
	public final void setMinuteData(TrendPacket minuteData,
			ItemKey quote) {
		if (minuteData != null && quote != null) {
			this.minuteData = minuteData;
			this.minuteData.select(quote);
			useExtended = false;
			pointCount = minuteData.size2();
			multiDay = false;
			setQuote(this.quote);
		}
	}

	/**
	 * Resets xRange to tradeMinutes but leaves the segments and labels as the last setQuote built
	 * them.
	 */
	public final void setExtendedData(LeadingIndexChart extendedData,
			ItemKey quote) {
		if (extendedData != null && quote != null) {
			this.extendedData = extendedData;
			this.extendedData.select(quote);
			useExtended = true;
			pointCount = extendedData.size2();
			xRange = tradeMinutes;
			multiDay = false;
		}
	}

	/**
	 * Fixes xRange at 1210; setQuote skips the segment work while multiDay is true, so the
	 * single-day labels are not rebuilt.
	 */
	public final void setMultiDayData(
			StockMinuteHistoryMessage multiDayData, ItemKey quote) {
		if (multiDayData != null && quote != null) {
			this.multiDayData = multiDayData;
			this.multiDayData.select(quote);
			multiDay = true;
			pointCount = multiDayData.getPointCount();
			xRange = 1210;
		}
	}

	public final void setMainView(FenshiMainView mainView) {
		this.mainView = mainView;
	}

	// 设置对比数据并刷新
	public final void setCompareData(TimeSeriesBase compareData) {
		// postInvalidate lets this be called from a thread other than the UI thread.
		this.compareData = compareData;
		postInvalidate();
	}

	// 对比数据主推，投递到界面线程处理
	public final void postCompareTrend(MainPushDataBase compareData ,
			ItemKey quote) {
		// A pushed comparison update is forwarded only when a comparison series is already set;
		// otherwise it is dropped.
		if (compareData != null && this.compareData != null) {
			post(new DataRefreshTask(this, compareData, quote));
		}
	}

	/**
	 * 设置基准价格.
	 */
	public final void setBasePrice(float price) {
		// Reference used to scale the comparison series in drawPriceLines; keep it in step with
		// compareData.
		basePrice = price;
	}
	
	public final StockPosition getQuote(){
		return quote;
	}
	
	/**
	 * The quote must be non-null because it is dereferenced at once. When its key is null, the
	 * method returns before the label widths and font sizes are measured.
	 */
	public final void setQuote(StockPosition quote) {
		this.quote = quote;
		ItemKey key = this.quote.getQuote();
		ratioFormat = SecurityInfoReport.formatFor(this.quote.getQuote());
		if (key == null) {
			return;
		}
		
		if (!multiDay) {
			if (this.quote != null) {
				// Segment rebuilding only happens while a SecurityInfoReport instance exists;
				// otherwise the previous segments and labels stay.
				if (SecurityInfoReport.getInstance() != null) {// 获取交易时间段

					List<ShortPair> timeSegments = new ArrayList<ShortPair>();

					SecurityInfoReport.getInstance();
					List<ShortPair> timeStart = SecurityInfoReport.getStockLevels(this.quote.getQuoteKind());
					xRange = 0;
					if (timeStart.size() > 0) {
						// Exactly three levels are used as they are; each level length adds to
						// xRange.
						if (timeStart.size() == 3) {
							for (int i = 0; i < timeStart.size(); i++) {
								ShortPair entry = timeStart.get(i);
								xRange += (entry.getSecond() - entry.getFirst());
								timeSegments.add(new ShortPair(entry.getFirst(), entry.getSecond()));
							}
						} else {
							// 每段再拆成前后两半
							for (int i = 0; i < timeStart.size(); i++) {
								// Any other number of levels is split at its midpoint, e.g. (570,
								// 690) becomes (570, 630) and (630, 690), so two levels give the
								// four segments that buildTimeLabels expects.
								ShortPair entry = timeStart.get(i);
								xRange += (entry.getSecond() - entry
										.getFirst());
								timeSegments
										.add(new ShortPair(entry.getFirst(),
												(short) ((entry.getSecond() + entry
														.getFirst()) / 2)));
								timeSegments
										.add(new ShortPair(
												(short) ((entry.getSecond() + entry
														.getFirst()) / 2),
												entry.getSecond()));
							}
						}
					}

					// With no usable levels, the range falls back to tradeMinutes and the segments
					// to 9:30–11:30 and 13:00–15:00 in minutes, that is (570, 690) and (780, 900).
					if (xRange == 0) {
						xRange = tradeMinutes;
						timeSegments.clear();
						timeSegments.add(new ShortPair((short) (9 * 60 + 30),
								(short) (11 * 60 + 30)));
						timeSegments.add(new ShortPair((short) (13 * 60), (short) (15 * 60)));
					}

					SecurityInfoReport.getInstance();
					// A return of -1 means there is no open time. Otherwise the value is read as
					// HHMM, e.g. 2130 becomes 21*60 + 30 = 1290 minutes.
					int times = SecurityInfoReport.getBuyPrice(this.quote.getQuote());
					if (-1 != times) {
						hasOpenInfo = true;
						openMinute = (times / 100) * 60 + times % 100;
						SecurityInfoReport.getInstance();
						openHour = SecurityInfoReport.getVolumeLimit(this.quote.getQuote());
					} else {
						hasOpenInfo = false;
					}

					// 更新时间轴数据
					this.timeSegments = timeSegments;
					// Runs after openMinute, openHour and hasOpenInfo are assigned, because
					// toDisplayMinute reads them while building the labels.
					buildTimeLabels();
				}
			}
		}

		// A fresh Paint with the drawing size and typeface, so the measured widths match the drawn
		// text.
		Paint tempPaint = new Paint();
		tempPaint.setTextSize(textSize);
		tempPaint.setTypeface(typeface);
		
		if (showAxis) {
			// Reserves room for a "9999.99" price label plus 3 px on the left when the axis is
			// shown, and none otherwise; setShowAxis only takes effect here on the next setQuote.
			axisWidth = (int) tempPaint.measureText("9999.99") + 3;
			percentWidth = (int) tempPaint.measureText("-00.00%");
		} else {
			axisWidth = 0;
			percentWidth = (int) tempPaint.measureText("-00.00%");
		}
		dataWidth = context.getResources().getDimensionPixelSize(
				R.dimen.fenshidata_datawidth);
		fontHeight = context.getResources().getDimensionPixelSize(
				R.dimen.fenshidata_fontheight);
	}

	/**
	 * Maps a minute of the day to the minute to display, wrapping into 0–1439. With open info, the
	 * shift is 480 minus the open minutes, e.g. an open at 1290 makes 1290 show as 480 (8:00) and
	 * 120 show as -690 + 1440 = 750 (12:30).
	 */
	private int toDisplayMinute(int minute) {
		int displayMinutes = 0;
		int dayMinutes = 60 * 24;
		if (useTradeTime && hasOpenInfo) {
			int distanceToMidnight = 60 * 8 - (openMinute + openHour * 60);
			displayMinutes = distanceToMidnight + minute;
			if (displayMinutes < 0) {
				displayMinutes += dayMinutes;
			}
		} else {
			displayMinutes = minute < 0 ? minute + dayMinutes : minute;
		}
		return displayMinutes % dayMinutes;
	}

	/**
	 * Emits the open of the first segment, the open of the second, "close of second/open of
	 * third", the close of the third, and the close of a fourth. For 9:30–10:30, 10:30–11:30,
	 * 13:00–14:00, 14:00–15:00 this gives 9:30, 10:30, 11:30/13:00, 14:00, 15:00; segments past
	 * the fourth are ignored.
	 */
	private void buildTimeLabels() {
		if (timeSegments != null && timeSegments.size() > 0) {

			int count = timeSegments.size();
			String strLabel = "";
			ShortPair entry;
			List<String> labelList = new ArrayList<String>();
			int hOpen, mOpen, hClose, mClose;
			// Minutes below 10 are padded with a leading zero, so 9:05 is not written as 9:5.
			for (int i = 0; i < count; i++) {
				entry = timeSegments.get(i);

				hOpen = toDisplayMinute(entry.getFirst()) / 60;
				mOpen = toDisplayMinute(entry.getFirst()) % 60;

				hClose = toDisplayMinute(entry.getSecond()) / 60;
				mClose = toDisplayMinute(entry.getSecond()) % 60;

				if (i == 0) {
					if (mOpen < 10)
						labelList.add(hOpen + ":0" + mOpen);
					else
						labelList.add(hOpen + ":" + mOpen);
				} else if (i == 1) {

					if (mOpen < 10)
						labelList.add(hOpen + ":0" + mOpen);
					else
						labelList.add(hOpen + ":" + mOpen);

					if (mClose < 10)
						strLabel = hClose + ":0" + mClose;
					else
						strLabel = hClose + ":" + mClose;
				} else if (i == 2) {
					// Joins the stored close of segment two with the open of segment three;
					// drawTimeLabels later draws only the part before the slash.
					if (mOpen < 10)
						labelList.add(strLabel + "/" + hOpen + ":0" + mOpen);
					else
						labelList.add(strLabel + "/" + hOpen + ":" + mOpen);
					if (mClose < 10)
						labelList.add(hClose + ":0" + mClose);
					else
						labelList.add(hClose + ":" + mClose);
				} else if (i == 3) {

					if (mClose < 10)
						labelList.add(hClose + ":0" + mClose);
					else
						labelList.add(hClose + ":" + mClose);
				}
			}
			if (1 == count)
				labelList.add(strLabel);

			int listLength = labelList.size();
			String[] newTimeLabels = timeLabels;
			// An empty list leaves the default labels in place.
			if (listLength > 0) {
				newTimeLabels = new String[listLength];
				for (int i = 0; i < listLength; i++)
					newTimeLabels[i] = labelList.get(i);
			}
			currentLabels = newTimeLabels;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);
		if (getCurrentData() == null) {
			return;
		}
		if (quote == null) {
			return;
		}
		// The price area takes 70% of the height and the volume box 30% minus fontHeight, with a
		// fontHeight band between them for time labels. For a height of 500 and fontHeight 20:
		// prices take 0–350, labels sit at 365, and volumes take 370–500.
		int topOffset = fontHeight;
		int width = getWidth();
		int height = getHeight();

		paint.setAntiAlias(true);
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		height = height + 0;
		// 价格区高度
		int ys = (int) ((height) * 7 / 10);
		int yr = ys + 0;
		int yd = (int) ((height) * 3 / 10 - topOffset);
		int rh = ys + topOffset;

		// 没有成交量区的情况
		if (StringUtils.isNoVolumeType(this.quote.getQuoteKind())) {
			// Quote kinds without volume give the price area the whole height except one label
			// row.
			ys = (int) (height - fontHeight);
			yr = ys + 0;
		} else {
			height = rh;
		}
		paint.setStrokeWidth(2);
		if (showAxis) {
			width = width - percentWidth;
		}

		// With the axis hidden, the label band behind the time labels is filled with the
		// background colour.
		if (!showAxis) {
			paint.setStyle(Paint.Style.FILL);

			paint.setColor(ColorConst.getColor(R.color.back_color));

			canvas.drawRect(new RectF(0, height - fontHeight, width, height), paint);
		}

		// 绘制分时价格图
		drawPriceLines(canvas, paint, width, ys, selectedIndex);

		// Drawn after the price lines, which record the plot bounds and may update the series
		// cursor.
		drawVolumeBars(canvas, paint, height, width, yd, selectedIndex);

		// Multi-day mode has no time axis; drawGridLabels draws dates instead.
		if (!multiDay) {
			drawTimeLabels(canvas, paint, width, height - 5);
		}

		// 绘制当前所选的时间
		if (selectedIndex != 0 && showAxis) {
			// The time box uses the same x formula as the volume cursor, with selectedIndex made
			// 0-based before the time is looked up.
			int index = selectedIndex;
			int top = yr;
			TimeSeriesBase dayData = getCurrentData();
			if (dayData != null) {
				float selectedDateX = (float) (width - (axisWidth + 1))
						* (index - 1) / xRange + 0 + axisWidth;
				String strDate;
				if (multiDay) {
					StockMinuteHistoryMessage data = ((StockMinuteHistoryMessage) dayData);
					index--;
					QuoteEntry item = data.getPoint(index);
					strDate = StringUtils2.formatTime(item.getSeqNo() + "",
							item.getIndex());

				} else {
					index--;
					strDate = dayData.getTimeString(index);
				}
				paint.setTextAlign(Paint.Align.CENTER);

				// 设置抗锯齿
				paint.setAntiAlias(true);
				paint.setColor(ColorConst.colorLightGray);

				Paint.FontMetrics fm = paint.getFontMetrics();
				int fontHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
				float dateWidth = paint.measureText(strDate);

				paint.setAlpha(255);

				paint.setStyle(Paint.Style.FILL);
				RectF rectF = new RectF();
				rectF.left = selectedDateX - dateWidth / 2 - 10;
				rectF.top = top;
				rectF.right = selectedDateX + dateWidth / 2 + 10;
				rectF.bottom = top + fontHeight;

				// 时间框保持在界面内
				if (width < rectF.right) {
					// Shifts the box left when it crosses the right edge, or right when it starts
					// inside the axis area, keeping its width.
					float ofs = (rectF.right - width) + 2;
					rectF.right = rectF.right - ofs;
					rectF.left = rectF.left - ofs;
				} else if (axisWidth > rectF.left) {
					float ofs = (axisWidth - rectF.left) - 3;
					rectF.right = rectF.right + ofs;
					rectF.left = rectF.left + ofs;
				}

				RectF rect = new RectF(rectF.left + 1, rectF.top - 1,
						rectF.right - 1, rectF.bottom + 1);
				paint.setColor(ColorConst.colorLightGray);
				paint.setAlpha(255);
				canvas.drawRect(rect, paint);
				paint.setColor(ColorConst.colorGray);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(0);
				paint.setAlpha(255);
				canvas.drawRect(rect, paint);
				paint.setColor(0xff454545);
				paint.setStrokeWidth(0);

				canvas.drawText(strDate, (rectF.left + rectF.right) / 2,
						rectF.bottom - fontHeight / 4, paint);
			}
		}
		// The pulse ring uses pulsePaint, whose radius highlightRadius is changed outside onDraw,
		// with a fixed 10 px dot over the last price point.
		if (null != pulsePaint) {
			canvas.drawCircle(touchX, touchY, highlightRadius, pulsePaint);

			paint.setColor(0x9f328deb);
			canvas.drawCircle(touchX, touchY, 10, paint);

		}
	}

	/**
	 * 绘制时间标签
	 */
	private void drawTimeLabels(Canvas canvas, Paint paint, int width, int top) {

		// Labels are placed left-aligned first, right-aligned last and centred otherwise, each at
		// the x reached by adding up the preceding segment lengths.
		paint.setColor(ColorConst.colorTextPrimary);

		if (currentLabels == null) {
			currentLabels = timeLabels;
		}
		int yPos = top + 0;
		int segmentCount = timeSegments.size();
		int leftOffSet;
		if (showAxis) {
			leftOffSet = axisWidth + 0;
		} else {
			leftOffSet = 1;
		}

		// Needs timeSegments from setQuote; label i sits where segment i starts, so with five
		// labels and four segments the last one lands at the right edge.
		int labelsLength = currentLabels.length;
		int xPos = 0;
		for (int i = 0; i < labelsLength; i++) {

			if (i == 0) {
				paint.setTextAlign(Paint.Align.LEFT);
			} else if (currentLabels.length - 1 == i) {
				paint.setTextAlign(Paint.Align.RIGHT);
			} else {

				paint.setTextAlign(Paint.Align.CENTER);
			}

			// A "close/open" label only draws its close part.
			int index = currentLabels[i].indexOf("/");

			String s = currentLabels[i];
			if (index != -1) {
				s = s.substring(0, index);
			}

			// With six or more labels, only the first, second and last are drawn.
			if (labelsLength >= 6) {
				if (i == 0 || i == 1 || i == labelsLength - 1) {
					canvas.drawText(s, leftOffSet + xPos, yPos, paint);
				}
			} else {
				canvas.drawText(s, leftOffSet + xPos, yPos, paint);
			}
			int time = 0;
			if (i < segmentCount) {
				time = timeSegments.get(i).getSecond()
						- timeSegments.get(i).getFirst();
			}

			if (i > 0 && i < labelsLength - 1
					&& (labelsLength < 4 || i != labelsLength - 2)) {

				paint.setColor(ColorConst.colorDarkBackground);
				paint.setColor(ColorConst.colorTextPrimary);
			}

			// Scales the segment length by the plot width per slot, kept as an integer ×100. For a
			// width of 480, axisWidth 0 and xRange 240, the factor is 200, so a 60-minute segment
			// moves 120 px.
			xPos += time * ((width - axisWidth) * 100 / xRange) / 100;

		}

	}

	/**
	 * offTop is the top of the volume box and height its height. Bars are scaled to the largest
	 * volume, after dividing by the quote's volume unit in multi-day mode.
	 */
	private void drawVolumeBars(Canvas canvas, Paint paint, int offTop,
			int width, int height, int selectedIndex) {
		TimeSeriesBase dayData = getCurrentData();
		if (dayData == null) {
			return;
		}

		int dvalue = 1;
		dvalue = QuoteMath.getVolumeUnit(quote
				.getQuote());

		float maxVolume = 0;

		// 五日的情况从数据里找到最大值
		if (multiDay) {
			// Multi-day data has no stored maximum, so all five sections are scanned point by
			// point, dividing each delta by the volume unit.
			StockMinuteHistoryMessage data = (StockMinuteHistoryMessage) dayData;
			for (int i = 0; i < 5; i++) {
				data.setCurrentSection(i);
				int j = 0;
				while (j < dayData.size2()) {
					dayData.setIndex(j);
					long volume = data.getCurrentPoint().getDelta()
							/ dvalue;
					j++;
					maxVolume = maxVolume < volume ? volume : maxVolume;
				}
			}
		} else {
			maxVolume = dayData.getMaxVolume();
		}

		// The frame starts after the axis area and spans width - axisWidth - 1 px.
		int left = axisWidth;
		int x = left + 0;

		int rectWidth = width - (left + 1);
		int rectHeight = height;

		paint.setColor(getResources().getColor(R.color.divide_line));
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(false);
		paint.setStrokeWidth(1);
		// 上、底水平线
		canvas.drawLine(x, offTop, x + rectWidth, offTop, paint);
		canvas.drawLine(x, offTop + rectHeight, x + rectWidth, offTop
				+ rectHeight, paint);
		// 左、右的纵向线
		if (showAxis) {
			canvas.drawLine(x, offTop, x, offTop + rectHeight, paint);
			canvas.drawLine(x + rectWidth, offTop, x + rectWidth, offTop
					+ rectHeight, paint);
		}

		// The path effect is saved before reset so the dashed midline does not leak into later
		// drawing that reuses this paint.
		PathEffect pe = paint.getPathEffect();
		paint.reset();
		paint.setTextSize(textSize);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);
		paint.setPathEffect(dashEffect);
		paint.setColor(0xffdcdcdc);
		Path priceAxisDashPath = new Path();
		canvas.drawPath(priceAxisDashPath, paint);

		// 水平中间分割线
		priceAxisDashPath.moveTo(x, (rectHeight - 2) / 2 + offTop);
		priceAxisDashPath.lineTo(x + rectWidth, (rectHeight - 2) / 2 + offTop);
		canvas.drawPath(priceAxisDashPath, paint);
		paint.setPathEffect(pe);

		// Bars are drawn one pixel inside the frame.
		x += 1;
		offTop += 1;
		if (showAxis) {
			rectWidth -= 2;
		}
		int rectH = rectHeight - 2;

		int[] volumeColors = ColorConst.gradientColors;

		dayData.setIndex(0);
		dayData.getVolume();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(ColorConst.colorBlueLight);
		paint.setStrokeWidth(2);
		float lastValue = 0;

		// 绘制五日的成交量
		if (multiDay) {

			// Each day fills one fifth of the width (integer division); point j sits at
			// j*rectWidth/xRange inside its column.
			StockMinuteHistoryMessage data = (StockMinuteHistoryMessage) dayData;
			for (int i = 0; i < 5; i++) {
				data.setCurrentSection(i);
				for (int j = 0; j < dayData.size2(); j++) {
					dayData.setIndex(j);
					// The first bar is coloured against the reference price, later bars against
					// the price at the last drawn bar: colour pair 0 for up or unchanged, 1 for
					// down.
					if (0 == j) {
						lastValue = dayData.getPrice();
						if (quote.getReferencePrice() > dayData.getPrice()) {
							paint.setColor(ColorConst.colorRedGreenPair[1]);
						} else {
							paint.setColor(ColorConst.colorRedGreenPair[0]);
						}
					} else if (lastValue > dayData.getPrice()) {
						paint.setColor(ColorConst.colorRedGreenPair[1]);
					} else {
						paint.setColor(ColorConst.colorRedGreenPair[0]);
					}

					// A bar's top is offTop + (max - volume)*rectH/max, e.g. max 1000, volume 250,
					// rectH 100 puts it 75 px below the top. Zero volumes draw nothing and do not
					// update lastValue.
					long volume = data.getCurrentPoint().getDelta()
							/ dvalue;
					if (volume > 0) {
						float x1 = rectWidth / 5 * i + x;
						float x2 = (float) j * rectWidth / xRange + x1;

						canvas.drawLine(x2, (maxVolume - volume) * rectH / maxVolume + offTop,
								x2, offTop + rectH, paint);
						lastValue = dayData.getPrice();

					}
				}
			}
		} else {
			// The single-day loop uses the same colour rule, with bars at i*rectWidth/xRange.
			float lastPrice2 = 0;
			// 绘制单日的成交量
			for (int i = 0; i < dayData.size2(); i++) {
				dayData.setIndex(i);

				if (0 == i) {
					lastPrice2 = dayData.getPrice();
					if (quote.getReferencePrice() > dayData
							.getPrice()) {
						paint.setColor(ColorConst.colorRedGreenPair[1]);
					} else {
						paint.setColor(ColorConst.colorRedGreenPair[0]);
					}
				} else if (lastPrice2 > dayData.getPrice()) {
					paint.setColor(ColorConst.colorRedGreenPair[1]);
				} else {
					paint.setColor(ColorConst.colorRedGreenPair[0]);
				}

				long volume = dayData.getVolume();
				if (volume > 0) {
					float x1 = (float) i * rectWidth / xRange + x;
					canvas.drawLine(x1, 2 + (offTop + (maxVolume - volume) * rectH / maxVolume),
							x1, offTop + rectH, paint);
					lastPrice2 = dayData.getPrice();
				}
			}
		}
		float value1;
		paint.setColor(0xff9b9b9c);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setAntiAlias(true);

		if (showAxis) {
			value1 = x - 5;
		} else {

			paint.setTextAlign(Paint.Align.LEFT);
			value1 = 1;
		}
		// Share-unit and volume-less quote kinds are labelled in shares, with the maximum
		// multiplied by the shares per hand; other kinds are labelled in hands.
		String volumeUnit = "手";
		if (quote != null && (StringUtils.isShareUnit(quote.getQuote()) || StringUtils
				.isNoVolumeType(quote.getQuoteKind()))) {
			volumeUnit = "股";
			maxVolume = maxVolume * (float) dayData.getSharesPerHand();
		}
		// Draws the maximum at the top, half of it at the midline, and "0(unit)" at the bottom,
		// with the first label shrunk by fitTextSize.
		String maxString = StringUtils.formatNumber(String.valueOf(maxVolume), 2);
		String centerString = StringUtils.formatNumber(maxVolume / 2 + "", 2);
		paint.setTextSize(fitTextSize(maxString, ""));
		canvas.drawText(maxString, value1, (int) paint.measureText("0") + offTop
				+ 4, paint);

		canvas.drawText(centerString, value1, (rectH - 2) / 2 + offTop, paint);
		paint.setTextSize(this.textSize);
		String demoList = "0(" + volumeUnit + ")";
		canvas.drawText(demoList, value1, offTop + rectH - 2, paint);

		// Moves the cursor to the selected point, or the latest one if nothing is selected, so
		// getVolume reads the right bar; an empty series skips the readout and cursor line.
		int count = dayData.size2() - 1;

		if (count >= 0) {
			// 指向当前节点
			dayData.setIndex(count);

			if (selectedIndex != 0) {
				dayData.setIndex(selectedIndex - 1);
			}

			if (showAxis) {
				paint.setColor(0xff454545);

				long volumeNumber;

				// 五日数据时取选中点的成交量
				if (multiDay) {

					// In multi-day mode, the selected volume is read straight from the point list;
					// with no selection, the last point is used.
					int currIndex = selectedIndex > 0 ? selectedIndex - 1
							: ((StockMinuteHistoryMessage) dayData)
									.getPointCount() - 1;
					QuoteEntry entry = ((StockMinuteHistoryMessage) dayData)
							.getPoint(currIndex);

					if (entry != null) {
						volumeNumber = entry.getDelta()
								/ dvalue;
					} else {
						volumeNumber = 0;
					}
				} else {
					volumeNumber = dayData.getVolume();
				}

				String vol;
				// A negative volume is shown as "--".
				if (volumeNumber < 0) {
					vol = "成交量  --";
				} else {
					vol = "成交量  " + StringUtils.formatVolume((double) volumeNumber);
				}

				canvas.drawText(vol, paint.measureText(vol) + x
						+ StringUtils.toScreenSize(5.0F),
						StringUtils.toScreenSize(15.0F) + offTop, paint);
			}

			// The volume cursor line uses the same x mapping as the bars.
			if (selectedIndex != 0) {
				paint.setStrokeWidth(1);
				paint.setColor(0xff454545);

				float selectedLineX = (float) (selectedIndex - 1) * rectWidth / xRange + x;
				canvas.drawLine(selectedLineX, offTop, selectedLineX, offTop + rectH,
						paint);
				paint.setAntiAlias(true);

			}
		}
	}

	/**
	 * Draws the frame, fill, grid, price, average, comparison and selection layers in that order,
	 * then reports the selected or latest values. height is the price area height.
	 */
	private void drawPriceLines(Canvas canvas, Paint paint, int width,
			int height, int selectedIndex) {

		TimeSeriesBase dayData = getCurrentData();
		if (dayData == null) {
			return;
		}

		// 五日数据不足时不绘制
		if (multiDay) {
			// Multi-day data with one point or none draws nothing at all: no frame, no selection
			// and no message.
			StockMinuteHistoryMessage data = (StockMinuteHistoryMessage) dayData;
			if (data.getPointCount() <= 1) {
				return;
			}
		}

		// offRight is the plot width used by every x formula below.
		int offLeft = axisWidth + 0;
		int offRight = width - (axisWidth + 1);
		paint.setColor(getResources().getColor(R.color.divide_line));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(false);

		if (showAxis) {
			canvas.drawLine(offLeft, 0, offLeft, height + 0, paint);
			canvas.drawLine(offLeft + offRight, 0, offLeft + offRight, height + 0, paint);

			canvas.drawLine(offLeft, 0, offLeft + offRight, 0, paint);
		}
		if (showAxis) {
			canvas.drawLine(offLeft, 0 + 1, offLeft + offRight, 0 + 1, paint);
		}

		canvas.drawLine(offLeft, height + 0 + 1, offLeft + offRight, height + 0 + 1, paint);

		// Recorded before any early return, for touch mapping in xToIndex and isInPlotArea.
		plotLeft = offLeft;
		plotTop = 0;
		plotWidth = offRight;
		plotHeight = height;

		int left = offLeft + 1;
		int rectHeight = height - 2;
		if (showAxis) {
			offRight -= 2;
		}

		paint.setAntiAlias(true);

		// TrendPacket gets the reference price scaled by its price unit; the multi-day series gets
		// the raw reference price.
		if (multiDay) {
			((StockMinuteHistoryMessage) dayData)
					.setBaseVolume(quote
							.getReferencePrice());
		} else if (dayData instanceof TrendPacket) {
			((TrendPacket) dayData).setBasePrice(quote
					.getReferencePrice()
					* dayData.getPriceUnit());
		}
		// The high and low are made symmetric around the reference price so that the middle grid
		// line is 0%.
		double valHighLimitPrice = dayData.getHighPrice2(); // 最高价格
		double valLowLimitPrice = dayData.getLowPrice2(); // 最低价格
		double base = quote
				.getReferencePrice();
		double highDiff = Math.abs(valHighLimitPrice - base);
		double lowDiff = Math.abs(valLowLimitPrice - base);
		// When neither extreme equals the base, the smaller side is widened, e.g. base 10, high
		// 10.5, low 9.8 gives a low of 9.5.
		if (valHighLimitPrice != base && valLowLimitPrice != base) {
			// 以偏离基准价较大的一侧为准，上下对称
			if (highDiff > lowDiff) {
				valLowLimitPrice = base - highDiff;
			} else {
				valHighLimitPrice = base + lowDiff;
			}
		} else {
			// A flat side is pushed out by two price ticks: 2/10^digits (0.02 for two decimals),
			// or 2/priceUnit with 1000 used when the unit is not positive.
			int priceDigits = SecurityInfoReport.formatFor(
					quote.getQuote())
					.getMaximumFractionDigits();
			float multiple = dayData.getPriceUnit() > 0 ? dayData.getPriceUnit() : 1000;
			double scope;
			if (priceDigits > 0) {
				scope = 2.0 / Math.pow(10, priceDigits);
			} else {
				scope = 2.0f / multiple;
			}
			valHighLimitPrice = valHighLimitPrice == base ? base + scope : valHighLimitPrice;
			valLowLimitPrice = valLowLimitPrice == base ? base - scope : valLowLimitPrice;
		}

		// Leading-line values are offsets in ten-thousandths of the base, so a value of 150 with
		// base 20 means (150 + 10000)*20/10000 = 20.3. The range grows to include them and is made
		// symmetric again.
		if (useExtended && !multiDay) {
			float ratioHigh = ((LeadingIndexChart) dayData)
					.getMaxPriceShort();
			ratioHigh = (float) ((ratioHigh + 10000.0F) * base / 10000.0);
			if (ratioHigh > valHighLimitPrice)
				valHighLimitPrice = ratioHigh;

			float ratioLow = ((LeadingIndexChart) dayData)
					.getBid2VolumeRaw();
			ratioLow = (float) ((ratioLow + 10000.0F) * base / 10000.0);
			if (ratioLow < valLowLimitPrice)
				valLowLimitPrice = ratioLow;

			if (valHighLimitPrice - base > base - valLowLimitPrice) {
				valLowLimitPrice = base - (valHighLimitPrice - base);
			} else {
				valHighLimitPrice = base + (base - valLowLimitPrice);
			}
		}

		// 调整配比
		if (valHighLimitPrice - base > base - valLowLimitPrice) {
			// Final symmetry step for every mode, e.g. high 10.02 and low 9.9 around 10 become
			// 10.1 and 9.9.
			valLowLimitPrice = base - (valHighLimitPrice - base);
		} else {
			valHighLimitPrice = base - valLowLimitPrice + base;
		}

		double pixxxx = -1;
		double basePercenterMax = 0;
		// 对比数据的百分比
		double compzqqq_ext = 0;
		// 如果启用叠加图，则做比例调整
		if (compareData != null && !multiDay) {

			// 主图的百分比范围
			basePercenterMax = (valHighLimitPrice - base) / base;

			// Zero extremes in the comparison series fall back to basePrice ±1%, and a flat series
			// at basePrice gets +0.1, so that the ratio below is not zero.
			double maxC = compareData.getHighPrice2();
			double minC = compareData.getLowPrice2();

			if (maxC == 0) {
				maxC = basePrice + basePrice * 0.01;
			}

			if (minC == 0) {
				minC = basePrice - basePrice * 0.01;
			}

			if (maxC == minC && maxC == basePrice) {
				maxC = basePrice + 0.1;
			}

			// 调整配比
			if (maxC - basePrice > basePrice - minC) {
				minC = basePrice - (maxC - basePrice);
			} else {
				maxC = basePrice + (basePrice - minC);
			}
			// pixxxx compares the percentage ranges. When the comparison range is wider, the main
			// range is stretched by it; e.g. main ±2% and comparison ±5% gives 2.5, so base 10
			// becomes 9.5–10.5.
			compzqqq_ext = (maxC - basePrice) / basePrice;

			if (0 != basePercenterMax && 0 != compzqqq_ext)
				pixxxx = compzqqq_ext / basePercenterMax;

			if (pixxxx > 1) {
				valLowLimitPrice = base - (base - valLowLimitPrice) * pixxxx;
				valHighLimitPrice = (valHighLimitPrice - base) * pixxxx + base;
			}
		}

		float lastX = 0;
		Path path = new Path();
		Path path2 = new Path();

		// 绘制N日的图形
		if (multiDay) {
			// Each day is drawn in its own fifth of the width, with point j at
			// (j+1)*offRight/xRange inside the column.
			StockMinuteHistoryMessage dayData2 = (StockMinuteHistoryMessage) dayData;
			int count2 = dayData2.getSectionCount();

			for (int i = 0; i < count2; i++) {
				dayData2.setCurrentSection(i);

				dayData.setIndex(0);
				QuoteEntry point2 = dayData2.getCurrentPoint();

				// A zero opening ratio is replaced in the data itself by the reference price times
				// the price unit.
				float price2 = point2.getRatio() / dayData.getPriceUnit();
				if (0 == price2) {
					price2 = quote.getReferencePrice();
					point2.setRatio(dayData.getPriceUnit() * price2);
				}

				float y;
				if (valHighLimitPrice == valLowLimitPrice) {
					if (valHighLimitPrice > base) {
						y = 1;
					} else {
						y = 1 + rectHeight;
					}
				} else {
					y = (float) ((valHighLimitPrice - price2) * rectHeight
							/ (valHighLimitPrice - valLowLimitPrice) + 1.0);
				}

				// Integer division keeps day columns on whole pixels, matching the volume bars and
				// date labels.
				float dayLeft = offRight / 5 * i + left;
				lastX = 1.0F * offRight / xRange + dayLeft;

				path.moveTo(lastX, y);
				path2.moveTo(lastX, y + 1);

				boolean needCalculate = false;

				for (int j = 1; j < dayData.size2(); j++) {
					dayData.setIndex(j);
					lastX = offRight / 5 * i + left + (float) (j + 1) * offRight
							/ xRange;

					QuoteEntry point3 = dayData2.getCurrentPoint();
					double price3 = point3.getRatio()
							/ dayData.getPriceUnit();
					// A zero point takes the previous point's ratio, written into the data;
					// computeRatios runs once after the day if any point was filled.
					if (0.0 == price3) {
						// 取上一数据的价格
						dayData.setIndex(j - 1);
						QuoteEntry prevPoint = dayData2.getCurrentPoint();
						price3 = prevPoint.getRatio()
								/ dayData.getPriceUnit();
						// 将前一数据的价格指定给当前
						dayData.setIndex(j);
						point3.setRatio(prevPoint.getRatio());

						needCalculate = true;
					}
					y = (float) ((valHighLimitPrice - price3) * rectHeight
							/ (valHighLimitPrice - valLowLimitPrice) + 1.0);
					path.lineTo(lastX, y);
					path2.lineTo(lastX, y + 1);
				}

				// 数据重新整理
				if (needCalculate)
					dayData2.computeRatios();
				// The pulse position ends up at the last point of the last day.
				touchX = (int) lastX;
				touchY = (int) y;
				// 设置抗锯齿
				paint.setAntiAlias(true);

				path2.lineTo(lastX, plotHeight + 0 + 1);
				path2.lineTo(offRight / 5 * i + left, plotHeight + 0 + 1);
			}
		} else {
			// A zero first price starts the line at the reference price.
			dayData.setIndex(0);
			float price2 = dayData.getPrice();

			if (0 == price2) {
				price2 = quote.getReferencePrice();
			}

			float y;
			if (valHighLimitPrice == valLowLimitPrice) {
				if (valHighLimitPrice > base) {
					y = 1;
				} else {
					y = 1 + rectHeight;
				}
			} else {
				y = (float) ((valHighLimitPrice - price2) * rectHeight
						/ (valHighLimitPrice - valLowLimitPrice) + 1.0);
			}

			path.moveTo(left, y);
			path2.moveTo(left, y + 1);
			lastX = left;

			// Points run to pointCount and are spread over xRange - 1 steps, so index xRange - 1
			// lands on the right edge, e.g. 240*480/240 = 480.
			for (int i = 1; i < pointCount; i++) {
				dayData.setIndex(i);
				lastX = left + (float) i * offRight / (xRange - 1);

				double price3 = dayData.getPrice();
				float newY;
				if (valHighLimitPrice == valLowLimitPrice) {
					if (valHighLimitPrice > base) {
						newY = 1;
					} else {
						newY = (float) (rectHeight + 1);
					}
				} else {
					newY = (float) (1.0 + rectHeight
							* (valHighLimitPrice - price3)
							/ (valHighLimitPrice - valLowLimitPrice));
				}
				// 价格为0时沿用上一点
				if (0 != price3) {
					// A zero price keeps the previous y, so gaps draw as flat segments instead of
					// drops to the bottom.
					y = newY;
				}

				path.lineTo(lastX, y);
				path2.lineTo(lastX, y + 1);
			}

			touchX = (int) lastX;
			touchY = (int) y;
			paint.setAntiAlias(true);

			path2.lineTo(lastX, plotHeight + 0 + 1);
			path2.lineTo(left, plotHeight + 0 + 1);
		}
		// Both gradient stops are the same colour, so the area fill is plain.
		int[] colors = new int[] { 0xffdcebf7, 0xffdcebf7 };

		LinearGradient gradient = new LinearGradient(0, 0, 0, plotHeight,
				colors, null, Shader.TileMode.CLAMP);

		// The shape's standard size equals its bounds, so PathShape draws path2 unscaled at its
		// own absolute coordinates.
		PathShape pathShape = new PathShape(path2, (int) lastX - left,
				plotHeight);
		ShapeDrawable dDrawable2 = new ShapeDrawable(pathShape);

		dDrawable2.getPaint().setShader(gradient);
		dDrawable2.getPaint().setAntiAlias(true);
		dDrawable2.setBounds(0, 0, (int) (lastX) - left, plotHeight);
		dDrawable2.draw(canvas);

		// 绘制日期与均价线
		drawGridLabels(canvas, paint, left, offRight, rectHeight, dayData,
				valHighLimitPrice, valLowLimitPrice);

		// 价格线
		paint.setColor(ColorConst.colorDarkGreen);
		// The price line is drawn after drawGridLabels, so it lies on top of the average line.
		paint.setStrokeWidth(StringUtils.toScreenSize(1.0F));
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);

		canvas.drawPath(path, paint);

		// 网格虚线
		int diff = rectHeight / 4;

		// Horizontal dashes are at quarter heights. Multi-day mode adds vertical lines at day
		// boundaries; single-day mode adds them at quarter widths.
		PathEffect pe = paint.getPathEffect();
		paint.reset();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(1);
		paint.setAntiAlias(true);
		paint.setPathEffect(dashEffect);
		paint.setColor(0xffdcdcdc);
		Path path3 = new Path();

		if (multiDay) {
			for (int i = 1; i < 5; i++) {
				path3.moveTo(left + (float) offRight * i / 5.0F, 1);
				path3.lineTo(left + (float) offRight * i / 5.0F, rectHeight + 1);

				path3.moveTo(left, diff * i + 1);
				path3.lineTo(left + offRight, diff * i + 1);
			}
		} else {
			for (int i = 1; i < 4; i++) {
				path3.moveTo(left + (float) offRight * i / 4.0F, 1);
				path3.lineTo(left + (float) offRight * i / 4.0F, rectHeight + 1);

				path3.moveTo(left, diff * i + 1);
				path3.lineTo(left + offRight, diff * i + 1);
			}
		}

		canvas.drawPath(path3, paint);

		paint.setPathEffect(pe);

		double valHighLimitPriceC;
		double valLowLimitPriceC;

		// 主图范围为0时按对比数据的百分比计算
		if (compareData != null && basePercenterMax == 0.0) {
			// When the main range is zero percent but a comparison exists, the labels use the
			// comparison's percentage range.
			valHighLimitPriceC = base * (1.0 + compzqqq_ext);
			valLowLimitPriceC = (1.0 - compzqqq_ext) * base;
		} else {
			valLowLimitPriceC = valLowLimitPrice;
			valHighLimitPriceC = valHighLimitPrice;
		}

		paint.setColor(0xff454545);

		// 绘制价格
		paint.setTextAlign(Paint.Align.RIGHT);
		paint.setStyle(Paint.Style.FILL);

		// Five label rows run from top to bottom: max, halfway to base, base ("--" when base is
		// 0), halfway to min, and min. Prices are on the left and formatPercent values on the
		// right, coloured up, neutral and down.
		double maxValue = valHighLimitPriceC;
		double minValue = valLowLimitPriceC;
		String max = SecurityInfoReport.formatFor(
				quote.getQuote()).format(maxValue);
		String min = SecurityInfoReport.formatFor(
				quote.getQuote()).format(minValue);
		String median = "--";
		// 动态调整字体大小
		if (showAxis)
			paint.setTextSize(fitTextSize(max, min));

		if (0 != base)
			median = SecurityInfoReport.formatFor(
					quote.getQuote()).format(base);

		// Without the axis, labels are drawn left-aligned inside the plot from x = 1, and
		// percentages end percentWidth from the view's right edge.
		int valueXPos1 = left - 5;
		paint.setTextAlign(Paint.Align.RIGHT);
		if (!showAxis) {
			paint.setTextAlign(Paint.Align.LEFT);
			valueXPos1 = 1;
		}

		int valueXPos2;
		if (showAxis) {
			valueXPos2 = left + offRight + percentWidth;
		} else {
			valueXPos2 = getWidth() - percentWidth;
		}

		// The text size is chosen from the length of the min label: 4 px smaller when it is longer
		// than 7 characters.
		if (min.length() > 7) {
			paint.setTextSize(textSize - 4);
		} else {
			paint.setTextSize(textSize);
		}
		paint.setColor(ColorConst.colorRedGreenPair[0]);

		canvas.drawText(max, valueXPos1, fontHeight * 2 / 3 + 1, paint);
		canvas.drawText(formatPercent(maxValue), valueXPos2,
				fontHeight * 2 / 3 + 1, paint);
		canvas.drawText(SecurityInfoReport.formatFor(quote.getQuote())
				.format((maxValue + base) / 2), valueXPos1, rectHeight / 4 + 1, paint);
		canvas.drawText(formatPercent((maxValue + base) / 2), valueXPos2,
				rectHeight / 4 + 1, paint);

		paint.setColor(0xff9b9b9c);
		canvas.drawText(median, valueXPos1, rectHeight / 2 + 1, paint);
		canvas.drawText("0.00%", valueXPos2, rectHeight / 2 + 1, paint);

		paint.setColor(ColorConst.colorRedGreenPair[1]);
		canvas.drawText(SecurityInfoReport.formatFor(quote.getQuote())
				.format((minValue + base) / 2), valueXPos1, rectHeight * 3 / 4 + 1,
				paint);
		canvas.drawText(formatPercent((minValue + base) / 2), valueXPos2,
				rectHeight * 3 / 4 + 1, paint);
		// 低档
		if (showAxis) {
			canvas.drawText(min, valueXPos1, rectHeight + 1 - fontHeight / 2, paint);
			canvas.drawText(formatPercent(minValue), valueXPos2,
					rectHeight + 1 - fontHeight / 2, paint);
		} else {
			canvas.drawText(min, valueXPos1, rectHeight + 1 - 3, paint);
			canvas.drawText(formatPercent(minValue), valueXPos2,
					rectHeight + 1 - 3, paint);
		}

		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.STROKE);
		// The leading line replaces the average line for extended data; quotes that should not
		// show it have the average hidden on mainView.
		if (useExtended && dayData instanceof LeadingIndexChart
				&& !multiDay) {
			boolean isTrue = StringUtils
					.showsLeadingLine(quote.getQuote());
			if (true != isTrue) {
				mainView.setAverageVisible(false);
			} else {
				LeadingIndexChart zqqq = (LeadingIndexChart) dayData;
				zqqq.setIndex(0);
				paint.setColor(ColorConst.colorLightRed);

				Path path4 = new Path();
				float avgY = (float) (1.0 + (float) rectHeight
						* (valHighLimitPrice - (float) ((zqqq
								.getCurrentVolumeShort() + 10000.0F)
								* base / 10000.0)) / (valHighLimitPrice - valLowLimitPrice));

				path4.moveTo(left, avgY);

				for (int i = 1; i < pointCount; i++) {
					zqqq.setIndex(i);
					// Same ten-thousandths conversion as the range; a zero price keeps the
					// previous y.
					float avgX = (float) i * offRight / xRange + left;

					// 按10000为基数加百分比计算
					float price3 = (float) ((zqqq.getCurrentVolumeShort() + 10000.0F)
							* base / 10000.0);
					float newY = (float) (1.0 + (float) rectHeight
							* (valHighLimitPrice - price3) / (valHighLimitPrice - valLowLimitPrice));

					if (newY < 0) {
						newY = rectHeight + 1 - 3;
					}

					if (0 != price3) {
						avgY = newY;
					}
					path4.lineTo(avgX, avgY);
				}
				canvas.drawPath(path4, paint);

				mainView.setAverageVisible(true);
			}
		} else {
			mainView.setAverageVisible(true);
		}

		// 绘制叠加对比的图形
		if (compareData != null && !multiDay) {

			// The comparison series is centred on basePrice. When pixxxx is set and at most 1, its
			// range is divided by pixxxx so that both curves share one percentage scale, e.g. ±1%
			// with 0.5 becomes ±2%.
			double maxC = compareData.getHighPrice2();
			double minC = compareData.getLowPrice2();

			// 调整配比
			if (maxC - basePrice > basePrice - minC) {
				minC = basePrice - (maxC - basePrice);
			} else {
				maxC = basePrice + (basePrice - minC);
			}

			if (Double.compare(pixxxx, -1) != 0 && pixxxx <= 1) {
				maxC = (maxC - basePrice) / pixxxx + basePrice;
				minC = basePrice - (basePrice - minC) / pixxxx;
			}

			paint.setColor(ColorConst.colorDarkRed);

			Path path4 = new Path();

			// A zero first price starts at the reference price; later zero prices keep the
			// previous y.
			compareData.setIndex(0);
			float comparePrice = compareData.getPrice();
			float compareY = (float) ((maxC - (0.0F == comparePrice ? quote
					.getReferencePrice() : comparePrice)) * rectHeight
					/ (maxC - minC) + 1.0);

			path4.moveTo(left, compareY);
			for (int i = 1; i < pointCount; i++) {
				compareData.setIndex(i);
				float compareX = (float) i * offRight / xRange + left;
				double price3 = compareData.getPrice();
				float newY = (float) (1.0 + rectHeight * (maxC - price3) / (maxC - minC));

				if (0 != price3) {
					compareY = newY;
				}
				path4.lineTo(compareX, compareY);
			}

			canvas.drawPath(path4, paint);

		}

		paint.setStrokeWidth(1F);

		// The clamp changes only the parameter copy of selectedIndex; the field keeps its value
		// and is what the message code below indexes with.
		if (selectedIndex != 0) {
			if (multiDay) {
				if (selectedIndex > ((StockMinuteHistoryMessage) dayData)
						.getPointCount()) {
					selectedIndex = ((StockMinuteHistoryMessage) dayData)
							.getPointCount();
				}
			} else {
				if (selectedIndex > dayData.size2()) {
					selectedIndex = dayData.size2();
				}

				dayData.setIndex(selectedIndex - 1);
			}

			dayData.setIndex(selectedIndex - 1);

			// 设置抗锯齿
			paint.setAntiAlias(true);
			paint.setColor(0xff454545);
			// The selection line uses offRight/xRange per slot, like the volume cursor, so the two
			// stay aligned.
			selectedX = left + (float) (selectedIndex - 1) * offRight / xRange;

			paint.setStrokeWidth(1);
			canvas.drawLine(selectedX, 1, selectedX, rectHeight + 1, paint);

			double price = dayData.getPrice();

			if (multiDay) {
				price = ((StockMinuteHistoryMessage) dayData)
						.getPoint(selectedIndex - 1).getRatio() / dayData
						.getPriceUnit();
			}

			// Multi-day y is linear over the range. Single-day y is split at the middle: prices
			// above base scale toward the top using (price - base)/(high - base), those below
			// toward the bottom. A zero price stays in the middle.
			float y = rectHeight / 2 + 1;
			if (multiDay) {
				y = (float) ((valHighLimitPrice - price) * rectHeight
						/ (valHighLimitPrice - valLowLimitPrice) + 1.0);
			} else {
				float newY;
				if (price > base) {
					newY = (float) (y - (y - 1.0F) * (price - base) / (valHighLimitPrice - base));
				} else if (price < base) {
					newY = (float) (y + (rectHeight + 1 - y) * (base - price) / (base - valLowLimitPrice));
				} else {
					newY = y;
				}
				if (price != 0.0) {
					y = newY;
				}
			}

			canvas.drawLine(left, y, left + offRight, y, paint);
			// Recycles the previous marker before decoding a new one so that bitmaps don't pile up
			// across draws.
			if (null != pointBitmap)
				pointBitmap.recycle();
			pointBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.graypoint);

			pointLeft = selectedX - pointBitmap.getWidth() / 2;
			pointTop = y - pointBitmap.getHeight() / 2;
			pointWidth = pointBitmap.getWidth();
			pointHeight = pointBitmap.getHeight();
			canvas.drawBitmap(pointBitmap, selectedX - pointBitmap.getWidth()
					/ 2, y - pointBitmap.getHeight() / 2, paint);

			// 绘制选中点左侧的价格与右侧的百分比
			if (showAxis) {
				// Draws a price box on the left and a percentage box on the right at the selected
				// y, keeping the top edge inside the view.
				float value1 = valueXPos1;
				float oldTextSize = paint.getTextSize();

				String rectLeftText = dayData.getPriceString();
				if (multiDay) {
					rectLeftText = ratioFormat.format(((StockMinuteHistoryMessage) dayData)
							.getPoint(this.selectedIndex - 1).getRatio()
							/ dayData.getPriceUnit());
				}
				paint.setTextSize(fitTextSize(rectLeftText, ""));

				paint.setTextAlign(Paint.Align.RIGHT);

				// 设置抗锯齿
				paint.setAntiAlias(true);
				Paint.FontMetrics fm = paint.getFontMetrics();
				int fontHeight = (int) Math.ceil(fm.descent - fm.top) + 2;
				float rectLeftTextWidth = paint.measureText(rectLeftText);
				RectF rectF1 = new RectF();

				rectF1.left = value1 - 10 - rectLeftTextWidth - 2;
				rectF1.top = y - fontHeight / 2;
				rectF1.right = value1 - StringUtils.toScreenSize(2.0F);
				rectF1.bottom = fontHeight / 2 + y;
				if (rectF1.top < 0) {
					float ofs = rectF1.top;
					rectF1.top = 1;
					rectF1.bottom = rectF1.bottom - (ofs - 1);
				}

				// 绘制左侧框
				paint.setStrokeWidth(1);
				paint.setColor(ColorConst.colorLightGray);
				paint.setAlpha(255);
				paint.setStyle(Paint.Style.FILL);
				RectF rectF2 = new RectF(rectF1.left - 2, rectF1.top - 1,
						rectF1.right + 2, rectF1.bottom + 1);
				canvas.drawRect(rectF2, paint);
				paint.setColor(ColorConst.colorGray);
				paint.setStyle(Paint.Style.STROKE);
				paint.setAlpha(255);
				canvas.drawRect(rectF2, paint);

				String attPercent;
				// A price string containing "-" gets "--" as its percentage; any other must parse
				// as a float, since the percentage and text colour are taken from it.
				if (rectLeftText.contains("-")) {
					attPercent = "--";
				} else {
					attPercent = formatPercent((double) Float.parseFloat(rectLeftText));
				}

				// 右侧框
				rectF1.left = valueXPos2 - 10
						- paint.measureText(attPercent)
						+ StringUtils.toScreenSize(1.0F);
				rectF1.right = valueXPos2 - 2;
				RectF rectFRight = new RectF(rectF1.left, rectF1.top - 1,
						rectF1.right + 2, rectF1.bottom + 1);
				paint.setColor(ColorConst.colorLightGray);
				paint.setAlpha(255);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(rectFRight, paint);
				paint.setColor(ColorConst.colorGray);
				paint.setStyle(Paint.Style.STROKE);
				paint.setAlpha(255);
				canvas.drawRect(rectFRight, paint);

				paint.setStrokeWidth(0F);

				int textColor = 0xff454545;
				if (rectLeftText.contains("-")) {
					textColor = 0xff454545;
				} else if (Float.parseFloat(rectLeftText) > quote
						.getReferencePrice()) {
					textColor = ColorConst.gradientColors[0];
				} else if (Float.parseFloat(rectLeftText) < quote
						.getReferencePrice()) {
					textColor = ColorConst.gradientColors[1];
				}

				paint.setColor(textColor);
				// 绘制左边文本
				if (showAxis) {
					canvas.drawText(rectLeftText, value1 - 5, rectF1.bottom
							- fontHeight / 4, paint);
				} else {
					canvas.drawText(rectLeftText, value1 + 60, rectF1.bottom
							- fontHeight / 4, paint);
				}

				// 绘制右边文本
				canvas.drawText(attPercent, valueXPos2, rectF1.bottom
						- fontHeight / 4, paint);
				paint.setTextSize(oldTextSize);

			}

			// Sends code 0x3db with the selected time, price, average, change and volume, each
			// with colours compared to the reference price.
			if (null != messageHandler) {
				QuoteMath.getVolumeUnit(quote.getQuote());
				DecimalFormat priceFormat = SecurityInfoReport.formatFor(quote
						.getQuote());

				// 涨跌幅保持2位小数
				DecimalFormat formatPercent = new DecimalFormat("0.00");

				// Multi-day values come from the selected point: price = ratio/priceUnit, change
				// in percent with two decimals, e.g. 10.3 against 10 gives "+3.00%".
				if (multiDay) {

					float baseRatio = quote.getReferencePrice();

					StockMinuteHistoryMessage data = (StockMinuteHistoryMessage) getCurrentData();
					QuoteEntry item = data.getPoint(this.selectedIndex - 1);

					Message msg = new Message();
					msg.what = 0x3db;
					Bundle bundle = new Bundle();

					bundle.putString("fenshi_time", StringUtils2.formatTime(
							"", item.getIndex()));
					bundle.putString("fenshi_price", priceFormat.format(item
							.getRatio()
							/ data.getPriceUnit()));
					bundle.putInt("fenshi_price_color", ColorConst
							.compareColor(item.getRatio()
									/ data.getPriceUnit(), baseRatio));

					bundle.putFloat("prevClosePrice", quote.getReferencePrice());

					// getRatio is given selectedIndex - 1, the same position as used for item.
					String sz_value1 = priceFormat.format(data.getRatio(this.selectedIndex - 1));

					bundle.putString("fenshi_average_price", sz_value1);

					float price_value = 0;
					try {
						price_value = Float.valueOf(sz_value1);
					} catch (Exception e) {
					}

					bundle.putInt("fenshi_average_price_color", ColorConst
							.compareColor(price_value, baseRatio));

					// The sign is added only for gains; losses already carry a minus from the
					// format.
					float priceDiff = item.getRatio()
							/ data.getPriceUnit() - baseRatio;
					String range = (priceDiff > 0 ? "+" : "")
							+ formatPercent.format(priceDiff * 100.0F / baseRatio)
							+ "%";

					bundle.putString("range", StringUtils.isEmptyValue(data
							.getPrice()) ? "--" : range);

					bundle.putInt("rangeColor", ColorConst.compareColor(item
							.getRatio()
							/ data.getPriceUnit(), baseRatio));

					// Volume is delta/volume unit in hands, or the raw delta in shares for
					// share-unit and volume-less kinds; a negative delta shows "--".
					String vol;
					if (item.getDelta() < 0) {
						vol = "--";
					} else {
						long volumeNumber = item.getDelta()
								/ QuoteMath.getVolumeUnit(quote.getQuote());
						vol = quote != null
								&& (StringUtils.isShareUnit(quote.getQuote()) || StringUtils
										.isNoVolumeType(quote.getQuoteKind())) ? StringUtils
								.formatNumber("" + item.getDelta(), 2)
								+ "股" : StringUtils.formatNumber(
								"" + volumeNumber, 2)
								+ "手";
					}

					bundle.putString("amount", vol);
					msg.setData(bundle);
					messageHandler.sendMessage(msg);
				} else {

					// Single-day values are read at the cursor position that drawPriceLines set
					// for the selection.
					float baseRatio = quote.getReferencePrice();
					TimeSeriesBase item = getCurrentData();

					Message msg = new Message();
					msg.what = 0x3db;
					Bundle bundle = new Bundle();
					bundle.putString("fenshi_time", item
							.getTimeString(this.selectedIndex - 1));

					bundle.putString("fenshi_price",
							priceFormat.format(item.getPrice()));

					bundle.putInt("fenshi_price_color", ColorConst
							.compareColor(item.getPrice(), baseRatio));

					bundle.putFloat("prevClosePrice", quote.getReferencePrice());

					// With extended data, the average is the leading-line value converted back to
					// a price.
					String avgValue = priceFormat.format(item.getAveragePrice());

					if (useExtended
							&& item instanceof LeadingIndexChart) {
						avgValue = priceFormat.format((((LeadingIndexChart) item)
								.getCurrentVolumeShort() + 10000.0F)
								* quote.getReferencePrice() / 10000.0F);
					}
					bundle.putString("fenshi_average_price", avgValue);

					float price_value1 = 0;
					try {
						price_value1 = Float.valueOf(avgValue);
					} catch (Exception e) {
					}

					bundle.putInt("fenshi_average_price_color", ColorConst
							.compareColor(price_value1, baseRatio));

					float priceDiff = item.getPrice() - baseRatio;
					String sign = "";
					if (priceDiff > 0) {
						sign = "+";
					}

					String sz_value2 = formatPercent
							.format(100.0F * priceDiff / baseRatio);
					// The change text is the price difference followed by the percentage, e.g.
					// "+0.30  +3.00%"; rangeColor is only set when the price is not empty.
					String szvl1 = sign + priceFormat.format(priceDiff) + "  ";
					String percentText = sign + sz_value2 + "%";

					String range = szvl1 + percentText;

					if (StringUtils.isEmptyValue(item.getPrice())) {
						range = "--";
					} else {
						bundle.putInt("rangeColor", ColorConst
								.compareColor(item.getPrice(), baseRatio));
					}
					bundle.putString("range", range);

					// Same unit rule as the multi-day volume, except that shares come from
					// getShareVolume.
					String vol;
					if (item.getVolume() < 0) {
						vol = "--";
					} else {
						long volumeNumber = item.getVolume();
						vol = quote != null
								&& (StringUtils.isShareUnit(quote.getQuote()) || StringUtils
										.isNoVolumeType(quote.getQuoteKind())) ? StringUtils
								.formatNumber("" + item.getShareVolume(), 2)
								+ "股" : StringUtils.formatNumber(
								"" + volumeNumber, 2)
								+ "手";
					}

					bundle.putString("amount", vol);
					msg.setData(bundle);
					messageHandler.sendMessage(msg);
				}

			}
		} else {
			// With no selection, code 0x3de carries the latest price and average instead.
			Message msg = new Message();
			msg.what = 0x3de;

			Bundle bundle = new Bundle();

			bundle.putFloat("prevClosePrice", quote.getReferencePrice());

			String price_value2 = null;
			String price_value3 = null;

			if (multiDay) {

				StockMinuteHistoryMessage data = (StockMinuteHistoryMessage) getCurrentData();

				price_value2 = "" + data.getPoint(data.getPointCount() - 1).getRatio()
						/ dayData.getPriceUnit();
				price_value3 = SecurityInfoReport.formatFor(
						quote.getQuote()).format(
						((StockMinuteHistoryMessage) dayData).getRatio(data.getPointCount() - 1));

			} else {

				// Moves the cursor to the last point so that the price and average below are the
				// latest ones.
				TimeSeriesBase data = getCurrentData();
				data.setIndex(data.size2() - 1);

				price_value2 = data.getPriceString();
				price_value3 = SecurityInfoReport.formatFor(
						quote.getQuote()).format(dayData.getAveragePrice());
				if (useExtended && dayData instanceof LeadingIndexChart) {
					price_value3 = ""
							+ SecurityInfoReport.formatFor(
									dayData.getItemKey()).format(
									(10000.0F + ((LeadingIndexChart) dayData)
											.getCurrentVolumeShort())
											* quote.getReferencePrice() / 10000.0F);
				}

			}

			// Nothing is sent without a handler.
			if (price_value2 == null || price_value3 == null
					|| messageHandler == null)
				return;

			bundle.putString("fenshi_price", price_value2);

			bundle.putString("fenshi_average_price", price_value3);

			msg.setData(bundle);
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * 绘制五日的日期标签与均价线.
	 */
	private void drawGridLabels(Canvas canvas, Paint paint, int left,
			int offRight, int rectHeight, TimeSeriesBase dayData,
			double valHighLimitPrice, double valLowLimitPrice) {

		// 绘制各日日期
		if (multiDay) {
			// Writes each day's date centred in its fifth, just below the plot, and stops at the
			// first missing section.
			for (int i = 0; i < 5; i++) {
				StockMinuteHistoryMessage data = (StockMinuteHistoryMessage) dayData;
				data.setCurrentSection(i);
				Section section = data.getCurrentSection();

				if (section == null) {
					break;
				}
				paint.setColor(ColorConst.colorDarkBackground);
				paint.setStrokeWidth(1);
				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.CENTER);
				String key = "" + section.getStartTime();
				canvas.drawText(StringUtils2.formatDate(key), offRight
						/ 5 * i + left + offRight / 10, rectHeight + 1
						- paint.getFontMetrics().top, paint);

			}
		}

		paint.setStyle(Paint.Style.STROKE);

		// 绘制均价线
		if (null != dayData
				&& !useExtended
				&& !StringUtils.isNoAverageType(quote.getQuoteKind())
				&& !StringUtils.isNoVolumeType(quote.getQuoteKind())) {
			// No average line for extended data, or for kinds without an average or without
			// volume.
			paint.setColor(ColorConst.colorLightRed);
			paint.setStrokeWidth(StringUtils.toScreenSize(1.0F));
			paint.setAntiAlias(true);

			Path averagePath = new Path();
			// 绘制N日均价线
			if (multiDay) {
				// Draws one average path per day; a missing ratio list ends the whole method.
				for (int i = 0; i < 5; i++) {

					paint.setColor(ColorConst.colorLightRed);
					paint.setAntiAlias(true);
					Path averagePath2 = new Path();
					StockMinuteHistoryMessage data = (StockMinuteHistoryMessage) dayData;
					data.setCurrentSection(i);
					List<Float> ratios = data.getCurrentRatios();
					if (ratios == null) {
						return;
					}

					dayData.setIndex(0);
					float price2 = dayData.getAveragePrice();
					if (0 == price2) {
						price2 = quote.getReferencePrice();
					}
					float y = (float) ((valHighLimitPrice - price2) * rectHeight
							/ (valHighLimitPrice - valLowLimitPrice) + 1.0);
					averagePath2.moveTo(offRight / 5 * i + left, y);

					// Ratios at or below zero keep the previous y; x follows the same
					// (j+1)*offRight/xRange spacing as the multi-day price line.
					for (int j = 1; j < ratios.size(); j++) {
						float lastX = offRight / 5 * i + left + (float) (j + 1)
								* offRight / xRange;
						float newY = (float) (1.0 + rectHeight
								* (valHighLimitPrice - ratios.get(j).floatValue())
								/ (valHighLimitPrice - valLowLimitPrice));

						if (!(0.0 >= ratios.get(j).floatValue())) {
							y = newY;
						}
						averagePath2.lineTo(lastX, y);
					}
					canvas.drawPath(averagePath2, paint);
				}
				return;
			}

			// Single-day average starts at the reference price when the first average is zero.
			dayData.setIndex(0);
			float value2 = dayData.getAveragePrice();
			// 单日均价线的起始值
			float value3 = (float) ((valHighLimitPrice - (0.0F == value2 ? quote
					.getReferencePrice() : value2)) * rectHeight
					/ (valHighLimitPrice - valLowLimitPrice) + 1.0);

			averagePath.moveTo(left, value3);

			for (int i = 1; i < pointCount; i++) {
				dayData.setIndex(i);
				float lastX = (float) i * offRight / xRange + left;

				float value4 = (float) (1.0 + rectHeight
						* (valHighLimitPrice - dayData.getAveragePrice())
						/ (valHighLimitPrice - valLowLimitPrice));
				// Non-positive averages keep the previous y; x uses xRange steps like the
				// comparison and leading lines.
				if (!(0.0 >= dayData.getAveragePrice())) {
					value3 = value4;
				}
				averagePath.lineTo(lastX, value3);
			}
			canvas.drawPath(averagePath, paint);
		}
	}

	/**
	 * 判断是否点到指定焦点区域
	 * 
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 * @return 是否点到焦点区域
	 */
	protected final boolean isNearPoint(float x, float y) {

		// Returns true if any one test passes: x inside the marker, y inside the marker, or x
		// within clickRange (50 px) of the selection line.
		return (x > pointLeft && x < pointLeft + pointWidth)
				|| (y > pointTop && y < pointTop + pointHeight)
				|| (x >= selectedX - clickRange && x <= selectedX + clickRange);
	}

	/**
	 * 判断坐标是否在价格图区域内
	 */
	final boolean isInPlotArea(float x, float y) {
		// Edges count as inside; uses the plot bounds from the last draw.
		return x >= plotLeft && x <= plotLeft + plotWidth && y >= plotTop
				&& y <= plotTop + plotHeight;
	}

	private String formatPercent(double val) {
		// Fraction of change from the reference price, e.g. 10.5 against 10 formats 0.05; a zero
		// reference gives "0.00%" instead of dividing by zero.
		double zqClose = quote.getReferencePrice();
		return zqClose == 0 ? "0.00%" : StringUtils
				.toPercent(((val - zqClose) / zqClose));
	}

	/**
	 * 返回是否有选中
	 * 
	 * @return 是否有选中点
	 */
	public final boolean hasSelection() {
		// Read by dispatchTouchEvent to keep the parent from stealing a drag while a point is
		// selected.
		return selectedIndex != 0;
	}

	/**
	 * Initialised as a field so that initView, called from the constructors, already finds it set.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureHandler(
			this);

	/**
	 * Holds the delayed task posted on ACTION_DOWN; every pending callback is cleared on up,
	 * cancel and the first move.
	 */
	private Handler longPressHandler = new Handler();
	private final float flingThreshold = 30;
	float downX = 0;
	float downY = 0;
	private float totalMoveX = 0;
	private float totalMoveY = 0;
	/**
	 * Largest total movement, summed step by step, that still counts as a tap.
	 */
	private final float clickSlop = StringUtils
			.toScreenDistance(3.0F);
	private final int clickTimeout = 500;
	/** 是否等待长按判断. */
	private boolean waitingLongPress = false;
	/** 是否已经开始滚动. **/
	private boolean scrolling = false;
	/**
	 * Movement threshold passed to isScrollGesture when deciding whether the first move is a
	 * scroll.
	 */
	private final float touchSlop = StringUtils
			.toScreenDistance(0.6F);
	/** 长按判断任务. **/
	private Runnable longPressRunnable = new LongPressTask(this);
	
	/**
	 * Maps x to a 1-based index: (x - plotLeft)*(xRange - 1)/(plotWidth - 1), with 0 raised to 1.
	 * For plotLeft 0, plotWidth 481, xRange 241 and x = 240, this gives 120. Right of the plot
	 * gives pointCount, any result is capped at pointCount, and left of the plot keeps the current
	 * selection.
	 */
	protected final int xToIndex(float x) {
		int ret = selectedIndex;

		if (x >= plotLeft && x <= plotLeft + plotWidth) {
			ret = (int) (((x - plotLeft) * (xRange - 1)) / (plotWidth - 1));
			if (ret == 0) {
				ret = 1;
			}
		}

		if (x >= plotLeft + plotWidth) {
			ret = pointCount;
		}
		if (ret > pointCount) {
			ret = pointCount;
		}
		return ret;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {

		switch (e.getAction()) {
		// Clears the selection and posts RefreshIndexTask after 600 ms; the first move cancels it.
		case MotionEvent.ACTION_DOWN: {
			downX = e.getX();
			downY = e.getY();
			totalMoveX = 0;
			totalMoveY = 0;
			waitingLongPress = true;
			scrolling = false;
			selectedIndex = 0;
			longPressHandler.postDelayed(new RefreshIndexTask(this), 600);
			break;
		}
		case MotionEvent.ACTION_UP: {
			longPressHandler.removeCallbacksAndMessages(null);
			if (null != messageHandler) {

				// A press shorter than 500 ms that moved less than clickSlop in total sends 0x3dd.
				long span = e.getEventTime() - e.getDownTime();

				// 短按且几乎没有移动时视为点击
				if (span < clickTimeout && totalMoveX < clickSlop
						&& totalMoveY < clickSlop) {
					Message msg = new Message();
					msg.what = 0x3dd;
					messageHandler.sendMessage(msg);

				}
			}
			// Lifting the finger ends the selection, sends 0x3dc and redraws without the
			// cross-hair.
			if (selectedIndex != 0) {
				if (null != messageHandler) {
					Message msg = new Message();
					msg.what = 0x3dc;
					messageHandler.sendMessage(msg);
				}

				selectedIndex = 0;
				postInvalidate();
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			// Once the gesture is handed to the parent as a scroll, all later moves are refused.
			if (scrolling) {
				return false;
			}
			// The first move cancels the pending task. A scroll lets the parent intercept;
			// otherwise the move is ignored and selection starts with the next move.
			if (waitingLongPress && selectedIndex == 0) {
				longPressHandler.removeCallbacksAndMessages(null);
				waitingLongPress = false;
				if (StringUtils
						.isScrollGesture(e, downX, downY, touchSlop)) {
					// 交由父控件处理滚动
					getParent().requestDisallowInterceptTouchEvent(false);
					scrolling = true;
					return false;
				}
				break;
			}
			// Movement is added per step because downX and downY move with the finger.
			totalMoveX += Math.abs(e.getX() - downX);
			totalMoveY += Math.abs(e.getY() - downY);
			downX = e.getX();
			downY = e.getY();

			selectedIndex = xToIndex(e.getX());

			postInvalidate();
			break;
		}
		// Cancel is handled like a lift without the tap check.
		case MotionEvent.ACTION_CANCEL: {
			longPressHandler.removeCallbacksAndMessages(null);
			if (selectedIndex != 0) {

				if (null != messageHandler) {
					Message msg = new Message();
					msg.what = 0x3dc;
					messageHandler.sendMessage(msg);
				}

				selectedIndex = 0;
				postInvalidate();
			}
			break;
		}
		default:
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * Only purely horizontal trackball motion moves the selection; any vertical part goes to the
	 * default handling.
	 */
	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		float distance = event.getX();
		boolean handled;
		if (0.0f == event.getY()) {
			if (distance > 0.0f) {
				selectNext();
			} else if (distance < 0.0f) {
				selectPrevious();
			}
			this.invalidate();
			handled = true;
		} else {
			handled = super.onTrackballEvent(event);
		}
		return handled;
	}

	/**
	 * Wraps from the first point to the last, e.g. with 100 points, index 1 becomes 100 and index
	 * 0 (no selection) becomes 99.
	 */
	private void selectPrevious() {
		if (pointCount != 0) {
			selectedIndex--;
			if (selectedIndex <= 0) {
				selectedIndex += pointCount;
			}
		}
	}

	/**
	 * Wraps from the last point to 1; with no selection, it selects point 1.
	 */
	private void selectNext() {
		if (pointCount != 0) {
			if (selectedIndex == pointCount) {
				selectedIndex = 1;
			} else {
				selectedIndex++;
			}
		}
	}

	/**
	 * D-pad left and right step the selection like the trackball; other keys go to the default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int code, KeyEvent event) {
		boolean handled = true;
		if (code == KeyEvent.KEYCODE_DPAD_LEFT) {
			selectPrevious();

			this.invalidate();
		} else if (code == KeyEvent.KEYCODE_DPAD_RIGHT) {
			selectNext();

			this.invalidate();
		} else {
			handled = super.onKeyDown(code, event);
		}

		return handled;
	}

	// 文字超过6个字符时按比例缩小字号
	private int fitTextSize(String prValue, String crValue) {
		// Shrinks the text in proportion past six characters of the longer string, e.g. size 14
		// with 9 characters gives 14*6/9 = 9.
		int currentTextSize = textSize;
		int len = prValue.length();

		if (prValue.length() < crValue.length()) {
			len = crValue.length();
		}

		if (len / 6.0F > 1) {
			currentTextSize = (int) ((float) (textSize * 6) / len);
		}
		return currentTextSize;
	}

	/**
	 * While a point is selected, the parent may not intercept, so horizontal drags keep moving the
	 * cross-hair instead of scrolling a container.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		FileLogger
				.info("dispatchTouchEvent...............................");
		// 如果有选中的，不让父控件拦截
		if (hasSelection()) {
			FileLogger.info("true...............................");
			getParent().requestDisallowInterceptTouchEvent(true);
		} else {
			FileLogger
					.info("false...............................");
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * The axis width is only recomputed in setQuote, so call that after changing this.
	 */
	public final void setShowAxis(boolean showAxis) {
		this.showAxis = showAxis;
	}

	public final void setMessageHandler(Handler messageHandler) {
		this.messageHandler = messageHandler;
	}

}
