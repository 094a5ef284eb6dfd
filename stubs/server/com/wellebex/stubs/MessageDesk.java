/*
 * Stand-in for the gateway's message centre (module 115), which can't be had: the messages sent to
 * each push user (the user's phone number, or the user centre's client id), their list page by page
 * (newest first), their text and their read receipts, answered from this data and state. Test code
 * only; the app does not carry it.
 */
package com.wellebex.stubs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 模拟消息中心（模块115）：消息列表730003、消息正文731004、消息回执731009、设备绑定731001与解绑731002
 * <P>消息按推送账户（push_user_id）保存；列表最新的在前，start 为从1起的序号，limit 为条数；push_receipt_status 0 未读、3 已读</P>
 */
public final class MessageDesk {

	public static final int MODULE_PUSH = 115;

	/** 一条消息 */
	public static final class Message {
		public final int msgId;
		public final String userId;
		public final String title;
		public final String content;
		public final String date;
		public final String time;
		volatile String receiptStatus = "0";

		Message(int msgId, String userId, String title, String content, Date at) {
			this.msgId = msgId;
			this.userId = userId;
			this.title = title;
			this.content = content;
			this.date = new SimpleDateFormat("yyyyMMdd").format(at);
			this.time = new SimpleDateFormat("HHmmss").format(at);
		}

		public String getReceiptStatus() {
			return receiptStatus;
		}
	}

	/** 发送顺序 */
	private final List<Message> messages = new ArrayList<Message>();
	/** 绑定的推送账户与终端号 */
	private final List<String[]> bindings = new ArrayList<String[]>();
	private int nextMsgId = 5001;

	/** 给推送账户发一条消息 */
	public synchronized Message send(String userId, String title, String content) {
		Message m = new Message(nextMsgId++, userId, title, content, new Date());
		messages.add(m);
		return m;
	}

	/** 推送账户的消息，最新的在前；unreadOnly 时只取未读 */
	public synchronized List<Message> list(String userId, boolean unreadOnly) {
		List<Message> found = new ArrayList<Message>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			Message m = messages.get(i);
			if (m.userId.equals(userId) && (!unreadOnly || "0".equals(m.receiptStatus))) {
				found.add(m);
			}
		}
		return found;
	}

	public synchronized Message message(String msgId) {
		for (Message m : messages) {
			if (String.valueOf(m.msgId).equals(msgId)) {
				return m;
			}
		}
		return null;
	}

	/** 推送账户当前绑定的终端 */
	public synchronized List<String> terminals(String userId) {
		List<String> found = new ArrayList<String>();
		for (String[] b : bindings) {
			if (b[0].equals(userId)) {
				found.add(b[1]);
			}
		}
		return found;
	}

	private static int number(String value, int otherwise) {
		try {
			return value == null ? otherwise : Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	void registerWith(GatewayServer gateway) {
		// 730003 消息列表（PushMessageList）：push_user_id 的消息，start 从1起，limit 条；push_receipt_status 为0时只取未读
		gateway.register(MODULE_PUSH, 730003, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				String user = r.param("push_user_id");
				if (user == null) {
					throw new TradeBook.TradeException(-111, "推送账户不能为空");
				}
				List<Message> all = list(user, "0".equals(r.param("push_receipt_status")));
				int from = Math.max(1, number(r.param("start"), 1)) - 1;
				int count = number(r.param("limit"), all.size());
				GatewayServer.Table t = new GatewayServer.Table().column("push_msg_id").column("push_msg_title")
						.column("push_receipt_status").column("create_date").column("create_time").column("l_total_count");
				for (int i = from; i < all.size() && i < from + count; i++) {
					Message m = all.get(i);
					t.row(String.valueOf(m.msgId), m.title, m.receiptStatus, m.date, m.time, String.valueOf(all.size()));
				}
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 731004 消息正文（PushMessageContent）：按 push_msg_id
		gateway.register(MODULE_PUSH, 731004, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Message m = message(r.param("push_msg_id"));
				if (m == null) {
					throw new TradeBook.TradeException(-112, "消息" + r.param("push_msg_id") + "不存在");
				}
				GatewayServer.Table t = new GatewayServer.Table().column("push_msg_id").column("msg_content");
				t.row(String.valueOf(m.msgId), m.content);
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 731009 消息回执（PushReceiptMessage）：该推送账户的这条消息记为已读
		gateway.register(MODULE_PUSH, 731009, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) throws TradeBook.TradeException {
				Message m = message(r.param("push_msg_id"));
				if (m == null || !m.userId.equals(r.param("push_user_id"))) {
					throw new TradeBook.TradeException(-112, "消息" + r.param("push_msg_id") + "不存在");
				}
				m.receiptStatus = "3";
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
				t.row("0", "");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		// 731001 设备绑定、731002 解除绑定：push_user_id 与 terminal_id
		gateway.register(MODULE_PUSH, 731001, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				synchronized (MessageDesk.this) {
					unbind(r.param("push_user_id"), r.param("terminal_id"));
					bindings.add(new String[] {String.valueOf(r.param("push_user_id")), String.valueOf(r.param("terminal_id"))});
				}
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
				t.row("0", "");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
		gateway.register(MODULE_PUSH, 731002, new GatewayServer.Function() {
			public GatewayServer.Reply handle(GatewayServer.Request r) {
				unbind(r.param("push_user_id"), r.param("terminal_id"));
				GatewayServer.Table t = new GatewayServer.Table().column("error_no").column("error_info");
				t.row("0", "");
				return GatewayServer.Reply.ok(t.toBytes(false));
			}
		});
	}

	private synchronized void unbind(String userId, String terminalId) {
		for (int i = bindings.size() - 1; i >= 0; i--) {
			String[] b = bindings.get(i);
			if (b[0].equals(String.valueOf(userId)) && b[1].equals(String.valueOf(terminalId))) {
				bindings.remove(i);
			}
		}
	}
}
