/*
 * Per-row view references cached in the row's tag, so AccountAdapter avoids repeated view lookups.
 */
package com.wellebex.winner.userinfo.account;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class AccountViewHolder {
    /** 数据行 **/
    LinearLayout rowLayout;
    /** 名称 **/
    TextView typeText;
    /** 账号 **/
    TextView contentText;
    /** 空行 **/
    TextView spaceRow;
    /** 复选框 **/
    CheckBox checkBox;

}
