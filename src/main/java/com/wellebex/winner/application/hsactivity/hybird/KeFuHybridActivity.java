/*
 * Hosts the online service page from the "online_service_url" config value and carries picked
 * images back into it. openFileChooser stores the page's callback and starts a gallery pick with
 * request code 0, which onActivityResult answers. Request code 4 crops the header photo to a
 * square; when the crop returns with code 1, the photo goes to the page as Base64 through a
 * JavaScript call. The static imageType decides which JavaScript function receives the photo. Back
 * presses step through page history before leaving.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class KeFuHybridActivity extends Activity {
	WebView webView;
	ValueCallback<Uri> filePathCallback;
	/**
	 * "0" routes the cropped photo to picCallbacIdentifyFront and "1" to
	 * picCallbackIdentifyContrary, and both reset it to "null". Any other value goes to upImage
	 * and is left unchanged.
	 */
	public static String imageType = "null";

	//打开相册选择图片
	static void openFileChooser(KeFuHybridActivity activity, ValueCallback<Uri> callback) {
		// Kept until the result arrives, so onActivityResult can answer the page.
		activity.filePathCallback = callback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		activity.startActivityForResult(Intent.createChooser(intent, "File Choose"), 0);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hybrid_home_kefu_activity);
		webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new KeFuWebViewClient(this));
		webView.setWebChromeClient(new KeFuChromeClient(this));
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSetting.setDomStorageEnabled(true);
		webSetting.setDatabaseEnabled(true);
		webSetting.setAppCacheEnabled(true);
		webSetting.setAllowFileAccess(true);
		webSetting.setSavePassword(true);
		webSetting.setSupportZoom(true);
		String url = AppContext.getInstance().getConfig().getValue("online_service_url");
		webView.loadUrl(url);
		// A second KeFuChromeClient instance, separate from the chrome client set above, is
		// exposed to page scripts as "mobile".
		webView.addJavascriptInterface(new KeFuChromeClient(this),"mobile");
	}
	
	//拍照后保存的照片
	static Uri getHeaderImageUri(){
		// A fixed "header.jpg" at the external storage root, which is the photo handed to the crop
		// step.
		return  Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "header.jpg"));
	}
	
	//检测存储卡
	static boolean isSdCardMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	  @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// The outer switch is on resultCode. Any result other than RESULT_OK goes to the default
		// branch, which passes null to a pending file callback so the page is not left waiting.
		switch(resultCode) {
		case Activity.RESULT_OK:
			switch(requestCode){
			case 4:
				//拍照
				if(isSdCardMounted()){
					Uri uri = getHeaderImageUri();
					// Request code 4 is the photo step. The file goes to the system crop action,
					// which is asked for a 1:1 crop scaled to 150 by 150 pixels and returned
					// inline. The crop result comes back as request code 1.
					Intent intent= new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(uri, "image/*");
					// crop为true是设置在开启的intent中设置显示的view可以剪裁
			        intent.putExtra("crop", "true");
			        // aspectX aspectY 是宽高的比例，这里设置的是正方形（長寬比例）
			        intent.putExtra("aspectX", 1);
			        intent.putExtra("aspectY", 1);
			        // outputX outputY 是剪裁图片的宽高
			        intent.putExtra("outputX", 150);
			        intent.putExtra("outputY", 150);
			        intent.putExtra("return-data", true);
			        startActivityForResult(intent,1);
				}else{
					Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
				}
				break;
			case 1:
				if (data != null) {
	                Bundle extras = data.getExtras();
	                if (extras != null) {
	                    // Because return-data was set, the cropped bitmap arrives inline in the
	                    // "data" extra.
	                    Bitmap photo = extras.getParcelable("data");
	                    StringBuffer image = new StringBuffer();
	                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	                    try {
	                        // PNG is lossless, so the quality value 10 has no effect. NO_WRAP
	                        // keeps line breaks out of the Base64 string, which is placed inside a
	                        // single-quoted JavaScript argument.
	                        photo.compress(Bitmap.CompressFormat.PNG, 10, baos);  // 将照片压缩再存到baos中
	                        baos.flush();
	                        baos.close();  
	                        image.append(Base64.encodeToString(baos.toByteArray(),Base64.NO_WRAP));
	                        if(imageType.equals("0")){
	                        	webView.loadUrl("javascript:picCallbacIdentifyFront('"+image+"')");
	                        	imageType = "null";
	                        }else if(imageType.equals("1")){
	                        	webView.loadUrl("javascript:picCallbackIdentifyContrary('"+image+"')");
	                        	imageType = "null";
	                        }else{
	                        	webView.loadUrl("javascript:upImage('"+image+"')");
	                        }
	                    } catch (IOException e) {  
	                        e.printStackTrace();
	                    } finally {
	                        try {
	                            baos.flush();
	                            baos.close();
	                        } catch (IOException e) {
	                            e.printStackTrace();
	                        }
	                    }
	                }
	            }
				break;
			case 0:
				//相册
				Uri uri = data.getData();
				// Request code 0 is the gallery pick from openFileChooser; the chosen Uri goes to
				// the page and the callback is cleared.
				filePathCallback.onReceiveValue(uri);
				filePathCallback = null;
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;
		default:
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((webView.canGoBack()) && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Only the first key-down of a press goes back, so holding the key does not step back
			// repeatedly.
			if (event.getRepeatCount() == 0) {
				webView.goBack();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
