package com.wellebex.winner.application.hsactivity.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Help (1-19)": from the home page's nine-grid the help screen opens and lists one call
 * button per customer-service number of the server's config (sercices_telephone), with the
 * server's help text; a button dials its own number.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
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
    public void helpListsTheServersHotlinesAndDialsTheChosenOne() throws Exception {
        // The second number takes a suffix from the clock, so it differs from run to run; for
        // example, a remainder of 234 gives "400-800-1234". A label can then match only if the
        // screen used this run's config.
        String[] numbers = { "95521", "400-800-" + (1000 + (int) (System.nanoTime() % 9000)) };
        String helpText = "工作日 8:30-17:00 人工服务";
        // Both numbers go in as one comma-joined value, and the test expects one button per entry
        // in this order.
        standIns.getGateway().putConfig("sercices_telephone", numbers[0] + "," + numbers[1]);
        standIns.getGateway().putConfig("serveices_help", helpText);

        HsMainActivity main = HomeJobs.home(standIns);
        View item = HomeJobs.gridItem(main, "帮助");
        assertNotNull("no 帮助 in the home grid", item);
        item.performClick();
        HelpActivity help = HomeJobs.started(main, HelpActivity.class);
        ShadowLooper.idleMainLooper();
        StartApp.saveScreen(help, new File("target/screenshots/help.png"));

        ViewGroup buttons = (ViewGroup) help.findViewById(R.id.help_callbtn_LinearLayout);
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            shown.add(((Button) buttons.getChildAt(i)).getText().toString());
        }
        List<String> wanted = new ArrayList<String>();
        for (String n : numbers) {
            wanted.add("客服热线：" + n);
        }
        // Comparing whole lists checks count and order together, so an extra, missing or swapped
        // button fails here.
        assertEquals(wanted, shown);
        assertTrue(StartApp.screenText(help).contains(helpText));

        // The second button is clicked because its number belongs to this run only. A button that
        // dialled the first number or a fixed one would fail the checks below.
        buttons.getChildAt(1).performClick();
        Intent call = shadowOf(help).getNextStartedActivity();
        assertNotNull("the button dialled nothing", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + numbers[1], call.getData().toString());
    }
}
