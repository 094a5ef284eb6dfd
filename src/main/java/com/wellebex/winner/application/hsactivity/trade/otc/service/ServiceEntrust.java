/*
 * Drives the service-fee signing page: it supplies OTCServiceEntrustView as the form, turns form
 * steps into trade requests, and fills the form from the replies. A code change sends a product
 * query whose status-10000 reply posts name, price, minimum months and contract data, and
 * QUERY_STATUS fetches the balance carried by the 405 reply. onSubmit sends the payment, whose
 * 10010 reply toasts the batch number and refreshes the form. The minimum months come from app
 * config through getBuyTime and reach the view's canSubmit through the buytime field.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import android.content.Intent;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.fund.request.product2.ProdInfoRequest;
import com.wellebex.fund.request.product2.BatchPayRequest;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 服务费签约
 *
 */
public class ServiceEntrust extends EntrustBusiness implements
BusinessCallback {


	public ServiceEntrust(WinnerTradeEntrustPage entrustPage) {
		super(entrustPage);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return new OTCServiceEntrustView(getContext(), this);
	}

	/**
	 * Prefills the code from the launching intent's serv_code extra and puts the cursor after it;
	 * without the extra the code stays empty.
	 */
	private void onInit() {
		Intent intent = getEntrustPage().getIntent();
		if (intent != null) {
			String serv_code = intent.getStringExtra("serv_code");
			if (!TextUtils.isEmpty(serv_code)) {
				
				getEntrustPage().postFieldText(FieldName.code, serv_code);
				Selection.setSelection(((EditText)getEntrustPage().getFieldView(FieldName.code)).getText(), serv_code.length());
			}
			
		}
	}

	@Override
	public void onEntrustViewAction(int action) {
		switch (action) {
		case EntrustActionCodes.INIT:
			onInit();
			break;
		case EntrustActionCodes.QUERY_STATUS:
			TradeRequests2.queryMoneyBalance("0", getHandler());
			break;
		case EntrustActionCodes.CODE_CHANGED:	
			String code = getEntrustPage().getFieldText(FieldName.code);
			if (!StringUtils.isEmpty(code)) {
				TradeRequests2.queryServiceProdInfo(code, getHandler());
				// prodta_no is cleared until the new product's reply posts its own, so the
				// previous product's value is not left paired with the new code.
				getEntrustPage().postFieldText(FieldName.prodta_no, (String) null);
			}
			break;
		}
	}
	
	/**
	 * Looks up the minimum months for code in the otc_service_products config, matching
	 * case-insensitively and taking the first hit: with "A-6,B-12" and code "b" it returns "12";
	 * with no config, no code, no match or an empty month it returns "1".
	 */
	private String getBuyTime(ProdInfoRequest response,String code) {
		String buy_time = "1";
		// 配置格式: 产品代码-最少购买月数, 多个以逗号分隔
		String service_products = AppContext.getInstance().getConfig().getValue("otc_service_products");
		if (!TextUtils.isEmpty(service_products) && !TextUtils.isEmpty(code)) {
			String[] products = service_products.split(","); 
			for (int i = 0; i < products.length; i++) {
				String[] productArr = products[i].split("-");
				String productCode = productArr[0];
				String buyTime = productArr[1];
				if (!TextUtils.isEmpty(productCode) && productCode.equalsIgnoreCase(code) && !TextUtils.isEmpty(buyTime)) {
					buy_time = buyTime;
					break;
				}
			}
		}
		return buy_time;
	}
	
	@Override
	public void handleEvent(ProtocolMessage message) {
		if (message.getStatus() == 10000) {
			ProdInfoRequest response = new ProdInfoRequest(message.getPayload());
			int rows = response.getRowCount();
			
			// Only a reply with exactly one row fills the form; zero or several rows leave it
			// unchanged.
			if (rows == 1) {
				getEntrustPage().postFieldText(FieldName.name, response.getProdName());
				getEntrustPage().postFieldText(FieldName.prodta_no, response.getProdtaNo());
				String buy_time = getBuyTime(response, getEntrustPage().getFieldText(FieldName.code));
				String price = response.getIssuePrice();
				getEntrustPage().postFieldText(FieldName.price, price);
				getEntrustPage().postFieldText(FieldName.term, response.getProdTerm());
				getEntrustPage().postFieldText(FieldName.buytime, buy_time);//设置默认最小购买月数
				//设置电子合同信息
				getEntrustPage().postFieldText(FieldName.econtract_flag, response.getEcontractFlag());
				getEntrustPage().postFieldText(FieldName.prod_type,"1");
				getEntrustPage().postFieldText(FieldName.econtract_content, response.getEcontractContent());
				
				// The tip repeats buy_time so the user sees the same minimum that canSubmit
				// enforces.
				getEntrustPage().postFieldText(FieldName.tip, "本产品至少购买"+buy_time+"个月,请输入"+buy_time+"或"+buy_time+"以上整数倍产品单价的金额。");
			}
		} else if (message.getStatus() == 405) {
			AssetBalance response = new AssetBalance(message.getPayload());
			int rows = response.getRowCount();
			if (rows > 0) {
				getEntrustPage().postFieldText(FieldName.available_funds, response.getEnableBalance());
			}
		} else if(10010 == message.getStatus()){
			BatchPayRequest response = new BatchPayRequest(message.getPayload());
			StringUtils.showToast(getContext(), "委托成功，委托号："
					+ response.getBatchNo());
			// After success the form is refreshed and focus returns to the code field for the next
			// entry.
			getEntrustPage().refreshMainView();
			EditText codeEditText = (EditText) getEntrustPage().getFieldView(FieldName.code);
			if (codeEditText != null) {
				codeEditText.requestFocus();
			}
		}
	}

	@Override
	public String getEntrustConfirmMsg() {
		return getEntrustPage().buildSummary(new FieldName[]{FieldName.code,
		FieldName.name,
		FieldName.begindate,
		FieldName.enddate,
		FieldName.amount});
	}

	@Override
	public void onSubmit() {
		// The dates sent are those in the form at submit time, which canSubmit rewrites from the
		// amount.
		TradeRequests2.payServiceProd(getEntrustPage().getFieldText(FieldName.code),
				getEntrustPage().getFieldText(FieldName.prodta_no),
				getEntrustPage().getFieldText(FieldName.begindate),
				getEntrustPage().getFieldText(FieldName.enddate),
				getEntrustPage().getFieldText(FieldName.amount),
				getHandler());
	}
	@Override
	public ResponsePacket onListQuery() {
		return null;
	}
	@Override
	public String getListParam() {
		return "";
	}
	@Override
	public boolean checkEtcContract() {
		return true;
	}
}
