/*
 * Declares the multipart upload endpoint that RetrofitUilts reaches through createUpload(),
 * sending one file part per call.
 */
package com.ellevex.yykx.nets.retrofit;

import com.ellevex.yykx.nets.retrofit.response.ResponseBodyBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface RetrofitUploadService {

    @Multipart
    @POST("online-api/digital-biz/oss/uploadOss")
    Observable<ResponseBodyBean> uploadImage(@Part MultipartBody.Part file);



}
