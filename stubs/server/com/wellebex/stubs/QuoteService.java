/*
 * Stand-in for the gateway's quote module (109), which can't be had. It answers the quote init
 * table (5006) in the app's binary layout (little-endian, read by SecurityInfoReport /
 * StockListResponse / StockEntry / StockField) from the securities of its TradeBook, and keeps
 * the push subscriptions (2561). Further quote functions plug in through register().
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketHeader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 行情模块（109）：初始化表5006、推送订阅2561；其余功能号经 {@link #register} 扩展
 */
public final class QuoteService {

	public static final int FUNCTION_INIT = 5006;
	public static final int FUNCTION_SUBSCRIBE = 2561;
	/** 主推行情（MainPushDataBase） */
	public static final int FUNCTION_MAIN_PUSH = 101;
	/** 快照（SnapshotQuote） */
	public static final int FUNCTION_SNAPSHOT = 513;
	/** 分时走势（TrendPacket） */
	public static final int FUNCTION_TREND = 769;
	/** 服务器时间（TimeShareHistoryReport / SessionPacket） */
	public static final int FUNCTION_SERVER_TIME = 2306;
	/** 按字段号取值（QuoteMessage / RecordIndex / TaggedRecord） */
	public static final int FUNCTION_FIELDS = 1039;
	/** K线（KLineSeries / StockCompInfo 请求） */
	public static final int FUNCTION_KLINE = 1026;
	/** 简化除权（SimplifiedExRightsReport） */
	public static final int FUNCTION_EX_RIGHTS = 1037;
	/** 日K历史的交易日数（含当日） */
	static final int HISTORY_DAYS = 300;
	/** 昨收与涨跌停价（PrevYearDetailReport） */
	public static final int FUNCTION_PREV_CLOSE = 1035;
	/** 组合包（CombinedPacket）：多个子请求一起发，应答按同样顺序合在一起 */
	public static final int FUNCTION_COMBINED = 0x8FFE;
	/** 最新成交明细（TradeDetailChart） */
	public static final int FUNCTION_TICKS = 1555;
	/** 某时刻之前的成交明细（TradeDetailPacket） */
	public static final int FUNCTION_TICK_PAGE = 0x0612;
	/** 最新若干笔成交明细（TradeDetailHistoryChart） */
	public static final int FUNCTION_TICK_HISTORY = 1539;
	/** 港股市调机制的冷静期（HkBreakerPacket） */
	public static final int FUNCTION_HK_BREAKER = 0x0812;
	/** 价格放大倍数（StockField.scale） */
	public static final int PRICE_SCALE = 1000;

	/** 交易时段（分钟）：9:30-11:30，13:00-15:00 */
	private static final short[][] SESSIONS = {{570, 690}, {780, 900}};

	private final TradeBook book;
	/** 2306 答的服务器时间（毫秒）；为null时答当前时间 */
	private volatile Long serverTime;
	private final Map<Integer, GatewayServer.Function> functions = new ConcurrentHashMap<Integer, GatewayServer.Function>();

	QuoteService(TradeBook book) {
		this.book = book;
		register(FUNCTION_SNAPSHOT, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(snapshot(r.body(), requestedSecurities(r.body())));
			}
		});
		register(FUNCTION_FIELDS, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(fields(r.body()));
			}
		});
		register(FUNCTION_TREND, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(trend(r.body()));
			}
		});
		register(FUNCTION_KLINE, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(kline(r.body()));
			}
		});
		register(FUNCTION_EX_RIGHTS, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(exRights(r.body()));
			}
		});
		register(FUNCTION_PREV_CLOSE, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(prevClose(r.body(), requestedSecurities(r.body())));
			}
		});
		register(FUNCTION_TICKS, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(ticks(r.body(), FUNCTION_TICKS));
			}
		});
		register(FUNCTION_TICK_PAGE, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(ticks(r.body(), FUNCTION_TICK_PAGE));
			}
		});
		register(FUNCTION_TICK_HISTORY, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(tickHistory(r.body()));
			}
		});
		register(FUNCTION_HK_BREAKER, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				int now = java.time.LocalTime.now(java.time.ZoneId.of("Asia/Shanghai")).toSecondOfDay();
				return GatewayServer.Reply.ok(breakers(r.body(), requestedSecurities(r.body()), now));
			}
		});
		register(FUNCTION_SERVER_TIME, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				writeHeader(out, r.body(), FUNCTION_SERVER_TIME);
				Long fixed = serverTime;
				writeInt(out, (int) ((fixed != null ? fixed.longValue() : System.currentTimeMillis()) / 1000));
				return GatewayServer.Reply.ok(out.toByteArray());
			}
		});
	}

	/** 此后2306答这一时刻（毫秒）；null时恢复答当前时间 */
	public void setServerTime(Long millis) {
		serverTime = millis;
	}

	/** 扩展点：行情功能号的处理，应答体为按 §3.4 布局的二进制 */
	public void register(int function, GatewayServer.Function handler) {
		functions.put(function, handler);
	}

	/** 已登记的处理，没有时为null */
	GatewayServer.Function function(int function) {
		return functions.get(function);
	}

	GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
		GatewayServer.Function f = functions.get(r.function);
		if (f != null) {
			return f.handle(r);
		}
		if (r.function == FUNCTION_INIT) {
			return GatewayServer.Reply.ok(initTable(r.body()));
		}
		if (r.function == FUNCTION_COMBINED) {
			return GatewayServer.Reply.ok(combined(r));
		}
		if (r.function == FUNCTION_SUBSCRIBE) {
			subscribe(r);
			pushLater(r.connection);
			return GatewayServer.Reply.ok((byte[]) null);
		}
		return GatewayServer.Reply.error(-1, "不支持的功能号 " + r.function);
	}

	/**
	 * 组合包（AskPacket / CompressedAnswer）：16字节报文头，u16 子包数，各子包 u16 长度，然后各子包；
	 * 每个子包按其报文头的功能号交给已登记的处理，应答以同样布局合起来（不认识或答错的子包略去）
	 */
	byte[] combined(GatewayServer.Request r) throws TradeBook.TradeException {
		byte[] request = r.body();
		List<byte[]> answers = new ArrayList<byte[]>();
		if (request != null && request.length >= 18) {
			int count = (request[16] & 0xFF) | (request[17] & 0xFF) << 8;
			int offset = 18 + 2 * count;
			for (int i = 0; i < count && 18 + 2 * i + 2 <= request.length; i++) {
				int size = (request[18 + 2 * i] & 0xFF) | (request[19 + 2 * i] & 0xFF) << 8;
				if (size < 2 || offset + size > request.length) {
					break;
				}
				byte[] part = new byte[size];
				System.arraycopy(request, offset, part, 0, size);
				offset += size;
				int function = (part[0] & 0xFF) | (part[1] & 0xFF) << 8;
				GatewayServer.Function f = function == FUNCTION_COMBINED ? null : functions.get(function);
				if (f == null) {
					continue;
				}
				GatewayServer.InPacket sub = new GatewayServer.InPacket();
				sub.setInt("4", GatewayServer.MODULE_QUOTE);
				sub.setInt("5", function);
				sub.setBytes("8", part);
				GatewayServer.Reply reply = f.handle(new GatewayServer.Request(sub, r.connection));
				if (reply.returnCode == 0 && reply.body != null) {
					answers.add(reply.body);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_COMBINED);
		writeShort(out, answers.size());
		for (byte[] answer : answers) {
			writeShort(out, answer.length);
		}
		for (byte[] answer : answers) {
			out.write(answer, 0, answer.length);
		}
		return out.toByteArray();
	}

	/**
	 * 1035 应答（ItemListPacket）：报文头，u16 个数，u8 0，u8 项长16，各项：8字节代码、i32 昨收、
	 * i32 最新价、i32 涨停价、i32 跌停价（放大后）
	 */
	byte[] prevClose(byte[] request, List<TradeBook.Security> securities) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_PREV_CLOSE);
		writeShort(out, securities.size());
		out.write(0);
		out.write(16);
		for (TradeBook.Security s : securities) {
			writeKey(out, s);
			writeInt(out, scaled(s.preClose));
			writeInt(out, scaled(s.getLastPrice()));
			writeInt(out, scaled(s.upPrice()));
			writeInt(out, scaled(s.downPrice()));
		}
		return out.toByteArray();
	}

	/** 推送主推行情（101）：4字节保留，u16 个数，各144字节记录（同快照） */
	byte[] mainPush(Iterable<String> ids) {
		List<TradeBook.Security> securities = new ArrayList<TradeBook.Security>();
		for (String id : ids) {
			TradeBook.Security s = book.getSecurity(id.length() > 2 ? id.substring(2) : id);
			if (s != null && id.startsWith("1".equals(s.exchangeType) ? "SH" : "SZ")) {
				securities.add(s);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeInt(out, 0);
		writeShort(out, securities.size());
		for (TradeBook.Security s : securities) {
			writeKey(out, s);
			writeOtherData(out);
			writeStockRecord(out, s);
		}
		return out.toByteArray();
	}

	/** 已在推送的连接 */
	private final java.util.Set<GatewayServer.Connection> pushing = java.util.Collections.synchronizedSet(new java.util.HashSet<GatewayServer.Connection>());

	/**
	 * 订阅之后，每半秒把该连接所订证券的当前行情推给它（11号空间为0），直到连接断开
	 */
	private void pushLater(final GatewayServer.Connection connection) {
		if (!pushing.add(connection)) {
			return;
		}
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					while (true) {
						Thread.sleep(500);
						List<String> ids = new ArrayList<String>(connection.subscriptions);
						if (ids.isEmpty()) {
							continue;
						}
						MessagePacket p = GatewayServer.newPacket("0", 1, GatewayServer.MODULE_QUOTE, FUNCTION_MAIN_PUSH);
						p.setBytes("8", mainPush(ids));
						connection.send(p);
					}
				} catch (Exception e) {
					// 连接已断
				} finally {
					pushing.remove(connection);
				}
			}
		}, "quote-push");
		t.setDaemon(true);
		t.start();
	}

	/**
	 * 订阅参数在69号空间的"1"：101-订阅，107-取消，205-修改（改为新的一组），100-心跳
	 */
	private void subscribe(GatewayServer.Request r) {
		String param = r.packet.stringParam("1");
		if (param == null) {
			return;
		}
		int dash = param.indexOf('-');
		String kind = dash < 0 ? param : param.substring(0, dash);
		String[] ids = dash < 0 ? new String[0] : param.substring(dash + 1).split(",");
		if ("205".equals(kind)) {
			r.connection.subscriptions.clear();
		}
		for (String id : ids) {
			if (id.trim().length() == 0) {
				continue;
			}
			if ("107".equals(kind)) {
				r.connection.subscriptions.remove(id.trim());
			} else if ("101".equals(kind) || "205".equals(kind)) {
				r.connection.subscriptions.add(id.trim());
			}
		}
	}

	/**
	 * 5006 应答体：16字节报文头（回显请求的报文头），u16 市场数，2字节保留，然后各市场：
	 * u16 市场键、i32 偏移、20字节GBK名称、u16 标志、u16 类型、i32 分类数、各分类：
	 * 20字节GBK名称、u16 代码类型、u16 单位、u16 数据类型、u16 放大倍数、u16 小数位、u8 标志、u8 方式、
	 * 2字节保留、u16 时段数、各时段 u16 开始 u16 结束（末项的次值为小数位数）
	 */
	byte[] initTable(byte[] request) {
		// 市场 -> 代码类型 -> 小数位
		Map<Integer, Map<Integer, Integer>> markets = new TreeMap<Integer, Map<Integer, Integer>>();
		for (TradeBook.Security s : book.getSecurities()) {
			int market = s.marketType & 0xFF00;
			Map<Integer, Integer> types = markets.get(market);
			if (types == null) {
				types = new TreeMap<Integer, Integer>();
				// 每个市场都有指数分类
				types.put(market, 2);
				markets.put(market, types);
			}
			types.put(s.marketType, s.decimals);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PacketHeader header = request != null && request.length >= 16 ? new PacketHeader(request) : new PacketHeader();
		if (header.getCommandId() == 0) {
			header.setCommandId(FUNCTION_INIT);
		}
		out.write(header.toBytes(), 0, 16);
		writeShort(out, markets.size());
		writeShort(out, 0);
		for (Map.Entry<Integer, Map<Integer, Integer>> m : markets.entrySet()) {
			writeShort(out, m.getKey());
			writeInt(out, 0);
			writeName(out, marketName(m.getKey()));
			writeShort(out, 0);
			writeShort(out, 0);
			writeInt(out, m.getValue().size());
			for (Map.Entry<Integer, Integer> t : m.getValue().entrySet()) {
				writeName(out, typeName(t.getKey()));
				writeShort(out, t.getKey());
				writeShort(out, 100);
				writeShort(out, 0);
				writeShort(out, PRICE_SCALE);
				writeShort(out, t.getValue());
				out.write(0);
				out.write(0);
				writeShort(out, 0);
				writeShort(out, SESSIONS.length + 1);
				for (short[] session : SESSIONS) {
					writeShort(out, session[0]);
					writeShort(out, session[1]);
				}
				writeShort(out, 0);
				writeShort(out, t.getValue());
			}
		}
		return out.toByteArray();
	}

	static String marketName(int market) {
		switch (market) {
		case 0x1100:
			return "上海证券交易所";
		case 0x1200:
			return "深圳证券交易所";
		case 0x5300:
			return "外盘期货";
		default:
			return "市场" + Integer.toHexString(market);
		}
	}

	static String typeName(int type) {
		switch (type & 0xFF) {
		case 0:
			return "指数";
		case 1:
			return "A股";
		case 2:
			return "B股";
		case 3:
			return "债券";
		case 4:
			return "基金";
		default:
			return "类别" + Integer.toHexString(type);
		}
	}

	static void writeShort(ByteArrayOutputStream out, int v) {
		out.write(v & 0xFF);
		out.write((v >> 8) & 0xFF);
	}

	static void writeInt(ByteArrayOutputStream out, int v) {
		writeShort(out, v & 0xFFFF);
		writeShort(out, (v >> 16) & 0xFFFF);
	}

	/** 20字节GBK名称，不足补0 */
	private static void writeName(ByteArrayOutputStream out, String name) {
		byte[] field = new byte[20];
		try {
			byte[] b = name.getBytes("GBK");
			System.arraycopy(b, 0, field, 0, Math.min(b.length, 20));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		out.write(field, 0, 20);
	}

	// ---- 行情数据：由 TradeBook 的证券生成当日分时（开盘价为昨收，逐分钟走向最新价）----

	/** 当日一分钟：价格（放大后）与该分钟成交量（股） */
	static final class Minute {
		final int price;
		final int volume;

		Minute(int price, int volume) {
			this.price = price;
			this.volume = volume;
		}
	}

	/** 当日240个分钟点：从昨收线性走到最新价，量按代码与分钟生成 */
	static Minute[] intraday(TradeBook.Security s) {
		int open = scaled(s.preClose);
		int last = scaled(s.getLastPrice());
		int n = 240;
		Minute[] points = new Minute[n];
		int seed = Math.abs(s.code.hashCode());
		for (int i = 0; i < n; i++) {
			int price = open + (int) ((long) (last - open) * (i + 1) / n);
			int volume = 100 * (10 + (seed / (i + 1) + i * 7) % 90);
			points[i] = new Minute(price, volume);
		}
		return points;
	}

	/** 当日汇总：0 开 1 新 2 低 3 高 4 量 5 额 6 均价 */
	static long[] dayTotals(TradeBook.Security s) {
		Minute[] points = intraday(s);
		long volume = 0;
		long amount = 0;
		int low = Integer.MAX_VALUE;
		int high = Integer.MIN_VALUE;
		for (Minute m : points) {
			volume += m.volume;
			amount += (long) m.volume * m.price / PRICE_SCALE;
			low = Math.min(low, m.price);
			high = Math.max(high, m.price);
		}
		int open = scaled(s.preClose);
		low = Math.min(low, open);
		high = Math.max(high, open);
		return new long[] {open, points[points.length - 1].price, low, high, volume, amount,
				volume == 0 ? open : amount * PRICE_SCALE / volume};
	}

	static int scaled(java.math.BigDecimal price) {
		return price.multiply(new java.math.BigDecimal(PRICE_SCALE)).setScale(0, java.math.RoundingMode.HALF_UP).intValue();
	}

	/** 最小变动价位（放大后） */
	static int tick(TradeBook.Security s) {
		int t = PRICE_SCALE;
		for (int i = 0; i < s.decimals; i++) {
			t /= 10;
		}
		return Math.max(t, 1);
	}

	/** 请求里的代码：16字节报文头后 u16 个数、u16 类型，然后各8字节代码；找不到的代码略去 */
	List<TradeBook.Security> requestedSecurities(byte[] request) {
		List<TradeBook.Security> found = new ArrayList<TradeBook.Security>();
		if (request == null || request.length < 20) {
			return found;
		}
		int count = (request[16] & 0xFF) | (request[17] & 0xFF) << 8;
		for (int i = 0; i < count && 20 + 8 * i + 8 <= request.length; i++) {
			TradeBook.Security s = security(new ItemKey(request, 20 + 8 * i));
			if (s != null && !found.contains(s)) {
				found.add(s);
			}
		}
		if (found.isEmpty()) {
			TradeBook.Security s = security(new PacketHeader(request).getItemKey());
			if (s != null) {
				found.add(s);
			}
		}
		return found;
	}

	TradeBook.Security security(ItemKey key) {
		if (key == null || key.getName() == null) {
			return null;
		}
		TradeBook.Security s = book.getSecurity(key.getName().trim());
		return s != null && s.marketType == key.getType() ? s : null;
	}

	/** 513/515 应答：报文头，u16 个数，2字节保留，各144字节记录（代码、24字节交易信息、112字节行情） */
	byte[] snapshot(byte[] request, List<TradeBook.Security> securities) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_SNAPSHOT);
		writeShort(out, securities.size());
		writeShort(out, 0);
		for (TradeBook.Security s : securities) {
			writeKey(out, s);
			writeOtherData(out);
			writeStockRecord(out, s);
		}
		return out.toByteArray();
	}

	/** 24字节交易信息：u16 委托队列数，其余为0 */
	private static void writeOtherData(ByteArrayOutputStream out) {
		writeShort(out, 0);
		writeShort(out, 0);
		for (int i = 0; i < 5; i++) {
			writeInt(out, 0);
		}
	}

	/**
	 * 112字节行情：开、新、低、高、量、（浮点）、昨收、量、买一价量、卖一价量、买二卖二、均价、额……
	 * 104处每手股数，108处成交笔数；买卖一在新价上下一个价位
	 */
	private static void writeStockRecord(ByteArrayOutputStream out, TradeBook.Security s) {
		long[] day = dayTotals(s);
		int last = (int) day[1];
		int t = tick(s);
		writeInt(out, (int) day[0]);
		writeInt(out, last);
		writeInt(out, (int) day[2]);
		writeInt(out, (int) day[3]);
		writeInt(out, (int) day[4]);
		writeInt(out, 0);
		writeInt(out, scaled(s.preClose));
		writeInt(out, (int) day[4]);
		writeInt(out, last - t);
		writeInt(out, 1000);
		writeInt(out, last);
		writeInt(out, 800);
		writeInt(out, last - 2 * t);
		writeInt(out, 2000);
		writeInt(out, last + t);
		writeInt(out, 1500);
		writeInt(out, (int) day[6]);
		writeInt(out, (int) day[5]);
		for (int i = 72; i < 104; i += 4) {
			writeInt(out, 0);
		}
		writeInt(out, 100);
		writeInt(out, 240);
	}

	/** 769 应答：报文头，u16 点数，2字节保留，24字节交易信息，112字节行情，各点 i32 价格 i32 累计量（手） */
	byte[] trend(byte[] request) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_TREND);
		List<TradeBook.Security> securities = requestedSecurities(request);
		if (securities.isEmpty()) {
			writeShort(out, 0);
			writeShort(out, 0);
			return out.toByteArray();
		}
		TradeBook.Security s = securities.get(0);
		Minute[] points = intraday(s);
		writeShort(out, points.length);
		writeShort(out, 0);
		writeOtherData(out);
		writeStockRecord(out, s);
		long total = 0;
		for (Minute m : points) {
			total += m.volume;
			writeInt(out, m.price);
			writeInt(out, (int) (total / 100));
		}
		return out.toByteArray();
	}

	/** 1555 一次给出的最新成交笔数 */
	static final int TICK_COUNT = 60;

	/**
	 * 1555 / 0x0612 应答（StatementList）：报文头，i32 时间（大端），i32 笔数，各24字节
	 * （u16 分钟序号（1为开盘第一分钟），2字节类型，i32 价，i32 量（股），i32 买一价，i32 卖一价，i32 0）。
	 * 当日分时每分钟一笔：价升为外盘（成交于卖一），否则为内盘（成交于买一）。
	 * 请求：报文头，4字节，8字节代码，i16 分钟序号，i16 笔数；0x0612 给该分钟之前的若干笔，1555 给最新的
	 */
	byte[] ticks(byte[] request, int function) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, function);
		TradeBook.Security s = request != null && request.length >= 28 ? security(new ItemKey(request, 20)) : null;
		if (s == null && request != null && request.length >= 16) {
			s = security(new PacketHeader(request).getItemKey());
		}
		Minute[] points = s == null ? new Minute[0] : intraday(s);
		int end = points.length;
		int count = TICK_COUNT;
		if (function == FUNCTION_TICK_PAGE && request != null && request.length >= 32) {
			int before = (short) ((request[28] & 0xFF) | (request[29] & 0xFF) << 8);
			count = (short) ((request[30] & 0xFF) | (request[31] & 0xFF) << 8);
			end = before > 0 ? Math.min(end, before - 1) : end;
		}
		int start = Math.max(0, end - Math.max(0, count));
		writeIntBig(out, end);
		writeInt(out, end - start);
		int t = s == null ? 1 : tick(s);
		for (int i = start; i < end; i++) {
			writeTick(out, s, points, i, t, points[i].volume);
		}
		return out.toByteArray();
	}

	/**
	 * 一笔明细（24字节）：i16 分钟序号 i+1，u8 类型 0，u8 0，i32 价，i32 量 volume，i32 买一价，i32 卖一价，i32 0；
	 * 价比前一分钟涨时成交在卖一（买一低一档），否则在买一（卖一高一档），t 为一档
	 */
	static void writeTick(ByteArrayOutputStream out, TradeBook.Security s, Minute[] points, int i, int t, int volume) {
		int previous = i == 0 ? scaled(s.preClose) : points[i - 1].price;
		boolean up = points[i].price > previous;
		writeShort(out, i + 1);
		writeShort(out, 0);
		writeInt(out, points[i].price);
		writeInt(out, volume);
		writeInt(out, up ? points[i].price - t : points[i].price);
		writeInt(out, up ? points[i].price : points[i].price + t);
		writeInt(out, 0);
	}

	/**
	 * 1539 应答（TradeDetailHistoryChart / SymbolBindTable）：报文头，u16 笔数，u16 0，各24字节
	 * （i16 分钟序号（1为开盘第一分钟），u8 类型 0，u8 0，i32 价，i32 当日至该笔的累计量（股），i32 买一价，
	 * i32 卖一价，i32 0）；应用以相邻两笔累计量之差为该笔的量，首笔只作基数。每分钟一笔，价与买卖一同1555。
	 * 请求：报文头，u16 2，u16 0，8字节代码，i32 笔数（从最新一笔往前数）；给最新的这些笔，为0或多于当日笔数时给全天
	 */
	byte[] tickHistory(byte[] request) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_TICK_HISTORY);
		TradeBook.Security s = request != null && request.length >= 28 ? security(new ItemKey(request, 20)) : null;
		Minute[] points = s == null ? new Minute[0] : intraday(s);
		int count = request != null && request.length >= 32
				? (request[28] & 0xFF) | (request[29] & 0xFF) << 8 | (request[30] & 0xFF) << 16 | request[31] << 24 : 0;
		int start = count <= 0 || count >= points.length ? 0 : points.length - count;
		writeShort(out, points.length - start);
		writeShort(out, 0);
		int t = s == null ? 1 : tick(s);
		long total = 0;
		for (int i = 0; i < points.length; i++) {
			total += points[i].volume;
			if (i < start) {
				continue;
			}
			writeTick(out, s, points, i, t, (int) total);
		}
		return out.toByteArray();
	}

	/** 市调机制：成交价偏离参考价（此前5分钟的价）超过10%即触发，冷静期5分钟 */
	static final int VCM_MINUTES = 5;
	/** 市调机制的触发幅度，也是冷静期内成交价上下限离参考价的幅度（千分比） */
	static final int VCM_PERMILLE = 100;

	/**
	 * 2066 应答（HkBreakerVcmTable）：报文头，u16 条数，u16 0，各33字节（8字节代码、u32 冷静期开始 HHmmss、u8 0、
	 * u32 结束 HHmmss、u32 参考价、i32 0、i32 上限价、u32 下限价，价格放大后）；只列所问证券中当日 now 秒
	 * （北京时间，与香港同）在冷静期的。请求：报文头、u16 代码数、u16 类型、各8字节代码
	 */
	byte[] breakers(byte[] request, List<TradeBook.Security> securities, int now) {
		ByteArrayOutputStream records = new ByteArrayOutputStream();
		int count = 0;
		for (TradeBook.Security s : securities) {
			int[] period = coolingOff(s, now);
			if (period == null) {
				continue;
			}
			count++;
			writeKey(records, s);
			writeInt(records, hhmmss(period[0]));
			records.write(0);
			writeInt(records, hhmmss(period[1]));
			writeInt(records, period[2]);
			writeInt(records, 0);
			writeInt(records, period[3]);
			writeInt(records, period[4]);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_HK_BREAKER);
		writeShort(out, count);
		writeShort(out, 0);
		out.write(records.toByteArray(), 0, records.size());
		return out.toByteArray();
	}

	/**
	 * 港股在当日 now 秒所处的冷静期：当日分时某分钟的价偏离参考价（5分钟前那分钟的价，开盘头5分钟为开盘价）
	 * 超过10%即触发，每个交易时段至多一次；冷静期自该分钟起5分钟，其间成交限于参考价上下10%。
	 * 返回 {开始秒数, 结束秒数, 参考价, 上限价, 下限价}；不是港股或此刻不在冷静期为null
	 */
	static int[] coolingOff(TradeBook.Security s, int now) {
		if ((s.marketType & 0xF000) != 0x2000) {
			return null;
		}
		Minute[] points = intraday(s);
		int open = scaled(s.preClose);
		int triggered = -1;
		int[] period = null;
		for (int i = 0; i < points.length && minuteClock(i) * 60 <= now; i++) {
			int session = i < 120 ? 0 : 1;
			int reference = i < VCM_MINUTES ? open : points[i - VCM_MINUTES].price;
			if (session == triggered || Math.abs((long) points[i].price - reference) * 1000 <= (long) reference * VCM_PERMILLE) {
				continue;
			}
			triggered = session;
			int start = minuteClock(i) * 60;
			int band = (int) ((long) reference * VCM_PERMILLE / 1000);
			period = now < start + VCM_MINUTES * 60 ? new int[] {start, start + VCM_MINUTES * 60, reference, reference + band, reference - band} : null;
		}
		return period;
	}

	/** 当日秒数写成 HHmmss 的数 */
	static int hhmmss(int seconds) {
		return seconds / 3600 * 10000 + seconds / 60 % 60 * 100 + seconds % 60;
	}

	/** 当日分时第 i 分钟的末时刻（当日分钟数）：上午 9:31..11:30，下午 13:01..15:00 */
	static int minuteClock(int i) {
		return i < 120 ? SESSIONS[0][0] + i + 1 : SESSIONS[1][0] + (i - 120) + 1;
	}

	/**
	 * 1039 应答：报文头，u8 字段数，1字节保留，各字段号，然后各证券：8字节代码、按字段号依次的值
	 * （TaggedRecord 的宽度：多数4字节，时间类8字节，文字为 u8 长度加UTF-8；整数字段按它读的大端，浮点与时间为小端）。
	 * 请求：报文头、u16 代码数、u16 字段数、各8字节代码、各1字节字段号
	 */
	byte[] fields(byte[] request) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_FIELDS);
		if (request == null || request.length < 20) {
			out.write(0);
			out.write(0);
			return out.toByteArray();
		}
		int count = (request[16] & 0xFF) | (request[17] & 0xFF) << 8;
		int typeCount = (request[18] & 0xFF) | (request[19] & 0xFF) << 8;
		int typesAt = 20 + 8 * count;
		byte[] tags = new byte[Math.max(0, Math.min(typeCount, request.length - typesAt))];
		System.arraycopy(request, typesAt, tags, 0, tags.length);
		out.write(tags.length);
		out.write(0);
		out.write(tags, 0, tags.length);
		for (TradeBook.Security s : requestedSecurities(request)) {
			writeKey(out, s);
			long[] day = dayTotals(s);
			for (byte tag : tags) {
				writeField(out, s, day, tag);
			}
		}
		return out.toByteArray();
	}

	/** 一个字段的值，宽度与 TaggedRecord.parseTag 读的一致 */
	private static void writeField(ByteArrayOutputStream out, TradeBook.Security s, long[] day, byte tag) {
		float unit = PRICE_SCALE;
		switch (tag) {
		case 1: // 名称
			writeText(out, s.name);
			return;
		case -18: // 代码
		case -17:
		case 120:
		case 121:
			writeText(out, s.code);
			return;
		case 2: // 昨收（放大）
			writeIntBig(out, scaled(s.preClose));
			return;
		case 3: // 金额
			writeInt(out, (int) day[5]);
			return;
		case 7: // 最高
			writeFloat(out, day[3] / unit);
			return;
		case 12: // 最低
			writeFloat(out, day[2] / unit);
			return;
		case 14: // 开盘
			writeFloat(out, day[0] / unit);
			return;
		case 8: // 收盘（最新）
			writeFloat(out, day[1] / unit);
			return;
		case 42: // 昨收
			writeFloat(out, s.preClose.floatValue());
			return;
		case 44: // 均价
			writeFloat(out, day[6] / unit);
			return;
		case 47: // 最高（放大）
			writeIntBig(out, (int) day[3]);
			return;
		case 48: // 最低（放大）
			writeIntBig(out, (int) day[2]);
			return;
		case 49: // 最新（放大）
			writeIntBig(out, (int) day[1]);
			return;
		case 72: // 每手股数
			writeIntBig(out, 100);
			return;
		case 82: // 小数位
			writeIntBig(out, s.decimals);
			return;
		case 83: // 单位
			writeIntBig(out, 100);
			return;
		case -16:
			out.write(0);
			return;
		case 93:
			writeShort(out, 0);
			return;
		case 117:
			writeShort(out, 0);
			return;
		case -22: case -21: case -20: case -14: case -13: case -12: case -11: case -9: case -8: case -7:
		case -6: case -2: case -1:
			writeInt(out, 0);
			writeInt(out, 0);
			return;
		default:
			if (FOUR_BYTE_TAGS.indexOf("," + tag + ",") >= 0) {
				writeInt(out, 0);
			}
			// 其余字段号 TaggedRecord 不读，也不占字节
		}
	}

	/** TaggedRecord 读4字节的字段号 */
	private static final String FOUR_BYTE_TAGS = ",-15,-5,-4,-3,4,5,6,9,10,11,13,15,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,33,34,35,36,37,38,39,40,41,43,46,50,51,52,53,54,55,56,57,58,59,60,61,62,63,64,65,66,67,68,69,70,71,73,74,75,76,77,78,79,80,81,84,85,86,87,88,89,90,91,92,98,100,101,106,118,";

	/** TaggedRecord 以 ByteCodec.readInt（大端）读的整数字段 */
	static void writeIntBig(ByteArrayOutputStream out, int v) {
		out.write((v >> 24) & 0xFF);
		out.write((v >> 16) & 0xFF);
		out.write((v >> 8) & 0xFF);
		out.write(v & 0xFF);
	}

	static void writeText(ByteArrayOutputStream out, String text) {
		try {
			byte[] b = text.getBytes("UTF-8");
			out.write(Math.min(b.length, 255));
			out.write(b, 0, Math.min(b.length, 255));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void writeFloat(ByteArrayOutputStream out, float v) {
		writeInt(out, Float.floatToIntBits(v));
	}

	private static void writeKey(ByteArrayOutputStream out, TradeBook.Security s) {
		writeShort(out, s.marketType);
		byte[] code = new byte[6];
		byte[] b = s.code.getBytes();
		System.arraycopy(b, 0, code, 0, Math.min(6, b.length));
		out.write(code, 0, 6);
	}

	/** 回显请求的16字节报文头（无时补一个） */
	private static void writeHeader(ByteArrayOutputStream out, byte[] request, int function) {
		PacketHeader header = request != null && request.length >= 16 ? new PacketHeader(request) : new PacketHeader();
		if (header.getCommandId() == 0) {
			header.setCommandId(function);
		}
		out.write(header.toBytes(), 0, 16);
	}

	// ---- K线、除权 ----

	/** 1037 应答：报文头，i32 证券数，各证券 8字节代码、i32 除权条数（账本里没有除权，为0） */
	byte[] exRights(byte[] request) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_EX_RIGHTS);
		List<TradeBook.Security> securities = new ArrayList<TradeBook.Security>();
		if (request != null) {
			for (int at = 20; at + 8 <= request.length; at += 8) {
				TradeBook.Security s = security(new ItemKey(request, at));
				if (s != null && !securities.contains(s)) {
					securities.add(s);
				}
			}
			if (securities.isEmpty() && request.length >= 16) {
				TradeBook.Security s = security(new PacketHeader(request).getItemKey());
				if (s != null) {
					securities.add(s);
				}
			}
		}
		writeInt(out, securities.size());
		for (TradeBook.Security s : securities) {
			writeKey(out, s);
			writeInt(out, 0);
		}
		return out.toByteArray();
	}

	/** 一根K线：日期（日线 yyyyMMdd，分钟线 (yyyyMMdd-19900000)*10000+HHmm）、开高低收（放大）、量（手）、额（元） */
	static final class Bar {
		long date;
		int open;
		int high;
		int low;
		int close;
		long volume;
		long amount;
	}

	/**
	 * 1026 应答：报文头，i32 根数，各32字节（u32 日期，i32 开高低收，i32 量，i32 额，i32 0）。
	 * 请求（StockCompInfo，报文头与计数之后）：+4 i32 起始位置（自最新一根往前数），+8 u16 根数，
	 * +10 u16 周期（16日 128周 144月 192/48/64/80/96 为1/5/15/30/60分钟），+12 代码
	 */
	byte[] kline(byte[] request) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeHeader(out, request, FUNCTION_KLINE);
		TradeBook.Security s = null;
		int begin = 0;
		int count = 0;
		int period = 16;
		if (request != null && request.length >= 40) {
			begin = Math.max(0, (request[24] & 0xFF) | (request[25] & 0xFF) << 8 | (request[26] & 0xFF) << 16 | (request[27] & 0xFF) << 24);
			count = (request[28] & 0xFF) | (request[29] & 0xFF) << 8;
			period = (request[30] & 0xFF) | (request[31] & 0xFF) << 8;
			s = security(new ItemKey(request, 32));
		}
		if (s == null && request != null && request.length >= 16) {
			s = security(new PacketHeader(request).getItemKey());
		}
		List<Bar> bars = s == null ? new ArrayList<Bar>() : bars(s, period);
		int end = Math.max(0, bars.size() - begin);
		int start = count <= 0 ? 0 : Math.max(0, end - count);
		writeInt(out, end - start);
		for (Bar b : bars.subList(start, end)) {
			writeInt(out, (int) b.date);
			writeInt(out, b.open);
			writeInt(out, b.high);
			writeInt(out, b.low);
			writeInt(out, b.close);
			writeInt(out, (int) b.volume);
			writeInt(out, (int) b.amount);
			writeInt(out, 0);
		}
		return out.toByteArray();
	}

	/** 按周期的K线，旧在前 */
	List<Bar> bars(TradeBook.Security s, int period) {
		switch (period) {
		case 192:
			return minuteBars(s, 1);
		case 48:
			return minuteBars(s, 5);
		case 64:
			return minuteBars(s, 15);
		case 80:
			return minuteBars(s, 30);
		case 96:
			return minuteBars(s, 60);
		case 128:
		case 144:
			List<Bar> merged = new ArrayList<Bar>();
			Bar current = null;
			long group = -1;
			for (Bar d : dailyBars(s)) {
				java.time.LocalDate day = java.time.LocalDate.of((int) (d.date / 10000), (int) (d.date / 100 % 100), (int) (d.date % 100));
				long g = period == 144 ? day.getYear() * 100L + day.getMonthValue()
						: day.with(java.time.DayOfWeek.MONDAY).toEpochDay();
				if (current == null || g != group) {
					current = new Bar();
					current.open = d.open;
					current.high = d.high;
					current.low = d.low;
					merged.add(current);
					group = g;
				}
				current.date = d.date;
				current.high = Math.max(current.high, d.high);
				current.low = Math.min(current.low, d.low);
				current.close = d.close;
				current.volume += d.volume;
				current.amount += d.amount;
			}
			return merged;
		default:
			return dailyBars(s);
		}
	}

	/**
	 * 日K：当日一根取当日分时的汇总（开为昨收，收为最新价）；此前各交易日（周一至周五）由昨收往前
	 * 按代码生成的涨跌（每日不超过±2%）倒推，前一日的收盘为昨收
	 */
	static List<Bar> dailyBars(TradeBook.Security s) {
		java.time.LocalDate day = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai"));
		while (day.getDayOfWeek().getValue() > 5) {
			day = day.minusDays(1);
		}
		int t = tick(s);
		int seed = Math.abs(s.code.hashCode());
		Bar[] bars = new Bar[HISTORY_DAYS];
		long[] today = dayTotals(s);
		Bar last = new Bar();
		last.open = (int) today[0];
		last.close = (int) today[1];
		last.low = (int) today[2];
		last.high = (int) today[3];
		last.volume = today[4] / 100;
		last.amount = today[5];
		bars[HISTORY_DAYS - 1] = last;
		int close = scaled(s.preClose);
		for (int i = HISTORY_DAYS - 2; i >= 0; i--) {
			// 当日涨跌：-2%..+2%，收盘 close，开盘为前一日收盘
			int permille = (int) ((seed / (i + 3L) + i * 37L) % 41) - 20;
			int open = Math.max(t, (int) ((long) close * 1000 / (1000 + permille)));
			open = open / t * t;
			Bar b = new Bar();
			b.open = open;
			b.close = close;
			b.high = Math.max(open, close) + t * (1 + (seed + i) % 5);
			b.low = Math.max(t, Math.min(open, close) - t * (1 + (seed / 7 + i) % 5));
			b.volume = 1000L * (50 + (seed / (i + 1) + i * 13) % 200);
			b.amount = b.volume * 100 * ((open + close) / 2) / PRICE_SCALE;
			bars[i] = b;
			close = open;
		}
		for (int i = HISTORY_DAYS - 1; i >= 0; i--) {
			bars[i].date = day.getYear() * 10000L + day.getMonthValue() * 100 + day.getDayOfMonth();
			do {
				day = day.minusDays(1);
			} while (day.getDayOfWeek().getValue() > 5);
		}
		return new ArrayList<Bar>(java.util.Arrays.asList(bars));
	}

	/** 当日分钟K：由当日分时的各分钟合并，时间为每根的末分钟 */
	List<Bar> minuteBars(TradeBook.Security s, int minutes) {
		java.time.LocalDate day = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai"));
		long datePart = (day.getYear() * 10000L + day.getMonthValue() * 100 + day.getDayOfMonth() - 19900000L) * 10000L;
		Minute[] points = intraday(s);
		List<Bar> bars = new ArrayList<Bar>();
		int previous = scaled(s.preClose);
		Bar current = null;
		for (int i = 0; i < points.length; i++) {
			if (i % minutes == 0) {
				current = new Bar();
				current.open = previous;
				current.high = previous;
				current.low = previous;
				bars.add(current);
			}
			Minute m = points[i];
			current.high = Math.max(current.high, m.price);
			current.low = Math.min(current.low, m.price);
			current.close = m.price;
			current.volume += m.volume / 100;
			current.amount += (long) m.volume * m.price / PRICE_SCALE;
			int clock = minuteClock(i);
			current.date = datePart + clock / 60 * 100 + clock % 60;
			previous = m.price;
		}
		return bars;
	}
}
