/*
 * Decodes bit fields of a stock position's long flag value, read through getTimestamp(), and turns
 * them into corner icons and a market tag label. The is...Flag tests each check one field;
 * setFlagIcons uses them to choose which of three views become visible and with which drawable,
 * picking portrait or landscape variants, and setMarketTag chooses text and colour for a TextView,
 * checking the quote type before the flags. The remaining public methods delegate to the tests or
 * repeat the connect-tag styling alone.
 */
package com.wellebex.winner.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;

/**
 * 角标helper
 */
public final class FlagIconHelper {
    /**
     * The int literal 0xf0000000 is negative and sign-extends when widened to long, so the mask
     * also covers bits 32 to 63 and the test holds only when those bits are zero and bits 28 to 31
     * equal 0100.
     */
    public static boolean isQFlag(long flag){
        return ((flag & 0xf0000000) == 0x40000000);
    }

    /**
     * The mask and value are long literals, so only bits 28 to 31 take part and upper long bits
     * are ignored.
     */
    public static boolean isOFlag(long flag){
        return ((flag & 0xf0000000L) == 0x80000000L);
    }

    public static boolean isRongFlag(long flag){
        return ((flag & 0x00000004L) != 0);
    }

    public static boolean isHuGangGuFlag(long flag){
        return ((flag & 0x00000020L) != 0);
    }

    /**
     * Bits 20 to 23 must equal exactly 1, so 0x00100000 matches but 0x00300000 does not.
     */
    public static boolean isShenGangGuFlag(long flag){
        return ((flag & 0x00f00000L) == 0x00100000L);
    }

    /**
     * True if bits 24 to 27 equal 1 or if bit 4 is set, so 0x10 alone is enough.
     */
    public static boolean isTongFlag(long flag){
        return ((flag & 0x0f000000L) == 0x01000000L) || ((flag & 0x00000010L) != 0);
    }

    /**
     * Shows up to three flag icons: image3 for the Q or O flag, image1 and image2 for the rong,
     * tong and connect flags. A null item leaves all three hidden.
     */
    public static void setFlagIcons(StockPosition item, View image1, View image2, View image3, boolean isPortrait) {
        // All three views are hidden first; without this, a view made visible by an earlier call
        // would stay visible for an item that lacks the flag.
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
        if (item != null) {
            // The Q and O tests need different values in bits 28 to 31, so at most one of them
            // sets image3.
            if (isQFlag(item.getTimestamp())){
                image3.setVisibility(View.VISIBLE);
                image3.setTag("Q");
                if (isPortrait) {
                    image3.setBackgroundResource(R.drawable.flag_q_icon_portrait);
                } else {
                    image3.setBackgroundResource(R.drawable.flag_q_icon_landscape);
                }
            }
            if (isOFlag(item.getTimestamp())){
                image3.setVisibility(View.VISIBLE);
                image3.setTag("O");
                if (isPortrait) {
                    image3.setBackgroundResource(R.drawable.flag_o_icon_portrait);
                } else {
                    image3.setBackgroundResource(R.drawable.flag_o_icon_landscape);
                }
            }
            // Records that image1 is taken by the rong icon, so the later icons move to image2 or
            // are dropped.
            boolean rongFlag = false;
            if (isRongFlag(item.getTimestamp())){
                image1.setVisibility(View.VISIBLE);
                if (isPortrait) {
                    image1.setBackgroundResource(R.drawable.flag_rong_icon_portrait);
                } else {
                    image1.setBackgroundResource(R.drawable.flag_rong_icon_landscape);
                }
                rongFlag = true;
            }
            // The tong flag takes precedence over both connect flags; when it is set, neither
            // connect icon is drawn. For example 0x01000004 shows rong in image1 and tong in
            // image2, while 0x01000000 shows tong in image1.
            if (isTongFlag(item.getTimestamp())) {
                if (rongFlag) {
                    image2.setVisibility(View.VISIBLE);
                    if (isPortrait) {
                        image2.setBackgroundResource(R.drawable.flag_tong_icon_portrait);
                    } else {
                        image2.setBackgroundResource(R.drawable.flag_tong_icon_landscape);
                    }
                } else {
                    image1.setVisibility(View.VISIBLE);
                    if (isPortrait) {
                        image1.setBackgroundResource(R.drawable.flag_tong_icon_portrait);
                    } else {
                        image1.setBackgroundResource(R.drawable.flag_tong_icon_landscape);
                    }
                }
            } else {
                // The HuGangGu icon is dropped rather than moved when rong already holds image1;
                // for 0x24 only the rong icon appears.
                if (isHuGangGuFlag(item.getTimestamp()) && !rongFlag) {
                    image1.setVisibility(View.VISIBLE);
                    if (isPortrait) {
                        image1.setBackgroundResource(R.drawable.flag_hu_gang_gu_icon_portrait);
                    } else {
                        image1.setBackgroundResource(R.drawable.flag_hu_gang_gu_icon_landscape);
                    }
                }
                // ShenGangGu always uses image2, even when image1 is empty; with flag 0x00100000
                // only image2 is visible.
                if (isShenGangGuFlag(item.getTimestamp())) {
                    image2.setVisibility(View.VISIBLE);
                    if (isPortrait) {
                        image2.setBackgroundResource(R.drawable.flag_shen_gang_gu_icon_portrait);
                    } else {
                        image2.setBackgroundResource(R.drawable.flag_shen_gang_gu_icon_landscape);
                    }
                }
            }
        }
    }

    /**
     * Chooses the tag by priority: index type first, then the connect flags, then Hong Kong, fund,
     * option, bond and future quote types, falling back to resetMarketTag. Each branch recolours a
     * GradientDrawable background in place, keeping its shape, and otherwise replaces the
     * background with the colour resource. The entity and its quote are dereferenced without null
     * checks.
     */
    public static void setMarketTag(StockPosition entity, TextView view) {
        final Context context = AppContext.getInstance().getContext();
        Resources res = context.getResources();

        ItemKey itemKey = entity.getQuote();
        if (StringUtils.isIndexType(itemKey.getType())) {
            view.setText("指数");
            Drawable bg = view.getBackground();
            if (bg instanceof GradientDrawable) {
                GradientDrawable shape = (GradientDrawable) bg;
                shape.setColor(res.getColor(R.color.stock_index));
            } else {
                view.setBackgroundResource(R.color.stock_index);
            }
        } else {
            // When both connect flags are set the label is 沪港, because the Hu test is checked
            // first.
            if (isHuGangGuFlag(entity.getTimestamp()) || isShenGangGuFlag(entity.getTimestamp())) {
                Drawable bg = view.getBackground();
                if (isHuGangGuFlag(entity.getTimestamp())) {
                    view.setText("沪港");
                } else if (isShenGangGuFlag(entity.getTimestamp())) {
                    view.setText("深港");
                }
                if (bg instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) bg;
                    shape.setColor(res.getColor(R.color.stock_hk));
                } else {
                    view.setBackgroundResource(R.color.stock_hk);
                }
            } else if (StringUtils.isHongKongType(itemKey)) {
                Drawable bg = view.getBackground();
                if (StringUtils.isShanghaiType(itemKey.getType())) {
                    view.setText("沪港");
                } else if (StringUtils.isShenzhenType(itemKey.getType())) {
                    view.setText("深港");
                } else {
                    view.setText("HK");
                }
                if (bg instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) bg;
                    shape.setColor(res.getColor(R.color.stock_hk));
                } else {
                    view.setBackgroundResource(R.color.stock_hk);
                }
            } else if (StringUtils.isFundType(itemKey)) {
                view.setText("基金");
                Drawable bg = view.getBackground();
                if (bg instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) bg;
                    shape.setColor(res.getColor(R.color.stock_fund));
                } else {
                    view.setBackgroundResource(R.color.stock_fund);
                }
            } else if (StringUtils.isOptionType(itemKey.getType())) {
                view.setText("期权");
                Drawable bg = view.getBackground();
                if (bg instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) bg;
                    shape.setColor(res.getColor(R.color.stock_option));
                } else {
                    view.setBackgroundResource(R.color.stock_option);
                }
            } else if (StringUtils.isBondType(itemKey)) {
                view.setText("债券");
                Drawable bg = view.getBackground();
                if (bg instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) bg;
                    shape.setColor(res.getColor(R.color.stock_boud));
                } else {
                    view.setBackgroundResource(R.color.stock_boud);
                }
            } else if (StringUtils.isFutureType(itemKey)) {
                view.setText("期货");
                Drawable bg = view.getBackground();
                if (bg instanceof GradientDrawable) {
                    GradientDrawable shape = (GradientDrawable) bg;
                    shape.setColor(res.getColor(R.color.stock_future));
                } else {
                    view.setBackgroundResource(R.color.stock_future);
                }
            } else {
                StringUtils.resetMarketTag(view);
            }
        }
    }

    /** 信用角标“融”：融资融券标的 */
    public static boolean isCreditPrimary(long flag) {
        return isRongFlag(flag);
    }

    /** 信用角标“通”：转融通标的 */
    public static boolean isCreditSecondary(long flag) {
        return isTongFlag(flag);
    }

    /**
     * Same test as isQFlag, including its requirement that bits 32 to 63 are zero.
     */
    public static boolean hasPrimaryMarketTag(long flag) {
        return isQFlag(flag);
    }

    public static boolean hasSecondaryMarketTag(long flag) {
        return isOFlag(flag);
    }

    public static boolean isShanghaiConnect(long flag) {
        return isHuGangGuFlag(flag);
    }

    public static boolean isShenzhenConnect(long flag) {
        return isShenGangGuFlag(flag);
    }

    /**
     * 港股通角标：沪港通标的为“沪港”，否则为“深港”；圆角底图只改颜色以保留形状
     */
    public static void applyConnectTag(StockPosition entity, TextView view) {
        // Unlike setMarketTag, no flag is checked first: any position without the Hu flag, even
        // one with no connect flag, is labelled 深港. The colour is read from the view's own
        // resources rather than the application context.
        view.setText(isHuGangGuFlag(entity.getTimestamp()) ? "沪港" : "深港");
        Drawable bg = view.getBackground();
        if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(view.getResources().getColor(R.color.stock_hk));
        } else {
            view.setBackgroundResource(R.color.stock_hk);
        }
    }
}
