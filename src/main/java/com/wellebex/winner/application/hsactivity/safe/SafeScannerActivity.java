/*
 * Scan progress screen: finds the list and status views, registers ScanUiCallback as the shared
 * ScanManager's callback and starts or rejoins a scan of the type named in the intent. Its fields
 * are package-visible because ScanUiCallback and ScannerButtonListener read and change them
 * directly. The callback has to be set before startScan, since startScan may call back at once
 * with the stored state of a running or finished scan.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class SafeScannerActivity extends AbstractActivity {
    ListView listView;

    Button restartButton;

    TextView valueText;

    TextView statusText;

    TextView tipsText;

    TextView listTipsText;

    View progressLayout;

    ProgressBar progressBar;

    private Button stopButton;

    ScannerAppAdapter adapter;

    /**
     * Created at field init, but it touches views only when ScanManager calls it after setCallback
     * below.
     */
    ScanViewCallback scanCallback = new ScanUiCallback(this);

    View.OnClickListener clickListener = new ScannerButtonListener(this);

    public void onWellebexCreate(Bundle bundle) {
        setContentView(R.layout.safe_scanner_activity);

        valueText = (TextView) findViewById(R.id.safe_scanner_value);
        statusText = (TextView) findViewById(R.id.safe_scanner_status);
        progressLayout = findViewById(R.id.safe_scanner_progress_layout);
        progressBar = (ProgressBar) findViewById(R.id.safe_scanner_progress);
        stopButton = (Button) findViewById(R.id.safe_scanner_stop);
        tipsText = (TextView) findViewById(R.id.safe_scanner_tips);
        listTipsText = (TextView) findViewById(R.id.safe_scanner_list_tips);
        restartButton = (Button) findViewById(R.id.safe_scanner_restart);
        listView = (ListView) findViewById(R.id.safe_scanner_list);

        stopButton.setOnClickListener(clickListener);
        restartButton.setOnClickListener(clickListener);
        // The adapter starts with no items; getCount is 0 until the first onResultsUpdate or
        // onItemFound.
        adapter = new ScannerAppAdapter(this);
        listView.setAdapter(adapter);

        // Replaces any callback an earlier scanner screen registered, so engine events now drive
        // this instance's views.
        ScanManager.getInstance(SafeScannerActivity.this).setCallback(
                scanCallback);

        // A missing extra gives 0, a quick scan.
        int type = getIntent().getIntExtra("type", 0);

        ScanManager.getInstance(SafeScannerActivity.this).startScan(type);
    }

    public CharSequence getCustomeTitle() {
        return getActivityStruct().getTitle();
    }
}
