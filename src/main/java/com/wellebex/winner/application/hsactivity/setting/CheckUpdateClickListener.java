package com.wellebex.winner.application.hsactivity.setting;

import android.app.AlertDialog;
import android.preference.Preference;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.tendcloud.tenddata.TCAgent;

/**
 * 检测当前版本升级
 */
final class CheckUpdateClickListener implements Preference.OnPreferenceClickListener {
	final UserSetActivity activity;

	CheckUpdateClickListener(UserSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// The switch is read from config in UserSetActivity.onCreate, and only the exact value "1"
		// turns logging on.
		if (activity.talkingDataEnabled.equals("1")){
			// 统计
			TCAgent.onEvent(activity, "100000", "软件升级");
		}
			
		//首先从配置表中取到最新的版本号,再与当前版本做比较
		//基本逻辑为 若建议更新的版本号(update_sug_ver)大于当前版本号
		//则提示更新，否则弹出信息提示框，提示当前为最新版本

		AppContext application = AppContext.getInstance();
		//获取建议更新版本
		String cUpdateSugVer = application.getConfig().getValue("c_update_sug_ver");

		//创建对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("版本升级");
		// One builder serves both dialog paths, and setCancelable(false) means the back key cannot
		// close it; a button must be pressed.
		builder.setMessage("有版本更新");
		builder.setCancelable(false);
		//检测是否需要强制更新
		if (StringUtils.compareVersion("5.7.2.1", application.getConfig().getValue("c_update_force_ver")) >= 0) {
			//不需要强制更新，再检查是否有建议更新
			if (StringUtils.compareVersion("5.7.2.1", cUpdateSugVer) < 0) {
				//有可用的建议更新,则显示建议更新提示
				builder.setPositiveButton("确认升级", new UpdateDownloadConfirmListener(activity));
				// Suggested path: the comparison with c_update_force_ver was non-negative, and the
				// one with c_update_sug_ver was negative, so the user may choose to update or
				// continue.
				builder.setNegativeButton("继续使用", new DialogCancelClickListener(activity));
				builder.show();
			} else {
				//无可用的更新版本
				Toast.makeText(activity.getApplicationContext(), "已是最新版本.", Toast.LENGTH_LONG).show();
			}
		} else {
			//需要强制更新，在已经断开连接的状态下提供确定按钮
			NetworkManager.disconnectTrade();
			//强制更新
			builder.setNeutralButton("确认升级", new UpdateDownloadRetryListener(activity));
			// Forced path: the trade link is dropped first and the dialog offers only the neutral
			// button.
			builder.show();
		}
		return true;
	}
}
