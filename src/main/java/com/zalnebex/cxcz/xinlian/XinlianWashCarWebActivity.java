/*
 * Reuses the oil-discount web screen and only changes the address it loads.
 */
package com.zalnebex.cxcz.xinlian;

import com.zalnebex.cxcz.activity.oil.CxczOilWebActivity;
import com.zalnebex.cxcz.http.MyUrl;

/**
 * 特惠洗车 H5：与折扣加油同一页面，向后台取的是洗车页面地址
 */
public class XinlianWashCarWebActivity extends CxczOilWebActivity {
    @Override
    protected String h5Url() {
        return MyUrl.getXinlianWashCarH5;
    }
}
