/*
 * Shows nearby high-road information by hosting a CxczNearHighRoadfragment, and lets the user pick
 * a position on CxczNearMapActivity. The starting position comes from the intent extra "position"
 * (default 0); the map screen is opened with the fragment's current position and, on RESULT_OK for
 * request 101, the position it returns is pushed back into the fragment.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.fragment.CxczNearHighRoadfragment;

/**
 * 附近界面
 */
public class CxczNearActivity extends BaseActivity {

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_near;
    }

    @Override
    public void moreImgListener() {
        startActivityForResult(new Intent(this, CxczNearMapActivity.class)
                .putExtra("position", nearFragment.getPosition()), 101);
    }

    private CxczNearHighRoadfragment nearFragment;
    private int mPosition = 0;

    @Override
    public String setTitleText() {
        return "附近";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMoreImg(R.mipmap.ic_near_map);

        int position = getIntent().getIntExtra("position", 0);

        FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        // Reuses a fragment already registered under the tag "near", as after the activity is
        // recreated, so no second instance is made; only a new one gets the intent's position.
        nearFragment = (CxczNearHighRoadfragment) getSupportFragmentManager()
                .findFragmentByTag("near");
        if (nearFragment == null) {
            nearFragment = CxczNearHighRoadfragment.newInstance(position);
        }
        ft.replace(R.id.layout_content, nearFragment, "near");
        ft.commit();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 101) {
            // Falls back to 0 if the map screen returned no "position" extra.
            mPosition = data.getIntExtra("position", 0);
            //更新附近Fragment
            nearFragment.setPosition(mPosition);
        }
    }
}
