/*
 * Entrust form for a single product of kind "34", picked by the position given to loadRecords
 * rather than by a spinner. Its response handler fills the name, start and end dates, product
 * details and day range from the product rows, the rate from 7790 and the available money from
 * 28540, and announces REFRESH_PRODUCT only after the product rows. The end-date field takes no
 * typing: clicks go to PersonClickListener and text changes go to PersonTextWatcher.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.client.core.net.packet.trade.repurchase.DebitSummary;
import com.wellebex.client.core.net.packet.trade.repurchase.SrpProductInfo;
import com.wellebex.client.core.net.packet.trade.repurchase.EntrustAmountRequest;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RepurchasePersonView extends RepurchaseNormalView
{
  TextView nameText;
  EditText endDateEdit;
  /**
   * Handler for this view's own requests; both queries in loadRecords use it.
   */
  ResponseHandler dataCallback = new PersonHandler(this);
  
  public RepurchasePersonView(Context paramContext)
  {
    super(paramContext);
    context = paramContext;
  }
  
  public RepurchasePersonView(Context paramContext, AttributeSet attrs)
  {
    super(paramContext, attrs);
    context = paramContext;
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.repurchase_person_entrust_view;
  }
  
  /**
   * Binds only this layout's views, with no call to super.onInit, so typeSpinner stays unbound;
   * that is why getRecord is overridden to use selectedIndex instead of the spinner.
   */
  @Override
  protected final void onInit()
  {
    nameText = (TextView)findViewById(R.id.name_tv);
    enableMoneyText = (TextView)findViewById(R.id.enable_money_tv);
    sqText = (TextView)findViewById(R.id.sq_tv);
    rateText = (TextView)findViewById(R.id.rate_tv);
    dateText = (TextView)findViewById(R.id.start_date_tv);
    endDateEdit = (EditText)findViewById(R.id.end_date_et);
    // No input type and no focus keep the keyboard away, so the date changes only through the
    // click listener.
    endDateEdit.setInputType(InputType.TYPE_NULL);
    endDateEdit.setFocusable(false);
    endDateEdit.setOnClickListener(new PersonClickListener(this));
    // Every end-date change reaches PersonTextWatcher, including the one made when the product
    // response arrives.
    endDateEdit.addTextChangedListener(new PersonTextWatcher(this));
    purposeSpinner = (Spinner)findViewById(R.id.yongtu_sp);
    addButton = (Button)findViewById(R.id.add_btn);
    initDetailViews();
  }
  
  /**
   * The selection chooses the product row directly, and kind "34" is requested instead of the
   * parent's "0".
   */
  @Override
  public final void loadRecords(int selection)
  {
    selectedIndex = selection;
    SrpProductInfo productInfo = new SrpProductInfo();
    productInfo.setSrpKind("34");
    TradeRequests2.sendCommandNoForce(productInfo, dataCallback);
    TradeRequests2.sendCommandNoForce(new DebitSummary(), dataCallback);
  }
  
  @Override
  public final SrpProductInfo getRecord()
  {
    if (recordSet == null) {
      return null;
    }
    
    recordSet.selectRecord(selectedIndex);
    
    return recordSet;
  }
  
  @Override
  public final void setQuota(String quota)
  {
    sqText.setText(quota);
  }
  
  /**
   * Returns the end date currently shown in the field.
   */
  public final String inflateLayout()
  {
    return endDateEdit.getText().toString();
  }
  
  // 7785: product details, 7790: rate, 28540: available money
  static void onPersonResponse(RepurchasePersonView view, ResponseEvent event)
  {
    switch (event.getFunctionId())
    {
    case 7785:
      {
        view.recordSet = new SrpProductInfo(event.getMessageBody());
        String[] codes = new String[view.recordSet.getRowCount()];
        for (int row = 0; row < view.recordSet.getRowCount(); row++)
        {
          view.recordSet.selectRecord(row);
          codes[row] = view.recordSet.getProductCode();
        }
        // The row chosen through loadRecords is shown, since there is no spinner to pick another.
        int index = view.selectedIndex;
        if (view.recordSet != null)
        {
          view.recordSet.selectRecord(index);
          view.nameText.setText(view.recordSet.getProductName());
          view.dateText.setText(view.recordSet.getStartDate());
          view.endDateEdit.setText(view.recordSet.getEndDate());
          view.fillDetails();
          // For a minimum of 7 and a maximum of 30 days this reads "7-30天".
          view.termText.setText(view.recordSet.getMinDays() + "-" + view.recordSet.getMaxDays() + "天");
          // Shows the term-range row that the parent's onInit hides.
          view.findViewById(R.id.qixianfanwei_row).setVisibility(View.VISIBLE);
        }
        view.notifyStep(EntrustActionCodes.REFRESH_PRODUCT);
        break;
      }
    case 7790:
      {
        // Only the annual rate at expiry is taken from this response.
        EntrustAmountRequest rateInfo = new EntrustAmountRequest(event.getMessageBody());
        view.rateText.setText(rateInfo.getExpireYearRate());
        break;
      }
    case 28540:
      {
        DebitSummary summary = new DebitSummary(event.getMessageBody());
        view.enableMoneyText.setText(summary.getEnableBalance());
        break;
      }
    default:
      break;
    }
  }
}
