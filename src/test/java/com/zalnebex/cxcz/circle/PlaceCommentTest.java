/*
 * Drives two comment-writing screens against the in-process backend and checks the rows the server
 * stores. setUp signs member 1001 in, and settle runs after each test. Each test fills the form,
 * clicks the submit view and waits for the activity to finish. It then reads the server's comments
 * table through the comment helper. The toll test also picks a generated photo and fetches it back
 * over HTTPS to compare its size, and the restaurant test first checks that too short a text is
 * refused.
 */
package com.zalnebex.cxcz.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.carservice.CxczEditCommentsActivity;
import com.zalnebex.cxcz.activity.carservice.CxczServiceShopEditCommentsActivity;
import com.zalnebex.cxcz.server.BackendServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.Request;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Comments on a toll station (with a photo, served back as uploaded) and on a service-area restaurant. */
@RunWith(BackendTestRunner.class)
public class PlaceCommentTest {
    @After
    public void settle() throws Exception {
        // Runs after every test; the news test also calls it mid-test so the replies it is waiting
        // on have landed.
        Backend.settle();
    }

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.use();
        Backend.signIn(server, "1001");
    }

    /**
     * Returns the first stored row whose content equals the text exactly, or null when none
     * matches. The tests dereference the result directly, so an unsaved comment surfaces as a
     * NullPointerException rather than an assertion message.
     */
    private Map<String, Object> comment(String content) {
        return server.table("comments").stream().filter(r -> content.equals(r.get("content"))).findFirst().orElse(null);
    }

    @Test
    public void aTollCommentCarriesItsPhoto() throws Exception {
        // A 40x30 PNG is written into a fresh temp directory, and the galleryfinal.dir property
        // points the picker at that directory, so choosing the picture option in the popup picks
        // this file.
        File dir = Files.createTempDirectory("photos").toFile();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(dir, "toll.png"));
        System.setProperty("galleryfinal.dir", dir.getPath());
        CxczEditCommentsActivity write = Robolectric.buildActivity(CxczEditCommentsActivity.class,
                new Intent().putExtra("state", "toll").putExtra("id", "T001")).setup().get();
        RecyclerView pictures = write.findViewById(R.id.rv_edit_comments);
        // Lets the recycler lay out its rows so position 0, the default_pic cell, has a view
        // holder to click.
        ShadowLooper.idleMainLooper();
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.default_pic).performClick();
        PopupWindow choose = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        choose.getContentView().findViewById(R.id.tv_pw_uploadPic_picture).performClick();
        // The grid grows from one cell to two once the chosen photo is added; the property is
        // cleared only after that, so the picker still sees it while choosing.
        Backend.waitFor(() -> pictures.getAdapter().getItemCount() == 2);
        System.clearProperty("galleryfinal.dir");

        ((EditText) write.findViewById(R.id.et_content_edit_comments)).setText("ETC车道通行很快，收费员态度好");
        write.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        // Finishing is the sign that the submit reply arrived, so the comment row can be read
        // right after.
        Backend.waitFor(() -> write.isFinishing());
        Map<String, Object> c = comment("ETC车道通行很快，收费员态度好");
        assertEquals("1", c.get("type"));
        assertEquals("T001", c.get("sourceId"));
        // The stored path must be /upload/evaluate/ followed by digits and .png; the actual value
        // is the assertion message, so a mismatch shows it.
        assertTrue(String.valueOf(c.get("imgUrl")), String.valueOf(c.get("imgUrl")).matches("/upload/evaluate/\\d+\\.png"));
        assertEquals("1", c.get("uploadType"));
        // Fetches the image from the host named by the cxcz.host property through the app's own
        // OkHttp client and decodes it. Reading back 40x30 shows the server serves the uploaded
        // bytes, not only a path.
        byte[] served = OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder()
                .url("https://" + System.getProperty("cxcz.host") + c.get("imgUrl")).build()).execute().body().bytes();
        BufferedImage photo = ImageIO.read(new ByteArrayInputStream(served));
        assertEquals("40x30", photo.getWidth() + "x" + photo.getHeight());
    }

    @Test
    public void aRestaurantCommentIsFiledUnderItsShop() throws Exception {
        CxczServiceShopEditCommentsActivity write = Robolectric.buildActivity(CxczServiceShopEditCommentsActivity.class,
                new Intent().putExtra("state", "service").putExtra("into_key", "restaurant").putExtra("id", "S002")
                        .putExtra("exShopId", "F002")).setup().get();
        EditText text = write.findViewById(R.id.et_content_edit_comments);
        text.setText("好吃");
        write.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        // Two characters is under the six-character minimum, so the first click only shows the
        // toast and nothing is stored.
        assertEquals("请输入不少于6个字的评论", ShadowToast.getTextOfLatestToast());

        // With enough text the same click submits, and the row carries both the service area id
        // and the shop id from the intent extras.
        text.setText("煎饼卷大葱分量很足，值得一试");
        write.findViewById(R.id.base_cxcz_activity_moretext).performClick();
        ShadowLooper.idleMainLooper();
        Backend.waitFor(() -> write.isFinishing());
        Map<String, Object> c = comment("煎饼卷大葱分量很足，值得一试");
        assertEquals("S002", c.get("sourceId"));
        assertEquals("F002", c.get("exShopId"));
        assertEquals("6", c.get("exServiceTyper"));
    }
}
