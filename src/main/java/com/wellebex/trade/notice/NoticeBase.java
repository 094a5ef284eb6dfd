/*
 * Base for the notice packets: it fixes module 100, and each subclass adds its own function id. It
 * also offers row-cursor aliases over the inherited ResponsePacket methods, such as next,
 * previous, moveTo and beforeFirst. setRowCount trims trailing rows, append copies in the rows of
 * another reply, and setSystemNo changes the module id after construction.
 */
package com.wellebex.trade.notice;

import com.wellebex.net.packet.ResponsePacket;

// 请求包
public class NoticeBase extends ResponsePacket {
	/**
	 * 按buffer初始化。
	 * 
	 * @param buf
	 */
	public NoticeBase(byte[] buf) {
		super(buf);
		setModuleId(100);
	}

	/**
	 * @param type
	 */
	public NoticeBase(int type) {
		// Passes module 100 together with the given function id.
		super(100, type);
	}

	/**
	 * l_request_num
	 * 
	 * @param value
	 */
	public final void setRequestNum(int value) {
		if (dataSet != null) // 以类型码 73 写入字段值
			dataSet.putValue("l_request_num", 73, Integer.valueOf(value));
	}

	/**
	 * 定位串
	 * 
	 * @param str
	 */
	public void setPositionStr(String str) {
		if (dataSet != null) {
			dataSet.addColumn("vc_position_str");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("vc_position_str", str);
		}
	}

	/**
	 * 系统号（模块号）
	 * 
	 * @param systemNo
	 */
	public final void setSystemNo(int systemNo) {
		// Overwrites the module id of 100 that the constructors set, so this call must come after
		// construction to take effect.
		setModuleId(systemNo);
	}

	/**
	 * 写入参数，与 setString 相同。
	 */
	public final void putParam(String key, String value) {
		setString(key, value);
	}

	/**
	 * 把另一个回包的各行接在后面。
	 */
	public final boolean append(NoticeBase other) {
		// Returns the result of copyFrom unchanged; a false result means the other reply's rows
		// were not added.
		return copyFrom(other);
	}

	/*
	 * 行游标，与 setRowIndex 相同（从0计）。
	 */
	public final void setIndex(int row) {
		setRowIndex(row);
	}

	public final void moveTo(int row) {
		setRowIndex(row);
	}

	public final void moveToFirst() {
		setRowIndex(0);
	}

	public final void beforeFirst() {
		// Delegates to clear, the same call MarkerLoader makes before it starts a moveToNext loop.
		clear();
	}

	public final boolean next() {
		return moveToNext();
	}

	public final boolean nextRow() {
		return moveToNext();
	}

	public final boolean previous() {
		return moveToPrevious();
	}

	/**
	 * True only when at least one row exists, whatever the cursor position.
	 */
	public final boolean hasData() {
		return getRowCount() > 0;
	}

	/**
	 * 只保留前 count 行。
	 */
	public final void setRowCount(int count) {
		while (dataSet != null && dataSet.getRowCount() > count && dataSet.getRowCount() > 0) {
			dataSet.removeRow(dataSet.getRowCount() - 1);
		}
	}
}
