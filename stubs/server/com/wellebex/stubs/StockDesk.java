/*
 * Stand-in for the gateway's per-security quote extras (module 109), which can't be had: the
 * sectors a security belongs to (5012, read by ExtendedDdxQueryResponse), answered from
 * QuoteBoard's sectors and the TradeBook's securities. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.packet.ItemKey;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 个股附加行情：5012 个股所属板块（按加权涨跌排序）
 */
public final class StockDesk {

	public static final int FUNCTION_STOCK_BLOCKS = 5012;

	private final QuoteBoard board;

	private StockDesk(QuoteBoard board) {
		this.board = board;
	}

	/** 登记到行情模块 */
	static StockDesk install(QuoteService quotes, QuoteBoard board) {
		final StockDesk desk = new StockDesk(board);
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
}
