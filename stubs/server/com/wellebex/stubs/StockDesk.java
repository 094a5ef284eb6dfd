/*
 * Stand-in for the gateway's per-security quote extras (module 109), which can't be had: the
 * sectors a security belongs to (5012, read by ExtendedDdxQueryResponse) and the big-order
 * balance DDX (5008, read by DdxQueryPacket), answered from QuoteBoard's sectors, the day's trades
 * of QuoteService and the TradeBook's securities. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.packet.ItemKey;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 个股附加行情：5012 个股所属板块（按加权涨跌排序），5008 DDX（当日主动买入额减主动卖出额，元；应用按万元显示）
 */
public final class StockDesk {

	public static final int FUNCTION_STOCK_BLOCKS = 5012;
	public static final int FUNCTION_DDX = 5008;

	private final QuoteBoard board;
	private final TradeBook book;

	private StockDesk(QuoteBoard board, TradeBook book) {
		this.board = board;
		this.book = book;
	}

	/** 登记到行情模块 */
	static StockDesk install(QuoteService quotes, QuoteBoard board, TradeBook book) {
		final StockDesk desk = new StockDesk(board, book);
		quotes.register(FUNCTION_DDX, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(desk.ddx(r.body()));
			}
		});
		quotes.register(FUNCTION_STOCK_BLOCKS, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				return GatewayServer.Reply.ok(desk.stockBlocks(r.body()));
			}
		});
		return desk;
	}

	/** 所问证券所属的各板块 */
	public List<QuoteBoard.Block> blocksOf(String code) {
		List<QuoteBoard.Block> found = new ArrayList<QuoteBoard.Block>();
		for (QuoteBoard.Block b : board.getBlocks()) {
			if (b.members.contains(code)) {
				found.add(b);
			}
		}
		return found;
	}

	/** 5012：所问证券所属板块，按加权涨跌排序后取一页 */
	byte[] stockBlocks(byte[] request) {
		final QuoteBoard.Query q = new QuoteBoard.Query(request);
		List<QuoteBoard.BlockRow> rows = new ArrayList<QuoteBoard.BlockRow>();
		for (ItemKey key : q.codes) {
			if (key.getName() != null) {
				for (QuoteBoard.Block b : blocksOf(key.getName().trim())) {
					rows.add(board.new BlockRow(b));
				}
			}
		}
		Collections.sort(rows, new Comparator<QuoteBoard.BlockRow>() {
			public int compare(QuoteBoard.BlockRow a, QuoteBoard.BlockRow b) {
				int c = Double.compare(a.ratio, b.ratio);
				if (c == 0) {
					c = a.block.code.compareTo(b.block.code);
				}
				return q.descending ? -c : c;
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		List<QuoteBoard.BlockRow> page = QuoteBoard.page(rows, q);
		QuoteBoard.writeTable(out, request, FUNCTION_STOCK_BLOCKS, page.size(), rows.size(), q.fields);
		for (QuoteBoard.BlockRow row : page) {
			QuoteBoard.writeKey(out, row.block.marketType, row.block.code);
			for (byte f : q.fields) {
				QuoteBoard.writeBlockField(out, row, f);
			}
			QuoteService.writeInt(out, 0);
		}
		return out.toByteArray();
	}

	/**
	 * 当日 DDX（元）：当日每分钟一笔成交，价升为主动买入、否则为主动卖出，买入额减卖出额
	 */
	public double ddx(String code) {
		return ddx(code, 1);
	}

	/** 近 days 个交易日的 DDX（元）：当日如上；此前各日只有日K，收盘高于前一日收盘（即其开盘）则当日成交额为主动买入，否则为主动卖出 */
	public double ddx(String code, int days) {
		TradeBook.Security s = book.getSecurity(code);
		return s == null ? 0 : ddx(s, days);
	}

	static double ddx(TradeBook.Security s, int days) {
		List<QuoteService.Bar> bars = QuoteService.dailyBars(s);
		double balance = 0;
		for (int i = Math.max(0, bars.size() - days); i < bars.size() - 1; i++) {
			balance += bars.get(i).close > bars.get(i).open ? bars.get(i).amount : -bars.get(i).amount;
		}
		QuoteService.Minute[] minutes = QuoteService.intraday(s);
		int previous = QuoteService.scaled(s.preClose);
		for (QuoteService.Minute m : minutes) {
			double amount = (double) m.volume * m.price / QuoteService.PRICE_SCALE;
			balance += m.price > previous ? amount : -amount;
			previous = m.price;
		}
		return balance;
	}

	/**
	 * 5008 应答（CodeTable）：报文头，u16 条数，u16 保留，各20字节（8字节代码、f32 0、f32 0、f32 DDX）；
	 * 所问的证券为请求体中出现其代码的各证券
	 */
	byte[] ddx(byte[] request) {
		String body = request == null || request.length <= 16 ? "" : new String(request, 16, request.length - 16, java.nio.charset.StandardCharsets.ISO_8859_1);
		List<TradeBook.Security> asked = new ArrayList<TradeBook.Security>();
		for (TradeBook.Security s : book.getSecurities()) {
			if (body.contains(s.code)) {
				asked.add(s);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		com.wellebex.packet.PacketHeader header = request != null && request.length >= 16
				? new com.wellebex.packet.PacketHeader(request) : new com.wellebex.packet.PacketHeader();
		if (header.getCommandId() == 0) {
			header.setCommandId(FUNCTION_DDX);
		}
		out.write(header.toBytes(), 0, 16);
		QuoteService.writeShort(out, asked.size());
		QuoteService.writeShort(out, 0);
		for (TradeBook.Security s : asked) {
			QuoteBoard.writeKey(out, s.marketType, s.code);
			QuoteService.writeInt(out, 0);
			QuoteService.writeInt(out, 0);
			QuoteService.writeInt(out, Float.floatToIntBits((float) ddx(s.code)));
		}
		return out.toByteArray();
	}
}
