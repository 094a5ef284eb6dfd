/*
 * Home banner widget. createView inflates the banner, and loadAdvertise fills the RollViewPager
 * from AdvertiseHelper's list, sizing the dot indicator to match. onStart and onStop start and
 * stop rolling. A tap reaches onAdvertiseClicked with the page index, which looks up the same
 * entry in advList. A native account-opening link may start MainActivity and register a
 * CrhEventListener; parseLoginResponse then builds a ClientSession from a login reply, using the
 * widget's accountContent and password fields.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.message.AccountInfoRequest;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.items.NoticeNum;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.AdvertiseHelper;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.model.CategoryInfo;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home-screen advertisement banner: a rolling pager of images with a dot indicator, plus handling
 * for ad clicks and the login reply.
 */
public final class RollingAdvertiseWidget extends HomeBaseWidget {
	private RollViewPager pager;
	private NoticeNum notice;
	/**
	 * Replaced by parseLoginResponse on each successful reply; the new session's SessionNo,
	 * UserCode, user params and corp fields are copied from it.
	 */
	AccountInfoRequest sessionInfo;
	/**
	 * Read by parseLoginResponse as the session's account_content entry, alongside password below.
	 */
	String accountContent ;	 
	String password ;
	/**
	 * The activity's base context, used for the analytics event and for the missing-fund-account
	 * toast.
	 */
	Context context = null;
	private View rootView = null; 
	/**
	 * Kept after loading so a click can map a page index back to its entry; null until the first
	 * successful load.
	 */
	List<ItemInfo> advList = null;
	public RollingAdvertiseWidget(Activity activity,	Handler handler) {
		super(activity, handler);
		context = activity.getBaseContext();
	}

	/**
	 * 初始化view
	 * 
	 * @param frameLayout
	 *            父布局
	 */
	@Override
	public final void createView(ViewGroup frameLayout) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		// Passing the parent as root attaches the inflated layout to frameLayout. The call then
		// returns the parent itself, which the later findViewById calls search.
		this.rootView = inflater.inflate(R.layout.common_adv_viewfliper,
				frameLayout);
		rootView.setFocusable(true); // 获取焦点
		rootView.setFocusableInTouchMode(true); 
		pager = (RollViewPager) rootView.findViewById(R.id.vPager);
		notice = (NoticeNum) rootView.findViewById(R.id.item_notice_num);
		rootView.setVisibility(View.VISIBLE);
		// Loads at once, so the banner has its pages before onStart first starts rolling.
		loadAdvertise();
		
	}
	  /**
	   * Created with the instance and holding this widget.
	   */
	  public Handler handler = new AdvertiseHandler(this);
	private void loadAdvertise(){
		// An empty or null list leaves the pager without a setup, so the banner stays blank until
		// a reload succeeds.
		advList = AdvertiseHelper.getInstance(ConnectionManager.getInstance().getContext()).getAdvertisements();
		
		if(advList==null||advList.size()==0){
			FileLogger.info("advertiseWidget 不应该为null或0 ");
			return;
		}
		
		
		// Only the image URLs go to the pager; index i in this array matches index i in advList,
		// which the click handler relies on.
		String[] tempList = new String[advList.size()];
		for (int i = 0; i < advList.size(); i++) {
			// Each entry's getUrl becomes the image address for the page at the same index.
			ItemInfo info = (ItemInfo) advList.get(i);
			tempList[i] = info.getUrl();
		}
		
		FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.adv_layout);
		ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
		// Always true here, since an empty list has already returned; the banner height is set
		// only when there is something to show.
		if(tempList.length>0){
			lp.height = StringUtils.getAdvertiseHeight(activity);
			frameLayout.setLayoutParams(lp);
		}
		
		// The dot count must equal the page count, or the indicator and pager fall out of step.
		notice.setDotCount(advList.size());
		
		// setup returns to page 0 and installs a new adapter, so a successful reload replaces all
		// the old pages.
		pager.setup(tempList, notice, new AdvertiseClickListener(this));
		
	}

	@Override
	public final void refresh() {

	}

	@Override
	public final void onStart() {
		// Reload only when the pager asks for it, then clear the flag so the next resume does not
		// rebuild again.
		if(pager.needsReload()){
			// Because the pager's reload flag starts true, the first onStart loads a second time
			// after createView has already done so.
			loadAdvertise();
			// The flag is cleared even when loading found nothing, so an empty result is not
			// retried on later starts.
			pager.resetReload();
		}
		// Rolling restarts on every resume and the view jumps back to the first advertisement.
		pager.startRoll();
		pager.setCurrentItem(0);
		
	}
	@Override
	public  final void onStop() {
		// Stops the auto-scroll callbacks while the page is hidden.
		pager.stopRoll();
	}

	@Override
	public final void onDataReceived(ProtocolMessage res) {
	}

	// 当前账户类型不为1时，切换到第一个类型为1的账户
	static void selectDefaultAccount() {
		// Sessions are scanned in list order and the first with investor kind 1 becomes current.
		// If the current session is already kind 1, or no session is, the current session stays as
		// it was.
		List<ClientSession> sessions = AppContext.getInstance().getQuoteStore().getSessions();
		if (sessions != null && sessions.size() > 0) {
			ClientSession current = AppContext.getInstance().getQuoteStore().getCurrentSession();
			// A null current session also triggers the search. For example, with kinds [3, 1, 1]
			// and a current session of kind 3, the second session becomes current.
			if (current == null || current.getInvestorType().getKind() != 1) {
				int size = sessions.size();
				for (int i = 0; i < size; i++) {
					ClientSession session = sessions.get(i);
					if (1 == sessions.get(i).getInvestorType().getKind()) {
						AppContext.getInstance().getQuoteStore().setCurrentSession(session);
						break;
					}
				}
			}
		}
	}

	// 广告点击：http链接打开网页，native链接跳转到对应页面或开户
	static void onAdvertiseClicked(RollingAdvertiseWidget widget, int index) {
		// The analytics event is sent only when the setting is exactly "1".
		if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1")) {
			// index must lie within advList. It comes from the tapped page, and the pager's images
			// were built in advList order; the event label is the advertisement's name.
			TCAgent.onEvent(widget.context, "100002", widget.advList.get(index).getName());
		}
		// An empty link makes the click do nothing.
		String link = widget.advList.get(index).getCode();
		if (!TextUtils.isEmpty(link)) {
			Intent intent = new Intent();
			// Only the prefix is tested, so both http and https links open page "1-65" with the
			// address in the url extra. A link with neither prefix does nothing.
			if (link.startsWith("http")) {
				intent.putExtra("url", link);
				ActivityNavigator.openActivity(widget.activity, "1-65", intent);
			} else if (link.startsWith("native")) {
				String pageId = link.replace("native://", "");
				// Any page other than "1-60" and "1-62" opens as a trade page and switches to the
				// trade tab.
				if (!"1-60".equals(pageId) && !"1-62".equals(pageId)) {
					intent.putExtra("tradeType", 1);
					intent.putExtra("isHomeNewStock", true);
					// After routing, the host activity is cast to HsMainActivity to set the
					// pending target, so this branch needs that host activity.
					ActivityNavigator.routeActivity(widget.activity, pageId, intent);
					((HsMainActivity) widget.activity).setPendingTarget("trade");
				} else {
					AppContext.getInstance().getUserStore();
					// Account opening starts directly only for a non-visitor who is registered or
					// when registration is turned off; everyone else is sent to "1-3" with kaihu
					// set.
					if (!AppSettings.isUserInfoComplete() && (AppContext.getInstance().getUserStore().getBoolean("is_registed")
							|| AppContext.getInstance().getConfig().getBoolean("is_forbidden_reg"))) {
						// The default trade type is saved as "1" before the account is chosen,
						// matching the kind-1 session that selectDefaultAccount looks for.
						AppContext.getInstance().getConfig().putString("hs_setting_default_trade_type", "1");
						selectDefaultAccount();
						// Read after selectDefaultAccount so that it sees the session just
						// switched to.
						ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
						// MainActivity is started explicitly by class; its type extra and the
						// credentials below decide what it shows.
						Intent openIntent = new Intent(widget.activity, MainActivity.class);
						// Credentials are passed only when the selected session is type 1, so a
						// different current session sends none.
						if (session != null && session.getInvestorType().getKind() == 1) {
							openIntent.putExtra("username", session.getAccountContent());
							openIntent.putExtra("password", session.getPassword());
						}
						// "1-62" opens with type 1, and "1-60" with type 0.
						if ("1-62".equals(pageId)) {
							openIntent.putExtra("type", 1);
						} else {
							openIntent.putExtra("type", 0);
						}
						AppSettings userStore = AppContext.getInstance().getUserStore();
						AppContext.getInstance().getUserStore();
						// The mobile number extra is taken from the user store's user_telephone
						// entry.
						openIntent.putExtra("mobileNo", userStore.getString("user_telephone"));
						widget.activity.startActivity(openIntent);
						// The listener is registered after the activity starts, holding a
						// reference to this widget.
						MainActivity.setOnCRHBaseEventListener(new CrhEventListener(widget));
					} else {
						// The extra is the string "true", not a boolean.
						intent.putExtra("kaihu", "true");
						ActivityNavigator.openActivity(widget.activity, "1-3", intent);
					}
				}
			}
		}
	}

	// 根据登录应答构造账户会话，柜台未返回资金账号时返回null
	static ClientSession parseLoginResponse(RollingAdvertiseWidget widget, ProtocolMessage message) {
		ClientSession session = null;
		// Any status other than 200 returns null without showing anything.
		if (message.getStatus() == 200) {
			ResponsePacket packet = new ResponsePacket(message.getPayload());
			String fundAccount = packet.getString("fund_account");
			// A blank or missing fund account shows a toast and returns null.
			if (fundAccount != null && fundAccount.trim().length() > 0) {
				Map<String, String> info = new HashMap<>();
				info.put("fund_account", fundAccount);
				String branchNo = packet.getString("branch_no");
				// A blank branch number falls back to "1001" for both branch fields.
				if (branchNo != null && branchNo.trim().length() > 0) {
					info.put("branch_no", branchNo);
					info.put("op_branch_no", branchNo);
				} else {
					info.put("branch_no", "1001");
					info.put("op_branch_no", "1001");
				}
				info.put("client_id", packet.getString("client_id"));
				info.put("init_date", packet.getString("init_date"));
				// Login date and login time are combined by TradeAccountHelper.joinName into the
				// single login_date entry.
				info.put("login_date", TradeAccountHelper.joinName(packet.getString("login_date"), packet.getString("login_time")));
				info.put("client_rights", packet.getString("client_rights"));
				// Also replaces the widget's sessionInfo, built from the same payload as the
				// packet above.
				widget.sessionInfo = new AccountInfoRequest(message.getPayload());
				info.put("SessionNo", widget.sessionInfo.getSessionNo());
				info.put("UserCode", widget.sessionInfo.getUserCode());
				info.put("UserParam1", widget.sessionInfo.getUserParam1());
				info.put("UserParam2", widget.sessionInfo.getUserParam2());
				info.put("UserParam3", widget.sessionInfo.getUserParam3());
				info.put("corp_end_date", widget.sessionInfo.getCorpEndDate());
				String riskLevel = widget.sessionInfo.getCorpRiskLevel();
				info.put("corp_risk_level", widget.sessionInfo.getCorpRiskLevel());
				String riskLevelName = widget.sessionInfo.getCorpRiskLevelName();
				// When the reply has a risk level code but no name, the name is looked up from the
				// code; otherwise the reply's name is kept, even if it is empty.
				String displayName = StringUtils.isEmpty(riskLevelName) && !StringUtils.isEmpty(riskLevel)
						? ClientSession.lookupRiskTestValue(riskLevel) : riskLevelName;
				info.put("corp_valid_flag", widget.sessionInfo.getCorpValidFlag());
				info.put("corp_risklevel_name", displayName);
				// These fixed entries are the same for every reply; only the fields taken from the
				// packet, sessionInfo and the widget vary.
				info.put("input_content", "1");
				info.put("content_type", "0");
				// The account and password come from the widget's fields, which must be set before
				// this reply is parsed.
				info.put("account_content", widget.accountContent);
				info.put("password", widget.password);
				info.put("entrust_safety", "1");
				// The whole map becomes the session's extra info. The account number and name are
				// then set to fixed values.
				session = new ClientSession();
				session.setExtraInfo(info);
				// Copies the first configured trade type so the shared list entry is not renamed;
				// the list must not be empty.
				CategoryInfo tradeType = ((CategoryInfo) AppContext.getInstance()
						.getQuoteStore().getCategories().get(0)).copy();
				packet.getString("asset_type");
				// The copy is renamed and set to kind 1 whatever kind the configured first entry
				// had.
				tradeType.setName("普通交易");
				tradeType.setKind(1);
				session.setInvestorType(tradeType);
				session.setAccountNo("1");
				session.setAccountName("资金账号");
			} else {
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(widget.context, "柜台没有返回资金账号！", 0).show();
			}
		}
		// Null when the status is not 200 or no fund account came back. A non-null result always
		// carries investor kind 1, the kind selectDefaultAccount selects.
		return session;
	}

}
