/*
 * Flattens a food or goods bean into the fields a commodity layout shows. It keeps the source bean
 * so that the picked count can be read from the shopping cart.
 */
package com.zalnebex.cxcz.servicemall.bean;

import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;

import java.io.Serializable;

public class LayoutCommodityCommonData implements Serializable {

    public static final int OBJECT_TYPE_FOOD = 1;//对应的Object为FoodBean对象
    public static final int OBJECT_TYPE_GOODS = 2;//对应的Object为GoodsBean对象

    public Object object;
    public String img_url = "";
    public String title = "";
    public String content = "";
    public int stock_num = 0;
    public int stock_sold_num = 0;
    public double money = 0;
    public String beanId = "";
    public int objectType = 0;//0：未知 1：代表菜（食材） 2：代表商品 详见LayoutCommodityCommonData.OBJECT_TYPE_xxx说明

    /**
     * Returns the cart count only when object is present and its class matches objectType; a null
     * object, an unknown type or a mismatch gives 0.
     */
    public int getSelectNum(){
        if(object == null){
            return 0;
        } else if (OBJECT_TYPE_FOOD == objectType && object instanceof FoodBean){
            FoodBean foodBean = (FoodBean)object;
            return ShoppingCarManager.getInstance().getFoodSelectNumById(foodBean.id);
        } else if (OBJECT_TYPE_GOODS == objectType && object instanceof GoodsBean){
            GoodsBean goodsBean = (GoodsBean)object;
            return ShoppingCarManager.getInstance().getGoodsSelectNumById(goodsBean.id);
        } else {
            return 0;
        }
    }

}
