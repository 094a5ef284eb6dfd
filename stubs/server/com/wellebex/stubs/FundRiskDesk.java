/*
 * Stand-in for the counter's fund risk questionnaire (28308 questions, 28307 answers), which can't
 * be had: it hands out AccountDesk's questionnaire and scores the answers there, so the account's
 * suitability file and the risk level FundDesk compares with a fund's change together. Test code
 * only; the app does not carry it.
 */
package com.wellebex.stubs;

/**
 * 模拟基金风险测评：问卷 28308（organ_flag）每行一个选项；答案 28307 的 batch_entrust_info 为
 * "问卷类别,题号,题型,选项号,选项内容,分值"以分号相连，按柜台问卷计分后返回新的风险等级
 */
public final class FundRiskDesk {
	static final String PAPER = "1";

	private final TradeBook book;
	private final AccountDesk accounts;
	private final FundDesk funds;

	FundRiskDesk(TradeBook book, AccountDesk accounts, FundDesk funds) {
		this.book = book;
		this.accounts = accounts;
		this.funds = funds;
	}

	void registerWith(GatewayServer gateway) {
		gateway.register(103, 28308, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				session(r);
				GatewayServer.Table t = new GatewayServer.Table().column("paper_type").column("question_no").column("question_kind")
						.column("question_text").column("choice_no").column("choice_text").column("choice_score");
				for (AccountDesk.Question q : AccountDesk.QUESTIONS) {
					for (String[] o : q.options) {
						t.row(PAPER, q.id, "0", q.content, o[0], o[1], o[2]);
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(103, 28307, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = session(r);
				// 取题号与选项号，分值由柜台的问卷定
				StringBuilder answers = new StringBuilder();
				String batch = r.param("batch_entrust_info");
				for (String entry : (batch == null ? "" : batch).split(";")) {
					String[] f = entry.split(",");
					if (f.length >= 4 && PAPER.equals(f[0].trim())) {
						answers.append(f[1].trim()).append(',').append(f[3].trim()).append(";");
					}
				}
				accounts.evaluate(a, answers.toString());
				int level = funds.getRiskLevel(a.fundAccount);
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("client_risklevel").column("client_risklevel_name");
				t.row("0", String.valueOf(level), FundDesk.RISK_NAMES[level]);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	private TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}
}
