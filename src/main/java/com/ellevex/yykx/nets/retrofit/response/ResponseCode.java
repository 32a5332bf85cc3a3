/*
 * Holds string response codes, integer status codes and page sizes as constants; interface fields
 * are implicitly public, static and final.
 */
package com.ellevex.yykx.nets.retrofit.response;

public interface ResponseCode {

    /**
     * 成功
     */
    String CODE_SUCCESS = "00000";

    /**
     * These codes are strings, so compare them with equals rather than ==.
     */
    String HTTP_CODE_10001 = "10001";
    String HTTP_CODE_10002 = "10002";

    String HTTP_CODE_10003 = "10003";

    String HTTP_CODE_10004 = "10004";


    String HTTP_CODE_404 = "404";

    String HTTP_CODE_504 = "504";

    // 登录失效
    int LOGIN_INVALID = 405;

    /**
     * vin码不存在
     */
    int CODE_VIN_NOT_EXISTS = 4;

    /**
     * The page sizes are plain ints, unlike the string codes above.
     */
    int PAGE_SIZE = 10;
    int STORE_PAGE_SIZE = 100;

    /**
     * 禁止使用验证码登录
     */
    int CODE_FORBID_SMS_LOGIN = 16;

    /**
     * 禁止重置登录密码
     */
    int CODE_FORBID_RESET_PWD = 17;



}
