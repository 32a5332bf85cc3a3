/*
 * Holds endpoint path constants, which as interface fields are implicitly public static final.
 * Each value matches the tail of a path literal in RetrofitService. RetrofitService writes its own
 * full strings, each with a service prefix, instead of reading these constants.
 */
package com.ellevex.yykx.nets.config;

public interface NetConfig {


    /**
     * 登录接口
     */
    String LOGIN = "/app/tms/ua/login";

    /**
     * token刷新
     */
    String REFRESH = "/ua/token/refresh";

    // 船员信息
    String APPLY = "/baseinfo/ua/driver/apply";// 船员申请接口

    /**
     * In RetrofitService these two paths sit under the digital-auth prefix, as LOGIN does. REFRESH
     * sits under digital-platform, and the rest sit under digital-tms.
     */
    String CHECK_REGISTER = "/app/tms/ua/checkRegister";
    String SEND_CODE = "/app/tms/ua/sendCode";
    String DRIVER_SAVE = "/baseinfo/driver/save";
    String VEHICLE_SAVE = "/baseinfo/vehicle/save";
    /**
     * This value and APPLY_INFO end with a space, as do the driverInfo and applyInfo paths in
     * RetrofitService.
     */
    String DRIVER_INFO = "/baseinfo/app/driver/info ";
    String APPLY_INFO = "/baseinfo/ua/apply/info ";
    String GET_DICTS = "/baseinfo/ua/getDicts";
    String VEHICLE_INFO = "/baseinfo/app/vehicle/info";
    String DELIVER_PAGE = "/transport/deliver/page";
    String DELIVER_DETAIL = "/transport/deliver/detail";
    String DELIVER_LOAD = "/transport/deliver/load";//开始运输
    String COMPLETE = "/transport/deliver/complete";//确认完成
    /**
     * Unlike the deliver page, detail, load and complete paths, this one has no /transport
     * segment.
     */
    String ABNORMAL_ADD = "/deliver/abnormal/add";//新增异常
    String UPLOAD_OSS = "/oss/uploadOss";//上传图片
    String UA_LIST = "/warehouse/ua/list";//获取所有仓库
    String LINE_PAGE = "/line/app/page";
    String LINE_DETAIL = "/line/detail";//获取线路
    String LINE_RUNNING = "/line/running";//获取执行中的线路
    String LOCATION_ADD = "/location/abnormal/add";

    String CHECK_IN = "/checkin";

    String CHECK_RANGE = "/checkin/checkRange";

    String CHECK_IN_STATUS = "/checkin/status";
    /**
     * Path of the appError call, which posts an ErrorReq.
     */
    String ERROR = "/app/error";
    String WAREHOUSE_DETAIL = "/warehouse/detail";
    String ADD_SHOP_IMG = "/deliver/abnormal/addShopImg";
    /**
     * Called with GET and a deliverNo query by checkMultiOrder.
     */
    String CHECK_MULTI = "/transport/deliver/multi/list";
    String GET_POINT_BY_WAREHOUSE_CODE = "/transport/deliver/getPointByWarehouseCode";

    /**
     * 获取路径
     */
    String GET_AUTO_ROUTE = "/line/generateRoutePlan";
    /**
     * 开始运输
     */
    String START_TRANSPORT = "/line/startTransport";
    /**
     * 获取装车顺序
     */
    String GET_LOAD_ORDER = "/line/getLoadOrder";
    /**
     * 获取轨迹
     */
    String TRAJECTORY = "/line/trajectory";
    
    /**
     * 修改路线计划
     */
    String MODIFY_ROUTE_PLAN = "/line/modifyRoutePlan";
    
    /**
     * 获取app最新版本
     */
    String FIND_LAST_APP_VERSION = "/appversion/ua/findLastAppVersion";
    
    /**
     * 检查送货指导状态
     */
    String CHECK_CHECKDELIVERGUIDE = "/transport/deliver/checkDeliverGuide";
    
    /**
     * 获取最新的规划路线
     */
    String GET_LATEST_PLAN = "/line/app/getLatestPlan";



}
