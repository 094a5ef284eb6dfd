/*
 * Provides an order-entry form whose extra spinner picks the entrust type, layered on the
 * inherited normal entrust view. The spinner's list comes from
 * StringUtils.buildEntrustPropAdapter, fed a code text and the marketMode flag. It is first loaded
 * with "1" in initViews and rebuilt from getInputText() on every refreshAccount unless
 * disableAutoFill was called. The selected item drives several things: getUnit and
 * getBusinessName, whether showMessage shows anything, and whether isRequired checks the price.
 * While the price field is disabled, getAmount returns a constant and setHint ignores its input.
 * setSubmitEnabled resets the spinner to its first entry before handing over to the inherited
 * reset.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.views.HsTradeNormalEntrustView;
import com.wellebex.winner.trades.R;

/**
 * 交易界面上的市场委托栏
 * <p/>
 * 在普通委托的基础上增加委托方式的选择
 */
public class TradeMarketEntrustView extends HsTradeNormalEntrustView {

    /**
     * 刷新时是否根据输入内容重新加载委托方式列表
     */
    protected boolean autoFillEnabled = true;

    /**
     * 委托方式下拉框
     */
    protected Spinner entrustPropSpinner;
    /**
     * 委托方式一行
     */
    protected LinearLayout entrustPropRow;
    /**
     * 价格一行
     */
    protected LinearLayout priceRow;

    /**
     * 加载委托方式列表时传入的筛选标志
     */
    protected boolean marketMode;

    public TradeMarketEntrustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TradeMarketEntrustView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeMarketEntrustView(Context context) {
        super(context);
    }

    /**
     * 刷新时不再根据输入内容重新加载委托方式列表
     */
    public final void disableAutoFill() {
        autoFillEnabled = false;
    }

    /**
     * 加载委托方式列表时启用筛选
     */
    public final void enableMarketMode() {
        // Only lists built after this call use the flag; the current spinner contents stay as they
        // are until loadEntrustProps or refreshAccount rebuilds them.
        this.marketMode = true;
    }

    @Override
    protected void init(Context context) {
        // The layout must hold entrustPropRow, entrustPropSpinner and priceRow, because initViews
        // and the methods below use them without null checks.
        inflate(context, R.layout.trade_market_entrust_view, this);
        initViews();
    }


    @Override
    protected final void initViews() {
        super.initViews();
        entrustPropRow = (LinearLayout) this.findViewById(R.id.entrustPropRow);
        entrustPropSpinner = (Spinner) this.findViewById(R.id.entrustPropSpinner);
        // Gives the spinner an initial list for the code text "1", built with whatever marketMode
        // holds at this point, so there are items before any code is typed.
        loadEntrustProps("1");
        priceRow = (LinearLayout) findViewById(R.id.priceRow);

        entrustPropSpinner.setOnItemSelectedListener(new MarketEntrustSpinnerListener(this));
    }


    @Override
    protected final void showMessage(CharSequence message) {
        // Messages are shown only while the selected entrust type is the limit order label; a
        // non-text item or any other type drops the message silently.
        Object unit = entrustPropSpinner.getSelectedItem();
        if (unit instanceof CharSequence) {
            if (unit.toString().equals(TradeLabels.limitOrderLabel)) {
                super.showMessage(message);
            }
        }
    }

    /**
     * 价格输入框不可用时返回 "1"
     */
    @Override
    public final String getAmount() {
        // While the price field is disabled the inherited getter is bypassed and the constant "1"
        // is returned.
        if (priceEdit.isEnabled())
            return super.getAmount();
        return "1";
    }


    String lastHint = null;

    /**
     * 切换为市价前输入的价格，切回限价时恢复
     */
    String savedAmount;

    /**
     * 价格输入框可用时设置其内容
     *
     * @param hint 要填入价格输入框的内容
     */
    @Override
    public final void setHint(String hint) {
        // lastHint only records text that was actually written; with the field disabled the hint
        // is dropped and lastHint keeps its previous value.
        if (priceEdit.isEnabled()) {
            priceEdit.setText(hint);
            lastHint = hint;
        }
    }

    /**
     * 隐藏委托方式一行
     */
    public final void hideEntrustPropRow() {
        entrustPropRow.setVisibility(GONE);
    }

    /**
     * 设置价格一行的可见性
     *
     * @param visiable
     */
    public final void showError(int visiable) {
        priceRow.setVisibility(visiable);
    }

    /**
     * 根据输入内容刷新下拉框中的委托方式
     */
    @Override
    protected final void refreshAccount() {
        // The list is rebuilt before the inherited refresh runs, and the new adapter replaces the
        // old one. The chosen entrust type can therefore change on every refresh until
        // disableAutoFill is called.
        if (autoFillEnabled) {
            loadEntrustProps(getInputText());
        }
        super.refreshAccount();
    }

    /**
     * 根据传入的代码加载可用的委托方式
     */
    public final void loadEntrustProps(String codeText) {
        entrustPropSpinner.setAdapter(StringUtils.buildEntrustPropAdapter(codeText, getContext(), marketMode));
    }

    /**
     * 替换委托方式的列表
     */
    public final void setEntrustPropAdapter(ArrayAdapter<CharSequence> adapter) {
        entrustPropSpinner.setAdapter(adapter);
    }


    /**
     * 根据委托方式文字解析委托代码
     */
    @Override
    public final String getUnit() {
        // Null when the spinner is missing or has no selection; otherwise StringUtils.extractCode
        // pulls the code out of the item's display text.
        return entrustPropSpinner != null && entrustPropSpinner.getSelectedItem() != null
                ? StringUtils.extractCode((CharSequence) entrustPropSpinner.getSelectedItem().toString()) : null;
    }

    /**
     * 获取委托方式的文字描述
     */
    @Override
    public final String getBusinessName() {
        return entrustPropSpinner != null && entrustPropSpinner.getSelectedItem() != null
                ? entrustPropSpinner.getSelectedItem().toString() : null;
    }

    @Override
    public final String getFundCode() {
        return enableView.getText().toString().trim();
    }


    /**
     * 委托输入框的完整性检查
     */
    @Override
    public boolean isRequired() {
        // Returns false at the first inherited check that fails. The || short-circuits, so
        // checkPrice and its toast run only when the type equals TradeLabels.zeroCode; any other
        // non-empty type passes without a price check. An empty or null type shows a toast and
        // returns false.
        boolean allSet = false;
        if (checkAccount() && checkCode() && checkAmount()) {
            String type = getUnit();
            if (!StringUtils.isEmpty((CharSequence) type)) {
                allSet = !TradeLabels.zeroCode.equals(type) || checkPrice();
            } else {
                StringUtils.showToast("委托类型不正确！");
            }
        }
        return allSet;
    }

    @Override
    public final String getHintText() {
        StringBuilder builder = new StringBuilder();

        builder.append("股东代码：").append(getPrice());
        // For the xsdzq app type a repayment-mode line is added, with the custom or auto wording
        // chosen by StringUtils.isCustomMode(1).
        if ("xsdzq".equals(AppContext.getInstance().getAppType())) {
            if (StringUtils.isCustomMode(1)) {
                builder.append("\n" + this.getResources().getString(R.string.rr_huan_kuan_fang_shi_custom));
            } else {
                builder.append("\n" + this.getResources().getString(R.string.rr_huan_kuan_fang_shi_auto));
            }
        }
        if (!StringUtils.isEmpty((CharSequence) getName())) {
            builder.append("\n证券名称：").append(getName());
        }
        builder.append("\n证券代码：").append(getDate());
        // The price line needs isValid and an enabled price field. The entrust-type line needs its
        // row on screen and enabled, so after hideEntrustPropRow it drops out of the text.
        if (isValid() && priceEdit.isEnabled()) {
            builder.append("\n委托价格：").append(getAmount());
        }
        if (entrustPropRow.isShown() && entrustPropRow.isEnabled()) {
            builder.append("\n委托方式：").append(getBusinessName());
        }
        builder.append("\n委托数量：").append(getCode());

        return builder.toString();
    }

    /**
     * 重置输入框
     *
     * @param isEnabled
     */
    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        // 说明：市场委托的输入框清空工作
        lastHint = null;
        // The first entry is selected before getUnit is read. The price field is therefore
        // re-enabled only when that first entry maps to TradeLabels.zeroCode.
        if (entrustPropSpinner != null && entrustPropSpinner.getCount() > 0) {
            entrustPropSpinner.setSelection(0);
        }
        String unit = getUnit();
        // 当委托属性为“普通委托”时，恢复价格输入框的可用状态
        if (!StringUtils.isEmpty((CharSequence) unit)
                && TradeLabels.zeroCode.equals(unit)
                && !priceEdit.isEnabled()) {
            priceEdit.setEnabled(true);
        }

        // The inherited reset runs last, after the spinner selection and price field state have
        // been set.
        super.setSubmitEnabled(isEnabled);
    }

}
