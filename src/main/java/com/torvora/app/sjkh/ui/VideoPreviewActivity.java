/*
 * Plays a local file in a full-screen VideoView with the standard media controls, and closes at
 * once when the path extra is missing or empty.
 */
package com.torvora.app.sjkh.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays back a recorded video, the local file given as "videoFilePath".
 */
public class VideoPreviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		String path = getIntent().getStringExtra("videoFilePath");
		// Without a path there is nothing to play, so the activity ends before the player is set
		// up.
		if (path == null || path.length() == 0) {
			finish();
			return;
		}
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(path);
		videoView.start();
	}
}
