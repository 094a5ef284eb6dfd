/*
 * Handles taps on trade menu entries whose view tag is a Bundle carrying the trade type and,
 * optionally, jumpId, index and menuLines. When the static AppSettings.isUserInfoComplete check is
 * true, it opens a login screen or the "1-3" screen with "1-21-1" as the next activity. Otherwise
 * it makes sure the current account matches the tapped trade type, switching to the first matching
 * account when needed. The ViewStateListener is then told whether no matching account exists, and
 * on the matching path an analytics event may be sent first.
 */
package com.wellebex.winner.application.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.userinfo.login.UserLoginActivity;
import com.tendcloud.tenddata.TCAgent;

import java.util.Iterator;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * May be null; every callback below is guarded, so a null listener only skips the
     * notification.
     */
    private com.wellebex.winner.application.base.ViewStateListener listener;

    public MenuClickListener(com.wellebex.winner.application.base.ViewStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        // The tag must be a Bundle, or this line throws; a missing tradeType reads as 0.
        int type = ((Bundle)v.getTag()).getInt("tradeType");
        AppContext.getInstance().getUserStore();
        if (AppSettings.isUserInfoComplete()) {
            Intent intent = new Intent();
            intent.putExtra("next_activity_id", "1-21-1");
            // user_active_mode 1 opens UserLoginActivity directly; any other value goes through
            // the navigator id "1-3" with the same extra.
            if (AppContext.getInstance().getConfig().getIntConfig("user_active_mode") == 1) {
                intent.setClass(v.getContext(), UserLoginActivity.class);
                ActivityNavigator.startIntentNow(v.getContext(), intent);
            } else {
                ActivityNavigator.openActivity(v.getContext(), "1-3", intent);
            }
        } else {
            ClientSession current = AppContext.getInstance().getQuoteStore().getCurrentAccount();
            // A null current account or one of another trade type starts the account search; only
            // a current account of the tapped type reaches the analytics branch.
            if (current == null || current.getInvestorType().getTradeType() != type) {
                // Switch to the first account of the requested trade type, if there is one
                Iterator something = AppContext.getInstance().getQuoteStore().getAccounts().iterator();

                while(something.hasNext()) {
                    ClientSession client = (ClientSession)something.next();
                    if (client.getInvestorType().getTradeType() == type) {
                        AppContext.getInstance().getQuoteStore().setCurrentAccount(client);
                        // false here means an account of the tapped type was found and made
                        // current.
                        if (this.listener != null) {
                            this.listener.onViewStateChanged(v, false);
                        }

                        return;
                    }
                }

                // true signals that no account of the requested type exists; the current account
                // is left as it was.
                if (this.listener != null) {
                    this.listener.onViewStateChanged(v, true);
                }

                return;
            }

            if (this.listener != null) {
                String label;
                int index;
                // Events are sent only when the listener is set and the talkigdata_enable setting
                // is exactly "1".
                if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
                    String jumpId = ((Bundle)v.getTag()).getString("jumpId", "");
                    // index and menuLines fall back to -1 when absent.
                    index = ((Bundle)v.getTag()).getInt("index", -1);
                    int menus = ((Bundle)v.getTag()).getInt("menuLines", -1);
                    label = "";
                    // Only TextView taps get a label; other views send an empty string.
                    if (v instanceof TextView) {
                        label = ((TextView)v).getText().toString();
                    }

                    // Trade types 1 and 3 map jump ids to fixed event ids; any other type sends no
                    // event but still notifies the listener.
                    if (1 == type) {
                        if ("1-21-4-1".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100032");
                        } else if ("1-21-4-2".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100033");
                        } else if ("1-21-4-3".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100039", label);
                        } else if ("1-21-4-4".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100039", label);
                        } else if ("1-21-4-5".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100034");
                        } else if ("1-21-4-51".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100037");
                        } else if ("1-21-4".equals(jumpId)) {
                            // Under "1-21-4" only indexes 3 and 4 send an event; any other index
                            // sends none.
                            if (3 == index) {
                                TCAgent.onEvent(v.getContext(), "100035");
                            } else if (4 == index) {
                                TCAgent.onEvent(v.getContext(), "100038");
                            }
                        } else if ("1-21-6".equals(jumpId)) {
                            if (index == 0) {
                                TCAgent.onEvent(v.getContext(), "100036");
                            }
                        } else {
                            // Unlisted jump ids get an id computed from menuLines: menuLines 2
                            // sends "100041", and an absent menuLines of -1 sends "100038".
                            TCAgent.onEvent(v.getContext(), "" + (100039 + menus), label);
                        }
                    } else if (3 == type) {
                        if ("1-21-4".equals(jumpId)) {
                            // index is read again here without a default, so an absent index reads
                            // as 0 and sends "100056".
                            if (((Bundle)v.getTag()).getInt("index") == 0) {
                                TCAgent.onEvent(v.getContext(), "100056");
                            } else if (1 == ((Bundle)v.getTag()).getInt("index")) {
                                TCAgent.onEvent(v.getContext(), "100057");
                            } else if (3 == ((Bundle)v.getTag()).getInt("index")) {
                                TCAgent.onEvent(v.getContext(), "100059");
                            }
                        } else if ("1-21-6".equals(jumpId)) {
                            if (((Bundle)v.getTag()).getInt("index") == 0) {
                                TCAgent.onEvent(v.getContext(), "100062");
                            }
                        } else if ("1-21-4-5".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100058");
                        } else if ("1-21-9-2-1".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100060");
                        } else if ("1-21-9-3-1".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100061");
                        } else if ("1-21-9-2-2".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100063", label);
                        } else if ("1-21-9-2-3".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100063", label);
                        } else if ("1-21-9-3-2".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100063", label);
                        } else if ("1-21-9-3-3".equals(jumpId)) {
                            TCAgent.onEvent(v.getContext(), "100063", label);
                        } else {
                            // Example: menuLines 1 sends "100064"; -1 sends "100062".
                            TCAgent.onEvent(v.getContext(), "" + (100063 + menus), label);
                        }
                    }
                }

                // Notified with false whether or not an event was sent, since the current account
                // already matches the tapped type.
                this.listener.onViewStateChanged(v, false);
            }
        }

    }
}
