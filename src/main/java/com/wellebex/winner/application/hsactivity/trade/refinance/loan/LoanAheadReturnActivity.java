/*
 * Early-repayment form for a lending contract. The date field starts at today and opens a date
 * picker when tapped. The contract code, name, date and entrust number needed for submission are
 * fetched by code and cached in four fields. Each refresh action and each confirmation prompt
 * clears that cache and resends the contract query. A status-9056 reply refills the cache only
 * when its code matches the code field. submit sends the form fields plus the cached values, and
 * the status-9053 reply is shown as a success or failure message.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import android.os.Bundle;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.trade.loan.AheadReturnRequest;
import com.wellebex.sdk.common.business.packet.trade.loan.ContractQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.LoanAheadReturnEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.Calendar;

/**
 * 拆借提前归还
 */

public class LoanAheadReturnActivity extends WinnerTradeEntrustPage{
	
	/**
	 * These four fields are null until the first reset, empty strings right after a reset, and
	 * filled only by a matching contract reply.
	 */
	private String contractDate;
	private String contractCode;
	private String contractName;
	private String entrustNo;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);

		// 设置输入框
		postFieldText(FieldName.date, StringUtils.formatDate(Calendar.getInstance()));
		// Tapping the date field opens the date picker instead of editing the text directly.
		this.getFieldView(FieldName.date).setOnClickListener(
				new LoanAheadReturnClickListener(this));

	}
	
	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new LoanAheadReturnEntrustView(this);
	}

	@Override
	public final ResponsePacket getListQueryPacket() {
		return new ContractQuery();
	}
	@Override
	protected final String getListParamKey() {
		return "compact_id";
	}
	
	@Override
	protected final String getConfirmMessage() {
		// This call has a side effect: each time the prompt text is requested, the contract cache
		// is cleared and a fresh query is sent.
		resetContractInfo();
		return "确认进行委托？";
	}
	
	@Override
	protected final void submit() {
		AheadReturnRequest request = new AheadReturnRequest();
		request.setStockCode(getFieldText(FieldName.code));
		request.setDate(getFieldText(FieldName.date));
		// The reason is sent as the selected index string, not as its label.
		request.setReason(getFieldSelectedIndex(FieldName.reason));
		request.setContractCode(contractCode);
		request.setContractName(contractName);
		request.setContractDate(contractDate);
		request.setEntrustNo(entrustNo);
		TradeRequests2.sendCommandNoForce(request, handler);
	}

	@Override
	protected final void dispatchEvent(ProtocolMessage msg) {
		super.dispatchEvent(msg);

		if (msg.getStatus() == 9053) {// 提前归还委托提交后返回值
			AheadReturnRequest request = new AheadReturnRequest(msg.getPayload());
			// An error number that is empty or "0" counts as success; any other value shows the
			// error info.
			if (!StringUtils.isEmpty(request.getErrorNo())&& !"0".equals(request.getErrorNo()))
				StringUtils.showMessage(this, "委托失败。" + request.getErrorInfo());
			else
				StringUtils.showMessage(this, "委托成功，委托编号：" + request.getEntrustNo());
		} else  if (msg.getStatus() == 9056) {// 合同信息查询返回
				ContractQuery request = new ContractQuery(msg.getPayload());
				//只处理当前输入代码的合同信息
				if(request.getStockCode().equals(getFieldText(FieldName.code))){
					contractCode = request.getContractCode(); 
					contractName = request.getContractName();
					entrustNo = request.getEntrustNo();
					contractDate = request.getContractDate();
				}
		} 
	}

	@Override
	protected final void performViewAction(int actionCode) {
		switch (actionCode) {
		// Refresh clears the cached contract and queries again for the current code.
		case EntrustActionCodes.refresh:
			resetContractInfo();
			break;
		}
	}
	
	//重置合同信息
	private void resetContractInfo(){
		// Cleared before the query is sent, so values cached for a previous code are never mixed
		// with a new one.
		contractCode = "";
		contractName = "";
		entrustNo = "";
		contractDate = "";
		// 发送合同信息查询请求
		ContractQuery request = new ContractQuery();
		request.setStockCode(getFieldText(FieldName.code));
		TradeRequests2.sendCommandNoForce(request, handler);
	}
}
