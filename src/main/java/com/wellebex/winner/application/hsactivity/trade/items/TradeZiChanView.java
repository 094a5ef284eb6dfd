/*
 * Asset summary panel that inflates its layout, wires the total row to a currency switch listener
 * and decides what the yinzheng_btn button does. Data is held in accountInfo, and showMoneyType
 * posts a refresh task for a currency through the handler field.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.PointIndicator;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.ResponseHandler;

/**
 * 资产查询。
 *
 * 布局详见{@link R.layout#trade_zichan_view}。
 */
public class TradeZiChanView extends LinearLayout {

  TextView totalLabel;
  TextView totalValue;
  TextView marketValueView;
  TextView availableView;
  TextView tradableView;
  Context context;
  String[] labels;
  PointIndicator pointIndicator;
  View totalLayout;
  View moneyUnit;

  /**
   * Does nothing until accountInfo holds at least one row; the refresh is posted, not run
   * directly.
   */
  static void showMoneyType(TradeZiChanView view, String moneyType) {
    if (view.accountInfo != null && view.accountInfo.getRowCount() != 0) {
      view.handler.post(new ZiChanRefreshTask(view, moneyType));
    }
  }

  public TradeZiChanView(Context context) {
    super(context);
    this.context = context;
    initView();
  }


  public TradeZiChanView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  private void initView() {
    inflate(context, R.layout.trade_zichan_view, this);
    totalLayout = this.findViewById(R.id.total_layout);
    // Field initializers run before the constructor body, so totalClickListener is already set
    // here.
    totalLayout.setOnClickListener(totalClickListener);
    totalLabel = (TextView) this.findViewById(R.id.money_total_label);
    totalValue = (TextView) this.findViewById(R.id.money_total);
    marketValueView = (TextView)findViewById(R.id.money_shizhi);
    availableView = (TextView)findViewById(R.id.money_keyong);
    tradableView = (TextView)findViewById(R.id.money_kequ);
    Button yinzheng = (Button)findViewById(R.id.yinzheng_btn);
    pointIndicator = (PointIndicator) findViewById(R.id.point_indicator);
    pointIndicator.initDots();
    moneyUnit = findViewById(R.id.money_unit);


    // A non-null tab item list for "1-21-6" wins over "1-21-7"; with neither, the button is
    // hidden.
    boolean queryQs = null != AppContext.getInstance()
      .getQuoteCache()
      .getTabItems("general", "1-21-6", null);
    boolean statQs = null != AppContext.getInstance().getQuoteCache()
      .getTabItems("general", "1-21-7", null);
    final boolean showQuery = queryQs;
    final boolean showStat = statQs;

    if (showQuery) {
      yinzheng.setOnClickListener(new ZiChanQueryClickListener(this));
    } else if (showStat) {
      yinzheng.setOnClickListener(new ZiChanStatListener(this));
    } else {
      yinzheng.setVisibility(View.GONE);
    }
  }

  int pageIndex = 0;
  AssetBalance accountInfo;

  /**
   * Created with the view and used by showMoneyType, which posts refresh tasks to it.
   */
  ResponseHandler handler = new ZiChanCurrencyHandler(this);

  private OnClickListener totalClickListener = new ZiChanCurrencySwitchListener(this);
}
