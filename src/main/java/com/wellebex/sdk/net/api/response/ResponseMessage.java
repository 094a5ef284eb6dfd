package com.wellebex.sdk.net.api.response;

import java.util.Map;

public abstract interface ResponseMessage
{
  public abstract int getFlag();

  public abstract int getCode();

  public abstract int getLength();

  public abstract byte[] getBody();

  public abstract Map<String, String> getHeaders();
}
