/*
 * Builds a vertical, centred layout in code, with no XML resource: a text prompt and a button that
 * finishes the activity and returns the user to whatever started it. Nothing here records or opens
 * the camera.
 */
package com.torvora.app.sjkh.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One-way video screen of account opening (the customer records a statement). It shows what to do
 * and a button to leave; the recording itself needs a camera.
 */
public class SingleVideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView info = new TextView(this);
		info.setGravity(Gravity.CENTER);
		info.setText("单向视频\n请正对屏幕，按提示朗读确认内容");
		layout.addView(info);
		Button close = new Button(this);
		close.setText("返回");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() closes the screen without calling setResult, so the caller gets the
				// default result.
				finish();
			}
		});
		layout.addView(close);
		setContentView(layout);
	}
}
