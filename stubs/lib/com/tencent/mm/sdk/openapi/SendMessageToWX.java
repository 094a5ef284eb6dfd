/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.openapi), which no public registry
 * serves (Maven Central has only the newer com.tencent.mm.opensdk packages). Only the members
 * the app calls; the sharing service itself is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    /** Command type of a send-message request and its response. */
    public static final int COMMAND_TYPE = 2;

    private SendMessageToWX() {
    }

    public static final class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;

        public int scene;

        @Override
        public int getType() {
            return COMMAND_TYPE;
        }
    }

    public static final class Resp extends BaseResp {

        @Override
        public int getType() {
            return COMMAND_TYPE;
        }
    }
}
