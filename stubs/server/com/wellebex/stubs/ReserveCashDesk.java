/*
 * Stand-in for the counter's reserved cash of the fund e-contract (预留现金), which can't be had:
 * the amount each account keeps back, with the day it was set. 28503 without a product code sets it
 * (28503 with one stays the cash treasure's reserve, OtcDesk), 28504 reads it. Test code only; the
 * app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 模拟电子合同预留现金：28503（reserve_amount，无 product_code）设置，28504 查询（flag 0 为有效，reserve_balance、begin_time、end_time）
 */
public final class ReserveCashDesk {

	private final Map<String, BigDecimal> reserves = new HashMap<String, BigDecimal>();
	private final Map<String, String> setDays = new HashMap<String, String>();

	public synchronized BigDecimal getReserve(String fundAccount) {
		return reserves.get(fundAccount);
	}

	synchronized void setReserve(TradeBook.Account a, String amountText) throws TradeBook.TradeException {
		BigDecimal v;
		try {
			v = new BigDecimal(amountText.trim()).setScale(2, RoundingMode.HALF_UP);
		} catch (RuntimeException e) {
			throw new TradeBook.TradeException(-516, "预留金额错误");
		}
		if (v.signum() < 0) {
			throw new TradeBook.TradeException(-516, "预留金额错误");
		}
		reserves.put(a.fundAccount, v);
		setDays.put(a.fundAccount, new SimpleDateFormat("yyyyMMdd").format(new Date()));
	}

	/** 登记到网关，须在 OtcDesk 之后，返回本柜台 */
	static ReserveCashDesk install(GatewayServer gateway) {
		final ReserveCashDesk desk = new ReserveCashDesk();
		final TradeBook book = gateway.getBook();
		final GatewayServer.Function cashTreasure = gateway.function(103, 28503);
		gateway.register(103, 28503, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				if (r.param("product_code") != null) {
					return cashTreasure.handle(r);
				}
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				desk.setReserve(a, r.param("reserve_amount"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("reserve_balance");
				t.row("0", desk.getReserve(a.fundAccount).toPlainString());
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28504, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
				GatewayServer.Table t = new GatewayServer.Table().column("flag").column("reserve_balance").column("begin_time")
						.column("end_time");
				synchronized (desk) {
					BigDecimal v = desk.reserves.get(a.fundAccount);
					if (v != null) {
						t.row("0", v.toPlainString(), desk.setDays.get(a.fundAccount), "0");
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		return desk;
	}
}
