package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.stubs.HkDeclareDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SH-HK connect company action declaration" (1-21-39-5): an amount of a held connect
 * stock is declared for a public offer (公开招股申报业务) and then cancelled (公开招股撤销申报); the
 * stand-in counter records the declaration and its cancel, and the screen shows the request number.
 * On a counter of type 3 the screen's shorter list declares a scrip dividend choice (红利选择权申报).
 */
@RunWith(RobolectricTestRunner.class)
public class HKCompanyActionDeclarationTest {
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
    public void aPublicOfferIsDeclaredAndCancelled() throws Exception {
        HkDeclareDesk desk = standIns.getGateway().getHk().declarations;
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-company-action-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39-5", "10000001", "111111");
        HKCompanyActionDeclarationActivity screen = TradeSteps.start(next, HKCompanyActionDeclarationActivity.class);

        screen.companyCodeEt.setText("CA2026");
        screen.securityCodeEt.setText("00700");
        screen.declareCountEt.setText("100");
        declare(screen, 3);
        assertEquals(1, desk.getActions().size());
        HkDeclareDesk.Action act = desk.getActions().get(0);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("公司行为申报成功,请求号为:" + act.requestNo));
        assertEquals("H64", act.businessType);
        assertEquals("CA2026", act.actionCode);
        assertEquals(100, act.amount);
        assertFalse(act.isCancelled());
        alertWith("公司行为申报成功").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        screen.companyCodeEt.setText("CA2026");
        screen.securityCodeEt.setText("00700");
        screen.declareCountEt.setText("100");
        declare(screen, 4);
        assertTrue(desk.getActions().get(0).isCancelled());
        alertWith("公司行为申报成功").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // a counter of type 3 lists four declarations; the second, 红利选择权申报, is a scrip dividend (H66)
        AppContext.getInstance().getConfig().setValue("counter_type", "3");
        screen = TradeSteps.start(next, HKCompanyActionDeclarationActivity.class);
        screen.companyCodeEt.setText("SD2026");
        screen.securityCodeEt.setText("00700");
        screen.declareCountEt.setText("100");
        declare(screen, 1);
        assertEquals(2, desk.getActions().size());
        assertEquals("H66", desk.getActions().get(1).businessType);
        assertEquals("SD2026", desk.getActions().get(1).actionCode);
        AppContext.getInstance().getConfig().setValue("counter_type", "2");
    }

    /** Picks the business in the spinner, presses 申报, confirms and waits for the result dialog. */
    private static void declare(final HKCompanyActionDeclarationActivity screen, int business) throws Exception {
        screen.businessTypeSpinner.setSelection(business);
        screen.declareButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = alertWith("确定提交申报?");
        assertNotNull(StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return alertWith("公司行为申报成功") != null;
            }
        }, 15000);
        assertTrue("no declaration result; screen:\n" + StartApp.screenText(screen), done);
    }

    /** The showing alert whose text holds the given text, or null. */
    public static AlertDialog alertWith(String text) {
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && textOf(d.getWindow().getDecorView()).contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
