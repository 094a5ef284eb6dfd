/*
 * Shows an order book of five buy and five sell levels, each with a price view and an amount view,
 * plus an upper and a lower limit row, all inflated from one layout and filled from quote data.
 * Data arrives through the ColligateDataListener callbacks and the post methods, which hand the
 * work to a Handler created in every constructor, so views change on the thread that built this
 * view. updateDetailViews and clearPrices write the views directly instead. onFutureQuoteReceived
 * sets unit and precision before it builds the limit texts, and both it and updateLabels send
 * their label texts through postPriceLabels. Every cell shows "--" until data arrives, and again
 * after clearPrices.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.protocol.packet.field.QuoteResponse;
import com.wellebex.quote.stock.StockField;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateDataListener;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.NumberFormatter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

public class FivePriceInfoView extends android.widget.FrameLayout implements ColligateDataListener
{

	/**
	 * Each level has a price view and an amount view, all looked up in initViews, so every
	 * constructor must run initViews before any of them is used.
	 */
	TextView buy1PriceTv;
	TextView buy1AmountTv;

	TextView buy2PriceTv;
	TextView buy2AmountTv;

	TextView buy3PriceTv;
	TextView buy3AmountTv;

	TextView buy4PriceTv;
	TextView buy4AmountTv;

	TextView buy5PriceTv;
	TextView buy5AmountTv;

	TextView sell1PriceTv;
	TextView sell1AmountTv;

	TextView sell2PriceTv;
	TextView sell2AmountTv;

	TextView sell3PriceTv;
	TextView sell3AmountTv;

	TextView sell4PriceTv;
	TextView sell4AmountTv;

	TextView sell5PriceTv;
	TextView sell5AmountTv;

	TextView upperPriceTv;
	TextView lowerPriceTv;
	private TableRow upperRow;
	private TableRow lowerRow;
	private View limitSplitView;
	/**
	 * Set only by onFutureQuoteReceived, so it is null until the first futures quote arrives.
	 */
	QuoteMessage quote;

	private TextView upperWenziTv;
	private TextView lowerWenziTv;
	/**
	 * Refreshed by onFutureQuoteReceived; updateDetailViews computes its own local precision and
	 * does not read this field.
	 */
	public int precision = 2;

	private boolean limitShown = true;
	/**
	 * Divisor that turns raw quote integers into prices. It starts at 1000 and is replaced only
	 * when a security detail is found, so a missing detail keeps the last scale used.
	 */
	private int unit = 1000;
	/**
	 * One listener instance, built with this view, is shared by all ten level rows and both limit
	 * rows.
	 */
	private View.OnClickListener clickListener = new FivePriceRowClickListener(this);
	CodeSelectListener listener;
	/**
	 * Created in each constructor, so it posts to the looper of the thread that constructs the
	 * view.
	 */
	android.os.Handler handler;
	private Context context;

	// Text color of a price compared with the base price
	static int getPriceColor(float price, float basePrice)
	{
		return ColorConst.compareColor(price, basePrice);
	}

	public FivePriceInfoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		handler = new android.os.Handler();
		this.context = context;

		initViews();

	}

	public FivePriceInfoView(Context context)
	{
		super(context);
		handler = new android.os.Handler();
		this.context = context;
		initViews();
	}

	public FivePriceInfoView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		handler = new android.os.Handler();
		this.context = context;
		initViews();
	}

	/**
	 * Also clears limitShown and shows the limit rows and their divider
	 * again, undoing hideLimitRows.
	 */
	public final void resetPriceColorsAndLimitRows()
	{
		limitShown = false;
		// Only the ten amount views are reset to black; the price views keep their colors.
		int color = ColorConst.getColor(R.color.black);
		buy1AmountTv.setTextColor(color);
		buy2AmountTv.setTextColor(color);
		buy3AmountTv.setTextColor(color);
		buy4AmountTv.setTextColor(color);
		buy5AmountTv.setTextColor(color);
		sell1AmountTv.setTextColor(color);
		sell2AmountTv.setTextColor(color);
		sell3AmountTv.setTextColor(color);
		sell4AmountTv.setTextColor(color);
		sell5AmountTv.setTextColor(color);
		upperRow.setVisibility(View.VISIBLE);
		lowerRow.setVisibility(View.VISIBLE);
		limitSplitView.setVisibility(View.VISIBLE);
	}

	private void initViews()
	{
		// The layout is inflated into this FrameLayout first, because every findViewById below
		// searches the inflated children.
		inflate(getContext(), R.layout.trade_five_sellbuy_table, this);
		findViewById(R.id.sell5_tr).setOnClickListener(clickListener);
		findViewById(R.id.sell4_tr).setOnClickListener(clickListener);
		findViewById(R.id.sell3_tr).setOnClickListener(clickListener);
		findViewById(R.id.sell2_tr).setOnClickListener(clickListener);
		findViewById(R.id.sell1_tr).setOnClickListener(clickListener);
		findViewById(R.id.buy1_tr).setOnClickListener(clickListener);
		findViewById(R.id.buy2_tr).setOnClickListener(clickListener);
		findViewById(R.id.buy3_tr).setOnClickListener(clickListener);
		findViewById(R.id.buy4_tr).setOnClickListener(clickListener);
		findViewById(R.id.buy5_tr).setOnClickListener(clickListener);

		buy1PriceTv = (TextView) findViewById(R.id.buy1_price_tv);
		// Tags mark the side of a price view: Integer 2 on each buy price and Integer 1 on each
		// sell price. The two limit prices get the String "0" instead, so code reading these tags
		// sees two tag types.
		buy1PriceTv.setTag(Integer.valueOf(2));
		buy2PriceTv = (TextView) findViewById(R.id.buy2_price_tv);
		buy2PriceTv.setTag(Integer.valueOf(2));
		buy3PriceTv = (TextView) findViewById(R.id.buy3_price_tv);
		buy3PriceTv.setTag(Integer.valueOf(2));
		buy4PriceTv = (TextView) findViewById(R.id.buy4_price_tv);
		buy4PriceTv.setTag(Integer.valueOf(2));
		buy5PriceTv = (TextView) findViewById(R.id.buy5_price_tv);
		buy5PriceTv.setTag(Integer.valueOf(2));

		buy1PriceTv.setText("--");
		buy2PriceTv.setText("--");
		buy3PriceTv.setText("--");
		buy4PriceTv.setText("--");
		buy5PriceTv.setText("--");

		sell1PriceTv = (TextView) findViewById(R.id.sell1_price_tv);
		sell1PriceTv.setTag(Integer.valueOf(1));
		sell2PriceTv = (TextView) findViewById(R.id.sell2_price_tv);
		sell2PriceTv.setTag(Integer.valueOf(1));
		sell3PriceTv = (TextView) findViewById(R.id.sell3_price_tv);
		sell3PriceTv.setTag(Integer.valueOf(1));
		sell4PriceTv = (TextView) findViewById(R.id.sell4_price_tv);
		sell4PriceTv.setTag(Integer.valueOf(1));
		sell5PriceTv = (TextView) findViewById(R.id.sell5_price_tv);
		sell5PriceTv.setTag(Integer.valueOf(1));

		sell1PriceTv.setText("--");
		sell2PriceTv.setText("--");
		sell3PriceTv.setText("--");
		sell4PriceTv.setText("--");
		sell5PriceTv.setText("--");

		buy1AmountTv = (TextView) findViewById(R.id.buy1_amount_tv);
		buy2AmountTv = (TextView) findViewById(R.id.buy2_amount_tv);
		buy3AmountTv = (TextView) findViewById(R.id.buy3_amount_tv);
		buy4AmountTv = (TextView) findViewById(R.id.buy4_amount_tv);
		buy5AmountTv = (TextView) findViewById(R.id.buy5_amount_tv);

		buy1AmountTv.setText("--");
		buy2AmountTv.setText("--");
		buy3AmountTv.setText("--");
		buy4AmountTv.setText("--");
		buy5AmountTv.setText("--");

		sell1AmountTv = (TextView) findViewById(R.id.sell1_amount_tv);
		sell2AmountTv = (TextView) findViewById(R.id.sell2_amount_tv);
		sell3AmountTv = (TextView) findViewById(R.id.sell3_amount_tv);
		sell4AmountTv = (TextView) findViewById(R.id.sell4_amount_tv);
		sell5AmountTv = (TextView) findViewById(R.id.sell5_amount_tv);

		sell1AmountTv.setText("--");
		sell2AmountTv.setText("--");
		sell3AmountTv.setText("--");
		sell4AmountTv.setText("--");
		sell5AmountTv.setText("--");

		upperRow = (TableRow) findViewById(R.id.upper_tr);
		lowerRow = (TableRow) findViewById(R.id.lowwer_tr);
		upperRow.setOnClickListener(clickListener);
		lowerRow.setOnClickListener(clickListener);
		upperPriceTv = (TextView) findViewById(R.id.upper_price_tv);
		lowerPriceTv = (TextView) findViewById(R.id.lowwer_price_tv);
		upperPriceTv.setTag("0");
		lowerPriceTv.setTag("0");
		limitSplitView = findViewById(R.id.limit_split);
		// setLimitText checks these two views for null before it writes to them.
		upperWenziTv = (TextView) findViewById(R.id.upper_price_wenzi_tv);
		lowerWenziTv = (TextView) findViewById(R.id.lowwer_price_wenzi_tv);

	}

	/**
	 * 回到初始显示：各档价格与数量显示 "--"
	 */
	public final void initView()
	{
		clearPrices();
	}

	/**
	 * 以给定的昨收价重新着色五档价格（港股快照带来昨收价）
	 */
	public final void setPrevClose(final float prevClose, int codeType)
	{
		// The work is posted rather than run directly, so callers on other threads can use this
		// method; codeType is not read.
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				TextView[] prices = {buy1PriceTv, buy2PriceTv, buy3PriceTv, buy4PriceTv, buy5PriceTv,
						sell1PriceTv, sell2PriceTv, sell3PriceTv, sell4PriceTv, sell5PriceTv};
				for (TextView tv : prices)
				{
					try
					{
						// Colors are derived from the text a view shows when the runnable runs,
						// not from stored numbers. For example, text "10.50" against prevClose
						// 10.20 is colored by compareColor(10.50f, 10.20f).
						tv.setTextColor(getPriceColor(Float.parseFloat(tv.getText().toString()), prevClose));
					}
					catch (NumberFormatException e)
					{
						// "--" 无价格，保持原色
					}
				}
			}
		});
	}

	public final void setListener(CodeSelectListener paramCodeSelectListener)
	{
		this.listener = paramCodeSelectListener;
	}

	public final void setLimitText(String upperText, String lowerText)
	{
		if (upperWenziTv != null)
			upperWenziTv.setText(upperText);
		if (lowerWenziTv != null)
			lowerWenziTv.setText(lowerText);
	}

	/**
	 * Only the two limit rows are hidden; limitSplitView stays visible, and
	 * resetPriceColorsAndLimitRows shows the rows again.
	 */
	public final void hideLimitRows()
	{
		if (upperRow != null)
			upperRow.setVisibility(View.GONE);
		if (lowerRow != null)
			lowerRow.setVisibility(View.GONE);
	}

	/**
	 * Writes straight to the views, so it must be called on the thread that owns them; colors are
	 * left unchanged.
	 */
	public final void clearPrices()
	{
		buy1PriceTv.setText("--");
		buy2PriceTv.setText("--");
		buy3PriceTv.setText("--");
		buy4PriceTv.setText("--");
		buy5PriceTv.setText("--");
		sell1PriceTv.setText("--");
		sell2PriceTv.setText("--");
		sell3PriceTv.setText("--");
		sell4PriceTv.setText("--");
		sell5PriceTv.setText("--");
		buy1AmountTv.setText("--");
		buy2AmountTv.setText("--");
		buy3AmountTv.setText("--");
		buy4AmountTv.setText("--");
		buy5AmountTv.setText("--");
		sell1AmountTv.setText("--");
		sell2AmountTv.setText("--");
		sell3AmountTv.setText("--");
		sell4AmountTv.setText("--");
		sell5AmountTv.setText("--");
		upperPriceTv.setText("--");
		lowerPriceTv.setText("--");

	}

	@Override
	public final void onFutureQuoteReceived(StockPosition stock, QuoteMessage futureQuote) {
		quote = futureQuote;
		// The scale comes from the security detail for the stock's quote kind. With no detail,
		// unit keeps its previous value, which is 1000 at first.
		StockField stockField = SecurityInfoReport.getInstance().findDetail(stock.getQuoteKind());
		if (stockField != null) {
			unit = stockField.scale;
		}
		precision = SecurityInfoReport.decimalsOf(stock.getQuote());

		// There are three cases. An empty code shows "--" in both labels. A futures code divides
		// the quote's decimals and unit fields by unit and formats them with that code's format,
		// so with unit 100 a raw 12345 becomes 123.45 under a two-decimal format. Any other code
		// shows max price and rate divided by unit through String.valueOf.
		if (StringUtils.isEmptyCode(stock.getQuote())) {
			postPriceLabels("--", "--");
		} else if (StringUtils.isFutureCode(stock.getQuote())) {
			postPriceLabels(SecurityInfoReport.formatFor(stock.getQuote()).format(futureQuote.getDecimals() * 1.0 / unit),
					SecurityInfoReport.formatFor(stock.getQuote()).format(futureQuote.getUnit() * 1.0 / unit));
		} else {
			postPriceLabels(String.valueOf(futureQuote.getMaxPrice() / unit), String.valueOf(futureQuote.getRate() / unit));
		}
	}

	@Override
	public final void onQuoteReceived(StockPosition stock)
	{
	}

	public final void postPushData(StockPosition stock, MainPushDataBase mainMessageBase)
	{
		// Both push paths only post a task; the update runs later on the handler's thread, in the
		// order the tasks were posted.
		handler.post(new FivePriceUpdateTask(this, mainMessageBase, stock));
	}

	public final void onStockQuoteReceived(StockPosition stock, SnapshotQuote stockQuote)
	{
		handler.post(new FivePriceUpdater(this, stockQuote, stock));
	}

	public final void updateLabels(MainPushDataBase quote, StockPosition stock)
	{
		// The labels change only when the push data selects this stock's code. The upper label
		// gets the high price text and the lower label gets the stock's previous close text.
		if (quote.select(stock.getQuote()))
			postPriceLabels(quote.getHighPriceText(), stock.getPreviousCloseText());

	}

	public final void postPriceLabels(String upperText, String lowerText)
	{
		handler.post(new PriceLabelUpdater(this, upperText, lowerText));
	}

	@Override
	public final void onDataReset()
	{
	}

	/**
	 * Fills all twenty cells with detail statistics of the response instead of order levels, and
	 * runs on the calling thread without posting.
	 */
	public final void updateDetailViews(StockPosition stockPosition, QuoteResponse response)
	{
		// Precision 0 to 4 picks a pattern with that many decimals, and any other value keeps the
		// "0.00" default. With precision 3, a previous close of 12.3456 shows as "12.346".
		int precision = SecurityInfoReport.decimalsOf(stockPosition.getQuote());
		DecimalFormat format = new DecimalFormat("0.00");
		if (precision == 2)
		{
			format = new DecimalFormat("0.00");
		}
		else if (precision == 3)
		{
			format = new DecimalFormat("0.000");
		}
		else if (precision == 0)
		{
			format = new DecimalFormat("0");
		}
		else if (precision == 1)
		{
			format = new DecimalFormat("0.0");
		}
        else if (precision == 4)
		{
			format = new DecimalFormat("0.0000");
		}

		String previousCloseText = stockPosition.getPreviousCloseText();

		this.buy1PriceTv.setText(format.format(Double.valueOf(response.getPrevClose())));
		// Coloring happens only when the stock's previous close text is not blank, and each cell
		// is compared with that one value. A non-blank text that is not a number makes
		// Float.valueOf throw before any color or any later text is set.
		if (!TextUtils.isEmpty(previousCloseText.trim()))
		{
            float pc=Float.valueOf(previousCloseText);
			this.buy1PriceTv.setTextColor(ColorConst.compareColor(response.getPrevClose(), pc));
			this.buy2PriceTv.setTextColor(ColorConst.compareColor(response.getOpen(), pc));
			this.buy3PriceTv.setTextColor(ColorConst.compareColor(response.getHigh(), pc));
			this.buy4PriceTv.setTextColor(ColorConst.compareColor(response.getLow(), pc));
			this.buy5PriceTv.setTextColor(ColorConst.compareColor(response.getAvgPrice(), pc));
			this.sell1PriceTv.setTextColor(ColorConst.compareColor(response.getBidPrice(), pc));
			this.sell2PriceTv.setTextColor(ColorConst.compareColor(response.getAskPrice(), pc));
			this.sell3PriceTv.setTextColor(ColorConst.compareColor(response.getTradeCount(), pc));
			this.sell4PriceTv.setTextColor(ColorConst.compareColor(response.getTradeAmount(), pc));
			this.sell5PriceTv.setTextColor(ColorConst.compareColor(response.getTurnoverRate(), pc));
		}
		this.buy2PriceTv.setText(format.format(Double.valueOf(response.getOpen())));
		this.buy3PriceTv.setText(format.format(Double.valueOf(response.getHigh())));
		this.buy4PriceTv.setText(format.format(Double.valueOf(response.getLow())));
		this.buy5PriceTv.setText(format.format(Double.valueOf(response.getAvgPrice())));
		// Amount cells go through NumberFormatter.formatAmount rather than the price format.
		this.buy1AmountTv.setText(NumberFormatter.formatAmount(response.getVolume()));

		this.buy2AmountTv.setText(NumberFormatter.formatAmount(response.getAmount()));
		this.buy3AmountTv.setText(NumberFormatter.formatAmount(response.getBuyVolume()));
		this.buy4AmountTv.setText(NumberFormatter.formatAmount(response.getSellVolume()));
		this.buy5AmountTv.setText(NumberFormatter.formatAmount(response.getOutsideVolume()));
		this.sell1PriceTv.setText(format.format(Double.valueOf(response.getBidPrice())));
		this.sell2PriceTv.setText(format.format(Double.valueOf(response.getAskPrice())));
		this.sell3PriceTv.setText(format.format(Double.valueOf(response.getTradeCount())));
		this.sell4PriceTv.setText(format.format(Double.valueOf(response.getTradeAmount())));
		this.sell5PriceTv.setText(format.format(Double.valueOf(response.getTurnoverRate())));

		this.sell1AmountTv.setText(NumberFormatter.formatAmount(response.getTotalBid()));
		this.sell2AmountTv.setText(NumberFormatter.formatAmount(response.getTotalAsk()));
		this.sell3AmountTv.setText(NumberFormatter.formatAmount(response.getLimitUp()));
		this.sell4AmountTv.setText(NumberFormatter.formatAmount(response.getLimitDown()));
		this.sell5AmountTv.setText(NumberFormatter.formatAmount(response.getSuspendFlag()));
	}

}
