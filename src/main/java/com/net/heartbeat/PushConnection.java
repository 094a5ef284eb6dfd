/*
 * Keeps one socket to the push server and routes its frames to Heartbeat callbacks. The
 * constructor connects and starts a receiver thread; send writes a frame under a request id, and
 * receive reads one frame and looks its id up first in subscriptions, then in pendingRequests.
 * reconnect reopens the socket with a new receiver, and release detaches from HeartbeatManager and
 * drops all callbacks.
 */
package com.net.heartbeat;

import com.a.c.b.heartbeat.FluxHeartbeat;
import com.a.c.b.heartbeat.FluxNodeHeartbeat;
import com.a.c.b.heartbeat.Heartbeat;
import com.a.c.b.heartbeat.NodeHeartbeat;
import com.a.util.ByteUtils;
import com.a.util.Table;
import com.core.service.node.session.HeartbeatSession;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;

/**
 * 推送长连接。每帧: 版本(1) 标志(1) 返回码(1) 保留(1) 请求号(4) 包体长度(4) 包体，整数为小端。
 * 请求包体是回调 tag 给出的参数串；应答与推送的包体是 Table 数组，返回码非 0 时为 UTF-16 错误信息。
 * 订阅的回调一直保留，普通请求收到应答后移除；重连后两者由心跳重发。
 */
public final class PushConnection extends AbstractConnection implements HeartbeatSession
{
	/**
	 * Four single bytes, then the request id at offset 4 and the body length at offset 8.
	 */
	static final int HEADER_LENGTH = 12;

	/**
	 * 帧标志: 应答、推送、节点停止、会话号
	 */
	static final byte FLAG_ANSWER = 0;
	static final byte FLAG_PUSH = 1;
	static final byte FLAG_STOPPED = 2;
	static final byte FLAG_SESSION = 3;

	private Socket socket = null;

	private String sessionId = null;

	/**
	 * Ids start at 1 and are shared by both maps, so each new subscription or request gets a
	 * distinct number.
	 */
	private int nextRequestId = 0;

	public PushConnection(String url, int port) throws IOException
	{
		super(url, port);
		// Connects at once, so a failed connect surfaces as IOException from the constructor.
		open();
	}

	/**
	 * 建立连接并启动接收线程
	 */
	private void open() throws IOException
	{
		resolveUrl();
		String target = (host != null) ? host : url;
		int targetPort = port;
		// A port written in the target wins over the argument: example:8080 connects to example on
		// 8080.
		int colon = target.indexOf(':');
		if (colon != -1)
		{
			targetPort = Integer.parseInt(target.substring(colon + 1));
			target = target.substring(0, colon);
		}

		Socket s = new Socket();
		s.connect(new InetSocketAddress(target, targetPort), timeout);
		socket = s;
		input = new DataInputStream(s.getInputStream());
		output = new DataOutputStream(s.getOutputStream());
		connected = true;
		lastActivity = System.currentTimeMillis();

		// Every open, including those from reconnect, starts another daemon receiver, which does
		// not keep the process alive.
		Thread receiver = new Thread(new ReceiveLoop(this), "PushConnection-receive");
		receiver.setDaemon(true);
		receiver.start();
	}

	public final Socket getSocket()
	{
		return socket;
	}

	public final boolean isOpen()
	{
		return (socket != null) && !socket.isClosed();
	}

	public final boolean isConnected()
	{
		return connected;
	}

	public final long getLastHeartbeatTime()
	{
		return lastActivity;
	}

	public final void setLastHeartbeatTime(long time)
	{
		lastActivity = time;
	}

	/**
	 * Synchronized so concurrent register and send calls cannot get the same id.
	 */
	private synchronized int newRequestId()
	{
		return ++nextRequestId;
	}

	/**
	 * Compares by identity, so only the same callback object finds its id; the map is locked while
	 * scanned.
	 */
	private static Integer keyOf(Map map, Heartbeat request)
	{
		synchronized (map)
		{
			for (Iterator it = map.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry entry = (Map.Entry) it.next();
				if (entry.getValue() == request)
				{
					return (Integer) entry.getKey();
				}
			}
		}
		return null;
	}

	/**
	 * 发送回调的请求。已订阅或未完成的请求沿用原请求号，否则记为新的未完成请求
	 */
	public final void send(Heartbeat request) throws IOException
	{
		// Reusing an existing id lets a repeated send route answers to the same callback instead
		// of adding a second entry.
		Integer id = (subscriptions != null) ? keyOf(subscriptions, request) : null;
		if (id == null)
		{
			id = keyOf(pendingRequests, request);
		}
		if (id == null)
		{
			id = newRequestId();
			pendingRequests.put(id, request);
		}

		String query = request.getTag() + getQueryString();
		if (sessionId != null)
		{
			query = query + "&TC_SESSION={" + sessionId + "}";
		}
		byte[] body = query.getBytes("UTF-8");
		byte[] frame = new byte[HEADER_LENGTH + body.length];
		frame[0] = protocolVersion;
		frame[1] = FLAG_ANSWER;
		frame[2] = 0;
		frame[3] = 0;
		ByteUtils.writeInt(frame, 4, id);
		ByteUtils.writeInt(frame, 8, body.length);
		System.arraycopy(body, 0, frame, HEADER_LENGTH, body.length);

		// Writes are serialized on this object so frames from different threads do not interleave.
		synchronized (this)
		{
			output.write(frame);
			output.flush();
		}
		lastActivity = System.currentTimeMillis();

		if (request instanceof FluxHeartbeat)
		{
			((FluxHeartbeat) request).onUpload(frame.length);
		}
	}

	/**
	 * 读取一帧并交给对应的回调；连接断开时抛出异常并标记为未连接
	 */
	public final void receive() throws IOException
	{
		byte[] body;
		try
		{
			byte[] header = new byte[HEADER_LENGTH];
			// readFully blocks until the whole header and body arrive; any failure, end of stream
			// included, marks the connection down and rethrows.
			input.readFully(header);
			messageFlag = header[1];
			statusCode = header[2];
			currentRequestId = ByteUtils.readInt(header, 4);
			body = new byte[ByteUtils.readInt(header, 8)];
			input.readFully(body);
		}
		catch (IOException e)
		{
			lastError = e.toString();
			connected = false;
			throw e;
		}
		lastActivity = System.currentTimeMillis();

		// Session frames only store the id that later sends append; no callback is called.
		if (messageFlag == FLAG_SESSION)
		{
			sessionId = new String(body, "UTF-8");
			return;
		}

		// Subscriptions are found first and stay registered; a pending request is removed by its
		// first frame.
		Heartbeat callback = (subscriptions != null) ? (Heartbeat) subscriptions.get(currentRequestId) : null;
		if (callback == null)
		{
			// 应答结束一个普通请求
			callback = (Heartbeat) pendingRequests.remove(currentRequestId);
		}
		if (callback == null)
		{
			// Frames for unknown ids are dropped.
			return;
		}

		if (callback instanceof FluxHeartbeat)
		{
			((FluxHeartbeat) callback).onDownload(HEADER_LENGTH + body.length);
		}

		if (statusCode != 0)
		{
			callback.onError(statusCode, ByteUtils.readUtf16Range(body, 0, body.length));
			return;
		}

		Table[] nodes = Table.parseAll(body);
		// Stopped frames reach only a FluxNodeHeartbeat; answer and push frames both go to
		// onNodes.
		if (messageFlag == FLAG_STOPPED)
		{
			if (callback instanceof FluxNodeHeartbeat)
			{
				((FluxNodeHeartbeat) callback).onNodesStopped(nodes);
			}
		}
		else if (callback instanceof NodeHeartbeat)
		{
			((NodeHeartbeat) callback).onNodes(nodes);
		}
	}

	/**
	 * Closing the socket makes the receiver's blocked read fail; callbacks are kept for a later
	 * reconnect.
	 */
	public final void close()
	{
		connected = false;
		if (socket != null)
		{
			try
			{
				socket.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * 关闭后重新建立连接，失败时返回 false，原因见 lastError
	 */
	public final boolean reconnect()
	{
		close();
		try
		{
			open();
			return true;
		}
		catch (IOException e)
		{
			lastError = e.toString();
			return false;
		}
	}

	public final void disconnect()
	{
		close();
	}

	/**
	 * 退出心跳管理，丢弃未完成的请求和订阅
	 */
	public final void release()
	{
		// After this, frames still read find no callback and are dropped.
		HeartbeatManager.connections.remove(this);
		if (HeartbeatManager.current == this)
		{
			HeartbeatManager.current = null;
		}
		pendingRequests.clear();
		if (subscriptions != null)
		{
			subscriptions.clear();
		}
	}

	@Override
	public final String getSessionId()
	{
		return sessionId;
	}

	@Override
	public final String getQueryString()
	{
		String userKey = HeartbeatSession.getUserKey();
		return (userKey != null) ? ("&userKey=" + userKey) : "";
	}

	/**
	 * 订阅：回调一直保留，直到 release
	 */
	@Override
	public final void register(Heartbeat heartbeat)
	{
		// The id is stored before sending so send finds it in subscriptions; if sending fails the
		// subscription stays and the callback gets code 1.
		subscriptions.put(newRequestId(), heartbeat);
		try
		{
			send(heartbeat);
		}
		catch (IOException e)
		{
			lastError = e.toString();
			heartbeat.onError(1, "发送订阅失败(" + lastError + ")");
		}
	}
}
