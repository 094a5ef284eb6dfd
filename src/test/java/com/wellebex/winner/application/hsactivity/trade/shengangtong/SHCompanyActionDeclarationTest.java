/*
 * Walks the SZ-HK corporate action declaration screen against the stubbed HK declaration desk. The
 * test first presses declare on the empty form and closes the refusal. It then waits for the one
 * listed action and clicks its row to fill the codes, picks the business type and count, confirms,
 * and waits for the success alert. Last it checks that the desk holds exactly one uncancelled
 * action with the chosen fields, and that the alert quoted its request number. Alerts are found by
 * their text through HKCompanyActionDeclarationTest.alertWith.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
 * The job "SZ-HK connect company action declaration" (1-21-58-26): the screen lists the open
 * corporate actions of the held SZ-HK stocks; a picked one fills the codes, and a rights
 * subscription of a number of shares is declared and recorded by the stand-in counter under the
 * number the screen shows; a form without the action code is refused by the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SHCompanyActionDeclarationTest {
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
    public void aRightsSubscriptionIsDeclared() throws Exception {
        // The declarations desk on the HK gateway records every declared action.
        HkDeclareDesk desk = standIns.getGateway().getHk().declarations;
        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-hk-company-action-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-58-26", "10000001", "111111");
        final SHCompanyActionDeclarationActivity screen = TradeSteps.start(next, SHCompanyActionDeclarationActivity.class);

        // Nothing is filled yet, so the screen must refuse for the missing action code.
        screen.declarationButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog refused = HKCompanyActionDeclarationTest.alertWith("公司行为代码不能为空");
        assertNotNull(StartApp.screenText(screen), refused);
        // The refusal is closed before the form is used.
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue("no corporate actions listed; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Exactly one open action must be listed.
                return screen.titleListAdapter.getCount() == 1;
            }
        }, 15000));
        ListView list = screen.titleListView.getListView().getRefreshableView();
        // The row is built straight from the adapter, since the list positions none here. The
        // click goes to title_list_items when the row has it, else to the row itself.
        View row = screen.titleListAdapter.getView(0, null, list);
        View target = row.findViewById(R.id.title_list_items);
        (target != null ? target : row).performClick();
        ShadowLooper.idleMainLooper();
        // Picking the row fills both codes from the listed action.
        assertEquals("XM2026R1", screen.companyCodeEdit.getText().toString());
        assertEquals("01810", screen.securityCodeEdit.getText().toString());
        // The spinner's third entry, which the desk must record as PGRG below.
        screen.businessTypeSpinner.setSelection(2);
        screen.declarationCountEdit.setText("200");
        screen.declarationButton.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = HKCompanyActionDeclarationTest.alertWith("确定提交申报?");
        assertNotNull(StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no declaration result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return HKCompanyActionDeclarationTest.alertWith("申报成功") != null;
            }
        }, 15000));

        // The declaration must be the only action on the desk, so its record is at index 0.
        assertEquals(1, desk.getActions().size());
        HkDeclareDesk.Action act = desk.getActions().get(0);
        // The success alert must quote the request number the desk assigned.
        assertNotNull(HKCompanyActionDeclarationTest.alertWith("申报成功,请求号为:" + act.requestNo));
        assertEquals("PGRG", act.businessType);
        assertEquals("XM2026R1", act.actionCode);
        assertEquals("01810", act.stockCode);
        assertEquals(200, act.amount);
        // A fresh declaration is not cancelled.
        assertFalse(act.isCancelled());
    }
}
