/*
 * Shows a centred consent dialog whose message text carries two tappable spans, each opening the
 * agreement named by its label through MyClickableSpan. The agree and disagree buttons only
 * forward to the AgreeListener set by setAgreeListener, and the popup does not dismiss itself, so
 * the caller decides what happens next.
 */
package com.ellevex.yykx.ui.popup;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.ellevex.yykx.R;
import com.ellevex.yykx.databinding.CyyFirstUserPopBinding;
import com.ellevex.yykx.utils.MyClickableSpan;

import razerdp.basepopup.BasePopupWindow;

public class FirstUserPopup extends BasePopupWindow {
    private CyyFirstUserPopBinding mBinding;
    private AgreeListener mListener;


    public FirstUserPopup(Context context) {
        super(context);
        setContentView(R.layout.cyy_first_user_pop);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        mBinding= CyyFirstUserPopBinding.bind(contentView);
        initListener();
    }

    private void initListener(){
        SpannableString spannableString=new SpannableString("如同意《用户协议》和《隐私政策》,请点击“同意并继续”开始使用我们的产品和服务。");
        // Offsets count chars of the literal: 10..16 covers the second bracketed title including
        // its brackets, and 3..9 the first, so editing the text means recomputing both ranges.
        spannableString.setSpan(new MyClickableSpan(getContext(),"隐私政策"),10,16,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new MyClickableSpan(getContext(),"用户协议"),3,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, so the
        // links would not respond.
        mBinding.tvUser.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvUser.setText(spannableString);

        // If no listener has been set, both buttons do nothing.
        mBinding.tvAgree.setOnClickListener(view -> {
            if(mListener!=null){
                mListener.agree();
            }
        });

        mBinding.tvDisagree.setOnClickListener(view -> {
            if(mListener!=null){
                mListener.disAgree();
            }
        });


    }

    public void setAgreeListener(AgreeListener listener){
        mListener=listener;
    }

    public interface AgreeListener {
        void agree();
        void disAgree();
    }
}
