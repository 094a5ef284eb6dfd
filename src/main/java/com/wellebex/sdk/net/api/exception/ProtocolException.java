/*
 * Checked exception that carries only a message string, passed to Exception.
 */
package com.wellebex.sdk.net.api.exception;

public final class ProtocolException extends Exception
{
  public ProtocolException(String message)
  {
    super(message);
  }
}
