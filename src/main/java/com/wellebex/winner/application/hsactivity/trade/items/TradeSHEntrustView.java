/*
 * Entrust form for stock type "S" that offers two price modes, derives the price tick from a
 * spread table and warns about enhanced limit orders placed early in the morning. The spinner
 * position picks the unit code, updatePriceStep sets the priceStep that getPriceStep returns, and
 * checkOvernightOrder either shows a confirmation dialog or calls proceed, which hands control to
 * the tab page or the hosting EntrustActivity. onDataLoaded marks loaded rows whose type falls
 * outside one market mask.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.HsTradeNormalEntrustView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.views.tab.TabPage;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeSHEntrustView extends HsTradeNormalEntrustView{
    private Spinner priceModeSpinner;
    private TextView enableLabel4;
    private TextView tipView;
    /**最小跳价*/
    private double priceStep = 0.01d;
    private boolean enabled = true;
    /**
     * -1 means the spread table has not yet given an upper bound; updatePriceStep scans the table
     * only while this holds -1.
     */
    private double limitPrice = -1d;
    /**
     * Largest step seen in the table, used once the price reaches limitPrice.
     */
    private double maxPriceStep = 0.01d;
    TabPage tabPage;
	public TradeSHEntrustView(Context context) {
		super(context);
	}

	public TradeSHEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeSHEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

    @Override
    protected final void init(Context context) {
        // Inflating first lets super.initViews and the lookups below find their views.
        inflate(context, R.layout.trade_hk_entrust_view, this);
        super.initViews();
        this.priceModeSpinner = (Spinner) findViewById(R.id.luopanfangshi);
        this.enableLabel4 = (TextView) findViewById(R.id.enable_label);
        
        // Item order matters: getUnit maps position 0 to "HGZX" and position 1 to "HGXJ".
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
        		context, R.layout.spinner_item_mktbuy, new String[] { "增强限价", "竞价限价" });
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        priceModeSpinner.setAdapter(adapter);
        this.tipView = (TextView)findViewById(R.id.meishougushu);
        buttonHelper.setLotView(tipView);
	}
    public final void setTabPage(TabPage tabPage){
    	this.tabPage = tabPage;
    }
    public final void setEnableLabelText(String text){
    	enableLabel4.setText(text);
    }

    @Override
    protected final void sendRequest(CharSequence accountText) {
    	TradeRequests2.queryHistoryByType(requestCallback, 2, accountText.toString());
    }
	  public final void setTipText(String tip)
	  {
		  tipView.setText(tip);
	  }
    @Override
    public final String getInputText(){
    	return "S";
    }
   
    @Override
    public final String getUnit(){
    	int which = priceModeSpinner.getSelectedItemPosition();
    	// Any other position, such as -1 when nothing is selected, yields an empty unit.
    	return which == 0 ? "HGZX" : which == 1 ? "HGXJ" : "";
    }

	@Override
	protected final int getDefaultAmountCount() {
		return 5;
	}

	@Override
	protected final void refreshAccount() {
		// Set before the base refresh so that the base code already sees type "S".
		stockType = "S";
		super.refreshAccount();
	}
	public final void updatePriceStep(SpreadRequest priceTable, final double price) {
	      if (priceTable == null)
	    	  return;
	      if (!priceTable.getErrorInfo().trim().equals("")) {
	        return;
	      }
	      // Example: rows ending at 10 and 50 with steps 0.01 and 0.05 give limitPrice 50 and
	      // priceStep and maxPriceStep 0.05. If every end price is empty, maxUp stays -1, so the
	      // scan repeats on the next call. Steps never drop below 0.01 here, since maxStep starts
	      // there.
	      if (limitPrice == -1) {
	        double maxUp = -1d;
	        double maxStep = 0.01d;
	        for (int i = priceTable.getRowCount(); i > 0; i--){
	          priceTable.setRowIndex(i);
	          String upPrice = priceTable.getEndPrice();
	          if("".equals(upPrice)) continue;
	          if(maxUp < Double.parseDouble(upPrice)){
	            maxUp = Double.parseDouble(upPrice);
	          }
	          if(maxStep < Double.parseDouble(priceTable.getStepPrice())){
	            maxStep = Double.parseDouble(priceTable.getStepPrice());
	          }
	        }
	        limitPrice = maxUp;
	        priceStep = maxStep;
	        maxPriceStep = maxStep;
	      }
	      // At or above the limit, the largest step found is used.
	      if (limitPrice != -1 && price >= limitPrice) {
	        priceStep = maxPriceStep;
	      }
	      // With the table above, price 20 takes the step of the first type "2" row whose range
	      // covers it, begin inclusive and end exclusive; if no row matches, the earlier priceStep
	      // stays.
	      if (limitPrice != -1 && price < limitPrice) {
	      priceTable.moveToFirst();
	      do {
	        String downChg = priceTable.getBeginPrice();
	        String upChg = priceTable.getEndPrice();
	        if("2".equals(priceTable.getSpreadType()) && price >= Double.parseDouble(downChg) && price < Double.parseDouble(upChg) ) {
	          priceStep = Double.parseDouble(priceTable.getStepPrice());
	          return;
	        }
	      }while(priceTable.moveToNext());
	    }
	}
	@Override
	protected final double getPriceStep() {
		return priceStep;
	}
    @Override
    public final void setSubmitEnabled(boolean isComplete) {
    	super.setSubmitEnabled(isComplete);
        tipView.setText("");
        priceModeSpinner.setSelection(0);
        enableView.setText("");
    }

  @Override
  public final String getHintText() {
    final StringBuilder sb = new StringBuilder();
    sb.append("股东代码：").append(getAccount());
    sb.append("\n证券名称：");
    if (!StringUtils.isBlank((CharSequence) getName())) {
      sb.append(getName());
    }
    sb.append("\n产品代码：").append(getDate());
    sb.append("\n委托价格：").append(getAmount());
    sb.append("\n委托数量：").append(getCode());
    return sb.toString();
  }

	public final void loadAccounts(){
		enabled = false;
	}
	@SuppressLint("SimpleDateFormat")
	public final void checkOvernightOrder() { 
	    //判断是否需要提示
	    boolean isNegativeTime = false;
	    // Only the enhanced mode "HGZX" is checked, and only when the config flag is on.
	    if("HGZX".equals(getUnit())){
	    	//有权限才能判断
	    	if (AppContext.getInstance().getConfig().getBoolean("hk_aisle_trade_overnight_increase_enable")) {
				Date today = new Date();
			    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
			    //9点至9点15分之间需提示
			    String currentTime = simpleDateFormat.format(today);
			    String[] currentArray = currentTime.split(":"); 
			    // Example: "HH:mm" gives "09:14", so hour "09" with minute 14 below 15 triggers
			    // the warning; "09:15" and "08:59" do not.
			    if(("9".equals(currentArray[0])|| "09".equals(currentArray[0]))
			    		&& 15 > Integer.parseInt(currentArray[1])){
			    	isNegativeTime = true;
			    } 
			}
	    }
	    if(isNegativeTime){
	    	new AlertDialog.Builder(this.getContext())
             .setTitle(R.string.tradeconfirm_dialog_title)
             .setMessage("上午9点至9点15分投资者仅允许限价竞价盘委托,您的增强限价盘委托可能会导致废单")
             .setPositiveButton("继续委托", new SHEntrustConfirmListener(this))
             .setNegativeButton("重新选择", new SHEntrustCancelListener(this))
             .setIcon(android.R.drawable.ic_menu_agenda).show();
	    }else{
	    	// With no warning due, the order goes on directly; otherwise the dialog listeners
	    	// take over.
	    	proceed();
	    }
	    
	}

	/** 继续委托：标签页由其 onResume 确认；独立的委托屏（无标签页）由其 onSelected 委托 */
	final void proceed() {
		// Without a tab page the context is cast to EntrustActivity, so the view must then be
		// hosted by one.
		if (tabPage != null) {
			tabPage.onResume();
		} else {
			((com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity) getContext()).onSelected();
		}
	}
	
	@Override
	public final void onDataLoaded(StockQueryRequest request) {
	    // A missing request or data set leaves everything unchanged.
	    if (request == null || request.getDataSetRef() == null) {
	      return;
	    }
	    // Rows are visited from last to first. The type's high byte is compared with 0x2700
	    // (9984): type 0x2701 masks to 0x2700 and is left alone, while 0x1101 masks to 0x1100 and
	    // gets seekRow(i).
	    for (int i = request.getRowCount() - 1; i >= 0; i--) {
	      request.setRowIndex(i);
	      SecuritySubscription subscription = new SecuritySubscription(request.getStockCode(),
	          (short) request.getStockType());
	      subscription.setCode(request.getStockName());
	      // 仅保留市场类型为0x2700的证券
	      if((subscription.getType()&0xFF00) != 9984){
	    	  request.seekRow(i);
	      }
	    }
	}
  
  
}
