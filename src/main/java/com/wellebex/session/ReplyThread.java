/*
 * Consumer thread that takes pushed messages from the ring queue, reads the session ID and serial
 * from field 90, and hands each message to the matching subscribe session in handlers. A message
 * with no matching session gets an error reply built here and sent through RequestSender.
 */
package com.wellebex.session;

import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.subscribe.RequestSender;
import com.wellebex.subscribe.RingQueue;

import java.util.HashMap;

/**
 * 异步消息处理线程类.
 */
public final class ReplyThread extends Thread {

	/**
	 * 异步消息缓存队列.
	 */
	private RingQueue<MessageSession> queue = null;

	/**
	 * 线程激活标志.
	 */
	public boolean running = true;

	/**
	 * 当前处理的订阅会话列表.
	 */
	public HashMap<Integer, SubscribeSession> handlers = new HashMap<Integer, SubscribeSession>();

	/**
	 * @param queue
	 *            异步消息缓存队列.
	 */
	public ReplyThread(final RingQueue<MessageSession> queue) {
		super();
		this.queue = queue;
	}

	@Override
	public final void run() {
		while (running) {
			MessageSession message = null;
			// An interrupted poll leaves message null, so that pass does nothing and the loop
			// checks running again.
			try {
				message = queue.poll();
			} catch (InterruptedException ignore) {
			}

			if (message != null) {
				long type = message.indexOf("5");
				long flag = message.indexOf("7");
				long code = message.indexOf("89");

				String[] params = message.getStrings("90");
				if (params == null || params.length < 2) {
					continue;
				}
				int sessionID;
				int sessionSN;
				// Field 7 decides the pair's order: with ["12","34"], flag 0 gives ID 34 and
				// serial 12, while flag 1 gives ID 12 and serial 34.
				try {
					sessionID = Integer.parseInt(params[1]);
					sessionSN = Integer.parseInt(params[0]);
					if (flag == 1) {
						sessionID = Integer.parseInt(params[0]);
						sessionSN = Integer.parseInt(params[1]);
					}
				} catch (NumberFormatException e) {
					continue;
				}

				if (handlers.containsKey(sessionID)) {
					SubscribeSession session = (SubscribeSession) handlers.get(sessionID);
					// Type 620705 with code 1 or 2 is delivered on the session ID alone; any other
					// message must also match the session's serial.
					if (type == 620705) {
						if ((code == 2) || (code == 1)) {
							session.onMessage(message);
							continue;
						}
					}
					if ((sessionID == session.sessionId) && (sessionSN == session.serial)) {
						session.onMessage(message);
						continue;
					}
				}

				// 没有对应的会话，回送错误应答
				MessageSession response = new MessagePacket();
				response.setInt("5", 620705);
				response.setFlags(1);
				response.setInt("89", 4);
				// Field 7 is set to 1 below, so the pair is written ID first, matching the flag 1
				// order read above.
				response.setStrings("90", new String[] { String.valueOf(sessionID), String.valueOf(sessionSN) });
				response.setInt("7", 1);
				response.setInt("19", 1);
				response.setString("20", "\ufffd\u1ef0\ufffd\ufffd\u03e2\ufffd\ufffd\ufffd\ufffd");
				RequestSender.send(response);
			}

		}// while
	}// run

}
