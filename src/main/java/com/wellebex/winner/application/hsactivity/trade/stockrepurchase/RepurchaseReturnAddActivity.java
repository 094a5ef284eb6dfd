package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.EditItemAdapter;
import com.wellebex.winner.network.TradeRequests2;

/**
 * 
 * 提前归还的添加页面
 * 
 */
public class RepurchaseReturnAddActivity extends RepurchaseNormalAddActivity {

	public static EditItemAdapter returnAdapter;

	@Override
	protected String[] getTableTitles() {

		return new String[] { "名称", "应还金额", "归还金额" };
	}

	@Override
	protected void requestKindList() {

	}

	@Override
	protected void setupList() {

		createEditAdapter();
		// The list here uses returnAdapter, made after createEditAdapter, so editAdapter is built but
		// never shown, and onDestroy only hides editAdapter's keyboard.
		returnAdapter = new EditItemAdapter(this, "real_date_back");
		if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
			returnAdapter.setValues(RepurchaseNormalEntrustPage.selectedAmounts);
		}
		returnAdapter.setScrollView(scrollView);
		returnAdapter.setItemClickListener(new RepurchaseReturnDetailClickListener(this));
		chooseListView.setAdapter(returnAdapter);

		returnAdapter.setChangeListener(new ReturnAmountListener(this));
		returnAdapter.setSixColumns(currentResponse, null);

		// currentResponse is non-null here, since updateTable only calls setupList after checking
		// it.
		if (currentResponse.getRowCount() == 0) {
			this.showToast("无记录");
		}
		returnAdapter.notifyDataSetChanged();
	}

	@Override
	public CharSequence getCustomeTitle() {

		return "选择合同";
	}

	@Override
	protected void loadData() {
		showProgressDialog();
		// Must match the status of the contract query reply, or onResponseEvent will not fill the
		// table.
		functionId = 7786;

		ContractRecordQuery packet = new ContractRecordQuery();
		packet.setBeginDate("");
		packet.setEndDate("");
		// Empty dates with query type "1" is the contract query this page sends.
		packet.setQueryType("1");
		TradeRequests2.sendCommandLogged(packet, this.titleText, true);
	}

}
