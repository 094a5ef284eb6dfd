/*
 * Lists announcements in one of two ways, chosen by the config value platform_data_fetch_type.
 * With fetchType 1, the single notice comes from the static record
 * UserInfoMessageCenterActivity.f, and an edit button opens the edit screen. Any other value loads
 * notices from the server in pages of 20 through NoticeMessageCallback. initData builds the list
 * and adapter, and onResume rebuilds the list each time the screen returns.
 */
package com.wellebex.winner.userinfo.message;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.UserInfo;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;
import com.wellebex.winner.userinfo.a.UserInfoUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公告信息
 */
public class UserInfoNoticeMessageActivity extends UserInfoAbstractActivity {
    NoticeMessageAdapter adapter;
    List<UserInfo> messages = new ArrayList<UserInfo>();
    PullToRefreshListView listView = null;
    /**
     * The default 1 is replaced in initLayout by the config value.
     */
    int fetchType = 1;
    /**
     * Only reset to false in this class, on resume.
     */
    boolean loading = false;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.userinfo_message_center_layout);
        // 读取平台数据获取方式
        fetchType = AppContext.getInstance().getConfig().getInt("platform_data_fetch_type");
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new NoticeMessageRefreshListener(UserInfoNoticeMessageActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared and rebuilt, so changes such as a deletion that cleared f show on
        // return; the adapter must already exist from initData.
        messages.clear();
        loading = false;
        if (fetchType == 1) {
            String s = UserInfoMessageCenterActivity.f;
            if (!StringUtils.isEmpty(s)) {
                String[] infoArray = s.split("\\,");
                // Records with other field counts end the method here, before
                // notifyDataSetChanged.
                if (infoArray.length != 4 && infoArray.length != 5) {
                    return;
                }
                UserInfo userInfo = new UserInfo();
                userInfo.setAccountId(infoArray[3]);
                // Field 4, when present, fills both account name and token; for "a,b,c,id,text"
                // that is "text".
                if (infoArray.length == 5) {
                    userInfo.setAccountName(infoArray[4]);
                    userInfo.setToken(infoArray[4]);
                }
                userInfo.setPhone(StringUtils.formatTime(System.currentTimeMillis() + ""));
                userInfo.markVerified();
                messages.add(userInfo);
            }
        } else {
            // The list was just cleared, so the size is 0 and paging restarts from the first
            // notice.
            loadNotices(messages.size());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests up to 20 notices from offset start: start 0 gives the first 20, start 20 the next
     * 20.
     */
    final void loadNotices(int start) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("start", String.valueOf(start));
        param.put("limit", "20");
        OkHttpUtil.getWithParams(UserInfoUrls.pressReleaseUrl, param, new NoticeMessageCallback(UserInfoNoticeMessageActivity.this));
    }

    @Override
    protected final void initData() {
        titleText.setText("公告信息");

        if (fetchType == 1) {
            // The edit button exists only in the local record mode.
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setOnClickListener(new EditMessageClickListener(UserInfoNoticeMessageActivity.this));
        }

        messages.clear();
        if (fetchType == 1) {
            String s = UserInfoMessageCenterActivity.f;
            if (!StringUtils.isEmpty(s)) {
                String[] infoArray = s.split("\\,");
                if (infoArray.length != 4 && infoArray.length != 5) {
                    return;
                }
                UserInfo userInfo = new UserInfo();
                userInfo.setAccountId(infoArray[3]);
                // Unlike onResume, only the name is set here, not the token.
                if (infoArray.length == 5) {
                    userInfo.setAccountName(infoArray[4]);
                }
                userInfo.setPhone(StringUtils.formatTime(System.currentTimeMillis() + ""));
                userInfo.markVerified();
                messages.add(userInfo);
            }
        }
        // Created only after the list is filled; onResume relies on it existing.
        adapter = new NoticeMessageAdapter(UserInfoNoticeMessageActivity.this, UserInfoNoticeMessageActivity.this, messages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(UserInfoNoticeMessageActivity.this));
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
    }
}
