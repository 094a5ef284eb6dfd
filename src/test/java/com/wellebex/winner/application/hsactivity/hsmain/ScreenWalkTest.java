package com.wellebex.winner.application.hsactivity.hsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.ScreenWalk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.message.MessageCenterActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.model.IconMenuItem;
import com.wellebex.winner.userinfo.setting.SettingSystemActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, reached by touches
 * at each control's centre: the home page, each bottom tab, the search keyboard, the settings,
 * the message centre and the trade login. Each fails on a control that has no pixels, lies off
 * the screen or cut off, is covered where it is touched, or is a button with neither word nor
 * picture. Pictures go to target/screenshots/walk-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {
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
    public void theScreensWithinThreeTouchesOfTheStartAreUsable() throws Exception {
        HsMainActivity main = HomeJobs.home(standIns);
        StartApp.idleFor(1000);
        List<String> faults = new ArrayList<String>();
        check(main, "home", faults);

        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        List<View> tabs = new ArrayList<View>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).getTag() instanceof IconMenuItem) {
                tabs.add(bar.getChildAt(i));
            }
        }
        assertEquals(5, tabs.size());
        for (View tab : tabs.subList(1, tabs.size())) {
            ScreenWalk.touch(tab);
            StartApp.idleFor(800);
            assertTrue(tab.isSelected());
            check(main, "tab-" + ((IconMenuItem) tab.getTag()).getTag(), faults);
        }

        // the trade tab's first button, touched without a trade login, opens the login
        ScreenWalk.touch(tabs.get(3));
        StartApp.idleFor(800);
        View buy = find(main.findViewById(R.id.main_up_layout), "买入");
        assertNotNull("no 买入 on the trade tab", buy);
        ScreenWalk.touch(buy);
        check(started(main, LoginActivity.class), "trade-login", faults);

        ScreenWalk.touch(tabs.get(0));
        StartApp.idleFor(800);
        ScreenWalk.touch(main.findViewById(R.id.search_button));
        PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("no search keyboard", search != null && search.isShowing());
        for (String fault : ScreenWalk.faults(search.getContentView().getRootView())) {
            faults.add("search: " + fault);
        }
        search.dismiss();

        ScreenWalk.touch(main.findViewById(R.id.set_button));
        check(started(main, SettingSystemActivity.class), "settings", faults);
        ScreenWalk.touch(main.findViewById(R.id.message_button));
        check(started(main, MessageCenterActivity.class), "messages", faults);

        assertTrue("faults on a 360x740 dp screen:\n" + join(faults), faults.isEmpty());
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        StartApp.idleFor(500);
        T screen = HomeJobs.started(from, type);
        StartApp.idleFor(1000);
        return screen;
    }

    private static void check(Activity activity, String name, List<String> faults) throws Exception {
        StartApp.saveScreen(activity, new File("target/screenshots/walk-" + name + ".png"));
        for (String fault : ScreenWalk.faults(ScreenWalk.topWindow(activity))) {
            faults.add(name + ": " + fault);
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && view.isShown()) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) {
                    return v;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String join(List<String> lines) {
        StringBuilder s = new StringBuilder();
        for (String line : lines) {
            s.append(line).append('\n');
        }
        return s.toString();
    }
}
