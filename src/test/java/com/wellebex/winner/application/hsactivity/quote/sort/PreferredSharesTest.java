package com.wellebex.winner.application.hsactivity.quote.sort;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteBoards;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "NEEQ preferred shares (1-48-1)": on the quote tab 行情 the 更多 page's 优先股 opens
 * NeeqShareTransferPaimingView on the preferred shares (0x1C0C), which asks the quote module for
 * them sorted by change, highest first (5009); it lists the stand-in's preferred shares in that
 * order and none of the market-making shares. With more shares than a page (20), pulling up shows
 * the next page; tapping 最高 sorts them by the day's high.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferredSharesTest {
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
    public void preferredSharesByChange() throws Exception {
        // 电子优1 +1.00% overtakes 科技优1 +0.50%
        standIns.getGateway().getBook().setLastPrice("820012", "101.00");
        // and 20 more, unchanged at 50.00: 22 in all, 优11 and 优10 on the second page
        Constructor<TradeBook.Security> security = TradeBook.Security.class.getDeclaredConstructor(String.class,
                String.class, String.class, int.class, int.class, String.class, String.class);
        security.setAccessible(true);
        for (int i = 10; i < 30; i++) {
            standIns.getGateway().getBook().addSecurity(security.newInstance("8201" + i, "优" + i, "9", 0x1C0C, 2, "50.00", "50.00"));
        }

        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "优先股").performClick();

        boolean shown = QuoteBoards.inOrder(main, "优先股",
                "电子优1\n820012\n101.00\n1.00\n1.00%\n",
                "科技优1\n820011\n100.50\n0.50\n0.50%\n");
        StartApp.saveScreen(main, new File("target/screenshots/neeq-preferred.png"));
        String screen = StartApp.screenText(main);
        assertTrue("screen: " + screen, shown);
        assertFalse("a market-making share among the preferred: " + screen, screen.contains("中科软"));

        PullToRefreshBase<?> list = pullList(main.getWindow().getDecorView());
        assertTrue("no pull-up on a full page: " + list.getMode(), list.getMode().showFooterLoadingLayout());
        Field pull = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<?>) pull.get(list)).onPullUpToRefresh(null);
        assertTrue("screen: " + StartApp.screenText(main), QuoteBoards.inOrder(main, "优先股", "优11\n820111\n", "优10\n820110\n"));

        // highs 101.00, 100.50 and 50.00, highest first, back on the first page
        header(main.getWindow().getDecorView(), "最高").performClick();
        shown = QuoteBoards.inOrder(main, "优先股", "电子优1\n820012\n", "科技优1\n820011\n", "优29\n820129\n");
        assertTrue("screen: " + StartApp.screenText(main), shown);
    }

    private static View header(View view, String title) {
        if (view instanceof TextView && view.getTag() instanceof Integer && title.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = header(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static PullToRefreshBase<?> pullList(View view) {
        if (view instanceof PullToRefreshBase && view.isShown()) {
            return (PullToRefreshBase<?>) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PullToRefreshBase<?> found = pullList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
