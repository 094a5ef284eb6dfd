/*
 * A two-tier key-value store: keys present in the in-memory map are read and written there, while
 * any other key goes straight to a private serialized file named after the key. init seeds the
 * memory keys and flush writes two of them back to files. The token callbacks add their keys to
 * the map directly.
 */
package com.wellebex.winner.cache;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.http.HttpCallback;
import com.wellebex.winner.network.http.HttpManager;
import com.wellebex.winner.network.http.packet.CloudServerInitPacket;
import com.wellebex.winner.network.http.packet.JsonPacket;
import com.wellebex.winner.network.http.packet.TokenPacket;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地缓存和配置管理类,初始化各类资源文件，对其进行缓存。
 */
public final class CacheManager {

	private Context context;

	/**
	 * A key that is present, even with a null value, is served from memory and never falls through
	 * to its file.
	 */
	Map<String, Object> cache;

	private Object lock = new Object();
	private HttpCallback tokenListener;

	public CacheManager(Context context) {
		cache = new HashMap<String, Object>();
		tokenListener = new TdcTokenListener(this);
		this.context = context;
	}

	public void init() {
		cache.put("home_icon_data_flag", readFile("home_icon_data_flag"));
		// This key is kept in memory only, and flush never writes it.
		cache.put("new_stock_items", null);
		// Read before the key is put into the map, so get falls through to the file saved by an
		// earlier flush.
		String tmp = getString("trade_more_setting", null);

		if (tmp == null) {
			// 未缓存时使用用户交易功能选择配置
			String choice = AppContext.getInstance().getConfig().getString("user_trade_function_choice");
			if (!TextUtils.isEmpty(choice)) {
				tmp = choice;
			}
		}
		cache.put("trade_more_setting", tmp);
	}

	public void flush() {
		// Null values are skipped instead of deleting the file, so an older file stays on disk.
		if (cache.get("home_icon_data_flag") != null) {
			writeFile("home_icon_data_flag", cache.get("home_icon_data_flag"));
		}

		if (cache.get("trade_more_setting") != null) {
			writeFile("trade_more_setting", cache.get("trade_more_setting"));
		}
	}

	/**
	 * 请求服务器初始化
	 */
	public void requestServerInit() {
		JsonPacket packet = new TokenPacket();
		packet.send();

		// 同时发送TDC Token请求
		HttpManager.getInstance().send(packet, tokenListener);

		this.requestCloudToken();
	}

	public void requestCloudToken() {
		CloudServerInitPacket cloudPacket = new CloudServerInitPacket();
		cloudPacket.setTokenListener(new CloudTokenCallback(this));
		cloudPacket.fetchHashValue();
	}

	public void put(String key, Object data) {
		if (cache.containsKey(key)) {
			cache.put(key, data);
		} else {
			// A null value deletes the file. A non-serializable value makes writeObject throw, and
			// that exception is printed and swallowed.
			writeFile(key, data);
		}
	}

	private void writeFile(String key, Object object) {
		FileOutputStream fos;
		ObjectOutputStream oos;
		try {
			if (object == null) {
				File file = context.getFileStreamPath(key);
				if (file.exists()) {
					file.delete();
				}
			} else {
				fos = context.openFileOutput(key, Context.MODE_PRIVATE);
				oos = new ObjectOutputStream(fos);
				oos.writeObject(object);
				oos.flush();
				fos.close();
				oos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清空内存缓存的值，内存键仍保留
	 */
	public void clear() {
		// Putting values for existing keys does not change the HashMap's structure, so iterating
		// keySet does not throw. Afterwards get returns null for these keys instead of reading
		// their files.
		for (String key : cache.keySet()) {
			cache.put(key, null);
		}
	}

	public String getString(String key, String defaultValue) {
		Object result = get(key);
		return result != null ? result.toString() : defaultValue;
	}

	public Object get(String key) {
		if (cache.containsKey(key)) {
			return cache.get(key);
		} else {
			return readFile(key);
		}
	}

	private Object readFile(String key) {
		FileInputStream fis;
		ObjectInputStream ois;
		try {
			fis = context.openFileInput(key);
			ois = new ObjectInputStream(fis);
			Object object = ois.readObject();
			ois.close();
			fis.close();
			return object;
		} catch (Exception e) {
			// Any failure, including a missing file, yields null.
			return null;
		}
	}
}
