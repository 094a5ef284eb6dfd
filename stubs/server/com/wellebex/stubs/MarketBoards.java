/*
 * Stand-in for the gateway's securities of the markets beyond Shanghai and Shenzhen A shares and
 * for its board lists (modules 109 and 104), which can't be had: puts Hong Kong main-board stocks,
 * NEEQ market-making shares, stock-index futures and the delisting board's shares into the
 * TradeBook, whose securities QuoteService (code table, market init, snapshot, trend) and
 * QuoteBoard (sorted lists 5009 of a code type or of asked codes) serve; and answers a board's
 * member codes (104/228, BlockStockRequest) from its own lists.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他市场的证券与板块成份：港股主板（0x2103，3位小数）；股转做市转让（0x1C06）；股指期货（0x4501，1位小数）；退市整理板（上证其他 0x110f）（按板块名称问 104/228，回 stock_code、stock_type）
 */
final class MarketBoards {

	/** 板块名称（exit_market_type 的后半）-> 成份股代码 */
	private final Map<String, List<String>> boards = new LinkedHashMap<String, List<String>>();
	private final TradeBook book;

	private MarketBoards(TradeBook book) {
		this.book = book;
	}

	/** 把各市场的证券记入账本，登记板块成份查询 */
	static MarketBoards install(GatewayServer gateway) {
		final MarketBoards m = new MarketBoards(gateway.getBook());
		TradeBook book = gateway.getBook();
		book.addSecurity(new TradeBook.Security("00700", "腾讯控股", "G", 0x2103, 3, "380.000", "388.400"));
		book.addSecurity(new TradeBook.Security("00005", "汇丰控股", "G", 0x2103, 3, "62.000", "61.500"));
		book.addSecurity(new TradeBook.Security("00939", "建设银行", "G", 0x2103, 3, "5.600", "5.660"));
		book.addSecurity(new TradeBook.Security("600087", "退市长油", "1", 0x110f, 2, "1.00", "1.10"));
		book.addSecurity(new TradeBook.Security("600432", "退市吉恩", "1", 0x110f, 2, "1.80", "1.90"));
		book.addSecurity(new TradeBook.Security("430002", "中科软", "9", 0x1C06, 2, "20.00", "21.00"));
		book.addSecurity(new TradeBook.Security("430047", "诺思兰德", "9", 0x1C06, 2, "8.00", "7.60"));
		book.addSecurity(new TradeBook.Security("IF2612", "沪深300指数2612", "F", 0x4501, 1, "3850.0", "3888.4"));
		book.addSecurity(new TradeBook.Security("IH2612", "上证50指数2612", "F", 0x4501, 1, "2650.0", "2639.4"));
		m.boards.put("上证退市整理板", Arrays.asList("600087", "600432"));
		gateway.register(104, 228, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(m.members(r.param("block_code")).toBytes(false));
			}
		});
		return m;
	}

	/** 板块的成份股：代码与代码类型；未知板块无行 */
	GatewayServer.Table members(String board) {
		GatewayServer.Table t = new GatewayServer.Table().column("stock_code").column("stock_type");
		List<String> codes = board == null ? null : boards.get(board.trim());
		if (codes != null) {
			for (String code : codes) {
				TradeBook.Security s = book.getSecurity(code);
				if (s != null) {
					t.row(s.code, String.valueOf(s.marketType));
				}
			}
		}
		return t;
	}
}
