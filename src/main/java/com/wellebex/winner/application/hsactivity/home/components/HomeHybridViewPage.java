/*
 * Builds the pages of a grid pager as HybridViews, one per comma-separated URL, and loads each
 * page's URL lazily the first time that page is shown. When CpscAssetChecker reports local assets,
 * the URLs are file paths under the "src" folder of the app files directory. These are either the
 * three default index pages or the names listed in the web_url_home config. Otherwise the config
 * value is used directly as the URL list. buildPages fills urls in page order, and onPageChanged
 * relies on that order to index by page number.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.hybrid.HybridView;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.widget.HsGridView;
import com.wellebex.winner.helper.CpscAssetChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页banner，由HybridView轮换
 * HybridView从网络加载或本地获取
 */
public class HomeHybridViewPage extends HsGridView {
    private ArrayList<String> urls;
    private boolean localWeb = false;

    public HomeHybridViewPage(Context context) {
        super(context);
    }

    public HomeHybridViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final List<View> buildPages() {
        localWeb = CpscAssetChecker.isCpscAssetPresent();
        String url = "";
        if(localWeb){
            String prefix = "file:///" + getContext().getFilesDir().getPath()+"/src";
            String h5 = AppContext.getInstance().getConfig().getValue("web_url_home");
            if(TextUtils.isEmpty(h5)) {
                prefix = prefix+"/index01.html,"+prefix+"/index02.html,"+prefix+"/index03.html";
                url  = prefix;
            }else {
                String []  h5s = h5.split(",");
                StringBuffer s = new StringBuffer();
                for(int i=0;i<h5s.length;i++){
                    s.append(prefix + "/" + h5s[i]);
                    s.append(",");
                }
                if (s.length() > 1) {
                    s.deleteCharAt(s.length() - 1);
                }
                url = s.toString();
            }
        }else{
            url =  AppContext.getInstance().getConfig().getValue("web_url_home");
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        String[] urlArray = url.split(",");
        List<View> hybridViewlist = new ArrayList<View>();
        urls = new ArrayList<String>();
        for (int i = 0; i < urlArray.length; i++) {
            HybridView hybridView = new HybridView(getContext());
            hybridView.setLayoutParams(lp);
            urls.add(urlArray[i]);
            hybridViewlist.add(hybridView);
        }
        // Only the first page is loaded now; every other page waits for onPageChanged.
        if (urls.size() > 0) {
            HybridView hybridView = (HybridView) hybridViewlist.get(0);
            hybridView.loadUrl(urlArray[0]);
            //记录是否已加载过h5
            hybridView.setTag("true");
        }
        return hybridViewlist;
    }

    @Override
    protected final void onPageChanged(int currentPage) {
        HybridView hybridView = (HybridView) getPages().get(currentPage);
        // A page whose tag is not "true" is loaded once and then tagged, so going back to it keeps
        // its content without a reload.
        if (hybridView.getTag() == null || !hybridView.getTag().equals("true")) {
            hybridView.loadUrl(urls.get(currentPage));
            hybridView.setTag("true");
        }
    }
}
