/*
 * Clickable text span that opens an in-app web page for one of two fixed link labels. It also
 * draws the link without the default underline.
 */
package com.ellevex.yykx.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ellevex.yykx.ui.login.MyWebViewActivity;

public class MyClickableSpan extends ClickableSpan {
    private Context context;
    private String name;
    public MyClickableSpan(Context context,String name) {
        this.context=context;
        this.name=name;
    }

    @Override
    public void onClick(@NonNull View widget) {
        // The label given at construction is matched exactly. "用户协议" (user agreement) and "隐私政策"
        // (privacy policy) each open MyWebViewActivity with that title and a fixed protocol URL.
        // Any other label makes the click do nothing.
        if ("用户协议".equals(name)){
            MyWebViewActivity.IntoWebViewActivity(context, "用户协议", "https://flow.vendor.example/protocol?type=tms.user.app");

        }else if ("隐私政策".equals(name)){
            MyWebViewActivity.IntoWebViewActivity(context, "隐私政策", "https://flow.vendor.example/protocol?type=tms.app");

        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the standard link styling first; only the underline is then switched off.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
