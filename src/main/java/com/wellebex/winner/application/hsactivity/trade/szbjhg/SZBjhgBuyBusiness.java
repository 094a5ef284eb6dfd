/*
 * Drives a buy page for bond components. The constructor requests the component list and the
 * available funds: the 28516 reply fills the name spinner and the detail fields, and the 405 reply
 * fills available funds. Submit first sends an agreement type 702 status query, and the 28524
 * reply either sends the order for the current component or shows a dialog that leads to
 * BuyOpenListener. The 28517 reply reports the order result and, on success, reloads funds and the
 * main view. stockList acts as a shared cursor, and its current row is what setValue and doTrade
 * read.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.app.AlertDialog;
import android.widget.ArrayAdapter;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.fund.request.AccountStatusRequest;
import com.wellebex.fund.request.BondComponentRequest;
import com.wellebex.fund.request.ComponentEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.handler.ErrorEventHandler;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

public class SZBjhgBuyBusiness extends EntrustBusiness implements BusinessCallback, ErrorEventHandler{

	/**
	 * Read from the intent at VIEW_INIT and used only when a 28516 reply is handled, to preselect
	 * the row with the same component code; it has no effect on a list that was processed before
	 * it was set.
	 */
	private String componentCode;
	/**
	 * Null until the first 28516 reply, and replaced by each later one; its row index is moved by
	 * the list handler and by name changes.
	 */
	private BondComponentRequest stockList;

	public SZBjhgBuyBusiness(WinnerTradeEntrustPage page) {
		super(page);
		// Both requests are sent before any view action, so their replies can arrive in either
		// order.
		loadCode();
		TradeRequests2.queryMoneyBalance("0", getHandler());
	}
	
	private void loadCode(){
		BondComponentRequest request = new BondComponentRequest();
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}
	
	@Override
	public String getEntrustConfirmMsg() {	
		return "确定委托？";
	}
	
	@Override
	public ResponsePacket onListQuery() {
		return null;
	}

	@Override
	public String getListParam() {
		return null;
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new BjhgBuyEntrustView(getContext());
	}
	
	

	@Override
	public void onSubmit() {
		// Nothing is ordered here, and no pending flag is kept, so every 28524 reply this page
		// receives runs the status check and may send an order.
		AccountStatusRequest request = new AccountStatusRequest();
		request.setAgreementType("702"); //逐笔冻结 702
		request.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}
	
	private void doTrade(){
		ComponentEntrustRequest request = new ComponentEntrustRequest();
		request.setExchangeType("2");
		request.setStockAccount(getEntrustPage().getFieldSelectedText(FieldName.stockaccount));
		// Uses whichever row of stockList is current. It is null until 28516 arrives, and no
		// order is sent before then.
		if (stockList == null)
			return;
		// The stock code comes from the cursor row, while the component code and amount come from
		// page fields; setValue filled the code field from that same row.
		request.setStockCode(stockList.getString("stock_code"));
		request.setComponentCode(getEntrustPage().getFieldText(FieldName.code));
		request.setEntrustBalance(getEntrustPage().getFieldText(FieldName.amount));
		TradeRequests2.sendCommandNoForce(request, getHandler());
	}
	
	@Override
	public void onEntrustViewAction(int type) {
		if(EntrustActionCodes.NAME_CHANGED == type){//标准券变化
			if(stockList != null){
				// The spinner index arrives as a string and is parsed; name changes before the
				// list exists are ignored.
				stockList.setRowIndex(Integer.parseInt(getEntrustPage().getFieldSelectedIndex(FieldName.name)));
				setValue();
			}
		} else if(EntrustActionCodes.VIEW_INIT == type){
			componentCode = getEntrustPage().getIntent().getStringExtra("component_code");
		}
	}
	
	/**
	 * Copies the cursor row into six fields and appends "%" to both rates, so a rate of "3.5" is
	 * shown as "3.5%".
	 */
	private void setValue(){
		getEntrustPage().postFieldText(FieldName.code, stockList.getComponentCode());
		getEntrustPage().postFieldText(FieldName.entrustunit, stockList.getBuyUnit());
		getEntrustPage().postFieldText(FieldName.limitunit, stockList.getLowBalance());
		getEntrustPage().postFieldText(FieldName.date, stockList.getBondTerm());
		getEntrustPage().postFieldText(FieldName.rate, stockList.getExpireYearRate()+"%");
		getEntrustPage().postFieldText(FieldName.rate_row, stockList.getPreendYearRate()+"%");
	}
	
	@Override
	public boolean checkEtcContract() {
		return false;
	}
	
	@Override
	public void handleEvent(ProtocolMessage message) {
		if (28517 == message.getStatus()){ //逐笔购买
			ComponentEntrustRequest entrustRequest = new ComponentEntrustRequest(message.getPayload());
			String errorCode = entrustRequest.getReturnCode();
			// An empty or "0" return code counts as success; any other code shows the server's
			// error info.
			if (StringUtils.isEmpty(errorCode) || "0".equals(errorCode)){
				StringUtils.showToast(getContext(), "委托成功，委托编号："+entrustRequest.getEntrustNo() + "。到期日期:"+entrustRequest.getEndDate());
				// Funds are re-queried because a successful order changes the available balance
				// shown on the page.
				TradeRequests2.queryMoneyBalance("0", getHandler());
				getEntrustPage().refreshMainView();
			}
			else{
				StringUtils.showToast(getContext(), "委托失败。"+entrustRequest.getErrorInfo());
			}
		} else if (28516 == message.getStatus()){ //标准券代码列表
			// Defaults to the first row; the loop keeps the last row whose code equals
			// componentCode, so with codes A, B, C and componentCode "B" the result is 1.
			int selectedIndex = 0;
			stockList = new BondComponentRequest(message.getPayload());
			String[] nameList = new String[stockList.getRowCount()];
			for (int i = 0; i < stockList.getRowCount(); i++){
				stockList.setRowIndex(i);
				nameList[i] = stockList.getComponentName();
				if (!StringUtils.isEmpty(componentCode) && stockList.getComponentCode().equals(componentCode))
					selectedIndex = i;
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, nameList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			getEntrustPage().setFieldAdapter(FieldName.name, adapter);
			// The loop leaves the cursor on the last row, so it is moved back to the chosen row
			// before setValue reads it.
			stockList.setRowIndex(selectedIndex);
			setValue();
			getEntrustPage().postFieldIndex(FieldName.name, selectedIndex);
		} else if(405 == message.getStatus()){
			AssetBalance entity = new AssetBalance(message.getPayload());
			getEntrustPage().postFieldText(FieldName.available_funds, entity.getEnableBalance());
		} else if (28524 == message.getStatus()) //逐笔冻结备付金协议查询
		{
			AccountStatusRequest statusRequest = new AccountStatusRequest(message.getPayload());
			String status = statusRequest.getAccountStatus();
			// Same rule as the automatic-sign page: "0" or "2" proceeds, and anything else,
			// including null, asks the user to sign the agreement.
			if ("0".equals(status) || "2".equals(status))
				doTrade();
			else
				new AlertDialog.Builder(getContext()).setTitle("未签署协议").setMessage("请先签署相关协议").setPositiveButton("确定", new BuyOpenListener(this)).create().show();
		} 
	}

	@Override
	public boolean handleErrorEvent(ProtocolMessage message) {
		// Every error message is shown as a toast with its error info, and the method always
		// returns true.
		StringUtils.showToast(getContext(), message.getErrorInfo());
		return true;
	}

}
