/*
 * Abstract base for a network connection that holds a primary and a backup server address, a
 * callback and a connectivity receiver. start tears the connection down, sets connected, then
 * calls reconnect and registers the receiver. Subclasses supply reconnect, tearDown and the data
 * and message handlers.
 */
package com.wellebex.sdk.net.api.connection;

import android.content.BroadcastReceiver;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.connection.Connection;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.net.connection.ServerAddress;

import java.util.LinkedList;

public abstract class BaseConnection
{
  private BroadcastReceiver networkReceiver;
  protected boolean useBackupAddress;
  public static String TAG = "NetworkConnection";
  public Connection callback = null;
  public boolean connected;
  protected ServerAddress primaryAddress = null;
  protected ServerAddress backupAddress = null;
  protected LinkedList<Object> pendingMessages = new LinkedList();

  public abstract void reconnect();

  /**
   * NetworkReceiver calls this with 2 for mobile only, 0 for no network and 1 for Wi-Fi; the base
   * version ignores the code.
   */
  protected void onNetworkChange(int network)
  {
  }

  public abstract void onData(int requestId, byte[] data);

  public abstract void onMessage(Object message);

  public void dispatchMessage(ProtocolMessage message)
  {
    onMessage(message);
  }

  public abstract void stop();

  public abstract void close();

  public void start(ServerAddress address)
  {
    unregisterReceiver();
    this.connected = true;
    registerReceiver();
  }

  public final void setPrimaryAddress(ServerAddress address)
  {
    this.primaryAddress = address;
  }

  public final void setBackupAddress(ServerAddress address)
  {
    this.backupAddress = address;
  }

  /**
   * The receiver is removed first; the result is whatever the subclass's tearDown returns.
   */
  public final boolean unregisterReceiver()
  {
    ConnectionManager.getInstance().unregisterConnectivityReceiver(this.networkReceiver);
    return tearDown();
  }

  public final void registerReceiver()
  {
    reconnect();
    ConnectionManager.getInstance().registerConnectivityReceiver(this.networkReceiver);
  }

  public final void setUseBackupAddress(boolean useBackup) {
    this.useBackupAddress = useBackup;
  }

  protected BaseConnection(Connection connection) {
    // The receiver holds this object and calls back into onNetworkChange.
    this.networkReceiver = new NetworkReceiver(this);
    this.connected = false;
    this.useBackupAddress = false;
    this.callback = connection;
  }

  public abstract boolean tearDown();

  /**
   * Has the same effect as setPrimaryAddress.
   */
  public final void setAddress(ServerAddress address)
  {
    this.primaryAddress = address;
  }


}
