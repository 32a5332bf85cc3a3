/*
 * Declares every HTTP call the app makes as a Retrofit method. Each annotation gives the verb and
 * a relative path, @Body objects are serialized by the configured converter, and @Query values are
 * appended to the URL. Each method returns an RxJava Observable, so no request is sent until it is
 * subscribed. Paths use one of three prefixes: digital-auth for login, code sending and the
 * register check, digital-platform for the token refresh, and digital-tms for the rest. Replies
 * arrive as ResponseBodyBean for one result, ResListBean for a list, or ResponseBodyBean around a
 * ResPageBean for pages.
 */
package com.ellevex.yykx.nets.retrofit;

import com.ellevex.yykx.nets.retrofit.response.ResListBean;
import com.ellevex.yykx.nets.retrofit.response.ResPageBean;
import com.ellevex.yykx.nets.retrofit.response.ResponseBodyBean;
import com.ellevex.yykx.nets.retrofit.bean.AbnormalReq;
import com.ellevex.yykx.nets.retrofit.bean.ChangeLineReq;
import com.ellevex.yykx.nets.retrofit.bean.DeliverReq;
import com.ellevex.yykx.nets.retrofit.bean.DeliveryOfLineReq;
import com.ellevex.yykx.nets.retrofit.bean.ErrorReq;
import com.ellevex.yykx.nets.retrofit.bean.LineReq;
import com.ellevex.yykx.nets.retrofit.bean.LocationReq;
import com.ellevex.yykx.nets.retrofit.bean.LoginReq;
import com.ellevex.yykx.nets.retrofit.bean.OrderReq;
import com.ellevex.yykx.nets.retrofit.bean.PhoneNumberReq;
import com.ellevex.yykx.nets.retrofit.bean.RefreshReq;
import com.ellevex.yykx.nets.retrofit.bean.SendCodeReq;
import com.ellevex.yykx.nets.retrofit.bean.TrajectoryReq;
import com.ellevex.yykx.nets.retrofit.bean.WarehouseBean;
import com.ellevex.yykx.ui.fragment.line.model.LineModel;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.model.VehicleModel;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.login.model.LoginModel;
import com.ellevex.yykx.ui.login.model.ScanCodeModel;
import com.ellevex.yykx.ui.main.model.AppVersionBean;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * RetrofitService接口，包含了网络请求的所有方法
 */
public interface RetrofitService {

    //登陆
    @POST("online-api/digital-auth/app/tms/ua/login")
    Observable<ResponseBodyBean<LoginModel>> login(@Body LoginReq data);

    //获取验证码
    @POST("online-api/digital-auth/app/tms/ua/sendCode")
    Observable<ResponseBodyBean<ScanCodeModel>> sendCode(@Body SendCodeReq phone);

    /**
     * 注册时检验是否通过登陆口注册了
     */
    @POST("online-api/digital-auth/app/tms/ua/checkRegister")
    Observable<ResponseBodyBean<ScanCodeModel>> checkRegister(@Body SendCodeReq data);

    //获取该车船员所有
    @GET("online-api/digital-tms/baseinfo/app/driver/info ")
    Observable<ResponseBodyBean<ApplyModel>> driverInfo();

    //保存车船员信息
    @POST("online-api/digital-tms/baseinfo/driver/save")
    Observable<ResponseBodyBean> driverSave(@Body ApplyModel data);

    //获取车辆所有信息
    @GET("online-api/digital-tms/baseinfo/app/vehicle/info")
    Observable<ResListBean<VehicleModel>> vehicleInfo();

    //保存车辆信息
    @POST("online-api/digital-tms/baseinfo/vehicle/save")
    Observable<ResponseBodyBean> vehicleSave(@Body VehicleModel data);

    //车船员注册
    @POST("online-api/digital-tms/baseinfo/ua/driver/apply")
    Observable<ResponseBodyBean> apply(@Body ApplyModel data);

    //船员信息
    @POST("online-api/digital-tms/baseinfo/ua/apply/info ")
    Observable<ResponseBodyBean<ApplyModel>> applyInfo(@Body PhoneNumberReq phoneNumber);

    //获取字典
    @GET("online-api/digital-tms/baseinfo/ua/getDicts")
    Observable<ResponseBodyBean<AllDictionaryModel>> getDicts();

    //获取所有运单
    @POST("online-api/digital-tms/transport/deliver/page")
    Observable<ResponseBodyBean<ResPageBean<OrderModel>>> deliverPage(@Body OrderReq req);

    //运单详情
    @GET("online-api/digital-tms/transport/deliver/detail")
    Observable<ResponseBodyBean<OrderModel>> deliverDetail(@Query("id") int id);

    //开始运输
    @PUT("online-api/digital-tms/transport/deliver/load")
    Observable<ResponseBodyBean> deliverLoad(@Body DeliverReq req);

    //确认完成
    @PUT("online-api/digital-tms/transport/deliver/complete")
    Observable<ResponseBodyBean> complete(@Body OrderModel orderModel);

    //新增异常
    @POST("online-api/digital-tms/deliver/abnormal/add")
    Observable<ResponseBodyBean> abnormalAdd(@Body AbnormalReq req);

    /**
     * 获取所有仓库
     */
    @POST("online-api/digital-tms/warehouse/ua/list")
    Observable<ResListBean<WarehouseModel>> getWarehouseList(@Body Object deliverNo);

    //获取路线
    @POST("online-api/digital-tms/line/app/page")
    Observable<ResponseBodyBean<ResPageBean<LineModel>>> linePage(@Body LineReq req);

    //获取正在执行的路线
    @GET("online-api/digital-tms/line/running")
    Observable<ResponseBodyBean<LineModel>> lineRunning();

    //获取路线详情
    @GET("online-api/digital-tms/line/detail")
    Observable<ResponseBodyBean<LineModel>> lineDetail(@Query("lineCode") String lineCode);

    //获取装车路径
    @GET("online-api/digital-tms/line/generateRoutePlan")
    Observable<ResponseBodyBean<String>> getAutoPath(@Query("lineCode") String lineCode,
                                  @Query("clearManual") boolean clearManual,
                                  @Query("async") boolean async);

    //开始配送
    @GET("online-api/digital-tms/line/startTransport")
    Observable<ResponseBodyBean> startTransport(@Query("lineCode") String lineCode);

    //获取装车顺序
    @GET("online-api/digital-tms/line/getLoadOrder")
    Observable<ResListBean<OrderModel>> getLoadOrder(@Query("lineCode") String lineCode);

    //轨迹
    @GET("online-api/digital-tms/line/trajectory")
    Observable<ResListBean<List<String>>> trajectory(@Query("lineCode") String lineCode, @Query("onlyDeliver") boolean onlyDeliver);


    /**
     * Posts the same LocationReq type that checkin and checkRange use, but to the location
     * abnormal path. The raw ResponseBodyBean carries no typed data.
     */
    @POST("online-api/digital-tms/location/abnormal/add")
    Observable<ResponseBodyBean> abnormalLocationAdd(@Body LocationReq locationReq);

    // 签到上报
    @POST("online-api/digital-tms/checkin")
    Observable<ResponseBodyBean> checkin(@Body LocationReq locationReq);

    // 签到判断范围
    @POST("online-api/digital-tms/checkin/checkRange")
    Observable<ResponseBodyBean<Boolean>> checkRange(@Body LocationReq locationReq);

    // 签到状态
    @GET("online-api/digital-tms/checkin/status")
    Observable<ResponseBodyBean<Boolean>> checkInStatus();


    /**
     * This is the only call under the digital-platform prefix. It sends a RefreshReq and answers
     * with a LoginModel, the same type login returns.
     */
    @POST("online-api/digital-platform/ua/token/refresh")
    Observable<ResponseBodyBean<LoginModel>> refresh(@Body RefreshReq refreshReq);

    /**
     * Retrofit URL-encodes warehouseCode, and a null code leaves the query parameter out entirely.
     * Query values are converted with toString, so getAutoPath and trajectory send their booleans
     * as true or false.
     */
    @GET("online-api/digital-tms/warehouse/detail")
    Observable<ResponseBodyBean<WarehouseBean>> warehouseDetail(@Query("warehouseCode") String warehouseCode);

    /**
     * Posts an ErrorReq to the app error path, and the data in the reply is untyped.
     */
    @POST("online-api/digital-tms/app/error")
    Observable<ResponseBodyBean> appError(@Body ErrorReq errorReq);

    /**
     * Shares AbnormalReq with abnormalAdd but posts to a different path. The next method and
     * trajectory share the /line/trajectory path and differ only by POST versus GET.
     */
    @POST("online-api/digital-tms/deliver/abnormal/addShopImg")
    Observable<ResponseBodyBean> addShopImg(@Body AbnormalReq abnormalReq);

    // 上传轨迹
    @POST("online-api/digital-tms/line/trajectory")
    Observable<ResponseBodyBean<Integer>> upLoadTrajectory(@Body TrajectoryReq trajectoryReq);

    @GET("online-api/digital-tms/transport/deliver/multi/list")
    Observable<ResListBean<OrderModel>> checkMultiOrder(@Query("deliverNo") String deliverNo);
    
    /**
     * 根据仓库编码获取关联点位信息
     */
    @POST("online-api/digital-tms/transport/deliver/getPointByWarehouseCode")
    Observable<ResListBean<OrderModel>> getPointByWarehouseCode(@Body DeliveryOfLineReq req);
    
    /**
     * 修改路线计划
     */
    @POST("online-api/digital-tms/line/modifyRoutePlan")
    Observable<ResponseBodyBean> modifyRoutePlan(@Body ChangeLineReq req);
    
    /**
     * 获取app最新版本
     */
    @GET("online-api/digital-tms/appversion/ua/findLastAppVersion")
    Observable<ResponseBodyBean<AppVersionBean>> findLastAppVersion(@Query("type") String type);
    
    /**
     * 检查送货指导状态
     */
    @GET("online-api/digital-tms/transport/deliver/checkDeliverGuide")
    Observable<ResponseBodyBean<Map<String, Boolean>>> checkDeliverGuide(@Query("deliverNo") String deliverNo);
    
    /**
     * 获取最新的规划路线
     */
    @GET("online-api/digital-tms/line/app/getLatestPlan")
    Observable<ResListBean<String>> getLatestPlan(@Query("lineCode") String lineCode);

}
