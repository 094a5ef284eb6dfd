/*
 * Drives the option order-entry screen. It builds four order buttons, looks up contract data when
 * the code changes, fills the price field from quote replies and sends orders. Replies arrive
 * through handleEvent, keyed by message status. A 9100 reply stores contract rows in contractData,
 * which submit and contract-change handling read later. A 217 reply sets branchNo, which keys the
 * realtime-data lookup and the price format in the 527 branch, and a 9111 reply reports the order
 * number. Prices are filled only while the order-type spinner is at position 0 or 1; higher
 * positions skip that step.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.packet.ItemKey;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.query.OptionEntrustRequest;
import com.wellebex.trade.query.OptionInfoQuery;
import com.wellebex.trade.query.OptionQuoteQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.items.OptionEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TReportSelectListener;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeTReportView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class OptionEntrust extends EntrustBusiness implements BusinessCallback
{
  /**
   * There are five labels here and seven below. The counts match the positions getPropStr maps: 0
   * to 4 for exchanges other than "2", and 0 to 6 for exchange "2".
   */
  final String[] propNames = { "限价", "限价即时全部成交否则撤单", "市价即时成交剩余撤单", "市价即时全部成交否则撤单", "市价剩余转限价" };
  final String[] extendedPropNames = { "限价", "限价即时全部成交否则撤单", "对方最优价格", "本方最优价格", "即时成交剩余撤销", "五档即成剩余撤销", "全额成交或撤销" };
  private OptionEntrustView entrustView;
  /**
   * Rows whose call and put names are overwritten with fresh prices when a 1039 reply arrives.
   */
  List<OptionContract> reportItems;
  /**
   * Reset from the selected contract on each 527 reply; the 395 branch uses it to write a zero
   * price.
   */
  private DecimalFormat priceFormat;
  private String optionCode;
  Button[] actionButtons;
  /**
   * Cursor over the last 9100 reply. Submit and contract changes walk it to the row whose option
   * code matches the contract field, so its position moves as a side effect.
   */
  OptionInfoQuery contractData;
  /**
   * Receives message 1 once a 217 reply has set branchNo.
   */
  private Handler uiHandler = new Handler(new OptionEntrustReportCallback(this));
  private AdapterView.OnItemSelectedListener propSelectListener = new ContractSelectListener(this);

  private CompoundButton.OnCheckedChangeListener coveredCheckListener = new BuySellToggleListener(this);

  private View.OnClickListener buttonClickListener = new SubmitClickListener(this);

  private TReportSelectListener viewListener = new EntrustListCallback(this);

  MessageHandler packetListener = new ReportResponseHandler(this);

  /**
   * Zero until a 217 reply arrives. A zero stock type there is replaced by 28930, so after that
   * reply it is never zero. It is paired with the contract code in every ItemKey built here.
   */
  int branchNo = 0;

  public OptionEntrust(WinnerTradeEntrustPage entrustPage)
  {
    super(entrustPage);
  }

  /**
   * Maps the order-type spinner position to the code sent with the order. Exchange "2" has codes
   * for positions 1 to 6, and other exchanges have codes for 1 to 4. Position 0, positions outside
   * those ranges and an empty or null exchange type all give "0". For example, position 3 gives
   * "S" on exchange "2" and "OPC" elsewhere.
   */
  private String getPropStr(String exchangeType, int position)
  {
    String prop = "0";
    if (!TextUtils.isEmpty(exchangeType))
    {
      if (exchangeType.equals("2"))
        switch (position)
        {
        case 1:
          prop = "OPA";
          break;
        case 2:
          prop = "Q";
          break;
        case 3:
          prop = "S";
          break;
        case 4:
          prop = "T";
          break;
        case 5:
          prop = "U";
          break;
        case 6:
          prop = "V";
          break;
        default:
          prop = "0";
          break;
        }
      else
        switch (position)
        {
        case 1:
          prop = "OPA";
          break;
        case 2:
          prop = "OPB";
          break;
        case 3:
          prop = "OPC";
          break;
        case 4:
          prop = "OPD";
          break;
        default:
          prop = "0";
          break;
        }
    }
    return prop;
  }

  public boolean checkEtcContract()
  {
    return false;
  }

  public String getEntrustConfirmMsg()
  {
    FieldName[] fields = new FieldName[5];
    fields[0] = FieldName.code;
    fields[1] = FieldName.contract;
    fields[2] = FieldName.name;
    FieldName priceField;
    // Positions 0 and 1 carry a user-entered price, so the summary shows the price; from position
    // 2 on it shows the chosen order type instead.
    if (getEntrustPage().getSpinner(FieldName.prop).getSelectedItemPosition() < 2)
      priceField = FieldName.price;
    else
      priceField = FieldName.prop;
    fields[3] = priceField;
    fields[4] = FieldName.amount;
    return getEntrustPage().buildSummary(fields);
  }

  public String getListParam()
  {
    return null;
  }

  public ResponsePacket onListQuery()
  {
    return null;
  }

  public TradeEntrustMainView onCreateEntrustMain()
  {
    // A fresh view is made on each call and kept, so a later 217 reply pushes optionCode into the
    // latest view.
    this.entrustView = new OptionEntrustView(getContext());
    this.entrustView.setReportSelectListener(this.viewListener);
    return this.entrustView;
  }

  public void handleEvent(ProtocolMessage message)
  {
    switch (message.getStatus())
    {
    default:
      return;
    case 395:
      OptionQuoteQuery quote = new OptionQuoteQuery(message.getPayload());
      // Quote prices are written only while a price-carrying order type (position 0 or 1) is
      // selected.
      if (getEntrustPage().getSpinner(FieldName.prop).getSelectedItemPosition() >= 2)
        return;
      // Tries the last, open and close prices in turn. setPrice returns false for zero or
      // non-numeric text, so the first non-zero one wins; if all three fail, the field gets zero
      // formatted with priceFormat.
      if (!setPrice(quote.getLastPrice()) && !setPrice(quote.getOpenPrice()) && !setPrice(quote.getClosePrice()))
        getEntrustPage().setFieldValue(FieldName.price, this.priceFormat.format(0L));
      return;
    case 217:
      StockQueryRequest stock = new StockQueryRequest(message.getPayload());
      this.branchNo = ((int)stock.getStockType());
      // Fallback so that later ItemKeys never carry a zero branch.
      if (this.branchNo == 0)
        this.branchNo = 28930;
      this.uiHandler.sendEmptyMessage(1);
      // With no view created yet, the code stays only in optionCode and the branch ends without
      // setting it.
      if (this.entrustView != null)
      {
        this.entrustView.setContractCode(this.optionCode);
        return;
      }
      break;
    case 527:
      SnapshotQuote snapshot = new RealtimeDataMessage(message.getPayload());
      // The format is taken first, so the open-price branch below uses the current contract's
      // precision.
      this.priceFormat = SecurityInfoReport.formatFor(new ItemKey(getEntrustPage().getFieldValue(FieldName.contract), this.branchNo));
      snapshot.select(new ItemKey(getEntrustPage().getFieldValue(FieldName.contract), this.branchNo));
      // Fallback order: high price text, then open price, then average order size text. When that
      // last value is zero or "--", an option quote is requested and the price is left for that
      // reply.
      if (!StringUtils.isZero(snapshot.getHighPrice()))
      {
        setPrice(snapshot.getHighPriceText());
        return;
      }
      if (!StringUtils.isZero(snapshot.getOpenPrice()))
      {
        setPrice(this.priceFormat.format(snapshot.getOpenPrice()));
        return;
      }
      if ((StringUtils.isZero(snapshot.getAvgOrderSize())) || (snapshot.getAvgOrderSizeText().equals("--")))
      {
        TradeRequests2.queryOptionQuote(this.contractData.getExchangeType(), getEntrustPage().getFieldValue(FieldName.contract), getHandler());
        return;
      }
      setPrice(snapshot.getAvgOrderSizeText());
      return;
    case 9100:
      // Replaces the stored contract rows. With at least one row, the order-type spinner update is
      // posted to the handler, and a type-4 history query is sent for the option code at the
      // cursor.
      this.contractData = new OptionInfoQuery(message.getPayload());
      if (this.contractData.getRowCount() > 0)
      {
        getHandler().post(new PropAdapterUpdater(this));
        TradeRequests2.queryHistoryByType(getHandler(), 4, this.contractData.getOptionCode());
        return;
      }
      break;
    case 1039:
      FilterChart chart = new FilterChart(message.getPayload());
      // Each row's call and put keys are looked up in the chart, and a found key replaces the
      // matching name with its new price. The T-report list is refreshed once, after the loop
      // ends.
      Iterator items = this.reportItems.iterator();
      while (true)
      {
        if (!items.hasNext())
        {
          ((TradeTReportView)getEntrustPage().getFieldLayout(FieldName.treport)).refreshAdapter();
          return;
        }
        OptionContract contract = (OptionContract)items.next();
        if (chart.selectRecord(contract.getCallQuote()))
          contract.setCallName(getNewPrice(chart, contract.getCallQuote()));
        if (chart.selectRecord(contract.getPutQuote()))
          contract.setPutName(getNewPrice(chart, contract.getPutQuote()));
      }

    case 9111:
      // An empty order number still gives the success text, only without the number suffix.
      String entrustNo = new OptionEntrustRequest(message.getPayload()).getEntrustNo();
      Context context = getContext();
      StringBuilder text = new StringBuilder().append("委托成功. ");
      String entrustNoText;
      if (TextUtils.isEmpty(entrustNo))
        entrustNoText = "";
      else
        entrustNoText = "委托编号:" + entrustNo;
      StringUtils.showToast(context, text.append(entrustNoText).toString());
      getEntrustPage().refreshMainView();
      return;
    }
  }

  /**
   * Reads the value under key 49 in the selected chart record as a float, divides it by the item's
   * price scale and formats it with the item's format. For example, a raw 12345 with scale 1000
   * gives 12.345 before formatting.
   */
  private String getNewPrice(FilterChart chart, ItemKey item)
  {
    float rawPrice = Float.parseFloat(chart.findValue((byte)49).toString());
    float scale = StringUtils.getPriceScale(item);
    return SecurityInfoReport.formatFor(item).format(rawPrice / scale);
  }

  /**
   * Returns true and posts the original text to the price field when it parses to a non-zero
   * number. A parse failure leaves price at 0, so text such as "--" returns false and nothing is
   * posted.
   */
  private boolean setPrice(String text)
  {
    float price = 0.0F;
    try
    {
      price = Float.parseFloat(text);
    }
    catch (Exception e)
    {
      // text that is not a number counts as zero
    }
    if (!StringUtils.isZero(price))
    {
      getHandler().post(new PriceUpdater(this, text));
      return true;
    }
    return false;
  }

  public void onEntrustViewAction(int action)
  {
    CompoundButton coveredButton;
    if (action == EntrustActionCodes.INIT)
    {
      coveredButton = getEntrustPage().getFieldCheckBox(FieldName.covered);
      coveredButton.setOnCheckedChangeListener(this.coveredCheckListener);
      getEntrustPage().getSpinner(FieldName.prop).setOnItemSelectedListener(this.propSelectListener);
      // The standard submit button is hidden; orders go through the four buttons built below,
      // whose tags join two codes with a hyphen.
      getEntrustPage().findViewById(R.id.trade_submit).setVisibility(View.GONE);
      getEntrustPage().prepareTradeButtons();
      // Zero width with weight 1 gives the four buttons equal shares of the row; all four share
      // this one params object.
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
      buttonParams.setMargins(0, 0, 1, 0);
      LinearLayout buttonRow = (LinearLayout)getEntrustPage().findViewById(R.id.trade_buttons);
      this.actionButtons = new Button[4];
      this.actionButtons[0] = createButton(buttonParams, "买入开仓", "1-O");
      this.actionButtons[1] = createButton(buttonParams, "卖出平仓", "2-C");
      this.actionButtons[2] = createButton(buttonParams, "卖出开仓", "2-O");
      this.actionButtons[3] = createButton(buttonParams, "买入平仓", "1-C");
      Button[] buttons = this.actionButtons;
      int count = buttons.length;
      for (int j = 0; j < count; j++)
        buttonRow.addView(buttons[j]);
    }
    else
    {
      if (action == EntrustActionCodes.CODE_CHANGED)
      {
        // A new code asks for its option info, passing an empty second argument.
        TradeRequests2.queryOptionInfo(getEntrustPage().getEditText(FieldName.code).getText().toString(), "", getHandler());
        return;
      }
      // Contract changes are ignored while an order type from position 2 on is selected, matching
      // the price filling in handleEvent.
      if ((action != EntrustActionCodes.CONTRACT_CHANGED) || (getEntrustPage().getSpinner(FieldName.prop).getSelectedItemPosition() >= 2))
        return;
      String contractCode = getEntrustPage().getFieldValue(FieldName.contract);
      if (this.contractData == null)
        return;
      // move the cursor to the selected contract; stop if it is not listed
      this.contractData.moveToStart();
      do
      {
        if (!this.contractData.moveToNext())
          return;
      }
      while (!contractCode.equals(this.contractData.getOptionCode()));
      // Only a listed contract reaches here. Its name is shown, and realtime data is requested
      // under the current branchNo.
      getEntrustPage().setFieldValue(FieldName.name, this.contractData.getOptionName());
      TradeRequests2.requestRealtimeData(new ItemKey(this.contractData.getOptionCode(), this.branchNo), getHandler());
      return;
    }
  }

  /**
   * Every button gets the same click listener, so the tag is what tells presses apart.
   */
  private Button createButton(LinearLayout.LayoutParams params, String label, String tag)
  {
    Button button = new Button(getContext());
    button.setText(label);
    button.setTextSize(12.0F);
    button.setTag(tag);
    button.setLayoutParams(params);
    button.setTextColor(getContext().getResources().getColor(R.color.white_list_bg));
    button.setBackgroundResource(R.drawable.menu_btn_red);
    button.setOnClickListener(this.buttonClickListener);
    return button;
  }

  /**
   * Does nothing; orders go out through submit.
   */
  public void onSubmit()
  {
  }

  /**
   * Sends an order for the contract in the field. When that contract is not found, an alert is
   * shown and no order is sent.
   */
  public void submit(String entrustBs, String entrustOc)
  {
    String contractCode = getEntrustPage().getFieldValue(FieldName.contract);
    if (this.contractData == null)
    {
      StringUtils.showAlert("请输入正确的标的证券！");
      return;
    }
    // If the cursor already sits on the contract, the search is skipped; otherwise it restarts
    // from the start and alerts when no row matches.
    if (!this.contractData.getOptionCode().equals(contractCode))
    {
      this.contractData.moveToStart();
      do
        if (!this.contractData.moveToNext())
        {
          StringUtils.showAlert("请输入正确的标的证券！");
          return;
        }
      while (!this.contractData.getOptionCode().equals(contractCode));
    }
    String exchangeType = this.contractData.getExchangeType();
    String stockAccount = AppContext.getInstance().getTradeManager().getCurrentAccount().getStockAccount(exchangeType);
    String price = getEntrustPage().getFieldValue(FieldName.price);
    String amount = getEntrustPage().getFieldValue(FieldName.amount);
    String coveredFlag;
    if (getEntrustPage().getFieldCheckBox(FieldName.covered).isChecked())
      coveredFlag = "1";
    else
      coveredFlag = "0";
    // A checked box sends "1". An unchecked box sends "0", or nothing when the configured
    // counter_type is "2".
    if (coveredFlag.equals("0"))
      coveredFlag = AppContext.getInstance().getConfig().getValue("counter_type").equals("2") ? "" : "0";
    // The order-type code depends on the contract's exchange, so the same spinner position can
    // send different codes on different exchanges.
    TradeRequests2.submitOptionEntrust(exchangeType, stockAccount, contractCode, amount, price, entrustBs, entrustOc, coveredFlag, getPropStr(exchangeType, getEntrustPage().getSpinner(FieldName.prop).getSelectedItemPosition()), getHandler());
  }

  /**
   * The code reaches the view only when a 217 reply arrives.
   */
  public void setOptionCode(String optionCode)
  {
    this.optionCode = optionCode;
  }
}
