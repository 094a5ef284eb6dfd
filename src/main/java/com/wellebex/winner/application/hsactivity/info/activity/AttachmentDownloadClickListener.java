/*
 * Handles a tap on the attachment control. When an attachment record exists and external storage
 * is mounted, it looks for an installed reader from a configured package list. If none is
 * installed it prompts the user to install one; otherwise it builds the download URL and hands the
 * target file, expected size and reader package to an ApkFileTask. With no attachment record the
 * tap does nothing.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ApkFileTask;
import com.wellebex.winner.helper.StringUtils;

import java.io.File;
import java.io.IOException;

final class AttachmentDownloadClickListener implements View.OnClickListener {

	final DisplayContent content;

	AttachmentDownloadClickListener(DisplayContent content) {
		super();
		this.content = content;
	}

	@Override
	public final void onClick(View v) {
		if (content.attachRequest != null) {
			if (StringUtils.isSdCardMounted()) {
				String filename = null;
				ApkFileTask task = new ApkFileTask(content);
				String packageName = content.getPackageName();
				// The config value is a comma-separated list whose entries carry the package name
				// before the first hyphen; for example "p.one-x,p.two-y" yields p.one and p.two.
				String pdf_readers = AppContext.getInstance().getConfig().getValue("pdf_reader_apk");
				String[] pdf_reader_arr = pdf_readers.split(",");
				String[] pkg_arr = new String[pdf_reader_arr.length];
				for (int i = 0; i < pdf_reader_arr.length; i++) {
					pkg_arr[i] = pdf_reader_arr[i].split("-")[0];
				}

				String pdfPackageName = StringUtils.findInstalledPackage(content, pkg_arr);
				if (pdfPackageName == null) {
					// 手机上没有安装pdf阅读软件，需要安装一个
					DisplayContent.showInstallPdfReaderDialog(content);
				} else {
					String downLoadAddr = AppContext.getInstance().getConfig().getValue("info_attachments_download_adds");

					StringBuffer sb = new StringBuffer();
					sb.append(downLoadAddr).append("?");
					sb.append("file_path").append("=").append(Uri.encode(content.attachRequest.getAttachPath()));
					sb.append("&").append("real_file_name").append("=").append(Uri.encode(content.attachRequest.getRealFileName()));
					sb.append("&").append("atattch_ext").append("=").append(Uri.encode(content.attachRequest.getAttachExt()));
					downLoadAddr = sb.toString();

					filename = content.attachRequest.getRealFileName();
					// A null real file name becomes an empty child, which resolves to the
					// directory itself and fails the containment check, so the tap only shows the
					// invalid-name toast.
					File dir = new File(Environment.getExternalStorageDirectory() + "/" + packageName);
					File file = new File(dir, filename == null ? "" : filename);
					if (!isInsideDirectory(dir, file)) {
						Toast.makeText(content, "附件文件名无效", Toast.LENGTH_SHORT).show();
						return;
					}
					task.setTargetFile(file);
					// Long.parseLong throws NumberFormatException if the reported size is not a
					// plain number.
					task.setFileSize(Long.parseLong(content.attachRequest.getAttachSize()));
					task.setReaderPackage(pdfPackageName);
					task.execute(downLoadAddr, packageName, filename);
				}
			} else {
				Toast.makeText(content, "未检测到SD卡", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Appending the separator stops a sibling such as a directory named pkg2 from passing as
	 * inside pkg; any IOException while resolving paths counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(dirPath);
		} catch (IOException e) {
			return false;
		}
	}
}
