/*
 * Creates an 8000 contract directly on the convention desk, then on the convert screen picks it,
 * chooses a term and converts 2000. ConventionSteps picks the only contract and submits, waiting
 * until the desk holds a second contract. The test then checks the new contract's term, position
 * and open amount, and the source contract's remainder.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.ConventionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Convert an agreed contract" (1-21-22-2-7): picking a contract of the list (9019) fills its
 * number; converting part of it (9020) from the shared to the order position moves that part into a
 * new contract of the chosen term.
 */
@RunWith(RobolectricTestRunner.class)
public class ConventionExchangeTest {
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
    public void convertingPartMovesItIntoANewContractOfTheTerm() throws Exception {
        final ConventionDesk.Contract contract = standIns.getGateway().getConvention().apply("10000001", "0", "0", "14", null, "8000").getContract();
        final ConventionDesk desk = standIns.getGateway().getConvention();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "convention-exchange-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-2-7", "10000001", "111111");
        ConventionExchangeActivity screen = TradeSteps.start(next, ConventionExchangeActivity.class);
        // The picked contract's id must then appear in trade_code, which shows that the pick
        // filled the form.
        ConventionSteps.pickOnlyContract(screen, String.valueOf(contract.id));
        assertEquals(String.valueOf(contract.id), ((TextView) screen.findViewById(R.id.trade_code)).getText().toString());
        ((Spinner) screen.findViewById(R.id.trade_date)).setSelection(3);
        ((EditText) screen.findViewById(R.id.trade_amount)).setText("2000");
        // The submit waits on the desk rather than the screen: a second contract means the
        // conversion created its new one.
        ConventionSteps.submit(screen, new StartApp.Check() {
            @Override
            public boolean done() {
                return desk.getContracts().size() == 2;
            }
        });
        // Index 1 is the contract made by the conversion, since the one from setup comes first.
        ConventionDesk.Contract moved = desk.getContracts().get(1);
        // Selecting the fourth term entry (index 3) is expected to give term 28.
        assertEquals("28", moved.getTerm());
        assertEquals(ConventionDesk.ORDERED, moved.getPosition());
        assertEquals(0, new BigDecimal("2000").compareTo(moved.getOpen()));
        // compareTo ignores scale, so 6000 matches 6000.00; the remainder is 8000 − 2000 = 6000.
        assertEquals(0, new BigDecimal("6000").compareTo(contract.getOpen()));
    }
}
