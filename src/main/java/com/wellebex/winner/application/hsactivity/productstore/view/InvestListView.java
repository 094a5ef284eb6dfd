/*
 * Invest page holding a short finance list and a short fund list, each limited to three rows per
 * page. Both are set so that an empty result takes the normal path rather than the no-content
 * path. refresh reloads both from the first page, and the two buttons share one click listener
 * built with this view.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

public class InvestListView extends LinearLayout {

  private ImageButton financeButton;
  private ImageButton fundButton;
  FinanceListView financeList;
  FundListView fundList;
  private TextView financeNameView;

  public InvestListView(Context context) {
    super(context);
    initViews();
  }

  public InvestListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public final void refresh() {
    financeList.loadFirstPage();
    fundList.loadFirstPage();
  }

  private void initViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.product_invest_list, this, true);
    financeNameView = (TextView) findViewById(R.id.invest_finance_name);
    // The finance label text is replaced when the config check matches or the app type is "htzq".
    if (StringUtils.matchesConfig("2:金玉管家") || "htzq".equals(AppContext.getInstance().getAppType())) {
      financeNameView.setText("资管");
    }
    financeButton = (ImageButton) findViewById(R.id.invest_finance_btn);
    fundButton = (ImageButton) findViewById(R.id.invest_fund_btn);
    financeButton.setOnClickListener(clickListener);
    fundButton.setOnClickListener(clickListener);

    // singlePage and page size 3 are set on both lists here, before refresh first loads them.
    financeList = (FinanceListView) findViewById(R.id.finance_list);
    financeList.enableEmptyResult();
    financeList.setPageSizeThree();

    fundList = (FundListView) findViewById(R.id.fund_list);
    fundList.enableEmptyResult();
    fundList.setPageSizeThree();
  }

  private OnClickListener clickListener = new InvestListClickListener(this);
}
