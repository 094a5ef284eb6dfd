/*
 * Stand-in for the stock news web pages of the stock detail's web tabs (stock_info_url,
 * /web/stock_info.html?stock_code=...&scon=...) and of one news item (/web/stock_news.html?no=...),
 * which can't be had: the list holds the gateway info centre's (InfoDesk) articles about the
 * security, newest first, each opening its item through the page bridge the detail gives its web
 * tabs (interactObj.forwardUrl), which hands the item's address to the stock news screen (1-92).
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.List;
import java.util.Map;

/**
 * 个股资讯网页：stock_info.html 列出资讯中心里标题带“(代码)”的资讯，点一条经 interactObj.forwardUrl 打开 stock_news.html?no=流水号
 */
public final class StockNewsPage {

	private final InfoDesk info;
	private final HttpStandIn http;

	StockNewsPage(InfoDesk info, HttpStandIn http) {
		this.info = info;
		this.http = http;
	}

	boolean serves(String name) {
		return "stock_info.html".equals(name) || "stock_news.html".equals(name);
	}

	/** 资讯列表或一条资讯；没有这条资讯时为 null */
	String page(String name, Map<String, String> query) {
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
		if ("stock_news.html".equals(name)) {
			InfoDesk.Article a = info.article(query.get("no"));
			if (a == null) {
				return null;
			}
			page.append(escape(a.title)).append("</title></head><body><h3>").append(escape(a.title)).append("</h3><p class=\"date\">")
					.append(a.date).append("</p><p>").append(escape(a.content)).append("</p>");
			return page.append("</body></html>").toString();
		}
		String code = query.get("stock_code") == null ? "" : query.get("stock_code").trim();
		page.append("个股资讯</title></head><body><ul class=\"news\" id=\"news_").append(escape(code)).append("\">");
		List<InfoDesk.Article> found = code.length() == 0 ? java.util.Collections.<InfoDesk.Article>emptyList() : info.about("(" + code + ")");
		for (InfoDesk.Article a : found) {
			page.append("<li onclick=\"interactObj.forwardUrl('").append(http.getBaseUrl()).append("/web/stock_news.html?no=")
					.append(a.serialNo).append("')\">").append(escape(a.title)).append("<span class=\"date\">").append(a.date)
					.append("</span></li>");
		}
		if (found.isEmpty()) {
			page.append("<li class=\"empty\">暂无资讯</li>");
		}
		return page.append("</ul></body></html>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
