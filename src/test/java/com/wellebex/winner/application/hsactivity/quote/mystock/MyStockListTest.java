package com.wellebex.winner.application.hsactivity.quote.mystock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.QuoteSnapshot;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;
import com.wellebex.winner.application.hsactivity.quote.stock_detail.StockDetailActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "My-stocks list (tab 1-7)": a stock added on its detail screen (添加自选) is listed on
 * the bottom tab 自选, with the price the gateway's quote module gives from the stand-in's book;
 * the tab's index bar shows the index's level, change and percent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyStockListTest {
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
    public void stockAddedOnItsDetailIsListedWithTheStandInsPrice() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        book.setLastPrice("600036", "36.12");
        TradeBook.Security s = book.getSecurity("600036");

        HsMainActivity main = QuoteJobs.home(standIns);
        Navigator.openStockDetail(main, new StockPosition(new ItemKey(s.code, s.marketType)));
        StockDetailActivity detail = QuoteJobs.started(main, StockDetailActivity.class);
        boolean opened = QuoteJobs.shows(detail, 20000, s.name, "添加自选");
        assertTrue("screen: " + StartApp.screenText(detail), opened);
        detail.findViewById(R.id.bmenu_addordel).performClick();
        boolean added = QuoteJobs.shows(detail, 5000, "删除自选");
        assertTrue("screen: " + StartApp.screenText(detail), added);

        main = QuoteJobs.back(detail);
        bottomButton(main, "自选").performClick();
        // the index bar: 上证指数 at the stand-in's level, its change and percent from the previous close (field 2)
        QuoteSnapshot.Index index = standIns.getGateway().getSnapshot().index(0x1100, "1A0001");
        BigDecimal level = standIns.getGateway().getSnapshot().level(index);
        String change = level.subtract(index.base).toPlainString();
        String percent = level.subtract(index.base).multiply(new BigDecimal(100)).divide(index.base, 2, RoundingMode.HALF_UP) + "%";
        boolean shown = QuoteJobs.shows(main, 20000, s.name, s.code, "36.12", index.name, level.toPlainString(), "\n" + change + "\n" + percent + "\n");
        StartApp.saveScreen(main, new File("target/screenshots/my-stocks.png"));
        assertTrue("screen: " + StartApp.screenText(main), shown);
        // the row's change percent against the previous close 35.00
        assertTrue("screen: " + StartApp.screenText(main), QuoteJobs.shows(main, 5000, "+3.20%"));

        // the price moves; back on the tab the row shows the new price and its new percent
        book.setLastPrice("600036", "37.00");
        bottomButton(main, "首页").performClick();
        bottomButton(main, "自选").performClick();
        boolean moved = QuoteJobs.shows(main, 20000, "37.00", "+5.71%");
        assertTrue("screen: " + StartApp.screenText(main), moved);

        // with perfect_user_info an unregistered user's 登录 button, shown from the start, opens 1-3
        AppContext.getInstance().getConfig().setValue("perfect_user_info", "true");
        bottomButton(main, "首页").performClick();
        bottomButton(main, "自选").performClick();
        main.findViewById(R.id.btn_login).performClick();
        QuoteJobs.started(main, PhoneNumLoginActivity.class);
    }

    /** The bottom bar's button titled {@code title}. */
    static Button bottomButton(HsMainActivity main, String title) {
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.main_down_layout);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View b = bar.getChildAt(i);
            if (b instanceof Button && title.contentEquals(((Button) b).getText())) {
                return (Button) b;
            }
        }
        assertNotNull("no bottom button " + title + " in: " + StartApp.screenText(main), null);
        return null;
    }
}
