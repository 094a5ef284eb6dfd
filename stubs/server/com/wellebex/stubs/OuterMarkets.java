/*
 * Stand-in for the gateway's securities of the markets abroad, which can't be had: puts global
 * indices (markets 0x5100 and 0x5200, as GlobalIndexActivity takes them) and futures abroad
 * (market 0x5300, as OuterDiscActivity takes them) into the TradeBook,
 * whose securities QuoteService (market init, snapshot) and QuoteBoard (sorted lists 5009 of a
 * code type) serve; and answers the exchange rates (100/20298, CurrencyInfo) from its own table, a
 * page at a time from vc_position_str, with their total. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 境外市场的证券：全球指数（0x5100 美洲、0x5200 欧洲，2位小数）；外盘期货（0x5300）；外汇牌价
 */
final class OuterMarkets {

	/** 每页条数 */
	private static final int PAGE = 20;

	/** 外汇牌价：交易货币、名称、基准货币、名称、比例 */
	private static final String[][] RATES = {
		{ "USD", "美元", "CNY", "人民币", "6.5000" },
		{ "HKD", "港元", "CNY", "人民币", "0.9200" },
		{ "EUR", "欧元", "USD", "美元", "1.1800" },
	};

	private OuterMarkets() {
	}

	/** 20298：从 vc_position_str 起的一页牌价，l_total_count 为总数 */
	static GatewayServer.Table rates(String position) {
		int start = 0;
		try {
			start = Integer.parseInt(position == null ? "0" : position.trim());
		} catch (NumberFormatException e) {
			start = 0;
		}
		GatewayServer.Table t = new GatewayServer.Table().column("vc_localcurrency").column("vc_localcurrency_name")
				.column("vc_basecurrency").column("vc_basecurrency_name").column("en_new_price").column("l_total_count");
		for (int i = Math.max(start, 0); i < RATES.length && i < start + PAGE; i++) {
			String[] r = RATES[i];
			t.row(r[0], r[1], r[2], r[3], r[4], String.valueOf(RATES.length));
		}
		return t;
	}

	static void install(GatewayServer gateway) {
		TradeBook book = gateway.getBook();
		book.addSecurity(new TradeBook.Security("DJI", "道琼斯工业指数", "W", 0x5100, 2, "30000.00", "30300.00"));
		book.addSecurity(new TradeBook.Security("IXIC", "纳斯达克指数", "W", 0x5100, 2, "12000.00", "11880.00"));
		book.addSecurity(new TradeBook.Security("FTSE", "英国富时100指数", "W", 0x5200, 2, "6500.00", "6565.00"));
		book.addSecurity(new TradeBook.Security("GC", "纽约黄金", "W", 0x5300, 2, "1800.00", "1836.00"));
		book.addSecurity(new TradeBook.Security("CL", "纽约原油", "W", 0x5300, 2, "60.00", "58.80"));
		gateway.register(100, 20298, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(rates(r.param("vc_position_str")).toBytes(false));
			}
		});
	}
}
