/*
 * Decodes one 84-byte position record. It holds an 8-byte ItemKey and a 24-byte name for the
 * account, then type and quantity, then the same key-and-name pair for a peer, then level, price
 * and volume as little-endian ints (8+24+4+4+8+24+4+4+4). PositionList creates these at 84-byte
 * steps.
 */
package com.wellebex.trade.protocol.position;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;

import java.io.UnsupportedEncodingException;

public final class PositionEntry {
	private ItemKey accountInfo;
	private String accountName;
	private int type;
	private int quantity;
	private ItemKey peerInfo;
	private String peerName;
	private int level;
	private int price;
	private int volume;

	public final ItemKey getAccountInfo() {
		return accountInfo;
	}

	public final String getAccountName() {
		return accountName;
	}

	public final int getType() {
		return type;
	}

	public final int getQuantity() {
		return quantity;
	}

	public final ItemKey getPeerInfo() {
		return peerInfo;
	}

	public final String getPeerName() {
		return peerName;
	}

	public final int getPrice() {
		return price;
	}

	/**
	 * Reads one fixed-size record; names are zero-terminated within 24 bytes.
	 */
	public PositionEntry(byte[] buffer, int offset, String encoding) throws UnsupportedEncodingException {
		int idx = offset;

		// ItemKey reads from idx and the index then moves 8 bytes, so the layout assumes an 8-byte
		// key.
		this.accountInfo = new ItemKey(buffer, idx);
		idx += 8;

		int i = 0;
		// The scan stops at the first zero byte; a name filling all 24 bytes gives i = 24 and is
		// used whole. The index always skips the full 24 bytes regardless.
		for (i = 0; i < 24; i++) {
			if (buffer[idx + i] == 0)
				break;
		}
		this.accountName = new String(buffer, idx, i, encoding);
		idx += 24;

		this.type = ByteCodec.readIntLittle(buffer, idx);
		idx += 4;

		this.quantity = ByteCodec.readIntLittle(buffer, idx);
		idx += 4;

		this.peerInfo = new ItemKey(buffer, idx);
		idx += 8;

		for (i = 0; i < 24; i++) {
			if (buffer[idx + i] == 0)
				break;
		}
		this.peerName = new String(buffer, idx, i, encoding);
		idx += 24;

		this.level = ByteCodec.readIntLittle(buffer, idx);
		idx += 4;

		this.price = ByteCodec.readIntLittle(buffer, idx);
		idx += 4;

		this.volume = ByteCodec.readIntLittle(buffer, idx);
	}
}
