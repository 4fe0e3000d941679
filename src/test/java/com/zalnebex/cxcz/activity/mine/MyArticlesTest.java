package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.server.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** "My articles" lists the member's own circle articles; one is deleted after the confirmation. */
@RunWith(BackendTestRunner.class)
public class MyArticlesTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void anOwnArticleIsDeleted() throws Exception {
        BackendServer server = Backend.use();
        Backend.signIn(server, "1001");
        CxczMyArticleListActivity mine = Robolectric.buildActivity(CxczMyArticleListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        ShadowLooper.idleMainLooper();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.table("circleArticles").stream().anyMatch(r -> "P002".equals(r.get("id"))));
    }
}
