/*
 * Bottom sheet for reporting a delivery problem on an order. The user picks one reason from a
 * two-column list, chooses between two report types, types a remark and attaches up to three
 * pictures. Reasons come from the cached dictionary or, when none is cached, from the server
 * through getDicts, and the first reason is preselected. The popup never fetches pictures itself:
 * the add button asks the host through UpLoadListener.getPic, and the host hands back each URL
 * with setUrl. setData resets the form and binds the order, and confirm reaches
 * UpLoadListener.save only once an order is set.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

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
import com.ellevex.yykx.utils.CyyColorUtil;
import com.ellevex.yykx.utils.DataUtils;
import com.ellevex.yykx.utils.JsonUtils;
import com.ellevex.yykx.utils.QuecScreenUtil;
import com.ellevex.yykx.utils.RepeatedClickUtil;
import com.ellevex.yykx.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AbnormalPopup extends BasePopupWindow {

    private AbnormalPopBinding mBinding;
    private AbnormalReasonAdapter reasonAdapter;
    private GridLayoutManager manager;
    private UpLoadListener mListener;
    private AbnormalPicAdapter adapter;
    private List<String> urlList = new ArrayList<>();
    /**
     * Replaced in initData by the cached dictionary, which may be null, and by getDicts when the
     * fetch succeeds.
     */
    public AllDictionaryModel dictionaryModel = new AllDictionaryModel();
    private OrderModel orderModel;
    /**
     * Label of the selected reason; it stays null until a reason list loads.
     */
    private String reason;
    /**
     * Report type passed to save: 1 after tapping tvCanNotSign, 2 after tapping tvAbnormal and by
     * default; clear does not reset it, so a reused popup keeps the last choice.
     */
    private int status=2;

    public AbnormalPopup(Context context) {
        super(context);
        // Limits the popup to five sixths of the screen height, computed once at construction.
        setMaxHeight(getMaxHeight());
        setContentView(R.layout.abnormal_pop);
        // Outside taps and the back key do not close it; it closes through ivClose, tvCancel or a
        // dismiss call.
        setOutSideDismiss(false);
        setBackPressEnable(false);
        setPopupGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // initAdapter has to run before initData, because initData fills reasonAdapter.
        mBinding = AbnormalPopBinding.bind(contentView);
        initAdapter();
        initData();
        initListener();
    }


    private void initAdapter(){
        manager = new GridLayoutManager(getContext(),2);
        reasonAdapter = new AbnormalReasonAdapter();
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Selection flags are updated on the adapter's data and the whole list is redrawn,
                // while the chosen label is kept in reason for save.
                DataUtils.setSelectDic(reasonAdapter.getData(),position);
                reason = reasonAdapter.getItem(position).getDictLabel();
                reasonAdapter.notifyDataSetChanged();
            }
        });
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.setAdapter(reasonAdapter);

       adapter = new AbnormalPicAdapter();
       adapter.setType(1);
       adapter.setListener(new AbnormalPicAdapter.OnCloseListener() {
           @Override
           public void onClose(int position) {
               if(urlList==null||urlList.size()==0)return;
               // Removing a picture shows the add button again once fewer than three remain, and
               // updates the counter.
               urlList.remove(position);
               adapter.setList(urlList);
               if(urlList.size()<3){
                   mBinding.ivImage.setVisibility(View.VISIBLE);
               }
               mBinding.tvNum.setText(urlList.size()+"");
           }
       });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The viewer receives only the tapped picture, opened at index 0, not the whole
                // list.
                List<String> urls = new ArrayList<>();
                urls.add(AbnormalPopup.this.adapter.getData().get(position));
                if(urls.size()==0)return;
                ImageActivity.IntoImagePagerActivity(getContext(),urls,0);
            }
        });

        mBinding.imgRecyclerView.setAdapter(adapter);
    }


    private void initData(){
        // A cached dictionary avoids a network call; only a null cache triggers getDicts, and a
        // cache without reasons leaves the list unchanged.
        dictionaryModel = DataUtils.getDictionary();
        if(dictionaryModel==null){
            getDicts();
        }else {
            if(dictionaryModel.getAbnormal_reason()!=null&&dictionaryModel.getAbnormal_reason().size()>0){
                // The first reason is selected by default, so reason is set even if the user never
                // taps a reason.
                reasonAdapter.setList(DataUtils.setSelectDic(dictionaryModel.getAbnormal_reason(),0));
                reason = reasonAdapter.getItem(0).getDictLabel();
            }
        }
    }

        /**
         * Resets the remark, pictures, counter and order, but not status or the selected reason;
         * it uses mBinding and adapter, so onViewCreated must already have run.
         */
        public void clear(){
            mBinding.etRemark.setText("");
            mBinding.tvRemarkNum.setText("0/50");
            mBinding.tvNum.setText("0");
            urlList.clear();
            adapter.setList(urlList);
            orderModel = null;
            mBinding.ivImage.setVisibility(View.VISIBLE);
        }

    private void initListener(){
        mBinding.ivClose.setOnClickListener(v -> dismiss());

        mBinding.tvCanNotSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) return;
                // The two chips swap styles so that the selected one is bold with the highlight
                // background and the other is plain.
                status = 1;
                mBinding.tvCanNotSign.setBackgroundResource(R.mipmap.abnormal_select_bg);
                mBinding.tvCanNotSign.setTextColor(CyyColorUtil.getColor(R.color.M0));
                mBinding.tvCanNotSign.setTypeface(Typeface.DEFAULT_BOLD);
                mBinding.tvAbnormal.setBackgroundResource(R.drawable.shape_abnormal_not_select_4dp);
                mBinding.tvAbnormal.setTextColor(CyyColorUtil.getColor(R.color.W3));
                mBinding.tvAbnormal.setTypeface(Typeface.DEFAULT);
            }
        });

        mBinding.tvAbnormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) return;
                status = 2;
                mBinding.tvAbnormal.setBackgroundResource(R.mipmap.abnormal_select_bg);
                mBinding.tvAbnormal.setTextColor(CyyColorUtil.getColor(R.color.M0));
                mBinding.tvAbnormal.setTypeface(Typeface.DEFAULT_BOLD);
                mBinding.tvCanNotSign.setBackgroundResource(R.drawable.shape_abnormal_not_select_4dp);
                mBinding.tvCanNotSign.setTextColor(CyyColorUtil.getColor(R.color.W3));
                mBinding.tvCanNotSign.setTypeface(Typeface.DEFAULT);
            }
        });

        mBinding.etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s)){
                    mBinding.tvRemarkNum.setText("0/50");
                    return;
                }
                // The counter shows the current length over 50; for example 12 characters give
                // "12/50".
                mBinding.tvRemarkNum.setText(s.length()+"/50");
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
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) return;
                if (mListener != null) {
                    // The host supplies the picture and later calls setUrl with its URL.
                    mListener.getPic(3);
                }
            }
        });

        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RepeatedClickUtil.isFastDoubleClick(v.getId())) return;
                // Without setData the order is null and the tap does nothing; the remark is
                // trimmed and the pictures are sent as one comma-joined string.
                if (mListener != null && orderModel!=null) {
                    mListener.save(status,orderModel,reason,mBinding.etRemark.getText().toString().trim(),getUrls());
                }
            }
        });
    }


    public void setUploadListener(UpLoadListener listener){
        mListener = listener;
    }

    public interface UpLoadListener{
        void getPic(int type);
        void save(int status,OrderModel model,String reason,String remark,String url);
    }

    public void setData(OrderModel model){
        clear();
        // clear runs first, then initData refills the reason list from the cache or the network
        // for the new order.
        initData();
        orderModel = model;
    }

    public void setUrl(String url){
       // Each URL is appended and shown, and the add button is hidden when the third one arrives,
       // which keeps the user at three pictures.
       urlList.add(url);
       adapter.setList(urlList);
       mBinding.tvNum.setText(urlList.size()+"");
       if(urlList.size()==3){
           mBinding.ivImage.setVisibility(View.GONE);
       }
    }

    private String getUrls(){
        // Example: [a, b, c] gives "a,b,c", and an empty list gives an empty string; neither
        // result has a trailing comma.
        if(urlList==null||urlList.size()==0)return "";
        StringBuffer sb = new StringBuffer();
        for(int i=0;i<urlList.size();i++){
            if(i==urlList.size()-1){
                sb.append(urlList.get(i));
            }else {
                sb.append(urlList.get(i)+",");
            }
        }
        return sb.toString();
    }

    /**
     * A successful fetch is cached in "bsm_sp" under "dictionary". A failure leaves the reason
     * list empty and shows the server message.
     */
    public void getDicts(){
        RetrofitUilts.getInstance(GlobalUtils.getApplication())
                .getDicts(new BaseObserver<>(new ResponseCallBack<AllDictionaryModel>() {
                    @Override
                    public void onSuccess(AllDictionaryModel allDictionaryModel, int code) {
                        if(allDictionaryModel!=null){
                            SPUtils.getInstance("bsm_sp").put("dictionary", JsonUtils.toJsonString(allDictionaryModel));
                            dictionaryModel = allDictionaryModel;
                            // Same first-item default as initData, applied once the dictionary
                            // arrives.
                            if(dictionaryModel.getAbnormal_reason()!=null&&dictionaryModel.getAbnormal_reason().size()>0){
                                reasonAdapter.setList(DataUtils.setSelectDic(dictionaryModel.getAbnormal_reason(),0));
                                reason = reasonAdapter.getItem(0).getDictLabel();
                            }
                        }

                    }

                    @Override
                    public void onFault(String errorCode, AllDictionaryModel allDictionaryModel, String tip) {
                        CyyIconToast.show(tip, 0, CyyIconToast.LEVEL_ERROR);
                    }
                }));
    }

    private int getMaxHeight() {
        // Example: a 2400 px screen gives 2000; integer division drops any remainder.
        return QuecScreenUtil.getScreenHeight() * 5 / 6;
    }


}
