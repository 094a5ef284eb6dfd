/*
 * Routes clicks from SafeActivity's buttons: each scan button records today's date as the last
 * scan time and opens a scan route with a type extra, and the update button opens the update
 * route. A scan button is refused with a toast while the shared ScanManager is running the other
 * scan type, since it runs one type at a time.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;

import java.text.SimpleDateFormat;
import java.util.Date;

final class SafeActivityClickListener implements View.OnClickListener {
    final SafeActivity activity;

    SafeActivityClickListener(SafeActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
        case R.id.safe_scanner_quick:
            // Quick scan is type 0, so this checks for a running type 1 scan; a quick scan already
            // running passes and ScanManager.startScan then replays its state instead of
            // restarting.
            if (ScanManager.getInstance(activity).isScanningType(1)) {
                Toast.makeText(activity, "安全扫描正在扫描中, 请先停止.", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            // Stored as yyyy-MM-dd text, which SafeActivity shows as is; it is written before
            // navigation, so it is kept even if the scan is stopped later.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            AppContext.getInstance().getUserStore().setValue(
                    "last_sacnner_time", sdf.format(new Date()));
            Intent intent = new Intent();
            // The "type" extra carries the scan type, 0 quick and 1 full, as ScanManager.beginScan
            // reads it.
            intent.putExtra("type", 0);
            Navigator.navigateTo(activity, "1-31-1",
                    intent);
            break;
        case R.id.safe_scanner_all:
            // Full scan is type 1, so the mirror check looks for a running type 0 scan.
            if (ScanManager.getInstance(activity).isScanningType(0)) {
                Toast.makeText(activity, "快速扫描正在扫描中, 请先停止.", Toast.LENGTH_SHORT)
                        .show();
                return;
            }

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            AppContext.getInstance().getUserStore().setValue(
                    "last_sacnner_time", sdf1.format(new Date()));
            Intent intent1 = new Intent();
            intent1.putExtra("type", 1);
            Navigator.navigateTo(activity, "1-31-2",
                    intent1);
            break;
        case R.id.safe_update:
            Navigator.navigateTo(activity, "1-31-3");
            break;
        }
    }
}
