/*
 * First guide page; while the isFirst preference is true, repeated taps on the ll_top area open
 * DebugTestActivity.
 */
package com.zalnebex.cxcz.fragment.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.CxczGuideActivity;
import com.zalnebex.cxcz.activity.DebugTestActivity;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;

public class CxczGuide1Fragment  extends BaseGuideFragment {

    /**
     * Kept for the fragment's lifetime and never reset, so each tap from the eighth on opens
     * DebugTestActivity again.
     */
    private int clickCount = 0;//记录点击的次数

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.cxcz_fragment_guide_first,container,false);

        v.findViewById(R.id.ll_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are counted only while isFirst is true; otherwise they are ignored.
                if (SharedPreferenceUtil.getBooleanData("isFirst")) {
                    //测试内容，点击8次屏幕，进入DebugTestActivity
                    clickCount++;
                    // At the eighth tap with CxczGuideActivity.from equal to 1 the activity opens;
                    // with any other from value, taps keep counting with no effect.
                    if (clickCount >= 8&&CxczGuideActivity.from==1) {
                        startActivity(new Intent(getActivity(), DebugTestActivity.class));
                    }
                }
            }
        });

        return v;
    }
}
