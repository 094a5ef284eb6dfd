package com.wellebex.stubs;

/*
 * Stand-in for the OTC counter's agreement quote (协议行情) of securities-firm products, which can't
 * be had: the standing intention and priced transfer orders that OtcDesk keeps, listed for the
 * quote page (function 397 of module 103) with the agreed number (the order's entrust number) that
 * a definite buy or sell (1B0, 1S0) quotes to fill a priced one. Test code only; the app does not
 * carry it.
 */
/**
 * 模拟券商理财协议行情（103/397）：未成交的意向、定价转让委托（trans_type、yxmmlb：HB、HS、OB、OS），可按 prod_code、trans_type 过滤
 */
public final class OtcQuoteDesk {
	private final OtcDesk otc;

	public OtcQuoteDesk(OtcDesk otc) {
		this.otc = otc;
	}

	public void registerWith(GatewayServer gateway) {
		gateway.register(103, 397, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				String code = r.param("prod_code");
				String type = r.param("trans_type");
				GatewayServer.Table t = new GatewayServer.Table().column("prod_code", "产品代码").column("prod_name", "产品名称")
						.column("trans_type_name", "类别").column("entrust_price", "价格").column("entrust_amount", "数量")
						.column("entrust_no", "约定号").column("relation_name", "联系人").column("relation_tel", "联系电话")
						.column("trans_type").column("yxmmlb");
				for (OtcDesk.TransferOrder o : otc.getTransfers()) {
					String kind = o.prop.substring(0, 2);
					if (o.prop.charAt(0) == '1' || !TradeBook.STATUS_REPORTED.equals(o.getStatus())
							|| code != null && code.length() > 0 && !code.equals(o.product.code)
							|| type != null && type.length() > 0 && !type.equals(kind)) {
						continue;
					}
					t.row(o.product.code, o.product.name, (o.prop.charAt(0) == 'H' ? "意向" : "定价") + (o.isSell() ? "卖出" : "买入"),
							o.price.toPlainString(), o.amount.toPlainString(), String.valueOf(o.entrustNo),
							o.relationName == null ? "" : o.relationName, o.relationTel == null ? "" : o.relationTel, kind, kind);
				}
				return GatewayServer.Reply.ok(t.toBytes(true));
			}
		});
	}
}
