/*
 * Connects the app to the WeChat SDK. Each creation builds and registers an IWXAPI and offers the
 * intent to handleIntent first; when the SDK accepts it, the callbacks run and the activity
 * finishes. Otherwise it loads the default share text from resources and sends it to the timeline
 * scene. Responses are shown as a toast chosen from the error code.
 */
package com.wellebex.winner.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.wellebex.stockwinner.ajzq.R;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * Entry point for WeChat callbacks; when created without a callback it posts a fixed text to the timeline
 * and then closes itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.registerApp("YOUR_WX_APP_ID");
    	
		if (api.handleIntent(getIntent(), this)) {
			finish();
			return;
		}
		
		//分享文字到朋友圈
		EditText mEditText=new EditText(this);
		// The EditText only serves to load the string resource and read it back as text.
		mEditText.setText(R.string.send_text_default);
		
		String text = mEditText.getText().toString();
        // With empty text the method returns without calling finish, so the activity stays open.
        if (text == null || text.length() == 0) {
        	return;
        }
        
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds makes each transaction string distinct
        // between calls.
        req.transaction = "text"+System.currentTimeMillis();
        req.message = msg;
        req.scene     = SendMessageToWX.Req.WXSceneTimeline;
        
        api.sendReq(req);
        
        finish();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent instead of the one that started
		// the activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		
		// Any code not listed maps to errcode_unknown.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
	}
}
