/*
 * The constructor decodes one fixed eight-byte record at the given offset; the caller does the
 * offset arithmetic. ExRightsItem checks that eight bytes remain before it constructs one.
 */
package com.wellebex.a.c.a.a.i.exrights;

import com.wellebex.core.data.common.bytes.util.ByteCodec;

/**
 * 一条复权因子（5014），8字节:4字节除权日（yyyyMMdd），4字节复权因子（浮点数），均为小端。
 */
public final class ExRightsDetail {
	/** 记录长度 */
	public static final int SIZE = 8;

	/** 除权日，yyyyMMdd */
	public int allotRatio;
	/** 复权因子 */
	public float dividend;

	public ExRightsDetail(byte[] data, int offset) {
		allotRatio = ByteCodec.readIntLittle(data, offset);
		dividend = ByteCodec.readFloat(data, offset + 4);
	}
}
