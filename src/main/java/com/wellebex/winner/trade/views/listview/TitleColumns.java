/*
 * Holds the header labels. TitleListView pairs them into four title cells, and TitleListAdapter
 * derives from them how many column pairs to show.
 */
package com.wellebex.winner.trade.views.listview;

/** 标题列定义 **/
public final class TitleColumns {
	private String[] columns;

	public TitleColumns(String... columns) {
		// The copy keeps the caller's length, but at most the first eight entries are copied, so
		// any further slots stay null.
		this.columns = new String[columns.length];
		if (columns.length > 0)
		    this.columns[0] = columns[0];
		if (columns.length > 1)
		    this.columns[1] = columns[1];
		if (columns.length > 2)
		    this.columns[2] = columns[2];
		if (columns.length > 3)
		    this.columns[3] = columns[3];
		if (columns.length > 4)
		    this.columns[4] = columns[4];
		if (columns.length > 5)
		    this.columns[5] = columns[5];
		if (columns.length > 6)
		    this.columns[6] = columns[6];
		if (columns.length > 7)
			this.columns[7] = columns[7];
	}

	public final String getColumn1() {
		// Each getter returns null when fewer labels were given, so a missing label reads the same
		// as a null one.
		return columns.length > 0 ? columns[0] : null;
	}

	public final String getColumn2() {
		return columns.length > 1 ? columns[1] : null;
	}

	public final String getColumn3() {
		return columns.length > 2 ? columns[2] : null;
	}

	public final String getColumn4() {
		return columns.length > 3 ? columns[3] : null;
	}

	public final String getColumn5() {
		return columns.length > 4 ? columns[4] : null;
	}

	public final String getColumn6() {
		return columns.length > 5 ? columns[5] : null;
	}

	public final String getColumn7() {
		return columns.length > 6 ? columns[6] : null;
	}

	public final String getColumn8() {
		return columns.length > 7 ? columns[7] : null;
	}

	/** 获取列数 **/
	public final int getColumnCount() {
		// The count includes null entries, so ("A", null) counts as 2.
		return columns != null ? columns.length : 0;
	}
}
