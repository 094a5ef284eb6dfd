/*
 * Stand-in for the margin counter's risk analysis (module 112, function 28027): five indicators of
 * a credit account's holdings, each ranked against the other credit accounts of the margin desk.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 融资融券风险分析：按持仓算止损（亏损持仓的平均亏损比例）、集中度（最大持仓市值占比）、
 * 平均持股天数（自首笔成交买入起）、胜率（盈利持仓占比）、盈亏比（浮盈合计／浮亏合计），
 * 排名为其余信用账户中比本账户差的比例
 */
public final class MarginRiskDesk {

	private MarginRiskDesk() {
	}

	/** 一个账户的五项指标：止损、集中度、持股天数、胜率、盈亏比 */
	static double[] indicators(TradeBook.Account a, Date today) {
		double losses = 0, gains = 0, lossRatio = 0, total = 0, largest = 0, days = 0;
		int losers = 0, winners = 0, count = 0;
		for (TradeBook.Holding h : a.getHoldings()) {
			BigDecimal amount = BigDecimal.valueOf(h.getCurrentAmount());
			double value = h.security.getLastPrice().multiply(amount).doubleValue();
			double cost = h.getCostPrice().multiply(amount).doubleValue();
			total += value;
			largest = Math.max(largest, value);
			if (value < cost) {
				losers++;
				losses += cost - value;
				lossRatio += (cost - value) / cost;
			} else if (value > cost) {
				winners++;
				gains += value - cost;
			}
			days += heldDays(a, h.security.code, today);
			count++;
		}
		return new double[] { losers == 0 ? 0 : lossRatio / losers, total == 0 ? 0 : largest / total, count == 0 ? 0 : days / count,
				count == 0 ? 0 : (double) winners / count, losses == 0 ? gains : gains / losses };
	}

	/** 自该证券首笔有成交的买入委托起的天数，没有时为0 */
	private static long heldDays(TradeBook.Account a, String code, Date today) {
		for (TradeBook.Order o : a.getOrders()) {
			if (o.security.code.equals(code) && TradeBook.BUY.equals(o.bs) && o.getBusinessAmount() > 0) {
				try {
					return (today.getTime() - new SimpleDateFormat("yyyyMMdd").parse(o.date).getTime()) / 86400000L;
				} catch (ParseException e) {
					return 0;
				}
			}
		}
		return 0;
	}

	/** 其余账户中比本账户差的比例（各占一半计平手）；lowerIsBetter 为真时值小者好 */
	static double rank(double mine, List<double[]> others, int index, boolean lowerIsBetter) {
		if (others.isEmpty()) {
			return 1;
		}
		double worse = 0;
		for (double[] o : others) {
			double d = lowerIsBetter ? o[index] - mine : mine - o[index];
			worse += d > 0 ? 1 : d == 0 ? 0.5 : 0;
		}
		return worse / others.size();
	}

	public static void install(final GatewayServer gateway) {
		gateway.register(112, 28027, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				MarginDesk.Credit mine = gateway.getMargin().session(r);
				Date today = new Date();
				double[] v;
				List<double[]> others = new java.util.ArrayList<double[]>();
				synchronized (gateway.getBook()) {
					v = indicators(mine.account, today);
					for (MarginDesk.Credit c : gateway.getMargin().getCredits()) {
						if (c != mine) {
							others.add(indicators(c.account, today));
						}
					}
				}
				GatewayServer.Table t = new GatewayServer.Table().column("update_date").column("av_spring_price").column("av_spring_price_ranking")
						.column("av_conc_ratio").column("av_conc_ratio_ranking").column("av_hold_period").column("av_hold_period_ranking")
						.column("success_ratio").column("success_ratio_ranking").column("profit_ratio").column("profit_ratio_ranking");
				t.row(new SimpleDateFormat("yyyyMMdd").format(today), num(v[0]), num(rank(v[0], others, 0, true)), num(v[1]),
						num(rank(v[1], others, 1, true)), num(v[2]), num(rank(v[2], others, 2, false)), num(v[3]),
						num(rank(v[3], others, 3, false)), num(v[4]), num(rank(v[4], others, 4, false)));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	private static String num(double v) {
		return BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP).toPlainString();
	}
}
