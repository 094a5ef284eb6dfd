package com.wellebex.winner.application.hsactivity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.MessageDesk;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.home.components.HomeJobs;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.userinfo.login.UserCentreHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Message centre" (1-22): behind the licence, from HsMainActivity page 1-4, the title
 * bar's message button opens MessageCenterActivity, which lists the messages the gateway's message
 * centre (module 115) holds for the device's registered phone; opening one shows its text, and the
 * read receipt marks it read there.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private static UserCentreHome home;

    @BeforeClass
    public static void startStandIns() throws Exception {
        home = new UserCentreHome();
    }

    @AfterClass
    public static void stopStandIns() {
        home.stop();
    }

    @Test
    public void listTheStandInsMessagesAndOpenOne() throws Exception {
        // the phone this device registered (see PhoneUserActivationTest) is its push account
        final String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
        MessageDesk desk = home.standIns().getGateway().getMessages();
        desk.send(phone, "新股申购提醒", "今日有新股可申购，请留意申购额度。");
        MessageDesk.Message notice = desk.send(phone, "账户安全提示", "您的账户于今日在新设备上登录，如非本人操作请及时修改密码。");
        // A message for another number; the check after the list loads proves it is filtered out.
        desk.send("13900000000", "别人的消息", "不属于本机号码");

        HsMainActivity main = home.launchHome("message-test");
        // The phone and the registered flag are written after launchHome but before the button
        // tap, and the list checked below is keyed to this phone.
        AppContext.getInstance().getUserStore().setValue("user_telephone", phone);
        AppContext.getInstance().getUserStore().setValue("is_registed", "true");

        View button = main.findViewById(R.id.message_button);
        assertEquals("the home page shows no message button", View.VISIBLE, button.getVisibility());
        assertTrue(button.performClick());
        final MessageCenterActivity screen = HomeJobs.started(main, MessageCenterActivity.class);

        // the list: the two messages of this phone, newest first
        final ListView list = screen.listView.innerList;
        // The list fills asynchronously, so the test polls until both the screen's messageList and
        // the inner list's adapter exist.
        assertTrue("no message list", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return screen.messageList != null && list.getAdapter() != null;
            }
        }, 10000));
        // Only the two messages sent to this phone count; the third went to a different number.
        assertEquals(2, screen.messageList.getRowCount());
        String shown = StartApp.screenText(screen);
        assertTrue(shown, shown.contains("账户安全提示") && shown.contains("新股申购提醒") && !shown.contains("别人的消息"));

        // open the newest one: its row in the list, as a tap would
        ListAdapter rows = list.getAdapter();
        // A position of -1 marks "not found", and the loop condition stops the search at the first
        // matching row.
        int position = -1;
        View row = null;
        for (int i = 0; i < rows.getCount() && position < 0; i++) {
            // With a null convertView, the adapter builds a fresh row, whose message_content view
            // holds the message title.
            View v = rows.getView(i, null, list);
            TextView title = (TextView) v.findViewById(R.id.message_content);
            if (title != null && "账户安全提示".equals(title.getText().toString())) {
                position = i;
                row = v;
            }
        }
        assertTrue("the message has no row", position >= 0);
        // The row, its position and its id are passed as a tap would pass them; the call returns
        // true only if a click listener handled it.
        assertTrue(list.performItemClick(row, position, rows.getItemId(position)));
        assertTrue("the message was not shown", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Waiting for the popup alone is not enough: its content view must also hold
                // non-empty text.
                return screen.detailWindow != null && screen.detailWindow.isShowing()
                        && ((TextView) screen.detailWindow.getContentView().findViewById(R.id.contentid)).getText().length() > 0;
            }
        }, 10000));
        View detail = screen.detailWindow.getContentView();
        assertEquals("账户安全提示", ((TextView) detail.findViewById(R.id.contentTitle)).getText().toString());
        assertEquals(notice.content, ((TextView) detail.findViewById(R.id.contentid)).getText().toString());
        // 1/2 is the opened message's place among the two; with newest first, the security notice
        // is the first row.
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.contentNum)).getText().toString());
        final MessageDesk.Message read = notice;
        assertTrue("no read receipt", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "3".equals(read.getReceiptStatus());
            }
        }, 10000));
        // Closes the home activity through the same UserCentreHome that launched it.
        home.close(main);
    }
}
