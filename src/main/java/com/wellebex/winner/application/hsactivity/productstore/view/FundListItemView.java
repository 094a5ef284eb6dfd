/*
 * Row view for the fund list: the constructor inflates the row layout and caches seven text views,
 * and each setter fills one of them from row data. The seven-day and ten-thousand value views and
 * their rate views are separate views, found by different ids.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.BaseListItemView;
import com.wellebex.winner.helper.StringUtils;

/**
 * 自定义基金子布局
 */
public class FundListItemView extends BaseListItemView {

  private TextView nameView;
  private TextView codeView;
  private TextView sevenDayView;
  private TextView tenThousandView;
  private TextView sevenDayRateView;
  private TextView tenThousandRateView;
  private TextView riskView;

  /**
   * Null or empty text is ignored, so the view keeps the text it already shows; every setter below
   * follows the same rule.
   */
  public final void setCode(String code) {
    if (!StringUtils.isEmpty((CharSequence) code)) {
      codeView.setText(code);
    }
  }

  public final void setSevenDayRate(String rate) {
    if (!StringUtils.isEmpty((CharSequence) rate)) {
      sevenDayRateView.setText(rate);
    }
  }

  public final void setTenThousandRate(String rate) {
    if (!StringUtils.isEmpty((CharSequence) rate)) {
      tenThousandRateView.setText(rate);
    }
  }

  public final void setSevenDay(String day) {
    if (!StringUtils.isEmpty((CharSequence) day)) {
      sevenDayView.setText(day);
    }
  }

  public final void setTenThousand(String tenThousand) {
    if (!StringUtils.isEmpty((CharSequence) tenThousand)) {
      tenThousandView.setText(tenThousand);
    }
  }

  public final void setName(String name) {
    if (!StringUtils.isEmpty((CharSequence) name)) {
      nameView.setText(name);
    }
  }

  public final void setRisk(String risk) {
    if (!StringUtils.isEmpty((CharSequence) risk)) {
      riskView.setText(risk);
    }
  }

  /**
   * Inflates with attach set to true, so findViewById searches the inflated row inside this view.
   */
  public FundListItemView(Context context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.product_fund_list_child_view, this, true);
    nameView = (TextView) findViewById(R.id.name);
    codeView = (TextView) findViewById(R.id.code);
    sevenDayView = (TextView) findViewById(R.id.seven_day);
    tenThousandView = (TextView) findViewById(R.id.ten_thousand);
    sevenDayRateView = (TextView) findViewById(R.id.seven_day_tv);
    tenThousandRateView = (TextView) findViewById(R.id.ten_thousand_tv);
    riskView = (TextView) findViewById(R.id.risk);
  }
}
