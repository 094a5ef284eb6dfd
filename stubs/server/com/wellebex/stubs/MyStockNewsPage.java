/*
 * Stand-in for the my-stock news web page (mystock_url, /web/mystock.html?stock_code=...), which
 * can't be had: for each asked security code it lists the gateway info centre's (InfoDesk)
 * articles about that security, newest first. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.List;

/**
 * 自选资讯页：stock_code 为逗号分隔的代码，每只证券一节，列出资讯中心里标题带“(代码)”的资讯
 */
public final class MyStockNewsPage {

	private final InfoDesk info;

	MyStockNewsPage(InfoDesk info) {
		this.info = info;
	}

	String page(String codes) {
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>自选资讯</title></head><body>");
		if (codes == null || codes.trim().length() == 0) {
			return page.append("<p id=\"empty\">没有自选股</p></body></html>").toString();
		}
		for (String code : codes.split(",")) {
			code = code.trim();
			if (code.length() == 0) {
				continue;
			}
			page.append("<h2>").append(escape(code)).append("</h2><ul class=\"news\" id=\"news_").append(escape(code)).append("\">");
			List<InfoDesk.Article> found = info.about("(" + code + ")");
			for (InfoDesk.Article a : found) {
				page.append("<li>").append(escape(a.title)).append("<span class=\"date\">").append(a.date).append("</span></li>");
			}
			page.append("</ul>");
		}
		return page.append("</body></html>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
