/*
 * Maps one coupon record from the server into the view bean, copying fields directly and deriving
 * a few display values.
 */
package com.zalnebex.cxcz.ticket.utils;

import com.zalnebex.cxcz.ticket.bean.MyTicketListBean;
import com.zalnebex.cxcz.ticket.bean.returnbean.ReturnMyTicketListBean;

/**
 * 接口返回的优惠券转成页面显示用的数据
 */
public class TurnDataUtils {

    /**
     * 面额取整；type 1 满减券、2 现金券；适用范围 1 餐厅、2 超市；使用条件由满减下限得出
     *
     * @return 传入 null 时返回 null
     */
    public static MyTicketListBean ticketReturn2View(ReturnMyTicketListBean ret) {
        if (ret == null) {
            return null;
        }
        MyTicketListBean bean = new MyTicketListBean();
        bean.setId(ret.getId());
        bean.setRuleName(ret.getRuleName());
        bean.setTicket_title(ret.getRuleName());
        bean.setTicket_content(ret.getDescription());
        bean.setTicket_value((int) ret.getAmount());
        bean.setTicket_type(ret.getType());
        // A rangeFood of 1 maps to 1, and every other value maps to 2.
        bean.setTicket_from(ret.getRangeFood() == 1 ? 1 : 2);
        bean.setTicket_area(ret.getRangeDesc());
        // The validity text joins start and end as received, with " 至 " between them.
        bean.setTicket_time(ret.getStartTime() + " 至 " + ret.getEndTime());
        bean.setTicket_manjian(ret.getAmountLowerlimit());
        // A threshold of 50 gives "满50元可用"; 0 or below gives "无门槛".
        bean.setTicket_explain(ret.getAmountLowerlimit() > 0 ? "满" + ret.getAmountLowerlimit() + "元可用" : "无门槛");
        bean.setStatus(ret.getIsUser());
        bean.setRemark(ret.getRemark());
        return bean;
    }
}
