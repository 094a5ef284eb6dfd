/*
 * Base OkHttp callback for user-center requests. Failures from an unreachable or unresolvable host
 * show a network message. HTTP 400 replies have the error_info from their JSON body shown.
 * parseResult turns a body string into a result object for subclasses.
 */
package com.wellebex.winner.userinfo;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.userinfo.bean.UserInfoBean;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class UserInfoCallback implements Callback {

    public UserInfoCallback() {
        super();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Any other IOException, such as a timeout, passes without a message.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            StringUtils.showMessage("连接失败,请检查网路!");
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException{
        // Only status 400 reads the body here, since an OkHttp body can be read just once. On
        // every other code the body is left unread and the response is closed.
        if (response.code() == 400) {
            StringUtils.showMessage(new Gson().fromJson(response.body().string(), UserInfoBean.Error.class).error_info);
        }
        response.close();
    }

    /**
     * The reply's result object, or null when the body is empty or not JSON.
     */
    protected static UserInfoBean.Result parseResult(String json) {
        try {
            return new Gson().fromJson(json, UserInfoBean.Result.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

}
