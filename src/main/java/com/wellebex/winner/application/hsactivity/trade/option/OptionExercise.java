/*
 * Drives the option exercise screen. On start it asks for option holdings; it then fills the
 * contract spinner from the holdings that match a looked-up stock code, shows available funds and
 * the exercisable amount, and sends an exercise order for the selected holding. The 9123 reply
 * stores holdings in holdingQuery and the 217 reply reads them, so holdings must arrive before a
 * 217 reply for the spinner to get any entries. Each spinner entry joins the option code and a
 * holder-type label with a hyphen, and onSubmit splits on that hyphen to recover the code.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import android.content.Context;
import android.text.TextUtils;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.query.EnableBalanceQuery;
import com.wellebex.sdk.protocol.packet.common.trade.option.ExerciseAmountQuery;
import com.wellebex.trade.query.OptionEntrustRequest;
import com.wellebex.trade.query.OptionHoldingQuery;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.handler.ErrorEventHandler;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.OptionExerciseView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OptionExercise extends EntrustBusiness
  implements BusinessCallback, ErrorEventHandler
{
  private AdapterView.OnItemSelectedListener contractSelectListener = new ContractItemSelectListener(this);
  /**
   * Set only by the 9123 branch; null until then.
   */
  private OptionHoldingQuery holdingQuery;

  public OptionExercise(WinnerTradeEntrustPage entrustPage)
  {
    super(entrustPage);
  }

  public boolean checkEtcContract()
  {
    return false;
  }

  public String getEntrustConfirmMsg()
  {
    return getEntrustPage().buildSummary(new FieldName[] { FieldName.code, FieldName.contract, FieldName.name, FieldName.amount });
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
    return new OptionExerciseView(getContext());
  }

  public void handleEvent(ProtocolMessage message)
  {
    List contractItems;
    SimpleAdapter contractAdapter;
    switch (message.getStatus())
    {
    default:
      return;
    case 9122:
      EnableBalanceQuery balance = new EnableBalanceQuery(message.getPayload());
      getEntrustPage().getEditText(FieldName.available_funds).setText(balance.getEnableBalance());
      return;
    case 9110:
      ExerciseAmountQuery exerciseAmount = new ExerciseAmountQuery(message.getPayload());
      getEntrustPage().getEditText(FieldName.available_buy_amount).setText(exerciseAmount.getEnableAmount());
      // The text is set first either way; an empty or null exercisable amount then disables the
      // amount field.
      if (("".equals(exerciseAmount.getEnableAmount())) || (exerciseAmount.getEnableAmount() == null))
        getEntrustPage().getEditText(FieldName.amount).setEnabled(false);
      return;
    case 217:
      String stockCode = new StockQueryRequest(message.getPayload()).getStockCode();
      // With no stored holdings, or no holding for this stock, the list stays null and a null
      // adapter is posted.
      if (this.holdingQuery != null)
      {
        contractItems = null;
        this.holdingQuery.moveToStart();
        while (this.holdingQuery.moveToNext())
          if (this.holdingQuery.getStockCode().equals(stockCode))
          {
            if (contractItems == null)
              contractItems = new ArrayList();
            OptionCodeMap contractItem = new OptionCodeMap(this);
            String optholdType = this.holdingQuery.getOptholdType();
            String optTypeText;
            // Holder types "0" and "1" get their own labels; any other value gets the third label.
            if (optholdType.equals("0"))
              optTypeText = "权利方";
            else if (optholdType.equals("1"))
              optTypeText = "义务方";
            else
              optTypeText = "备兑方";
            // For example, option code 10000001 with type "0" becomes "10000001-权利方", and onSubmit
            // keeps the part before the first hyphen.
            contractItem.put("option_code", this.holdingQuery.getOptionCode() + "-" + optTypeText);
            contractItem.put("option_name", this.holdingQuery.getOptionName());
            contractItem.put("exchange_type", this.holdingQuery.getExchangeType());
            contractItems.add(contractItem);
          }
      }
      else
        contractItems = null;

      contractAdapter = null;
      if (contractItems != null)
        contractAdapter = new SimpleAdapter(getContext(), contractItems, android.R.layout.simple_spinner_dropdown_item, new String[] { "option_code" }, new int[] { android.R.id.text1 });
      // The adapter swap is posted to the UI thread rather than done inline here.
      getEntrustPage().runOnUiThread(new ContractAdapterUpdater(this, contractAdapter));
      return;
    case 9111:
      String entrustNo = new OptionEntrustRequest(message.getPayload()).getEntrustNo();
      Context context = getContext();
      StringBuilder text = new StringBuilder().append("委托成功.");
      String entrustNoText;
      if (TextUtils.isEmpty(entrustNo))
        entrustNoText = "";
      else
        entrustNoText = " 委托编号:" + entrustNo;
      StringUtils.showToast(context, text.append(entrustNoText).toString());
      getEntrustPage().refreshMainView();
      // After an order succeeds, available funds are queried again through the REFRESH action.
      onEntrustViewAction(EntrustActionCodes.REFRESH);
      return;
    // Every other case returns, so only status 9123 leaves the switch and reaches the holdings
    // assignment below.
    case 9123:
    }
    this.holdingQuery = new OptionHoldingQuery(message.getPayload());
  }

  public void onSubmit()
  {
    // Relies on a selected spinner entry; the map keys are the ones written in the 217 branch.
    Map contract = (Map)getEntrustPage().getSpinner(FieldName.contract).getSelectedItem();
    String exchangeType = (String)contract.get("exchange_type");
    String stockAccount = AppContext.getInstance().getTradeManager().getCurrentAccount().getStockAccount(exchangeType);
    String optionText = (String)contract.get("option_code");
    String amount = getEntrustPage().getFieldValue(FieldName.amount);
    AppContext.getInstance().getTradeManager().getCurrentAccount().getOptionLabel(exchangeType, stockAccount);
    String counterType = AppContext.getInstance().getConfig().getValue("counter_type");
    String coveredFlag = "";
    // The covered flag is "0" unless counter_type is "2", in which case it stays empty.
    if (!"2".equals(counterType))
      coveredFlag = "0";
    String optionCode = optionText.split("-")[0];
    // An exercise is sent with price "0", fixed codes "1" and "X", and order type "OTE".
    TradeRequests2.submitOptionEntrust(exchangeType, stockAccount, optionCode, amount, "0", "1", "X", coveredFlag, "OTE", getHandler());
  }

  public void onEntrustViewAction(int action)
  {
    if (action == EntrustActionCodes.INIT)
    {
      getEntrustPage().getSpinner(FieldName.contract).setOnItemSelectedListener(this.contractSelectListener);
      TradeRequests2.queryOptionHoldings(getHandler());
    }
    else if (action == EntrustActionCodes.REFRESH)
    {
      TradeRequests2.queryOptionEnableBalance("0", getHandler());
    }
    else if (action == EntrustActionCodes.CODE_CHANGED)
    {
      TradeRequests2.queryHistoryByType(getHandler(), 4, getEntrustPage().getEditText(FieldName.code).getText().toString());
    }
  }

  /**
   * Only 9110 errors are consumed and shown as a toast; returning false leaves all others to other
   * handling.
   */
  public boolean handleErrorEvent(ProtocolMessage message)
  {
    if (9110 == message.getStatus())
    {
      StringUtils.showToast(getContext(), message.getErrorInfo());
      return true;
    }
    return false;
  }
}
