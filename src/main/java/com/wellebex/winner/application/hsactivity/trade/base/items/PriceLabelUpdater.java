/*
 * Writes the upper and lower limit prices into a FivePriceInfoView's two labels, handling each one
 * on its own. A usable value is formatted by StringUtils.formatDecimal at the view's precision, or
 * at 3 decimals when the configured app_type is "xsdzq". The text "--", zero, null or non-numeric
 * text all leave the label showing "--".
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class PriceLabelUpdater implements Runnable
{
    final FivePriceInfoView view;
    final String upperPriceText;
    final String lowerPriceText;

    PriceLabelUpdater(FivePriceInfoView infoView, String upper, String lower)
    {
        view = infoView;
        upperPriceText = upper;
        lowerPriceText = lower;
    }

    @Override
    public final void run()
    {
        try
        {
            // Float.valueOf only checks the text, and the original string is what gets formatted.
            // Example: "10.5" passes and is formatted, while "0" fails the non-zero test and shows
            // "--".
            if ("--".equals(upperPriceText) == false && Float.valueOf(upperPriceText) != 0)
            {
                int type = view.precision;
                if ("xsdzq".equals(AppContext.getInstance().getConfig().getValue("app_type"))) {
                    type = 3;
                }
                view.upperPriceTv.setText(StringUtils.formatDecimal(upperPriceText, type));
            }
            else
            {
                view.upperPriceTv.setText("--");
            }
        }
        catch (Exception ex)
        {
            // A null or unparsable value ends here as "--" instead of escaping the Runnable.
            view.upperPriceTv.setText("--");
        }

        // A separate try means a bad upper value cannot stop the lower label from being set.
        try
        {
            if ("--".equals(lowerPriceText) == false && Float.valueOf(lowerPriceText) != 0)
            {
                int type = view.precision;
                if ("xsdzq".equals(AppContext.getInstance().getConfig().getValue("app_type"))) {
                    type = 3;
                }
                view.lowerPriceTv.setText(StringUtils.formatDecimal(lowerPriceText, type));
            }
            else
            {
                view.lowerPriceTv.setText("--");
            }
        }
        catch (Exception ex)
        {
            view.lowerPriceTv.setText("--");
        }
    }
}
