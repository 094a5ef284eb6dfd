/*
 * Screen for declaring corporate-action business. onWellebexCreate picks the business labels and
 * ActionItem entries from the app type and the counter_type setting, then fills the spinner with
 * those labels. It also wires the three input fields to a custom soft keyboard and hooks the
 * declaration button to DeclarationClickListener. When counter_type is 2, it shows the title list
 * and sends an initial request whose reply goes to CompanyActionResponseHandler. The static
 * helpers take the activity as an argument so the listener classes can clear and check its inputs,
 * and they need onWellebexCreate to have bound the EditText fields first.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.net.packet.ResponsePacket;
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

import java.util.ArrayList;

public class SHCompanyActionDeclarationActivity extends AbstractTradeActivity {

    /**
     * Not assigned anywhere in this class.
     */
    protected ResponsePacket request;
    
    /**
     * Spinner labels, chosen in onWellebexCreate; the spinner adapter is built from this array, so
     * it must be set before that point.
     */
    private String[] businessTypes = null;
    Spinner businessTypeSpinner;

    EditText companyCodeEdit;
    EditText securityCodeEdit;
    EditText declarationCountEdit;

    Button declarationButton;

    String accountCode;

    /**
     * The ActionItems are added in the same order as the businessTypes labels, so index i in this
     * list and position i in the spinner carry the same label.
     */
    ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();

    /**
     * Receives the reply to the request sent at the end of onWellebexCreate when counter_type is
     * 2.
     */
    ResponseHandler responseHandler = new CompanyActionResponseHandler(this);

    protected TitleListView titleListView;
    protected TitleListAdapter titleListAdapter;

    protected TradeQueryDataSource queryPage;
    /**
     * Set on the title list only if the layout contains it.
     */
    private ItemEventListener titleListListener = new TitleListListener(this);

    // 清空输入框
    static void clearInputs(SHCompanyActionDeclarationActivity activity) {
        // Clears all three fields, so this must not run before onWellebexCreate has found them.
        activity.companyCodeEdit.setText("");
        activity.securityCodeEdit.setText("");
        activity.declarationCountEdit.setText("");
    }

    // 校验输入，不通过时弹出提示
    static boolean validateInput(SHCompanyActionDeclarationActivity activity) {
        // Stays empty unless a check fails; the checks run in order, so only the first missing or
        // invalid field is reported.
        String msg = "";
        // Each field is trimmed first, so input made only of spaces counts as empty.
        if ("".equals(activity.companyCodeEdit.getText().toString().trim())) {
            msg = "公司行为代码不能为空";
        } else if ("".equals(activity.securityCodeEdit.getText().toString().trim())) {
            msg = "证券代码不能为空";
        } else if ("".equals(activity.declarationCountEdit.getText().toString().trim())) {
            msg = "申报数量不能为空";
        } else if ("0".equals(activity.declarationCountEdit.getText().toString().trim())) {
            msg = "申报数量不能为零";
        }
        boolean valid;
        // "".endsWith(msg) is true only when msg is itself empty, meaning every check passed.
        if ("".endsWith(msg)) {
            valid = true;
        } else {
            // The dialog has no cancel button, and pressing OK runs RetryDialogListener.
            activity.showAlertDialog("提示", msg, new RetryDialogListener(activity), false);
            valid = false;
        }
        return valid;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        queryPage = TradePageFactory.createQueryHandler("");
        // The "dfzq" app type gets twelve entries: four businesses, each with 申报, 撤销 and 查询
        // variants.
        if ("dfzq".equals(AppContext.getInstance().getAppType())) {
            businessTypes = new String[] { "公司收购申报业务", "公司收购撤销申报", "公司收购查询申报", "公开招股申报业务", "公开招股撤销申报", "公开招股查询申报",
                    "供股行权申报业务", "供股行权撤销申报", "供股行权查询业务", "红利现金选择权申报", "红利现金选择权撤销申报", "红利现金选择权查询申报" };
            // The third argument pairs 0 with the 申报 labels, 3 with the 撤销 labels and 1 with the
            // 查询 labels; the last argument is shared by the three variants of one business.
            actionItems.add(new ActionItem(this, "公司收购申报业务", "0", "SGBG"));
            actionItems.add(new ActionItem(this, "公司收购撤销申报", "3", "SGBG"));
            actionItems.add(new ActionItem(this, "公司收购查询申报", "1", "SGBG"));
            actionItems.add(new ActionItem(this, "公开招股申报业务", "0", "H64"));
            actionItems.add(new ActionItem(this, "公开招股撤销申报", "3", "H64"));
            actionItems.add(new ActionItem(this, "公开招股查询申报", "1", "H64"));
            actionItems.add(new ActionItem(this, "供股行权申报业务", "0", "PGRG"));
            actionItems.add(new ActionItem(this, "供股行权撤销申报", "3", "PGRG"));
            actionItems.add(new ActionItem(this, "供股行权查询业务", "1", "PGRG"));
            actionItems.add(new ActionItem(this, "红利现金选择权申报", "0", "QPSB"));
            actionItems.add(new ActionItem(this, "红利现金选择权撤销申报", "3", "QPSB"));
            actionItems.add(new ActionItem(this, "红利现金选择权查询申报", "1", "QPSB"));
        } else {
            // Other app types always get these three entries, each with code 0.
            actionItems.add(new ActionItem(this, "收购保管", "0", "SGBG"));
            actionItems.add(new ActionItem(this, "红利选择权申报", "0", "QPSB"));
            actionItems.add(new ActionItem(this, "配股认购", "0", "PGRG"));
            // Counter type 3 adds a fourth label and a fourth item (H64), so the labels and items
            // stay the same length.
            if (AppContext.getInstance().getConfig().getInt("counter_type") == 3) {
                businessTypes = new String[] { "收购保管", "红利选择权申报", "配股认购", "公开招股" };
                actionItems.add(new ActionItem(this, "公开招股", "0", "H64"));
            } else {
                businessTypes = new String[] { "收购保管", "红利选择权申报", "配股认购" };
            }
        }
        // The layout is set before super.onWellebexCreate. The labels above must exist before the
        // spinner adapter is built below.
        this.setContentView(R.layout.trade_stock_hk_company_action_vote_layout);
        super.onWellebexCreate(savedInstanceState);

        // The stock account for exchange "S"; a null becomes an empty string so later string use
        // does not meet null.
        accountCode = AppContext.getInstance().getQuoteStore().getCurrentSession().getStockAccount("S");
        if (accountCode == null) {
            accountCode = "";
        }

        // The three fields below are registered with this keyboard, which scrolls the sv
        // ScrollView.
        secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
        secondSoftKeyBoard.setScrollView((ScrollView) this.findViewById(R.id.sv));
        companyCodeEdit = (EditText) this.findViewById(R.id.trade_hk_company_code_et);
        securityCodeEdit = (EditText) this.findViewById(R.id.trade_hk_zhengquan_code_et);
        declarationCountEdit = (EditText) this.findViewById(R.id.trade_hk_declaration_count_et);
        secondSoftKeyBoard.addEditText(companyCodeEdit);
        secondSoftKeyBoard.addEditText(securityCodeEdit);
        secondSoftKeyBoard.addEditText(declarationCountEdit);

        // The adapter and item listener are attached only if the layout contains the list.
        titleListView = (TitleListView) this.findViewById(R.id.trade_titlelist);
        if (titleListView != null) {
            titleListAdapter = new TitleListAdapter(this);
            titleListView.setAdapter(titleListAdapter);
            titleListView.setItemListener(titleListListener);
        }
        // Only counter type 2 forces the list visible; this line dereferences titleListView
        // without the null check used above.
        if (AppContext.getInstance().getConfig().getInt("counter_type") == 2) {
            titleListView.setVisibility(View.VISIBLE);
        }
        // 业务类型
        businessTypeSpinner = (Spinner) this.findViewById(R.id.business_type);
        // Built from businessTypes, which the branches above always set.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item_mktbuy, businessTypes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        businessTypeSpinner.setAdapter(adapter);
        declarationButton = (Button) this.findViewById(R.id.declaration);
        declarationButton.setOnClickListener(new DeclarationClickListener(this));
        if (AppContext.getInstance().getConfig().getInt("counter_type") == 2) {
            // Asks for data for exchange "S", and only under counter type 2; the reply is handled
            // by responseHandler.
            ResponsePacket packet = new ResponsePacket(103, 124);
            packet.setString("exchange_type", "S");
            TradeRequests2.sendRequest(packet, responseHandler, true);
        }
    }

    /**
     * With hasCancel true, a 取消 button with a null listener is added, which only closes the
     * dialog; the 确定 button always runs the given listener.
     */
    final void showAlertDialog(String title, String msg, DialogInterface.OnClickListener listener, boolean hasCancel) {
        if (hasCancel) {
            new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("确定", listener)
                    .setNegativeButton("取消", null).create().show();
        } else {
            new AlertDialog.Builder(this).setTitle(title).setMessage(msg).setPositiveButton("确定", listener).create()
                    .show();
        }

    }
}
