/*
 * Helpers shared by the mall tests. signIn prepares member 1001 on a device with location on, and
 * screen flattens an activity's texts. order posts an order straight to the order endpoint and
 * returns the new server row. nextStarted waits for a started screen, and row walks from a visible
 * text up to the list row holding it.
 */
package com.zalnebex.cxcz.servicemall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.StartApp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.HashMap;
import java.util.Map;


/** Test side of the mall jobs: the texts a screen shows. */
final class Mall {
    private Mall() {
    }

    /** Member 1001 signed in on a device with location on, the privacy terms agreed. */
    static BackendServer signIn() throws Exception {
        StartApp.locationOn();
        UserPrivateProtocalUtils.setAgreedPrivateWindow(true);
        SharedPreferenceUtil.SaveData("currentLatlng", "36.651_117.120");
        // Clears the shared cart so goods left by an earlier test do not carry into this one.
        ShoppingCarManager.getInstance().clearList();
        BackendServer server = Backend.use();
        Backend.signIn(server, "1001");
        return server;
    }

    static String screen(Activity a) {
        StringBuilder texts = new StringBuilder();
        StartApp.collectTexts(a.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** Member 1001's new unpaid order of the goods (id to amount) of supermarket M001, posted as the order screen posts it. */
    static Map<String, Object> order(BackendServer server, String products) throws InterruptedException {
        HashMap<String, String> form = new HashMap<>();
        // Uses the token stored by signIn, so signIn must run first.
        form.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        form.put("shopId", "M001");
        form.put("type", "2");
        form.put("products", products);
        // Counts the orders before posting; the row at that index is the first one added
        // afterwards.
        int before = server.table("orders").size();
        // The callbacks are empty; success is detected by the table growing, not by the reply.
        HttpUtils.post(MyUrl.addOrderData, form, Mall.class, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onResponse(String json) {
            }
        });
        Backend.waitFor(() -> server.table("orders").size() > before);
        return server.table("orders").get(before);
    }

    /** The next screen the activity starts, once the reply that starts it has come. */
    static Intent nextStarted(Activity a) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent, because getNextStartedActivity
        // removes it from the recorded ones and a second call would not return it again.
        Backend.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row of a list that shows the text. */
    static View row(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs parents until the direct parent is a RecyclerView or AdapterView, so the result
        // is the row itself; when the text is not found it returns null.
        while (v != null && !(v.getParent() instanceof RecyclerView || v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Depth-first search for the first visible TextView whose whole text equals the text. A hidden
     * view hides its whole subtree, and a substring does not count as a match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
