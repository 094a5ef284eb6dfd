/*
 * Shows the agreement text from config and decides whether it is signed by checking whether the
 * session's client_rights string contains the configured etc_agreement_right_tag. The static
 * canSign flag holds that result and gates onClick, which sends the tag as client rights through
 * requestListener. Because canSign is static, all instances share it, and its value carries over
 * until the next onWellebexCreate resets it.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wellebex.trade.message.ClientRightsResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 签署约定书
 */
public class FundEtcContractAgreementSignActivity extends AbstractTradeActivity implements View.OnClickListener {
    
    private CheckBox agreementCheckBox;
    private boolean isChecked = true;
    
    private TextView agreementText;
    TextView statusText;
    Button submitButton;
    private ResponseHandler requestListener = new AgreementSignHandler(this);
    
    /**
     * Set to true or false on each create; disableSigning also clears it.
     */
    static boolean canSign = true;
    
    //约定书已签署后不再允许提交
    static boolean disableSigning() {
        // The flag is cleared and the return value is always false.
        canSign = false;
        return false;
    }
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fund_etc_agreement_sign_activity);
        statusText = (TextView)findViewById(R.id.agreement_status);
        agreementText = (TextView)findViewById(R.id.agreement_text);
        submitButton = (Button)findViewById(R.id.agreement_submit);
        agreementCheckBox = (CheckBox)findViewById(R.id.agreement_check);
        agreementCheckBox.setOnCheckedChangeListener(new AgreementSignCheckListener(this));
        submitButton.setOnClickListener(this);
        // Starts disabled, and nothing in this class enables it again; checkbox changes go to
        // AgreementSignCheckListener.
        submitButton.setEnabled(false);
        agreementText.setText(AppContext.getInstance().getConfig().getValue("etc_agreement_doc_details"));
        String rights = (String) AppContext.getInstance().getQuoteStore().getCurrentSession().getUserInfo().get("client_rights" );
        // A null or empty rights string, or one lacking the tag, counts as unsigned; for example,
        // rights "" gives 未签署 and canSign true.
        if (StringUtils.isEmpty(rights) || !rights.contains(AppContext.getInstance().getConfig().getValue("etc_agreement_right_tag") )){
        	statusText.setText("未签署");
        	canSign = true;
        }else {
        	statusText.setText("已签署");
        	canSign = false;
            // Already signed: the dialog only informs, and canSign being false makes later submit
            // clicks do nothing.
            new AlertDialog.Builder(this).setTitle("已签署").setMessage("约定书已签署").setPositiveButton("确定", new AgreementNoopListener(FundEtcContractAgreementSignActivity.this)).create().show();
        	
        }
        
        
        
        
    }

    @Override
    public void onClick(View v) {
        // Both the button id and canSign must hold; otherwise the click is ignored without
        // feedback.
        if(v.getId() == R.id.agreement_submit && canSign){
            this.showProgressDialog();
            ClientRightsResponse req = new ClientRightsResponse();
            req.setClientRights(AppContext.getInstance().getConfig().getValue("etc_agreement_right_tag") );
            TradeRequests2.sendCommandNoForce(req, this.requestListener);
        }
    }
}
