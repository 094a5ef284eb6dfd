/*
 * Shows the detail screen of one notice. Title, date, summary, body, attachment count and index
 * number arrive as Intent extras, and the body text size comes from the default shared
 * preferences. At the end of onWellebexCreate it queries the notice content by serial number. When
 * the attachment count is above zero it also shows the attachment area and sends an attachment
 * request for the index number, and both replies go to the one DisplayContentHandler. Touches pass
 * through a GestureDetector driven by DisplayContentFlingListener, and two static helpers offer
 * and start installing a PDF reader that is bundled in the app's assets.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.trade.notice.AttachmentInfo;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.network.TradeRequests2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class DisplayContent extends AbstractActivity {
	private TextView titleView;
	private TextView summaryView;
	private TextView dateView;
	private String title;
	private String date;
	private String serialNo;
	TextView bodyView;

	private GestureDetector gestureDetector;

	/**
	 * Built when the fields are initialized, with this activity; it only takes effect once
	 * onWellebexCreate wraps it in gestureDetector.
	 */
	private android.view.GestureDetector.OnGestureListener gestureListener = new DisplayContentFlingListener(this);
	Button attachButton;
	private String indexNo;
	/**
	 * One handler serves both the attachment request and the notice content query, so it receives
	 * both replies.
	 */
	private Handler handler = new DisplayContentHandler(this);
	private SharedPreferences preferences;
	AttachmentInfo attachRequest;

	/**
	 * 提示未安装pdf阅读器，询问是否安装
	 */
	static void showInstallPdfReaderDialog(DisplayContent content) {
		new AlertDialog.Builder(content).setIcon(android.R.drawable.ic_dialog_alert)
				.setNegativeButton("关闭", new DisplayContentNoOpClickListener(content))
				.setPositiveButton("安装", new DisplayContentRetryListener(content))
				.setTitle("提醒")
				.setMessage("检测到你还没有安装pdf阅读器，是否安装？")
				.show();
	}

	/**
	 * 把assets中的pdf阅读器安装包复制到应用私有存储并启动安装
	 */
	static void installPdfReader(DisplayContent content) {
		Intent intent = new Intent("android.intent.action.VIEW");
		content.getApplicationContext().getFilesDir().getAbsolutePath();
		content.getApplicationContext().getPackageResourcePath();
		File apkFile = new File(content.getApplicationContext().getFilesDir(), "adobe.apk");
		try {
			InputStream input = content.getResources().getAssets().open("adobe.apk");
			FileOutputStream output = new FileOutputStream(apkFile, false);
			byte[] buffer = new byte[1024];
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream; only the
			// bytes actually read are written, so a short last chunk adds no padding.
			while (true) {
				int read = input.read(buffer);
				if (read == -1) {
					break;
				}
				output.write(buffer, 0, read);
			}
			output.close();
			input.close();
			// Makes the copied file readable by everyone, not just the owner, so the system
			// installer, which runs as another app, can open it through the file Uri.
			apkFile.setReadable(true, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This is reached even when the copy threw, because the exception is only printed; the
		// VIEW intent with the package-archive MIME type hands the file to the installer.
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		content.startActivity(intent);
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.info_displaycontent_activity);

		summaryView = (TextView) findViewById(R.id.contentSummary);

		titleView = (TextView) findViewById(R.id.contentTitle);
		dateView = (TextView) findViewById(R.id.contentDate);
		bodyView = (TextView) findViewById(R.id.contentbody);

		// 获取查看的主题信息
		Intent intent = this.getIntent();
		title = intent.getStringExtra("content_title_key");
		date = intent.getStringExtra("info_date");
		serialNo = intent.getStringExtra("info_serial");
		String summary = intent.getStringExtra("summary_key");
		// An empty summary hides the whole summary section instead of leaving a blank block.
		if (StringUtils.isEmpty((CharSequence) summary)) {
			findViewById(R.id.info_content_zhaiyao_layout).setVisibility(View.GONE);
		} else {
			summaryView.setText("            " + summary);
		}
		String body = intent.getStringExtra("content_key");

		bodyView.setText(body);

		attachButton = (Button) findViewById(R.id.atattch_btn);
		attachButton.setOnClickListener(new AttachmentDownloadClickListener(this));
		String attchNum = intent.getStringExtra("atattch_num");
		indexNo = intent.getStringExtra("index_no");
		// A missing count hides the attachment area and sends no request; a count such as "2"
		// shows the area and requests the attachment list for this index number.
		if (attchNum != null && Integer.parseInt(attchNum) > 0) {

			findViewById(R.id.atattch_layout).setVisibility(View.VISIBLE);
			AttachmentInfo attachInfo = new AttachmentInfo();
			attachInfo.setIndexNo(indexNo);
			NetworkManager.sendEnvelope(attachInfo, handler);
		} else {
			findViewById(R.id.atattch_layout).setVisibility(View.GONE);
		}
		// 设置正文大小
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference is stored as a string, so "18" gives 18 and a value that is not an
		// integer keeps the default 16. setTextSize reads the number as scaled pixels.
		String textSizeString = preferences.getString("pref_content_text_size_key", "16");
		int textSize = 16;
		try {
			textSize = Integer.valueOf(textSizeString);
		} catch (NumberFormatException e) {
		}
		bodyView.setTextSize(textSize);

		if (title != null) {
			titleView.setText(title);
		}

		if (date != null) {
			dateView.setText(date);
		}

		// 发送查看请求
		TradeRequests2.queryNoticeContent(serialNo, handler);

		// 滑动初始化
		gestureDetector = new GestureDetector(this, gestureListener);
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "详情";
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every event goes to the detector before any child view, and when the detector reports it
		// handled, the children never see it.
		if (gestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}
}
