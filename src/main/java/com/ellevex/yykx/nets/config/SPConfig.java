/*
 * Gathers app-wide constants: string keys, request codes for activity results and permission
 * prompts, a page size, and integer codes for order tabs, order statuses and line statuses. The
 * request codes 1, 2, 300, 400, 500, 1000, 2000 and 3000 are all distinct. Line status numbers do
 * not follow declaration order: 0, 1, 2, 3 and 4 are DZH, ZHZ, PSZ, YWC and DZP.
 */
package com.ellevex.yykx.nets.config;

public interface SPConfig {
    String DICTIONARY = "dictionary";
    String LOGIN_TYPE = "loginType";
    String SP_NAME = "bsm_sp";
    /**
     * 是否第一次安装
     */
    String APP_FIRST_INSTALL = "first_install";

    /**
     * 拍照requestCode
     */
    int CAMERA_REQUEST = 1000;

    /**
     * 选择图片requestCode
     */
    int REQUEST_OPEN_ALBUM = 2000;

    /**
     * Takes 3000, which is clear of the camera and album codes 1000 and 2000.
     */
    int REQUEST_ACTIVITY = 3000;
    /**
     * 拍照PermissionsRequest
     */
    int PERMISSIONS_REQUEST_CAMERA = 300;
    /**
     * 获取地点权限PermissionsRequest
     */
    int PERMISSIONS_REQUEST_LOCATION = 500;
    /**
     * 登陆token
     */
    String LOGIN_TOKEN = "login_token";
    /**
     * 刷新token
     */
    String REFRESH_TOKEN = "refreshToken";
    /**
     * 用户信息
     */
    String DRIVER = "driver";
    /**
     * 仓库信息
     */
    String WAREHOUSE = "warehouse";
    /**
     * 司机手机号
     */
    String PHONE = "phone";

    /**
     * 隐私政策是否同意
     */
    String AGREE_APP = "agreeApp";
    /**
     * 默认分页条数
     */
    int PAGE_SIZE = 10;

    /**
     * 选择图片PermissionsRequest
     */
    int PERMISSIONS_REQUEST_PHOTO = 400;

    String LOGIN_STATUS = "login_status";

    /**
     * 全部
     */
    int ORDER_ALL = 100;
    /**
     * 待支付
     */
    int ORDER_WAIT_PAY = 101;
    /**
     * 待发货
     */
    int ORDER_WAIT_SEND = 102;
    /**
     * 待收货
     */
    int ORDER_WAIT_RECEIVE = 103;
    /**
     * 已完成
     */
    int ORDER_COMPLETE = 104;
    //等待配送
    int ORDER_STATUS_DZP = 0;
    /**
     * Order status codes run from 0 to 6, with -1 meaning all. This range is separate from the
     * order tab codes 100 to 104.
     */
    int ORDER_STATUS_DFC = 1;
    //配送中
    int ORDER_STATUS_PSZ = 2;
    //已完成
    int ORDER_STATUS_YWC = 3;
    //已取消
    int ORDER_STATUS_YQX = 4;
    //未发起
    int ORDER_STATUS_WFQS = 5;
    // 等待装运
    int ORDER_STATUS_DZC = 6;
    // 全部渲染
    int ORDER_STATUS_ALL = -1;

    /**
     * 位置权限
     */

    int LOCATION_PERMISSION_REQUEST_CODE = 1;
    /**
     * 设置位置请求
     */
    int REQUEST_CHECK_SETTINGS = 2;
    /**
     * 等待发车
     */
    int LINE_STATUS_DZP = 4;
    /**
     * 在航中
     */
    int LINE_STATUS_ZHZ = 1;
    /**
     * 配送中
     */
    int LINE_STATUS_PSZ = 2;
    /**
     * 等待发车
     */
    int LINE_STATUS_DZH = 0;
    /**
     * 已完成
     */
    int LINE_STATUS_YWC= 3;
    /**
     * 全部
     */
    int LINE_STATUS_ALL = -1;

}
