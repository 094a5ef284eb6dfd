/*
 * Implements Invoke over HttpRequest. The blocking call sends a GET or POST, decodes the response
 * bytes into text and wraps it in a Results object of the class given at construction,
 * DefaultResults by default. The callback call hands the same request to HttpRequest's callback
 * overloads, which run on the calling thread. The method argument is matched against
 * HttpFactory.GET and HttpFactory.POST.
 */
package com.jalvirex.adf.invocation.http;

import com.jalvirex.adf.core.CallBack;
import com.jalvirex.adf.core.Invoke;
import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.core.Results;
import com.jalvirex.adf.invocation.results.DefaultResults;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.adf.tools.ObjectFactory;
import com.jalvirex.adf.tools.Utilities;

public class DefaultHttpInvoke implements Invoke {

    private HttpRequest request = null;

    private Class resultsClazz = null;

    public DefaultHttpInvoke(Class resultsClass){
        this.request = new HttpRequest();
        this.resultsClazz = resultsClass;
    }

    public DefaultHttpInvoke(){
        this(DefaultResults.class);
    }

    @Override
    public Results invoke(String url, Parameter dataInfo,int method) {
        Logger.info("同步HTTP 请求  URL:["+url+"] METHOD:["+(method==0?"GET":"POST")+"]");
        Logger.info(DefaultHttpInvoke.class.getName() + "请求参数:[" + dataInfo.toString() + "]");
        byte[] buffer = null;
        if(method == HttpFactory.POST){
            buffer = request.post(url, dataInfo);
        }else if(method == HttpFactory.GET){
            buffer = request.get(url, dataInfo);
        }
        String result = Utilities.decodeString(buffer);
        Logger.info(HttpRequest.class,"返回结果:  "+result);
        // The Results instance comes from ObjectFactory, given the configured class name and the
        // decoded response text.
        return (Results)ObjectFactory.getInstance(resultsClazz.getName(), result);
    }

    @Override
    public void invoke(String url, Parameter dataInfo,int method, CallBack callback) {
        Logger.info("异步HTTP请求  URL:["+url+"] METHOD:["+(method==0?"GET":"POST")+"]");
        Logger.info(Parameter.class.getName() + "请求参数:[" + dataInfo.toString() + "]");
        if(method == HttpFactory.POST){
            // callback must be a ResponseCallBack, or this cast throws ClassCastException before
            // any request is sent.
            request.post(url, dataInfo, (ResponseCallBack) callback);
        }else if(method == HttpFactory.GET){
            request.get(url, dataInfo, (ResponseCallBack) callback);
        }
    }
}
