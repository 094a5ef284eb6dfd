/*
 * Home-screen row of financial product images built from AdManager's "home_financial_product"
 * models, with three bundled drawable ids passed along. createView builds the views once and
 * records the PictureCache counter for that key. onStart reloads models and images only when the
 * counter differs from lastVersion, then always asks AdManager to load ad info again. Taps go
 * through ProductClickListener, which shares currentProduct, intent and handler with
 * FinancialResultHandler.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.ResourceManage.AdManager;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.helper.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public final class FinancialProductWidget  extends HomeBaseWidget{

	/**
	 * These drawable ids are handed to AdManager.getAdModels on every load.
	 */
	private final int[] imageResIds=new int[] {R.drawable.financial_product1, R.drawable.financial_product2, 
			R.drawable.financial_product3};

    ItemInfo currentProduct;

    LinearLayout container;
    private View rootView ;
    /**
     * Counter value the current views were built for. Because createView records it, the first
     * onStart changes nothing unless the counter has moved since.
     */
    private int lastVersion=-1;
    private Context context=null;

    private List<ItemInfo> products=null;

    /**
     * One intent shared by every tap and by FinancialResultHandler, so extras accumulate across
     * taps.
     */
    Intent intent = new Intent();
    
    public  Handler handler = new FinancialResultHandler(this);
    
    public FinancialProductWidget(Activity activity , Handler handler)
    {
        super(activity, handler);
        context=activity.getBaseContext();
    }
    
	@Override
    public final void createView(ViewGroup tableLayout) {
        // Inflating with attachToRoot false and adding the view by hand keeps rootView as the
        // inflated layout, so it can be hidden.
        rootView = LayoutInflater.from(activity).inflate(R.layout.product_information, tableLayout, false);
        tableLayout.addView(rootView);
        container=(LinearLayout)rootView.findViewById(R.id.ll_product_information);
        lastVersion= PictureCache.getInstance().getCounter("home_financial_product").get();
        products = AdManager.getAdModels("home_financial_product", imageResIds);
        
        if(products==null||products.size()==0)
        {
        	// Hiding leaves the container empty. A later onStart with products then takes the
        	// rebuild branch, because the child count 0 differs.
        	rootView.setVisibility(View.GONE);
        	return;
        }
        
        addProductViews();
    }
    
    /**
     * 添加理财产品
     */
    private void addProductViews()
    {
        for(int i=0;i<products.size();i++)
        {
            ImageView view=new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(StringUtils.dpToPx(140.0F),StringUtils.dpToPx(60.0F));
            // The first view gets 15dp on the left, middle views 5dp, and the last 5dp left and
            // 15dp right.
            int margin =StringUtils.dpToPx(5.0F);
            int margin1 = StringUtils.dpToPx(15.0F);
            if(i==0){
                params.setMargins(margin1, 0, 0, 0);
            }else if(i==products.size()-1){
                params.setMargins(margin,0,margin1,0);
            }else{
                params.setMargins(margin, 0, 0, 0);
            }
            view.setLayoutParams(params);
            
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            //缓存控件实体
            ItemInfo product=products.get(i);
            view.setTag(product);
            // The listener keeps the product it was built with, while onClick reads the view tag.
            // Both are set to the same item here.
            view.setOnClickListener(new ProductClickListener(this,product));
            // Integer.valueOf throws on a non-numeric url, which sends it to the path load. A
            // digit-only url is loaded as a resource id.
            try{
                int imageId=Integer.valueOf(product.getUrl());
                Picasso.with(context).load(imageId).into(view);
            }catch (Exception e){
                Picasso.with(context).load(product.getUrl()).into(view);
            }

            container.addView(view);
         
        }
    }
	
    @Override
	public final void onStop() {

    }

	@Override
	public final void refresh() {

	}

	@Override
	public final void onStart() {
	    try {
            int newVersion=PictureCache.getInstance().getCounter("home_financial_product").get();
            // 图片版本变化时才刷新
            if(newVersion != lastVersion)
            {
                lastVersion=newVersion;
                
                products = AdManager.getAdModels("home_financial_product", imageResIds);
                if(products==null||products.size()==0)
                {
                	rootView.setVisibility(View.GONE);
                	return;
                }
                // Shows the row again in case an earlier empty load hid it.
                rootView.setVisibility(View.VISIBLE);
                
                // 产品数与视图数一致时只更新图片
                if(products.size()==container.getChildCount())
                {
                    for(int i=0;i<container.getChildCount();i++)
                    {
                        ImageView view=(ImageView)container.getChildAt(i);
                        view.setTag(products.get(i));
                        view.setOnClickListener(new ProductClickListener(this,products.get(i)));
                        Picasso.with(context).load(products.get(i).getUrl()).into(view);
                    }
                    
                }
                //如果网络数据量与视图数量不一致，则清空重新添加
                else
                {
                    // The counts differ, for example three views but two products, so all views
                    // are rebuilt.
                    container.removeAllViews();
                    addProductViews();
                }
               
            }
       } catch (Exception e) {
           // 刷新失败时忽略，仍在 finally 中重新加载广告信息
       } finally {
           // Runs after early returns and exceptions too, so a fresh load is always requested. The
           // 22 is passed through as is.
           AdManager.loadAdInfo(22, "home_financial_product");
       }
	}
    
    @Override
    public final void onDataReceived(ProtocolMessage msg) {

    }




}
