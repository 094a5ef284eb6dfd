/*
 * Runs a three-mode entrust page whose entrustMode is read from the view tab's tag: on submit,
 * mode 0 sends a ReserveRequest, mode 1 a CbpAgentRequest and mode 2 a LoginRequest. The mode also
 * picks the confirmation text, list columns, list query and button label, so a tab change must set
 * it before those are used. Entering a code sends a stock lookup, and its 6304 reply fills the
 * name, the account choice and stockAccount, which later requests carry as exchange type. Replies
 * 255, 256 and 257 report the outcome and refresh the page, balance and list; 255 and 256 then
 * send a follow-up request.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.sdk.comm.api.packet.trade.repo.AgencyRecordQuery;
import com.wellebex.trade.entrust.CbpAgentRequest;
import com.wellebex.trade.entrust.LoginRequest;
import com.wellebex.trade.entrust.ReserveRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeItemHolder;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class BjhgAgencyEntrustBusiness extends BjhgAgencyBusiness
  implements EntrustQueryParams
{
  /**
   * Holds the agreement dialog built on each mode-0 submit; it is package-visible, so the listener
   * classes given this object can reach it.
   */
  AlertDialog confirmDialog;
  /**
   * Set from the view tab's tag in onEntrustViewAction and starting at 0. Values 0, 1 and 2 are
   * handled; any other value leaves the list columns empty and makes onSubmit send nothing.
   */
  protected int entrustMode = 0;
  /**
   * Holds the exchange type from a single-row 6304 reply, whatever its name says. It stays null
   * until such a reply arrives.
   */
  private String stockAccount;

  public BjhgAgencyEntrustBusiness(BjhgAgencyPage page)
  {
    super(page);
    this.title = "泉购通";
  }

  public boolean checkEtcContract()
  {
    return false;
  }

  public String getEntrustConfirmMsg()
  {
    // The message always lists code, name and available balance. Mode 2 adds the reserved amount
    // and mode 1 the trigger state, each on its own line before the closing question.
    StringBuffer message = new StringBuffer();
    message.append("证券代码:" + getEntrustPage().getFieldText(FieldName.code));
    message.append("\n");
    message.append("证券名称:" + getEntrustPage().getFieldText(FieldName.name));
    message.append("\n");
    message.append("可用资金:" + getEntrustPage().getFieldText(FieldName.enable_balance));
    message.append("\n");
    if (this.entrustMode == 2)
    {
      message.append("预留金额:" + getEntrustPage().getFieldText(FieldName.amount));
      message.append("\n");
    }
    if (this.entrustMode == 1)
    {
      message.append("触发状态:" + getEntrustPage().getFieldText(FieldName.state));
      message.append("\n");
    }
    message.append("确定委托？");
    return message.toString();
  }

  public ArrayList<TradeItemHolder> getListParams()
  {
    // Pairs page fields with column keys per mode: every handled mode has stock_code and
    // stock_name, mode 0 adds reserve_balance, mode 1 cbpagentacct_status, and mode 2 both.
    ArrayList<TradeItemHolder> params = new ArrayList<>();
    if (this.entrustMode == 0)
    {
      params.add(new TradeItemHolder(FieldName.code, "stock_code"));
      params.add(new TradeItemHolder(FieldName.name, "stock_name"));
      params.add(new TradeItemHolder(FieldName.amount, "reserve_balance"));
    }
    else if (this.entrustMode == 1)
    {
      params.add(new TradeItemHolder(FieldName.code, "stock_code"));
      params.add(new TradeItemHolder(FieldName.name, "stock_name"));
      params.add(new TradeItemHolder(FieldName.state, "cbpagentacct_status"));
    }
    else if (this.entrustMode == 2)
    {
      params.add(new TradeItemHolder(FieldName.code, "stock_code"));
      params.add(new TradeItemHolder(FieldName.name, "stock_name"));
      params.add(new TradeItemHolder(FieldName.amount, "reserve_balance"));
      params.add(new TradeItemHolder(FieldName.state, "cbpagentacct_status"));
    }
    return params;
  }

  public String getListParam()
  {
    return "stock_code";
  }

  public ArrayList<Integer> getRadioQuery()
  {
    ArrayList<Integer> titleIds = new ArrayList<>();
    titleIds.add(Integer.valueOf(R.string.bjhg_agency_product_query));
    titleIds.add(Integer.valueOf(R.string.bjhg_agency_apply_query));
    return titleIds;
  }

  public ResponsePacket onListQuery()
  {
    // Mode 0 lists with a StockInfoRequest; every other mode, including values outside 0 to 2,
    // uses an AgencyRecordQuery.
    return this.entrustMode == 0 ? new StockInfoRequest() : new AgencyRecordQuery();
  }

  public TradeEntrustMainView onCreateEntrustMain()
  {
    return new BjhgAgencyEntrustView(getContext());
  }

  @Override
  public void onEntrustViewAction(int action)
  {
    if (action == EntrustActionCodes.init)
    {
      TradeRequests2.queryMoneyBalance("0", getHandler());
    }
    else if (action == EntrustActionCodes.codeChanged)
    {
      // Cancel mode skips the code lookup. Lookup replies with status 6304 are parsed in
      // handleCodeQueryReply.
      if (this.entrustMode != 2)
      {
        StockInfoRequest stockInfoRequest = new StockInfoRequest();
        // No length or format check is made on the code before the lookup is sent.
        stockInfoRequest.setStockCode(getEntrustPage().getFieldView(FieldName.code).getText().toString());
        TradeRequests2.sendCommandNoForce(stockInfoRequest, getHandler());
      }
    }
    else if (action == EntrustActionCodes.tabChanged)
    {
      TradeRequests2.queryMoneyBalance("0", getHandler());
      // The tag must be an Integer or the cast throws; a null tag throws a NullPointerException
      // when unboxed.
      this.entrustMode = ((Integer)getEntrustPage().getFieldView(FieldName.viewtab).getTag()).intValue();
      // The default covers tag values outside 0 to 2, so the button then shows mode 0's label.
      String buttonText = "登记";
      if (this.entrustMode == 0)
        buttonText = "登记";
      else if (this.entrustMode == 1)
        buttonText = "修改";
      else if (this.entrustMode == 2)
        buttonText = "取消";
      getEntrustPage().submitButton.setText(buttonText);
      BjhgAgencyPage page = getEntrustPage();
      int mode = this.entrustMode;
      int tabIndex = mode;
      // keep the index within the available query tabs
      if (mode > page.queryTabGroup.getChildCount() - 1)
        tabIndex = page.queryTabGroup.getChildCount() - 1;
      // Example: with two child tabs, mode 2 exceeds the last index 1 and is clamped to 1, while
      // modes 0 and 1 click the tab with their own index.
      page.queryTabGroup.getChildAt(tabIndex).performClick();
    }
  }

  public void onSubmit()
  {
    if (this.entrustMode == 0)
    {
      // Mode 0 first asks the user to accept the business protocol. This branch returns without
      // sending and leaves that to the positive button's SendPacketClickListener.
      LinearLayout layout = (LinearLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bjhg_qly_dialog, null);
      ((TextView)layout.findViewById(R.id.bjhg_qly_content)).setText(ProtocolSignHelper.readFileContent("url_agency_business_protocol"));
      CheckBox checkBox = (CheckBox)layout.findViewById(R.id.qly_check);
      checkBox.setOnCheckedChangeListener(new ConfirmButtonToggleListener(this));
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setTitle("泉购通");
      builder.setView(layout);
      builder.setNegativeButton("取消", new DismissProgressListener(this));
      builder.setPositiveButton("确定", new SendPacketClickListener(this, checkBox));
      builder.setCancelable(false);
      this.confirmDialog = builder.create();
      // show() must come before getButton, because AlertDialog buttons exist only once the dialog
      // is shown; -1 is DialogInterface.BUTTON_POSITIVE.
      this.confirmDialog.show();
      // enabled once the agreement is checked
      this.confirmDialog.getButton(-1).setEnabled(false);
      return;
    }
    // Modes other than 0 go straight to sendPacket, with no agreement step here.
    sendPacket();
  }

  protected void sendPacket()
  {
    if (this.entrustMode == 0)
    {
      ReserveRequest reserveRequest = new ReserveRequest();
      // The account is parsed from the selected stockaccount entry; the exchange type comes from
      // stockAccount as set by the last single-row code lookup.
      reserveRequest.setStockAccount(StringUtils.parseAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount)));
      reserveRequest.setStockCode(getEntrustPage().getFieldText(FieldName.code));
      reserveRequest.setReserveBalance(getEntrustPage().getFieldText(FieldName.amount));
      reserveRequest.setExchangeType(this.stockAccount);
      TradeRequests2.sendCommandNoForce(reserveRequest, getHandler());
      return;
    }
    if (this.entrustMode == 1)
    {
      CbpAgentRequest cbpAgentRequest = new CbpAgentRequest();
      cbpAgentRequest.setStockAccount(StringUtils.parseAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount)));
      cbpAgentRequest.setStockCode(getEntrustPage().getFieldText(FieldName.code));
      // Mode 1 converts the state field text with toStatusCode and also sends the amount field as
      // the reserve balance.
      cbpAgentRequest.setCbpagentacctStatus(StringUtils.toStatusCode(getEntrustPage().getFieldText(FieldName.state)));
      cbpAgentRequest.setReserveBalance(getEntrustPage().getFieldText(FieldName.amount));
      cbpAgentRequest.setExchangeType(this.stockAccount);
      TradeRequests2.sendCommandNoForce(cbpAgentRequest, getHandler());
      return;
    }
    if (this.entrustMode == 2)
    {
      // Mode 2 sends a LoginRequest with no fields set from the page.
      TradeRequests2.sendCommandNoForce(new LoginRequest(), getHandler());
      return;
    }
  }

  public void handleEvent(ProtocolMessage message)
  {
    // Status 405 carries an AssetBalance, and its enable balance is posted to the enable_balance
    // field that the confirmation text reads.
    if (405 == message.getStatus())
    {
      AssetBalance assetBalance = new AssetBalance(message.getPayload());
      getEntrustPage().postFieldText(FieldName.enable_balance, assetBalance.getEnableBalance());
      return;
    }
    if (6304 == message.getStatus())
    {
      handleCodeQueryReply(message);
      return;
    }
    // Statuses 255, 256 and 257 are entrust replies. A non-empty error number other than "0" shows
    // the error info and stops; otherwise the serial number is shown and the page, balance and
    // list are refreshed.
    if ((255 == message.getStatus()) || (257 == message.getStatus()) || (256 == message.getStatus()))
    {
      BaseRequest baseRequest = new BaseRequest(message.getPayload());
      if ((!StringUtils.isEmpty(baseRequest.getErrorNo())) && (!"0".equals(baseRequest.getErrorNo())))
      {
        StringUtils.showMessage(getContext(), "委托失败。" + baseRequest.getErrorInfo());
        return;
      }
      StringUtils.showMessage(getContext(), "委托成功，委托序号：" + baseRequest.getString("serial_no"));
      getEntrustPage().refreshMainView();
      TradeRequests2.queryMoneyBalance("0", getHandler());
      getEntrustPage().setupTradeList();
      // After a 256 success a BaseRequest(103, 226) follows, and after a 255 success a
      // BaseRequest(225), each with account_data_char "P"; 257 sends nothing more.
      if (256 == message.getStatus())
      {
        BaseRequest request = new BaseRequest(103, 226);
        request.setString("account_data_char", "P");
        TradeRequests2.sendCommandNoForce(request, getHandler());
      }
      if (255 == message.getStatus())
      {
        BaseRequest request = new BaseRequest(225);
        request.setString("account_data_char", "P");
        TradeRequests2.sendCommandNoForce(request, getHandler());
      }
    }
  }

  private void handleCodeQueryReply(ProtocolMessage message)
  {
    StockInfoRequest stockInfoRequest = new StockInfoRequest(message.getPayload());
    int i = stockInfoRequest.getRowCount();
    // A reply with zero rows does nothing. A single row fills the page only when both the name and
    // the exchange type are non-blank; otherwise a toast says the code does not exist.
    if (i > 0)
    {
      if (i == 1)
      {
        // stockAccount is overwritten before the blank check, so it keeps the new exchange type
        // even when the lookup is rejected.
        this.stockAccount = stockInfoRequest.getExchangeType();
        if ((stockInfoRequest.getStockName().trim().length() > 0) && (this.stockAccount.trim().length() > 0))
        {
          getEntrustPage().postFieldText(FieldName.name, stockInfoRequest.getStockName());
          // The account choice moves to the index that TradeAccountHelper.indexOfCode gives for
          // the exchange type.
          getEntrustPage().postFieldIndex(FieldName.stockaccount, TradeAccountHelper.indexOfCode(this.stockAccount));
          return;
        }
        StringUtils.toast("无此证券代码");
        return;
      }
      if (stockInfoRequest.getRowCount() <= 0)
      {
        StringUtils.toast("输入的股票代码不存在！");
        return;
      }
      // Two or more rows mean the code matched several products, so the not-unique toast is shown.
      StringUtils.toast("输入的股票代码不唯一！");
      return;
    }
  }
}
