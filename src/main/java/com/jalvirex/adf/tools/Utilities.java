/*
 * Static helpers for an Android app, in groups that mostly stand alone: date and time strings
 * parsed, formatted and shifted with SimpleDateFormat, checks on strings, numbers, collections and
 * phone numbers, bitmap downscaling and JPEG recompression, random file names and trade codes, MD5
 * hex digests and a reversible character-shift encoding. Several date methods chain together:
 * formatDateTime, getMillisecondByDate and timeDifference first pick a source pattern with
 * parseFormat, and dateComparator and laterDate build on parseDateTimeToString and
 * parseStringToDateTime. No state is shared beyond the constant fields used by encode and decode,
 * and each call creates its own formatter and Random.
 */
package com.jalvirex.adf.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.jalvirex.adf.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utilities {
	/**
	 * Alphabet of 62 characters used by encode and decode; a character's position here is what
	 * gets shifted, so reordering it changes every encoded value.
	 */
	private static final String mark = "abcdefghijklmnopqrstuvwxyz1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Shift applied to alphabet positions: encode adds it and decode subtracts it, wrapping around
	 * 62.
	 */
	private final static short mod = 7;
	
	/**
	 * 返回空字符串
	 * @return
	 */
	public static String assertOS(){
		return "";
	}
	
	/**
	 * 字符串转日期
	 * 
	 * @param dateString
	 * @return Date
	 */
	public static Date parseStringToDateTime(String dateString, boolean containTime) {
		Date date = null;
		String dateFormat = containTime == true ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		SimpleDateFormat df = new SimpleDateFormat(dateFormat);

		try {
			// On a ParseException the stack trace is printed and null is returned, so callers must
			// handle a null Date.
			date = df.parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return date;
	}

	/**
	 * 将一个Date转换成String类型
	 * 
	 * @param date
	 * @param containTime
	 *            日期时，true返回"yyyy-MM-dd HH:mm:ss"， false返回"yyyy-MM-dd"
	 * @return
	 */
	public static String parseDateTimeToString(Date date, boolean containTime) {
		String dateFormat = containTime == true ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
		SimpleDateFormat df = new SimpleDateFormat(dateFormat);
		return df.format(date);
	}

	/**
	 * 日期转字符串
	 * 
	 * @param date
	 *            Date()
	 * @param containSecond
	 *            true 返回：HH:mm:ss false 返回：HH:mm
	 */
	public static String parseTimeToString(Date date, boolean containSecond) {
		String timeFormat = containSecond == true ? "HH:mm:ss" : "HH:mm";
		SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
		return sdf.format(date);
	}

	/**
	 * 获取当前年份
	 * 
	 * @return int
	 * */
	public static int getFullYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * 判断时间是否超过指定值
	 * 
	 * @param lastCheckTime
	 *            上一次检查的Date类型时间
	 * @param beExceedTime
	 *            预设定的时间（单位:秒)
	 * @return true 超过预设定值、 false 未超过预设定值
	 */
	public static boolean isExceed(Date lastCheckTime, long beExceedTime) {
		if (lastCheckTime == null) {
			return false;
		}
		Calendar currentTime = Calendar.getInstance();
		// The seconds limit is scaled to milliseconds, e.g. 30 becomes 30000; the check is true
		// once that much or more time has passed since lastCheckTime.
		boolean result = (currentTime.getTimeInMillis() - lastCheckTime.getTime()) >= (1000 * beExceedTime);

		return result;
	}

	/**
	 * 提取指定字符串多个start与end之间的内容
	 * 
	 * @param start
	 *            正则起始位，注意 正则符号请加上\\
	 * @param end
	 *            正则结束位，注意 正则符号请加上\\
	 * @param content
	 *            内容
	 * @return String[]
	 * */
	public static String[] extract(String start, String end, String content) {
		// A backslash is put before start and end so a single regex symbol such as '[' is taken
		// literally, e.g. start "[" and end "]" on "a[x]b[y]" build \[(.*?)\] and yield {"x",
		// "y"}.
		Pattern p = Pattern.compile("\\" + start + "(.*?)\\" + end);
		Matcher m = p.matcher(content);

		String result = "";
		while (m.find())
			result += (result.equals("") ? m.group(1) : (":" + m.group(1)));

		return result.split(":");
	}

	/**
	 * 函数和数组下标判断
	 * 
	 * @param content
	 */
	public static boolean isArrayParam(String content) {
		// Accepts a word, a single-digit index and a bracketed word of three or more word
		// characters, e.g. "arr[0][name]" is true but "arr[10][name]" is false.
		if (content.matches("^\\w+\\[\\d]\\[\\w{3,}]$"))
			return true;
		return false;
	}

	/**
	 * 去除字符串中的引号、分号及换页、换行、回车、制表符
	 * 
	 * @param content
	 * @return String
	 */
	public static String filterText(String content) {
		// Each quote, semicolon, form feed, newline, carriage return or tab is dropped and the
		// text before it kept, e.g. "a;b\n" becomes "ab".
		content = content.replaceAll("(.*?)([\"';\\f\\n\\r\\t])", "$1");

		return content;
	}

	/**
	 * 生成文件名：时间戳 + 三位随机数 + 原扩展名
	 * 
	 * @return String
	 */
	public static String generalName(String postfixName) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Random r = new Random();
		// nextInt(999) yields 0 to 998, and the loop draws again below 100, so the code always has
		// three digits, from 100 to 998.
		int code = r.nextInt(999);
		while (code < 100) {
			code = r.nextInt(999);
		};
		// The extension is taken from the last '.' with the dot kept, e.g. "photo.jpg" adds
		// ".jpg"; the name must contain a '.', or substring(-1) throws.
		return sdf.format(new Date()) + code + postfixName.substring(postfixName.lastIndexOf("."));
	}

	/**
	 * 获取一个交易码
	 * @return long
	 */
	public static long getTradeCode() {
		long code = 0l;
		Random r = new Random();
		// Operator precedence applies the remainder before the shift, so the value is (|n| mod
		// 10^10) >> 1, which lies between 0 and 4,999,999,999.
		code = (long) (Math.abs(r.nextLong()) % (1000 * 1000 * 1000 * 10l) >> 1);
		// Draws repeat until the value exceeds 1,000,000,000, so the code returned is ten digits
		// from 1,000,000,001 up to 4,999,999,999.
		while (code <= (1000 * 1000 * 1000 * 1l) || code >= 9999999999l) {
			code = (long) (Math.abs(r.nextLong()) % (1000 * 1000 * 1000 * 10l) >> 1);
		};
		return code;
	}

	/**
	 * 字符串编码处理入口方法
	 * 
	 * @param cont
	 * @return String
	 */
	public static String decodeString(byte[] cont) {
		String test = null;
		try {
			// The charset name comes from ConfigStore under "system"/"CHARSET"; if it is
			// unsupported the error is logged and null is returned.
			test = new String(cont, ConfigStore.getConfigValue("system", "CHARSET"));
		} catch (UnsupportedEncodingException e1) {
			Logger.info(Utilities.class, "字符编码出错", e1);
		}

		return test;
	}

	/**
	 * 验证字符串是否为空
	 * 
	 * @param content
	 * @return boolean
	 */
	public static boolean isEmptyAsString(String content) {
		return !isNotEmptyAsString(content);
	};

	/**
	 * 验证Object是否为空
	 * 
	 * @param content
	 * @return boolean
	 */
	public static boolean isEmptyAsObject(Object content) {
		if (content != null) {
			if (content instanceof String) {
				// Only strings get the content check, so any non-null object that is not a String,
				// even an empty collection, counts as not empty.
				return isEmptyAsString(content.toString());
			}

			return false;
		}

		return true;
	};

	/**
	 * 验证字符串不能为空
	 * 
	 * @param content
	 * @return boolean
	 */
	public static boolean isNotEmptyAsString(String content) {
		// Null, the text "null" in any letter case and whitespace-only input all reduce to "", so
		// they count as empty.
		content = (content == null ? "" : (content.equalsIgnoreCase("null") ? "" : content.trim()));

		if (content.matches(".{1,}"))
			return true;

		return false;
	};

	/**
	 * 验证集合不能为空
	 * 
	 * @param content
	 * @return boolean
	 */
	public static boolean isNotEmptyAsCollection(Object content) {
		boolean result = false;

		if (content != null) {
			if (content instanceof Collection) {
				// Collections and maps count as non-empty when they hold an entry; every other
				// type, including arrays, gives false.
				result = !((Collection) content).isEmpty();
			} else if (content instanceof Map) {
				result = !((Map) content).isEmpty();
			}
		}

		return result;
	};

	/**
	 * 验证一个字符串是否为一个整数
	 * 
	 * @param content
	 * @return boolean
	 */
	public static boolean isInteger(String content) {
		content = content == null ? "" : content.trim();
		// Only unsigned decimal digits with an optional "0x" prefix pass, e.g. "0x12" is true
		// while "0xff" and "-5" are false.
		if (content.matches("(0x)?[0-9]{1,}")) {
			return true;
		}

		return false;
	}

	/**
	 * 验证一个字符串是否为一个浮点数
	 * 
	 * @param content
	 * @return boolean
	 */
	public static boolean isDouble(String content) {
		content = content == null ? "" : content.trim();
		// Digits are required on both sides of a single dot, so "3.14" passes but "3", ".5", "1."
		// and "-2.0" do not.
		if (content.matches("[0-9]{1,}\\.[0-9]{1,}")) {
			return true;
		}

		return false;
	}

	/**
	 * 取得手机屏幕宽度和高度
	 * 
	 * @param context
	 */
	public static String getDisplaySize(Context context, boolean containDensity) {
		// The context is cast to Activity, so passing any other Context type throws
		// ClassCastException.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		double width = dm.widthPixels;
		double height = dm.heightPixels;

		if (containDensity) {
			// With containDensity the pixel counts are multiplied by the density factor, e.g.
			// 720x1280 at density 2.0 returns "1440x2560"; the values are truncated to int.
			width *= dm.density;
			height *= dm.density;
		}

		return Double.valueOf(width).intValue() + "x" + Double.valueOf(height).intValue();
	}

	/**
	 * 判断是否有SDCard
	 * 
	 * @return
	 */
	public static boolean hasSDCard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * 按尺寸（宽480、高800）缩放后压缩图片
	 * 
	 * @param image
	 * @return
	 */
	public static Bitmap zipImage(Bitmap image) {
		int inSampleSize = 1;
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight and allocates no pixels, so the
		// sample size can be chosen before the real decode.
		newOpts.inJustDecodeBounds = true;
		newOpts.inPurgeable = true;
		newOpts.inInputShareable = true;

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] imageByteArray = baos.toByteArray();

		Bitmap bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length, newOpts);
		newOpts.inJustDecodeBounds = false;
		// 按比例压缩
		int width = newOpts.outWidth;
		int height = newOpts.outHeight;
		if (width > height && width > 480) {// 如果宽度大的话根据宽度固定大小缩放
			// The ratio is truncated, e.g. a 1920x1080 landscape image gives 1920/480 = 4, and a
			// 1080x1920 portrait one gives 1920/800 = 2.4, so 2.
			inSampleSize = (int) (newOpts.outWidth / 480f);
		} else if (width < height && height > 800) {// 如果高度高的话根据高度固定大小缩放
			inSampleSize = (int) (newOpts.outHeight / 800f);
		}
		// 设置缩放比例
		newOpts.inSampleSize = (inSampleSize > 0 ? inSampleSize : 1);
		bitmap = BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length, newOpts);
		return compressImage(bitmap);
	}

	/**
	 * 解析日期格式
	 * 
	 * @param formatString
	 * @return String
	 */
	private static String parseFormat(String formatString) {
		String result = "";

		// Returns the SimpleDateFormat pattern whose shape the input matches; single-digit months,
		// days and fields are allowed, and any other shape gives "".
		if (formatString.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}")) {
			result = "yyyy-MM-dd";
		} else if (formatString.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}(\\s)+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")) {
			result = "yyyy-MM-dd HH:mm:ss";
		} else if (formatString.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}")) {
			result = "yyyy/MM/dd";
		} else if (formatString.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}(\\s)+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")) {
			result = "yyyy/MM/dd HH:mm:ss";
		} else if (formatString.matches("[0-9]{8}")) {
			result = "yyyyMMdd";
		} else if (formatString.matches("[0-9]{14}")) {
			result = "yyyyMMddHHmmss";
		}

		return result;
	}

	/**
	 * 图片压缩算法
	 * 
	 * @param image
	 * @return Bitmap
	 */
	public static Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int options = 100;
		// The loop runs while the JPEG is over 100 KB; since options drops after compressing, the
		// first pass repeats quality 100, then tries 90, 80 and so on.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, options, baos);
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The final JPEG bytes are decoded into a new Bitmap, so the result carries the lossy
		// quality while image is left as it was.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
		return bitmap;
	}

	/**
	 * 比较输入的日期，若输入日期超过当前日期，则返回当前日期
	 * 
	 * @param inputDate
	 * @return String
	 */
	public static String dateComparator(String inputDate) {
		String dateFormat = "";
		if (inputDate.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}")) {
			dateFormat = "yyyy-MM-dd";
		} else if (inputDate.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}")) {
			dateFormat = "yyyy/MM/dd";
		} else if (inputDate.matches("[0-9]{8}")) {
			dateFormat = "yyyyMMdd";
		}

		// Both dates become yyyyMMdd integers, so comparing them numerically is the same as
		// comparing the calendar days.
		int inputDateValue = Integer.parseInt(formatDateTime(inputDate, dateFormat, "yyyyMMdd"));
		int curDateValue = Integer.parseInt(formatDateTime(parseDateTimeToString(new Date(), false), "yyyy-MM-dd",
				"yyyyMMdd"));

		if (inputDateValue > curDateValue) {
			// A future date is replaced by today written in the input's own detected pattern.
			inputDate = formatDateTime(String.valueOf(curDateValue), "yyyyMMdd", dateFormat);

			return inputDate;
		}

		return inputDate;
	}

	/**
	 * format 日期
	 * 
	 * @param datetime
	 * @param sourceFormat
	 *            源格式
	 * @param targetFormat
	 *            目标格式
	 * @return String
	 */
	public static String formatDateTime(String datetime, String sourceFormat, String targetFormat) {
		SimpleDateFormat format1 = new SimpleDateFormat(sourceFormat);
		SimpleDateFormat format2 = new SimpleDateFormat(targetFormat);

		String result = "";

		try {
			// A ParseException is printed and "" is returned instead of throwing.
			result = format2.format(format1.parse(datetime));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * format 日期
	 * 
	 * @param datetime
	 *            日期字符串（自动识别源格式）
	 * @param targetFormat
	 *            目标格式
	 * @return String
	 */
	public static String formatDateTime(String datetime, String targetFormat) {
		// The source pattern is detected by parseFormat, so input outside its six shapes gets the
		// pattern "".
		String sourceFormat = parseFormat(datetime);

		SimpleDateFormat format1 = new SimpleDateFormat(sourceFormat);
		SimpleDateFormat format2 = new SimpleDateFormat(targetFormat);

		String result = "";

		try {
			result = format2.format(format1.parse(datetime));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 获取一个日期的毫秒数
	 * 
	 * @param datetime
	 * @return long
	 */
	public static long getMillisecondByDate(String datetime) {
		String dateformat = parseFormat(datetime);

		SimpleDateFormat format = new SimpleDateFormat(dateformat);

		Date date = null;
		try {
			date = format.parse(datetime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Milliseconds since the epoch for the parsed time in the default time zone.
		return date.getTime();
	}

	/**
	 * 使用某个内容进行填充
	 * 
	 * @param source
	 * @param totalLength
	 * @param charFiled
	 * @return String
	 */
	public static String lpad(String source, int totalLength, char charFiled) {
		// The padding length is zero when source is already as long as totalLength, e.g.
		// lpad("42", 5, '0') gives "00042" and lpad("12345", 3, '0') gives "12345".
		char[] tmp = new char[source.length() < totalLength ? totalLength - source.length() : 0];

		for (int i = 0; i < tmp.length; i++) {
			tmp[i] = charFiled;
		}

		return new String(tmp) + source;
	}

	/**
	 * authorization 加密算法：
	 * 
	 * 1：对字符串进行反转 2：采用左旋转进行， 设旋转量mod=7 3：每个char位数值，采用26 + 26 + 10 = 62个字符
	 * （大小写及数字（0~9））. a..z 0...9 A..Z 4：对反转字符串进行索引处理，求下值
	 * 5：对长度 < 62(编码后字符位置)放置，直接存储 5.1： 存储位置求取算法：设索引为i, 存储位置 = 索引 +
	 * mod; 5.2：若 i + mod >= 62 时，下 = i+mod-62
	 * 
	 * 
	 * @param source
	 * @return
	 */
	public static String encode(String source) {
		StringBuilder result = new StringBuilder();
		String tmp = new StringBuilder(source).reverse().toString();// 反转

		// 进行地位存储值偏移
		StringBuilder newTmp = new StringBuilder();
		for (int i = 0; i < tmp.length(); i++) {
			char c = tmp.charAt(i);

			// Positions wrap around 62, e.g. 'a' at 0 becomes 'h' at 7 and 'Z' at 61 becomes 68 -
			// 62 = 6, 'g'; a character not in mark has index -1 and becomes the character at 6.
			int index = mark.indexOf(c) + mod;

			if (index >= 62) {
				index -= 62;
			}

			newTmp.append(mark.charAt(index));
		}

		byte[] data = new byte[] {};

		try {
			data = newTmp.toString().getBytes("UTF-8");// 取得UTF-8码值
		} catch (UnsupportedEncodingException e) {
		}

		// 进行转移
		for (byte c : data) {
			// Every output character is ASCII and so encodes to a single UTF-8 byte, so casting
			// each byte back gives the same characters; "ab" reversed to "ba" ends up as "ih".
			result.append((char) c);
		}

		return result.toString();
	}

	/**
	 * 对加密到字符串进行解密(算法与encode对称)
	 * 
	 * @param source
	 * @return String
	 */
	public static String decode(String source) {
		// Each char is narrowed to one byte, the inverse of the byte-to-char step in encode.
		byte[] data = new byte[source.length()];// 数据进存储

		for (int i = 0; i < source.length(); i++) {
			data[i] = (byte) source.charAt(i);
		}

		StringBuilder newSource = null;
		try {
			newSource = new StringBuilder(new String(data, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
		}

		// Char还原
		StringBuilder newTmp = new StringBuilder();
		for (int i = 0; i < newSource.length(); i++) {
			char c = newSource.charAt(i);

			// Undoes the shift from encode, wrapping negative positions by adding 62, e.g. 'g' at
			// 6 goes to -1 and then 61, 'Z'.
			int index = mark.indexOf(c) - mod;// 索引下降移位

			if (index < 0) {
				index += 62;
			}

			newTmp.append(mark.charAt(index));
		}

		// The reversal is undone last, so "ih" becomes "ba" and then "ab" again.
		return newTmp.reverse().toString();
	}

	/**
	 * 对输入的时间当前天数进行加减(日期增量DAY_OF_MONTH表示天)
	 * 
	 * @param unit
	 *            ：天数
	 * @param containTime
	 *            ：true 包含时间 否则是年月日
	 * @return String
	 */
	public static String dayAdd(int unit, boolean containTime) {
		return dateAdd(Calendar.DAY_OF_MONTH, unit, containTime);
	}

	/**
	 * 对当前时间进行增加秒
	 * 
	 * @param second
	 *            ：要增加的秒数
	 * @return String
	 */
	public static String secondAdd(int second) {
		return dateAdd(Calendar.SECOND, second, true);
	}

	/**
	 * 对输入的时间进行添加 年|月|日|时|分|秒
	 * 
	 * @param calenderType
	 *            : 设置的值 计量等级 增加年：Calendar .YEAR 增加月：Calendar .MONTH 增加日：Calendar
	 *            .DAY_OF_MONTH 增加小时：Calendar .HOUR 增加分钟：Calendar .MINUTE 增加秒钟：Calendar
	 *            .SECOND
	 * 
	 * @param unit
	 *            : 计量等级的值（增量）
	 * @param containTime
	 *            ：true 包含时间 否则是年月日
	 * 
	 * @return String
	 * */
	public static String dateAdd(int calenderType, int unit, boolean containTime) {
		String dateFormat = containTime == true ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";

		Calendar cal = Calendar.getInstance();

		// The offset is added to the current time, not to a given date; a negative unit moves back
		// and Calendar rolls over months and years.
		cal.add(calenderType, unit); // 增加 unit 个对应的计量等级

		SimpleDateFormat df = new SimpleDateFormat(dateFormat);

		return df.format(cal.getTime());
	}

	/**
	 * 对两个时间进行比较
	 * 
	 * @param dateSource
	 *            ：源时间
	 * @param dateCondition
	 *            ：参考目标时间
	 * 
	 * @return boolean true: 源日期晚于参考目标时间 false : 源日期早于，或则等于参考目标时间
	 */
	public static boolean laterDate(String dateSource, String dateCondition) {
		Calendar t1 = Calendar.getInstance();
		Calendar t2 = Calendar.getInstance();
		// Both strings are parsed as yyyy-MM-dd, so any time part is ignored; equal days give
		// false because after is strict.
		t1.setTime(Utilities.parseStringToDateTime(dateSource, false));
		t2.setTime(Utilities.parseStringToDateTime(dateCondition, false));

		return t1.after(t2);
	}

	/**
	 * 取得时间的差。
	 * 
	 * @param time1
	 * 
	 * @param time2
	 * @return 若差小于1分钟则以秒为单位；小于1小时则以分钟为单位；小于1天则以小时为单位；否则以天为单位，若大于7天，返回 time2 的 yyyy-MM-dd
	 *         HH:mm格式日期
	 */
	public static String timeDifference(String time1, String time2) {
		String result = "";

		long t1 = Utilities.getMillisecondByDate(time1);
		long t2 = Utilities.getMillisecondByDate(time2);

		// A difference under 60 seconds, including any negative one when time1 is earlier, is
		// reported in seconds, e.g. "-30秒".
		long dif = (t1 - t2) / 1000;// 转换为秒为单位

		if (dif < 60) {
			// 秒
			result = dif + "秒";
		} else if (dif < 60 * 60) {
			// 分钟
			result = dif / 60 + "分钟";
		} else if (dif < 24 * 60 * 60) {
			// 小时
			result = dif / 3600 + "小时";
		} else {
			// 天
			long day = dif / (24 * 60 * 60);

			result = day + "天";

			// Exactly 7 days still reads "7天"; from 8 days on, time2 itself is returned as
			// yyyy-MM-dd HH:mm.
			if (day > 7) {
				result = Utilities.formatDateTime(time2, "yyyy-MM-dd HH:mm");
			}
		}

		return result;
	}

	/**
	 * 验证手机号码（1开头，第二位为3、4、5、7、8，共11位数字）
	 * 
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {

		boolean result = false;

		// Null or blank input returns false before matches is called, so a null number does not
		// throw.
		if (Utilities.isEmptyAsString(mobile)) {
			return result;
		}

		// The second digit must be 3, 4, 5, 7 or 8 and the whole string exactly 11 digits.
		String patt = "1[34578][0-9]{9}";

		if (mobile.matches(patt))
			result = true;

		return result;
	}

	/**
	 * MD5加密
	 * 
	 * @param source
	 * @return
	 */
	public static StringBuilder encodMD5(byte[] source) {
		StringBuilder builder = new StringBuilder();

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(source);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		byte[] tmp = md5.digest();

		for (byte c : tmp) {
			// Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 result is 32
			// characters.
			builder.append(String.format("%02x", c));
		}

		return builder;
	}
	
	/**
	 * 获取资源文件ID
	 * @param context
	 * @param resType
	 * @param resName
	 * @return
	 */
	public static int getResourceID(Context context,String resType,String resName){
		// Resources.getIdentifier returns 0 when no resource of that type and name exists in the
		// app's package.
		return context.getResources().getIdentifier(resName, resType, context.getPackageName());
	}

}
