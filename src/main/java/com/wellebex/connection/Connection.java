/*
 * Manages one client connection to a list of servers: it builds a transport for the chosen
 * connection type, sends protocol messages through it and routes replies back to callbacks. Each
 * send first queues a PendingRequest keyed by the message's retry count. handleResponse, onError,
 * checkTimeouts and notifyAllPendingFailed remove entries and answer their callbacks, while
 * unmatched replies go to the push handler or response listeners. setConnected receives the result
 * of each connect attempt and drives failover round the server list. Each checkTimeouts call
 * expires old requests, sends heartbeats and closes idle transports.
 */
package com.wellebex.connection;

import android.os.Handler;

import com.wellebex.core.data.protocol.model.message.MessageSession;
import com.wellebex.sdk.net.api.connection.BaseConnection;
import com.wellebex.sdk.net.api.connection.ConnectionClient;
import com.wellebex.sdk.net.api.connection.ConnectionListener;
import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.connection.StateListener;
import com.wellebex.sdk.net.api.error.ErrorMessages;
import com.wellebex.sdk.net.api.exception.ProtocolException;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.sdk.net.api.response.ResponseMessage;
import com.wellebex.net.connection.CipherConfig;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.a.c.a.support.LicenseRequest;
import com.wellebex.a.c.a.support.NetworkUtils;
import com.wellebex.logging.DatasetDumper;
import com.wellebex.logging.LogFileManager;
import com.wellebex.a.c.b.socket.HttpChannel;
import com.wellebex.a.c.b.socket.HttpsChannel;
import com.wellebex.a.c.b.socket.ReceiveThread;
import com.wellebex.a.c.b.socket.SocketChannel;
import com.wellebex.a.c.b.socket.SslConnection;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public final class Connection implements ConnectionClient {
	/**
	 * Selects the transport in connectByType: 0 HTTP, 1 socket, 2 HTTPS, 3 SSL; setConnectionType
	 * accepts only 0 to 3.
	 */
	private int					   connectionType			   = 1;
	/**
	 * Listeners for unsolicited replies, newest first, with the count capped in setMessageHandler.
	 */
	private LinkedList<MessageHandler> 	responseListeners	 		= null;
	private MessageHandler			 	pushListener				= null;
	/**
	 * Requests awaiting a reply, oldest at the head; access is guarded by synchronizing on the
	 * list itself.
	 */
	private LinkedList<PendingRequest> 	pendingRequests			 	= null;
	private List<ServerAddress> 	  		serverList			  		= new ArrayList<ServerAddress>();
	private List<ServerAddress> 	  		backupServerList			= new ArrayList<ServerAddress>();
	/**
	 * Position in whichever list the current transport uses; each failover advances it modulo that
	 * list's size.
	 */
	private int						   currentIndex			   		= 0;
	/**
	 * Failed attempts since the last success; a value above the primary list size means every
	 * server was tried.
	 */
	private int						   retryCount			  		= 0;
	/**
	 * Connection state: 0 after success, -101 after disconnect (blocks connecting), -10300
	 * initially and after a drop, -106 or -1 after a failed authentication.
	 */
	private int						   state					  	= -10300;
	private BaseConnection		 		transport					= null;
	protected MessageHandler			messageHandler			 	= null;
	protected StateListener	 			stateListener			   	= null;
	private ConnectionListener		  	statusListener			   	= null;
	/**
	 * Times of the last heartbeat sent and last traffic received; checkTimeouts measures idle time
	 * from lastReceiveTime.
	 */
	private long						lastHeartbeat			   	= System.currentTimeMillis();
	private long						lastReceiveTime			  	= System.currentTimeMillis();
	private String						charset					    = "UTF-8";
	/**
	 * Upper bound in seconds on the random delay before the first failover retry; useLongTimeout
	 * raises it to 60.
	 */
	private int						   timeoutSeconds			  = 5;
	/**
	 * Stays -1 until the first connect sets 0 for HTTP transports or 1 for socket transports;
	 * heartbeats are sent only in mode 1.
	 */
	private int						   mode						 = -1;
	/**
	 * Extra milliseconds added to the idle window in checkTimeouts before the transport is closed.
	 */
	private int						   timeoutOffset				= 0;
	private boolean				  	useSecondaryList			 = false;
	@SuppressWarnings("unused")
	private boolean				  	secondaryActive			      = false;
	LicenseRequest					authenticator			 	= null;
	/**
	 * authenticating is true while authenticate runs; checkTimeouts sets authTimedOut after 2000
	 * ms without traffic, which ends authenticate's read loop.
	 */
	private boolean				 	authenticating			      = false;
	private boolean				    authTimedOut			  	= false;
	/**
	 * Set by resume; stops sendRequest from attaching the markid header.
	 */
	private boolean				  	skipMarkId			 		= false;
	private CipherConfig				selector				   =  null;
	/**
	 * Empty array used only as a monitor in disconnect, setConnected and checkTimeouts.
	 */
	private byte[]						lock						= new byte[0];
	private long 					   uploadBytes;
	private long 					   downloadBytes;
	private long 					   totalBytes;
	// Raw heartbeat request and acknowledgement packets (function 33)
	private static final byte[] heartbeatPacket = new byte[]{9, 0, 0, 9, '5', '=', '3', '3', 0, '3', '=', '2', 0};
	private static final byte[] ackPacket = new byte[]{9, 0, 0, 9, '5', '=', '3', '3', 0, '3', '=', '3', 0};

	public Connection() {
		this.responseListeners = new LinkedList<MessageHandler>();
		this.pendingRequests = new LinkedList<PendingRequest>();
		this.selector = new CipherConfig();
	}

	public final void setIdleOffset(int timeout) {
		this.timeoutOffset = timeout;
	}

	public final void useLongTimeout() {
		this.timeoutSeconds = 60;
	}

	/**
	 * Restarts the clock of every pending request so checkTimeouts measures their age from now.
	 */
	public final void refreshPendingTimes() {
		Iterator<PendingRequest> it = this.pendingRequests.iterator();
		while (it.hasNext()) {
			((PendingRequest) it.next()).sentTime = System.currentTimeMillis();
		}
	}

	/**
	 * Parses a received frame into a MessagePacket and dispatches it; a null frame is ignored and
	 * parse errors are printed and dropped.
	 */
	public final void onReceive(byte[] ext, int timeout) {
		MessagePacket packet;
		if (ext != null) {
			try {
				packet = (MessagePacket) MessageSession.class.cast(new MessagePacket());
				packet.setLong("11", 0);
				packet.parse(ext, timeout);
				packet.setCharset(charset);
				handleResponse(packet);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Routes a parsed reply: heartbeats refresh the idle clock, replies matching a pending request
	 * go to its callback, and unmatched ones with retry count 0 go to the push handler or the
	 * response listeners.
	 */
	private void handleResponse(ProtocolMessage msg) {
		// Heartbeat responses only refresh the receive time; type 2 is acknowledged
		if (msg.getStatus() == Integer.parseInt("33")) {
			this.lastReceiveTime = System.currentTimeMillis();
			if (msg.getType() == Integer.parseInt("2"))
				this.transport.onData(-1, ackPacket);
		} else {
			// On port type 64, map these function ids back into their base range
			if (ConnectionManager.getInstance().getPort() == 64 && msg.getErrorCode() == 109) {
				int eno = msg.getStatus();
				switch (eno) {
					case 0x120f:
					case 0x1301:
					case 0x1304:
					case 0x130b:
					case 0x140f:
					case 0x1601:
					case 0x1603:
					case 0x160c:
					case 0x1612:
					case 0x1702:
						// Keeps the low 12 bits: 0x120f becomes 0x20f.
						msg.setPriority(eno & 0xfff);
						break;
					case 0x2391:
					case 0x2393:
					case 0x2394:
						// Moves down one block: 0x2391 becomes 0x1391.
						eno -= 0x1000;
						msg.setPriority(eno);
				}
			}

			// The retry count carries the request id, so this removes and returns the matching
			// pending entry, or null.
			PendingRequest req = removePending(msg.getRetryCount());
			// Only replies with priority 0 count as traffic for the idle check.
			if (msg.getPriority() == 0)
				this.lastReceiveTime = System.currentTimeMillis();

			if (req == null) {
				// Unmatched replies with a nonzero id are dropped.
				if (msg.getRetryCount() == 0)
					if ((msg.getStatus() == 202) && (pushListener != null)) {
						pushListener.handleMessage(msg);
					} else {
						for (MessageHandler messageHandler : this.responseListeners) {
							// Status 201 replies reach every listener with priority set to 101.
							if (msg.getStatus() == 201) {
								msg.setPriority(101);
							}
							messageHandler.handleMessage(msg);
						}
					}

			} else {
				// Marks the entry answered; checkTimeouts drops answered entries without a timeout
				// reply.
				req.responded = true;
				if (req.callback != null) {
					if (ConnectionManager.getInstance().isReconnecting()) {
						Calendar c = Calendar.getInstance();
						SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
						StringBuffer recordSB = new StringBuffer();
						recordSB.append("response: *******" + msg.getErrorCode() + "-" + msg.getStatus() + "******\r\n");
						recordSB.append(simpleDate.format(c.getTime()) + "\r\n");
						recordSB.append("error:" + msg.getPayloadText() + "\r\n");
						recordSB.append("errorinfo:" + msg.getErrorInfo() + "\r\n");
						recordSB.append("return code:" + msg.getPriority() + "\r\n");
						recordSB.append("event id:" + msg.getRetryCount() + "\r\n");
						LogFileManager.getInstance();
					}
					
					req.callback.handleMessage(msg);
				}
			}
		}
	}

	/**
	 * Moves the pending entry with this id to the tail, so checkTimeouts reaches it last; returns
	 * false if no entry has that id.
	 */
	public final boolean addPending(int reqId) {
		int cmd = reqId;
		PendingRequest req = removePending(cmd);
		if (req != null) {
			this.pendingRequests.add(req);
		}
		return req != null;
	}

	/**
	 * Linear search by unboxed request id; remove(request) then drops the first entry equal to it,
	 * and PendingRequest equality compares ids only.
	 */
	private PendingRequest removePending(int reqId) {
		PendingRequest request = null;
		if ((this.pendingRequests != null) && (this.pendingRequests.size() > 0)) {
			synchronized (this.pendingRequests) {
				Iterator<PendingRequest> it = this.pendingRequests.iterator();
				while (it.hasNext()) {
					request = it.next();
					if (((PendingRequest) request).requestId == reqId) {
						break;
					}
					request = null;
				}
				if (request != null) {
					this.pendingRequests.remove(request);
				}
			}
		}
		return request;
	}

	@Override
	public final void connect() {
		this.connectByType();
	}

	/**
	 * Builds a fresh transport for connectionType, points it at the server at currentIndex and
	 * starts it; when isConnectable fails, the listeners get a failure report instead.
	 */
	private synchronized void connectByType() {
		ServerAddress address = null;
		if (!isConnectable()) {
			if (this.stateListener != null) {
				this.stateListener.onConnectResult(this, false);
			}
			if (this.statusListener != null) {
				this.statusListener.onDisconnected();
			}
			return;
		}
		switch (this.connectionType) {
			case 0 :
				this.transport = new HttpChannel(this);
				if (this.mode == -1)
					this.mode = 0;
				address = this.serverList.get(this.currentIndex);
				this.transport.setPrimaryAddress(address);
				break;
			case 1 :
				this.transport = new SocketChannel(this);
				if (this.mode == -1)
					this.mode = 1;
				// With an empty list this returns after the transport was replaced and mode set,
				// so nothing is started.
				if (this.serverList.size() == 0) return;
				if (this.currentIndex < this.serverList.size()) {
					address = this.serverList.get(this.currentIndex);
					this.transport.setPrimaryAddress(address);
				}
				break;
			case 2 :
				this.transport = new HttpsChannel(this);
				if (this.mode == -1)
					this.mode = 0;
				address = this.serverList.get(this.currentIndex);
				this.transport.setPrimaryAddress(address);
				break;
			case 3 :
				this.transport = new SslConnection(this);
				this.secondaryActive = true;
				if (this.mode == -1)
					this.mode = 1;
				// The backup list is indexed with the same currentIndex as the primary list.
				if (this.useSecondaryList) {
					if (this.backupServerList.size() == 0) return;
					address = this.backupServerList.get(this.currentIndex);
					this.transport.setBackupAddress(address);
				} else {
					if (this.serverList.size() == 0) return;
					address = this.serverList.get(this.currentIndex);
					this.transport.setPrimaryAddress(address);
				}
				break;
			default :
				break;
		}
		// The transport dials its backup address whenever the backup list is in use.
		this.transport.setUseBackupAddress(this.useSecondaryList);
		// The receive key follows the chosen server.
		if (address != null) this.selector.setKey(address.getRecvKey());
		this.transport.start(address);
	}

	/**
	 * Equivalent to state != -101, so only disconnect blocks connecting.
	 */
	private boolean isConnectable() {
		return (this.state == -10400)
			|| (this.state != -101);
	}

	public final void connectPrimary() throws ProtocolException {
		this.setConnectionType(1);
		this.connectByType();
	}

	@Override
	public final void connectTo(int type, int position) throws ProtocolException {
		this.setConnectionType(type);
		// Bounds are checked against the primary list, and the type is already stored if this
		// throws.
		if ((position < 0) || (position >= this.serverList.size())) {
			throw new ProtocolException("dx out of list size ".concat(Integer
				.toString(position)));
		}
		this.currentIndex = position;
		this.connectByType();
	}

	@Override
	public final void setConnectionType(int type) throws ProtocolException {
		if ((type < 0) || (type > 3)) {
			throw new ProtocolException("not support this Connection type: ".concat(Integer
				.toString(type)));
		}
		this.connectionType = type;
	}

	/**
	 * Adds the session key as markid header unless resume set skipMarkId, then hands the message
	 * to the transport; with no transport nothing is sent but the request stays pending.
	 */
	private void sendRequest(ProtocolMessage rp) {
		if (this.transport != null) {
			if (!this.skipMarkId) {
				String markId = ConnectionManager.getInstance().getSessionKey();
				if (markId != null)
					rp.setHeader("markid", markId);
			}
			
			rp.setCharset(this.charset);
			this.transport.onMessage((Object) rp);
			if (ConnectionManager.getInstance().isReconnecting()) {
				ResponseMessage responsed = rp.getResponse();
				if (responsed instanceof ResponsePacket){
					DatasetDumper.dumpDataset("request", (ResponsePacket)responsed, true);
				}
			}
			
		}
	}

	@Override
	public final void disconnect() {
		// -101 makes isConnectable false, so later connects report failure and sendAsync answers
		// locally.
		this.state = -101;
		synchronized (this.lock) {
			if (transport != null) {
				transport.unregisterReceiver();
			}
		}
	}
	
	public static void reset() {
	}

	/**
	 * Result of a connect attempt: force true means success; false moves to the next server and
	 * pauses before the next try, or reports final failure once every server was tried.
	 */
	public final void setConnected(boolean force) {
		boolean statusOnly = force;
		ServerAddress address = null;
		synchronized (this.lock) {
			if (this.transport != null) {
				if (!NetworkUtils.isNetworkConnected()) {
					// One more than the list size so isAllServersTried returns true.
					this.retryCount = this.serverList.size() + 1;
					if (this.stateListener != null) {
						this.stateListener.onConnectResult(this, statusOnly);
					}
					if (this.statusListener != null) {
						this.statusListener.onDisconnected();
					}
					this.transport.close();
					notifyAllPendingFailed(-10400,
						ErrorMessages.getErrorMessage(-10400));
					return;
				}
				
				if (force) {
					// Requests queued during earlier failed attempts are failed with code 0 when a
					// connection succeeds.
					if (this.retryCount > 0) {
						this.notifyAllPendingFailed(0,
							ErrorMessages.getErrorMessage(0));
					}
					this.retryCount = 0;
					if (ConnectionManager.getInstance().getSession() != null)
						ConnectionManager.getInstance().resetSession();
					this.markConnected();
					if (this.stateListener != null)
						this.stateListener.onConnectResult(this, statusOnly);
					if (this.statusListener != null)
						this.statusListener.onConnected();
					return;
				}
				if ((this.transport instanceof SslConnection) && (this.useSecondaryList)) {
					int size = this.backupServerList.size();
					if (size != 0) {
						++this.currentIndex;
						// Wraps round: with 3 servers, index 2 becomes 0.
						this.currentIndex %= size;
						address = this.backupServerList.get(this.currentIndex);
						this.selector.setKey(address.getRecvKey());
					}

				} else {
					int size = this.serverList.size();
					if (size != 0) {
						++this.currentIndex;
						this.currentIndex %= size;
						address = this.serverList.get(this.currentIndex);
						this.selector.setKey(address.getRecvKey());
					}
				}

				this.transport.setAddress(address);
				// Post-increment: with 3 servers the first three failures pause, the fourth
				// reports failure with -10500.
				if (this.retryCount++ < this.serverList.size()) {
					int millisecond = 500;
					Random rand = new Random(System.currentTimeMillis());
					if (this.retryCount == 1) {
						// Only the first retry adds jitter: 500 ms plus up to timeoutSeconds*1000
						// ms, so 500 to 5499 ms by default.
						millisecond += (Math.abs(rand.nextLong() % (this.timeoutSeconds * 1000)));
					}
					try {
						// wait releases only this object's monitor; lock stays held for the pause.
						synchronized (this) {
							wait(millisecond);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					if ((this.retryCount == 1) && (this.statusListener != null)) {
					}

				} else {
					if (this.stateListener != null)
						this.stateListener.onConnectResult(this, statusOnly);
					if (this.statusListener != null) {
						this.statusListener.onDisconnected();
					}
					this.notifyAllPendingFailed(-10500,
						ErrorMessages.getErrorMessage(-10500));
				}
			}
		}
	}

	/**
	 * Answers every pending callback with an error packet of type 1 carrying the request id under
	 * key "11" and the code paired with its message, then empties the queue.
	 */
	private void notifyAllPendingFailed(int errcode, String error) {
		synchronized (this.pendingRequests) {
			if (this.pendingRequests.size() != 0) {
				for (int i = 0; i < this.pendingRequests.size(); ++i) {
					PendingRequest req = this.pendingRequests.get(i);
					MessagePacket packet = new MessagePacket();
					packet.setLong("11", (long) req.requestId.intValue());
					MessageSession rsp = (MessageSession) MessageSession.class
						.cast(packet);
					rsp.setType(1);
					rsp.setPair(String.valueOf(errcode), error);
					if ((req == null) || (req.callback == null)) continue;
					req.callback.handleMessage(packet);
				}
				this.pendingRequests.clear();
			}
		}
	}

	@Override
	public final List<ServerAddress> getAddresses() {
		return this.serverList;
	}

	@Override
	public final void send(ProtocolMessage rp) {
		// Queued before sending so a quick reply can already find its entry.
		this.enqueuePending(this.messageHandler, rp);
		this.sendRequest(rp);
	}

	@Override
	public final void sendWithHandler(final ProtocolMessage rp, Handler handler) {
		// Wraps the Android Handler so replies arrive through HandlerDispatcher.
		HandlerDispatcher dispatcher = new HandlerDispatcher();
		dispatcher.handler = handler;
		this.enqueuePending(dispatcher, rp);
		this.sendRequest(rp);
	}

	@Override
	public final void sendWithHandler(final ProtocolMessage rp, MessageHandler callBack) {
		this.enqueuePending(callBack, rp);
		this.sendRequest(rp);
	}

	/**
	 * The id is the message's retry count, the value handleResponse and onError look up.
	 */
	private void enqueuePending(MessageHandler callBack, ProtocolMessage rp) {
		PendingRequest wrap = new PendingRequest(this);
		// The response timeout is the per-request timeout in milliseconds; 0 means no
		// per-request limit.
		wrap.timeout = rp.getResponseTimeout();
		wrap.requestId = rp.getRetryCount();
		wrap.callback = callBack;
		synchronized (this.pendingRequests) {
			this.pendingRequests.add(wrap);
		}
	}

	public final void addAddress(ServerAddress address) {
		this.serverList.add(address);
	}

	@Override
	public final void setAddresses(List<ServerAddress> addresses) {
		this.serverList = addresses;
	}

	@Override
	public final void setBackupAddresses(List<ServerAddress> backupAddresses) {
		this.backupServerList = backupAddresses;
	}

	/**
	 * Turns a transport error for request eventId into a reply of type errCode and delivers it to
	 * that request; id 0 is ignored.
	 */
	public final void onError(int eventId, int errCode, String message) {
		if (eventId != 0) {
			MessageSession rsp = (MessageSession) MessageSession.class.cast(new MessagePacket());
			rsp.setType(errCode);
			rsp.setInt("11", eventId);
			rsp.setPair(String.valueOf(errCode), message);
			PendingRequest req = this.removePending(eventId);
			if (req != null) {
				req.responded = true;
				// Requests without a callback are only removed.
				if (req.callback != null)
					req.callback.handleMessage((ProtocolMessage) rsp);
			}
		}
	}

	@Override
	public final void setMessageHandler(MessageHandler listener) {
		// Listeners stack newest first; once the count reaches ConnectionManager's retry count,
		// the oldest is dropped.
		if (this.responseListeners.size() == ConnectionManager.getInstance()
			.getRetryCount()) {
			this.responseListeners.removeLast();
		}
		this.responseListeners.addFirst(listener);
	}

	@Override
	public final void resetConnection() {
		if (this.responseListeners != null)
			this.responseListeners.clear();
	}

	/**
	 * Expires pending requests from the head, then sends heartbeats or closes an idle transport;
	 * throws RuntimeException when authentication sees no traffic for over 2000 ms.
	 */
	public final void checkTimeouts() {
		long current = System.currentTimeMillis();
		if (this.pendingRequests.size() > 0) {
			synchronized (this.pendingRequests) {
				if (this.transport != null) {
					// Always examines index 0: the head is the oldest entry, so the first
					// unexpired one stops the scan.
					for (int i = this.pendingRequests.size(); i > 0;) {
						PendingRequest req = this.pendingRequests.get(0);
						if (req == null)
							return;
						long elapsed = current - req.sentTime;
						// A request expires when it exceeds its own timeout, if nonzero, or
						// ConnectionManager's global timeout.
						if (((req.timeout == 0) || (elapsed <= req.timeout))
							&& (elapsed <= ConnectionManager.getInstance()
								.getTimeout())) {
							break;
						}
						this.pendingRequests.remove(req);
						i--;
						// Answered entries are removed without a reply.
						if (req.responded) {
							continue;
						}
						MessageSession rsp = (MessageSession) MessageSession.class
							.cast(new MessagePacket());
						rsp.setType(1);
						rsp.setInt("11", req.requestId);
						rsp.setPair("-10200",
							ErrorMessages
								.getErrorMessage(-10200));
						if (req.callback == null)
							continue;
						req.callback.handleMessage((ProtocolMessage) rsp);
						// After a Handler-based callback whose handler is a subclass of Handler,
						// all remaining pending requests are failed with the timeout error.
						if ((!(req.callback instanceof HandlerDispatcher))
							|| (((HandlerDispatcher) req.callback).handler.getClass()
								.equals(Handler.class)))
							continue;
						this.notifyAllPendingFailed(-10200,
							ErrorMessages.getErrorMessage(-10200));
						break;
					}
				}
			}
		}
		long blankms = current - this.lastReceiveTime;
		synchronized (this.lock) {
			if ((this.authenticating) && (blankms > 2000)) {
				this.authTimedOut = true;
				throw new RuntimeException("authenticate time out!");
			}
			// Idle window example with interval 30000, timeout 10000 and no offset: 35000 ms idle
			// sends a heartbeat, over 40000 ms closes the transport.
			if ((blankms > ConnectionManager.getInstance().getInterval())
				&& (blankms < ConnectionManager.getInstance().getInterval()
					+ ConnectionManager.getInstance().getTimeout()
					+ this.timeoutOffset)) {
				// At most one heartbeat per global timeout period; lastHeartbeat advances in mode
				// 0 too, though nothing is sent.
				if ((this.transport != null)
					&& (current - this.lastHeartbeat > ConnectionManager.getInstance()
						.getTimeout())) {
					if (this.mode == 1) {
						this.transport.onData(-1,
							heartbeatPacket);
					}
					this.lastHeartbeat = System.currentTimeMillis();
				}
			} else if ((blankms > (ConnectionManager.getInstance().getInterval()
				+ ConnectionManager.getInstance().getTimeout() + this.timeoutOffset))
				&& (this.transport != null)) {
				// Resetting the clock keeps the next call from closing again at once.
				this.lastReceiveTime = current;
				this.transport.close();
				this
					.notifyAllPendingFailed(
						-10500,
						ErrorMessages
							.getErrorMessage(-10500));
			}
		}
	}

	public final boolean isAllServersTried() {
		// True once failover has run past the end of the list or the network was found down.
		return this.retryCount > this.serverList.size();
	}

	public final void resetRetry() {
		this.retryCount = 0;
	}

	@Override
	public final void setStateListener(StateListener listener) {
		this.stateListener = listener;
	}

	@Override
	public final void addConnectionListener(ConnectionListener listener) {
		this.statusListener = listener;
	}

	/**
	 * Returns the byte total since resetTraffic.
	 */
	@Override
	public final long getTotalBytes() {
		return this.totalBytes;
	}

	@Override
	public final void resetTraffic() {
		this.totalBytes = 0;
		this.uploadBytes = 0;
		this.downloadBytes = 0;
	}

	/**
	 * Both counters also add to totalBytes.
	 */
	public final void addSentBytes(long len) {
		this.uploadBytes += len;
		this.totalBytes += len;
	}

	public final void addReceivedBytes(long len) {
		this.downloadBytes += len;
		this.totalBytes += len;
	}

	@Override
	public final void setCallback(CipherConfig cb) {
		this.selector = cb;
	}

	@Override
	public final CipherConfig getCallback() {
		return this.selector;
	}

	public final BaseConnection getTransport() {
		return this.transport;
	}

	/**
	 * Runs the license exchange on the receive thread: sends the request, reads packets until the
	 * reply with the returned sequence, a status 32 packet or an authentication timeout, and sets
	 * state from the result; with no selector it returns true without exchanging.
	 */
	public final boolean authenticate(ReceiveThread receiving) {
		boolean result = false;
		this.authenticating = true;
		this.authTimedOut = false;
		if (this.selector != null) {
			try {
				this.authenticator = new LicenseRequest(this);
				int sequence = this.authenticator.execute();
				ProtocolMessage rp;
				do {
					byte[] data = receiving.readPacket();
					rp = (ProtocolMessage) new MessagePacket();
					MessageSession.class.cast(rp).parse(data, 0);
				} while ((rp.getRetryCount() != sequence)
					&& (rp.getStatus() != Integer.parseInt("32")) && (!this.authTimedOut));
				// Timeout path: a numeric payload in the last packet read sets state -106.
				if (this.authTimedOut) {
					this.authTimedOut = false;
					String message = rp.getPayloadText();
					if ((message != null) && (message.length() != 0)) {
						int reply = -1;
						try {
							reply = Integer.parseInt(message);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (reply != -1) this.state = -106;
					}
					this.authenticating = false;
					return false;
				}
				// Success needs priority 0 and payload "0"; the packet's name becomes the session
				// key only if none is stored.
				if ((rp.getPriority() == 0)
					&& (rp.getPayloadText().equals("0"))) {
					result = true;
					this.state = 0;
					if ((ConnectionManager.getInstance().getSessionKey() == null)
						&& (rp.getName() != null)) {
						ConnectionManager.getInstance()
							.setSessionKey(rp.getName());
					}
				} else {
					String reply = rp.getPayloadText();
					if ((reply != null) && (reply.length() != 0)) {
						int status = -1;
						try {
							status = Integer.parseInt(reply);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
						if (status != -1) this.state = -106;
					}
					result = false;
				}
				this.authenticating = false;
				return result;
			} catch (IOException e) {
				// An I/O failure sets state -1, any other exception -106; both return false.
				this.state = -1;
			} catch (Exception e) {
				this.state = -106;
				e.printStackTrace();
			}
			result = false;
		} else {
			result = true;
		}
		this.authenticating = false;
		return result;
	}

	@Override
	public final String getServerName() {
		// Joins addresses with commas starting at currentIndex and wrapping: with a, b, c and
		// index 1 it gives "b,c,a"; an empty list gives null.
		StringBuilder serverName = new StringBuilder();
		for (int i = this.currentIndex; i < this.serverList.size(); i++) {
			serverName.append(new StringBuilder()
				.append(this.serverList.get(i).getAddress()).append(",")
				.toString()
				+ "");
		}
		for (int i = 0; i < this.currentIndex; i++) {
			serverName.append(new StringBuilder()
				.append(this.serverList.get(i).getAddress()).append(",")
				.toString()
				+ "");
		}
		if (serverName.length() == 0) return null;
		return serverName.substring(0, serverName.length() - 1);
	}

	@Override
	public final void sendAsync(ProtocolMessage rp) {
		this.enqueuePending(this.messageHandler, rp);
		if (this.transport != null) {
			// When disconnected, a local error reply built from the current state goes through
			// handleResponse instead of the transport.
			if (!this.isConnectable()) {
				ProtocolMessage response = new MessagePacket();
				response.setRetryCount(rp.getSequence());
				response.setPriority(rp.getResponse().getFunctionId());
				response.setTimeout(rp.getErrorCode());
				MessageSession rsp = (MessageSession) MessageSession.class.cast(response);
				rsp.getLength();
				rsp.setInt("11", rp.getRetryCount());
				rsp.setType(-1);
				rsp.setPair(String.valueOf(this.state),
					ErrorMessages.getErrorMessage(this.state));
				this.handleResponse(response);
				this.authTimedOut = true;
			} else {
				String markId = ConnectionManager.getInstance().getSessionKey();
				if (markId != null) rp.setHeader("markid", markId);
				this.transport.onMessage(rp);
			}
		}
	}

	/**
	 * Restarts the idle clock so checkTimeouts does not treat the new connection as idle.
	 */
	public final void markConnected() {
		this.lastReceiveTime = System.currentTimeMillis();
		this.state = 0;
	}

	public final void onDisconnected() {
		this.state = -10300;
		if (this.stateListener != null)
			this.stateListener.onReset();
	}

	@Override
	public final void pause() {
		if (this.transport != null)
			this.transport.stop();
	}

	@Override
	public final void resume() {
		this.skipMarkId = true;
	}

	@Override
	public final void stopHeartbeat() {
		// Mode 0 suppresses heartbeats in checkTimeouts.
		this.mode = 0;
	}

	@Override
	public final void setUseSecondaryList(boolean useSecondaryList) {
		// True switches connectByType and setConnected onto the backup list.
		this.useSecondaryList = useSecondaryList;
	}

	@Override
	public final void setPushHandler(MessageHandler callBack) {
		this.pushListener = callBack;
	}
}
