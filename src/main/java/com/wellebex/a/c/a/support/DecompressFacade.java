/*
 * Turns a null result from Decompressor.decompress into an IOException, so callers see one checked
 * failure for a body that cannot be inflated.
 */
package com.wellebex.a.c.a.support;

import com.app.compress.Decompressor;

import java.io.IOException;

/**
 * 压缩报文体（43号空间存在时的8号空间）的解压入口：4字节小端原始长度，其后为zlib压缩数据
 */
public final class DecompressFacade {

	private DecompressFacade() {
	}

	/**
	 * @throws IOException 数据无法解压时，调用者据此保留原始数据
	 */
	public static byte[] decompress(byte[] data) throws IOException {
		byte[] result = Decompressor.decompress(data);
		if (result == null) {
			throw new IOException("compressed body cannot be inflated");
		}
		return result;
	}
}
