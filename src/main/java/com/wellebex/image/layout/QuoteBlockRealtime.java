package com.wellebex.image.layout;

/**
 * 实时行情报文块
 * 
 */
public final class QuoteBlockRealtime extends QuoteBlock {
	/**
	 * 构造函数
	 * 
	 * @param srcdata
	 *            原始报文
	 */
	public QuoteBlockRealtime(byte srcdata[]) throws Exception {
		this(srcdata, (byte) 0);
	}

	/**
	 * 构造函数，从偏移量0解析实时报文
	 * 
	 * @param srcdata
	 *            原始报文
	 */
	private QuoteBlockRealtime(byte srcdata[], byte unused) throws Exception {
		// Same layout as QuoteBlock, except that records are parsed as WideCommand.
		super(srcdata, 0, true);
	}
}
