/*
 * Handles the chain of trade replies behind the holdings page, keyed on message status and sharing
 * state held on the page. A holdings reply (403 or 7766) refills the list and sums market value
 * and floating profit. A 403 then asks for balances and, when configured, today's trades. The
 * trades reply moves that sum, a code-type reply keeps holdings whose exchange matches, and a
 * quote reply supplies prices before subtractHoldValue gives today's profit and loss. Balance
 * replies (405) fill per-currency summaries. Later steps accept only replies whose body id is in
 * selectedRows.
 */
package com.wellebex.winner.trade.bus.stock;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.packet.ItemKey;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQuery;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.quote.stock.StockField;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.AssetBalance;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.NumberParser;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.model.TradeSummary;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.text.DecimalFormat;
import java.util.List;

final class TradeStockHoldPageHandler extends ResponseHandler {

	final TradeStockHoldPage holdPage;

	TradeStockHoldPageHandler(TradeStockHoldPage holdPage) {
		this.holdPage = holdPage;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(Message msg) {
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		// 持仓列表返回
		if (403 == message.getStatus()||7766 == message.getStatus()) {
			// totalCost is rebuilt from zero on every holdings reply, so it holds the floating
			// profit of this reply only.
			holdPage.totalCost = 0;
			List<TitleListItem> items = holdPage.dataSource.parseResponse((ProtocolMessage) message);
			// A null parse shows an unstable-network toast and returns before queryResult and
			// totalValue are touched, so both keep the previous reply's values.
			if (items == null) {
				Toast.makeText(holdPage.context, "当前网络不稳定", Toast.LENGTH_LONG).show();
				return;
			} else {
				for (TitleListItem item : items) {
					item.setMenuItems(holdPage.menuItems);
				}
			
				holdPage.menuAdapter.setItems(items);
				holdPage.menuAdapter.setTitleInfo(holdPage.dataSource.getColumns());
				holdPage.titleList.bindTitles(holdPage.menuAdapter);
			
				holdPage.menuAdapter.notifyDataSetChanged();
			}
			// The raw payload is wrapped again as a dataset. The 402 and 217 branches later read
			// this dataset.
			holdPage.queryResult = new QueryResult(((ProtocolMessage) message).getPayload());
			DatasetImpl holdData = holdPage.queryResult.getDataset();
			// Rewinding lets next() visit the first row. When the reply has no rows, totalValue is
			// not reset and keeps its previous value.
			holdPage.queryResult.beforeFirst();

			// 当前账户股份列表非空
			if (holdPage.queryResult.getRowCount() > 0) {
				// 重置总值
				holdPage.totalValue = 0;
				while (holdPage.queryResult.next()) {

					String stock_type = holdData.getStringOrDefault("stock_type", null);
					if (stock_type != null && stock_type.equals("3")) { // stock_type 为 3 的记录跳过
						continue;
					}
					// totalValue starts here as the summed market value of all rows whose
					// stock_type is not 3. The 402 branch later moves it by each matching trade's
					// balance.
					holdPage.totalValue += holdData.getDoubleOrDefault("market_value", 0);
					// 累计浮动盈亏
					String dataIncome_balance = holdData.getStringOrDefault("income_balance", "0");

					// The suffix checks run in this order because 百万 and 千万 also contain 万, and
					// the first test excludes them. So '1.5万' adds 15000, '2百万' adds 2000000 and
					// '3千万' adds 30000000. Any other text must parse as a plain number, or
					// parseDouble throws out of onSuccess.
					if (dataIncome_balance.contains("万") && !dataIncome_balance.contains("百") && !dataIncome_balance.contains("千")) {
						String formatIncome_balance = dataIncome_balance.replace("万", "");
						holdPage.totalCost += (Double.parseDouble(formatIncome_balance) * 10000);
						FileLogger.info("HS", "转换前:" + formatIncome_balance);
						FileLogger.info("HS", "转换后:" + (Double.parseDouble(formatIncome_balance) * 10000));
					} else if (dataIncome_balance.contains("百万")) {
						String formatIncome_balance = dataIncome_balance.replace("百万", "");
						holdPage.totalCost += (Double.parseDouble(formatIncome_balance) * 1000000);
						FileLogger.info("HS", "转换前:" + formatIncome_balance);
						FileLogger.info("HS", "转换后:" + (Double.parseDouble(formatIncome_balance) * 1000000));
					} else if (dataIncome_balance.contains("千万")) {
						String formatIncome_balance = dataIncome_balance.replace("千万", "");
						holdPage.totalCost += (Double.parseDouble(formatIncome_balance) * 10000000);
						FileLogger.info("HS", "转换前:" + formatIncome_balance);
						FileLogger.info("HS", "转换后:" + (Double.parseDouble(formatIncome_balance) * 10000000));
					} else if (dataIncome_balance.contains("亿")) {
						String formatIncome_balance = dataIncome_balance.replace("亿", "");
						holdPage.totalCost += (Double.parseDouble(formatIncome_balance) * 100000000);
						FileLogger.info("HS", "转换前:" + formatIncome_balance);
						FileLogger.info("HS", "转换后:" + (Double.parseDouble(formatIncome_balance) * 100000000));
					} else {
						holdPage.totalCost += Double.parseDouble(dataIncome_balance);
					}
					// The "#" pattern logs the running total rounded to a whole number.
					DecimalFormat df = new DecimalFormat("#");
					FileLogger.info("HS", "浮动盈亏：" + df.format(holdPage.totalCost));
				}
			}
			FileLogger.info("todayProfitAndLossValue-----403---------------->" + holdPage.totalValue);
			// Only a 403 reply starts the follow-up queries. A 7766 reply just refreshes the list
			// and the totals.
			if (message.getStatus() == 403) {
				// 查询可用资金
				final ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
				// j is the system number for both follow-up requests: 103 for investor type one,
				// 112 for type three, and 0 otherwise.
				int j;
				if (session.isInvestorTypeOne()) {
					j = 103;
				} else if (session.isInvestorTypeThree()) {
					j = 112;
				} else {
					j = 0;
				}

				// Clearing selectedRows drops the ids of any earlier chain, so stale 402,
				// code-type or quote replies are ignored from here on.
				holdPage.selectedRows.clear();
				AssetBalance balanceQuery = new AssetBalance();
				balanceQuery.setSystemNo(j);
				TradeRequests2.sendCommandNoForce(balanceQuery, holdPage.responseHandler);

				if (AppContext.getInstance().getConfig().getBoolean("today_profit_loss_value_visibility")) {
					// 查询当日浮动盈亏
					QueryResult profitAndLossRequest = new QueryResult(103, 402);
					profitAndLossRequest.setSystemNo(j);
					// The returned request id is recorded so that the 402 branch can recognise its
					// own reply by its body.
					int requestId = TradeRequests2.sendCommandLogged(profitAndLossRequest, holdPage.responseHandler, true);
					holdPage.selectedRows.add(requestId);
				}
			}
		}
		// 查询可用资金返回
		else if (405 == message.getStatus()) {
			AssetBalance ab = new AssetBalance(((ProtocolMessage) message).getPayload());
			ab.beforeFirst();
			// Each balance row updates the summary for its money type, creating and adding one the
			// first time that type is seen. An exception in a row skips only the rest of that row.
			while(ab.next())
			{
			try {
				String money_type = ab.getMoneyType();
				TradeSummary moneySummary = null;
				for (TradeSummary summary : holdPage.summaries) {
					if (summary.getMoneyType().equals(money_type)) {
						moneySummary = summary;
						break;
					}
				}

				if (moneySummary == null) {
					moneySummary = new TradeSummary(money_type);
					moneySummary.setItem(holdPage.tradeItem);
					holdPage.summaries.add(moneySummary);
				}

				// Float.MAX_VALUE stands for an unknown profit and loss. It is replaced by
				// totalValue only when holdPage.dataLoaded is true.
				moneySummary.setTodayProfitAndLoss(Float.MAX_VALUE);
				moneySummary.setFetchBalance(NumberParser.parseDouble(ab.getFetchBalance()));// 取现金额
				moneySummary.setEnableBalance(NumberParser.parseDouble(ab.getEnableBalance()));// 可用
			
				moneySummary.setAssetBalance(NumberParser.parseDouble(ab.getAssetBalance()));// 资产
			
				moneySummary.setFundBalance(NumberParser.parseDouble(ab.getFundBalance()));// 资金余额
				moneySummary.setMarketValue(NumberParser.parseDouble(ab.getMarketValue()));// 总市值

				// 浮动盈亏
				moneySummary.setFloatProfit(holdPage.totalCost);

				if (true == holdPage.dataLoaded) {
					moneySummary.setTodayProfitAndLoss(holdPage.totalValue);
				}

				FileLogger.info("HS", "总资产:" + NumberParser.parseFloat(ab.getAssetBalance()) + "," + ab.getAssetBalance() + ", 总市值:"
						+ NumberParser.parseFloat(ab.getMarketValue()) + "," + ab.getMarketValue() + ", 浮动盈亏:"
						+ holdPage.totalCost + ", 资金余额:"
						+ NumberParser.parseFloat(ab.getCurrentBalance()) + "," + ab.getFundBalance());
			} catch (Exception e) {
			}
			}
			if (holdPage.moneyAdapter != null) {
				holdPage.moneyAdapter.setItems(holdPage.summaries);
				holdPage.moneyAdapter.notifyDataSetChanged();
			}
		} else if (217 == message.getStatus()) { // 股票代码查询返回
			((AbstractTradeActivity) holdPage.context).dismissProgressDialog();
			StockQueryRequest data = new StockQueryRequest(((ProtocolMessage) message).getPayload());

			holdPage.onHoldResponse(data);

			int count = data.getRowCount();
			if (count == 0) {
				Toast.makeText(holdPage.context, "无此代码", Toast.LENGTH_SHORT).show();
			} else if (count > 0) {
				// The match uses the exchange type at the current cursor row of
				// holdPage.queryResult. The first reply row with that exchange type opens the
				// stock, and the loop returns.
				String exchangeType = holdPage.queryResult.getString("exchange_type");

				for (int i = 0; i < count; i++) {
					data.moveTo(i);
					if (data.getExchangeType().equals(exchangeType)) {
						ItemKey key = new ItemKey(data.getString("stock_code"), (int) data.getCodeType());
						holdPage.stockPosition.setItemKey(key);
						holdPage.openStock(holdPage.stockPosition.getStockInfo());
						return;
					}
				}
			}
		}

		// 当日浮动盈亏
		else if (((ProtocolMessage) message).getStatus() == 402) {
			// Only the reply to the trade request recorded in selectedRows is processed. Other
			// replies with this status are dropped.
			if (holdPage.selectedRows.contains(((ProtocolMessage) message).getBody())) {
				// 返回的成交数据
				QueryResult data = new QueryResult(((ProtocolMessage) message).getPayload());
				DatasetImpl qr2dataset = data.getDataset();
				// 持仓数据
				DatasetImpl calculateDataset = holdPage.queryResult.getDataset();
				StringBuilder stringBuilder = new StringBuilder();

				holdPage.queryResult.beforeFirst();
				// 清空计算的HashMap
				holdPage.holdItems.clear();

				if (holdPage.queryResult.getRowCount() > 0) {
					while (holdPage.queryResult.next()) {
						// 获取持仓股票代码
						String stock_code = calculateDataset.getValue("stock_code");
						// Every holding's code is appended before the xsdzq skip, so stock_type 4
						// holdings are still looked up but get no holdItems entry. The list ends
						// with a trailing comma.
						stringBuilder.append(stock_code);
						stringBuilder.append(',');
						if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
							String stock_type = holdPage.queryResult.getString("stock_type");
							if ("4".equals(stock_type)) {
								continue;
							}
						}
						// 将股票放入HashMap集合，计算用
						TradeAmountInfo zCalculate = null;
						if (!holdPage.holdItems.containsKey(stock_code)) {
							zCalculate = new TradeAmountInfo();
							holdPage.holdItems.put(stock_code, zCalculate);
						} else {
							zCalculate = holdPage.holdItems.get(stock_code);
						}
						// currentAmount is filled only while it is still -1, so the first row for
						// a code sets it. exchangeType follows the last row with that code.
						if (zCalculate.currentAmount == -1) {
							zCalculate.currentAmount = calculateDataset.getDouble("current_amount");
						}
						zCalculate.exchangeType = calculateDataset.getValue("exchange_type");

						data.beforeFirst();
						// 将获取的股票循环判断
						if (data.getRowCount() > 0) {
							// Every trade row is scanned for each holding. An entrust_bs of 1
							// subtracts the row's balance from totalValue and its amount from
							// businessAmount, 2 adds them, and other values are ignored. For
							// example, a market value of 10000 with one entrust_bs 1 trade of 2000
							// leaves 8000.
							while (data.next()) {
								if (qr2dataset.getValue("stock_code").equals(stock_code)) {
									// 获取委托方向
									String entrust_bs = qr2dataset.getValue("entrust_bs");
									// 获取成交金额
									double business_balance = qr2dataset.getDoubleOrDefault("business_balance", 0);
									// 获取成交数量
									double business_amount = qr2dataset.getDoubleOrDefault("business_amount", 0);
									if (entrust_bs.equals("1")) {
										holdPage.totalValue -= business_balance;
										zCalculate.businessAmount -= business_amount;
									} else if (entrust_bs.equals("2")) {
										holdPage.totalValue += business_balance;
										zCalculate.businessAmount += business_amount;
									}
								}
							}
						}
					}
				}
				FileLogger.info("todayProfitAndLossValue-----402---------------->" + holdPage.totalValue);
				FileLogger.info("calculateHashMap大小-----402---------------->" + holdPage.holdItems.size());
				// When there are codes to look up, the chain continues to the code-type query.
				// With none, the current totalValue is published to every summary at once.
				if (stringBuilder.length() > 0) {
					// 按股票代码查询代码类型
					int requestId = TradeRequests2.queryCodeType(holdPage.responseHandler, 0L, stringBuilder.toString());
					holdPage.selectedRows.add(requestId);
				} else {
					// 将当日浮动盈亏放入
					for (int i = 0; i < holdPage.summaries.size(); i++) {
						holdPage.summaries.get(i).setTodayProfitAndLoss(holdPage.totalValue);
					}
					if (holdPage.moneyAdapter != null) {
						holdPage.moneyAdapter.notifyDataSetChanged();
					}
				}
			}
		}

		// 代码类型查询返回
		else if (((ProtocolMessage) message).getErrorCode() == 104 && ((ProtocolMessage) message).getStatus() == 200) {
			if (holdPage.selectedRows.contains(((ProtocolMessage) message).getBody())) {
				StockQuery data = new StockQuery(((ProtocolMessage) message).getPayload());
				// 遍历获取的股票
				data.clear();
				holdPage.itemKeys.clear();
				while (data.moveToNext()) {
					String stock_code = data.getStockCode();
					// The value from getStockType both derives the exchange type and serves as the
					// code type in the ItemKey.
					Long preclose_px = data.getStockType();
					String exchange_type = StringUtils.toExchangeType(preclose_px);
					// 计算所需的股票数据集合
					TradeAmountInfo zCalculate = holdPage.holdItems.get(stock_code);
					if (zCalculate != null && zCalculate.exchangeType.equals(exchange_type)) { // 交易所类型一致时才计算
						zCalculate.stockType = preclose_px;
						holdPage.itemKeys.add(new ItemKey(stock_code, preclose_px.intValue()));
					}
				}
				FileLogger.info("todayProfitAndLossValue-----200---------------->" + holdPage.itemKeys.size());
				// The keys go to a quote request whose id is recorded for the 1039 branch. With no
				// keys, totalValue is published directly.
				if (holdPage.itemKeys.size() > 0) {
					byte[] field = new byte[2];
					field[0] = 2;
					field[1] = 49;
					// 传递股票key集合，查询对应股票行情
					int requestII = TradeRequests2.submitContractBytes(holdPage.itemKeys, field, holdPage.responseHandler, null);
					holdPage.selectedRows.add(requestII);
				} else {
					// 将当日浮动盈亏放入
					for (int i = 0; i < holdPage.summaries.size(); i++) {
						holdPage.summaries.get(i).setTodayProfitAndLoss(holdPage.totalValue);
					}
					if (holdPage.moneyAdapter != null) {
						holdPage.moneyAdapter.notifyDataSetChanged();
					}
				}
			}
		}

		// 行情返回
		else if (1039 == ((ProtocolMessage) message).getStatus()) {
			if (holdPage.selectedRows.contains(((ProtocolMessage) message).getBody())) {
				FilterChart data = new FilterChart(((ProtocolMessage) message).getPayload());
				// One try covers the whole loop, so the first failure drops the price updates for
				// all remaining keys without any message.
				try {
					for (int i = 0; i < holdPage.itemKeys.size(); i++) {
						if (data.selectRecord(holdPage.itemKeys.get(i))) {
							String stock_code = holdPage.itemKeys.get(i).getCode();
							double new_price = Double.parseDouble(data.findValue((byte) 2).toString());

							SecurityInfoReport securityInfoReport = SecurityInfoReport.getInstance();
							StockField stockDetail = securityInfoReport.findDetail(data.getCurrentKey().getCodeType());
							if ((stockDetail != null) && stockDetail.scale == -1) {
								StringUtils.reportMessage("昨收价价格单位为0" );
							}

							// The raw price is divided by the key's price unit and stored as
							// preClosePrice on that code's holdItems entry.
							double todayOpenPrize = new_price / StringUtils.getPriceUnit(data.getCurrentKey());
							holdPage.holdItems.get(stock_code).preClosePrice = todayOpenPrize;
						}
					}
				} catch (Exception e) {
				}
				// subtractHoldValue's result replaces totalValue and is then written to every
				// summary.
				holdPage.totalValue = TradeStockHoldPage.subtractHoldValue(holdPage);
				FileLogger.info("todayProfitAndLossValue-----1039---------------->" + holdPage.totalValue);
				for (int i = 0; i < holdPage.summaries.size(); i++) {
					holdPage.summaries.get(i).setTodayProfitAndLoss(holdPage.totalValue);
				}
				if (holdPage.moneyAdapter != null) {
					holdPage.moneyAdapter.notifyDataSetChanged();
				}

				TradeStockHoldPage.markDataLoaded(holdPage);

			}
		}
	}
}
