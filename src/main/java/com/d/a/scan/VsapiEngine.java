/*
 * Concrete controller that sets the engine up once per process. Before the first scan,
 * prepareEngine unpacks bundled asset files into a fixed folder under the app data directory. It
 * then loads two native libraries from that folder and runs a sequence of engine calls. The static
 * loaded flag turns later calls into an immediate success. Any failure returns false and leaves
 * loaded unset, so the next scan tries again.
 */
package com.d.a.scan;

import android.content.Context;
import android.content.res.AssetManager;

import com.d.update.engine.UpdateEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VsapiEngine extends ScanController {

	private static boolean loaded = false;
	private static VsapiEngine instance = null;

	/**
	 * Only the first call's context and listener are kept; arguments passed in later calls are
	 * ignored.
	 */
	public synchronized static ScanController getInstance(Context ctx,
			ScanListener listener) {
		if (instance == null) {
			instance = new VsapiEngine(ctx, listener);
		}

		return instance;
	}

	@Override
	protected final boolean prepareEngine() {
		return initEngine(this.context);
	}

	static boolean initEngine(Context ctx) {
		if (loaded) {
			return true;
		}

		// If a copy fails, init stops here and is retried on the next scan.
		if (!prepareDataFiles(ctx)) {
			ScanLog.logWarn();
			return false;
		}

		// getDataDir ends with a slash, so this names the folder directly under the data
		// directory.
		String dataDir = FileUtils.getDataDir(ctx) + "VSAPI";
		// System.load needs an absolute path, and prepareDataFiles must already have placed the
		// libraries there.
		System.load(dataDir + "/" + "libtmms-vsapi-jni.so");
		System.load(dataDir + "/" + "libtmms-au-jni.so");

		if (engine == null) {
			engine = UpdateEngine.getInstance();
		}

		// Each of the three engine calls must return 0. After the second or third fails, the
		// single-argument engine.a(handle) is called before returning false.
		int ret = engine.b();
		if (ret != 0) {
			ScanLog.logWarn();
			return false;
		} else {
			ScanLog.logInfo();
		}

		ret = engine.a(engine.handle, FileUtils.getDataDir(ctx)
				+ "VSAPI");
		if (ret != 0) {
			ScanLog.logWarn();
			engine.a(engine.handle);
			return false;
		} else {
			ScanLog.logInfo();
		}

		ret = engine.a(engine.handle, FileUtils.getDataDir(ctx)
				+ "VSAPI", 0L);
		if (ret  != 0) {
			ScanLog.logWarn();
			engine.a(engine.handle);
			return false;
		} else {
			ScanLog.logInfo();
		}

		engine.b(engine.handle);

		// Set only after every step succeeded, so any earlier false return leaves set-up to be
		// repeated on the next scan.
		loaded = true;

		return true;
	}

	private VsapiEngine(Context ctx, ScanListener listener) {
		this.context = ctx;
		this.listener = listener;
	}

	private static boolean prepareDataFiles(Context ctx) {
		String dataDirPath = FileUtils.getDataDir(ctx) + "VSAPI";
		File dataDir = new File(new File(dataDirPath).getAbsolutePath());

		// If the folder already holds a file with the checked name prefix, copying is skipped
		// entirely and set-up proceeds.
		if (dataDir.exists()) {
			for (File f : dataDir.listFiles()) {
				if (f.isFile() && f.getName().startsWith("msvpnaos.")) {
					ScanLog.logInfo();
					return true;
				}
			}
		} else {
			dataDir.mkdirs();
		}

		boolean ok = true;
		AssetManager am = ctx.getAssets();

		String[] files = null;
		try {
			files = am.list("TrendMicro");
		} catch (IOException e) {
			ScanLog.logError();
			return false;
		}

		InputStream inputStream = null;
		OutputStream outputStream = null;

		// An empty asset folder copies nothing, and the method returns true.
		for (String file : files) {
			try {
				inputStream = am.open("TrendMicro" + File.separator
						+ file, AssetManager.ACCESS_STREAMING);

				File destFile = new File(dataDir, file);
				// createNewFile returns false when the file already exists; that counts as a
				// failure and ends the loop after this file.
				if (destFile.createNewFile()) {
					outputStream = new FileOutputStream(destFile);
					FileUtils.copyStream(inputStream, outputStream);
				} else {
					ScanLog.logWarn();
					ok = false;
				}
			} catch (IOException e) {
				ScanLog.logError();
				ok = false;
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						ScanLog.logError();
					}

					if (outputStream != null) {
						try {
							outputStream.close();
						} catch (IOException e) {
							ScanLog.logError();
						}
					}
				}
			}

			// The first failed file stops the copy; files copied before it stay on disk.
			if (!ok) {
				break;
			}
		}

		return ok;
	}
}
