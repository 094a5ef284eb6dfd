/*
 * Stand-in for the gateway's shareholder-meeting net-vote counter (module 103), which can't be had.
 * It keeps the meetings open for voting with their motions and each account's votes: 7805 lists the
 * meetings (with the account's vote status), a meeting's vote codes, and a vote code's motions;
 * 28558 records one choice per motion. Test code only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 模拟网络投票柜台：7805 股东大会列表/投票代码/议案，28558 投票（batch_info 为“议案号,选择;”，
 * 选择 1同意 2反对 3弃权），每个议案都须有选择
 */
public final class VoteDesk {

	/** 议案 */
	public static final class Motion {
		/** 议案号，如 1.00 */
		public final String no;
		public final String info;

		public Motion(String no, String info) {
			this.no = no;
			this.info = info;
		}
	}

	/** 股东大会 */
	public static final class Meeting {
		public final String seq;
		public final String name;
		public final String companyCode;
		public final String companyName;
		/** 投票代码 */
		public final String voteCode;
		public final String exchangeType;
		public final String beginDate;
		public final String endDate;
		public final List<Motion> motions = new ArrayList<Motion>();

		public Meeting(String seq, String name, String companyCode, String companyName, String voteCode, String exchangeType,
				String beginDate, String endDate) {
			this.seq = seq;
			this.name = name;
			this.companyCode = companyCode;
			this.companyName = companyName;
			this.voteCode = voteCode;
			this.exchangeType = exchangeType;
			this.beginDate = beginDate;
			this.endDate = endDate;
		}
	}

	private final TradeBook book;
	private final Map<String, Meeting> meetings = new LinkedHashMap<String, Meeting>();
	/** 资金账号/会议序号 → 议案号 → 选择 */
	private final Map<String, Map<String, String>> votes = new LinkedHashMap<String, Map<String, String>>();

	private VoteDesk(TradeBook book) {
		this.book = book;
		Meeting m = new Meeting("20260001", "浦发银行2026年第一次临时股东大会", "600000", "浦发银行", "738000", "1",
				HttpStandIn.daysFromToday(-2), HttpStandIn.daysFromToday(5));
		m.motions.add(new Motion("1.00", "关于发行金融债券的议案"));
		m.motions.add(new Motion("2.00", "关于选举董事的议案"));
		addMeeting(m);
	}

	static VoteDesk install(GatewayServer gateway) {
		final VoteDesk desk = new VoteDesk(gateway.getBook());
		// 7805：无 meeting_seq 为会议列表；有 stock_code 为该投票代码的议案；否则为该会议的投票代码
		gateway.register(103, 7805, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				String seq = r.param("meeting_seq");
				if (seq == null) {
					GatewayServer.Table t = new GatewayServer.Table().column("meeting_seq").column("meeting_name")
							.column("company_code").column("company_name").column("stock_code").column("begin_date")
							.column("end_date").column("deal_status");
					for (Meeting m : desk.getMeetings()) {
						t.row(m.seq, m.name, m.companyCode, m.companyName, m.voteCode, m.beginDate, m.endDate,
								desk.getVotes(a.fundAccount, m.seq) == null ? "1" : "0");
					}
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
				Meeting m = desk.getMeeting(seq);
				if (m == null) {
					throw new TradeBook.TradeException(-91, "股东大会" + seq + "不存在");
				}
				String code = r.param("stock_code");
				if (code == null) {
					GatewayServer.Table t = new GatewayServer.Table().column("meeting_seq").column("en_refcode");
					if (r.param("exchange_type") == null || r.param("exchange_type").equals(m.exchangeType)) {
						t.row(m.seq, m.voteCode);
					}
					return GatewayServer.Reply.ok(t.toBytes(false));
				}
				GatewayServer.Table t = new GatewayServer.Table().column("meeting_seq").column("meeting_name")
						.column("vote_motion").column("vote_info").column("vote_type").column("numcontrol")
						.column("en_refcode").column("vote_relation").column("init_date").column("position_str");
				if (code.equals(m.voteCode)) {
					// 定位串自大而小（客户端按它降序排列议案）
					int position = m.motions.size();
					for (Motion mo : m.motions) {
						t.row(m.seq, m.name, mo.no, mo.info, "0", "", m.voteCode, "", m.beginDate, String.format("%08d", position--));
					}
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 28558 投票
		gateway.register(103, 28558, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				TradeBook.Account a = desk.session(r);
				desk.vote(a, r.param("meeting_seq"), r.param("stock_code"), r.param("batch_info"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_code").column("error_result");
				t.row("0", "投票成功");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		return desk;
	}

	TradeBook.Account session(GatewayServer.Request r) throws TradeBook.TradeException {
		return book.checkSession(r.param("fund_account"), r.param("password"), r.param("SessionNo"));
	}

	public synchronized void addMeeting(Meeting m) {
		meetings.put(m.seq, m);
	}

	public synchronized Meeting getMeeting(String seq) {
		return meetings.get(seq);
	}

	public synchronized List<Meeting> getMeetings() {
		return new ArrayList<Meeting>(meetings.values());
	}

	/** 该账户在该会议的投票（议案号 → 选择），未投票时为null */
	public synchronized Map<String, String> getVotes(String fundAccount, String seq) {
		Map<String, String> v = votes.get(fundAccount + "/" + seq);
		return v == null ? null : new LinkedHashMap<String, String>(v);
	}

	synchronized void vote(TradeBook.Account a, String seq, String code, String batchInfo) throws TradeBook.TradeException {
		Meeting m = seq == null ? null : meetings.get(seq);
		if (m == null) {
			throw new TradeBook.TradeException(-91, "股东大会" + seq + "不存在");
		}
		if (code != null && !code.equals(m.voteCode)) {
			throw new TradeBook.TradeException(-92, "投票代码" + code + "不属于该股东大会");
		}
		Map<String, String> choices = new LinkedHashMap<String, String>();
		for (String item : (batchInfo == null ? "" : batchInfo).split(";")) {
			if (item.trim().length() == 0) {
				continue;
			}
			String[] pair = item.split(",");
			if (pair.length != 2 || !pair[1].matches("[123]")) {
				throw new TradeBook.TradeException(-93, "投票内容错误：" + item);
			}
			choices.put(pair[0].trim(), pair[1]);
		}
		for (Motion mo : m.motions) {
			if (!choices.containsKey(mo.no)) {
				throw new TradeBook.TradeException(-94, "议案" + mo.no + "未投票");
			}
		}
		if (choices.size() != m.motions.size()) {
			throw new TradeBook.TradeException(-93, "投票内容含有不属于该股东大会的议案");
		}
		votes.put(a.fundAccount + "/" + seq, choices);
	}
}
