/*
 * Bottom sheet for reporting an abnormal order: the user picks one reason from a two-column grid,
 * types a remark and attaches up to three pictures before confirming. Reasons come from the cached
 * dictionary via DataUtils, or from the network through getDicts when none is cached. Pictures are
 * requested through UpLoadListener.getPic and handed back by the caller through setUrl. The caller
 * must call setData with the order before confirming, because the confirm button stays inert while
 * orderModel is null. Outside taps and the back key do not close it; only the close and cancel
 * buttons do.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ellevex.yykx.nets.retrofit.ResponseCallBack;
import com.ellevex.yykx.nets.retrofit.BaseObserver;
import com.ellevex.yykx.R;
import com.ellevex.yykx.custom_view.CyyIconToast;
import com.ellevex.yykx.databinding.AbnormalPopBinding;
import com.ellevex.yykx.nets.retrofit.RetrofitUilts;
import com.ellevex.yykx.nets.retrofit.util.GlobalUtils;
import com.ellevex.yykx.ui.fragment.map.adapter.AbnormalReasonAdapter;
import com.ellevex.yykx.ui.fragment.order.adapter.AbnormalPicAdapter;
import com.ellevex.yykx.ui.fragment.order.model.OrderModel;
import com.ellevex.yykx.ui.image.ImageActivity;
import com.ellevex.yykx.ui.register.model.AllDictionaryModel;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.QuecScreenUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.ellevex.yykx.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class OrderDetailAbnormalPopup extends BasePopupWindow {
    private AbnormalPopBinding  mBinding;
    private AbnormalReasonAdapter reasonAdapter;
    private AbnormalPicAdapter adapter;
    private UpLoadListener mListener;
    /**
     * Backing list for the picture adapter; it is mutated here and then re-set on the adapter, so
     * the two stay in step.
     */
    private List<String> urlList=new ArrayList<>();
    private GridLayoutManager manager;
    /**
     * Label of the selected reason; it is null until a non-empty reason list has been loaded.
     */
    private String reason;
    private OrderModel orderModel;
    public AllDictionaryModel dictionaryModel = new AllDictionaryModel();

    public OrderDetailAbnormalPopup(Context context) {
        super(context);
        // Caps the sheet at four fifths of the screen, e.g. a 2000 px tall screen gives 1600 px.
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.abnormal_pop);
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding=AbnormalPopBinding.bind(contentView);
        // initAdapter must run before initData, which fills and reads reasonAdapter.
        initAdapter();
        initData();
        initListener();
    }

    private void initAdapter(){
        manager=new GridLayoutManager(getContext(),2);
        reasonAdapter=new AbnormalReasonAdapter();
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped item becomes the selection, and the full redraw below refreshes the
                // highlight on every cell.
                DataUtils.setSelectDic(reasonAdapter.getData(),position);
                reason=reasonAdapter.getItem(position).getDictLabel();
                reasonAdapter.notifyDataSetChanged();
            }
        });
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(reasonAdapter);

        adapter=new AbnormalPicAdapter();
        // Type 1 is passed to AbnormalPicAdapter as is.
        adapter.setType(1);
        adapter.setListener(new AbnormalPicAdapter.OnCloseListener() {
            @Override
            public void onClose(int position) {
                //删除滞空数据时
                if(urlList==null||urlList.size()==0){
                    return;
                }
                urlList.remove(position);
                adapter.setList(urlList);
                // Dropping below three pictures brings the add button back, the reverse of setUrl
                // hiding it at three.
                if(urlList.size()<3){
                    mBinding.ivImage.setVisibility(View.VISIBLE);
                }
                mBinding.tvNum.setText(""+urlList.size());

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The lambda parameter adapter shadows the field; the viewer is opened with only
                // the tapped picture, at index 0.
                List<String> urls=new ArrayList<>();
                urls.add((String) adapter.getData().get(position));
                if(urls.size()==0){
                    return;
                }
                ImageActivity.IntoImagePagerActivity(getContext(), urls, 0);
            }
        });
        mBinding.imgRecyclerView.setAdapter(adapter);
    }

    private void initData() {
        dictionaryModel = DataUtils.getDictionary();
        if (dictionaryModel == null) {
            getDicts();
        } else {
            // Preselects the first reason so confirming without a tap still sends a reason; with
            // an empty list, reason keeps its previous value.
            if(dictionaryModel.getAbnormal_reason()!=null&&dictionaryModel.getAbnormal_reason().size()>0){
                reasonAdapter.setList(DataUtils.setSelectDic(dictionaryModel.getAbnormal_reason(),0));
                reason=reasonAdapter.getItem(0).getDictLabel();
            }

        }
    }

    /**
     * Resets remark, counters, pictures and the order but leaves the selected reason; initData
     * resets that when called.
     */
    public void clear(){
        mBinding.etRemark.setText("");
        mBinding.tvRemarkNum.setText("0/50");
        mBinding.tvNum.setText("0");
        urlList.clear();
        adapter.setList(urlList);
        orderModel=null;
        mBinding.ivImage.setVisibility(View.VISIBLE);
    }


    private void initListener() {

        mBinding.ivClose.setOnClickListener(v -> dismiss());

        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mBinding.tvRemarkNum.setText("0/50");
                    return;
                }
                // For example, a 12-character remark shows "12/50".
                mBinding.tvRemarkNum.setText(s.length() + "/50");
            }
        });

        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    if (mListener != null) {
                        // Code 13 is passed to getPic as is; the caller answers with setUrl.
                        mListener.getPic(13);
                    }
                }
            }
        });


        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!RepeatedClickUtil.isFastDoubleClick(v.getId())) {
                    // Both the listener and the order from setData are required; the popup is not
                    // dismissed here, so the caller must close it after saving.
                    if (mListener != null&&orderModel!=null) {
                        mListener.save(orderModel,reason,mBinding.etRemark.getText().toString().trim(),getUrls());
                    }
                }
            }
        });

    }

    public void setUploadListener(UpLoadListener listener) {
        mListener = listener;
    }

    public void setData(OrderModel model){
        // clear runs first because it nulls orderModel, which is then set last; initData also
        // reselects the first reason for the new order.
        clear();
        mBinding.tvType.setVisibility(View.GONE);
        mBinding.tv1.setVisibility(View.GONE);
        mBinding.llType.setVisibility(View.GONE);
        initData();
        orderModel=model;
    }

    /**
     * Appends without a limit check; the cap of three relies on the add button being hidden once
     * the third picture arrives.
     */
    public void setUrl(String url){
        urlList.add(url);
        adapter.setList(urlList);
        mBinding.tvNum.setText(urlList.size()+"");
        if(urlList.size()==3) {
            mBinding.ivImage.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the URLs with commas and no trailing separator, e.g. ["a","b"] gives "a,b"; no
     * pictures gives an empty string.
     */
    private String getUrls(){
        if(urlList==null||urlList.size()==0){
            return "";
        }
        StringBuilder builder=new StringBuilder();
        for(int i=0;i<urlList.size();i++){
            if(i==urlList.size()-1){
                builder.append(urlList.get(i));
            }else {
                builder.append(urlList.get(i)+",");
            }
        }
        return builder.toString();
    }


    /**
     * Asynchronous; the reason list is filled only when the callback arrives. On failure
     * dictionaryModel stays null, so the next initData fetches again.
     */
    public void getDicts() {
        RetrofitUilts.getInstance(GlobalUtils.getApplication()).getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
            @Override
            public void onSuccess(AllDictionaryModel model, int code) {
                // Caches the dictionary as JSON in the "bsm_sp" preferences under "dictionary". On
                // failure the reason list stays as it was and the server message is shown.
                if (model != null) {
                    SPUtils.getInstance("bsm_sp").put("dictionary", JsonUtils.toJsonString(model));
                    dictionaryModel = model;
                    if(dictionaryModel.getAbnormal_reason()!=null&&dictionaryModel.getAbnormal_reason().size()>0){
                        reasonAdapter.setList(DataUtils.setSelectDic(dictionaryModel.getAbnormal_reason(),0));
                        reason=reasonAdapter.getItem(0).getDictLabel();
                    }
                }
            }

            @Override
            public void onFault(String errorCode, AllDictionaryModel data, String errorMsg) {
                CyyIconToast.show(errorMsg, 0, CyyIconToast.LEVEL_ERROR);
            }
        }));
    }


    private int getMaxHeight() {
        return QuecScreenUtil.getScreenHeight() * 4 / 5;
    }


    /**
     * getPic asks the host to choose a picture and deliver its URL back through setUrl; save
     * receives the order, reason label, trimmed remark and comma-joined picture URLs.
     */
    public interface UpLoadListener{
        void getPic(int type);
        void save(OrderModel model,String reason,String remark,String imgUrls);
    }
}
