package com.wellebex.stubs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.connection.Connection;
import com.wellebex.connection.SessionFactory;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.Navigator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start under Robolectric, for the README's start command (StartAppRun) and the launch tests:
 * starts the stand-ins, points the app's own settings at them, starts the manifest's launcher
 * activity, waits with the main looper running, and reads what the screen shows (text, PNG).
 * Test code only.
 */
public final class StartApp {

    /** The address the app's bundled settings name for the gateway and the HTTP services. */
    static final String CONFIG_GATEWAY = "127.0.0.1:" + StandIns.DEFAULT_GATEWAY_PORT;
    /**
     * Matched as plain substrings of setting values, so any setting that embeds the address is
     * rewritten, whatever else it holds.
     */
    static final String CONFIG_HTTP = "127.0.0.1:" + StandIns.DEFAULT_HTTP_PORT;

    /**
     * Polled by idleUntil after each drain of the main looper.
     */
    public interface Check {
        boolean done();
    }

    private StartApp() {
    }

    /**
     * Starts both stand-ins on free ports of 127.0.0.1. The ports stay below 32768, since
     * ServerAddress reads them as shorts.
     */
    public static StandIns startStandIns() throws IOException {
        Random random = new Random();
        for (int i = 0; i < 50; i++) {
            // port falls between 20000 and 31999 and port + 1 at most 32000, so both stay under
            // 32768.
            int port = 20000 + random.nextInt(12000);
            try {
                // A BindException means one of the two ports is taken; a fresh pair is drawn, up
                // to 50 times.
                return StandIns.start(port, port + 1);
            } catch (BindException taken) {
                // try other ports
            }
        }
        throw new IOException("no two free ports below 32768");
    }

    /**
     * Points the app at the stand-ins through its own settings, as a user or the server's config
     * would: the user store's site_current and network_type (read by SiteSelectThread), every
     * bundled winner_config setting that names the gateway or the HTTP address (site_*,
     * message_center_server, cloud_server_url, ...), FZ info's fz_info_url, the stored service list
     * url_service_str in place of the bundled client_info_config, and the account-opening module's
     * servers.xml among the app's files in place of its asset.
     */
    public static void pointAppAt(Context app, StandIns standIns) throws IOException {
        // These are the ports actually bound, which differ from the defaults in CONFIG_GATEWAY and
        // CONFIG_HTTP.
        String gateway = "127.0.0.1:" + standIns.getGatewayPort();
        String http = "127.0.0.1:" + standIns.getHttpPort();
        AppContext context = AppContext.getInstance();
        context.getUserStore().setValue("site_current", standIns.getGateway().getSiteAddress());
        context.getUserStore().setValue("network_type", "tcp");
        // today's new-share reminder counts as handled: the home page asks for it only before 15:00
        // Beijing time, and a dialog that came at some hours only would make the tests hang on the hour
        context.getUserStore().putString("request_new_stock_macs_time", String.valueOf(System.currentTimeMillis()));

        // The bundled winner_config is read as UTF-8 properties only to find the values that need
        // rewriting.
        Properties settings = new Properties();
        InputStream in = raw(app, "winner_config");
        try {
            settings.load(new java.io.InputStreamReader(in, "UTF-8"));
        } finally {
            in.close();
        }
        for (String key : settings.stringPropertyNames()) {
            String value = settings.getProperty(key);
            // Settings naming neither default address are left as bundled; only the matching ones
            // are written to the config.
            if (value.contains(CONFIG_GATEWAY) || value.contains(CONFIG_HTTP)) {
                context.getConfig().setValue(key, value.replace(CONFIG_GATEWAY, gateway).replace(CONFIG_HTTP, http));
            }
        }
        // FZ info's bundled setting names its own outside server: the same page on the HTTP stand-in
        context.getConfig().setValue("fz_info_url", settings.getProperty("fz_info_url").replaceFirst("^http://[^/]+", "http://" + http));

        // the account-opening module's server list, kept among the app's files in place of the asset
        in = app.getAssets().open("servers.xml");
        try {
            OutputStream out = new FileOutputStream(app.getFileStreamPath("servers.xml"));
            // The whole asset is read, its default HTTP address replaced, and the result written
            // to the app's files under the same name.
            out.write(new String(readAll(in), "UTF-8").replace(CONFIG_HTTP, http).getBytes("UTF-8"));
            out.close();
        } finally {
            in.close();
        }

        in = raw(app, "client_info_config");
        String services;
        try {
            services = new String(readAll(in), "UTF-8");
        } finally {
            in.close();
        }
        // The service list is stored with the HTTP address rewritten, under the key the app reads
        // in place of the bundled client_info_config.
        SettingsStore.getInstance(app).putString("url_service_str", services.replace(CONFIG_HTTP, http));
        context.refreshWatchItems();
    }

    /**
     * What a freshly started process holds: no gateway address list yet (NetworkManager.connect
     * fills it from site_current), no failed tries on the shared gateway connection and no screen
     * started last (the navigators skip a repeat start of the same screen within 500 ms, and each
     * test's clock begins anew). A launch earlier in the same JVM leaves these behind.
     */
    public static Connection freshProcessState() {
        // Cleared so that NetworkManager.connect rebuilds the list from the site_current set by
        // pointAppAt.
        ConnectionManager.getInstance().getServerAddresses().clear();
        // Both navigators keep their last screen in a private static field, reachable only by
        // reflection.
        ReflectionHelpers.setStaticField(Navigator.class, "lastActivityClass", null);
        ReflectionHelpers.setStaticField(ActivityNavigator.class, "lastActivityClass", null);
        // The shared session is cast to Connection to reach resetRetry, and it is returned so
        // callers can inspect it.
        Connection shared = (Connection) SessionFactory.getSharedSession();
        shared.resetRetry();
        return shared;
    }

    /** Starts the manifest's launcher activity with the launcher's intent. */
    public static ActivityController<? extends Activity> launch(Context app) throws ClassNotFoundException {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails with ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume before returning the
        // controller.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    /** Runs the main looper until the check holds or the time is up; true when it holds. */
    public static boolean idleUntil(Check check, long timeoutMillis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Runs the tasks queued on the main looper, so callbacks posted by background threads
            // take effect before the check.
            ShadowLooper.idleMainLooper();
            if (check.done()) {
                return true;
            }
            // The deadline is tested after the check, so a check that holds at the last pass still
            // returns true, and a timeout of 0 still gives one pass.
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            Thread.sleep(50);
        }
    }

    /** Runs the main looper for the given time. */
    public static void idleFor(long millis) throws InterruptedException {
        // The check never holds, so this always runs for the whole time and ignores the false
        // result.
        idleUntil(new Check() {
            @Override
            public boolean done() {
                return false;
            }
        }, millis);
    }

    /** The dialogs on screen now, oldest first. */
    public static List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<Dialog>();
        // The shadow's list also keeps dialogs that were dismissed, hence the isShowing filter.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** Presses the dialog's positive button as a user can: it must be shown and carry a text, which is returned. */
    public static String pressPositive(AlertDialog dialog) {
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A missing, hidden or blank button fails the test instead of clicking something no user
        // could press.
        if (ok == null || !ok.isShown() || ok.getText().toString().trim().length() == 0) {
            throw new AssertionError("no visible positive button; dialog: " + (ok == null ? null : "'" + ok.getText() + "' shown " + ok.isShown()));
        }
        ok.performClick();
        return ok.getText().toString();
    }

    /** The visible text of the activity's window and then of each dialog on screen, one view a line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        // The window's text comes first, then each dialog's text with the "[dialog] " prefix, in
        // the order given by showingDialogs.
        collectText(activity.getWindow().getDecorView(), "", text);
        for (Dialog d : showingDialogs()) {
            collectText(d.getWindow().getDecorView(), "[dialog] ", text);
        }
        return text.toString();
    }

    private static void collectText(View view, String prefix, StringBuilder text) {
        // A hidden view's whole subtree is skipped, since nothing inside it can be seen.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // Blank texts are skipped and the others trimmed, so each line holds visible text
            // only.
            if (t != null && t.toString().trim().length() > 0) {
                text.append(prefix).append(t.toString().trim()).append('\n');
            }
        }
        // Children are walked depth-first in child order, which gives the lines their order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), prefix, text);
            }
        }
    }

    /**
     * Draws the activity's window and, dimmed behind them, the dialogs on screen into a PNG of the
     * display's size (needs @GraphicsMode(NATIVE)).
     */
    public static File saveScreen(Activity activity, File png) throws IOException {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White background under the window, since areas the window leaves transparent would
        // otherwise come out clear.
        canvas.drawColor(0xFFFFFFFF);
        draw(activity.getWindow().getDecorView(), canvas, width, height, true);
        for (Dialog d : showingDialogs()) {
            // Each dialog darkens everything drawn so far with a 0x99 alpha (153 of 255, about
            // 60%), so stacked dialogs darken the ones below them further.
            canvas.drawColor(0x99000000);
            draw(d.getWindow().getDecorView(), canvas, width, height, false);
        }
        File dir = png.getAbsoluteFile().getParentFile();
        // Parent directories are created first, because FileOutputStream does not create them.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        OutputStream out = new FileOutputStream(png);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return png;
    }

    /** A window not laid out yet is laid out to the display (full) or to its own size (dialog), then centred. */
    private static void draw(View root, Canvas canvas, int width, int height, boolean full) {
        // A window that was never laid out has zero size and would draw nothing, so it is measured
        // and laid out here first.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            int mode = full ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST;
            root.measure(View.MeasureSpec.makeMeasureSpec(width, mode), View.MeasureSpec.makeMeasureSpec(height, mode));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        canvas.save();
        // Centring offset: a 1080-pixel-wide display and an 800-pixel-wide dialog give a
        // translation of (1080 - 800) / 2 = 140.
        canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
        root.draw(canvas);
        // restore drops the translation, so the next dialog is centred on its own size.
        canvas.restore();
    }

    private static InputStream raw(Context app, String name) {
        Resources resources = app.getResources();
        // getIdentifier returns 0 for an unknown name, and openRawResource then throws
        // Resources.NotFoundException.
        return resources.openRawResource(resources.getIdentifier(name, "raw", app.getPackageName()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
