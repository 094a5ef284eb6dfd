/*
 * Shows the top summary of a security's quote. It covers the current price, the change and change
 * percent, open, last close, volume and one turnover-or-amount cell, plus a panel of breaker or
 * auction values. The header and the activity title are recolored by price direction. Data arrives
 * through the ColligateDataListener callbacks: onQuoteReceived sets the labels and registers for
 * push, onFutureQuoteReceived caches extended figures such as volumeRatio, and
 * onStockQuoteReceived updates the static ChartState and posts a task to the handler. Push packets
 * reach onPush while the window is visible and are handed back to the UI thread as posted
 * runnables. updateWithData and updateDetailViews read stock without a null check, so a quote
 * callback or setStock must run before them.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.HkBreakerPacket;
import com.wellebex.protocol.packet.HkCodeTablePacket;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MainPushPacket;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.OptionPushPacket;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailView;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorUtils;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ChartState;
import com.wellebex.winner.model.StockPosition;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ColligateHeadView extends LinearLayout implements View.OnClickListener, PushSubscriber, ColligateDataListener
{
  private String[] volumeHandLabels = { "成交量(手)", "换手率", "市盈率", "总市值" };
  private String[] amountLabels = { "成交额", "成交量(手)", "涨家数", "跌家数" };
  private String[] settlementLabels = { "结算", "前结", "总持", "日增" };
  private String[] rangeLabels = { "成交额", "振幅", "总市值", "30日涨跌" };
  private String[] volumeShareLabels = { "成交量(股)", "换手率", "市盈率", "总市值" };
  private String[] volumeTurnLabels = { "成交量", "换手", "市盈率", "跌停价" };
  private String[] limitPriceLabels = { "成交量", "成交额", "涨停价", "跌停价" };
  
  /**
   * One instance shared by every view of this class. onStockQuoteReceived overwrites its style and
   * number format, so the most recent quote from any instance wins.
   */
  static ChartState sharedModel = new ChartState();

  private Activity activity;

  /**
   * Gets the text from getPriceSummary after each refreshPriceViews run; while null, nobody is
   * notified.
   */
  volatile ColligateTextCallback listener;
  /**
   * Holds only the latest packet for push function 203, and indexQuote the one for 204; the posted
   * tasks read these fields later on the UI thread.
   */
  MainPushPacket indexQuote;
  OptionPushPacket turnoverQuote;
  long updateTime;

  private View headView;

  TextView priceView;
  TextView updownView;
  TextView updownPercentView;

  private TextView lastCloseLabelView;
  private TextView lastCloseValueView;
  private TextView openPriceValueView;
  private TextView amountValueView;
  private TextView changeValueView;
  private TextView changeLabelView;
  private LinearLayout row3Layout;
  private LinearLayout row4Layout;

  TextView updownValueView;
  TextView updownPercentValueView;

  StockPosition stock;

  public LinearLayout vcmCasLayout;
  LinearLayout balanceLayout;

  TextView referencePriceView;
  TextView upLimitPriceView;
  TextView downLimitPriceView;

  TextView iepValueView;
  TextView ievValueView;
  TextView balanceValueView;

  TextView iepLabelView;
  TextView ievLabelView;

  /**
   * Already formatted high and low, plus the other figures below, cached from the last
   * onFutureQuoteReceived; the floats stay 0 until one arrives.
   */
  private String highPriceText;
  private String lowPriceText;
  private long prevTime;
  private float peRatio;
  private float volumeRatio;
  private float amountRatio;
  private float turnoverRate;
  private float prevValueA;
  private float prevValueB;
  private float avgPrice;
  String stockPriceText;
  String stockVolumeText;

  private HkBreakerPacket quoteData;
  private HkCodeTablePacket indexData;

  /**
   * Gates the general push updates in onPush; it starts true and no method shown here changes it.
   */
  private boolean autoRefresh = true;

  StockDetailView stockDetailView;

  private View loadMoreView;

  // Updates the price, change texts and the head/title colors from the stock's current values
  static void refreshPriceViews(ColligateHeadView view, StockPosition stock)
  {
    // With a null stock nothing is touched, not even the listener.
    if (stock != null)
    {
      // A zero new price shows a fallback price instead: the previous close for most types, or the
      // base price for futures and options. Every change field then shows no-data in neutral
      // colors, and a zero fallback also shows no-data.
      if (stock.getNewPrice() == 0.0F)
      {
        if (!StringUtils.isFutures(stock.getCodeType()) && !StringUtils.isOptionType(stock.getCodeType()))
        {
          if (stock.getPrevClosePrice() == 0.0F)
          {
            view.priceView.setText(R.string.no_data);
          }
          else
          {
            view.priceView.setText(stock.getPrevCloseText());
          }
        }
        else if (stock.getBasePrice() == 0.0F)
        {
          view.priceView.setText(R.string.no_data);
        }
        else
        {
          view.priceView.setText(stock.getBasePriceText());
        }
        view.updownPercentView.setText(R.string.no_data);
        view.updownView.setText(R.string.no_data);
        view.updownValueView.setText(R.string.no_data);
        view.updownPercentValueView.setText(R.string.no_data);
        view.priceView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
        view.updownPercentView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
        view.updownView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
        view.updownPercentValueView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
        view.updownValueView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
        view.headView.setBackgroundColor(view.getResources().getColor(R.color.stock_detail_no_data));
        view.setTitleBackground(view.getResources().getColor(R.color.stock_detail_no_data));
      }
      else
      {
        view.priceView.setText(stock.getNewPriceText());
        // size 0 is a pixel unit
        if (stock.getNewPriceText().length() >= 7)
        {
          view.priceView.setTextSize(0, view.getResources().getDimensionPixelSize(R.dimen.font_super_largest));
        }
        else
        {
          view.priceView.setTextSize(0, view.getResources().getDimensionPixelSize(R.dimen.font_32));
        }
        // Signs are stripped here and re-added from the color result below, so the shown sign
        // follows the price comparison rather than the formatted text.
        String percentText = stock.getChangePercentText().replace("-", "");
        String valueText = stock.getChangeText().replace("-", "");
        int color = ColorUtils.getChangeColor(stock.getNewPrice(), stock.getPrevClosePrice());
        // Futures compare the new price against the base price instead of the previous close.
        if (StringUtils.isFutures(stock.getCodeType()))
        {
          color = ColorUtils.getChangeColor(stock.getNewPrice(), stock.getBasePrice());
        }
        // Only these two literal colors from ColorUtils.getChangeColor pick the green or red
        // header with a "-" or "+" prefix. Any other color keeps the values unsigned and paints
        // everything neutral.
        if (color == -16275622)
        {
          view.headView.setBackgroundColor(view.getContext().getResources().getColor(R.color.title_bg_green));
          percentText = "-" + percentText;
          valueText = "-" + valueText;
          view.setTitleBackground(view.getContext().getResources().getColor(R.color.title_bg_green));
        }
        else if (color == -898729)
        {
          view.headView.setBackgroundColor(view.getContext().getResources().getColor(R.color.title_bg_red));
          percentText = "+" + percentText;
          valueText = "+" + valueText;
          view.setTitleBackground(view.getContext().getResources().getColor(R.color.title_bg_red));
        }
        else
        {
          view.priceView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
          view.updownPercentView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
          view.updownView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
          view.updownPercentValueView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
          view.updownValueView.setTextColor(view.getResources().getColor(R.color.white_list_bg));
          view.headView.setBackgroundColor(view.getResources().getColor(R.color.stock_detail_no_data));
          view.setTitleBackground(view.getResources().getColor(R.color.stock_detail_no_data));
        }
        view.updownPercentView.setText(percentText);
        view.updownView.setText(valueText);
        view.updownPercentValueView.setText(percentText);
        view.updownValueView.setText(valueText);
      }
      // Runs after all the texts are set, because the summary is read back from the views.
      if (view.listener != null)
      {
        view.listener.onText(view.getPriceSummary());
      }
    }
  }

  public ColligateHeadView(Context context)
  {
    super(context);
  }

  public ColligateHeadView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Returns the single ChartState shared by all instances.
   */
  public static synchronized ChartState getSharedModel()
  {
    return sharedModel;
  }

  /**
   * Looks up every child view once inflation finishes; the other methods assume these fields are
   * set. loadMoreView gets clickListener here, while headView gets it only in onQuoteReceived.
   */
  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();

    lastCloseLabelView = (TextView) findViewById(R.id.zuoshou_label);
    loadMoreView = findViewById(R.id.load_more);
    headView = findViewById(R.id.rl_head);

    loadMoreView.setOnClickListener(clickListener);

    priceView = (TextView) findViewById(R.id.TV_price_current);
    updownView = (TextView) findViewById(R.id.TV_up_down_value);
    updownPercentView = (TextView) findViewById(R.id.TV_up_down_persent);

    lastCloseValueView = (TextView) findViewById(R.id.TV_last_close_value);
    openPriceValueView = (TextView) findViewById(R.id.TV_open_price_value);
    amountValueView = (TextView) findViewById(R.id.TV_amount_value);
    changeValueView = (TextView) findViewById(R.id.TV_change_value);
    changeLabelView = (TextView) findViewById(R.id.TV_change_label);
    row3Layout = (LinearLayout) findViewById(R.id.tableRow3);
    row4Layout = (LinearLayout) findViewById(R.id.tableRow4);

    updownValueView = (TextView) findViewById(R.id.TV_updown_value);
    updownPercentValueView = (TextView) findViewById(R.id.TV_updown_persent_value);

    vcmCasLayout = (LinearLayout) findViewById(R.id.vcm_cas);
    balanceLayout = (LinearLayout) findViewById(R.id.balance_ll);

    referencePriceView = (TextView) findViewById(R.id.reference_price_value);
    upLimitPriceView = (TextView) findViewById(R.id.up_limit_price_value);
    downLimitPriceView = (TextView) findViewById(R.id.down_limit_price_value);

    iepValueView = (TextView) findViewById(R.id.iep_value);
    ievValueView = (TextView) findViewById(R.id.iev_value);
    balanceValueView = (TextView) findViewById(R.id.balance_value);

    iepLabelView = (TextView) findViewById(R.id.iep_label);
    ievLabelView = (TextView) findViewById(R.id.iev_label);
  }

  /**
   * Fills the breaker panel. Prices arrive scaled by 1000, so a raw 12345 shows as "12.345" with
   * three decimals. The IEP and IEV rows are relabeled to show the formatted start and end times.
   * The balance row turns INVISIBLE, which keeps its layout space.
   */
  public final void bindQuote(HkBreakerPacket info)
  {
    quoteData = info;
    vcmCasLayout.setVisibility(View.VISIBLE);
    balanceLayout.setVisibility(View.INVISIBLE);

    double upPrice = quoteData.getBreakerData().getReferencePrice() / 1000.0;
    double downPrice = quoteData.getBreakerData().getUpperLimit() / 1000.0;
    double referPrice = quoteData.getBreakerData().getLowerLimit() / 1000.0;

    String startTimeText = StringUtils.formatTime(String.valueOf(quoteData.getBreakerData().getStartTime()));
    String endTimeText = StringUtils.formatTime(String.valueOf(quoteData.getBreakerData().getEndTime()));

    referencePriceView.setText(StringUtils.formatDecimal(3, String.valueOf(upPrice)));
    upLimitPriceView.setText(StringUtils.formatDecimal(3, String.valueOf(downPrice)));
    downLimitPriceView.setText(StringUtils.formatDecimal(3, String.valueOf(referPrice)));

    iepLabelView.setText("开始:");
    iepValueView.setText(startTimeText);
    ievLabelView.setText("结束:");
    ievValueView.setText(endTimeText);
  }

  public final void bindIndexQuote(MinuteBaseMessage info)
  {
    // A null message passes the cast and is then handled by the GONE branch below, which hides the
    // panel and returns.
    indexData = (HkCodeTablePacket) info;
    if (indexData != null && indexData.getRecordCount() > 0)
    {
      vcmCasLayout.setVisibility(View.VISIBLE);
    }
    else
    {
      vcmCasLayout.setVisibility(View.GONE);
      return;
    }

    // Prices and IEP are divided by 1000 and shown with three decimals; IEV is taken unscaled and
    // shown with none.
    double iep = indexData.getAuctionData().getReferencePrice() / 1000.0;
    double iev = indexData.getAuctionData().getUpperLimit() / 1000.0;
    double downLimitValue = indexData.getAuctionData().getLowerLimit() / 1000.0;
    double iepValue = indexData.getAuctionData().getIep() / 1000.0;
    double ievValue = indexData.getAuctionData().getIev();
    long imbalance = indexData.getAuctionData().getImbalanceQuantity();
    // The direction arrives as a numeric character code; a space, or a zero quantity, shows "--".
    String imbalanceSide = String.valueOf((char) indexData.getAuctionData().getImbalanceDirection());

    referencePriceView.setText(StringUtils.formatDecimal(3, String.valueOf(iep)));
    upLimitPriceView.setText(StringUtils.formatDecimal(3, String.valueOf(iev)));
    downLimitPriceView.setText(StringUtils.formatDecimal(3, String.valueOf(downLimitValue)));

    iepLabelView.setText("IEP:" );
    iepValueView.setText(StringUtils.formatDecimal(3, String.valueOf(iepValue)));

    ievLabelView.setText("IEV:");
    ievValueView.setText(StringUtils.formatDecimal(0, String.valueOf(ievValue)));

    if (imbalance == 0 || " ".equals(imbalanceSide))
    {
      balanceValueView.setText("--");
    }
    else
    {
      // N, B and S map to equal, buy plus quantity and sell plus quantity; any other character
      // leaves the previous balance text in place.
      if ("N".equals(imbalanceSide))
        balanceValueView.setText("相等");
      else if ("B".equals(imbalanceSide))
        balanceValueView.setText("买" + imbalance);
      else if ("S".equals(imbalanceSide))
        balanceValueView.setText("卖 " + imbalance);
    }
  }

  public final void setStockDetailView(StockDetailView stockDetailView)
  {
    this.stockDetailView = stockDetailView;
  }

  /**
   * Caches the extended figures for updateDetailViews and the getters. Exchange 2 takes ratio A
   * and any other exchange takes ratio B, each multiplied by 10000.
   */
  @Override
  public final void onFutureQuoteReceived(StockPosition stock, QuoteMessage quoteMessage)
  {
    this.stock = stock;
    prevValueA = quoteMessage.getPrevValueA();
    peRatio = quoteMessage.getPeRatio();
    turnoverRate = quoteMessage.getTurnoverRate();
    prevValueB = quoteMessage.getPrevValueB();
    if (stock.getCodeInfo().getExchange() == 2)
    {
      volumeRatio = quoteMessage.getVolumeRatioA() * 10000.0F;
    }
    else
    {
      volumeRatio = quoteMessage.getVolumeRatioB() * 10000.0F;
    }
    amountRatio = quoteMessage.getAmountRatio() * 10000;
    // For market 8192 the amount ratio gets another factor of 100, 1,000,000 in all, and also
    // replaces volumeRatio, so the turnover cell shows it.
    if (stock.getCodeInfo().getMarket() == 8192)
    {
      amountRatio *= 100;
      volumeRatio = amountRatio;
    }

    // Raw high and low are divided by 100 for cent-priced code types and by 1000 otherwise; e.g.
    // 12345 becomes 123.45 or 12.345 before formatting.
    float priceUnit = 100.0f;
    if (!StringUtils.isCentPriced(stock.getCodeInfo().getCodeType()))
    {
      priceUnit = 1000.0f;
    }
    highPriceText = SecurityInfoReport.formatFor(stock.getCodeInfo()).format(quoteMessage.getHighPrice() / priceUnit);
    lowPriceText = SecurityInfoReport.formatFor(stock.getCodeInfo()).format(quoteMessage.getLowPrice() / priceUnit);
    prevTime = quoteMessage.getPrevTime();
    lastCloseValueView.setText(stock.getPrevCloseText());
  }

  /**
   * Posts to this view's own message queue, so ColligateHeadDataUpdater runs on the UI thread
   * after the current push callback returns.
   */
  public final void postUpdate(MainPushDataBase data)
  {
    post(new ColligateHeadDataUpdater(this, data));
  }

  /**
   * The number format comes from stock's code info, so stock must already be set.
   */
  public final void updateWithData(SnapshotQuote quoteData)
  {
    updateDetailViews(quoteData, SecurityInfoReport.formatFor(stock.getCodeInfo()));
  }

  /**
   * The no-argument Handler binds to the looper of the thread that constructs the view.
   */
  Handler handler = new Handler();

  /**
   * Updates the shared model first. It then copies the cached prevValueA and the new average price
   * onto the stock before posting, so the posted task sees both values. prevValueA is 0 until an
   * onFutureQuoteReceived has run.
   */
  @Override
  public final void onStockQuoteReceived(StockPosition stock, SnapshotQuote quoteData)
  {
    this.stock = stock;
    sharedModel.setStyle(this.stock);
    DecimalFormat format = SecurityInfoReport.formatFor(this.stock.getCodeInfo());
    sharedModel.setFormat(format);
    avgPrice = quoteData.getAveragePrice();
    stock.setPrevValueA(prevValueA);
    stock.setAveragePrice(avgPrice);
    handler.post(new ColligateHeadUpdateTask(this, quoteData, format, stock));
  }

  void updateDetailViews(SnapshotQuote quoteData, DecimalFormat format)
  {
    float openPrice = quoteData.getOpenPrice();
    // Zero or negative open prices show the no-data string.
    if (openPrice > 0)
    {
      openPriceValueView.setText(format.format(openPrice));
    }
    else
    {
      openPriceValueView.setText(getContext().getResources().getString(R.string.no_data));
    }
    //当值为0时会在后面变成 0/0，所以要保护一下
    int baseMarketVolume = QuoteMath.getVolumeUnit(new ItemKey("", quoteData.getCurrentSecurity().getType()));
    // Index code types always divide by 1, so their raw volume is shown. For other types, e.g. a
    // volume of 250000 with a unit of 100 shows 2500.
    if (baseMarketVolume == 0 || StringUtils.isIndex(stock.getCodeType()))
    {
      baseMarketVolume = 1;
    }
    long turnover = quoteData.getVolume() / baseMarketVolume;
    if(turnover > 0)
    {
      amountValueView.setText(StringUtils.formatNumber(String.valueOf(turnover), 2));
    }
    else
    {
        amountValueView.setText(getContext().getResources().getString(R.string.no_data));
    }

    String changeValueText;
    // Indexes put the traded amount in this cell, matching the amount label set in
    // onQuoteReceived; other types show the turnover ratio built from volumeRatio.
    if (StringUtils.isIndex(stock.getCodeType()))
    {
      changeValueText = StringUtils.formatNumber(String.valueOf(quoteData.getAmount()), 2);
    }
    else
    {
      changeValueText = quoteData.formatTurnoverRatio(volumeRatio);
    }
    changeValueView.setText(changeValueText);
    // Futures take the previous close text from the snapshot, all others from the stock.
    if (StringUtils.isFutures(stock.getCodeType()))
    {
      lastCloseValueView.setText(quoteData.getPreCloseText());
    }
    else
    {
      lastCloseValueView.setText(stock.getPrevCloseText());
    }
  }

  /**
   * Appends field ids to the caller's list in a fixed order, without checking for duplicates.
   * Eight ids always come first, then 12 or 14 depending on the exchange. Unless the market is
   * 4096 with exchange 3, it then appends 117 for futures, or 40 and 7 for any other type.
   */
  public static void fillFieldList(StockPosition stock, List<Byte> fields)
  {
      fields.add(Byte.valueOf((byte) 2));
      fields.add(Byte.valueOf((byte) 3));
      fields.add(Byte.valueOf((byte) 4));
      fields.add(Byte.valueOf((byte) 5));
      fields.add(Byte.valueOf((byte) 8));
      fields.add(Byte.valueOf((byte) 41));
      fields.add(Byte.valueOf((byte) 1));
      fields.add(Byte.valueOf((byte) 77));
      if (stock.getCodeInfo().getExchange() == 2)
      {
        fields.add(Byte.valueOf((byte) 12));
      }
      else
      {
        fields.add(Byte.valueOf((byte) 14));
      }
      if (stock.getCodeInfo().getMarket() != 4096 || stock.getCodeInfo().getExchange() != 3)
      {
        if (StringUtils.isFutures(stock.getCodeInfo().getCodeType()))
        {
          fields.add(Byte.valueOf((byte) 117));
        }
        else
        {
          fields.add(Byte.valueOf((byte) 40));
          fields.add(Byte.valueOf((byte) 7));
        }
      }
  }

  @Override
  public void onClick(View v)
  {
    // Only clicks on the current price view react, and only once a stock is set.
    if (stock != null)
    {
      if (v.getId() == R.id.TV_price_current)
      {
        // Code type 9729 in market 8192 may trade; every other code in that market, and all of
        // market 16384, only gets a toast.
        if (((stock.getCodeType() != 9729) && (stock.getCodeInfo().getMarket() == 8192)) || stock.getCodeInfo().getMarket() == 16384)
        {
          StringUtils.showToast("不支持港股和期货交易");
        }
        else
        {
          String stockPrice = ((TextView) v).getText().toString();
          // A non-numeric text, such as the no-data placeholder, ends the click silently.
          if(!StringUtils.isNumeric(stockPrice))
          {
            return;
          }
          
          if (stock.getCodeType() == 9729)
          {
            // Only logged-in sessions whose investor type is not type one are stopped here; a
            // logged-out user passes through.
            if(AppContext.getInstance().getQuoteStore().isLoggedIn() && !AppContext.getInstance().getQuoteStore().getCurrentSession().isInvestorTypeOne())
            {
              StringUtils.showToast("请切换到普通交易账号,再重新操作");
              return;
            }
            
            Intent intent = new Intent();
            intent.putExtra("index", 1);
            intent.putExtra("stock_key", stock);
            intent.putExtra("trade_is_buy_key", false);
            // The price is parsed from the clicked text, which passed the numeric check above.
            intent.putExtra("stock_price_key", Double.valueOf(((TextView) v).getText().toString()));
            Navigator.navigateTo(this.getContext(), "1-21-39", intent);
          }
          else if(7168 == (stock.getCodeType()& 0xff00 ))
          {
            //股转
            if(AppContext.getInstance().getQuoteCache().getFunctionsByName().get("1-21-30") == null)
            {
              StringUtils.showToast("本版本暂不支持股转交易");
              return ;
            }
            if(AppContext.getInstance().getQuoteStore().isLoggedIn() && !AppContext.getInstance().getQuoteStore().getCurrentSession().isInvestorTypeOne())
            {
              StringUtils.showToast("请切换到普通交易账号,再重新操作");
              return;
            }
              Intent intent = new Intent();
              intent.putExtra("index", "2");
              intent.putExtra("stock_key", stock);
              intent.putExtra("trade_is_buy_key", true);
              Navigator.navigateTo(this.getContext(), "1-21-30-3", intent);
          }
          else
          {
            // Every other code type opens the buy trade at the clicked price; the context must be
            // an Activity for this cast.
            Navigator.openTrade((Activity) this.getContext(), stock, true,
                Double.valueOf(((TextView) v).getText().toString()).doubleValue());
          }
        }
      }
    }
  }

  /**
   * Created during field initialization, so it exists before onFinishInflate and onQuoteReceived
   * attach it.
   */
  protected View.OnClickListener clickListener = new ColligateHeadClickListener(this);

  ResponseHandler stockListener = new ColligateHeadCountdownHandler(this);

  /**
   * Blanks only the price, change and open and last close texts. Colors, volume, the turnover cell
   * and the change percent value keep their last state.
   */
  @Override
  public final void onDataReset()
  {
    String nodata = getResources().getString(R.string.no_data);
    openPriceValueView.setText(nodata);
    lastCloseValueView.setText(nodata);

    updownPercentView.setText(nodata);

    priceView.setText(nodata);
    updownView.setText(nodata);
    //跌涨幅
    updownValueView.setText(nodata);
  }

  /**
   * Push registration follows window visibility, so a hidden view gets no onPush calls.
   * onQuoteReceived registers as well, so register can be called more than once.
   */
  @Override
  protected void onWindowVisibilityChanged(int visibility)
  {
    super.onWindowVisibilityChanged(visibility);
    if (visibility == View.VISIBLE)
    {
      PushManager.register(this);
    }
    else
    {
      PushManager.unregister(this);
    }
  }

  @Override
  public final void onPush(MainPushDataBase data)
  {
    // Pushes with function ids 203 and 204 are stored and handed to their own posted tasks,
    // whatever stock they carry.
    if (data.getFunctionId() == 203)
    {
      indexQuote = (MainPushPacket) data;
      post(new ColligateHeadCountdownTask(this));
    }
    else if (data.getFunctionId() == 204)
    {
      turnoverQuote = (OptionPushPacket) data;
      post(new ColligateHeadRefresher(this));
    }
    else
    {
      // All other pushes update only when a stock is set, the packet contains its code and
      // autoRefresh is on.
      if (stock != null && data.containsCode(stock.getCodeInfo()) && autoRefresh)
      {
        postUpdate(data);
      }
    }
  }

  @Override
  public final List<ItemKey> getStockCodes()
  {
    // Returns null, not an empty list, before a stock is set; otherwise a one-element list with
    // its code.
    List<ItemKey> result = null;
    if (stock != null)
    {
      result = new ArrayList<ItemKey>();
      result.add(stock.getCodeInfo());
    }
    return result;
  }

  public final boolean isAutoRefresh()
  {
    return this.autoRefresh;
  }

  @Override
  public final void onQuoteReceived(StockPosition stock)
  {
    this.stock = stock;
    // Futures and options label the last close as previous settlement and other types as previous
    // close. Indexes label the change cell as traded amount and others as turnover rate, matching
    // the values chosen in updateDetailViews.
    if (StringUtils.isFutures(this.stock.getCodeType()) || StringUtils.isOptionType(this.stock.getCodeType()))
    {
      lastCloseLabelView.setText("昨结");
    }
    else
    {
      lastCloseLabelView.setText("昨收");
    }
    if (StringUtils.isIndex(this.stock.getCodeType()))
    {
      changeLabelView.setText("成交额");
    }
    else
    {
      changeLabelView.setText("换手率");
    }
    // headView only becomes clickable here, once a stock is known.
    headView.setOnClickListener(clickListener );
    PushManager.register(this);
  }

  private void setTitleBackground(int id)
  {
    // Does nothing until setActivity is called; the stored activity must be a StockDetailActivity
    // for the cast.
    if (activity != null)
    {
        ((StockDetailActivity) activity).titleWidget.setBackgroundColor(id);
    }
  }
  public final void setStock(StockPosition stock)
  {
    // Stores the stock and repaints the price area at once through refreshPriceViews.
    this.stock = stock;
    refreshPriceViews(this, stock);
  }

  public final void setActivity(Activity activity)
  {
    this.activity = activity;
  }

  public final void setListener(ColligateTextCallback listener)
  {
    this.listener = listener;
  }

  /**
   * Joins price, change and percent with two spaces each; e.g. 12.34, +0.56 and +4.76% give "12.34
   * +0.56  +4.76%".
   */
  public final String getPriceSummary()
  {
    String result = "";
    result += priceView.getText();
    result += "  ";
    result += updownView.getText();
    result += "  ";
    result += updownPercentView.getText();
    return result;
  }
  
  public final float getVolumeRatio()
  {
    return this.volumeRatio;
  }
}
