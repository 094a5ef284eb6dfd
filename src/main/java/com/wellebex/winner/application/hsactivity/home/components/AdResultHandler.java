/*
 * Reacts to the reply to the TimeShareHistoryReport request sent by AdClickListener and decides
 * where the tapped ad leads. Only status 2306 is handled. The reply's total volume, the current
 * account number and the stored telephone are joined into a comma-separated string and encrypted
 * with AesCipher. The result is appended as a content query only to web urls. The ad code in
 * owner.currentAd picks the route. owner.intent is one long-lived object, so it is extended here
 * and keeps extras from earlier taps.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Intent;
import android.os.Message;

import com.torvora.app.sjkh.MainActivity;
import com.wellebex.protocol.packet.TimeShareHistoryReport;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.AesCipher;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.ResponseHandler;

final class AdResultHandler extends ResponseHandler{
    
    final AdvertiseWidget owner;
    AdResultHandler(AdvertiseWidget owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onFinished() {
    }
    
    @Override
    public final void onSuccess(Message msg) {
        // Any reply that is not a ProtocolMessage is dropped without effect.
        if (msg.obj != null && msg.obj instanceof ProtocolMessage) {
            ProtocolMessage message = (ProtocolMessage) msg.obj;
              switch (message.getStatus()) {
              // Every status other than 2306 falls to default and does nothing.
              case 2306:
                  TimeShareHistoryReport timeShare = new TimeShareHistoryReport(message.getPayload());
                  String totalVolume = String.valueOf(timeShare.getTotalVolume());
                  // AdClickListener must have set currentAd before this reply arrives. Codes
                  // starting with "native" are treated as in-app ids, and anything else as a web
                  // url.
                  String url=owner.currentAd.getCode();
                  // 登录用户
                  String accountNo = AppContext.getInstance().getQuoteStore().getCurrentUser() == null ? null
                          : AppContext.getInstance().getQuoteStore().getCurrentUser().getAccountNo();
                  String phoneNo=AppContext.getInstance().getUserStore().getPhoneImei();
                  String phoneNumber=AppContext.getInstance().getUserStore().getSetting("user_telephone");
                  // Concatenation writes a null account as the text "null". The telephone field is
                  // also "null" whenever the stored telephone equals getPhoneImei. For example,
                  // account A1, telephone T and volume 500 give "htqfapp,101,A1,T,500".
                  String nostr="htqfapp,101,"+accountNo+","+(!phoneNo.equals(phoneNumber)?phoneNumber:null)+","+totalVolume;
                  try {
                      // Any exception from encryption or navigation is caught below and only
                      // printed, so the tap then shows nothing.
                      AesCipher aesCipher = new AesCipher("AES_KEY_16_BYTES");
                      String encryptNo=aesCipher.encrypt(nostr);
                      
                      // trim strips surrounding whitespace from the cipher text before it becomes
                      // the query value.
                      String contentStr="?content="+encryptNo.trim();
                  
                      if (url.startsWith("native")) {
                          String jumpId = url.replace("native://", "");
                          
                          
                          // 证券需要单独拦截开户
                          if(("1-60".equals(jumpId) || "1-62".equals(jumpId))){
                              
                              // MainActivity opens when user info is incomplete and the user is
                              // either logged in or registration is forbidden by config. Otherwise
                              // the shared intent goes to "1-3" with "kaihu" set.
                              if (!AppContext.getInstance().getUserStore().isUserInfoComplete() && (AppContext.getInstance().getUserStore().isUserLoggedIn() || AppContext.getInstance().getConfig().getBoolean("is_forbidden_reg"))) {
                                  Intent intent = new Intent(owner.activity, MainActivity.class);
                                  // 判断新股申购打新股
                                  if ("1-62".equals(jumpId)) {
                                      // "1-62" sends type 1 and "1-60" sends type 0.
                                      intent.putExtra("type", 1);
                                  }else {
                                      intent.putExtra("type", 0);
                                  }

                                  intent.putExtra("mobileNo", AppContext.getInstance().getUserStore().getSetting("user_telephone"));
                                  owner.activity.startActivity(intent);
                              } else {
                                  owner.intent.putExtra("kaihu", "true");
                                  Navigator.navigateTo(owner.activity, "1-3", owner.intent);
                              }
                              
                              // Returning here skips the trade extras and the routing below for
                              // these two ids.
                              return;
                          }
                          
                          
                          // Other native ids get trade extras and are routed by id. owner.activity
                          // must be an HsMainActivity, or the cast after routing throws.
                          owner.intent.putExtra("tradeType", 1);
                          owner.intent.putExtra("isHomeNewStock", true);
                          
                          ActivityNavigator.routeActivity(owner.activity, jumpId, owner.intent);
                          ((HsMainActivity) owner.activity).setPendingTarget("trade");
                        } else {
                            // For example, a code "page" becomes "page?content=X", where X is the
                            // trimmed cipher text.
                            url=url+contentStr;
                          owner.intent.putExtra("url", url);
                          owner.intent.putExtra("title_name", owner.currentAd.getValue());
                          // This replaces the "url" extra that AdClickListener set with the one
                          // carrying the content query.
                          ActivityNavigator.openActivity(owner.activity, "1-65", owner.intent);
                        }
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  
                  break;
              default:
                  break;
              }
            
        }
    }
}
