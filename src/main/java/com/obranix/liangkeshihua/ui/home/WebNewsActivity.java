package com.obranix.liangkeshihua.ui.home;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obranix.liangkeshihua.R;
import com.obranix.liangkeshihua.ui.BaseActivity;

/**
 * Web page of the "url" extra, titled by the "title" extra.
 */
public class WebNewsActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_web_news);
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.webView);
        // Pages are script-driven and their links stay in this view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
