/*
 * Opens accounts with product companies identified by TA number. onCreateEntrustViews binds the
 * spinner and calls queryCodes. The status-10450 reply records the TA numbers already opened in
 * taCodes, then requests every type-"5" product company. The status-10601 reply fills codeList
 * with the companies not in taCodes and binds it to the spinner. onSubmitOpen stores the chosen TA
 * in openProductCode and asks for customer info. Status 415 then sends the open request, and
 * status 10420 reports success and runs queryCodes again. The 10450 handling must come before
 * 10601, because the filter reads taCodes.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.api.comm.net.packet.biz.common.CustomerInfoRequest;
import com.wellebex.fund.request.product.ProdStatusRequest;
import com.wellebex.fund.request.product.ProdTypeRequest;
import com.wellebex.fund.request.product.ProdholderKindRequest;
import com.wellebex.fund.request.product.ProdtaClientRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.application.hsactivity.trade.otc.OTCOpen;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecuritiesOpen extends OTCOpen {
	/**
	 * Holds the TA number chosen at submit, for the status-415 handler to send. It starts empty.
	 */
	protected String openProductCode;
	/**
	 * Trimmed TA numbers the client already has open. They are rebuilt on each status-10450 reply.
	 */
	protected List<String> taCodes;

	public SecuritiesOpen(WinnerTradeEntrustPage page) {
		super(page);
		openProductCode = "";
	}

	@Override
	public View onCreateEntrustViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.otc_securities_open_activity, null);
		codeSpinner = (Spinner) view.findViewById(R.id.trade_otc_codes);
		getEntrustPage().queryByCode("开户");
		TextView tv = (TextView) view.findViewById(R.id.product_code_tv);
		tv.setText("产品公司");
		queryCodes();
		return view;
	}

	@Override
	public void handleEvent(ProtocolMessage message) {
		// The superclass handles the message first, then the statuses below get their local
		// handling.
		super.handleEvent(message);
		switch (message.getStatus()) {
			case 10400:
				setCodesPacket(new ProdStatusRequest(message.getPayload()));
				break;
				
			case 10601:
				processEntrustResultAllTa(message);
				break;
				
			case 10450:
				processEntrustResultIsOpen(message);
				break;
				
			case 10420:
				processEntrustOpen(message);
				break;
				
			case 415: { //获取客户信息
				String prodholderKind = new CustomerInfoRequest(message.getPayload()).getOrganProp();
				
				// An empty organ property falls back to "0" before the open request is built.
				if (StringUtils.isEmpty(prodholderKind)) {
					prodholderKind = "0";
				}
				ProdholderKindRequest req = new ProdholderKindRequest();
				req.setProdholderKind(prodholderKind);
				req.setProdtaNo(openProductCode);
				
				TradeRequests2.sendCommandLogged(req, getHandler(), false);
			}
				break;


		}
	}

	@Override
	protected void queryCodes() {
		ProdtaClientRequest req = new ProdtaClientRequest();

		TradeRequests2.sendCommandLogged(req, getHandler(), false);
	}
	
	@Override
	protected void onSubmitOpen(String code) {
		// With nothing selected, the method shows a toast, closes the page's progress dialog and
		// sends nothing.
		if (TextUtils.isEmpty(code)) {
			StringUtils.showToast("请选择要开户的产品公司");
			getEntrustPage().dismissProgressDialog();
			return;
		}
		openProductCode = code;
		TradeRequests2.sendCommandLogged(new CustomerInfoRequest(), getHandler(), false);
	}

	@Override
	public TradeEntrustMainView onCreateEntrustMain() {
		return null;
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
	public void onEntrustViewAction(int action) {
	}

	@Override
	public String getEntrustConfirmMsg() {
		// A position below 0 means nothing is selected, so no confirmation text is built.
		// Otherwise the position indexes codeList, the same list the spinner adapter shows.
		int select = codeSpinner.getSelectedItemPosition();
		if (select < 0) {
			return null;
		}
		HashMap<String, String> item = codeList.get(select);
		if (item == null) {
			return null;
		}
		// Builds three lines separated by \r\n: the TA number, the company short name and the
		// fixed mode 开户.
		StringBuffer msg = new StringBuffer();
		msg.append("产品TA编号：" + item.get("prodta_no"));
		msg.append("\r\n产品公司:  " + item.get("ta_shortname"));
		msg.append("\r\n委托方式:  " + "开户");
		return msg.toString();
	}

	@Override
	public boolean checkEtcContract() {
		return false;
	}


	// 记录已开户的产品TA编号，再查询全部TA，在processEntrustResultAllTa中过滤
	protected void processEntrustResultIsOpen(ProtocolMessage message) {
		if (taCodes == null) {
			taCodes = new ArrayList<String>();
		} else {
			taCodes.clear();
		}

		ProdtaClientRequest resp = new ProdtaClientRequest(message.getPayload());
		
		resp.clear();
		while (resp.moveToNext()) {
			String taNo = resp.getString("prodta_no");
			// Null or empty TA numbers are skipped. The rest are trimmed, so they match the
			// trimmed values compared in processEntrustResultAllTa.
			if (taNo == null || taNo.equals("")) {
				continue;
			}
			taCodes.add(taNo.trim());
		}	
		ProdTypeRequest req = new ProdTypeRequest();
		// Asks for product type "5". processEntrustResultAllTa parses the rows of that reply.
		req.setProdType("5");
		TradeRequests2.sendCommandLogged(req, getHandler(), false);	
	}
	
	protected void processEntrustResultAllTa(ProtocolMessage message) {
		if (codeList == null) {
			codeList = new ArrayList<HashMap<String,String>>();
		} else {
			codeList.clear();
		}
		
		ProdTypeRequest resp = new ProdTypeRequest(message.getPayload());
		resp.clear();
		while (resp.moveToNext()) {
			// Trimmed before the contains check, so " A01 " from the server still matches a stored
			// "A01".
			String taNo = resp.getString("prodta_no").trim();
			if (!taCodes.contains(taNo)){
				HashMap<String, String> item = new HashMap<String, String>();
				item.put("prodta_no", taNo);
				item.put("ta_shortname", resp.getString("ta_shortname").trim());
				codeList.add(item);
			}
		}
		// When every company is already opened, the spinner is disabled and a toast says so. The
		// adapter is not replaced in that case.
		if (codeList.size() == 0) {
			codeSpinner.setEnabled(false);			
			Toast.makeText(getContext(), getContext().getString(R.string.no_securities_open), Toast.LENGTH_SHORT).show();
		} 
		else {
			// The spinner shows only ta_shortname, and its positions line up with codeList
			// indexes.
			SimpleAdapter adapter = new SimpleAdapter(getContext(), codeList,  android.R.layout.simple_spinner_item, new String[] { "ta_shortname" },
				new int[] { android.R.id.text1 });
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			codeSpinner.setAdapter(adapter);
		}	
	}

	protected void processEntrustOpen(ProtocolMessage message) {
		new ProdholderKindRequest(message.getPayload());
		StringUtils.showToast(getContext(), "开户成功!");
		// Runs the whole query chain again, so the newly opened company drops out of the list.
		queryCodes();//重新请求Codes
	}

}
