/*
 * Holds the actions a hybrid page can trigger in the app. One opens a url in the activity
 * registered as "1-92"; the other logs out by clearing all WebView cookies before showing the exit
 * dialog. It keeps the constructing Context for both, and holds shared request-code constants for
 * camera, single-image and multi-image picks.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ExitDialogs;

import java.util.HashMap;
import java.util.Map;

/**
 * 实现一些混合开发中第三方js的调用实现方式
 *
 */
@SuppressLint("UseSparseArrays")
public class JsFunction {
    private int requestEventId = -1;
    private Context mContext;
    private Map<Integer, String> jsCallbackMap;
    private static int RequestCodeBasic = 1000;

    /**
     * Takes RequestCodeBasic's starting value of 1000 at class load.
     */
    public static int INTENT_REQUEST_CODE = RequestCodeBasic;

    /**
     * 拍照
     */
    public static int CAMERA_REQUEST_CODE = 9001;
    
    /**
     * 相册
     */
    public static int IMAGE_REQUEST_CODE = 9002;
    
    /**
     * 多选相册
     */
    public static int IMAGES_REQUEST_CODE = 9003;

    public JsFunction(Context context) {
        mContext = context;
    }

    public void forward(String activityId) {

        if (requestEventId != -1) {
        }
    }

    private int createRequestCode() {
        return RequestCodeBasic++ % Integer.MAX_VALUE;
    }

    private void regJsCallBack(int eventId, String jsCallback) {
        if (jsCallbackMap == null) {
            jsCallbackMap = new HashMap<Integer, String>();
        }
        jsCallbackMap.put(eventId, jsCallback);
    }

    public void forwardUrl(String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        // The url travels as the "url" extra of the intent handed to the navigator.
        ActivityNavigator.openActivity(mContext, "1-92", intent);
    }

    public void exitApp() {
        // createInstance must run before getInstance so the sync manager exists. Cookies are
        // removed and then synced, so the removal is written out before the exit dialog appears.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // mContext must be an Activity here, or the cast throws ClassCastException.
        ExitDialogs.showExitDialog((Activity) mContext);
    }
}
