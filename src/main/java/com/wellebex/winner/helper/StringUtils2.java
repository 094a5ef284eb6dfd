/*
 * Static helpers, most of which pass straight to StringUtils. The ones with their own logic do
 * these jobs: format file sizes and times, detect a WAP access point on the active network, map
 * names to files in the app's private file area, build and parse watch-list keys and key-value
 * strings, hash bytes with MD5 and read a raw resource into memory. There is no mutable state;
 * application data is reached only through the AppContext singleton.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.common.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 通用工具（第二组）：字符串判断、本地文件缓存、自选股键串、证券类别。
 * 与 StringUtils 相同的判断交给 StringUtils。
 */
public final class StringUtils2 {

	private StringUtils2() {
	}

	public static boolean isEmpty(CharSequence str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean isEmptyString(String str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean isBlank(String str) {
		return StringUtils.isBlank(str);
	}

	public static String nullToEmpty(String str) {
		return str == null ? "" : str;
	}

	public static boolean isZero(float value) {
		return StringUtils.isZero(value);
	}

	public static int parseInt(String str, int defaultValue) {
		return StringUtils.parseInt(str, defaultValue);
	}

	/**
	 * compareVersion and compareVersions call the same StringUtils.compareVersion, so they always
	 * give the same result.
	 */
	public static int compareVersion(String a, String b) {
		return StringUtils.compareVersion(a, b);
	}

	public static int compareVersions(String a, String b) {
		return StringUtils.compareVersion(a, b);
	}

	/** yyyyMMdd */
	public static String formatDate(Calendar c) {
		return StringUtils.formatDate(c);
	}

	/** yyyyMMdd 转 yyyy-MM-dd */
	public static String formatDate(String date) {
		return StringUtils.formatDate(date);
	}

	public static DecimalFormat getPercentFormat() {
		return StringUtils.getPercentFormat();
	}

	/** 文件大小，如 1.25M、300.00K */
	public static String formatFileSize(long size) {
		// Binary units: 1310720 bytes reaches 1024*1024, so it is divided twice to 1.25, passed to
		// StringUtils.formatDouble, then given "M"; 2048 becomes 2.0 before "K"; anything under
		// 1024, including zero or negative sizes, is printed as a plain count with "B".
		if (size >= 1024L * 1024L) {
			return StringUtils.formatDouble(size / 1024.0 / 1024.0) + "M";
		}
		if (size >= 1024L) {
			return StringUtils.formatDouble(size / 1024.0) + "K";
		}
		return size + "B";
	}

	public static boolean isFuturesType(int type) {
		return StringUtils.isFuturesKind(type);
	}

	public static boolean isOptionType(int type) {
		return StringUtils.isOptionType(type);
	}

	public static boolean isHkType(int type) {
		return StringUtils.isHkMarket(type);
	}

	public static boolean isHkStock(ItemKey key) {
		return StringUtils.isHkStock(key);
	}

	public static boolean isSdCardMounted() {
		return StringUtils.isSdCardMounted();
	}

	/**
	 * The same check as isSdCardMounted, under another name.
	 */
	public static boolean isStorageAvailable() {
		return StringUtils.isSdCardMounted();
	}

	/** 当前为移动网络且接入点为 wap */
	public static boolean isWapConnected(Context context) {
		// A missing connectivity service, no active network, or any non-mobile network such as
		// Wi-Fi all count as not WAP.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || info.getType() != ConnectivityManager.TYPE_MOBILE) {
			return false;
		}
		// For a mobile network the extra info carries the access point name; it may be null, and
		// any name containing "wap" in any letter case matches.
		String apn = info.getExtraInfo();
		return apn != null && apn.toLowerCase().contains("wap");
	}

	public static String getLocalIp(Context context) {
		return StringUtils.getLocalIpAddress(context);
	}

	/** 字节存为 Base64 文本（保存到设置中） */
	public static String encodeBytes(byte[] data) {
		// NO_WRAP keeps the text on one line with no trailing newline, so it fits a single setting
		// value; null input gives null.
		return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decodeBytes(String text) {
		return StringUtils.decodeBytes(text);
	}

	/** 消息中心绑定的手机号 */
	public static String getBindMobile() {
		return AppContext.getInstance().getUserStore().getSetting("messagecenter_bind_mobile");
	}

	// ---------------------------------------------------------------- 本地文件（openFileOutput 保存的文件）

	private static File localFile(String name) {
		// getFileStreamPath resolves the name inside the app's private files directory, where
		// openFileOutput writes; it does not create the file.
		return AppContext.getInstance().getContext().getFileStreamPath(name);
	}

	public static boolean fileExists(String name) {
		return !StringUtils.isEmpty(name) && localFile(name).exists();
	}

	/**
	 * Unlike fileExists, the name is not checked, and the path is returned whether or not the file
	 * exists.
	 */
	public static String getFilePath(String name) {
		return localFile(name).getAbsolutePath();
	}

	/**
	 * isCached and getCachedPath are aliases of fileExists and getFilePath.
	 */
	public static boolean isCached(String name) {
		return fileExists(name);
	}

	public static String getCachedPath(String name) {
		return getFilePath(name);
	}

	// ---------------------------------------------------------------- 自选股键串 "类别-代码"

	public static String toStockString(ItemKey key) {
		// Type 1 with name 600000 gives "1-600000", the form parseStockKey accepts back.
		return key.getType() + "-" + key.getName();
	}

	/** 无法识别时为 null */
	public static ItemKey parseStockKey(String text) {
		// indexOf <= 0 rejects text with no dash and text that starts with one, such as "-600000";
		// only text with something before the first dash reaches the ItemKey constructor.
		if (StringUtils.isBlank(text) || text.indexOf('-') <= 0) {
			return null;
		}
		ItemKey key = new ItemKey(text);
		// A key whose name comes out null is treated as unreadable.
		return key.getName() == null ? null : key;
	}

	/** "key:value,key:value" 解析为 Map */
	public static Map<String, String> parseKeyValueMap(String text) {
		Map<String, String> map = new HashMap<String, String>();
		if (StringUtils.isBlank(text)) {
			return map;
		}
		// Each comma piece is split at its first colon only: "a:1, b : 2,c,:x,u:p:q" gives a=1,
		// b=2 and u=p:q, while "c" and ":x" are skipped for lack of a key; a repeated key keeps
		// its last value.
		for (String pair : text.split(",")) {
			int pos = pair.indexOf(':');
			if (pos > 0) {
				map.put(pair.substring(0, pos).trim(), pair.substring(pos + 1).trim());
			}
		}
		return map;
	}

	/** 日期（可为空）加时间，time 为 HHmm：("20201201", 935) 得 "20201201 09:35" */
	public static String formatTime(String date, long time) {
		// time / 100 % 100 gives the hour and time % 100 the minutes, each zero-padded: 1430 gives
		// "14:30", returned alone when the date is null or empty.
		String text = String.format("%02d:%02d", time / 100 % 100, time % 100);
		return date == null || date.length() == 0 ? text : date + " " + text;
	}

	/** 没有配置 risk_test_questions 时，风险等级名按 risk_level_name_relationship 查 */
	public static String defaultValueOf(String level) {
		return StringUtils.getRiskLevelName(level);
	}

	/** MD5 摘要的十六进制小写串，用于适当性留痕 */
	public static String digest(byte[] data) {
		try {
			byte[] hash = java.security.MessageDigest.getInstance("MD5").digest(data);
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// Masking turns each signed byte into 0..255, so %02x prints exactly two digits,
				// e.g. -1 becomes "ff"; 16 hash bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			// Without MD5 the result is the empty string, not null.
			return "";
		}
	}

	/*
	 * 交易加密连接（SslConnection）的客户端证书库：res/raw/hs20120918，BKS 格式，口令为地址的 account。
	 * 接收密钥与 https 客户端证书库不随本构建提供，为 null：https 退回默认连接工厂。
	 */
	public static byte[] getSendKey() {
		InputStream in = null;
		try {
			in = AppContext.getInstance().getContext().getResources().openRawResource(R.raw.hs20120918);
			// The whole resource is copied into memory in 4096-byte chunks until read reports the
			// end.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (Exception e) {
			// Any failure, including a missing resource, gives null instead of an exception.
			return null;
		} finally {
			// The stream is closed on every path; an error while closing is ignored so it cannot
			// replace the result.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public static byte[] getRecvKey() {
		return null;
	}

	public static byte[] getKeyStoreBytes() {
		return null;
	}
}
