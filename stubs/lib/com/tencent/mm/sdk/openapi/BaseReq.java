/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.openapi), which no public registry
 * serves (Maven Central has only the newer com.tencent.mm.opensdk packages). Only the members
 * the app calls; the sharing service itself is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    /** Identifies the request; echoed back in the response. */
    public String transaction;

    public abstract int getType();
}
