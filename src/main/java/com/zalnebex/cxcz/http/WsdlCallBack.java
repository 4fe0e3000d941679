package com.zalnebex.cxcz.http;

/**
 * SOAP 请求结果回调（主线程），参数为 URL 解码后的返回 XML
 */
public interface WsdlCallBack {
    void wsdlCallBack(String callBack);
}
