/*
 * Runs the after-hours fund split screen, where the user picks a shareholder account, enters a
 * fund code and a quantity, and submits. The account spinner is filled from the session's stock
 * accounts, and getStockAccount later reads the account back out of the selected item's text.
 * submit checks the inputs in a fixed order, then shows either a structured-fund warning or a
 * confirmation. sendSplitRequest and queryAvailableAmount build packets from the same edit fields
 * and exchangeType, and send them through TradeRequests2 with handler as the reply target.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.packet.biz.trade.stock.fund.FundSplitPacket;
import com.wellebex.sdk.packet.biz.trade.stock.fund.FundSplitQueryPacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FundSplitActivity extends AbstractTradeActivity
{
  /**
   * The listener and handler objects are each constructed with this activity. handler is the reply
   * target for every request sent below.
   */
  private View.OnClickListener submitClickListener = new FundSplitSubmitClickListener(this);
  protected Handler handler = new FundSplitHandler(this);
  private Spinner accountSpinner;
  EditText fundCodeEdit;
  EditText fundNameEdit;
  EditText availableAmountEdit;
  EditText amountEdit;
  private Button submitButton;
  /**
   * exchangeType must be non-empty before queryAvailableAmount sends anything, and security
   * decides whether submit shows the warning. Neither field is assigned in this class.
   */
  String exchangeType;
  SecuritySubscription security;
  /**
   * Written only by selectShareholderAccount; getStockAccount does not read it and parses the
   * spinner text instead.
   */
  private String stockAccount;

  // Shows the trade result in an info dialog on the UI thread.
  static void showTradeResult(FundSplitActivity activity, String message, Context context)
  {
    // The OK button has a null listener, so pressing it only dismisses the dialog. The builder is
    // made on the caller's thread and shown through the runnable.
    AlertDialog.Builder builder = new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info)
        .setCancelable(true).setTitle("交易结果").setMessage(message);
    builder.setPositiveButton(android.R.string.ok, null);
    activity.runOnUiThread(new FundSplitShowDialogRunnable(activity, builder));
  }

  // Validates the input, then warns for structured funds or asks for confirmation.
  static void submit(FundSplitActivity activity)
  {
    // Checks run in order: code, then account, then quantity. The first one that fails shows its
    // alert and ends the method.
    if (StringUtils.isTrimEmpty(activity.fundCodeEdit.getText().toString()))
    {
      FundPanHouZhuanHuanActivity.showAlertDialog("基金代码不能为空！", activity);
    }
    else
    {
      String account = activity.getStockAccount();
      // A null account comes from an empty spinner, for example when no stock accounts were loaded
      // at create time.
      if ((account != null) && (!StringUtils.isTrimEmpty(account)))
      {
        // If reading the quantity text throws, the user gets the same prompt as for an empty
        // quantity.
        try
        {
          if (StringUtils.isTrimEmpty(activity.amountEdit.getText().toString()))
          {
            FundPanHouZhuanHuanActivity.showAlertDialog("请输入委托数量!", activity);
            return;
          }
        }
        catch (Exception e)
        {
          FundPanHouZhuanHuanActivity.showAlertDialog("请输入委托数量！", activity);
          return;
        }
        // A valid security whose stock name contains "*" gets the warning dialog instead of a
        // direct confirmation, and the dialog's OK button receives FundSplitDialogClickListener.
        if ((StringUtils.isValid(activity.security)) && (activity.security.getStockName().contains("*")))
        {
          // A non-empty config text wins over the string resource. Only that config text gets
          // placeholder substitution, so "split #### ?" becomes "split " plus security.getName()
          // plus " ?".
          String message = AppContext.getInstance().getConfig().getString("structured_fund_warning_message");
          if (TextUtils.isEmpty(message))
          {
            message = activity.getResources().getString(R.string.warning_message);
          }
          else if (message.contains("####"))
          {
            message = message.replace("####", activity.security.getName());
          }
          AlertDialog dialog = new AlertDialog.Builder(activity).create();
          StringUtils.showCustomDialog(activity, dialog, R.layout.common_warning_dialog, null, message,
              Boolean.valueOf(false)).findViewById(R.id.btn_ok)
              .setOnClickListener(new FundSplitDialogClickListener(activity, dialog));
        }
        else
        {
          activity.confirmSplit();
        }
      }
      else
      {
        FundPanHouZhuanHuanActivity.showAlertDialog("股东账号不能为空！", activity);
      }
    }
  }

  static void sendSplitRequest(FundSplitActivity activity)
  {
    FundSplitPacket packet = new FundSplitPacket();
    // The code and quantity go out exactly as typed; no numeric parsing or range check happens
    // here.
    packet.setFundCode(activity.fundCodeEdit.getText().toString());
    packet.setAmount(activity.amountEdit.getText().toString());
    packet.setStockAccount(activity.getStockAccount());
    packet.setExchangeType(activity.exchangeType);
    TradeRequests2.sendRequest(packet, activity.handler);
  }

  // Only queries once both the fund code and the exchange type are known.
  static void queryAvailableAmount(FundSplitActivity activity)
  {
    if ((!StringUtils.isEmpty(activity.getFundCode()))
        && (!StringUtils.isEmpty(activity.exchangeType)))
    {
      FundSplitQueryPacket packet = new FundSplitQueryPacket();
      packet.setFundCode(activity.getFundCode());
      // Unlike submit, this method does not check the account, so a null from getStockAccount is
      // passed to the packet.
      packet.setStockAccount(activity.getStockAccount());
      packet.setExchangeType(activity.exchangeType);
      TradeRequests2.sendRequest(packet, activity.handler);
    }
  }

  @Override
  public void onWellebexCreate(Bundle savedInstanceState)
  {
    // The layout is inflated before the base create step runs, so the views exist by then.
    setContentView(R.layout.trade_fund_split_activity);
    super.onWellebexCreate(savedInstanceState);
    this.accountSpinner = ((Spinner)findViewById(R.id.fund_split_shareholder_sp));
    this.fundCodeEdit = ((EditText)findViewById(R.id.fundcode_et));
    this.fundNameEdit = ((EditText)findViewById(R.id.fundname_et));
    this.availableAmountEdit = ((EditText)findViewById(R.id.availableamount_et));
    this.amountEdit = ((EditText)findViewById(R.id.amount_et));
    // The available-amount and name fields are display-only: no cursor and no focus means the user
    // cannot type into them.
    this.availableAmountEdit.setCursorVisible(false);
    this.availableAmountEdit.setFocusable(false);
    this.availableAmountEdit.setFocusableInTouchMode(false);
    this.fundNameEdit.setCursorVisible(false);
    this.fundNameEdit.setFocusable(false);
    this.fundNameEdit.setFocusableInTouchMode(false);
    this.amountEdit.addTextChangedListener(new FundSplitAmountWatcher(this));
    this.submitButton = ((Button)findViewById(R.id.submit_button));
    this.submitButton.setOnClickListener(this.submitClickListener);
    ScrollView sv = (ScrollView)findViewById(R.id.sv);
    // The custom keyboard scrolls the ScrollView and serves only the code and quantity fields.
    this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
    this.secondSoftKeyBoard.attachScrollView(sv);
    this.secondSoftKeyBoard.registerEditText(this.fundCodeEdit);
    this.secondSoftKeyBoard.registerEditText(this.amountEdit);
    InputFilterWatcher watcher = new InputFilterWatcher(1, 6);
    watcher.setTextListener(new FundSplitCodeListener(this));
    this.fundCodeEdit.addTextChangedListener(watcher);
    // Row 0 holds exchange codes and row 1 holds account numbers at the same index. If the array
    // or row 0 is null, the spinner gets no adapter, and getStockAccount then returns null.
    CharSequence[][] bondNames = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
    if ((bondNames == null) || (bondNames[0] == null))
      return;
    int length = bondNames[0].length;
    CharSequence[] adapterItems = new CharSequence[length];
    for (int i = 0; i < length; i++)
    {
      // Each item is "exchangeName-account". For example, code X with account 123 becomes
      // toExchangeName(X) + "-123".
      adapterItems[i] = (StringUtils.toExchangeName(bondNames[0][i]) + "-" + bondNames[1][i]);
    }
    ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_mktbuy, adapterItems);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.accountSpinner.setAdapter(adapter);
  }

  @Override
  public CharSequence getCustomeTitle()
  {
    return "基金盘后分拆";
  }

  public final void clearInputs()
  {
    this.fundCodeEdit.setText("");
    this.fundNameEdit.setText("");
    // The available amount resets to the "--" placeholder rather than to empty.
    this.availableAmountEdit.setText("--");
    this.amountEdit.setText("");
  }

  final void confirmSplit()
  {
    // The confirm text is "基金分拆" followed by three newline-prefixed lines for code, name and
    // quantity.
    String name = "\n基金代码:" + this.fundCodeEdit.getText().toString();
    name = name + "\n基金名称：" + this.fundNameEdit.getText().toString();
    name = name + "\n基金分拆数量:" + this.amountEdit.getText().toString();
    String tip = "基金分拆" + name;
    StringUtils.showConfirm(this, tip, new FundSplitRetryListener(this));
  }

  final String getFundCode()
  {
    return this.fundCodeEdit.getText().toString();
  }

  final String getStockAccount()
  {
    // With no adapter, getSelectedItem yields null, which leads to the null return.
    Object item = this.accountSpinner.getSelectedItem();
    String account;
    if (item != null)
    {
      String itemStr = item.toString();
      // Relies on the "name-account" format built in onWellebexCreate; a hyphen inside the exchange
      // name would shift the account to a different part.
      String[] parts = itemStr.split("-");
      // For the item "A-123", split gives ["A", "123"], so the method returns "123".
      account = parts[1];
    }
    else
    {
      account = null;
    }
    return account;
  }

  protected final String selectShareholderAccount(String exchangeType)
  {
    // If the adapter is null, the loop is skipped and the cached stockAccount is returned, which
    // may still be null.
    if (this.accountSpinner.getAdapter() != null)
    {
      // The adapter count equals the length of row 0, because onWellebexCreate built the adapter
      // from that row.
      int length = this.accountSpinner.getAdapter().getCount();
      CharSequence[][] allAccounts = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccounts();
      for (int i = 0; i < length; i++)
      {
        // Entry 0 of each row is the exchange code.
        if (!allAccounts[0][i].equals(exchangeType))
          continue;
        // The first index whose row-0 code equals exchangeType wins; its row-1 value is cached.
        this.accountSpinner.setSelection(i);
        this.stockAccount = allAccounts[1][i].toString();
        break;
      }
    }
    // When nothing matches, the spinner selection stays as it was and the previous cached value is
    // returned.
    return this.stockAccount;
  }
}
