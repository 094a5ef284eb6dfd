package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.content.Intent;
import android.os.Message;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.AesCipher;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.ResponseHandler;

final class StockResponseHandler extends ResponseHandler {

    final MyStockPage owner;

    StockResponseHandler(MyStockPage o) {
        owner = o;
    }

    @Override
    public final void onSuccess(Message msg) {
        // Replies carrying anything but a ProtocolMessage are ignored; statuses other than 2306
        // pass through the switch untouched.
        if (msg.obj == null || !(msg.obj instanceof ProtocolMessage)) {
            return;
        }

        ProtocolMessage message = (ProtocolMessage) msg.obj;

        switch (message.getStatus()) {
            case 2306: {
                TimeShareHistoryReport report = new TimeShareHistoryReport(message.getPayload());
                String totalVolume = String.valueOf(report.getTotalVolume());
                String url = owner.adInfo.getCode();

                StringBuilder data = new StringBuilder();
                data.append("htqfapp,");
                data.append("101");
                data.append(',');

                // A missing account, or a telephone setting equal to the IMEI, appends the literal
                // text null because StringBuilder.append writes null that way, giving for example
                // htqfapp,101,null,null followed by the volume.
                data.append(AppContext.getInstance().getQuoteStore().getCurrentAccount() == null ? null : AppContext.getInstance().getQuoteStore().getCurrentAccount().getAccountId()).append(',');
                data.append(AppContext.getInstance().getUserStore().getPhoneImei().equals(AppContext.getInstance().getUserStore().getSetting("user_telephone")) ? null : AppContext.getInstance().getUserStore().getSetting("user_telephone")).append(',');
                data.append(totalVolume);
                try {
                    AesCipher cipher = new AesCipher("YOUR_AES_KEY_16B");
                    String params = "?content=" + cipher.encrypt(data.toString()).trim();
                    if (url.startsWith("native")) {
                        Intent intent = new Intent();
                        String code = url.replace("native://", "");
                        if ("1-60".equals(code) || "1-62".equals(code)) {
                            // MainActivity opens only when user info is incomplete and the user is
                            // logged in or registration is forbidden; its type extra is 1 for code
                            // 1-62 and 0 for 1-60.
                            if (!AppSettings.isUserInfoComplete() && (AppContext.getInstance().getUserStore().isUserLoggedIn() || AppContext.getInstance().getConfig().getBoolean("is_forbidden_reg"))) {
                                Intent intent1 = new Intent(owner.context, MainActivity.class);
                                if ("1-62".equals(code)) {
                                    intent1.putExtra("type", 1);
                                } else {
                                    intent1.putExtra("type", 0);
                                }
                                intent1.putExtra("mobileNo", AppContext.getInstance().getUserStore().getSetting("user_telephone"));
                                owner.context.startActivity(intent1);
                            } else {
                                intent.putExtra("kaihu", "true");
                                Navigator.navigateTo(owner.context, "1-3", intent);
                            }
                        } else {
                            // The cast needs owner.context to be an HsMainActivity; otherwise
                            // routing has already happened when the ClassCastException is caught
                            // below.
                            ActivityNavigator.routeActivity(owner.context, code, intent);
                            ((HsMainActivity) owner.context).setPendingTarget("trade");
                        }
                    } else {
                        // The page's shared navigationIntent is reused, so putExtra overwrites any
                        // url and title set by an earlier response.
                        url += params;
                        owner.navigationIntent.putExtra("url", url);
                        owner.navigationIntent.putExtra("title_name", owner.adInfo.getValue());
                        ActivityNavigator.openActivity(owner.context, "1-65", owner.navigationIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    @Override
    public final void onFinished() {
    }

}
