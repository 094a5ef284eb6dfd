/*
 * Tests WinnerTradeEntrustPage for menu item 1-21-21-2-3 without a network. Setup parks trade
 * requests in GatewayLink, adds one session for fund account 10000001 to the quote store and
 * builds the page. The test reads each request from the parked slot and answers the product lookup
 * with a framed MessagePacket on the handler the request used, then checks that the answer fills
 * name and prodta_no. The submit is then run twice: a cancelled confirm leaves the parked lookup
 * in place, and an accepted one replaces it with the order request.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.product.ProductInfoRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.GatewayLink;
import com.wellebex.winner.trades.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * An entrust page (menu 1-21-21-2-3, 预约认购: WinnerTradeEntrustPage with its EntrustBusiness
 * AffianceSubscription): a code typed in asks for that product, the answer fills the form, and a
 * submit builds the subscription from the form once its confirm dialog is accepted; a cancelled
 * confirm sends nothing. Trade requests are read where the app parks them before the trade link
 * is up (see GatewayLink).
 */
@RunWith(RobolectricTestRunner.class)
public class EntrustPageTest {
    /**
     * A new page is built for each test by openPage; tearDown resets the global state that
     * openPage sets.
     */
    private WinnerTradeEntrustPage page;

    @Before
    public void openPage() {
        // Set before the page exists, so any request it sends lands in the parked slot instead of
        // going to a trade link.
        GatewayLink.parkTradeRequests();
        CategoryInfo type = new CategoryInfo();
        type.setKind(1);
        // The session's investor type and account fields are filled in, and the session is added
        // before the activity is built, so it is already there when the page is set up.
        ClientSession session = new ClientSession();
        session.setInvestorType(type);
        session.setFundAccount("10000001");
        session.setAccountContent("10000001");
        session.setAccountNo("0");
        AppContext.getInstance().getQuoteStore().addAccount(session);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WinnerTradeEntrustPage.class);
        // The activity id decides which entrust business the page gets; the test asserts below
        // that it is an EntrustBusiness.
        intent.putExtra("activity_id", "1-21-21-2-3");
        page = Robolectric.buildActivity(WinnerTradeEntrustPage.class, intent).setup().get();
        // Runs whatever setup posted to the main looper, so the page is idle before the test
        // starts typing.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        // Parking again and clearing the accounts leaves no parked request and no sessions behind
        // for the next test.
        GatewayLink.parkTradeRequests();
        AppContext.getInstance().getQuoteStore().clearAccounts();
    }

    @Test
    public void codeChangeAndConfirmedSubmitBuildTheirRequestsACancelledConfirmSendsNothing() throws Exception {
        assertTrue(page.entrustHandler instanceof EntrustBusiness);

        page.getEditText(FieldName.code).setText("100001");
        // Read without idling the looper, so the test relies on the lookup being parked during
        // setText itself.
        ProtocolMessage lookup = GatewayLink.parkedRequest();
        ResponsePacket asked = (ResponsePacket) lookup.getResponse();
        // The lookup must be module 14, function 8100, carrying the typed prod_code.
        assertEquals(14, asked.getModuleId());
        assertEquals(8100, asked.getFunctionId());
        assertEquals("100001", asked.getString("prod_code"));

        // the product's answer, on the handler the request went out with
        answer(GatewayLink.parkedHandler(), lookup, product("100001", "示例信托一号", "T9"));
        // Idled so the handler's message is processed before the form fields are read.
        ShadowLooper.idleMainLooper();
        assertEquals("示例信托一号", page.getFieldText(FieldName.name));
        assertEquals("T9", page.getFieldText(FieldName.prodta_no));

        page.getEditText(FieldName.amount).setText("5000");
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = latestConfirm();
        assertNotNull(confirm);
        String summary = shadowOf(confirm).getMessage().toString();
        assertTrue(summary, summary.contains("100001") && summary.contains("示例信托一号") && summary.contains("5000"));
        // The negative button cancels. Afterwards the dialog must be closed, and assertSame checks
        // that the parked slot still holds the very same lookup object, so nothing new was sent.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(confirm.isShowing());
        assertSame("a cancelled confirm sent something", lookup, GatewayLink.parkedRequest());

        // the submit button is locked for 2 s against double submits
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After the 2 s lock has run out this click is handled; a click made earlier would be
        // ignored.
        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        confirm = latestConfirm();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The accepted confirm replaces the parked lookup with the order, function 8111, carrying
        // the code, the prodta_no from the answer, and the typed amount as entrust_balance.
        ResponsePacket order = (ResponsePacket) GatewayLink.parkedRequest().getResponse();
        assertEquals(14, order.getModuleId());
        assertEquals(8111, order.getFunctionId());
        assertEquals("100001", order.getString("prod_code"));
        assertEquals("T9", order.getString("prodta_no"));
        assertEquals("5000", order.getString("entrust_balance"));
    }

    /** The newest confirm dialog shown (progress dialogs left out). */
    private static AlertDialog latestConfirm() {
        // getShownDialogs keeps the dialogs in the order they were shown, so the last match wins;
        // ProgressDialog extends AlertDialog, which is why it is excluded explicitly.
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }

    private static ProductInfoRequest product(String code, String name, String prodtaNo) {
        // Builds a one-row dataset in the answer body; the end date and ratio are filled in but
        // never asserted.
        ProductInfoRequest body = new ProductInfoRequest();
        DatasetImpl ds = body.getDataSet();
        ds.addColumn("prod_code");
        ds.addColumn("prod_name");
        ds.addColumn("prod_end_date");
        ds.addColumn("prodpre_ratio");
        ds.addColumn("prodta_no");
        ds.appendRow();
        ds.updateString("prod_code", code);
        ds.updateString("prod_name", name);
        ds.updateString("prod_end_date", "20271231");
        ds.updateString("prodpre_ratio", "0.05");
        ds.updateString("prodta_no", prodtaNo);
        return body;
    }

    /** Sends the answer as the link would: framed, read back, on the request's handler. */
    private static void answer(Handler handler, ProtocolMessage request, ResponsePacket body) throws IOException {
        // Field 11 is copied from the request's retry count so the answer carries the same value.
        // toBytes followed by parse gives the handler a packet read back from bytes, not the
        // object built here.
        MessagePacket answer = new MessagePacket();
        answer.setResponse(body);
        answer.setFlags(1);
        answer.setType(0);
        answer.setInt("11", request.getRetryCount());
        MessagePacket read = new MessagePacket();
        read.parse(answer.toBytes(), 0);
        Message msg = new Message();
        msg.obj = read;
        // The message is queued, not handled at once, so the caller must idle the main looper
        // before reading the form.
        handler.sendMessage(msg);
    }
}
