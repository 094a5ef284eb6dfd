/*
 * Tab page that lists withdrawable entries and lets the user withdraw one. initViews inflates the
 * list and calls createQuery, which a subclass may override to supply its own WithdrawQuery.
 * restoreFocus then sends that query's request and installs a fresh adapter. Responses come back
 * through the shared messageHandler into handleResult, which fills the adapter and shows any
 * message item. A row click goes through ItemActionListener to showConfirmDialog, and the confirm
 * button calls doWithdraw, whose response returns through the same handler.
 */
package com.wellebex.winner.trade.query.withdraw;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.model.TradeItem;
import com.wellebex.winner.trade.views.EntrustConfirmView;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.MenuAction;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListItem;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabDataListener;
import com.wellebex.winner.views.tab.TabPage;

import java.util.List;

/**
 * 所有交易撤单页面的基类。
 */
public class TradeWithdrawPage extends TabPage {

    /**
     * 查询处理者
     */
    public WithdrawQuery withdrawQuery;

    /**
     * Replaced on every restoreFocus; handleResult writes rows and titles into whichever adapter
     * is current.
     */
    protected TitleListAdapter listAdapter;
    protected TitleListView titleList;
    /**
     * Menu actions attached to every parsed row in handleResult; rows get whatever this field
     * holds when a result is handled.
     */
    protected List<MenuAction> listItems;

    /**
     * 消息处理者
     */
    public ResponseHandler messageHandler = new WithdrawMessageHandler(this);

    /**
     * 列表项操作监听器
     */
    protected ItemEventListener itemListener = new ItemActionListener(this);

    /**
     * 构造函数。
     * 
     * @param context
     * @param dataListener
     */
    public TradeWithdrawPage(Context context, TabDataListener dataListener) {
        super(context, dataListener);
    }

    public TradeWithdrawPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化界面。
     * 
     * @see com.wellebex.winner.views.tab.TabPage#initViews()
     */
    @Override
    public final void initViews() {
        inflate(getContext(), R.layout.trade_title_listview, this);
        titleList = (TitleListView) findViewById(R.id.trade_titlelist);
        // The listener reads withdrawQuery when it is clicked, not now, so it sees the query that
        // createQuery sets next.
        titleList.setItemListener(itemListener);

        // Runs after the list view exists; subclasses override createQuery to choose another query
        // definition.
        createQuery();
    }

    protected void createQuery() {
        // Default query definition, built by the factory from this fixed key.
        withdrawQuery = TradePageFactory.createWithdrawQuery("1-21-4-5");
    }

    /**
     * 重新发送查询请求并重置列表。
     * 
     * @see com.wellebex.winner.views.tab.TabPage#restoreFocus()
     */
    @Override
    protected void restoreFocus() {
        if (withdrawQuery != null) {
            ResponsePacket packet = withdrawQuery.createRequest();
            // A null packet skips the network call, but the list is still reset below.
            if (packet != null)
                TradeRequests2.sendCommandLogged(packet, messageHandler, true);
            // Detaching, then attaching a new empty adapter, clears the previous rows before the
            // new response fills them.
            titleList.setAdapter(null);
            listAdapter = new TitleListAdapter(getContext());
            titleList.setAdapter(listAdapter);
        }
    }

    /**
     * 处理服务器返回的响应。
     *
     * @param resultMessage
     */
    protected final void handleResult(ProtocolMessage resultMessage) {
        if (withdrawQuery != null) {
            boolean msgHandled = false;
            // 这些响应不刷新列表
            if ((resultMessage.getStatus() == 304
                    || resultMessage.getStatus() == 7765
                    || resultMessage.getStatus() == 719
                    || resultMessage.getStatus() == 9995
                    || resultMessage.getStatus() == 719 || resultMessage
                    .getStatus() == 10314)) {
                msgHandled = true;
            }
            if (!msgHandled) {
                List<TitleListItem> allDataList = null;
                allDataList = withdrawQuery.parseResponse(resultMessage);
                // A null parse result keeps the current rows, but the column titles are still
                // bound again.
                if (allDataList != null) {
                    for (TitleListItem titleListItem : allDataList) {
                        // Every row shares the same menu action list.
                        titleListItem.setMenuItems(listItems);
                    }
                    listAdapter.setItems(allDataList);
                    listAdapter.notifyDataSetChanged();
                }
                listAdapter.setTitleInfo(withdrawQuery.getColumns());
                titleList.bindTitles(listAdapter);
            }

            TradeItem item = withdrawQuery.getTradeItem(resultMessage);
            if (item != null) {
                // A function id of "0" shows an alert whose button re-queries through
                // QueryClickListener; any other id shows a plain message.
                if (item.getFunctionId().equals("0")) {
                    StringUtils.showAlert(getContext(), item.getName(),
                            new QueryClickListener(this));
                } else {
                    StringUtils.showMessage(item.getName());
                }
            }
        }
    }

    /**
     * Builds the confirm view from the row's fields, and each setter hides the line for an empty
     * value. ConfirmClickListener keeps the index, so confirming withdraws that same row; cancel
     * only closes the dialog.
     */
    protected void showConfirmDialog(final int index, String title,
            String code, String name, String prop, String bs,
            String price, String amount, String account) {
        EntrustConfirmView entrustConfirmView = new EntrustConfirmView(
                getContext());
        entrustConfirmView.setAccount(account);
        entrustConfirmView.setCode(code);
        entrustConfirmView.setName(name);
        entrustConfirmView.setProp(prop);
        entrustConfirmView.setBs(bs);
        entrustConfirmView.setPrice(price);
        entrustConfirmView.setAmount(amount);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title)
                .setView(entrustConfirmView)
                .setPositiveButton("确定", new ConfirmClickListener(this, index))
                .setNegativeButton("取消", null).show();
    }

    /**
     * Passes the row index and the shared handler to the query, so the withdraw response goes
     * through handleResult like a query response. Does nothing when no query exists.
     */
    protected final void doWithdraw(int index) {
        if (withdrawQuery != null) {
            WithdrawQuery query = withdrawQuery;
            getContext();
            query.withdraw(index, messageHandler);
        }
    }

}
