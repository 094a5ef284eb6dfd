/*
 * Stand-in for the old WeChat open SDK (com.tencent.mm.sdk.openapi), which no public registry
 * serves (Maven Central has only the newer com.tencent.mm.opensdk packages). Only the members
 * the app calls; the sharing service itself is not rebuilt.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * The checkSignature flag is ignored here, whereas the SDK's factory uses it to decide whether
     * WeChat's signature is checked before the two apps talk.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApiImpl(context, appId);
    }

    /** Command types of the requests WeChat starts the app with: asking for a message, showing one */
    private static final int COMMAND_GETMESSAGE_FROM_WX = 3;
    private static final int COMMAND_SHOWMESSAGE_FROM_WX = 4;

    /** A request from WeChat, known by its command type */
    private static final class FromWXReq extends BaseReq {
        private final int type;

        FromWXReq(int type) {
            this.type = type;
        }

        @Override
        public int getType() {
            return type;
        }
    }

    /**
     * Delivers requests only when the WeChat app is installed; this stand-in cannot hand them over,
     * so it reports them as not sent. Responses to them and WeChat's own requests arrive as intent extras.
     */
    private static final class WXApiImpl implements IWXAPI {

        private static final String TAG = "WXAPI";
        private static final String WECHAT_PACKAGE = "com.tencent.mm";

        private final Context context;
        private String appId;

        WXApiImpl(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.length() == 0) {
                return false;
            }
            this.appId = appId;
            return isWXAppInstalled();
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            int type = intent == null ? 0 : intent.getIntExtra("_wxapi_command_type", 0);
            if (handler == null) {
                return false;
            }
            if (type == COMMAND_GETMESSAGE_FROM_WX || type == COMMAND_SHOWMESSAGE_FROM_WX) {
                // WeChat's own requests reach the handler as a bare request with only the command
                // type and transaction, not as the SDK's GetMessageFromWX or ShowMessageFromWX
                // request with its fields.
                FromWXReq req = new FromWXReq(type);
                req.transaction = intent.getStringExtra("_wxapi_basereq_transaction");
                handler.onReq(req);
                return true;
            }
            if (type != SendMessageToWX.COMMAND_TYPE) {
                return false;
            }
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_COMM);
            resp.errStr = intent.getStringExtra("_wxapi_baseresp_errstr");
            resp.transaction = intent.getStringExtra("_wxapi_baseresp_transaction");
            handler.onResp(resp);
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Log.i(TAG, "sendReq " + req.transaction + " (app " + appId + "): not sent, no WeChat client");
            return false;
        }

        private boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
