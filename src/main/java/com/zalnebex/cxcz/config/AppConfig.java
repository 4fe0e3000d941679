/*
 * Server host:port, read once from the cxcz.host system property when the class loads. Both
 * constants hold the same value.
 */
package com.zalnebex.cxcz.config;

/**
 * 服务器地址（host:port，不带协议）。系统属性 cxcz.host 指定，默认本机 localhost:8443。
 */
public class AppConfig {
    public static final String IP_JAVA = System.getProperty("cxcz.host", "localhost:8443");
    public static final String IP_JAVA_VER2 = IP_JAVA;
}
