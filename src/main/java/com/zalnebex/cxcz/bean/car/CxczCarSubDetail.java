/*
 * Holds the secondary car details, each defaulting to an empty string. CxczCarDetailBean counts
 * every non-empty one of these ten fields toward its completeness total of 16.
 */
package com.zalnebex.cxcz.bean.car;

import java.io.Serializable;

public class CxczCarSubDetail implements Serializable {

    public String carBrand = "";

    public String carOwner = "";

    public String carframeNum = "";

    public String engineDisplacement = "";

    public String engineNum = "";

    public String mileage = "";

    public String nickName = "";

    public String putCarDate = "";

    public String tel = "";

    public String tyreBrand = "";

}
