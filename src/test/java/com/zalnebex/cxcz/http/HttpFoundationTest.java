/*
 * Checks the request layer under HttpUtils against the in-process server, whose tokens map ties
 * each issued token to a member id. The cases are getting a visitor token, keeping it when a
 * member token is refused, and renewing an expired member token through a user refresh. They also
 * cover failing at once when no network is active, and sending the same device id in SOAP bodies
 * and to the JSON API. Tokens are read back from SharedPreferenceUtil under accesstoken.
 */
package com.zalnebex.cxcz.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.activity.highspeed.CxczNearActivity;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The rules under every JSON API request: the token, renewed after a 401, and no request while offline; one device id for the JSON API and SOAP. */
@RunWith(BackendTestRunner.class)
public class HttpFoundationTest {
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
    }

    @Test
    public void visitorTokenIsStoredAndKeptWhenTheServerRefuses() throws Exception {
        HttpUtils.getAccessToken();
        // getAccessToken replies asynchronously; the wait ends once the stored accesstoken is one
        // the server has issued.
        Backend.waitFor(() -> server.tokens.containsKey(SharedPreferenceUtil.getStringData("accesstoken")));
        String token = SharedPreferenceUtil.getStringData("accesstoken");
        // An empty member id in the tokens map marks a visitor token.
        assertEquals("", server.tokens.get(token));

        // a member token for a member the server does not know: an error envelope, the old token stays
        SharedPreferenceUtil.SaveData("userId", "no-such-member");
        int before = server.requestCount();
        HttpUtils.getAccessToken();
        Backend.waitFor(() -> server.requestCount() > before);
        // The wait above only proves the request reached the server. The sleep and the always-true
        // wait give its error reply time to be handled, so the check below sees the token after
        // the reply and not before it.
        Thread.sleep(200);
        Backend.waitFor(() -> true);
        assertEquals(token, SharedPreferenceUtil.getStringData("accesstoken"));
        // Only the visitor token was ever issued, so the refused member request added nothing.
        assertEquals(1, server.tokens.size());
    }

    @Test
    public void anExpiredMemberTokenIsRenewedAfterA401() throws Exception {
        SharedPreferenceUtil.SaveData("userId", "1001");
        SharedPreferenceUtil.SaveData("accesstoken", "expired");
        // refreshData with the expired token meets a 401; the wait ends once a new token mapped to
        // 1001 has been stored.
        UserManager.getInstance().refreshData();
        Backend.waitFor(() -> "1001".equals(server.tokens.get(SharedPreferenceUtil.getStringData("accesstoken"))));
        assertEquals("1001", server.tokens.get(SharedPreferenceUtil.getStringData("accesstoken")));
    }

    @Test
    public void offlineRequestsFailWithoutReachingTheServer() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AtomicReference<String> error = new AtomicReference<>();
        int before = server.requestCount();
        HttpUtils.post(MyUrl.mineCenter, new HashMap<>(), this, new HttpUtils.CallBack() {
            @Override
            public void onResponse(String result) {
            }

            @Override
            public void onError(String e) {
                error.set(e);
            }
        });
        // The error is read straight after post returns, so the offline failure must arrive
        // synchronously, and the unchanged request count shows nothing was sent.
        assertEquals(HttpUtils.NET_NO_CONNECT, error.get());
        assertEquals(before, server.requestCount());
    }

    @Test
    public void soapQueriesCarryTheDeviceIdTheJsonApiGets() throws Exception {
        List<String> soap = new ArrayList<>(), json = new ArrayList<>();
        // Reads each request body: a SOAP onlyId element goes to soap, an equipmentCode form field
        // goes to json, and a body with neither is passed on unrecorded.
        OkHttpUtils.initClient(OkHttpUtils.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            Matcher id = Pattern.compile("<onlyId>(.*?)</onlyId>|equipmentCode=([^&]*)").matcher(body.readUtf8());
            if (id.find()) {
                (id.group(1) != null ? soap : json).add(id.group(1) != null ? id.group(1) : id.group(2));
            }
            return chain.proceed(chain.request());
        }).build());
        SharedPreferenceUtil.SaveData("currentLatlng", "36.65_117.0");
        Robolectric.buildActivity(CxczNearActivity.class, new Intent().putExtra("position", 0)).setup(); // toll stations by SOAP
        Backend.waitFor(() -> !soap.isEmpty());
        HttpUtils.getAccessToken();
        Backend.waitFor(() -> !json.isEmpty());
        // A non-empty id rules out the two sides matching only because both are blank.
        assertNotEquals("", json.get(0));
        assertEquals(json.get(0), soap.get(0));
    }
}
