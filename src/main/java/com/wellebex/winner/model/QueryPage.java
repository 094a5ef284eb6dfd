/*
 * Plain holder for a query's result status and message and its paging values: page number, page
 * token and page size. Fields keep their defaults of 0 or null until set, and the setters store
 * values without any checks.
 */
package com.wellebex.winner.model;

public final class QueryPage {
	private int queryStatus;
	private String queryMessage;
	private int pageNo;
	private String pageToken;
	private int pageSize;

	public int getQueryStatus() {
		return queryStatus;
	}

	public void setQueryStatus(int queryStatus) {
		this.queryStatus = queryStatus;
	}

	public String getQueryMessage() {
		return queryMessage;
	}

	public void setQueryMessage(String queryMessage) {
		this.queryMessage = queryMessage;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageToken() {
		return pageToken;
	}

	public void setPageToken(String pageToken) {
		this.pageToken = pageToken;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
