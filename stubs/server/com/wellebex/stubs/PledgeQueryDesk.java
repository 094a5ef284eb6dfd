/*
 * Stand-in for the gateway's pledge-loan queries behind the pledge financing screens, which can't be
 * had: the securities a loan product kind takes as collateral (7781: the book's Shanghai and
 * Shenzhen A shares at the pledge ratio of PledgeFinanceDesk) and the contracts of a date range
 * (7757: the loan contracts of PledgeDesk begun in it, open and settled, with their funder). Test
 * code only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 模拟质押借款的查询：7781 标的证券（品种类别下可质押的沪深A股与质押率），
 * 7757 历史合约（begin_date..end_date 内开立的借款合约，含已了结，带资金提供方类别）
 */
final class PledgeQueryDesk {

	private final TradeBook book;
	private final PledgeDesk pledges;

	PledgeQueryDesk(TradeBook book, PledgeDesk pledges) {
		this.book = book;
		this.pledges = pledges;
	}

	/** 品种类别下有无产品 */
	private static boolean hasKind(String kind) {
		for (String[] p : PledgeFinanceDesk.PRODUCTS) {
			if (kind == null || p[0].equals(kind)) {
				return true;
			}
		}
		return false;
	}

	void registerWith(final RepoDesk repo, GatewayServer gateway) {
		// 7781 标的证券（srp_kind、exchange_type 可无）
		gateway.register(103, 7781, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				repo.session(r);
				String exchangeType = r.param("exchange_type");
				GatewayServer.Table t = new GatewayServer.Table().column("stock_code", "证券代码").column("stock_name", "证券名称")
						.column("assure_ratio", "质押率(%)").column("last_price", "最新价").column("exchange_type");
				if (hasKind(r.param("srp_kind"))) {
					for (TradeBook.Security s : book.getSecurities()) {
						if (s.marketType != 0x1101 && s.marketType != 0x1201
								|| exchangeType != null && exchangeType.length() > 0 && !exchangeType.equals(s.exchangeType)) {
							continue;
						}
						t.row(s.code, s.name, PledgeFinanceDesk.RATIO.movePointRight(2).setScale(2).toPlainString(),
								s.getLastPrice().toPlainString(), s.exchangeType);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7757 历史合约（begin_date、end_date，为空不限；srp_kind 1 只查借款合约）
		gateway.register(103, 7757, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				String from = r.param("begin_date");
				String to = r.param("end_date");
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_date", "开立日期").column("stock_name", "证券名称")
						.column("contract_id", "合约编号").column("reference_amount", "质押数量").column("contract_status_name", "合约状态")
						.column("date_back", "购回日").column("stock_code", "证券代码").column("year_rate", "年利率")
						.column("funder_type").column("exchange_type");
				synchronized (pledges) {
					for (boolean settled : new boolean[] { false, true }) {
						for (PledgeDesk.Contract c : pledges.getContracts(a, settled)) {
							String funder = c.getFunderNo();
							if (from != null && from.length() > 0 && c.beginDate.compareTo(from) < 0
									|| to != null && to.length() > 0 && c.beginDate.compareTo(to) > 0
									|| "1".equals(r.param("srp_kind")) && funder.length() == 0) {
								continue;
							}
							t.row(c.beginDate, c.security.name, String.valueOf(c.contractId), String.valueOf(c.amount), settled ? "已了结" : "未了结",
									c.backDate, c.security.code, c.rate.toPlainString(), "0" + funder, c.security.exchangeType);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
	}
}
