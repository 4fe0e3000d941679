/*
 * Hosts the highway selection screen. onCreate sets the layout, sends back-button clicks to
 * onClick and then shows a single CxczAllHighRoadFragment in layout_content. The back handler
 * hides the soft keyboard before finishing.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.fragment.CxczAllHighRoadFragment;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.UtilBox;

/**
 * 高速路选择
 */
public class CxczAllHighRoadActivity extends BaseActivity implements View.OnClickListener {

    private BaseFragment allFragmeant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_all_highroad);
        SetTranslanteBar(true);
        findViewById(R.id.iv_back).setOnClickListener(this);
        onChangeFragment();

    }


    /**
     * Looks first in the field, then in the fragment manager under the tag "all", and creates and
     * adds a new fragment only when both are empty, so a restored fragment is reused instead of a
     * second copy being stacked in layout_content.
     */
    private void onChangeFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (allFragmeant == null) {
            allFragmeant = (BaseFragment) getSupportFragmentManager().findFragmentByTag("all");
            if (allFragmeant == null) {
                allFragmeant = new CxczAllHighRoadFragment();
                transaction.add(R.id.layout_content, allFragmeant, "all");
            }
        }
        transaction.show(allFragmeant);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            UtilBox.hintKeyboard(this);
            finish();
        }
    }

    @Override
    public int setBaseView() {
        return 0;
    }

    @Override
    public void initView1() {

    }

    @Override
    public String setTitleText() {
        return null;
    }
}
