/*
 * Stand-in for the OTC zone's product shelf (5003/10400 asked with income_type), which can't be had:
 * the zone home's two tabs list the counter's securities-firm products of that income type (1 fixed
 * income, with the expected yield in percent and the raise window; 3 net-value products, with the net
 * value and risk level), each with the business it allows now (subscription in the raise period,
 * purchase when open). A 10400 without income_type goes on to the counter's product query.
 * Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.math.BigDecimal;

/** OTC专区首页的产品列表：5003/10400 带 income_type（1 固定收益，3 净值型）时按收益类别列出券商理财产品 */
public final class OtcShelfDesk {
	private final OtcDesk otc;

	public OtcShelfDesk(OtcDesk otc) {
		this.otc = otc;
	}

	public void registerWith(GatewayServer gateway) {
		final GatewayServer.Function products = gateway.function(5003, 10400);
		gateway.register(5003, 10400, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String incomeType = r.param("income_type");
				if (incomeType == null) {
					return products.handle(r);
				}
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code").column("prod_name").column("income_type")
						.column("prodpre_ratio").column("ipo_begin_date").column("ipo_end_date").column("min_share").column("nav")
						.column("prodrisk_level_name").column("en_allow_busin");
				synchronized (otc) {
					for (OtcDesk.Product p : otc.getProducts()) {
						if (!OtcDesk.SECURITIES.equals(p.kind) || !incomeType.equals(p.incomeType)) {
							continue;
						}
						String[] window = OtcReserveDesk.raiseWindow(p);
						// 业务标志：第3位 申购（开放期），第5位 认购（募集期）
						String allowed = "1".equals(p.status) ? "FFTFF" : "2".equals(p.status) ? "FFFFT" : "FFFFF";
						t.row(p.code, p.name, p.incomeType, new BigDecimal(p.yield).movePointRight(2).toPlainString(), window[0],
								window[1], p.minBalance.toPlainString(), p.nav.toPlainString(), FundDesk.RISK_NAMES[p.riskLevel], allowed);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}
}
