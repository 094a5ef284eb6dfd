/*
 * Static hub for a push connection. start initialises the request sender with the given API and
 * creates the reply and notification handlers. It then loads topics and error entries and launches
 * a queue thread and a heartbeat thread that share one RingQueue of pending messages. stop resets
 * the sender, clears the queue and sets both threads' running fields to false, after which start
 * may run again. start, stop and sendRequest share one lock, so they never interleave.
 */
package com.wellebex.push;

import com.wellebex.sdk.net.api.exception.ProtocolException;
import com.wellebex.sdk.net.api.connection.ConnectionApi;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.exception.ProcessException;
import com.wellebex.exception.SessionException;
import com.wellebex.listener.MessageListener;
import com.wellebex.listener.RequestHandler;
import com.wellebex.session.HeartbeatThread;
import com.wellebex.session.ReplyThread;
import com.wellebex.session.SubscribeSession;
import com.wellebex.subscribe.ErrorMessageTable;
import com.wellebex.subscribe.RequestSender;
import com.wellebex.subscribe.RingQueue;
import com.wellebex.subscribe.TopicRegistry;

public final class ConnectionManager
{
	//主题注册管理
	public static TopicRegistry handler = null;
	//回包处理
	public static ReplyHandler replyHandler = null;
	//推包处理
	public static MessageHandler dispatcher = null;
	
	/**
	 * Separate flags: start returns early while started is true, stop returns early while stopped
	 * is true, and each call resets the other's flag.
	 */
	private static boolean started = false;
	private static boolean stopped = false;
	
	//全局唯一的主题请求
	public static RequestHandler activeRequest = null;
	
	//等待处理包裹队列
	public static RingQueue<MessageSession> pending = null;
	//处理队列线程
	public static ReplyThread sender = null;
	//处理推送线程
	public static HeartbeatThread receiver = null;
	
	/**
	 * Used only by nextSequence, which synchronises on the class object rather than on lock.
	 */
	private static int sequence = 0;
	public static String address = null;
	private static Object lock = new Object();
	
	/**
	 * Filled on each start; stop does not clear it.
	 */
	private static ErrorMessageTable heartbeat = null;
	
	public static void start(ConnectionApi api)
			throws ProcessException
	{
		synchronized (lock)
		{
			// A second start while running does nothing, so threads and queues are not duplicated.
			if (started)
				return;
			if (api == null)
				throw new ProcessException("NetworkManager\u03aanull\ufffd\ufffd");
			stopped = false;
			
			// Handlers are created only while still null, so handlers assigned from outside
			// beforehand are kept across restarts.
			if (replyHandler == null) {
				replyHandler = new ReplyHandler();
			}
			if (dispatcher == null) {
				dispatcher = new NotificationHandler();
			}
			
			try
			{
				// Failure here is rethrown as a ProcessException without the original exception;
				// started stays false, so start can be retried.
				RequestSender.init(api);
			}
			catch (ProtocolException ex) {
				throw new ProcessException("");
			}
			if (handler == null)
				handler = new TopicRegistry();
			handler.loadTopics();
			// A new queue is built on every start and passed to the new sender thread, so the
			// pending field and that thread's queue are the same object.
			pending = new RingQueue<>();

			sender = new ReplyThread(pending);

			receiver = new HeartbeatThread();
			sender.start();
			receiver.start();

			heartbeat = new ErrorMessageTable();

			heartbeat.loadErrorEntries();

			// Set last, so an exception in any earlier step leaves the manager not started.
			started = true;
		}
	}

	public static void stop()
	{
		synchronized (lock)
		{
			if (stopped) {
				return;
			}
			stopped = true;

			// The threads are neither interrupted nor joined; only their running fields are set to
			// false.
			RequestSender.reset();

			if (sender != null) {
				sender.running = false;
			}
			if (receiver != null) {
				receiver.running = false;
			}

			// Clearing activeRequest lets the first sendRequest after a restart open a new
			// session.
			activeRequest = null;

			sender = null;
			receiver = null;

			if (pending != null) {
				pending.clear();
				pending = null;
			}

			started = false;
		}
	}

	/**
	 * Returns null when not started; otherwise returns the single active session. It creates that
	 * session on first use from a non-empty message and a non-null listener. The global lock is
	 * held during waitForResult, so start, stop and other callers wait meanwhile. A nonzero status
	 * removes the session from the sender and throws; zero registers it with the receiver and
	 * makes it active. Later calls ignore their arguments and return it.
	 */
	public static RequestHandler sendRequest(String requestMessage, MessageListener listener)
			throws SessionException
	{
		synchronized (lock) {
			if (!started) {
				return null;
			}
			if (activeRequest == null) {
				SubscribeSession session = null;
				if ((requestMessage == null) || (requestMessage.length() <= 0) || (requestMessage.equals("")))
				{
					throw new SessionException("");
				}

				if (listener != null)
					session = new SubscribeSession(requestMessage, listener);
				else {
					throw new SessionException("");
				}
				// The session is registered before waiting and removed again when the status is
				// nonzero.
				sender.handlers.put(session.sessionId, session);
				int status = session.waitForResult();
				if (status != 0) {
					sender.handlers.remove(Integer.valueOf(session.sessionId));
					throw new SessionException("\ufffd\ufffd\ufffd\ufffd\ufffd\u07f3\ufffd\u02bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + String.valueOf(status));
				}

				receiver.register(session.sessionId, session);
				activeRequest = session;
			}
			return activeRequest;
		}
	}

	/**
	 * Synchronised on the class, not on lock. It returns 1 on the first call and wraps to
	 * Integer.MIN_VALUE after Integer.MAX_VALUE.
	 */
	public static synchronized int nextSequence()
	{
		return ++sequence;
	}
}
