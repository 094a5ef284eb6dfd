/*
 * Stand-in for the TalkingData SDK's internal holder class com.tendcloud.tenddata.ab (not served by
 * any public registry): the application context that TCAgent.init stores.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public final class ab {

    /** Application context, set by TCAgent.init. */
    public static Context mContext;

    private ab() {
    }
}
