/*
 * HTTP callback for the winners list of a ColligateStockInfoView: a successful body is handed over
 * as a string, while a network failure or an error status shows the empty state instead.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class ColligateResponseCallback extends UserInfoCallback {
    final ColligateStockInfoView view;

    ColligateResponseCallback(ColligateStockInfoView view) {
        this.view = view;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // The parent's failure handling runs first, then the empty state is shown.
        super.onFailure(call, e);
        this.view.showWinnersEmpty();
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads the whole body into memory and may be called only once per response.
            this.view.onWinnersResponse(response.body().string());
        } else {
            // A 401 status requests a new cloud token before the empty state is shown.
            if (response.code() == 401) {
                AppContext.getInstance().getUserManager().getCache().requestCloudToken();
            }
            this.view.showWinnersEmpty();
        }
        // Closing releases the connection in both the success and the error branch.
        response.close();
    }
}
