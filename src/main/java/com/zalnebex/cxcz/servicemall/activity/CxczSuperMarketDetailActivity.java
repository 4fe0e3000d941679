/*
 * Shows a supermarket's header details and goods list with a shopping cart, and hands the cart to
 * order submission. onCreate reads the market id, binds views, wires the cart listeners, puts a
 * goods fragment into fl_content, then requests the market info; the reply reaches mHandler, which
 * fills the header and stores infoBean. Every add or remove, from the goods list, the cart list or
 * the detail popup, goes through layout_shopping_car, whose change callback refreshes the
 * fragment's adapter, the cart list and any open popup. Committing needs a login, a non-empty cart
 * in ShoppingCarManager and loaded info for an open shop. onDestroy cancels requests and drops
 * pending messages.
 */
package com.zalnebex.cxcz.servicemall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.activity.BaseActivity;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.AnalyticUtils;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemAdapter;
import com.zalnebex.cxcz.servicemall.adapter.CxczCommodityItemSmallAdapter;
import com.zalnebex.cxcz.servicemall.bean.BillCommitBean;
import com.zalnebex.cxcz.servicemall.bean.GoodsBean;
import com.zalnebex.cxcz.servicemall.bean.LayoutCommodityCommonData;
import com.zalnebex.cxcz.servicemall.bean.MarketInfoBean;
import com.zalnebex.cxcz.servicemall.fragment.CxczSuperMarketDetailCommodityFragment;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCar;
import com.zalnebex.cxcz.servicemall.layout.LayoutShoppingCarList;
import com.zalnebex.cxcz.servicemall.manager.ShoppingCarManager;
import com.zalnebex.cxcz.servicemall.popwindow.CommodityDetailPopWindow;
import com.zalnebex.cxcz.servicemall.utils.RequestCommdityUtil;
import com.zalnebex.cxcz.utils.Glide.GlideUtil;
import com.zalnebex.cxcz.utils.UtilBox;

public class CxczSuperMarketDetailActivity extends BaseActivity {

	/**
	 * Receives the market info request results; the success message carries the response JSON and
	 * the failure message a text to show.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			int msgWhat = msg.what;
			switch (msgWhat) {
			// 店铺信息返回
			case RequestCommdityUtil.MSG_WHAT_GET_MARKET_INFO_SUCCESS:
				String dataJson1 = msg.obj.toString();
				MarketInfoBean singleMarketInfo = new MarketInfoBean();
				singleMarketInfo.parseResultJson(dataJson1);
				// Only a code equal to RESULT_CODE_OK fills the header; otherwise the server's
				// message is toasted and infoBean keeps its previous value, so commit stays
				// blocked if no info ever loaded.
				if (singleMarketInfo.code == NBaseResponseBean.RESULT_CODE_OK) {
					refreshHeadViews(singleMarketInfo);
				} else {
					CommonUtils.showToastShort(CxczSuperMarketDetailActivity.this, singleMarketInfo.message);
				}
				break;

			case RequestCommdityUtil.MSG_WHAT_GET_MARKET_INFO_FAIL:
				CommonUtils.showToastShort(CxczSuperMarketDetailActivity.this, msg.obj.toString());

				break;
			}
		};
	};

	/**
	 * Null until the first successful reply; the commit listener returns silently while it is
	 * null.
	 */
	private MarketInfoBean infoBean; // 店铺信息
	/**
	 * Replaced in onCreate by the "id" extra, which is null if the intent lacks it.
	 */
	private String marketId = "";
	private String currentTypeId = "";

	private void refreshHeadViews(MarketInfoBean infoBean) {
		this.infoBean = infoBean;
		// Hours appear as start~end only when both are non-empty, e.g. "08:00" and "22:00" give
		// "08:00~22:00"; if either is missing a dash is shown.
		if (!TextUtils.isEmpty(infoBean.startTime) && !TextUtils.isEmpty(infoBean.endTime)) {
			tv_time.setText("营业时间：" + infoBean.startTime + "~" + infoBean.endTime);
		} else {
			tv_time.setText("营业时间：--");

		}
		tv_title.setText(infoBean.marketName);
		tv_phone.setText("电        话：" + infoBean.tel);
		tv_location.setText("地        址：" + infoBean.address);
		
		GlideUtil.ShowRoundCornerImg(this, infoBean.getImgUrl(), iv_img,3);
		// Status 0 shows the tv_close label, and the commit listener treats the same value as a
		// resting shop.
		tv_close.setVisibility(infoBean.status == 0 ? View.VISIBLE : View.GONE);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cxcz_activity_supermarket_detail_new);
		// ButterKnife.bind finds the matching _ViewBinding class by name and fills the view fields
		// below; initviews must run after it because it calls methods on those fields.
		ButterKnife.bind(this);

		marketId = getIntent().getStringExtra("id");
		initviews();
		// With no id the request is skipped, leaving the header blank and infoBean null, so commit
		// does nothing.
		if (!TextUtils.isEmpty(marketId)) {
			// 请求店铺信息
			RequestCommdityUtil.requestMarketInfo(marketId, this, mHandler);
		}

	}

	/**
	 * Package-private because the binding class in the same package assigns these fields directly.
	 */
	LayoutShoppingCar layout_shopping_car;
	LayoutShoppingCarList layout_shopping_car_list;
	TextView tv_title, tv_close, tv_time, tv_phone, tv_location;
	ImageView iv_img;
	RelativeLayout rootView;
	FrameLayout fl_content;

	private void initviews() {

		// One callback keeps all cart views in step: after any change the goods adapter, the cart
		// list and a visible popup reload their data.
		layout_shopping_car.setOnCommodityChangedListener(new LayoutShoppingCar.OnCommodityChangedListener() {

			@Override
			public void onCommodityChanged() {
				if (CommodityFragment != null) {
					CommodityFragment.cxcz_adapter_common.notifyDataSetChanged();
				}

				layout_shopping_car_list.notifyDataChanged();

				if (popWindow != null && popWindow.isShowing()) {
					popWindow.refreshData();
				}

			}
		});
		layout_shopping_car_list.setDataType(2);
		layout_shopping_car.setOnCarImgClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				layout_shopping_car_list.toggle();
			}
		});

		layout_shopping_car.setOnCommitListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 埋点统计
				AnalyticUtils.onEvent("A01_11_B04_02_C03_08_01_01");

				// Stops the commit when isLogin returns false.
				if (!UtilBox.isLogin(CxczSuperMarketDetailActivity.this, "")) {
					return;
				}

				if (ShoppingCarManager.getInstance().getGoodsList().size() == 0) {
					CommonUtils.showToastShort(CxczSuperMarketDetailActivity.this, "请先选择商品");
					return;
				}

				if (infoBean == null) {
					return;
				}

				// Status 0 blocks the order with a toast that the shop is resting.
				if (infoBean.status == 0) {
					CommonUtils.showToastShort(CxczSuperMarketDetailActivity.this, "商铺正在休息中...");

				} else {
					BillCommitBean billCommitBean = new BillCommitBean();
					billCommitBean.serviceAreaId = infoBean.serviceAreaId;
					billCommitBean.repastTime = infoBean.startTime + "~" + infoBean.endTime;
					billCommitBean.shopId = infoBean.id;
					billCommitBean.address = infoBean.address;
					billCommitBean.type = 2;
					// Totals are read from the ShoppingCarManager singleton at commit time:
					// discounted total, original total and discount amount.
					billCommitBean.totle = ShoppingCarManager.getInstance().getGoodsSaleAmout().amount;
					billCommitBean.orignalTotle = ShoppingCarManager.getInstance().getGoodsAmount();
					billCommitBean.saleMoney = ShoppingCarManager.getInstance().getGoodsSaleAmout().sale;// 优惠的钱
					Intent it = new Intent(CxczSuperMarketDetailActivity.this, CxczOrderCommitDetailActivity.class);
					it.putExtra("data", billCommitBean);
					startActivity(it);

				}

			}
		});

		// Cart list clicks go to the same add and sub calls as the goods list, so the change
		// callback refreshes every view.
		layout_shopping_car_list.setOnAdapterItemClickListener(new CxczCommodityItemSmallAdapter.OnClickListener() {

			@Override
			public void onClickReduce(int position, Object item) {
				GoodsBean bean = (GoodsBean) item;
				layout_shopping_car.subGoodsBean(bean);
			}

			// Tapping a cart row itself does nothing.
			@Override
			public void onClickLayout(int position, Object item) {

			}

			@Override
			public void onClickAdd(int position, Object item) {
				GoodsBean bean = (GoodsBean) item;
				layout_shopping_car.addGoodsBean(bean);

			}
		});

		initViewpager();
	}

	/**
	 * Only iv_back is handled; it is the one view the binding wires to this method.
	 */
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.iv_back) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels requests tagged with this activity so their replies stop arriving.
		HttpUtils.cancelTag(this);
		if (layout_shopping_car != null) {
			layout_shopping_car.destory();
		}
		
		if (mHandler != null) {
			// A null token removes every pending message and callback, so a late market info reply
			// cannot touch destroyed views.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
	}
	
	/***************************************** 商品列表 **********************************************/

	private CommodityDetailPopWindow popWindow;
	/**
	 * Set in initViewpager; the cart change callback checks it for null.
	 */
	private CxczSuperMarketDetailCommodityFragment CommodityFragment;

	private void initViewpager() {
		CommodityFragment = CxczSuperMarketDetailCommodityFragment.newInstance(marketId,
				new CxczCommodityItemAdapter.OnClickListener() {
					@Override
					public void onClickReduce(int position, Object item) {
						GoodsBean bean = (GoodsBean) item;
						layout_shopping_car.subGoodsBean(bean);
					}

					@Override
					public void onClickLayout(int position, Object item) {

						// The adapter position indexes CommodityFragment.allList directly, so
						// positions must follow allList's order.
						LayoutCommodityCommonData curDdata = CommodityFragment.allList
								.get(position);
						// Each tap builds a new popup; popWindow keeps only the latest, which the
						// cart change callback refreshes while it shows.
						popWindow = new CommodityDetailPopWindow(CxczSuperMarketDetailActivity.this, curDdata,
								new CommodityDetailPopWindow.OnClickListener() {

									@Override
									public void onClickReduce(Object item) {
										GoodsBean bean = (GoodsBean) item;
										layout_shopping_car.subGoodsBean(bean);

									}

									@Override
									public void onClickAdd(Object item) {

										GoodsBean bean = (GoodsBean) item;
										layout_shopping_car.addGoodsBean(bean);

									}
								});
						popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
					}

					@Override
					public void onClickAdd(int position, Object item) {
						GoodsBean bean = (GoodsBean) item;
						layout_shopping_car.addGoodsBean(bean);
					}
				});

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction mFragmentTransaction = fm.beginTransaction();
		mFragmentTransaction.replace(R.id.fl_content, CommodityFragment);
		// A plain commit is used because this runs from onCreate, before any state is saved.
		mFragmentTransaction.commit();

	}

	@Override
	public void onBackPressed() {
		// Finishes directly without calling super.
		finish();
	}

	@Override
	public void initView1() {

	}

	@Override
	public int setBaseView() {
		// Returns 0 and null here; onCreate sets the layout itself with setContentView.
		return 0;
	}

	@Override
	public String setTitleText() {
		return null;
	}
}
