/*
 * Hong Kong stock entry form on top of HsTradeNormalEntrustView, adding an order-mode spinner, a
 * lot-size label and a price step taken from a spread table. adjustPrice sets priceStep, which
 * getPriceStep hands to the base class. submit may warn about enhanced-limit orders early in the
 * morning before calling proceed, which hands off to the tab page or the EntrustActivity.
 * onDataLoaded screens the loaded query rows by market.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request3.SpreadRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.HsTradeNormalEntrustView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TradeHKEntrustView extends HsTradeNormalEntrustView {
	private Spinner modeSpinner;
	/**
	 * Starts at 0.01 and is replaced only by adjustPrice; maxUpperPrice stays -1 until a scan
	 * finds an end price.
	 */
	private double priceStep = 0.01;
	private boolean showTip = true;
	private TextView lotSizeView;
	private TextView enableLabel3;
	TabPage tabPage;
	private double maxUpperPrice = -1;
	private double maxStepPrice = 0.01;
	
	public TradeHKEntrustView(Context context) {
		super(context);
	}

	public TradeHKEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeHKEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void init(Context context) {
		// The layout is inflated before super.initViews so the base class finds its widgets in it.
		inflate(context, R.layout.trade_hk_entrust_view, this);
		super.initViews();
		modeSpinner = (Spinner) findViewById(R.id.luopanfangshi);
		enableLabel3 = (TextView) findViewById(R.id.enable_label);
		ArrayAdapter<String> adapsp = new ArrayAdapter<String>(context, R.layout.spinner_item_mktbuy, new String[]{"增强限价", "竞价限价"});
		adapsp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		modeSpinner.setAdapter(adapsp);
		
		lotSizeView = (TextView) findViewById(R.id.meishougushu);
	}
	
	public final void setTabPage(TabPage mTabPage){
		this.tabPage = mTabPage;
	}
	
	public final void setEnableText(String str){
		enableLabel3.setText(str);
	}
	
	@Override
	protected final void sendRequest(CharSequence s) {
		TradeRequests2.queryHistoryByType(requestCallback, 2, s.toString());
	}
	
	/**
	 * 每手股数
	 * @param data
	 */
	public final void setLimitText(String data){
		lotSizeView.setText(data);
	}
	
	@Override
	public final String getInputText() {
		return "G";
	}

	@Override
	public final String getUnit() {
		// Any position other than 0 or 1, including no selection, gives an empty unit.
		String v = "";
		int pos = modeSpinner.getSelectedItemPosition();
		if(pos == 0) {
			v = "HGZX";
		} else if(pos == 1){
			v = "HGXJ";
		}
		return v;
	}

	@Override
	protected final int getDefaultAmountCount() {
		return 5;
	}
	
	@Override
	protected final void refreshAccount(){
		// Set before super.refreshAccount so the base refresh sees "G", the same value
		// getInputText returns.
		stockType = "G";
		super.refreshAccount();
	}
	
	public final void adjustPrice(SpreadRequest priceTable, double price) {
		// Only a table with blank error info is used; any other table leaves priceStep as it is.
		if (priceTable != null && priceTable.getErrorInfo().trim().equals("")) {
			// The top end price and largest step are found once and cached, and later calls reuse
			// them even with another table; maxStep starts at 0.01, so the cached step is never
			// below it.
			if(maxUpperPrice == -1){
				double maxUp = -1, maxStep = 0.01;
				// Rows are visited from getRowCount down to 1, skipping rows whose end price is
				// blank.
				for (int rowIndex = priceTable.getRowCount(); rowIndex > 0; rowIndex --) {
					priceTable.setRowIndex(rowIndex);
					String nested = priceTable.getEndPrice();
					if(!"".equals(nested)){
						if (maxUp < Double.parseDouble(nested)) {
							maxUp = Double.parseDouble(nested);
						}
						if (maxStep < Double.parseDouble(priceTable.getStepPrice())) {
							maxStep = Double.parseDouble(priceTable.getStepPrice());
						}
					}
				}
				maxUpperPrice = maxUp;
				maxStepPrice = maxStep;
				priceStep = maxStep;
			}
			// No row had an end price, so priceStep keeps its value.
			if(maxUpperPrice == -1) return;
			// Prices at or above the top end price take the largest step; e.g. top end 5000 with
			// largest step 5 gives step 5 for a price of 6000.
			if(price >= maxUpperPrice){
				priceStep = maxStepPrice;
				return;
			}
			// Otherwise the first spread-type "2" row whose range [begin, end) holds the price
			// sets the step; e.g. a row 0.25 to 0.5 with step 0.005 gives 0.005 for 0.3. With no
			// matching row the previous step stays.
			priceTable.moveToFirst();
			do {
				String mMinPrice = priceTable.getBeginPrice();
				String mMaxPrice = priceTable.getEndPrice();
				String mFlag = priceTable.getSpreadType();
				if("2".equals(mFlag)){
					if(price >= Double.parseDouble(mMinPrice) && price < Double.parseDouble(mMaxPrice)){
						priceStep = Double.parseDouble(priceTable.getStepPrice());
						return;
					}
				}
			} while (priceTable.moveToNext());
		}
	}

	@Override
	protected final double getPriceStep() {
		return priceStep;
	}
	
	@Override
	public final void setSubmitEnabled(boolean submitEnable) {
		super.setSubmitEnabled(submitEnable);
		// After the base update, the lot size and enable texts are cleared and the mode goes back
		// to position 0.
		lotSizeView.setText("");
		modeSpinner.setSelection(0);
		enableView.setText("");
	}
	
	@Override
	public final String getHintText(){
		StringBuilder sb = new StringBuilder();
		sb.append("股东代码：").append(getPrice()).append("\n");
		sb.append("证券名称：");
		if(!StringUtils.isEmpty((CharSequence) getQuantity())){
			sb.append(getQuantity());
		}
		sb.append("\n");
		sb.append("产品代码：").append(getDate()).append("\n");
		sb.append("委托价格：").append(getAmount()).append("\n");
		sb.append("委托数量：").append(getCode());
		String hintText = sb.toString();
		return hintText;
	}
	
	public final void disableTip(){
		showTip = false;
	}

	@SuppressLint("SimpleDateFormat")
	public final void submit() {
		String unit = getUnit();
		// The time check applies only when the unit is HGZX and the config flag is on.
		boolean isZengQiang = "HGZX".equals(unit) ? true : false;
		boolean mOvernightIncrease = isZengQiang
				&& AppContext.getInstance().getConfig().getBoolean("hk_aisle_trade_overnight_increase_enable");
		if(isZengQiang && mOvernightIncrease){
			Date mDate = new Date();
			DateFormat mDateFormat = new SimpleDateFormat("HH:mm");
			String mTime = mDateFormat.format(mDate);
			String[] array = mTime.split(":");
			// Asks for confirmation on enhanced-limit orders placed from 09:00 to 09:14 when the
			// overnight config flag is on. Going on proceeds; choosing again does nothing.
			if("9".equals(array[0]) || "09".equals(array[0])){
				if(15 > Integer.parseInt(array[1])){
					new AlertDialog.Builder(getContext())
                	.setTitle(R.string.tradeconfirm_dialog_title)
                	.setMessage("上午9点至9点15分投资者仅允许限价竞价盘委托,您的增强限价盘委托可能会导致废单")
   		            .setPositiveButton("继续委托",new DialogInterface.OnClickListener(){
   		            	public void onClick(DialogInterface dialog, int which){
   		            		proceed();
   		            	}
   		            })
   		            .setNegativeButton("重新选择", new DialogInterface.OnClickListener(){
   		            	public void onClick(DialogInterface dialog, int which) {
   		            	}
   		            })
   		            .setIcon(android.R.drawable.ic_menu_agenda)
   		            .show();
   		            return;
				}
			}
		}
		proceed();
	}
	
	/** 继续委托：标签页由其 onResume 确认；独立的委托屏（无标签页）由其 onSelected 确认 */
	private void proceed() {
		if (tabPage != null) {
			tabPage.onResume();
		} else {
			((com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity) getContext()).onSelected();
		}
	}

	@Override
	public final void onDataLoaded(StockQueryRequest currentRequest) {
		if (currentRequest != null && currentRequest.getDataSet() != null) {
			// Rows are walked from last to first; each row's type is masked with 0xff00, and
			// seekRow is called for every row whose result is not 9728.
			for (int row = currentRequest.getRowCount()-1; row >= 0; row--) {
				currentRequest.setRowIndex(row);
				String currentCode = currentRequest.getStockCode();
				SecuritySubscription codeInfo = new SecuritySubscription(currentCode, (short) currentRequest.getStockType());
				codeInfo.setCode(currentRequest.getStockName());
				// 只保留该市场类别的证券
				int marketCodeVaule = codeInfo.getType() & 0xff00;
				if (marketCodeVaule != 9728) {
					currentRequest.seekRow(row);
				}
			}
		}
		
	}

}
