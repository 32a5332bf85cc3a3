/*
 * Shows a page given by the title and url extras. IntoWebViewActivity packs both into an Intent.
 * initData passes the Intent to WebViewViewModel.getData, puts the title in the bar and loads
 * viewModel.url in the WebView.
 */
package com.ellevex.yykx.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.ellevex.yykx.databinding.ActivityWebViewBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;
import com.ellevex.yykx.ui.web_view.WebViewViewModel;

/**
 * A web page (the protocols) under a title bar with its title.
 */
public class MyWebViewActivity extends CyyBaseVMActivity<ActivityWebViewBinding, WebViewViewModel> {

    public static void IntoWebViewActivity(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.setClass(context, MyWebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    /**
     * Nothing to observe: the page is loaded once, in initData.
     */
    @Override
    public void startObserver() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initData() {
        // viewModel.url is read below only after getData has been given this Intent, so this call
        // must stay first.
        viewModel.getData(getIntent());
        binding.titleBar.setCenterSpanText(getIntent().getStringExtra("title"))
                .setBackListener(v -> finish()).build();
        // Pages that need script to build their content would load without it, since WebView turns
        // JavaScript off by default.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView instead of passing them to
        // an outside browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(viewModel.url);
    }

    @Override
    protected Class<WebViewViewModel> getViewModelClass() {
        return WebViewViewModel.class;
    }
}
