/*
 * Holder for tab titles and their ids, copied into arrays from the given lists, together with the
 * owning activity.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import java.util.List;

public final class PageInfo {

	/**
	 * 标签
	 */
	public String[] titles;
	
	/**
	 * 标签对应的编号
	 */
	public Integer[] ids;
	
	/**
	 * 标签个数
	 */
	public int count;
	
	final AbstractBaseHListActivity activity;
	
	/**
	 * 
	 * @param titles 标签集
	 * @param ids 标签标志集合
	 */
	public PageInfo(final AbstractBaseHListActivity activity, List<String> titles, List<Integer> ids) {
		this.activity = activity;
		this.titles = titles.toArray(new String[0]);
		this.ids = ids.toArray(new Integer[0]);
		// count is taken from titles, so titles and ids are expected to have equal length.
		this.count = titles.size();
	}
}
