/*
 * Checks that the 自选 tab's 持仓 page first shows a login prompt, and after a trade login lists the
 * account's holdings with quote prices. The test starts signed out through
 * TradeSteps.launchToMain, opens the page and taps the prompt. It then starts the login screen
 * from the intent that tap fires, submits the credentials and waits for the login screen to
 * finish. After that it resumes the main activity by hand and waits for every holding name and the
 * price set at the start. The three static helpers search the view tree by text, and
 * MyStockListTest reuses them in the same package.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "My-stocks list with holdings" (tab 1-7, 持仓): with no trade session the holdings page
 * asks for a login; its tap opens the trade login, and once logged in the page lists the account's
 * holdings from the counter (403), their security types (217) and the quote module's prices. A
 * phone screen tall enough for every row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class MyStockHoldingsTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // startStandIns may have thrown before the field was set, so it can still be null here.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theHoldingsPageListsTheLoggedInAccountsHoldings() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        // The price for 600000 is set before the app starts, and the same string is later expected
        // among the holdings rows.
        book.setLastPrice("600000", "10.66");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "my-stock-holdings");
        MyStockListTest.bottomButton(main, "自选").performClick();
        // The main looper is run until idle after each tap, so the tab's pages and the 持仓 button
        // exist before the tree is searched.
        ShadowLooper.idleMainLooper();
        Button hold = button(main.getWindow().getDecorView(), "持仓");
        assertNotNull("no 持仓 page button; screen:\n" + StartApp.screenText(main), hold);
        hold.performClick();
        ShadowLooper.idleMainLooper();
        // The prompt's TextView may not handle taps itself, so clickable climbs to the nearest
        // ancestor that does. If no such text exists, clickable(null) returns null and the assert
        // below reports it.
        View empty = clickable(text(main.getWindow().getDecorView(), "点击添加持仓股票"));
        assertNotNull("no login prompt; screen:\n" + StartApp.screenText(main), empty);

        // the prompt opens the trade login; after it the page lists the account's holdings
        empty.performClick();
        // The intent fired by the prompt's tap is caught here and not by a screen change, so the
        // test can start the login itself and read its extras.
        Intent toLogin = TradeSteps.nextStarted(main, 5000);
        // Pausing the main activity by hand mirrors it going behind the login screen, so the later
        // resume follows the same steps as a real return.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        final LoginActivity login = TradeSteps.start(toLogin, LoginActivity.class);
        // The my_hold_page extra has to be true, so the login knows it was opened from the
        // holdings page.
        assertTrue(toLogin.getBooleanExtra("my_hold_page", false));
        TradeSteps.submitLogin(login, "10000001", "111111");
        // isFinishing turns true once the login has ended, and then the main screen is due to come
        // back.
        assertTrue("the login did not end; screen:\n" + StartApp.screenText(login), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return login.isFinishing();
            }
        }, 20000));
        // The resume is what the main activity gets when the login closes, and the holdings page
        // is then expected to load the now signed-in account.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        List<String> names = new ArrayList<String>();
        // The expected names come from the book's own account 10000001, so the check follows
        // whatever holdings that account has and needs no fixed list.
        for (TradeBook.Holding h : book.getAccount("10000001").getHoldings()) {
            names.add(h.security.name);
        }
        names.add("10.66");
        // Every name plus 10.66 has to show within the 20000 wait.
        boolean listed = QuoteJobs.shows(main, 20000, names.toArray(new String[names.size()]));
        assertTrue("not all of " + names + " on screen:\n" + StartApp.screenText(main), listed);
    }

    /** The view showing the text. */
    static View text(View view, String text) {
        // Matches a TextView whose whole text equals the given text, so Buttons, which are
        // TextViews, match as well.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or its nearest ancestor that takes taps. */
    static View clickable(View view) {
        // Walks up through parents while they are Views. At the top the parent is not a View, so
        // the loop ends with null when no ancestor has a click listener.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    static Button button(View view, String text) {
        // Only Buttons are accepted, so a plain label with the same text, such as a page title,
        // does not get picked.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
