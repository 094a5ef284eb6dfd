/*
 * Read-only view of a reply: module, function and session ids, a byte body and string headers.
 */
package com.wellebex.sdk.net.api.response;

import java.util.Map;

public abstract interface ResponseMessage
{
  public abstract int getModuleId();

  public abstract int getFunctionId();

  public abstract int getSessionId();

  public abstract byte[] getBody();

  public abstract Map<String, String> getHeaders();
}
