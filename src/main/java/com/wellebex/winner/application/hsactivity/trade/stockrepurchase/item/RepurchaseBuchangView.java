/*
 * Shows one contract's details in a RepurchaseNormalView-based entrust form, looked up by contract
 * code. loadProductInfo stores the code and submits a contract-record query through
 * buchangCallback; onBuchangResponse, given the view and a 7786 response, copies the matching row
 * into the labels and announces REFRESH_PRODUCT. The add-price, commission and fee fields hold
 * plain text and are read back as numbers that fall back to 0. onInit must have bound the views
 * before any response arrives, because the handler writes straight into them.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.text.DecimalFormat;

public class RepurchaseBuchangView extends RepurchaseNormalView
{
  TextView marketText;
  EditText addPriceEdit;
  TextView agreementText;
  TextView nameText;
  TextView codeText;
  public Spinner modeSpinner;
  TextView referenceText;
  /**
   * Holds the latest 7786 response; it is null until one arrives and is returned as is by
   * getContractInfo.
   */
  ContractRecordQuery entrustRecord;
  /**
   * Contract id that response rows are matched against; loadProductInfo sets it even when the code
   * is empty.
   */
  String productCode;
  TextView depositRequiredText;
  TextView depositCurrentText;
  private ResponseHandler buchangCallback = new BuchangHandler(this);
  
  // fills the contract details for the contract matching productCode
  static void onBuchangResponse(RepurchaseBuchangView view, ResponseEvent event)
  {
    boolean found = false;
    switch (event.getFunctionId())
    {
    case 7786:
      view.entrustRecord = new ContractRecordQuery(event.getMessageBody());
      // Rows are scanned in order and the scan stops at the first whose contract id equals
      // productCode; with productCode "C01" and rows C00, C01, the labels are filled from the
      // second row.
      for (int row = 0; row < view.entrustRecord.getRowCount(); row++)
      {
        view.entrustRecord.selectRecord(row);
        if (!view.productCode.equals(view.entrustRecord.getContractId()))
        {
          continue;
        }
        view.codeText.setText(view.entrustRecord.getStockCode());
        view.nameText.setText(view.entrustRecord.getStockName());
        view.agreementText.setText(view.entrustRecord.getContractId());
        view.marketText.setText(StringUtils.toMarketName(view.entrustRecord.getExchangeType()));
        view.referenceText.setText(view.entrustRecord.getReferenceAmount());
        view.depositRequiredText.setText(view.entrustRecord.getRequiredDeposit());
        view.depositCurrentText.setText(view.entrustRecord.getCurrentDeposit());
        found = true;
        break;
      }
      // With no match only the reference amount is reset to "0"; the other labels keep whatever
      // they showed before.
      if (!found)
      {
        view.referenceText.setText("0");
      }
      // The step notice is sent whether or not a match was found.
      view.notifyStep(EntrustActionCodes.REFRESH_PRODUCT);
      break;
    default:
      break;
    }
  }
  
  public RepurchaseBuchangView(Context paramContext)
  {
    super(paramContext);
    // The spinner gets its single fixed option only if it is already bound when this constructor
    // body runs.
    if (modeSpinner != null)
    {
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_right, new String[] { "质押补仓" });
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      modeSpinner.setAdapter(adapter);
    }
  }
  
  public RepurchaseBuchangView(Context paramContext, AttributeSet attrs)
  {
    super(paramContext, attrs);
    if (modeSpinner != null)
    {
      ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item_right, new String[] { "质押补仓" });
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      modeSpinner.setAdapter(adapter);
    }
  }
  
  @Override
  protected final int getLayoutId()
  {
    return R.layout.repurchase_buchang_entrust_view;
  }
  
  /**
   * Binds this layout's views without calling super.onInit or initDetailViews, so parent fields
   * such as sqText, typeSpinner and most detail labels are not bound here. The quota, commission,
   * fee and reset methods below are overridden to touch only the fields set in this method.
   */
  @Override
  protected final void onInit()
  {
    codeText = (TextView)findViewById(R.id.code_tv);
    nameText = (TextView)findViewById(R.id.name_tv);
    addPriceEdit = (EditText)findViewById(R.id.zhuijia_tv);
    marketText = (TextView)findViewById(R.id.market_tv);
    agreementText = (TextView)findViewById(R.id.agreement_et);
    referenceText = (TextView)findViewById(R.id.cankao_tv);
    modeSpinner = (Spinner)findViewById(R.id.fangshi_sp);
    addEditText(addPriceEdit);
    modeSpinner.setOnItemSelectedListener(new BuchangSelectListener(this));
    addButton = (Button)findViewById(R.id.add_btn);
    // The add-price field cannot be edited by the user; its value comes only from setQuota.
    addPriceEdit.setEnabled(false);
    addButton.setVisibility(View.VISIBLE);
    depositRequiredText = (TextView)findViewById(R.id.yaoqiubaozhang_tv);
    depositCurrentText = (TextView)findViewById(R.id.dangqianbaozhang_tv);
    commissionText = (TextView)findViewById(R.id.jiaoyifei_tv);
    tradeFeeText = (TextView)findViewById(R.id.dengjifei_tv);
  }
  
  /**
   * Does nothing here, because product data is fetched by loadProductInfo, keyed by contract code
   * rather than by a list position.
   */
  @Override
  public final void loadRecords(int selection)
  {
  }
  
  /**
   * The code is stored before the request goes out so the response handler can match against it.
   * An empty code sends no query and leaves the labels as they were; otherwise the query asks for
   * type "32" with empty begin and end dates.
   */
  public final void loadProductInfo(String code)
  {
    productCode = code;
    if (!StringUtils.isEmpty(code))
    {
      ContractRecordQuery contractRecordQuery = new ContractRecordQuery();
      contractRecordQuery.setQueryType("32");
      contractRecordQuery.setBeginDate("");
      contractRecordQuery.setEndDate("");
      TradeRequests2.submitQuery(contractRecordQuery, buchangCallback);
    }
  }
  
  public final ContractRecordQuery getContractInfo()
  {
    return entrustRecord;
  }
  
  /**
   * An empty string clears the field; anything else must parse as a double and is shown with two
   * decimals, e.g. "12.5" becomes "12.50".
   */
  @Override
  public final void setQuota(String quota)
  {
    if (quota.length() == 0) {
      addPriceEdit.setText(quota);
    }
    else
    {
      DecimalFormat formatter = new DecimalFormat("0.00");
      addPriceEdit.setText(formatter.format(Double.valueOf(quota)));
    }
  }
  
  /**
   * Reads the add-price field back as a number: "12.50" gives 12.5, and empty or non-numeric text
   * gives 0.
   */
  @Override
  public final double getQuota()
  {
    try
    {
      return Double.parseDouble(addPriceEdit.getText().toString());
    }
    catch (Exception ex) {}
    return 0.0D;
  }
  
  @Override
  public final void setCommission(String commission)
  {
    commissionText.setText(commission);
  }
  
  /**
   * Unparsable text, including the empty text onReset leaves, reads as 0; getTradeFee below
   * behaves the same way.
   */
  @Override
  public final double getCommission()
  {
    try
    {
      double text = Double.parseDouble(commissionText.getText().toString());
      
      return text;
    }
    catch (Exception e) 
    {
      return 0.0D;
    }
  }
  
  @Override
  public final void setTradeFee(String tradeFee)
  {
    tradeFeeText.setText(tradeFee);
  }
  
  @Override
  public final double getTradeFee()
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
  
  public final String getCode()
  {
    return codeText.getText().toString();
  }
  
  public final String getName()
  {
    return nameText.getText().toString();
  }
  
  public final String getAgreement()
  {
    return agreementText.getText().toString();
  }
  
  /**
   * Clears the fees and the add price but keeps the contract labels, so a reset form still shows
   * the loaded contract.
   */
  @Override
  public final void onReset()
  {
    tradeFeeText.setText("");
    commissionText.setText("");
    addPriceEdit.setText("");
  }
}
