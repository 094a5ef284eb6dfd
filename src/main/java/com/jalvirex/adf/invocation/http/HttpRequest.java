/*
 * Sends HTTP requests through HttpFactory's shared client and returns response bodies as bytes; it
 * also uploads multipart forms and downloads bitmaps. The synchronous get and post record the
 * status in responseCode. On a socket reset, a timeout or any other exception they return a JSON
 * error body instead of throwing, and a non-200 response returns null. The callback overloads run
 * the synchronous call on the calling thread and then read responseCode to choose handler or
 * exception, so one instance must not serve two calls at the same time.
 */
package com.jalvirex.adf.invocation.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.jalvirex.adf.core.Parameter;
import com.jalvirex.adf.log.Logger;
import com.jalvirex.adf.tools.ConfigStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * ****************************************************
 * 文件名:HttpRequest.java
 * 文件功能描述: HTTP请求代理类
 * *****************************************************
 */
public class HttpRequest {
    /**
     * Replaced in the constructor by the system CHARSET setting; used for GET query encoding and
     * for the bytes of the error JSON.
     */
    private String charset = "UTF-8";

    /**
     * Reset to -1 at the start of get and post, and left at -1 when no response arrives; otherwise
     * it holds the status of the last call.
     */
    private int responseCode = -1;

    private DefaultHttpClient httpClient = null;

    public HttpRequest(){
        this.charset = ConfigStore.getConfigValue("system", "CHARSET");
        // The factory builds DefaultHttpClient instances, so this cast holds. The charset here
        // matters only if this call creates the shared client.
        this.httpClient = (DefaultHttpClient)HttpFactory.getHttpClient(charset);
    }

    /**
     * POST 请求
     * @param url
     * @return
     */
    public byte[] post(String url,Parameter dataInfo){
        HttpPost httpPost = new HttpPost(url);
        byte[] result = null;
        this.responseCode = -1;
        try {
            // Null or empty parameters send a POST with no body.
            if(dataInfo != null && !dataInfo.isEmpty()){
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                Iterator names = dataInfo.keys();
                while(names.hasNext()){
                    String name = (String)names.next();
                    params.add(new BasicNameValuePair(name, dataInfo.getString(name)));
                }
                // Form fields are always encoded as UTF-8, independent of the configured charset.
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
                httpPost.setEntity(entity);
            }

            Logger.info(HttpRequest.class, "请求URL:  "+url+"参数: "+dataInfo);
            HttpResponse response = httpClient.execute(httpPost);
            // Set before the status check so the callback overloads see it even when the body is
            // not read.
            this.responseCode = response.getStatusLine().getStatusCode();

            // Only a 200 status yields a body; for any other status the request is aborted to
            // release the connection and result stays null.
            if (responseCode == HttpStatus.SC_OK){
                HttpEntity entity = response.getEntity();
                result = EntityUtils.toByteArray(entity);
                // consumeContent frees the pooled connection after the body has been copied.
                entity.consumeContent();
            }else{
                httpPost.abort();
            }
        } catch(SocketException e){
            // SocketTimeoutException is not a SocketException subclass, so timeouts reach the next
            // catch with errorNo -111; resets get -110 here, and everything else gets -119.
            try {
                result = "{\"errorInfo\":\"连接被重置,数据无法返回\",\"errorNo\":\"-110\"}".getBytes(this.charset);
            } catch (UnsupportedEncodingException e1) {
                Logger.info(HttpRequest.class, "", e);
            }
            httpPost.abort();
            Logger.info(HttpRequest.class, "HttpRequest.post", e);
        } catch(SocketTimeoutException e){
            try {
                result = "{\"errorInfo\":\"请求数据超时,请检查网络或服务是否运行正常.\",\"errorNo\":\"-111\"}".getBytes(this.charset);
            } catch (UnsupportedEncodingException e1) {
                Logger.info(HttpRequest.class, "", e);
            }
            httpPost.abort();
            Logger.info(HttpRequest.class,"HttpFactory.post", e);
        } catch (Exception e) {
            try {
                result = "{\"errorInfo\":\"网络或系统错误!.\",\"errorNo\":\"-119\"}".getBytes(this.charset);
            } catch (UnsupportedEncodingException e1) {
                Logger.info(HttpRequest.class, "", e);
            }
            httpPost.abort();
            Logger.info(HttpRequest.class, HttpRequest.class+"HttpFactory.post", e);
        }
        // Null for a non-200 status, error JSON bytes after an exception, and the body otherwise.
        return result;
    }

    public byte[] get(String url,Parameter dataInfo){
        Logger.info(HttpRequest.class.getName()+"进入同步get()");

        // Stays null until the URL is built, which is why the catch blocks check it before
        // aborting.
        HttpGet httpGet = null;
        byte[] result = null;
        this.responseCode = -1;
        try {
            // With parameters, the query string is appended to url: a=1 and b="x y" give
            // url?a=1&b=x+y, encoded in the configured charset.
            if(dataInfo != null && !dataInfo.isEmpty()){
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                Iterator names = dataInfo.keys();
                while(names.hasNext()){
                    String name = (String)names.next();
                    params.add(new BasicNameValuePair(name, dataInfo.getString(name)));
                }
                String data = URLEncodedUtils.format(params, this.charset);
                httpGet = new HttpGet(url+"?"+data);
                // Both the raw string and the parsed URI are logged, which shows how HttpGet
                // parsed the query.
                Logger.info(HttpRequest.class.getName()+"["+url+"?"+data+"]");
                Logger.info(HttpRequest.class.getName()+"["+httpGet.getURI()+"]");
            }else{
                httpGet = new HttpGet(url);
            }

            HttpResponse response = httpClient.execute(httpGet);
            this.responseCode = response.getStatusLine().getStatusCode();

            if (responseCode == HttpStatus.SC_OK){
                HttpEntity entity = response.getEntity();
                result = EntityUtils.toByteArray(entity);
                entity.consumeContent();
            }else{
                httpGet.abort();
            }
        } catch(SocketException e){
            try {
                result = "{\"errorInfo\":\"连接被重置,数据无法返回\",\"errorNo\":\"-110\"}".getBytes(this.charset);
            } catch (UnsupportedEncodingException e1) {
                Logger.info(HttpRequest.class, "", e);
            }
            if(httpGet != null){
                httpGet.abort();
            }
            Logger.info(HttpRequest.class, "HttpRequest.GET", e);
        } catch(SocketTimeoutException e){
            try {
                result = "{\"errorInfo\":\"请求数据超时,请检查网络或服务是否运行正常.\",\"errorNo\":\"-111\"}".getBytes(this.charset);
            } catch (UnsupportedEncodingException e1) {
                Logger.info(HttpRequest.class, "", e);
            }
            if(httpGet != null){
                httpGet.abort();
            }
            Logger.info(HttpRequest.class,"HttpFactory.GET", e);
        } catch (Exception e) {
            try {
                result = "{\"errorInfo\":\"系统错误!.\",\"errorNo\":\"-119\"}".getBytes(this.charset);
            } catch (UnsupportedEncodingException e1) {
                Logger.info(HttpRequest.class, "", e);
            }
            if(httpGet != null){
                httpGet.abort();
            }
            Logger.info(HttpRequest.class, HttpRequest.class+"HttpFactory.GET", e);
        }
        return result;
    }

    /**
     * On a network failure responseCode stays -1, and the error JSON goes to exception.
     */
    public void post(String url,Parameter dataInfo,ResponseCallBack callback){
        byte[] result = post(url,dataInfo);
        // For a non-200 status, the exception callback receives that status with a null body.
        if(responseCode == HttpStatus.SC_OK){
            callback.handler(new Object[]{result});
        }else{
            callback.exception(responseCode, new Object[]{result});
        }
    }

    public void get(String url,Parameter dataInfo,ResponseCallBack callback){
        byte[] result = get(url,dataInfo);
        // Same dispatch as the post overload; callback must be non-null.
        if(responseCode == HttpStatus.SC_OK){
            callback.handler(new Object[]{result});
        }else{
            callback.exception(responseCode, new Object[]{result});
        }
    }

    /**
     * 上传文件
     * @param url
     * @param params
     * @param callBack
     * @return
     */
    public String uploadTo(String url,
                                 Parameter params, ResponseCallBack callBack) {
        HttpPost httpPost = null;
        String errorJson;
        try {
            // Uses the shared client, which is the one this instance holds unless
            // getHttpClientForce has replaced the default since.
            HttpClient httpclient = HttpFactory
                    .getHttpClient(this.charset);
            httpPost = new HttpPost(url);
            // String values are sent as text parts. Every other value must be a multipart body
            // (ContentBody), or the cast throws and the call reports an error.
            MultipartEntity entitys = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
            // params must be non-null; an empty Parameter sends a multipart body with no parts.
            Iterator keys = params.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = params.getObject(key);
                if (value instanceof String) {
                    entitys.addPart(
                            key,
                            new StringBody(value.toString().trim()));
                } else {
                    entitys.addPart(key,
                            (ContentBody) value);
                }
            }
            httpPost.setEntity(entitys);
            HttpResponse response = httpclient.execute(httpPost);
            // This status is local, so uploads do not update the responseCode field.
            int responseCode = response.getStatusLine().getStatusCode();
            // The whole body is read before the callback runs, whatever the status.
            byte[] data = EntityUtils.toByteArray(response.getEntity());

            // callBack may be null. It is also skipped on exceptions, which show only in the
            // returned JSON.
            if (callBack != null) {
                if (responseCode == HttpStatus.SC_OK) {
                    callBack.handler(new Object[] { data });
                } else {
                    callBack.exception(responseCode, new Object[] { data });
                }
            }
            // Releases the connection once the body has been read.
            httpPost.abort();

            // The success message is returned only for HTTP 200; any other status returns the
            // same errorNo as a failed call, and the callback still gets the status itself.
            errorJson = responseCode == HttpStatus.SC_OK ? "{\"errorInfo\":\"文件上传成功!\",\"errorNo\":\"0\"}"
                    : "{\"errorInfo\":\"文件上传失败!\",\"errorNo\":\"-119\"}";
        } catch (Exception e) {
            // On any exception, including a value that is not a ContentBody, the stack trace text
            // becomes errorInfo with errorNo -119.
            errorJson = "{\"errorInfo\":\""
                    + Log.getStackTraceString(e) + "\",\"errorNo\":\"-119\"}";
            Logger.info(HttpRequest.class, "HttpFactory.uploadFile", e);
            if (httpPost != null) {
                httpPost.abort();
            }
        }

        return errorJson;
    }

    public Bitmap getBitmapFromUrl(String url){
        // Fetches the image with a POST, not a GET, on the shared client, and records the status
        // in responseCode.
        HttpPost httpPost = new HttpPost(url);
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            //得到应答的内容
            HttpResponse response = httpClient.execute(httpPost);
            this.responseCode = response.getStatusLine().getStatusCode();
            // A non-200 status returns null after aborting.
            if(this.responseCode != HttpStatus.SC_OK){
                httpPost.abort();
                return bitmap;
            }
            HttpEntity entity = response.getEntity();
            is = entity.getContent();
            // decodeStream returns null if the bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            Logger.info(HttpRequest.class, "HttpFactory.post", e);
            httpPost.abort();
        }finally{
            try {
                // The stream is closed in every case; on the early return for a non-200 status, is
                // is still null.
                if(is!=null){
                    is.close();
                }
                if(bitmap!=null&&bitmap.isRecycled()){
                    bitmap.recycle();
                }
            } catch (Exception e) {
                Logger.info(HttpRequest.class, "", e);
            }
        }
        return bitmap;
    }

    /*
     * Function :解析远程返回
     */
    private byte[] getResult(InputStream content) throws IOException {
        // Copies the stream to its end in 1024-byte chunks; the caller keeps ownership of content
        // and must close it.
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = content.read(buffer)) != -1) {
            bs.write(buffer, 0, len);
        }
        return bs.toByteArray();
    }
}
