/*
 * A RegisterView that lets the user register by sending a text message. initView wires all four
 * send buttons to one SMSRegisterClickListener. It then parses config reg_no into the number pairs
 * that the listener reads: each comma-separated entry must have three colon-separated parts,
 * namely a case index, a destination number and a message text. Each button whose pair gets set is
 * made visible; if no pair is set at all, the company layout and the SMS tip are hidden. sendSms
 * hands the message to SmsManager and shows a toast with the outcome.
 */
package com.wellebex.winner.application.hsactivity.register.views;

import android.content.Context;
import android.telephony.SmsManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 短信注册视图
 */
public class SMSRegisterView extends RegisterView {

    ///////////////////////////////////////////////////////////////
    ///////////////////// Constructors //////////////////////
    public SMSRegisterView(Context context) {
        super(context);
        // initView runs after super returns, when the field initializers, including clickListener,
        // have already run, so the listener set on each button is not null.
        initView();
    }

    public SMSRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    ///////////////////////////////////////////////////////////////

    protected Button allSendButton;
    Button ydSendButton, ltSendButton, dxSendButton;
    String[] ydNumbers, ltNumbers, dxNumbers, allNumbers;

    /**
     * One instance is shared by all four buttons; the listener tells them apart by view id.
     */
    private View.OnClickListener clickListener = new SMSRegisterClickListener(this);

    @Override
    protected String getHelpText() {
        // Help text comes from config reg_help_sms, unlike the reg_help key that the other
        // register views in this package use.
        return config.getValue("reg_help_sms");
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.register_sms;
    }

    protected void initView() {
        ydSendButton = findViewById(R.id.yd_send_btn);
        ltSendButton = findViewById(R.id.lt_send_btn);
        dxSendButton = findViewById(R.id.dx_send_btn);
        allSendButton = findViewById(R.id.all_send_btn);

        ydSendButton.setOnClickListener(clickListener);
        ltSendButton.setOnClickListener(clickListener);
        dxSendButton.setOnClickListener(clickListener);
        allSendButton.setOnClickListener(clickListener);

        //从config的key中取出需要显示的规则
        //试验：0:sg01:sg02,1:lll001:lll002
        String regNum = AppContext.getInstance().getConfig().getValue("reg_no");
        // A null or blank reg_no leaves every pair null, which hides the company layout and tip
        // further down.
        if(regNum != null && regNum.trim().length() > 0) {
            // Example: "1:n1:t1,4:n2:t2" yields ydNumbers {n1, t1} and allNumbers {n2, t2}, and
            // shows the yd and all buttons.
            String[] nums = regNum.split(",");
            if(nums != null && nums.length > 0) {
                for(int i = 0; i < nums.length; i++) {
                    String item = nums[i];
                    String[] numItems = item.split(":");
                    // Entries without exactly three parts are skipped, as are unknown case
                    // indexes. Because split drops trailing empty strings, an entry like "1:n1:"
                    // has only two parts and is skipped too.
                    if(numItems != null && numItems.length == 3) {
                        String caseIndex = numItems[0];
                        // Case 0 copies one pair into yd, lt and dx and breaks out of the loop, so
                        // no later entry is read. Earlier entries still take effect, but their yd,
                        // lt or dx pairs are overwritten.
                        if(caseIndex.equals("0")) {
                            //三个按钮都显示
                            ydNumbers = new String[2];
                            ltNumbers = new String[2];
                            dxNumbers = new String[2];
                            for(int j = 0; j < 2; j++) {
                                ydNumbers[j] = numItems[j+1];
                                ltNumbers[j] = numItems[j+1];
                                dxNumbers[j] = numItems[j+1];
                            }	
                            ydSendButton.setVisibility(View.VISIBLE);
                            ltSendButton.setVisibility(View.VISIBLE);
                            dxSendButton.setVisibility(View.VISIBLE);
                            break;
                        }else if(caseIndex.equals("1")) {
                            //移动
                            ydNumbers = new String[2];
                            ydNumbers[0] = numItems[1];
                            ydNumbers[1] = numItems[2];
                            ydSendButton.setVisibility(View.VISIBLE);
                        }else if(caseIndex.equals("2")) {
                            //联通
                            ltNumbers = new String[2];
                            ltNumbers[0] = numItems[1];
                            ltNumbers[1] = numItems[2];
                            ltSendButton.setVisibility(View.VISIBLE);
                        }else if(caseIndex.equals("3")) {
                            //电信
                            dxNumbers = new String[2];
                            dxNumbers[0] = numItems[1];
                            dxNumbers[1] = numItems[2];
                            dxSendButton.setVisibility(View.VISIBLE);
                        }else if(caseIndex.equals("4")) {
                            //不限（全显示）
                            allNumbers = new String[2];
                            allNumbers[0] = numItems[1];
                            allNumbers[1] = numItems[2];
                            allSendButton.setVisibility(View.VISIBLE);
                            // Only case 4 hides the SMS tip while pairs exist.
                            findViewById(R.id.regist_sms_tip).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        // Runs after parsing: when no entry produced any pair, the company layout and the tip are
        // both hidden.
        if(ydNumbers == null && ltNumbers == null && dxNumbers == null && allNumbers == null) {
            this.findViewById(R.id.mobile_conpany_layout).setVisibility(View.GONE);
            this.findViewById(R.id.regist_sms_tip).setVisibility(View.GONE);
        }
    }

    /**
     * 发送短信
     * @param smsNum :发送号码
     * @param smsMsg: 发送短信内容
     */
    protected void sendSms(String smsNum, String smsMsg) {
        try {
            // Any exception from getting the SmsManager or sending is caught and reported as a
            // failure toast instead of propagating. Examples include a missing SMS permission or
            // an empty destination.
            SmsManager sm = SmsManager.getDefault();
            sm.sendTextMessage(smsNum, null, smsMsg, null, null);
            // This toast only means the message was handed to SmsManager; with null sent and
            // delivery intents, no later delivery result is reported here.
            StringUtils.showToast("短信发送完成");
        } catch (Exception e) {
            StringUtils.showToast("短信发送失败");
        }
    }
}
