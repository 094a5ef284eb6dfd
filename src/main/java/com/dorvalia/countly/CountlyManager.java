/*
 * Records app analytics events into the local SQLite store and starts the service that uploads
 * them. init must run first: it fills the shared static state (CountlyInfo, userInfo, config,
 * eventStore), resolves a device ID and writes the settings the service reads. After that,
 * onResume and onPause keep a session ID, and each record method builds a CountlyEvent subclass,
 * copies in device, parent and session data, and inserts its JSON as an EventRecord. The record
 * methods catch and print exceptions, so calls made before init store nothing instead of throwing.
 */
package com.dorvalia.countly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;
import java.util.UUID;

/**
 * 统计记录管理类
 * 
 */
public final class CountlyManager {
	/**上下文*/
	private Context context = null;
	/**是否已经初始化*/
	private boolean initialized = false;
	
	protected static SendConfig config = null;
	/**
	 * Replaced by init and by each recordUserInfo call; the other record methods copy its
	 * parentId, so the parent set there tags later events.
	 */
	protected static UserInfoEvent userInfo = null;
	
	protected static EventStore eventStore = null;
	private String sessionId = null;
	private String networkOperator = null;
	
	//30秒内onResume及onPause一直被交替调用时不重新产生一个会话ID
	private long lastPauseTime = 0;
	
	//记录最近开始访问的页面名称
	private String currentEventKey = "";
	
	/**
	 * 获取本类的实例（单例模式）
	 * 
	 * @return CountlyManager实例
	 */
	public final static CountlyManager getInstance() {
		// The JVM initializes CountlyHolder once, on first use, so every call returns the same
		// instance.
		return CountlyHolder.instance;
	}
	
	/**
	 * 供单例持有器使用的构造函数
	 */
	CountlyManager(byte flag){
		// The byte argument is ignored; it gives CountlyHolder a package-visible route to the
		// private constructor.
		this();
	}
	
	/**
	 * 构造函数
	 */
	private CountlyManager(){
		
	}
	
	/**
	 * 获取设备ID（优先使用TelephonyManager.getDeviceId()，其次使用WifiManager的MAC地址，
	 * 均无效时使用ANDROID_ID），并保存至配置中
	 * 
	 * @param context
	 * 		上下文
	 * @return 设备ID
	 */
	private static String resolveDeviceId(final Context context){
		// Order of preference: a non-blank telephony device ID replaces the Wi-Fi MAC, which is
		// read only below API 23 and is null otherwise. If the result is still blank, or made only
		// of '0' and ':' characters, ANDROID_ID is used instead.
		try{
			TelephonyManager telephoneMaganger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);   
			String deviceId = telephoneMaganger.getDeviceId();
			
			WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			String address = Build.VERSION.SDK_INT >= 23 ? null : wifiInfo.getMacAddress();
			
			if(deviceId != null && deviceId.trim().length() != 0){
				address = deviceId;
			}
			
			//获取的标志为空或全0值时，则获取ANDROID_ID
			if(address == null || address.trim().length() == 0
					|| address.trim().replaceAll("[0:]", "").trim().length() == 0){
				address = Settings.Secure.getString(context.getContentResolver(), 
		        		 Settings.Secure.ANDROID_ID);
			}
			
			// Saved in the same preferences file that init reads first, so this resolution runs
			// only while no non-blank ID is stored.
			SharedPreferences.Editor editor = context.getSharedPreferences("networks-countly", Context.MODE_PRIVATE).edit();
	        editor.putString("deviceId", address);
	        editor.apply();
	        
	        return address;
		}catch(Exception e){
			e.printStackTrace();
		}
        
        // Reached after any exception, for example a SecurityException from getDeviceId; this
        // fallback ANDROID_ID is returned without being saved.
        String address = Settings.Secure.getString(context.getContentResolver(), 
           		 Settings.Secure.ANDROID_ID);
           return address;
	}
	
	/**
	 * 初始化参数
	 * 
	 * @param context
	 * 		上下文
	 * @param appKey
	 * 		必传参数，系统为该App所分配的key
	 * @param secretCode
	 * 		附加参数，可为null
	 * @return CountlyManager实例
	 */
	public final synchronized CountlyManager init(final Context context, final String appKey, final String secretCode){
		// Cleared on every call, even when the manager is already initialized.
		networkOperator = null;
		
		try {
			// Once initialized, further calls only return this instance. A null context, an empty
			// appKey or an exception leaves initialized false, so a later call can try again.
			if(!initialized){
				StringBuilder sb = new StringBuilder();
				sb.append("[").append(appKey).append("],[").append((Object) null).append("],[").append(false).append("]");
				
				if(context != null){
					this.context = context;
					
					if(appKey.length() != 0){
						CountlyInfo.appKey = appKey;
						// The appName field takes the secretCode argument, or "" when it is null;
						// ClientEvent's appName comes from here.
						CountlyInfo.appName = secretCode == null ? "" : secretCode;
						CountlyInfo.packageName = this.context.getPackageName();
						CountlyInfo.debug = false;
						PackageManager manager = this.context.getPackageManager();
						try {
							// If the package lookup fails, appVersion keeps whatever value it
							// already held.
							CountlyInfo.appVersion = manager.getPackageInfo(CountlyInfo.packageName, 0).versionName;
						} catch (PackageManager.NameNotFoundException e1) {
							e1.printStackTrace();
						} 
						
						//优先使用已保存的设备ID
						String deviceId = null;
						if(context != null){
							// The stored ID comes first; resolveDeviceId runs only when the stored
							// ID is missing or blank.
							deviceId = context.getSharedPreferences("networks-countly", Context.MODE_PRIVATE).getString("deviceId", null);
							if(isEmpty(deviceId)){
								deviceId = resolveDeviceId(this.context);
							}
						}
						CountlyInfo.deviceId = deviceId;
						
						TelephonyManager telephoneMaganger = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
						String operator = telephoneMaganger.getSimOperator();
						// A null SIM operator becomes "0"; an empty string is kept as it is.
						if(operator == null){
							operator = "0";
						}
						CountlyInfo.operator = operator;
						
						userInfo = new UserInfoEvent();
						// This constructor sets networks to WHOLE_NETWORK and the interval to 10
						// seconds, and those two values are saved below.
						config = new SendConfig(NetworkPolicy.WHOLE_LIFE);
						
						// Opens the "countly_" plus appKey table, the same table the service opens
						// from the saved appKey.
						eventStore = new EventStore(this.context, CountlyInfo.appKey);
						
						//记录当前关键配置
						SharedPreferences.Editor editor = context.getSharedPreferences("networks-countly", Context.MODE_PRIVATE).edit();
				        // Must be written before startService, because
				        // NetworksCountlyService.onCreate reads these keys; apply updates the
				        // in-memory preferences at once. The "secretCode" key receives the package
				        // name, and the service sends that value as its secretCode parameter.
				        editor.putString("appKey", CountlyInfo.appKey);
				        editor.putString("secretCode", CountlyInfo.packageName);
				        editor.putString("networks", config.getNetworks().name());
				        editor.putInt("timeInterval", config.getTimeInterval());
				        editor.putBoolean("isDebug", false);
				        editor.apply();
				        
				        // If the service is already running, startService does not create it
				        // again, so its onCreate does not re-read these settings.
				        context.startService(new Intent(context, NetworksCountlyService.class));
						
						// Set last, so an exception anywhere above leaves the manager
						// uninitialized.
						initialized = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return this;
	}
	
	/**
	 * 记录运行事件
	 * 
	 * @param event
	 * 		事件名称
	 * @param count
	 * 		事件值
	 */
	private void recordEvent(String event, String count) {
		try {
			EventRecord eventRecord = new EventRecord(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			
			RuntimeEvent  eventJson = new RuntimeEvent();
			eventJson.setTimestamp(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			eventJson.setEventName(event);
			eventJson.setEventValue(count);
			eventJson.setCarrier(CountlyInfo.operator);
			eventJson.setOsName(CountlyInfo.osName);
			eventJson.setIpAddress("");
			eventJson.setDeviceId(CountlyInfo.deviceId);
			// Before init, userInfo is null, so this call throws and the catch leaves nothing
			// stored.
			eventJson.setParentId(userInfo.getParentId());
			eventJson.setSessionId(sessionId);
			if(!isEmpty(networkOperator)) eventJson.setOperator(networkOperator);
			eventJson.setSdkVersion("0.4.1");
			eventRecord.setEvent(eventJson.toJson());
			eventStore.insertEvent(eventRecord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 记录用户信息
	 * 
	 * @param parentId
	 * 		父节点标识
	 */
	public final synchronized void recordUserInfo(String parentId){
		try {
			if(parentId != null){
				parentId.length();
			}
				
			// A fresh UserInfoEvent replaces the shared one, so events recorded afterwards carry
			// this parentId; a null parentId becomes "".
			userInfo = new UserInfoEvent();
			userInfo.setTimestamp(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			userInfo.setUserName("");
			userInfo.setParentId(parentId == null ? "" : parentId);
			userInfo.resetLoginCount();
			userInfo.setEmail("");
			userInfo.clearSegmentation();
			userInfo.setDeviceId(CountlyInfo.deviceId);
			userInfo.setParentId(userInfo.getParentId());
			userInfo.setSessionId(sessionId);
			if(!isEmpty(networkOperator)) userInfo.setOperator(networkOperator);
			
			EventRecord eventRecord = new EventRecord(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			eventRecord.setEvent(userInfo.toJson());
			eventStore.insertEvent(eventRecord);
		} catch (Exception  e) {
			e.printStackTrace();
		} 
	}
	
	/**
     * 记录页面停留时间
     * 
     * @param pageName
     * 		页面名称
     * @param count
     * 		计数(0为开始访问该页面时，1为结束访问该页面时)
     */
    private void recordPageView(String pageName, int count){
		try {
			// Both null and "" end up as "", so the page name is never null in the stored JSON.
			if(pageName == null || pageName.length() == 0){
				pageName = "";
			}
			EventRecord eventRecord = new EventRecord(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			
			PageEvent pageEvent = new PageEvent();
			pageEvent.setTimestamp(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			// The count is 0 when called from startPage and 1 when called from endPage.
			pageEvent.setCount(count);
			pageEvent.setPageName(pageName);
			pageEvent.setDeviceId(CountlyInfo.deviceId);
			pageEvent.setParentId(userInfo.getParentId());
			pageEvent.clearSegmentation();
			pageEvent.setSessionId(sessionId);
			if(!isEmpty(networkOperator)) pageEvent.setOperator(networkOperator);
			
			eventRecord.setEvent(pageEvent.toJson());
			eventStore.insertEvent(eventRecord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
	 * 记录某些页面所处的作用时间
	 * 
	 * @param pageName 页面名称
	 */
	public final void startPage(String pageName) {
		recordPageView(pageName, 0);
		currentEventKey = pageName;
	}

	/**
	 * 记录某些页面所处的作用时间
	 * 
	 * @param pageName
	 * 		页面名称
	 */
	public final void endPage(String pageName) {
		recordPageView(pageName, 1);
	}
    
	/**
	 * 同APP中其他Activity的onResume/onPause中使用效果一致，具体请参照Activity的生命周期
	 * 
	 * @param context
	 * 		Activity上下文
	 */
	public final synchronized void onResume(Context context){
		if(context != null){
			//距上次onPause超过30秒时产生新的会话ID并记录客户端信息
			if((System.currentTimeMillis() - lastPauseTime > 30 * 1000)){
				// A new session starts only when more than 30 000 ms have passed since the last
				// onPause; because lastPauseTime starts at 0, the first call always starts one.
				// Example: a pause at 100 000 and a resume at 120 000 keep the session; a resume
				// at 140 001 makes a new ID and a new CLIENT record.
				sessionId = UUID.randomUUID().toString();
				try {
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					
					Point size = new Point();

					// 获取屏幕分辨率
					if (Build.VERSION.SDK_INT > 13) {
						display.getSize(size);
						// Stored as width "x" height, for example "1080x1920".
						CountlyInfo.resolution = size.x + "x" + size.y;
					} else {
						CountlyInfo.resolution = display.getWidth() + "x" + display.getHeight();
					}
					
					EventRecord eventRecord = new EventRecord(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
					
					ClientEvent clientEvent = new ClientEvent();
					clientEvent.setTimestamp(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
					clientEvent.setAppName(CountlyInfo.appName);
					clientEvent.setBrand(Build.BRAND);
					clientEvent.setModel(Build.MODEL);
					clientEvent.setOsVersion(Build.VERSION.RELEASE);
					clientEvent.setResolution(CountlyInfo.resolution);
					clientEvent.setAppVersion(CountlyInfo.appVersion);
					clientEvent.setDeviceId(CountlyInfo.deviceId);
					clientEvent.setParentId(userInfo.getParentId());
					clientEvent.setSessionId(sessionId);
					if(!isEmpty(networkOperator)) clientEvent.setOperator(networkOperator);
					
					eventRecord.setEvent(clientEvent.toJson());
					eventStore.insertEvent(eventRecord);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// isEmpty(null) is true, so the name is always "AppOpen". It is recorded with value
			// "0" on every resume, whether or not a new session began.
			recordEvent(isEmpty(null) ? "AppOpen" : null, "0");
		}
	}

	/**
	 * 同APP中其他Activity的onResume/onPause中使用效果一致，具体请参照Activity的生命周期
	 * 
	 * @param context
	 * 		Activity上下文
	 */
	public final synchronized void onPause(Context context){
		if(context != null){
			// Saved before recording, so the next onResume can measure the gap.
			lastPauseTime = System.currentTimeMillis();

			// Likewise always "AppClose", with value "1".
			recordEvent(isEmpty(null) ? "AppClose" : null, "1");
		}
	}
	
	/**
	 * 事故记录
	 * 
	 * @param reason
	 * 		事故原因
	 */
	public final void recordIncident(String reason){
		try {
			// A null reason throws here, so the catch skips recording and nothing is stored.
			reason.length();
			
			EventRecord eventRecord = new EventRecord(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			
			IncidentEvent incidentEvent = new IncidentEvent();
			incidentEvent.setTimestamp(Long.valueOf(Calendar.getInstance().getTimeInMillis()));
			incidentEvent.setDeviceId(CountlyInfo.deviceId);
			incidentEvent.setParentId(userInfo.getParentId());
			incidentEvent.setReason(reason);
			incidentEvent.resetDuration();
			incidentEvent.clearSegmentation();
			incidentEvent.setSessionId(sessionId);
			if(!isEmpty(networkOperator)) incidentEvent.setOperator(networkOperator);
			
			eventRecord.setEvent(incidentEvent.toJson());
			eventStore.insertEvent(eventRecord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static boolean isEmpty(String string){
		return string == null || string.trim().length() == 0;
	}
}
