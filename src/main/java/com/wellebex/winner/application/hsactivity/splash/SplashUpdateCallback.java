/*
 * Turns TradeManager events during the splash into dialogs and actions on the SplashNavigator's
 * activity and app context. Each dialog gets one of the sibling listeners, which hold this object
 * and reach the navigator and the TradeManager through it. onStop chooses between continuing, an
 * optional upgrade and a forced upgrade, based on three config keys. onPause, onResume and
 * onDestroy show the connection, login and network dialogs. onToggle schedules the splash timeout,
 * and onResult unpacks a received zip.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.content.DialogInterface;

import com.wellebex.packet.request.FileContent;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.FileHelper;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.trade2.TradeListener;
import com.wellebex.winner.trade2.TradeManager;

final class SplashUpdateCallback implements TradeListener {

    final TradeManager  callback;

    final SplashNavigator splashActivity;

    SplashUpdateCallback(final SplashNavigator splashActivity, final TradeManager callback) {
        this.splashActivity = splashActivity;
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        splashActivity.activity.startSplash();
    }

    /**
     * 更新提示框
     */
    @Override
    public final void onStop() {
        final String suggestVersion = splashActivity.appContext.getConfig().getString("c_update_sug_ver");
        final String forceVersion = splashActivity.appContext.getConfig().getString("c_update_force_ver");
        final String promptText = splashActivity.appContext.getConfig().getString("c_update_str");

        if (StringUtils2.compareVersions("5.7.2.1", forceVersion) >= 0) {
            if (StringUtils2.compareVersions("5.7.2.1", suggestVersion) < 0) {
                // 建议升级
                final DialogInterface.OnClickListener listener = new UpgradeContinueListener(this);
                splashActivity.activity.showConfirmDialog("版本升级", promptText, "确认升级", "继续使用", listener, false);
            } else {
                // When no upgrade is offered, this marks data ready and deactivates the manager
                // directly. The optional path does the marking in UpgradeContinueListener instead.
                splashActivity.appContext.markDataReady();
                callback.deactivate();
            }
        } else {
            // The trade connection is dropped before the forced dialog, which has no negative
            // button. UpgradeForceListener never resumes the flow.
            NetworkManager.disconnectTrade();
            // 强制升级
            final DialogInterface.OnClickListener listener = new UpgradeForceListener(this);
            splashActivity.activity.showConfirmDialog("版本升级", promptText, "确认升级", null, listener, true);
        }
    }

    @Override
    public final void onPause() {
        DialogInterface.OnClickListener listener = new ConnectionRetryListener(this);
        splashActivity.activity.showConfirmDialog("信息提示", "连接服务器失败，再次尝试连接？", "连接", "退出", listener, true);
    }

    /**
     * 登录失效
     */
    @Override
    public final void onResume() {
        // The login-failed text is used only when config reg_support is exactly "7". Any other
        // value, including null, gets the certificate text.
        final String promptText = "7".equals(AppContext.getInstance().getConfig().getString("reg_support")) ? "登录失败，请重新登录！" : "证书失效，请重新注册！";
        DialogInterface.OnClickListener listener = new LoginExpiredListener(this);
        splashActivity.activity.showConfirmDialog("信息提示", promptText, "确定", null, listener, true);
    }

    // 网络不可用
    @Override
    public final void onDestroy() {
        final String promptText = StringUtils2.isWapConnected(splashActivity.activity) ? "当前连接为WAP连接，请到系统设置中打开移动网络设置，进入接入点名称，设置接入点为NET。" : "网络连接不可用,请到系统设置中打开网络连接!";

        // Any exception while building or showing the dialog is printed and swallowed, so this
        // callback always returns normally.
        try {
            DialogInterface.OnClickListener listener = new NetworkSettingsListener(this);
            splashActivity.activity.showConfirmDialog("网络不可用", promptText, "设置", splashActivity.activity.getResources().getString(R.string.cancel), listener, true);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onToggle(final boolean isShort) {
        long time = -1;

        if (isShort) {
            // Config seconds become milliseconds, e.g. splash_out_time 3 gives 3000. When isShort
            // is false, -1 is passed unchanged.
            time = splashActivity.appContext.getConfig().getInt("splash_out_time") * 1000;
        }
        splashActivity.activity.scheduleTimeout(time);
    }

    @Override
    public final void onResult(final FileContent fileContent) {
        final byte[] cpscBuff = fileContent.getDataSet().getBytes("vc_file_content");

        // 写文件
        final String fileDirStr = splashActivity.activity.getFilesDir().getPath();
        // Both paths sit in the app's internal files directory: the bytes are written to
        // <files>/cpsc.zip and then extracted into <files>/src.
        final String srcFilePath = fileDirStr + "/src";
        final String zipFilePath = fileDirStr + "/cpsc.zip";

        FileHelper.getInstance();
        FileHelper.writeBytesToFile(cpscBuff, zipFilePath, fileDirStr);
        FileHelper.getInstance().unzip(zipFilePath, srcFilePath);
    }
}
