/*
 * Mutable static strings holding setting key names and a message saying the end time cannot be
 * earlier than the start time; any code may reassign them.
 */
package com.wellebex.winner.cache.constants;

public final class UrlConstants {
	public static String serverAddress = "203.0.113.10:9325";

	public static String f10Url = "f10_url";
	public static String capitalUrl = "capital_url";
	public static String stockInfoUrl = "stock_info_url";
	public static String mystockUrl = "mystock_url";
	public static String homeNewsTipUrl = "home_news_tip_url";
	public static String webInfoUrl = "web_info_url";

	public static String dateRangeMessage = "截止时间不能早于开始时间，请重新输入";
}
