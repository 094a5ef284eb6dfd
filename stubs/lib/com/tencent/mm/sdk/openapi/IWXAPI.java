/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.openapi), which no public registry
 * serves (Maven Central has only the newer com.tencent.mm.opensdk packages). Only the members
 * the app calls; the sharing service itself is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    /**
     * Passes a response (onResp) or a request from WeChat (onReq) carried by the intent to the
     * handler; false when the intent carries neither.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

    /**
     * False when the request cannot be delivered to WeChat.
     */
    boolean sendReq(BaseReq req);
}
