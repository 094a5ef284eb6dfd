/*
 * Lets the user tick and delete the current announcement. initData rebuilds it from the static
 * record UserInfoMessageCenterActivity.f into selectedMessages, the list shown. messages holds the
 * ticked entries and is changed by row clicks and the select-all box. selectAllChanged passes a
 * flag from MessageItemClickListener to EditMessageCheckedListener. Deleting removes ticked
 * entries from the shown list and clears the shared record.
 */
package com.wellebex.winner.userinfo.message;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.widget.ListViewInterceptor;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.UserInfo;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告信息编辑页面
 *
 */
public class UserInfoEditMessageActivity extends UserInfoAbstractActivity implements View.OnClickListener {
    ListViewInterceptor messageList;
    EditMessageAdapter adapter;
    /**
     * Ticked notices, a subset of selectedMessages matched by account id.
     */
    List<UserInfo> messages = new ArrayList<UserInfo>();
    /**
     * Notices the adapter shows; its size is the row count.
     */
    List<UserInfo> selectedMessages = new ArrayList<UserInfo>();
    CheckBox selectAllCheckBox;
    FrameLayout deleteLayout;
    /**
     * Set by an item click that unticks select-all; read and reset by the select-all listener.
     */
    boolean selectAllChanged = false;

    @Override
    protected final void initLayout() {
        setContentView(R.layout.userinfo_edit_message_layout);
        messageList = (ListViewInterceptor) findViewById(R.id.edit_message_list);
        selectAllCheckBox = (CheckBox) findViewById(R.id.all_message_check_box);
        deleteLayout = (FrameLayout) findViewById(R.id.delete_layout);

        selectAllCheckBox.setOnCheckedChangeListener(new EditMessageCheckedListener(UserInfoEditMessageActivity.this));
        deleteLayout.setOnClickListener(this);
    }

    @Override
    protected final void initListeners() {
        super.initListeners();
    }

    @Override
    protected final void initData() {
        titleText.setText("公告信息");
        // f is a comma-separated record. Only records with 4 or 5 fields are used, and field 4 is
        // read only when the record has it.
        if (!StringUtils.isEmpty(UserInfoMessageCenterActivity.f)) {
            String[] infoArray = UserInfoMessageCenterActivity.f.split("\\,");
            if (infoArray.length != 4 && infoArray.length != 5) {
                return;
            }
            UserInfo userInfo = new UserInfo();
            // For a record "a,b,c,id,text" the notice gets account id "id" and name "text"; with
            // four fields the name is empty.
            userInfo.setAccountId(infoArray[3]);
            userInfo.setAccountName(infoArray.length > 4 ? infoArray[4] : "");
            // The time column shows the current time, not a time from the record.
            userInfo.setPhone(StringUtils.formatTime(System.currentTimeMillis() + ""));
            userInfo.markVerified();
            selectedMessages.add(userInfo);
        }
        adapter = new EditMessageAdapter(UserInfoEditMessageActivity.this);
        messageList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_layout:
                for (int i = 0; i < messages.size(); i++) {
                    UserInfo clickInfo = messages.get(i);
                    for (int j = 0; j < selectedMessages.size(); j++) {
                        UserInfo selectedInfo = selectedMessages.get(j);
                        if (clickInfo.getAccountId().equals(selectedInfo.getAccountId())) {
                            // Clearing f keeps the deleted notice from being rebuilt by screens
                            // that parse the record.
                            selectedMessages.remove(j);
                            //清空记录
                            UserInfoMessageCenterActivity.f = "";
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
