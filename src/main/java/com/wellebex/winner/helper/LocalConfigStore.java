/*
 * Keeps app settings as key=value pairs in one file on external storage, loaded once by a lazily
 * created single instance. put and getValues change the in-memory map, save writes the non-empty
 * entries back, and clear removes both the file and the map, so changes are lost unless save is
 * called. It also offers static helpers that append timestamped log text, create app directories
 * and copy streams.
 */
package com.wellebex.winner.helper;

import android.os.Environment;
import android.util.Base64;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

import com.wellebex.winner.application.base.AppContext;

public final class LocalConfigStore {
	private static LocalConfigStore instance = null;

	private HashMap<String, String> values = new HashMap<String, String>();
	private String filePath;

	public static void appendLog(String filePath, String text) {
		BufferedWriter bw = null;
		try {
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + filePath);
			if (!file.exists())
				file.createNewFile();

			// The file is opened in append mode, so each call adds a timestamp line followed by
			// the text, both ended with CRLF.
			bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));

			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

			bw.write(formatter.format(new Date()) + "\r\n" + text + "\r\n");
			bw.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (null != bw) {
				try {
					bw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static LocalConfigStore getInstance() {
		if (instance == null) {
			instance = new LocalConfigStore();
		}

		return instance;
	}

	private LocalConfigStore() {
		String file = Environment.getExternalStorageDirectory().getPath();
		this.filePath = file + "/winner/winner.dat";

		// When storage is not mounted, filePath is still set but no values are loaded.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			String fileContent = "";
			try {
				FileInputStream in = new FileInputStream(filePath);
				int length = in.available();
				byte[] buffer = new byte[length];
				in.read(buffer);
				// save() writes the lines Base64-encoded, so they are decoded before splitting.
				fileContent = EncodingUtils.getString(Base64.decode(buffer, Base64.NO_WRAP), "UTF-8");

				in.close();
			} catch (FileNotFoundException e) {
				// A missing file is treated as an empty store, and its parent directory is created
				// so a later save can create the file.
				String directoryPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
				File directory = new File(directoryPath);
				if (!directory.exists()) {
					directory.mkdirs();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			String[] items = fileContent.split("\n");
			for (int j = 0; j < items.length; j++) {
				// The limit of 2 keeps any later equals signs in the value: "a=b=c" gives key "a"
				// and value "b=c"; lines without "=" are dropped.
				String[] key_value = items[j].split("=", 2);
				if (key_value.length >= 2) {
					values.put(key_value[0], key_value[1]);
				}
			}
		}
	}

	public final void put(String key, String value) {
		if (key != null) {
			values.put(key, value);
		}
	}

	public final void save() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			String fileContent = "";
			for (String key : values.keySet()) {
				String value = values.get(key);
				// Entries with null or empty values are skipped, so they stay in memory but are
				// gone after the next load.
				if (value != null && value.length() != 0) {
					fileContent += key + "=" + value + "\n";
				}
			}

			try {
				File file = new File(filePath);
				FileOutputStream out = new FileOutputStream(file);
				byte[] bytes = fileContent.getBytes();
				bytes = ResourceUtils.encode(bytes);
				out.write(bytes);
				out.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	public final void clear() {
		new File(filePath).delete();
		values.clear();
	}

	/**
	 * The live map is returned, so changes made by callers go straight into the store and are
	 * written on the next save.
	 */
	public final Map<String, String> getValues() {
		return values;
	}

	public static String getAppDirectory(String relativePath) {
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppContext.getInstance().getContext().getPackageName()
				+ File.separator + relativePath);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file.getAbsolutePath();
	}

	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[8096];
		int n = is.read(buffer);
		int i = 1;
		while (n != -1) {
			os.write(buffer, 0, n);
			// Output is flushed every tenth write and once at the end; neither stream is closed
			// here.
			if (i % 10 == 0) {
				os.flush();
			}
			n = is.read(buffer);
			i++;
		}
		os.flush();
	}
}
