/*
 * Process-wide start-up: MultiDex is installed while the base context is attached, before
 * onCreate. onCreate then initialises AppContext, optionally starts TCAgent analytics, and
 * registers a Picasso singleton that downloads through the shared OkHttp client.
 */
package com.wellebex.winner.application.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.wellebex.winner.helper.OkHttpDownloader;
import com.wellebex.winner.helper.Singleton;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.squareup.picasso.Picasso;
import com.tendcloud.tenddata.TCAgent;

public class WinnerApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		
		AppContext.getInstance().init(this);
	
		// AppContext must be initialised first because this reads its config; only the value 1
		// turns on analytics and uncaught-exception reporting.
		if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
			TCAgent.LOG_ON = true;
			TCAgent.init(this);
			TCAgent.setReportUncaughtExceptions(true);
		}
		
		
		Singleton.getInstance();

        try {
            Picasso.setSingletonInstance(new Picasso.Builder(getApplicationContext())
                    .downloader(new OkHttpDownloader(OkHttpUtil.getClient()))
                    .build());
        } catch (Exception e) {
            // the singleton may already be set
        }
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
}
