/*
 * Builds WXEntryActivity with a hand-made intent that carries a WeChat share response. It checks
 * the toast, that the activity finishes, and that nothing logged under WXAPI begins with sendReq.
 */
package com.wellebex.winner.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The WeChat share callback: the WeChat client, after a share, starts the app's WXEntryActivity with
 * its response in the intent (command type 2, errcode -2 when the user cancelled); the app tells the
 * user the outcome in a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aCancelledShareIsToldToTheUser() {
        Intent response = new Intent();
        response.putExtra("_wxapi_command_type", 2);
        response.putExtra("_wxapi_baseresp_errcode", -2);
        response.putExtra("_wxapi_baseresp_transaction", "text1");
        // setup runs the activity's create, start and resume steps with this intent, so the
        // response has been handled before the toast is read.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, response).setup().get();
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        // the callback is only told to the user: no new share is sent to WeChat
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WXAPI")) {
            assertFalse(item.msg, item.msg.startsWith("sendReq"));
        }
    }
}
