package com.wellebex.winner.trade.bus.fixedinvest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import com.wellebex.stubs.FixedInvestDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The job "Fund fixed investment" (1-21-54-1): after the trade login the screen shows its two tabs,
 * 已定投产品 (the plans, 7431) and 可投产品 (the funds, 7413); a fund of 可投产品 opens the plan
 * setting screen 1-21-54-3, whose filled plan passes the suitability check (7423), is confirmed and
 * added (7432) to the stand-in's plans.
 */
@RunWith(RobolectricTestRunner.class)
public class FundFixedInvestTest {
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
    public void theFundsToInvestInAreListed() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "fund-fixed");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-54-1", "10000001", "111111");
        assertEquals(FundFixedInvestActivity.class.getName(), next.getComponent().getClassName());
        final FundFixedInvestActivity page = Robolectric.buildActivity(FundFixedInvestActivity.class, next)
                .setup().get();
        ShadowLooper.idleMainLooper();
        // the user taps the tab 可投产品
        tap(page.getWindow().getDecorView(), "可投产品");
        final ListView list = ((TitleListView) page.unInvestPage.findViewById(R.id.trade_titlelist)).getListView()
                .getRefreshableView();
        assertTrue("no funds; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 15000));
        // the funds open for plans, the one in its issue period left out
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(list.getAdapter().getView(i, null, list), names);
        }
        assertTrue(names.toString(), names.toString().contains("易方达消费行业"));
        assertFalse(names.toString(), names.toString().contains("新发成长混合"));

        // the user taps the first fund: the plan setting screen opens for it
        int first = list.getHeaderViewsCount();
        list.getAdapter().getView(first, null, list).findViewById(R.id.title_list_items).performClick();
        ShadowLooper.idleMainLooper();
        Intent toSetting = TradeSteps.nextStarted(page, 5000);
        FundFixedUnInvestSettingActivity setting = TradeSteps.start(toSetting, FundFixedUnInvestSettingActivity.class);
        assertEquals("000011", toSetting.getStringExtra("fund_code"));
        final FundFixedUnInvestSettingActivity s = setting;
        assertTrue("no fund info; screen:\n" + StartApp.screenText(setting), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(s).contains("华夏大盘精选")
                        && s.investEntrustView.startDateView.getText().length() > 0;
            }
        }, 10000));

        fill(setting);
        assertEquals("20990120", setting.investEntrustView.endDateView.getText().toString());
        AlertDialog confirm = confirmAfterOk(setting);
        assertTrue("no confirm; toast " + ShadowToast.getTextOfLatestToast() + ", dialogs " + StartApp.showingDialogs(),
                confirm != null);
        // the user sends the plan by the dialog's shown 确定
        assertEquals("确定", StartApp.pressPositive(confirm));
        final FixedInvestDesk plans = standIns.getGateway().getFunds().plans;
        assertTrue("no plan; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "添加成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }, 10000));
        List<FixedInvestDesk.Plan> kept = plans.getPlans("10000001");
        assertEquals(1, kept.size());
        assertEquals("000011", kept.get(0).fund.code);
        assertEquals("500", kept.get(0).getBalance());

        // the user opens the fund's plan again and fills it the same way
        final FundFixedUnInvestSettingActivity again = TradeSteps.start(toSetting, FundFixedUnInvestSettingActivity.class);
        assertTrue("no fund info; screen:\n" + StartApp.screenText(again), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return again.investEntrustView.startDateView.getText().length() > 0;
            }
        }, 10000));
        fill(again);
        // where the firm signs no e-contract (sign type "2") the plan goes from the suitability check
        // straight to the confirm dialog, which the user cancels
        String signType = AppContext.getInstance().getConfig().getValue("trade_etc_contract_sign_type");
        AppContext.getInstance().getConfig().setValue("trade_etc_contract_sign_type", "2");
        AlertDialog unsigned = confirmAfterOk(again);
        AppContext.getInstance().getConfig().setValue("trade_etc_contract_sign_type", signType);
        assertTrue("no confirm with sign type 2; toast " + ShadowToast.getTextOfLatestToast() + ", dialogs " + StartApp.showingDialogs(), unsigned != null);
        unsigned.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // a user who already took the risk prompt's 确定 (is_choice, as ChoiceSaveListener leaves it)
        // goes on to the suitability check and the confirm dialog too
        AppContext.getInstance().getQuoteStore().getCurrentSession().putExtraInfo("is_choice", "true");
        assertTrue("no confirm for a user who matches; toast " + ShadowToast.getTextOfLatestToast() + ", dialogs " + StartApp.showingDialogs(),
                confirmAfterOk(again) != null);
    }

    /** The user fills the plan: day 15 of each month, 500 a time, ending on a picked date, and agrees. */
    static void fill(FundFixedUnInvestSettingActivity setting) {
        setting.investEntrustView.payDateEdit.setText("15");
        setting.investEntrustView.balanceEdit.setText("500");
        setting.investEntrustView.agreementImage.performClick();
        setting.investEntrustView.endDateView.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2099, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the plan screen's submit and returns the confirm dialog it comes to, or null. */
    static AlertDialog confirmAfterOk(FundFixedUnInvestSettingActivity setting) throws InterruptedException {
        setting.findViewById(R.id.trade_ok_btn).performClick();
        final AlertDialog[] confirm = new AlertDialog[1];
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                for (Dialog d : StartApp.showingDialogs()) {
                    if (d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains("申购金额")) {
                        confirm[0] = (AlertDialog) d;
                    }
                }
                return confirm[0] != null;
            }
        }, 10000);
        return confirm[0];
    }

    /** The texts a row shows. */
    static void texts(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Clicks the shown view whose text is the given one. */
    static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
