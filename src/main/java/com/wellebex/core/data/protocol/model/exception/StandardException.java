/*
 * Final subclass of the thread-tagged exception that adds nothing beyond its constructor.
 */
package com.wellebex.core.data.protocol.model.exception;

public final class StandardException extends ThreadNamedException
{
  public StandardException(String format, Object... parameters)
  {
    super(format, parameters);
  }
}
