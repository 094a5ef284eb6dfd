/*
 * Root callback type: subclasses supply error handling and an identifying tag.
 */
package com.a.c.b.heartbeat;

/**
 * Heartbeat callback.
 */
public abstract class Heartbeat {
    public abstract void onError(int errCode, String errDesc);

    public abstract String getTag();
}
