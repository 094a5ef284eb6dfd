/*
 * Static helpers shared across the app: text checks, number parsing and fixed-scale formatting,
 * toasts and alert dialogs, date conversion, masks over integer security category codes, and
 * lookups into app configuration and the trade-function tree. Many public names are plain aliases
 * that forward to one canonical method, so a behaviour change belongs in the method that does the
 * work. Toast and dialog requests go through runOnUiThread, so they can be issued from any thread.
 * The dialog helpers record the shown dialog and its context in the static dialog and context
 * fields. Configuration-backed answers are read from AppContext on every call rather than stored
 * here.
 */
package com.wellebex.winner.helper;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trades.R;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 通用工具：字符串判断与格式化、数值换算、提示框、证券类别判断。
 * 提示框共用 dialog/context 两个字段，同一 context 同时只显示一个。
 */
public final class StringUtils {

	/** 当前显示中的提示框（由各提示任务设置与清除） */
	public static AlertDialog dialog;

	/** dialog 所属的 context */
	public static Context context;

	/** 自定义提示框的内容视图 */
	public static View dialogContent;

	/**
	 * Handler bound to the main looper; every toast or dialog task requested from a background
	 * thread is posted through it.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * One mutable formatter handed out by getDecimalFormat; a caller that changes its pattern or
	 * rounding changes it for every other caller.
	 */
	private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

	/**
	 * A separate instance with the same two-decimal pattern, returned by both percent getters, so
	 * changing it leaves decimalFormat untouched.
	 */
	private static final DecimalFormat percentFormat = new DecimalFormat("0.00");

	/**
	 * Private constructor: the class only offers static members.
	 */
	private StringUtils() {
	}

	private static Context appContext() {
		// Application context from the AppContext singleton, so resource and density lookups work
		// without an Activity; the singleton must already hold a context.
		return AppContext.getInstance().getContext();
	}

	private static void runOnUiThread(Runnable task) {
		// On the main thread the task runs inline and finishes before the caller continues; from
		// any other thread it is queued, so the toast or dialog does not exist yet when the call
		// returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			task.run();
		} else {
			mainHandler.post(task);
		}
	}

	// ---------------------------------------------------------------- 字符串判断

	public static boolean isEmpty(CharSequence str) {
		// Whitespace counts as content here; isBlank is the variant that treats spaces as empty.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isEmptyString(String str) {
		return isEmpty(str);
	}

	public static boolean isTextEmpty(String str) {
		return isEmpty(str);
	}

	public static boolean isBlank(CharSequence str) {
		// String.trim only strips characters up to U+0020, so a string made of full-width spaces
		// (U+3000) is not blank; run it through normalize first if that matters.
		return str == null || str.toString().trim().length() == 0;
	}

	public static boolean isTrimEmpty(String str) {
		return isBlank(str);
	}

	/** 空串或 "--" 等占位值 */
	public static boolean isEmptyValue(String str) {
		// isBlank runs first and short-circuits, so str.trim() is never reached with null; a
		// padded placeholder such as ' -- ' also counts as empty.
		return isBlank(str) || "--".equals(str.trim());
	}

	/** 价格为 0 或非法值（显示为 "--"） */
	public static boolean isEmptyValue(float value) {
		return isInvalid(value);
	}

	public static String trimToEmpty(String str) {
		return str == null ? "" : str.trim();
	}

	public static String trimValue(String str) {
		// Unlike trimToEmpty, null stays null, so callers can still tell a missing value from an
		// empty one.
		return str == null ? null : str.trim();
	}

	/** 空值显示为 "--" */
	public static String valueOrDefault(String str) {
		// Whitespace-only text also becomes '--'; non-blank input is returned untrimmed.
		return isBlank(str) ? "--" : str;
	}

	public static String asString(CharSequence str) {
		return str == null ? "" : str.toString();
	}

	public static String normalize(CharSequence str) {
		// The ideographic space U+3000 becomes an ASCII space and NUL characters are removed
		// entirely; null becomes an empty string.
		return str == null ? "" : str.toString().replace('\u3000', ' ').replace("\0", "");
	}

	public static String normalizeCode(String code) {
		// Locale.US keeps upper-casing independent of the device language (for example the Turkish
		// dotted i), so codes compare consistently.
		return code == null ? "" : code.trim().toUpperCase(Locale.US);
	}

	public static String substringBefore(String str, String separator) {
		// Empty input or a null separator returns str unchanged, so null stays null.
		if (isEmpty(str) || separator == null) {
			return str;
		}
		// An empty separator is found at index 0 and yields an empty string; '600000.SS' with '.'
		// gives '600000', and no match returns the whole string.
		int pos = str.indexOf(separator);
		return pos == -1 ? str : str.substring(0, pos);
	}

	public static String combine(String first, String second) {
		// Null parts count as empty, so combine(null, null) is an empty string rather than the
		// text 'nullnull'.
		return (first == null ? "" : first) + (second == null ? "" : second);
	}

	/** 非空时加前后缀，空值原样返回 */
	public static String wrapText(String str, String prefix, String suffix) {
		// Blank input (null, empty or spaces) is returned as is, so no lone prefix or suffix is
		// shown; null affixes are simply left out.
		if (isBlank(str)) {
			return str;
		}
		return (prefix == null ? "" : prefix) + str + (suffix == null ? "" : suffix);
	}

	public static String addAffixes(String str, String prefix, String suffix) {
		return wrapText(str, prefix, suffix);
	}

	public static String appendSuffix(String str, String suffix, String defaultValue) {
		// Unlike wrapText, blank input is replaced by defaultValue instead of being returned.
		return isBlank(str) ? defaultValue : str + suffix;
	}

	public static StringBuffer toStringBuffer(String str) {
		return new StringBuffer(str == null ? "" : str);
	}

	public static byte[] toBytes(String str) {
		if (str == null) {
			return new byte[0];
		}
		// Java always supports UTF-8, so the platform-default fallback is only reached through the
		// checked exception that getBytes(String) declares.
		try {
			return str.getBytes("UTF-8");
		} catch (java.io.UnsupportedEncodingException e) {
			return str.getBytes();
		}
	}

	/** 以逗号分隔的第 index 段，没有时为 null（如公告配置 "日期,标志,编号,地址"） */
	public static String getField(String str, int index) {
		if (str == null) {
			return null;
		}
		// String.split drops trailing empty fields: for 'a,b,,' only two parts exist and index 2
		// gives null rather than an empty string, while index 2 of 'a,b,c,d' is 'c'.
		String[] parts = str.split(",");
		return index >= 0 && index < parts.length ? parts[index] : null;
	}

	/** 公告配置中的编号（第三段） */
	public static String getKey(String notice) {
		return getField(notice, 2);
	}

	/** 公告配置中的地址（第四段） */
	public static String getUrl(String notice) {
		return getField(notice, 3);
	}

	/** Base64 文本还原为字节 */
	public static byte[] decodeBytes(String text) {
		// Base64.decode throws IllegalArgumentException on malformed text, so callers holding
		// untrusted input should expect that.
		return text == null ? null : Base64.decode(text, Base64.NO_WRAP);
	}

	/** "key=value&..." 形式参数串中 key 的值 */
	public static String getParamValue(String str, String key) {
		if (str == null || key == null) {
			return "";
		}
		// Pairs may be separated by '&', ';' or ',', so a value that itself contains one of these
		// is cut short. For 'a=1&b=2' and key 'b' the result is '2'; a pair starting with '='
		// never matches because pos must be above 0.
		for (String pair : str.split("[&;,]")) {
			int pos = pair.indexOf('=');
			if (pos > 0 && pair.substring(0, pos).trim().equals(key)) {
				return pair.substring(pos + 1).trim();
			}
		}
		// A missing key and a null string both yield an empty string, never null.
		return "";
	}

	/** 手机号中间四位显示为 * */
	public static String maskPhoneNumber(String phone) {
		// Null and strings under 11 characters come back unchanged; longer ones keep everything
		// from index 7, so '12345678901' becomes '123****8901'.
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 密码须为 6-16 位字母、数字或下划线 */
	public static boolean isValidPassword(String password) {
		// In Java \w means ASCII letters, digits and underscore, and matches() must cover the
		// whole string, so 5 or 17 characters, or any Chinese character, fail.
		return password != null && password.matches("\\w{6,16}");
	}

	public static String getText(EditText edit) {
		// A null view or null text gives an empty string; otherwise the text is trimmed, so
		// callers never see surrounding spaces.
		return edit == null || edit.getText() == null ? "" : edit.getText().toString().trim();
	}

	public static String getInputText(EditText edit) {
		return getText(edit);
	}

	// ---------------------------------------------------------------- 数值判断与转换

	/** 全部为数字（可带负号与一个小数点）：回报的错误号为负数，校验也分出负值 */
	public static boolean isNumeric(String str) {
		if (isEmpty(str)) {
			return false;
		}
		// Accepts '-12', '3.', '.5' and '-0.25' but not '+1', '1e3', '1,000' or surrounding
		// spaces; isDecimal below additionally allows a leading '+'.
		return str.matches("-?(\\d+(\\.\\d*)?|\\.\\d+)");
	}

	public static boolean isDigits(String str) {
		// ASCII digits only, with no sign or point; an empty string is false.
		return !isEmpty(str) && str.matches("\\d+");
	}

	public static boolean isInteger(String str) {
		return !isEmpty(str) && str.matches("[-+]?\\d+");
	}

	public static boolean isDecimal(String str) {
		return !isEmpty(str) && str.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
	}

	/** 能解析为数字 */
	public static boolean isNumber(String str) {
		if (isBlank(str)) {
			return false;
		}
		try {
			// Double.parseDouble is broader than the regex checks: it also takes '1e3', '+5', a
			// trailing 'd' or 'f', 'NaN' and 'Infinity', so isNumber can be true where isDecimal
			// is false.
			Double.parseDouble(str.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isInvalidNumber(String str) {
		return !isNumber(str);
	}

	public static boolean isInvalid(String str) {
		// Blank text and the '--' placeholder fail first; anything else must parse as a double.
		return isEmptyValue(str) || !isNumber(str);
	}

	public static boolean isInvalid(float value) {
		// Exactly zero counts as invalid with no tolerance, so 1e-9 passes here while isZero calls
		// it zero.
		return Float.isNaN(value) || Float.isInfinite(value) || value == 0.0F;
	}

	public static boolean isInvalid(Float value) {
		return value == null || isInvalid(value.floatValue());
	}

	public static boolean isInvalidPrice(float price) {
		// Adds negatives to isInvalid: -0.01 is rejected here but accepted by isInvalid(float).
		return isInvalid(price) || price < 0.0F;
	}

	public static boolean isZero(float value) {
		// Tolerance of 1e-6: 0.0000005 counts as zero, 0.000002 does not.
		return Math.abs(value) < 1.0E-6F;
	}

	public static boolean isZero(Float value) {
		// A null Float counts as zero.
		return value == null || isZero(value.floatValue());
	}

	public static boolean hasValue(float value) {
		return !isInvalid(value);
	}

	/** 数量大于零 */
	public static boolean isValidAmount(String amount) {
		// isNumber guarantees the parse succeeds; 'NaN' parses but is not above zero, so it is
		// rejected.
		return isNumber(amount) && Double.parseDouble(amount.trim()) > 0;
	}

	public static int parseInt(String str, int defaultValue) {
		if (isBlank(str)) {
			return defaultValue;
		}
		// Text that does not parse, including decimals such as '12.5' and values beyond the int
		// range, returns defaultValue instead of throwing.
		try {
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	public static int parseIntOrDefault(String str, int defaultValue) {
		return parseInt(str, defaultValue);
	}

	public static int toInt(String str, int defaultValue) {
		return parseInt(str, defaultValue);
	}

	public static double toDouble(String str) {
		// Only trimming happens here; NumberParser decides what null, blank or malformed text
		// becomes.
		return NumberParser.parseDouble(str == null ? null : str.trim());
	}

	public static double parseNumber(String str) {
		return toDouble(str);
	}

	public static double add(double a, double b) {
		// BigDecimal.valueOf uses each double's shortest decimal text, so add(0.1, 0.2) returns
		// 0.3 instead of 0.30000000000000004.
		return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
	}

	public static double subtract(double a, double b) {
		return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
	}

	/** 比较版本号 a 与 b：a 较新为正，相同为 0 */
	public static int compareVersion(String a, String b) {
		// Null versions compare as empty text, which splits into one empty segment worth 0, so
		// null equals '0'.
		if (a == null) {
			a = "";
		}
		if (b == null) {
			b = "";
		}
		// Segments are compared as integers; missing segments count as 0 and non-numeric ones
		// parse to 0, so '1.2' equals '1.2.0' and '1.2.10' is newer than '1.2.9' because 10 > 9 at
		// the third segment.
		String[] pa = a.trim().split("\\.");
		String[] pb = b.trim().split("\\.");
		int n = Math.max(pa.length, pb.length);
		for (int i = 0; i < n; i++) {
			int va = i < pa.length ? parseInt(pa[i], 0) : 0;
			int vb = i < pb.length ? parseInt(pb[i], 0) : 0;
			if (va != vb) {
				return va > vb ? 1 : -1;
			}
		}
		return 0;
	}

	// ---------------------------------------------------------------- 提示

	/** 短提示（可在任意线程调用） */
	public static void showToast(String message) {
		// Null messages are dropped silently; ToastMessageTask does the display once it runs on
		// the main thread.
		if (message == null) {
			return;
		}
		runOnUiThread(new ToastMessageTask(message));
	}

	public static void showToast(int messageResId) {
		// There is no zero check here; showErrorByCode filters out 0 before calling this.
		runOnUiThread(new ToastResourceTask(messageResId));
	}

	public static void showToast(final Context ctx, final String message) {
		if (message == null) {
			return;
		}
		// Without a context the call falls back to the application-context toast path.
		if (ctx == null) {
			showToast(message);
			return;
		}
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread because runOnUiThread either executes it inline there or
				// posts it.
				Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void showShortToast(String message) {
		showToast(message);
	}

	public static void showShortToast(Context ctx, String message) {
		showToast(ctx, message);
	}

	public static void showToastMessage(String message) {
		showToast(message);
	}

	public static void showToastText(String message) {
		showToast(message);
	}

	public static void showToastById(int messageResId) {
		showToast(messageResId);
	}

	public static void showToastRes(int messageResId) {
		showToast(messageResId);
	}

	public static void toast(String message) {
		showToast(message);
	}

	public static void toast(int messageResId) {
		showToast(messageResId);
	}

	public static void showTip(String message) {
		showToast(message);
	}

	public static void alert(String message) {
		showToast(message);
	}

	public static void showAlert(String message) {
		showToast(message);
	}

	public static void showMessage(String message) {
		showToast(message);
	}

	public static void showError(String message) {
		showToast(message);
	}

	public static void showRequestError(String message) {
		showToast(message);
	}

	public static void showErrorMessage(String message) {
		showToast(message);
	}

	public static void handleError(String message) {
		showToast(message);
	}

	public static void handleErrorMessage(String message) {
		showToast(message);
	}

	public static void handleFailure(String message) {
		showToast(message);
	}

	public static void reportMessage(String message) {
		showToast(message);
	}

	/** 校验函数返回的错误串资源，0 表示无错 */
	public static void showErrorByCode(int messageResId) {
		// 0 means the validation produced no error, so nothing is shown.
		if (messageResId != 0) {
			showToast(messageResId);
		}
	}

	public static void showError(int messageResId) {
		showErrorByCode(messageResId);
	}

	public static void log(String message) {
		// Every message is logged under the fixed tag 'StringUtils'.
		FileLogger.info("StringUtils", message);
	}

	/** 警告框，确定后仅关闭 */
	public static void showMessage(Context ctx, String message) {
		// WarningOkDialogTask builds the dialog on the main thread, possibly after the caller
		// returns, so ctx must still be usable at that point.
		runOnUiThread(new WarningOkDialogTask(ctx, message));
	}

	public static void showAlert(Context ctx, String message) {
		showMessage(ctx, message);
	}

	public static void showError(Context ctx, String message) {
		showMessage(ctx, message);
	}

	public static void showErrorMessage(Context ctx, String message) {
		showMessage(ctx, message);
	}

	public static void showMessageDialog(Context ctx, String message) {
		showMessage(ctx, message);
	}

	public static void showInfoDialog(Context ctx, String message) {
		showMessage(ctx, message);
	}

	/** 警告框，确定后关闭所在界面 */
	public static void showErrorDialog(Context ctx, String message) {
		runOnUiThread(new WarningDialogTask(ctx, message));
	}

	/** 警告框，确定后回调 listener */
	public static void showAlert(Context ctx, String message, DialogInterface.OnClickListener listener) {
		runOnUiThread(new WarningCallbackDialogTask(ctx, message, listener));
	}

	public static void showNoticeDialog(Context ctx, String message, DialogInterface.OnClickListener listener) {
		showAlert(ctx, message, listener);
	}

	public static void showResultDialog(Context ctx, String message, DialogInterface.OnClickListener listener) {
		showAlert(ctx, message, listener);
	}

	public static void showMessageDialog(Context ctx, String message, DialogInterface.OnClickListener listener) {
		showAlert(ctx, message, listener);
	}

	public static void showConfirmDialog(Context ctx, String message, DialogInterface.OnClickListener listener) {
		showAlert(ctx, message, listener);
	}

	/** 确定/取消框，确定时回调 listener */
	public static void showConfirm(Context ctx, String message, DialogInterface.OnClickListener listener) {
		// Unlike showAlert with a listener, this dialog also has a cancel button; only the confirm
		// path calls listener.
		runOnUiThread(new ConfirmCancelDialogTask(ctx, message, listener));
	}

	public static void showAlertDialog(Context ctx, String message, DialogInterface.OnClickListener listener) {
		showConfirm(ctx, message, listener);
	}

	public static void showConfirmMessage(Context ctx, String message, DialogInterface.OnClickListener listener) {
		showConfirm(ctx, message, listener);
	}

	/** 定投确认框：标题、内容、按钮文字 */
	public static void showAlertDialog(Context ctx, String title, String message, String buttonText) {
		runOnUiThread(new FundConfirmDialogTask(ctx, title, message, buttonText));
	}

	/** 风险测评提示：无 positive 时只有“去评测” */
	public static void showRatePrompt(Context ctx, String message, DialogInterface.OnClickListener positive,
			DialogInterface.OnClickListener negative) {
		runOnUiThread(new RatePromptDialogTask(ctx, message, positive, negative));
	}

	/** 标题、内容、确定按钮文字与回调 */
	public static void showAlertDialog(Context ctx, String title, String message, String buttonText,
			DialogInterface.OnClickListener listener) {
		// The negative text is null, so buildDialog adds no cancel button.
		buildDialog(ctx, title, message, buttonText, listener, null, null);
	}

	public static void showConfirmDialog(Context ctx, String title, String message, String buttonText,
			DialogInterface.OnClickListener listener) {
		// The cancel button is labelled 取消 and has no listener, so it only closes the dialog.
		buildDialog(ctx, title, message, buttonText, listener, "取消", null);
	}

	/** 标题、内容、确定回调、取消回调、确定按钮文字 */
	public static void showConfirmDialog(Context ctx, String title, String message,
			DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel, String buttonText) {
		// Argument order differs from the other overloads: both listeners come before buttonText.
		buildDialog(ctx, title, message, buttonText, confirm, "取消", cancel);
	}

	public static void showDialog(Context ctx, String title, String message,
			DialogInterface.OnClickListener confirm, DialogInterface.OnClickListener cancel, String buttonText) {
		// Same behaviour as the showConfirmDialog overload with this parameter list.
		buildDialog(ctx, title, message, buttonText, confirm, "取消", cancel);
	}

	public static void showDialog(Context ctx, String title, String message, String buttonText,
			DialogInterface.OnClickListener listener) {
		buildDialog(ctx, title, message, buttonText, listener, "取消", null);
	}

	public static void showDialog(Context ctx, String message) {
		showMessage(ctx, message);
	}

	private static void buildDialog(final Context ctx, final String title, final String message,
			final String positiveText, final DialogInterface.OnClickListener positive,
			final String negativeText, final DialogInterface.OnClickListener negative) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null context shows nothing; the check sits inside the task because the context
				// is only used on the main thread.
				if (ctx == null) {
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
				if (title != null) {
					builder.setTitle(title);
				}
				builder.setMessage(message);
				// Empty or null button text falls back to 确定; a null listener is allowed and the
				// button then only closes the dialog.
				builder.setPositiveButton(isEmpty(positiveText) ? "确定" : positiveText, positive);
				if (negativeText != null) {
					builder.setNegativeButton(negativeText, negative);
				}
				// Not cancelable: the back key and outside taps are ignored, so only a button
				// closes it.
				builder.setCancelable(false);
				// builder.show() creates and displays the dialog in one step; the result and its
				// context then replace whatever the static fields held before.
				dialog = builder.show();
				context = ctx;
			}
		});
	}

	/**
	 * 以布局 layoutId 作对话框内容并显示，返回内容视图供调用方绑定按钮。
	 * 标题与内容（非空者）依次显示在 tv_title 中；btn_cancel 关闭对话框。
	 */
	public static View showCustomDialog(Context ctx, AlertDialog dlg, int layoutId, String title, String message,
			Boolean cancelable) {
		// Runs on the calling thread and shows dlg directly, so callers must be on the main
		// thread.
		View view = View.inflate(ctx, layoutId, null);
		View titleView = view.findViewById(R.id.tv_title);
		// A layout without a TextView tv_title is allowed and simply gets no text; title and
		// message are joined by a newline only when both are present.
		if (titleView instanceof TextView) {
			StringBuilder text = new StringBuilder();
			if (title != null) {
				text.append(title);
			}
			if (message != null) {
				if (text.length() > 0) {
					text.append('\n');
				}
				text.append(message);
			}
			((TextView) titleView).setText(text);
		}
		View cancel = view.findViewById(R.id.btn_cancel);
		if (cancel != null) {
			// The cancel button dismisses the same dlg passed in; a layout without btn_cancel
			// leaves closing to the caller's own buttons.
			cancel.setOnClickListener(new DismissAlertClickListener(dlg));
		}
		// A null cancelable means not cancelable.
		dlg.setCancelable(cancelable != null && cancelable.booleanValue());
		// show() must come before setContentView: AlertDialog installs its own layout when first
		// shown, which would replace a view set earlier.
		dlg.show();
		dlg.setContentView(view);
		// Recorded in the shared static fields, the same way buildDialog does.
		dialog = dlg;
		context = ctx;
		return view;
	}

	public static View showDialog(Context ctx, AlertDialog dlg, int layoutId, String title, String message,
			Boolean cancelable) {
		return showCustomDialog(ctx, dlg, layoutId, title, message, cancelable);
	}

	/** 默认布局 alert_dialog_default */
	public static View showDialog(Context ctx, AlertDialog dlg, String title, String message, Boolean cancelable) {
		return showCustomDialog(ctx, dlg, R.layout.alert_dialog_default, title, message, cancelable);
	}

	public static View createDialogView(Context ctx, AlertDialog dlg, int layoutId, String title, String message,
			Boolean cancelable) {
		return showCustomDialog(ctx, dlg, layoutId, title, message, cancelable);
	}

	/** 日期选择框，选定后以 yyyyMMdd 写入输入框 */
	public static void showDatePicker(Context ctx, EditText input) {
		Calendar c = Calendar.getInstance();
		String text = getText(input);
		// Only an 8-digit text seeds the picker, otherwise it opens on today; each part falls back
		// to the current field if it fails to parse, and the month is shifted to Calendar's
		// 0-based range.
		if (text.length() == 8 && isDigits(text)) {
			// Calendar is lenient here, so an out-of-range month or day rolls into the next month
			// or year instead of failing.
			c.set(parseInt(text.substring(0, 4), c.get(Calendar.YEAR)),
					parseInt(text.substring(4, 6), c.get(Calendar.MONTH) + 1) - 1,
					parseInt(text.substring(6), c.get(Calendar.DAY_OF_MONTH)));
		}
		new DatePickerDialog(ctx, new DatePickerListener(input), c.get(Calendar.YEAR),
				c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}

	/** 开始日期默认为一个月前，结束日期为今天 */
	public static void setDefaultDateRange(EditText begin, EditText end) {
		Calendar c = Calendar.getInstance();
		// The end date is written before the calendar is moved back, because both fields are taken
		// from the same Calendar instance.
		end.setText(formatDate(c));
		// Calendar.add clamps the day: stepping back one month from the 31st lands on the last day
		// of a 30-day month instead of spilling into the next.
		c.add(Calendar.MONTH, -1);
		begin.setText(formatDate(c));
	}

	public static void fillDefaultDates(EditText begin, EditText end) {
		setDefaultDateRange(begin, end);
	}

	/** 按子项高度之和设置列表高度（列表嵌在滚动视图中） */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		// Without an adapter there is nothing to measure and the current height stays.
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is created fresh (null convertView) and measured unconstrained with
			// measure(0, 0), so every row is inflated once per call.
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three 40 px rows with a 1 px divider give 120 + 2 = 122
		// px, and an empty adapter gives 0.
		params.height = height + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
		listView.setLayoutParams(params);
	}

	public static void updateListView(ListView listView) {
		setListViewHeight(listView);
	}

	// ---------------------------------------------------------------- 尺寸换算

	private static float density() {
		// Read from the application context on every call; density is pixels per dp, for example
		// 3.0 on a 480 dpi screen.
		return appContext().getResources().getDisplayMetrics().density;
	}

	private static float scaledDensity() {
		return appContext().getResources().getDisplayMetrics().scaledDensity;
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before the int cast rounds positive sizes to nearest: 1.5 dp at density 3 is
		// 4.5 + 0.5, giving 5 px; for negative sizes the cast truncates toward zero, so -4.5
		// becomes -4.
		return (int) (dp * density() + 0.5F);
	}

	public static int dipToPx(float dp) {
		return dpToPx(dp);
	}

	public static int dip2px(float dp) {
		return dpToPx(dp);
	}

	public static int toPixels(float dp) {
		return dpToPx(dp);
	}

	public static float dipToPxFloat(float dp) {
		// Unrounded variant of dpToPx for drawing code that works in float pixels.
		return dp * density();
	}

	public static float toScreenSize(float dp) {
		return dipToPxFloat(dp);
	}

	public static float toScreenDistance(float dp) {
		return dipToPxFloat(dp);
	}

	public static float scaleSize(float sp) {
		// scaledDensity also reflects the user's font-size setting, so sp conversions follow it
		// while dp conversions do not.
		return sp * scaledDensity();
	}

	public static float spToPx(float sp) {
		return scaleSize(sp);
	}

	public static float pxToSp(float px) {
		// Inverse of scaleSize; toTextSize then truncates, so 44 px at scaled density 3 is 14.67
		// sp and becomes 14.
		return px / scaledDensity();
	}

	public static int toTextSize(float px) {
		return (int) pxToSp(px);
	}

	public static float scaleFont(float px) {
		return pxToSp(px);
	}

	/** 尺寸资源的像素值 */
	public static float getDimen(int resId) {
		// Overload trap: an int argument selects this resource lookup, while a float argument
		// selects getDimen(float), which converts pixels to sp.
		return appContext().getResources().getDimension(resId);
	}

	/** 像素值换为 sp */
	public static float getDimen(float px) {
		return pxToSp(px);
	}

	public static float getDimension(int resId) {
		return getDimen(resId);
	}

	public static float resolveDimension(int resId) {
		return getDimen(resId);
	}

	public static int getDimensionPixels(int resId) {
		// Unlike getDimension, the result is rounded to whole pixels and a non-zero dimension
		// never rounds to 0.
		return appContext().getResources().getDimensionPixelSize(resId);
	}

	/** 文字按默认字号放不下时逐级缩小，不小于 minSize */
	public static int fitTextSize(int defaultSize, int minSize, String text) {
		// Up to 8 characters keep defaultSize; each extra character removes 2, clamped at minSize.
		// With 16 and 10, 11 characters give 16 - 3 * 2 = 10 and 12 characters give 8, raised to
		// 10; null text counts as length 0.
		int len = text == null ? 0 : text.length();
		int size = defaultSize;
		if (len > 8) {
			size = defaultSize - (len - 8) * 2;
		}
		return size < minSize ? minSize : size;
	}

	public static int fitPriceTextSize(int defaultSize, int minSize, String text) {
		return fitTextSize(defaultSize, minSize, text);
	}

	public static int fitNameTextSize(int defaultSize, int minSize, String text) {
		return fitTextSize(defaultSize, minSize, text);
	}

	public static int getFitTextSize(int defaultSize, int minSize, String text) {
		return fitTextSize(defaultSize, minSize, text);
	}

	/** 超出宽度时截断并加省略号 */
	public static String ellipsize(String text, float width, Paint paint) {
		// paint must not be null; null text or text that already fits comes back unchanged.
		if (text == null || paint.measureText(text) <= width) {
			return text;
		}
		String dots = "...";
		int end = text.length();
		// Removes one character at a time from the end until the prefix plus '...' fits, measuring
		// each candidate; if even '...' alone is too wide, end reaches 0 and just '...' is
		// returned.
		while (end > 0 && paint.measureText(text.substring(0, end) + dots) > width) {
			end--;
		}
		return text.substring(0, end) + dots;
	}

	/** 移动距离超过阈值且以水平方向为主 */
	public static boolean isScrollGesture(MotionEvent event, float downX, float downY, float slop) {
		// Horizontal travel must exceed slop and also exceed vertical travel: dx 10, dy 5 with
		// slop 8 is a scroll; dx 10, dy 12 is not.
		float dx = Math.abs(event.getX() - downX);
		float dy = Math.abs(event.getY() - downY);
		return dx > slop && dx > dy;
	}

	// ---------------------------------------------------------------- 数值格式化

	private static String scaled(double value, int scale) {
		// NaN and infinities print as the '--' placeholder instead of making BigDecimal throw.
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return "--";
		}
		// BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds
		// HALF_UP to '2.68' rather than 2.67; a negative scale is treated as 0, and toPlainString
		// prints 1e8 as '100000000.00' with no exponent.
		return BigDecimal.valueOf(value).setScale(Math.max(scale, 0), RoundingMode.HALF_UP).toPlainString();
	}

	/** 四舍五入保留 scale 位；非数字原样返回，null 为空串 */
	public static String formatDecimal(String value, int scale) {
		// Null becomes empty text, and non-numeric text such as '--' is returned untouched, so
		// placeholders pass through the formatting.
		if (value == null) {
			return "";
		}
		if (!isNumber(value)) {
			return value;
		}
		// The trimmed text, not a parsed double, goes to DecimalFormatter.
		return DecimalFormatter.formatDecimal(value.trim(), scale);
	}

	public static String formatDecimal(int scale, String value) {
		return formatDecimal(value, scale);
	}

	public static String formatDecimal(double value, int scale) {
		return scaled(value, scale);
	}

	/** value 除以 unit 后保留 scale 位 */
	public static String formatDecimal(String value, int scale, long unit) {
		if (!isNumber(value)) {
			// Non-numbers are returned as given and null as an empty string.
			return value == null ? "" : value;
		}
		return formatDecimal(Double.parseDouble(value.trim()), scale, unit);
	}

	public static String formatDecimal(double value, int scale, long unit) {
		// A unit of 0 means no division; 12345 with unit 10000 and scale 2 becomes 1.2345 and
		// prints '1.23'.
		return scaled(unit == 0 ? value : value / unit, scale);
	}

	public static String formatDecimal(float value, int scale, int unit) {
		// The float widens to double before rounding, so 0.1f becomes 0.10000000149 but still
		// prints '0.10' at scale 2.
		return formatDecimal((double) value, scale, (long) unit);
	}

	public static String formatDouble(double value) {
		return scaled(value, 2);
	}

	public static String formatDouble(double value, int scale) {
		return scaled(value, scale);
	}

	public static String formatFixed(String value, int scale) {
		return formatDecimal(value, scale);
	}

	public static String formatFixed(int scale, String value) {
		return formatDecimal(value, scale);
	}

	public static String formatScale(String value, int scale) {
		return formatDecimal(value, scale);
	}

	public static String toNumberText(int scale, String value) {
		return formatDecimal(value, scale);
	}

	public static String formatValue(int scale, String value) {
		return formatDecimal(value, scale);
	}

	/** 去掉前导正负号 */
	public static String formatValue(String value) {
		if (value == null) {
			return "";
		}
		String s = value.trim();
		// Strips any number of leading signs, with spaces between them, so '+-3' gives '3' and '-
		// 5' gives '5'; signs elsewhere are kept.
		while (s.startsWith("+") || s.startsWith("-")) {
			s = s.substring(1).trim();
		}
		return s;
	}

	/** 按万、亿换算并保留 scale 位 */
	public static String formatNumber(String value, int scale) {
		if (!isNumber(value)) {
			return value == null ? "" : value;
		}
		double v = Double.parseDouble(value.trim());
		// The thresholds test the absolute value, so negatives keep their sign: 123456789 at scale
		// 2 is 1.23456789 and prints '1.23亿', -20000 prints '-2.00万', and 9999 stays '9999.00'.
		if (Math.abs(v) >= 100000000.0) {
			return scaled(v / 100000000.0, scale) + "亿";
		}
		if (Math.abs(v) >= 10000.0) {
			return scaled(v / 10000.0, scale) + "万";
		}
		return scaled(v, scale);
	}

	public static String formatNumber(int scale, String value) {
		return formatNumber(value, scale);
	}

	public static String formatNumber(String value) {
		return formatNumber(value, 2);
	}

	public static String formatAmount(String value, int scale) {
		return formatNumber(value, scale);
	}

	public static String formatAmount(String value) {
		return formatNumber(value, 2);
	}

	public static String formatShareAmount(String value) {
		return formatNumber(value, 0);
	}

	public static String formatVolume(String value, int scale) {
		return formatNumber(value, scale);
	}

	public static String formatVolume(double value) {
		// String.valueOf gives exponent text such as '1.0E8' for large doubles; isNumber accepts
		// it through Double.parseDouble, so it still prints '1.00亿'.
		return formatNumber(String.valueOf(value), 2);
	}

	public static String formatVolume(int value) {
		return formatNumber(String.valueOf(value), 2);
	}

	public static String formatMoney(String value) {
		if (!isNumber(value)) {
			return value == null ? "" : value;
		}
		// The amount is parsed to a double first, so digits beyond double precision are lost
		// before NumberFormatter sees them.
		return NumberFormatter.formatMoney(Double.parseDouble(value.trim()));
	}

	public static String formatBalance(String value) {
		return formatMoney(value);
	}

	public static String formatText(String value) {
		return valueOrDefault(value);
	}

	public static String formatRaw(String value) {
		return valueOrDefault(value);
	}

	/** 数字保留两位，否则 "--" */
	public static String formatDisplay(String value) {
		// Unlike formatDecimal, non-numbers become '--' instead of being passed through.
		return isNumber(value) ? formatDecimal(value, 2) : "--";
	}

	public static String formatName(String name) {
		// Removes every ASCII and full-width space, inside the name as well as at its ends.
		return name == null ? "" : name.replace(" ", "").replace("\u3000", "").trim();
	}

	public static String formatCode(String code) {
		return code == null ? "" : code.trim();
	}

	public static String toPercent(double value) {
		// value is a fraction: 0.1234 becomes 12.34 and prints '12.34%'.
		return scaled(value * 100.0, 2) + "%";
	}

	public static String formatRate(Double value) {
		// The value is already a percentage and is not multiplied: 5.5 prints '5.50%'.
		return value == null ? "--" : scaled(value.doubleValue(), 2) + "%";
	}

	public static String formatRate(String value) {
		// Shown as a percentage without scaling: '0.25' becomes '0.25%', where
		// formatPercent(String) gives '25.00%'; non-numbers go through valueOrDefault.
		return isNumber(value) ? formatDecimal(value, 2) + "%" : valueOrDefault(value);
	}

	public static String formatRatio(String value) {
		return formatRate(value);
	}

	/** 比例（如 0.25）按百分数显示（25.00%） */
	public static String formatPercent(String value) {
		return isNumber(value) ? formatDecimal(Double.parseDouble(value.trim()) * 100, 2) + "%" : valueOrDefault(value);
	}

	/** 相对 base 的涨跌幅 */
	public static String formatPercent(float current, float base) {
		// Zero, NaN or infinite inputs give '--', which also keeps the division below away from a
		// zero base.
		if (isInvalid(base) || isInvalid(current)) {
			return "--";
		}
		// The subtraction is in float and the rest in double: current 11 and base 10 give 1 * 100
		// / 10 = 10, printed '10.00%'; a fall keeps its minus sign.
		return scaled((current - base) * 100.0 / base, 2) + "%";
	}

	/** 不带正号：显示处（如 IndexViewUpdater）自己加 */
	public static String formatChangePercent(float current, float base) {
		return formatPercent(current, base);
	}

	/** 涨跌额，按品种价格精度；不带正号 */
	public static String formatChange(ItemKey key, float current, float base) {
		if (isInvalid(base) || isInvalid(current)) {
			return "--";
		}
		// The decimal places follow the security's price scale, so the same difference prints as
		// '0.10' at two places and '0.100' at three.
		return scaled(current - base, getPriceScale(key));
	}

	/** 涨跌停价 = base × (1 ± percent) */
	public static String calcLimitPrice(ItemKey key, float base, float percent) {
		// percent is a fraction whose sign the caller chooses: base 10 with 0.1 gives 11 and with
		// -0.1 gives 9, rounded to the key's price scale.
		return scaled(base * (1.0F + percent), getPriceScale(key));
	}

	public static String calcLimitPercent(float price, float base) {
		return formatPercent(price, base);
	}

	public static String formatPrice(ItemKey key, double price) {
		// The pattern comes from SecurityInfoReport for this key, so the precision follows the
		// security type rather than a fixed scale.
		return SecurityInfoReport.formatFor(key).format(price);
	}

	public static String formatPrice(ItemKey key, float price) {
		return formatPrice(key, (double) price);
	}

	public static String formatPrice(String price) {
		return formatDecimal(price, 2);
	}

	public static DecimalFormat getDecimalFormat() {
		return decimalFormat;
	}

	public static DecimalFormat getPercentFormat() {
		return percentFormat;
	}

	public static DecimalFormat percentFormat() {
		return percentFormat;
	}

	// ---------------------------------------------------------------- 日期

	private static String format(String pattern, Date date) {
		// A new SimpleDateFormat per call means no formatter instance is shared between threads;
		// Locale.CHINA keeps digits and symbols independent of the device language.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** yyyyMMdd */
	public static String formatDate(Calendar c) {
		return format("yyyyMMdd", c.getTime());
	}

	public static String formatCompactDate(Calendar c) {
		return formatDate(c);
	}

	public static String formatCalendar(Calendar c) {
		return format("yyyy-MM-dd", c.getTime());
	}

	public static String formatShortDate(Calendar c) {
		return format("MM-dd", c.getTime());
	}

	/**
	 * time is epoch milliseconds and is formatted in the device time zone, unlike the GMT+8
	 * helpers further down.
	 */
	public static String formatDate(long time) {
		return format("yyyyMMdd", new Date(time));
	}

	/** yyyyMMdd 插入分隔符为 yyyy-MM-dd */
	public static String formatDate(String date) {
		return NumberFormatter.formatDate(date);
	}

	/** yyyy-MM-dd（日期查询栏显示并解析的格式）；month 从 0 起（同 Calendar） */
	public static String formatDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		// Calendar.set is lenient, so day 32 rolls into the next month rather than failing.
		c.set(year, month, day);
		return format("yyyy-MM-dd", c.getTime());
	}

	/** yyyyMMdd 转为 pattern 格式 */
	public static String formatDate(String date, String pattern) {
		// Input must be yyyyMMdd; text that fails to parse comes back unchanged.
		return convertDateFormat(date, "yyyyMMdd", pattern);
	}

	public static String convertDateFormat(String date, String fromPattern, String toPattern) {
		if (isBlank(date)) {
			return "";
		}
		try {
			// Parsing is lenient by default, so an out-of-range month or day rolls over instead of
			// failing, unlike isDateValid; blank input gives an empty string and a parse failure
			// returns the original text untrimmed.
			Date d = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(date.trim());
			return format(toPattern, d);
		} catch (ParseException e) {
			return date;
		}
	}

	public static boolean isDateValid(String date) {
		// The length is checked first because parse stops at the end of the pattern and would
		// otherwise ignore trailing characters.
		if (date == null || date.length() != 8) {
			return false;
		}
		SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing rejects month 13 or day 32 instead of rolling them over.
		f.setLenient(false);
		try {
			f.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	public static int daysBetween(Date from, Date to) {
		// The millisecond difference is divided by one day and truncated toward zero: 36 hours
		// gives 1 and minus 36 hours gives -1; a daylight-saving change can make a calendar day an
		// hour short and count it as 0.
		return (int) ((to.getTime() - from.getTime()) / (24L * 60 * 60 * 1000));
	}

	public static String getCurrentDate() {
		return formatDate(Calendar.getInstance());
	}

	public static String getCurrentTime() {
		// Formatted in the device time zone.
		return format("yyyy-MM-dd HH:mm:ss", new Date());
	}

	/** 毫秒时间显示为 yyyy-MM-dd HH:mm，HHmmss 插入冒号 */
	public static String formatTime(String time) {
		// A 13-digit all-digit string is taken as epoch milliseconds and shown in the device time
		// zone; any other input, such as HHmmss, goes to NumberFormatter.formatTime.
		if (time != null && time.length() == 13 && isDigits(time)) {
			return format("yyyy-MM-dd HH:mm", new Date(Long.parseLong(time)));
		}
		return NumberFormatter.formatTime(time);
	}

	public static String formatTimeText(String time) {
		return formatTime(time);
	}

	// ---------------------------------------------------------------- 证券类别
	// 类别码：高四位为市场（0x1000 沪深、0x2000 港股、0x3000 债券、0x4000 期货、0x5000 外盘、
	// 0x7000 期权、0x8000 基金、0xA000 板块），次四位为交易所/分类，低八位为品种
	// （0 指数、1 A 股、2 B 股、3 债券、4 基金、6 中小板、8 LOF、9 ETF、0x0D 创业板）。

	private static int market(int type) {
		// The top four of the low 16 bits select the market: 0x1101 & 0xF000 is 0x1000.
		return type & 0xF000;
	}

	private static int kind(int type) {
		// The low byte is the kind: 0x1101 & 0xFF is 0x01, an A share by the table above.
		return type & 0xFF;
	}

	private static int typeOf(ItemKey key) {
		// A null key gives type 0, which matches no market mask, so every category test below is
		// false for it.
		return key == null ? 0 : key.getType();
	}

	public static boolean isStockMarket(int type) {
		return market(type) == 0x1000;
	}

	public static boolean isSecurityMarket(int type) {
		return isStockMarket(type);
	}

	public static boolean isSecurityType(int type) {
		return isStockMarket(type);
	}

	public static boolean isSzMarket(int type) {
		// Compares market and exchange bits together: 0x1201 and 0x120D match, 0x1101 does not.
		return (type & 0xFF00) == 0x1200;
	}

	/** 沪深 A 股（含中小板、创业板） */
	public static boolean isAMarket(int type) {
		int k = kind(type);
		// Needs both the stock market and an A-share kind, so a Hong Kong type whose low byte is
		// 0x01 is excluded.
		return isStockMarket(type) && (k == 0x01 || k == 0x06 || k == 0x0D);
	}

	public static boolean isTypeA(int type) {
		return isAMarket(type);
	}

	public static boolean isStockKind(int type) {
		int k = kind(type);
		// Same as isAMarket plus kind 0x02, the B shares.
		return isStockMarket(type) && (k == 0x01 || k == 0x02 || k == 0x06 || k == 0x0D);
	}

	/** 指数：沪深指数、港股指数、外盘指数 */
	public static boolean isIndexKind(int type) {
		// Three index sources: stock-market kind 0, and the whole 0x23xx and 0x51xx sub-markets
		// whatever their low byte.
		return (isStockMarket(type) && kind(type) == 0) || (type & 0xFF00) == 0x2300
				|| (type & 0xFF00) == 0x5100;
	}

	public static boolean isIndex(int type) {
		return isIndexKind(type);
	}

	public static boolean isIndexType(int type) {
		return isIndexKind(type);
	}

	public static boolean isIndexCode(int type) {
		return isIndexKind(type);
	}

	public static boolean isIndexQuote(int type) {
		return isIndexKind(type);
	}

	public static boolean isIndexType(ItemKey key) {
		return isIndexKind(typeOf(key));
	}

	public static boolean isIndexCode(ItemKey key) {
		return isIndexKind(typeOf(key));
	}

	public static boolean isIndexItem(ItemKey key) {
		return isIndexKind(typeOf(key));
	}

	public static boolean isIndexStock(ItemKey key) {
		return isIndexKind(typeOf(key));
	}

	/** 板块 */
	public static boolean isBlockKind(int type) {
		return market(type) == 0xA000;
	}

	public static boolean isBoardIndex(int type) {
		return isBlockKind(type);
	}

	public static boolean isBondKind(int type) {
		// Bonds are either kind 0x03 inside the stock market or anything in the separate 0x3000
		// market.
		return (isStockMarket(type) && kind(type) == 0x03) || market(type) == 0x3000;
	}

	public static boolean isBondType(int type) {
		return isBondKind(type);
	}

	public static boolean isBondMarket(int type) {
		return isBondKind(type);
	}

	public static boolean isBond(ItemKey key) {
		return isBondKind(typeOf(key));
	}

	public static boolean isBondItem(ItemKey key) {
		return isBondKind(typeOf(key));
	}

	public static boolean isBondType(ItemKey key) {
		return isBondKind(typeOf(key));
	}

	public static boolean isBondStock(StockPosition stock) {
		// Uses the position's quote kind; a null position is false rather than throwing.
		return stock != null && isBondKind(stock.getQuoteKind());
	}

	/** 基金：沪深基金、LOF、ETF */
	public static boolean isFundKind(int type) {
		int k = kind(type);
		// Kinds 0x04, 0x08 and 0x09 inside the stock market only.
		return isStockMarket(type) && (k == 0x04 || k == 0x08 || k == 0x09);
	}

	public static boolean isFundType(int type) {
		return isFundKind(type);
	}

	public static boolean isFundMarket(int type) {
		return isFundKind(type);
	}

	public static boolean isFundQuote(int type) {
		return isFundKind(type);
	}

	public static boolean isFund(ItemKey key) {
		return isFundKind(typeOf(key));
	}

	public static boolean isFundCode(ItemKey key) {
		return isFundKind(typeOf(key));
	}

	public static boolean isFundItem(ItemKey key) {
		return isFundKind(typeOf(key));
	}

	public static boolean isFundType(ItemKey key) {
		return isFundKind(typeOf(key));
	}

	/** 外汇 0x8000（价格四位小数） */
	public static boolean isForexKind(int type) {
		// Tests the whole 0x8000 market, ignoring the kind byte.
		return market(type) == 0x8000;
	}

	/** 分时图不画成交量的品种：外汇 */
	public static boolean isNoVolumeType(int type) {
		return isForexKind(type);
	}

	/** 权证 */
	public static boolean isWarrantKind(int type) {
		// Kind 0x0A inside the stock market.
		return isStockMarket(type) && kind(type) == 0x0A;
	}

	public static boolean isWarrant(ItemKey key) {
		return isWarrantKind(typeOf(key));
	}

	/** 成交量以股计（不按手换算） */
	public static boolean isShareUnit(ItemKey key) {
		// A volume unit of 1 means volume is counted per share rather than in lots.
		return QuoteMath.getVolumeUnit(key) == 1;
	}

	/** 港股 */
	public static boolean isHkMarket(int type) {
		return market(type) == 0x2000;
	}

	public static boolean isHongKongKind(int type) {
		return isHkMarket(type);
	}

	public static boolean isHkQuote(int type) {
		return isHkMarket(type);
	}

	public static boolean isHk(int type) {
		return isHkMarket(type);
	}

	public static boolean isHkKind(int type) {
		return isHkMarket(type);
	}

	public static boolean isHkStock(ItemKey key) {
		return isHkMarket(typeOf(key));
	}

	public static boolean isHkCode(ItemKey key) {
		return isHkMarket(typeOf(key));
	}

	public static boolean isHongKongCode(ItemKey key) {
		return isHkMarket(typeOf(key));
	}

	public static boolean isHongKongStock(ItemKey key) {
		return isHkMarket(typeOf(key));
	}

	public static boolean isHongKongType(ItemKey key) {
		return isHkMarket(typeOf(key));
	}

	/** 港股通（沪）0x26xx */
	public static boolean isShHkConnect(int type) {
		// Matches the full second nibble, a subset of isHkMarket's 0x2000 range; applyMarketTag
		// relies on this to label 沪港.
		return (type & 0xFF00) == 0x2600;
	}

	public static boolean isShanghaiConnect(int type) {
		return isShHkConnect(type);
	}

	public static boolean isShanghaiType(int type) {
		return isShHkConnect(type);
	}

	/** 港股通（深）0x27xx */
	public static boolean isSzHkConnect(int type) {
		return (type & 0xFF00) == 0x2700;
	}

	public static boolean isShenzhenConnect(int type) {
		return isSzHkConnect(type);
	}

	public static boolean isShenzhenType(int type) {
		return isSzHkConnect(type);
	}

	/** 期货 */
	public static boolean isFuturesKind(int type) {
		return market(type) == 0x4000;
	}

	public static boolean isFuture(int type) {
		return isFuturesKind(type);
	}

	public static boolean isFutures(int type) {
		return isFuturesKind(type);
	}

	public static boolean isFutureType(int type) {
		return isFuturesKind(type);
	}

	public static boolean isFutureCode(int type) {
		return isFuturesKind(type);
	}

	public static boolean isFuturesMarket(int type) {
		return isFuturesKind(type);
	}

	public static boolean isCommodityMarket(int type) {
		return isFuturesKind(type);
	}

	public static boolean isCommodityType(int type) {
		return isFuturesKind(type);
	}

	public static boolean isFutureType(ItemKey key) {
		return isFuturesKind(typeOf(key));
	}

	public static boolean isFutureCode(ItemKey key) {
		return isFuturesKind(typeOf(key));
	}

	public static boolean isFuturesStock(ItemKey key) {
		return isFuturesKind(typeOf(key));
	}

	/** 期权 */
	public static boolean isOptionType(int type) {
		return market(type) == 0x7000;
	}

	public static boolean isOption(int type) {
		return isOptionType(type);
	}

	public static boolean isOptionKind(int type) {
		return isOptionType(type);
	}

	public static boolean isOptionCode(int type) {
		return isOptionType(type);
	}

	public static boolean isOptionStock(ItemKey key) {
		return isOptionType(typeOf(key));
	}

	/** 以昨结算为基准价的品种（期货、期权） */
	public static boolean isEmpty(int type) {
		// This int overload tests futures or options, not emptiness of a value; passing an int to
		// isEmpty selects it over the CharSequence version.
		return isFuturesKind(type) || isOptionType(type);
	}

	public static boolean isEmpty(ItemKey key) {
		// A null key or a null or empty code name counts as empty; the type is not consulted.
		return key == null || isEmpty(key.getName());
	}

	public static boolean isNullOrEmpty(String str) {
		return isEmpty(str);
	}

	public static boolean isNullOrEmpty(int type) {
		// 0 is also what typeOf returns for a null key.
		return type == 0;
	}

	public static boolean isEmptyCode(int type) {
		return type == 0;
	}

	public static boolean isEmptyCode(ItemKey key) {
		return key == null || isEmpty(key.getName());
	}

	public static boolean isValid(ItemKey key) {
		return !isEmptyCode(key);
	}

	public static boolean isValidStock(ItemKey key) {
		return !isEmptyCode(key);
	}

	public static boolean isValidStock(StockPosition stock) {
		// The position's quote key decides; a null position is invalid.
		return stock != null && !isEmptyCode(stock.getQuote());
	}

	/** 价格小数位 */
	public static int getPriceScale(ItemKey key) {
		// The number of price decimals comes from SecurityInfoReport's type table.
		return SecurityInfoReport.decimalsOf(key);
	}

	public static int scaleOf(ItemKey key) {
		return getPriceScale(key);
	}

	/** 沪深证券 100 股为一手，其余品种按 1 计 */
	public static boolean hasLotSize(int type) {
		// Same test as isTradable: stock-market types except indices.
		return isStockMarket(type) && !isIndexKind(type);
	}

	/** 证券代码（云资讯接口的 secu_code） */
	public static String getSecuCode(StockPosition stock) {
		return stock == null ? "" : stock.getQuoteSymbol();
	}

	/** 代码加交易所后缀，如 600000.SS、000001.SZ、00700.HK */
	public static String getProdCode(StockPosition stock) {
		if (stock == null) {
			return "";
		}
		int type = stock.getQuoteKind();
		String code = stock.getStockCode();
		// Only the exchange bits matter: 0x1101 gets .SS and 0x1201 gets .SZ, any Hong Kong market
		// including both connect sub-markets gets .HK, and other types keep the bare code.
		if ((type & 0xFF00) == 0x1100) {
			return code + ".SS";
		}
		if ((type & 0xFF00) == 0x1200) {
			return code + ".SZ";
		}
		if (isHkMarket(type)) {
			return code + ".HK";
		}
		return code;
	}

	/** "类别-代码" 形式转为 ItemKey，无法识别时为 null */
	public static ItemKey parseItemKey(String text) {
		// The text must contain a dash after at least one character; a leading dash or no dash
		// returns null.
		if (isBlank(text) || text.indexOf('-') <= 0) {
			return null;
		}
		String[] parts = text.split("-");
		int type;
		try {
			// The type may be hex with an 0x or 0X prefix or plain decimal, so '0x1101-600000' and
			// '4353-600000' give the same type; only the text between the first and second dash
			// becomes the code.
			type = parts[0].toLowerCase(Locale.US).startsWith("0x") ? Integer.parseInt(parts[0].substring(2), 16)
					: Integer.parseInt(parts[0]);
		} catch (NumberFormatException e) {
			return null;
		}
		return new ItemKey(parts[1], type);
	}

	public static ItemKey toItemKey(String text) {
		return parseItemKey(text);
	}

	public static ItemKey findItem(String text) {
		return parseItemKey(text);
	}

	public static ItemKey parseCodeInfo(String text) {
		return parseItemKey(text);
	}

	/** 交易类别名（1 普通交易、2 期货、3 融资融券、4 股票期权），未知时为 null */
	public static String parseTradeType(String tradeType) {
		// Text that does not parse becomes 0 and is looked up like any other value.
		CharSequence name = CategoryInfo.typeName(parseInt(tradeType, 0));
		return name == null ? null : name.toString();
	}

	/** 币种名：0 人民币、1 美元、2 港币，其余为空串 */
	public static String getMoneyTypeName(String moneyType) {
		// Input is trimmed before comparing, so ' 1' also maps; anything else, including null,
		// gives an empty string.
		String t = moneyType == null ? "" : moneyType.trim();
		if ("0".equals(t)) {
			return "人民币";
		}
		if ("1".equals(t)) {
			return "美元";
		}
		if ("2".equals(t)) {
			return "港币";
		}
		return "";
	}

	/** 币种名对应的代码，未知时为空串 */
	public static String getMoneyType(String name) {
		// Reverse of getMoneyTypeName, but the name must match exactly, with no trimming.
		if ("人民币".equals(name)) {
			return "0";
		}
		if ("美元".equals(name)) {
			return "1";
		}
		if ("港币".equals(name)) {
			return "2";
		}
		return "";
	}

	/** 证件类别名 */
	public static String getIdTypeName(String idKind) {
		String t = idKind == null ? "" : idKind.trim();
		if ("0".equals(t)) {
			return "身份证";
		}
		if ("1".equals(t)) {
			return "护照";
		}
		if ("2".equals(t)) {
			return "军官证";
		}
		if ("3".equals(t)) {
			return "士兵证";
		}
		if ("4".equals(t)) {
			return "回乡证";
		}
		if ("5".equals(t)) {
			return "户口本";
		}
		if ("6".equals(t)) {
			return "外国护照";
		}
		// Unknown codes are returned trimmed rather than as an empty string, so the raw code stays
		// visible.
		return t;
	}

	/** 资金账号的交易所类别名 */
	public static String getMarketName(CharSequence exchangeType) {
		// Codes are case-sensitive, so 'd' is not recognised; unknown codes come back trimmed.
		String t = exchangeType == null ? "" : exchangeType.toString().trim();
		if ("1".equals(t)) {
			return "上海";
		}
		if ("2".equals(t)) {
			return "深圳";
		}
		if ("D".equals(t)) {
			return "沪B";
		}
		if ("H".equals(t)) {
			return "深B";
		}
		if ("9".equals(t)) {
			return "特转A";
		}
		if ("A".equals(t)) {
			return "特转B";
		}
		if ("G".equals(t)) {
			return "沪港通";
		}
		if ("S".equals(t)) {
			return "深港通";
		}
		return t;
	}

	/** 证券类别对应的交易类别：沪 1、深 2、港股通（沪）G、港股通（深）S，其余为空串 */
	public static String toExchangeType(Long codeType) {
		// Only the market and exchange bits matter: 0x1101 gives '1' and 0x2601 gives 'G'; null
		// and other markets give an empty string, and intValue keeps only the low 32 bits.
		int type = codeType == null ? 0 : codeType.intValue();
		int sub = type & 0xFF00;
		if (sub == 0x1100) {
			return "1";
		}
		if (sub == 0x1200) {
			return "2";
		}
		if (sub == 0x2600) {
			return "G";
		}
		if (sub == 0x2700) {
			return "S";
		}
		return "";
	}

	public static String formatMarket(CharSequence exchangeType) {
		return getMarketName(exchangeType);
	}

	public static String getExchangeName(CharSequence exchangeType) {
		return getMarketName(exchangeType);
	}

	public static String toExchangeName(CharSequence exchangeType) {
		return getMarketName(exchangeType);
	}

	public static String formatExchangeType(CharSequence exchangeType) {
		return getMarketName(exchangeType);
	}

	public static String toMarketName(String exchangeType) {
		return getMarketName(exchangeType);
	}

	/** 新股日历的 secu_market（XSHG/XSHE，或 SH/SZ）转为交易类别 1（上海）/2（深圳），其余原样返回 */
	public static String normalizeMarket(String market) {
		// Compared case-insensitively after trimming; unknown values return the original argument
		// untrimmed, and null stays null.
		String t = market == null ? "" : market.trim().toUpperCase(Locale.US);
		if ("XSHG".equals(t) || "SH".equals(t) || "SS".equals(t)) {
			return "1";
		}
		if ("XSHE".equals(t) || "SZ".equals(t)) {
			return "2";
		}
		return market;
	}

	public static String parseMarket(String market) {
		return normalizeMarket(market);
	}

	public static String convertMarket(String market) {
		return normalizeMarket(market);
	}

	/** "市场-账号" 中的账号 */
	public static String parseAccount(String text) {
		if (text == null) {
			return "";
		}
		// The last dash splits, so 'a-b-c' yields 'c'; with no dash the whole text is returned
		// trimmed.
		int pos = text.lastIndexOf('-');
		return pos == -1 ? text.trim() : text.substring(pos + 1).trim();
	}

	public static String extractAccount(String text) {
		return parseAccount(text);
	}

	// ---------------------------------------------------------------- 配置中的名称表

	private static String config(String key) {
		// A missing key becomes an empty string, so callers can split or compare without null
		// checks.
		String value = AppContext.getInstance().getConfig().getString(key);
		return value == null ? "" : value;
	}

	/** "名称-代码,名称-代码" 表中代码对应的名称，查不到时为空串 */
	private static String nameOfCode(String table, String code) {
		if (code == null) {
			return "";
		}
		// Entries are 'name-code'; lastIndexOf lets a name contain dashes and pos > 0 skips
		// entries with an empty name. Table 'A-1,B-2' with code ' 2' gives 'B', and the first
		// matching entry wins.
		for (String entry : table.split(",")) {
			int pos = entry.lastIndexOf('-');
			if (pos > 0 && entry.substring(pos + 1).trim().equals(code.trim())) {
				return entry.substring(0, pos).trim();
			}
		}
		return "";
	}

	/** 风险等级名，按配置 risk_level_name_relationship（"0=默认型;1=保守型;..."），查不到时原样返回 */
	public static String getRiskLevelName(String level) {
		if (level == null) {
			return "";
		}
		// Entries are 'level=name' separated by ';'; the first whose trimmed level equals the
		// trimmed argument wins, and with no match the argument is returned untrimmed.
		for (String entry : config("risk_level_name_relationship").split(";")) {
			int pos = entry.indexOf('=');
			if (pos > 0 && entry.substring(0, pos).trim().equals(level.trim())) {
				return entry.substring(pos + 1).trim();
			}
		}
		return level;
	}

	/** 三板成交确认买卖的价格是否可改，配置 trade_thirdmarket_price_editable 为 1 时可改 */
	public static boolean isPriceEditable() {
		return "1".equals(config("trade_thirdmarket_price_editable"));
	}

	/** 保守型（等级 1 及以下或未评）客户 */
	public static boolean isLowRiskLevel(String level) {
		// Null, empty, or text that isNumeric rejects counts as low risk; otherwise the integer is
		// compared, so '0', '1' and '-1' are low and '2' is not.
		return isEmpty(level) || !isNumeric(level.trim()) || Integer.parseInt(level.trim()) <= 1;
	}

	/** 产品风险高于客户时是否提示，配置 risk_high_warn_flag 为 1 时开 */
	public static boolean isHighRiskWarnEnabled() {
		return "1".equals(config("risk_high_warn_flag"));
	}

	/** 产品风险低于或等于客户时是否提示，配置 risk_match_warn_flag 为 1 时开 */
	public static boolean isRiskMatchWarnEnabled() {
		return "1".equals(config("risk_match_warn_flag"));
	}

	/** 登录后的机构风险提示是否一律需要确认，配置 trade_login_force_confirm 为 1 时开 */
	public static boolean isForceConfirm() {
		return "1".equals(config("trade_login_force_confirm"));
	}

	public static String toRiskLevelName(String level) {
		return getRiskLevelName(level);
	}

	public static String lookupLevelName(String level) {
		return getRiskLevelName(level);
	}

	public static String riskLevelName(String level) {
		return getRiskLevelName(level);
	}

	public static String riskNameFromCode(String level) {
		return getRiskLevelName(level);
	}

	/** 基金类别名，按配置 product_fund_type */
	public static String getFundTypeName(String type) {
		return nameOfCode(config("product_fund_type"), type);
	}

	/** 理财产品类别名，按配置 product_finance_type */
	public static String getProductTypeName(String type) {
		return nameOfCode(config("product_finance_type"), type);
	}

	/** 配置 products_mall_mode（如 "2:金玉管家"）是否为 mode */
	public static boolean hasFeature(String mode) {
		// Compared with the whole configured value, including anything after the colon, so mode
		// must be passed in full.
		return mode != null && mode.equals(config("products_mall_mode"));
	}

	public static boolean matchesConfig(String mode) {
		return hasFeature(mode);
	}

	/** 理财商城名称：products_mall_mode 冒号后的部分 */
	public static String getProductStoreTitle() {
		String mode = config("products_mall_mode");
		// Without a colon the whole value is the title; a missing config gives an empty title.
		int pos = mode.indexOf(':');
		return pos == -1 ? mode : mode.substring(pos + 1);
	}

	// ---------------------------------------------------------------- 理财商城
	// prod_profit_mode：0 净值型（单位净值、累计净值），1 货币型（七日年化、万份收益），
	// 其余为预期收益型（预期年收益）。

	private static final String KEY_NAV = "prod_nav";

	/**
	 * Field names of the product records; getDecimalPlaces and unitSuffix key their rules off
	 * these same constants.
	 */
	private static final String KEY_NAV_TOTAL = "prod_nav_total";

	private static final String KEY_YIELD = "prod_year_yield_rate";

	private static final String KEY_GAIN = "gain";

	/** 第一个展示值的字段名 */
	public static String getValueKey(String profitMode) {
		// Mode '0' shows net value first; every other mode, including null, shows the yield-rate
		// field first.
		return "0".equals(profitMode) ? KEY_NAV : KEY_YIELD;
	}

	public static String getFirstValueKey(String profitMode) {
		return getValueKey(profitMode);
	}

	/** 第二个展示值的字段名，预期收益型没有第二个值（空串） */
	public static String getSecondaryKey(String profitMode) {
		if ("0".equals(profitMode)) {
			return KEY_NAV_TOTAL;
		}
		// Mode '1' shows gain second; expected-yield products have no second value, hence the
		// empty key.
		return "1".equals(profitMode) ? KEY_GAIN : "";
	}

	public static String getSecondValueKey(String profitMode) {
		return getSecondaryKey(profitMode);
	}

	public static String getFirstValueLabel(String profitMode) {
		if ("0".equals(profitMode)) {
			return "单位净值";
		}
		return "1".equals(profitMode) ? "七日年化" : "预期年收益";
	}

	public static String getSecondValueLabel(String profitMode) {
		if ("0".equals(profitMode)) {
			return "累计净值";
		}
		return "1".equals(profitMode) ? "万份收益" : "";
	}

	public static String getSevenDayRate(String profitMode) {
		return getFirstValueLabel(profitMode);
	}

	public static String getTenThousandRate(String profitMode) {
		return getSecondValueLabel(profitMode);
	}

	/** 字段的显示小数位：净值与万份收益四位，收益率两位 */
	public static int getDecimalPlaces(String key) {
		// Exact name comparison, so any key outside the three four-place fields, including null,
		// gets 2.
		if (KEY_NAV.equals(key) || KEY_NAV_TOTAL.equals(key) || KEY_GAIN.equals(key)) {
			return 4;
		}
		return 2;
	}

	/** 收益率字段有值时加 "%" */
	public static String unitSuffix(String key, String value) {
		// Only the yield-rate field gets '%', and only when it has a value, so an empty cell shows
		// no stray percent sign.
		return KEY_YIELD.equals(key) && !isBlank(value) ? "%" : "";
	}

	public static String getUnitSuffix(String key, String value) {
		return unitSuffix(key, value);
	}

	/** 按数值正负取色：正为红，负为绿，其余为灰 */
	public static int getValueColor(String key, String text) {
		// A '%' and surrounding spaces are removed before parsing: '+1.5%' is positive and red,
		// '-0.3' is green, and 0, blank or non-numbers are gray.
		String s = text == null ? "" : text.replace("%", "").trim();
		if (isNumber(s)) {
			double v = Double.parseDouble(s);
			if (v > 0) {
				return ColorConst.colorRedGreenPair[0];
			}
			if (v < 0) {
				return ColorConst.colorRedGreenPair[1];
			}
		}
		return ColorConst.colorTextGray;
	}

	/** 产品风险等级：1 低、2 中低、3 中、4 中高、5 高 */
	public static String formatRiskLevel(String level) {
		String t = level == null ? "" : level.trim();
		if ("1".equals(t)) {
			return "低";
		}
		if ("2".equals(t)) {
			return "中低";
		}
		if ("3".equals(t)) {
			return "中";
		}
		if ("4".equals(t)) {
			return "中高";
		}
		if ("5".equals(t)) {
			return "高";
		}
		return t;
	}

	public static String riskLevelText(String level) {
		String name = formatRiskLevel(level);
		// A blank mapping becomes '--'; an unmapped code such as '9' passes through
		// formatRiskLevel unchanged and prints '9风险'.
		return isBlank(name) ? "--" : name + "风险";
	}

	/** 产品（基金）状态名 */
	public static String getStatusName(String status) {
		String t = status == null ? "" : status.trim();
		if ("0".equals(t)) {
			return "正常开放";
		}
		if ("1".equals(t)) {
			return "认购期";
		}
		if ("2".equals(t)) {
			return "发行成功";
		}
		if ("3".equals(t)) {
			return "发行失败";
		}
		if ("4".equals(t)) {
			return "停止交易";
		}
		if ("5".equals(t)) {
			return "停止申购";
		}
		if ("6".equals(t)) {
			return "停止赎回";
		}
		if ("7".equals(t)) {
			return "权益登记";
		}
		if ("8".equals(t)) {
			return "红利发放";
		}
		if ("9".equals(t)) {
			return "封闭期";
		}
		// Status 'a' matches in either case; unknown codes give '--' rather than the raw code.
		if ("a".equalsIgnoreCase(t)) {
			return "产品终止";
		}
		return "--";
	}

	public static String getStatusText(String status) {
		return getStatusName(status);
	}

	public static String statusText(String status) {
		return getStatusName(status);
	}

	/** 购买按钮文字：开放期申购、认购期认购，其余显示状态名 */
	public static String getActionText(String status) {
		// Compared untrimmed, unlike getStatusName, so ' 0' is no action here and falls through to
		// the status name 正常开放.
		if ("0".equals(status)) {
			return "申购";
		}
		if ("1".equals(status)) {
			return "认购";
		}
		return getStatusName(status);
	}

	public static String getSubmitText(String status) {
		return getActionText(status);
	}

	// ---------------------------------------------------------------- 系统

	public static int getSdkLevel() {
		return Build.VERSION.SDK_INT;
	}

	public static int getOsVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isSdCardMounted() {
		// True only for MEDIA_MOUNTED; a read-only mount counts as unavailable.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdCardAvailable() {
		return isSdCardMounted();
	}

	public static boolean hasSdCard() {
		return isSdCardMounted();
	}

	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as offline; isConnected excludes a network that is
		// still connecting.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Checks only the active network's type, not whether it is connected.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static String getLocalIpAddress(Context ctx) {
		WifiManager wm = (WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm == null) {
			return "";
		}
		WifiInfo info = wm.getConnectionInfo();
		// WifiInfo holds the address with the first octet in the lowest byte: 0x0100A8C0 prints
		// 192.168.0.1. Masking with 0xFF makes the sign of the arithmetic shift irrelevant, and
		// missing info prints 0.0.0.0.
		int ip = info == null ? 0 : info.getIpAddress();
		return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	public static boolean isServiceRunning(Class<?> serviceClass, Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null || serviceClass == null) {
			return false;
		}
		// Matched by fully qualified class name across all services running on the device.
		for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
			if (serviceClass.getName().equals(info.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	/** 版本升级后删除旧版本从安装包拷出的广告图片配置，使新版本的 raw/picturescfg 重新拷出 */
	public static void handleUpgrade(Context ctx) {
		// A missing file is fine; the results of delete are ignored.
		ctx.getFileStreamPath("picturescfg.xml").delete();
		ctx.getFileStreamPath("defaultpicturescfg.xml").delete();
	}

	public static boolean isAppOnForeground(Context ctx) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
		if (list == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : list) {
			// Only the process named exactly like the package, the main process, is considered,
			// and only IMPORTANCE_FOREGROUND counts.
			if (info.processName.equals(ctx.getPackageName())
					&& info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	/** 打开 apk 安装界面 */
	public static void installApk(File file, Context ctx) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context such as the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/** 已安装的第一个包名，均未安装时为 null */
	public static String findInstalledPackage(Context ctx, String[] packageNames) {
		PackageManager pm = ctx.getPackageManager();
		// The array order is the priority order; the first installed name is returned.
		for (String name : packageNames) {
			try {
				PackageInfo info = pm.getPackageInfo(name, 0);
				if (info != null) {
					return name;
				}
			} catch (PackageManager.NameNotFoundException e) {
				// 未安装
			}
		}
		return null;
	}

	// ---- 行情详情页（综合、分时、K线、明细、个股详情）使用的品种判断 ----

	/** 新三板（0x1Cxx）标题后接市场名 */
	public static boolean needsMarketSuffix(int type) {
		return (type & 0xFF00) == 0x1C00;
	}

	/** 沪深指数：分时叠加领先指标线 */
	public static boolean showsLeadingLine(ItemKey key) {
		int type = typeOf(key);
		// Stock-market indices only (kind 0); the Hong Kong and foreign indices accepted by
		// isIndexKind are excluded.
		return isStockMarket(type) && kind(type) == 0;
	}

	public static boolean isFlagSet(ItemKey key) {
		return showsLeadingLine(key);
	}

	/** 指数不画均价线 */
	public static boolean isNoAverageType(int type) {
		return isIndexKind(type);
	}

	/** 没有涨跌停价的品种：指数、港股、外汇 */
	public static boolean hasNoLimitPrices(int type) {
		return isIndexKind(type) || isHkMarket(type) || isForexKind(type);
	}

	/** 价格放大倍数：取证券类型表中的 scale，没有时为 1000 */
	public static float getPriceUnit(ItemKey key) {
		com.wellebex.quote.stock.StockField field = key == null ? null : SecurityInfoReport.findDetail(key.getType());
		// Falls back to 1000 when the key is null, its type has no entry, or the entry's scale is
		// not positive.
		return field == null || field.scale <= 0 ? 1000f : field.scale;
	}

	/** 价格以分为单位（放大 100 倍）的品种 */
	public static boolean isCentPriced(int type) {
		com.wellebex.quote.stock.StockField field = SecurityInfoReport.findDetail(type);
		// Requires a scale of exactly 100; types with no entry are not cent-priced.
		return field != null && field.scale == 100;
	}

	/** 有五日分时的品种：沪深、港股 */
	public static boolean supportsFiveDay(int type) {
		return isStockMarket(type) || isHkMarket(type);
	}

	/**
	 * 端口 64 上按扩展（8 字节）格式传输的市场：沪、深、0x13xx、0x61xx，与 TaggedRecord 的扩展模式一致
	 */
	public static boolean isExtendedType(int type) {
		// Depends on the live connection port as well as the type, so the answer can change when
		// the connection switches ports.
		if (com.wellebex.net.connection.ConnectionManager.getInstance().getPort() != 64)
			return false;
		int market = type & 0xFF00;
		return market == 0x1100 || market == 0x1200 || market == 0x1300 || market == 0x6100;
	}

	public static boolean isExtendedCode(ItemKey key) {
		return isExtendedType(typeOf(key));
	}

	/** 上海报价回购（205 开头的债券代码，末三位为天数） */
	public static boolean isPledgeRepo(ItemKey key) {
		// Requires a bond type as well as the 205 prefix, so a non-bond code with that prefix does
		// not match.
		return key != null && key.getName() != null && isBondKind(key.getType()) && key.getName().startsWith("205");
	}

	public static boolean isPledgeRepo(StockPosition stock) {
		return stock != null && isPledgeRepo(stock.getQuote());
	}

	public static boolean isRepurchase(ItemKey key) {
		return isPledgeRepo(key);
	}

	public static boolean isRepoStock(StockPosition stock) {
		return isPledgeRepo(stock);
	}

	public static boolean isBondRepo(StockPosition stock) {
		return isPledgeRepo(stock);
	}

	/** 国债逆回购：上海 204、深圳 131 开头 */
	public static boolean isReverseRepurchase(ItemKey key) {
		if (key == null || key.getName() == null)
			return false;
		String code = key.getName();
		// Only the stock market is checked, not the bond kind, plus the code prefix.
		return isStockMarket(key.getType()) && (code.startsWith("204") || code.startsWith("131"));
	}

	/** 期货、期权、外汇：不是证券，详情页不显示资讯页签 */
	public static boolean isSpecialMarket(int type) {
		return isFuturesKind(type) || isOptionType(type) || isForexKind(type);
	}

	/** 板块、外汇、期货、期权：没有个股资讯 */
	public static boolean isExcluded(ItemKey key) {
		int type = typeOf(key);
		// A null key gives type 0, which is none of these markets, so it is not excluded.
		return isBlockKind(type) || isForexKind(type) || isFuturesKind(type) || isOptionType(type);
	}

	/** 可交易的沪深证券（非指数） */
	public static boolean isTradable(int type) {
		return isStockMarket(type) && !isIndexKind(type);
	}

	/** 港股多档行情 */
	public static boolean isMultiLevelType(int type) {
		return isHkMarket(type);
	}

	/** 设备有虚拟导航栏（没有实体菜单键和返回键） */
	public static boolean hasNavigationBar() {
		// No permanent menu key and no hardware back key are taken to mean on-screen navigation.
		return !android.view.ViewConfiguration.get(appContext()).hasPermanentMenuKey()
				&& !android.view.KeyCharacterMap.deviceHasKey(android.view.KeyEvent.KEYCODE_BACK);
	}

	/** 更新时间文字：市场状态加 "MM-dd HH:mm"（北京时间） */
	public static String formatUpdateText(Date date, StockPosition stock, int sequence, String marketText) {
		if (date == null)
			return marketText == null ? "" : marketText;
		// The time is rendered in GMT+8 whatever the device zone; a present market text is
		// followed by one space.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
		format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
		return (marketText == null || marketText.length() == 0 ? "" : marketText + " ") + format.format(date);
	}

	/** 交易时段的分钟值换到当天 [0,1440) 内，offset 为市场时差（分钟） */
	public static int timeToIndex(int minute, int openMinute, int offset) {
		// minute plus offset is wrapped into one day: 570 with offset -60 gives 510.
		return toIndex(minute + offset);
	}

	public static int toIndex(int minute) {
		// Java's % keeps the sign of the dividend, so -30 % 1440 is -30 and the correction adds
		// 1440 to give 1410; 1500 gives 60.
		int value = minute % 1440;
		return value < 0 ? value + 1440 : value;
	}

	// ---- 首页、自选、标题栏使用的开关、角标与跳转类型 ----

	/** 当前用户的标识：user_active_mode 为 1 时取客户号，否则取注册手机号 */
	public static String getUserId() {
		if (AppContext.getInstance().getConfig().getInt("user_active_mode") == 1)
			return AppContext.getInstance().getUserStore().getString("client_id");
		return AppContext.getInstance().getUserStore().getUserTelephone();
	}

	/** 与网关的会话号，尚未建立会话时为 null */
	public static String getSession(Context context) {
		return com.wellebex.winner.network.NetworkManager.getSessionNumber();
	}

	/** 登录消息中心的账号：当前用户标识 */
	public static String getAccount() {
		return getUserId();
	}

	/** 登录消息中心的凭证：本机注册时取得的证书 */
	public static String getSecret() {
		return AppContext.getInstance().getUserStore().getSetting("user_cert");
	}

	/** 文件是可以解析的安装包 */
	public static boolean canInstallApk(Context context, String path) {
		return context.getPackageManager().getPackageArchiveInfo(path, 0) != null;
	}

	/** 距上次安全扫描（last_sacnner_time，yyyy-MM-dd）的天数；没有记录或无法解析时为 0 */
	public static int getSafeOutDays() {
		String last = AppContext.getInstance().getUserStore().getValue("last_sacnner_time");
		if (isBlank(last))
			return 0;
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date lastDay = format.parse(last);
			// Today is formatted and parsed back so both dates sit at local midnight and the
			// difference is in whole days; a record dated after today gives 0.
			Date today = format.parse(format.format(new Date()));
			// A record two days old gives 172800000 / 86400000 = 2.
			long days = (today.getTime() - lastDay.getTime()) / 86400000L;
			return days > 0 ? (int) days : 0;
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 未登录用户中心的访客 */
	public static boolean isGuest() {
		return !AppContext.getInstance().getUserStore().isUserLoggedIn();
	}

	/** 没有配置消息中心服务器时不显示消息入口 */
	public static boolean isMessageHidden() {
		// Whitespace-only values also count as not configured.
		return isBlank(AppContext.getInstance().getConfig().getValue("message_center_server"));
	}

	/** 自选页没有配置理财产品时不显示理财图片 */
	public static boolean isFinancialHidden() {
		return isBlank(AppContext.getInstance().getConfig().getValue("my_stock_financial_products"));
	}

	/** 没有配置首页理财产品 */
	public static boolean isFinancialDisabled() {
		return isBlank(AppContext.getInstance().getConfig().getValue("financial_products"));
	}

	/** 没有配置产品商城 */
	public static boolean isProductHidden() {
		return isBlank(AppContext.getInstance().getConfig().getValue("products_mall_mode"));
	}

	public static String formatWithScale(int scale, String value) {
		return formatDecimal(value, scale);
	}

	/** GB2312 一级汉字各拼音首字母区段的起始区位码（I、U、V 无汉字） */
	private static final int[] PINYIN_AREA_STARTS = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
			3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };

	/**
	 * 23 letters for 24 starts: letter j covers codes from start j up to, but not including, start
	 * j + 1, so the last start only closes the final interval.
	 */
	private static final char[] PINYIN_AREA_LETTERS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M',
			'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z' };

	/**
	 * 拼音首字母：一级汉字换成大写首字母，字母数字原样（字母转大写），其余字符（二级汉字、符号）略去
	 */
	public static String toPinyinInitials(String text) {
		if (text == null)
			return "";
		StringBuilder initials = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// ASCII letters and digits are kept, letters upper-cased; spaces and punctuation are
			// dropped.
			if (c < 128) {
				if (Character.isLetterOrDigit(c))
					initials.append(Character.toUpperCase(c));
				continue;
			}
			try {
				// Characters GB2312 cannot encode become a single '?' byte and are skipped by the
				// length check.
				byte[] bytes = String.valueOf(c).getBytes("GB2312");
				if (bytes.length < 2)
					continue;
				// Both bytes are read unsigned and reduced by 160 (0xA0) to zone and position,
				// then combined as zone * 100 + position: bytes 0xB0 0xA1 give 16 * 100 + 1 =
				// 1601.
				int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
				// Linear scan over the intervals; codes below the first start or at or above the
				// last start append nothing.
				for (int j = 0; j < PINYIN_AREA_LETTERS.length; j++) {
					if (code >= PINYIN_AREA_STARTS[j] && code < PINYIN_AREA_STARTS[j + 1]) {
						initials.append(PINYIN_AREA_LETTERS[j]);
						break;
					}
				}
			} catch (java.io.UnsupportedEncodingException e) {
				// If GB2312 is unavailable, the initials gathered so far are returned.
				return initials.toString();
			}
		}
		return initials.toString();
	}

	public static String initials(String text) {
		return toPinyinInitials(text);
	}

	/** 首页按配置排布的新样式（show_type_home 为 2） */
	public static boolean isUsingNewStyle() {
		return AppContext.getInstance().getConfig().getInt("show_type_home") == 2;
	}

	/** 交易功能配置中启用了转融通出借业务（1-21-22-1） */
	public static boolean isLendingEnabled() {
		// The enabled state comes from the trade-function config cache under that fixed item path.
		return AppContext.getInstance().getQuoteCache().isItemEnabled("1-21-22-1");
	}

	/** 资讯地址带上自选股代码（show_mystock_info） */
	public static boolean isMyStockWebInfoEnabled() {
		return AppContext.getInstance().getConfig().getBoolean("show_mystock_info");
	}

	/** 交易功能配置中 type 大类下的功能 name 存在且启用 */
	public static boolean isModuleEnabled(String type, String name) {
		com.wellebex.winner.tradeaccount.TradeMenuItem item = AppContext.getInstance().getQuoteCache().getFunction(type, name);
		// A missing function and a present but disabled one both count as off.
		return item != null && item.enabled;
	}

	public static boolean isFunctionEnabled(String type, String name) {
		return isModuleEnabled(type, name);
	}

	public static boolean hasMenuModule(String type, String name) {
		return isModuleEnabled(type, name);
	}

	/** 交易页总显示“查询”入口的访客 */
	public static boolean shouldShowQuery() {
		return isGuest();
	}

	/** 1：id 在界面表中有对应的界面可以直接打开；0：没有 */
	public static int getJumpType(String activityId) {
		// A null id, or one with no registry entry, gives 0.
		return activityId != null && com.wellebex.winner.application.menu.ActivityRegistry.getInstance().getEntry(activityId) != null ? 1 : 0;
	}

	public static int getNavigationType(String activityId) {
		return getJumpType(activityId);
	}

	/**
	 * 图片地址补全：带协议的地址不变，已缓存的本地文件加 file://，其余相对地址接在用户中心地址后
	 */
	public static String getFullUrl(String path) {
		// Null and anything containing a scheme separator pass through unchanged.
		if (path == null || path.contains("://"))
			return path;
		// An absolute path becomes a file URL only if the file exists now; otherwise it is treated
		// as relative to the server base.
		if (path.startsWith("/") && new File(path).exists())
			return "file://" + path;
		String base = AppContext.getInstance().getWatchItems().getValue("uc_server_url");
		if (isBlank(base))
			return path;
		// Exactly one slash joins base and path: 'B/' + '/p' gives 'B/p', 'B' + 'p' gives 'B/p',
		// and the mixed cases concatenate directly; without a base the path is returned as is.
		if (base.endsWith("/") && path.startsWith("/"))
			return base + path.substring(1);
		if (!base.endsWith("/") && !path.startsWith("/"))
			return base + "/" + path;
		return base + path;
	}

	/** 首页广告区高度（dimen advertise_height） */
	public static int getAdvertiseHeight(Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.advertise_height);
	}

	public static int getBannerHeight(Context context) {
		return getAdvertiseHeight(context);
	}

	/** 清掉图片控件上的旧图，等待新图加载 */
	public static void resetImage(Context context, android.widget.ImageView imageView) {
		imageView.setImageDrawable(null);
	}

	/** 资金账号显示：保留前后各三位，中间以 * 代替 */
	public static String formatAccountText(String account) {
		// Six characters or fewer are returned unchanged; a 10-character account keeps its first 3
		// and last 3 with four '*' between.
		if (account == null || account.length() <= 6)
			return account;
		StringBuilder text = new StringBuilder(account.substring(0, 3));
		for (int i = 3; i < account.length() - 3; i++)
			text.append('*');
		return text.append(account.substring(account.length() - 3)).toString();
	}

	/** 市场角标：设置文字与底色，圆角底图只改颜色以保留形状 */
	private static void setMarketTag(TextView view, String text, int colorRes) {
		view.setText(text);
		android.graphics.drawable.Drawable bg = view.getBackground();
		// A GradientDrawable background is recoloured in place so its rounded shape survives; any
		// other background is replaced by the plain color resource.
		if (bg instanceof android.graphics.drawable.GradientDrawable) {
			((android.graphics.drawable.GradientDrawable) bg).setColor(view.getResources().getColor(colorRes));
		} else {
			view.setBackgroundResource(colorRes);
		}
	}

	/** 清除角标文字，复用的行不带旧角标 */
	public static void resetMarketTag(TextView view) {
		// Only the text is cleared; a background color from an earlier tag stays.
		view.setText("");
	}

	/** 信用角标：融资融券标的为“融”，转融通标的为“通” */
	public static void applyCreditTag(boolean primary, TextView view) {
		setMarketTag(view, primary ? "融" : "通", R.color.stock_fund);
	}

	/** Q 标记角标 */
	public static void applyPrimaryMarketTag(TextView view) {
		setMarketTag(view, "Q", R.color.stock_option);
	}

	/** O 标记角标 */
	public static void applySecondaryMarketTag(TextView view) {
		setMarketTag(view, "O", R.color.stock_option);
	}

	/** 按证券类别设置角标：指数、港股、基金、期权、债券、期货，其余清除 */
	public static void applyMarketTag(ItemKey key, TextView view) {
		// The checks run in this order and the first match wins: the index test precedes the Hong
		// Kong test, so a Hong Kong index (0x23xx) is labelled 指数, and funds are tested before
		// bonds.
		if (key == null) {
			resetMarketTag(view);
		} else if (isIndexType(key.getType())) {
			setMarketTag(view, "指数", R.color.stock_index);
		} else if (isHongKongType(key)) {
			// Within Hong Kong, 0x26xx is labelled 沪港, 0x27xx 深港, and everything else HK.
			setMarketTag(view, isShanghaiType(key.getType()) ? "沪港" : isShenzhenType(key.getType()) ? "深港" : "HK", R.color.stock_hk);
		} else if (isFundType(key)) {
			setMarketTag(view, "基金", R.color.stock_fund);
		} else if (isOptionType(key.getType())) {
			setMarketTag(view, "期权", R.color.stock_option);
		} else if (isBondType(key)) {
			setMarketTag(view, "债券", R.color.stock_boud);
		} else if (isFutureType(key)) {
			setMarketTag(view, "期货", R.color.stock_future);
		} else {
			resetMarketTag(view);
		}
	}

	/** 按北京时间判断 date 是否落在该证券类别的交易时段内（时段表以当日分钟计） */
	public static boolean isTradingTime(Date date, ItemKey key) {
		// Hours and minutes are read in GMT+8, so the minute of day does not depend on the device
		// zone; 09:30 gives 570.
		java.util.Calendar calendar = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
		calendar.setTime(date);
		int minute = calendar.get(java.util.Calendar.HOUR_OF_DAY) * 60 + calendar.get(java.util.Calendar.MINUTE);
		for (com.wellebex.a.b.pair.ShortPair session : SecurityInfoReport.getStockLevels(key.getType())) {
			// Both session bounds are inclusive; key must not be null because its type is read
			// directly.
			if (minute >= session.getFirst() && minute <= session.getSecond())
				return true;
		}
		return false;
	}

	/** 取配置项 key 的地址，交给能打开它的应用（浏览器等）；未配置时不打开 */
	public static void openConfiguredUrl(String key, Context ctx) {
		String url = AppContext.getInstance().getConfig().getString(key);
		// A blank or missing config value opens nothing.
		if (isBlank(url)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets ctx be a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/** 排序应答中各行的证券代码 */
	public static List<ItemKey> toItemKeys(com.wellebex.protocol.packet.DdxQueryResponse response) {
		List<ItemKey> keys = new java.util.ArrayList<ItemKey>();
		// Walks the response by moving its cursor with setIndex, so the cursor is left on the last
		// row afterwards; each key is whatever getCurrentRecord returns for that row.
		for (int i = 0; i < response.size2(); i++) {
			response.setIndex(i);
			keys.add(response.getCurrentRecord());
		}
		return keys;
	}

	public static List<ItemKey> toItems(com.wellebex.protocol.packet.DdxQueryResponse response) {
		return toItemKeys(response);
	}

	public static List<ItemKey> toQuoteItems(com.wellebex.protocol.packet.DdxQueryResponse response) {
		return toItemKeys(response);
	}

	// ---- 柜台类型与交易配置开关 ----

	/** 柜台类型 counter_type：2 为 UF 柜台（深港通走 S 市场的港股通业务），3 为顶点柜台 */
	private static int counterType() {
		// Read from config on every call, so the counter-type checks follow the current
		// configuration.
		return AppContext.getInstance().getConfig().getInt("counter_type");
	}

	/** 顶点柜台（counter_type 为 3） */
	public static boolean isDingdian() {
		return counterType() == 3;
	}

	/** 深港通公司行为、投票按 S 市场的港股通接口（9981/9982/9994）报送：counter_type 为 2 */
	public static boolean isShMarket() {
		return counterType() == 2;
	}

	/**
	 * 逗号分隔的代码串逐个换成 "名称-代码,名称-代码" 表中的名称，以逗号连接；表中没有的代码原样保留
	 */
	public static String mapConfigNames(String table, String codes) {
		if (isBlank(codes)) {
			return "";
		}
		StringBuilder names = new StringBuilder();
		// Blank pieces are skipped and each remaining code falls back to itself trimmed when
		// nameOfCode finds nothing: table 'A-1,B-2' with codes '1, 3' gives 'A,3'; a null table
		// keeps every code.
		for (String code : codes.split(",")) {
			if (isBlank(code)) {
				continue;
			}
			String name = table == null ? "" : nameOfCode(table, code);
			if (names.length() > 0) {
				names.append(',');
			}
			names.append(isEmpty(name) ? code.trim() : name);
		}
		return names.toString();
	}

	/**
	 * 逗号分隔的代码串逐个换成 "代码=名称;代码=名称" 表中的名称，以逗号连接；表中没有的代码原样保留
	 */
	public static String mapConfigValues(String table, String codes) {
		if (isBlank(codes)) {
			return "";
		}
		StringBuilder values = new StringBuilder();
		for (String code : codes.split(",")) {
			if (isBlank(code)) {
				continue;
			}
			String value = code.trim();
			if (table != null) {
				// The first 'code=name' entry whose trimmed code matches wins: table '1=X;2=Y'
				// with codes '2,5' gives 'Y,5'.
				for (String entry : table.split(";")) {
					int pos = entry.indexOf('=');
					if (pos > 0 && entry.substring(0, pos).trim().equals(code.trim())) {
						value = entry.substring(pos + 1).trim();
						break;
					}
				}
			}
			if (values.length() > 0) {
				values.append(',');
			}
			values.append(value);
		}
		return values.toString();
	}

	/** 最大亏损率：小数（0.2）显示为百分数（20.00%），非数字原样 */
	public static String formatDeficitRate(String rate) {
		if (isBlank(rate)) {
			return "";
		}
		// Blank input gives an empty string and a non-number is returned untrimmed.
		return isNumber(rate.trim()) ? scaled(Double.parseDouble(rate.trim()) * 100, 2) + "%" : rate;
	}

	/** 产品期限（天） */
	public static String formatProdTerm(String term) {
		return isBlank(term) ? "" : term.trim() + "天";
	}

	/** 以天计的期限折合月数（30 天一月，四舍五入）；不是数字时为 "--" */
	public static String getTermMonths(String days) {
		if (days == null || !isNumber(days.trim())) {
			return "--";
		}
		// Math.round rounds half up: 45 days is 1.5 and gives 2, 44 days gives 1, and 14 days
		// gives 0.
		return String.valueOf(Math.round(Double.parseDouble(days.trim()) / 30));
	}

	/**
	 * 适当性匹配结果对话框：列出客户与产品的风险等级、投资品种、期限、亏损率；确认按钮（btnText）交给 callback，
	 * 取消只关闭。allowed 为 false 时表示不匹配、不能继续。
	 */
	public static void showRiskMatchDialog(Context ctx, boolean allowed, int functionId, String btnText,
			com.wellebex.winner.trade.base.MatchRuleInfo info, final com.wellebex.winner.trade.base.ProceedListener callback) {
		// Every missing field prints '--' through valueOrDefault; the closing sentence depends on
		// allowed.
		StringBuilder message = new StringBuilder();
		message.append("客户风险等级：").append(valueOrDefault(info.getCorpRiskLevelName()));
		message.append("\n产品风险等级：").append(valueOrDefault(info.getProdRiskLevelName()));
		message.append("\n客户投资品种：").append(valueOrDefault(info.getEnInvestKind()));
		message.append("\n产品类别：").append(valueOrDefault(info.getFinanceTypeName()));
		message.append("\n客户投资期限：").append(valueOrDefault(info.getEnInvestTerm()));
		message.append("\n产品期限：").append(valueOrDefault(info.getProdTerm()));
		message.append("\n客户可承受最大亏损率：").append(valueOrDefault(info.getEnMaxDeficitRate()));
		message.append("\n产品最大亏损率：").append(valueOrDefault(info.getMaxDeficitRate()));
		message.append(allowed ? "\n\n您的风险承受能力与该产品不完全匹配，是否继续？"
				: "\n\n您的风险承受能力与该产品不匹配，请重新进行风险评测。");
		// Built and shown on the calling thread, so callers must be on the main thread, and it is
		// not stored in the static dialog field; cancel has no listener and only closes it.
		new AlertDialog.Builder(ctx).setTitle(allowed ? "适当性匹配提示" : "适当性不匹配").setMessage(message.toString())
				.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The dialog closes before the callback, so the callback can open another
						// dialog or screen without this one on top.
						dialog.dismiss();
						callback.onProceed();
					}
				}).setNegativeButton("取消", null).show();
	}

	/** 适当性留痕只送批次号（顶点柜台在交易里完成匹配） */
	public static boolean isTradeMode() {
		return isDingdian();
	}

	/**
	 * 融资融券还款方式开关 margin_money_pay_back_way（"0,0,0,0"）：依次为现金还款、卖券还款、买券还券、现券还券，
	 * 为 1 时由客户选择还款方式（显示还款方式一栏）
	 */
	public static boolean isPayBackWayEnabled(int index) {
		// Flags are read by position: '0,1,0,0' enables index 1 only. An index past the end is
		// off, and an empty config splits into one empty flag, so everything is off.
		String[] flags = config("margin_money_pay_back_way").split(",");
		return index < flags.length && "1".equals(flags[index].trim());
	}

	public static boolean isFlagOn(int index) {
		return isPayBackWayEnabled(index);
	}

	public static boolean isFeatureEnabled(int index) {
		return isPayBackWayEnabled(index);
	}

	public static boolean isFeatureSupported(int index) {
		return isPayBackWayEnabled(index);
	}

	public static boolean isCustomMode(int index) {
		return isPayBackWayEnabled(index);
	}

	// ---- 交易页的品种判断 ----

	/** 期货、期权：以结算价（basePrice）代替昨收，与 StockPosition.getPreviousClose 一致 */
	public static boolean isSpecialKind(int type) {
		return isFuturesKind(type) || isOptionType(type);
	}

	/** 港股（含沪港通、深港通）：交易入口按港股通路由 */
	public static boolean isStockQuote(ItemKey key) {
		// Covers the whole Hong Kong market, including both connect sub-markets.
		return key != null && isHkMarket(key.getType());
	}

	/** 上海报价回购：代码可编辑，单位按账户模式 */
	public static boolean isSpecialSecurity(ItemKey key) {
		return isPledgeRepo(key);
	}

	public static boolean isSpecialPosition(StockPosition stock) {
		return isPledgeRepo(stock);
	}

	/** 指数、期货、期权、外汇不复权 */
	public static boolean isSpecialItem(ItemKey key) {
		int type = typeOf(key);
		// A null key gives type 0, which is none of these, so it is not excluded.
		return isIndexKind(type) || isSpecialMarket(type);
	}

	/** 指标类（比率）字段：指数、板块的涨跌比以比值下发 */
	public static boolean isRatioType(int type) {
		return isIndexKind(type) || isBlockKind(type);
	}

	/** 委托确认时附上持仓信息的品种：沪深股票 */
	public static boolean needsHoldingInfo(int type) {
		return isStockKind(type);
	}

	/**
	 * 市价委托方式：exchangeType 为 "1"（上海）时五档即成剩撤、五档即成剩转限；其余（深圳）为对手方最优、本方最优、
	 * 即时成交剩余撤销、五档即成剩撤、全额成交或撤销；首项为限价委托（信用委托页 marketMode 为 true，其提交也按限价委托取价）。
	 */
	public static android.widget.ArrayAdapter<CharSequence> buildEntrustPropAdapter(String exchangeType, Context ctx,
			boolean marketMode) {
		// Position 0 is always the limit order, so a spinner left on its first item submits a
		// limit order.
		java.util.ArrayList<CharSequence> props = new java.util.ArrayList<CharSequence>();
		props.add(com.wellebex.winner.cache.trade.TradeLabels.limitOrderLabel);
		// Only '1' selects the Shanghai list; null or any other exchange type gets the Shenzhen
		// list.
		if ("1".equals(exchangeType)) {
			props.add(com.wellebex.winner.cache.trade.TradeLabels.fiveLevelToCancelLabel);
			props.add(com.wellebex.winner.cache.trade.TradeLabels.fiveLevelToLimitLabel);
		} else {
			props.add(com.wellebex.winner.cache.trade.TradeLabels.counterpartyBestPrice);
			props.add(com.wellebex.winner.cache.trade.TradeLabels.ownBestPrice);
			props.add(com.wellebex.winner.cache.trade.TradeLabels.immediateCancelRemainder);
			props.add(com.wellebex.winner.cache.trade.TradeLabels.fiveLevelToCancelLabel);
			props.add(com.wellebex.winner.cache.trade.TradeLabels.fillOrKillLabel);
		}
		android.widget.ArrayAdapter<CharSequence> adapter = new android.widget.ArrayAdapter<CharSequence>(ctx,
				R.layout.trade_mktbuy_item, props);
		// The closed spinner uses trade_mktbuy_item and the open list uses the platform dropdown
		// row.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** 委托方式文字对应的委托属性代码（0 限价，R/U/Q/S/T/V 各市价方式）；不认识时为 null */
	public static String extractCode(CharSequence label) {
		if (label == null) {
			return null;
		}
		// Compares text, not object identity, so any CharSequence with the same characters as a
		// label maps to its code.
		String text = label.toString();
		if (text.equals(com.wellebex.winner.cache.trade.TradeLabels.limitOrderLabel.toString()))
			return com.wellebex.winner.cache.trade.TradeLabels.zeroCode.toString();
		if (text.equals(com.wellebex.winner.cache.trade.TradeLabels.fiveLevelToLimitLabel.toString()))
			return com.wellebex.winner.cache.trade.TradeLabels.rCode.toString();
		if (text.equals(com.wellebex.winner.cache.trade.TradeLabels.fiveLevelToCancelLabel.toString()))
			return com.wellebex.winner.cache.trade.TradeLabels.uCode.toString();
		if (text.equals(com.wellebex.winner.cache.trade.TradeLabels.counterpartyBestPrice.toString()))
			return com.wellebex.winner.cache.trade.TradeLabels.qCode.toString();
		if (text.equals(com.wellebex.winner.cache.trade.TradeLabels.ownBestPrice.toString()))
			return com.wellebex.winner.cache.trade.TradeLabels.sCode.toString();
		if (text.equals(com.wellebex.winner.cache.trade.TradeLabels.immediateCancelRemainder.toString()))
			return com.wellebex.winner.cache.trade.TradeLabels.tCode.toString();
		if (text.equals(com.wellebex.winner.cache.trade.TradeLabels.fillOrKillLabel.toString()))
			return com.wellebex.winner.cache.trade.TradeLabels.vCode.toString();
		return null;
	}

	/** 报价回购代理状态：显示文字“正常”为 0，其余（暂停）为 1 */
	public static String toStatusCode(String status) {
		// Anything but exactly 正常, including null, maps to '1'.
		return "正常".equals(status) ? "0" : "1";
	}

	/** 选项列表的第一项（列表为空时为空串），供页面直接填入字段 */
	public static String formatList(Object page, java.util.ArrayList<CharSequence> list) {
		// A null or empty list gives an empty string; otherwise the first entry's text.
		return list == null || list.isEmpty() ? "" : String.valueOf(list.get(0));
	}

	// ---- 版本与界面开关 ----

	/** 新时代证券定制版（custumer_type_flag 为 xsdzq） */
	public static boolean isCustomVersion() {
		// Exact match on the configured flag; a missing value is off.
		return "xsdzq".equals(config("custumer_type_flag"));
	}

	/** 不带沪港通指数与沪港通市场的版本：与定制版相同 */
	/** 股东账号可供选择：当前交易账户有不止一个股东账号 */
	public static boolean isAccountChoiceEnabled() {
		CharSequence[][] accounts = TradeAccountHelper.loadSequences();
		// Both this and hasStockAccount read the second row of a two-dimensional account table:
		// here that row needs more than one entry, there at least one.
		return accounts != null && accounts.length > 1 && accounts[1].length > 1;
	}

	public static boolean isRestrictedEdition() {
		return isCustomVersion();
	}

	/** 密码修改成功后退出当前账号重新登录（会话仍持有旧密码） */
	public static boolean needRelogin() {
		// Always true, so callers that branch on it always take the re-login path.
		return true;
	}

	/** 与北京时间的今天是同一天（行情日期以北京时间计） */
	public static boolean isSameDay(Date date, ItemKey key) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+8"));
		// Both moments are formatted as yyyyMMdd in GMT+8, so near midnight the device's own date
		// can differ from the result.
		return format.format(date).equals(format.format(new Date()));
	}

	/** 弹出菜单中当前所在的按钮显示为选中 */
	public static void setButtonStyle(android.widget.Button button) {
		// Only sets the selected state; how it looks depends on the button's state-list
		// background.
		button.setSelected(true);
	}

	/** 有虚拟导航栏的设备上自绘键盘要避开状态栏 */
	public static boolean needsStatusBarOffset() {
		return hasNavigationBar();
	}

	/** 当前账号在交易功能配置中的大类：期货 futures、融资融券 margin、期权 option，其余 general */
	public static String getAccountTypeKey() {
		com.wellebex.winner.model.ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (session == null) {
			return "general";
		}
		// Checks run in the order two, three, four and the first true wins; a missing session is
		// general.
		return session.isInvestorTypeTwo() ? "futures" : session.isInvestorTypeThree() ? "margin"
				: session.isInvestorTypeFour() ? "option" : "general";
	}

	/** 交易功能配置中 type 大类下含有标签 tabName 的功能号；没有时为 null */
	public static String getModuleCode(String type, String tabName) {
		com.wellebex.winner.tradeaccount.TradeFunctionConfig config = AppContext.getInstance().getQuoteCache();
		// Searches main_function groups, then each group's functions, then each function's tabs,
		// and returns the first function owning a tab with that name; null lists and null tab
		// names are skipped.
		for (com.wellebex.winner.tradeaccount.TradeMenuItem group : config.getNamedChildren(type, "main_function")) {
			List<com.wellebex.winner.tradeaccount.TradeMenuItem> functions = config.getFunctionsInGroup(type, group.name);
			if (functions == null) {
				continue;
			}
			for (com.wellebex.winner.tradeaccount.TradeMenuItem function : functions) {
				List<com.wellebex.winner.tradeaccount.TradeMenuItem> tabs = config.getTabs(type, function.name);
				if (tabs == null) {
					continue;
				}
				for (com.wellebex.winner.tradeaccount.TradeMenuItem tab : tabs) {
					if (tab.name != null && tab.name.equals(tabName)) {
						return function.name;
					}
				}
			}
		}
		return null;
	}

	/** 当前账号有股东账号 */
	public static boolean hasStockAccount() {
		com.wellebex.winner.model.ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
		CharSequence[][] accounts = session == null ? null : session.getStockAccounts();
		// Needs a session, a second row in its account table, and at least one entry in that row.
		return accounts != null && accounts.length > 1 && accounts[1] != null && accounts[1].length > 0;
	}

	/** 自选股行的买卖按钮只给纯数字代码的证券（指数、期货等带字母的代码不能从这里下单） */
	public static boolean shouldHideExtraColumns(String code) {
		// Trimmed ASCII digits only: ' 600000 ' keeps the extra columns, while 'AB123' or null
		// hides them.
		return code == null || !isDigits(code.trim());
	}

	/** 首页配置 show_type_home 为 3：启动后直接进入主页签，不显示广告等附加内容 */
	public static boolean isSimpleMode() {
		return AppContext.getInstance().getConfig().getInt("show_type_home") == 3;
	}
}
