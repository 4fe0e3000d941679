/*
 * A cart summary bar that shows the count and total of the items selected in the shared
 * ShoppingCarManager singleton. Each constructor inflates the layout and registers foodListener
 * and goodsListener with the manager. The add and sub methods only forward to the manager, and the
 * bar's text is redrawn only through those listeners, which also notify mListener. destory removes
 * the registrations and empties the manager's lists, so it belongs wherever the bar is torn down.
 */
package com.zalnebex.cxcz.servicemall.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.servicemall.bean.FoodBean;
import com.zalnebex.cxcz.servicemall.bean.GoodsBean;
import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;

public class LayoutShoppingCar extends RelativeLayout{

	private Context mContext;
	private Button bt_commit;
	private TextView tv_money;
	private TextView tv_total_num;
	private View rootView;
	private TextView tv_sale;
	/**
	 * Chooses which amount the change listeners write to tv_money: the discounted amount when
	 * true, the plain total otherwise.
	 */
	private boolean isShowSale = false;
	private OnCommodityChangedListener mListener;

	public LayoutShoppingCar(Context context) {
		super(context);
		initUI(context);
	}
	
	public LayoutShoppingCar(Context context, AttributeSet attrs){
		super(context, attrs);
		initUI(context);
	}
	
	public LayoutShoppingCar(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initUI(context);
	}
	
	/**
	 * Runs in the constructor body after field initializers, so foodListener and goodsListener are
	 * already non-null when they are registered here.
	 */
	private void initUI(Context context) {
		mContext = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.layout_shopping_car, null);
		addView(rootView);

		ShoppingCarManager.getInstance().addOnFoodListChangedListener(foodListener);
		ShoppingCarManager.getInstance().addOnGoodsListChangedListener(goodsListener);

		tv_total_num = (TextView) rootView.findViewById(R.id.tv_total_num);
		tv_money = (TextView) rootView.findViewById(R.id.tv_money);
		tv_sale = (TextView) rootView.findViewById(R.id.tv_sale);

	}
	
	/**
	 * Only switches which amount later change callbacks show; tv_money keeps its old text until
	 * the cart next changes.
	 */
	public void showSaleTv(){
		if(tv_sale != null){
			this.isShowSale = true;
			tv_sale.setVisibility(View.VISIBLE);
		}

	}
	
	public void setOnCommitListener(OnClickListener l){
		if(l == null){
			return;
		}
		rootView.findViewById(R.id.bt_commit).setOnClickListener(l);
	}
	
	public void setOnCarImgClickListener(OnClickListener l){
		if(l == null){
			return;
		}
		rootView.findViewById(R.id.iv_car).setOnClickListener(l);
	}

	/**
	 * Null beans are ignored; the visible figures change only when the manager calls the
	 * registered listeners.
	 */
	public void addFoodBean(FoodBean foodBean){

		if(foodBean == null){
			return;
		}

		ShoppingCarManager.getInstance().addFoodSelect(foodBean);

	}

	public void subFoodBean(FoodBean foodBean){
		if(foodBean == null){
			return;
		}

		ShoppingCarManager.getInstance().subFoodSelect(foodBean);

	}

	public void addGoodsBean(GoodsBean goodsBean){
		if(goodsBean == null){
			return;
		}

		ShoppingCarManager.getInstance().addGoodsSelect(goodsBean);

	}

	public void subGoodsBean(GoodsBean goodsBean){
		if(goodsBean == null){
			return;
		}

		ShoppingCarManager.getInstance().subGoodsSelect(goodsBean);

	}

	/**
	 * 设置选择商品改变监听
	 * @param onCommodityChangedListener
	 */
	public void setOnCommodityChangedListener(OnCommodityChangedListener onCommodityChangedListener){
		this.mListener = onCommodityChangedListener;
	}

	ShoppingCarManager.OnFoodListChangedListener  foodListener = new ShoppingCarManager.OnFoodListChangedListener() {
		@Override
		public void onFoodListChanged() {
			// mListener runs before the labels are rewritten, so at that moment the labels still
			// show the previous figures.
			if(mListener != null){
				mListener.onCommodityChanged();
			}


			if(isShowSale){
				tv_money.setText(ShoppingCarManager.getInstance().getFoodSaleAmout().amount +"");
			}else{
				tv_money.setText(ShoppingCarManager.getInstance().getFoodAmount() + "");
			}



			tv_total_num.setText(ShoppingCarManager.getInstance().getFoodSelectTotalNum() + "");
			// The discount text is refreshed even while tv_sale is hidden, so showSaleTv can
			// reveal an up-to-date value.
			tv_sale.setText("已减" + ShoppingCarManager.getInstance().getFoodSaleAmout().sale+ "元");
		}
	};

	/**
	 * Mirrors foodListener but reads the manager's retail goods figures instead of the food ones.
	 */
	ShoppingCarManager.OnGoodsListChangedListener  goodsListener = new ShoppingCarManager.OnGoodsListChangedListener() {
		@Override
		public void onGoodsListChanged() {
			if(mListener != null){
				mListener.onCommodityChanged();
			}
			if(isShowSale){
				tv_money.setText(ShoppingCarManager.getInstance().getGoodsSaleAmout().amount +"");
			}else{
				tv_money.setText(ShoppingCarManager.getInstance().getGoodsAmount() + "");
			}



			tv_total_num.setText(ShoppingCarManager.getInstance().getGoodsSelectTotalNum() + "");
			tv_sale.setText("已减" + ShoppingCarManager.getInstance().getGoodsSaleAmout().sale+ "元");
		}
	};

	/**
	 * Clears mListener and removes both listeners before clearList, so clearing the manager's
	 * lists neither redraws this bar nor calls the old callback.
	 */
	public void destory(){
		mListener = null;
		ShoppingCarManager.getInstance().removeOnFoodListChangedListener(foodListener);
		ShoppingCarManager.getInstance().removeOnGoodsListChangedListener(goodsListener);
		ShoppingCarManager.getInstance().clearList();
	}



	/**
	 * 选择商品监听接口
	 */
	public interface OnCommodityChangedListener{
		void onCommodityChanged();
	}

	
}
