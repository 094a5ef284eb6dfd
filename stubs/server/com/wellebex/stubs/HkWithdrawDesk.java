/*
 * Stand-in for the HK stock connect counter's cancel functions (module 103), which can't be had:
 * 7768 lists the account's connect orders that can still be cancelled (reported, not filled), and
 * 7765 cancels one by its entrust number, freeing the CNY a buy froze or the shares a sell froze.
 * The orders and holdings are HkConnectDesk's. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 模拟港股通撤单：7768 可撤委托查询，7765 撤单（entrust_no）
 */
final class HkWithdrawDesk {
	private final HkConnectDesk desk;
	private final TradeBook book;

	HkWithdrawDesk(HkConnectDesk desk, TradeBook book) {
		this.desk = desk;
		this.book = book;
	}

	/** 撤单：须是本账号已报未成交的委托；买单解冻人民币，卖单解冻持仓 */
	HkConnectDesk.HkOrder cancel(TradeBook.Account a, String entrustNo) throws TradeBook.TradeException {
		synchronized (desk) {
			for (HkConnectDesk.HkOrder o : desk.getOrders()) {
				if (o.fundAccount.equals(a.fundAccount) && String.valueOf(o.entrustNo).equals(entrustNo == null ? null : entrustNo.trim())) {
					if (!TradeBook.STATUS_REPORTED.equals(o.status)) {
						throw new TradeBook.TradeException(-58, "委托" + o.entrustNo + "不可撤单");
					}
					if ("1".equals(o.bs)) {
						a.frozenBalance = a.frozenBalance.subtract(o.cny);
					} else {
						desk.getHoldings(a.fundAccount).get(o.security.code).frozen -= o.amount;
					}
					o.status = TradeBook.STATUS_CANCELLED;
					return o;
				}
			}
		}
		throw new TradeBook.TradeException(-59, "委托" + entrustNo + "不存在");
	}

	void registerWith(GatewayServer gateway) {
		gateway.register(103, 7768, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("stock_name", "证券名称").column("entrust_bs_name", "买卖")
						.column("entrust_price", "委托价(港币)").column("entrust_amount", "委托数量").column("entrust_no", "委托号")
						.column("entrust_status_name", "状态").column("stock_code").column("entrust_bs").column("exchange_type");
				synchronized (desk) {
					for (HkConnectDesk.HkOrder o : desk.getOrders()) {
						if (o.fundAccount.equals(a.fundAccount) && TradeBook.STATUS_REPORTED.equals(o.status)) {
							t.row(o.security.name, "1".equals(o.bs) ? "买入" : "卖出", o.price.toPlainString(), String.valueOf(o.amount),
									String.valueOf(o.entrustNo), GatewayServer.statusName(o.status), o.security.code, o.bs, o.security.exchangeType);
						}
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
		// 7765 也撤质押借款的委托：不是港股通委托时交给先登记的撤单
		final GatewayServer.Function earlier = gateway.function(103, 7765);
		gateway.register(103, 7765, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				HkConnectDesk.HkOrder o;
				try {
					o = cancel(a, r.param("entrust_no"));
				} catch (TradeBook.TradeException e) {
					if (e.errorNo != -59 || earlier == null) {
						throw e;
					}
					return earlier.handle(r);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("entrust_no");
				t.row("0", String.valueOf(o.entrustNo));
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
