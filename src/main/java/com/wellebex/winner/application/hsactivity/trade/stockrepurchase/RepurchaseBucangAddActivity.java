/*
 * Lists held stock positions so the user can enter share counts for a supplementary pledge,
 * reusing the parent add page's flow. requestKindList is left empty, so no product list query is
 * sent on create. loadData instead sends a position query under functionId 403, and the parent's
 * onResponseEvent fills the table from that reply. submitTotal first rejects any non-integer entry
 * in the shared selectedAmounts map, then lets the parent compute and return the total.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.trade.message.StockPositionRequest;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.HoldItemAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.Iterator;
import java.util.Map;

/**
 * 
 * 补充质押的添加页面
 * 
 */
public class RepurchaseBucangAddActivity extends RepurchaseNormalAddActivity {

	@Override
	protected String[] getTableTitles() {

		return new String[] { "代码/名称", "库存/需补", "补充股数" };
	}

	@Override
	protected void requestKindList() {
	}

	@Override
	public CharSequence getCustomeTitle() {

		return "选择补仓";
	}

	@Override
	protected void createEditAdapter() {
		// The "shizhi" extra from the launching intent is passed to the adapter when an intent
		// exists.
		if (getIntent() != null) {
			editAdapter = new HoldItemAdapter(this, getIntent().getStringExtra(
					"shizhi"));
		} else {
			editAdapter = new HoldItemAdapter(this);
		}

	}

	@Override
	protected void submitTotal() {
		if (RepurchaseNormalEntrustPage.selectedAmounts != null) {
			Iterator<Map.Entry<Integer, String>> iterator = RepurchaseNormalEntrustPage.selectedAmounts
					.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<Integer, String> entry = iterator.next();
				entry.getKey();
				String value = entry.getValue();

				// Blank entries are skipped. The first non-integer entry shows a toast and
				// returns, so no total is computed and the page stays open; for example, "100.5"
				// stops submission.
				if (StringUtils.isEmpty(value)) {
					continue;
				} else {
					if (!StringUtils.isInteger(value)) {
						StringUtils.showToast("股票数量输入错误，必须为整数");
						return;
					}
				}
			}
		}
		super.submitTotal();
	}

	@Override
	protected void loadData() {
		showProgressDialog();
		// This must equal the status of the position reply, so that onResponseEvent passes the
		// reply to updateTable.
		functionId = 403;

		StockPositionRequest packet = new StockPositionRequest();
		packet.setPositionStr("");

		if (getIntent() != null) {
			packet.setExchangeType(getIntent().getStringExtra("exchange_type"));
		}
		TradeRequests2.sendCommandLogged(packet, titleText, true);
	}

}
