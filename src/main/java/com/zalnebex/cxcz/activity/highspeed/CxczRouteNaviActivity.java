/*
 * Shows full-screen GPS turn-by-turn navigation on an AMapNaviView and rewards a session that
 * stays open at least five minutes. onCreate sets up the view, attaches this activity as listener
 * to both the view and the shared AMapNavi instance, and starts navigation at once. The view's
 * lifecycle calls are forwarded from the matching activity callbacks. onDestroy stops navigation,
 * detaches the listener and compares the destroy time with the create time to decide whether to
 * upload the navTask reward.
 */
package com.zalnebex.cxcz.activity.highspeed;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.zalnebex.cxcz.R;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;

public class CxczRouteNaviActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

	/**
	 * Both values are in milliseconds from CommonUtils; their difference in onDestroy is how long
	 * the screen existed, including any time spent paused.
	 */
	private long oncreateTime = 0,ondestoryTime = 0;

	AMapNaviView mAMapNaviView;
	AMapNavi mAMapNavi;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The no-title request above has to come before this call, because Android refuses window
		// features once content has been set.
		setContentView(R.layout.cxcz_activity_basic_navi);

		//获取当前创建时间
		oncreateTime = CommonUtils.getCurrentTimestampMs();


		mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);
		// The map view needs the activity lifecycle forwarded to it, starting with onCreate and
		// the saved state.
		mAMapNaviView.onCreate(savedInstanceState);
		mAMapNaviView.setAMapNaviViewListener(this);

		// If getting the navigator throws, mAMapNavi stays null; startNavi and onDestroy check for
		// that and skip their navigator calls, leaving only the view.
		try{
			mAMapNavi = AMapNavi.getInstance(getApplicationContext());
			mAMapNavi.addAMapNaviListener(this);

			//导航中设置是否使用内置语音
			mAMapNavi.setUseInnerVoice(true);
		}catch(Exception e){
			e.printStackTrace();
		}



		// Starts navigation immediately in GPS mode; this screen calculates no route itself.
		startNavi();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mAMapNaviView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		//naviview destroy时不会自动执行AMapNavi.stopNavi()，需自行执行
		mAMapNaviView.onDestroy();
		// This check is needed because a failed getInstance in onCreate leaves the field null.
		if(mAMapNavi!=null){
			mAMapNavi.stopNavi();
			mAMapNavi.removeAMapNaviListener(this);
		}
		//获取当前销毁时间
		ondestoryTime = CommonUtils.getCurrentTimestampMs();
		//如果使用时间达到五分钟，上传奖励
		long time = ondestoryTime - oncreateTime;
		// 5*60*1000 = 300000 ms: a screen destroyed 299999 ms after creation uploads nothing,
		// while one destroyed at 300000 ms or later uploads the reward.
		if(time>=5*60*1000){
			RequestCommonUtils.uploadTaskReward(2,"navTask",null);
		}

	}


	/**
	 * 启动导航
	 */
	private void startNavi() {
		if(mAMapNavi!=null){
			mAMapNavi.startNavi(NaviType.GPS);
		}

	}


	@Override
	public void onInitNaviFailure() {
		// Shown when the navigator cannot initialise; finish then leads to onDestroy, which runs
		// the stop and timing steps as usual.
		Toast.makeText(this,"地图导航暂不可用",Toast.LENGTH_SHORT).show();
		finish();
	}

	/**
	 * Of the callbacks from here on, onNaviCancel finishes the screen and onNaviBackClick returns
	 * false; every other one is an empty body required by AMapNaviListener or
	 * AMapNaviViewListener.
	 */
	@Override
	public void onInitNaviSuccess() {

	}

	@Override
	public void onStartNavi(int type) {

	}

	@Override
	public void onTrafficStatusUpdate() {

	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {

	}

	@Override
	public void onGetNavigationText(int type, String text) {

	}

	@Override
	public void onGetNavigationText(String s) {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onArriveDestination() {

	}


	@Override
	public void onCalculateRouteFailure(int errorInfo) {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onArrivedWayPoint(int wayID) {

	}

	@Override
	public void onGpsOpenStatus(boolean enabled) {

	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onNaviCancel() {
		// Cancelling from the navigation view closes the screen, and onDestroy then stops the
		// navigator.
		finish();
	}

	@Override
	public boolean onNaviBackClick() {
		// Returns false and adds no handling of its own for the back action.
		return false;
	}

	@Override
	public void onNaviMapMode(int isLock) {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}


	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {

	}


	@Override
	public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

	}

	@Override
	public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

	}

	@Override
	public void hideCross() {

	}

	@Override
	public void showCross(AMapNaviCross naviCross) {

	}

	@Override
	public void hideLaneInfo() {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

	}

	@Override
	public void showLaneInfo(AMapLaneInfo laneInfo) {

	}

	@Override
	public void onCalculateRouteSuccess(int[] ints) {

	}

	@Override
	public void notifyParallelRoad(int i) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

	}

	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

	}

	@Override
	public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

	}

	@Override
	public void onGpsSignalWeak(boolean b) {

	}

	@Override
	public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
	}

	@Override
	public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
	}

	@Override
	public void showModeCross(AMapModelCross aMapModelCross) {
	}

	@Override
	public void hideModeCross() {
	}

	@Override
	public void onPlayRing(int i) {
	}

	@Override
	public void onNaviViewLoaded() {
	}

	@Override
	public void onMapTypeChanged(int i) {
	}

	@Override
	public void onNaviViewShowMode(int i) {
	}

	@Override
	public void onLockMap(boolean b) {
	}
}
