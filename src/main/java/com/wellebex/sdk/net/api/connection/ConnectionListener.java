/*
 * Callback for losing a connection and for making one.
 */
package com.wellebex.sdk.net.api.connection;

public abstract interface ConnectionListener
{
  public abstract void onDisconnected();

  public abstract void onConnected();
}
