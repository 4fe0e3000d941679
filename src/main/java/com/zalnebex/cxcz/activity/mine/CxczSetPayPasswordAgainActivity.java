/*
 * Runs the confirmation step of setting a six-digit payment password on a custom on-screen keypad.
 * Key taps reach OnClick through the listeners the binding class attaches. parseActionType edits
 * the shared digit list mList, and updateUi redraws six boxes with one dot per stored digit. The
 * confirm view joins the digits and checks them against the intent extra "password". Only on a
 * match does it call setPayPwd, which posts the password to the server and, on result code 0,
 * broadcasts events and closes the screen.
 */
package com.zalnebex.cxcz.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.BaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.zalnebex.cxcz.view.keyboard.KeyboardEnum;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CxczSetPayPasswordAgainActivity extends BaseActivity {

    /**
     * Digits entered so far, in tap order. parseActionType keeps its size between 0 and 6, and
     * both updateUi and OnClick rely on that range.
     */
    List<String> mList;

    /**
     * The six password boxes, filled left to right with one dot per digit. The binding class sets
     * them, and its unbind sets them back to null.
     */
    TextView tvSetPayPassword1;
    TextView tvSetPayPassword2;
    TextView tvSetPayPassword3;
    TextView tvSetPayPassword4;
    TextView tvSetPayPassword5;
    TextView tvSetPayPassword6;
    /**
     * Keypad keys. The ten digit keys and the delete key route taps to OnClick, while the space
     * key is only looked up.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind uses this activity's binding class, which finds every view under the
        // window's decor view and throws if any is absent, so the layout must be in place by now.
        // initView then creates mList before any tap can reach OnClick.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_set_pay_password_again;
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    private void initView() {
        mList = new ArrayList<String>();
    }

    /**
     * 设置支付密码
     */
    private void setPayPwd(String password) {

        // Request body is the stored userId plus the joined six-digit string; userId is whatever
        // SharedPreferenceUtil holds under that key at the time of the call.
        Map<String, String> mParams = new HashMap<>();
        mParams.put("userId",SharedPreferenceUtil.getStringData("userId"));
        mParams.put("password",password);

        // the password itself is kept out of the log
        UtilBox.Log("设置支付密码" + mParams.get("userId"));

        // Tagging the request with mContext groups it under this activity, so OkHttpUtils can
        // cancel it by that tag.
        OkHttpUtils.post().url(MyUrl.setPayPwd).params(mParams)
                .tag(mContext)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On a request failure the screen stays open and mList is untouched, so
                        // the user can tap confirm again.
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.Log("设置支付密码" + response);

                        BaseResponseBeanImp responseBeanImp = new BaseResponseBeanImp();
                        responseBeanImp.parseData(response);
                        // The server message is shown for every parsed response, success or not;
                        // only resultCode 0 goes further.
                        Toast.makeText(mContext, responseBeanImp.getMsg(), Toast.LENGTH_SHORT).show();

                        if (responseBeanImp.getResultCode() == 0) {
                            // Four string events go to the default EventBus before finish, so
                            // subscribers keyed on these exact strings can act on them.
                            EventBus.getDefault().post("finishPayPassword");
                            EventBus.getDefault().post("finishSetPayPassword");
                            EventBus.getDefault().post("refreshWallet");
                            EventBus.getDefault().post("refreshSetting");
                            CxczSetPayPasswordAgainActivity.this.finish();
                        }
                    }
                });

    }

    public void OnClick(View view) {

        // Dispatches every bound click: the confirm view submits, and each keypad view is mapped
        // to its KeyboardEnum and passed to parseActionType.
        switch (view.getId()) {
            case R.id.tv_setPayPasswordAgain:
                // Submission needs exactly six digits; with fewer, the prompt toast is shown and
                // nothing is sent.
                if (mList.size() == 6) {

                    String password = "";

                    // Joins the entries in tap order; for example, entries "4","0","1","7","0","9"
                    // give "401709".
                    for (int i = 0; i < mList.size(); i++) {
                        password += mList.get(i);
                    }

                    // The joined digits are compared with the intent extra "password", which must
                    // be present. On a mismatch mList is kept, so the user has to delete digits
                    // before retyping.
                    if (getIntent().getStringExtra("password").equals(password)) {
                        setPayPwd(password);
                    } else {
                        Toast.makeText(mContext, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "请输入6位数字支付密码", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.iv_setPayPsasword_one:
                parseActionType(KeyboardEnum.one);
                break;

            case R.id.iv_setPayPsasword_two:
                parseActionType(KeyboardEnum.two);
                break;

            case R.id.iv_setPayPsasword_three:
                parseActionType(KeyboardEnum.three);
                break;

            case R.id.iv_setPayPsasword_four:
                parseActionType(KeyboardEnum.four);
                break;

            case R.id.iv_setPayPsasword_five:
                parseActionType(KeyboardEnum.five);
                break;

            case R.id.iv_setPayPsasword_sex:
                parseActionType(KeyboardEnum.sex);
                break;

            case R.id.iv_setPayPsasword_seven:
                parseActionType(KeyboardEnum.seven);
                break;

            case R.id.iv_setPayPsasword_eight:
                parseActionType(KeyboardEnum.eight);
                break;

            case R.id.iv_setPayPsasword_nine:
                parseActionType(KeyboardEnum.nine);
                break;

            case R.id.iv_setPayPsasword_zero:
                parseActionType(KeyboardEnum.zero);
                break;

            case R.id.iv_setPayPsasword_del:
                parseActionType(KeyboardEnum.del);
                break;

        }

    }

    /**
     * Applies one key's action to mList according to its ActionEnum. Add appends the key's value
     * only while fewer than six digits are stored, so a seventh tap is ignored. Delete drops the
     * last digit and does nothing on an empty list, and longClick clears everything. updateUi runs
     * only when the list actually changed.
     */
    private void parseActionType(KeyboardEnum keyboardEnum) {
        if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.add) {
            if (mList.size() <6){
                mList.add(keyboardEnum.getValue());
                updateUi();
            }

        } else if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.delete) {

            if (mList.size() > 0){
                mList.remove(mList.size()-1);
                updateUi();
            }

        } else if (keyboardEnum.getType() == KeyboardEnum.ActionEnum.longClick) {
            mList.clear();
            updateUi();
        }
    }

    private void updateUi() {

        // Fills boxes 1 to n with a dot and blanks the rest, where n is mList's size. For example,
        // three digits give dots in boxes 1–3 and empty boxes 4–6. A size outside 0–6 would leave
        // the boxes unchanged, which parseActionType prevents.
        if (mList.size() == 0){
            tvSetPayPassword1.setText("");
            tvSetPayPassword2.setText("");
            tvSetPayPassword3.setText("");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 1){
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("");
            tvSetPayPassword3.setText("");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 2){
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 3){
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 4){
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("·");
            tvSetPayPassword5.setText("");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 5){
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("·");
            tvSetPayPassword5.setText("·");
            tvSetPayPassword6.setText("");
        } else if (mList.size() == 6){
            tvSetPayPassword1.setText("·");
            tvSetPayPassword2.setText("·");
            tvSetPayPassword3.setText("·");
            tvSetPayPassword4.setText("·");
            tvSetPayPassword5.setText("·");
            tvSetPayPassword6.setText("·");
        }

    }

}
