/*
 * Holds one row of label, sequence number, mode and short-code list as plain mutable fields. The
 * list is stored by reference, so later changes to the caller's list show through getShortCodes.
 */
package com.wellebex.packet.request.model;

import java.util.List;

/**
 * 标记（654）的一行：标记名称、标记序号、代码个数和所属市场
 */
public final class ExtraParams {
	/** 标记名称 */
	private String label;
	/** 标记序号 */
	private long sequenceNo;
	/** 代码个数 */
	private int mode;
	/** 市场类型列表 */
	private List<Short> shortCodes;

	public ExtraParams() {
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final long getSequenceNo() {
		return sequenceNo;
	}

	public final void setSequenceNo(long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public final int getMode() {
		return mode;
	}

	public final void setMode(int mode) {
		this.mode = mode;
	}

	public final List<Short> getShortCodes() {
		return shortCodes;
	}

	public final void setShortCodes(List<Short> shortCodes) {
		this.shortCodes = shortCodes;
	}
}
