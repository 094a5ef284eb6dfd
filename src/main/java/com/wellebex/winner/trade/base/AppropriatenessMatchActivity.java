/*
 * Shows an appropriateness confirmation document for the signed-in account and submits the user's
 * signature. The type extra picks one of three documents: 0 is the result confirmation, 1 the
 * unsuitability warning and 2 the risk-assessment notice. The text comes from a config template
 * whose placeholders buildText fills from the static session's match rule and the intent extras.
 * The sign button submits either the agreement (126, when isInside) or an operation record
 * (28033), and AppropriatenessMatchHandler reacts to both replies by updating the static session
 * and closing the page. Leaving an unsigned notice asks whether to reassess instead of closing.
 */
package com.wellebex.winner.trade.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**匹配结果页面*/
public class AppropriatenessMatchActivity extends AbstractTradeActivity {
	/** 适当性session */
	public static AppropriatenessChecker session;
	private TextView accountNameView;
	private TextView accountFundView;
	private TextView titleView;
	private TextView contentView;
	private Button signButton;
	private String title;
	private String score = "";
	/**
	 * Receives the replies to both submissions; see AppropriatenessMatchHandler.
	 */
	Handler handler = new AppropriatenessMatchHandler(this);
	/**
	 * Filled template text. It is shown on screen and also sent, after the title, in both
	 * submissions.
	 */
	private String confirmContent;
	/**
	 * The time parameter of the eligbility_protocol_company_and_freezetime config, parsed to an
	 * int for the sign button animation.
	 */
	private String freezeTime;
	/**
	 * Null when no static session is set, in which case buildText leaves every rule placeholder
	 * untouched.
	 */
	private MatchRuleInfo matchRule;
	/**
	 * Taken from the type extra, 0, 1 or 2. It picks the template, title and button behavior, and
	 * 1 also selects the longer mismatch wording.
	 */
	int matchType;
	View.OnClickListener clickListener = new SignButtonClickListener(this);
	private String riskLevelName = "";
	/**
	 * Set by the handler after an operation reply and by the reassess dialog. While it is false
	 * with matchType 2, finish shows a prompt instead of closing.
	 */
	boolean signed;
	private String companyName = "";
	/**
	 * From the isInside extra; true routes the sign button to submitAgreement.
	 */
	boolean isInside;
	/**
	 * Sent as elig_agree_type in the agreement request.
	 */
	private String eligAgreeType;
	/**
	 * Business kind read from the static session and sent as en_elig_busi_kind.
	 */
	private String busiKind;
	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.appropriateness_match_layout);

		accountNameView = (TextView) findViewById(R.id.account_name);
		accountFundView = (TextView) findViewById(R.id.account_fund);
		titleView = (TextView) findViewById(R.id.title);
		contentView = (TextView) findViewById(R.id.content);
		signButton = (Button) findViewById(R.id.sign_btn);
		signButton.setOnClickListener(clickListener);
		// One config string carries both values, split by StringUtils.getParamValue under the keys
		// "name" and "time".
		String str = AppContext.getInstance().getConfig()
				.getString("eligbility_protocol_company_and_freezetime");
		freezeTime = StringUtils.getParamValue(str, "time");
		companyName = StringUtils.getParamValue(str, "name");

		ClientSession session = AppContext.getInstance().getQuoteStore()
				.getSession();
		accountFundView.setText(session.getFundAccount());
		accountNameView.setText(session.getClientName());
		matchType = getIntent().getIntExtra("type", 0);
		score = getIntent().getStringExtra("total");
		isInside = getIntent().getBooleanExtra("isInside", false);
		riskLevelName = getIntent().getStringExtra("riskLevelName");
		eligAgreeType = getIntent().getStringExtra("eligAgreeType");
		// matchRule must be read before buildText runs below, because the rule placeholders are
		// filled from it.
		if (AppropriatenessMatchActivity.session != null) {
			matchRule = AppropriatenessMatchActivity.session.getEligibility();
			busiKind=AppropriatenessMatchActivity.session.getEligBusinessKind();
		}
		if (matchType == 0) {
			confirmContent = buildText("appropriateness_principle_result_confirm");
		} else if (matchType == 1) {
			confirmContent = buildText("appropriateness_principle_waring_confirm");
		} else if (matchType == 2) {
			confirmContent = buildText("appropriateness_principle_inform_confirm");
		}
		if (matchType == 0) {
			title = "适当性匹配结果确认书";
		} else if (matchType == 1) {
			title = "产品或服务不适当警示确认书";
		} else if (matchType == 2) {
			title = "投资者风险承受能力评估结果告知函";
		}
		titleView.setText(title);
		// Documents 0 and 1 run the sign button animation for freezeTime. The notice (2) gets the
		// _f24957 background and is enabled at once.
		if(matchType!=2){
			DetailViewFactory.animateView(signButton,
					Integer.parseInt(freezeTime), true);
		}	else {
			signButton.setBackgroundColor(ColorConst.getColor(R.color._f24957));
			signButton.setEnabled(true);
		}
		// The filled template is parsed as HTML before display.
		contentView.setText(Html.fromHtml(confirmContent));
	}

	/**
	 * 用匹配信息替换配置模板中的占位符
	 */
	private String buildText(String type) {
		// Each {key} placeholder is replaced with String.replace, so every occurrence is filled
		// and any placeholder missing from the template is skipped.
		String temp = AppContext.getInstance().getConfig().getString(type);
		if (matchRule != null) {
			// An empty product or rating field becomes 空 rather than a blank.
			temp = temp
					.replace(
							"{stock_name}",
							matchRule.getStockNamePrefix()
									+ matchRule.getStockNameMiddle()
									+ matchRule.getStockNameSuffix())
					.replace("{stock_code}", matchRule.getStockCode())
					.replace(
							"{prodrisk_level_name}",
							TextUtils.isEmpty(matchRule.getProdRiskLevelName()) ? "空"
									: matchRule.getProdRiskLevelName())
					.replace(
							"{corp_risk_level_name}",
							TextUtils.isEmpty(matchRule.getCorpRiskLevelName()) ? "空"
									: matchRule.getCorpRiskLevelName());
			// Each of the four checks counts only the string "1" as a match. On a mismatch the
			// warning document (matchType 1) gets a sentence on the consequence, and the others
			// get a bare 不匹配.
			if (matchRule.getRiskLevelMatch().equals("1")) {
				temp = temp.replace("{risk_level_match_result}", "匹配");
			} else if (matchType == 1) {
				temp = temp
						.replace("{risk_level_match_result}",
								"不匹配， 该项投资可能导致高出您/贵机构自身承受能力的损失。");
			} else {
				temp = temp.replace("{risk_level_match_result}", "不匹配");
			}

			temp = temp
					.replace("{prod_term}",
							TextUtils.isEmpty(matchRule.getProdTerm()) ? "空"
									: matchRule.getProdTerm())
					.replace("{en_invest_term}",
							TextUtils.isEmpty(matchRule.getEnInvestTerm()) ? "空"
									: matchRule.getEnInvestTerm());
			if (matchRule.getTermMatch().equals("1")) {
				temp = temp.replace("{term_match_result}", "匹配");
			} else if (matchType == 1) {
				temp = temp.replace("{term_match_result}",
						"不匹配，该项投资可能无法满足您/贵机构预期的流程动性需求或导致其他额外风险。");
			} else {
				temp = temp.replace("{term_match_result}", "不匹配");
			}

			temp = temp
					.replace(
							"{finance_type_name}",
							TextUtils.isEmpty(matchRule.getFinanceTypeName()) ? "空"
									: matchRule.getFinanceTypeName())
					.replace("{en_invest_kind}",
							TextUtils.isEmpty(matchRule.getEnInvestKind()) ? "空"
									: matchRule.getEnInvestKind());
			if (matchRule.getKindMatch().equals("1")) {
				temp = temp.replace("{kind_match_result}", "匹配");
			} else if (matchType == 1) {
				temp = temp
						.replace("{kind_match_result}", "不匹配，该项投资与您/贵机构的目标投资品种不一致。");
			} else {
				temp = temp.replace("{kind_match_result}", "不匹配");
			}

			temp = temp
					.replace(
							"{max_deficit_rate}",
							TextUtils.isEmpty(matchRule.getMaxDeficitRate()) ? "空"
									: matchRule.getMaxDeficitRate())
					.replace(
							"{en_maxdeficit_rate}",
							TextUtils.isEmpty(matchRule.getEnMaxDeficitRate()) ? "空"
									: matchRule.getEnMaxDeficitRate());
			if (matchRule.getDeficitRateMatch().equals("1")) {
				temp = temp.replace("{deficit_rate_match_result}", "匹配");
			} else if (matchType == 1) {
				temp = temp.replace("{deficit_rate_match_result}",
						"不匹配，该项投资与您/贵机构的最大亏损率不一致。");
			} else {
				temp = temp.replace("{deficit_rate_match_result}", "不匹配");
			}
			// The overall result is 匹配 only when all four flags are "1". For example, risk, term
			// and kind at "1" with deficit rate "0" yields 不匹配.
			if (matchRule.getDeficitRateMatch().equals("1")
					&& matchRule.getRiskLevelMatch().equals("1")
					&& matchRule.getTermMatch().equals("1")
					&& matchRule.getKindMatch().equals("1")) {
				temp = temp.replace("{match_result}", "匹配");
			} else {
				temp = temp.replace("{match_result}", "不匹配");
			}
		}
		// These run even without a match rule. Score and risk level name are skipped when empty,
		// which leaves their placeholders in the text.
		temp = temp.replace("{company_name}", companyName);
		if (!TextUtils.isEmpty(score))
			temp = temp.replace("{score}", score);
		if (!TextUtils.isEmpty(riskLevelName))
			temp = temp.replace("{question_risk_level_name}", riskLevelName);

		return temp;
	}
	/** 提交协议签署内容 */
	public final void submitAgreement() {
		// The first request number follows investor type, 103 for type one and 112 for type three,
		// paired with 126.
		ResponsePacket pk = null;
		ClientSession session = AppContext.getInstance().getQuoteStore()
				.getSession();
		if (session.isInvestorTypeOne()) {
			pk = new ResponsePacket(103, 126);
		} else if (session.isInvestorTypeThree()) {
			pk = new ResponsePacket(112, 126);
		}
			pk.setString("elig_agree_type", eligAgreeType);
		String ViewTitle = titleView.getText().toString();
		pk.setString("en_elig_busi_kind", busiKind);
		// The registered content is the title followed directly by the document text, with no
		// separator.
		pk.setString("registe_content", ViewTitle + confirmContent);
		// The reply reaches handler, where status 126 calls session.submitEligibility and closes
		// the page.
		TradeRequests2.sendCommandNoForce(pk, handler);
	}

	/** 适当性匹配 或警示 */
	public final void submitOperation() {
		// Same investor-type split as submitAgreement, here paired with 28033.
		ResponsePacket pk = null;
		ClientSession session = AppContext.getInstance().getQuoteStore()
				.getSession();
		if (session.isInvestorTypeOne()) {
			pk = new ResponsePacket(103, 28033);
		} else if (session.isInvestorTypeThree()) {
			pk = new ResponsePacket(112, 28033);
		}
		if (AppropriatenessMatchActivity.session != null) {
			pk.setString("instr_batch_no", AppropriatenessMatchActivity.session.getInstrBatchNo());
		}

		String ViewTitle = titleView.getText().toString();
		// In trade mode oper_info is just the batch number. Otherwise it is title plus text, a
		// comma, then StringUtils2.digest of that same text's bytes in the platform default
		// charset.
		if (StringUtils.isTradeMode()) {
			pk.setString("oper_info",
					AppropriatenessMatchActivity.session.getInstrBatchNo());
		} else {
			pk.setString(
					"oper_info",
					ViewTitle
							+ confirmContent
							+ ","
							+ StringUtils2
									.digest((ViewTitle + confirmContent)
											.getBytes()));
		}

		TradeRequests2.sendCommandNoForce(pk, handler);
	}

	@Override
	public void finish() {
		// Closing an unsigned notice (type 2) is intercepted: 取消 leaves the page open, and 重新评测
		// marks it signed and opens the reassessment page.
		if (matchType == 2 && !signed) {
			AlertDialog dlg = new AlertDialog.Builder(this)
					.setTitle("提示")
					.setMessage("尊敬的投资者，您还未签署告知函，是否要重新调整风险评测结果？")
					.setPositiveButton("取消", new CancelDialogClickListener(this))
					.setNegativeButton("重新评测",
							new ReassessClickListener(this)).create();
			dlg.show();
		} else {
			super.finish();
			// The static session is cleared after super.finish so a later match page does not see
			// this check's session.
			session = null;
		}
	}
	@Override
	public CharSequence getCustomeTitle() {
		return title;
	}
}
