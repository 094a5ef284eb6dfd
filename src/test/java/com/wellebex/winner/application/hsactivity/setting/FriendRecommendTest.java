/*
 * Stores the user's own number, opens the settings list through Navigator, and taps its recommend
 * row with tap. It then drives the recommend screen through the first EditText and first Button
 * that first finds in the view tree. A five-digit number must bring the refusal toast and leave
 * the gateway with no recommender for it. An 11-digit number must bring the confirmation toast,
 * after which the gateway must hold the stored own number as its recommender. The screen is saved
 * before the last assertions, so the image exists even when they fail.
 */
package com.wellebex.winner.application.hsactivity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Friend recommend" (1-28): the settings screen (1-20) lists 好友推荐; a tap opens the
 * recommend screen, where a friend's mobile number is sent to the server (101/20453 with the
 * user's own number) and the reply is confirmed with a toast. A number of the wrong length is
 * refused on the screen and not sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendRecommendTest {
    /**
     * Shared servers for the class, started before the test and stopped after it when the start
     * succeeded.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void friendsNumberIsRecommendedToTheServer() throws Exception {
        // Each number is a prefix plus eight clock digits, e.g. nanoTime 5123456789 gives
        // 23456789; the friend's divides by 7 first, and the 139 and 138 prefixes keep the two
        // apart anyway.
        String own = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        String friend = "138" + String.format("%08d", (System.nanoTime() / 7) % 100000000L);

        HsMainActivity main = HomeJobs.home(standIns);
        // Set before the settings open, since the recommend request sends this number as the
        // recommender.
        AppContext.getInstance().getUserStore().putValue("user_telephone", own);
        Navigator.navigateTo(main, "1-20");
        UserSetActivity settings = HomeJobs.started(main, UserSetActivity.class);
        // The row is found by its key, not by position, so a reordered settings list still reaches
        // it.
        tap(settings, "pref_recommend_key");
        FriendRecommendActivity screen = HomeJobs.started(settings, FriendRecommendActivity.class);

        // first searches depth-first, so these are the first EditText and first Button in layout
        // order.
        EditText phone = first(screen.getWindow().getDecorView(), EditText.class);
        Button submit = first(screen.getWindow().getDecorView(), Button.class);
        assertNotNull("no number field", phone);
        assertNotNull("no recommend button", submit);

        // A five-digit number is the wrong length; the refusal happens on the screen, so the toast
        // is checked at once with no polling.
        phone.setText("13800");
        submit.performClick();
        assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
        // A null recommender for 13800 shows the refused number never reached the gateway.
        assertNull(standIns.getGateway().recommenderOf("13800"));

        phone.setText(friend);
        submit.performClick();
        final String confirmed = "成功推荐好友" + friend;
        // The result is kept rather than asserted at once, so the screenshot below is saved
        // whether or not the toast came.
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return confirmed.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 15000);
        StartApp.saveScreen(screen, new File("target/screenshots/friend-recommend.png"));
        assertTrue("no confirmation; last toast: " + ShadowToast.getTextOfLatestToast(), done);
        // The gateway records the recommender it was sent, which ties the request to the own
        // number stored earlier.
        assertEquals(own, standIns.getGateway().recommenderOf(friend));
    }

    /** Taps the settings row with the key, as the list would. */
    private static void tap(UserSetActivity settings, String key) {
        // Walks the adapter, whose items are the preferences; performItemClick with a freshly made
        // row view calls the list's item-click handling as a real tap does.
        ListView list = settings.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                return;
            }
        }
        // Reached only when no row has the key, so a missing setting fails with its name.
        throw new AssertionError("the settings list has no " + key);
    }

    /**
     * Checks the view itself first, then each child subtree in index order; returns null when
     * nothing matches, including for a leaf of another type.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
