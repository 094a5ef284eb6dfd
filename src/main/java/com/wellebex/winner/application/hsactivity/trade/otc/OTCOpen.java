/*
 * Abstract account-opening page that lists the fund companies the client has not yet opened and
 * submits an open request for the chosen one. onCreateEntrustViews inflates the view and fires
 * both the opened-accounts query and the subclass's queryCodes. The opened list arrives through
 * handleEvent and the company list through setCodesPacket, and initSecuCodeSpinner builds the
 * spinner only once both are held, so the replies may arrive in either order. onSubmit passes the
 * selected prodta_no to the subclass's onSubmitOpen.
 */
package com.wellebex.winner.application.hsactivity.trade.otc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.entrust.FundCompanyRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 开户页面。
 * 
 */
public abstract class OTCOpen extends EntrustBusiness implements BusinessCallback {
    /**
     * “已开”列表
     */
    protected FundCompanyRequest openedAccountPacket;
    /**
     * 基金公司列表
     */
    protected ResponsePacket codesPacket;
    /**
     * 下拉列表
     */
    protected Spinner codeSpinner;
    /**
     * 列表
     */
    protected List<HashMap<String, String>> codeList;
    /**
     * 键名
     */
    protected final String prodtaNoKey = "prodta_no";
    /**
     * 键名
     */
    protected final String prodNameKey = "prod_name";

    /**
     * 新建页面实例。
     * 
     * @param activity
     *            所属Activity。
     */
    public OTCOpen(final WinnerTradeEntrustPage activity) {
        super(activity);
    }

    @Override
    public View onCreateEntrustViews() {
        final View view = LayoutInflater.from(getContext()).inflate(
                R.layout.otc_securities_open_activity, null);
        codeSpinner = (Spinner) view.findViewById(R.id.trade_otc_codes);

        this.getEntrustPage().queryByCode("开户");
        TradeRequests2.queryOpenedAccounts(getHandler());
        queryCodes();
        return view;
    }

    @Override
    public void handleEvent(final ProtocolMessage promsg) {
        switch (promsg.getStatus()) {
        // Status 7417 carries the opened-accounts list, and the spinner is rebuilt from it.
        case 7417:
            openedAccountPacket = new FundCompanyRequest(promsg
                    .getPayload());
            initSecuCodeSpinner();
            break;
        default:
            break;
        }
    }

    /**
     * 委托成功后的提示信息。
     * 
     * @param contractId
     *            委托单号。
     */
    protected void showSuccess(final String contractId) {
        StringUtils.showMessage(getContext(), "委托成功，委托号：" + contractId);
        // Fetching the opened accounts again lets handleEvent rebuild the spinner without the
        // company just opened.
        TradeRequests2.queryOpenedAccounts(getHandler());
    }

    /**
     * 查询基金公司列表。
     */
    protected abstract void queryCodes();

    /**
     * 设置基金公司列表数据包。
     * 
     * @param responsePacket
     *            数据包。
     */
    protected final void setCodesPacket(final ResponsePacket responsePacket) {
        codesPacket = responsePacket;
        initSecuCodeSpinner();
    }

    /**
     * 初始化基金公司类别下拉列表。
     */
    private void initSecuCodeSpinner() {
        // Until both packets are held nothing is built, so whichever reply arrives second does the
        // work.
        if (openedAccountPacket == null || codesPacket == null) {
            return;
        }
        // The list index matches the spinner position, which both getEntrustConfirmMsg and
        // onSubmit rely on.
        if (codeList == null) {
            codeList = new ArrayList<HashMap<String, String>>();
        } else {
            codeList.clear();
        }

        codesPacket.clear();
        while (codesPacket.moveToNext()) {
            final String code = codesPacket.getString(prodtaNoKey);
            // Rows with a null code are skipped as well, because hasOpen returns true for null.
            if (code == null || hasOpen(code)) {
                // 已开户的基金公司不再显示。
                continue;
            }
            final HashMap<String, String> map = new HashMap<String, String>(2);
            map.put(prodtaNoKey, code);
            map.put(prodNameKey, codesPacket.getString(prodNameKey));
            codeList.add(map);
        }

        // The spinner shows each row's prod_name, while the map keeps prodta_no for submission.
        SimpleAdapter adapter = new SimpleAdapter(getContext(), codeList,
                android.R.layout.simple_spinner_item,
                new String[] { prodNameKey },
                new int[] { android.R.id.text1 });
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        codeSpinner.setAdapter(adapter);

    }

    /**
     * 是否已开过户 。
     * 
     * @param prodta
     *            产品代码。
     * @return 是，则返回true，否则返回false。
     */
    private boolean hasOpen(final String prodta) {
        if (prodta == null) {
            return true;
        }
        if (openedAccountPacket == null) {
            return false;
        }

        // Each lookup rewinds the cursor and scans every opened record, so building the list costs
        // the number of codes times the number of opened records.
        openedAccountPacket.resetCursor();

        while (openedAccountPacket.moveToNextRecord()) {
            if (prodta.equals(openedAccountPacket.getProdtaNo())) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getEntrustConfirmMsg() {
        String confirmMsg = null;
        final int position = codeSpinner.getSelectedItemPosition();
        // The position is -1 when nothing is selected, for example when every company is already
        // opened, and the message then stays null.
        if (position >= 0) {
            final HashMap<String, String> map = codeList.get(position);
            if (map == null) {
                confirmMsg = null;
            } else {
                confirmMsg = getEntrustPage().getText(R.string.product_code)
                        + ":" + map.get(prodtaNoKey);
            }
        }
        return confirmMsg;
    }

    @Override
    public void onSubmit() {
        final int position = codeSpinner.getSelectedItemPosition();
        // With no selection the subclass still gets called, with an empty code.
        if (position < 0) {
            onSubmitOpen("");
        } else {
            final HashMap<String, String> map = codeList.get(position);
            if (map != null) {
                onSubmitOpen(map.get(prodtaNoKey));
            }
        }
    }

    /**
     * 点击确定后，发开户委托 。
     * 
     * @param code
     *            产品代码。
     */
    protected abstract void onSubmitOpen(String code);
};
