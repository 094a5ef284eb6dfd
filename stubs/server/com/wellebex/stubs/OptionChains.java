/*
 * Stand-in for the gateway's stock-option chains, which can't be had: each option contract of
 * the TradeBook (market 0x7100) has an underlying, an expiry, a side (call C / put P) and a
 * strike; answers an underlying's expiries (109/5017, dataset: exe_date, exp_date, num_date, the
 * days computed from today) and the contracts of an underlying and expiry (109/5016, the list of
 * QuoteBoard with field 117 as the contract's info: side and scaled strike), prices from the
 * book. An underlying is asked by its code or by the code of one of its contracts. The contracts
 * agree with OptionDesk's (trade module 18). Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import static com.wellebex.stubs.QuoteService.writeShort;

import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.dataset.core.common.codec.RecordDecoder;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 个股期权的合约链：合约 -> 标的、到期月份、认购/认沽、行权价
 */
final class OptionChains {

	static final int FUNCTION_CHAIN = 5016;
	static final int FUNCTION_EXPIRIES = 5017;

	/** 到期月份：代码 -> 名称、到期日 */
	private static final String[][] EXPIRIES = {
		{ "2712", "12月", "2027-12-22" },
	};

	/** 合约：代码、标的、到期月份代码、C/P、行权价 */
	private static final String[][] CONTRACTS = {
		{ "10000001", "510050", "2712", "C", "2.700" },
		{ "10000002", "510050", "2712", "P", "2.700" },
		{ "10000003", "510050", "2712", "C", "2.800" },
		{ "10000004", "510050", "2712", "P", "2.800" },
	};

	private final TradeBook book;

	private OptionChains(TradeBook book) {
		this.book = book;
	}

	static OptionChains install(GatewayServer gateway) {
		final OptionChains chains = new OptionChains(gateway.getBook());
		TradeBook book = gateway.getBook();
		book.addSecurity(new TradeBook.Security("10000003", "50ETF购12月2800", "9", 0x7100, 3, "0.040", "0.030"));
		book.addSecurity(new TradeBook.Security("10000004", "50ETF沽12月2800", "9", 0x7100, 3, "0.090", "0.060"));
		gateway.getQuotes().register(FUNCTION_EXPIRIES, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(chains.expiries(param(r.body(), "vc_code")).toBytes(false));
			}
		});
		gateway.getQuotes().register(FUNCTION_CHAIN, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(chains.chain(r.body()));
			}
		});
		return chains;
	}

	/** 标的代码：本身是标的，或是某合约的标的 */
	static String underlying(String code) {
		if (code == null) {
			return null;
		}
		for (String[] c : CONTRACTS) {
			if (c[0].equals(code.trim()) || c[1].equals(code.trim())) {
				return c[1];
			}
		}
		return null;
	}

	/** 5017：标的的各到期月份，剩余天数按今天算 */
	GatewayServer.Table expiries(String code) {
		String u = underlying(code);
		Map<String, String[]> months = new LinkedHashMap<String, String[]>();
		for (String[] c : CONTRACTS) {
			for (String[] e : EXPIRIES) {
				if (c[1].equals(u) && e[0].equals(c[2])) {
					months.put(e[0], e);
				}
			}
		}
		GatewayServer.Table t = new GatewayServer.Table().column("exe_date").column("exp_date").column("num_date");
		for (String[] e : months.values()) {
			long days = Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(e[2])));
			t.row(e[1], e[0], String.valueOf(days));
		}
		return t;
	}

	/** 5016：问到的标的（第一个代码）与到期月份（第二个代码）的合约，字段按所问 */
	byte[] chain(byte[] request) {
		QuoteBoard.Query q = new QuoteBoard.Query(request);
		String u = q.codes.size() > 0 ? underlying(q.codes.get(0).getName()) : null;
		String month = q.codes.size() > 1 && q.codes.get(1).getName() != null ? q.codes.get(1).getName().trim() : null;
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] c : CONTRACTS) {
			if (c[1].equals(u) && c[2].equals(month) && book.getSecurity(c[0]) != null) {
				rows.add(c);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		QuoteBoard.writeTable(out, request, FUNCTION_CHAIN, rows.size(), rows.size(), q.fields);
		for (String[] c : rows) {
			TradeBook.Security s = book.getSecurity(c[0]);
			QuoteBoard.Row row = new QuoteBoard.Row(s);
			QuoteBoard.writeKey(out, s.marketType, s.code);
			for (byte f : q.fields) {
				switch (f) {
				case 117:
					writeInfo(out, c[3].charAt(0), QuoteService.scaled(new java.math.BigDecimal(c[4])));
					break;
				case 52: // 最新价
				case 62: // 买入价：取最新价
					QuoteBoard.writeValue(out, f, row.last());
					break;
				case 53: // 持仓量（手）、卖出量：取成交量
				case 63:
					QuoteBoard.writeValue(out, f, row.day[4] / 100);
					break;
				default:
					QuoteBoard.writeStockField(out, row, f);
				}
			}
			QuoteService.writeInt(out, 0);
		}
		return out.toByteArray();
	}

	/** 合约信息（SecurityInfo）：u16 长度，然后代码、序号、保留、数量、市场、类别（C/P）、名称、别名、行权价、备注、标志、限额、其他 */
	static void writeInfo(ByteArrayOutputStream out, char side, int strike) {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		QuoteService.writeInt(b, 0);
		QuoteService.writeInt(b, 0);
		QuoteService.writeInt(b, 0);
		QuoteService.writeInt(b, 0);
		writeShort(b, 0x7100);
		writeShort(b, side);
		b.write(0);
		b.write(0);
		QuoteService.writeInt(b, strike);
		b.write(0);
		QuoteService.writeInt(b, QuoteService.PRICE_SCALE);
		QuoteService.writeInt(b, 0);
		QuoteService.writeInt(b, 0);
		writeShort(out, b.size());
		out.write(b.toByteArray(), 0, b.size());
	}

	/** 8号空间数据集的一个参数 */
	static String param(byte[] body, String name) {
		if (body == null) {
			return null;
		}
		RecordStore store = RecordDecoder.decode(body, "UTF8");
		if (store == null || store.size() == 0) {
			return null;
		}
		return ((DatasetImpl) store.getRecord(0)).getString(name);
	}
}
