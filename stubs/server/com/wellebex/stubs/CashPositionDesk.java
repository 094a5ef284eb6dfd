/*
 * Stand-in for the cash treasure's two money-fund queries of the gateway (103/7413 and 103/7411 asked
 * with ofund_type m), which can't be had: the yields of the money funds the fund counter sells (the
 * treasure's own accrual rate) and the account's treasure position (the swept shares of its agreement
 * with their value and the income carried over so far). Other 7413/7411 queries go on to the fund
 * counter. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** 现金宝的收益率（7413，ofund_type m，分页）与持仓和权益（7411，ofund_type m）；其余的基金信息、份额查询交基金柜台 */
public final class CashPositionDesk {
	private final OtcDesk otc;
	private final FundDesk funds;
	private final TradeBook book;

	public CashPositionDesk(OtcDesk otc, FundDesk funds, TradeBook book) {
		this.otc = otc;
		this.funds = funds;
		this.book = book;
	}

	public void registerWith(GatewayServer gateway) {
		final GatewayServer.Function fundInfo = gateway.function(103, 7413);
		final GatewayServer.Function fundShares = gateway.function(103, 7411);
		// 收益率：柜台上的货币基金（无申购费的），七日年化为现金宝计收益的年化收益率，万份收益按一天计
		gateway.register(103, 7413, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"m".equals(r.param("ofund_type")) || r.param("request_num") == null) {
					return fundInfo.handle(r);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "基金代码").column("fund_name", "基金名称")
						.column("nav", "净值").column("year_income_ratio", "七日年化(%)").column("per_myriad_income", "万份收益");
				for (FundDesk.Fund f : funds.getFundList()) {
					if (f.chargeRate.signum() == 0) {
						t.row(f.code, f.name, f.nav.toPlainString(), OtcDesk.CASH_YIELD.movePointRight(2).toPlainString(),
								OtcDesk.CASH_YIELD.multiply(new BigDecimal(10000)).divide(new BigDecimal(365), 4, RoundingMode.HALF_UP)
										.toPlainString());
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 持仓和权益：现金宝协议的货币基金份额、市值，累计收益与最近一日收益；未登记时无记录
		gateway.register(103, 7411, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (!"m".equals(r.param("ofund_type"))) {
					return fundShares.handle(r);
				}
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code", "基金代码").column("fund_name", "基金名称")
						.column("current_share", "份额").column("market_value", "市值").column("income_balance", "累计收益")
						.column("last_income", "最近收益");
				synchronized (otc) {
					OtcDesk.CashTreasure c = otc.getCashTreasure(a.fundAccount);
					if (c != null) {
						BigDecimal total = BigDecimal.ZERO.setScale(2);
						String last = "0.00";
						for (String[] day : c.benefits) {
							total = total.add(new BigDecimal(day[1]));
							last = day[1];
						}
						t.row(c.fund.code, c.fund.name, c.getShares().toPlainString(),
								c.getShares().multiply(c.fund.nav).setScale(2, RoundingMode.HALF_UP).toPlainString(),
								total.toPlainString(), last);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
	}
}
