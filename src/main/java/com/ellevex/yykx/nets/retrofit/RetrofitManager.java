/*
 * Builds one Retrofit client over OkHttp and wraps each RetrofitService endpoint in a method. Each
 * of these methods runs its request on the RxJava io scheduler and delivers the result on the
 * Android main thread to a BaseObserver. getInstance creates the shared instance on first use.
 * init configures interceptors, timeout, Gson conversion and RxJava2 call adaptation before any
 * request is made. Each method that reaches the network builds a fresh service proxy from
 * mRetrofit and subscribes the caller's observer, which then unwraps the response envelope. The
 * two upload methods first turn a file path or Bitmap into a multipart part named "file".
 */
package com.ellevex.yykx.nets.retrofit;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ellevex.yykx.nets.Intercepor.HeadInterceptor;
import com.ellevex.yykx.nets.Intercepor.LogInterceptor;
import com.ellevex.yykx.nets.retrofit.bean.AbnormalReq;
import com.ellevex.yykx.nets.retrofit.bean.ChangeLineReq;
import com.ellevex.yykx.nets.retrofit.bean.DeliverReq;
import com.ellevex.yykx.nets.retrofit.bean.DeliveryOfLineReq;
import com.ellevex.yykx.nets.retrofit.bean.LineReq;
import com.ellevex.yykx.nets.retrofit.bean.LocationReq;
import com.ellevex.yykx.nets.retrofit.bean.LoginReq;
import com.ellevex.yykx.nets.retrofit.bean.OrderReq;
import com.ellevex.yykx.nets.retrofit.bean.PhoneNumberReq;
import com.ellevex.yykx.nets.retrofit.bean.RefreshReq;
import com.ellevex.yykx.nets.retrofit.bean.SendCodeReq;
import com.ellevex.yykx.nets.retrofit.bean.TrajectoryReq;
import com.ellevex.yykx.nets.retrofit.bean.WarehouseBean;
import com.ellevex.yykx.nets.retrofit.response.ResListBean;
import com.ellevex.yykx.nets.retrofit.response.ResPageBean;
import com.ellevex.yykx.nets.retrofit.response.ResponseBodyBean;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * Shared instance from getInstance; the constructor is public, so further instances can still
     * be created directly.
     */
    private static RetrofitManager instance;
    private Context mContext;
    /**
     * Set by init from the constructor, so it is non-null for every method below.
     */
    private Retrofit mRetrofit = null;


    public RetrofitManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument. The second null check inside the lock stops two threads that both saw null
     * from each building an instance.
     */
    public static RetrofitManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager(context);
                }
            }
        }
        return instance;
    }

    private void init() {
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so LogInterceptor sees the request
        // after HeadInterceptor has handled it.
        okHttpBuilder.addInterceptor(new HeadInterceptor());
        okHttpBuilder.addInterceptor(new LogInterceptor());
        // Only the connect timeout is set here; read and write timeouts keep OkHttp's defaults.
        okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okHttpBuilder.retryOnConnectionFailure(true);
        OkHttpClient httpClient = okHttpBuilder.build();
        // Gson converts request bodies and response envelopes, and the RxJava2 adapter lets
        // RetrofitService methods return Observables that the methods below subscribe to.
        mRetrofit = new Retrofit.Builder()
                .baseUrl("https://service.example/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public RetrofitService getServer() {
        // Returns a new proxy on each call with no schedulers applied, so callers choose threads
        // themselves.
        return mRetrofit.create(RetrofitService.class);
    }

    /**
     * 登录账号
     */
    public void login(LoginReq body, BaseObserver<ResponseBodyBean<LoginModel>> observer) {
        // Pattern shared by the request methods: subscribeOn(io) runs the HTTP call off the main
        // thread, and observeOn(mainThread) lets the observer's callbacks update the UI.
        mRetrofit.create(RetrofitService.class).login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 刷新登录状态
     */
    public void refresh(RefreshReq body, BaseObserver<ResponseBodyBean<LoginModel>> observer) {
        // The response passes through BaseObserver like any other, so a refresh answered with
        // "A00004" itself posts another RefreshTokenEvent.
        mRetrofit.create(RetrofitService.class).refresh(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册-发送验证码
     */
    public void sendCode(SendCodeReq body, BaseObserver<ResponseBodyBean<ScanCodeModel>> observer) {
        mRetrofit.create(RetrofitService.class).sendCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 注册-检查号码是否已注册
     */
    public void checkRegister(SendCodeReq body, BaseObserver<ResponseBodyBean<ScanCodeModel>> observer) {
        mRetrofit.create(RetrofitService.class).checkRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 资质选择列表
     */
    public void getDicts(BaseObserver<ResponseBodyBean<AllDictionaryModel>> observer) {
        mRetrofit.create(RetrofitService.class).getDicts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 司机/仓库 申请列表
     */
    public void getWarehouseList(BaseObserver<ResListBean<WarehouseModel>> observer) {
        // Gson serializes a plain Object as an empty JSON object, which becomes the request body.
        mRetrofit.create(RetrofitService.class).getWarehouseList(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Raw ResponseBodyBean, so onSuccess receives the data without a declared type.
     */
    public void apply(ApplyModel body, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).apply(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void driverSave(ApplyModel body, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).driverSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void applyInfo(PhoneNumberReq body, BaseObserver<ResponseBodyBean<ApplyModel>> observer) {
        mRetrofit.create(RetrofitService.class).applyInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 司机详情
     */
    public void driverInfo(BaseObserver<ResponseBodyBean<ApplyModel>> observer) {
        mRetrofit.create(RetrofitService.class).driverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 车辆列表
     */
    public void vehicleInfo(BaseObserver<ResListBean<VehicleModel>> observer) {
        mRetrofit.create(RetrofitService.class).vehicleInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 车辆新增/修改
     */
    public void vehicleSave(VehicleModel model, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).vehicleSave(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 上传图片
     */
    public void uploadImage(String filePath, BaseObserver<ResponseBodyBean> observer) {
        // A null or empty path returns before subscribing, so the observer gets no callback at
        // all.
        if (TextUtils.isEmpty(filePath))
            return;
        File file = new File(filePath);
        if (!file.exists()) {
            // A missing file is reported through the observer instead. This Observable has no
            // schedulers, so onError runs at once on the calling thread, and BaseObserver's
            // fallback branch passes the path as errorNo.
            Observable.<ResponseBodyBean>error(new FileNotFoundException(filePath)).subscribe(observer);
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/from-data"), file);
        // The server receives the form part under the name "file", with the file's own name as
        // filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        mRetrofit.create(RetrofitService.class).uploadImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void uploadBitMap(Bitmap bitmap, String imageName, BaseObserver<ResponseBodyBean> observer) {
        // A null bitmap returns before subscribing, leaving the observer without any callback.
        if (bitmap == null)
            return;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Compression at quality 100 runs on the caller's thread, and the whole JPEG is held in
        // memory before it is wrapped in the request body.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        byte[] bytes = os.toByteArray();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
        // imageName is used only as the filename in the form part; nothing is read from it.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", imageName, requestFile);
        mRetrofit.create(RetrofitService.class).uploadImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns 0 for a null or missing file; otherwise it returns what FileInputStream.available()
     * reports on a freshly opened stream, which try-with-resources closes. Other I/O failures
     * propagate as the declared exception.
     */
    public static long getFileSize(File file) throws Exception {//取得文件大小
        long size = 0;
        if (file == null) {
            return size;
        }
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        }
        return size;
    }

    /**
     * 运输中的路线
     */
    public void getRunningLine(BaseObserver<ResponseBodyBean<LineModel>> observer) {
        // A single LineModel inside ResponseBodyBean; BaseObserver hands its getData() to
        // onSuccess.
        mRetrofit.create(RetrofitService.class).lineRunning()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getLatestPlan(String lineNo, BaseObserver<ResListBean<String>> observer) {
        // The ResListBean envelope goes through BaseObserver's third branch, where "A00004" posts
        // the event before onFault.
        mRetrofit.create(RetrofitService.class).getLatestPlan(lineNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 分页获取路线信息
     */
    public void getLinePage(LineReq body, BaseObserver<ResponseBodyBean<ResPageBean<LineModel>>> observer) {
        // The page is nested inside ResponseBodyBean, so onSuccess receives the ResPageBean
        // itself.
        mRetrofit.create(RetrofitService.class).linePage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getLineDetail(String planId, BaseObserver<ResponseBodyBean<LineModel>> observer) {
        mRetrofit.create(RetrofitService.class).lineDetail(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 根据仓库code获取 线路
     */
    public void getPointByWarehouseCode(DeliveryOfLineReq req, BaseObserver<ResListBean<OrderModel>> observer) {
        // The list envelope is unwrapped by BaseObserver, so onSuccess receives the ResListBean's
        // data.
        mRetrofit.create(RetrofitService.class).getPointByWarehouseCode(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 分页获取送货单集合
     */
    public void deliverPage(OrderReq body, BaseObserver<ResponseBodyBean<ResPageBean<OrderModel>>> observer) {
        mRetrofit.create(RetrofitService.class).deliverPage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 送货单详情
     */
    public void getDeliverDetail(int id, BaseObserver<ResponseBodyBean<OrderModel>> observer) {
        // The id is passed as an int straight to the service call.
        mRetrofit.create(RetrofitService.class).deliverDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 新增异常门店照片
     */
    public void addShopImg(AbnormalReq model, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).addShopImg(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 批量新增异常单
     */
    public void abnormalAdd(AbnormalReq model, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).abnormalAdd(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 异常单 到达位置
     */
    public void abnormalLocationAdd(LocationReq model, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).abnormalLocationAdd(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取路线装单
     */
    public void getLoadOrder(String lineNo, BaseObserver<ResListBean<OrderModel>> observer) {
        // lineNo is forwarded unchanged; a list envelope comes back, as in getLatestPlan.
        mRetrofit.create(RetrofitService.class).getLoadOrder(lineNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 变更路线
     */
    public void modifyRoutePlan(ChangeLineReq changeLineReq, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).modifyRoutePlan(changeLineReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发车
     */
    public void startTransport(String lineNo, BaseObserver<ResponseBodyBean> observer) {
        // No payload is typed, so callers normally only distinguish onSuccess from onFault.
        mRetrofit.create(RetrofitService.class).startTransport(lineNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 装车
     */
    public void deliverLoad(DeliverReq req, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).deliverLoad(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 卸货
     */
    public void complete(OrderModel deliverModel, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).complete(deliverModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取位移轨迹
     *
     * @param lineNo   路线编号
     * @param isDelete 是否删除
     */
    public void trajectory(String lineNo, boolean isDelete, BaseObserver<ResListBean<List<String>>> observer) {
        // isDelete is forwarded unchanged, and onSuccess receives the ResListBean's data.
        mRetrofit.create(RetrofitService.class).trajectory(lineNo, isDelete)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 车辆上传经纬度
     */
    public void upLoadTrajectory(TrajectoryReq body, BaseObserver<ResponseBodyBean<Integer>> observer) {
        // The server's Integer result arrives as the data passed to onSuccess.
        mRetrofit.create(RetrofitService.class).upLoadTrajectory(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 检查今天是否已经签到
     */
    public void checkInStatus(BaseObserver<ResponseBodyBean<Boolean>> observer) {
        // The Boolean arrives as onSuccess data, while a non-success code goes to onFault, so a
        // false answer and a failed request reach different callbacks.
        mRetrofit.create(RetrofitService.class).checkInStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 发车时 判断 是否在发车范围内
     */
    public void checkRange(LocationReq body, BaseObserver<ResponseBodyBean<Boolean>> observer) {
        // Same Boolean handling as checkInStatus, with the location sent as the body.
        mRetrofit.create(RetrofitService.class).checkRange(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 司机签到
     */
    public void checkin(LocationReq body, BaseObserver<ResponseBodyBean> observer) {
        mRetrofit.create(RetrofitService.class).checkin(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取仓库详情
     */
    public void warehouseDetail(String warehouseCode, BaseObserver<ResponseBodyBean<WarehouseBean>> observer) {
        mRetrofit.create(RetrofitService.class).warehouseDetail(warehouseCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 获取APP最新版本
     */
    public void findLastAppVersion(String appType, BaseObserver<ResponseBodyBean<AppVersionBean>> observer) {
        // appType is forwarded unchanged, and the AppVersionBean arrives as onSuccess data.
        mRetrofit.create(RetrofitService.class).findLastAppVersion(appType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
