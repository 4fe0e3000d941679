package com.zalnebex.cxcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalnebex.cxcz.activity.CxczGuideActivity;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's privacy terms declined, and the guide of the first run. */
@RunWith(BackendTestRunner.class)
public class LaunchTest {

    @Test
    public void decliningThePrivacyTermsAsksOnceMoreThenLeaves() throws Exception {
        Activity splash = StartApp.launch();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.tv_cancel).performClick();

        Dialog twice = ShadowDialog.getLatestDialog();
        assertNotSame(terms, twice);
        assertTrue(twice.isShowing());
        twice.findViewById(R.id.tv_sure).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(UserPrivateProtocalUtils.isAgreedPrivateWindow());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theGuideShowsOnTheFirstRunOnly() throws Exception {
        Activity splash = StartApp.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toGuide = shadowOf(main).getNextStartedActivity();
        assertEquals(CxczGuideActivity.class.getName(), toGuide.getComponent().getClassName());

        CxczGuideActivity guide = Robolectric.buildActivity(CxczGuideActivity.class, toGuide).setup().get();
        View enter = guide.findViewById(R.id.tv_guide);
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
