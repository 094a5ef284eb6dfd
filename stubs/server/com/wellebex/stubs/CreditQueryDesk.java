/*
 * Stand-in for the margin counter's credit queries beyond what MarginDesk answers (module 112): the
 * debt flows (728), the financing debt per security (721), the collateral ratios (28502), the credit
 * account's money flows (412) and the credit-limit change applications (28572 apply, 724 list), all
 * read from MarginDesk's credit accounts and the book. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 信用负债流水、融资个股负债、担保证券折算率、资金变动流水、授信额度变更申请及其查询 */
public final class CreditQueryDesk {

	/** 一笔授信额度变更申请 */
	static final class Application {
		final int serialNo;
		final String date = HttpStandIn.daysFromToday(0);
		final BigDecimal total;

		Application(int serialNo, BigDecimal total) {
			this.serialNo = serialNo;
			this.total = total;
		}
	}

	private final Map<String, List<Application>> applications = new LinkedHashMap<String, List<Application>>();
	private int serial;

	private CreditQueryDesk() {
	}

	static CreditQueryDesk install(GatewayServer gateway) {
		final CreditQueryDesk desk = new CreditQueryDesk();
		final MarginDesk margin = gateway.getMargin();
		final TradeBook book = gateway.getBook();
		// 728 信用负债流水（en_business_flag 带类别时只列该类，如现金还款 31014）；带起止日期时只列其间的
		gateway.register(112, 728, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				MarginDesk.Credit c = margin.session(r);
				String flag = r.param("en_business_flag");
				GatewayServer.Table t = new GatewayServer.Table().column("init_date", "发生日期").column("business_name", "业务名称")
						.column("stock_name", "证券名称").column("occur_balance", "发生金额").column("business_flag").column("stock_code");
				synchronized (book) {
					for (MarginDesk.Flow f : c.flows) {
						if ((flag == null || flag.equals(f.flag)) && within(f.date, r.param("begin_date"), r.param("end_date"))) {
							t.row(f.date, f.name, f.security == null ? "" : f.security.name, money(f.balance), f.flag,
									f.security == null ? "" : f.security.code);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 721 融资个股负债汇总：未了结融资合约按证券合计
		gateway.register(112, 721, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				MarginDesk.Credit c = margin.session(r);
				Map<TradeBook.Security, long[]> amounts = new LinkedHashMap<TradeBook.Security, long[]>();
				Map<TradeBook.Security, BigDecimal> debts = new LinkedHashMap<TradeBook.Security, BigDecimal>();
				synchronized (book) {
					for (MarginDesk.Contract k : c.contracts) {
						if (!amounts.containsKey(k.security)) {
							amounts.put(k.security, new long[1]);
							debts.put(k.security, BigDecimal.ZERO);
						}
						amounts.get(k.security)[0] += k.amount;
						debts.put(k.security, debts.get(k.security).add(k.balance));
					}
				}
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("real_compact_amount", "融资数量").column("real_compact_balance", "融资负债").column("exchange_type");
				for (TradeBook.Security s : amounts.keySet()) {
					t.row(s.code, s.name, String.valueOf(amounts.get(s)[0]), money(debts.get(s)), s.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28502 担保证券折算率：同担保证券查询（714），账本中的证券都按 ASSURE_RATIO 充抵
		gateway.register(112, 28502, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				margin.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("assure_ratio", "折算率").column("exchange_type");
				for (TradeBook.Security s : book.getSecurities()) {
					t.row(s.code, s.name, CollateralDesk.ASSURE_RATIO, s.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 412 资金变动流水（start_date..end_date）：信用账户的成交金额（买入为负）与融资借款、还款
		gateway.register(112, 412, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				MarginDesk.Credit c = margin.session(r);
				String start = r.param("start_date");
				String end = r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("business_date", "发生日期").column("business_name", "业务名称")
						.column("stock_name", "证券名称").column("occur_balance", "发生金额");
				synchronized (book) {
					for (TradeBook.Order o : c.account.getOrders()) {
						if (o.getBusinessAmount() > 0 && within(o.date, start, end)) {
							BigDecimal turnover = o.getBusinessPrice().multiply(BigDecimal.valueOf(o.getBusinessAmount()));
							boolean buy = TradeBook.BUY.equals(o.bs);
							t.row(o.date, buy ? "证券买入" : "证券卖出", o.security.name, money(buy ? turnover.negate() : turnover));
						}
					}
					for (MarginDesk.Flow f : c.flows) {
						if (within(f.date, start, end)) {
							// 借款记入资金，还款自资金扣出
							t.row(f.date, f.name, f.security == null ? "" : f.security.name,
									money("31010".equals(f.flag) ? f.balance : f.balance.negate()));
						}
					}
				}
return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 28572 授信额度变更申请：记下申请的总额度，待审批
		gateway.register(112, 28572, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				MarginDesk.Credit c = margin.session(r);
				BigDecimal total;
				try {
					total = new BigDecimal(r.param("total_apply_quota").trim());
				} catch (RuntimeException e) {
					throw new TradeBook.TradeException(-79, "申请总额度错误");
				}
				if (total.signum() <= 0) {
					throw new TradeBook.TradeException(-79, "申请总额度须大于0");
				}
				Application a;
				synchronized (desk) {
					a = new Application(++desk.serial, total.setScale(2, RoundingMode.HALF_UP));
					if (!desk.applications.containsKey(c.account.fundAccount)) {
						desk.applications.put(c.account.fundAccount, new ArrayList<Application>());
					}
					desk.applications.get(c.account.fundAccount).add(a);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("serial_no");
				t.row(String.valueOf(a.serialNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 724 授信额度申请查询：本账户的申请及现有授信额度
		gateway.register(112, 724, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				MarginDesk.Credit c = margin.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("init_date", "申请日期").column("serial_no", "申请编号")
						.column("total_apply_quota", "申请总额度").column("fin_max_quota", "现有额度").column("check_status_name", "状态");
				synchronized (desk) {
					List<Application> list = desk.applications.get(c.account.fundAccount);
					for (Application a : list == null ? new ArrayList<Application>() : list) {
						t.row(a.date, String.valueOf(a.serialNo), money(a.total), money(c.limit), "待审批");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		return desk;
	}

	/** 日期在起止日期内（含两端）；未给起止日期时都算 */
	private static boolean within(String date, String begin, String end) {
		return (begin == null || date.compareTo(begin) >= 0) && (end == null || date.compareTo(end) <= 0);
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}
}
