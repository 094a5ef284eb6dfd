/*
 * A growable list of strings with a fixed page size of 20, a more-pages flag and an index that is
 * only ever reset; it holds at least one entry, a blank placeholder, after construction and after
 * clear.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import java.util.ArrayList;

public final class PagedStringList {
	public PagedStringList() {
		m_items.add("");
	}

	private ArrayList<String> m_items = new ArrayList<String>();
	private int m_pageSize = 20;

	public final void resetIndex() {
		this.m_index = 0;
	}

	public final int getPageSize() {
		return this.m_pageSize;
	}

	public final void setHasMore(boolean hasMore) {
		this.m_hasMore = hasMore;
	}

	public final boolean getHasMore() {
		return this.m_hasMore;
	}

	/**
	 * An index outside the list returns null instead of throwing.
	 */
	public final String getItem(int index) {
		String str = null;
		if (index >= 0 && index < m_items.size()) {
			str = m_items.get(index);
		}
		return str;
	}

	/**
	 * Negative indexes are ignored. Past the end the list is copied and padded with empty strings;
	 * e.g. size 1 and index 3 adds three entries, then slot 3 is set.
	 */
	public final void setItem(int index, String str) {
		if (index >= 0) {
			if (index >= m_items.size()) {
				// 扩容
				int newSize = index + 1;
				int oldSize = m_items.size();
				if (newSize > oldSize) {
					ArrayList<String> items = new ArrayList<String>(newSize);
					items.addAll(this.m_items);
					for (int i = 0; i < newSize - oldSize; i++) {
						String ob = new String();
						items.add(ob);
					}
					this.m_items = items;
				}
			}
			this.m_items.set(index, str);
		}
	}

	private int m_index = 0;
	private boolean m_hasMore = false;

	public final void clear() {
		m_items.clear();
		m_items.add("");
	}
}
