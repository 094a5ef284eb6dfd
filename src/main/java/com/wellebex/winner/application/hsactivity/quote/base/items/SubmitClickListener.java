/*
 * Validates and commits the K-line settings when the submit button is pressed, or shows a toast
 * and keeps the panel open when validation fails.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.model.IndicatorSpec;

import java.util.Iterator;
import java.util.Map;

final class SubmitClickListener
    implements View.OnClickListener
{

    final KlineSettingView panel;

    SubmitClickListener(KlineSettingView klinesettingview)
    {
        panel = klinesettingview;
    }

    public final void onClick(View view)
    {
        boolean flag = true;
        switch(view.getId())
        {
        case R.id.submit_setting: 
            // Checks only the visible parameter spinners. The first one that fails
            // DecimalFormatter.isLevelAtLeastTwo stops the loop and marks the input invalid.
            int i = 0;
            do
            {
                if(i >= panel.indicatorSpinners.length)
                    break;
                if(panel.indicatorSpinners[i].getVisibility() == 0 && !DecimalFormatter.isLevelAtLeastTwo(Float.valueOf(panel.indicatorSpinners[i].getValue())))
                {
                    flag = false;
                    break;
                }
                i++;
            } while(true);
            // The three MA spinners are checked whether or not they are shown. The empty
            // then-branch leaves flag true only when all three pass.
            if(flag)
                if(DecimalFormatter.isLevelAtLeastTwo(Float.valueOf(panel.maFirstSpinner.getValue())) && DecimalFormatter.isLevelAtLeastTwo(Float.valueOf(panel.maSecondSpinner.getValue())) && DecimalFormatter.isLevelAtLeastTwo(Float.valueOf(panel.maThirdSpinner.getValue())));
                else
                    flag = false;
            if(flag)
            {
                // Every pending edit is written to the user store as a string, and the entries
                // remain in paramValues after saving.
                if(panel.paramValues != null)
                {
                    Iterator iterator = panel.paramValues.entrySet().iterator();
                    AppSettings appsettings = AppContext.getInstance().getUserStore();
                    while(iterator.hasNext())
                    {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        appsettings.putSetting(entry.getKey().toString(), entry.getValue().toString());
                    }
                }
                Message message = new Message();
                // The first message carries the selected indicator's name to settingHandler. The
                // popup is then closed and, if an indicator handler is set, it receives
                // selectedIndicatorName with selectedIndex minus one as arg1.
                message.obj = ((IndicatorSpec)panel.indicators.get(panel.selectedIndex)).getName();
                panel.settingHandler.sendMessage(message);
                if(panel.popupWindow != null)
                    panel.popupWindow.dismiss();
                if(panel.indicatorHandler != null)
                {
                    Message message1 = new Message();
                    message1.obj = panel.selectedIndicatorName;
                    message1.what = 9994;
                    message1.arg1 = panel.selectedIndex - 1;
                    panel.indicatorHandler.sendMessage(message1);
                }
            } else
            {
                // Rejected input shows a short toast (duration 0) and nothing is saved or sent.
                Toast.makeText(panel.context, "\u8F93\u5165\u53C2\u6570\u8D85\u51FA\u6700\u5C0F\u503C:2, \u8BF7\u91CD\u65B0\u8F93\u5165\u53C2\u6570", 0).show();
            }
            break;
        }
    }
}
