/*
 * Stand-in for the gateway's securities of the markets beyond Shanghai and Shenzhen A shares and
 * for its board lists (modules 109 and 104), which can't be had: puts Hong Kong main-board and
 * HK-connect stocks, NEEQ market-making shares, stock-index futures, stock options and the
 * delisting board's shares into the TradeBook, whose securities QuoteService (code table, market
 * init, snapshot, trend) and QuoteBoard (sorted lists 5009 of a code type or of asked codes)
 * serve; answers a board's member codes (104/228, BlockStockRequest) from its own lists, the
 * HK-connect lists (5021, DdxQueryRequest: the securities of the asked code types, sorted by the
 * asked column), the A/H pairs (5005, ContrastReport: each pair's A and H price, highest H/A
 * price ratio first) and the Hong Kong dollar rate those ratios use (104/219, ExchangeInfo); and
 * the fund companies of the FundDesk's funds with their fund counts (104/650, FundCompanyQuery),
 * a page at a time, and a company's funds with their risk level and net value (104/651, FundInfo).
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import static com.wellebex.stubs.QuoteService.writeShort;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他市场的证券与板块成份：港股主板（0x2103，3位小数）及其与A股的对照；港股通（0x2601）；股转做市转让（0x1C06）、优先股（0x1C0C）；股指期货（0x4501，1位小数）；个股期权（0x7100）；退市整理板（上证其他 0x110f）（按板块名称问 104/228，回 stock_code、stock_type）
 */
final class MarketBoards {

	/** 板块名称（exit_market_type 的后半）-> 成份股代码 */
	private final Map<String, List<String>> boards = new LinkedHashMap<String, List<String>>();
	private final TradeBook book;
	/** A/H 对照：A股代码 -> H股代码 */
	private final Map<String, String> pairs = new LinkedHashMap<String, String>();
	/** 港元兑人民币（ExchangeInfo money_type 2） */
	private final java.math.BigDecimal hkdRate = new java.math.BigDecimal("0.9200");

	private MarketBoards(TradeBook book) {
		this.book = book;
	}

	/** 把各市场的证券记入账本，登记板块成份查询 */
	static MarketBoards install(GatewayServer gateway) {
		final MarketBoards m = new MarketBoards(gateway.getBook());
		TradeBook book = gateway.getBook();
		book.addSecurity(new TradeBook.Security("00388", "香港交易所", "G", 0x2103, 3, "380.000", "388.400"));
		book.addSecurity(new TradeBook.Security("00883", "中国海洋石油", "G", 0x2103, 3, "62.000", "61.500"));
		book.addSecurity(new TradeBook.Security("00939", "建设银行", "G", 0x2103, 3, "5.600", "5.660"));
		book.addSecurity(new TradeBook.Security("600656", "退市博元", "1", 0x110f, 2, "1.00", "1.10"));
		book.addSecurity(new TradeBook.Security("600432", "退市吉恩", "1", 0x110f, 2, "1.80", "1.90"));
		book.addSecurity(new TradeBook.Security("00941", "中国移动", "G", 0x2601, 3, "80.000", "81.600"));
		book.addSecurity(new TradeBook.Security("01398", "工商银行", "G", 0x2601, 3, "5.000", "4.950"));
		book.addSecurity(new TradeBook.Security("03968", "招商银行", "G", 0x2103, 3, "40.000", "40.200"));
		book.addSecurity(new TradeBook.Security("02202", "万科企业", "G", 0x2103, 3, "8.000", "7.900"));
		m.pairs.put("600036", "03968");
		m.pairs.put("000002", "02202");
		book.addSecurity(new TradeBook.Security("10000001", "50ETF购12月2700", "9", 0x7100, 3, "0.080", "0.090"));
		book.addSecurity(new TradeBook.Security("10000002", "50ETF沽12月2700", "9", 0x7100, 3, "0.050", "0.045"));
		book.addSecurity(new TradeBook.Security("430002", "中科软", "9", 0x1C06, 2, "20.00", "21.00"));
		book.addSecurity(new TradeBook.Security("430047", "诺思兰德", "9", 0x1C06, 2, "8.00", "7.60"));
		book.addSecurity(new TradeBook.Security("820011", "科技优1", "9", 0x1C0C, 2, "100.00", "100.50"));
		book.addSecurity(new TradeBook.Security("820012", "电子优1", "9", 0x1C0C, 2, "100.00", "99.80"));
		book.addSecurity(new TradeBook.Security("IF2612", "沪深300指数2612", "F", 0x4501, 1, "3850.0", "3888.4"));
		book.addSecurity(new TradeBook.Security("IH2612", "上证50指数2612", "F", 0x4501, 1, "2650.0", "2639.4"));
		m.boards.put("上证退市整理板", Arrays.asList("600656", "600432"));
		gateway.register(104, 228, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(m.members(r.param("block_code")).toBytes(false));
			}
		});
		gateway.getQuotes().register(FUNCTION_CONNECT_SORT, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(m.connectSort(r.body()));
			}
		});
		gateway.getQuotes().register(FUNCTION_AH, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(m.contrast(r.body()));
			}
		});
		gateway.register(104, 219, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				GatewayServer.Table t = new GatewayServer.Table().column("money_type").column("exchange");
				if ("2".equals(r.param("money_type"))) {
					t.row("2", m.hkdRate.toPlainString());
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		final FundDesk funds = gateway.getFunds();
		gateway.register(104, 650, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(companies(funds, r.param("vc_position_str"), r.param("l_request_num")).toBytes(false));
			}
		});
		gateway.register(104, 651, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				String company = r.param("fund_company");
				GatewayServer.Table t = new GatewayServer.Table().column("fund_code").column("fund_name").column("fund_risklevel")
						.column("fund_risklevel_name").column("nav").column("status_name");
				for (FundDesk.Fund f : funds.getFundList()) {
					if (f.company.equals(company)) {
						t.row(f.code, f.name, String.valueOf(f.riskLevel), RISK_NAMES[Math.max(0, Math.min(f.riskLevel, 5) - 1)],
								f.nav.toPlainString(), "正常");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		return m;
	}

	private static final String[] RISK_NAMES = {"低风险", "中低风险", "中风险", "中高风险", "高风险"};

	/** 基金公司：代码、名称、旗下基金数，按首只基金的次序；从定位串（起始行）起至多 num 行 */
	static GatewayServer.Table companies(FundDesk funds, String position, String num) {
		Map<String, String> names = new LinkedHashMap<String, String>();
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (FundDesk.Fund f : funds.getFundList()) {
			names.put(f.company, f.companyName);
			counts.put(f.company, Integer.valueOf(counts.containsKey(f.company) ? counts.get(f.company).intValue() + 1 : 1));
		}
		int start = position == null ? 0 : Integer.parseInt(position);
		int limit = num == null ? Integer.MAX_VALUE : Integer.parseInt(num);
		GatewayServer.Table t = new GatewayServer.Table().column("fund_company").column("company_name").column("fund_count");
		int i = 0;
		for (Map.Entry<String, String> e : names.entrySet()) {
			if (i++ >= start && i - start <= limit) {
				t.row(e.getKey(), e.getValue(), String.valueOf(counts.get(e.getKey())));
			}
		}
		return t;
	}

	static final int FUNCTION_AH = 5005;

	/** H股价（折人民币）与A股价之比 */
	double ratio(TradeBook.Security a, TradeBook.Security h) {
		return h.getLastPrice().multiply(hkdRate).doubleValue() / a.getLastPrice().doubleValue();
	}

	/**
	 * 5005：请求为 16字节报文头、4字节元素标识、u16 起始、u16 个数；应答为报文头、u16 对数、2字节保留、各对84字节：
	 * A股8字节代码、24字节名称、i32 最新价（放大）、i32 保留、H股8字节代码、24字节名称、i32 保留、i32 最新价（放大）、i32 保留
	 */
	byte[] contrast(byte[] b) {
		int start = u16(b, 20);
		int count = u16(b, 22);
		List<TradeBook.Security[]> rows = new ArrayList<TradeBook.Security[]>();
		for (Map.Entry<String, String> e : pairs.entrySet()) {
			TradeBook.Security a = book.getSecurity(e.getKey());
			TradeBook.Security h = book.getSecurity(e.getValue());
			if (a != null && h != null) {
				rows.add(new TradeBook.Security[] {a, h});
			}
		}
		Collections.sort(rows, new Comparator<TradeBook.Security[]>() {
			public int compare(TradeBook.Security[] x, TradeBook.Security[] y) {
				return Double.compare(ratio(y[0], y[1]), ratio(x[0], x[1]));
			}
		});
		int from = Math.min(start, rows.size());
		List<TradeBook.Security[]> page = rows.subList(from, count <= 0 ? rows.size() : Math.min(rows.size(), from + count));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		com.wellebex.packet.PacketHeader header = new com.wellebex.packet.PacketHeader(b);
		if (header.getCommandId() == 0) {
			header.setCommandId(FUNCTION_AH);
		}
		out.write(header.toBytes(), 0, 16);
		writeShort(out, page.size());
		writeShort(out, 0);
		for (TradeBook.Security[] pair : page) {
			QuoteBoard.writeKey(out, pair[0].marketType, pair[0].code);
			writeName(out, pair[0].name);
			QuoteService.writeInt(out, QuoteService.scaled(pair[0].getLastPrice()));
			QuoteService.writeInt(out, 0);
			QuoteBoard.writeKey(out, pair[1].marketType, pair[1].code);
			writeName(out, pair[1].name);
			QuoteService.writeInt(out, 0);
			QuoteService.writeInt(out, QuoteService.scaled(pair[1].getLastPrice()));
			QuoteService.writeInt(out, 0);
		}
		return out.toByteArray();
	}

	/** 24字节 UTF-8 名称，不足补0 */
	private static void writeName(ByteArrayOutputStream out, String name) {
		byte[] field = new byte[24];
		byte[] n = name.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		System.arraycopy(n, 0, field, 0, Math.min(n.length, 24));
		out.write(field, 0, 24);
	}

	static final int FUNCTION_CONNECT_SORT = 5021;

	/** 5021 的排序列号（ErrorCodeMapper 所映射的）-> 5009 的排序字段号 */
	private static int sortField(int column) {
		switch (column) {
		case 9:
			return 10049;
		case 23:
			return 10050;
		case 10:
			return 10051;
		case 7:
			return 10053;
		case 8:
			return 10054;
		case 25:
			return 10057;
		case 5:
			return 10059;
		case 11:
			return 10067;
		case 24:
			return 10070;
		case 10033:
			return 10122;
		default:
			return 0;
		}
	}

	/**
	 * 5021：请求为 16字节报文头、4字节元素标识，然后 u16 字段数、各1字节字段号、u16 保留、i32 排序列号、
	 * u16 起始、u16 个数、u8 升降（1降0升）、u8 标志、u16 代码类型数、i64 市场掩码、各 u16 代码类型；
	 * 应答为 5009 的表，字段宽度按方式2（RecordParser 读 5021 时总用方式2：50 成交量、51 成交额为8字节整数），
	 * 每行末为8字节时间（64位方式）
	 */
	byte[] connectSort(byte[] b) {
		int p = 20;
		int n = u16(b, p);
		final byte[] fields = new byte[n];
		System.arraycopy(b, p + 2, fields, 0, n);
		p += 2 + n + 2;
		final int sort = sortField(u16(b, p) | u16(b, p + 2) << 16);
		int start = u16(b, p + 4);
		int count = u16(b, p + 6);
		final boolean descending = b[p + 8] == 1;
		int types = u16(b, p + 10);
		List<Integer> asked = new ArrayList<Integer>();
		for (int i = 0; i < types; i++) {
			asked.add(u16(b, p + 20 + 2 * i));
		}
		List<QuoteBoard.Row> rows = new ArrayList<QuoteBoard.Row>();
		for (TradeBook.Security s : book.getSecurities()) {
			if (asked.contains(s.marketType)) {
				rows.add(new QuoteBoard.Row(s));
			}
		}
		Collections.sort(rows, new Comparator<QuoteBoard.Row>() {
			public int compare(QuoteBoard.Row x, QuoteBoard.Row y) {
				int c = Double.compare(x.sortValue(sort), y.sortValue(sort));
				if (c == 0) {
					c = x.code.compareTo(y.code);
				}
				return descending ? -c : c;
			}
		});
		int from = Math.min(start, rows.size());
		List<QuoteBoard.Row> page = rows.subList(from, count <= 0 ? rows.size() : Math.min(rows.size(), from + count));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		com.wellebex.packet.PacketHeader header = new com.wellebex.packet.PacketHeader(b);
		if (header.getCommandId() == 0) {
			header.setCommandId(FUNCTION_CONNECT_SORT);
		}
		out.write(header.toBytes(), 0, 16);
		writeShort(out, page.size());
		writeShort(out, rows.size());
		writeShort(out, fields.length);
		out.write(fields, 0, fields.length);
		for (QuoteBoard.Row row : page) {
			QuoteBoard.writeKey(out, row.marketType, row.code);
			for (byte f : fields) {
				if (f == 50 || f == 51) {
					long v = row.day[f == 50 ? 4 : 5];
					QuoteService.writeInt(out, (int) v);
					QuoteService.writeInt(out, (int) (v >> 32));
				} else {
					QuoteBoard.writeStockField(out, row, f);
				}
			}
			out.write(new byte[8], 0, 8);
		}
		return out.toByteArray();
	}

	private static int u16(byte[] b, int offset) {
		return offset + 1 < b.length ? (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8 : 0;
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
