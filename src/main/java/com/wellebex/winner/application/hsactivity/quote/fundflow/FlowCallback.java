/*
 * Handles a fund-flow HTTP reply for the circular view and drops stale ones: the request id
 * captured at creation must still equal the view's current id. A matching successful reply has its
 * body passed to handleResponse. A 401 reports -1 and asks the user cache to request a new cloud
 * token. Any other status reports -1.
 */
package com.wellebex.winner.application.hsactivity.quote.fundflow;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 资金流向OkHttp 回调
 */
final class FlowCallback extends UserInfoCallback {
    final FundFlowCircularView view;
    final int requestId;

    FlowCallback(FundFlowCircularView fundFlowCircularView, int rId) {
        view = fundFlowCircularView;
        requestId = rId;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // A newer request has replaced this one, so the body is never read; the view is told -1
        // and the response is closed.
        if (view.requestId != requestId) {
            view.onLoadFinished(-1);
            response.close();
        } else {
            if (response.isSuccessful()) {
                String body = response.body().string();
                view.handleResponse(body);
            } else if (response.code() == 401) {
                view.onLoadFinished(-1);
                AppContext.getInstance().getUserManager().getCache().requestCloudToken();
            } else {
                view.onLoadFinished(-1);
            }

            response.close();
        }
    }
}
