/*
 * Keeps one static client connection to a message server and the request handler obtained at
 * login. connect() builds the client, blocks on lock until HsConnectionListener reports the
 * outcome, registers a connectivity receiver and starts the push connection manager. login() must
 * run before queryData(), which returns -1 until a handler exists. disconnect() releases the
 * client and the receiver. sendParams() sends a string map through the client, so it needs an
 * earlier connect().
 */
package com.wellebex.winner.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.wellebex.exception.ProcessException;
import com.wellebex.exception.SessionException;
import com.wellebex.session.Packet;
import com.wellebex.listener.MessageListener;
import com.wellebex.listener.RequestHandler;
import com.wellebex.sdk.net.api.connection.ConnectionApi;
import com.wellebex.sdk.net.api.exception.ProtocolException;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.connection.Connection;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HsMessageConnection {
	
	private static ConnectionApi client = null;
	private static RequestHandler connection;
	
	static byte[] lock = new byte[0];
	static boolean loggedIn = false;
	static boolean connected;
	
	private static int timeout = 100;
	private static int funcId = 731008;
	
	private static BroadcastReceiver receiver;
	private static Context context;
	
	public static boolean connect(String server,Context ctx){
		connected = false;
		// Returns false without doing anything when server is null or empty, or when a client
		// already exists.
		if(server != null && server.length() > 0 && client == null){
			try {
				String[] addrs = server.split(":");
				// expand "host:port" into the five-part address form
				if(addrs.length > 0 && addrs.length < 3){
					StringBuffer sb = new StringBuffer();
					sb.append(addrs[0]);
					sb.append(":").append(addrs[1]);
					sb.append(":").append(addrs[1]);
					sb.append(":").append(addrs[1]);
					sb.append(":").append(addrs[1]);
					server = sb.toString();
				}
				List<ServerAddress> addresses = new ArrayList<ServerAddress>();
				ServerAddress saddr = new ServerAddress(server);
				addresses.add(saddr);
				saddr.setSecret(StringUtils.getSecret());
				saddr.setAccount(StringUtils.getAccount());
				client = new Connection();
				client.stopHeartbeat();
				client.resume();
				((Connection)client).useLongTimeout();
				((Connection)client).setIdleOffset(AppContext.getInstance().getConfig().getInt("message_center_t2heart_time"));
				client.setAddresses(addresses);
				client.setConnectionType(1);
				ConnectionManager.getInstance().setContext(ctx.getApplicationContext());
				client.setStateListener(new HsConnectionListener());
				client.connect();
				// The loggedIn check skips the wait when the listener already ran before this
				// thread took the lock, so the notify cannot be lost.
				synchronized (lock) {
					if(!loggedIn){
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} 
				}
				// A failed connect returns here, before the receiver is registered or push is
				// started.
				if(!connected){
					return connected;
				}
				context = ctx;
				// The receiver and its context are kept in static fields so that disconnect() can
				// unregister it. The receiver is registered only while none is stored.
				if(receiver == null){
					receiver = new NetworkChangeReceiver();
					ctx.registerReceiver(receiver,new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
				}
			   try {
					// A ProcessException while starting push turns the result into false, but the
					// client stays assigned.
					com.wellebex.push.ConnectionManager.start(client);
				} catch (ProcessException e) {
					connected = false;
					e.printStackTrace();
				}
				return connected;
			} catch (ProtocolException e) {
				 e.printStackTrace();
			}
		}
	   return false;
	}
	
	
	
	/**
	 * The handler returned for the account is stored, and queryData() uses it afterwards.
	 */
	public static int login(String account,Packet params,MessageListener listener) throws SessionException{
		connection = com.wellebex.push.ConnectionManager.sendRequest(account, listener);
		return connection.process(params);
	}
	
	/**
	 * Returns -1 when login() has not run, when funcId is zero or negative, or when resolveCode
	 * throws. This parameter hides the static funcId.
	 */
	public static int queryData(int funcId){
		int requestId = -1;
		if(connection != null && funcId > 0){
			try {
				requestId = connection.resolveCode(funcId);
			} catch (SessionException e) {
				e.printStackTrace();
			}
		}
		return requestId;
	}
	
	/**
	 * Setting client to null lets the next connect() build a new one. Unregister errors are
	 * swallowed, and push is stopped even when there was no client.
	 */
	public static void disconnect(){
		if(client != null){
			client.disconnect();
			client = null;
			if(receiver != null && context != null){
				try  {
					context.unregisterReceiver(receiver);
				} catch (Exception e){
					
				}
			}
		}
		com.wellebex.push.ConnectionManager.stop();
	}
	
	public static void sendParams(Map<String, String> map) {
		ProtocolMessage protocolMessage = new MessagePacket();
		Iterator<String> it = map.keySet().iterator();
		// Every packet uses the fixed timeout 100 and function id 731008 from the static fields.
		ResponsePacket responsePacket = new ResponsePacket(timeout, funcId);
		while (it.hasNext()) {
			String key = it.next();
			String value = map.get(key);
			responsePacket.setString(key, value);
		}
		protocolMessage.setResponse(responsePacket);
		client.send(protocolMessage);
	}
}
