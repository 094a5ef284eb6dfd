/*
 * Parses a packet into a list of quote commands. A PacketHeader is read from byte 0 and a 16-bit
 * little-endian record count from byte 16. Records are then decoded back to back, each as a
 * WideCommand when real-time or a Command otherwise. findRecord does a linear search of that list
 * by ItemKey.
 */
package com.wellebex.image.layout;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;

/**
 * 行情报文块
 * 
 */
public class QuoteBlock extends Packet {
	/** 返回条目数 */
	private short recordCount = 0;
	/** 记录列表 */
	private ArrayList<Command> records;

	/**
	 * @return the records
	 */
	public final ArrayList<Command> getRecords() {
		return records;
	}

	/**
	 * Returns the first record that aHead.sameAs accepts, or null when aHead is null, the list is
	 * empty or nothing matches. isFound is needed because cmd still holds the last record checked
	 * when the loop ends without a match.
	 */
	public final Command findRecord(ItemKey aHead) {
		Command cmd = null;
		boolean isFound = false;

		if (aHead != null) {
			if (records != null && records.size() > 0) {
				for (int i = 0; i < records.size(); i++) {
					cmd = records.get(i);
					if (aHead.sameAs(cmd.getHeader())) {
						isFound = true;
						break;
					}
				}
			}
		}

		if (!isFound)
			cmd = null;
		return cmd;
	}

	/**
	 * 构造函数
	 * 
	 * @param srcdata
	 *            原始报文
	 */
	public QuoteBlock(byte srcdata[]) throws Exception {
		// The byte argument only selects the private constructor, which parses from offset 0 as
		// non-real-time.
		this(srcdata, (byte) 0);
	}

	/**
	 * 构造函数，从偏移量0解析非实时报文
	 * 
	 * @param srcdata
	 *            原始报文
	 */
	private QuoteBlock(byte srcdata[], byte unused) throws Exception {
		this(srcdata, 0, false);
	}

	/**
	 * 构造函数
	 * 
	 * @param srcdata
	 *            原始报文
	 * @param aOffset
	 *            偏移量
	 * @param isRealTime
	 *            是否实时报文
	 */
	public QuoteBlock(byte srcdata[], int aOffset, boolean isRealTime)
			throws Exception {
		int currentOffset = 0;

		header = new PacketHeader(srcdata, (byte) 0);
		// 条目数固定在第16字节，记录从偏移量之后开始
		recordCount = ByteCodec.readShortLittle(srcdata, 16);
		// Records start 20 bytes past aOffset: 16 bytes, then the 2-byte count, then 2 skipped
		// bytes. With aOffset 0 the first record begins at byte 20.
		currentOffset = aOffset + 16;
		currentOffset += 2;
		currentOffset += 2;

		// A negative count read from the data gives an initial capacity of 0 instead of an
		// IllegalArgumentException.
		records = new ArrayList<Command>(Math.max(recordCount, 0));
		// Stops early once the offset reaches the end of the data, so fewer records than the count
		// may be returned. Each record's computeSize sets how far the offset moves.
		for (int i = 0; i < recordCount && currentOffset < srcdata.length; i++) {
			Command c = isRealTime ? new WideCommand(srcdata, currentOffset)
					: new Command(srcdata, currentOffset);
			currentOffset += c.computeSize();
			records.add(c);
		}
	}
}
