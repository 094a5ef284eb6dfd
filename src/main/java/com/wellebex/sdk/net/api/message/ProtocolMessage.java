/*
 * Declares a message exchanged over a connection: its type, name and sequence, byte payload and
 * body, routing fields such as function and system id, priority, timeouts, retry count, headers,
 * session and user id, and error and return codes. A ResponseMessage can be attached with
 * setResponse or setPacket and read back with getResponse.
 */
package com.wellebex.sdk.net.api.message;

import com.wellebex.core.data.protocol.model.record.RecordList;
import com.wellebex.sdk.net.api.response.ResponseMessage;

public abstract interface ProtocolMessage
{
  public abstract int getType();

  public abstract String getName();

  public abstract int getSequence();

  public abstract void setResponse(ResponseMessage paramResponseMessage);

  public abstract ResponseMessage getResponse();

  public abstract boolean isSuccess();

  /**
   * getPayload, getData and getBody are separate byte accessors; how they relate is left to each
   * implementation.
   */
  public abstract byte[] getPayload();

  public abstract String getPayloadText();

  public abstract int getResponseTimeout();

  public abstract int getPriority();

  public abstract int getErrorCode();

  public abstract int getStatus();

  public abstract void setResponseTimeout(int paramInt);

  public abstract void setTimeout(int paramInt);

  public abstract String getDescription();

  public abstract void setSuccess(boolean isSuccess);

  public abstract void setRetryCount(int retryCount);

  public abstract RecordList getRecordList();

  public abstract void setSessionId(String sessionId);

  public abstract void setUserId(String userid);

  public abstract void setPriority(int priority);

  public abstract int getRetryCount();

  public abstract void setCharset(String charset);

  public abstract void setHeader(String name, String value);

  public abstract void putHeader(String name, String value);

  public abstract int getFunctionId();

  public abstract int getSystemId();

  public abstract int getReturnCode();

  public abstract int getErrorNo();

  public abstract String getErrorInfo();

  public abstract String getFlag();

  public abstract byte[] getData();

  public abstract byte[] getBody();

  public abstract int getSenderId();

  public abstract int getSerialNo();

  public abstract void setPacket(ResponseMessage packet);
}
