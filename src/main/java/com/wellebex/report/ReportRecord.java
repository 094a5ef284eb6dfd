/*
 * Decodes one 358-byte ranking record. It starts with an 8-byte ItemKey and 30 bytes of scalars:
 * seven 4-byte fields plus a 2-byte flag. Five 64-byte ReportStats blocks follow back to back.
 * Fields are package-private, and the getters cover only the key and the five blocks.
 */
package com.wellebex.report;

import com.wellebex.packet.ItemKey;
import com.wellebex.core.data.common.bytes.util.ByteCodec;

public final class ReportRecord {
	/** 标识 */
	ItemKey header;
	/** 总成交量 */
	int volume = 0;
	/** 总成交金额 */
	int amount = 0;
	/** 交易笔数 */
	int count = 0;
	int tradeCount = 0;
	/** 状态标记，N=新股，D=除权，X=除息 */
	char flag = 0;
	/** 涨跌比率 */
	float ratio = 0;
	/** 股票状态 */
	int status = 0;
	/** 牌价 */
	int level = 0;
	/** 买入金额排名 */
	ReportStats bidBlock;
	/** 卖出金额排名 */
	ReportStats askBlock;
	/** 涨幅排名 */
	ReportStats upperBlock;
	/** 跌幅排名 */
	ReportStats lowerBlock;
	/** 振幅排名 */
	ReportStats extraBlock;

	public ReportRecord(byte srcdata[], int aOffset) {
		int currentOffset = aOffset;

		header = new ItemKey(srcdata, currentOffset);
		currentOffset += 8;
		volume = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		amount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		count = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		tradeCount = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		// The flag takes 2 bytes, unlike the 4-byte fields around it, so ratio starts at
		// aOffset+26.
		flag = (char) ByteCodec.readShortLittle(srcdata, currentOffset);
		currentOffset += 2;
		ratio = ByteCodec.readFloatLittle(srcdata, currentOffset);
		currentOffset += 4;
		status = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;
		level = ByteCodec.readIntLittle(srcdata, currentOffset);
		currentOffset += 4;

		// The five blocks start at aOffset+38 and each spans 64 bytes, so the last begins at +294
		// and the record ends at +358.
		bidBlock = new ReportStats(srcdata, currentOffset);
		currentOffset += 64;
		askBlock = new ReportStats(srcdata, currentOffset);
		currentOffset += 64;
		upperBlock = new ReportStats(srcdata, currentOffset);
		currentOffset += 64;
		lowerBlock = new ReportStats(srcdata, currentOffset);
		currentOffset += 64;
		extraBlock = new ReportStats(srcdata, currentOffset);
	}

	public final ItemKey getHeader() {
		return header;
	}

	public final ReportStats getBidBlock() {
		return bidBlock;
	}

	public final ReportStats getAskBlock() {
		return askBlock;
	}

	public final ReportStats getUpperBlock() {
		return upperBlock;
	}

	public final ReportStats getLowerBlock() {
		return lowerBlock;
	}

	public final ReportStats getExtraBlock() {
		return extraBlock;
	}
}
