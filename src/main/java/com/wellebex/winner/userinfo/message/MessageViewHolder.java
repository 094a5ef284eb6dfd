/*
 * Caches the four child views of one message row so rebinding skips lookups.
 */
package com.wellebex.winner.userinfo.message;

import android.widget.CheckBox;
import android.widget.TextView;

final class MessageViewHolder {
    TextView titleView;
    TextView contentView;
    TextView timeView;
    CheckBox checkBox;
}
