/*
 * onPreExecute shows a modal progress dialog. doInBackground settles the target file and streams
 * the URL into it through HttpDownloader, forwarding progress with publishProgress. onPostExecute
 * then closes the dialog and either installs the file or hands it to a viewer. The setters must be
 * called before execute, because the background step reads targetFile and fileSize only there.
 */
package com.wellebex.winner.helper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

/**
 * 下载文件到指定位置，显示下载进度，完成后安装（apk）或打开文件。
 * 参数依次为：下载地址、名称、文件名，可选第四个为标记（"general_apk_file_tag" 下载后安装）。
 */
public class ApkFileTask extends AsyncTask<String, Integer, File> {

	public static final String APK_FILE_TAG = "general_apk_file_tag";

	private final Context context;

	/**
	 * When set, params[2] is ignored; when null, a file named params[2] in the app's files
	 * directory is used.
	 */
	private File targetFile;

	/** 已知的文件大小，已存在同样大小的文件时不再下载 */
	private long fileSize = -1;

	/** 打开下载文件所用的阅读器包名 */
	private String readerPackage;

	private String tag;

	private ProgressDialog progressDialog;

	public ApkFileTask(Context context) {
		this.context = context;
	}

	public void setTargetFile(File file) {
		this.targetFile = file;
	}

	public void setFileSize(long size) {
		this.fileSize = size;
	}

	public void setReaderPackage(String packageName) {
		this.readerPackage = packageName;
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setMessage("正在下载...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected File doInBackground(String... params) {
		String url = params[0];
		// params[1] is not read here; the tag is kept for onPostExecute.
		if (params.length > 3) {
			tag = params[3];
		}
		// From here on targetFile must be non-null, so either setTargetFile or a third parameter
		// has to supply it.
		if (params.length > 2 && targetFile == null) {
			targetFile = new File(context.getFilesDir(), params[2]);
		}
		// With fileSize 2048 and a 2048-byte file already there, the download is skipped; at the
		// default -1 it always runs.
		if (fileSize > 0 && targetFile.isFile() && targetFile.length() == fileSize) {
			return targetFile;
		}
		File dir = targetFile.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		try {
			HttpDownloader.download(url, targetFile, new HttpDownloadListener() {
				@Override
				public void onComplete() {
				}

				@Override
				public void onProgress(int progress) {
					publishProgress(progress);
				}
			});
			return targetFile;
		} catch (Exception e) {
			FileLogger.info("download failed: " + url + " " + e);
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (progressDialog != null && values.length > 0) {
			progressDialog.setProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (file == null) {
			Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (APK_FILE_TAG.equals(tag)) {
			StringUtils.installApk(file, context);
			return;
		}
		openFile(file);
	}

	private void openFile(File file) {
		String name = file.getName();
		String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		// NEW_TASK lets startActivity work from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (readerPackage != null) {
			intent.setPackage(readerPackage);
		}
		// When no viewer matches, or readerPackage is not installed, a toast shows the saved path
		// instead.
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "文件已保存到" + file.getPath(), Toast.LENGTH_SHORT).show();
		}
	}
}
