/*
 * Lets the user choose a province, a road id, a vehicle class and a vehicle type, enter a mileage,
 * and posts these to a fee-estimate endpoint, then opens the result screen with the parsed reply.
 * On create, the province list is fetched from the server, and its success shows the first
 * province and chains a road-id request for it. The class and type lists are built locally. Every
 * selector tap rebuilds the one shared picker over the matching list and target view. A picked
 * province refetches road ids, and after any pick the type is reset when it no longer matches the
 * class.
 */
package com.zalnebex.cxcz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczCardBean;
import com.zalnebex.cxcz.bean.CxczRoadChargeStandardVo;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseListBean;
import com.zalnebex.cxcz.dialog.ConfirmDialog;
import com.zalnebex.cxcz.http.MyUrl;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.utils.UtilBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 高速通行费用估算
 */

public class CxczHiwayFeesCheckActivity extends BaseActivity {


    @BindView(R.id.tv_province)
    TextView tv_province;
    @BindView(R.id.tv_pathid)
    TextView tv_pathid;
    @BindView(R.id.tv_car_classfiy)
    TextView tv_car_classfiy;
    @BindView(R.id.tv_car_type)
    TextView tv_car_type;
    @BindView(R.id.et_length)
    EditText et_length;
    List<String> listTemp = new ArrayList<>();
    /**
     * Replaced on each initOptionPicker call; onClick shows it right after building, so it always
     * holds the list of the view that was just tapped.
     */
    private OptionsPickerView pvOptions;
    /**
     * Set on submit and read again in the response callback to build the description, so it
     * reflects the type shown at submit time.
     */
    private String carTypeTxt = "";
    private String carClassTxt = "";
    /**
     * Filled only by the province response and never cleared; while empty, the province selector
     * refuses to open.
     */
    List<CxczCardBean> provinceList = new ArrayList<>();
    List<CxczCardBean> carClassList = new ArrayList<>();
    List<CxczCardBean> carTypeHuocheList = new ArrayList<>();
    List<CxczCardBean> carTypeKecheList = new ArrayList<>();
    /**
     * Cleared at the start of each initRoadId and refilled from its response, so it is empty while
     * a road-id request is pending.
     */
    List<CxczCardBean> roadIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the init calls, which read and set the bound views.
        ButterKnife.bind(this);
        // initViews sets placeholder texts; the province and road-id responses arrive later and
        // overwrite them with the first server entries.
        initData();
        initViews();
    }

    private void initViews() {
        tv_province.setText("北京");
        tv_pathid.setText("G1");

        // Matches the first entries of carClassList and carTypeHuocheList, so class and type start
        // consistent.
        tv_car_classfiy.setText("货车");
        tv_car_type.setText("货一");
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_hiway_fee_check;
    }

    @Override
    public String setTitleText() {
        return "高速通行费用估算（公测版）";
    }


    /**
     * One handler for the four selectors and the submit button; each selector hides the keyboard
     * before its picker opens.
     */
    @OnClick({R.id.tv_province, R.id.tv_car_classfiy, R.id.tv_car_type, R.id.tv_pathid, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_province:
                UtilBox.hintKeyboard(this);
                if (provinceList.size() == 0) {
                    CommonUtils.showToastShort(this, "省份数据加载失败，请返回重试");
                    return;
                }
                initOptionPicker(provinceList, tv_province);
                pvOptions.show();
                break;
            case R.id.tv_pathid:
                UtilBox.hintKeyboard(this);
                if (roadIdList.size() == 0) {
                    CommonUtils.showToastShort(this, "路线数据加载失败，请返回重试");
                    return;
                }
                initOptionPicker(roadIdList, tv_pathid);
                pvOptions.show();
                break;

            // The class list is built locally in initData, so it needs no emptiness check.
            case R.id.tv_car_classfiy:
                UtilBox.hintKeyboard(this);

                initOptionPicker(carClassList, tv_car_classfiy);
                pvOptions.show();
                break;
            case R.id.tv_car_type:
                UtilBox.hintKeyboard(this);
                // The type list follows the class text, which is either "货车" or "客车" as only those
                // two can be picked.
                if ("货车".equals(tv_car_classfiy.getText().toString())) {
                    initOptionPicker(carTypeHuocheList, tv_car_type);
                } else {
                    initOptionPicker(carTypeKecheList, tv_car_type);
                }
                pvOptions.show();
                break;
            case R.id.bt_next:

                // Any text that converts to 0 blocks submission here.
                int mileage = CommonUtils.convert2int(et_length.getText().toString());
                if (mileage == 0) {
                    CommonUtils.showToastShort(this, "公里数不能为0");
                    return;
                }
                carTypeTxt = tv_car_type.getText().toString();
                carClassTxt = tv_car_classfiy.getText().toString();
                String province = tv_province.getText().toString();
                String pathId = tv_pathid.getText().toString();

                // Empty after a province change until the road-id response fills it, or when that
                // response has no entries.
                if (TextUtils.isEmpty(pathId)) {
                    CommonUtils.showToastShort(this, "路线编号不能为空，请重新选择省份尝试");
                    return;
                }
                // Maps the type name to its id, e.g. "货三" gives "3", "客二" gives "2"; an unmatched
                // name gives "-1".
                String vehClassCode = getCarTypeInt(carTypeTxt) + "";

                UtilBox.hintKeyboard(this);
                // The class text becomes vehType "1" for "客车" and "2" for anything else.
                requestData(mileage, vehClassCode, carClassTxt.equals("客车") ? "1" : "2", pathId, province);
                break;
        }
    }

    /**
     * Posts an empty map; on success parses joArrayOrStr as a JSON array of strings and wraps each
     * as a bean with id 0. A parse failure leaves beanList null and returns without a message.
     */
    private void initProvince() {
        HashMap<String, String> map = new HashMap<>();
        HttpUtils.post(MyUrl.hiwayFeesCheckProvinceList, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczHiwayFeesCheckActivity.this, "省份列表请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();

                NBaseResponseListBean<String> baseResult = new NBaseResponseListBean<>();
                baseResult.parseResultJson(response);
                if (baseResult.code == NBaseResponseBean.RESULT_CODE_OK) {
                    List<String> beanList = null;
                    try {
                        beanList = JSON.parseArray(baseResult.joArrayOrStr, String.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (beanList == null)
                        return;
                    for (String b : beanList
                            ) {
                        provinceList.add(new CxczCardBean(0, b));
                    }
                    // The road-id request reads tv_province, so it is chained only after a server
                    // province is shown.
                    if (provinceList.size() > 0) {
                        tv_province.setText(provinceList.get(0).getCardName());
                        initRoadId();
                    }

                } else {
                    CommonUtils.showToastShort(CxczHiwayFeesCheckActivity.this, baseResult.message);
                }
            }
        });
    }

    /**
     * vehClassType is the type id from getCarTypeInt, and vehType is the "1"/"2" class code. On
     * success the reply is passed as the "data" extra to the result screen.
     */
    private void requestData(final int mileage, String vehClassType, String vehType, final String road, final String province) {
        HashMap<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("roadId", road);
        map.put("mileage", String.valueOf(mileage));
        map.put("vehType", vehType);
        map.put("vehClassType", vehClassType);


        UtilBox.showDialog(this, "正在提交...");
        HttpUtils.post(MyUrl.hiwayFeesCheck, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                UtilBox.dismissDialog();
                CommonUtils.showToastShort(CxczHiwayFeesCheckActivity.this, "请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                CxczRoadChargeStandardVo baseResult = new CxczRoadChargeStandardVo();
                baseResult.parseResultJson(response);
                if (baseResult.code == NBaseResponseBean.RESULT_CODE_OK) {
                    // Uses the final parameters captured at submit plus the two text fields, e.g.
                    // province 北京, road G1, 120 km.
                    baseResult.des = "省份-" + province + "，路线编号-" + road + "，行驶里程数-" + mileage + "公里。车辆种类-" +
                            carClassTxt + "，车辆类型-" + carTypeTxt + "。";
                    Intent intent = new Intent(CxczHiwayFeesCheckActivity.this, CxczHiwayFeesResultActivity.class);
                    intent.putExtra("data", baseResult);
                    startActivity(intent);
                } else {
                    CommonUtils.showToastShort(CxczHiwayFeesCheckActivity.this, baseResult.message);
                }
            }
        });
    }


    /**
     * Only the province list is loaded asynchronously; the class and type lists are filled
     * synchronously.
     */
    private void initData() {
        initProvince();
        initCarClass();

        initCarTypeHuoche();
        initCarTypeKeche();
    }

    /**
     * Reads the current tv_province text and clears the list and the shown road id before posting,
     * so a submit made before the reply is stopped by the empty-pathId check.
     */
    private void initRoadId() {
        HashMap<String, String> map = new HashMap<>();
        map.put("province", tv_province.getText().toString());
        roadIdList.clear();
        if (tv_pathid != null)
            tv_pathid.setText("");
        HttpUtils.post(MyUrl.hiwayFeesCheckRoadIdList, map, this, new HttpUtils.CallBack() {
            @Override
            public void onError(String msg) {
                CommonUtils.showToastShort(CxczHiwayFeesCheckActivity.this, "路线列表请求失败，请返回重试");
            }

            @Override
            public void onResponse(String response) {
                NBaseResponseListBean<String> baseResult = new NBaseResponseListBean<>();
                baseResult.parseResultJson(response);
                if (baseResult.code == NBaseResponseBean.RESULT_CODE_OK) {
                    List<String> beanList = null;
                    try {
                        beanList = JSON.parseArray(baseResult.joArrayOrStr, String.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (beanList == null)
                        return;
                    for (String b : beanList
                            ) {
                        roadIdList.add(new CxczCardBean(0, b));
                    }
                    // Shows the first road id as the default choice for the new province.
                    if (roadIdList.size() > 0 && tv_pathid != null) {
                        tv_pathid.setText(roadIdList.get(0).getCardName());
                    }

                } else {
                    CommonUtils.showToastShort(CxczHiwayFeesCheckActivity.this, baseResult.message);
                }
            }
        });
    }

    /**
     * The ids 1 to 6 are the codes sent as vehClassType for trucks.
     */
    private void initCarTypeHuoche() {
        carTypeHuocheList.clear();
        carTypeHuocheList.add(new CxczCardBean(1, "货一"));
        carTypeHuocheList.add(new CxczCardBean(2, "货二"));
        carTypeHuocheList.add(new CxczCardBean(3, "货三"));
        carTypeHuocheList.add(new CxczCardBean(4, "货四"));
        carTypeHuocheList.add(new CxczCardBean(5, "货五"));
        carTypeHuocheList.add(new CxczCardBean(6, "货六"));
    }

    /**
     * Bus ids 1 to 4 share values with truck ids; the class is sent separately as vehType.
     */
    private void initCarTypeKeche() {
        carTypeKecheList.clear();
        carTypeKecheList.add(new CxczCardBean(1, "客一"));
        carTypeKecheList.add(new CxczCardBean(2, "客二"));
        carTypeKecheList.add(new CxczCardBean(3, "客三"));
        carTypeKecheList.add(new CxczCardBean(4, "客四"));
    }

    /**
     * Searches the truck list first and the bus list only if no truck name matched, keeping the
     * last matching id. For "客四" the truck scan leaves -1, and the bus scan gives 4.
     */
    private int getCarTypeInt(String cardName) {
        int i = -1;
        for (CxczCardBean b : carTypeHuocheList
                ) {
            if (b.getCardName().equals(cardName))
                i = b.getId();
        }
        if (i == -1)
            for (CxczCardBean b : carTypeKecheList
                    ) {
                if (b.getCardName().equals(cardName))
                    i = b.getId();
            }

        return i;
    }

    /**
     * Both ids are 0; only the names matter, since the class is sent as the code derived from the
     * text.
     */
    private void initCarClass() {
        carClassList.clear();
        carClassList.add(new CxczCardBean(0, "货车"));
        carClassList.add(new CxczCardBean(0, "客车"));
    }

    /**
     * Builds a new single-level picker each call; the listener captures cardItem and view, and
     * options1 indexes into cardItem.
     */
    private void initOptionPicker(final List<CxczCardBean> cardItem,
                                  final TextView view) {//条件选择器初始化

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String cardStr = cardItem.get(options1).getPickerViewText();
                view.setText(cardStr);
                // A new province makes the old road ids invalid, so they are cleared and
                // refetched.
                if (view.getId() == R.id.tv_province)
                    initRoadId();

                // Runs after every pick, not only class picks: e.g. class "客车" with type "货二"
                // becomes "客一", and class "货车" with a "客" type becomes "货一".
                if (tv_car_classfiy.getText().toString().equals("客车") && tv_car_type.getText().toString().startsWith("货")) {
                    tv_car_type.setText("客一");
                } else if (tv_car_classfiy.getText().toString().equals("货车") && tv_car_type.getText().toString().startsWith("客")){
                    tv_car_type.setText("货一");
                }
            }
        })

                .setTitleBgColor(Color.WHITE)
                .isCenterLabel(false)
                .setDividerColor(0xFF007AFF)
                .setContentTextSize(20)
                .setBackgroundId(0x00ffffff)
                .setDecorView(null)
                .build();


        // Only the first level is supplied, so options2 and options3 are unused in the listener.
        pvOptions.setPicker(cardItem);//一级选择器

    }

    /**
     * Cancels the HTTP requests that were posted with this activity as their tag.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listTemp.clear();
        HttpUtils.cancelTag(this);
    }


    /**
     * Both buttons have empty handlers, so the dialog only informs.
     */
    private void showErrorDialog(String error) {//错误对话框

        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setCancelSureTxt("取消", "确定");
        dialog.setContent("提示", error, new ConfirmDialog.OnClickListener() {
            @Override
            public void onConfirm(View view) {

            }

            @Override
            public void onCancel(View view) {

            }
        });
        // Showing a dialog on a finishing activity can throw a window token error, so it is
        // skipped then.
        if (!CxczHiwayFeesCheckActivity.this.isFinishing()) {
            dialog.show();
        }

    }


}
