// Part of the backend stand-in: the SOAP service that WsdlUtils posts to.
package com.zalnebex.cxcz.server;

final class SoapService {
    private SoapService() {
    }

    static void register(BackendServer s) {
    }
}
