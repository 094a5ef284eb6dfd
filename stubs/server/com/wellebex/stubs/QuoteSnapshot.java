/*
 * Stand-in for the gateway's realtime snapshot (module 109, function 1039), which can't be had:
 * answers each asked code from the TradeBook's securities, and the market indices from the
 * securities of their market (level = base level x sum of last prices / sum of previous closes);
 * requests without an index go to the 1039 handler QuoteService registered.
 * The answer is the layout RecordIndex / TaggedRecord read. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import static com.wellebex.stubs.QuoteService.writeIntBig;

import com.wellebex.packet.PacketHeader;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 实时快照1039：请求为 16字节报文头、u16 代码数、u16 字段数、代码（各8字节：u16 代码类型 + 6字节代码）、字段号（各1字节）；
 * 应答为 报文头、u8 字段数、1字节保留、字段号、各记录（8字节代码 + 按字段号排列的值）
 */
public final class QuoteSnapshot {

	public static final int FUNCTION = 1039;

	/** 应答的字段：1 名称（u8长度+UTF-8），2 昨收，49 最新价（大端 int，乘以放大倍数），72 每手股数（大端 int） */
	static final byte[] FIELDS = {1, 2, 49, 72};

	/** 指数：代码类型、代码、名称、基点（昨收点位） */
	public static final class Index {
		public final int marketType;
		public final String code;
		public final String name;
		public final BigDecimal base;

		Index(int marketType, String code, String name, String base) {
			this.marketType = marketType;
			this.code = code;
			this.name = name;
			this.base = new BigDecimal(base);
		}
	}

	private final TradeBook book;
	private final List<Index> indices = new ArrayList<Index>();

	QuoteSnapshot(TradeBook book) {
		this.book = book;
		indices.add(new Index(0x1100, "1A0001", "上证指数", "3000.00"));
		indices.add(new Index(0x1200, "2A01", "深证成指", "10000.00"));
	}

	/** 登记到行情模块：问到指数的请求由这里回答，其余交给已登记的1039处理（没有时也由这里回答） */
	static QuoteSnapshot install(QuoteService quotes, TradeBook book) {
		final QuoteSnapshot snapshot = new QuoteSnapshot(book);
		final GatewayServer.Function securities = quotes.function(FUNCTION);
		quotes.register(FUNCTION, new GatewayServer.Function() {
			@Override
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (securities != null && !snapshot.asksIndex(r.body())) {
					return securities.handle(r);
				}
				return GatewayServer.Reply.ok(snapshot.answer(r.body()));
			}
		});
		return snapshot;
	}

	/** 请求的代码里有本处的指数 */
	boolean asksIndex(byte[] request) {
		if (request == null || request.length < 20) {
			return false;
		}
		int count = (request[16] & 0xFF) | (request[17] & 0xFF) << 8;
		for (int i = 0; i < count && 20 + i * 8 + 8 <= request.length; i++) {
			int offset = 20 + i * 8;
			if (index((request[offset] & 0xFF) | (request[offset + 1] & 0xFF) << 8, ascii(request, offset + 2, 6)) != null) {
				return true;
			}
		}
		return false;
	}

	public Index index(int marketType, String code) {
		for (Index i : indices) {
			if (i.marketType == marketType && i.code.equals(code)) {
				return i;
			}
		}
		return null;
	}

	/** 指数点位：基点 x 本市场A股最新价之和 / 昨收之和，保留两位 */
	public BigDecimal level(Index index) {
		BigDecimal last = BigDecimal.ZERO;
		BigDecimal preClose = BigDecimal.ZERO;
		for (TradeBook.Security s : book.getSecurities()) {
			if ((s.marketType & 0xFF00) == (index.marketType & 0xFF00) && (s.marketType & 0xFF) == 1) {
				last = last.add(s.getLastPrice());
				preClose = preClose.add(s.preClose);
			}
		}
		if (preClose.signum() == 0) {
			return index.base;
		}
		return index.base.multiply(last).divide(preClose, 2, RoundingMode.HALF_UP);
	}

	byte[] answer(byte[] request) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PacketHeader header = request != null && request.length >= 16 ? new PacketHeader(request) : new PacketHeader();
		if (header.getCommandId() == 0) {
			header.setCommandId(FUNCTION);
		}
		out.write(header.toBytes(), 0, 16);
		out.write(FIELDS.length);
		out.write(0);
		out.write(FIELDS, 0, FIELDS.length);
		if (request == null || request.length < 20) {
			return out.toByteArray();
		}
		int count = (request[16] & 0xFF) | (request[17] & 0xFF) << 8;
		for (int i = 0; i < count && 20 + i * 8 + 8 <= request.length; i++) {
			int offset = 20 + i * 8;
			int type = (request[offset] & 0xFF) | (request[offset + 1] & 0xFF) << 8;
			String code = ascii(request, offset + 2, 6);
			String name;
			BigDecimal preClose;
			BigDecimal last;
			int lots;
			Index index = index(type, code);
			TradeBook.Security s = book.getSecurity(code);
			if (index != null) {
				name = index.name;
				preClose = index.base;
				last = level(index);
				lots = 0;
			} else if (s != null && s.marketType == type) {
				name = s.name;
				preClose = s.preClose;
				last = s.getLastPrice();
				lots = 100;
			} else {
				continue;
			}
			out.write(request, offset, 8);
			byte[] n = utf8(name);
			out.write(n.length);
			out.write(n, 0, n.length);
			writeIntBig(out, scaled(preClose));
			writeIntBig(out, scaled(last));
			writeIntBig(out, lots);
		}
		return out.toByteArray();
	}

	private static int scaled(BigDecimal v) {
		return v.multiply(new BigDecimal(QuoteService.PRICE_SCALE)).setScale(0, RoundingMode.HALF_UP).intValue();
	}

	private static String ascii(byte[] b, int offset, int len) {
		StringBuilder s = new StringBuilder();
		for (int i = offset; i < offset + len && b[i] != 0; i++) {
			s.append((char) b[i]);
		}
		return s.toString();
	}

	private static byte[] utf8(String s) {
		try {
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

}
