/*
 * Dispatches clicks on the system settings screen by view id. The handled ids open the version
 * update dialog, the data reset dialog, the trade lock time list and the font-size dialog, toggle
 * notices, or start one of five settings screens. Dialog buttons are wired to the small listener
 * classes in this package, and the trade lock list gets this handler so it can reach the activity.
 */
package com.wellebex.winner.userinfo.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

/**
 * 点击处理
 */
final class SettingSystemClickHandler implements View.OnClickListener {

	final SettingSystemActivity owner;

	SettingSystemClickHandler(SettingSystemActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
        switch (v.getId()) {
            // 点击检查版本更新
            case R.id.TV_update: {
                AppContext appContext = AppContext.getInstance();
                String suggestVersion = appContext.getConfig().getValue("c_update_sug_ver");
                AlertDialog.Builder builder = new AlertDialog.Builder(owner)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("版本升级");
                builder.setMessage("有版本更新");
                // Neither dialog built below can be dismissed with back or an outside tap.
                builder.setCancelable(false);
                // 当前版本不低于强制升级版本时，只提示建议升级
                if (StringUtils.compareVersion("5.7.2.1",
                        appContext.getConfig().getValue("c_update_force_ver")) >= 0) {
                    // Example: with forced "5.0" and suggested "5.8", the current version passes
                    // the forced check but is older, so the user can upgrade or keep using the
                    // app. If the suggested version is not newer, only a toast is shown.
                    if (StringUtils.compareVersion("5.7.2.1", suggestVersion) < 0) {
                        builder.setPositiveButton("确认升级", new UpgradeDialogListener(owner));
                        builder.setNegativeButton("继续使用", new DismissDialogListener(owner));
                        builder.show();
                        break;
                    }
                    Toast.makeText(owner.getApplicationContext(), "已是最新版本.",
                            Toast.LENGTH_LONG).show();
                    break;
                }
                // This branch runs when the forced version is newer than the current one. Network
                // resources are released, and the only button starts the download, so there is no
                // option to keep using the app.
                NetworkManager.release();
                builder.setNeutralButton("确认升级", new UpgradeConfirmListener(owner));
                builder.show();
                break;
            }
            // 展开重置数据 恢复出厂
            case R.id.TV_reset_data: {
                // A custom dialog shows the reset warning. Its title size is set in pixels, since
                // unit 0 is TypedValue.COMPLEX_UNIT_PX, from the font_smallest dimension.
                View dialogView = StringUtils.showCustomDialog(owner,
                        new AlertDialog.Builder(owner).create(),
                        R.layout.alert_dialog_default,
                        "重置系统会清除系统已经保存的数据 (如自选股，账号等数据),确定执行?",
                        null, Boolean.valueOf(false));
                ((TextView) dialogView.findViewById(R.id.tv_title))
                        .setTextSize(0, owner.getResources().getDimension(R.dimen.font_smallest));
                // The OK button runs the activity's resetData through SettingSystemClickListener.
                dialogView.findViewById(R.id.btn_ok)
                        .setOnClickListener(new SettingSystemClickListener(owner));
                break;
            }
            // 点击展开交易锁屏
            case R.id.SIV_trade_lock_time:
                // Choosing an item is handled by TradeLockTimeListener, which parses the minutes
                // from the chosen timeOptions text.
                new AlertDialog.Builder(owner)
                        .setItems(owner.timeOptions, new TradeLockTimeListener(this))
                        .show();
                break;
            // 点击展开字体大小设置
            case R.id.TV_text_size:
                SettingSystemActivity.showTextSizeDialog(owner);
                break;
            // 点击通知提醒
            case R.id.FL_notice: {
                // The switch and the stored flag are each inverted. The flag is written as the
                // string "true" or "false" and read back with getBoolean.
                owner.noticeToggle.setChecked(!owner.noticeToggle.isChecked());
                if (AppContext.getInstance().getUserStore()
                        .getBoolean("is_common_notice_switch_open")) {
                    AppContext.getInstance().getUserStore()
                            .putValue("is_common_notice_switch_open", "false");
                } else {
                    AppContext.getInstance().getUserStore()
                            .putValue("is_common_notice_switch_open", "true");
                }
            }
            break;
            // This case and the rest each open one settings screen with an explicit intent and no
            // extras.
            case R.id.SIV_quote_update: {
                Intent intent = new Intent(owner,
                        QuoteUpdateTimeSettingActivity.class);
                owner.startActivity(intent);
                break;
            }
            case R.id.SIV_kline_set: {
                Intent intent = new Intent(owner,
                        KLineSettingActivity.class);
                owner.startActivity(intent);
                break;
            }
            case R.id.SIV_address: {
                Intent intent = new Intent(owner,
                        AddressSelectActivity.class);
                owner.startActivity(intent);
                break;
            }
            case R.id.SIV_query_flow: {
                Intent intent = new Intent(owner,
                        QueryFlowActivity.class);
                owner.startActivity(intent);
                break;
            }
            case R.id.SIV_about: {
                Intent intent = new Intent(owner,
                        AboutActivity.class);
                owner.startActivity(intent);
            }
            break;
            // Clicks on other ids are ignored.
            default:
                break;
        }
	}
}
