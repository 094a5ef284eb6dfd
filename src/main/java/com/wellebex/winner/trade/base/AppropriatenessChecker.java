/*
 * Runs the pre-order appropriateness check for a trading product and, once it passes, tells the
 * caller through CompleteListener.onComplete. checkAppropriateness picks the first request. Each
 * reply arrives at AppropriatenessHandler, which writes results back into this object's
 * package-private fields (eligibility, instrBatchNo, needRegisteFlag, minRankFlag, operState,
 * mobilePhone) and calls the next method here. A typical mismatch path is: match query (300 or
 * 431), then a risk dialog, then submitEligibility (28040), then submitBatchNo (28033), then
 * onComplete. A separate phone dialog sends an SMS code (28458) and verifies it (28038).
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 交易适当性
 * 
 */
public final class AppropriatenessChecker implements View.OnClickListener {

	/**
	 * Must be an Activity wherever AppropriatenessMatchActivity is started, because it is cast to
	 * Activity there.
	 */
	Context context;		// 上下文;
	CompleteListener callback;	// 通知监听器;
	ProductInfo product;	// 产品信息;
	/**
	 * Created in the constructor and bound to this checker; every request sent from here replies
	 * through it.
	 */
	Handler handler;
	/**
	 * Holds the value submitBatchNo returns; the handler compares a 28033 reply's event id with it
	 * to choose between completing and opening the match page.
	 */
	int operState;		// 提交批处理号时的请求编号;
	Dialog dialog;
	LinearLayout phoneLayout;
	TextView alertInfo;
	private EditText codeInput;
	String mobilePhone;	// 手机号码;
	String instrBatchNo;	// 批处理号;
	/**
	 * Stays null until the handler parses a 300 or 431 reply. isEligible, buildMismatchMessage and
	 * submitEligibility all dereference it, so they can only run after that reply.
	 */
	MatchRuleInfo eligibility = null;	// 投资者，产品匹配信息;
	/**
	 * Set by the handler only from 300 replies and read in handleEligibility.
	 */
	String needRegisteFlag;;
	/**
	 * Set from the 272 reply; the handler reads it under isDingdian when a 431 match fails.
	 */
	String  minRankFlag; 
	private String eligBusinessKind;	// 风险测评时，所选择的业务品种;
	private String registedFlag;
	
	public final String getEligBusinessKind() {
		return eligBusinessKind;
	}

	public final void setEligBusinessKind(String eligBusinessKind) {
		this.eligBusinessKind = eligBusinessKind;
	}

	/**
	 * Only wires the handler and listener; no request is sent until checkAppropriateness.
	 */
	public AppropriatenessChecker(Context context, CompleteListener callback) {
		this.handler = new AppropriatenessHandler(this);
		this.context = context;
		this.callback = callback;
	}

	/**
	 * 进行交易适当性检查;
	 * @param product
	 */
	public final void checkAppropriateness(ProductInfo product) {
		// Stored before any request because the handler reads owner.product when the 272 reply
		// arrives.
		this.product = product;
		String flag = AppContext.getInstance().getQuoteStore().getCurrentSession().getProfFlag();
		if (flag == null || TextUtils.isEmpty(flag) || StringUtils.isDingdian()) {
			ResponsePacket packet = null;
			ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
			// The first packet argument follows the session's trading kind (margin or stock); the
			// function id stays 272.
			if (clientSession.isMarginTrade()) {
				packet = new ResponsePacket(112, 272);
			} else if (clientSession.isStockTrade()) {
				packet = new ResponsePacket(103, 272);
			} 
			TradeRequests2.sendCommandNoForce(packet,handler);
			return;
		}
		if (flag.equals("0")) {
			if (product.isCombined()) {
				requestAppropriateness();
			}
			else {
				requestProductMatch();
			}
		}
		else {
			callback.onComplete();
		}
	}
	
	/**
	 * 查询投资者是否已经评测;
	 */
	public final void requestAppropriateness() {
		ResponsePacket packet = null;
		ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (clientSession.isMarginTrade()) {
			packet = new ResponsePacket(112, 300);
		} else if (clientSession.isStockTrade()) {
			packet = new ResponsePacket(103, 300);
		} 
		packet.setString("exchange_type", product.getExchangeType());
		packet.setString("stock_account", product.getStockAccount());
		packet.setString("stock_code", product.getCode());
		packet.setString("entrust_prop", product.getEntrustProp());
		TradeRequests2.sendCommandNoForce(packet,handler);
	}
	
	/**
	 * 查询产品是否匹配;
	 */
	public final void requestProductMatch() {
		ResponsePacket packet = null;
		ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (clientSession.isStockTrade()) {
			packet = new ResponsePacket(103, 431);
		} else if (clientSession.isMarginTrade()) {
			packet = new ResponsePacket(112, 431);
		}
		// 产品类型：0 股票; 1 基金; 2 集合;
		if (product.getProductType() == 0) {
			packet.setString("stock_code", product.getCode());
			packet.setString("exchange_type", product.getExchangeType());
		} else if (product.getProductType() == 1) {
			packet.setString("fund_code", product.getCode());
			packet.setString("fund_company", product.getCompany());
		} else if (product.getProductType() == 2) {
			packet.setString("prod_code", product.getCode());
			packet.setString("prodta_no", product.getProdtaNo());
		}
		TradeRequests2.sendCommandNoForce(packet,handler);
	}
	
	/**
	 * 处理投资者，产品匹配结果;
	 * @param operType	操作类别;
	 */
	public final void handleEligibility(String operType) {
		if (needRegisteFlag.equals("1") && operType.equals("0")) {
			ResponsePacket packet = null;
			ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
			if (clientSession.isStockTrade()) {
				packet = new ResponsePacket(103, 127);
			} else if (clientSession.isMarginTrade()) {
				packet = new ResponsePacket(112, 127);
			}
			packet.setString("en_elig_busi_kind", eligBusinessKind);
			if (isEligible(300)) {
				packet.setString("elig_risk_flag", "1");
			} else {
				packet.setString("elig_risk_flag", "0");
			}
			TradeRequests2.sendCommandNoForce(packet, handler);
		} else if (isEligible(300)) {
			if (operType.equals("2")) {
				// The static session field is how the started activity reaches this checker.
				AppropriatenessMatchActivity.session = AppropriatenessChecker.this;
				Intent intent = new Intent(context, AppropriatenessMatchActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("isInside", "true");
				((Activity)(context)).startActivity(intent);
			} else {
				submitEligibility();
			}
		} else if (operType.equals("0") || operType.equals("1")) {
			// A non-empty title makes ProceedCallback submit the result instead of opening the
			// match page.
			showRiskDialog(true, 300, "0", "继续交易",eligibility);
		} else {
			AppropriatenessMatchActivity.session = AppropriatenessChecker.this;
			Intent intent = new Intent(context, AppropriatenessMatchActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("isInside", "true");
			((Activity)(context)).startActivity(intent);
		}
	}
	
	/**
	 * Called for a 127 reply. registed_flag "1" re-enters handleEligibility as "1"; any other
	 * value re-enters it as "2".
	 */
	public final void handleRegistedResponse(ResponsePacket packet) {
		String registedFlag = packet.getString("registed_flag");
		this.registedFlag = "1";
		if (registedFlag.equals("1")) {
			handleEligibility("1");
		} else {
			handleEligibility("2");
		}
	}
	// 判断是否匹配成功;
	public final boolean isEligible(int functionId) {
		if (functionId == 431 && !eligibility.getDeficitRateMatch().equals("0") && !eligibility.getKindMatch().equals("0") 
				&& !eligibility.getRiskLevelMatch().equals("0") && !eligibility.getTermMatch().equals("0")) {
			return true;
		}
		if (functionId == 300 && !eligibility.getKindMatch().equals("0") 
				&& !eligibility.getRiskLevelMatch().equals("0")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Builds a fresh MatchRuleInfo without touching the eligibility field; the handler assigns the
	 * result. Under isDingdian, configured tables map kind, term and deficit codes to display
	 * text. Otherwise StringUtils formats deficit rates and product term.
	 */
	public final MatchRuleInfo parseEligibility(ResponsePacket packet) {
		MatchRuleInfo eligibility = new MatchRuleInfo();
		eligibility.setDeficitRateMatch(packet.getString("elig_deficitrate_flag"));
		eligibility.setKindMatch(packet.getString("elig_investkind_flag"));
		eligibility.setRiskLevelMatch(packet.getString("elig_risk_flag"));
		eligibility.setTermMatch(packet.getString("elig_term_flag"));

		if(StringUtils.isDingdian()){
			// 投资品种
			String investKinds = AppContext.getInstance().getConfig().getValue("invest_kind_dingdian");
			String enInvestKinds = StringUtils.mapConfigNames(investKinds, packet.getString("en_invest_kind"));
			eligibility.setEnInvestKind(enInvestKinds);
			String investTypes = StringUtils.mapConfigNames(investKinds, packet.getString("finance_type"));
			eligibility.setFinanceTypeName(investTypes);
			// 投资期限
			String investTerms = AppContext.getInstance().getConfig().getValue("invest_term_dingdian");
			String enInvestTerms = StringUtils.mapConfigValues(investTerms, packet.getString("en_invest_term"));
			eligibility.setEnInvestTerm(enInvestTerms);
			String prodTerm = StringUtils.mapConfigValues(investTerms, packet.getString("prod_term"));
			eligibility.setProdTerm(prodTerm);
			// 最大亏损率
			String deficitRates = AppContext.getInstance().getConfig().getValue("invest_deficit_dingdian");
			String enDeficitRates = StringUtils.mapConfigNames(deficitRates, packet.getString("en_maxdeficit_rate"));
			eligibility.setEnMaxDeficitRate(enDeficitRates);
			String deficitRate = StringUtils.mapConfigNames(deficitRates, packet.getString("max_deficit_rate"));
			eligibility.setMaxDeficitRate(deficitRate);
		}else{
			// 投资品种
			String investKind = AppContext.getInstance().getConfig().getValue("en_invest_kind");
			eligibility.setEnInvestKind(StringUtils.mapConfigValues(investKind, packet.getString("en_invest_kind")));
			// 投资期限
			String investTerm = AppContext.getInstance().getConfig().getValue("en_invest_term");
			eligibility.setEnInvestTerm(StringUtils.mapConfigValues(investTerm, packet.getString("en_invest_term")));
			// 最大亏损率
			eligibility.setEnMaxDeficitRate(StringUtils.formatDeficitRate(packet.getString("en_maxdeficit_rate")));
			eligibility.setMaxDeficitRate(StringUtils.formatDeficitRate(packet.getString("max_deficit_rate")));
			// 产品期限
			eligibility.setProdTerm(StringUtils.formatProdTerm(packet.getString("prod_term")));
			//产品type_name
			eligibility.setFinanceTypeName(packet.getString("invest_type_name"));
		}
		// 客户风险级别
		eligibility.setCorpRiskLevelName(packet.getString("corp_risk_level_name"));
		// 产品风险级别
		eligibility.setProdRiskLevelName(packet.getString("prodrisk_level_name"));
		// 基金名称
		eligibility.setStockNameMiddle(packet.getString("fund_name"));
		// 股票代码
		eligibility.setStockCode(product.getCode());
		// 股票名称
		eligibility.setStockNamePrefix(packet.getString("stock_name"));
		// 产品名称
		eligibility.setStockNameSuffix(packet.getString("prod_name"));
		return eligibility;
	}
	
	public final MatchRuleInfo getEligibility() {
		return eligibility;
	}
	
	public final String getInstrBatchNo() {
		return instrBatchNo;
	}
	
	/**
	 * The title is not displayed; it is passed to ProceedCallback as its type. With bFlag false
	 * the callback opens the re-evaluation page instead.
	 */
	public final void showRiskDialog(boolean bFlag, int functionId, String title, String btnText, MatchRuleInfo infoParam){
		StringUtils.showRiskMatchDialog(context, bFlag, functionId, btnText, infoParam, new ProceedCallback(
				this, bFlag, title));
	}
	
	/**
	 * 提交适当性匹配结果;
	 */
	public final void submitEligibility() {
		ResponsePacket packet = null;
		ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (clientSession.isStockTrade()) {
			packet = new ResponsePacket(103, 28040);
		} else if (clientSession.isMarginTrade()) {
			packet = new ResponsePacket(112, 28040);
		}
		packet.setString("exchange_type", product.getExchangeType());
		packet.setString("stock_code", product.getCode());
		packet.setString("elig_risk_flag", eligibility.getRiskLevelMatch());
		packet.setString("elig_investkind_flag", eligibility.getKindMatch());
		packet.setString("elig_term_flag", eligibility.getTermMatch());
		packet.setString("elig_deficitrate_flag", eligibility.getDeficitRateMatch());
		TradeRequests2.sendCommandNoForce(packet, handler);
	}
	// 监听事件完成;
	public final void notifyComplete() {
		callback.onComplete();
	}
	
	/**
	 * 提交适当性批处理号
	 */
	public final int submitBatchNo() {
		ResponsePacket packet = null;
		ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (clientSession.isStockTrade()) {
			packet = new ResponsePacket(103, 28033);
		} else if (clientSession.isMarginTrade()) {
			packet = new ResponsePacket(112, 28033);
		}
		packet.setString("instr_batch_no", instrBatchNo);
		packet.setString("oper_info", buildMismatchMessage());
		
		return TradeRequests2.sendCommandNoForce(packet, handler);
	}
	
	/**
	 * 构造不匹配信息;
	 * @return
	 */
	public final String buildMismatchMessage() {

		StringBuffer buffer = new StringBuffer();

		if (eligibility.getTermMatch().equals("0")) buffer.append("已向客户揭示投资周期不匹配信息，经客户确认同意后继续委托。\n");
		if (eligibility.getRiskLevelMatch().equals("0")) buffer.append("已向客户揭示风险不匹配信息，经客户确认同意后继续委托。\n");
		if (eligibility.getKindMatch().equals("0")) buffer.append("已向客户揭示投资品种不匹配信息，经客户确认同意后继续委托。\n");
		if (eligibility.getDeficitRateMatch().equals("0")) buffer.append("已向客户揭示亏损率不匹配信息，经客户确认同意后继续委托。\n");

		return String.valueOf(buffer);
	}

	/**
	 * 弹出输入手机号码对话框;
	 */
	public final void showPhoneDialog() {
		ViewLayoutInfo manager = new ViewLayoutInfo();
		manager.width = AbstractTradeActivity.screenWidth - StringUtils.dipToPx(50.0F);
		manager.gravity = Gravity.CENTER;
		manager.contentView = LayoutInflater.from(context).inflate(R.layout.phone_edit_layout, null);
		
	    TextView tv = (TextView)manager.contentView.findViewById(R.id.phone_num);
	    tv.setText(mobilePhone);
	    Button getCodeBtn=(Button)manager.contentView.findViewById(R.id.get_code);
	    Button verifyCodeBtn=(Button)manager.contentView.findViewById(R.id.check_verification_Code);
	    Button cancelBtn=(Button)manager.contentView.findViewById(R.id.cancel_btn);
	    codeInput = (EditText)manager.contentView.findViewById(R.id.code_num);
	    phoneLayout = (LinearLayout)manager.contentView.findViewById(R.id.phone_layout);
	    alertInfo = (TextView) manager.contentView.findViewById(R.id.alert_info);
	    
	    getCodeBtn.setOnClickListener(this);
	    verifyCodeBtn.setOnClickListener(this);
	    cancelBtn.setOnClickListener(this);
	    Dialog phoneDialog = new Dialog(context, R.style.FullScreenDialog);
	    phoneDialog.setCancelable(manager.cancelable);
	    phoneDialog.setCanceledOnTouchOutside(manager.outsideTouchable);
	    if (manager.contentView != null) {
	    	phoneDialog.setContentView(manager.contentView);
	    } else {
	    	phoneDialog.setContentView(manager.contentLayout);
	    }
	    Window window = phoneDialog.getWindow();
	    WindowManager.LayoutParams attributes = window.getAttributes();
	    attributes.width = manager.width;
	    attributes.height = manager.height;
	    attributes.gravity = manager.gravity;
	    window.setWindowAnimations(manager.windowAnimations);
	    // 对话框引用变量;
	    dialog = phoneDialog;
	    dialog.show();
	}
	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.get_code) { // 获取验证码;
			phoneLayout.setVisibility(View.VISIBLE);
			alertInfo.setVisibility(View.GONE);

			final Button getCodeBtn = (Button)v;
			String timeBuff = AppContext.getInstance().getConfig().getValue("reg_protect_time");
			// Falls back to a 30-second countdown when the configured value is blank, non-numeric
			// or "0"; for example "abc" gives 30.
			if (StringUtils.isBlank(timeBuff) || !StringUtils.isNumeric(timeBuff) || timeBuff.equals("0")) {
				timeBuff = "30";
			}
			DetailViewFactory.animateView(getCodeBtn, Integer.parseInt(timeBuff), true); // 开始倒计时

			// 发送验证码
			ResponsePacket packet = null;
			ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
			if (clientSession.isStockTrade()) {
				packet = new ResponsePacket(103, 28458);
			} else if (clientSession.isMarginTrade()) {
				packet = new ResponsePacket(112, 28458);
			}
			packet.setString("sms_busin_name", "001");
			TradeRequests2.sendCommandNoForce(packet,handler);
		} else if (v.getId() == R.id.check_verification_Code) {
			phoneLayout.setVisibility(View.VISIBLE);
			alertInfo.setVisibility(View.GONE);

			String code = codeInput.getText().toString();
			// A blank or whitespace-only code only shows a toast, and no request is sent.
			if (TextUtils.isEmpty(code.trim())) {
				StringUtils.showToast("验证码输入不正确！");
			} else {
				ResponsePacket packet = null;
				ClientSession clientSession = AppContext.getInstance().getQuoteStore().getCurrentSession();
				if (clientSession.isStockTrade()) {
					packet = new ResponsePacket(103, 28038);
				} else if (clientSession.isMarginTrade()) {
					packet = new ResponsePacket(112, 28038);
				}
				// On a zero return code the handler dismisses the dialog and completes; an error
				// is shown in the notice by dispatchResponse.
				packet.setString("auth_check_code", code);
				TradeRequests2.sendCommandNoForce(packet,handler);
			}
		} else if (v.getId() == R.id.cancel_btn) {
			dialog.dismiss();
		}
	}
}
