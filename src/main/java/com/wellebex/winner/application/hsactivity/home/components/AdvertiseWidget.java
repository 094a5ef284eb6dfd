/*
 * Home-screen widget that shows a horizontal row of ad images from AdvertiseHelper's financial
 * product list. createView must run first, because onStart clears and rebuilds the container it
 * finds. Each image carries its ItemInfo as a tag and has its own AdClickListener. Those listeners
 * and AdResultHandler share this widget's intent, currentAd and handler fields.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.helper.AdvertiseHelper;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.regex.Pattern;

public final class AdvertiseWidget extends HomeBaseWidget {

    /**
     * Base context of the activity, used only for Picasso loads.
     */
    private Context context = null;
    private LinearLayout rootView = null;
    private List<ItemInfo> ads = null;
    LinearLayout container;

    /**
     * A single intent is reused for every tap, so extras put by earlier taps stay on it.
     */
    Intent intent = new Intent();

    /**
     * Written by AdClickListener on each tap and read by AdResultHandler when the reply comes.
     */
    ItemInfo currentAd;
    
    /**
     * This is separate from the handler passed to the constructor, which goes to HomeBaseWidget.
     * Report replies requested by AdClickListener arrive here.
     */
    public Handler handler = new AdResultHandler(this);

    public AdvertiseWidget(Activity activity, Handler handler) {
        super(activity, handler);
        context = activity.getBaseContext();
    }

    @Override
    public final void createView(ViewGroup tableLayout) {
        // With a non-null root, inflate attaches the layout and returns the root itself. So
        // rootView is tableLayout, and the container is looked up inside it.
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(
                R.layout.product_information, tableLayout);
        container = (LinearLayout) rootView
                .findViewById(R.id.ll_product_information);

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void refresh() {

    }

    @Override
    public final void onStart() {
        // Clearing first keeps repeated onStart calls from stacking duplicate images.
        container.removeAllViews();
        
        AdvertiseHelper advertiseHelper = AdvertiseHelper
                .getInstance(ConnectionManager.getInstance().getContext());

        ads = advertiseHelper.getFinancialProducts();

        // A missing or empty list leaves the row empty, since it was already cleared.
        if (ads == null || ads.size() == 0) {
            FileLogger.info("advertiseWidget 不应该为null或0 ");
            return;
        }

        for (int i = 0; i < ads.size(); i++) {
            
             ImageView advertise = (ImageView) new ImageView(activity); 
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    StringUtils.dpToPx(140.0F), StringUtils.dpToPx(60.0F));
            int margin = StringUtils.dpToPx(12.0F);
            int margin1 = StringUtils.dpToPx(16.0F);
            // The first image gets a 16dp left margin, the last 12dp left and 16dp right, and the
            // rest 12dp left. With a single ad only the first rule applies, so it has no right
            // margin.
            if (i == 0) {
                params.setMargins(margin1, 0, 0, 0);
            } else if (i == ads.size() - 1) {
                params.setMargins(margin, 0, margin1, 0);
            } else {
                params.setMargins(margin, 0, 0, 0);
            }
            advertise.setLayoutParams(params);
            
            advertise.setScaleType(ImageView.ScaleType.FIT_XY);
            ItemInfo ad = ads.get(i);
            advertise.setTag(ad);
            advertise.setOnClickListener(new AdClickListener(this, i));
            String url = ad.getUrl();
            // Digit-only urls of at most ten characters that fit in an int are loaded as resource
            // ids. For example, "3000000000" has ten digits but exceeds Integer.MAX_VALUE, so it
            // goes to the path branch.
            boolean isNumeric = Pattern.compile("[0-9]+").matcher(url).matches()
                    && url.length() <= 10 && Long.parseLong(url) <= Integer.MAX_VALUE;
            if (isNumeric) {
                Picasso.with(context).load(Integer.parseInt(ad.getUrl()))
                        .into(advertise);
                FileLogger.info("--------->数字装" + Integer.parseInt(ad.getUrl()));
            } else if (url.length() > 0) {
                // Invalidating drops Picasso's cached copy, so a changed image at the same address
                // is fetched again. An empty url loads nothing, but the view is still added.
                Picasso.with(context).invalidate(ad.getUrl());
                Picasso.with(context).load(ad.getUrl())
                        .into(advertise);
                FileLogger.info("--------->全路径装" + ad.getUrl());
            }
            
            container.addView(advertise);
        }
    }

    @Override
    public final void onDataReceived(ProtocolMessage msg) {

    }

}
