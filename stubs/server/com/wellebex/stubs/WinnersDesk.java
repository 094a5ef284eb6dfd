/*
 * Stand-in for the cloud info service's dragon-tiger list (龙虎榜, /info/v3/stock_hero_info), which
 * can't be had: the records published per security and trading day (the buying and selling
 * departments with their amounts), answered newest first with the list of the security's listed
 * days; the totals and rates are worked out from the departments. Test code only; the app does
 * not carry it.
 */
package com.wellebex.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 龙虎榜：按证券代码、交易日存放上榜记录；查询不带 trading_date 时给最近一日，list_date 为该证券各上榜日（新的在前，逗号分隔）
 */
public final class WinnersDesk {

	/** 一个营业部：名称、买入额、卖出额（元） */
	public static final class Department {
		public final String name;
		public final double buy;
		public final double sale;

		public Department(String name, double buy, double sale) {
			this.name = name;
			this.buy = buy;
			this.sale = sale;
		}
	}

	/** 一日的上榜记录 */
	public static final class Record {
		public final String code;
		public final String name;
		public final String date;
		public final String abnormalType;
		public final List<Department> buys;
		public final List<Department> sales;

		Record(String code, String name, String date, String abnormalType, List<Department> buys, List<Department> sales) {
			this.code = code;
			this.name = name;
			this.date = date;
			this.abnormalType = abnormalType;
			this.buys = buys;
			this.sales = sales;
		}
	}

	/** 按代码：各日记录，新的在前 */
	private final Map<String, List<Record>> records = new LinkedHashMap<String, List<Record>>();

	/** 登一条上榜记录（同日的替换） */
	public synchronized Record publish(String code, String name, String date, String abnormalType, List<Department> buys, List<Department> sales) {
		List<Record> list = records.get(code);
		if (list == null) {
			list = new ArrayList<Record>();
			records.put(code, list);
		}
		Record r = new Record(code, name, date, abnormalType, buys, sales);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).date.equals(date)) {
				list.remove(i);
				break;
			}
		}
		int at = 0;
		while (at < list.size() && list.get(at).date.compareTo(date) > 0) {
			at++;
		}
		list.add(at, r);
		return r;
	}

	/** 查询应答：secu_code 可带后缀；error_no 0 与 data（0或1条） */
	synchronized Map<String, Object> query(String secuCode, String tradingDate) {
		String code = secuCode == null ? "" : secuCode.replaceAll("\\..*$", "").trim();
		List<Record> list = records.get(code);
		List<Object> data = new ArrayList<Object>();
		if (list != null && !list.isEmpty()) {
			Record r = null;
			for (Record each : list) {
				if (tradingDate == null || tradingDate.equals(each.date)) {
					r = each;
					break;
				}
			}
			if (r != null) {
				StringBuilder dates = new StringBuilder();
				for (Record each : list) {
					dates.append(dates.length() == 0 ? "" : ",").append(each.date);
				}
				data.add(content(r, dates.toString()));
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("error_no", 0);
		m.put("error_info", "");
		m.put("data", data);
		return m;
	}

	private static Map<String, Object> content(Record r, String dates) {
		double buy = 0;
		double sale = 0;
		for (Department d : r.buys) {
			buy += d.buy;
			sale += d.sale;
		}
		for (Department d : r.sales) {
			buy += d.buy;
			sale += d.sale;
		}
		double total = buy + sale;
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("secu_code", r.code);
		m.put("secu_abbr", r.name);
		m.put("trading_date", r.date);
		m.put("list_date", dates);
		m.put("abnormal_type", r.abnormalType);
		m.put("net_balance", buy - sale);
		m.put("business_balance", total);
		m.put("business_amount", 0);
		m.put("buy_total_rate", rate(sum(r.buys, true), total));
		m.put("sale_total_rate", rate(sum(r.sales, false), total));
		m.put("net_rate", rate(buy - sale, total));
		List<Object> buys = new ArrayList<Object>();
		for (Department d : r.buys) {
			Map<String, Object> b = new LinkedHashMap<String, Object>();
			b.put("sales_department_name", d.name);
			b.put("buy_rate", rate(d.buy, total));
			b.put("buy_balance", d.buy);
			b.put("sale_balance", d.sale);
			buys.add(b);
		}
		List<Object> sales = new ArrayList<Object>();
		for (Department d : r.sales) {
			Map<String, Object> s = new LinkedHashMap<String, Object>();
			s.put("sales_department_name", d.name);
			s.put("sale_rate", rate(d.sale, total));
			s.put("buy_balance", d.buy);
			s.put("sale_balance", d.sale);
			sales.add(s);
		}
		m.put("buys", buys);
		m.put("sales", sales);
		return m;
	}

	private static double sum(List<Department> list, boolean buy) {
		double s = 0;
		for (Department d : list) {
			s += buy ? d.buy : d.sale;
		}
		return s;
	}

	private static String rate(double part, double total) {
		return total == 0 ? "0.00" : String.format(java.util.Locale.US, "%.2f", part * 100 / total);
	}
}
