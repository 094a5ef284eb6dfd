/*
 * Stand-in for the gateway's quote boards (module 109), which can't be had: the sorted lists of
 * securities (5009 / 5011, read by DdxQueryResponse / FieldTable / Cell / RecordParser) filtered by
 * the asked code type or sector, or of the asked codes (securities and QuoteSnapshot's indices), with their DDX as StockDesk counts it, and the sorted sector list (5018, MarketIndexExtChart) with each
 * sector's weighted change and its leading / lagging member, all from the TradeBook's securities.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import static com.wellebex.stubs.QuoteService.writeShort;
import static com.wellebex.stubs.QuoteService.writeInt;
import static com.wellebex.stubs.QuoteService.writeText;

import com.wellebex.packet.ItemKey;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 排序行情：5009/5011 分类（或板块成份）证券排序，5018 板块排序
 * <P>请求：16字节报文头，4字节元素标识，然后 u16 分类、u16 起始、u16 个数、u8 升降（1降0升）、u8 保留、u16 保留、i32 排序字段、
 * u16 代码数、各8字节代码、u16 字段数、各1字节字段号</P>
 * <P>应答：报文头，u16 本页行数，u16 总行数，u16 字段数，各字段号，各行：8字节代码、按字段号依次的值、4字节时间</P>
 */
public final class QuoteBoard {

	public static final int FUNCTION_SORT = 5009;
	public static final int FUNCTION_SORT_ALT = 5011;
	public static final int FUNCTION_BLOCK_SORT = 5018;

	/** 板块：代码类型（0xa501 地域 ... 0xa504 行业）、代码、名称、成份股代码 */
	public static final class Block {
		public final int marketType;
		public final String code;
		public final String name;
		public final List<String> members;

		Block(int marketType, String code, String name, String... members) {
			this.marketType = marketType;
			this.code = code;
			this.name = name;
			this.members = Arrays.asList(members);
		}
	}

	/** 一只证券（或指数）当日的数值：放大后的价格，量（股），额（元），流通股本（股） */
	static final class Row {
		final int marketType;
		final String code;
		final String name;
		final long[] day;
		final int preClose;
		final long capital;
		/** 证券（指数为 null） */
		final TradeBook.Security security;

		Row(TradeBook.Security security) {
			this.security = security;
			this.marketType = security.marketType;
			this.code = security.code;
			this.name = security.name;
			this.day = QuoteService.dayTotals(security);
			this.preClose = QuoteService.scaled(security.preClose);
			// 流通股本：按代码生成，与分时量同一来源
			this.capital = 1000000L * (20 + Math.abs(security.code.hashCode()) % 80);
		}

		/** 指数：点位按 QuoteSnapshot，量、额为本市场A股之和 */
		Row(QuoteSnapshot snapshot, QuoteSnapshot.Index index, List<TradeBook.Security> securities) {
			this.marketType = index.marketType;
			this.code = index.code;
			this.name = index.name;
			this.preClose = QuoteService.scaled(index.base);
			int last = QuoteService.scaled(snapshot.level(index));
			long volume = 0;
			long amount = 0;
			for (TradeBook.Security s : securities) {
				if ((s.marketType & 0xFF00) == (index.marketType & 0xFF00) && (s.marketType & 0xFF) == 1) {
					long[] d = QuoteService.dayTotals(s);
					volume += d[4];
					amount += d[5];
				}
			}
			this.day = new long[] {preClose, last, Math.min(preClose, last), Math.max(preClose, last), volume, amount, last};
			this.capital = 0;
			this.security = null;
		}

		int last() {
			return (int) day[1];
		}

		int preClose() {
			return preClose;
		}

		double change() {
			return last() - preClose();
		}

		double ratio() {
			return preClose() == 0 ? 0 : change() / preClose();
		}

		double turnover() {
			return capital == 0 ? 0 : day[4] * 100.0 / capital;
		}

		/** 102/103/104 当日、3日、10日 DDX，105 主力净流入（当日 DDX，本处成交不分单的大小），万元两位：StockDesk 与个股 DDE 同算 */
		double dde(int field) {
			double yuan = security == null ? 0 : StockDesk.ddx(security, field == 103 ? 3 : field == 104 ? 10 : 1);
			return new BigDecimal(yuan / 10000).setScale(2, RoundingMode.HALF_UP).doubleValue();
		}

		/** 排序字段号对应的值 */
		double sortValue(int field) {
			switch (field) {
			case 10049: // 最新
				return last();
			case 10050: // 涨跌
				return change();
			case 10057: // 涨幅
			case 10058: // 涨幅（期货、外盘：比前结算，即此处的昨收）
				return ratio();
			case 10059: // 昨收
				return preClose();
			case 10051: // 成交量
				return day[4];
			case 10067: // 成交额
				return day[5];
			case 10053: // 最高
				return day[3];
			case 10054: // 最低
				return day[2];
			case 10070: // 振幅
				return preClose() == 0 ? 0 : (double) (day[3] - day[2]) / preClose();
			case 10122: // 换手
				return turnover();
			case 11000: // DDX 当日、3日、10日，主力净流入
			case 11001:
			case 11002:
			case 11003:
				return dde(102 + field - 11000);
			default:
				return 0;
			}
		}
	}

	private final TradeBook book;
	private final QuoteSnapshot snapshot;
	private final List<Block> blocks = new ArrayList<Block>();

	QuoteBoard(TradeBook book, QuoteSnapshot snapshot) {
		this.book = book;
		this.snapshot = snapshot;
		blocks.add(new Block(0xa501, "BK0001", "上海板块", "600000", "600036"));
		blocks.add(new Block(0xa501, "BK0002", "深圳板块", "000002"));
		blocks.add(new Block(0xa501, "BK0003", "广东板块", "000001"));
		blocks.add(new Block(0xa504, "BK0101", "银行", "600000", "600036", "000001"));
		blocks.add(new Block(0xa504, "BK0102", "房地产", "000002"));
	}

	/** 登记到行情模块 */
	static QuoteBoard install(QuoteService quotes, TradeBook book, QuoteSnapshot snapshot) {
		final QuoteBoard board = new QuoteBoard(book, snapshot);
		GatewayServer.Function sort = new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(board.sort(r.body()));
			}
		};
		quotes.register(FUNCTION_SORT, sort);
		quotes.register(FUNCTION_SORT_ALT, sort);
		quotes.register(FUNCTION_BLOCK_SORT, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(board.blockSort(r.body()));
			}
		});
		return board;
	}

	public List<Block> getBlocks() {
		return Collections.unmodifiableList(blocks);
	}

	/** 请求的各项 */
	static final class Query {
		int category;
		int start;
		int count;
		boolean descending;
		int sortField;
		List<ItemKey> codes = new ArrayList<ItemKey>();
		byte[] fields = new byte[0];

		Query(byte[] b) {
			if (b == null || b.length < 38) {
				return;
			}
			category = u16(b, 20);
			start = u16(b, 22);
			count = u16(b, 24);
			descending = b[26] == 1;
			sortField = u16(b, 30) | u16(b, 32) << 16;
			int n = u16(b, 34);
			int p = 36;
			for (int i = 0; i < n && p + 8 <= b.length; i++, p += 8) {
				codes.add(new ItemKey(b, p));
			}
			if (p + 2 <= b.length) {
				int len = Math.min(u16(b, p), b.length - p - 2);
				fields = new byte[Math.max(len, 0)];
				System.arraycopy(b, p + 2, fields, 0, fields.length);
			}
		}
	}

	/**
	 * 代码类型是否属于分类：高4位（证券大类）有则须同；交易所位有则沪深（0x1xxx）须交（0x1301 为沪深A股），
	 * 其他大类须同（交易所位为编号：0x5300 外盘期货不含 0x5100 美洲指数）；大类有时小类须同
	 */
	static boolean inCategory(int type, int category) {
		if ((category & 0xF000) != 0 && (category & 0xF000) != (type & 0xF000)) {
			return false;
		}
		int bourse = category & 0x0F00;
		if (bourse != 0 && ((category & 0xF000) == 0x1000 ? (bourse & type) == 0 : bourse != (type & 0x0F00))) {
			return false;
		}
		return (category & 0xF000) == 0 || (category & 0xFF) == (type & 0xFF);
	}

	Block block(ItemKey key) {
		for (Block b : blocks) {
			// 板块大类（0xa000）下按代码找：应用以所点板块的市场类别（getMarketType）来问
			if (key != null && key.getName() != null && b.code.equals(key.getName().trim())
					&& (b.marketType & 0xF000) == (key.getType() & 0xF000)) {
				return b;
			}
		}
		return null;
	}

	/** 5009/5011：问到板块时为其成份股，问到证券时为这些证券，否则为分类下的全部证券；排序后取一页 */
	byte[] sort(byte[] request) {
		final Query q = new Query(request);
		List<Row> rows = new ArrayList<Row>();
		List<String> wanted = new ArrayList<String>();
		boolean asked = false;
		for (ItemKey key : q.codes) {
			Block b = block(key);
			if (b != null) {
				wanted.addAll(b.members);
				asked = true;
			} else if (key.getName() != null && key.getName().trim().length() > 0) {
				wanted.add(key.getName().trim());
				asked = true;
			}
		}
		List<TradeBook.Security> securities = book.getSecurities();
		for (TradeBook.Security s : securities) {
			if (asked ? wanted.contains(s.code) : inCategory(s.marketType, q.category)) {
				rows.add(new Row(s));
			}
		}
		// 问到的指数（QuoteSnapshot 的）
		for (ItemKey key : q.codes) {
			QuoteSnapshot.Index index = key.getName() == null ? null : snapshot.index(key.getType() & 0xFFFF, key.getName().trim());
			if (index != null) {
				rows.add(new Row(snapshot, index, securities));
			}
		}
		Collections.sort(rows, new Comparator<Row>() {
			public int compare(Row a, Row b) {
				int c = Double.compare(a.sortValue(q.sortField), b.sortValue(q.sortField));
				if (c == 0) {
					c = a.code.compareTo(b.code);
				}
				return q.descending ? -c : c;
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<Row> page = page(rows, q);
		writeTable(out, request, FUNCTION_SORT, page.size(), rows.size(), q.fields);
		for (Row row : page) {
			writeKey(out, row.marketType, row.code);
			for (byte f : q.fields) {
				writeStockField(out, row, f);
			}
			writeInt(out, 0);
		}
		return out.toByteArray();
	}

	/** 板块的当日数值：加权涨跌（最新价之和/昨收之和-1），领涨、领跌成份股 */
	final class BlockRow {
		final Block block;
		final double ratio;
		Row up;
		Row down;

		BlockRow(Block block) {
			this.block = block;
			long last = 0;
			long preClose = 0;
			for (String code : block.members) {
				TradeBook.Security s = book.getSecurity(code);
				if (s == null) {
					continue;
				}
				Row r = new Row(s);
				last += r.last();
				preClose += r.preClose();
				if (up == null || r.ratio() > up.ratio()) {
					up = r;
				}
				if (down == null || r.ratio() < down.ratio()) {
					down = r;
				}
			}
			ratio = preClose == 0 ? 0 : (double) (last - preClose) / preClose;
		}
	}

	/** 5018：分类下的板块按加权涨跌排序后取一页 */
	byte[] blockSort(byte[] request) {
		final Query q = new Query(request);
		List<BlockRow> rows = new ArrayList<BlockRow>();
		for (Block b : blocks) {
			if (b.marketType == q.category) {
				rows.add(new BlockRow(b));
			}
		}
		Collections.sort(rows, new Comparator<BlockRow>() {
			public int compare(BlockRow a, BlockRow b) {
				int c = Double.compare(a.ratio, b.ratio);
				if (c == 0) {
					c = a.block.code.compareTo(b.block.code);
				}
				return q.descending ? -c : c;
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<BlockRow> page = page(rows, q);
		writeTable(out, request, FUNCTION_BLOCK_SORT, page.size(), rows.size(), q.fields);
		for (BlockRow row : page) {
			writeKey(out, row.block.marketType, row.block.code);
			for (byte f : q.fields) {
				writeBlockField(out, row, f);
			}
			writeInt(out, 0);
		}
		return out.toByteArray();
	}

	static <T> List<T> page(List<T> rows, Query q) {
		int from = Math.min(q.start, rows.size());
		int to = q.count <= 0 ? rows.size() : Math.min(rows.size(), from + q.count);
		return rows.subList(from, to);
	}

	static void writeTable(ByteArrayOutputStream out, byte[] request, int function, int rows, int total, byte[] fields) {
		com.wellebex.packet.PacketHeader header = request != null && request.length >= 16
				? new com.wellebex.packet.PacketHeader(request) : new com.wellebex.packet.PacketHeader();
		if (header.getCommandId() == 0) {
			header.setCommandId(function);
		}
		out.write(header.toBytes(), 0, 16);
		writeShort(out, rows);
		writeShort(out, total);
		writeShort(out, fields.length);
		out.write(fields, 0, fields.length);
	}

	/** 证券的字段值：1 名称，49/2/47/48 最新、昨收、最高、最低（放大），77 前结算，50 成交量，51 成交额，14 流通股本，72 每手股数，102-105 DDX（万元） */
	static void writeStockField(ByteArrayOutputStream out, Row row, byte field) {
		switch (field) {
		case 1:
			writeValue(out, field, row.name);
			return;
		case 49:
			writeValue(out, field, row.last());
			return;
		case 2:
		case 77: // 前结算（期货、期权、指数以它比涨跌）：取昨收
			writeValue(out, field, row.preClose());
			return;
		case 47:
			writeValue(out, field, row.day[3]);
			return;
		case 48:
			writeValue(out, field, row.day[2]);
			return;
		case 50:
			writeValue(out, field, row.day[4]);
			return;
		case 51:
			writeValue(out, field, row.day[5]);
			return;
		case 14: // 流通股本（万股）
			writeValue(out, field, row.capital / 10000.0);
			return;
		case 72:
			writeValue(out, field, 100);
			return;
		case 102:
		case 103:
		case 104:
		case 105:
			writeValue(out, field, row.dde(field));
			return;
		default:
			writeValue(out, field, 0);
		}
	}

	/**
	 * 板块的字段值：113 名称，114 代码，112 加权涨跌（比值），116/108/110 领涨股名称、代码、涨幅（‰），
	 * 119/109/111 领跌股名称、代码、跌幅（‰），115 成份股数
	 */
	static void writeBlockField(ByteArrayOutputStream out, BlockRow row, byte field) {
		switch (field) {
		case 113:
			writeValue(out, field, row.block.name);
			return;
		case 114:
			writeValue(out, field, row.block.code);
			return;
		case 112:
			writeValue(out, field, row.ratio);
			return;
		case 116:
			writeValue(out, field, row.up == null ? "" : row.up.name);
			return;
		case 119:
			writeValue(out, field, row.down == null ? "" : row.down.name);
			return;
		case 108:
		case 109: {
			Row r = field == 108 ? row.up : row.down;
			writeKey(out, r == null ? 0 : r.marketType, r == null ? "" : r.code);
			return;
		}
		case 110:
			writeValue(out, field, row.up == null ? 0 : permille(row.up.ratio()));
			return;
		case 111:
			writeValue(out, field, row.down == null ? 0 : permille(row.down.ratio()));
			return;
		case 115:
			writeValue(out, field, row.block.members.size());
			return;
		default:
			writeValue(out, field, 0);
		}
	}

	private static long permille(double ratio) {
		return new BigDecimal(ratio * 1000).setScale(0, RoundingMode.HALF_UP).longValue();
	}

	/** 字段号的存放宽度，与 DataTypeTable（方式1）一致：文字、代码8字节、u16、4字节浮点、8字节、1字节，其余4字节整数 */
	private static final String TEXT = ",1,113,114,116,119,120,121,-17,";
	private static final String KEY = ",108,109,";
	private static final String SHORT = ",93,94,95,97,107,117,";
	private static final String FLOAT = ",4,5,7,8,9,10,11,12,13,14,15,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,33,34,35,36,37,38,39,40,41,42,43,44,51,102,103,104,105,106,112,-20,-21,-22,";
	private static final String LONG = ",-1,-2,-6,-7,-8,-9,-11,-12,-13,-14,-27,-28,-29,";
	private static final String BYTE = ",-16,-24,-30,";

	static void writeValue(ByteArrayOutputStream out, byte field, Object value) {
		String f = "," + field + ",";
		if (TEXT.contains(f)) {
			writeText(out, String.valueOf(value));
		} else if (KEY.contains(f)) {
			writeKey(out, 0, "");
		} else if (SHORT.contains(f)) {
			writeShort(out, ((Number) value).intValue());
		} else if (FLOAT.contains(f)) {
			writeInt(out, Float.floatToIntBits(((Number) value).floatValue()));
		} else if (LONG.contains(f)) {
			writeInt(out, (int) ((Number) value).longValue());
			writeInt(out, (int) (((Number) value).longValue() >> 32));
		} else if (BYTE.contains(f)) {
			out.write(((Number) value).intValue());
		} else {
			writeInt(out, (int) ((Number) value).longValue());
		}
	}

	private static int u16(byte[] b, int offset) {
		return (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8;
	}

	/** 8字节代码：u16 代码类型，6字节代码；期权（0x7000 类）的代码是4字节整数（ItemKey 这样读），余2字节补0 */
	static void writeKey(ByteArrayOutputStream out, int type, String code) {
		writeShort(out, type);
		if ((type & 0xF000) == 0x7000) {
			writeInt(out, Integer.parseInt(code));
			writeShort(out, 0);
			return;
		}
		byte[] b = new byte[6];
		byte[] c = code.getBytes();
		System.arraycopy(c, 0, b, 0, Math.min(6, c.length));
		out.write(b, 0, 6);
	}
}
