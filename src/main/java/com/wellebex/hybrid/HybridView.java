/*
 * Hosts a hybrid page and carries calls between it and the native plugins. Construction builds a
 * HybridWebView, wires its clients and the HybridNative bridge through init, and then loads
 * plugins from the XML resource into an insertion-ordered map. Page events from the clients reach
 * postMessage, which offers them to the plugins in order until one returns a value. Script calls
 * reach exec, which runs the named plugin either at once or on a new thread. loadUrl arms a
 * main-thread timeout, and a finish or error event disarms it by bumping a shared load counter.
 */
package com.wellebex.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.wellebex.hybrid.api.Hybrid;
import com.wellebex.hybrid.api.LOG;
import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.hybrid.utils.IntentUtil;
import com.wellebex.hybrid.utils.ResUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;

/**
 * A view that shows a hybrid page: it holds the HybridWebView with its clients and the plugins the
 * page calls through the script object "HybridNative" (exec(service, action, callbackId, args)).
 * Plugins are declared in res/xml/hl_plugins.xml as &lt;plugin name="..." value="class"/&gt;.
 * The hosting activity's intent may carry "backgroundColor" and "loadUrlTimeoutValue" (ms).
 */
public class HybridView extends LinearLayout implements Hybrid {

	private static final String TAG = "HybridView";

	protected HybridWebView webView;

	protected HybridWebViewClient webViewClient;

	protected HybridChromeClient chromeClient;

	/**
	 * Keyed by the name the page uses; insertion order decides which plugin is asked first, and
	 * adding an existing name again replaces the plugin but keeps its original place.
	 */
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();

	/**
	 * Bound to the main looper, so the timeout runnable calls the web view on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Milliseconds a page may take to finish loading before the load is stopped; 0 waits forever. */
	private int loadUrlTimeoutValue = 20000;

	/** Counts loads; a timeout only fires for the load it was started for. */
	private int loadUrlTimeout = 0;

	public HybridView(Context context) {
		super(context);
		setup(context);
	}

	public HybridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup(context);
	}

	private void setup(Context context) {
		setOrientation(VERTICAL);
		// Nulls select the default clients, which are bound to this view.
		init(new HybridWebView(context), null, null);
		loadPlugins();
	}

	/**
	 * Puts the web view in place with its clients; a client that is null gets the default one.
	 */
	public void init(HybridWebView hybridWebView, HybridWebViewClient hybridWebViewClient,
			HybridChromeClient hybridChromeClient) {
		this.webView = hybridWebView;
		this.webViewClient = hybridWebViewClient != null ? hybridWebViewClient
				: new HybridWebViewClient(this, hybridWebView);
		this.chromeClient = hybridChromeClient != null ? hybridChromeClient : new HybridChromeClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		// A new bridge is registered on every init, under the name the page's script calls.
		webView.addJavascriptInterface(new NativeBridge(), "HybridNative");
		// -1 is MATCH_PARENT in both directions; removeAllViews lets a later init replace the
		// earlier web view.
		webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		removeAllViews();
		addView(webView);
	}

	private void loadPlugins() {
		// A result of 0 means the resource is absent, and then only addPlugin can register
		// plugins.
		int xmlId = ResUtil.getResourceId(getContext(), "R.xml.hl_plugins");
		if (xmlId == 0) {
			return;
		}
		XmlResourceParser xml = getContext().getResources().getXml(xmlId);
		try {
			int eventType = xml.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				// Only plugin start tags are read; other tags and text are passed over.
				if (eventType == XmlPullParser.START_TAG && "plugin".equals(xml.getName())) {
					String name = xml.getAttributeValue(null, "name");
					String className = xml.getAttributeValue(null, "value");
					try {
						// The class needs a public no-argument constructor; a class that fails to
						// load, construct or cast is logged and skipped, and the rest still load.
						Plugin plugin = (Plugin) Class.forName(className).newInstance();
						addPlugin(name, plugin);
					} catch (Exception e) {
						LOG.e(TAG, "plugin " + name + " (" + className + ") not loaded: " + e);
					}
				}
				eventType = xml.next();
			}
		} catch (Exception e) {
			// A parse failure stops the reading of further plugins but keeps the ones already
			// added; the parser is closed either way.
			e.printStackTrace();
		} finally {
			xml.close();
		}
	}

	/** Registers a plugin under the name the page calls it by. */
	public void addPlugin(String name, Plugin plugin) {
		// The id and host are set before the plugin is put in the map, so no event reaches it
		// without them; a null plugin throws here.
		plugin.id = name;
		plugin.setContext(this);
		plugins.put(name, plugin);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public HybridWebView getWebView() {
		return webView;
	}

	/** Takes the activity's "backgroundColor" and "loadUrlTimeoutValue" extras, when present. */
	private void readIntentProperties() {
		Activity activity = getActivity();
		if (activity == null) {
			return;
		}
		Intent intent = activity.getIntent();
		if (intent != null && intent.hasExtra("backgroundColor")) {
			webView.setBackgroundColor(IntentUtil.getIntegerProperty(intent, "backgroundColor", 0));
		}
		// The current value is passed as the fallback, so the 20000 ms start value or the value
		// from an earlier load carries over.
		loadUrlTimeoutValue = IntentUtil.getIntegerProperty(intent, "loadUrlTimeoutValue", loadUrlTimeoutValue);
	}

	public void loadUrl(final String url) {
		readIntentProperties();
		// Each load takes a new counter value. For example, the first load holds 1; if
		// onPageFinished bumps the counter to 2 before 20000 ms pass, the delayed check sees 1 !=
		// 2 and does nothing. A newer loadUrl also bumps the counter.
		final int currentLoad = ++loadUrlTimeout;
		webView.loadUrl(url);
		if (loadUrlTimeoutValue > 0) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Still equal means that no finish, no error and no newer load happened during
					// the wait.
					if (currentLoad == loadUrlTimeout) {
						LOG.d(TAG, "load of " + url + " timed out");
						webView.stopLoading();
						// This posted error also bumps the counter and lets the plugins react as
						// they would to a real load failure.
						postMessage("onReceivedError", url);
					}
				}
			}, loadUrlTimeoutValue);
		}
	}

	public void reload() {
		webView.reload();
	}

	/** Goes one page back in the web view's history; false when there is none. */
	public boolean backHistory() {
		if (webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return false;
	}

	@Override
	public Activity getActivity() {
		Context context = getContext();
		// Unwraps ContextWrapper layers until an Activity turns up; a chain without one gives
		// null, and readIntentProperties then skips the extras.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	@Override
	public void sendJavascript(String statement) {
		webView.sendJavascript(statement);
	}

	@Override
	public Object postMessage(String id, Object data) {
		if ("onPageFinished".equals(id) || "onReceivedError".equals(id)) {
			// the page is done (or failed): a pending timeout no longer applies
			loadUrlTimeout++;
		}
		// The first non-null answer wins, and later plugins never see the event.
		for (Plugin plugin : plugins.values()) {
			Object obj = plugin.onMessage(id, data);
			if (obj != null) {
				return obj;
			}
		}
		return null;
	}

	@Override
	public boolean onOverrideUrlLoading(String url) {
		// The first plugin that claims the url ends the search, and the web view does not load
		// that url.
		for (Plugin plugin : plugins.values()) {
			if (plugin.onOverrideUrlLoading(url)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs a plugin action for the page. A synchronous action's result is returned as JSON text;
	 * the others run on a worker thread and answer through the callback, except a NO_RESULT that
	 * keeps the callback for a later answer.
	 */
	public String exec(String service, final String action, final String callbackId, String jsonArgs) {
		final Plugin plugin = plugins.get(service);
		if (plugin == null) {
			// For example, an unknown service gets {"status":2,"message":"Class not
			// found","keepCallback":false} at once.
			return new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION).getJSONString();
		}
		final JSONArray args;
		try {
			// Null or empty args count as an empty array, so plugins always receive a JSONArray.
			args = new JSONArray(jsonArgs == null || jsonArgs.length() == 0 ? "[]" : jsonArgs);
		} catch (JSONException e) {
			// Malformed args answer with status 8 before the plugin is called.
			return new PluginResult(PluginResult.Status.JSON_EXCEPTION).getJSONString();
		}
		if (plugin.isSynch(action)) {
			// Runs on the thread the script call arrives on, and the page waits for it; a null
			// result reaches the page as an empty string.
			PluginResult result = plugin.execute(action, args, callbackId);
			return result == null ? "" : result.getJSONString();
		}
		// Each asynchronous call gets its own thread, so calls may finish in any order; answers go
		// back through sendJavascript, which posts to the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				PluginResult result = plugin.execute(action, args, callbackId);
				if (result == null) {
					return;
				}
				int status = result.getStatus();
				// A NO_RESULT that keeps the callback means the plugin will answer later itself.
				if (status == PluginResult.Status.NO_RESULT.ordinal() && result.getKeepCallback()) {
					return;
				}
				// Status is compared by ordinal because PluginResult stores it as an int; a
				// NO_RESULT without keepCallback still reaches the success callback.
				if (status == PluginResult.Status.OK.ordinal() || status == PluginResult.Status.NO_RESULT.ordinal()) {
					plugin.success(result, callbackId);
				} else {
					plugin.error(result, callbackId);
				}
			}
		}).start();
		// The empty string tells the page that the answer comes through the callback.
		return "";
	}

	/** The object the page's script calls as HybridNative. */
	final class NativeBridge {
		/**
		 * The annotation is what makes this method visible to the page's script on Android 4.2 and
		 * later; the bridge only forwards the call.
		 */
		@JavascriptInterface
		public String exec(String service, String action, String callbackId, String args) {
			return HybridView.this.exec(service, action, callbackId, args);
		}
	}
}
