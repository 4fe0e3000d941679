/*
 * Prepares each test's network side. It drains replies meant for earlier tests' screens, drops the
 * app singletons that would still receive them, resets BackendServer, and points the app's OkHttp
 * client and Glide's default HTTPS at that server. The server's PEM certificate is the only
 * certificate those clients trust. signIn writes the saved login the screens read. settle and
 * waitFor pump Robolectric's main looper while HTTP replies arrive on other threads. use() should
 * run before any activity is built, since the client it installs is the one those activities
 * request through.
 */
package com.zalnebex.cxcz;

import com.zalnebex.cxcz.circle.manager.CircleManager;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.tls.HandshakeCertificates;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Test side of the backend stand-in: trust its certificate and wait for replies. */
public final class Backend {
    private Backend() {
    }

    /** Resets the stand-in's state and makes the app's HTTP clients trust it and send it what they ask of the host of the cxcz.video.host setting. */
    public static BackendServer use() throws Exception {
        // a reply to an earlier test's screens would land in this one: cancelled calls answer nothing,
        // and what was answered already is delivered to those screens now, before this test begins
        for (int i = 0; i < 20; i++) {
            OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll(); // and what they ask next
            // The short sleep lets calls still finishing on OkHttp threads post their callbacks
            // before the looper runs. Twenty rounds give them about a tenth of a second in all.
            Thread.sleep(5);
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException leftOver) {
                // an earlier test's screen failing on its late reply is not this test's concern
            }
        }
        // One last cancel after draining, so nothing queued in the final round outlives the reset.
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        UserManager.destoryInstance(); // earlier tests' screens, never destroyed, stop listening for the member's info
        CircleManager.instanceDestory(); // and for the circle list
        BackendServer server = BackendServer.get();
        server.reset();
        // Parses the server's PEM text into the certificate that both HTTP paths will trust.
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(server.certificatePem().getBytes(StandardCharsets.US_ASCII)));
        HandshakeCertificates trust = new HandshakeCertificates.Builder().addTrustedCertificate(cert).build();
        HttpsURLConnection.setDefaultSSLSocketFactory(trust.sslSocketFactory()); // Glide's image loads
        // cxcz.host is the host:port set by BackendTestRunner, such as localhost:54321, so
        // backend.host() and backend.port() give the rewrite target.
        HttpUrl backend = HttpUrl.get("https://" + System.getProperty("cxcz.host"));
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request r = chain.request();
                    return chain.proceed(!r.url().host().equals(System.getProperty("cxcz.video.host")) ? r
                            : r.newBuilder().url(r.url().newBuilder().host(backend.host()).port(backend.port()).build()).build());
                })
                .sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build());
        return server;
    }

    /** Signs a member of the stand-in's data in, as the login screens leave it: its id and a token. */
    public static void signIn(BackendServer server, String memberId) {
        SharedPreferenceUtil.SaveData("userId", memberId);
        // The token is issued by the server for that same member id, so signIn needs the server
        // that use() returned.
        SharedPreferenceUtil.SaveData("accesstoken", server.issueToken(memberId));
    }

    /** Lets the requests still under way finish and reach their screens, so that no reply spills into the next test. */
    public static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Runs up to five rounds of waitFor, each bounded at ten seconds, so settle gives up after
        // about fifty seconds without failing.
        for (int i = 0; i < 5 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        }
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // waitFor never throws on timeout: after ten seconds it just returns, and the caller's own
        // assertion reports the failure. A condition of () -> false therefore runs the looper for
        // the full ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle after the loop, so work posted by the reply that made the condition true
        // also runs before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
