/*
 * Builds paged line queries from the current status, page number and optional date range, and
 * publishes each page's rows through lineListLivedata. Callers reset pageNum and hasNextPage
 * before asking for page one. Each accepted reply stores whether more pages exist and advances
 * pageNum, so the next getLineData call fetches the following page.
 */
package com.ellevex.yykx.ui.fragment.line.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.ellevex.yykx.nets.config.SPConfig;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.nets.retrofit.response.ResPageBean;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.mvvm.CyyBaseViewModel;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.bean.LineReq;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.line.model.LineModel;

import java.util.List;

public class LineStatusViewModel extends CyyBaseViewModel {
    public MutableLiveData<List<LineModel>> lineListLivedata = new MutableLiveData<>();
    /**
     * A negative value sends no status filter; zero and above filter by that status.
     */
    public int lineStatus;
    public int pageNum = 1;
    public boolean hasNextPage;
    /**
     * The most recent request built; replies to any other request are dropped in onSuccess.
     */
    private LineReq lastReq;
    public String startTime;
    public String endTime;

    public void getData(Bundle bundle) {
        // Without arguments nothing loads and the previous status stays.
        if (bundle == null) return;
        // getInt yields 0 when the key is absent, so a missing type filters by status 0.
        lineStatus = bundle.getInt("type");
        hasNextPage = false;
        pageNum = 1;
        getLineData();
    }

    public void getLineData() {
        LineReq lineReq = new LineReq();
        lineReq.setPageNum(pageNum);
        lineReq.setPageSize(SPConfig.PAGE_SIZE);
        if (lineStatus >= 0) {
            lineReq.setLineStatus(lineStatus);
        }
        // Null and empty times both skip the filter, so setting them to empty strings removes it.
        if (!TextUtils.isEmpty(startTime)) {
            lineReq.setCreateTimeStart(startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            lineReq.setCreateTimeEnd(endTime);
        }
        lastReq = lineReq;
        showOrHideLoading(true);
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getLinePage(lineReq, new BaseObserver<>(new ResponseCallBack<ResPageBean<LineModel>>() {
            @Override
            public void onSuccess(ResPageBean<LineModel> data, int flag) {
                showOrHideLoading(false);
                // Null data, or the reply to a request overtaken by a newer one (a resume and an
                // event both reloading), leaves pageNum and hasNextPage unchanged and posts nothing.
                if (data == null || lineReq != lastReq) return;
                hasNextPage = data.isHasNextPage();
                lineListLivedata.postValue(data.getList());
                // Advanced after posting; the fragment's observer relies on seeing the incremented
                // value.
                pageNum++;
            }

            @Override
            public void onFault(String errorCode, ResPageBean<LineModel> data, String errorDesc) {
                // pageNum is left unchanged, so a retry asks for the same page.
                CyyIconToast.show(errorDesc, 0, CyyIconToast.LEVEL_ERROR);
                showOrHideLoading(false);
            }
        }));
    }
}
