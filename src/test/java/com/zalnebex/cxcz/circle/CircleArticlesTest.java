/*
 * Opens circle Q1 with its name passed as an extra, waits for its two articles, and checks that
 * tapping the first starts the article detail for P001.
 */
package com.zalnebex.cxcz.circle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailItemActivity;
import com.zalnebex.cxcz.circle.activity.CxczCircleArticleDetailListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** One circle's page lists only that circle's articles, newest first; a tap opens the article. */
@RunWith(BackendTestRunner.class)
public class CircleArticlesTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void aCirclesArticlesAreListed() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        CxczCircleArticleDetailListActivity circle = Robolectric.buildActivity(CxczCircleArticleDetailListActivity.class,
                new Intent().putExtra("cid", "Q1").putExtra("name", "高速路况")).setup().get();
        // The title is taken from the "name" extra, not from the server.
        assertEquals("高速路况", ((TextView) circle.findViewById(R.id.base_cxcz_activity_title_text)).getText().toString());
        RecyclerView list = circle.findViewById(R.id.recycler_view);
        // Q1 has exactly two articles; articles from other circles are not counted.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(CxczCircleArticleDetailItemActivity.class.getName(), next.getComponent().getClassName());
        // Newest first puts P001 at position 0, and the tap passes its id as "aid".
        assertEquals("P001", next.getStringExtra("aid"));
    }
}
