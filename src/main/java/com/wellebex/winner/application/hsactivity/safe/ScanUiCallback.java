/*
 * Applies ScanManager events to SafeScannerActivity's views. A starting scan resets the value
 * badge and shows the progress area, a stopped scan shows the tips and restart button, and
 * progress updates move the bar and the remaining number. onResultsUpdate hands the manager's
 * whole result list to the adapter, which lets a screen rejoin a scan, while onItemFound appends
 * single items as they arrive. After each list change the list scrolls to its last row.
 */
package com.wellebex.winner.application.hsactivity.safe;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Toast;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.TokenPair;

import java.util.List;

final class ScanUiCallback implements ScanViewCallback {
	final SafeScannerActivity activity;

	ScanUiCallback(SafeScannerActivity activity) {
		this.activity = activity;
	}

	/**
	 * percent is the bar maximum, 100 as sent by ScanEngineListener.onStart.
	 */
	public final void onScanStart(int percent) {
		activity.progressBar.setProgress(0);
		activity.valueText.setText("0");
		activity.valueText.setBackgroundResource(R.drawable.safe_icon_red_bg);
		activity.statusText.setText(R.string.safe_scanner_running);
		activity.progressLayout.setVisibility(View.VISIBLE);
		activity.tipsText.setVisibility(View.GONE);
		activity.restartButton.setVisibility(View.GONE);
		activity.progressBar.setMax(percent);
	}

	public final void onScanComplete() {
		// The completion toast is shown only when the activity is finishing.
		if (activity.isFinishing()) {
			Toast
					.makeText(
							activity,
							(ScanManager.getInstance(activity).getScanType() == 1 ? "安全扫描"
									: "快速扫描")
									+ "已完成.", Toast.LENGTH_SHORT).show();
		}
	}

	public final void onScanStopped() {
		activity.statusText.setText(R.string.safe_scanner_end);
		activity.progressLayout.setVisibility(View.GONE);
		activity.tipsText.setVisibility(View.VISIBLE);
		activity.restartButton.setVisibility(View.VISIBLE);
	}

	public final void onResultsUpdate(int progress, int percent, int remaining,
			List<TokenPair> items) {
		activity.progressBar.setMax(percent);
		activity.progressBar.setProgress(progress);
		// remaining is a percentage from ScanEngineListener: 100 shows the plain icon with no
		// text, other values show the number, and values above 20 also switch the background,
		// while 20 or below keep the one set earlier.
		if (remaining == 100) {
			activity.valueText.setText("");
			activity.valueText.setBackgroundResource(R.drawable.safe_icon);
		} else {
			activity.valueText.setText(String.valueOf(remaining));
			if (remaining > 20) {
				activity.valueText
						.setBackgroundResource(R.drawable.safe_icon_bg);
			}
		}

		// With progress 25 and remaining 22 the list tip is shown; it grows in height from zero to
		// full and in width to 110% over one second, pivoted at the left edge and twice its
		// height, and isShown keeps it from replaying.
		if (remaining < progress && !activity.listTipsText.isShown()) {
			activity.listTipsText.setVisibility(View.VISIBLE);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 0f,
					1.0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 2f);
			scaleAnimation.setDuration(1000);
			activity.listTipsText.startAnimation(scaleAnimation);
		}

		// The adapter now holds the manager's scanResults list itself, so onItemFound's addItem
		// writes into that list and ScanEngineListener's contains check then skips the duplicate.
		activity.adapter.setItems(items);
        activity.adapter.notifyDataSetChanged();
		activity.listView.setSelection(activity.adapter.getCount() - 1);
	}

	public final void onItemFound(TokenPair item) {
		// Adds to the adapter's list, which is the manager's own list once onResultsUpdate has
		// run.
		activity.adapter.addItem(item);
		activity.adapter.notifyDataSetChanged();
		activity.listView.setSelection(activity.adapter.getCount() - 1);
	}

	/**
	 * Same badge and tip rules as onResultsUpdate, without changing the bar maximum or the list.
	 */
	public final void onProgress(int progress, int remaining) {
		activity.progressBar.setProgress(progress);
		if (remaining == 100) {
			activity.valueText.setText("");
			activity.valueText.setBackgroundResource(R.drawable.safe_icon);
		} else {
			activity.valueText.setText(String.valueOf(remaining));
			if (remaining > 20) {
				activity.valueText
						.setBackgroundResource(R.drawable.safe_icon_bg);
			}
		}

		if (remaining < progress && !activity.listTipsText.isShown()) {
			activity.listTipsText.setVisibility(View.VISIBLE);
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 0f,
					1.0f, Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 2f);
			scaleAnimation.setDuration(1000);
			activity.listTipsText.startAnimation(scaleAnimation);
		}
	}
}
