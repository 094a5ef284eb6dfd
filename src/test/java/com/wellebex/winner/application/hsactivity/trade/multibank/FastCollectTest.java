package com.wellebex.winner.application.hsactivity.trade.multibank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.GatewayServer;
import com.wellebex.stubs.MultiBankDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Multi-bank: collect in one go" (一键汇集 1-21-7-5): the screen lists the client's fund
 * accounts; collecting the checked auxiliary account moves all its cash into the main account on
 * the stand-in. A list of fewer columns shows in the same rows.
 */
@RunWith(RobolectricTestRunner.class)
public class FastCollectTest {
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
    public void theAuxiliaryCashIsCollectedIntoTheMainAccount() throws Exception {
        TradeBook.Account main = standIns.getGateway().getBook().getAccount("10000001");
        MultiBankDesk.Auxiliary auxiliary = standIns.getGateway().getMultiBank().getAuxiliary("10000011");
        BigDecimal mainBefore = main.getCurrentBalance();
        BigDecimal auxiliaryBefore = auxiliary.getBalance();

        HsMainActivity home = TradeSteps.launchToMain(standIns, "fast-collect-test");
        Intent next = TradeSteps.loginThroughGate(home, "1-21-7", "10000001", "111111");
        MultiBankActivity menu = TradeSteps.start(next, MultiBankActivity.class);
        final MultiBankFastTransferActivity collect = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-7-5"),
                MultiBankFastTransferActivity.class);

        final ListView list = (ListView) collect.findViewById(android.R.id.list);
        assertTrue("the accounts were not listed; rows:\n" + RepoSteps.listRowsText(list), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == 2 && collect.checkAdapter != null
                        && collect.checkAdapter.getDefaultPosition() == 0;
            }
        }, 15000));
        // the rows as laid out on screen; the user ticks the auxiliary account's row
        StartApp.idleFor(500);
        View root = collect.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        if (!collect.checkAdapter.isChecked(1)) {
            list.performItemClick(list.getChildAt(1), 1, 1);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(collect.checkAdapter.isChecked(1));
        collect.findViewById(R.id.huiji).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = RepoSteps.latestAlert();
        assertTrue("no confirm dialog; screen:\n" + StartApp.screenText(collect), confirm != null);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no collect result; screen:\n" + StartApp.screenText(collect), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(collect).contains("转账成功");
            }
        }, 15000));

        assertEquals(BigDecimal.ZERO.setScale(2), auxiliary.getBalance());
        assertEquals(mainBefore.add(auxiliaryBefore), main.getCurrentBalance());

        // a counter that lists four columns of the accounts: the check rows show them as they are
        collect.showQueryResult(new QueryResult(new GatewayServer.Table().column("fund_account", "资金账号").column("bank_name", "银行")
                .column("main_flag").column("enable_balance", "可用资金").row("10000011", "建设银行", "0", "20000.00").toBytes(true)));
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        assertTrue(RepoSteps.listRowsText(list), RepoSteps.listRowsText(list).contains("建设银行"));
    }
}
