/*
 * Stand-in for the gateway's securities of the markets abroad, which can't be had: puts global
 * indices (markets 0x5100 and 0x5200, as GlobalIndexActivity takes them) into the TradeBook,
 * whose securities QuoteService (market init, snapshot) and QuoteBoard (sorted lists 5009 of a
 * code type) serve. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 境外市场的证券：全球指数（0x5100 美洲、0x5200 欧洲，2位小数）
 */
final class OuterMarkets {

	private OuterMarkets() {
	}

	static void install(GatewayServer gateway) {
		TradeBook book = gateway.getBook();
		book.addSecurity(new TradeBook.Security("DJI", "道琼斯工业指数", "W", 0x5100, 2, "30000.00", "30300.00"));
		book.addSecurity(new TradeBook.Security("IXIC", "纳斯达克指数", "W", 0x5100, 2, "12000.00", "11880.00"));
		book.addSecurity(new TradeBook.Security("FTSE", "英国富时100指数", "W", 0x5200, 2, "6500.00", "6565.00"));
	}
}
