/*
 * Form for a Hong Kong connect vote declaration: stock code, announcement id, motion id, and
 * counts for, against and abstaining. Every input uses a custom soft keyboard tied to the scroll
 * view. Submit clicks go to VoteSubmitClickListener, replies to VoteResponseHandler, and list taps
 * to VoteItemListener, and these use checkInputs, clearInputs and showConfirmDialog. When config
 * counter_type is 2, the title list is shown and a query for exchange "S" with request_num "500"
 * is sent on creation.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.ItemEventListener;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

/**
 * <p/>
 * 表决业务（投票）
 */
public class HKVoteDeclarationActivity extends AbstractTradeActivity {

    /**
     * Package-private, so the helper listeners in this package can read and clear the fields.
     */
    EditText stockCodeEt, announcementIdEt, motionIdEt, prosCountEt, oppositionCountEt, abstainingCountEt;
    Button declareButton;
    /**
     * Stock account for exchange "G" from the current session, or an empty string when there is
     * none.
     */
    String exchangeType;
    protected TradeQueryDataSource queryHelper;//数据源
    protected QueryResult queryResult;
    protected TitleListAdapter titleListAdapter;//表格式的标题样式
    protected TitleListView titleList;
    /**
     * Created in a field initializer, so it exists before onWellebexCreate sends the query.
     */
    ResponseHandler responseHandler = new VoteResponseHandler(this);

    /**
     * 清空所有输入框
     */
    public void clearInputs() {
        // Empties only the six text fields. The list and exchangeType are left unchanged.
        stockCodeEt.setText("");
        announcementIdEt.setText("");
        motionIdEt.setText("");
        prosCountEt.setText("");
        oppositionCountEt.setText("");
        abstainingCountEt.setText("");
    }

    /**
     * 校验输入，不通过时弹出提示
     */
    boolean checkInputs() {
        // Checks run in order and the first failure wins. The count rule fails only when all three
        // counts are empty or "0". For example, for "", against "0" and abstain "100" passes, and
        // "00" passes because the comparison is on text. A failure shows a one-button dialog.
        String message = "";
        if ("".equals(stockCodeEt.getText().toString().trim())) {
            message = "证券代码不能为空";
        } else if ("".equals(announcementIdEt.getText().toString().trim())) {
            message = "公告编号不能为空";
        } else if ("".equals(motionIdEt.getText().toString().trim())) {
            message = "议案编号不能为空";
        } else if (("".equals(prosCountEt.getText().toString().trim())
                || "0".equals(prosCountEt.getText().toString().trim()))
                && ("".equals(oppositionCountEt.getText().toString().trim())
                || "0".equals(oppositionCountEt.getText().toString().trim()))
                && ("".equals(abstainingCountEt.getText().toString().trim())
                || "0".equals(abstainingCountEt.getText().toString().trim()))) {
            message = "数量不能都为空或零";
        }
        if ("".equals(message)) {
            return true;
        }
        showConfirmDialog("提示", message, new VoteDialogDismissListener(this), false);
        return false;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The query helper is created with an empty id before the layout and base setup.
        queryHelper = TradePageFactory.createQueryHandler("");
        setContentView(R.layout.trade_stock_hk_vote_declaration_layout);
        super.onWellebexCreate(savedInstanceState);
        exchangeType = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccount("G");
        if (exchangeType == null) {
            exchangeType = "";
        }

        secondSoftKeyBoard = new MySoftKeyBoard(HKVoteDeclarationActivity.this, 0);
        secondSoftKeyBoard.setScrollView((ScrollView) findViewById(R.id.sv));
        stockCodeEt = (EditText) findViewById(R.id.trade_hk_zhengquan_code_et);
        announcementIdEt = (EditText) findViewById(R.id.trade_hk_announcement_id_et);
        motionIdEt = (EditText) findViewById(R.id.trade_hk_motion_id_et);
        prosCountEt = (EditText) findViewById(R.id.trade_hk_pros_count_et);
        oppositionCountEt = (EditText) findViewById(R.id.trade_hk_opposition_count_et);
        abstainingCountEt = (EditText) findViewById(R.id.trade_hk_abstaining_count_et);
        titleList = (TitleListView) findViewById(R.id.trade_titlelist);

        // The adapter and item listener are wired only when the layout has the list. Visibility is
        // set separately below.
        if (titleList != null) {
            titleListAdapter = new TitleListAdapter(this);
            titleList.setAdapter(titleListAdapter);
            titleList.setItemListener(itemEventListener);
        }
        if (AppContext.getInstance().getConfig().getInt("counter_type") == 2) {
            titleList.setVisibility(View.VISIBLE);
        }
        secondSoftKeyBoard.attachInput(stockCodeEt);
        secondSoftKeyBoard.attachInput(announcementIdEt);
        secondSoftKeyBoard.attachInput(motionIdEt);
        secondSoftKeyBoard.attachInput(prosCountEt);
        secondSoftKeyBoard.attachInput(oppositionCountEt);
        secondSoftKeyBoard.attachInput(abstainingCountEt);
        declareButton = (Button) findViewById(R.id.declaration);
        declareButton.setOnClickListener(new VoteSubmitClickListener(this));

        // The query is sent only in the same counter_type 2 case that makes the list visible.
        if (AppContext.getInstance().getConfig().getInt("counter_type") == 2) {
            QueryResult query = new QueryResult(103, 9981);
            query.setString("exchange_type", "S");
            query.setString("request_num", "500");
            TradeRequests2.sendCommandLogged(query, responseHandler, true);
        }

    }

    private ItemEventListener itemEventListener = new VoteItemListener(this);

    void showConfirmDialog(String title, String message, DialogInterface.OnClickListener confirmListener,
                           boolean needCancel) {
        AlertDialog dialog;
        // With needCancel, a cancel button with no listener is added, and that button only closes
        // the dialog.
        if (needCancel) {
            dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", confirmListener)
                    .setNegativeButton("取消", null).create();
        } else {
            dialog = new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", confirmListener)
                    .create();
        }
        dialog.show();
    }
}
