/*
 * Shows a detail list that DetailViewFactory builds from a cached response packet, chosen by the
 * "dataset_index" intent extra. The context menu row is hidden, and the title comes from the
 * "activity_title_key" extra when present.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractListActivity;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.GroupList;

public class ShowDataSetDetailActivity extends AbstractListActivity
{
    private ResponsePacket dataSetInfo;
    private GroupList dataSetModel;
    private String activityTitle;

    @Override
    public void onWellebexCreate(Bundle bundle)
    {
        setContentView(R.layout.winner_detail_activity);
        LinearLayout linearlayout = (LinearLayout)findViewById(R.id.context_menu_ll);
        if (linearlayout != null)
            linearlayout.setVisibility(8);
        Intent intent = getIntent();
        // An absent "dataset_index" extra falls back to cached index 0.
        dataSetInfo = Navigator.getCachedConfig(intent.getIntExtra("dataset_index", 0));
        activityTitle = intent.getStringExtra("activity_title_key");
        // finish() only schedules closing; the adapter below is still set when "key_funcresid" is
        // absent or 0.
        if (intent.getIntExtra("key_funcresid", 0) == 0)
            finish();
        setListAdapter(DetailViewFactory.buildDetailList(getApplicationContext(), dataSetModel, dataSetInfo));
    }

    @Override
    public CharSequence getCustomeTitle()
    {
        if (activityTitle == null)
            return super.getCustomeTitle();
        else
            return activityTitle;
    }
}
