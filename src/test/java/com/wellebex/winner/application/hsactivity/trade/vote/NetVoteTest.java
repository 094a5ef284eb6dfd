/*
 * Walks a net vote end to end. The meeting list, reached through the gate login, shows the meeting
 * as unvoted, and tapping it opens the vote page for its motions. A submit with one motion
 * unanswered is stopped by an alert; a full submit is confirmed, recorded on the StandIns, and
 * shown as voted when the list is opened again. latestAlert finds each dialog, since the test
 * holds no reference to them.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Shareholder meeting net vote" (1-21-4-36, then 1-21-4-37 for the meeting tapped): the
 * meetings the stand-in counter holds are listed with the account's vote status; the meeting's
 * vote code lists its motions, one choice each is submitted, the counter records them and the
 * meeting list shows the meeting as voted.
 */
@RunWith(RobolectricTestRunner.class)
public class NetVoteTest {
    /**
     * Shared by the whole class: started once before the test and stopped once after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Guarded because the class setup may have thrown before the field was set.
            standIns.stop();
        }
    }

    @Test
    public void aVoteRecordsEachMotionsChoiceAndTheMeetingShowsVoted() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "vote-test");
        // Kept so the same meeting list can be opened again at the end.
        Intent toMeetings = TradeSteps.loginThroughGate(main, "1-21-4-36", "10000001", "111111");
        final StockVoteMeeting meetings = TradeSteps.start(toMeetings, StockVoteMeeting.class);
        assertTrue("no meeting listed; screen:\n" + StartApp.screenText(meetings), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(meetings).contains("浦发银行2026年第一次临时股东大会");
            }
        }, 15000));
        // Before voting, the account's status for the meeting reads 未投票.
        assertTrue(StartApp.screenText(meetings), StartApp.screenText(meetings).contains("未投票"));

        ((ViewGroup) meetings.findViewById(R.id.vote_meeting_layout)).getChildAt(0).performClick();
        final StockNetVote vote = TradeSteps.start(TradeSteps.nextStarted(meetings, 5000), StockNetVote.class);
        assertTrue("no motions; screen:\n" + StartApp.screenText(vote), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Motions arrive from the counter; waiting on the group count means both have been
                // built.
                return vote.choiceGroups.size() == 2;
            }
        }, 15000));
        String screen = StartApp.screenText(vote);
        assertTrue(screen, screen.contains("投票代码:738000") && screen.contains("关于发行金融债券的议案") && screen.contains("关于选举董事的议案"));

        // the motions in their numbers' order
        assertEquals("1.", ((TextView) vote.choiceGroups.get(0).findViewById(R.id.net_vote_no)).getText().toString());
        assertEquals("2.", ((TextView) vote.choiceGroups.get(1).findViewById(R.id.net_vote_no)).getText().toString());
        // Only the first motion gets a choice, leaving the second empty for the check below.
        vote.choiceGroups.get(0).findViewById(R.id.r1).performClick();
        // a motion left without a choice stops the vote before it is sent
        vote.findViewById(R.id.vote_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The alert names the second motion as unchosen, and the vote is not sent.
        assertTrue(StartApp.screenText(vote), StartApp.screenText(vote).contains("第2项未选择!"));
        // Dismissed so that only the confirmation is showing when latestAlert is called next.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The second motion now gets the second choice, so both are answered.
        vote.choiceGroups.get(1).findViewById(R.id.r2).performClick();
        vote.findViewById(R.id.vote_btn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = latestAlert();
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(vote), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no vote result; screen:\n" + StartApp.screenText(vote), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(vote).contains("投票成功");
            }
        }, 15000));

        Map<String, String> recorded = standIns.getGateway().getVotes().getVotes("10000001", "20260001");
        assertNotNull(recorded);
        // Votes are keyed by motion number with two decimals: r1 on motion 1 is recorded as "1"
        // and r2 on motion 2 as "2".
        assertEquals("1", recorded.get("1.00"));
        assertEquals("2", recorded.get("2.00"));

        // the meeting list, opened again, lists the meeting as voted
        final StockVoteMeeting again = TradeSteps.start(toMeetings, StockVoteMeeting.class);
        assertTrue("not listed as voted; screen:\n" + StartApp.screenText(again), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(again).contains("已投票");
            }
        }, 15000));
    }

    /**
     * Returns the last AlertDialog among the showing dialogs, or null when none is showing.
     */
    static AlertDialog latestAlert() {
        AlertDialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog) {
                latest = (AlertDialog) d;
            }
        }
        return latest;
    }
}
