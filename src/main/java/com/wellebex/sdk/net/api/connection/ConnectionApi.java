/*
 * Declares the client side of a connection: setting the primary and backup server lists,
 * connecting, pausing, resuming and resetting, and sending protocol messages directly,
 * asynchronously or with a reply handler. It also registers listeners for connection state and
 * pushed messages and reports total traffic bytes.
 */
package com.wellebex.sdk.net.api.connection;

import android.os.Handler;

import com.wellebex.sdk.net.api.exception.ProtocolException;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.connection.CipherConfig;
import com.wellebex.net.connection.ServerAddress;

import java.util.List;

public abstract interface ConnectionApi {

	public void setAddresses(List<ServerAddress> addresses);

	public void setBackupAddresses(List<ServerAddress> addresses);

	public void setCallback(CipherConfig cipherConfig);

	/**
	 * Declared to throw ProtocolException, so callers must handle a rejected type or index.
	 */
	public void connectTo(int type, int index) throws ProtocolException;

	public void setConnectionType(int type) throws ProtocolException;

	public void setUseSecondaryList(boolean useSecondaryList);

	public void resetTraffic();

	public void stopHeartbeat();

	public void connect();

	public void disconnect();

	public void resetConnection();

	public void pause();

	public void resume();

	public void send(ProtocolMessage message);

	public CipherConfig getCallback();

	public String getServerName();

	public void addConnectionListener(ConnectionListener listener);

	public void setMessageHandler(MessageHandler handler);

	public void setStateListener(StateListener listener);

	public long getTotalBytes();

	public void sendAsync(ProtocolMessage message);

	/**
	 * Two overloads: one takes an Android Handler, the other a MessageHandler.
	 */
	public void sendWithHandler(ProtocolMessage message, Handler handler);

	public void sendWithHandler(ProtocolMessage message, MessageHandler handler);

	void setPushHandler(MessageHandler handler);

	List<ServerAddress> getAddresses();

}
