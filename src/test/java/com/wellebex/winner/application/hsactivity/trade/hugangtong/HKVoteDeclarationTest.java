/*
 * Checks the vote declaration screen twice in one test. First, the declare button on an empty form
 * must bring the refusal alert about the stock code, which is then dismissed. Then every field is
 * filled, the confirm is accepted, and the test waits for the success text. The declarations desk
 * records each vote, so the single record is read back and compared field by field with what was
 * typed. The request number shown on screen must be the record's own, which ties the screen's
 * reply to the desk.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.wellebex.stubs.HkDeclareDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SH-HK connect vote declaration" (1-21-39-4): the votes for, against and abstaining on a
 * motion of a held connect stock are declared after the confirm, and the stand-in counter records
 * them under the request number the screen shows; an empty form is refused by the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HKVoteDeclarationTest {
    /**
     * Shared by all tests in the class; started and stopped once around them.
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
    public void theVotesOnAMotionAreDeclared() throws Exception {
        // The desk is taken before the screen acts and is expected to hold no votes yet, since
        // exactly one is asserted afterwards.
        HkDeclareDesk desk = standIns.getGateway().getHk().declarations;
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-vote-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39-4", "10000001", "111111");
        final HKVoteDeclarationActivity vote = TradeSteps.start(next, HKVoteDeclarationActivity.class);

        // No field is filled yet, so the screen must refuse before sending anything, with the
        // alert about the empty stock code.
        vote.declareButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog refused = HKCompanyActionDeclarationTest.alertWith("证券代码不能为空");
        assertNotNull(StartApp.screenText(vote), refused);
        // The refusal is closed before the form is filled, so the second attempt starts from a
        // screen with no alert over it.
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        vote.stockCodeEt.setText("00700");
        vote.announcementIdEt.setText("A2026001");
        vote.motionIdEt.setText("2");
        vote.prosCountEt.setText("150");
        vote.oppositionCountEt.setText("30");
        vote.abstainingCountEt.setText("20");
        vote.declareButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = HKCompanyActionDeclarationTest.alertWith("确定提交申报?");
        assertNotNull(StartApp.screenText(vote), confirm);
        // Only the positive button sends the declaration; its answer arrives asynchronously, so
        // the screen text is polled for up to 15000 ms.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no declaration result; screen:\n" + StartApp.screenText(vote), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(vote).contains("申报成功");
            }
        }, 15000));

        // Exactly one vote means the empty first attempt recorded nothing at the desk.
        assertEquals(1, desk.getVotes().size());
        HkDeclareDesk.Vote v = desk.getVotes().get(0);
        assertTrue(StartApp.screenText(vote), StartApp.screenText(vote).contains("申报成功,请求号为:" + v.requestNo));
        assertEquals("00700", v.stockCode);
        // The announcement field arrives as placardId, and the typed counts 150, 30 and 20 arrive
        // as the numbers pros, cons and abstain.
        assertEquals("A2026001", v.placardId);
        assertEquals("2", v.motionId);
        assertEquals(150, v.pros);
        assertEquals(30, v.cons);
        assertEquals(20, v.abstain);
    }
}
