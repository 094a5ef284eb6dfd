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

	public static EditItemAdapter adapter6;

	@Override
	protected String[] getTableRequest() {

		return new String[] { "名称", "应还金额", "归还金额" };
	}

	@Override
	protected void requestKindList() {

	}

	@Override
	protected void setupList() {

		createAdapter2();
		// The list here uses adapter6, made after createAdapter2, so adapter5 is built but never
		// shown, and onDestroy only hides adapter5's keyboard.
		adapter6 = new EditItemAdapter(this, "real_date_back");
		if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
			adapter6.setValues(RepurchaseNormalEntrustPage.selectedAmounts);
		}
		adapter6.setScrollView(scrollView);
		adapter6.setItemClickListener(new RepurchaseReturnDetailClickListener(this));
		listView2.setAdapter(adapter6);

		adapter6.setChangeListener(new ReturnAmountListener(this));
		adapter6.setSixColumns(currentResponse, null);

		// currentResponse is non-null here, since updateTable only calls setupList after checking
		// it.
		if (currentResponse.getRowCount() == 0) {
			this.showToast("无记录");
		}
		adapter6.notifyDataSetChanged();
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
