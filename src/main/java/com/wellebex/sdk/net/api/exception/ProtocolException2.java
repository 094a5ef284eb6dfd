package com.wellebex.sdk.net.api.exception;

public final class ProtocolException2 extends Exception
{
  public ProtocolException2(String message)
  {
    super(message);
  }
}
