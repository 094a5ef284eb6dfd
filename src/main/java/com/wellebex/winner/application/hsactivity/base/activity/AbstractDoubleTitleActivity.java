/*
 * Base activity with a two-button title bar, one button for finance and one for information, over
 * the product_main_activity layout. initTitle hides the standard screen view, shows the alternate
 * title layout and labels the buttons from two overridable getters. Both buttons share one
 * ProductTabClickListener. Subclasses supply loadTabContent and refreshTabs, and the page title is
 * read from MenuRegistry by activity id.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.menu.MenuRegistry;

/**
 * 理财和资讯均使用双标题风格
 *
 */
public abstract class AbstractDoubleTitleActivity extends AbstractActivity {

    /**
     * 标题按钮监听
     */
    private View.OnClickListener tabClickListener = new ProductTabClickListener(this);

    Button financeButton, infoButton;
    public LinearLayout financeContainer;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        setContentView(R.layout.product_main_activity);

        financeContainer = (LinearLayout) findViewById(R.id.finance_main_linear);

    }

    /**
     * Final, so every subclass gets the same two-tab bar; the title layout and both buttons must
     * exist in the current content view.
     */
    @Override
    protected final void initTitle() {
        super.initTitle();
        findViewById(R.id.screen).setVisibility(View.GONE);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_other_layout);
        titleLayout.setVisibility(View.VISIBLE);
        financeButton = (Button) findViewById(R.id.product_finance_btn);
        infoButton = (Button) findViewById(R.id.product_info_btn);

        // 理财
        financeButton.setText(getFinanceTabTitle());

        // 资迅
        infoButton.setText(getInfoTabTitle());

        financeButton.setOnClickListener(tabClickListener);
        infoButton.setOnClickListener(tabClickListener);
    }

    protected abstract void loadTabContent();

    protected String getFinanceTabTitle() {
        return "理财";
    }

    protected String getInfoTabTitle() {
        return "资讯";
    }

    protected abstract void refreshTabs();

    /**
     * The title comes from the menu entry registered for this activity's id rather than from a
     * fixed string.
     */
    @Override
    public CharSequence getCustomeTitle() {
        return MenuRegistry.getInstance().getEntry(
                getActivityId()).getTitle();
    }

}
