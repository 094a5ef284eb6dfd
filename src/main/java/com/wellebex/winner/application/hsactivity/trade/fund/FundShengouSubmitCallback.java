/*
 * Chooses the submission path. If the activity needs a choice, the code text, fund company and
 * "20" go to the choice helper's risk-level step. Otherwise the order is submitted at once with an
 * empty flag.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class FundShengouSubmitCallback implements ActionCallback{
	final FundShengouActivity activity;
	FundShengouSubmitCallback(FundShengouActivity fundShengouActivity){
		this.activity = fundShengouActivity;
	}
	
	@Override
	public final void execute()
	{
		if(this.activity.needsChoice()){
			this.activity.choiceHelper.submitRiskLevel(this.activity.codeEdit.getText().toString(), this.activity.fundCompany,"20");
		}else{
			this.activity.submitOrder("");
		}
	}

}
