/*
 * Checks the fund-company list and the page for one company. The list is opened from the 更多 page,
 * and the test waits until the title and four numbered rows appear in order. It then taps the
 * first list child that holds a fundcompanycode view. On the detail page it checks for that
 * company's fund with its four-place net value, and checks that another company's fund is absent.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.quote.QuoteBoards;
import com.wellebex.winner.application.hsactivity.quote.QuoteJobs;

import java.io.File;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The job "Fund quotes (1-17)": on the quote tab 行情 the 更多 page's 基金公司 opens FundMarketView,
 * which asks the info module for a page of fund companies (104/650); it lists the companies of the
 * stand-in's funds with how many funds each has. The job "Fund company (1-17-1)": tapping a company
 * opens FundCompanyDetailActivity, which asks for that company's funds (104/651) and lists them with
 * their net values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FundMarketTest {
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
    public void fundCompaniesWithTheirFundCounts() throws Exception {
        final HsMainActivity main = HomeJobs.home(standIns);
        QuoteBoards.moreItem(main, "基金公司").performClick();

        // Each expected row reads index, company name and fund count. inOrder receives the page
        // title first and then the rows in list order.
        boolean shown = QuoteBoards.inOrder(main, "基金行情", "01\n华夏基金\n2\n", "02\n易方达基金\n2\n", "03\n天弘基金\n1\n", "04\n南方基金\n1\n");
        StartApp.saveScreen(main, new File("target/screenshots/fund-market.png"));
        assertTrue("screen: " + StartApp.screenText(main), shown);

        // 1-17-1: the first company's funds (104/651)
        ListView list = (ListView) main.findViewById(android.R.id.list);
        View first = null;
        // Children without a fundcompanycode view are skipped. Once one is clicked, first is no
        // longer null and the loop stops.
        for (int i = 0; i < list.getChildCount() && first == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.fundcompanycode) != null) {
                first = list.getChildAt(i);
                // getChildAt counts from the first visible row, so the adapter position is the
                // first visible position plus the child index.
                list.performItemClick(first, list.getFirstVisiblePosition() + i, 0);
            }
        }
        FundCompanyDetailActivity detail = QuoteJobs.started(main, FundCompanyDetailActivity.class);
        boolean funds = HomeJobs.shows(detail, 20000, "华夏基金", "000011", "华夏大盘精选", "1.2500");
        StartApp.saveScreen(detail, new File("target/screenshots/fund-company.png"));
        assertTrue("screen: " + StartApp.screenText(detail), funds);
        // This fails if the detail lists funds beyond those of the tapped company.
        assertFalse("another company's fund: " + StartApp.screenText(detail), StartApp.screenText(detail).contains("易方达消费行业"));
    }
}
