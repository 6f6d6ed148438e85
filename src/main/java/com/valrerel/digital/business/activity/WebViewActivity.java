/*
 * Shows a web page whose address comes from the launching intent's "url" extra, with a thin
 * progress bar tracking the load. The back key first walks back through the page history and only
 * leaves the screen when no history is left.
 */
package com.valrerel.digital.business.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrerel.common.widgets.smoothprogressbar.SmoothProgressBar;
import com.valrerel.digital.business.R;
import com.valrerel.digital.business.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.progress_bar)
    SmoothProgressBar mProgressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Views must be bound before the settings below touch mWebView.
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new ProgressChromeClient());
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setSupportZoom(true);
        // Wide viewport with overview mode lays a page out at full width and zooms out to fit the
        // screen. Pinch zoom stays on while the on-screen zoom buttons are off.
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        url = getIntent().getStringExtra("url");
        Log.i("WebViewActivity:", url);
        mWebView.loadUrl(url);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so the activity stays open while page history remains.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // shows the loading progress and hides the bar once the page is complete
    public class ProgressChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar may already be cleared by unbind; any progress that arrives after that is
            // ignored.
            if (mProgressBar != null) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    // A new navigation after a finished load starts below 100 again, so the hidden
                    // bar is shown once more.
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        }
    }
}
