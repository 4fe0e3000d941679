/*
 * Central table of HTTPS endpoint addresses, each a static final String made by joining a host
 * prefix to a path. Most entries follow one of two patterns: older ones add a relative path to
 * baseUrl, which already ends in a slash, while newer ones add a slash-led path to baseUrlVer2.
 * Both hosts come from AppConfig, so moving to another server means changing those values rather
 * than each entry. The class has no methods and no mutable state, so its values are fixed once the
 * class is initialised.
 */
package com.zalnebex.cxcz.http;

import com.zalnebex.cxcz.config.AppConfig;

/**
 * Every member is static, so nothing here needs an instance.
 */
public class MyUrl {
	/**
	 * Holds the scheme plus the AppConfig.IP_JAVA host, with no trailing slash. It must stay
	 * declared above baseUrl because Java rejects forward references between static field
	 * initialisers.
	 */
	public static final String basetips = "https://" + AppConfig.IP_JAVA;

	public static final String baseUrl = basetips + "/shanggaosu/api/";

	public  static  final  String baseImg = "https://"+AppConfig.IP_JAVA_VER2;
	/**
	 * Has no trailing slash, so every path added to it must begin with a slash, or the host and
	 * path run together.
	 */
	public  static  final  String baseUrlVer2 = "https://"+AppConfig.IP_JAVA_VER2;
	public static final  String baseImgVer2 = "https://"+AppConfig.IP_JAVA_VER2;
	///////////新闻
	public static final String getHomeNearbyServiceArea = baseUrlVer2+"/api/sgs/interestPoints/getHomeNearbyServiceArea";

	/**
	 * Article entries sit under /api/sgs/article on the Ver2 host. Field names and server paths
	 * differ: getNewsList maps to getListData and getNewsType maps to getListAll.
	 */
	public static final String getHomeTopList = baseUrlVer2+"/api/sgs/article/getHomeTopList";
	public static final String getHotList = baseUrlVer2+"/api/sgs/article/getHotList";
	public static final String getSideactivityList = baseUrlVer2+"/api/sgs/article/getSideactivityList";
	public static final String getNewsList = baseUrlVer2+"/api/sgs/article/getListData";
	public static final String getNewsDetail = baseUrlVer2+"/api/sgs/article/getDetail";
	public static final  String getNewsType = baseUrlVer2+"/api/sgs/article/getListAll";
	/**
	 * Shares the /api/sgs/evaluate prefix with several entries below, such as userNewsEvaluate,
	 * addEvaluateToll, sendServiceComment, sendOrderComment and sendRestaurantComment, which
	 * differ only in the last segment.
	 */
	public static final  String addNewsCommment = baseUrlVer2+"/api/sgs/evaluate/article";
	///登陆相关
	public static final String getCode  = baseUrlVer2+"/api/sgs/login/getCode";
	/**
	 * getCode, register, findPassword, bindPhone, otherLogin, loginLogin and quickLogin sit under
	 * /api/sgs/login. checkPassword, bindOther and the password and phone changes sit under
	 * /api/sgs/member.
	 */
	public static final String register = baseUrlVer2+"/api/sgs/login/register";
	public static final String checkPassword = baseUrlVer2+"/api/sgs/member/checkPassword";
	/**
	 * Unlike its neighbours, this path is under /api/sys, not /api/sgs.
	 */
	public static final String tips = baseUrlVer2+"/api/sys/textSet/getInfo";
	public static final String findPassword = baseUrlVer2+"/api/sgs/login/findPassword";
	public static final String bindPhone  = baseUrlVer2+"/api/sgs/login/bindPhone";
	public static final String bindOther=baseUrlVer2+"/api/sgs/member/bindOther";
	public static final String otherLogin = baseUrlVer2+"/api/sgs/login/loginOther";
	public static final String loginLogin = baseUrlVer2+"/api/sgs/login/login";
	public static final String quickLogin = baseUrlVer2+"/api/sgs/login/loginQuick";
	public static final String cancelMember = baseUrlVer2+"/api/sgs/member/cancelMember";
	public static final String changePassword = baseUrlVer2+"/api/sgs/member/changePassword";
	/**
	 * The field name and the path differ here: changeBind maps to member/changePhone.
	 */
	public static final String changeBind = baseUrlVer2+"/api/sgs/member/changePhone";
	public static final String setPayPassword = baseUrlVer2+"/api/sgs/member/setPayPassword";
	public static final String changePayPassword = baseUrlVer2+"/api/sgs/member/changePayPassword";
	public static final String changePayPasswordByPhone = baseUrlVer2+"/api/sgs/member/changePayPasswordByPhone";
	public static final String checkPayPassword = baseUrlVer2+"/api/sgs/member/checkPayPassword";
	public  static  final  String getVersion = baseUrlVer2+"/sgs/sgs/version/getVersion";

    ///////会员相关
	public static final String uploadPic = baseUrlVer2+"/api/sgs/member/upload";
	public static final String mineCenter = baseUrlVer2+"/api/sgs/member/getInfo";//个人
	public static final String editPersonInfo = baseUrlVer2+"/api/sgs/member/updateInfo";
	public static final String getHomeCenterButton = baseUrlVer2 + "/api/sgs/homeCentral/getList";

	/**
	 * 获得引导页
	 */
	public static final String getStartPic = baseUrl + "homeCenter/getStartPic";

	/**
	 * 更新无感支付状态
	 *
	 */
	public static final String updateUnconsciousPayState = baseUrl + "myCenter/unconsciousPay";

	/*
	 * 获取城市数据
	 */
	public static final String getCityData = baseUrl + "homeCenter/getCityData";

	/*绑定支付宝*/
	public static final String bindAli = baseUrl + "homeCenter/bindAli";

	/*获取个人信息*/
	public static final String getPersonInfo = baseUrl + "myCenter/getPersonInfo";

	/*常见问题列表*/
	public static final String helpList = baseUrl + "myCenter/helpList";
	/**
	 * 常见问题内容
	 */
	public static final String questionDetail = baseUrl + "myCenter/questionDetail";

	/**
	 * 常见问题反馈
	 */
	public static final String questionBack = baseUrl + "myCenter/questionBack";
	/**
	 * 意见反馈
	 */
	public static final String suggestBack = baseUrl + "myCenter/suggestBack";

	/*绑定银行卡*/
	public static final String bindBank = baseUrl + "myCenter/bindBank";

	/*我的钱包*/
	public static final String myWallet = baseUrl + "myCenter/myWallet";

	/* 钱包明细  */
	public static final String walletDetail = baseUrl + "myCenter/walletDetail";
	/*提现*/
	public static final String withMoney = baseUrl + "myCenter/withMoney";

	/**
	 * 充值
	 */
	public static final String recharge = baseUrl + "myCenter/recharge";

	/**
	 * 我的动态列表
	 */
	public static final String myNewsList = baseUrlVer2 + "/api/sgs/burst/getMyListData";

	/**
	 * 我的动态详情
	 */
	public static final String myNewsDetail =  baseUrl + "myCenter/myNewsDetail";

	/*设置支付密码 发送验证码*/
	public static final String setPayPwdCode = baseUrl + "myCenter/setPayPwdCode";

	/*设置支付密码*/
	public static final String setPayPwd = baseUrl+"myCenter/setPayPwd";

	/*意见建议反馈*/
	public static final String suggestBack_wode = baseUrl + "myCenter/suggestBack_wode";

	/**
	 * 判断支付密码是否存在
	 */
	public static final String isPayPwdOk = baseUrl + "myCenter/isPayPwdOk";


	/*获取车型列表*/
	public static final String getCarType = baseUrl + "myCenter/getCarType";

	/*编辑车辆信息*/
	public static final String editCarInfo = baseUrl + "homeCenter/editCarInfo";
	/*获取车辆信息*/
	public static final String getCarInfo = baseUrl + "homeCenter/getCarInfo";

	/*编辑我的车辆信息*/
	public static final String editMyCarInfo = baseUrl + "myCenter/editMyCarInfo";

	/*获取我的车辆信息*/
	public static final String getMyCarInfo = baseUrl + "myCenter/getMyCarInfo";

	/**
	 * 新闻评论
	 */
	public static final String newsEvaluate = baseUrl+"homeCenter/newsEvaluate";
	/**
	 * Sits among the baseUrl entries but is built on baseUrlVer2, so it goes to the IP_JAVA_VER2
	 * host with a slash-led path under /api/sgs/evaluate.
	 */
	public static final String userNewsEvaluate = baseUrlVer2+"/api/sgs/evaluate/burst";
	/**
	 * 添加评论
	 */
	public static final String addEvaluate = baseUrl+"homeCenter/addEvaluate";
	/**
	 * Like userNewsEvaluate, this uses the Ver2 host, not the IP_JAVA host of the addEvaluate
	 * entry above it.
	 */
	public static final String addEvaluateToll = baseUrlVer2+"/api/sgs/evaluate/tollstation";
	/**
	 * 首页轮播图
	 */
	public static final String bannerList = baseUrl+"homeCenter/bannerList";

	/**
	 * 获取区域信息
	 */
	public static final String getAreaInfo = baseUrl+"homeCenter/getAreaInfo";

	/**
	 * 添加提醒
	 */
	public static final String addRemind = baseUrl+"homeCenter/addRemind";

	/**
	 * 提醒列表
	 */
	public static final String remindList = baseUrl+"homeCenter/remindList";



	public static final String addForward = baseUrl+"homeCenter/addForward";

	/******************************消息中心*************************************/

	/**
	 * 检测是否有未读消息
	 *
	 */
	public static final String HAS_UNREAD_MSG = baseUrl+"homeCenter/hasUnreadNum";
	/**
	 * 消息列表
	 *
	 */
	public static final String MSG_LIST = baseUrl+"homeCenter/msgList";

	/**
	 * 查看消息
	 *
	 */
	public static final String MSG_DETAIL = baseUrl+"homeCenter/msgDetail";

	/**
	 * 获取热门关键词
	 */
	public static final String GET_KEY = baseUrl+"homeCenter/recommendSearch";

	/**
	 * 支付
	 */
	public static final String PAY = baseUrl+"homeCenter/pay";

    /**
     * Score entries share /api/sgs/sgssScore. getScoresDetail, scoresDetail and getScoresDailyTask
     * further down use the same prefix, and getScoresDetail adds a v2 segment.
     */
    public  static  final  String scoresTotal = baseUrlVer2+"/api/sgs/sgssScore/getUserScore";
	public  static  final  String signedUrl = baseUrlVer2+"/api/sgs/sgssScore/sign";
	public  static  final  String signList = baseUrlVer2+"/api/sgs/sgssScore/signList";
	public  static  final  String scoresExpirationList = baseUrlVer2+"/api/sgs/sgssScore/expirationList";

	public  static  final  String getAllOilH5 = baseUrlVer2+"/api/sgs/oil/getTuanOilH5Url";
	public  static  final  String getXinlianWashCarH5 = baseUrlVer2+"/api/sgs/washCar/getXinlianH5Url";

	/**
	 * The name differs from the path: it maps to serviceArea/getServiceType, beside the two other
	 * serviceArea lookups.
	 */
	public static final String commentTagList = baseUrlVer2+"/api/sgs/serviceArea/getServiceType";
	public static final String serviceDetail = baseUrlVer2+"/api/sgs/serviceArea/getServiceAreaById";
	public static final String serviceGetVideoList = baseUrlVer2+"/api/sgs/serviceArea/getVideoList";

	public static final  String visitorToken = baseUrlVer2+"/api/sgs/userOnline/getUserInfo";
	public static final  String uploadJpushId = baseUrlVer2+"/api/sgs/memberExpansion/saveJiGuang";

	public static final  String getPlateNoLimit = baseUrlVer2+"/api/sgs/restrictions/getInfo";


	/**
	 * These five sgsCar entries on the Ver2 host sit apart from getCarInfo, editCarInfo and
	 * getMyCarInfo above, which use baseUrl and so another host and prefix.
	 */
	public static final String getCarList = baseUrlVer2+"/api/sgs/sgsCar/getCarList";
	public static final String getCarDictionaryList = baseUrlVer2+"/api/sgs/sgsCar/getCarDictionaryList";
	public static final String getDeleteCar = baseUrlVer2+"/api/sgs/sgsCar/delCarInfo";
	public static final String addCarInfo = baseUrlVer2+"/api/sgs/sgsCar/addCarInfo";
	public static final String updateCarInfo = baseUrlVer2+"/api/sgs/sgsCar/updatCarInfo";
	public static final String getOpenScreen = baseUrlVer2+"/api/sgs/sgsOpenscreen/getOpenscreenImg";

	/**
	 * Of the restaurant and market entries, only this one keeps the /api prefix. The next two and
	 * the three market entries start at /reportinfo, directly after the Ver2 host.
	 */
	public static final  String getRestaurantInfoById = baseUrlVer2+"/api/reportinfo/serviceAreaFood/getServiceAreaFoodById";
	public static final  String getRestaurantSpecialFoodList = baseUrlVer2+"/reportinfo/serviceAreaDishes/getServiceAreaDishesList";
	public static final  String getRestaurantAllFoodList = baseUrlVer2+"/reportinfo/serviceAreaDishes/getServiceAreaData";

	public static final String getMarketInfoById = baseUrlVer2+"/reportinfo/serviceAreaMarket/getServiceAreaFoodById";
	public static final String getMarketTypeList = baseUrlVer2+"/reportinfo/serviceAreaGoodscategory/getGoodscategoryList";
	public static final String getMarketGoodsList = baseUrlVer2+"/reportinfo/serviceAreaGoods/getServiceAreaGoodsList";


    /**
     * Order entries mix prefixes: most use /api/sgs/order or /api/sgs/orderRefund, getPayOrderData
     * uses /api/pay, and the two by-id lookups use /api/reportinfo.
     */
    public static final String getOrderDataList = baseUrlVer2+"/api/sgs/order/getOrderData";
	public static final String addOrderData = baseUrlVer2+"/api/sgs/order/addOrder";
	public static final String getPayOrderData = baseUrlVer2+"/api/pay/unifiedOrder";
	public static final String getOrderDataById = baseUrlVer2+"/api/reportinfo/order/getOrderById";
	public static final String cancelOrderById = baseUrlVer2+"/api/sgs/order/cancelOrder";
	public static final String uploadRefundPic = baseUrlVer2+"/api/sgs/orderRefund/upload";
	public static final String getOrderRefund = baseUrlVer2+"/api/sgs/orderRefund/applyRefund";
	public static final String getOrderRefundList = baseUrlVer2+"/api/sgs/orderRefund/getOrderRefundData";
	public static final String getOrderRefundDetailById = baseUrlVer2+"/api/reportinfo/orderRefund/getOrderRefundById";
	public static final String getOrderComplain = baseUrlVer2+"/api/sgs/orderComplain/applyComplain";
	public static final String getActivityQualification = baseUrlVer2+"/api/sgs/order/activityQualification";
	public static final String todayOverOrderNum = baseUrlVer2 + "/api/sgs/order/todayOverOrderNum";

	/**
	 * Both dictionary lookups sit under /api/sys/dictionary, not the /api/sgs tree.
	 */
	public static final String getDictInfo = baseUrlVer2+"/api/sys/dictionary/getChildList";
	public static final String getDictCurrentInfo = baseUrlVer2+"/api/sys/dictionary/getDictionary";


	public static final String getNewLetterList = baseUrlVer2+"/api/sgs/article/getNewLetterList";
	public static final String getCommentList = baseUrlVer2+"/api/sgs/evaluate/getListData";
	public static final String uploadPicSingle = baseUrlVer2+"/api/sgs/evaluate/upload";
    public static final String uploadPicMulti = baseUrlVer2+"/api/sgs/evaluate/uploadMultiple";
	public static final String sendServiceComment = baseUrlVer2+"/api/sgs/evaluate/serviceArea";
	/**
	 * Adding, cancelling and reading praise all share /api/sgs/praise and differ only in the last
	 * segment.
	 */
	public static final String addCommentPraise = baseUrlVer2+"/api/sgs/praise/praise";
	public static final String cancelCommentPraise = baseUrlVer2+"/api/sgs/praise/cancel";
	public static final String getPraise = baseUrlVer2+"/api/sgs/praise/getPraise";
	public static final String myComments = baseUrlVer2+"/api/sgs/evaluate/getMyListData";
	public static final String sendOrderComment = baseUrlVer2+"/api/sgs/evaluate/order";
	public static final String sendRestaurantComment = baseUrlVer2+"/api/sgs/evaluate/shop";

    public static final String cancelFocusCommon = baseUrlVer2+"/api/sgs/collect/cancel";
	public static final String addFocusCommon = baseUrlVer2+"/api/sgs/collect/collect";
	public static final String myFocusList = baseUrlVer2+"/api/sgs/collect/myList";
	public static final String isFocus = baseUrlVer2+"/api/sgs/collect/isCollect";

	public static final String feedBack = baseUrlVer2+"/api/sgs/suggestion/saveSuggestion";
	public static final String getCustomServiceQuestion = baseUrlVer2+"/api/sgs/knowledge/getList";

	/**
	 * The message lists are spread over three prefixes: bulletin for activity and system,
	 * serviceNotice for speed, and message for order and interactive lists and for marking
	 * messages read.
	 */
	public static final String activityMsgList = baseUrlVer2+"/api/sgs/bulletin/getActivityList";
	public static final String systemMsgList = baseUrlVer2+"/api/sgs/bulletin/getSystemList";
	public static final String speedMsgList = baseUrlVer2+"/api/sgs/serviceNotice/getList";
	public static final String orderMsgList = baseUrlVer2+"/api/sgs/message/getTransactionList";
	public static final String msgHaveRead = baseUrlVer2+"/api/sgs/message/readMsg";
	public static final String interactiveMsgList = baseUrlVer2+"/api/sgs/message/getInteractiveList";
	public static final String getSystemMsgDetail = baseUrlVer2+"/api/sgs/bulletin/getSystemDetail";
	public static final String getActivityMsgDetail = baseUrlVer2+"/api/sgs/bulletin/getActivityDetail";

	public static final String msgCenterList = baseUrlVer2+"/api/sgs/message/index";
    public static final String getOrderStatusNum = baseUrlVer2+"/api/sgs/order/getOrderStatusNum";
	public static final String peccancyQuery = baseUrlVer2+"/api/sgs/traffic/getViolations";
	/**
	 * Contains a v2 segment. The supermarket entry on the next line also has v2, but it lacks the
	 * /api prefix.
	 */
	public static final String getAllRestaurants  = baseUrlVer2+"/api/reportinfo/serviceAreaFood/v2/getSGRestaurants";
	public static final String getAllSupermarkets = baseUrlVer2+"/reportinfo/serviceAreaMarket/v2/getSGSuperMarket";


	/**
	 * All five question-and-answer entries share /api/sgs/qa.
	 */
	public static final String getSeriveQuestionList  = baseUrlVer2+"/api/sgs/qa/getQAListBySourceID";
	public static final String addAskQuestion = baseUrlVer2+"/api/sgs/qa/addQuestion";
	public static final String getAskQuestionList = baseUrlVer2+"/api/sgs/qa/getQuestionList";
	public static final String getAskQuestionAnsList = baseUrlVer2+"/api/sgs/qa/getAnswerListByQuestionId";
	public static final String addAnswer = baseUrlVer2+"/api/sgs/qa/answerQuestion";

	/**
	 * Most circle entries use /api/sgs/socialcircle, but comment publishing, the message list,
	 * view counts and voting use the evaluate, message, pv and op/activity paths.
	 */
	public static final String circleGetCircleList = baseUrlVer2+"/api/sgs/socialcircle/getList";
	public static final String circleJoinCircle = baseUrlVer2+"/api/sgs/socialcircle/joinSocialcircle";
	public static final String circleDelArticle = baseUrlVer2+"/api/sgs/socialcircle/delArticle";
    public static final String circleArticleList = baseUrlVer2+"/api/sgs/socialcircle/getArticleList";
	public static final String circleArticleCommentPublish = baseUrlVer2+"/api/sgs/evaluate/socialCircleArticle";
	public static final String sendScircleArticle = baseUrlVer2+"/api/sgs/socialcircle/postArticle";
	public static final String getArticleItemDetail = baseUrlVer2+"/api/sgs/socialcircle/getArticle";
	public static final String getMyArticleList = baseUrlVer2+"/api/sgs/socialcircle/getMyArticleList";
	public static final String getSocialcircleList = baseUrlVer2+"/api/sgs/message/getSocialcircleList";
	public static final String getCircleArticleLookNum = baseUrlVer2+"/api/sgs/pv/scArticlePV";
	public static final String getCircleArticleVote = baseUrlVer2+"/api/sgs/op/activity/socialcircle/voteArticle";

	public static final String getAdList = baseUrlVer2+"/api/sgs/advertises/getList";
	public static final String getNearbyPoints = baseUrlVer2+"/api/sgs/interestPoints/getNearbyPoints";
	public static final String getServiceAreaList = baseUrlVer2+"/api/sgs/serviceArea/getList";
	public static final String getFoodInfoForMap = baseUrlVer2+"/api/sgs/interestPoints/getFoodMap";
	/**
	 * The three forecast entries share /api/sgs/weather and differ only in the final segment.
	 */
	public static final String getWeatherInfoSevenDay = baseUrlVer2+"/api/sgs/weather/get7DaysForecast";
	public static final String getWeatherInfoForPos = baseUrlVer2+"/api/sgs/weather/getForecast";
	public static final String getWeatherInfoRoad = baseUrlVer2+"/api/sgs/weather/getHighwayForecastData";

	public static final String getScoresDetail = baseUrlVer2+"/api/sgs/sgssScore/v2/scoresDetail";
	public static final String scoresDetail = baseUrlVer2+"/api/sgs/sgssScore/getList";

	public static final String getScoresDailyTask = baseUrlVer2+"/api/sgs/sgssScore/dailyTask";
	public static final String getExperienceDailyTask = baseUrlVer2+"/api/sgs/experience/dailyTask";

	public static final String getMemberLevelRule = baseUrlVer2+"/api/sgs/member/levelRule";
	/**
	 * Listing, converting and info all share /api/sgs/scoreConvert.
	 */
	public static final String getScoersPayList = baseUrlVer2+"/api/sgs/scoreConvert/getList";
	public static final String getScoersPayConvert = baseUrlVer2+"/api/sgs/scoreConvert/convert";
	public static final String getScoersPayInfo = baseUrlVer2+"/api/sgs/scoreConvert/getInfo";

	public static final String uploadTaskReward = baseUrlVer2+"/api/sgs/dailyTask/taskReward";
	/**
	 * Shares /api/sgs/op/activity with the two getActivityInfo entries below and with the circle
	 * vote entry above.
	 */
	public static final String uploadActivityShare = baseUrlVer2+"/api/sgs/op/activity/share";

	public static final String getActivityInfo = baseUrlVer2+"/api/sgs/op/activity/getInfo";
	public static final String getActivityInfoByCode = baseUrlVer2+"/api/sgs/op/activity/getInfoByCode";
	/**
	 * Together with feedBack above, these feedback entries all sit under /api/sgs/suggestion.
	 */
	public static final String getfeedBackList = baseUrlVer2+"/api/sgs/suggestion/getMySuggestionList";
	public static final String getfeedBackReplyList = baseUrlVer2+"/api/sgs/suggestion/getReplyBySuggestionId";
    public static final String feedBackRead = baseUrlVer2+"/api/sgs/suggestion/readSuggestionReply";
	public static final String feedBackReply = baseUrlVer2+"/api/sgs/suggestion/reply";
	/**
	 * The three fee-check entries share /api/sgs/chargestandard on the Ver2 host.
	 */
	public static final String hiwayFeesCheck = baseUrlVer2+"/api/sgs/chargestandard/getTolls";
	public static final String hiwayFeesCheckProvinceList = baseUrlVer2+"/api/sgs/chargestandard/getProvinceList";
	public static final String hiwayFeesCheckRoadIdList = baseUrlVer2+"/api/sgs/chargestandard/getRoadIdList";
	/**
	 * The only absolute address here. It uses neither AppConfig nor any base prefix, so changing
	 * IP_JAVA or IP_JAVA_VER2 leaves it unchanged, and it carries its own explicit port.
	 */
	public static final String shareQrCodeImg = "https://share-host.example:8085/upload/qrcode.png";
}
