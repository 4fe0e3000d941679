/*
 * Adds or edits a vehicle. A 31-entry province grid fills the plate prefix, and several fields
 * open pickers built from a car dictionary fetched in onCreate. A date picker sets the
 * registration date. bt_finish validates the input and posts every field. The "data" extra decides
 * the mode: with it, the fields are prefilled, the car id is sent and updateCarInfo is used;
 * without it, addCarInfo is used. showPicker looks up the dictionary by val and fetches it again
 * when the entry is missing.
 */
package com.zalnebex.cxcz.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.adapter.CxczPlateProvinceAdapter;
import com.zalnebex.cxcz.bean.CxczCardBean;
import com.zalnebex.cxcz.bean.car.CxczCarChoseBean;
import com.zalnebex.cxcz.bean.car.CxczCarDetailBean;
import com.zalnebex.cxcz.bean.car.CxczCarSubDetail;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.TimeUtils;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 添加/编辑车辆：带 "data"(CxczCarDetailBean) 打开为编辑，否则为新增。
 * 选项取自车辆字典，字典项 val：1车辆类型 2车牌颜色 3车身颜色 4车型 5燃油类型 6轮胎品牌 7行驶里程
 */
public class CxczCarInfoEditActivity extends BaseActivity {

    /**
     * Grid positions follow this array order, and each entry is wrapped in a CxczCardBean with id
     * 0.
     */
    private static final String[] PROVINCES = {"京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖",
            "闽", "赣", "鲁", "豫", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新"};

    LinearLayout ll_more;
    LinearLayout ll_more_open;
    GridView gridView;
    RelativeLayout rl_gv;
    TextView tv_car_type;
    TextView tv_province;
    TextView tv_car_color;
    TextView tv_oil;
    TextView tv_car_model;
    TextView tv_plate_color;
    TextView tv_typer;
    TextView tv_drive_distane;
    TextView tv_plate_time;
    EditText et_plate_no;
    EditText et_car_nickname;
    EditText et_personl_name;
    EditText et_personl_phone;
    EditText et_car_engineDisplacement;
    EditText et_car_brand;
    EditText et_car_engineNum;
    EditText et_car_carframeNum;

    /**
     * Null when adding a car. It decides the title, whether "id" is sent, and which URL saveCar
     * posts to.
     */
    private CxczCarDetailBean carBean;
    /**
     * Empty until requestDictionary succeeds, then replaced whole by the server list.
     */
    private List<CxczCarChoseBean> dictionary = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        final List<CxczCardBean> provinces = new ArrayList<>();
        for (String p : PROVINCES) {
            provinces.add(new CxczCardBean(0, p));
        }
        gridView.setAdapter(new CxczPlateProvinceAdapter(this, provinces));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped province replaces the plate prefix, and the grid overlay closes.
                tv_province.setText(provinces.get(position).getCardName());
                rl_gv.setVisibility(View.GONE);
            }
        });
        carBean = (CxczCarDetailBean) getIntent().getSerializableExtra("data");
        if (carBean != null) {
            setTitle("编辑车辆");
            showCar();
        }
        // The dictionary is requested in both modes, because every picker depends on it.
        requestDictionary();
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_car_info_edit;
    }

    @Override
    public String setTitleText() {
        return "添加车辆";
    }

    private void showCar() {
        // The stored plate is split into its first character and the rest; for example, "京A12345"
        // gives "京" and "A12345". Plates of length 0 or 1 leave both fields as they were.
        if (carBean.carNum.length() > 1) {
            tv_province.setText(carBean.carNum.substring(0, 1));
            et_plate_no.setText(carBean.carNum.substring(1));
        }
        tv_car_type.setText(carBean.carType);
        tv_plate_color.setText(carBean.plateColor);
        tv_car_color.setText(carBean.carColor);
        tv_car_model.setText(carBean.carModel);
        tv_oil.setText(carBean.carOil);
        CxczCarSubDetail detail = carBean.getSubCarDetail();
        et_car_nickname.setText(detail.nickName);
        et_personl_name.setText(detail.carOwner);
        et_personl_phone.setText(detail.tel);
        et_car_brand.setText(detail.carBrand);
        et_car_engineDisplacement.setText(detail.engineDisplacement);
        et_car_engineNum.setText(detail.engineNum);
        et_car_carframeNum.setText(detail.carframeNum);
        tv_typer.setText(detail.tyreBrand);
        tv_drive_distane.setText(detail.mileage);
        tv_plate_time.setText(detail.putCarDate);
    }

    public void onClick(View v) {
        // The keyboard is hidden on every click before the action runs.
        UtilBox.hintKeyboard(this);
        switch (v.getId()) {
            case R.id.tv_province:
                rl_gv.setVisibility(View.VISIBLE);
                break;
            case R.id.clickView:
                rl_gv.setVisibility(View.GONE);
                break;
            case R.id.ll_more_open:
                // Toggles the optional extra-details block between shown and hidden.
                ll_more.setVisibility(ll_more.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_car_type:
                showPicker(1, tv_car_type);
                break;
            case R.id.tv_plate_color:
                showPicker(2, tv_plate_color);
                break;
            case R.id.tv_car_color:
                showPicker(3, tv_car_color);
                break;
            case R.id.tv_car_model:
                showPicker(4, tv_car_model);
                break;
            case R.id.tv_oil:
                showPicker(5, tv_oil);
                break;
            case R.id.tv_typer:
                showPicker(6, tv_typer);
                break;
            case R.id.tv_drive_distane:
                showPicker(7, tv_drive_distane);
                break;
            case R.id.tv_plate_time:
                // The picker shows only year, month and day, has no start bound, ends at the
                // current date, and writes the result as yyyy-MM-dd.
                new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tv_plate_time.setText(TimeUtils.converToString(date, "yyyy-MM-dd"));
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(null, Calendar.getInstance())
                        .build().show();
                break;
            case R.id.bt_finish:
                // The province and number are joined and uppercased before validation; for
                // example, "京" + "a12345" becomes "京A12345".
                String carNum = (tv_province.getText().toString() + et_plate_no.getText().toString()).toUpperCase();
                String tel = et_personl_phone.getText().toString();
                if (TextUtils.isEmpty(tv_car_type.getText())) {
                    CommonUtils.showToastShort(this, "请选择车辆类型");
                } else if (!CommonUtils.isCarnumberNO(carNum)) {
                    CommonUtils.showToastShort(this, "车牌号输入有误");
                } else if (!TextUtils.isEmpty(tel) && !UtilBox.isMobileNO(tel)) {
                    CommonUtils.showToastShort(this, "请输入正确的车主电话");
                } else {
                    saveCar(carNum);
                }
                break;
        }
    }

    /**
     * The first dictionary entry whose val equals the requested type is used. Its list is copied,
     * so the picker's indices line up with items.
     */
    private void showPicker(int type, final TextView view) {
        for (CxczCarChoseBean chose : dictionary) {
            if (chose.val == type) {
                final List<CxczCardBean> items = new ArrayList<CxczCardBean>(chose.getList());
                OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index of the chosen row in items.
                        view.setText(items.get(options1).getPickerViewText());
                    }
                })
                        .isCenterLabel(false)
                        .setDividerColor(Color.DKGRAY)
                        .setContentTextSize(20)
                        .setBackgroundId(0x00FFFFFF)
                        .setDecorView(null)
                        .build();
                pvOptions.setPicker(items);
                pvOptions.show();
                return;
            }
        }
        // Reached when the dictionary is not loaded yet or has no entry for the type. A new
        // request starts, and the user has to tap the field again after it arrives.
        CommonUtils.showToastShort(this, "数据加载中，请稍候");
        requestDictionary();
    }

    private void requestDictionary() {
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        HttpUtils.post(MyUrl.getCarDictionaryList, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<CxczCarChoseBean> bean = new NBaseResponseListBean<>(CxczCarChoseBean.class);
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Only a successful response replaces the list, so a failed reload keeps the
                    // earlier data.
                    dictionary = bean.mList;
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    private void saveCar(String carNum) {
        HashMap<String, String> params = new HashMap<>();
        params.put("accessToken", SharedPreferenceUtil.getStringData("accesstoken"));
        params.put("memberId", SharedPreferenceUtil.getStringData("userId"));
        if (carBean != null) {
            // The id is sent only when editing, so the server can tell which car to update.
            params.put("id", carBean.id);
        }
        params.put("carNum", carNum);
        params.put("carType", tv_car_type.getText().toString());
        params.put("plateColor", tv_plate_color.getText().toString());
        params.put("carColor", tv_car_color.getText().toString());
        params.put("carModel", tv_car_model.getText().toString());
        params.put("carOil", tv_oil.getText().toString());
        params.put("nickName", et_car_nickname.getText().toString());
        params.put("carOwner", et_personl_name.getText().toString());
        params.put("tel", et_personl_phone.getText().toString());
        params.put("carBrand", et_car_brand.getText().toString());
        params.put("engineDisplacement", et_car_engineDisplacement.getText().toString());
        params.put("engineNum", et_car_engineNum.getText().toString());
        params.put("carframeNum", et_car_carframeNum.getText().toString());
        params.put("tyreBrand", tv_typer.getText().toString());
        params.put("mileage", tv_drive_distane.getText().toString());
        // Empty text views and fields are sent as empty strings, not left out.
        params.put("putCarDate", tv_plate_time.getText().toString());
        UtilBox.showDialog(this, "保存中...");
        // The add or update URL is chosen by whether a car was passed in.
        HttpUtils.post(carBean == null ? MyUrl.addCarInfo : MyUrl.updateCarInfo, params, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String error) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                NBaseResponseBeanImp bean = new NBaseResponseBeanImp();
                bean.parseResultJson(response);
                if (bean.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "保存成功");
                    // The screen closes on success without setting a result.
                    finish();
                } else {
                    CommonUtils.showToastShort(mContext, bean.message);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UtilBox.dismissDialog();
        // The dialog is dismissed and the tagged request cancelled, so neither callback touches a
        // destroyed activity.
        HttpUtils.cancelTag(this);
    }
}
