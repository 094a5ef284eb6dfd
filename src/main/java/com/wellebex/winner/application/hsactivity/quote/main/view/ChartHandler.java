/*
 * Routes Handler messages for the landscape chart view by their what code. Price bundles update
 * the intraday price header, and most codes are also forwarded to the owner's stockView. Two codes
 * also relabel the setting button, depending on the current period.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.wellebex.stockwinner.ajzq.R;

final class ChartHandler extends Handler {
    final ColligateLandscapeChartView owner;

    ChartHandler(ColligateLandscapeChartView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // LayoutItemClickListener sends this code on any detail row click, which brings the
            // right tabs back to tab 0.
            case 798:
                owner.rightTabView.selectTab(0);
                break;
            case 987: {
                // A missing key gives null for the two strings and 0 for prevClosePrice, per
                // Bundle's defaults.
                Bundle bundle = msg.getData();
                owner.fenshiMainView.updatePrices(bundle.getString("fenshi_price"),
                        bundle.getString("fenshi_average_price"),
                        bundle.getFloat("prevClosePrice"));
                owner.stockView.handleMessage(msg);
                break;
            }
            case 988:
                owner.stockView.handleMessage(msg);
                break;
            // Same price update as 987, but without forwarding to stockView.
            case 990: {
                Bundle bundle = msg.getData();
                owner.fenshiMainView.updatePrices(bundle.getString("fenshi_price"),
                        bundle.getString("fenshi_average_price"),
                        bundle.getFloat("prevClosePrice"));
                break;
            }

            case 9997:
                owner.stockView.handleMessage(msg);
                // Only period 2 relabels the button, as the history entry with tag "history";
                // other periods keep its current text and tag.
                if (owner.currentPeriod == 2) {
                    owner.settingButton.setText(owner
                            .getResources().getString(R.string.histroy_fenshi));
                    owner.settingButton.setTag("history");
                }
                break;

            case 9998:
                owner.stockView.handleMessage(msg);
                if (owner.currentPeriod != 1) {
                    owner.settingButton.setTag("setting");
                    owner.settingButton.setText(owner.getContext()
                            .getResources().getString(R.string.kline_set));// 设置按钮
                }
                // The K-line redraw runs for every 9998 message, whatever the period.
                owner.klineView.requestRedraw();
                break;

            default:
                break;
        }
    }
}
