/*
 * Shows either the intent's url or a generated page embedding a hosted video player, plus a like
 * button that collects or uncollects an item. parseIntent reads url, title and web_type, and when
 * web_type is 1 also reads the item id and its initial collect status; initView relies on those
 * values. initView wires the like button, configures the WebView with the shared WebJs bridge,
 * then posts a task that builds the player markup when needed and calls loadPage. The loading
 * indicator shown by loadPage is hidden when progress reaches 100.
 */
package com.telravo.joe.misshome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.telravo.joe.a.a.LogUtil;
import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 用于展示:web数据 与web对外页面
 */
public class WebViewActivity extends AppBaseActivity {


    /**
     * 页面加载额外请求信息(如:userid sessionid)_如果需要添加,在setupWebView时统一加入
     */
    Map<String, String> extraHeaders = new HashMap<>();

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.web_rootview)
    View web_rootview;

    /**
     * Set whenever the url extra is empty; unlike the portrait variant, the id is used without
     * checks.
     */
    boolean isLoadYouku = false;
    String youkuVideoId;
    String url;

    private String pageTitle;
    /**
     * When 1, parseIntent reads the item extras and setcollectview shows the like button with its
     * initial state.
     */
    private int web_type = 0;
    /**
     * 1 shows the button as liked; any other value shows it unliked.
     */
    private int collect_status = 0;
    /**
     * Item id passed to CollectManager for both collect and cancel.
     */
    int source_id = 0;
    CheckLoginLikeButton likeButtons;

    /**
     * The button changes state as soon as it is tapped; each CollectManager callback that reports
     * false puts it back to its previous state.
     */
    private void setcollectview() {
        likeButtons = (CheckLoginLikeButton) findViewById(R.id.like_button_web);
        likeButtons.setActivityContext(mThis);
        likeButtons.setOnLikeListener(new CheckLoginLikeButton.OnLikeListener() {
            @Override
            public void liked(CheckLoginLikeButton likeButton) {
                CollectManager.doCollect(mThis, 6, source_id, 6, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean ishas) {
                        // A failed collect reverts the button to unliked.
                        if (!ishas)
                            likeButtons.setLiked(false);
                    }
                });
            }

            @Override
            public void unLiked(CheckLoginLikeButton likeButton) {
                CollectManager.cancelCollect(mThis, 6, source_id, 6, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean ishas) {
                        // When cancelling reports false, the button goes back to liked.
                        if (!ishas)
                            likeButtons.setLiked(true);
                    }
                });
            }
        });

        // Only web_type 1 makes the button visible; otherwise it keeps the visibility set by the
        // layout.
        if (web_type == 1) {
            setcollectStatus(collect_status);
        }
    }

    private void setupWebView() {


        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setBuiltInZoomControls(false);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setDomStorageEnabled(true);
        s.setAllowFileAccess(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setBlockNetworkImage(false);
        s.setBlockNetworkLoads(false);
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Registered as "javatojs"; url is still the intent value here, because the posted task
        // that may replace it runs later.
        webView.addJavascriptInterface(WebJs.getInstance(this, webView, url), "javatojs");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Returning true keeps navigation inside this branch, so links get extraHeaders in url
            // mode or go to loadData in video mode.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!isLoadYouku) {
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadData(url, "text/html;charset=UTF-8", null);

                }
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress 100 ends the loading indicator started in loadPage, in both modes.
                if (newProgress == 100) {
                    hideLoading();
                }

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }


    @Override
    public void initView() {
        super.initView();

        // setcollectview runs before setupWebView, so the like button is ready before any page
        // loads.
        showCloseImage();
        setPageTitle(pageTitle);
        setcollectview();

        setupWebView();


        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (isLoadYouku) {

                    int width = HmUtil.getScreenWidth(mThis);
                    // Gives a 4:3 player box; a 1080-pixel-wide screen yields 1080 × 810 px.
                    int height = width * 3 / 4;

                    url = "<html>\n" +
                            "<body>\n" +
                            "\n";
                    url += "<div id=\"youkuplayer\" style=\"width:" + width + "px;height:" + height + "px\"></div>";
                    // This script registers no ready event; pauseVideo is still defined because
                    // onStop calls it by name.
                    url += "<script type=\"text/javascript\" src=\"http://player.youku.com/jsapi\"></script>\n" +
                            "<script type=\"text/javascript\">\n" +
                            "player = new YKU.Player('youkuplayer',{\n" +
                            "styleid: '0',\n" +
                            "client_id: 'YOUR_YOUKU_CLIENT_ID',\n" +
                            "vid: '" + youkuVideoId + "'\n" + "});\n"
                            + "function playVideo(){\n" +
                            "player.playVideo();\n" +
                            "}\n" +
                            "function pauseVideo(){\n" +
                            "player.pauseVideo();\n" +
                            "}" +
                            "</script>\n" +
                            "\n" +
                            "</body>\n" +
                            "</html>";
                    web_rootview.setBackgroundColor(getResources().getColor(R.color.black));
                }
                loadPage(url);

            }
        });
    }


    @Override
    public void parseIntent(Intent mIntent) {
        super.parseIntent(mIntent);
        if (mIntent != null) {
            Bundle extras = mIntent.getExtras();
            url = extras.getString("pojo_intent_flag");
            pageTitle = extras.getString("page_title_flag");
            // Defaults to 0 when absent, which leaves the collect extras unread.
            web_type = extras.getInt("web_intent_flag", 0);
            if (web_type == 1) {
                collect_status = extras.getInt("news_collectstatu_flag", 0);
                source_id = extras.getInt("news_id_flag");
            }
            if (TextUtils.isEmpty(url)) {
                youkuVideoId = extras.getString("youku_video_id_flag");
                // youkuVideoId may be null or empty here; it is inserted into the markup as is.
                isLoadYouku = true;

            }


        }
    }

    /**
     * Shows the loading indicator after starting the load; the progress callback hides it at 100.
     */
    public void loadPage(String url) {

        if (webView != null) {
            if (!isLoadYouku) {
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadData(url, "text/html;charset=UTF-8", null);
            }
            showLoading();
            webView.reload();
        }

    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.debug("jpush", "is launched : " + HomeTabbarActivity.isHomeLaunched());
    }


    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, while the activity has not yet been torn down.
        App.restartAppWhenNeed(mThis);
        super.onDestroy();
        webView.destroy();
    }


    @Override
    protected void onStop() {

        super.onStop();
        webView.loadUrl("javascript:pauseVideo()");
        // Pauses through the page function, then clears the page until onRestart.
        loadPage("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // In video mode url holds the generated markup, so the player page comes back without
        // being rebuilt.
        loadPage(url);
    }

    /**
     * Needs likeButtons, which setcollectview assigns; also makes the button visible.
     */
    public void setcollectStatus(int status) {
        likeButtons.setVisibility(View.VISIBLE);
        if (status == 1) {
            likeButtons.setLiked(true);
        } else {
            likeButtons.setLiked(false);

        }
    }


}
