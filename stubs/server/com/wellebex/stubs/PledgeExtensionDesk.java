/*
 * Stand-in for the gateway's stock-pledge extension counter, which can't be had: for an open
 * contract of PledgeDesk and a later repurchase date it works out the rate and the interest of the
 * added days (7792), and the extension itself (7791) moves the contract's repurchase date. Test
 * code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 模拟股票质押展期：7792 按新购回日试算年利率与展期天数的利息，7791 展期委托（新购回日须晚于原购回日）
 */
final class PledgeExtensionDesk {

	private final PledgeDesk pledges;

	PledgeExtensionDesk(PledgeDesk pledges) {
		this.pledges = pledges;
	}

	/** 原购回日到新购回日的天数，不大于0则拒绝 */
	private static int addedDays(PledgeDesk.Contract c, String dateBack) throws TradeBook.TradeException {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
			f.setLenient(false);
			long days = (f.parse(dateBack).getTime() - f.parse(c.backDate).getTime()) / 86400000L;
			if (days > 0) {
				return (int) days;
			}
		} catch (ParseException e) {
			// 下面报错
		} catch (RuntimeException e) {
			// 下面报错
		}
		throw new TradeBook.TradeException(-721, "调整购回日期必须大于原购回日期");
	}

	void registerWith(final RepoDesk repo, GatewayServer gateway) {
		// 7792 展期试算（join_contract_id、date_back）：年利率与展期利息
		gateway.register(103, 7792, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				BigDecimal interest;
				PledgeDesk.Contract c;
				synchronized (pledges) {
					c = pledges.open(a, r.param("join_contract_id"));
					int days = r.param("date_back") == null || r.param("date_back").equals(c.backDate) ? 0 : addedDays(c, r.param("date_back"));
					interest = c.principal.multiply(c.rate).multiply(new BigDecimal(days)).divide(new BigDecimal("36500"), 2,
							RoundingMode.HALF_UP);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("expire_year_rate").column("ex_farex");
				t.row(c.rate.toPlainString(), interest.toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 7791 展期委托（join_contract_id、date_back）
		gateway.register(103, 7791, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				PledgeDesk.Contract c;
				synchronized (pledges) {
					c = pledges.open(a, r.param("join_contract_id"));
					c.days += addedDays(c, r.param("date_back"));
					c.backDate = r.param("date_back");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("contract_id");
				t.row("0", String.valueOf(c.contractId));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
