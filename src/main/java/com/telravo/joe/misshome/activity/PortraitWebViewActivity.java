/*
 * A full-screen activity that shows either a web page from the intent's url or a generated HTML
 * page that embeds a hosted video player for a video id. parseIntent fills url, pageTitle and
 * youkuVideoId, and switches on isLoadYouku when the url extra is empty; initView then uses those
 * values. initView configures the WebView and a mask overlay, then posts a task that builds the
 * player markup if needed and calls loadPage. The page script reports readiness through the
 * "control" bridge to mHandler, which sets mVideoReady. mVideoReady gates the mask's confirmation
 * dialog, which starts playback through the page's playVideo function.
 */
package com.telravo.joe.misshome.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * 用于展示:web数据 与web对外页面
 */
public class PortraitWebViewActivity extends AppBaseActivity {
    /**
     * 页面加载额外请求信息(如:userid sessionid)_如果需要添加,在setupWebView时统一加入
     */
    Map<String, String> extraHeaders = new HashMap<>();

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.web_rootview)
    View web_rootview;

    /**
     * Chooses how content is loaded: false sends url to loadUrl with extraHeaders, true passes the
     * string to loadData as HTML. It is set only in parseIntent.
     */
    boolean isLoadYouku = false;
    /**
     * Either a plain id or, when it came as a link, the segment cut out of it in parseIntent.
     */
    String youkuVideoId;
    /**
     * Holds the page address, or, in video mode after the posted task runs, the generated HTML
     * markup itself, which onRestart reloads as is.
     */
    String url;
    View rootview;
    /**
     * Overlay shown when not on Wi-Fi; a tap asks for confirmation before playback starts.
     */
    @Bind(R.id.mask_view)
    View mask_view;
    /**
     * Written on the main thread by mHandler once the page script reports that the player is
     * ready.
     */
    boolean mVideoReady;
    private String pageTitle;

    /**
     * Enables JavaScript and DOM storage, registers the JS bridge and routes all in-page
     * navigation back through the same load branch that loadPage uses.
     */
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
        // Exposed to page scripts as window.control; the generated player page calls
        // window.control.onVideoReady from its ready event.
        webView.addJavascriptInterface(new JsInteration(this), "control");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {


            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            // Returning true stops the WebView from navigating on its own, so every link is
            // reloaded here, with extraHeaders in url mode, or passed to loadData in video mode.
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

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_video_webview;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    /**
     * Android requires requestWindowFeature before the content view is set, so this relies on
     * extraInit running before the layout is applied.
     */
    @Override
    protected void extraInit() {
        super.extraInit();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        super.initView();

        // Created on the main thread so that calls from the JavaScript bridge, which arrive on the
        // WebView's own thread, are handed to the UI thread before hideLoading touches views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);


                hideLoading();
                mVideoReady = true;

            }
        };

        // On Wi-Fi the mask is hidden and the player is reachable directly; otherwise playback has
        // to go through the confirmation dialog.
        if (HmUtil.isWifiConnected(mThis)) {
            mask_view.setVisibility(View.GONE);
        } else {
            mask_view.setVisibility(View.VISIBLE);
        }

        mask_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until the player has reported ready, because playVideo is only
                // meaningful once the player object exists.
                if (!mVideoReady) {
                    return;
                }
                View view2 = LayoutInflater.from(mThis).inflate(R.layout.dialog_network_confirm, null);
                TextView title = (TextView) view2.findViewById(R.id.title);
                title.setText("是否使用流量观看视频?");
                final AlertDialog dialog = new AlertDialog.Builder(mThis).setView(view2).show();
                dialog.show();
                TextView cancle_btn = (TextView) view2.findViewById(R.id.btn_left);
                TextView ok_btn = (TextView) view2.findViewById(R.id.btn_right);
                cancle_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                ok_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls the playVideo function defined in the generated page script, then
                        // removes the mask so later taps reach the player.
                        webView.loadUrl("javascript:playVideo()");
                        dialog.dismiss();
                        mask_view.setVisibility(View.GONE);
                    }
                });

            }
        });
        showCloseImage();
        setPageTitle(pageTitle);
        setupWebView();


        // Posted to the decor view so it runs after initView returns, once the current main-thread
        // pass is finished.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                if (isLoadYouku) {

                    int width = HmUtil.getScreenWidth(mThis);
                    // A quarter of the screen height becomes the player's top margin; a
                    // 1920-pixel-high screen gives a 480 px margin.
                    int height = HmUtil.getScreenHeight(mThis) / 4;

                    url = "<html>\n" +
                            "<body style=\"background:black;padding:0px;margin:0px;\">\n" +
                            "\n";
                    url += "<div id=\"youkuplayer\" style=\"width:100%;height:50%;margin-top:" + height + "px;padding:0px;\"></div>";
                    // The script creates the player with youkuVideoId, calls the bridge from
                    // onPlayerReady, and defines playVideo and pauseVideo, which the mask dialog
                    // and onStop call by name.
                    url += "<script type=\"text/javascript\" src=\"http://player.youku.com/jsapi\"></script>\n" +
                            "<script type=\"text/javascript\">\n" +
                            "player = new YKU.Player('youkuplayer',{\n" +
                            "styleid: '0',\n" +
                            "client_id: 'YOUR_YOUKU_CLIENT_ID',\n" +
                            "vid: '" + youkuVideoId + "',\n" +
                            "events:{\n" +
                            "onPlayerReady: function(){ window.control.onVideoReady()   }\n" + "}});\n"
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
                // Loads either the intent's url or the markup just built, depending on
                // isLoadYouku.
                loadPage(url);

            }
        });
    }

    /**
     * With an empty url, the video id extra is used; a link form is cut down to the id, and an
     * empty or unparsable id shows a tip and finishes the activity.
     */
    @Override
    public void parseIntent(Intent mIntent) {
        super.parseIntent(mIntent);
        if (mIntent != null) {
            Bundle extras = mIntent.getExtras();
            url = extras.getString("pojo_intent_flag");
            pageTitle = extras.getString("page_title_flag");

            if (TextUtils.isEmpty(url)) {
                youkuVideoId = extras.getString("youku_video_id_flag");
                if (TextUtils.isEmpty(youkuVideoId)) {
                    HmUtil.showTip(mThis, "视频不存在");
                    finishSelf();
                } else if (youkuVideoId.contains("http:")) {
                    // the video id lies between "sid/" and the last '/'
                    int startidx = youkuVideoId.indexOf("sid/");
                    int endidx = youkuVideoId.lastIndexOf("/");
                    // indexOf returns -1 when "sid/" is absent, so such links are rejected here,
                    // as is a match at index 0.
                    if (startidx <= 0 || startidx >= endidx) {
                        HmUtil.showTip(mThis, "视频不存在");
                        finishSelf();


                    } else {

                        youkuVideoId = youkuVideoId.substring(startidx + 4, endidx);
                    }

                }
                // From here on loadPage and link navigation use loadData instead of loadUrl.
                isLoadYouku = true;

            }

        }
    }

    /**
     * Loads through the same branch as navigation, then shows the loading indicator; in video mode
     * mHandler hides it when the player reports ready.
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

    /**
     * Assigned in initView; JsInteration posts to it from the page script's ready event.
     */
    Handler mHandler;

    public class JsInteration {

        final PortraitWebViewActivity activity;


        public JsInteration(PortraitWebViewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void onVideoReady() {
            // Runs on the WebView's JavaScript thread, so it only sends an empty message to
            // mHandler, which does the UI work.
            activity.mHandler.sendEmptyMessage(0);

        }


    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Destroys the WebView after the base class teardown; webView must still be bound here.
        webView.destroy();
    }


    @Override
    protected Subscription getLoadTask() {
        return null;
    }


    @Override
    protected void onStop() {

        super.onStop();
        // Pauses playback through the page function, then loads an empty string so the page is
        // replaced while the activity is stopped.
        webView.loadUrl("javascript:pauseVideo()");
        loadPage("");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Restores the content cleared in onStop; in video mode url already holds the generated
        // markup.
        loadPage(url);
    }
}
