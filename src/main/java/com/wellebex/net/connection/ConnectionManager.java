/*
 * Keeps one shared connection state, built at class load and returned by getInstance. It holds the
 * Android Context, server addresses, credentials, token, session key, timeout, retry and interval
 * settings, and the current Session. Most members only read or write these fields. The register
 * and unregister methods act through the stored Context, so setContext must come first for them to
 * do anything.
 */
package com.wellebex.net.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public final class ConnectionManager{
	public static ConnectionManager getInstance(){
		return instance;
	}

	/**
	 * Sets retryCount to 5, maxRetries to 10, interval to 10000 ms, running to false, enabled to
	 * true and reconnecting to false. The 15000 ms timeout comes from its field initializer, which
	 * runs before this body.
	 */
	public ConnectionManager(){
		this.serverAddresses=new ArrayList<>();
		this.retryCount=5;
		this.maxRetries=10;
		this.interval=10000L;
		this.running=false;
		this.enabled=true;
		this.reconnecting=false;
	};

	public final void setTimeout(int timeout){
		this.timeout=timeout;
	};

	public final int getTimeout(){
		return this.timeout;
	};

	public final Session getSession(){
		return this.session;
	};

	/**
	 * Only clears the reference; getSession returns null after this.
	 */
	public final void resetSession(){
		this.session=null;
	};

	public final Context getContext(){
		return this.context;
	};

	public final void setContext(Context context){
		this.context=context;
	};

	/**
	 * Returns the live list rather than a copy, so a caller that adds or removes entries changes
	 * what this manager holds.
	 */
	public final List<ServerAddress> getServerAddresses(){
		return this.serverAddresses;
	};

	public final void addServerAddress(ServerAddress address){
		this.serverAddresses.add(address);
	};

	public final int getRetryCount(){
		return this.retryCount;
	};

	public final void setInterval(long interval){
		this.interval=interval;
	};

	public final long getInterval(){
		return this.interval;
	};

	public final boolean isRunning(){
		return this.running;
	};

	public final String getUsername(){
		return this.username;
	};

	public final String getPassword(){
		return this.password;
	};

	public final void setUsername(String username){
		this.username=username;
	};

	public final void setPassword(String password){
		this.password=password;
	};

	public final void setToken(String token){
		this.token=token;
	};

	public final String getToken(){
		return this.token;
	};

	public final String getSessionKey(){
		return this.sessionKey;
	};

	public final void setSessionKey(String sessionKey){
		this.sessionKey=sessionKey;
	};

	public final boolean isEnabled(){
		return this.enabled;
	};

	public final boolean isReconnecting(){
		return this.reconnecting;
	};

	public final void setReconnecting(boolean reconnecting){
		this.reconnecting=reconnecting;
	};

	public final short getPort(){
		return this.port;
	};

	public final void setPort(short port){
		this.port=port;
	};

	/**
	 * Does nothing when no Context has been set; otherwise registers the receiver on that Context
	 * for the platform's connectivity-change broadcast.
	 */
	public final void registerConnectivityReceiver(BroadcastReceiver receiver)
	{
		if(this.context!=null){
			IntentFilter filter=new IntentFilter();
			filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			this.context.registerReceiver(receiver,filter);
		}
	}

	public final void unregisterConnectivityReceiver(BroadcastReceiver receiver){
		if(this.context!=null){
			// Every exception is swallowed, including the IllegalArgumentException Android raises
			// for a receiver that is not registered, so a repeated call simply returns.
			try{
				this.context.unregisterReceiver(receiver);
			}catch(Exception e){
			}
		}
	}

	private static ConnectionManager instance;
	private int timeout=15000;
	private Context context;
	private List<ServerAddress> serverAddresses;
	private int retryCount;
	private int maxRetries;
	private long interval;
	private boolean running;
	private boolean enabled;
	private boolean reconnecting;
	private short port;
	private Session session;
	private String username;
	private String password;
	private String token;
	private String sessionKey;

	static {
		// Runs when the class is initialised, so getInstance returns this object from the first
		// call onward.
		instance=null;
		instance=new ConnectionManager();
	}

}
