/*
 * Runs a three-page introduction with a row of dots and a button that ends it. onCreate fills the
 * adapter with three guide fragments and attaches it to the pager. It then registers a page
 * listener and creates the dots, in that order. The listener indexes into dots, so infoDots has to
 * run before any page change arrives. Each page selection disables that page's dot and shows
 * tvGuide only on the last page. Clicking tvGuide saves two preference flags and finishes the
 * activity.
 */
package com.zalnebex.cxcz.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.adapter.CxczFragmentAdapter;
import com.zalnebex.cxcz.fragment.guide.BaseGuideFragment;
import com.zalnebex.cxcz.fragment.guide.CxczGuide1Fragment;
import com.zalnebex.cxcz.fragment.guide.CxczGuide2Fragment;
import com.zalnebex.cxcz.fragment.guide.CxczGuide3Fragment;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.view.BounceBackViewPager;

public class CxczGuideActivity extends BaseActivity {
    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_guide;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    BounceBackViewPager pager;

    private CxczFragmentAdapter mAdapter;

    LinearLayout layout_guide;
    TextView tvGuide;
    /**
     * One dot per guide page. The length of 3 set in infoDots must match the three fragments
     * added, or onPageSelected would index past the end.
     */
    ImageView[] dots = null;
    Context context;

    /**
     * Last selected page, or -1 until the first selection.
     */
    int onSlide = -1;

    public static int from = 0;

    private void addGuide(BaseGuideFragment fragment) {
        mAdapter.addItem(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        SetTranslanteBar();
        findViewById(R.id.view_status).setVisibility(View.GONE);

        mAdapter = new CxczFragmentAdapter(getSupportFragmentManager());
        addGuide(new CxczGuide1Fragment());
        addGuide(new CxczGuide2Fragment());
        addGuide(new CxczGuide3Fragment());
        pager.setAdapter(mAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                onSlide = position;
                // A disabled dot marks the current page. All dots are enabled first so only one
                // stays disabled. Selecting page 2 disables dots[2] and shows tvGuide.
                for (int i = 0; i < dots.length; i++) {
                    dots[i].setEnabled(true);
                }
                dots[position].setEnabled(false);
                if (position == dots.length - 1) {
                    tvGuide.setVisibility(View.VISIBLE);
                } else {
                    tvGuide.setVisibility(View.GONE);
                }
            }
        });
        infoDots();
        pager.setCurrentItem(0);
    }

    /**
     * Saves isFirst and a flag keyed by the version name plus "hasShowGuide", so a new version
     * name has no saved flag. Only the tv_guide id is handled.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide:
                SharedPreferenceUtil.SaveData("isFirst", true);
                SharedPreferenceUtil.SaveData(CommonUtils.getVersionName(this) + "hasShowGuide", true);
                finish();
                break;
        }
    }

    private void infoDots() {
        dots = new ImageView[3];
        for (int i = 0; i < dots.length; i++) {
            ImageView iv = new ImageView(this);
            // The 36 by 12 size is in pixels, not dp.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(36, 12);

            iv.setLayoutParams(lp);
            iv.setPadding(0, 0, 0, 0);
            iv.setImageResource(R.drawable.bg_banner_guide_dot);
            iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            layout_guide.addView(iv);
            dots[i] = iv;
            dots[i].setEnabled(true);
            dots[i].setTag(i);
        }
        // Starts with the first dot disabled to match setCurrentItem(0). Selecting the page the
        // pager already shows may not call onPageSelected.
        dots[0].setEnabled(false);
    }
}
