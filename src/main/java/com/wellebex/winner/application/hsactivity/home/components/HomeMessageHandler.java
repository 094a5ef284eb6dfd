/*
 * Handles the replies to requests sent with HomeFunctionButtons.messageHandler, branching on the
 * message status. A 2306 reply to the time-share request gives a total volume, which is joined
 * with the fund account and a contact value, encrypted, appended to a URL chosen by
 * owner.serviceImFlag, and opened under owner.currentTitle. A 200 reply to the account login
 * becomes a new ClientSession, built from the response fields plus the owner's stored account and
 * password. That session is added to the quote store before the account load and client login are
 * started.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.base.items.ServiceUrlConfig;
import com.wellebex.winner.helper.AesCipher;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TaskCallback;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

import java.util.HashMap;

 final class HomeMessageHandler extends ResponseHandler{

	 final HomeFunctionButtons owner;

	 HomeMessageHandler(HomeFunctionButtons homeFunctionButtons) {
	 	owner = homeFunctionButtons;
	 }

	 @SuppressWarnings("deprecation")
	 @Override
	 public final void onSuccess(Message message) {

		 // Only ProtocolMessage objects are handled. Anything else, and any status other than 2306
		 // or 200, is ignored.
		 if(message.obj!=null && message.obj instanceof ProtocolMessage){
			 ProtocolMessage protocolMessage = (ProtocolMessage) message.obj;
			 switch (protocolMessage.getStatus()) {
			 	 case 2306:
					 TimeShareHistoryReport timeShareReport = new TimeShareHistoryReport(protocolMessage.getPayload());
					 long totalVolume = timeShareReport.getTotalVolume();

					 // serviceImFlag true (set by "1-69") selects service_im_url; false (set by
					 // "1-67") selects account_analyse_url.
					 ServiceUrlConfig config = AppContext.getInstance().getWatchItems();
					 String url;
					 if(owner.serviceImFlag){
						 url = config.getUrl("service_im_url");
					 }else{
						 url = config.getUrl("account_analyse_url");
					 }

					 String clientId = null;
					 String fund_account = null;
					 // Without a current session, fund_account stays null and is concatenated
					 // below as the text "null".
					 ClientSession cs = AppContext.getInstance().getQuoteStore().getCurrentSession();
					 if(cs!=null){
						 fund_account = cs.getFundAccount();
					 }
					 String wechatAccount = "";
					 String uid = StringUtils.getUserId();
					 String mobileNo = AppContext.getInstance().getUserStore().getSetting("user_telephone");
					 // The contact field is the stored telephone unless the user id equals that
					 // telephone.
					 if (uid.equals(mobileNo)) {
						 wechatAccount = clientId;
					 } else {
						 wechatAccount = AppContext.getInstance().getUserStore().getSetting("user_telephone");
					 }

					 // 拼接后加密，作为content参数附在地址后
					 String plaintext = "htqfapp,101," + fund_account + "," + wechatAccount + ","
							 + String.valueOf(totalVolume);
					 // Example: fund account 123, the telephone branch and a volume of 50 give the
					 // plaintext htqfapp,101,123,<telephone>,50. The ciphertext is trimmed and
					 // appended as ?content=. If encryption throws, the page opens with the bare
					 // URL.
					 try {
						 String params = "?content="
								 + new AesCipher("YOUR_AES_KEY_16B").encrypt(plaintext).trim();
						 url += params;
					 } catch (Exception e) {
						 e.printStackTrace();
					 }

					 owner.openUrl(url,owner.currentTitle,false);
					 break;

			 case 200:
				 // session stays null when the reply carries no fund account; the branch then
				 // shows the toast and returns.
				 ClientSession session = null;
			 	 if (protocolMessage.getStatus() == 200) {
					 // 获取创建回话必须的字段组合Map
					 final ResponsePacket packet = new ResponsePacket(protocolMessage.getPayload());
					 final String fundAccount = packet.getString("fund_account");
					 if (fundAccount != null && fundAccount.trim().length() > 0) {
						 HashMap<String, String> map = new HashMap<String, String>();

						 map.put("fund_account", fundAccount);
						 final String branchNo = packet.getString("branch_no");
						 // A blank or missing branch_no falls back to "1001", the same branch that
						 // saveUser sends in the login request.
						 if (branchNo != null && branchNo.trim().length() > 0) {
							 map.put("branch_no", branchNo);
							 map.put("op_branch_no", branchNo);
						 } else {
							 map.put("branch_no", "1001");
							 map.put("op_branch_no", "1001");
						 }
						 map.put("client_id", packet.getString("client_id"));
						 map.put("init_date", packet.getString("init_date"));
						 map.put("login_date", TradeAccountHelper.joinName(
								 packet.getString("login_date"), packet.getString("login_time")));
						 map.put("client_rights", packet.getString("client_rights"));

						 // 创建新的登录信息。
						 owner.loginInfo = new AccountInfoRequest(protocolMessage.getPayload());
						 // The reply payload is parsed a second time as an AccountInfoRequest,
						 // replacing owner.loginInfo; its session and user fields are then copied
						 // into the map.
						 map.put("SessionNo", owner.loginInfo.getSessionNo());
						 map.put("UserCode", owner.loginInfo.getUserCode());
						 map.put("UserParam1", owner.loginInfo.getUserParam1());
						 map.put("UserParam2", owner.loginInfo.getUserParam2());
						 map.put("UserParam3", owner.loginInfo.getUserParam3());
						 // 中登的一些字段
						 map.put("corp_end_date", owner.loginInfo.getCorpEndDate());
						 String riskLevel = owner.loginInfo.getCorpRiskLevel();// 风险等级的值域
						 map.put("corp_risk_level", owner.loginInfo.getCorpRiskLevel());
						 String riskLevelName = owner.loginInfo.getCorpRiskLevelName();// 风险等级的名称分度
						 if (StringUtils.isBlank(riskLevelName) && !StringUtils.isBlank(riskLevel)) {
							 // 如果名称为空，则取值域
							 riskLevelName = ClientSession.lookupRiskTestValue(riskLevel);
						 }
						 map.put("corp_valid_flag", owner.loginInfo.getValidFlag());
						 map.put("corp_risklevel_name", riskLevelName);
						 map.put("input_content", "1");
						 map.put("content_type", "0");
						 // These values repeat the fixed fields of the login request, with the
						 // account and password that saveUser stored on the owner.
						 map.put("account_content", owner.userAccount);
						 map.put("password", owner.userPassword);
						 map.put("entrust_safety", "1");

						 session = new ClientSession();
						 session.setExtraInfo(map);
						 // The investor type is a copy of the first quote-store category, renamed
						 // and set to kind 1. Kind 1 is what refreshDefaultAccount and the "1-62"
						 // branch look for.
						 CategoryInfo categoryInfo = ((CategoryInfo) AppContext.getInstance().getQuoteStore().getCategories().get(0)).copy();
						 packet.getString("asset_type");
						 categoryInfo.setName("普通交易");
						 categoryInfo.setKind(1);

						 session.setInvestorType(categoryInfo);
						 session.setAccountNo("1");
						 session.setAccountName("资金账号");
					 }else {
						 // 提示没有资金账号
						 Toast.makeText(owner.hostActivity, "柜台没有返回资金账号！", Toast.LENGTH_SHORT).show();
					 }
				 }

				 if (session == null) {
					 // 建立连接会话失败
					 return;
				 }

				 // Once the session is added, the account load is requested and a client login is
				 // sent with this session's fund account.
				 AppContext.getInstance().getQuoteStore().addAccount(session);
				 int marginSubmit = AppContext.getInstance().getConfig().getInt("margin_guarantee_submit");
				 if (marginSubmit != 0 && marginSubmit != 4) {
					 AppContext.getInstance().getQuoteStore().getCurrentSession().setParent(new ClientSession());
				 }
				 TradeAccountHelper.requestLoad((TaskCallback) null);
				 TradeRequests2.sendClientLogin(session.getFundAccount(), "2", true);

				 break;

			 default:
				break;
			 }

		 }
	 }

	@Override
	public final void onFinished() {

	}
 }
