/*
 * Stand-in for the gateway's quote module (109), which can't be had. It answers the quote init
 * table (5006) in the app's binary layout (little-endian, read by SecurityInfoReport /
 * StockListResponse / StockEntry / StockField) from the securities of its TradeBook, and keeps
 * the push subscriptions (2561). Further quote functions plug in through register().
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.packet.PacketHeader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 行情模块（109）：初始化表5006、推送订阅2561；其余功能号经 {@link #register} 扩展
 */
public final class QuoteService {

	public static final int FUNCTION_INIT = 5006;
	public static final int FUNCTION_SUBSCRIBE = 2561;
	/** 价格放大倍数（StockField.scale） */
	public static final int PRICE_SCALE = 1000;

	/** 交易时段（分钟）：9:30-11:30，13:00-15:00 */
	private static final short[][] SESSIONS = {{570, 690}, {780, 900}};

	private final TradeBook book;
	private final Map<Integer, GatewayServer.Function> functions = new ConcurrentHashMap<Integer, GatewayServer.Function>();

	QuoteService(TradeBook book) {
		this.book = book;
	}

	/** 扩展点：行情功能号的处理，应答体为按 §3.4 布局的二进制 */
	public void register(int function, GatewayServer.Function handler) {
		functions.put(function, handler);
	}

	GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
		GatewayServer.Function f = functions.get(r.function);
		if (f != null) {
			return f.handle(r);
		}
		if (r.function == FUNCTION_INIT) {
			return GatewayServer.Reply.ok(initTable(r.body()));
		}
		if (r.function == FUNCTION_SUBSCRIBE) {
			subscribe(r);
			return GatewayServer.Reply.ok((byte[]) null);
		}
		return GatewayServer.Reply.error(-1, "不支持的功能号 " + r.function);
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

	private static void writeShort(ByteArrayOutputStream out, int v) {
		out.write(v & 0xFF);
		out.write((v >> 8) & 0xFF);
	}

	private static void writeInt(ByteArrayOutputStream out, int v) {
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
}
