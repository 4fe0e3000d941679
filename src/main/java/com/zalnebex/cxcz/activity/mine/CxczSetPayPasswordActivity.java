/*
 * Collects a six-digit pay password from an on-screen keypad and hands it to a second screen for
 * confirmation. Keypad taps arrive through OnClick, which maps each key to a KeyboardEnum.
 * parseActionType then edits mList, the shared list of entered digits, and updateUi redraws six
 * boxes as dots. The confirm action joins the digits and starts CxczSetPayPasswordAgainActivity.
 * An EventBus string event closes this screen, so registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.zalnebex.cxcz.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.view.keyboard.KeyboardEnum;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类的用途:设置6位支付密码
 */
public class CxczSetPayPasswordActivity extends BaseActivity {

    /**
     * The six boxes show one dot per digit entered; updateUi writes them, and the view binding
     * fills these fields before any tap can arrive.
     */
    TextView tvSetPayPassword1;
    TextView tvSetPayPassword2;
    TextView tvSetPayPassword3;
    TextView tvSetPayPassword4;
    TextView tvSetPayPassword5;
    TextView tvSetPayPassword6;
    /**
     * Keypad images; the binding routes clicks on every image except the space image to OnClick.
     */
    ImageView ivSetPayPsaswordOne;
    ImageView ivSetPayPsaswordTwo;
    ImageView ivSetPayPsaswordThree;
    ImageView ivSetPayPsaswordFour;
    ImageView ivSetPayPsaswordFive;
    ImageView ivSetPayPsaswordSex;
    ImageView ivSetPayPsaswordSeven;
    ImageView ivSetPayPsaswordEight;
    ImageView ivSetPayPsaswordNine;
    ImageView ivSetPayPsaswordSpace;
    ImageView ivSetPayPsaswordZero;
    ImageView ivSetPayPsaswordDel;

    /**
     * Digits entered so far, one string each, in tap order; parseActionType keeps its size between
     * 0 and 6, and both updateUi and moretextListener read it.
     */
    List<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering is what lets refreshEventBus receive posts; the default bus then holds this
        // activity until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Binding fills the view fields and attaches the key listeners, so it must run before any
        // key press can reach updateUi.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, the default bus would keep a reference to the destroyed activity
        // and would still deliver events to it.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_set_pay_password;
    }

    @Override
    public String setTitleText() {
        return " ";
    }


    /**
     * Receives every String posted on the default bus, on the main thread; only the exact text
     * "finishSetPayPassword" closes this screen, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String code) {
        if ("finishSetPayPassword".equals(code)) {
            finish();
        }
    }

    private void initView() {
        mList = new ArrayList<>();
        setMoreText("确定");
    }

    /**
     * Only a full six-digit entry proceeds: digits are joined in tap order, so taps 1,2,3,4,5,6
     * give "123456", passed under the key "password". This screen is not finished here, so it
     * stays beneath the next one; with fewer than six digits a toast is shown instead.
     */
    @Override
    public void moretextListener() {
        if (mList.size() == 6) {
            String password = "";
            for (int i = 0; i < mList.size(); i++) {
                password += mList.get(i);
            }

            startActivity(new Intent(mContext, CxczSetPayPasswordAgainActivity.class).putExtra("password", password));
        } else {
            Toast.makeText(mContext, "请输入6位数字支付密码", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps each keypad image id to its KeyboardEnum constant; an id with no case, such as the
     * space image's, does nothing.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setPayPsasword_one://1
                parseActionType(KeyboardEnum.one);
                break;
            case R.id.iv_setPayPsasword_two://2
                parseActionType(KeyboardEnum.two);
                break;
            case R.id.iv_setPayPsasword_three://3
                parseActionType(KeyboardEnum.three);
                break;
            case R.id.iv_setPayPsasword_four://4
                parseActionType(KeyboardEnum.four);
                break;
            case R.id.iv_setPayPsasword_five://5
                parseActionType(KeyboardEnum.five);
                break;
            case R.id.iv_setPayPsasword_sex://6
                parseActionType(KeyboardEnum.sex);
                break;
            case R.id.iv_setPayPsasword_seven://7
                parseActionType(KeyboardEnum.seven);
                break;
            case R.id.iv_setPayPsasword_eight://8
                parseActionType(KeyboardEnum.eight);
                break;
            case R.id.iv_setPayPsasword_nine://9
                parseActionType(KeyboardEnum.nine);
                break;
            case R.id.iv_setPayPsasword_del:
                parseActionType(KeyboardEnum.del);
                break;
            case R.id.iv_setPayPsasword_zero://0
                parseActionType(KeyboardEnum.zero);
                break;

        }
    }


    /**
     * An add when six digits are already entered, or a delete on an empty list, is ignored, so
     * mList never leaves the range 0 to 6 and updateUi runs only when the list changed; longClick
     * clears every digit at once.
     */
    private void parseActionType(KeyboardEnum keyboardEnum) {
        if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size() < 6) {
                mList.add(keyboardEnum.getValue());
                updateUi();
            }
        } else if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.delete) {
            if (mList.size() > 0) {
                mList.remove(mList.size() - 1);
                updateUi();
            }
        } else if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.longClick) {
            mList.clear();
            updateUi();
        }
    }

    /**
     * 更新UI密码状态
     */
    private void updateUi() {
        // Puts a dot in box i when i is at most the digit count and empties the rest; a count of 3
        // shows dots in boxes 1 to 3 and blanks 4 to 6. The digits themselves are never displayed.
        if (mList.size() == 0) {
            tvSetPayPassword1.setText("");
            tvSetPayPassword2.setText("");
            tvSetPayPassword3.setText("");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 1) {
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("");
            tvSetPayPassword3.setText("");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 2) {
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 3) {
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 4) {
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("·");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 5) {
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("·");
            tvSetPayPassword5.setText("·");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 6) {
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("·");
            tvSetPayPassword5.setText("·");
            tvSetPayPassword6.setText("·");
        }
    }

}
