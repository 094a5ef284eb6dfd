/*
 * Builds the main menu for this market. onWellebexCreate fills a list from the function config for
 * the account's group and adds a grid of six fixed buy and sell entries. checkPriorityRight checks
 * the preferred-stock right, either by sending a request whose reply goes to handler or by
 * scanning the account's holder rights. showNoPermissionDialog builds its dialog once and re-shows
 * it afterwards. hasPriorityRight is public so other code can read the outcome of the check.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.viewImpl.TradeView.FunctionGridView;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.items.MenuItemAdapter;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.tradeaccount.TradeFunctionConfig;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.QueryPage;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NeeqStockMainActivity extends AbstractTradeActivity {
	private LinearLayout mainLayout;
	private ListView tradeListView;
	private MenuItemAdapter tradeAdapter;
	ArrayList<TradeMenuItem> stockList;
	private AlertDialog.Builder dialogBuilder;
	AlertDialog noPermissionDialog;
	public boolean hasPriorityRight = false;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.neeq_stock_main_layout);
		mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		tradeListView = (ListView) findViewById(R.id.trade_list);
		tradeAdapter = new MenuItemAdapter(this);
		// 从配置中读取当前页面的菜单，根据功能号转成标题和赋值处理
		TradeFunctionConfig functionConfig = getWinnerApplication()
				.getQuoteCache();

		// Tests run in order, futures (isInvestorTypeTwo), then margin, then option, and the first
		// true one wins. With no current account or investor type the group stays "general".
		String group = "general";
		if (getWinnerApplication().getQuoteStore().getCurrentAccount() != null
				&& getWinnerApplication().getQuoteStore().getCurrentAccount().getInvestorType() != null) {
			boolean isFuturesAccount = getWinnerApplication()
					.getQuoteStore().getCurrentAccount().isInvestorTypeTwo();
			if (isFuturesAccount) {
				group = "futures";
			} else {
				boolean isMarginAccount = getWinnerApplication()
						.getQuoteStore().getCurrentAccount().isMarginTrade();
				if (isMarginAccount) {
					group = "margin";
				} else {
					boolean isOptionAccount = getWinnerApplication()
							.getQuoteStore().getCurrentAccount()
							.isInvestorTypeFour();
					if (isOptionAccount) {
						group = "option";
					}
				}
			}
		}
		// Menu entries depend on both the chosen group and this activity's id.
		stockList = functionConfig.getFunctionsInGroup(group, getActivityId());
		tradeAdapter.setItems(stockList);
		tradeListView.setAdapter(tradeAdapter);

		tradeListView.setOnItemClickListener(itemClickListener);

		// Runs after the listener is attached; handler is a field initializer and already exists
		// here.
		checkPriorityRight();

		FunctionGridView listView = new FunctionGridView(this);
		List<QueryPage> items = new ArrayList<QueryPage>();

		// Each of the six indices fills one entry, so the grid always has three buy entries
		// followed by three sell entries.
		for (int i = 0; i < 6; i++) {
			QueryPage item = new QueryPage();
			// Every entry gets query status 1; setPageSize holds the drawable id and
			// setQueryMessage the function number.
			item.setQueryStatus(1);

			switch (i) {
			case 0:
				item.setPageSize(R.drawable.dingjia_buy);// 定价买入
				item.setPageToken("定价买入");
				item.setQueryMessage("1-21-30-1-2");
				break;
			case 1:
				item.setPageSize(R.drawable.chengjiao_buy);// 成交确认买入
				item.setQueryMessage("1-21-30-1-4");
				item.setPageToken("成交确认买入");
				break;
			case 2:
				item.setQueryMessage("1-21-30-1-6");
				item.setPageSize(R.drawable.hubao_chengjiao_buy);// 互报成交确认买入
				item.setPageToken("互报成交确认买入");
				break;
			case 3:
				item.setPageSize(R.drawable.dingjia_sell);// 定价卖出
				item.setQueryMessage("1-21-30-1-3");
				item.setPageToken("定价卖出");
				break;
			case 4:
				item.setPageSize(R.drawable.chengjiao_sell);// 成交确认卖出
				item.setQueryMessage("1-21-30-1-5");
				item.setPageToken("成交确认卖出");
				break;
			case 5:
				item.setPageSize(R.drawable.hubao_chengjiao_sell);// 互报成交确认卖出
				item.setQueryMessage("1-21-30-1-7");
				item.setPageToken("互报成交确认卖出");
				break;
			}// end switch
			items.add(item);
		}
		// The pages must be set before buildMenu, which adds the grid to mainLayout.
		listView.setQueryPages(items);
		listView.buildMenu(mainLayout);
		listView.getGridView().setBackgroundResource(R.color.gray);

	}

	public final void showNoPermissionDialog() {
		// A null builder marks that the dialog was never created, so the first call builds,
		// configures and shows it.
		if (dialogBuilder == null) {
			dialogBuilder = new AlertDialog.Builder(this);
			noPermissionDialog = dialogBuilder.create();
			// DialogKeyListener handles keys, and touches outside do not cancel it.
			noPermissionDialog.setOnKeyListener(new DialogKeyListener(this));
			noPermissionDialog.setCanceledOnTouchOutside(false);
			// showDialog returns the view used for the dialog; its only OK button gets
			// DialogOkClickListener. The message tells the user the preferred-stock permission is
			// not yet opened.
			StringUtils.showDialog(this,
					noPermissionDialog, R.layout.alert_dialog_default,
					"对不起， 您还未开通优先股权限", null, Boolean.valueOf(true))
					.findViewById(R.id.btn_only_ok).setOnClickListener(
							new DialogOkClickListener(this));
		} else {
			// On later calls it is shown again if not currently showing.
			if (!noPermissionDialog.isShowing()) {
				// Guarding with isShowing keeps repeated calls from showing it again while already
				// visible.
				noPermissionDialog.show();
			}
		}
	}

	/**
	 * Both listeners are created in field initializers, so they exist before onWellebexCreate uses
	 * them.
	 */
	AdapterView.OnItemClickListener itemClickListener = new StockItemClickListener(this);

	public Handler handler = new StockMainHandler(this);

	public final void checkPriorityRight() {
		// For counter type "3" the answer arrives asynchronously through handler, so
		// hasPriorityRight does not change during this call. Counter types other than "3" and "2"
		// leave it unchanged.
		if (AppContext.getInstance().getConfig().getValue("counter_type")
				.equals("3")) {
			ResponsePacket req = new ResponsePacket(103, 28544);
			req.setString("busin_type", "000010");
			TradeRequests2.sendCommandNoForce(req, handler);
		} else if (AppContext.getInstance().getConfig()
				.getValue("counter_type").equals("2")) {
			// For counter type "2" the right comes from the account's holder rights map.
			Map<String, String> accountMap = AppContext.getInstance()
					.getQuoteStore().getCurrentAccount().getHolderRights();
			if (accountMap != null && !accountMap.isEmpty()) {
				String temp = "";
				// Collects every key starting with "9_" into a comma-joined string; e.g. keys
				// "9_A" and "1_B" give "9_A,".
				for (String key : accountMap.keySet()) {
					if (key.startsWith("9_")) {
						temp += key + ",";
					}
				}
				// Dropping the trailing comma makes "9_A," become "9_A" before splitting.
				if (temp.endsWith(",")) {
					temp = temp.substring(0, temp.length() - 1);
				}
				String[] accounts = temp.split(",");
				for (int i = 0; i < accounts.length; i++) {
					String flag = accountMap.get(accounts[i]);
					// The first "9_" account whose flag contains "i" sets the right and returns at
					// once; when none qualify the field keeps its earlier value.
					if (flag != null && flag.contains("i")) {
						hasPriorityRight = true;
						return;
					}
				}
			} else {
				// An empty or null rights map clears the right.
				hasPriorityRight = false;
			}

		}
	}

}
