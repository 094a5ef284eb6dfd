/*
 * Shows the message-centre menu: five fixed entries built in initData, a pull-to-refresh that only
 * ends its animation, and a request for the latest press release handled by MessageCenterCallback.
 * initLayout also loads the announcement record into the static field f. The notice and edit
 * screens read f, and the edit screen clears it.
 */
package com.wellebex.winner.userinfo.message;

import android.view.View;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.EntrustInfo;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息中心
 */
public class UserInfoMessageCenterActivity extends UserInfoAbstractActivity {
    MessageCenterAdapter messageAdapter;
    List<EntrustInfo> messages = new ArrayList<EntrustInfo>();
    PullToRefreshListView listView = null;
    private RelativeLayout bottomLayout;
    /**
     * Announcement record from config key homeaffiche_ex_new; any value StringUtils.isEmpty
     * reports as empty is replaced by "" before other screens split it on commas.
     */
    public static String f;
    @Override
    protected final void initLayout() {
        setContentView(R.layout.userinfo_message_center_layout);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // Only pulls from the top trigger a refresh, which suits the listener, since it ignores
        // pulls from the bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new MessageCenterRefreshListener(UserInfoMessageCenterActivity.this));
        bottomLayout = (RelativeLayout) findViewById(R.id.message_bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        f = AppContext.getInstance().getConfig().getString("homeaffiche_ex_new");
        if (StringUtils.isEmpty(f)) {
            f = "";
        }
    }

    @Override
    protected final void initData() {
        titleText.setText("消息中心");
        // Cleared first so a repeated initData does not duplicate the entries.
        messages.clear();

        // Every entry but the first carries the current time as HH:mm:ss, such as 09:05:30, in its
        // seat field.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        String date = dateFormat.format(new Date(System.currentTimeMillis()));

        EntrustInfo information = new EntrustInfo();
        information.reset();
        // Quantity holds the entry number 1 to 5 and orderNo the title; the first entry, for
        // announcements, gets no time.
        information.setQuantity(1);
        information.setOrderNo("公告消息");
        information.setBranch("");

        EntrustInfo price = new EntrustInfo();
        price.reset();
        price.setQuantity(2);
        price.setOrderNo("股价提醒");
        price.setBranch("");
        price.setSeat(date);

        EntrustInfo hot = new EntrustInfo();
        hot.reset();
        hot.setQuantity(3);
        hot.setOrderNo("热点信息");
        hot.setBranch("");
        hot.setSeat(date);

        EntrustInfo transaction = new EntrustInfo();
        transaction.reset();
        transaction.setQuantity(4);
        transaction.setOrderNo("成交信息");
        transaction.setBranch("");
        transaction.setSeat(date);

        EntrustInfo onLine = new EntrustInfo();
        onLine.reset();
        onLine.setQuantity(5);
        onLine.setOrderNo("在线客服");
        onLine.setBranch("");
        onLine.setSeat(date);

        messages.add(information);
        messages.add(price);
        messages.add(hot);
        messages.add(transaction);
        messages.add(onLine);
        messageAdapter = new MessageCenterAdapter(this, this);
        messageAdapter.setItems(messages);
        listView.setAdapter(messageAdapter);
        // Once the list is set up, one press release (limit 1) is requested, and
        // MessageCenterCallback handles the reply.
        listView.setOnItemClickListener(new MessageCenterItemClickListener(this));

        //加载公告消息
        OkHttpUtil.getWithParam(UserInfoUrls.pressReleaseUrl, "limit", "1", new MessageCenterCallback(this));

    }

    @Override
    protected final void initListeners() {
        super.initListeners();
    }
}
