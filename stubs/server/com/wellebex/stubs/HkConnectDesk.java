/*
 * Stand-in for the gateway's HK stock connect counter (module 103), which can't be had. It keeps the
 * reference exchange rates the exchange publishes for the day (HKD priced in CNY) and answers the
 * connect funds query (7767) from the TradeBook account: the CNY funds, and what they buy in HKD at
 * the buy reference rate. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 模拟港股通柜台：当日参考汇率（1港币折人民币），7767 港股通资金查询
 */
public final class HkConnectDesk {

	private final TradeBook book;
	/** 买入参考汇率（买港股时人民币折港币用） */
	private BigDecimal buyRate = new BigDecimal("0.9062");
	/** 卖出参考汇率 */
	private BigDecimal sellRate = new BigDecimal("0.8534");

	private HkConnectDesk(TradeBook book) {
		this.book = book;
	}

	static HkConnectDesk install(GatewayServer gateway) {
		final HkConnectDesk desk = new HkConnectDesk(gateway.getBook());
		// 7767 港股通资金查询（查询应答，前两行为标题与字段名）：人民币一行，另列按买入参考汇率折算的港币可用
		gateway.register(103, 7767, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("current_balance", "资金余额")
						.column("enable_balance", "可用资金").column("hk_enable_balance", "港股通可用(港币)")
						.column("buy_exchange_rate", "买入参考汇率").column("sell_exchange_rate", "卖出参考汇率");
				t.row("0", money(a.getCurrentBalance()), money(a.getEnableBalance()), money(desk.toHkd(a.getEnableBalance())),
						desk.getBuyRate().toPlainString(), desk.getSellRate().toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		return desk;
	}

	static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** 人民币金额按买入参考汇率可买的港币金额 */
	public synchronized BigDecimal toHkd(BigDecimal cny) {
		return cny.divide(buyRate, 2, RoundingMode.DOWN);
	}

	public synchronized BigDecimal getBuyRate() {
		return buyRate;
	}

	public synchronized BigDecimal getSellRate() {
		return sellRate;
	}

	public synchronized void setRates(String buy, String sell) {
		buyRate = new BigDecimal(buy);
		sellRate = new BigDecimal(sell);
	}
}
