/*
 * Drives the appropriateness flow by routing each trade reply, by function id, to the checker's
 * next step. The chain of requests therefore advances only as replies arrive. Replies to 300 and
 * 431 are parsed into the checker's match fields and then lead to an alert, a risk dialog, the
 * match page or a registration request. Replies to 28040, 28033, 127 and 272 trigger the next
 * submission or completion, and 415, 28458 and 28038 manage the phone-verification dialog.
 */
package com.wellebex.winner.trade.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

final class AppropriatenessHandler extends ResponseHandler{
	
	/**
	 * The checker whose package-private fields this handler reads and overwrites.
	 */
	final AppropriatenessChecker owner;
	AppropriatenessHandler(AppropriatenessChecker owner){
		super();
		this.owner = owner;
	}

	@Override
	public final  void onFinished() {
		
	}
	@Override
	public final  void onSuccess(Message msg) {
		ResponseEvent response = (ResponseEvent) msg.obj;
		// A message without a response event is ignored.
		if (null != response) {
			if (response.getFunctionId() == 431 || response.getFunctionId() == 300) {
				ResponsePacket packet = new ResponsePacket(response.getData());

				// 适当性是否允许交易标识 0 不允许  1 允许
				String enableFlag = packet.getString("enable_flag");
				// 是否需要录音录像
				String needVideoFlag = packet.getString("need_video_flag");
				// 是否是风险标识客户
				String riskMarkFlag = packet.getString("risk_mark_flag");
				// 解析不匹配信息;
				owner.eligibility = owner.parseEligibility(packet);
				// Kept for submitBatchNo later in the flow.
				owner.instrBatchNo = packet.getString("instr_batch_no");
				
				// When counter_type is "7" and the batch number is blank, the check completes
				// without looking at any flags.
				if (AppContext.getInstance().getConfig().getValue("counter_type").equals("7") && TextUtils.isEmpty(owner.instrBatchNo.trim())) {
					owner.notifyComplete();
				}else{
					if (!enableFlag.equals("0")) {
						// 视频评测
						if (needVideoFlag.equals("1")) {
							StringUtils.showAlert(owner.context,
									"尊敬的投资者，此产品需要进行录音录像，请您到我司就近营业部现场办理！");
							
						}else if(response.getFunctionId()== 300){							
							// Only 300 replies carry need_registe_flag on to handleEligibility.
							owner.needRegisteFlag = packet.getString("need_registe_flag");
							owner.handleEligibility("0");
						}else {
							if (!owner.isEligible(response.getFunctionId())) {
								// 不匹配，且客户风险承受能力为最低等级时
								if(StringUtils.isDingdian() && owner.minRankFlag.equals("1")){
									StringUtils.showAlert(owner.context, "您好！该产品风险等级高于您在客户风险评估中所显示的风险承受能力等级（最低类别）。投资该项产品，可能导致高出您自身承受能力的损失。为了保护您的权益，请您选择其他产品购买。");
								}else{
									owner.showRiskDialog(true, response.getFunctionId(), "", "继续交易",owner.eligibility);
								}
							} else {
								AppropriatenessMatchActivity.session = owner;
								Intent intent = new Intent(owner.context, AppropriatenessMatchActivity.class);
								intent.putExtra("type", 0);
								((Activity)(owner.context)).startActivity(intent);
							}
						}
					} else {
						// An enable_flag of "0" shows a dialog whose callback opens the
						// re-evaluation page.
						owner.showRiskDialog(false, response.getFunctionId(), "", "重新评测",owner.eligibility);
					}
				}
			} else if (response.getFunctionId() == 28040) {// 提交投资者与产品匹配返回信息
				ResponsePacket packet = new ResponsePacket(response.getData());
				owner.instrBatchNo = packet.getString("instr_batch_no");
				owner.operState = owner.submitBatchNo();
			} else if (response.getFunctionId() == 28033) {// 提交投资者与产品匹配返回信息
				// If the event id matches the number saved from submitBatchNo, the check
				// completes; any other id opens the match page as type 1.
				if (response.getEventId() != owner.operState) {
					AppropriatenessMatchActivity.session = owner;
					Intent intent = new Intent(owner.context, AppropriatenessMatchActivity.class);
					intent.putExtra("type", 1);
					((Activity)(owner.context)).startActivity(intent);
				}else {	
					 owner.notifyComplete();
				}
			} else if (response.getFunctionId() == 127) {// 适当性调整是否成功
				ResponsePacket packet = new ResponsePacket(response.getData());
				owner.handleRegistedResponse(packet);
			} else if (response.getFunctionId() == 272){// 营业部终端是否开通了投资适当，给出确认;
				ResponsePacket packet = new ResponsePacket(response.getData());
				String flag = packet.getString("prof_flag");
				// Caching the flag in the session lets later checks skip the 272 query unless
				// isDingdian applies.
				AppContext.getInstance().getQuoteStore().getCurrentSession().setProfFlag(flag);
				owner.minRankFlag = packet.getString("min_rank_flag");
				if (flag.equals("1")) {
					 owner.callback.onComplete();
				} else {
					// 匹配适当性;
					if (owner.product.isCombined()) {
						owner.requestAppropriateness();
					}
					else {
						owner.requestProductMatch();
					}
				}
			} else if (response.getFunctionId() == 28038) {
				// A non-zero return code leaves the dialog open; dispatchResponse shows the error.
				if (response.getReturnCode() == 0) {		
					owner.dialog.dismiss();		
					owner.notifyComplete();
				}
			} else if (response.getFunctionId() == 28458) {
				// Swaps the input row for a notice showing the masked phone number.
				owner.phoneLayout.setVisibility(View.GONE);
				owner.alertInfo.setVisibility(View.VISIBLE);
				final String mobile = StringUtils.maskPhoneNumber(owner.mobilePhone);
				owner.alertInfo.setTextColor(ColorConst.getColor(R.color._454545));
				owner.alertInfo.setText("验证码已经发送到您的手机" + mobile);
			} else if (response.getFunctionId() == 415) {
				ResponsePacket packet = new ResponsePacket(response.getData());
				// 手机号码
				owner.mobilePhone = packet.getString("mobiletelephone");
				owner.showPhoneDialog();
			}
		}
	}
	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		super.dispatchResponse(response);
		if (response.getFunctionId() == 28038) {
			owner.alertInfo.setText(response.getErrorInfo());
			owner.alertInfo.setVisibility(View.VISIBLE);
			owner.phoneLayout.setVisibility(View.GONE);
			owner.alertInfo.setTextColor(ColorConst.getColor(R.color._f24957));
		}
	}
}
