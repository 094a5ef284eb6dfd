/*
 * Contract extension form. Picking a list row fills the code and amount fields from that row. The
 * contract number, name and date needed for submission are fetched by code and cached. Each
 * refresh action and each confirmation prompt clears the cache and resends the contract query. A
 * status-9056 reply whose code matches the code field refills the cache and fills the amount field
 * when it is empty. submit sends the form fields, the flag checkbox as "1" or "0", and the cached
 * values; the status-9054 reply is shown as a success or failure message.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.trade.loan.ContractQuery;
import com.wellebex.sdk.common.business.packet.trade.loan.ReferRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.LoanReferEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 进行展期
 */
public class LoanReferActivity extends WinnerTradeEntrustPage {
	
	/**
	 * These three fields are null until the first reset, empty strings after one, and set only
	 * from a matching contract reply.
	 */
	private String referNo;
	private String referName;
	private String referDate;
	
	@Override
	protected final TradeEntrustMainView createEntrustMain() {
		return new LoanReferEntrustView(this);
	}

	@Override
	public final ResponsePacket getListQueryPacket() {
		return new ContractQuery();
	}

	@Override
	public final void queryByCode(String code) {
		// The code argument is ignored: the code field takes compact_id and the amount field takes
		// compact_amount from the current query result row.
		postFieldText(FieldName.code, getQueryResult().getString("compact_id"));
		postFieldText(FieldName.amount, getQueryResult().getString("compact_amount"));
	}
	
	@Override
	protected final String getConfirmMessage() {
		// Requesting the prompt text clears the cache and sends a new contract query as a side
		// effect.
		resetReferInfo();
		return "确认进行委托？";
	}
	
	@Override
	protected final void submit() {
		ReferRequest request = new ReferRequest();
		request.setStockCode(getFieldText(FieldName.code));
		request.setAmount(getFieldText(FieldName.amount));
		request.setOppno(getFieldText(FieldName.oppno));
		// A checked box sends "1"; an unchecked box sends "0".
		request.setFlag(getFieldCheckBox(FieldName.flag).isChecked() ? "1" : "0");
		request.setReferName(referName);
		request.setReferDate(referDate);
		request.setReferNo(referNo);
		TradeRequests2.sendCommandNoForce(request, handler);
	}
	
	@Override
	protected final void dispatchEvent(ProtocolMessage msg) {
		super.dispatchEvent(msg);
		
		if (msg.getStatus() == 9054) {// 展期委托提交后返回值
			ReferRequest request = new ReferRequest(msg.getPayload());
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
				referNo = request.getContractCode(); //合同编号
				referName = request.getContractName();
				//数量为空时用合同返回的值填充
				if(StringUtils.isEmpty(getFieldText(FieldName.amount) )){
					postFieldText(FieldName.amount, request.getString("compact_amount"));
				}
				
				referDate = request.getContractDate();
			}
		} 
	}

	@Override
	protected final void performViewAction(int actionCode) {
		switch (actionCode) {
		case EntrustActionCodes.refresh:
			resetReferInfo();
			break;
		}
	}
	
	//重置合同信息
	private void resetReferInfo(){
		// Cleared before querying, so a reply for the old code cannot leave stale values in place.
		referNo = "";
		referName = "";
		referDate = "";
		
		// 发送合同信息查询请求
		ContractQuery request = new ContractQuery();
		request.setStockCode(getFieldText(FieldName.code));
		TradeRequests2.sendCommandNoForce(request, handler);
	}

}
