/*
 * Opens a remote document inside a WebView by loading the bundled pdf.html asset and passing it
 * the CDN address of the file. Callers launch the screen through IntoWebViewActivity with the file
 * path under the "url" extra. initData first copies that extra into WebViewViewModel, then wires
 * the title bar back button, then configures and loads the WebView. That order matters because the
 * load URL is built from viewModel.url.
 */
package com.ellevex.yykx.ui.web_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.ellevex.yykx.databinding.ActivityWebViewBinding;
import com.ellevex.yykx.mvvm.activity.CyyBaseVMActivity;

public class WebViewActivity extends CyyBaseVMActivity<ActivityWebViewBinding, WebViewViewModel> {

    /**
     * The "url" extra holds a path relative to the CDN base, not a full address, because
     * initWebView prepends the base itself.
     */
    public static void IntoWebViewActivity(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(context, WebViewActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void startObserver() {
    }


    @Override
    public ActivityWebViewBinding getViewBinding() {
        return ActivityWebViewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Must run before initWebView. Otherwise viewModel.url is still null and the page is
        // loaded with the literal text "null" as its path.
        viewModel.getData(getIntent());
        initListener();
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 启用 JavaScript
        webSettings.setUseWideViewPort(true); // 设置 WebView 支持更广泛的布局模式
        webSettings.setLoadWithOverviewMode(true); // 让 WebView 适应屏幕大小
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(true); // 启用内置缩放控件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许 JavaScript 自动打开窗口

        // A fixed 100% text zoom keeps page text from scaling with the system font-size setting.
        binding.webView.getSettings().setTextZoom(100);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.webView.getSettings().setSafeBrowsingEnabled(true);
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // 通过本地 pdf.html 打开远程文件
        binding.webView.loadUrl("file:///android_asset/pdf.html?https://cdn.store.example/"+viewModel.url);

    }

    private void initListener() {
        // The back button only finishes this activity. build() is chained because the title bar's
        // listener setter returns a builder-style object.
        binding.titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).build();



    }

    @Override
    protected Class<WebViewViewModel> getViewModelClass() {
        return WebViewViewModel.class;
    }
}
