/*
 * Immutable value for one notice, built once with all its fields and read through getters. The
 * dates and the forced flag are kept exactly as the strings given.
 */
package com.wellebex.winner.application.hsactivity.home.components;

/**
 * One notice of the home notice strip: its display period, forced flag, title and the page or
 * address a tap opens.
 */
final class NoticeItem {
	final NoticeWidget owner;
	private final String endDate;
	private final String forcedFlag;
	private final String beginDate;
	private final String title;
	private final String url;

	/**
	 * The argument order is end date, forced flag, begin date, title, url. All five are strings,
	 * so swapped arguments still compile and callers must keep this order.
	 */
	NoticeItem(NoticeWidget owner, String endDate, String forcedFlag, String beginDate, String title, String url) {
		this.owner = owner;
		this.endDate = endDate;
		this.forcedFlag = forcedFlag;
		this.beginDate = beginDate;
		this.title = title;
		this.url = url;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final String getForcedFlag() {
		return forcedFlag;
	}

	public final String getBeginDate() {
		return beginDate;
	}

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}
}
