/*
 * Shows the local and latest feature-library versions and offers an upgrade when the latest is
 * higher. Both versions are static, so they outlive this activity: onResume asks UpdateService for
 * a check only while either is null, and UpdateCheckCallback fills them and calls refreshState.
 * Starting an update sets latestVersion to null, so the next resume checks again.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.d.a.scan.ScanCallback;
import com.d.a.scan.UpdateCallback;
import com.d.a.scan.UpdateService;
import com.d.a.scan.VersionInfo;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class SafeUpdaterActivity extends AbstractActivity {
    Button updateButton;

    TextView codesText;

    private TextView tipsText;

    // 当前特征库版本信息
    static VersionInfo localVersion;

    // 服务器最新特征库版本信息
    static VersionInfo latestVersion;

    // updater事务监听
    UpdateCallback checkCallback = new UpdateCheckCallback(this);

    // update进度监听
    ScanCallback progressCallback = new UpdateProgressCallback(this);

    private View.OnClickListener clickListener = new UpdateClickListener(this);

    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.safe_updater_activity);

        tipsText = (TextView) findViewById(R.id.safe_update_tips);
        codesText = (TextView) findViewById(R.id.safe_update_codes);
        updateButton = (Button) findViewById(R.id.safe_update);

        updateButton.setOnClickListener(clickListener);
    }

    public CharSequence getCustomeTitle() {
        return getActivityStruct().getTitle();
    }

    protected void onResume() {
        super.onResume();

        if (latestVersion == null || localVersion == null) {
            UpdateService.checkUpdate(this, checkCallback);
        } else {
            refreshState();
        }
    }

    /**
     * Compares the numeric version fields: local 5 with latest 6 shows an enabled upgrade button
     * and both versions, while an equal or lower latest hides the button. localVersion is read
     * without a null check, so it must already be set.
     */
    final void refreshState() {
        if (latestVersion != null && latestVersion.version > localVersion.version) {
            // Enabled again here because UpdateProgressCallback disables the button while an
            // upgrade runs.
            updateButton.setEnabled(true);
            updateButton.setText("升级");
            updateButton.setVisibility(View.VISIBLE);

            tipsText.setText("检测到新的安全特征码，是否需要升级?");

            codesText.setText("当前特征库版本号:" + localVersion.format()
                    + "\n" + "最新特征库版本号:" + latestVersion.format());
        } else {
            updateButton.setVisibility(View.GONE);

            tipsText.setText("您的特征码无需升级");
            codesText.setText("当前特征库版本号:" + localVersion.format());
        }
    }
}
