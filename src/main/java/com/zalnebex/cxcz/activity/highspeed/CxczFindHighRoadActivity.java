/*
 * Hosts two fragment tabs, nearby highways and all highways, switched by a radio group, plus a
 * search bar that only drives the nearby tab. onChangeFragment adds each fragment the first time
 * it is needed. If the FragmentManager already holds one under the tag "near" or "all", it reuses
 * that instead. It then shows the chosen fragment and hides the one recorded in lastShowFragment.
 * Text from the keyboard search action, the search button or an emptied field reaches the near
 * fragment's gotoSearch only while currentCheckId is the near tab. The "neartoll_pos" extra is
 * handed to the near fragment when it is created.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.fragment.CxczAllHighRoadFragment;
import com.zalnebex.cxcz.fragment.CxczNearHighRoadfragment;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.utils.BaseFragment;
import com.zalnebex.cxcz.utils.UtilBox;

public class CxczFindHighRoadActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_search;
    private TextView tv_goto_search;
    private ImageView iv_clear_search;//清空搜索内容
    private LinearLayout ll_search;
    private RadioGroup radioGroup;
    private RadioButton rb_near, rb_all;
    private BaseFragment nearFragment;//附近高速
    private BaseFragment allFragmeant;//全部高速
    /**
     * The fragment currently shown; null before the first switch, and it is hidden on the next
     * one.
     */
    private BaseFragment lastShowFragment;//上一次的Fragment,和正在显示的
    /**
     * Radio id of the visible tab; gotoSearch checks it, so searches are dropped while the all tab
     * is showing.
     */
    private int currentCheckId;//当前选中的标签
    private int neartoll_pos = 0;

    @Override
    public int setBaseView() {
        // The layout comes from the setContentView call in onCreate, not from this value.
        return 0;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    @Override
    public void initView1() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cxcz_activity_find_highroad);
        SetTranslanteBar(true);
        // The screen opens on the near tab; onChangeFragment below sets this again to the same id.
        currentCheckId = R.id.rb_near;
        neartoll_pos = getIntent().getIntExtra("neartoll_pos", 0);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        iv_clear_search = (ImageView) findViewById(R.id.iv_clear_search);
        iv_clear_search.setOnClickListener(this);
        tv_goto_search = (TextView) findViewById(R.id.tv_goto_search);
        tv_goto_search.setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String str = v.getText().toString().trim();
                    gotoSearch(str);
                }
                // Returns true for every action id, so all editor actions are consumed, not only
                // search.
                return true;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // An empty field, whether typed away or cleared with the icon, hides the clear
                // icon and sends "" to the near fragment.
                if (TextUtils.isEmpty(str)) {
                    iv_clear_search.setVisibility(View.GONE);
                    gotoSearch("");
                } else {
                    iv_clear_search.setVisibility(View.VISIBLE);
                }
            }
        });
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        rb_near = (RadioButton) findViewById(R.id.rb_near);
        rb_all = (RadioButton) findViewById(R.id.rb_all);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                onChangeFragment(checkedId);
            }
        });
        // The checked-change listener only runs on user changes, so the first tab is shown by a
        // direct call.
        onChangeFragment(R.id.rb_near);
    }

    private void onChangeFragment(int id) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        BaseFragment baseFragment = null;
        switch (id) {
            case R.id.rb_all:
                AnalyticUtils.onEvent("A01_11_B04_07");
                if (allFragmeant == null) {
                    // After the activity is recreated the manager can still hold the fragment
                    // under its tag; reusing it avoids adding a second copy.
                    allFragmeant = (BaseFragment) getSupportFragmentManager().findFragmentByTag("all");
                    if (allFragmeant == null) {
                        allFragmeant = new CxczAllHighRoadFragment();
                        fragmentTransaction.add(R.id.layout_content, allFragmeant, "all");
                    }
                }
                baseFragment = allFragmeant;

                ll_search.setVisibility(View.GONE);
                break;
            case R.id.rb_near:
                if (nearFragment == null) {
                    nearFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("near");
                    if (nearFragment == null) {
                        nearFragment = CxczNearHighRoadfragment.newInstance(neartoll_pos);
                        fragmentTransaction.add(R.id.layout_content, nearFragment, "near");
                    }
                }
                baseFragment = nearFragment;
                ll_search.setVisibility(View.VISIBLE);
                break;
        }
        // On the first call there is no earlier fragment to hide, so only show is applied.
        if (lastShowFragment == null) {
            fragmentTransaction.show(baseFragment).commit();
        } else {
            fragmentTransaction.show(baseFragment).hide(lastShowFragment).commit();
        }
        currentCheckId = id;
        lastShowFragment = baseFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                UtilBox.hintKeyboard(this);
                finish();
                break;
            case R.id.iv_clear_search:
                // Clearing the text triggers afterTextChanged, which hides the icon and sends the
                // empty search.
                et_search.getText().clear();
                break;
            case R.id.tv_goto_search:
                // The button path sends the text untrimmed, while the keyboard path trims it
                // first.
                gotoSearch(et_search.getText().toString());
                break;
        }
    }

    private void gotoSearch(String str) {
        // The cast holds because nearFragment only ever comes from
        // CxczNearHighRoadfragment.newInstance or from the "near" tag that instance was added
        // under.
        if (nearFragment != null && currentCheckId == R.id.rb_near) {
            ((CxczNearHighRoadfragment) nearFragment).gotoSearch(str);
        }
    }
}
