/*
 * Draws an intraday minute chart: a price grid with the price line, its shaded area, an optional
 * average or index line, and a volume bar area below. Setters and ColligateDataListener callbacks
 * only store series, quote and limit-price state in fields. onDraw picks one active series through
 * getActiveTrend, builds a price range centred on the quote's reference price, and places point i
 * at x = 1 + i * gridWidth / totalMinutes. Nothing beyond the grid is drawn until onQuoteReceived
 * has supplied quoteData. The range that onDraw computes is kept in maxPrice and minPrice for the
 * label pass later in the same frame.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;

import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.StockHistoryMinuteChart;
import com.wellebex.protocol.packet.StockMinuteHistoryMessage;
import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.QuoteCells;
import com.wellebex.winner.helper.StringUtils;

import java.util.List;

/**
 * 顶部综合grid视图
 */
public class ColligateFenshiView extends View implements ColligateDataListener{


	/**
	 * Pixel gap above the price grid; it also shrinks the volume area and the shade bounds.
	 */
	private final int margin = 5;
	
	private final int initialIndex = 0;

	private final int maxPoints = 241;

	private Context context = null;
	
	/**
	 * Supplies the reference price, quote kind and symbol; while it is null, onDraw draws only the
	 * grid.
	 */
	private StockPosition quoteData = null;
	
	/**
	 * Today's series from setTrend; getActiveTrend returns it only when no other series applies.
	 */
	TrendPacket  minuteTrend = null;
	
	/**
	 * Returned by getActiveTrend only while useIndexTrend is true and neither extendedTrend nor
	 * historyTrend is set.
	 */
	LeadingIndexChart indexTrend = null;
	
	/**
	 * Top priority in getActiveTrend; only clearExtendedTrend sets it back to null.
	 */
	private StockHistoryMinuteChart extendedTrend = null;
	/** 历史某日的分时线 */
	private TimeSeriesBase historyTrend = null;
	
	/**
	 * Dash of 2 px drawn and 1 px skipped, used for the inner grid lines.
	 */
	private DashPathEffect dashEffect = new DashPathEffect(new float[] { 2, 1 }, 0);
	
	/**
	 * Number of points drawn for every series. Each setter overwrites it with its own series size,
	 * so it follows the setter called last.
	 */
	int pointCount = 0;
	
	/**
	 * Divisor for the x position, so the full width stands for this many minutes whatever the
	 * point count. It is 241 by default or the summed session lengths from onQuoteReceived.
	 */
	private int totalMinutes = 241;
	
	private int priceTextSize = 14;
	
	/**
	 * Reloaded from resources on every onDraw; the same height is reserved at the top of the price
	 * grid for the limit-price text.
	 */
	private int fontHeight = 0;
	
	private int numberWidth = 0;
	
	private int dataWidth = 80;

	private float offsetX = 0;
	
	boolean useIndexTrend = false;

	/**
	 * Comes from the useIntra argument, not from whether extendedTrend is set. It turns on range
	 * widening and the extended line, and turns off the average line.
	 */
	private boolean useExtendedTrend = false;

	private String labels[] = null;

	private List<ShortPair> timeSegments = null;

	public int status = 0;
	
	/**
	 * When true, the lower third of the view holds volume bars; otherwise prices use almost all of
	 * the height.
	 */
	private boolean showVolume = true;

	private boolean showLimitPrices = true;
	
	/**
	 * Y positions shared by the draw passes: 0 to 4 are the price grid lines from top to bottom,
	 * and 5 and 6 are the middle and bottom of the volume area. The detail labels read them.
	 */
	private float gridYs[] = new float[7];

	/**
	 * Rebuilt on every draw that has data, from theme colours or from the fixed pair.
	 */
	private LinearGradient shadeGradient;

	private int theme = ColligateViewType.TYPE_SIMPLE;
	
	private int viewHeight;
	
	private int viewWidth;
	
	private Paint paint;
	
	/**
	 * Divisor that turns raw prices from future quotes into display prices. setTrend and
	 * onFutureQuoteReceived overwrite it.
	 */
	private float priceScale = 1000;

	private Handler handler = new Handler();
	
	public ColligateFenshiView(Context context) {
		
		super(context);
		this.context = context;
		initView();
	}
	
	public ColligateFenshiView(Context context, AttributeSet attr) { 
		
		super(context, attr);
		this.context = context;
		initView();
	}
	
	/**
	 * Both constructors call this, so paint exists before the first onDraw; the text size from
	 * resources replaces the field default of 14.
	 */
	private void initView()
	{
		paint = new Paint();
		setClickable(true);
		setFocusable(true);
		setFocusableInTouchMode(true);
		priceTextSize = getResources().getDimensionPixelSize(R.dimen.fenshi_price_text_size);
	}
	
	private TimeSeriesBase getActiveTrend()
	{
		// Priority is extended, then history, then index when useIndexTrend is set, else minute.
		// For example, with extendedTrend set and useIndexTrend true, the extended series is
		// drawn.
		return extendedTrend != null ? extendedTrend : (historyTrend != null ? historyTrend : (useIndexTrend ? indexTrend: minuteTrend));
	}
	
	/**
	 * 设置分时线，注意生命周期
	 * @param lineCallResponse
	 */
	public final void setTrend(TrendPacket lineCallResponse, ItemKey key) {
		
		// A null packet or key leaves all state unchanged.
		if(lineCallResponse == null || key==null)
			return;
		
		minuteTrend = lineCallResponse;
		// Clearing historyTrend lets today's series take over from a historic day. extendedTrend
		// is left alone, so it still wins.
		historyTrend = null;
		minuteTrend.setItemKey(key);
		// Later future quotes replace this scale.
		priceScale = minuteTrend.getPriceUnit();
		useIndexTrend = false;
		pointCount = lineCallResponse.size2();
	}
	
	/**
	 * 设置指数分时线， 注意生命周期 
	 * @param indexLineResponse
	 */
	public final void setIndexTrend(LeadingIndexChart indexLineResponse, ItemKey key) {
		
		if(indexLineResponse == null || key==null)
			return;
		// historyTrend is not cleared here, so a history series still wins over the index series
		// in getActiveTrend.
		indexTrend = indexLineResponse;
		indexTrend.setItemKey(key);
		useIndexTrend = true;
		pointCount = indexTrend.size2();
	}

	/**
	 * 设置历史分时线，之后的当日分时线（setTrend）替换它
	 */
	public final void setHistoryTrendData(StockMinuteHistoryMessage historyData, ItemKey key) {
		if(historyData == null || key==null)
			return;
		// Takes priority over the minute and index series until setTrend clears it.
		historyTrend = historyData;
		historyTrend.setItemKey(key);
		useIndexTrend = false;
		pointCount = historyData.size2();
	}

	public final void setExtendedTrend(StockHistoryMinuteChart extendedTrend, ItemKey key, boolean useIntra) {
		if(extendedTrend == null || key==null)
			return;
		// An empty series is rejected, so any earlier extended series stays in use.
		if(extendedTrend.size2() == 0)
			return;
		this.extendedTrend = extendedTrend;
		this.extendedTrend.setItemKey(key);
		this.useExtendedTrend = useIntra;
		pointCount = extendedTrend.size2();
	}

	@Override
	public final void onDataReset() {}

	@Override
	public final void onQuoteReceived(StockPosition position) {
		// No redraw is posted here; the new quote appears on the next invalidate.
		quoteData = position;
		if(quoteData.getQuote() != null && SecurityInfoReport.getInstance() != null)
		{
			List<ShortPair> levels = SecurityInfoReport.getInstance().getStockLevels(quoteData.getQuoteKind());
			// One to three session pairs are summed as second minus first. For example, (570,690)
			// and (780,900) give 120 + 120 = 240. Any other count resets the divisor to 241.
			// Without a quote or a SecurityInfoReport instance, the previous value is kept.
			if(levels.size() > 0 && levels.size() <= 3){
				totalMinutes = 0;
				for (int i = 0; i < levels.size(); i++) {
					ShortPair levelPair = levels.get(i);
					totalMinutes += (levelPair.getSecond() - levelPair.getFirst());
				}
			}else{
				totalMinutes = 241;
			}
		}
	}

	@Override
	public final void onStockQuoteReceived(StockPosition position,
			SnapshotQuote snapshotQuote) {
		// Text is filled only while it is the placeholder or reads as zero. Once a nonzero value
		// is stored, later snapshots leave it, and only onFutureQuoteReceived or the sub-type 3
		// reset in onDraw change it.
		if (limitUpText.equals("  --  ") || StringUtils.isZero(Float.valueOf(limitUpText))) {
			if(!StringUtils.isZero(snapshotQuote.getSellOrderVolume())){
				limitUpText = snapshotQuote.getSellOrderVolumeText();
				limitDownText = snapshotQuote.getBuyOrderRateText();
				postInvalidate();
			}
		}
		
	}

	@Override
	public final void onFutureQuoteReceived(StockPosition position, QuoteMessage futureQuote) {

		// The quote message is pointed at this position's code before its prices are read.
		futureQuote.selectByCode(position.getQuote());
		priceScale = StringUtils.getPriceUnit(position.getQuote());
		// Raw values are divided by the scale before formatting; for example, 12345 with a scale
		// of 1000 becomes 12.345.
		limitUpText = SecurityInfoReport.formatFor(position.getQuote()).format(futureQuote.getMaxPrice()/priceScale);
		limitDownText = SecurityInfoReport.formatFor(position.getQuote()).format(futureQuote.getRate()/priceScale);

		postInvalidate();
	}

	/**
	 * 绘制
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// Dimensions are read again each frame, so resource changes apply without recreating the
		// view.
		numberWidth  = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_numwidth);
		dataWidth   = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_datawidth);
		fontHeight = context.getResources().getDimensionPixelSize(R.dimen.fenshidata_fontheight);
		
		viewWidth = getWidth();
		viewHeight = getHeight() - this.getPaddingTop() - this.getPaddingBottom();

		paint.setAntiAlias(true);
		// clear background
		paint.setColor(Color.TRANSPARENT);
		paint.setStyle(Style.FILL);
		canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
		 
		paint.setTextSize(priceTextSize);
		paint.setStrokeWidth(2);
		int priceAreaHeight = 0;
		int volumeAreaHeight = 0;
		if (showVolume) {
			// Two thirds go to prices and one third to volume; a height of 300 gives 200 and 100.
			priceAreaHeight = viewHeight  * 2 / 3;
			volumeAreaHeight = viewHeight / 3;
		} else {
			priceAreaHeight = viewHeight - 1;
			volumeAreaHeight = 0;
		}

		//价格区域
		TimeSeriesBase trend = getActiveTrend();

		int gridLeft = 1;
		int gridTop = margin + 1;
		int gridWidth = viewWidth - 1 - 2;
		// For a price area of 200 and a margin of 5, the grid is 193 px tall.
		int gridHeight = priceAreaHeight - 2 - margin;
		// draw grid border
		if (theme == ColligateViewType.TYPE_DETAIL) {
			paint.setColor(ColorConst.getColor(R.color.home_index_border));
		} else {
			paint.setColor(ColorConst.colorDarkBackground);
		}
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(0);
		paint.setAntiAlias(false);
		canvas.drawRect(0, margin, viewWidth - 1, priceAreaHeight - 1, paint);
		// draw y scale
		gridYs[0] = gridTop;
		// Integer step; 193 / 4 = 48 puts dashed lines at gridTop + 48, 96 and 144, while
		// gridYs[4] is the exact bottom at gridTop + 193.
		int verticalStep = gridHeight / 4;
		paint.setPathEffect(dashEffect);
		for (int i = 1; i < 4; i++) {
			gridYs[i] = gridTop + verticalStep * i;
			canvas.drawLine(gridLeft, gridTop + verticalStep * i,
					gridLeft + gridWidth, gridTop + verticalStep * i,
					paint);
		}
		gridYs[4] = gridTop + gridHeight;
		paint.setPathEffect(null);
		// The solid middle line, at gridTop + 96 here, is drawn over the second dashed line; the
		// symmetric range places the reference price there.
		canvas.drawLine(gridLeft, gridTop + gridHeight / 2,
				gridLeft + gridWidth, gridTop + gridHeight / 2, paint);
		// draw x scale
		int horizontalStep = gridWidth / 4;
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(gridLeft + horizontalStep * i, gridTop,
					gridLeft + horizontalStep * i, gridTop + gridHeight,
					paint);
		}
		// draw limit prices
			if (quoteData != null) {
				if (showLimitPrices) {
					// The limit prices appear only when the sub-type is non-zero (not an index), the
					// detail labels are off, and the kind has limit prices.
					if (quoteData.getQuote() != null && quoteData.getQuote().getSubType()!=0 && !this.showDetail && !StringUtils.hasNoLimitPrices(quoteData.getQuoteKind())) {
						Paint fillPaint = new Paint();
						fillPaint.setAlpha(255);
						fillPaint.setColor(Color.WHITE);
						fillPaint.setTextAlign(Align.LEFT);
						fillPaint.setAntiAlias(true);
						fillPaint.setTextSize(getResources().getDimension(R.dimen.font_smaller));
						// All limit text shares one baseline inside the fontHeight strip reserved
						// at the top of the grid.
						canvas.drawText("涨停:", 3, gridTop + fontHeight - 2, fillPaint);
						float x = fillPaint.measureText("涨停:") +2;
						fillPaint.setColor(0xFFF24957);
						// Sub-type 3 (bonds) replaces the stored limit text with the placeholder. The
						// replacement lasts, so later snapshots can fill it in again.
						if (quoteData.getQuote().getSubType() == 3)  {
							limitUpText = "  --  ";
						}
						canvas.drawText(limitUpText, x+1, gridTop+fontHeight-2, fillPaint);
						// The two trailing spaces in the measured string leave a gap before the
						// next label.
						x += fillPaint.measureText(limitUpText + "  ");
						fillPaint.setColor(Color.WHITE);
						canvas.drawText("跌停:", x+1, gridTop+fontHeight-2, fillPaint);
						x += fillPaint.measureText("跌停:");
						fillPaint.setColor(0xFF07A75A);
						if (quoteData.getQuote().getSubType() == 3) {
							limitDownText = "  --  ";
						}
						canvas.drawText(limitDownText, x+1, gridTop+fontHeight-2, fillPaint);
					}
				}
			}
		// The price line is mapped below the reserved text strip, from baseY over
		// priceDisplayHeight pixels.
		int priceDisplayHeight = gridHeight - fontHeight;
		int baseY = fontHeight + gridTop;
		if (null != trend && quoteData != null) {
			paint.setAntiAlias(true);
			// min max price
			double max = trend.getHighPrice2();
			double min = trend.getLowPrice2();
			double preClose = quoteData.getReferencePrice();
			// A zero high or low becomes one percent from the reference price; a reference of 10
			// gives 10.1 and 9.9.
			if (max == 0) {
				max = preClose + (0.01 * preClose);
			}
			if (min == 0) {
				min = preClose - (0.01 * preClose);
			}
			if (max == min) {
				// When high, low and reference are all equal, only max is raised by 0.1, so the
				// range is not empty.
				if (max == preClose) {
					max = preClose + 0.1;
				}
			}
			if (useIndexTrend && trend instanceof LeadingIndexChart) {
				LeadingIndexChart indexTrend = (LeadingIndexChart) trend;
				// Index values are offsets from the reference price. For example, 150 with a
				// reference of 3000 gives (150 + 10000) * 3000 / 10000 = 3045, truncated to a
				// whole number, and it widens the range if it lies outside.
				long maxIndex = (long) ((long) ((indexTrend.getMaxPriceShort() + 10000L) * preClose / 10000.0));
				if (maxIndex > max){
					max = maxIndex;
				}
				long minIndex = (long) ((long) ((indexTrend.getBid2VolumeRaw() + 10000L) * preClose / 10000.0));
				if (minIndex < min) {
					min = minIndex;
				}
			}
			if (useExtendedTrend) {
				// Requires the active series to be a StockHistoryMinuteChart whenever
				// useExtendedTrend is set; any other type makes this cast throw.
				StockHistoryMinuteChart trend2 = (StockHistoryMinuteChart)trend;
				float aMax = (long) ((long) ((trend2.getAsk2VolumeRaw() +10000.0f) * preClose / 10000.0));
				if (aMax > max) {
					max = aMax;
				}
				float aMin = (long) ((long)((trend2.getMinPrice() + 10000.0f) *preClose/10000.0));
				if (aMin < min) {
					min = aMin;
				}
			}
			// The range is made symmetric around the reference price. With a reference of 10, max
			// 10.5 and min 9.8, the upper gap 0.5 is larger, so min becomes 9.5.
			if ((max - preClose) > (preClose - min)) {
				min = preClose - (max - preClose);
			} else {
				max = (preClose - min) + preClose;
			}
			// 如果最大值等于最小值 则将最小值减一个值，防止划线出现错误
			if (max == min) {
				min -= 0.01;
			}
			// Saved for the detail labels, which run after the volume pass.
			maxPrice = (float) max;
			minPrice = (float) min;
			paint.setAntiAlias(false);

			// 画上证指数，深证成指
			if (useIndexTrend && trend instanceof LeadingIndexChart) {
				LeadingIndexChart indexTrend = (LeadingIndexChart) trend;
				// This overlay is drawn only for the two symbols compared here; other index quotes
				// get no line from this branch.
				if ((quoteData.getQuoteSymbol().compareTo("1A0001") == 0)
						|| (quoteData.getQuoteSymbol().compareTo("2A01") == 0)) {
					indexTrend.setIndex(0);
					if (theme == ColligateViewType.TYPE_DETAIL) {
						paint.setColor(ColorConst.getColor(R.color.home_index_lead_line));
					} else {
						paint.setColor(ColorConst.colorLightRed);
					}
					Path linePath = new Path();
					float px = 1;
					// Mapping y = baseY + height * (max - price) / (max - min). For max 10.5, min
					// 9.5, price 10, height 150 and baseY 20, y is 95.
					float py = (float) (baseY + (float) priceDisplayHeight
							* (max - (float) ((indexTrend.getCurrentVolumeShort() + 10000.0f) * preClose / 10000.0))
							/ (max - min));
					linePath.moveTo(px, py);
					for (int i = 1; i < pointCount; i++) {
						indexTrend.setIndex(i);
						px = 1 + (float) i * gridWidth / totalMinutes;
						float x = (float) ((indexTrend.getCurrentVolumeShort() + 10000.0f) * preClose / 10000.0);
						float tagY = (float) (baseY + (float) priceDisplayHeight * (max - x)
								/ (max - min));
						// A point mapped above the top of the view is pinned just above the bottom
						// of the price area.
						if (tagY < 0) {
							tagY = baseY + priceDisplayHeight - 3;
						}
						// A zero value keeps the previous y, so missing minutes draw as a flat
						// segment.
						if (0 != x) {
							py = tagY;
						}
						linePath.lineTo(px, py);
					}
					canvas.drawPath(linePath, paint);
				}
			}
			if (useExtendedTrend && trend instanceof StockHistoryMinuteChart) {
				StockHistoryMinuteChart indexTrend = (StockHistoryMinuteChart) trend;
				if ((quoteData.getQuoteSymbol().compareTo("1A0001") == 0)
						|| (quoteData.getQuoteSymbol().compareTo("2A01") == 0)) {
					indexTrend.setIndex(0);
					paint.setColor(ColorConst.colorLightRed);
					Path linePath = new Path();
					float px = 1;
					// The same offset formula as the index overlay, read through getBid2VolumeRaw.
					float x = (float) ((indexTrend.getBid2VolumeRaw() + 10000.0f) * preClose / 10000.0);
					float py = (float) (baseY + (float) priceDisplayHeight * (max - x)
							/ (max - min));
					linePath.moveTo(px, py);
					for (int i = 1; i < pointCount; i++) {
						indexTrend.setIndex(i);
						px = 1 + (float) i * gridWidth / totalMinutes;
						x = (float) ((indexTrend.getBid2VolumeRaw() + 10000.0f) * preClose / 10000.0);
						float tagY = (float) (baseY + (float) priceDisplayHeight * (max - x)
								/ (max - min));
						if (tagY < 0) {
							tagY = baseY + priceDisplayHeight - 3;
						}
						if (0 != x) {
							py = tagY;
						}
						linePath.lineTo(px, py);
					}
					canvas.drawPath(linePath, paint);
				}
			}
			// 不是指数时， 画的中间的均价线
			if (trend != null && !useIndexTrend && !useExtendedTrend) {
				if (theme == ColligateViewType.TYPE_DETAIL) {
					paint.setColor(ColorConst.getColor(R.color.home_index_lead_line));
				} else {
					paint.setColor(ColorConst.colorLightRed);
				}
				paint.setStrokeWidth(1);
				Path linePath = new Path();
				float px = 1;
				trend.setIndex(0);
				// Start point fallbacks: the average price, then the packet's base price for a
				// TrendPacket, then the quote's reference price.
				double ap = trend.getAveragePrice2();
				if(0==ap){
					ap = trend instanceof TrendPacket ? ((TrendPacket) trend).getBasePrice() : 0;
				}
				if(0==ap){
					ap = quoteData.getReferencePrice();
				}
				float py = (float) (baseY + priceDisplayHeight * (max - ap)
						/ (max - min));
				linePath.moveTo(px, py);
				for (int i = 1; i < pointCount; i++) {
					trend.setIndex(i);
					px = 1 + (float) i * gridWidth / totalMinutes;
					float tagY = (float) (baseY + priceDisplayHeight * (max - trend.getAveragePrice2())
							/ (max - min));
					// Minutes whose average is zero repeat the previous y.
					if (0 != trend.getAveragePrice2()) {
						py = tagY;
					}
					linePath.lineTo(px, py);
				}
				canvas.drawPath(linePath, paint);
			}
			// draw line
			Path linePath = new Path();
			Path shadePath = new Path();
			trend.setIndex(0);
			// The same three-step fallback as the average line chooses the starting price.
			double ap = trend.getCurrentPrice();
			if(0==ap){
				ap = trend instanceof TrendPacket ? ((TrendPacket) trend).getBasePrice() : 0;
			}
			if(0==ap){
				ap = quoteData.getReferencePrice();
			}
			float py = (float) (baseY + priceDisplayHeight * (max - ap)
					/ (max - min));
			linePath.moveTo(1, py);
			shadePath.moveTo(1, py + 1);
			if (theme == ColligateViewType.TYPE_DETAIL) {
				int startAlpha = ColorConst.getColor(R.color.home_index_shade);
				int stopAlpha = ColorConst.getColor(R.color.home_index_shade_lucency);
				// The fill fades vertically from the top margin to the bottom margin; the default
				// second colour has zero alpha.
				shadeGradient = new LinearGradient(0, margin, 0, viewHeight - margin,
						new int[] { startAlpha, stopAlpha }, null, TileMode.CLAMP);
			} else {
				shadeGradient = new LinearGradient(0, margin, 0, viewHeight - margin,
						new int[] { 0xff2b5a77, 0x2b5a77 }, null,
						TileMode.CLAMP);
			}
			// It stays 0 when there are fewer than two points, which gives the shade zero width.
			float px = 0;
			for (int i = 1; i < pointCount; i++) {
				trend.setIndex(i);
				px = 1 + (float) i * gridWidth / totalMinutes;
				float tagY = (float) (baseY + priceDisplayHeight
						* (max - trend.getCurrentPrice()) / (max - min));
				if (0 != trend.getCurrentPrice()) {
					py = tagY;
				}
				linePath.lineTo(px, py);
				shadePath.lineTo(px, py + 1);
			}

			paint.setShader(null);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(1);
			if (theme == ColligateViewType.TYPE_DETAIL) {
				paint.setColor(ColorConst.getColor(R.color.home_index_line));
			} else {
				paint.setColor(ColorConst.colorDarkGreen);
			}
			canvas.drawPath(linePath, paint);
			// The outline is closed down to the bottom and back to x = 1 to form the filled area.
			shadePath.lineTo(px, viewHeight - margin + 1);
			shadePath.lineTo(1, viewHeight - margin + 1);
			// The shape's standard size equals the drawable bounds set below, so the path is drawn
			// unscaled.
			PathShape shadeShape = new PathShape(shadePath, (int) px, viewHeight
					- margin);
			ShapeDrawable shadeShapeDrawable = new ShapeDrawable(shadeShape);
			shadeShapeDrawable.getPaint().setShader(shadeGradient);
			shadeShapeDrawable.getPaint().setAntiAlias(true);
			shadeShapeDrawable.setBounds(0, 0, (int) px, viewHeight - margin);
			shadeShapeDrawable.draw(canvas);
		}
		// 成交量
		if (showVolume) {
			// The added and subtracted margin cancel, so volume starts right at priceAreaHeight
			// with margin pixels taken off its height.
			drawVolume(canvas, paint, priceAreaHeight + margin - margin, viewWidth, volumeAreaHeight - margin);
			gridYs[5] = priceAreaHeight + margin - margin + volumeAreaHeight / 2 - margin;
			gridYs[6] = priceAreaHeight + margin - margin + volumeAreaHeight - margin;
		}
		//画详情的左右，xy,值
		TimeSeriesBase trend2 = getActiveTrend();
		if (null!=trend2 && quoteData != null) {
			if (showDetail) {
				ItemKey curData = trend2.getItemKey();
				float preClose = quoteData.getReferencePrice();
				// The five labels step down by quarters of the range. Max 10.5 and min 9.5 give
				// 10.5, 10.25, 10.0, 9.75 and 9.5, each coloured and rated against the reference
				// price.
				float priceDiff = (maxPrice - minPrice) / 4;
				paint.setTextAlign(Align.LEFT);
				paint.setStyle(Style.FILL);
				FontMetrics fm = paint.getFontMetrics();
				// The text height plus 2; the top label drops by half of it and the middle ones by
				// a third, which keeps the text inside the grid.
				int top = (int) FloatMath.ceil(fm.descent - fm.top) + 2;
				int color = ColorConst.compareColor(maxPrice, preClose);
				paint.setColor(color);
				String rate = QuoteCells.formatChangeRate(maxPrice, preClose);
				paint.setTextAlign(Align.RIGHT);
				// Change rates are right-aligned at the right edge and prices left-aligned at x =
				// 2, on the same grid line.
				canvas.drawText(rate, viewWidth + 2 - 4, gridYs[0] + top / 2,
						paint);// 显示右侧涨跌幅
				paint.setTextAlign(Align.LEFT);
				canvas.drawText(StringUtils.formatPrice(curData, maxPrice), 2, gridYs[0]
				                                                            + top / 2, paint);// 显示左侧股票值
				color = ColorConst.compareColor(maxPrice - priceDiff, preClose);
				paint.setColor(color);
				rate = QuoteCells.formatChangeRate(maxPrice - priceDiff, preClose);
				paint.setTextAlign(Align.RIGHT);
				canvas.drawText(rate, viewWidth + 2 - 4, gridYs[1] + top / 3,
						paint);
				paint.setTextAlign(Align.LEFT);
				canvas.drawText(StringUtils.formatPrice(curData, (maxPrice - priceDiff)), 2, gridYs[1]
				                                                     + top / 3, paint);
				color = ColorConst.compareColor(maxPrice - 2 * priceDiff, preClose);
				paint.setColor(color);
				rate = QuoteCells.formatChangeRate(maxPrice - 2 * priceDiff, preClose);
				paint.setTextAlign(Align.RIGHT);
				canvas.drawText(rate, viewWidth + 2 - 4, gridYs[2] + top / 3,
						paint);
				paint.setTextAlign(Align.LEFT);
				canvas.drawText(StringUtils.formatPrice(curData,(maxPrice - 2 * priceDiff)), 2, gridYs[2]
				                                                     + top / 3, paint);
				color = ColorConst.compareColor(maxPrice - 3 * priceDiff, preClose);
				paint.setColor(color);
				rate = QuoteCells.formatChangeRate(maxPrice - 3 * priceDiff, preClose);
				paint.setTextAlign(Align.RIGHT);
				canvas.drawText(rate, viewWidth + 2 - 4, gridYs[3] + top / 3,
						paint);
				paint.setTextAlign(Align.LEFT);
				canvas.drawText(StringUtils.formatPrice(curData,(maxPrice - priceDiff * 3)), 2, gridYs[3]
				                                                                               + top / 3, paint);
				color = ColorConst.compareColor(minPrice, preClose);
				paint.setColor(color);
				rate = QuoteCells.formatChangeRate(minPrice, preClose);
				paint.setTextAlign(Align.RIGHT);
				canvas.drawText(rate, viewWidth + 2 - 4, gridYs[4], paint);
				paint.setTextAlign(Align.LEFT);
				canvas.drawText(StringUtils.formatPrice(curData,minPrice), 2, gridYs[4], paint);

				paint.setColor(ColorConst.colorBlueLight);

				//画成交量

				float currentMaxVolume = trend2.getMaxVolume();

				canvas.drawText(StringUtils.formatVolume((int)currentMaxVolume), 2, gridYs[4]
				                                                               + top, paint);
				canvas.drawText(StringUtils.formatVolume((int)(currentMaxVolume/2.0f)), 2, gridYs[5]
				                                                               + top / 3, paint);
				canvas.drawText("0", 2, gridYs[6], paint);
			}
		}
	}
	
	public final void clearExtendedTrend()
	{
		// Both flags are reset, so getActiveTrend falls back to history, index or minute data, and
		// the view redraws at once.
		extendedTrend=null;
		useExtendedTrend=false;
		this.invalidate();
	}
	
	/**
	 * Written only by the range step in onDraw and read by the detail labels in the same frame.
	 */
	private float maxPrice;
	
	private float minPrice;
	

	
	// 成交量
	private void drawVolume(Canvas canvas, Paint paint, int baseY, int width,
			int displayHeight) {
		// Uses the same active series as the price line, so the bars line up with it by index.
		TimeSeriesBase tempTrend = getActiveTrend();
		if (null != tempTrend) {
			float currentMaxVolume = tempTrend.getMaxVolume();
			// draw grid border
			int gridLeft = 1;
			int gridTop = 1;
			int gridWidth = width - 1 - 2;
			int gridHeight = displayHeight - 2;
			paint.setColor(ColorConst.colorDarkBackground);
			paint.setStyle(Style.STROKE);// 填充样式为描边
			paint.setAntiAlias(false);
			// The border spans baseY to baseY + displayHeight, which passes to this method as
			// volumeAreaHeight minus margin.
			canvas.drawRect(0, baseY + 0, width - 1, baseY + displayHeight + 0, paint);
			// draw y scale
			PathEffect old = paint.getPathEffect();
			paint.setPathEffect(dashEffect);
			// This runs once and draws a single dashed middle line.
			for (int i = 1; i < 2; i++) {
				canvas.drawLine(gridLeft, baseY + gridTop + gridHeight * 1.0f / 2, gridLeft
						+ gridWidth, baseY + gridTop + gridHeight * 1.0f / 2,
						paint);
			}
			// draw x scale
			int horizontalStep = gridWidth / 4;
			for (int i = 1; i < 4; i++) {
					canvas.drawLine(gridLeft + horizontalStep * i, baseY + gridTop,
							gridLeft + horizontalStep * i, baseY + gridTop
									+ gridHeight, paint);
			}

			paint.setAntiAlias(true);
			// The earlier path effect is restored so callers keep their paint state.
			paint.setPathEffect(old);
			int color = ColorConst.gradientColors[1];
			// draw volume
			tempTrend.setIndex(0);
			tempTrend.getAverageVolume();
			int drawCount = pointCount;
			float prePrice = 0;
			paint.setStyle(Style.STROKE);
			paint.setColor(ColorConst.colorBlueLight);// 动态成交量的颜色
			for (int i = 0; i < drawCount; i++) {
				tempTrend.setIndex(i);
				// The first bar is coloured by comparing its price with the reference price. Later
				// bars compare with prePrice, and an equal price keeps the previous colour.
				if (0 == i) {
					prePrice = tempTrend.getCurrentPrice();
					if (quoteData != null && quoteData.getReferencePrice() > tempTrend.getCurrentPrice()) {
						paint.setColor(ColorConst.gradientColors[1]);
						color = ColorConst.gradientColors[1];
					} else {
						paint.setColor(ColorConst.gradientColors[0]);
						color = ColorConst.gradientColors[0];
					}
				} else {
					if (prePrice > tempTrend.getCurrentPrice()) {
						paint.setColor(ColorConst.gradientColors[1]);
						color = ColorConst.gradientColors[1];
					} else if (prePrice == tempTrend.getCurrentPrice()) {
						paint.setColor(color);
					} else if (prePrice < tempTrend.getCurrentPrice()) {
						paint.setColor(ColorConst.gradientColors[0]);
						color = ColorConst.gradientColors[0];
					}
				}

				long curVolume = tempTrend.getAverageVolume();
				// Bars with no volume are skipped and do not update prePrice, so the next bar
				// still compares with the last bar drawn.
				if (curVolume > 0) {
					// Bar top = (max - volume) * gridHeight / max below the grid top. For max
					// 1000, volume 250 and gridHeight 90, the bar starts 67.5 px down and is 22.5
					// px tall.
					float px = (float) i * gridWidth
								/ totalMinutes + 1;
					canvas.drawLine(px, (currentMaxVolume - curVolume) * gridHeight
								/ currentMaxVolume + baseY + gridTop, px, baseY + gridTop
								+ gridHeight, paint);
					prePrice = tempTrend.getCurrentPrice();
				}
			}
			paint.setColor(ColorConst.colorDarkBackground);
			// The baseline is drawn last so it lies over the bottoms of the bars.
			canvas.drawLine(1, baseY + gridTop + gridHeight, 1 + gridWidth,
					baseY + gridTop + gridHeight, paint);
		}
	}

	public final void enableDetail() {
		// No redraw is requested, so the labels appear on the next draw; they also hide the
		// limit-price line.
		showDetail = true;
	}

	private boolean showDetail;
	/**
	 * The placeholder onStockQuoteReceived tests for; for sub-type 3, onDraw sets it again on
	 * every frame.
	 */
	private String limitUpText = "  --  ";
	private String limitDownText = "  --  ";
}
