/*
 * Shows a road toll estimate taken from the Serializable "data" extra: the base price, the prices
 * after the two discounts, and a description. It sends no requests.
 */
package com.zalnebex.cxcz.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.bean.CxczRoadChargeStandardVo;

/**
 * 通行费用估算结果：显示 CxczHiwayFeesCheckActivity 以 "data" 传来的收费标准
 */
public class CxczHiwayFeesResultActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_price_discount)
    TextView tv_price_discount;
    @BindView(R.id.tv_price_discount_etc)
    TextView tv_price_discount_etc;
    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        CxczRoadChargeStandardVo data = (CxczRoadChargeStandardVo) getIntent().getSerializableExtra("data");
        // Each amount is formatted with two decimals, so a price of 12.5 is shown as "预估通行费 12.50
        // 元".
        tv_money.setText(String.format("预估通行费 %.2f 元", data.price));
        tv_price_discount.setText(String.format("国标卡优惠后 %.2f 元", data.priceDiscount));
        tv_price_discount_etc.setText(String.format("ETC优惠后 %.2f 元", data.priceDiscountEtc));
        tv_desc.setText(data.des);
    }

    @Override
    public int setBaseView() {
        return R.layout.cxcz_activity_hiway_fee_result;
    }

    @Override
    public String setTitleText() {
        return "费用估算结果";
    }
}
