/*
 * Template for the trade home pages. onCreateView first creates the TradeMenuPresenter and then
 * asks the subclass for its content view. onActivityCreated calls setupContent afterwards, so a
 * subclass can rely on both the presenter and the view existing there. refreshNewStock sends the
 * new-stock query through the presenter's handler, and showLoginFragment wires a click on the
 * login area.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.network.NetworkManager;

/**
 * Base of the trade home pages (general and margin). The page's arguments carry "tradeType",
 * which the menu presenter reads; subclasses inflate their content and fill it in setupContent.
 */
public abstract class AbstractGeneralFragment extends Fragment {

    /** 交易类型：1 普通，3 融资融券，4 期权 */
    int tradeType = 1;
    TradeMenuPresenter presenter;
    /** 新股中签提示，子类的布局中有此控件时才显示 */
    TextView mTvNewStockSuccess;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is built before the content view, so refreshNewStock and subclass code
        // find it non-null from setupContent onward.
        presenter = new TradeMenuPresenter(this);
        return createContentView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so getView() already returns the content view when setupContent
        // looks up containers.
        setupContent();
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void setupContent();

    /**
     * Asks for today's lucky new-stock numbers (function 355); NewStockHandler shows the count in
     * mTvNewStockSuccess. Pages without that label send nothing.
     */
    public void refreshNewStock() {
        if (presenter != null && mTvNewStockSuccess != null) {
            NetworkManager.sendRequest(new QueryResult(103, 355), presenter.handler, true);
        }
    }

    /** 登录区域：点击进入当前交易类型的登录 */
    protected final void showLoginFragment(int containerId) {
        View root = getView();
        // A missing root view or container id leaves the area without a click handler instead of
        // failing.
        View loginArea = root == null ? null : root.findViewById(containerId);
        if (loginArea != null) {
            loginArea.setOnClickListener(new LoginClickListener(this));
        }
    }
}
