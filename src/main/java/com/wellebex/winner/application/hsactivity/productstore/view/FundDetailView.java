/*
 * Fund detail screen with a header of fund facts and three tabs. loadFundDetail stores the product
 * and fund codes and sends a detail request. Replies go to FundDetailHandler, and showDetail posts
 * a FundDetailBinder that fills the views on the handler's thread. The message tab shows a scroll
 * area. requestDividendPage and requestNoticePage hide that area and show detailList instead, and
 * showDetailMsg switches back. The handler and each listener are built with this view as their
 * argument and reach its package-private fields.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.client.core.packet.index.IndexQuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;
import com.wellebex.winner.application.hsactivity.info.list.ExpandInfoTitleBinder;
import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.network.NetworkManager;

/**
 * 自定义 基金信息
 */
public class FundDetailView extends LinearLayout {

  TextView riskLevelView;
  TextView riskView;
  TextView beginMoneyView;
  TextView navTimeView;
  TextView earningsView;
  TextView explainView;
  TextView expectRateView;
  Button submitButton;
  RadioGroup tabGroup;
  
  MovePageListView detailList;
  private RadioButton msgTab;
  private RadioButton dividendTab;
  private RadioButton noticeTab;

  private LinearLayout msgLayout;

  ScrollView msgScroll;
  TextView msgView1;
  private TextView msgView2;
  private TextView msgView3;
  TextView msgView4;

  TextView sevenDayView;
  TextView tenThousandView;
  String productShortName;
  String infoTitle;
  /**
   * Starts as an empty string, not null.
   */
  String productStatus = "";
  int pageOffset;
  /**
   * Rows per page for the dividend and notice queries; those requests ask for pageSize + 1 rows.
   */
  int pageSize = 20;
  int pageNumber = 0;
  boolean loaded;
  ExpandInfoTitleBinder fundInfo;
  InfoPopupView holder;
  String pageTag;
  IndexQuoteMessage infoList;

  /**
   * Set only by loadFundDetail; the dividend and notice requests send it as the quote code, so
   * loadFundDetail has to run first.
   */
  String fundCode;
  String prodCode;

  // Shows the received detail packet on the UI thread.
  void showDetail(ResponsePacket packet) {
    handler.post(new FundDetailBinder(this, packet));
  }

  /**
   * Offset 40 with pageSize 20 sends start 3 and limit 21; the visibility swap happens before the
   * request is sent.
   */
  void requestDividendPage(int offset) {
    msgScroll.setVisibility(GONE);
    detailList.setVisibility(VISIBLE);
    IndexQuoteMessage message = new IndexQuoteMessage();
    message.setServiceNo(101111L);
    message.setCode(fundCode);
    message.setString("start", String.valueOf(offset / pageSize + 1));
    message.setString("limit", String.valueOf(pageSize + 1));
    NetworkManager.sendRequest(message, handler);
  }

  /**
   * Same paging as requestDividendPage, but a different service number.
   */
  void requestNoticePage(int offset) {
    msgScroll.setVisibility(GONE);
    detailList.setVisibility(VISIBLE);
    IndexQuoteMessage message = new IndexQuoteMessage();
    message.setServiceNo(101110L);
    message.setCode(fundCode);
    message.setString("start", String.valueOf(offset / pageSize + 1));
    message.setString("limit", String.valueOf(pageSize + 1));
    NetworkManager.sendRequest(message, handler);
  }

  public FundDetailView(Context context) {
    super(context);
    initViews();
  }

  public FundDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  /**
   * The listener fields and handler are field initializers, which run before the constructor body,
   * so they are already set when attached here even though they are declared further down.
   */
  private void initViews() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.product_fund_detail_view, this, true);

    riskLevelView = (TextView) findViewById(R.id.fund_type); // 基金类型
    riskView = (TextView) findViewById(R.id.fund_risk_level); // 风险等级
    beginMoneyView = (TextView) findViewById(R.id.begin_money); // 起投金额
    navTimeView = (TextView) findViewById(R.id.nav_time); // 最新净值日期
    earningsView = (TextView) findViewById(R.id.ten_thousand_earnings); // 每万份收益
    explainView = (TextView) findViewById(R.id.product_explain); // 基金简介
    expectRateView = (TextView) findViewById(R.id.expect_rate); // 7日年化收益率
    submitButton = (Button) findViewById(R.id.submit); // 申购
    submitButton.setOnClickListener(clickListener);
    tabGroup = (RadioGroup) findViewById(R.id.fund_detail_tabs);
    tabGroup.setOnCheckedChangeListener(tabListener);

    detailList = (MovePageListView) findViewById(R.id.fund_detail_list);
    detailList.setOnItemClickListener(itemListener);
    detailList.setPageListener(scrollListener);

    msgTab = (RadioButton) findViewById(R.id.product_msg);
    dividendTab = (RadioButton) findViewById(R.id.product_fenhong);
    noticeTab = (RadioButton) findViewById(R.id.product_notice);

    msgLayout = (LinearLayout) findViewById(R.id.fund_detail_msg);

    msgScroll = (ScrollView) findViewById(R.id.fund_detail_msg_scroll);
    msgView1 = (TextView) findViewById(R.id.msg_1);
    msgView2 = (TextView) findViewById(R.id.msg_2);
    msgView3 = (TextView) findViewById(R.id.msg_3);
    msgView4 = (TextView) findViewById(R.id.msg_4);
    sevenDayView = (TextView) findViewById(R.id.seven_day_tv);
    tenThousandView = (TextView) findViewById(R.id.ten_thousand_tv);

    // Starts on the message tab: it gets the selected background, and showDetailMsg shows the
    // scroll area and hides the list.
    msgTab.setBackgroundResource(R.drawable.jijin_btn_bg);
    showDetailMsg();
  }

  private RadioGroup.OnCheckedChangeListener tabListener = new FundDetailTabChangeListener(this);

  final void showDetailMsg() {
    msgScroll.setVisibility(VISIBLE);
    detailList.setVisibility(GONE);
  }

  /**
   * Both codes are stored before sending so reply handling and later tab requests can use them;
   * fundCode is not sent with this packet.
   */
  public final void loadFundDetail(String prodCode, String fundCode) {
    ResponsePacket packet = new ResponsePacket(115, 720003);
    packet.setString("prod_code", prodCode);
    this.prodCode = prodCode;
    this.fundCode = fundCode;
    NetworkManager.sendRequest(packet, handler);
  }

  Handler handler = new FundDetailHandler(this);

  private AdapterView.OnItemClickListener itemListener = new FundDetailItemClickListener(this);

  private OnClickListener clickListener = new FundDetailClickListener(this);
  private ContainerListener scrollListener = new FundDetailPageNavigator(this);
}
