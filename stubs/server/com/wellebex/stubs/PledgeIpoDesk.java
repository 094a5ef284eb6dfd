/*
 * Stand-in for the gateway's new-share subscription with pledge loan money (新易融), which can't be
 * had: for a new share of IpoDesk the cash the account can put in, of it the loan money of its
 * open funder-1 loan contracts in PledgeDesk and its own, and the shares that cash and the quota
 * allow (28763); the subscription itself (28761) must be paid for by that cash and is recorded by
 * IpoDesk. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 模拟新易融新股申购：28763 可用资金（其中新易融借款的专项资金与自有资金）与可申购数量（额度与资金所允许的，按申购单位取整），
 * 28761 申购委托（金额不超过可用资金，由 IpoDesk 记为申购）
 */
final class PledgeIpoDesk {

	private final PledgeDesk pledges;
	private final GatewayServer gateway;

	PledgeIpoDesk(PledgeDesk pledges, GatewayServer gateway) {
		this.pledges = pledges;
		this.gateway = gateway;
	}

	private IpoDesk.NewShare share(String code) throws TradeBook.TradeException {
		IpoDesk.NewShare share = code == null ? null : gateway.getIpo().getNewShare(code.trim());
		if (share == null) {
			throw new TradeBook.TradeException(-51, "不是当日新股");
		}
		return share;
	}

	/** 新易融借款（资金提供方1的未了结合约）的本金合计，不超过可用资金 */
	private BigDecimal loanBalance(TradeBook.Account a) {
		BigDecimal total = BigDecimal.ZERO.setScale(2);
		for (PledgeDesk.Contract c : pledges.getContracts(a, false)) {
			if ("1".equals(c.getFunderNo())) {
				total = total.add(c.getPrincipal());
			}
		}
		return total.min(a.getEnableBalance());
	}

	/** 可申购数量：额度与申购上限所允许的，及可用资金按发行价可买的（上海1000股、深圳500股的整数倍），取小者 */
	private long enableAmount(TradeBook.Account a, IpoDesk.NewShare share) {
		long unit = "1".equals(share.exchangeType) ? 1000 : 500;
		long byCash = a.getEnableBalance().divide(share.issuePrice, 0, RoundingMode.DOWN).longValue() / unit * unit;
		return Math.min(gateway.getIpo().enableAmount(a, share), byCash);
	}

	void registerWith(final RepoDesk repo) {
		// 28763 新股申购可用资金与数量（stock_code）
		gateway.register(103, 28763, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				IpoDesk.NewShare share = share(r.param("stock_code"));
				GatewayServer.Table t = new GatewayServer.Table().column("enable_amount").column("enable_balance").column("self_balance")
						.column("ipo_balance");
				synchronized (pledges) {
					BigDecimal loan = loanBalance(a);
					t.row(String.valueOf(enableAmount(a, share)), a.getEnableBalance().toPlainString(),
							a.getEnableBalance().subtract(loan).toPlainString(), loan.toPlainString());
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28761 新股申购委托（stock_code、entrust_amount）
		gateway.register(103, 28761, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = repo.session(r);
				IpoDesk.NewShare share = share(r.param("stock_code"));
				IpoDesk.Subscription s;
				synchronized (pledges) {
					long amount;
					try {
						amount = Long.parseLong(r.param("entrust_amount").trim());
					} catch (RuntimeException e) {
						throw new TradeBook.TradeException(-54, "申购数量错误");
					}
					if (share.issuePrice.multiply(new BigDecimal(amount)).compareTo(a.getEnableBalance()) > 0) {
						throw new TradeBook.TradeException(-724, "可用资金不足，最多可申购" + enableAmount(a, share) + "股");
					}
					s = gateway.getIpo().subscribe(a, share, String.valueOf(amount));
				}
				GatewayServer.Table t = new GatewayServer.Table().column("entrust_no").column("stock_code");
				t.row(String.valueOf(s.entrustNo), share.code);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
