/*
 * Page visit record holding the page name and a 0/1 start-or-end marker; the constructor sets type
 * "PAGE".
 */
package com.dorvalia.countly;

/**
 * 页面访问记录
 *
 */
public final class PageEvent extends CountlyEvent {
    /**访问页面名称*/
	private String pageName;
	/**访问标记（0为开始访问，1为结束访问）*/
	private int count;
	
	protected PageEvent(){
		super();
		this.setType("PAGE");
	}

	public final void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public final void setCount(int count) {
		this.count = count;
	}
}
