/*
 * Parses a ranking packet. A PacketHeader sits at byte 0, a 16-bit record count at byte 16 and a
 * page count at byte 18. Fixed 358-byte ReportRecord entries follow from byte 20. The public
 * constructor also keeps the raw array for getData.
 */
package com.wellebex.report;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合排名财报
 * 
 */
public final class ReportTable extends Packet {
	/** 返回条目 */
	short recordCount = 0;
	/** 总页数 */
	short pageCount = 0;
	/** 记录 */
	List<ReportRecord> records;

	public ReportTable(byte srcdata[]) {
		this(srcdata, 0);
		// Assigned after the delegating call because a this(...) call must be the first statement.
		data = srcdata;
	}

	private ReportTable(byte srcdata[], int offset) {
		int currentOffset = 0;

		header = new PacketHeader(srcdata, (byte) 0);
		currentOffset = 16;
		recordCount = ByteCodec.readShortLittle(srcdata, currentOffset);
		currentOffset += 2;
		pageCount = ByteCodec.readShortLittle(srcdata, currentOffset);
		currentOffset += 2;

		records = new ArrayList<ReportRecord>();

		// Stops at the count or when a full 358-byte record no longer fits, e.g. a 740-byte array
		// holds at most two records, since 20 + 2 × 358 = 736.
		for (int i = 0; i < recordCount
				&& currentOffset + 358 <= srcdata.length; i++) {
			ReportRecord r = new ReportRecord(srcdata, currentOffset);
			records.add(r);
			currentOffset += 358;
		}
	}

	public final List<ReportRecord> getRecords() {
		return records;
	}

	@Override
	public final byte[] getData() {
		return data;
	}
}
