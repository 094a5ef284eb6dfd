/*
 * Shows a notification's content and date, read from the content and date intent extras that
 * XyMessageService.showNotification sets; a missing extra leaves its field empty.
 */
package com.wellebex.winner.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;

public class NotificationDetail extends Activity {
	@Override
	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		setContentView(R.layout.detail);

		Intent localIntent = getIntent();

		String contentStr = localIntent.getStringExtra("content");
		String dateStr = localIntent.getStringExtra("date");

		((TextView) findViewById(R.id.notification_content))
				.setText(contentStr);
		((TextView) findViewById(R.id.notification_date)).setText(dateStr);
	}
}
