/*
 * Hosts the account-opening site in a web view and serves its script calls. onCreate copies the
 * caller's extras into static fields, sets up the view and the bridge, then loads the site for the
 * intent's type through LoadServerTask. Script calls arrive on WebviewClick, which posts task
 * objects to the UI thread; those tasks read and write this activity's package fields and the
 * static account fields, and answer the page through callJSFunc. A photo goes from the camera or
 * album through onActivityResult and uploadPicture back to the page's uploadImageCallBack. Refused
 * permissions come back through onRequestPermissionsResult to PermissionHandler.
 */
package com.torvora.app.sjkh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.torvora.app.sjkh.common.CertHandle;
import com.torvora.app.sjkh.common.MResource;
import com.torvora.app.sjkh.common.WriteLogFile;
import com.torvora.app.sjkh.util.PermissionUitl;
import com.torvora.app.sjkh.util.ViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Online account opening: shows the opening site (chosen by the intent's "type" from servers.xml,
 * see ConfigXmlHandle.readXml) in a web view, whose script calls the native side through the object
 * "sjkh" (a {@link WebviewClick}): credentials, photos, video witness, certificate and exit.
 */
public class MainActivity extends Activity {

	/** Account and password the site hands over once the account is open (or the caller gave). */
	public static String username;
	/**
	 * Set together with username; because the fields are static, a start without a username extra
	 * keeps the values of an earlier run.
	 */
	public static String password;
	/**
	 * Sent as the accessKey parameter of the site address by LoadServerTask.
	 */
	public static String accessKey;
	/**
	 * Cleared by GetProdCodeTask after the page has read it once.
	 */
	public static String prodCode;
	public static String accountType;

	/**
	 * Both listeners are static and outlive the activity; SaveUserTask and ReturnAppTask call them
	 * only when they are set.
	 */
	public static OnCRHBaseEventListener onCRHBaseEventListener;
	public static CRHTextMsgEventDelegate crhTextMsgEventdelegate;

	/** Told of the credentials the site saves (see WebviewClick.saveUser). */
	public interface OnCRHBaseEventListener {
		void saveUser(String username, String password);
	}

	/** Told when the site leaves the module ("quit"). */
	public interface CRHTextMsgEventDelegate {
		void returnApp(String msg);
	}

	public static void setOnCRHBaseEventListener(OnCRHBaseEventListener listener) {
		onCRHBaseEventListener = listener;
	}

	/**
	 * Request codes for startActivityForResult, told apart in onActivityResult.
	 */
	static final int REQUEST_CAMERA = 1;
	static final int REQUEST_ALBUM = 2;

	/**
	 * context and mainActivity both point to this activity; the tasks pass them to PermissionUitl.
	 */
	Context context;
	Activity mainActivity;
	Handler myHandler;
	WebView webView;
	ViewUtil viewUtil;
	CertHandle certHandle;

	/**
	 * appId comes from the intent; serverDomain, appUrl, uploadUrl and cookiePath are filled by
	 * LoadServerTask, and setUploadUrl can later replace uploadUrl, cookieDomain and cookiePath.
	 */
	String appId;
	String serverDomain;
	String appUrl;
	String uploadUrl;
	String cookieDomain;
	String cookiePath;

	/** Photos are taken with the camera only, no album choice. */
	boolean isOnlySupportTakePicture;
	/** Number of the photo the site asked for (which document side). */
	int pictureNo;

	/**
	 * Video witness values stored by WebviewClick.startVideo and read by StartVideoTask.
	 */
	String userId;
	String appGuid;
	String empNo;
	String videoServer;
	String videoPort;
	String roomId;

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		mainActivity = this;
		MResource.init(this);
		WriteLogFile.init(this);
		viewUtil = new ViewUtil(this);
		certHandle = new CertHandle(this);
		// Created before the view exists, since openCamera and StartVideoTask hand it to
		// PermissionUitl for refusal messages.
		myHandler = new PermissionHandler(this);

		Intent intent = getIntent();
		int type = intent.getIntExtra("type", 0);
		// Each extra replaces its static field only when present, so missing extras leave the
		// values already there.
		if (intent.getStringExtra("username") != null) {
			username = intent.getStringExtra("username");
			password = intent.getStringExtra("password");
		}
		if (intent.getStringExtra("accessKey") != null) {
			accessKey = intent.getStringExtra("accessKey");
		}
		if (intent.getStringExtra("prodCode") != null) {
			prodCode = intent.getStringExtra("prodCode");
		}
		if (intent.getStringExtra("accountType") != null) {
			accountType = intent.getStringExtra("accountType");
		}
		appId = intent.getStringExtra("appId");

		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Removes the objects that some older WebView versions attach to every page by themselves.
		webView.removeJavascriptInterface("searchBoxJavaBridge_");
		webView.removeJavascriptInterface("accessibility");
		webView.removeJavascriptInterface("accessibilityTraversal");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the web view load every link itself instead of handing it
				// to another app.
				return false;
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Cancelling stops any load whose certificate check fails.
				handler.cancel();
			}
		});
		WebviewClick webviewClick = new WebviewClick(this);
		// Registered before the first load so the site's script can reach sjkh from its first
		// page.
		webView.addJavascriptInterface(webviewClick, "sjkh");
		setContentView(webView);
		CookieManager.getInstance().setAcceptCookie(true);

		// Called on the UI thread, so runOnUiThread runs LoadServerTask at once, before onCreate
		// returns.
		webviewClick.loadServer(type);
	}

	/** Runs the statement in the page. */
	public void callJSFunc(String js) {
		WriteLogFile.witeLog("callJSFunc: " + js);
		// A javascript: address runs the statement in the current page; this must happen on the UI
		// thread, which is why every task reaches it through runOnUiThread, and any argument text
		// must already be escaped with jsString.
		webView.loadUrl("javascript:" + js);
	}

	/** Opens the camera for photo number picNo (camera permission first). */
	void openCamera(int picNo) {
		// Stored before the permission check so onActivityResult can tag the photo with the right
		// number.
		pictureNo = picNo;
		// Without the camera permission on Android 6 and later, the permission is requested and
		// nothing else happens; the page has to ask again once it is granted.
		if (Build.VERSION.SDK_INT >= 23 && !PermissionUitl.selfPermissionGranted(context, "android.permission.CAMERA")) {
			PermissionUitl.checkPermission(mainActivity, myHandler, PermissionUitl.CAMERA);
			return;
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// When no app handles image capture, a toast is shown and the page gets no answer.
		if (intent.resolveActivity(getPackageManager()) == null) {
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			return;
		}
		// With no output file given, the camera app returns a small bitmap under the extra "data",
		// which onActivityResult reads.
		startActivityForResult(intent, REQUEST_CAMERA);
	}

	/** Lets the customer take photo number picNo with the camera or choose it from the album. */
	void switchPicture(final int picNo) {
		pictureNo = picNo;
		new AlertDialog.Builder(this).setTitle("上传照片").setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 is the camera, item 1 the album.
						if (which == 0) {
							openCamera(picNo);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							intent.setType("image/*");
							startActivityForResult(intent, REQUEST_ALBUM);
						}
					}
				}).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or missing data ends here without any callback to the page.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Bitmap bitmap = null;
		// Camera results carry the bitmap in the extras; album results carry a content address
		// that is opened and decoded.
		if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
			bitmap = (Bitmap) data.getExtras().get("data");
		} else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A failed decode leaves bitmap null, and the page gets no callback.
		if (bitmap == null) {
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Every photo is sent as JPEG at quality 80, whatever its source.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		// pictureNo is the number saved when the camera or album was opened.
		uploadPicture(pictureNo, out.toByteArray());
	}

	/**
	 * Posts the photo to the upload address with the site's session cookie and hands the server's
	 * answer to the page's uploadImageCallBack(picNo, answer).
	 */
	void uploadPicture(final int picNo, final byte[] jpeg) {
		// Without an upload address there is no request and no callback, only a toast.
		if (uploadUrl == null || uploadUrl.length() == 0) {
			Toast.makeText(this, "上传地址未设置", Toast.LENGTH_SHORT).show();
			return;
		}
		viewUtil.showProgressDialog("正在上传...");
		// Read on the UI thread before the worker starts; cookieDomain from setUploadUrl takes
		// priority, otherwise the cookie for the upload address itself is sent.
		final String cookie = CookieManager.getInstance().getCookie(cookieDomain != null ? cookieDomain : uploadUrl);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String answer;
				try {
					// The time-based boundary separates two form parts, picNo and then the file
					// named after it; for picNo 3 the file part is 3.jpg.
					String boundary = "----sjkh" + System.currentTimeMillis();
					HttpURLConnection conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setConnectTimeout(30000);
					conn.setReadTimeout(60000);
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					if (cookie != null) {
						conn.setRequestProperty("Cookie", cookie);
					}
					DataOutputStream out = new DataOutputStream(conn.getOutputStream());
					out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"picNo\"\r\n\r\n" + picNo + "\r\n");
					out.writeBytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + picNo
							+ ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n");
					out.write(jpeg);
					out.writeBytes("\r\n--" + boundary + "--\r\n");
					out.close();
					// Status 400 and above reads the error body, so the page receives the server's
					// error text as well; a null stream gives an empty answer.
					InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					int n;
					while (in != null && (n = in.read(buf)) != -1) {
						body.write(buf, 0, n);
					}
					if (in != null) {
						in.close();
					}
					answer = new String(body.toByteArray(), "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure still reaches the page, as an empty answer.
					answer = "";
				}
				final String result = answer;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// The progress dialog closes whatever the result.
						viewUtil.dismissProgressDialog();
						// The activity may have been destroyed during the upload; onDestroy sets
						// webView to null.
						if (webView == null) {
							return;
						}
						callJSFunc("uploadImageCallBack(" + picNo + ",'" + jsString(result) + "')");
					}
				});
			}
		}).start();
	}

	/** Text put inside a single-quoted script string. */
	static String jsString(Object value) {
		// String.valueOf turns null into the text "null".
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only refusals are passed on, with the request code as the message code that
		// PermissionHandler matches; a grant does nothing more, so the action that asked must be
		// started again.
		if (!PermissionUitl.verifyPermissions(grantResults)) {
			myHandler.sendEmptyMessage(requestCode);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the web view's history; only on its first page does it fall through to
		// the default, which closes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Nulling the field lets late upload callbacks see that the view is gone.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}

	/** A permission the module needs was refused: say so and offer the settings page. */
	static final class PermissionHandler extends Handler {
		final MainActivity activity;

		PermissionHandler(MainActivity activity) {
			// Bound to the main looper, so the refusal dialogs show on the UI thread whichever
			// thread sends the message.
			super(Looper.getMainLooper());
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// No dialog is shown on an activity that is closing.
			if (activity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case PermissionUitl.CAMERA:
				PermissionUitl.showInitPermissonsFail(activity, "请在设置中允许使用相机");
				break;
			case PermissionUitl.RECORD_AUDIO:
				PermissionUitl.showInitPermissonsFail(activity, "请在设置中允许使用麦克风");
				break;
			case PermissionUitl.WRITE_EXTERNAL_STORAGE:
				PermissionUitl.showInitPermissonsFail(activity, "请在设置中允许读写存储");
				break;
			// Unknown codes show nothing.
			default:
				break;
			}
		}
	}

	/**
	 * What the page's script calls (as "sjkh"). Each call hands its work to the UI thread.
	 */
	public static class WebviewClick {
		final MainActivity activity;

		WebviewClick(MainActivity activity) {
			this.activity = activity;
		}

		/** Loads the site of app type {@code type} from servers.xml (at start). */
		void loadServer(int type) {
			// Not marked @JavascriptInterface, so only onCreate calls it; the page switches sites
			// with changeServer.
			activity.runOnUiThread(new LoadServerTask(this, type));
		}

		/** Switches to the site of app type {@code type}. */
		@JavascriptInterface
		public void changeServer(int type) {
			activity.runOnUiThread(new ChangeServerTask(this, type));
		}

		/** Photo number picNo: camera only when onlyTakePicture is "1", else camera or album. */
		@JavascriptInterface
		public void uploadPicture(int picNo, String onlyTakePicture) {
			// Both fields are written here, on the bridge thread, before the task is posted, so
			// UploadPictureTask reads this call's values.
			activity.pictureNo = picNo;
			activity.isOnlySupportTakePicture = "1".equals(onlyTakePicture);
			activity.runOnUiThread(new UploadPictureTask(this, picNo));
		}

		/** Starts the video witness with the staff member empNo in room roomId. */
		@JavascriptInterface
		public void startVideo(String userId, String appGuid, String empNo, String videoServer, String videoPort,
				String roomId) {
			// Stored on the activity for StartVideoTask to read when it runs.
			activity.userId = userId;
			activity.appGuid = appGuid;
			activity.empNo = empNo;
			activity.videoServer = videoServer;
			activity.videoPort = videoPort;
			activity.roomId = roomId;
			activity.runOnUiThread(new StartVideoTask(this));
		}

		@JavascriptInterface
		public void startSingleVideo() {
			activity.runOnUiThread(new StartSingleVideoTask(this));
		}

		@JavascriptInterface
		public void playVideo(String videoLocalPath) {
			activity.runOnUiThread(new PlayVideoTask(this, videoLocalPath));
		}

		/** Makes the certificate key and answers callback(0, csr), or callback(-1, '') on failure. */
		@JavascriptInterface
		public void createCsr(String commonName, final String callback) {
			try {
				// The key pair and request are made here on the bridge thread and only the
				// callback goes to the UI thread; any failure in making them answers
				// callback(-1,'').
				activity.runOnUiThread(new CreateCsrTask(this, callback, activity.certHandle.createCsr(commonName)));
			} catch (Exception e) {
				e.printStackTrace();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.callJSFunc(callback + "(-1,'')");
					}
				});
			}
		}

		/** Keeps the issued certificate; answers callback(0). */
		@JavascriptInterface
		public void saveCert(String sn, String cert, String callback) {
			activity.runOnUiThread(new SaveCertTask(this, sn, cert, callback));
		}

		/** Answers callback(cert) with the certificate kept under sn ('' when none). */
		@JavascriptInterface
		public void getCert(String sn, String callback) {
			// The certificate is read on the bridge thread; an unknown sn yields ''.
			activity.runOnUiThread(new GetCertTask(this, callback, activity.certHandle.getCert(sn)));
		}

		/** Signs the text with the certificate key; answers callback(0, '', signature). */
		@JavascriptInterface
		public void signData(String data, final String callback) {
			try {
				// Signing runs on the bridge thread; with no key yet CertHandle.sign throws and
				// the page gets callback(-1,'','').
				activity.runOnUiThread(new SignDataTask(this, callback, activity.certHandle.sign(data)));
			} catch (Exception e) {
				e.printStackTrace();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.callJSFunc(callback + "(-1,'','')");
					}
				});
			}
		}

		/** Leaves the module. */
		@JavascriptInterface
		public void returnApp() {
			activity.runOnUiThread(new ReturnAppTask(this));
		}

		/** The site hands over the opened account and its password. */
		@JavascriptInterface
		public void saveUser(String username, String password) {
			activity.runOnUiThread(new SaveUserTask(this, username, password));
		}

		@JavascriptInterface
		public void getUser(String callback) {
			activity.runOnUiThread(new GetUserTask(this, callback));
		}

		@JavascriptInterface
		public void checkSJKHSDKVersion(String callbackFunc) {
			activity.runOnUiThread(new CheckSdkVersionTask(this, callbackFunc));
		}

		/** Where photos go and which cookie goes with them. */
		@JavascriptInterface
		public void setUploadUrl(String uploadUrl, String cookieDomain, String cookiePath) {
			// Only stores the values; the next uploadPicture uses them.
			activity.runOnUiThread(new SetUploadUrlTask(this, uploadUrl, cookieDomain, cookiePath));
		}

		@JavascriptInterface
		public void getProdCode(String callback) {
			activity.runOnUiThread(new GetProdCodeTask(this, callback));
		}

		/** Opens the address in the browser. */
		@JavascriptInterface
		public void openUrl(String url) {
			activity.runOnUiThread(new OpenUrlTask(this, url));
		}

		@JavascriptInterface
		public void getUserInfo(String callback) {
			activity.runOnUiThread(new GetUserInfoTask(this, callback));
		}
	}
}
