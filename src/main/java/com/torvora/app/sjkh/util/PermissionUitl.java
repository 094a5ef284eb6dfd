/*
 * Wraps Android runtime-permission checks for an Activity and reports outcomes either by asking
 * the platform for permissions or by posting a Message to a caller's Handler. The int constants
 * serve both as request codes for requestPermissions and as the what field of Handler messages, so
 * the caller's onRequestPermissionsResult and Handler must match on the same values. Results of a
 * platform request are judged with verifyPermissions. The dialog helpers either repeat a request
 * or send the user to this app's system settings page.
 */
package com.torvora.app.sjkh.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限工具类
 */
public class PermissionUitl {
	public static final int ACCESS_FINE_LOCATION = 0; // 定位
	public static final int WRITE_EXTERNAL_STORAGE = 1; // 读写
	public static final int CAMERA = 3; // 相机
	public static final int RECORD_AUDIO = 4; // 录音
	public static final int CALL_PHONE = 5; // 电话
	/**
	 * Shared request code and Handler what value for the multi-permission check, whichever of its
	 * outcomes occurs.
	 */
	public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 6; // 多权限
	public static final int VIBRATE = 7;// 震动权限

	/**
	 * 检查权限
	 * 
	 * @param activity
	 *            用于检查权限的Activity
	 * @param handler
	 *            通知结果的handler
	 * @param permissionType
	 *            需要检查的权限类型，该权限类型的Int值，是当检查失败，需要在handler的返回消息的what参数
	 */
	public static void checkPermission(final Activity activity, final Handler handler, int permissionType) {
		// For each known type, nothing is sent when the permission is already granted. When it is
		// not granted and the rationale flag is true, the platform dialog is requested with the
		// type as its code. Otherwise the Handler gets an empty message whose what equals the
		// type.
		switch (permissionType) {
		case PermissionUitl.ACCESS_FINE_LOCATION:
			if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				// 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
					activity.requestPermissions(new String[] { Manifest.permission.ACCESS_FINE_LOCATION }, ACCESS_FINE_LOCATION);
				} else {
					handler.sendEmptyMessage(ACCESS_FINE_LOCATION);
				}

			}
			break;

		case PermissionUitl.WRITE_EXTERNAL_STORAGE:
			if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, WRITE_EXTERNAL_STORAGE);
				} else {
					handler.sendEmptyMessage(WRITE_EXTERNAL_STORAGE);
				}
			}
			break;

		case PermissionUitl.CAMERA:
			if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				// 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
					activity.requestPermissions(new String[] { Manifest.permission.CAMERA }, CAMERA);
				} else {
					handler.sendEmptyMessage(CAMERA);
				}
			}
			break;

		case PermissionUitl.RECORD_AUDIO:
			if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
				// 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
					activity.requestPermissions(new String[] { Manifest.permission.RECORD_AUDIO }, RECORD_AUDIO);
				} else {
					handler.sendEmptyMessage(RECORD_AUDIO);
				}
			}
			break;

		case PermissionUitl.CALL_PHONE:
			if (activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
				// 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
					activity.requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, CALL_PHONE);
				} else {
					handler.sendEmptyMessage(CALL_PHONE);
				}
			}
			break;
		case PermissionUitl.VIBRATE:
			if (activity.checkSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
				// 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
				if (activity.shouldShowRequestPermissionRationale(Manifest.permission.VIBRATE)) {
					activity.requestPermissions(new String[] { Manifest.permission.VIBRATE }, VIBRATE);
				} else {
					handler.sendEmptyMessage(VIBRATE);
				}
			}
			break;

		// Any other int, including REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS, does nothing and sends
		// no message.
		default:
			break;
		}

	}

	/**
	 * 多权限请求
	 * 
	 * @param activity
	 * @param permissions
	 *            权限列表
	 * @param handler
	 */
	public static void checkPermission(final Activity activity, String[] permissions, Handler handler) {
		List<String> permissionList = new ArrayList<String>();// 需要请求授权的权限
		List<String> permissionDeniedList = new ArrayList<String>();// 用户拒绝授权的权限

		// addPermission puts every ungranted permission into permissionList and returns false only
		// when it is ungranted with no rationale, so those also go to permissionDeniedList.
		// Example: CAMERA granted, RECORD_AUDIO ungranted with rationale, CALL_PHONE ungranted
		// without gives permissionList {RECORD_AUDIO, CALL_PHONE} and denied {CALL_PHONE}.
		for (int i = 0; i < permissions.length; i++) {
			if (!addPermission(activity, permissionList, permissions[i]))
				permissionDeniedList.add(permissions[i]);
		}

		// The Handler sees what 6 both when all are granted and when some are denied. obj is null
		// for the first case and a String[] of the denied permissions for the second, so a handler
		// must test obj to tell them apart.
		if (permissionList.size() > 0) {
			if (permissionDeniedList.size() > 0) {
				// 给出提示消息
				String message = "您需要授予应用以下权限 " + permissionDeniedList.get(0);
				for (int i = 1; i < permissionDeniedList.size(); i++) {
					message += ", " + permissionDeniedList.get(i);
				}
				Message msg = Message.obtain();
				msg.obj = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
				msg.what = PermissionUitl.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS;
				handler.sendMessage(msg);
			} else {
				// 请求权限
				activity.requestPermissions((String[]) permissionList.toArray(new String[permissionList.size()]), PermissionUitl.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
				// The outcome of this request reaches the Activity's onRequestPermissionsResult
				// under code 6, not the Handler.
				return;
			}
		} else {
			handler.sendEmptyMessage(PermissionUitl.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);// 通过
		}

	}

	/**
	 * 判断是否需要授权
	 * 
	 * @param activity
	 * @param permissionsList
	 * @param permission
	 * @return
	 */
	private static boolean addPermission(Activity activity, List<String> permissionsList, String permission) {
		// Returns true when granted, or when ungranted but a rationale should be shown. It returns
		// false only when ungranted with no rationale. As a side effect, every ungranted
		// permission is appended to the list.
		if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
			permissionsList.add(permission);
			// 如果应用之前请求过此权限但用户拒绝了请求，此方法将返回 true。
			if (activity.shouldShowRequestPermissionRationale(permission))
				return true;
			else
				return false;
		}
		return true;
	}

	/**
	 * Checks that every result of a permissions request has been granted.
	 */
	public static boolean verifyPermissions(int[] grantResults) {
		// At least one result must be checked.
		if (grantResults.length > 0) {
			// Verify that each required permission has been granted, otherwise return false.
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
			return true;
		}
		// An empty results array yields false, so a request that reported no results counts as not
		// granted.
		return false;
	}

	/**
	 * 二次请求权限
	 * 
	 * @param activity
	 * @param msgResId
	 * @param permissions
	 * @param requestCode
	 */
	public static void showMsgDialog(final Activity activity, String msgResId, final String[] permissions, final int requestCode) {
		// msgResId is used directly as the message text. There is no negative button, but the
		// dialog stays cancelable by default; cancelling it makes no request.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(msgResId);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Reuses the caller's requestCode, so the repeated request's result arrives in
				// onRequestPermissionsResult under that code.
				activity.requestPermissions(permissions, requestCode);
			}
		});

		// Show the AlertDialog.
		if (!activity.isFinishing()) {
			// Showing a window on a finishing Activity can fail, so the dialog is skipped then.
			builder.create().show();
		}
	}

	/**
	 * 检测单个权限，注意监测的权限必须在manifest文件中申请过才可以使用
	 * 
	 * @param context
	 * @param permissionName
	 * @return
	 */
	public static boolean selfPermissionGranted(Context context, String permissionName) {
		// Starts true, so the method reports granted below API 23 and when the package lookup
		// throws. From API 23 it is false exactly when checkSelfPermission says not granted,
		// whatever the targetSdkVersion.
		boolean result = true;

		try {
			int targetSdkVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
			if (Build.VERSION.SDK_INT >= 23) {
				if (targetSdkVersion >= 23) {
					if (context.checkSelfPermission(permissionName) != PackageManager.PERMISSION_GRANTED) {
						result = false;
					}
				} else {
					if (context.checkSelfPermission(permissionName) != PackageManager.PERMISSION_GRANTED) {
						result = false;
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 打开系统中本应用的详情设置页
	 * 
	 * @param context
	 */
	public static void goPermissionSetting(Context context) {
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// The package-scheme URI carrying this app's package name selects this app's details page.
		Uri uri = Uri.fromParts("package", context.getPackageName(), null);
		intent.setData(uri);
		// Required when the given Context is not an Activity, since starting an activity from such
		// a Context needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 提示权限获取失败，确定后跳转到应用设置页并关闭当前页面
	 * 
	 * @param activity
	 * @param msg
	 */
	public static void showInitPermissonsFail(final Activity activity, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(msg);
		builder.setTitle("温馨提示");
		// Not cancelable, so the only way out is the button, which opens settings and closes the
		// current Activity.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				PermissionUitl.goPermissionSetting(activity);
				// Runs right after startActivity returns, so the settings page opens while this
				// Activity closes.
				activity.finish();
			}
		});
		builder.create().show();
	}
}
