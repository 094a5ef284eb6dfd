/*
 * Application that, on creation, loads the XML configuration resource into ConfigStore, may open a
 * log file, then builds one MainHandler and one TaskScheduler shared by every BasicActivity and
 * BasicService. Work submitted through TaskScheduler.start runs on a pool thread, which posts
 * results back through MainHandler to the main thread. setMe keeps the latest started activity so
 * those results can reach it as a Context. getScheduler returns null until onCreate has finished.
 */
package com.jalvirex.adf.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.os.Handler;

import com.jalvirex.adf.log.Logger;
import com.jalvirex.adf.tools.ConfigStore;
import com.jalvirex.adf.tools.Utilities;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Core核心
 *
 */
public class CoreApplication extends Application {
	private Handler mainHandler = null;
	private TaskScheduler scheduler = null;
	Context context = null;
	@Override
	public void onCreate() {
		super.onCreate();
		// 配置读取
		XmlResourceParser configParser = this.getResources().getXml(
				Utilities.getResourceID(this.getApplicationContext(), "xml",
						"configuration"));
		ConfigStore.initialize(configParser);
		// 日志初始化
		String logOutput = ConfigStore.getConfigValue("logger", "LOG_OUTPUT");
		// A log file is set up only for LOG.ALL or LOG.FILE, compared case-insensitively; any
		// other value skips file setup entirely.
		if (logOutput.equalsIgnoreCase("LOG.ALL")
				|| logOutput.equalsIgnoreCase("LOG.FILE")) {
			FileOutputStream logFileStream = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// With external storage mounted, writes jalvirex/app.log on it; a plain
				// FileOutputStream truncates the previous log on each start.
				File logFile = new File(Environment
						.getExternalStorageDirectory()
						+ "/jalvirex", "app.log");
				File logDir = logFile.getParentFile();
				try {
					if (!logDir.exists()) {
						logDir.mkdir();
					}
					logFileStream = new FileOutputStream(logFile);
					Logger.initOutputStream(logFileStream);
				} catch (FileNotFoundException e) {
				}
			} else {
				try {
					// Otherwise appends to jalvirex.log in the app's private files directory; an
					// open failure is swallowed and no file stream is set.
					logFileStream = this.openFileOutput("jalvirex.log",
							Context.MODE_APPEND);
					Logger.initOutputStream(logFileStream);
				} catch (FileNotFoundException e) {
				}
			}
		}
		// Created here, on the main thread, so the handler is bound to the main looper and its
		// callbacks run there.
		mainHandler = new MainHandler(this);
		scheduler = new TaskScheduler(
				ConfigStore.getConfigValue("threadpool", "MODE_TACTICS"),
				mainHandler);
	}
	public TaskScheduler getScheduler() {
		return scheduler;
	}
	/**
	 * 设置当前的Activity,给UI控制使用
	 * @param context
	 */
	public void setMe(Activity context)
	{
		// Read by MainHandler as the Context for callbacks; null until some activity's onStart has
		// run.
		this.context = context;
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		scheduler.shutdownPool();
	}

	/**
	 * 异步调度器
	 *
	 */
	public class TaskScheduler {

		public static final String THREAD_MULTI = "THREAD_MULTI";
		public static final String THREAD_SINGLE = "THREAD_SINGLE";
		Handler mainHandler = null;
		private final int THREAD_FIXED = 5;
		private ExecutorService ThreadPool;

		TaskScheduler(String mode, Handler handler) {
			Logger.info("开始以"+mode+"模式构造"+TaskScheduler.class.getName());
			this.mainHandler = handler;
			Logger.info("mainHandler初始化为"+mainHandler);
			// THREAD_SINGLE, in any case, gives one worker so tasks run in submission order; every
			// other mode gives a fixed pool sized by MAX_POOL_SIZE, where zero or a negative value
			// falls back to 5 threads.
			if (mode.equalsIgnoreCase(THREAD_SINGLE)) {
				ThreadPool = Executors.newSingleThreadExecutor();
			} else {
				int maxCount = ConfigStore.getIntConfigValue("threadpool",
						"MAX_POOL_SIZE");
				if (maxCount <= 0) {
					maxCount = THREAD_FIXED;
				}
				ThreadPool = Executors.newFixedThreadPool(maxCount);
			}
		}

		public void shutdownPool() {
			if (!ThreadPool.isShutdown()) {
				// shutdownNow interrupts running tasks and drops the queued ones.
				ThreadPool.shutdownNow();
			}
		}

		public Future<Integer> start(CallBack.SchedulerCallBack callBack) {
			Future<Integer> future = ThreadPool.submit(new SchedulerTask(this,
					callBack));
			Logger.info("任务线程:"+Thread.currentThread().getName()+"开始执行...");
			return future;
		}

	}
}
