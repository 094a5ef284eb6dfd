package com.wellebex.winner.views.tab;

import android.os.Bundle;

public interface TabDataListener {

    /**
     * 在各个Tab页中接收数据
     *
     * @param from
     * @param data
     */
    void onTabData(String from, Bundle data);
}
