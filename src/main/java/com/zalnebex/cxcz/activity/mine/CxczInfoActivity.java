/*
 * Lets a signed-in user view and edit their profile: avatar, nickname, sex, birthday and a
 * province/city/district address. Profile data arrives through a UserManager listener, registered
 * in onCreate and removed in onDestroy, which fills both the views and the string fields. The
 * dialogs and pickers then overwrite those fields as the user edits. Avatar changes upload at once
 * and keep only the returned URL. Tapping confirm copies the nickname and birthday text into the
 * fields and posts everything in one edit request. On success it broadcasts an EventBus string and
 * closes the screen.
 */
package com.zalnebex.cxcz.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.DateUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.BaseResponseBeanImp;
import com.zalnebex.cxcz.bean.CxczAddressBean;
import com.zalnebex.cxcz.bean.UserInfoBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBeanImp;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.manager.UserManager;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.FileUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.nutils.UserPrivateProtocalUtils;
import com.zalnebex.cxcz.popupwindow.DialogHead;
import com.zalnebex.cxcz.popupwindow.DialogSex;
import com.zalnebex.cxcz.popupwindow.UploadPicInfo;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.OnDialogClickListener;
import com.zalnebex.cxcz.utils.SharedPreferenceUtil;
import com.zalnebex.cxcz.utils.UtilBox;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：个人信息
 */
public class CxczInfoActivity extends BaseActivity {
    public static final String LOGIN_FROM = "head_person_center";
    @BindView(R.id.tv_info_num)
    TextView tvInfoNum;
    @BindView(R.id.tv_info_sex)
    TextView tvInfoSex;
    @BindView(R.id.tv_info_age)
    TextView tvInfoAge;
    @BindView(R.id.tv_info_ads)
    TextView tvInfoAds;
    @BindView(R.id.iv_info_head)
    ImageView ivInfoHead;
    @BindView(R.id.et_info_name)
    EditText etInfoName;
    /**
     * Sex code sent to the server: "1" for male, "2" for female. "-1" from the server shows a
     * blank label.
     */
    String sex = "";
    /**
     * Starts as the server's avatar URL and is replaced only when an upload succeeds. The edit
     * request later sends whatever this holds at confirm time.
     */
    String headUrl = "";
    String name = "";
    String birthday = "";
    String address = "";
    /**
     * Names sent to the backend. They are filled from the server profile or from the address
     * picker, and town maps to the request's "county" keys.
     */
    String province, city, town;//传给后台的
    String provinceCode, cityCode, townCode;

    /**
     * Three index-aligned lists for the cascading picker. options2Items.get(p) holds the cities of
     * province p, and options3Items.get(p).get(c) holds the districts of city c in that province.
     * Each level must have an entry at every index the level above offers.
     */
    private ArrayList<CxczAddressBean.DataBean.ProvinceListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<CxczAddressBean.DataBean.ProvinceListBean.CityListBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean>>> options3Items = new ArrayList<>();

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_info;
    }

    @Override
    public String setTitleText() {
        return " ";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets refreshEventBus receive strings while the screen exists. The
        // matching unregister in onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        setTitle("个人资料");
        // The listener is attached before getPersonInfo so the result of that refresh reaches this
        // screen.
        UserManager.getInstance().addOnUserInfoChangeListener(listener);
        getPersonInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserManager.getInstance().removeOnUserInfoChangeListener(listener);
    }

    /**
     * Reloads the profile only for the exact string "refreshInfo". Every other string is ignored,
     * including the "refreshMainInfo" this screen posts after saving.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String event) {
        if ("refreshInfo".equals(event)) {
            getPersonInfo();
        }

    }

    private void initView() {
        goinLine();
    }

    @OnClick({R.id.iv_info_head, R.id.tv_info_num, R.id.tv_info_age, R.id.tv_info_sex, R.id.tv_info_ads, R.id.tv_info_confirm})
    public void OnClick(View v) {
        // Closes the soft keyboard opened by the nickname field before any dialog or picker
        // appears.
        UtilBox.hintKeyboard(this);
        switch (v.getId()) {
            case R.id.iv_info_head://头像
                headClick();
                break;
            case R.id.tv_info_num://手机号码
                // Hands the phone number currently shown to the phone-change screen under the
                // "phone" extra.
                startActivity(new Intent(mContext, CxczChangePhoneActivity1.class)
                        .putExtra("phone", tvInfoNum.getText().toString()));
                break;
            case R.id.tv_info_age://出生年月日
                checkTime(tvInfoAge);
                break;
            case R.id.tv_info_sex://性别
                // The current code is passed into the dialog. Each choice sets the code and the
                // label together, and any other click leaves both unchanged.
                new DialogSex(mContext, sex, new OnDialogClickListener() {
                    @Override
                    public void onDialogClick(View view) {
                        switch (view.getId()) {
                            case R.id.pw_dialogSex_girl:
                                sex = "2";
                                tvInfoSex.setText("女");
                                break;
                            case R.id.pw_dialogSex_boy:
                                sex = "1";
                                tvInfoSex.setText("男");
                                break;
                        }
                    }
                });
                break;
            case R.id.tv_info_ads://地址
                getCityList();
                break;
            case R.id.tv_info_confirm://确认提交
                // Name and birthday are read from their views only here. Sex, address and avatar
                // are stored in fields as soon as they are picked.
                name = etInfoName.getText().toString();
                birthday = tvInfoAge.getText().toString();
                editPersonInfo();
                break;
        }
    }

    /**
     * 头像相机裁剪
     */
    private void headCameraClick() {
        // Request code 0 is used for the camera and 1 for the gallery. Only the first returned
        // photo is used, and a failure leaves the current avatar untouched.
        GalleryFinal.openCamera(0, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                String path = resultList.get(0).getPhotoPath().toString();
                // The local image is shown immediately. headUrl changes only after the upload
                // response reports success.
                GlideUtil.ShowCircleImg(mContext, path, ivInfoHead, R.mipmap.ic_morentou2);
                upLoadPic(path);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * 头像系统裁剪
     */
    private void headPhotoClick() {
        GalleryFinal.openGallerySingle(1, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                String path = resultList.get(0).getPhotoPath().toString();
                GlideUtil.ShowCircleImg(mContext, path, ivInfoHead, R.mipmap.ic_morentou2);
                upLoadPic(path);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    /**
     * 头像选择
     */
    private void headClick() {
        new UploadPicInfo(mContext, new OnDialogClickListener() {
            @Override
            public void onDialogClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_pw_uploadPic_camera:
                        // The saved consent flag and the current system grant decide whether to ask
                        // for permission first. When both hold, the camera opens directly.
                        if (!UserPrivateProtocalUtils.isAgreedCameraAuthed()
                                || ContextCompat.checkSelfPermission(CxczInfoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            getCameraPermission();
                        } else {
                            headCameraClick();
                        }
                        break;
                    case R.id.tv_pw_uploadPic_picture:

                        // Only the saved consent flag is checked here. Once it is set, the gallery
                        // opens without asking the system again.
                        if (!UserPrivateProtocalUtils.isAgreedFileAuthed()) {
                            getPhotoPermission();
                        } else {
                            headPhotoClick();
                        }


                        break;
                    case R.id.tv_pw_uploadPic_default:
                        // Offers three bundled images. Each is decoded, written to a file by
                        // bitmap2File and uploaded exactly like a photo, so headUrl ends up
                        // holding a server URL.
                        new DialogHead(mContext, new OnDialogClickListener() {
                            @Override
                            public void onDialogClick(View v) {
                                switch (v.getId()) {
                                    case R.id.pw_llayout_head_default:
                                        ivInfoHead.setImageResource(R.mipmap.ic_morentou2);
                                        upLoadPic(UtilBox.bitmap2File(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_morentou2)));
                                        break;
                                    case R.id.pw_llayout_head_girl:
                                        ivInfoHead.setImageResource(R.mipmap.ic_grzlmrgirl);
                                        upLoadPic(UtilBox.bitmap2File(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_grzlmrgirl)));
                                        break;
                                    case R.id.pw_llayout_head_boy:
                                        ivInfoHead.setImageResource(R.mipmap.ic_grzlmrnh);
                                        upLoadPic(UtilBox.bitmap2File(mContext, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_grzlmrnh)));
                                        break;
                                }
                            }
                        });
                        break;
                }
            }
        });

    }

    /**
     * The calendar set to now becomes the upper bound of the date range, with no lower bound. Only
     * year, month and day wheels are shown. The choice is written into the given TextView, so
     * picking 5 March 1990 shows "1990-03-05". The birthday field itself is updated only on
     * confirm.
     */
    private void checkTime(final TextView text) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        TimePickerView pvTime = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                text.setText(DateUtils.format(date, "yyyy-MM-dd"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//年月日时分秒 的显示与否
                .setCancelText("取消")
                .setSubmitText("确定")// 确认按钮文字
                .setCancelColor(Color.parseColor("#666666"))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.themeColor))
                .setContentSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)// 是否循环滚动转圈
                .setBgColor(Color.WHITE)// 自定义背景色
                .setRangDate(null, calendar)// 起始终止年月日设定
                .build();
        pvTime.show();
    }

    /**
     * 上传图片
     */
    private void upLoadPic(String path) {
        // The extension is the text after the last dot: "IMG_1.jpg" gives "jpg" and uploads as
        // "file.jpg". A name with no dot gives index -1 + 1 = 0, so "photo" becomes "file.photo".
        String temp = new File(path).getName();
        String subName = temp.substring(temp.lastIndexOf(".") + 1);

        // Multipart upload under form field "file", with the stored "accesstoken" preference sent
        // as the accessToken header.
        OkHttpUtils.post()
                .addFile("file", "file." + subName, new File(path))
                .url(MyUrl.uploadPic)
                .addHeader("accessToken", SharedPreferenceUtil.getStringData("accesstoken"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.TER(mContext);
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.Log("上传图片" + response);

                        // The reply is parsed into code, message and payload. Any code other than
                        // RESULT_CODE_OK shows the server message and keeps the previous headUrl.
                        NBaseResponseBeanImp respose = new NBaseResponseBeanImp();
                        respose.parseResultJson(response);
                        if (respose.code == NBaseResponseBean.RESULT_CODE_OK) {
                            // The stored avatar URL is the image base URL followed by the string
                            // payload of the response.
                            headUrl = MyUrl.baseImgVer2 + respose.joArrayOrStr;
                        } else {
                            CommonUtils.showToastShort(CxczInfoActivity.this, respose.message);
                        }
                    }
                });
    }

    private void getCityList() {
        // Each tap on the address row re-reads and re-parses the bundled JSON. It then rebuilds
        // the three lists and opens a new picker.
        String cityJson = FileUtils.getAssetJson(this, "prov-country.json");
        CxczAddressBean cityData = new Gson().fromJson(cityJson, CxczAddressBean.class);
        initJsonData(cityData);
    }

    private void initJsonData(CxczAddressBean cityData) {
        // Clearing first stops repeated taps from appending a second copy, which would shift all
        // indices against the picker's selections.
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        options1Items.addAll(cityData.getData().getProvinceList());
        for (int i = 0; i < options1Items.size(); i++) {
            //该省的城市列表（第二级）
            ArrayList<CxczAddressBean.DataBean.ProvinceListBean.CityListBean> cityList = new ArrayList<>();
            //该城市的所有地区列表
            ArrayList<ArrayList<CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean>> areaDistrictList = new ArrayList<>();

            // A province with no cities gets one placeholder city (name "", id "0") holding one
            // placeholder district. That keeps the second and third columns non-empty. Picking
            // such a province yields just the province name with codes "0" for city and district.
            if (options1Items.get(i).getCityList() == null || options1Items.get(i).getCityList().size() == 0) {
                CxczAddressBean.DataBean.ProvinceListBean.CityListBean temp = new CxczAddressBean.DataBean.ProvinceListBean.CityListBean();
                temp.setCity("");
                temp.setCityId("0");
                List<CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean> temLi = new ArrayList<>();
                CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean tempDistrict = new CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean();
                tempDistrict.setDistrict("");
                tempDistrict.setDistrictId("0");
                temLi.add(tempDistrict);
                temp.setDistrictList(temLi);
                cityList.add(temp);
                areaDistrictList.add(new ArrayList<>(temLi));
            } else
                for (int c = 0; c < options1Items.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                    String cityId = options1Items.get(i).getCityList().get(c).getCityId();
                    String cityName = options1Items.get(i).getCityList().get(c).getCity();
                    // Only the name and id are copied. The districts for this city go into
                    // cityAreaList, which becomes options3Items.get(i).get(c).
                    CxczAddressBean.DataBean.ProvinceListBean.CityListBean bean = new CxczAddressBean.DataBean.ProvinceListBean.CityListBean();
                    bean.setCity(cityName);
                    bean.setCityId(cityId);
                    cityList.add(bean);
                    //该城市所有的地区列表
                    ArrayList<CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean> cityAreaList = new ArrayList<>();
                    //如果无地区数据，添加空的地区，防止三个选项长度不匹配
                    if (options1Items.get(i).getCityList().get(c).getDistrictList() == null
                            || options1Items.get(i).getCityList().get(c).getDistrictList().size() == 0) {
                        CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean temp = new CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean();
                        temp.setDistrict("");
                        temp.setDistrictId("0");
                        // Same placeholder idea one level down: a city with no districts gets one
                        // empty district with id "0". The picker then still has a third-column
                        // entry for it.
                        cityAreaList.add(temp);
                    } else
                        for (int d = 0; d < options1Items.get(i).getCityList().get(c).getDistrictList().size(); d++) {
                            String districtId = options1Items.get(i).getCityList().get(c).getDistrictList().get(d).getDistrictId();
                            String areaName = options1Items.get(i).getCityList().get(c).getDistrictList().get(d).getDistrict();
                            CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean temp = new CxczAddressBean.DataBean.ProvinceListBean.CityListBean.DistrictListBean();
                            temp.setDistrictId(districtId);
                            temp.setDistrict(areaName);
                            cityAreaList.add(temp);
                        }
                    // Added once per city, so areaDistrictList's index always equals the city's
                    // index in cityList.
                    areaDistrictList.add(cityAreaList);
                }
            options2Items.add(cityList);
            options3Items.add(areaDistrictList);
        }
        // The picker is built only after all three lists are complete for every province.
        unitPicker();
    }

    private void unitPicker() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                address = options1Items.get(options1).getProvince() + options2Items.get(options1).get(option2).getCity() + options3Items.get(options1).get(option2).get(options3).getDistrict();
                tvInfoAds.setText(address);
                //传给后台
                provinceCode = options1Items.get(options1).getProvinceId();
                cityCode = options2Items.get(options1).get(option2).getCityId();
                townCode = options3Items.get(options1).get(option2).get(options3).getDistrictId();
                //传给后台
                province = options1Items.get(options1).getProvince();
                city = options2Items.get(options1).get(option2).getCity();
                town = options3Items.get(options1).get(option2).get(options3).getDistrict();
            }
        }).setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(ContextCompat.getColor(this, R.color.themeColor))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(this, R.color.color9))//取消按钮文字颜色
                .build();
        // Passing all three lists links the columns. Changing the first wheel reloads the second
        // from options2Items, and the second reloads the third from options3Items.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }


    private void getCityData() {
        Map<String, String> m = new HashMap<>();
        m.put("userId", SharedPreferenceUtil.getStringData("userId"));
        UtilBox.Log("获取省市" + m);
        OkHttpUtils.post().url(MyUrl.getCityData).params(m).tag(mContext).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("获取省市" + response);
                BaseResponseBeanImp b = new BaseResponseBeanImp();
                b.parseData(response);
                b.getResultCode();
            }
        });
    }

    private void getPersonInfo() {
        // Nothing is updated here directly. The fetched data reaches the screen only through the
        // listener's callbacks.
        UserManager.getInstance().refreshData();
    }

    private UserManager.OnUserInfoChangeListener listener = new UserManager.OnUserInfoChangeListener() {
        @Override
        public void onUserInfoGetSuccess() {
            UserInfoBean bean = UserManager.getInstance().getUserInfoBean();
            // A refresh overwrites any avatar URL uploaded since the last save, along with the
            // picked address values. Pending unsaved edits are replaced by the server copy.
            headUrl = bean.getHead();

            //详细数据 不需要显示
            provinceCode = bean.provinceCode;
            cityCode = bean.cityCode;
            townCode = bean.countyCode;
            province = bean.province;
            city = bean.city;
            town = bean.county;


            //显示在界面上的信息
            GlideUtil.ShowCircleImg(mContext, headUrl, ivInfoHead, R.mipmap.ic_morentou2);
            name = bean.getNickname();
            etInfoName.setText(name);
            // Puts the cursor after the last character of the nickname. This is skipped for an
            // empty name.
            if (!TextUtils.isEmpty(name)) {
                etInfoName.setSelection(bean.getNickname().length());
            }
            birthday = bean.birthday;
            // A literal "null" string is treated the same as an empty birthday.
            if (TextUtils.isEmpty(birthday)|| "null".equals(birthday)) {
                tvInfoAge.setText("");
            } else {
                tvInfoAge.setText(birthday);
            }
            // The value becomes text so it can be compared with "-1", "1" and "2". Any other value
            // leaves the label as it was.
            sex = bean.sex + "";
            if ("-1".equals(sex)) {
                tvInfoSex.setText("");
            } else if ("1".equals(sex)) {
                tvInfoSex.setText("男");
            } else if ("2".equals(sex)) {
                tvInfoSex.setText("女");
            }
            // Shown as-is. The address submitted on confirm is rebuilt from province, city and
            // town rather than taken from this text.
            address = bean.address;
            tvInfoAds.setText(address);
            tvInfoNum.setText(bean.phone);
        }

        @Override
        public void onUserInfoGetFail(String msg) {
            CommonUtils.showToastShort(CxczInfoActivity.this, msg);
        }
    };

    private void editPersonInfo() {
        // Both checks run before any network call, and either failure stops the submit with a
        // toast.
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(mContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        } else if (UtilBox.containsEmoji(name)) {
            Toast.makeText(mContext, "请勿输入特殊字符", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> m = new HashMap<>();
        m.put("imgUrl", headUrl + "");
        m.put("username", name + "");
        m.put("sex", sex + "");
        m.put("birthday", birthday + "");
        // Empty or null names are sent as empty strings.
        m.put("province", TextUtils.isEmpty(province) ? "" : province);
        m.put("city", TextUtils.isEmpty(city) ? "" : city);
        m.put("county", TextUtils.isEmpty(town) ? "" : town);
        // The submitted address is the three names joined without separators, with any empty or
        // null name skipped. Province "A" and city "B" with no town give "AB".
        m.put("address", (TextUtils.isEmpty(province) ? "" : province) + (TextUtils.isEmpty(city) ? "" : city) + (TextUtils.isEmpty(town) ? "" : town));
        //传给后台
        m.put("provinceCode", provinceCode == null ? "" : provinceCode);
        m.put("cityCode", cityCode == null ? "" : cityCode);
        m.put("countyCode", townCode == null ? "" : townCode);
        UtilBox.Log("编辑个人资料" + m);
        HttpUtils.post(MyUrl.editPersonInfo, m, mContext, new HttpUtils.CallBack() {
            @Override
            public void onError(String errorMsg) {
                CommonUtils.showToastShort(mContext, R.string.http_error_remind);
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseBeanImp b = new NBaseResponseBeanImp();
                b.parseResultJson(response);
                if (b.code == NBaseResponseBean.RESULT_CODE_OK) {
                    CommonUtils.showToastShort(mContext, "修改成功");
                    // Only a successful save broadcasts "refreshMainInfo" and closes the screen. A
                    // failure keeps the screen open with the server message.
                    EventBus.getDefault().post("refreshMainInfo");//刷新主页的信息
                    finish();
                } else {
                    Toast.makeText(mContext, b.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getCameraPermission() {
        // Request code 1112 is matched in onRequestPermissionsResult to continue into the camera.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1112);
    }

    private void getPhotoPermission() {
        // Request code 1113 asks for read and write storage together. The result handler needs
        // both granted before opening the gallery.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1113);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1112) {
            // A null or wrongly sized result, for example from an interrupted request, is treated
            // as a refusal.
            if (grantResults == null || grantResults.length != 1) {
                CommonUtils.showToastLong(this, "您已拒绝使用摄像头的权限，请前往手机系统中设置页面打开权限，即可更改头像");
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Recording consent lets later camera taps skip the request while the system
                    // grant still holds.
                    UserPrivateProtocalUtils.setAgreedCameraAuthed(true);
                    headCameraClick();
                } else {
                    CommonUtils.showToastLong(this, "您已拒绝使用摄像头的权限，请前往手机系统中设置页面打开权限，即可更改头像");
                }
            }
        } else if (requestCode == 1113) {
            // Both entries must be granted. A result of any other length produces neither the
            // gallery nor a toast.
            if (grantResults != null && grantResults.length == 2) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    UserPrivateProtocalUtils.setAgreedFileAuthed(true);
                    headPhotoClick();
                } else {
                    CommonUtils.showToastLong(this, "您已拒绝读写存储卡的权限，请前往手机系统中设置页面打开权限，即可更改头像");
                }
            }

        } else {
            // Request codes other than 1112 and 1113 are passed on to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }
}
