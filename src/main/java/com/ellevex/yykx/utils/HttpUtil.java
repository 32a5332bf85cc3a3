/*
 * Performs a GET request on a new background thread for each call and reports the result through
 * HttpCallbackListener. The response body is read line by line and passed to onFinish; any
 * exception, such as a malformed URL, a timeout or an error status, goes to onError. Both
 * callbacks run on that worker thread, so any UI work must be posted back to the main thread.
 */
package com.ellevex.yykx.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    public static void sendHttpRequest(final String address,final HttpCallbackListener listener){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection=null;
                try {
                    URL url = new URL(address);
                    connection=(HttpURLConnection)url.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(8000);//设置超时时长
                    connection.setReadTimeout(8000);
                    connection.setDoInput(true);
                    connection.setDoOutput(false);

                    InputStream  is = connection.getInputStream();
                    BufferedReader reader=new BufferedReader(new InputStreamReader(is));
                    StringBuilder response= new StringBuilder();
                    String line;
                    // readLine drops line terminators, so a body of "a\nb" is delivered as "ab".
                    while((line=reader.readLine())!=null){
                        response.append(line);
                    }
                    if(listener!=null){
                        //回调onFinish()方法
                        listener.onFinish(response.toString());
                    }

                }catch (Exception e){
                   if(listener!=null){
                       //回调onError()方法
                     listener.onError(e);
                   }

                }finally {
                    if(connection!=null){
                        connection.disconnect();
                    }
                }

            }
        }).start();

    }
}
