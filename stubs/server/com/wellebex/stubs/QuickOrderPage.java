/*
 * Stand-in for the broker's quick-order web page (股票埋单, pre_stock_price_url,
 * /web/maidan.html) and its server time (get_current_time_url, /time), which can't be had. The app
 * loads the page and, once it has loaded, hands it the trade login (account_content and password
 * encrypted with the app's StringCipher) with a server time stamp through
 * javascript:appCallBack(...). The page's form then places the order (/web/maidan_order.html): the
 * login is checked against the TradeBook, a stale time stamp is refused, and the order goes into
 * the book as an ordinary limit order. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.winner.helper.StringCipher;

import java.util.Map;

/** 股票埋单网页：页面收到 appCallBack 的登录信息后以表单下单，委托进入账本 */
public final class QuickOrderPage {
	/** 时间戳的有效期 */
	static final long STAMP_VALID_MILLIS = 5 * 60 * 1000L;

	private final TradeBook book;

	QuickOrderPage(TradeBook book) {
		this.book = book;
	}

	/** 服务器时间（毫秒） */
	String time() {
		return String.valueOf(System.currentTimeMillis());
	}

	String page(String name, Map<String, String> query) {
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>股票埋单</title>");
		if ("maidan.html".equals(name)) {
			page.append("<script>var login = null;function appCallBack(p) { login = p; }")
					.append("function order(f) { for (var k in login) { f.elements[k] ? f.elements[k].value = login[k] : 0; } return login != null; }")
					.append("</script></head><body><form action=\"maidan_order.html\" onsubmit=\"return order(this)\">")
					.append("<input name=\"stock_code\"><select name=\"entrust_bs\"><option value=\"1\">买入</option><option value=\"2\">卖出</option></select>")
					.append("<input name=\"entrust_price\"><input name=\"entrust_amount\">")
					.append("<input type=\"hidden\" name=\"account_content\"><input type=\"hidden\" name=\"password\">")
					.append("<input type=\"hidden\" name=\"timeStamp\"><input type=\"submit\" value=\"埋单\"></form></body></html>");
			return page.toString();
		}
		if ("maidan_order.html".equals(name)) {
			page.append("</head><body>");
			try {
				TradeBook.Order o = order(query);
				page.append("<p id=\"result\">委托成功，委托编号：").append(o.entrustNo).append("</p>");
			} catch (TradeBook.TradeException e) {
				page.append("<p id=\"error\">").append(e.getMessage()).append("</p>");
			}
			return page.append("</body></html>").toString();
		}
		return null;
	}

	TradeBook.Order order(Map<String, String> query) throws TradeBook.TradeException {
		String account = query.get("account_content");
		String password = query.get("password");
		if (account == null || password == null) {
			throw new TradeBook.TradeException(-5501, "请先登录交易账户");
		}
		long stamp;
		try {
			stamp = Long.parseLong(query.get("timeStamp"));
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-5502, "缺少时间戳");
		}
		if (Math.abs(System.currentTimeMillis() - stamp) > STAMP_VALID_MILLIS) {
			throw new TradeBook.TradeException(-5503, "时间戳已过期，请重新进入");
		}
		TradeBook.Account a = book.checkSession(StringCipher.decrypt(account), StringCipher.decrypt(password), null);
		return book.entrust(a, query.get("stock_code"), null, query.get("entrust_bs"), query.get("entrust_price"),
				query.get("entrust_amount"));
	}
}
