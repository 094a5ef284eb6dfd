/*
 * Screen for the volume-eye display. It gives a fixed title, inflates its layout and calls setup
 * on the VolumeEyeMainView inside it, which sends the data request. The response later fills the
 * text and chart. Pause and restart only pass through to the base class.
 */
package com.wellebex.winner.application.hsactivity.quote.volumeEye;

import android.os.Bundle;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;

public class VolumeEyeActivity extends AbstractActivity {
    @Override // com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity
    public CharSequence getCustomeTitle() {
        return "量眼看盘";
    }

    @Override // com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity, android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    @Override // com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity, android.app.Activity
    protected void onRestart() {
        super.onRestart();
    }

    @Override // com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity
    public void onWellebexCreate(Bundle savedInstanceState) {
        getIntent();
        setContentView(R.layout.volume_eye_activity);
        VolumeEyeMainView volume_eye_main = (VolumeEyeMainView) findViewById(R.id.volume_eye_main);
        // setup must come after setContentView, because it inflates into the view that
        // findViewById returns and binds the child views.
        volume_eye_main.setup(getApplicationContext());
    }
}
