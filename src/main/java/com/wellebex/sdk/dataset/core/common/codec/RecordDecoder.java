/*
 * Turns a message body into a RecordStore by parsing it with a fresh RecordEncoder.
 */
package com.wellebex.sdk.dataset.core.common.codec;

import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.sdk.dataset.core.common.codec.encoder.RecordEncoder;

/**
 * 数据集报文体的解码入口，格式见 {@link RecordEncoder}
 */
public final class RecordDecoder {

	private RecordDecoder() {
	}

	/**
	 * @return 解析出的数据集；格式不符时为null
	 */
	public static RecordStore decode(byte[] bytes, String charset) {
		RecordEncoder encoder = new RecordEncoder(charset);
		// The encoder itself is the returned store; on failure it is dropped.
		return encoder.parse(bytes) ? encoder : null;
	}
}
