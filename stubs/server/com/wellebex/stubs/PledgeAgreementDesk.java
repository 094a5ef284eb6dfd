/*
 * Stand-in for the gateway's repurchase agreement counter behind the pledge financing agreement
 * page (报价回购协议签署, agreement type 093), which can't be had: the agreement's status for each
 * exchange's shareholder account of the session (28390) and its signing or cancel by account
 * (28391), kept in AccountDesk's signed agreements. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 模拟协议签署：28390 各交易类别股东账户的协议状态（agreement_status 1 已签署，0 未签署），
 * 28391 签署（op_type 1）或注销（op_type 2）某股东账户的协议
 */
final class PledgeAgreementDesk {

	private static final String[] EXCHANGES = { "1", "2" };

	private final AccountDesk accounts;

	PledgeAgreementDesk(AccountDesk accounts) {
		this.accounts = accounts;
	}

	void registerWith(final RepoDesk repo, GatewayServer gateway) {
		// 28390 协议状态（agreement_type）
		gateway.register(103, 28390, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				String kind = r.param("agreement_type");
				GatewayServer.Table t = new GatewayServer.Table().column("exchange_type").column("stock_account").column("agreement_type")
						.column("agreement_status");
				for (String exchange : EXCHANGES) {
					if (a.getStockAccount(exchange) != null) {
						t.row(exchange, a.getStockAccount(exchange), kind, "Y".equals(accounts.agreementStatus(a, kind, exchange)) ? "1" : "0");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28391 协议签署或注销（agreement_type、op_type、stock_account，exchange_type 为空时按股东账户找）
		gateway.register(103, 28391, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				String kind = r.param("agreement_type");
				String account = r.param("stock_account");
				String exchange = r.param("exchange_type");
				for (String e : EXCHANGES) {
					if ((exchange == null || exchange.length() == 0) && account != null && account.equals(a.getStockAccount(e))) {
						exchange = e;
					}
				}
				if ("1".equals(r.param("op_type"))) {
					accounts.signAgreement(a, kind, exchange + "," + account);
				} else if ("2".equals(r.param("op_type"))) {
					accounts.cancelAgreement(a, kind, exchange, account);
				} else {
					throw new TradeBook.TradeException(-424, "操作类别不正确");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("stock_account");
				t.row("0", account);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
