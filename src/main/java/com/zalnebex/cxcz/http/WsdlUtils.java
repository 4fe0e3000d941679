package com.zalnebex.cxcz.http;

import android.util.Xml;

import com.zalnebex.cxcz.config.AppConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 高速数据 SOAP 接口：参数拼成 XML，按 SOAP 1.1 提交，取出返回体中 return 的内容
 */
public class WsdlUtils {
    private static final String WSDL_URL = "https://" + AppConfig.IP_JAVA + "/hsp/services/HspService";
    private static final String NAMESPACE = "urn:hsp";
    private static final String METHOD = "request";
    private static final MediaType XML = MediaType.parse("text/xml; charset=utf-8");

    /**
     * 同步调用（须在子线程）
     *
     * @param type     客户端类型，Android 为 "1"
     * @param onlyId   设备唯一标识
     * @param code     接口编号，如 "04A03"
     * @param paramXml hspMap2Xml 生成的参数
     * @return 返回体 return 元素的文本（服务端已 URL 编码）
     */
    public static String startWsdl(String type, String onlyId, String code, String paramXml) throws Exception {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><hsp:" + METHOD + " xmlns:hsp=\"" + NAMESPACE + "\">"
                + "<type>" + escape(type) + "</type>"
                + "<onlyId>" + escape(onlyId) + "</onlyId>"
                + "<code>" + escape(code) + "</code>"
                + "<xml>" + escape(paramXml) + "</xml>"
                + "</hsp:" + METHOD + "></soap:Body></soap:Envelope>";
        Request request = new Request.Builder().url(WSDL_URL)
                .header("SOAPAction", "\"" + NAMESPACE + "#" + METHOD + "\"")
                .post(RequestBody.create(XML, envelope))
                .build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("SOAP " + code + " HTTP " + response.code());
            }
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(response.body().string()));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "return".equals(parser.getName())) {
                    return parser.nextText();
                }
            }
            throw new IOException("SOAP " + code + ": no return");
        }
    }

    /**
     * 参数按放入顺序拼成 &lt;root&gt;&lt;key&gt;value&lt;/key&gt;...&lt;/root&gt;，null 为空元素
     */
    public static String hspMap2Xml(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder("<root>");
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            sb.append('<').append(entry.getKey()).append('>')
                    .append(value == null ? "" : escape(value.toString()))
                    .append("</").append(entry.getKey()).append('>');
        }
        return sb.append("</root>").toString();
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
