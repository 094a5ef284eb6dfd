package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;

import com.wellebex.stubs.HkDeclareDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKCompanyActionDeclarationTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SZ-HK connect vote declaration" (1-21-58-25): on this counter type the screen lists the
 * open motions of the held SZ-HK stocks; a picked motion fills the form with its votes still free,
 * and the votes for, against and abstaining are declared and recorded by the stand-in counter under
 * the number the screen shows; a form without an announcement number is refused by the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SHVoteDeclarationTest {
    /**
     * Shared by every test in the class; it is set in startStandIns and stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Skips stop when startup failed before the field was assigned.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theVotesOnAMotionAreDeclared() throws Exception {
        // The declare desk is reached through the HK desk, and the votes the screen records are
        // read from it after the flow.
        HkDeclareDesk desk = standIns.getGateway().getHk().declarations;
        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-hk-vote-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-58-25", "10000001", "111111");
        final SHVoteDeclarationActivity vote = TradeSteps.start(next, SHVoteDeclarationActivity.class);

        // Submitting before any motion is picked exercises the screen's own check; the later desk
        // size of 1 shows that this attempt reached nothing.
        vote.declarationButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog refused = HKCompanyActionDeclarationTest.alertWith("公告编号不能为空");
        assertNotNull(StartApp.screenText(vote), refused);
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue("no motions listed; screen:\n" + StartApp.screenText(vote), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Two motions are expected for the account's held SZ-HK stocks on this counter.
                return vote.listAdapter.getCount() == 2;
            }
        }, 15000));
        ListView list = vote.titleList.getListView().getRefreshableView();
        // Row 1 is the second motion; its view is built from the adapter and clicked directly.
        View row = vote.listAdapter.getView(1, null, list);
        // Clicks the title_list_items child when the row has one and the whole row otherwise, so
        // the click works with either row layout.
        View target = row.findViewById(R.id.title_list_items);
        (target != null ? target : row).performClick();
        assertTrue("the free votes were not filled in; screen:\n" + StartApp.screenText(vote), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // 260 is the free vote count of the picked motion; the form is filled
                // asynchronously, which is why the test waits.
                return "260".equals(vote.prosCountEdit.getText().toString());
            }
        }, 15000));
        assertEquals("01810", vote.stockCodeEdit.getText().toString());
        assertEquals("S2026007", vote.announcementIdEdit.getText().toString());
        assertEquals("3", vote.motionIdEdit.getText().toString());
        // 200 + 0 + 60 = 260, so the declaration uses exactly the free votes that were filled in.
        vote.prosCountEdit.setText("200");
        vote.oppositionCountEdit.setText("");
        vote.abstainingCountEdit.setText("60");
        vote.declarationButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = HKCompanyActionDeclarationTest.alertWith("确定提交申报?");
        assertNotNull(StartApp.screenText(vote), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no declaration result; screen:\n" + StartApp.screenText(vote), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return HKCompanyActionDeclarationTest.alertWith("申报成功") != null;
            }
        }, 15000));

        // Exactly one vote means the refused first submission recorded nothing.
        assertEquals(1, desk.getVotes().size());
        HkDeclareDesk.Vote v = desk.getVotes().get(0);
        assertNotNull(HKCompanyActionDeclarationTest.alertWith("申报成功,请求号为:" + v.requestNo));
        assertEquals("01810", v.stockCode);
        assertEquals("S2026007", v.placardId);
        assertEquals("3", v.motionId);
        assertEquals(200, v.pros);
        assertEquals(0, v.cons);
        assertEquals(60, v.abstain);
    }
}
