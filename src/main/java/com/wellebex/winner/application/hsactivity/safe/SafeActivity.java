/*
 * Home screen of the security feature: wires the quick-scan, full-scan and update buttons to
 * SafeActivityClickListener and, on each resume, shows when a scan was last started and the day
 * count from StringUtils.getSafeOutDays. The date comes from the user store key that
 * SafeActivityClickListener writes just before opening a scan, so coming back from a scan
 * refreshes the label. onResume reads the views looked up once in onWellebexCreate.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.helper.StringUtils;

public class SafeActivity extends AbstractActivity {
    private TextView timeText;

    private TextView timeLabel;

    private TextView outDayText;

    private View outDayLayout;

    private View outDay1;

    private View outDay2;

    private View outDay3;

    /**
     * One instance serves all three buttons because it dispatches on the view id.
     */
    private View.OnClickListener clickListener = new SafeActivityClickListener(
            this);

    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.safe_activity);

        findViewById(R.id.safe_scanner_quick).setOnClickListener(clickListener);
        findViewById(R.id.safe_scanner_all).setOnClickListener(clickListener);
        findViewById(R.id.safe_update).setOnClickListener(clickListener);

        timeLabel = (TextView) findViewById(R.id.safe_time_label);
        timeText = (TextView) findViewById(R.id.safe_time);
        outDayLayout = findViewById(R.id.safe_out_day_layout);
        outDayText = (TextView) findViewById(R.id.safe_out_day);
        outDay1 = findViewById(R.id.safe_out_day1);
        outDay2 = findViewById(R.id.safe_out_day2);
        outDay3 = findViewById(R.id.safe_out_day3);
    }

    public CharSequence getCustomeTitle() {
        return getActivityStruct().getTitle();
    }

    protected void onResume() {
        super.onResume();

        // The key spelling "last_sacnner_time" has to match the one written in
        // SafeActivityClickListener, or this always reads as no scan.
        String lastSaveTime = AppContext.getInstance().getUserStore().getValue(
                "last_sacnner_time");
        // An empty or absent value means no scan has been started; the time view is then GONE
        // while the day block is INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(lastSaveTime)) {
            timeLabel.setText(R.string.safe_time);
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(lastSaveTime);

            outDayLayout.setVisibility(View.VISIBLE);
            int outDay = StringUtils.getSafeOutDays();
            // Zero days hides the three outDay views and shows a system-good message in place of a
            // number; any other value is shown as the number itself, e.g. 3 shows "3".
            if (outDay == 0) {
                outDay1.setVisibility(View.GONE);
                outDay2.setVisibility(View.GONE);
                outDay3.setVisibility(View.GONE);
                outDayText.setText("系统状态良好");
            } else {
                outDayText.setText(String.valueOf(outDay));
            }
        } else {
            timeLabel.setText(R.string.safe_time_null);
            timeText.setVisibility(View.GONE);
            outDayLayout.setVisibility(View.INVISIBLE);
        }
    }

}
