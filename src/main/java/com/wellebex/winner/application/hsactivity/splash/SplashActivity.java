/*
 * Shows the launch screen. It sets up analytics with the build's channel name, closes a duplicate
 * launcher start and goes full screen. It also records the display size used to downscale the
 * splash bitmap, then hands control to a SplashNavigator. When startSplash runs, a cached image is
 * shown with a three-second countdown; the navigator moves on when the countdown ends or when the
 * image or skip area is tapped. Without an image it moves on at once. One Handler carries the
 * timeout and dialog runnables.
 */
package com.wellebex.winner.application.hsactivity.splash;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.model.SessionData;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.ResourceManage.AdManager;
import com.dorvalia.countly.CountlyManager;

import java.io.File;
import java.util.List;

/**
 * 启动画面
 *
 */
public class SplashActivity extends Activity {

    public static int screenWidth = 0;/* 屏幕宽度 */
    public static int screenHeight = 0;/* 屏幕高度 */

    SplashNavigator navigator;
    View immediateLayout;
    TextView countdownText;
    private ImageView splashImage;

    Handler handler = new Handler();

    private Runnable timeoutRunnable = new SplashTimeoutTask(SplashActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The channel comes from the CHANNEL_NAME meta-data. The NullPointerException catch covers
        // a missing meta-data bundle, and a null or empty result falls back to "main".
        String channel="";		
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			String msg=appInfo.metaData.getString("CHANNEL_NAME");	
			channel=msg;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
        if(channel==null||channel.equals(""))
        	channel="main";
        CountlyManager.getInstance().init(this, "YOUR_COUNTLY_APP_KEY", channel);
        String user_name = AppContext.getInstance().getUserStore().getString("client_id");
        if(user_name!=null&&!user_name.equals("")){
			CountlyManager.getInstance().recordUserInfo(user_name);
		}

        // A launcher MAIN start of an activity that is not its task's root finishes here, before
        // any splash UI is built.
        if (!isTaskRoot()) {// 判断当前 Activity 是否在 task 的根部，不为根部则不做Activity 重置操作
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (intentAction.equals(Intent.ACTION_MAIN)) {
                    finish();
                    return;
                }
            }
        }

        FileLogger.info("SplashActivity", "***START***");
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash_activity);

        Display display = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // These static sizes are the divisors in decodeSplashBitmap, so they must be set before
        // any splash bitmap is decoded.
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();

        splashImage = (ImageView) this.findViewById(R.id.fl_splash_default);
        immediateLayout = findViewById(R.id.LL_immediate);
        immediateLayout.setVisibility(View.GONE);
        countdownText = (TextView) findViewById(R.id.TV_time);

        navigator = new SplashNavigator(this);

        navigator.start();
    }

    @Override
	protected void onResume() {
		super.onResume();
		CountlyManager.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CountlyManager.getInstance().onPause(this);
	}

    /**
     * 显示启动页图片,如果图片有设置跳转等信息,同时把它保存
     *
     * @return 是否显示成功
     */
    private boolean showCachedSplash() {
        boolean result = true;
        Bitmap bitmap = null;
        // When platform_data_fetch_type is 2, the picture cache is checked first. With a cached
        // entry and a decodable file, the image is tagged with a SessionData holding the first
        // entry's code, so a tap is treated as an ad click.
        if (2 == AppContext.getInstance().getConfig().getInt("platform_data_fetch_type")) {//获取启动广告
            try {
                List<ItemInfo> pictures = PictureCache.getInstance().getPictures("hs_splash_image.png");
                if (pictures != null && pictures.size() > 0) {
                    bitmap = decodeSplashBitmap("hs_splash_image.png");
                    if (bitmap != null) {
                        SessionData data = new SessionData();
                        data.setBody(pictures.get(0).getCode());
                        splashImage.setTag(data);
                    } else {
                        // 广告图片解码失败时显示默认启动图
                        splashImage.setImageResource(R.drawable.hs_splash_image);
                        // Returns true so the countdown still runs, but the image carries no tag,
                        // so taps on it are ignored.
                        return true;
                    }
                }
            } catch (Exception e) {
            } finally {
                AdManager.loadLaunchImg();
            }
        } else {
            bitmap = decodeSplashBitmap("hs_splash_image.png");
        }
        if (bitmap != null) {
            splashImage.setImageBitmap(bitmap);
        } else {
            // false makes startSplash skip the countdown; with fetch type 2 this also happens when
            // the cache has no entry for the image.
            result = false;
        }

        return result;
    }

    private Bitmap decodeSplashBitmap(String splash_name) {
        File file = getFileStreamPath(splash_name);
        if (file.exists()) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the sample size can be chosen before
            // any pixels are decoded.
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
            // On a 1080x1920 screen, a 2160x3840 file gives max(2, 2) = 2, and a 1080x1920 file
            // gives 1, which is raised to 2 below. A 720x1280 file gives 0, which BitmapFactory
            // treats as 1, so it is decoded at full size.
            opt.inSampleSize = Math.max(opt.outWidth / screenWidth, opt.outHeight / screenHeight);
            if (opt.inSampleSize == 1) {
                opt.inSampleSize = 2;
            }
            opt.inJustDecodeBounds = false;

            try {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opt);
                return bitmap;
            } catch (Exception e) {
            }
        }
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back disconnects the trade socket and drops pending timeout and dialog runnables
            // before the default back handling.
            SplashNavigator.connectNetwork();
            handler.removeCallbacksAndMessages(null);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 在超时时间后执行超时处理
     */
    public final void scheduleTimeout(long delayMillis) {
        // Any non-positive delay clears every pending callback on the handler, including a timeout
        // that was already scheduled.
        if (delayMillis <= 0) {
            // 不超时
            handler.removeCallbacksAndMessages(null);
        } else {
            handler.postDelayed(timeoutRunnable, delayMillis);
        }
    }

    public final void startTarget(String target) {
        // Cleared first so a pending timeout cannot run after navigation has started.
        handler.removeCallbacksAndMessages(null);
        Intent intent = null;
        // Ad data that the ad click listener put on this activity's intent is forwarded; without
        // it, the target is opened with a null intent.
        if (getIntent().getSerializableExtra("splash_ad_data") != null) {
            intent = new Intent();
            intent.putExtra("splash_ad_data", getIntent().getSerializableExtra("splash_ad_data"));
        }
        Navigator.navigateTo(this, target, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 弹出对话框
     */
    public final void showConfirmDialog(String title, String msg, String positiveBtnStr, String negativeBtnStr, DialogInterface.OnClickListener btnListener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle(title).setMessage(msg);
        builder.setCancelable(cancelable);
        builder.setPositiveButton(positiveBtnStr, btnListener);
        // Both buttons report to the same listener, which tells them apart by its which argument.
        if (negativeBtnStr != null) {
            builder.setNegativeButton(negativeBtnStr, btnListener);
        }
        // The dialog is shown later through the handler, and not at all once the activity is
        // finishing; onDestroy's cleanup also drops one not yet shown.
        if(!isFinishing()){
            handler.post(new SplashDialogRunnable(this, builder));
        }
    }

    /**
     * 启动闪屏界面
     */
    public final void startSplash() {
        final AsyncTask task = new SplashCountdownTask(this);
        if (showCachedSplash()) {
            splashImage.setOnClickListener(new SplashAdClickListener(this, task));
            immediateLayout.setOnClickListener(new SplashSkipClickListener(this, task));
            task.execute();
        } else {
            // 无闪屏界面,不开启计时
            navigator.navigateAfterSplash();
        }
    }
}
