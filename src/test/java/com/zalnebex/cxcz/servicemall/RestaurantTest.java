/*
 * Robolectric tests of the restaurant screens, each signing in through Mall.signIn and reading or
 * changing the backend's tables directly. One helper sets the breakfast end time, adds two 油旋 to
 * the cart, commits the order and clicks pay, leaving the caller to check whether the pay screen
 * or a refusal toast followed. Comment tests write through the editor screen, wait for it to
 * finish, then reopen the restaurant and pick its comment tab once its count shows. The restaurant
 * screens are built with Robolectric's buildActivity and the started intents are followed by hand.
 */
package com.zalnebex.cxcz.servicemall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczServiceShopEditCommentsActivity;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.server.BackendServer;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderCommitDetailActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczOrderPayActivity;
import com.zalnebex.cxcz.servicemall.activity.CxczRestaurantDetailActivity;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A restaurant's breakfast dishes put in the cart and ordered for the breakfast time; comments written on it, one with no photo picked. */
@RunWith(BackendTestRunner.class)
public class RestaurantTest {

    /**
     * Returns the bill after pay was clicked; the caller checks whether the pay screen started or
     * a toast refused it.
     */
    private CxczOrderCommitDetailActivity orderTwoYoutiao(BackendServer server, String breakfastEnd) throws Exception {
        // Set on the first restaurant row before the screen opens, so the loaded menu sees the new
        // end time.
        server.table("restaurants").get(0).put("breakfastEndTime", breakfastEnd);
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CxczRestaurantDetailActivity.class).putExtra("id", "F001");
        CxczRestaurantDetailActivity shop = Robolectric.buildActivity(CxczRestaurantDetailActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(shop).contains("油旋"));
        String shown = Mall.screen(shop);
        // Breakfast dishes are listed and a lunch set is not; the screen text is the failure
        // message.
        assertTrue(shown, shown.contains("济南服务区中式快餐") && shown.contains("甜沫") && !shown.contains("把子肉套餐"));
        for (int i = 0; i < 2; i++) {
            Mall.row(shop, "油旋").findViewById(R.id.tv_add).performClick();
            // Idles after each click so both adds are handled before the order is committed.
            ShadowLooper.idleMainLooper();
        }
        shop.findViewById(R.id.bt_commit).performClick();
        ShadowLooper.idleMainLooper();
        Intent commit = shadowOf(shop).getNextStartedActivity();
        assertEquals(CxczOrderCommitDetailActivity.class.getName(), commit.getComponent().getClassName());
        CxczOrderCommitDetailActivity bill = Robolectric.buildActivity(CxczOrderCommitDetailActivity.class, commit).setup().get();
        // The phone number shows once the bill's details have loaded, so pay is not clicked on an
        // empty bill.
        Backend.waitFor(() -> Mall.screen(bill).contains("13800000001"));
        bill.findViewById(R.id.bt_pay).performClick();
        ShadowLooper.idleMainLooper();
        return bill;
    }

    /** Writes the text in the comment screen that the intent opens and sends it. */
    private static void comment(Intent editor, String text) throws Exception {
        CxczServiceShopEditCommentsActivity write = Robolectric.buildActivity(CxczServiceShopEditCommentsActivity.class, editor).setup().get();
        ((EditText) write.findViewById(R.id.et_content_edit_comments)).setText(text);
        write.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(write::isFinishing);
    }

    /** The restaurant opened anew, once its comment tab reads the title, with that tab chosen. */
    private static CxczRestaurantDetailActivity openComments(Intent open, String title) throws Exception {
        CxczRestaurantDetailActivity shop = Robolectric.buildActivity(CxczRestaurantDetailActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(shop).contains(title));
        ArrayList<View> tab = new ArrayList<>();
        shop.getWindow().getDecorView().findViewsWithText(tab, title, View.FIND_VIEWS_WITH_TEXT);
        tab.get(0).performClick();
        return shop;
    }

    @Test
    public void commentsWrittenFromTheRestaurantShowInItsComments() throws Exception {
        BackendServer server = Mall.signIn();
        // A blank userId makes the restaurant treat the user as a visitor, so the comment button
        // asks to sign in first.
        SharedPreferenceUtil.SaveData("userId", "");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczRestaurantDetailActivity.class).putExtra("id", "F001");
        CxczRestaurantDetailActivity shop = Robolectric.buildActivity(CxczRestaurantDetailActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(shop).contains("油旋"));
        shop.findViewById(R.id.comment_btn).performClick(); // a visitor signs in first
        ShadowLooper.idleMainLooper();
        // The sign-in screen is started for a result, which is delivered by hand below.
        Intent login = shadowOf(shop).getNextStartedActivityForResult().intent;
        Backend.signIn(server, "1001");
        // With RESULT_OK the restaurant goes on to open the comment editor read on the next line.
        shadowOf(shop).receiveResult(login, Activity.RESULT_OK, null);
        comment(shadowOf(shop).getNextStartedActivity(), "油旋外酥里嫩，很好吃");
        // The placeholder for an empty comment list opens the editor too.
        shop.findViewById(R.id.iv_rv_empty).performClick();
        ShadowLooper.idleMainLooper();
        comment(shadowOf(shop).getNextStartedActivity(), "甜沫味道正宗，推荐");

        CxczRestaurantDetailActivity again = openComments(open, "评论(2)"); // the restaurant's comment list counts both
        // Either comment may come first, so both texts are accepted.
        Backend.waitFor(() -> Mall.screen(again).contains("，很好吃") || Mall.screen(again).contains("，推荐"));
        assertTrue(Mall.screen(again), Mall.screen(again).contains("，很好吃") || Mall.screen(again).contains("，推荐")); // the first row shown
    }

    @Test
    public void dishesAreOrderedForBreakfast() throws Exception {
        BackendServer server = Mall.signIn();
        // An end of 23:59 keeps the order within the breakfast time.
        CxczOrderCommitDetailActivity bill = orderTwoYoutiao(server, "23:59");
        Intent pay = Mall.nextStarted(bill);
        // The latest toast is the failure message, so a refusal shows why the pay screen did not
        // start.
        assertEquals(ShadowToast.getTextOfLatestToast(), CxczOrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The last row of the orders table is the one just made.
        Map<String, Object> order = server.table("orders").get(server.table("orders").size() - 1);
        assertEquals(pay.getStringExtra("orderId"), order.get("id"));
        // 6.0 is the expected total for the two pieces, so 3.0 each.
        assertEquals(6.0, ((Number) order.get("total")).doubleValue(), 0.001);
        // The end part is the 23:59 set on the restaurant above.
        assertEquals("06:00~23:59", order.get("repastTime"));
    }

    @Test
    public void aMealTimeThatHasPassedIsRefused() throws Exception {
        BackendServer server = Mall.signIn();
        // Count taken before ordering, to show afterwards that no order row was added.
        int orders = server.table("orders").size();
        // An end of 00:00 has already passed.
        orderTwoYoutiao(server, "00:00");
        assertEquals("就餐时间已过，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, server.table("orders").size());
    }

    @Test
    public void aPhotoCommentWithNoPhotoPickedShowsNoPictures() throws Exception {
        BackendServer server = Mall.signIn();
        // Set before the photo option is reached in the editor.
        UserPrivateProtocalUtils.setAgreedFileAuthed(true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CxczRestaurantDetailActivity.class).putExtra("id", "F001");
        CxczRestaurantDetailActivity shop = Robolectric.buildActivity(CxczRestaurantDetailActivity.class, open).setup().get();
        Backend.waitFor(() -> Mall.screen(shop).contains("油旋"));
        shop.findViewById(R.id.iv_rv_empty).performClick();
        ShadowLooper.idleMainLooper();
        CxczServiceShopEditCommentsActivity write = Robolectric.buildActivity(CxczServiceShopEditCommentsActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        write.findViewById(R.id.view_chose_type).performClick(); // add a photo, then pick none
        ShadowLooper.idleMainLooper();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Picking a picture returns no image in the test, so no photo is attached.
        choose.getContentView().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) write.findViewById(R.id.et_content_edit_comments)).setText("油旋外酥里嫩，很好吃");
        write.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(write::isFinishing);
        // The comment is still stored as type 1 though no photo came with it.
        assertEquals("1", server.table("comments").get(server.table("comments").size() - 1).get("uploadType"));

        // The count of 1 shows only this comment is stored for the restaurant.
        CxczRestaurantDetailActivity again = openComments(open, "评论(1)");
        Backend.waitFor(() -> Mall.row(again, "油旋外酥里嫩，很好吃") != null);
        // The image grid of that row is not shown when there are no pictures.
        assertNotEquals(View.VISIBLE, Mall.row(again, "油旋外酥里嫩，很好吃").findViewById(R.id.rv_img_comments).getVisibility());
    }
}
