/*
 * Holds a row's name, time and select-icon views, stored as the row's tag by AddressListAdapter.
 */
package com.wellebex.winner.userinfo.setting;

import android.widget.ImageView;
import android.widget.TextView;

final class AddressViewHolder {
    TextView nameView;
    ImageView selectIcon;
    TextView timeView;

    AddressViewHolder() {
    }
}
