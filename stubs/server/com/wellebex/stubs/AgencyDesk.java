/*
 * Stand-in for the gateway's quote-repurchase agency counter (the agency registration of the SH
 * quote repurchase menu), which can't be had: the SH stock accounts of 10000001 and 10000002 carry
 * the quote repurchase holder right "k", which another account gets by signing the agreement (251);
 * the client info (415) carries the account data that RepoDesk's 225 opens
 * ("O" for the agency right, which account 10000002 signed earlier); an agency registration (255)
 * keeps, per account and quote product, the cash to reserve, a modification (256) changes its
 * reserve and trigger state, a cancel (257) drops the account's registrations, and the query (226)
 * lists them. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import com.wellebex.core.data.protocol.model.message.RecordStore;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.sdk.dataset.core.common.codec.RecordDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟报价回购代理业务：沪A股东账户有报价回购权限 k（签约251开通）；415 带账户数据（O 为已开通代理业务）；
 * 代理登记255（品种与预留金额）、修改256（预留金额与触发状态）、取消257（撤销本账户的登记）、查询226
 */
public final class AgencyDesk {

	/** 一条代理登记 */
	public static final class Registration {
		public final RepoDesk.Product product;
		BigDecimal reserve;
		/** 触发状态：0 正常，1 暂停 */
		String status = "0";

		Registration(RepoDesk.Product product, BigDecimal reserve) {
			this.product = product;
			this.reserve = reserve;
		}

		public BigDecimal getReserve() {
			return reserve;
		}

		public String getStatus() {
			return status;
		}
	}

	private final RepoDesk repo;
	/** 泉银通代理转账计划 */
	TransferPlanDesk transfers;
	private final Map<String, Map<String, Registration>> registrations = new LinkedHashMap<String, Map<String, Registration>>();
	private int nextSerial = 9001;

	private AgencyDesk(RepoDesk repo) {
		this.repo = repo;
	}

	public TransferPlanDesk getTransfers() {
		return transfers;
	}

	/** 资金账号的代理登记（按品种代码） */
	public synchronized List<Registration> getRegistrations(String fundAccount) {
		Map<String, Registration> m = registrations.get(fundAccount);
		return m == null ? new ArrayList<Registration>() : new ArrayList<Registration>(m.values());
	}

	private Map<String, Registration> of(TradeBook.Account a) {
		Map<String, Registration> m = registrations.get(a.fundAccount);
		if (m == null) {
			m = new LinkedHashMap<String, Registration>();
			registrations.put(a.fundAccount, m);
		}
		return m;
	}

	private static BigDecimal reserve(String text) throws TradeBook.TradeException {
		try {
			BigDecimal b = new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
			if (b.signum() >= 0) {
				return b;
			}
		} catch (RuntimeException e) {
			// 落到下面的拒绝
		}
		throw new TradeBook.TradeException(-621, "预留金额错误");
	}

	public synchronized int register(TradeBook.Account a, String code, String reserveText) throws TradeBook.TradeException {
		if (repo.getAccountData(a.fundAccount).indexOf('O') < 0) {
			throw new TradeBook.TradeException(-622, "未开通报价回购代理业务");
		}
		RepoDesk.Product p = code == null ? null : repo.getQuoteProduct(code);
		if (p == null) {
			throw new TradeBook.TradeException(-623, "证券代码" + code + "不是报价回购品种");
		}
		if (of(a).containsKey(code)) {
			throw new TradeBook.TradeException(-624, "该品种已登记");
		}
		of(a).put(code, new Registration(p, reserve(reserveText)));
		return nextSerial++;
	}

	synchronized int modify(TradeBook.Account a, String code, String status, String reserveText) throws TradeBook.TradeException {
		Registration g = code == null ? null : of(a).get(code);
		if (g == null) {
			throw new TradeBook.TradeException(-625, "该品种未登记");
		}
		if (!"0".equals(status) && !"1".equals(status)) {
			throw new TradeBook.TradeException(-626, "触发状态错误");
		}
		g.reserve = reserve(reserveText);
		g.status = status;
		return nextSerial++;
	}

	synchronized int cancel(TradeBook.Account a) throws TradeBook.TradeException {
		if (of(a).isEmpty()) {
			throw new TradeBook.TradeException(-625, "没有代理登记");
		}
		of(a).clear();
		return nextSerial++;
	}

	/** 签署报价回购协议：股东账号须为本客户该交易类别的，该股东账户得到权限 k */
	synchronized int sign(TradeBook.Account a, String exchangeType, String stockAccount) throws TradeBook.TradeException {
		if (exchangeType == null || a.getStockAccount(exchangeType) == null) {
			throw new TradeBook.TradeException(-627, "没有该市场的股东账户");
		}
		if (!a.getStockAccount(exchangeType).equals(stockAccount)) {
			throw new TradeBook.TradeException(-628, "股东账户" + stockAccount + "不属于本客户");
		}
		if (a.getHolderRights(exchangeType).indexOf('k') < 0) {
			a.holderRights.put(exchangeType, a.getHolderRights(exchangeType) + "k");
		}
		return nextSerial++;
	}

	private static GatewayServer.Reply serial(int serial) {
		GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("serial_no");
		t.row("0", String.valueOf(serial));
		return GatewayServer.Reply.ok(t.toBytes(false));
	}

	static AgencyDesk install(GatewayServer gateway) {
		final RepoDesk repo = gateway.getRepo();
		final AgencyDesk desk = new AgencyDesk(repo);
		repo.agency = desk;
		TradeBook book = gateway.getBook();
		for (String fundAccount : new String[] { "10000001", "10000002" }) {
			TradeBook.Account a = book.getAccount(fundAccount);
			a.holderRights.put("1", a.getHolderRights("1") + "k");
		}
		try {
			repo.openRight(book.getAccount("10000002"), "O");
		} catch (TradeBook.TradeException e) {
			throw new IllegalStateException(e);
		}
		// 415 客户信息（模块5003）：在已有回答上加账户数据
		final GatewayServer.Function prior = gateway.function(5003, 415);
		gateway.register(5003, 415, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				GatewayServer.Reply reply = prior.handle(r);
				TradeBook.Account a = repo.session(r);
				RecordStore store = RecordDecoder.decode(reply.body, "UTF8");
				DatasetImpl ds = (DatasetImpl) store.getRecord(0);
				ds.addColumn("account_data");
				for (int i = 0; i < ds.getRowCount(); i++) {
					ds.setPosition(i);
					ds.updateString("account_data", repo.getAccountData(a.fundAccount));
				}
				return GatewayServer.Reply.ok(ds);
			}
		});
		// 255 代理登记（stock_code、reserve_balance）
		gateway.register(103, 255, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return serial(desk.register(repo.session(r), r.param("stock_code"), String.valueOf(r.param("reserve_balance"))));
			}
		});
		// 256 修改登记（stock_code、cbpagentacct_status、reserve_balance）
		gateway.register(103, 256, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return serial(desk.modify(repo.session(r), r.param("stock_code"), r.param("cbpagentacct_status"),
						String.valueOf(r.param("reserve_balance"))));
			}
		});
		// 257 取消登记
		gateway.register(103, 257, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return serial(desk.cancel(repo.session(r)));
			}
		});
		// 251 报价回购签约（exchange_type、stock_account）：该交易类别的股东账户开通报价回购权限 k
		gateway.register(103, 251, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				return serial(desk.sign(repo.session(r), r.param("exchange_type"), r.param("stock_account")));
			}
		});
		// 226 代理登记查询（查询形式，登记页的修改、取消列表读它）
		gateway.register(103, 226, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "品种代码").column("stock_name", "品种名称")
						.column("reserve_balance", "预留金额").column("cbpagentacct_status", "触发状态").column("exchange_type");
				for (Registration g : desk.getRegistrations(a.fundAccount)) {
					t.row(g.product.security.code, g.product.security.name, g.reserve.toPlainString(), g.status,
							g.product.security.exchangeType);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		desk.transfers = TransferPlanDesk.install(gateway, repo);
		return desk;
	}
}
