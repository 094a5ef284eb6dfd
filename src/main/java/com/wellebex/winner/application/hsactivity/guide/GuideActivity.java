/*
 * Full-screen first-run guide that pages through three or four picture views. A dot indicator and
 * the skip and enter buttons follow the current page. Both buttons share GuideClickListener, which
 * leaves the guide. Creation also resets the content text size preference and unpacks a bundled
 * asset archive when one is present.
 */
package com.wellebex.winner.application.hsactivity.guide;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wellebex.hybrid.BaseActivity;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.NoticeNum;
import com.wellebex.winner.application.widget.SimplePicView;
import com.wellebex.winner.helper.CpscAssetChecker;
import com.wellebex.winner.helper.FileHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    ViewPager viewPager;
    ImageView skipImageView;
    ImageView immImageView;
    NoticeNum dotIndicator;
    private View.OnClickListener clickListener = new GuideClickListener(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.guide_layout);
        this.viewPager = (ViewPager) findViewById(R.id.viewpage);
        this.skipImageView = (ImageView) findViewById(R.id.iv_guide_skip);
        this.immImageView = (ImageView) findViewById(R.id.iv_guide_imm);
        this.skipImageView.setOnClickListener(this.clickListener);
        this.immImageView.setOnClickListener(this.clickListener);
		// Overwrites any stored text size with "16" each time the guide is created.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_content_text_size_key", "16").commit();
        List<View> pages = new ArrayList();
        pages.add(new SimplePicView(this, R.drawable.guide_1));
        pages.add(new SimplePicView(this, R.drawable.guide_2));
        pages.add(new SimplePicView(this, R.drawable.guide_3));
        // The fourth page is added when the config app_type is "sxzq" or the context's app type is
        // "htzq"; the two checks read different sources.
        if ("sxzq".equals(AppContext.getInstance().getConfig().getString("app_type")) || "htzq".equals(AppContext.getInstance().getAppType())) {
            pages.add(new SimplePicView(this, R.drawable.guide_4));
        }
        this.viewPager.setAdapter(new GuidePagerAdapter(this, pages));
        this.viewPager.setOnPageChangeListener(new GuidePageListener(this));
        this.dotIndicator = (NoticeNum) findViewById(R.id.dot);
        this.dotIndicator.setSelectorResId(R.drawable.selector_guide_radio);
        // The dot count follows the page list, so it is 3 or 4.
        this.dotIndicator.setDotCount(pages.size());
        String packagePath = getFilesDir().getPath();
        String src = packagePath + "/cpsc.zip";
        String outputpath = packagePath + "/src";
        // The archive is first copied from assets to files/cpsc.zip, then unpacked into files/src;
        // the copy must come first.
        if (CpscAssetChecker.isCpscAssetPresent()) {
            FileHelper.getInstance().copyAssetToFile("cpsc.zip", src, packagePath);
            FileHelper.getInstance().unzip(src, outputpath);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Runs however the guide ends, so it counts as seen even when closed without a button.
        AppContext.getInstance().getUserStore().putValue("first_time", "false");
    }
}
