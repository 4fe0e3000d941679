/*
 * A cart panel that lists the selected items from the shared ShoppingCarManager, either food or
 * retail goods depending on type. toggle and notifyDataChanged both rebuild mList from the manager
 * through refreshData and pass it to the small item adapter. The backdrop hides the panel, and the
 * clear button empties the manager's lists before hiding it.
 */
package com.zalnebex.cxcz.servicemall.layout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemSmallAdapter;
import com.zalnebex.cxcz.servicemall.bean.FoodBean;
import com.zalnebex.cxcz.servicemall.bean.GoodsBean;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;

import java.util.ArrayList;

public class LayoutShoppingCarList extends RelativeLayout{

	private CxczCommodityItemSmallAdapter cxcz_adapter_common;
	private Context mContext;
	private View rootView;
	private RecyclerView recycler_view;
	private TextView tv_empty;
	/**
	 * Any other value, including the default 0, makes refreshData do nothing, so setDataType must
	 * be called before the panel is first shown.
	 */
	private int type = 0; //1表示外卖， //2表示零售
	/**
	 * Refilled in place from the manager on each refresh and handed to the adapter.
	 */
	private ArrayList<LayoutCommodityCommonData> mList = new ArrayList<>();

	public LayoutShoppingCarList(Context context) {
		super(context);
		initUI(context);
	}
	
	public LayoutShoppingCarList(Context context, AttributeSet attrs){
		super(context, attrs);
		initUI(context);
	}
	
	public LayoutShoppingCarList(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initUI(context);
	}
	
	private void initUI(Context context) {
		mContext = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_shopping_car_list_pop, null);
		addView(rootView);

		// Tapping the backdrop hides the panel and leaves the cart untouched.
		findViewById(R.id.view_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				setVisibility(View.GONE);
			}
		});

		findViewById(R.id.tv_clear).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				//删除数据，然后隐藏当前页面
				ShoppingCarManager.getInstance().clearList();
				setVisibility(View.GONE);

			}
		});

		recycler_view = (RecyclerView) findViewById(R.id.recycler_view);


		//商品数据
		cxcz_adapter_common = new CxczCommodityItemSmallAdapter(mContext);
		recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
		recycler_view.setAdapter(cxcz_adapter_common);

		tv_empty = (TextView) findViewById(R.id.tv_empty);
		
	}
	
	public void setDataType(int dataType){
	    this.type = dataType;
	}

	/**
	 * Refreshes before becoming visible so the panel does not open with rows from an earlier cart
	 * state; hiding skips the refresh.
	 */
	public void toggle() {
		if(getVisibility() == View.VISIBLE){
			setVisibility(GONE);
		}else{
			refreshData();
			setVisibility(VISIBLE);
		}
	}

	public void setOnAdapterItemClickListener(CxczCommodityItemSmallAdapter.OnClickListener listener){
	    if(listener != null && cxcz_adapter_common != null){
            cxcz_adapter_common.setOnClickListener(listener);

        }
    }

    /**
     * 通过个数变化，把购物车信息刷新到list中
     */
    public void notifyDataChanged(){
		// Keeps the rows in step with cart quantity changes; it refreshes even while the panel is
		// hidden.
		if(cxcz_adapter_common != null){
			refreshData();
		}

	}

	/**
	 * Converts each bean of the current type's list into a row and shows either tv_empty or
	 * recycler_view, never both. A null list from the manager leaves the views and adapter as they
	 * were.
	 */
	private void refreshData() {
		if(type == 1){ //外卖

            // This local mList hides the field of the same name, hence this.mList for the field
            // below.
            ArrayList<FoodBean> mList = ShoppingCarManager.getInstance().getFoodList();
            if(mList != null){
                this.mList.clear();

                for(FoodBean foodBean : mList){
                    this.mList.add(foodBean.convert2CommodityData());
                }
                if(this.mList.size() == 0){
                    tv_empty.setVisibility(VISIBLE);
                    recycler_view.setVisibility(GONE);
                }else{
                    tv_empty.setVisibility(GONE);
                    recycler_view.setVisibility(VISIBLE);
                }
                cxcz_adapter_common.updateAdapter(this.mList);
            }

        }else if(type == 2){//零售

            ArrayList<GoodsBean> mList = ShoppingCarManager.getInstance().getGoodsList();
            if(mList != null){
                this.mList.clear();

                for(GoodsBean goodsBean : mList){
                    this.mList.add(goodsBean.convert2CommodityData());
                }
                if(this.mList.size() == 0){
                    tv_empty.setVisibility(VISIBLE);
                    recycler_view.setVisibility(GONE);
                }else{
                    tv_empty.setVisibility(GONE);
                    recycler_view.setVisibility(VISIBLE);
                }
                cxcz_adapter_common.updateAdapter(this.mList);
            }

        }



	}


}
