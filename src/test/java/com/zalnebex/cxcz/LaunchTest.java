/*
 * Covers the screens before the main one. Declining the splash's privacy dialog closes it,
 * finishes the splash and starts nothing. Agreeing leads to MainActivity, which opens the guide on
 * the first run but not once the guide has been entered. From settings, eight taps on the guide's
 * top bar open DebugTestActivity showing the version name and code. The permission page stores the
 * agreement and finishes.
 */
package com.zalnebex.cxcz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalnebex.cxcz.activity.CxczGuideActivity;
import com.zalnebex.cxcz.activity.CxczPermissonIntroduceActivity;
import com.zalnebex.cxcz.activity.DebugTestActivity;
import com.zalnebex.cxcz.activity.MainActivity;
import com.zalnebex.cxcz.activity.mine.CxczSettingActivity;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's privacy terms declined, the guide of the first run and its hidden version page, the permission page. */
@RunWith(BackendTestRunner.class)
public class LaunchTest {

    @Test
    public void decliningThePrivacyTermsLeaves() throws Exception {
        Activity splash = StartApp.launch();
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.tv_cancel).performClick();

        // No other dialog has replaced the terms dialog after the decline.
        assertSame(terms, ShadowDialog.getLatestDialog());
        assertFalse(terms.isShowing());
        assertTrue(splash.isFinishing());
        assertFalse(UserPrivateProtocalUtils.isAgreedPrivateWindow());
        // Null means the splash started no activity at all.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void theGuideShowsOnTheFirstRunOnly() throws Exception {
        Activity splash = StartApp.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The intent the splash started; it is reused below to build MainActivity twice.
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent toGuide = shadowOf(main).getNextStartedActivity();
        assertEquals(CxczGuideActivity.class.getName(), toGuide.getComponent().getClassName());

        CxczGuideActivity guide = Robolectric.buildActivity(CxczGuideActivity.class, toGuide).setup().get();
        View enter = guide.findViewById(R.id.tv_guide);
        // The enter button stays hidden until the pager reaches index 2.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        // Runs whatever the click posted to the main looper before the guide's finishing state is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(guide.isFinishing());

        // A second main screen built from the same intent starts nothing, which shows the guide's
        // completion was remembered.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void eightTapsOnTheFirstGuidePageFromTheSettingsShowTheVersionOnly() throws Exception {
        Backend.signIn(Backend.use(), "1001");
        SharedPreferenceUtil.SaveData("isFirst", true); // the guide was gone through once
        CxczSettingActivity setting = Robolectric.buildActivity(CxczSettingActivity.class).setup().get();
        setting.findViewById(R.id.llayout_setting_guide).performClick();
        ShadowLooper.idleMainLooper();
        CxczGuideActivity guide = Robolectric.buildActivity(CxczGuideActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        View top = guide.findViewById(R.id.ll_top);
        assertTrue(top.getHeight() > 0);
        // Exactly eight clicks. The next started activity after them must be DebugTestActivity.
        for (int i = 0; i < 8; i++) {
            top.performClick();
        }
        Intent toDebug = shadowOf(guide).getNextStartedActivity();
        DebugTestActivity debug = Robolectric.buildActivity(DebugTestActivity.class, toDebug).setup().get();
        // The expected text is built from CommonUtils, so a name of 1.0 and a code of 1 would give
        // 版本：1.0(1).
        assertEquals("版本：" + CommonUtils.getVersionName(debug) + "(" + CommonUtils.getVersionCode(debug) + ")",
                ((TextView) debug.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void thePermissionPageExplainsThenStoresTheAgreement() throws Exception {
        Backend.use();
        CxczPermissonIntroduceActivity page = Robolectric.buildActivity(CxczPermissonIntroduceActivity.class).setup().get();
        StringBuilder shown = new StringBuilder();
        StartApp.collectTexts(page.getWindow().getDecorView(), shown);
        // The failure message is the whole collected screen text.
        assertTrue(shown.toString(), shown.toString().contains("位置信息"));
        page.findViewById(R.id.bt_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(UserPrivateProtocalUtils.isAgreedPrivateWindow());
        assertTrue(page.isFinishing());
    }
}
