/*
 * Shows a dialog listing new IPO stocks and routes the user to a purchase or detail screen. The
 * constructor creates a NewStockHint presenter around the dialog. initView inflates the layout,
 * binds the annotated views and asks the presenter for cached items. updateHitList fills the count
 * text, the check-more button and the list through HitListAdapter. Every button click goes through
 * onClick and always ends by dismissing the dialog.
 */
package com.wellebex.winner.newstock.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BaseDialog;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.JumpHelper;
import com.wellebex.winner.model.SessionData;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.newstock.hint.NewStockHint;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;

public class HitDialog extends BaseDialog {
    /**
     * Static, so one assignment switches showing off for every HitDialog instance in the process
     * until it is set back to true.
     */
    public static boolean canShow = true;

    @BindView(R.id.btn_check_more)
    Button mBtnCheckMore;
    @BindView(R.id.btn_close)
    ImageButton mBtnClose;
    @BindView(R.id.btn_new_stock_hit)
    Button mBtnNewStockHit;
    @BindView(R.id.lv_new_stock)
    ListView mLvNewStock;
    @BindView(R.id.tv_num_new_stock_purchase)
    TextView mTvNumNewStockPurchase;


    Context mContext;

    NewStockHint mPresenter;

    public HitDialog(Context context) {
        super(context);
        mContext = context;

        mPresenter = new NewStockHint(this);
    }

    @Override
    public final void initView() {
        // The layout must be set and bound before loadCachedItems, because updateHitList writes to
        // the bound fields and they are null until ButterKnife.bind runs.
        setContentView(R.layout.dialog_new_stock_hit);
        ButterKnife.bind(this);

        mPresenter.loadCachedItems();
    }

    public final void updateHitList(SpannableStringBuilder content, ArrayList<IpoStockInfo> list, boolean canShowMorePurchase) {
        mTvNumNewStockPurchase.setText(content);

        if (canShowMorePurchase) {
            mBtnCheckMore.setVisibility(View.VISIBLE);
        } else {
            mBtnCheckMore.setVisibility(View.GONE);
        }

        // Empty ViewStub rows act as an invisible header and footer; they are added before
        // setAdapter because older ListView versions reject header and footer views added after an
        // adapter is set.
        mLvNewStock.addHeaderView(new ViewStub(mContext));
        mLvNewStock.addFooterView(new ViewStub(mContext));

        HitListAdapter adapter = new HitListAdapter(this, list);
        mLvNewStock.setAdapter(adapter);
    }

    @Override
    public void show() {
        // When canShow is false the call is silently ignored, so callers get no signal that
        // nothing was shown.
        if (canShow)
            super.show();
    }

    @OnClick({R.id.btn_close, R.id.btn_check_more, R.id.btn_new_stock_hit})
    public void onClick(View view) {
        // There are no early returns in the switch, so every click, including one on a view id not
        // listed here, reaches dismiss() after its case runs.
        switch (view.getId()) {
            // Close has no action of its own; its only effect is the dismiss below.
            case R.id.btn_close:
                break;
            case R.id.btn_check_more:
                SessionData infoItem = new SessionData();
                infoItem.setBody("native://1-64");
                JumpHelper.navigate(infoItem, mContext);
                break;
            case R.id.btn_new_stock_hit: {
                Context context = mContext;
                ClientSession user;
                // A null current account takes the else branch, so a logged-out user gets
                // tradeType 1 and the second route, the same as a user who is not investor type
                // three.
                if ((user = AppContext.getInstance().getQuoteStore().getCurrentAccount()) != null && user.isInvestorTypeThree()) {
                    Intent intent = new Intent();
                    intent.putExtra("tradeType", 3);
                    ActivityNavigator.routeActivity(context, "1-21-9-1-19", intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("tradeType", 1);
                    ActivityNavigator.routeActivity(context, "1-21-4-14-7", intent);
                }
                break;
            }
        }
        dismiss();
    }
}
