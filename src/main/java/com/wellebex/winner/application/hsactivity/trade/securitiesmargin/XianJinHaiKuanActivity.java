/*
 * Cash repayment screen for a margin account. On creation it sets up the views, optionally shows
 * the repayment-mode and contract rows, and requests the payable and available amounts.
 * checkRepaymentAmount validates the typed amount, showRepayConfirmDialog shows a summary whose
 * buttons go to the RepayConfirm listeners, and submitRepayment sends the request, targeting one
 * contract only when its spinner is visible and enabled. repaymentModeEnabled, set only by
 * setRepaymentRowsVisible, gates the spinner setup and the status query.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.trade.BalanceResponse;
import com.wellebex.packet.trade.RepayResponse;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class XianJinHaiKuanActivity extends AbstractTradeActivity
{
  Spinner contractNoSpinner;
  Spinner repaymentSpinner;
  TextView amountTv;
  TextView chargeTv;
  TextView payableTv;
  TextView rateTv;

  /**
   * Passed to every request this activity sends, so their results go to XianJinMessageHandler.
   */
  private Handler uiHandler = new XianJinMessageHandler(this);
  private Button okButton;
  private LinearLayout repaymentRow;
  private LinearLayout contractNoRow;
  String pendingSerialNo;
  ArrayAdapter<String> contractNoAdapter;
  TextView availableTv;
  /**
   * True only while the repayment-mode and contract rows are shown; set solely by
   * setRepaymentRowsVisible.
   */
  private boolean repaymentModeEnabled;
  EditText balanceEdit;

  /**
   * Builds, shows and returns a summary dialog; when no repayment mode is selected, as when the
   * spinner was never given an adapter, the auto mode caption is shown.
   */
  static AlertDialog showRepayConfirmDialog(XianJinHaiKuanActivity activity)
  {
    String modeLabel;
    if (activity.repaymentSpinner.getSelectedItem() != null)
    {
      modeLabel = activity.getResources().getString(R.string.rr_huan_kuan_fang_shi) + "  :  " + activity.repaymentSpinner.getSelectedItem().toString();
    }
    else
    {
      modeLabel = activity.getResources().getString(R.string.rr_huan_kuan_fang_shi) + "  :  " + activity.getResources().getString(R.string.rr_huan_kuan_fang_shi_auto);
    }
    String availableLabel = "可还资金  :  " + activity.availableTv.getText().toString();
    String payableLabel = "需还款  :  " + activity.payableTv.getText().toString();
    String balanceLabel = "还款金额  :  " + activity.balanceEdit.getText().toString();

    LinearLayout layout = new LinearLayout(activity);
    ScrollView scrollView = new ScrollView(activity);
    LinearLayout innerLayout = new LinearLayout(activity);

    TextView modeView = new TextView(activity.getApplicationContext());
    modeView.setText(modeLabel);
    modeView.setTextColor(-1);
    modeView.setTextSize(16.0F);

    TextView availableView = new TextView(activity.getApplicationContext());
    availableView.setText(availableLabel);
    availableView.setTextColor(-1);
    availableView.setTextSize(16.0F);

    TextView payableView = new TextView(activity.getApplicationContext());
    payableView.setText(payableLabel);
    payableView.setTextColor(-1);
    payableView.setTextSize(16.0F);

    TextView balanceView = new TextView(activity.getApplicationContext());
    balanceView.setText(balanceLabel);
    balanceView.setTextColor(-1);
    balanceView.setTextSize(16.0F);

    innerLayout.setPadding(10, 10, 10, 10);
    if (!modeLabel.equals(""))
    {
      innerLayout.addView(modeView);
    }
    innerLayout.addView(availableView);
    innerLayout.addView(payableView);
    innerLayout.addView(balanceView);
    innerLayout.setOrientation(LinearLayout.VERTICAL);
    scrollView.addView(innerLayout);
    layout.addView(scrollView);
    RepayConfirmOkListener confirmOkListener = new RepayConfirmOkListener(activity);
    RepayConfirmCancelListener confirmCancelListener = new RepayConfirmCancelListener(activity);
    AlertDialog alertDialog = new AlertDialog.Builder(activity).setPositiveButton(android.R.string.ok, confirmOkListener).setNegativeButton(android.R.string.cancel, confirmCancelListener).setIcon(android.R.drawable.ic_dialog_alert).setView(layout).create();
    alertDialog.setTitle("现金还款");
    alertDialog.show();
    return alertDialog;
  }

  static void clearBalanceInput(XianJinHaiKuanActivity activity)
  {
    activity.balanceEdit.setText("");
  }

  @Override
  public void onWellebexCreate(Bundle savedInstanceState)
  {
    setContentView(R.layout.trade_securities_xjhk_activity);

    this.balanceEdit = ((EditText)findViewById(R.id.balance_et));
    this.payableTv = ((TextView)findViewById(R.id.yinhuan_tv));
    this.availableTv = ((TextView)findViewById(R.id.kehuan_tv));
    this.okButton = ((Button)findViewById(R.id.ok_button));
    this.repaymentRow = ((LinearLayout)findViewById(R.id.repayment_row));
    this.repaymentSpinner = ((Spinner)findViewById(R.id.repayment_sp));

    this.contractNoRow = ((LinearLayout)findViewById(R.id.contract_no_row));
    this.contractNoSpinner = ((Spinner)findViewById(R.id.contract_no_sp));
    this.contractNoSpinner.setPrompt("合约号");

    this.amountTv = ((TextView)findViewById(R.id.rongzi_amount_tv));
    this.chargeTv = ((TextView)findViewById(R.id.rongzi_charge_tv));
    this.rateTv = ((TextView)findViewById(R.id.rongzi_rate_tv));

    // setRepaymentRowsVisible must run first because it sets repaymentModeEnabled, which
    // initRepaymentSpinner checks; with the flag off the spinner gets no adapter.
    if (StringUtils.isFlagOn(0))
    {
      setRepaymentRowsVisible(true);
      initRepaymentSpinner();
    }
    else
    {
      setRepaymentRowsVisible(false);
      initRepaymentSpinner();
    }

    ScrollView scrollView = (ScrollView)findViewById(R.id.sv);
    // The app keypad is bound to the amount field and to the page's ScrollView.
    this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
    this.secondSoftKeyBoard.attachScrollView(scrollView);
    this.secondSoftKeyBoard.attachInput(this.balanceEdit);

    // When the config flag is not true, the charge and rate rows are hidden.
    if (!AppContext.getInstance().getConfig().getBoolean("margin_rate_charge"))
    {
      findViewById(R.id.rongzi_charge_row).setVisibility(View.GONE);
      findViewById(R.id.rongzi_rate_row).setVisibility(View.GONE);
    }

    // With no fund account on the current account, queryByType with type 3 is sent first, its
    // result going to uiHandler.
    if (null == AppContext.getInstance().getQuoteStore().getCurrentAccount().getFundAccount())
    {
      TradeRequests2.queryByType(this.uiHandler, 3);
    }

    this.okButton.setOnClickListener(new OkButtonClickListener(this));
    // Payable and available amounts are requested on every creation.
    queryRepaymentInfo();
  }


  private void initRepaymentSpinner()
  {
    if (!this.repaymentModeEnabled)
    {
      return;
    }
    // Index 0 is the auto repayment mode and index 1 the custom one; ProductSelectListener handles
    // selection changes.
    ArrayAdapter<String> adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    adapter.add(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
    adapter.add(getResources().getString(R.string.rr_huan_kuan_fang_shi_custom));
    this.repaymentSpinner.setAdapter(adapter);
    this.repaymentSpinner.setOnItemSelectedListener(new ProductSelectListener(this));
  }


  @Override
  public CharSequence getCustomeTitle()
  {
    return getResources().getString(R.string.rr_xjhk);
  }

  /**
   * Fills the contract choices from a reply, one serial_no per row in reply order.
   */
  protected final void loadContractNos(ProtocolMessage message)
  {
    ResponsePacket responsePacket = new ResponsePacket(message.getPayload());

    if (responsePacket.getRowCount() > 0)
    {
      this.contractNoAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item);
      this.contractNoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      for (int i = 0; i < responsePacket.getRowCount(); i++)
      {
        responsePacket.setRowIndex(i);
        this.contractNoAdapter.add(responsePacket.getString("serial_no"));
      }

      this.contractNoSpinner.setEnabled(true);
      this.contractNoSpinner.setOnItemSelectedListener(new BalanceSpinnerListener(this, responsePacket));
      runOnUiThread(new SelectionRestorer(this));
    }
    else
    {
      // A disabled spinner makes isContractNoSelected false, so a repayment then carries no serial
      // number and pay type stays "0".
      this.contractNoSpinner.setEnabled(false);
    }
  }

  /**
   * Sends the status query only when repayment mode is on, yet always returns true.
   */
  public final boolean queryRepaymentStatus()
  {
    if (this.repaymentModeEnabled)
    {
      QueryResult request = new QueryResult(112, 720);
      request.putParam("query_type", "0");
      TradeRequests2.sendQueryLogged(request, this.uiHandler, false);
    }
    return true;
  }

  /**
   * Keeps the flag and the visibility of both rows in step; hidden rows use GONE, so they take no
   * space.
   */
  private void setRepaymentRowsVisible(boolean paramBoolean)
  {
    this.repaymentModeEnabled = paramBoolean;

    if (paramBoolean)
    {
      this.repaymentRow.setVisibility(View.VISIBLE);
      this.contractNoRow.setVisibility(View.VISIBLE);
      return;
    }

    this.repaymentRow.setVisibility(View.GONE);
    this.contractNoRow.setVisibility(View.GONE);
  }

  final boolean isContractNoSelected()
  {
    // isShown is false when the spinner or any ancestor is not visible, so hidden rows or a
    // disabled spinner both mean no contract is targeted.
    return (this.contractNoSpinner.isShown()) && (this.contractNoSpinner.isEnabled());
  }

  public final void submitRepayment()
  {
    showProgressDialog();
    RepayResponse repayResponse = new RepayResponse();
    // The amount is sent as typed; checkRepaymentAmount is the check for it and is not called
    // here.
    repayResponse.setOccurBalance(this.balanceEdit.getText().toString());
    repayResponse.setMoneyType("0");
    repayResponse.setPayType("0");
    // Row 0 supplies the exchange type and row 1 the stock account, both from the first column, so
    // two rows are needed once row 0 is non-empty.
    CharSequence[][] accountPairs = AppContext.getInstance().getQuoteStore().getCurrentAccount().getSortedOptions();
    if (null != accountPairs && accountPairs[0].length > 0)
    {
      repayResponse.setExchangeType(accountPairs[0][0].toString());
      repayResponse.setStockAccount(accountPairs[1][0].toString());
    }

    // A targeted contract switches pay type to "1" and adds that contract's serial number.
    if (isContractNoSelected())
    {
      repayResponse.setPayType("1");
      repayResponse.setSerialNo((String)this.contractNoSpinner.getSelectedItem());
    }
    TradeRequests2.submitEntrustStatus(repayResponse, this.uiHandler);
  }

  /**
   * Returns true only for a non-empty amount that parses as a number above zero, with a toast for
   * each failure: "" fails as empty, "0" and "-5" as not positive, "12a" as not numeric, and
   * "100.50" passes.
   */
  final boolean checkRepaymentAmount()
  {
    String amount = this.balanceEdit.getText().toString();
    if (StringUtils.isEmpty(amount)){
      showToast("还款金额不能为空");
      return false;
    }
    try
    {
      if (Double.parseDouble(amount) <= 0.0D)
      {
        showToast("还款金额必须大于0！");
        return false;
      }
    }
    catch (Exception e)
    {
      showToast("还款金额只能是数字！");
      return false;
    }
    return true;
  }

  final void queryRepaymentInfo()
  {
    // Both amounts are reset to "--" before the new query is sent.
    this.payableTv.setText("--");
    this.availableTv.setText("--");

    BalanceResponse balanceResponse = new BalanceResponse();
    balanceResponse.setMoneyType("0");
    TradeRequests2.submitEntrustCheck(balanceResponse, this.uiHandler);
  }

  public final void refreshRepayment()
  {
    // queryRepaymentStatus adds its own check, so the status query goes out only when a contract
    // is targeted and repayment mode is on; the balance query always runs.
    if (isContractNoSelected()){
      queryRepaymentStatus();
    }
    queryRepaymentInfo();
  }

  /**
   * Same effect as clearBalanceInput, as an instance method.
   */
  protected final void clearAmount()
  {
    this.balanceEdit.setText("");
  }

}
