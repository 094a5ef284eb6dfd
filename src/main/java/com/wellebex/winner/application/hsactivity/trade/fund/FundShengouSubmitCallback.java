package com.wellebex.winner.application.hsactivity.trade.fund;

final class FundShengouSubmitCallback implements ActionCallback{
	final FundShengouActivity activity;
	FundShengouSubmitCallback(FundShengouActivity fundShengouActivity){
		this.activity = fundShengouActivity;
	}
	
	@Override
	public final void execute()
	{
		if(this.activity.hasRiskEvaluation()){
			// "20" is passed to checkRisk as given, the same value the rengou callback uses.
			this.activity.riskChecker.checkRisk(this.activity.fundCodeEt.getText().toString(),this.activity.fundRiskLevel,"20");
		}else{
			this.activity.submitOrder("");
		}
	}

}
