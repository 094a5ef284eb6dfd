/*
 * Stand-in for the gateway's info centre (module 100), which can't be had: the column tree of each
 * service site, the articles published under each column (newest first) and their text, answered
 * from this data and state. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟资讯中心（模块100）：栏目站点20018、资讯列表20526、资讯正文20524
 * <P>栏目按站点串排成树：子栏目的站点串以父栏目的站点串开头、长两位；列表按发布顺序倒排，按定位串（偏移）与条数分页</P>
 */
public final class InfoDesk {

	public static final int MODULE_INFO = 100;
	/** 实时资讯所在的消息模块 */
	static final int MODULE_NOTICE = 115;

	/** 栏目 */
	public static final class Column {
		/** 站点串，如 HA01、HA0101 */
		public final String site;
		public final String name;
		public final String serviceNo;
		public final String parentNo;

		Column(String site, String name, String serviceNo, String parentNo) {
			this.site = site;
			this.name = name;
			this.serviceNo = serviceNo;
			this.parentNo = parentNo;
		}
	}

	/** 一条资讯 */
	public static final class Article {
		public final int serialNo;
		public final String serviceNo;
		public final String title;
		public final String summary;
		public final String content;
		public final String date;
		public final String time;

		Article(int serialNo, String serviceNo, String title, String summary, String content, Date at) {
			this.serialNo = serialNo;
			this.serviceNo = serviceNo;
			this.title = title;
			this.summary = summary;
			this.content = content;
			this.date = new SimpleDateFormat("yyyyMMdd").format(at);
			this.time = new SimpleDateFormat("HHmmss").format(at);
		}
	}

	/** 按站点串 */
	private final Map<String, Column> columns = new LinkedHashMap<String, Column>();
	/** 发布顺序 */
	private final List<Article> articles = new ArrayList<Article>();
	private int nextSerialNo = 1001;
	private int nextServiceNo = 101;

	InfoDesk(TradeBook book) {
		// 自有数据：站点 HA 的栏目，公司要闻下的市场快讯由账本的证券生成
		addColumn("HA01", "公司要闻");
		addColumn("HA02", "市场资讯");
		addColumn("HA0201", "沪市动态");
		addColumn("HA0202", "深市动态");
		publish("HA01", "营业部服务时间调整", "自下周起营业部柜台服务时间调整为 9:00-16:00。");
		publish("HA01", "移动交易客户端升级提示", "新版本优化了行情刷新与委托流程，请及时升级。");
		for (TradeBook.Security s : book.getSecurities()) {
			String column = "1".equals(s.exchangeType) ? "HA0201" : "HA0202";
			publish(column, s.name + "(" + s.code + ")今日收盘" + s.getLastPrice().toPlainString(),
					s.name + "(" + s.code + ")最新价 " + s.getLastPrice().toPlainString() + "，涨停价 " + s.upPrice().toPlainString()
							+ "，跌停价 " + s.downPrice().toPlainString() + "。");
		}
	}

	/** 加一个栏目；父栏目（站点串去掉末两位）须已存在，顶层栏目的父号为0 */
	public synchronized Column addColumn(String site, String name) {
		Column parent = columns.get(site.substring(0, site.length() - 2));
		Column c = new Column(site, name, String.valueOf(nextServiceNo++), parent == null ? "0" : parent.serviceNo);
		columns.put(site, c);
		return c;
	}

	public synchronized Column getColumn(String site) {
		return columns.get(site);
	}

	/** 在栏目下发布一条资讯，摘要取正文前20字 */
	public synchronized Article publish(String site, String title, String content) {
		Column c = columns.get(site);
		if (c == null) {
			throw new IllegalArgumentException("no column " + site);
		}
		String summary = content.length() > 20 ? content.substring(0, 20) : content;
		Article a = new Article(nextSerialNo++, c.serviceNo, title, summary, content, new Date());
		articles.add(a);
		return a;
	}

	/** 栏目下的资讯，最新的在前 */
	public synchronized List<Article> list(String serviceNo) {
		List<Article> found = new ArrayList<Article>();
		for (int i = articles.size() - 1; i >= 0; i--) {
			if (articles.get(i).serviceNo.equals(serviceNo)) {
				found.add(articles.get(i));
			}
		}
		return found;
	}

	/** 标题含 text 的资讯，最新的在前 */
	public synchronized List<Article> about(String text) {
		List<Article> found = new ArrayList<Article>();
		for (int i = articles.size() - 1; i >= 0; i--) {
			if (articles.get(i).title.contains(text)) {
				found.add(articles.get(i));
			}
		}
		return found;
	}

	synchronized Article article(String serialNo) {
		for (Article a : articles) {
			if (String.valueOf(a.serialNo).equals(serialNo)) {
				return a;
			}
		}
		return null;
	}

	private static int number(String value, int otherwise) {
		try {
			return value == null ? otherwise : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	void registerWith(GatewayServer gateway) {
		// 20018 栏目站点（ServiceSite）：vc_service_site 下的各级栏目，父栏目在前、子栏目紧随其后
		gateway.register(MODULE_INFO, 20018, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String site = r.param("vc_service_site");
				if (site == null) {
					throw new TradeBook.TradeException(-91, "站点不能为空");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("vc_service_site").column("vc_service_name")
						.column("l_service_no").column("l_parent_no");
				synchronized (InfoDesk.this) {
					List<String> sites = new ArrayList<String>(columns.keySet());
					Collections.sort(sites);
					for (String s : sites) {
						if (s.startsWith(site) && s.length() > site.length()) {
							Column c = columns.get(s);
							t.row(c.site, c.name, c.serviceNo, c.parentNo);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 20526 资讯列表（NoticeDetail）：l_service_no 栏目，vc_position_str 为起始偏移，l_request_num 为条数
		gateway.register(MODULE_INFO, 20526, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				List<Article> all = list(String.valueOf(r.param("l_service_no")));
				int from = Math.max(0, number(r.param("vc_position_str"), 0));
				int count = number(r.param("l_request_num"), all.size());
				GatewayServer.Table t = new GatewayServer.Table().column("l_serial_no").column("l_service_no").column("vc_title")
						.column("vc_summary").column("l_send_date").column("l_send_time").column("l_attach_num").column("l_index_no");
				for (int i = from; i < all.size() && i < from + count; i++) {
					Article a = all.get(i);
					t.row(String.valueOf(a.serialNo), a.serviceNo, a.title, a.summary, a.date, a.time, "0", String.valueOf(i));
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 730011 实时资讯（NoticeList，模块115）：service_no 栏目，page_no 页（从1起），page_size 每页条数
		gateway.register(MODULE_NOTICE, 730011, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				List<Article> all = list(String.valueOf(r.param("service_no")));
				int size = Math.max(1, number(r.param("page_size"), 20));
				int from = (Math.max(1, number(r.param("page_no"), 1)) - 1) * size;
				GatewayServer.Table t = new GatewayServer.Table().column("index_no").column("title").column("summary")
						.column("send_date").column("send_time").column("atattch_num");
				for (int i = from; i < all.size() && i < from + size; i++) {
					Article a = all.get(i);
					t.row(String.valueOf(a.serialNo), a.title, a.summary, a.date, a.time, "0");
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 20524 资讯正文（NoticeReply）：按 l_serial_no
		gateway.register(MODULE_INFO, 20524, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Article a = article(r.param("l_serial_no"));
				if (a == null) {
					throw new TradeBook.TradeException(-92, "资讯" + r.param("l_serial_no") + "不存在");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("l_serial_no").column("vc_title").column("vc_sub_content");
				t.row(String.valueOf(a.serialNo), a.title, a.content);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
