/*
 * Screen for declaring shareholder votes. The user enters a stock code, announcement and motion
 * numbers, and counts for, against and abstaining. VoteSubmitListener validates these, and
 * VoteConfirmListener sends them after the user confirms. Every reply reaches
 * VoteDeclarationHandler through requestHandler, which calls back here to show dialogs, reset the
 * form or fill the list. With counter type 2, a list query is sent on create and its rows appear
 * in titleList, where VoteItemSelectListener handles taps.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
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

public class SHVoteDeclarationActivity extends AbstractTradeActivity
{
  Button declarationButton;
  EditText stockCodeEdit;
  EditText announcementIdEdit;
  EditText motionIdEdit;
  EditText prosCountEdit;
  EditText oppositionCountEdit;
  EditText abstainingCountEdit;
  /**
   * Holds the session's stock account for market S, or an empty string when there is none;
   * VoteConfirmListener sends it as the stock account of each vote.
   */
  String exchangeType;
  protected TitleListView titleList;
  protected TitleListAdapter listAdapter;
  protected QueryResult pendingRequest;
  /**
   * One handler serves every request this screen sends, so all replies arrive in one place that
   * switches on status.
   */
  ResponseHandler requestHandler = new VoteDeclarationHandler(this);
  private ItemEventListener listListener = new VoteItemSelectListener(this);
  protected TradeQueryDataSource tradeQuery;

  /**
   * Empties all six input fields; the success dialogs' listeners call this before dismissing.
   */
  static void resetForm(SHVoteDeclarationActivity activity)
  {
    activity.stockCodeEdit.setText("");
    activity.announcementIdEdit.setText("");
    activity.motionIdEdit.setText("");
    activity.prosCountEdit.setText("");
    activity.oppositionCountEdit.setText("");
    activity.abstainingCountEdit.setText("");
  }

  /**
   * Checks the inputs in order and stops at the first failure: empty announcement number, then
   * empty motion number, then all three counts empty or "0". For example, counts "", "0" and "5"
   * pass because one count is non-zero, while "0", "" and "0" fail. Only the exact trimmed strings
   * "" and "0" count as zero, so "00" passes. On failure, the message is shown in an OK-only
   * dialog and false is returned.
   */
  static boolean validateInput(SHVoteDeclarationActivity activity)
  {
    String error = "";
    if ("".equals(activity.announcementIdEdit.getText().toString().trim()))
      error = "公告编号不能为空";
    else if ("".equals(activity.motionIdEdit.getText().toString().trim()))
      error = "议案编号不能为空";
    else if ((("".equals(activity.prosCountEdit.getText().toString().trim())) || ("0".equals(activity.prosCountEdit.getText().toString().trim())))
        && (("".equals(activity.oppositionCountEdit.getText().toString().trim())) || ("0".equals(activity.oppositionCountEdit.getText().toString().trim())))
        && (("".equals(activity.abstainingCountEdit.getText().toString().trim())) || ("0".equals(activity.abstainingCountEdit.getText().toString().trim()))))
      error = "数量不能都为空或零";
    boolean valid;
    // "".endsWith(error) is true only when error is still empty, that is, when no check failed.
    if ("".endsWith(error))
    {
      valid = true;
    }
    else
    {
      activity.showConfirmDialog("提示", error, new VoteDismissListener(activity), false);
      valid = false;
    }
    return valid;
  }

  @Override
  public void onWellebexCreate(Bundle savedInstanceState)
  {
    this.tradeQuery = TradePageFactory.createQueryHandler("");
    // The layout is set before super.onWellebexCreate, so the base class runs with these views
    // already in place.
    setContentView(R.layout.trade_stock_hk_vote_declaration_layout);
    super.onWellebexCreate(savedInstanceState);
    // A missing account becomes an empty string, so vote requests carry "" rather than null.
    this.exchangeType = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccount("S");
    if (this.exchangeType == null)
      this.exchangeType = "";
    // The custom keyboard is bound to the form's scroll view and is then attached to each of the
    // six inputs below.
    this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
    this.secondSoftKeyBoard.setScrollView((ScrollView)findViewById(R.id.sv));
    findViewById(R.id.stock_code_layout).setVisibility(View.VISIBLE);
    this.stockCodeEdit = ((EditText)findViewById(R.id.trade_hk_zhengquan_code_et));
    this.announcementIdEdit = ((EditText)findViewById(R.id.trade_hk_announcement_id_et));
    this.motionIdEdit = ((EditText)findViewById(R.id.trade_hk_motion_id_et));
    this.prosCountEdit = ((EditText)findViewById(R.id.trade_hk_pros_count_et));
    this.oppositionCountEdit = ((EditText)findViewById(R.id.trade_hk_opposition_count_et));
    this.abstainingCountEdit = ((EditText)findViewById(R.id.trade_hk_abstaining_count_et));
    this.titleList = ((TitleListView)findViewById(R.id.trade_titlelist));
    // The list view may be absent from the layout, so the adapter and item listener are wired only
    // when it is found.
    if (this.titleList != null)
    {
      this.listAdapter = new TitleListAdapter(this);
      this.titleList.setAdapter(this.listAdapter);
      this.titleList.setItemListener(this.listListener);
    }
    // The list is shown only for counter type 2, which matches the condition for the query sent at
    // the end of this method.
    if (AppContext.getInstance().getConfig().getInt("counter_type") == 2)
      this.titleList.setVisibility(View.VISIBLE);
    this.secondSoftKeyBoard.attachInput(this.stockCodeEdit);
    this.secondSoftKeyBoard.attachInput(this.announcementIdEdit);
    this.secondSoftKeyBoard.attachInput(this.motionIdEdit);
    this.secondSoftKeyBoard.attachInput(this.prosCountEdit);
    this.secondSoftKeyBoard.attachInput(this.oppositionCountEdit);
    this.secondSoftKeyBoard.attachInput(this.abstainingCountEdit);
    this.declarationButton = ((Button)findViewById(R.id.declaration));
    this.declarationButton.setOnClickListener(new VoteSubmitListener(this));
    if (AppContext.getInstance().getConfig().getInt("counter_type") == 2)
    {
      // For counter type 2, a query for market S with request_num set to 500 is sent at once.
      // Replies with status 9981, the number this query is built with, reach onResponse through
      // VoteDeclarationHandler.
      QueryResult queryResult = new QueryResult(103, 9981);
      queryResult.setString("exchange_type", "S");
      queryResult.setString("request_num", "500");
      TradeRequests2.sendCommandLogged(queryResult, this.requestHandler, true);
    }
  }

  /**
   * Shows an OK-only dialog, or OK plus a Cancel button when withCancelButton is true. Cancel has
   * no listener, so it only closes the dialog.
   */
  final void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener, boolean withCancelButton)
  {
    if (withCancelButton)
    {
      new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", listener).setNegativeButton("取消", null).create().show();
    }
    else
    {
      new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确定", listener).create().show();
    }
  }

  /**
   * Called by VoteDeclarationHandler for list replies; the reply is handed to VoteRefreshTask,
   * which is run on the UI thread.
   */
  protected final void onResponse(ProtocolMessage message)
  {
    new QueryResult(message.getPayload());
    runOnUiThread(new VoteRefreshTask(this, message));
  }
}
