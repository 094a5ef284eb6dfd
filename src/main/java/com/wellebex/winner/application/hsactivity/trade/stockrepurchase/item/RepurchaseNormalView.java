/*
 * Entrust form that lists repurchase products in a type spinner and shows the chosen product's
 * rate, end date and terms. loadRecords sends a product-list request of kind "0" and a balance
 * request through dataCallback; onNormalResponse, given the view and a response, turns the product
 * list into spinner entries, applies the stored selectedIndex and fills the available-money label.
 * onTypeSelected and getRecord move the shared recordSet cursor to a position before reading from
 * it, and fillDetails reads whichever row is current. onInit must run before any response arrives,
 * because the handlers write into the bound views.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.client.core.net.packet.trade.repurchase.DebitSummary;
import com.wellebex.client.core.net.packet.trade.repurchase.SrpProductInfo;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RepurchaseNormalView extends TradeEntrustMainView
{
  /**
   * Kept so the response handler, which runs after construction, can build spinner adapters.
   */
  protected Context context;
  /**
   * Row cursor over the product list, shared by onTypeSelected, fillDetails and getRecord; each
   * reader must select a row first.
   */
  protected SrpProductInfo recordSet;
  protected Spinner purposeSpinner;
  Spinner typeSpinner;
  /**
   * Position passed to loadRecords and applied to the type spinner when the product list arrives.
   */
  protected int selectedIndex;
  protected Button addButton;
  /**
   * purposeNames and purposeCodes are paired by index: the spinner shows the name at a position,
   * and getPurposeCode returns the code at that same position.
   */
  protected String[] purposeNames = { "证券交易", "企业经营", "购房装修", "流动资金", "购买物品", "其他", "新股申购" };
  protected String[] purposeCodes = { "01", "02", "03", "04", "05", "06", "07" };
  public TextView expectedArrivalText;
  protected TextView enableMoneyText;
  protected TextView sqText;
  public TextView rateText;
  protected TextView dateText;
  protected TextView termText;
  protected TextView financingStartText;
  protected TextView financingAmountText;
  protected TextView earlyRepayText;
  protected TextView extendableText;
  protected TextView interestModeText;
  protected TextView earlyBreachRateText;
  protected TextView principalBreachRateText;
  protected TextView tradeFeeText;
  protected TextView commissionText;
  /**
   * Indexed by the product's interest period type parsed as an integer, so valid types run from 0
   * to 4.
   */
  private String[] interestSettlementNames = { "到期结息", "月度结息", "季度结息", "年度结息", "个性化结息" };
  private ResponseHandler dataCallback = new NormalHandler(this);
  
  // shows rate, date and details of the product chosen in the type spinner
  static void onTypeSelected(RepurchaseNormalView view, int position)
  {
    // Selections are ignored until the first 7785 response has built recordSet.
    if (view.recordSet != null)
    {
      view.recordSet.selectRecord(position);
      view.rateText.setText(view.recordSet.getRate());
      view.dateText.setText(view.recordSet.getEndDate());
      view.fillDetails();
    }
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.repurchase_normal_entrust_view;
  }
  
  public RepurchaseNormalView(Context paramContext)
  {
    super(paramContext);
    context = paramContext;
    // The adapter is set here only if the spinner is already bound when this constructor body
    // runs.
    if (purposeSpinner != null)
    {
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_right, purposeNames);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      purposeSpinner.setAdapter(adapter);
    }
  }
  
  public RepurchaseNormalView(Context paramContext, AttributeSet attrs)
  {
    super(paramContext, attrs);
    context = paramContext;
    if (purposeSpinner != null)
    {
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_right, purposeNames);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      purposeSpinner.setAdapter(adapter);
    }
  }
  
  @Override
  protected void onInit()
  {
    super.onInit();
    typeSpinner = (Spinner)findViewById(R.id.type_sp);
    enableMoneyText = (TextView)findViewById(R.id.enable_money_tv);
    sqText = (TextView)findViewById(R.id.sq_tv);
    rateText = (TextView)findViewById(R.id.rate_tv);
    dateText = (TextView)findViewById(R.id.date_tv);
    typeSpinner.setOnItemSelectedListener(new NormalSelectListener(this));
    purposeSpinner = (Spinner)findViewById(R.id.yongtu_sp);
    addButton = (Button)findViewById(R.id.add_btn);
    // The term-range row stays hidden in this view; RepurchasePersonView shows it once its product
    // arrives.
    findViewById(R.id.qixianfanwei_row).setVisibility(View.GONE);
    initDetailViews();
  }
  
  protected final void initDetailViews()
  {
    expectedArrivalText = (TextView)findViewById(R.id.yujidaozhang_tv);
    termText = (TextView)findViewById(R.id.qixian_tv);
    financingStartText = (TextView)findViewById(R.id.rongziqidian_tv);
    financingAmountText = (TextView)findViewById(R.id.rongzileijin_tv);
    earlyRepayText = (TextView)findViewById(R.id.shifoutiqian_tv);
    extendableText = (TextView)findViewById(R.id.shifouzhanqi_tv);
    interestModeText = (TextView)findViewById(R.id.jieximoshi_tv);
    earlyBreachRateText = (TextView)findViewById(R.id.tiqianweiyuelv_tv);
    principalBreachRateText = (TextView)findViewById(R.id.benjinweiyuelv_tv);
    commissionText = (TextView)findViewById(R.id.yongjin_tv);
    tradeFeeText = (TextView)findViewById(R.id.jiaoyifei_tv);
  }
  
  /**
   * Click listeners go to the add button, not to the view itself; a listener passed in before
   * onInit has bound the button is dropped.
   */
  @Override
  public void setOnClickListener(View.OnClickListener clickListener)
  {
    if (addButton != null) {
      addButton.setOnClickListener(clickListener);
    }
  }
  
  /**
   * The selection is stored before the requests go out so the product-list response can apply it.
   * Both requests share dataCallback, and each response is handled by its function id on its own.
   */
  public void loadRecords(int selection)
  {
    selectedIndex = selection;
    SrpProductInfo productInfo = new SrpProductInfo();
    productInfo.setSrpKind("0");
    TradeRequests2.sendCommandNoForce(productInfo, dataCallback);
    TradeRequests2.sendCommandNoForce(new DebitSummary(), dataCallback);
  }
  
  /**
   * Needs recordSet to be non-null and positioned on the wanted row, and the detail labels bound
   * by initDetailViews.
   */
  protected final void fillDetails()
  {
    financingStartText.setText(recordSet.getInitialBalance());
    financingAmountText.setText(recordSet.getReportUnit());
    // A flag other than "1" or "0" leaves the earlier text and row visibility unchanged; the
    // extension flag below works the same way.
    if ("1".equals(recordSet.getAdvanceBuyFlag()))
    {
      earlyRepayText.setText("是");
      earlyBreachRateText.setText(recordSet.getAdvRate());
      findViewById(R.id.tiqian_row).setVisibility(View.VISIBLE);
    }
    else if ("0".equals(recordSet.getAdvanceBuyFlag()))
    {
      earlyRepayText.setText("否");
      findViewById(R.id.tiqian_row).setVisibility(View.GONE);
    }
    if ("1".equals(recordSet.getDelayFlag())) {
      extendableText.setText("是");
    } else if ("0".equals(recordSet.getDelayFlag())) {
      extendableText.setText("否");
    }
    // For interest period type "1" this shows the second name; a type outside 0 to 4, or a
    // non-numeric type, throws.
    interestModeText.setText(interestSettlementNames[Integer.parseInt(recordSet.getInterestPeriodType())]);
    principalBreachRateText.setText(recordSet.getPriDelayRate());
  }
  
  /**
   * Moves the cursor to the type spinner's current position so callers read the row the user sees;
   * returns null before any product list has arrived.
   */
  public SrpProductInfo getRecord()
  
  {
      if (recordSet == null){
        return null;
      }
  recordSet.selectRecord(typeSpinner.getSelectedItemPosition());
  
  return recordSet;
  }
  
  
  public void setQuota(String quota)
  {
    sqText.setText(quota);
  }
  
  /**
   * Empty or non-numeric quota text reads as 0.
   */
  public double getQuota()
  
  {
    try
    {
      return Double.parseDouble(sqText.getText().toString());
    }
    catch (Exception e)
    {
      return 0.0D;
    }
  }
  
  /**
   * Spinner position 2 returns "03"; the spinner must have a selection for the index to be valid.
   */
  public final String getPurposeCode()
  {
    return purposeCodes[purposeSpinner.getSelectedItemPosition()];
  }
  
  /**
   * Clears only the entered and computed amounts; the product type, rate, date and details stay.
   */
  @Override
  public void onReset()
  {
    sqText.setText("");
    tradeFeeText.setText("");
    commissionText.setText("");
    expectedArrivalText.setText("");
  }
  
  public void setCommission(String commission)
  {
    commissionText.setText(commission);
  }
  
  public double getCommission()
  {
      try
      {
    	  return Double.parseDouble(commissionText.getText().toString());
      }catch (Exception e){
    }
     return 0.0D;
  }
  
  public void setTradeFee(String tradeFee)
  {
    tradeFeeText.setText(tradeFee);
  }
  
  public double getTradeFee()
  {
    try
    {
      double text = Double.parseDouble(tradeFeeText.getText().toString());
      
      return text;
    }
    catch (Exception e) 
    {
      return 0.0D;
    }
  }
  
  // 7785: product list for the type spinner, 28540: available money
  static void onNormalResponse(RepurchaseNormalView view, ResponseEvent event)
  {
    switch (event.getFunctionId())
    {
    case 7785:
      {
        // Each response replaces recordSet, and the loop leaves the cursor on the last row, so
        // later readers must reposition it.
        view.recordSet = new SrpProductInfo(event.getMessageBody());
        String[] names = new String[view.recordSet.getRowCount()];
        for (int i = 0; i < view.recordSet.getRowCount(); i++)
        {
          view.recordSet.selectRecord(i);
          names[i] = view.recordSet.getProductName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.context, R.layout.spinner_item_right, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        view.typeSpinner.setAdapter(adapter);
        // The position given to loadRecords is applied before listeners are told that the product
        // changed.
        view.typeSpinner.setSelection(view.selectedIndex);
        view.notifyStep(EntrustActionCodes.REFRESH_PRODUCT);
        break;
      }
    case 28540:
      {
        DebitSummary summary = new DebitSummary(event.getMessageBody());
        // Only the available balance is taken from this response.
        view.enableMoneyText.setText(summary.getEnableBalance());
        break;
      }
    default:
      break;
    }
  }
}
