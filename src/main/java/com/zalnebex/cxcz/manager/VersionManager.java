/*
 * Fetches version data from the server, keeps it in a static field, and tells a listener whether
 * the installed build is current, needs an optional update or needs a forced update. The instance
 * comes from getInstance, but the bean is static, so every caller sees the same result, and each
 * response replaces it. getVersionBean returns an empty bean until a fetch succeeds.
 * destroyInstance cancels the request tagged "versionUrl" and clears the bean, so the next
 * getVersionBean starts empty again.
 */
package com.zalnebex.cxcz.manager;

import com.zalnebex.cxcz.MyApplication;
import com.zalnebex.cxcz.bean.VersionBean;
import com.zalnebex.cxcz.bean.response.NBaseResponseBean;
import com.zalnebex.cxcz.nutils.CommonUtils;
import com.zalnebex.cxcz.nutils.HttpUtils;
import com.zalnebex.cxcz.request.utils.RequestCommonUtils;

public class VersionManager {

	public interface VersionInfoListener{
		void onSuccess(VersionBean versionBean);
		void onFail(String message);
		void needNormalUpdate(VersionBean versionBean);
		void needForceUpdate(VersionBean versionBean);
	}
	
	private static VersionManager gInstance;

	private static VersionBean versionBean;

	private VersionManager() {
	}

	public static synchronized VersionManager getInstance() {
		if (gInstance == null) {
			synchronized (VersionManager.class) {
				gInstance = new VersionManager();
			}
		}
		return gInstance;
	}
	
	public VersionBean getVersionBean(){
		if(versionBean==null){
			versionBean = new VersionBean();
		}
		return versionBean;
	}
	
	/**
	 * The listener may be null, in which case the result is only stored. For a successful
	 * response, onSuccess always fires before any update callback.
	 */
	public void refreshData(final VersionInfoListener listener){
		RequestCommonUtils.getVersion("versionUrl", new HttpUtils.CallBack() {
			@Override
			public void onResponse(String result) {
				versionBean = new VersionBean();
				versionBean.parseResultJson(result);
				if(versionBean.code==NBaseResponseBean.RESULT_CODE_OK){//请求成功
					if(listener!=null){
						listener.onSuccess(versionBean);
					}
					// An update callback fires only when the installed version code is below the
					// server's. For example, installed 5 and server 6 with upgrade 0 calls
					// needNormalUpdate, and upgrade 1 calls needForceUpdate. Any other upgrade
					// value, or an equal or lower server code, calls neither.
					if(CommonUtils.getVersionCode(MyApplication.getContext())<versionBean.versionCode){
						if(versionBean.upgrade==0){
							if(listener!=null){
								listener.needNormalUpdate(versionBean);
							}
						}else if(versionBean.upgrade==1){
							if(listener!=null){
								listener.needForceUpdate(versionBean);
							}
						}
					}
				}else{//请求失败
					if(listener!=null){
						// A non-OK code hands the listener the server's own message. A network
						// error gets the fixed text below.
						listener.onFail(versionBean.message);
					}
				}
			}
			
			@Override
			public void onError(String message) {
				if(listener!=null){
					listener.onFail("请求失败，请检查网络后重试");
				}
			}
		});
	}
	
	public static void destoryInstance(){
		HttpUtils.cancelTag("versionUrl");
		versionBean = null;
	}
	
}
