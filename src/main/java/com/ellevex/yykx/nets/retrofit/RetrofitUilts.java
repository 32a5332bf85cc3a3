/*
 * Wraps one shared RetrofitManager and turns each backend endpoint into a fire-and-forget method
 * that reports to a caller-supplied BaseObserver. The constructor registers a header provider that
 * reads the stored login token from the "bsm_sp" preferences on every request, so a token saved
 * after startup is sent without rebuilding anything. Each call method gets a service proxy through
 * create() or createUpload(), runs the request on the io scheduler, and delivers results on the
 * Android main thread. None of the methods returns a value or handles errors itself; outcomes
 * reach the caller only through the observer's callbacks. Both getInstance overloads fill the same
 * static instance, so whichever runs first picks the Context used for device ids.
 */
package com.ellevex.yykx.nets.retrofit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.example.networklibrary.RetrofitManager;
import com.example.networklibrary.interceptor.HeaderInterceptor;
import com.ellevex.yykx.nets.Intercepor.LogInterceptor;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.nets.retrofit.response.ResListBean;
import com.ellevex.yykx.nets.retrofit.response.ResPageBean;
import com.ellevex.yykx.nets.retrofit.response.ResponseBodyBean;
import com.ellevex.yykx.nets.Intercepor.UnauthorizedInterceptor;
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
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.line.model.LineModel;
import com.ellevex.yykx.ui.fragment.my.activity.vehicle.model.VehicleModel;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.login.model.LoginModel;
import com.ellevex.yykx.ui.login.model.ScanCodeModel;
import com.ellevex.yykx.ui.main.model.AppVersionBean;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.ui.register.model.ApplyModel;
import com.ellevex.yykx.ui.register.model.WarehouseModel;
import com.ellevex.yykx.utils.DeviceIdManager;
import com.ellevex.yykx.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RetrofitUilts {

    /**
     * Assigned once in the constructor and used by create() and createUpload() for every request
     * this object makes.
     */
    private final RetrofitManager mRetrofitManager;

    /**
     * Double-checked lazy creation: the Context is used only when no instance exists yet. If
     * getInstance() without arguments ran first, the application from GlobalUtils is kept and this
     * argument is ignored.
     */
    public static RetrofitUilts getInstance(Context mContext) {
        if (instance == null) {
            synchronized (RetrofitUilts.class) {
                if (instance == null) {
                    instance = new RetrofitUilts(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * 获取实例
     */
    public static RetrofitUilts getInstance() {
        // Uses GlobalUtils.getApplication() as the Context, so code without a Context still shares
        // the same instance as the other overload.
        if (instance == null) {
            synchronized (RetrofitUilts.class) {
                if (instance == null) {
                    instance = new RetrofitUilts(GlobalUtils.getApplication());
                }
            }
        }
        return instance;
    }

    /**
     * Shared by both getInstance overloads; stays null until the first of them runs.
     */
    private static RetrofitUilts instance;
    /**
     * The base URL comes from the "yykx.server" system property when it is set, otherwise from the
     * built-in default. The header provider below runs per request, not once here.
     */
    public RetrofitUilts(Context mContext) {
        RetrofitManager.Builder builder = new RetrofitManager.Builder(mContext, System.getProperty("yykx.server", "https://service.example/"));
        builder.setHeaderProvider(new HeaderInterceptor.HeaderProvider() {

                    @Override
                    public Map<String, String> getHeaders(Request request) {
                        // A new map is built for each request, so headers always reflect the
                        // current preference values rather than those at construction time.
                        Map<String, String> headers = new HashMap<>();

                        SPUtils sPutils = SPUtils.getInstance("bsm_sp");

                        // Starts empty so a missing preferences instance still yields a usable
                        // string for the headers below.
                        String token = "";
                        if (sPutils != null) {
                            token = SPUtils.getInstance("bsm_sp").
                                    getString("login_token", "");
                        }
                        // The login_token and loginType headers are added only when a token is
                        // stored. For example, an empty token sends only the content-type, uuid
                        // and phoneModel headers plus the empty authorization entry.
                        if (!TextUtils.isEmpty(token)) {
                            headers.put("login_token", token);
                            headers.put("loginType", "az.app.cyy");
                        }
                        headers.put("Content-Type", "application/json");
                        headers.put("Authorization:", token);
                        //设备标识
                        headers.put("uuid", DeviceIdManager.getDeviceUniqueId(mContext));
                        // Brand and model are joined with no separator between them.
                        headers.put("phoneModel", Build.BRAND + Build.MODEL);
                        return headers;
                    }
                })
                .addInterceptor(new UnauthorizedInterceptor())
                .build();

        if (!TextUtils.equals("release", "release")){
            builder.addInterceptor(new LogInterceptor());
        }
       mRetrofitManager = builder.build();
    }

    /**
     * Each wrapper method calls this afresh instead of keeping a service field, so all calls go
     * through the manager's getService.
     */
    public RetrofitService create() {
        return mRetrofitManager.getService(RetrofitService.class);
    }


    /**
     * Separate service obtained from the manager's upload path; only uploadImage and uploadBitMap
     * use it.
     */
    public RetrofitUploadService createUpload() {
        return mRetrofitManager.getUploadService(RetrofitUploadService.class);
    }

    /**
     * Pattern shared by every call below: subscribeOn(io) keeps the network work off the caller's
     * thread, and observeOn(mainThread) lets the observer update UI directly from its callbacks.
     */
    public void login(LoginReq loginReq, BaseObserver<ResponseBodyBean<LoginModel>> loginObserver) {
        create().login(loginReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginObserver);
    }

    /**
     * Returns the same LoginModel payload type as login, so one observer type can handle both
     * responses.
     */
    public void refresh(RefreshReq refreshReq, BaseObserver<ResponseBodyBean<LoginModel>> observer) {
        create().refresh(refreshReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * sendCode and checkRegister both take a SendCodeReq and return ScanCodeModel; they differ
     * only in the service method they call.
     */
    public void sendCode(SendCodeReq sendCodeReq, BaseObserver<ResponseBodyBean<ScanCodeModel>> observer) {
        create().sendCode(sendCodeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    public void checkRegister(SendCodeReq sendCodeReq, BaseObserver<ResponseBodyBean<ScanCodeModel>> observer) {
        create().checkRegister(sendCodeReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getDicts(BaseObserver<ResponseBodyBean<AllDictionaryModel>> observer){
        create().getDicts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void getWarehouseList(BaseObserver<ResListBean<WarehouseModel>> observer){
        // Sends an empty Object as the request body because the endpoint takes no filter fields
        // from the caller.
        create().getWarehouseList(new Object())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * The response body type is left raw, so the observer gets no typed payload; only success or
     * failure matters here.
     */
    public void apply(ApplyModel applyModel, BaseObserver<ResponseBodyBean> observer){
        create().apply(applyModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Takes the same ApplyModel as apply() but posts it through driverSave.
     */
    public void driverSave(ApplyModel applyModel, BaseObserver<ResponseBodyBean> observer){
        create().driverSave(applyModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Looks up application data by phone number; driverInfo below gets the same model with no
     * argument.
     */
    public void applyInfo(PhoneNumberReq phoneNumberReq, BaseObserver<ResponseBodyBean<ApplyModel>> observer){
        create().applyInfo(phoneNumberReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void driverInfo( BaseObserver<ResponseBodyBean<ApplyModel>> observer){
        create().driverInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Returns a list wrapper of vehicles, whereas vehicleSave posts a single VehicleModel.
     */
    public void vehicleInfo(BaseObserver<ResListBean<VehicleModel>> observer){
        create().vehicleInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    public void vehicleSave(VehicleModel model,BaseObserver<ResponseBodyBean> observer){
        create().vehicleSave(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * A null or empty path returns before subscribing, so the observer receives no callback at
     * all. Callers must not wait on it in that case. A missing file is reported to the observer
     * as an error.
     */
    public void uploadImage(String path, BaseObserver<ResponseBodyBean> observer) {
        if (TextUtils.isEmpty(path))
        { return;
        }
        File file = new File(path);
        if (!file.exists()) {
            // The error is emitted synchronously on the calling thread, because this Observable
            // has no subscribeOn or observeOn. Callers on a background thread therefore get
            // onError off the main thread.
            Observable.<ResponseBodyBean>error(new FileNotFoundException(path)).subscribe(observer);
            return;
        }
        // 封装上传文件为Multipart.Part
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/from-data"), file);
        // The form field is named "file" and carries the file's own name, for example "a.jpg" for
        // the path "/x/a.jpg".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        createUpload().uploadImage(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void uploadBitMap(Bitmap bitmap, String imageName, BaseObserver<ResponseBodyBean> observer) {
        // A null bitmap returns silently, and the observer receives no callback. This differs from
        // uploadImage, which reports a missing file as an error.
        if (bitmap == null) {
            return;
        }

        // 将Bitmap转换为byte数组
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG compression at quality 100 runs on the calling thread before any scheduler applies,
        // so a large bitmap blocks the caller for that time.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // The whole encoded image is held in memory as one array and passed as the part body.
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        // 创建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imageBytes);

        // 创建MultipartBody.Part
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", imageName, requestBody);

        // 调用上传方法进行上传
        createUpload().uploadImage(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * Returns 0 for a null file or a path that does not exist. Otherwise it reports the stream's
     * available() count. The stream is closed by try-with-resources, and any failure to open it
     * propagates to the caller.
     */
    public static long getFileSize(File file) throws Exception {
        if (file == null) {
            return 0;
        }
        long size = 0;
        if (file.exists()) {
            try (FileInputStream fis = new FileInputStream(file)) {
                size = fis.available();
            }
        }
        return size;
    }



    /**
     * 线路 start
     * **/
    public void getRunningLine(BaseObserver<ResponseBodyBean<LineModel>> observer){
        create().lineRunning()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * The id is passed straight through; the result is a list wrapper of plain strings.
     */
    public void getLatestPlan(String id, BaseObserver<ResListBean<String>> observer){
        create().getLatestPlan(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Paged query: the LineReq carries the paging and filter fields, and the result nests
     * ResPageBean inside ResponseBodyBean.
     */
    public void getLinePage(LineReq lineReq, BaseObserver<ResponseBodyBean<ResPageBean<LineModel>>> observer){
        create().linePage(lineReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getLineDetail(String id,BaseObserver<ResponseBodyBean<LineModel>> observer){
        create().lineDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * Posts the DeliveryOfLineReq and expects a list of OrderModel points in return.
     */
    public void getPointByWarehouseCode(DeliveryOfLineReq deliveryOfLineReq, BaseObserver<ResListBean<OrderModel>> observer){
        create().getPointByWarehouseCode(deliveryOfLineReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getAutoPath(String lineCode, BaseObserver<ResponseBodyBean<String>> observer){
        // Always passes true for both boolean parameters; callers supply only the line code.
        create().getAutoPath(lineCode,true,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }



    /**
     * 订单 start
     * **/
    public void deliverPage(OrderReq orderReq, BaseObserver<ResponseBodyBean<ResPageBean<OrderModel>>> orderObserver){
        create().deliverPage(orderReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(orderObserver);
    }

    /**
     * Takes an int id, unlike the String ids used by the line, warehouse and transport calls.
     */
    public void getDeliverDetail(int id,BaseObserver<ResponseBodyBean<OrderModel>> observer){
        create().deliverDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //贴店铺
    public void addShopImg(AbnormalReq abnormalReq, BaseObserver<ResponseBodyBean> observer){
        create().addShopImg(abnormalReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //异常上传
    public void abnormalAdd(AbnormalReq abnormalReq, BaseObserver<ResponseBodyBean> observer){
        create().abnormalAdd(abnormalReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //异常定位
    public void abnormalLocationAdd(LocationReq locationReq, BaseObserver<ResponseBodyBean> observer){
        create().abnormalLocationAdd(locationReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    //getLoadOrder
    public void getLoadOrder(String lineCode, BaseObserver<ResListBean<OrderModel>> observer){
        // Loads the orders for a line code as a list wrapper, not a paged result.
        create().getLoadOrder(lineCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Posts the ChangeLineReq as given; success or failure reaches only the observer.
     */
    public void modifyRoutePlan(ChangeLineReq changeLineReq, BaseObserver<ResponseBodyBean> observer){
        create().modifyRoutePlan(changeLineReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    //出发
    public void startTransport(String id, BaseObserver<ResponseBodyBean> observer){
        create().startTransport(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 装车
     * **/
    public void deliverLoad(DeliverReq deliverReq, BaseObserver<ResponseBodyBean> observer){
        // Posts the DeliverReq as given; the raw ResponseBodyBean carries no typed payload.
        create().deliverLoad(deliverReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 完单
     * **/
    public void complete(OrderModel orderModel, BaseObserver<ResponseBodyBean> observer){
        // Sends the whole OrderModel as the request body rather than just an id.
        create().complete(orderModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 工作轨迹点
     * **/
    public void trajectory( String lineCode,boolean onlyDeliver, BaseObserver<ResListBean<List<String>>> observer){
        // onlyDeliver is forwarded unchanged; the result is a list of string lists.
        create().trajectory(lineCode,onlyDeliver)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 轨迹上传
     * **/
    public void upLoadTrajectory(TrajectoryReq trajectoryReq, BaseObserver<ResponseBodyBean<Integer>> observer){
        // The response carries an Integer payload.
        create().upLoadTrajectory(trajectoryReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 获取上班状态
     * **/
    public void checkInStatus(BaseObserver<ResponseBodyBean<Boolean>> observer){
        // Takes no arguments; the Boolean result arrives through the observer.
        create().checkInStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 检查当前位置是否可以签到
     * **/
    public void checkRange(LocationReq locationReq, BaseObserver<ResponseBodyBean<Boolean>> observer){
        // Posts the caller's location and gets back a Boolean in the response.
        create().checkRange(locationReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 检查是否需要凭证(单个)
     * **/
    public void checkDeliverGuide(String id, BaseObserver<ResponseBodyBean<Map<String,Boolean>>> observer){
        // The result is a map from string keys to Boolean flags for the given id.
        create().checkDeliverGuide(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 检查是否需要凭证(多个)
     * **/
    public void checkMultiOrder(String deliverNo, BaseObserver<ResListBean<OrderModel>> observer){
        // Keyed by deliverNo rather than id, and returns a list of orders instead of a flag map.
        create().checkMultiOrder(deliverNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 开始工作
     * **/
    public void  checkin(LocationReq locationReq, BaseObserver<ResponseBodyBean> observer){
        // Posts the same LocationReq type that checkRange uses.
        create().checkin(locationReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


    /**
     * 获取仓库详情
     * **/
    public void  warehouseDetail(String id, BaseObserver<ResponseBodyBean<WarehouseBean>> observer){
        create().warehouseDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 获取最新版本
     * **/
    public void  findLastAppVersion(String transportType, BaseObserver<ResponseBodyBean<AppVersionBean>> observer){
        // The transportType string is passed through unchanged to select which version record is
        // returned.
        create().findLastAppVersion(transportType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
    /**
     * 崩溃日志上传
     * **/
    public void  appError(ErrorReq errorReq, BaseObserver<ResponseBodyBean> observer){
        // Posts the ErrorReq; as with every call here, sending it depends on the observer being
        // subscribed.
        create().appError(errorReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }


}
