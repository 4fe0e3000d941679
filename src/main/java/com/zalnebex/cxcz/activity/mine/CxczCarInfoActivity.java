/*
 * Edits the user's car record. onCreate fills the fixed province and letter lists, then starts two
 * independent requests: one loads the car types into carTypeList, the other loads the saved car
 * and prefills the form and carTypeId. The three selector buttons share one pvOptions, which is
 * rebuilt on every tap. Choosing a car type also stores its id. On submit, the inputs are copied
 * into member strings and validated in order, and the plate is built from province, letter and
 * number. editCarInfo then posts everything and closes the screen on result code 0.
 */
package com.zalnebex.cxcz.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.CxczCarInfoActivityBean;
import com.zalnebex.cxcz.bean.CxczCarTypeBean;
import com.zalnebex.cxcz.bean.CxczCardBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.utils.Loggers;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.ToastUtils;
import com.zalnebex.cxcz.utils.UtilBox;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 车辆信息
 */
public class CxczCarInfoActivity extends BaseActivity {
    @BindView(R.id.btn_info_type)
    TextView mBtnInfoType;
    @BindView(R.id.btn_info_sheng)
    TextView mBtnInfoSheng;
    @BindView(R.id.btn_info_zimu)
    TextView mBtnInfoZimu;
    @BindView(R.id.ed_car_id)
    EditText mEdCarId;
    @BindView(R.id.ed_chejiahao_num)
    EditText mEdChejiahaoNum;
    @BindView(R.id.ed_fadongji_num)
    EditText mEdFadongjiNum;
    @BindView(R.id.ed_car_read_num)
    EditText mEdCarReadNum;
    @BindView(R.id.ed_name)
    EditText mEdName;
    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_car_name)
    EditText mEdCarName;
    @BindView(R.id.ed_guojia)
    EditText mEdGuojia;
    /**
     * This is bound as an EditText, so the colour is typed in rather than picked.
     */
    @BindView(R.id.btn_car_color)
    EditText mBtnCarColor;
    @BindView(R.id.ed_car_tyre)
    EditText mEdCarTyre;
    @BindView(R.id.btn_comit)
    TextView mBtnComit;

    private ArrayList<CxczCardBean> cardItem = new ArrayList<>();

    /**
     * One picker is shared by all three selector buttons. It is replaced on each tap, so show()
     * must always follow the initOptionPicker call for the same button.
     */
    private OptionsPickerView pvOptions;
    /**
     * The submit handler fills these from the inputs before validation, and editCarInfo reads them
     * from here.
     */
    private String carType;
    private String number;
    private String chejiahao;
    private String engineNum;
    private String carCode;
    private String carUserName;
    private String linkphone;
    private String carName;
    private String country;
    private String color;
    private String spec;
    /**
     * getCarInfo sets this from the saved record, and choosing a type in the picker overwrites it.
     * The submit checks never test it directly.
     */
    private String carTypeId;


    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_car_info;
    }

    @Override
    public String setTitleText() {
        return "车辆信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The plate pickers are filled before the car-type request starts; carTypeList stays empty
        // until that response arrives, so the type picker has no options until then.
        initDate();
        getCarType();
        getCarInfo();
    }

    /**
     * zimuList holds plate letters A to Z, shengList the province abbreviations, and
     * carTypeList the car types returned by the server; only carTypeList entries carry a real id.
     */
    List<CxczCardBean> zimuList = new ArrayList<>();
    List<CxczCardBean> shengList = new ArrayList<>();
    List<CxczCardBean> carTypeList = new ArrayList<>();

    /**
     * The lists are appended to without clearing, which is correct only because onCreate calls
     * this method once.
     */
    private void initDate() {
        zimuList.add(new CxczCardBean(0,"A"));
        zimuList.add(new CxczCardBean(0,"B"));
        zimuList.add(new CxczCardBean(0,"C"));
        zimuList.add(new CxczCardBean(0,"D"));
        zimuList.add(new CxczCardBean(0,"E"));
        zimuList.add(new CxczCardBean(0,"F"));
        zimuList.add(new CxczCardBean(0,"G"));
        zimuList.add(new CxczCardBean(0,"H"));
        zimuList.add(new CxczCardBean(0,"I"));
        zimuList.add(new CxczCardBean(0,"J"));
        zimuList.add(new CxczCardBean(0,"K"));
        zimuList.add(new CxczCardBean(0,"L"));
        zimuList.add(new CxczCardBean(0,"M"));
        zimuList.add(new CxczCardBean(0,"N"));
        zimuList.add(new CxczCardBean(0,"O"));
        zimuList.add(new CxczCardBean(0,"P"));
        zimuList.add(new CxczCardBean(0,"Q"));
        zimuList.add(new CxczCardBean(0,"R"));
        zimuList.add(new CxczCardBean(0,"S"));
        zimuList.add(new CxczCardBean(0,"T"));
        zimuList.add(new CxczCardBean(0,"U"));
        zimuList.add(new CxczCardBean(0,"V"));
        zimuList.add(new CxczCardBean(0,"W"));
        zimuList.add(new CxczCardBean(0,"X"));
        zimuList.add(new CxczCardBean(0,"Y"));
        zimuList.add(new CxczCardBean(0,"Z"));



        // The picker's selected index points straight into this order of 31 province
        // abbreviations.
        shengList.add(new CxczCardBean(0,"京"));
        shengList.add(new CxczCardBean(0,"津"));
        shengList.add(new CxczCardBean(0,"冀"));
        shengList.add(new CxczCardBean(0,"晋"));
        shengList.add(new CxczCardBean(0,"蒙"));
        shengList.add(new CxczCardBean(0,"辽"));
        shengList.add(new CxczCardBean(0,"吉"));
        shengList.add(new CxczCardBean(0,"黑"));
        shengList.add(new CxczCardBean(0,"沪"));
        shengList.add(new CxczCardBean(0,"苏"));
        shengList.add(new CxczCardBean(0,"浙"));
        shengList.add(new CxczCardBean(0,"皖"));
        shengList.add(new CxczCardBean(0,"闽"));
        shengList.add(new CxczCardBean(0,"赣"));
        shengList.add(new CxczCardBean(0,"鲁"));
        shengList.add(new CxczCardBean(0,"豫"));
        shengList.add(new CxczCardBean(0,"鄂"));
        shengList.add(new CxczCardBean(0,"湘"));
        shengList.add(new CxczCardBean(0,"粤"));
        shengList.add(new CxczCardBean(0,"桂"));
        shengList.add(new CxczCardBean(0,"琼"));
        shengList.add(new CxczCardBean(0,"渝"));
        shengList.add(new CxczCardBean(0,"川"));
        shengList.add(new CxczCardBean(0,"贵"));
        shengList.add(new CxczCardBean(0,"云"));
        shengList.add(new CxczCardBean(0,"藏"));
        shengList.add(new CxczCardBean(0,"陕"));
        shengList.add(new CxczCardBean(0,"甘"));
        shengList.add(new CxczCardBean(0,"青"));
        shengList.add(new CxczCardBean(0,"宁"));
        shengList.add(new CxczCardBean(0,"新"));


    }

    @OnClick({R.id.btn_info_type, R.id.btn_info_sheng, R.id.btn_info_zimu, R.id.btn_comit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_info_type:

                // Until the car-type response has filled the list, or when it brought no entries,
                // tapping the type button does nothing. This avoids opening a picker with no
                // options.
                if (carTypeList.isEmpty()) {
                    break;
                }
                // The picker is rebuilt so that its callback reads from this list and writes to
                // this button.
                initOptionPicker(carTypeList,mBtnInfoType);
                pvOptions.show();
                break;
            case R.id.btn_info_sheng:
                initOptionPicker(shengList,mBtnInfoSheng);
                pvOptions.show();
                break;
            case R.id.btn_info_zimu:
                initOptionPicker(zimuList,mBtnInfoZimu);
                pvOptions.show();
                break;
            case R.id.btn_comit:
                // Every input is copied into a field before the checks run, so editCarInfo can
                // read the same values later without reading the views again.
                carType = mBtnInfoType.getText().toString();
                number = mEdCarId.getText().toString();
                // The province and letter are not checked on their own. They are tested only as
                // part of the joined plate by isCarnumberNO below.
                String sheng = mBtnInfoSheng.getText().toString();
                String zimu = mBtnInfoZimu.getText().toString();
                this.chejiahao = mEdChejiahaoNum.getText().toString();
                this.engineNum = mEdFadongjiNum.getText().toString();
                // carCode, country and color are collected but never checked, so they can be sent
                // empty.
                this.carCode = mEdCarReadNum.getText().toString();
                this.carUserName = mEdName.getText().toString();
                this.linkphone = mEdPhone.getText().toString();
                this.carName = mEdCarName.getText().toString();
                this.country = mEdGuojia.getText().toString();
                this.color = mBtnCarColor.getText().toString();
                this.spec = mEdCarTyre.getText().toString();


                if (TextUtils.isEmpty(carType)) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "请选择车辆类型");
                    return;
                }

                if (TextUtils.isEmpty(number)) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "请输入车牌号");
                    return;
                }

                // The frame number must be exactly 6 characters. For example, "12345" and
                // "1234567" are both rejected.
                if (TextUtils.isEmpty(chejiahao) || chejiahao.length() != 6) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "车架号输入有误");
                    return;
                }

                if (TextUtils.isEmpty(engineNum)) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "请输入发动机号");
                    return;
                }

                if (TextUtils.isEmpty(carUserName)) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "请输入车主姓名");
                    return;
                }

                if (TextUtils.isEmpty(linkphone)) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "请输入车主电话");
                    return;
                }else {
                    // The format check runs only after the field is known to be non-empty.
                    if (!UtilBox.isMobileNO(linkphone)){
                        ToastUtils.showToast(CxczCarInfoActivity.this,"请输入正确电话");
                        return;
                    }
                }

                if (TextUtils.isEmpty(carName)) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "请输入车辆名称");
                    return;
                }

                if (TextUtils.isEmpty(spec)) {
                    ToastUtils.showToast(CxczCarInfoActivity.this, "请输入轮胎规格");
                    return;
                }

                // Example: province "京", letter "a" and typed "12345b" give "京A12345B".
                // Uppercasing changes only the Latin letters. The number field now holds the full
                // plate, but the next tap reads the typed part from the EditText again.
                number = (sheng + zimu + number).toUpperCase();
                if (!CommonUtils.isCarnumberNO(number)){
                    ToastUtils.showToast(CxczCarInfoActivity.this, "车牌号输入有误");
                    return;
                }
                editCarInfo();
                break;
        }
    }

    /**
     * The listener reads from the list and view passed in; the parameter hides the field that has
     * the same name.
     */
    private void initOptionPicker(List<CxczCardBean> cardItem,TextView view) {//条件选择器初始化
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                // Only the car-type button records an id, because the province and letter entries
                // all carry 0 and only their text matters. For example, picking the carTypeList
                // entry with id 7 sets carTypeId to "7".
                if (view.getId()==R.id.btn_info_type){

                    // The string concatenation turns the id into text so it can go into the string
                    // form map.
                    carTypeId = ""+cardItem.get(options1).getId();
                }
                view.setText(tx);
            }
        })
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDividerColor(Color.DKGRAY)
                .setContentTextSize(20)
                .setBackgroundId(0x00FFFFFF) //设置外部遮罩颜色
                .setDecorView(null)
                .build();
        // The picker has a single level, so options1 is an index into this same list.
        pvOptions.setPicker(cardItem);//条件选择器
    }

    /**
     * A result code of 0 clears the list before refilling it, so a second call does not add
     * duplicates. Any other code keeps the current list and shows the server message.
     */
    private void getCarType() {
        Map<String, String> map = new HashMap<>();

        map.put("", "");
        Loggers.s("map", map.toString());
        PostFormBuilder url = OkHttpUtils.post().url(MyUrl.getCarType);
        url
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(CxczCarInfoActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Loggers.s("车类型", response);
                        CxczCarTypeBean cxczCarTypeBean = gson.fromJson(response, CxczCarTypeBean.class);
                        if (cxczCarTypeBean.getResultCode()==0){
                            carTypeList.clear();
                            if (cxczCarTypeBean.getData().getData().size()>0){
                                for (int i =0;i<cxczCarTypeBean.getData().getData().size();i++){
                                    // Each server type keeps its real id and name, so the picker
                                    // can show the name and report the id.
                                    carTypeList.add(new CxczCardBean(cxczCarTypeBean.getData().getData().get(i).getId(),cxczCarTypeBean.getData().getData().get(i).getName()));
                                }
                            }
                        }else {
                            ToastUtils.showToast(CxczCarInfoActivity.this, cxczCarTypeBean.getMsg());
                        }
                    }
                });
    }

    /**
     * The form sends the values captured by the last successful submit, plus the current
     * carTypeId.
     */
    private void editCarInfo() {
        Map<String, String> map = new HashMap<>();

        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("carTypeId", carTypeId);
        map.put("number", number);
        map.put("engineNum", engineNum);
        map.put("carCode", carCode);
        map.put("chejiahao", chejiahao);
        map.put("carUserName", carUserName);
        map.put("linkphone", linkphone);
        map.put("carName", carName);
        map.put("country", country);
        map.put("color", color);
        map.put("spec", spec);
        Loggers.s("map", map.toString());
        PostFormBuilder url = OkHttpUtils.post().url(MyUrl.editCarInfo);
        url
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(CxczCarInfoActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Loggers.s("修改信息", response);
                        CxczCarInfoActivityBean cxczCarINfoActivityBean = gson.fromJson(response, CxczCarInfoActivityBean.class);
                        // The message is shown in both cases. finish() only schedules the close,
                        // so the toast after it still runs.
                        if (cxczCarINfoActivityBean.getResultCode()==0){
                            finish();
                        }

                        ToastUtils.showToast(CxczCarInfoActivity.this,cxczCarINfoActivityBean.getMsg());
                    }
                });
    }

    /**
     * The saved record fills the same views the submit handler reads, so submitting straight away
     * sends the stored values back.
     */
    public void getCarInfo() {
        Map<String, String> map = new HashMap<>();

        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        Loggers.s("map", map.toString());
        PostFormBuilder url = OkHttpUtils.post().url(MyUrl.getCarInfo);
        url
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(CxczCarInfoActivity.this);
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Loggers.s("信息", response);
                        CxczCarInfoActivityBean cxczCarINfoActivityBean = gson.fromJson(response, CxczCarInfoActivityBean.class);
                        if (cxczCarINfoActivityBean.getResultCode()==0){
                            mBtnInfoType.setText(cxczCarINfoActivityBean.getData().getCarType());
                            // Setting this from the saved record lets the user resubmit without
                            // opening the type picker.
                            carTypeId=cxczCarINfoActivityBean.getData().getCarTypeId();
                            String number = cxczCarINfoActivityBean.getData().getNumber();
                            if (!TextUtils.isEmpty(number)){
                                // This splits the stored plate the same way submit joins it. For
                                // example, "京A12345" becomes province "京", letter "A" and number
                                // "12345".
                                mBtnInfoSheng.setText(number.substring(0,1));
                                mBtnInfoZimu.setText(number.substring(1,2));
                                mEdCarId.setText(number.substring(2,number.length()));
                            }

                            mEdChejiahaoNum.setText(cxczCarINfoActivityBean.getData().getChejiahao());
                            mEdFadongjiNum.setText(cxczCarINfoActivityBean.getData().getEngineNum());
                            mEdCarReadNum.setText(cxczCarINfoActivityBean.getData().getCarCode());
                            mEdName.setText(cxczCarINfoActivityBean.getData().getCarUserName());
                            mEdPhone.setText(cxczCarINfoActivityBean.getData().getLinkphone());

                            // A null or empty car name is shown as an empty field; the country
                            // line below does the same.
                            mEdCarName.setText(TextUtils.isEmpty(cxczCarINfoActivityBean.getData().getCarName())?
                                    "":cxczCarINfoActivityBean.getData().getCarName());
                            mEdGuojia.setText(!TextUtils.isEmpty(cxczCarINfoActivityBean.getData().getCountry())?
                                    cxczCarINfoActivityBean.getData().getCountry():"");
                            mBtnCarColor.setText(cxczCarINfoActivityBean.getData().getColor());
                            mEdCarTyre.setText(cxczCarINfoActivityBean.getData().getSpec());

                        }else {
                            ToastUtils.showToast(CxczCarInfoActivity.this, cxczCarINfoActivityBean.getMsg());
                        }
                    }
                });
    }
}
