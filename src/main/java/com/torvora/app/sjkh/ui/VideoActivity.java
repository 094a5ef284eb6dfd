/*
 * Builds a layout in code that shows the session details read from the launching Intent, plus a
 * button that finishes the activity. No connection to the video server is opened here.
 */
package com.torvora.app.sjkh.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Video witness screen of account opening (two-way video with a member of staff). It shows the
 * session it was started for (userId, appGuid, empId, videoServer, videoPort, roomId) and a button
 * to leave; the video itself needs a camera and the witness server.
 */
public class VideoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		TextView info = new TextView(this);
		info.setGravity(Gravity.CENTER);
		// A missing string extra is printed as the text null by the concatenation, and a missing
		// videoPort or roomId shows as 0, so the screen still builds without them.
		info.setText("视频见证\n客户：" + intent.getStringExtra("userId") + "\n坐席：" + intent.getStringExtra("empId")
				+ "\n服务器：" + intent.getStringExtra("videoServer") + ":" + intent.getIntExtra("videoPort", 0)
				+ "\n房间：" + intent.getIntExtra("roomId", 0));
		layout.addView(info);
		Button close = new Button(this);
		close.setText("退出视频");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaving sets no result for the caller.
				finish();
			}
		});
		layout.addView(close);
		setContentView(layout);
	}
}
