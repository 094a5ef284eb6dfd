/*
 * Stand-in for the app's HTTP servers (user centre, launch image, ads, notices, cloud token), which
 * can't be had. Plain JSON over com.sun.net.httpserver on 127.0.0.1, answered from its own state: registered
 * users, SMS codes it issued, ads and images it holds. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * HTTP 模拟服务：用户中心（/client/...）、“我的”网页（/web/user_info.html）、启动图与广告（/info/launchimg/query、/info/ad/query）、公告（/info/pressrelease/query、
 * /info/marquee/query）、首页图标菜单（/info/appmenu/query）、商城/客服/评价反馈/股票学堂/自选资讯网页（/web/store_list.html、/web/service_im.html、
 * /web/evaluation.html、/web/stock_school.html、/web/mystock.html）、港股 F10 网页（/web/hkf10.html，HkF10Page）、在线开户页（/sjkh/、/sjkh/mobile/）、
 * 晨光综合资讯页（/trade_simulate/info/index_app.html，列出公告）、云令牌（/hashmac、/token）、龙虎榜（/info/v3/stock_hero_info）、静态图片（/static/...）、
 * 股票学堂的课程讲义（/files/lessonN.pdf，本服务按课程写出的两页 PDF）
 * <P>错误时 HTTP 400，内容为 {error_no, error_info}</P>
 */
public final class HttpStandIn {

	/** 用户中心的用户 */
	public static final class User {
		public final String clientId;
		public String mobileTel;
		String password;
		public String email = "";
		public String address = "";

		User(String clientId, String mobileTel) {
			this.clientId = clientId;
			this.mobileTel = mobileTel;
		}
	}

	/** 广告位的一条广告（字段名即 JSON 键，与 JsonBean.AdInfo 相同） */
	static final class AdInfo {
		Long ad_id;
		String ad_image_path;
		String ad_name;
		String ad_desc;
		String ad_url;
	}

	/** 启动图（与 JsonBean.LaunchImg 相同） */
	static final class LaunchImg {
		Long serial_no;
		String image_path;
		String ad_url;
	}

	/** 业务错误，回 HTTP 400 */
	static final class HttpError extends Exception {
		private static final long serialVersionUID = 1L;
		final String errorNo;

		HttpError(String errorNo, String info) {
			super(info);
			this.errorNo = errorNo;
		}
	}

	private interface Route {
		Object handle(Map<String, String> params) throws HttpError;
	}

	public static final String DEFAULT_APP_KEY = "stub-app";
	public static final String DEFAULT_APP_SECRET = "stub-app-secret";

	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	private final int requestedPort;
	private HttpServer server;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	/** 按手机号 */
	private final Map<String, User> users = new ConcurrentHashMap<String, User>();
	/** 手机号+业务类型 -> 最近发出的短信验证码 */
	private final Map<String, String> smsCodes = new ConcurrentHashMap<String, String>();
	/** 广告位 -> 广告；图片名在 images 中 */
	private final Map<String, List<String[]>> ads = new LinkedHashMap<String, List<String[]>>();
	/** 启动图点击后打开的链接（空则不可点） */
	private volatile String launchLink = "";
	private final Map<String, byte[]> images = new ConcurrentHashMap<String, byte[]>();
	/** 新闻公告（/info/pressrelease/query），最新的在前：标题、摘要、跳转页、发布日期 */
	private final List<String[]> pressReleases = new ArrayList<String[]>();
	/** 首页跑马灯公告（/info/marquee/query），按站点 */
	private final Map<String, List<String[]>> marquees = new LinkedHashMap<String, List<String[]>>();
	/** 新股日历：名称、代码、发行价、申购上限（股）、市场（XSHG/XSHE）、申购日（yyyyMMdd）、是否已上市、发行市盈率 */
	private final List<String[]> newShares = new CopyOnWriteArrayList<String[]>();
	/** 云服务：已登记的应用（app_key -> app_secret），发出的 hash_key -> hash_value，发出的令牌 */
	private final Map<String, String> apps = new ConcurrentHashMap<String, String>();
	private final Map<String, String> hashValues = new ConcurrentHashMap<String, String>();
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	/** 商城的产品：产品代码、名称、状态（0 认购 1 申购 2 定投）、简介 */
	private final List<String[]> products = new ArrayList<String[]>();
	/** 首页图标菜单（/info/appmenu/query）：图片名、跳转（以 / 开头的为本服务网页）、名称、菜单号 */
	private final List<String[]> appMenu = new ArrayList<String[]>();
	/** 股票学堂的课程 */
	private final List<String> lessons = new ArrayList<String>();
	/** 龙虎榜（/info/v3/stock_hero_info） */
	private final WinnersDesk winners = new WinnersDesk();
	/** 自选资讯页（mystock.html），StandIns 接上网关的资讯中心 */
	MyStockNewsPage myStockNews;
	/** 个股资讯网页（stock_info.html、stock_news.html），StandIns 接上网关的资讯中心 */
	StockNewsPage stockNews;
	QuickOrderPage quickOrder;
	/** 在线客服的热线与服务时间 */
	private String serviceHotline = "95521";
	/** 港股 F10 网页（/web/hkf10.html） */
	public final HkF10Page hkF10 = new HkF10Page();
	private String serviceHours = "交易日 8:30-17:00";
	/** 评价反馈页收到的意见（/web/evaluation.html?content=...） */
	private final List<String> feedbacks = new ArrayList<String>();
	/** 在线开户页收到的开户申请（手机号） */
	private final List<String> accountApplications = new ArrayList<String>();
	private int nextClientId = 20000001;

	public HttpStandIn(int port) {
		this.requestedPort = port;
		// 自有数据：两个广告位、启动图
		images.put("launch.png", png(0x3366CC));
		images.put("ad1.png", png(0xCC3333));
		images.put("ad2.png", png(0x33AA33));
		List<String[]> home = new ArrayList<String[]>();
		home.add(new String[] {"1", "ad1.png", "新股申购", "今日新股一览", "1-21-4"});
		home.add(new String[] {"2", "ad2.png", "理财产品", "稳健收益", "1-21-5"});
		ads.put("1", home);
		List<String[]> trade = new ArrayList<String[]>();
		trade.add(new String[] {"3", "ad1.png", "交易提示", "委托前请核对代码", ""});
		ads.put("2", trade);
		pressReleases.add(new String[] {"系统升级公告", "本周六凌晨系统升级，期间暂停服务", "", "20261212"});
		pressReleases.add(new String[] {"新股申购提示", "今日有新股可申购", "1-21-4-14-7", "20261211"});
		pressReleases.add(new String[] {"风险提示", "投资有风险，入市需谨慎", "", "20261210"});
		List<String[]> homeMarquee = new ArrayList<String[]>();
		homeMarquee.add(new String[] {"欢迎使用模拟服务", ""});
		marquees.put("10", homeMarquee);
		addNewShare("华新科技", "732088", "12.50", "15000", "XSHG", daysFromToday(7), false);
		addNewShare("远航股份", "002988", "8.36", "12000", "XSHE", daysFromToday(-5), false);
		// 缺省登记的应用，配置 securities_company_AppKey / AppSecret 与之相同即可取令牌
		apps.put(DEFAULT_APP_KEY, DEFAULT_APP_SECRET);
		products.add(new String[] {"000001", "稳健增利1号", "0", "期限90天，中低风险"});
		products.add(new String[] {"000002", "货币宝", "1", "T+0 赎回，低风险"});
		products.add(new String[] {"000003", "指数增强定投", "2", "每月定投，中高风险"});
		images.put("menu.png", png(0xFF9900));
		appMenu.add(new String[] {"menu.png", "native://1-7", "自选股", "1"});
		appMenu.add(new String[] {"menu.png", "/web/stock_school.html", "股票学堂", "2"});
		appMenu.add(new String[] {"menu.png", "native://1-18", "资讯", "3"});
		lessons.add("第一课：认识K线");
		lessons.add("第二课：成交量与换手率");
		lessons.add("第三课：市盈率与估值");
		registerRoutes();
	}

	/** 登记一个可取云令牌的应用（securities_company_AppKey / AppSecret） */
	public void registerApp(String appKey, String appSecret) {
		apps.put(appKey, appSecret);
	}

	/** 该令牌是否由本服务发出 */
	public boolean isTokenIssued(String accessToken) {
		return tokens.containsKey(accessToken);
	}

	/** 发布一条新闻公告，排在最前 */
	public synchronized void addPressRelease(String title, String summary, String forwardPage, String sendDate) {
		pressReleases.add(0, new String[] {title, summary, forwardPage, sendDate});
	}

	/** 评价反馈页收到的意见，先收到的在前 */
	public synchronized List<String> getFeedbacks() {
		return new ArrayList<String>(feedbacks);
	}

	/** 商城上架一个产品 */
	public synchronized void addProduct(String code, String name, String status, String desc) {
		products.add(new String[] {code, name, status, desc});
	}

	/** 在线客服页显示的热线与服务时间 */
	public synchronized void setServiceHotline(String hotline, String hours) {
		serviceHotline = hotline;
		serviceHours = hours;
	}

	/** 登记一只新股；申购日为 yyyyMMdd，新股日历按今天的日期分入今日申购、待发行、已发行未上市 */
	public void addNewShare(String name, String code, String issuePrice, String allotMax, String market,
			String purchaseDate, boolean listed) {
		addNewShare(name, code, issuePrice, allotMax, market, purchaseDate, listed, DEFAULT_ISSUE_PE);
	}

	/** 同上，另给发行市盈率（摊薄） */
	public void addNewShare(String name, String code, String issuePrice, String allotMax, String market,
			String purchaseDate, boolean listed, String dilutedPe) {
		newShares.add(new String[] {name, code, issuePrice, allotMax, market, purchaseDate, String.valueOf(listed), dilutedPe});
	}

	/** 未给市盈率的新股按发行市盈率上限 22.99 倍发行 */
	public static final String DEFAULT_ISSUE_PE = "22.99";

	/** 按北京时间计日（与本机时区无关：客户端会把缺省时区改为 GMT+8） */
	public static String daysFromToday(int days) {
		TimeZone beijing = TimeZone.getTimeZone("Asia/Shanghai");
		Calendar c = Calendar.getInstance(beijing);
		c.add(Calendar.DAY_OF_MONTH, days);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setTimeZone(beijing);
		return format.format(c.getTime());
	}

	/** 新股日历应答：data[0] 下以类别为键的各行 */
	private Object newShareList(String category) {
		String today = daysFromToday(0);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String[] n : newShares) {
			int cmp = n[5].compareTo(today);
			boolean in = "purchase_today".equals(category) ? cmp == 0
					: "not_issued".equals(category) ? cmp > 0
					: cmp < 0 && !Boolean.parseBoolean(n[6]);
			if (in) {
				Map<String, String> row = new LinkedHashMap<String, String>();
				row.put("prod_name", n[0]);
				row.put("prod_code", n[1]);
				row.put("issue_price", n[2]);
				row.put("allot_max", n[3]);
				row.put("secu_market", n[4]);
				row.put("purchase_date", n[5]);
				row.put("diluted_pe_ratio", n[7]);
				// 日历页按 prospectus_date（yyyy-MM-dd HH:mm:ss）显示申购/发行日期
				row.put("prospectus_date", n[5].substring(0, 4) + "-" + n[5].substring(4, 6) + "-" + n[5].substring(6, 8) + " 00:00:00");
				rows.add(row);
			}
		}
		Map<String, Object> set = new LinkedHashMap<String, Object>();
		set.put(category, rows);
		List<Object> data = new ArrayList<Object>();
		data.add(set);
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("data", data);
		return body;
	}

	public synchronized void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
		}
	}

	public int getPort() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	public WinnersDesk getWinners() {
		return winners;
	}

	/** 本服务的根地址，配置为 uc_server_url */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/** 最近一次发给该手机号的短信验证码（测试读取） */
	public String lastSmsCode(String mobileTel, String businessType) {
		return smsCodes.get(mobileTel + "/" + businessType);
	}

	public User getUser(String mobileTel) {
		return users.get(mobileTel);
	}

	/** 登记一个已设密码的用户（如另一台设备上注册过的），返回该用户 */
	public User addUser(String mobileTel, String password) {
		User u = newUser(mobileTel);
		u.password = password;
		return u;
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/static/")) {
				byte[] image = images.get(path.substring("/static/".length()));
				if (image == null) {
					send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else {
					send(exchange, 200, "image/png", image);
				}
				return;
			}
			if (path.startsWith("/files/")) {
				byte[] pdf = handout(path.substring("/files/".length()));
				if (pdf == null) {
					send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else {
					send(exchange, 200, "application/pdf", pdf);
				}
				return;
			}
			// 在线开户（servers.xml 的 /sjkh/）与晨光综合资讯（fz_info_url）的网页在各自的路径上
			if (path.startsWith("/sjkh/") || path.equals("/trade_simulate/info/index_app.html")) {
				path = "/web" + path;
			}
			if (path.startsWith("/web/")) {
				String page = webPage(path.substring("/web/".length()), cookie(exchange, "vc_client_id"),
						parse(exchange.getRequestURI().getRawQuery()));
				if (page == null) {
					send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
				} else {
					send(exchange, 200, "text/html", page.getBytes("UTF-8"));
				}
				return;
			}
			Route route = routes.get(exchange.getRequestMethod() + " " + path);
			if (route == null) {
				send(exchange, 404, "application/json", json(error("-1", "不支持的地址 " + exchange.getRequestMethod() + " " + path)));
				return;
			}
			Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
			params.putAll(parse(readBody(exchange.getRequestBody())));
			Object result;
			try {
				result = route.handle(params);
			} catch (HttpError e) {
				send(exchange, 400, "application/json", json(error(e.errorNo, e.getMessage())));
				return;
			}
			send(exchange, 200, "application/json", json(result));
		} finally {
			exchange.close();
		}
	}

	/** 请求所带的 Cookie 值，没有时为null */
	private static String cookie(HttpExchange exchange, String name) {
		List<String> headers = exchange.getRequestHeaders().get("Cookie");
		if (headers != null) {
			for (String header : headers) {
				for (String pair : header.split(";")) {
					int eq = pair.indexOf('=');
					if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
						return pair.substring(eq + 1).trim();
					}
				}
			}
		}
		return null;
	}

	static String html(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * 网页：user_info.html 为“我的”页（1-55），按 Cookie vc_client_id 显示该用户的资料，没有时提示登录；store_list.html 为商城（2-38），
	 * 每个产品点击时调 storeAction.OTCdeal；service_im.html 为在线客服（1-70），“返回”调 mobile.goToMain；evaluation.html 为评价反馈（1-90），
	 * 带 content 时收下意见；stock_school.html 为股票学堂；notice.html?no= 为一条公告
	 */
	private synchronized String webPage(String name, String clientId, Map<String, String> query) {
		StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>");
		if ("store_list.html".equals(name)) {
			page.append("商城</title></head><body><ul id=\"products\">");
			for (String[] p : products) {
				String args = "{\"fund_code\":\"" + p[0] + "\",\"prod_status\":\"" + p[2] + "\"}";
				page.append("<li data-args='").append(html(args)).append("' onclick=\"storeAction.OTCdeal(this.getAttribute('data-args'))\">")
						.append(html(p[1])).append("（").append(html(p[0])).append("）").append(html(p[3])).append("</li>");
			}
			return page.append("</ul></body></html>").toString();
		}
		if ("sjkh/".equals(name) || "sjkh/mobile/".equals(name)) {
			String title = "sjkh/".equals(name) ? "在线开户" : "手机开户";
			String mobile = query.get("mobile_tel");
			if (mobile != null && mobile.length() > 0) {
				accountApplications.add(mobile);
			}
			page.append(title).append("</title></head><body><h3>").append(title).append("</h3>");
			page.append("<p id=\"client\">客户端：").append(html(String.valueOf(query.get("clientId")))).append("</p>");
			page.append("<form action=\"\"><input name=\"mobile_tel\"><input type=\"submit\" value=\"提交申请\"></form>");
			page.append("<p id=\"count\">已受理开户申请 ").append(accountApplications.size()).append(" 份</p>");
			return page.append("</body></html>").toString();
		}
		if ("trade_simulate/info/index_app.html".equals(name)) {
			page.append("晨光综合资讯</title></head><body><h3>晨光综合资讯</h3><ul id=\"news\">");
			for (String[] n : pressReleases) {
				page.append("<li>").append(html(n[0])).append("<span class=\"date\">").append(n[3]).append("</span></li>");
			}
			return page.append("</ul></body></html>").toString();
		}
		if ("hkf10.html".equals(name)) {
			return hkF10.page(query.get("stock_code"));
		}
		if ("service_im.html".equals(name)) {
			page.append("在线客服</title></head><body>");
			page.append("<p id=\"hotline\">客服热线：").append(html(serviceHotline)).append("</p>");
			page.append("<p id=\"hours\">服务时间：").append(html(serviceHours)).append("</p>");
			page.append("<button id=\"back\" onclick=\"mobile.goToMain()\">返回</button>");
			return page.append("</body></html>").toString();
		}
		if ("evaluation.html".equals(name)) {
			String content = query.get("content");
			if (content != null && content.length() > 0) {
				feedbacks.add(content);
			}
			page.append("评价反馈</title></head><body><form action=\"evaluation.html\">");
			page.append("<textarea name=\"content\"></textarea><input type=\"submit\" value=\"提交\"></form>");
			page.append("<p id=\"count\">已收到意见 ").append(feedbacks.size()).append(" 条</p>");
			return page.append("</body></html>").toString();
		}
		if ("notice.html".equals(name)) {
			int no;
			try {
				no = Integer.parseInt(query.get("no"));
			} catch (NumberFormatException e) {
				return null;
			}
			if (no < 0 || no >= pressReleases.size()) {
				return null;
			}
			String[] n = pressReleases.get(no);
			page.append(html(n[0])).append("</title></head><body><h3>").append(html(n[0])).append("</h3><p>")
					.append(html(n[1])).append("</p><p>").append(html(n[3])).append("</p>");
			return page.append("</body></html>").toString();
		}
		if (stockNews != null && stockNews.serves(name)) {
			return stockNews.page(name, query);
		}
		if (name.startsWith("maidan") && quickOrder != null) {
			return quickOrder.page(name, query);
		}
		if ("mystock.html".equals(name) && myStockNews != null) {
			return myStockNews.page(query.get("stock_code"));
		}
		if ("stock_school.html".equals(name)) {
			page.append("股票学堂</title></head><body><ol id=\"lessons\">");
			for (int i = 0; i < lessons.size(); i++) {
				page.append("<li>").append(html(lessons.get(i))).append(" <a href=\"/files/lesson").append(i + 1)
						.append(".pdf\">讲义</a></li>");
			}
			return page.append("</ol></body></html>").toString();
		}
		if (!"user_info.html".equals(name)) {
			return null;
		}
		page.append("我的</title></head><body>");
		User u = null;
		for (User each : users.values()) {
			if (each.clientId.equals(clientId)) {
				u = each;
			}
		}
		if (u == null) {
			page.append("<p id=\"login\">未登录，请先登录用户中心</p>");
		} else {
			page.append("<p id=\"client_id\">客户号：").append(html(u.clientId)).append("</p>");
			page.append("<p id=\"mobile_tel\">手机号：").append(html(u.mobileTel)).append("</p>");
			page.append("<p id=\"email\">邮箱：").append(html(u.email)).append("</p>");
			page.append("<p id=\"address\">地址：").append(html(u.address)).append("</p>");
		}
		return page.append("</body></html>").toString();
	}

	private byte[] json(Object o) throws IOException {
		return gson.toJson(o).getBytes("UTF-8");
	}

	private static Map<String, String> error(String errorNo, String info) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("error_no", errorNo);
		m.put("error_info", info);
		return m;
	}

	private static Map<String, String> result(String value) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("result", value);
		return m;
	}

	private static Map<String, String> clientId(User u) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		m.put("client_id", u.clientId);
		return m;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("text/") || type.startsWith("application/json") ? "; charset=UTF-8" : ""));
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * 课程讲义 lessonN.pdf（N 从 1 起）：A4 两页的 PDF，封面为课号，第二页为它在学堂课程中的序号，没有该课时为 null
	 */
	private synchronized byte[] handout(String name) throws IOException {
		Matcher m = Pattern.compile("lesson(\\d+)\\.pdf").matcher(name);
		if (!m.matches() || Integer.parseInt(m.group(1)) < 1 || Integer.parseInt(m.group(1)) > lessons.size()) {
			return null;
		}
		String[] texts = {"Lesson " + m.group(1), "Stock school, lesson " + m.group(1) + " of " + lessons.size()};
		List<String> objects = new ArrayList<String>();
		objects.add("<< /Type /Catalog /Pages 2 0 R >>");
		objects.add("<< /Type /Pages /Kids [3 0 R 5 0 R] /Count 2 >>");
		for (int i = 0; i < texts.length; i++) {
			String content = "BT /F1 24 Tf 72 760 Td (" + texts[i] + ") Tj ET";
			objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents " + (4 + 2 * i)
					+ " 0 R /Resources << /Font << /F1 7 0 R >> >> >>");
			objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
		}
		objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
		StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
		StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
		for (int i = 0; i < objects.size(); i++) {
			xref.append(String.format("%010d 00000 n \n", pdf.length()));
			pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
		}
		int start = pdf.length();
		pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
				.append(start).append("\n%%EOF\n");
		return pdf.toString().getBytes("US-ASCII");
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toString("UTF-8");
	}

	/** application/x-www-form-urlencoded 或查询串 */
	private static Map<String, String> parse(String text) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (text == null || text.length() == 0) {
			return m;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			m.put(k, v);
		}
		return m;
	}

	private static byte[] png(int rgb) {
		BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 8; x++) {
			for (int y = 0; y < 8; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	private static String require(Map<String, String> p, String name) throws HttpError {
		String v = p.get(name);
		if (v == null || v.length() == 0) {
			throw new HttpError("-2", "缺少参数 " + name);
		}
		return v;
	}

	/** 校验并用掉验证码；business_type 未给时接受该手机号任一业务的验证码 */
	private void useCode(Map<String, String> p, String mobile) throws HttpError {
		String code = require(p, "auth_check_code");
		String type = p.get("business_type");
		for (Map.Entry<String, String> e : smsCodes.entrySet()) {
			if (e.getKey().startsWith(mobile + "/") && (type == null || e.getKey().equals(mobile + "/" + type))
					&& e.getValue().equals(code)) {
				smsCodes.remove(e.getKey());
				return;
			}
		}
		throw new HttpError("-11", "验证码错误");
	}

	private User byClientId(String clientId) throws HttpError {
		for (User u : users.values()) {
			if (u.clientId.equals(clientId)) {
				return u;
			}
		}
		throw new HttpError("-12", "用户不存在");
	}

	private synchronized User newUser(String mobile) {
		User u = new User(String.valueOf(nextClientId++), mobile);
		users.put(mobile, u);
		return u;
	}

	/** 启动图的广告链接 */
	public void setLaunchLink(String link) {
		launchLink = link;
	}

	private void registerRoutes() {
		routes.put("GET /time", new Route() {
			public Object handle(Map<String, String> p) {
				return Collections.singletonMap("timeStamp", quickOrder == null ? "" : quickOrder.time());
			}
		});
		routes.put("GET /info/launchimg/query", new Route() {
			public Object handle(Map<String, String> p) {
				List<LaunchImg> list = new ArrayList<LaunchImg>();
				LaunchImg img = new LaunchImg();
				img.serial_no = 1L;
				img.image_path = getBaseUrl() + "/static/launch.png";
				img.ad_url = launchLink;
				list.add(img);
				return list;
			}
		});
		routes.put("GET /info/ad/query", new Route() {
			public Object handle(Map<String, String> p) {
				List<AdInfo> list = new ArrayList<AdInfo>();
				List<String[]> site = ads.get(p.get("ad_site_id"));
				if (site != null) {
					for (String[] a : site) {
						AdInfo info = new AdInfo();
						info.ad_id = Long.valueOf(a[0]);
						info.ad_image_path = getBaseUrl() + "/static/" + a[1];
						info.ad_name = a[2];
						info.ad_desc = a[3];
						info.ad_url = a[4];
						list.add(info);
					}
				}
				return list;
			}
		});
		routes.put("GET /info/pressrelease/query", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				int start;
				int limit;
				try {
					start = p.get("start") == null ? 0 : Integer.parseInt(p.get("start"));
					limit = p.get("limit") == null ? 20 : Integer.parseInt(p.get("limit"));
				} catch (NumberFormatException e) {
					throw new HttpError("-2", "start 或 limit 不是数字");
				}
				List<Map<String, String>> items = new ArrayList<Map<String, String>>();
				synchronized (HttpStandIn.this) {
					for (int i = Math.max(start, 0); i < pressReleases.size() && items.size() < limit; i++) {
						String[] n = pressReleases.get(i);
						Map<String, String> item = new LinkedHashMap<String, String>();
						item.put("title", n[0]);
						item.put("summary", n[1]);
						// 公告的页面：本服务的 notice.html 显示该公告
						item.put("forward_page", getBaseUrl() + "/web/notice.html?no=" + i);
						item.put("send_date", n[3]);
						items.add(item);
					}
				}
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("items", items);
				return m;
			}
		});
		// 首页图标菜单：以 / 开头的跳转为本服务的网页，给出完整地址
		routes.put("GET /info/appmenu/query", new Route() {
			public Object handle(Map<String, String> p) {
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				synchronized (HttpStandIn.this) {
					for (String[] m : appMenu) {
						Map<String, String> item = new LinkedHashMap<String, String>();
						item.put("image_path", getBaseUrl() + "/static/" + m[0]);
						item.put("forward_page", m[1].startsWith("/") ? getBaseUrl() + m[1] : m[1]);
						item.put("menu_name", m[2]);
						item.put("menu_id", m[3]);
						list.add(item);
					}
				}
				return list;
			}
		});
		for (final String category : new String[] {"purchase_today", "not_issued", "issued_not_listed"}) {
			routes.put("GET /info/v2/query/new_share/" + category, new Route() {
				public Object handle(Map<String, String> p) {
					return newShareList(category);
				}
			});
		}
		routes.put("GET /info/marquee/query", new Route() {
			public Object handle(Map<String, String> p) {
				List<Map<String, String>> list = new ArrayList<Map<String, String>>();
				List<String[]> site = marquees.get(p.get("site_id"));
				if (site != null) {
					for (String[] n : site) {
						Map<String, String> item = new LinkedHashMap<String, String>();
						item.put("title", n[0]);
						item.put("forward_page", n[1]);
						// 不限日期，始终显示
						item.put("begin_date", "");
						item.put("end_date", "");
						item.put("forced_flag", "1");
						list.add(item);
					}
				}
				return list;
			}
		});
		// 云令牌两步：先取 hash_value，再以 base64(hex(HmacSHA256(key=hash_value, appKey:appSecret))) 换令牌
		routes.put("GET /hashmac", new Route() {
			public Object handle(Map<String, String> p) {
				String key = Long.toHexString(random.nextLong());
				String value = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
				hashValues.put(key, value);
				Map<String, String> m = new LinkedHashMap<String, String>();
				m.put("hash_value", value);
				m.put("hash_key", key);
				return m;
			}
		});
		// 龙虎榜：须带有效的云令牌
		routes.put("GET /info/v3/stock_hero_info", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				if (!tokens.containsKey(String.valueOf(p.get("access_token")))) {
					throw new HttpError("-25", "令牌无效");
				}
				return winners.query(p.get("secu_code"), p.get("trading_date"));
			}
		});
		routes.put("POST /token", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				if (!"CLIENT_CREDENTIALS".equals(p.get("grant_type"))) {
					throw new HttpError("-21", "不支持的授权类型");
				}
				String appKey = require(p, "app_key");
				String secret = apps.get(appKey);
				String hashValue = hashValues.remove(require(p, "hash_key"));
				if (secret == null || hashValue == null) {
					throw new HttpError("-22", "应用或hash_key无效");
				}
				String expected;
				try {
					Mac mac = Mac.getInstance("HmacSHA256");
					mac.init(new SecretKeySpec(hashValue.getBytes("UTF-8"), "HmacSHA256"));
					StringBuilder hex = new StringBuilder();
					for (byte b : mac.doFinal((appKey + ":" + secret).getBytes("UTF-8"))) {
						hex.append(String.format("%02x", b & 0xFF));
					}
					expected = Base64.getEncoder().encodeToString(hex.toString().getBytes("UTF-8"));
				} catch (Exception e) {
					throw new HttpError("-23", "签名计算失败");
				}
				if (!expected.equals(p.get("digest"))) {
					throw new HttpError("-24", "签名不符");
				}
				String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
				tokens.put(token, appKey);
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("token_type", "Bearer");
				m.put("access_token", token);
				m.put("refresh_token", Long.toHexString(random.nextLong()));
				m.put("expires_in", 7200L);
				m.put("scope", "");
				return m;
			}
		});
		routes.put("POST /client/sms/auth_code/send", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				String mobile = require(p, "mobile_tel");
				String type = p.get("business_type") == null ? "" : p.get("business_type");
				// 0 注册：号码须未注册
				if ("0".equals(type) && users.containsKey(mobile)) {
					throw new HttpError("-13", "手机号已注册");
				}
				String code = String.format("%06d", random.nextInt(1000000));
				smsCodes.put(mobile + "/" + type, code);
				// 代替短信网关：验证码写到控制台
				System.out.println("[http stand-in] SMS " + mobile + " business_type=" + type + " code=" + code);
				return result("0");
			}
		});
		routes.put("GET /client/sms/auth_code/check", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				String mobile = require(p, "mobile_tel");
				String code = smsCodes.get(mobile + "/" + (p.get("business_type") == null ? "" : p.get("business_type")));
				// 1 为验证码正确
				return result(code != null && code.equals(p.get("auth_check_code")) ? "1" : "0");
			}
		});
		routes.put("GET /client/mobile/check", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				// 1 为已注册
				return result(users.containsKey(require(p, "mobile_tel")) ? "1" : "0");
			}
		});
		routes.put("POST /client/regist", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				String mobile = require(p, "mobile_tel");
				String password = require(p, "password");
				if (users.containsKey(mobile)) {
					throw new HttpError("-13", "手机号已注册");
				}
				useCode(p, mobile);
				User u = newUser(mobile);
				u.password = password;
				return clientId(u);
			}
		});
		routes.put("POST /client/login", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				User u = users.get(require(p, "mobile_tel"));
				if (u == null || u.password == null || !u.password.equals(p.get("password"))) {
					throw new HttpError("-14", "手机号或密码错误");
				}
				return clientId(u);
			}
		});
		routes.put("POST /client/loginbycode", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				String mobile = require(p, "mobile_tel");
				useCode(p, mobile);
				// 验证码登录时新号码即注册，尚无密码
				User u = users.get(mobile);
				return clientId(u != null ? u : newUser(mobile));
			}
		});
		routes.put("GET /client/pwd/isset", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				User u = byClientId(require(p, "client_id"));
				// 0 为尚未设置密码
				return result(u.password == null ? "0" : "1");
			}
		});
		routes.put("PATCH /client/pwd/set", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				User u = byClientId(require(p, "client_id"));
				u.password = require(p, "password");
				return result("0");
			}
		});
		routes.put("PATCH /client/pwd/modify", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				User u = byClientId(require(p, "client_id"));
				if (u.password == null || !u.password.equals(p.get("old_password"))) {
					throw new HttpError("-15", "原密码错误");
				}
				String newPassword = require(p, "new_password");
				if (p.get("confirm_password") != null && !newPassword.equals(p.get("confirm_password"))) {
					throw new HttpError("-16", "两次输入的密码不一致");
				}
				u.password = newPassword;
				return result("0");
			}
		});
		routes.put("PATCH /client/pwd/rset", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				String mobile = require(p, "mobile_tel");
				User u = users.get(mobile);
				if (u == null) {
					throw new HttpError("-12", "用户不存在");
				}
				useCode(p, mobile);
				u.password = require(p, "new_password");
				return result("0");
			}
		});
		routes.put("PATCH /client/mobile/modify", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				User u = byClientId(require(p, "client_id"));
				String mobile = require(p, "mobile_tel");
				if (u.password == null || !u.password.equals(p.get("password"))) {
					throw new HttpError("-15", "密码错误");
				}
				if (users.containsKey(mobile)) {
					throw new HttpError("-13", "手机号已注册");
				}
				useCode(p, mobile);
				users.remove(u.mobileTel);
				u.mobileTel = mobile;
				users.put(mobile, u);
				return result("0");
			}
		});
		routes.put("GET /client/info/get", new Route() {
			public Object handle(Map<String, String> p) throws HttpError {
				User u = byClientId(require(p, "client_id"));
				Map<String, String> m = new LinkedHashMap<String, String>();
				m.put("client_id", u.clientId);
				m.put("mobile_tel", u.mobileTel);
				m.put("email", u.email);
				m.put("address", u.address);
				return m;
			}
		});
	}
}
