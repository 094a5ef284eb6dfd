/*
 * Handles taps on the three buttons of a row in ScannerAppAdapter, using the view tag as the row
 * index into the adapter's items. The kill button stops the app's process unless it is already
 * done, opens the system uninstall prompt for the package and drops the row. The stop button marks
 * the pair done and kills its process. The delete button adds or removes the package in the
 * adapter's deletedPackages and swaps which of the stop area and kill button is visible, matching
 * what getView draws for that state.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.d.a.scan.ScanController;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.TokenPair;

final class AppItemClickListener implements View.OnClickListener {
    final ScannerAppAdapter adapter;

    AppItemClickListener(ScannerAppAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        // Tags are the row positions set in ScannerAppAdapter.getView; -1 is the default passed
        // here and is treated as no row.
        int index = StringUtils.parseInt(view.getTag().toString(), -1);
        if (index != -1) {
            TokenPair pair = adapter.items.get(index);
            if (view.getId() == R.id.safe_app_kill) {
                // A pair already marked done had its process stopped by the stop button, so only
                // the uninstall prompt is opened.
                if (!pair.isDone()) {
                    try {
                        ScanController.killProcess(adapter.context, pair
                                .getSecond());
                    } catch (Exception e) {
                        StringUtils.log("停止程序失败[" + pair.getSecond() + "]");
                    }
                }
                // ACTION_DELETE with a package: URI asks the system to show its uninstall dialog;
                // a failure is only logged, so the row is still removed below.
                try {
                    adapter.context.startActivity(new Intent(
                            Intent.ACTION_DELETE, Uri
                                    .parse("package:" + pair.getSecond())));
                } catch (Exception e) {
                    StringUtils.log("卸载程序失败[" + pair.getSecond() + "]");
                }
                // The row leaves the list whether or not the uninstall is confirmed; later rows
                // shift down by one, and notifyDataSetChanged makes getView re-tag them with their
                // new positions.
                adapter.items.remove(index);
                adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.safe_app_stop) {
                // Marked before the kill, so the next getView disables this button even if killing
                // throws.
                pair.markDone();
                try {
                    ScanController.killProcess(adapter.context, pair.getSecond());
                } catch (Exception e) {
                    StringUtils.log("停止程序失败[" + pair.getSecond() + "]");
                }
                adapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.safe_app_delete) {
                View stopButton = ((View) view.getParent()).findViewById(R.id.safe_app_stop_layout);
                View killButton = ((View) view.getParent()).findViewById(R.id.safe_app_kill);
                // Membership is keyed by the package string, so two rows with the same package
                // share one delete state.
                if (adapter.deletedPackages.indexOf(pair.getSecond()) == -1) {
                    adapter.deletedPackages.add(pair.getSecond());
                    ((ImageView) view).setImageResource(R.drawable.delbtn2);
                    stopButton.setVisibility(View.GONE);
                    killButton.setVisibility(View.VISIBLE);
                } else {
                    adapter.deletedPackages.remove(pair.getSecond());
                    ((ImageView) view).setImageResource(R.drawable.delmystock);
                    stopButton.setVisibility(View.VISIBLE);
                    killButton.setVisibility(View.GONE);
                }
            }
        }
    }
}
