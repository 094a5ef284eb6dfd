/*
 * Serializable value object for one attachment, holding a name, a url, and a size and date as
 * longs. F10ServiceHorizontalScrollView uses the name as button text and the size as the button
 * tag.
 */
package com.wellebex.winner.application.hsactivity.info.list;

import java.io.Serializable;

/**
 * 附件
 */
public final class InfoAttachment implements Serializable {
	private String name;
	private String url;
	private long size;
	private long date;

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public long getSize() {
		return size;
	}

	public long getDate() {
		return date;
	}
}
