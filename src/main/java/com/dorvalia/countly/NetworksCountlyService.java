/*
 * Background service that uploads stored events. onCreate reads the settings CountlyManager.init
 * saved, registers a ConnectivityReceiver that updates sendable, opens the same EventStore table
 * and schedules SendTask on a Timer. onDestroy unregisters the receiver and cancels the timer.
 * SendTask reads appKey, secretCode, sendable and eventStore directly from this instance.
 */
package com.dorvalia.countly;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Countly服务，主要实现事件发送（仅WIFI，2G/3G环境下，允许在WIFI下发送）
 *
 */
public class NetworksCountlyService extends Service {
	/**应用AppKey*/
	String appKey;
	/**应用私钥*/
	String secretCode;
	/**允许发送网络*/
	String networks;
	/**是否允许发送事件数据*/
	boolean sendable = false;
	
	/**数据库操作接口*/
	EventStore eventStore;
	/**网络变化接收器与发送定时器，销毁时释放*/
	private ConnectivityReceiver receiver;
	private Timer timer;
	/**是否测试环境*/
	private static boolean isDebug = false;
	
	/**
	 * 构造函数
	 */
	public NetworksCountlyService() {
		super();
	}
	
	@Override
	public void onCreate() {
		SharedPreferences sp = getSharedPreferences("networks-countly", Context.MODE_PRIVATE);
		appKey = sp.getString("appKey", "");
		secretCode = sp.getString("secretCode", "");
		// These defaults apply when init has not written the file: an empty appKey (table
		// "countly_"), policy WHOLE_NETWORK and a 30-second interval.
		networks = sp.getString("networks", NetworkPolicy.WHOLE_NETWORK.name());
		int timeInterval = sp.getInt("timeInterval", 30);
		isDebug = sp.getBoolean("isDebug", false);
		
		StringBuilder builder = new StringBuilder();
		builder.append("appKey [").append(appKey)
		.append("] secretCode [").append(secretCode)
		.append("] ss_network [").append(networks)
		.append("] ss_timeInterval [").append(timeInterval).append("]");
		
		final IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE"); 
		receiver = new ConnectivityReceiver(this, (byte) 0);
		this.registerReceiver(receiver, mIntentFilter);
		
		timer = new Timer(); 
		
		eventStore = new EventStore(this, appKey);
		// The first run comes after 5000 ms, then one every timeInterval seconds; the saved value
		// 10 gives a 10 000 ms period. A stored interval of 0 or less makes Timer.schedule throw.
		timer.schedule(new SendTask(this), 5000, timeInterval*1000);
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * 从记录中构造Post数据
	 * 
	 * @param records
	 * 		记录集合
	 * @return 包含事件JSON数组（event）及记录ID列表（ids）的集合
	 */
	static Map<String, String> buildPayload(List<EventRecord> records) {
		Map<String, String> result = new HashMap<String, String>();
		
		String eventString = "[";
		String ids  = "";
		
		for (EventRecord record : records) {
			// Every record's id is collected, but only events that start with "{" and end with "}"
			// enter the array, so such rows are still deleted after a successful upload. Example:
			// ids 3 and 4 with events {"a":1} and x give event [{"a":1}] and ids "3,4". An empty
			// list gives "[]" and "".
			ids += record.getId()+",";
			if(record.getEvent() != null && record.getEvent().startsWith("{") && record.getEvent().endsWith("}")){
				eventString += record.getEvent()+",";
			}
		}
		
		if(eventString.endsWith(",")){
			eventString = eventString.substring(0, eventString.length()-1);
		}
		
		if(ids.endsWith(",")){
			ids = ids.substring(0, ids.length()-1);
		}
		
		eventString += "]";
		
		result.put("event", eventString);
		result.put("ids", ids);
		
		StringBuilder builder = new StringBuilder();
		builder.append("event : ").append(eventString);
		return result;
	}
}
