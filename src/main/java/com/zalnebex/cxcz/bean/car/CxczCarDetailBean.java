/*
 * Describes one car through top-level fields and a nested sub-detail. It maps the plate colour
 * name to a plate image resource and builds a profile completeness label. getSubCarDetail creates
 * the nested object on demand, but getStepDes reads sgsCarDetail directly, so it counts nothing
 * from the sub-detail while that is null.
 */
package com.zalnebex.cxcz.bean.car;

import android.text.TextUtils;

import com.zalnebex.cxcz.R;

import java.io.Serializable;

public class CxczCarDetailBean implements Serializable {

    public String carColor = "";
    public String carModel = "";
    public String carNum = "";
    public String carOil = "";
    public String carType = "";
    public String plateColor = "";
    public String detailInfo = "";
    public String id = "";
    public String memberId = "";
    public int status = 1;

    public CxczCarSubDetail sgsCarDetail;

    /**
     * Returns a non-null sub-detail, storing a new empty one on first call so that later edits
     * land in this object.
     */
    public CxczCarSubDetail getSubCarDetail() {
        if (sgsCarDetail == null) {
            sgsCarDetail = new CxczCarSubDetail();
        }
        return sgsCarDetail;
    }

    /**
     * 获取车牌颜色
     */
    public int getPlateColor() {
        // An empty or unrecognised colour name gives -1, so callers must check for -1 before using
        // the result as a mipmap resource.
        if (TextUtils.isEmpty(plateColor)) {
            return -1;
        } else if ("绿色".equals(plateColor)) {
            return R.mipmap.ic_plate_green;
        } else if ("蓝色".equals(plateColor)) {
            return R.mipmap.ic_plate_blue;
        } else if ("黄绿色".equals(plateColor)) {
            return R.mipmap.ic_plate_yel_gren;
        } else if ("黄色".equals(plateColor)) {
            return R.mipmap.ic_plate_yellow;
        }
        return -1;
    }

    /**
     * 资料完整度
     */
    public String getStepDes() {
        // Counts non-empty fields: six top-level ones plus ten from the sub-detail, which gives
        // the fixed total of 16 in the label.
        int i = 0;
        if (!TextUtils.isEmpty(plateColor)) {
            i++;
        }
        if (!TextUtils.isEmpty(carColor)) {
            i++;
        }
        if (!TextUtils.isEmpty(carModel)) {
            i++;
        }
        if (!TextUtils.isEmpty(carNum)) {
            i++;
        }
        if (!TextUtils.isEmpty(carOil)) {
            i++;
        }
        if (!TextUtils.isEmpty(carType)) {
            i++;
        }
        // A null sub-detail is skipped rather than created, so this getter never changes the
        // object.
        if (sgsCarDetail != null) {
            if (!TextUtils.isEmpty(sgsCarDetail.carBrand)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.carframeNum)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.carOwner)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.engineDisplacement)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.engineNum)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.mileage)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.nickName)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.putCarDate)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.tel)) {
                i++;
            }
            if (!TextUtils.isEmpty(sgsCarDetail.tyreBrand)) {
                i++;
            }
        }
        // Example: with plate colour, car number and car model set and no sub-detail, the count is
        // 3, producing 资料完整度(3/16) >.
        return "资料完整度(" + i + "/16) >";
    }
}
