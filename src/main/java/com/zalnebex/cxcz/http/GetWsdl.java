/*
 * Runs a web-service request on a background thread: doInBackground passes its first four strings
 * to WsdlUtils.startWsdl, then onPostExecute URL-decodes the reply as UTF-8 and hands it to the
 * stored callback.
 */
package com.zalnebex.cxcz.http;

import android.os.AsyncTask;

import java.net.URLDecoder;

public class GetWsdl extends AsyncTask<String, Integer, String> {
    @Override
    protected String doInBackground(String... strings) {
        String response = "";
        try {
            response = WsdlUtils.startWsdl(strings[0],strings[1],strings[2],strings[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            WsdlCallBack.wsdlCallBack(URLDecoder.decode(result, "UTF-8"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set this before execute(); if it is still null, the call in onPostExecute throws and the
     * exception is only printed.
     */
    WsdlCallBack WsdlCallBack;

    public void setWsdlCallBack(WsdlCallBack wsdlCallBack) {
        WsdlCallBack = wsdlCallBack;
    }
}
