package com.wellebex.winner.application.hsactivity.hybird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Online account opening" (1-60, 1-62): for a registered user the home grid's 立即开户
 * opens the account-opening module (com.torvora.app.sjkh.MainActivity) with type 0 and 手机开户
 * with type 1; each loads the site that servers.xml names for its type, which the start points at
 * the HTTP stand-in's sign-up pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountOpeningTest {
    /**
     * Shared by every test in the class; created in startStandIns and stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Stays null if startStandIns threw, so there is nothing to stop.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void bothEntriesOpenTheirSignUpSite() throws Exception {
        // A comma list of id:title pairs; the titles must match the ones open() searches the grid
        // for.
        standIns.getGateway().putConfig("desktop_function", "1-7:自选股,1-60:立即开户,1-62:手机开户");
        HsMainActivity main = HomeJobs.home(standIns);
        // Set before any grid item is clicked, so both taps below see a registered user.
        AppContext.getInstance().getUserStore().setValue("is_registed", "true");

        String base = standIns.getHttp().getBaseUrl();
        // open() returns the module's type extra; the trailing "?" in each prefix requires the
        // query to follow that exact path.
        assertEquals(0, open(main, "立即开户", base + "/sjkh/?", "在线开户"));
        assertEquals(1, open(main, "手机开户", base + "/sjkh/mobile/?", "手机开户"));

        // The customer takes a photo and leaves the module while it uploads: the upload's answer
        // comes after the screen is gone and must not crash the app.
        HomeJobs.gridItem(main, "立即开户").performClick();
        // Runs the click's pending main-looper work so the started intent is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent; setup() takes the module through create,
        // start and resume.
        ActivityController<MainActivity> leaving = Robolectric.buildActivity(MainActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // The result carries a small 8x8 bitmap under "data", as a camera thumbnail would.
        shadowOf(leaving.get()).callOnActivityResult(1 /* the camera request */, Activity.RESULT_OK, photo);
        final Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading != null && uploading.isShowing());
        // The screen is torn down while the upload dialog is still showing, so the upload's answer
        // arrives with no live activity.
        leaving.pause().stop().destroy();
        // Polls for up to 20000 ms; if the dialog never hides, the test fails with this message.
        assertTrue("the upload did not end", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return !uploading.isShowing();
            }
        }, 20000));
    }

    /** Taps the grid item; checks the module's type, the page its web view loads and what that page shows. */
    private static int open(HsMainActivity main, String title, String site, String heading) throws Exception {
        View item = HomeJobs.gridItem(main, title);
        assertNotNull("no " + title + " in the home grid", item);
        item.performClick();
        MainActivity opening = HomeJobs.started(main, MainActivity.class);
        String url = shadowOf(WebPages.webView(opening.getWindow().getDecorView())).getLastLoadedUrl();
        // The URL must start with the site prefix and carry the app's package name as clientId.
        assertTrue(url, url.startsWith(site));
        assertTrue(url, url.contains("clientId=" + main.getPackageName()));
        String page = WebPages.fetch(url);
        assertTrue(page, page.contains("<h3>" + heading + "</h3>"));
        assertTrue(page, page.contains("客户端：" + main.getPackageName()));
        // Yields -1 if the extra is absent, which matches neither the 0 nor the 1 the caller
        // expects.
        return opening.getIntent().getIntExtra("type", -1);
    }
}
