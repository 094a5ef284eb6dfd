package com.wellebex.sdk.net.api.connection;

import android.os.Handler;

import com.wellebex.sdk.net.api.exception.ProtocolException2;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.connection.CipherConfig;
import com.wellebex.net.connection.ServerAddress;

import java.util.List;

public abstract interface ConnectionApi {

	public void setAddresses(List<ServerAddress> paramList);

	public void setBackupAddresses(List<ServerAddress> paramList);

	public void setCallback(CipherConfig paramCipherConfig);

	public void setTimeouts(int paramInt1, int paramInt2) throws ProtocolException2;

	public void setRetryLimit(int paramInt) throws ProtocolException2;

	public void setAutoReconnect(boolean paramBoolean);

	public void startHeartbeat();

	public void stopHeartbeat();

	public void connect();

	public void disconnect();

	public void resetConnection();

	public void pause();

	public void resume();

	public void send(ProtocolMessage paramProtocolMessage);

	public CipherConfig getCallback();

	public String getServerName();

	public void addConnectionListener(ConnectionListener paramConnectionListener);

	public void setMessageHandler(MessageHandler paramMessageHandler);

	public void setStateListener(StateListener paramStateListener);

	public long getLastActiveTime();

	public void sendAsync(ProtocolMessage paramProtocolMessage);

	public void sendWithHandler(ProtocolMessage paramProtocolMessage, Handler paramHandler);

	public void sendWithHandler(ProtocolMessage paramProtocolMessage, MessageHandler paramMessageHandler);

	void removeMessageHandler(MessageHandler handler);

	List<ServerAddress> getAddresses();

}
