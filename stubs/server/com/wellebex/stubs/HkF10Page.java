/*
 * Stand-in for the outside HK F10 (company profile) web page, which can't be had: the page the
 * setting f10_source_url_hk names for an HK stock, served by HttpStandIn as /web/hkf10.html with
 * the stock code in stock_code. It keeps a short profile of each HK company it knows. Test code
 * only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.LinkedHashMap;
import java.util.Map;

/** 港股 F10 网页：按 stock_code 给出公司简况（名称、行业、每手股数、简介），不认识的代码答暂无资料 */
public final class HkF10Page {
	/** 代码 → {名称, 行业, 每手股数, 简介} */
	private final Map<String, String[]> profiles = new LinkedHashMap<String, String[]>();

	HkF10Page() {
		put("00700", "腾讯控股", "资讯科技", "100", "互联网增值服务、网络广告与金融科技");
		put("00005", "汇丰控股", "金融", "400", "银行及金融服务");
	}

	public synchronized void put(String code, String name, String industry, String lotSize, String brief) {
		profiles.put(code, new String[] {name, industry, lotSize, brief});
	}

	synchronized String page(String code) {
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>F10</title></head><body>");
		String[] p = code == null ? null : profiles.get(code.trim());
		if (p == null) {
			page.append("<p id=\"none\">暂无该股资料</p>");
		} else {
			page.append("<h1>").append(HttpStandIn.html(p[0])).append("（").append(HttpStandIn.html(code.trim())).append("）</h1>");
			page.append("<p id=\"industry\">行业：").append(HttpStandIn.html(p[1])).append("</p>");
			page.append("<p id=\"lot\">每手股数：").append(HttpStandIn.html(p[2])).append("</p>");
			page.append("<p id=\"brief\">").append(HttpStandIn.html(p[3])).append("</p>");
		}
		return page.append("</body></html>").toString();
	}
}
