/*
 * Shows the expressway traffic screen: two CxczRoadFragment tabs in a ViewPager linked to a
 * TabLayout, plus a search box. Pressing search on the keyboard posts a RoadEvent holding the
 * typed text on the default EventBus for its subscribers. The back icon hides the keyboard and
 * closes the activity.
 */
package com.zalnebex.cxcz.activity.carservice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczTabFragmentAdapter;
import com.zalnebex.cxcz.bean.event.RoadEvent;
import com.zalnebex.cxcz.fragment.CxczRoadFragment;
import com.zalnebex.cxcz.utils.UtilBox;

import org.greenrobot.eventbus.EventBus;

/**
 * 高速路况
 */
public class CxczRoadActivity extends BaseActivity {
    LinearLayout activityToll;
    EditText etSearchToll;
    ImageView ivBackToll;
    TabLayout tabToll;
    ViewPager vpToll;

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_toll;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which dereferences every view field it uses.
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        etSearchToll.setHint("搜索高速");
        CxczTabFragmentAdapter adapter = new CxczTabFragmentAdapter(getSupportFragmentManager());
        adapter.addTab(new CxczRoadFragment(), "附近高速", "0");
        adapter.addTab(new CxczRoadFragment(), "关注高速", "1");
        vpToll.setAdapter(adapter);
        vpToll.setCurrentItem(0);
        // Linking after the adapter is set lets the TabLayout take its tab titles from the
        // adapter's pages.
        tabToll.setupWithViewPager(vpToll);
        UtilBox.setTabLayoutIndicator(tabToll, 30, 30);

        etSearchToll.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden on every editor action, including ones that are not a
                // search.
                UtilBox.hintKeyboard(CxczRoadActivity.this);
                // Only IME_ACTION_SEARCH is consumed; other actions return false so the editor's
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EventBus.getDefault().post(new RoadEvent(etSearchToll.getText().toString()));
                    return true;
                }
                return false;
            }
        });
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_toll:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            default:
                break;
        }
    }
}
