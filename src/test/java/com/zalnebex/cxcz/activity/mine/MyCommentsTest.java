/*
 * Signs member 1001 in, opens the comments screen, waits for two rows, and checks the texts drawn
 * anywhere in its window.
 */
package com.zalnebex.cxcz.activity.mine;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zalnebex.cxcz.Backend;
import com.zalnebex.cxcz.BackendTestRunner;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** "My comments" lists the member's comments with what each is about. */
@RunWith(BackendTestRunner.class)
public class MyCommentsTest {
    @After
    public void settle() throws Exception {
        Backend.settle();
    }

    @Test
    public void theMembersCommentsAreListed() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        CxczMineCommentsActivity mine = Robolectric.buildActivity(CxczMineCommentsActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listView);
        Backend.waitFor(() -> list.getAdapter().getCount() == 2);
        StringBuilder texts = new StringBuilder();
        // Gathers every text under the decor view into one string, so the checks do not depend on
        // row order or layout.
        StartApp.collectTexts(mine.getWindow().getDecorView(), texts);
        String shown = texts.toString();
        assertTrue(shown, shown.contains("煎饼很地道。") && shown.contains("超市东西齐全，价格实惠。"));
        // 商铺 is checked apart from the comment bodies and may appear in either row.
        assertTrue(shown, shown.contains("商铺"));
    }
}
