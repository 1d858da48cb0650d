/*
 * Shows web content full screen in a WebView: either the URL passed in the intent or, when none is
 * given, an inline HTML page that embeds a hosted video player for a video id. The url, pageTitle
 * and isLoadYouku values set in parseIntent decide what initView loads. Off Wi-Fi, a mask covers
 * the page; once the player reports ready through the JsInteration bridge registered as "control",
 * which posts to mHandler, tapping the mask asks for confirmation before calling the page's
 * playVideo(). onStop pauses and blanks the page, and onRestart loads url again.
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

public class LandscapeWebViewActivity extends AppBaseActivity {

    @Bind(R.id.webView)
    WebView webView;

    @Bind(R.id.web_rootview)
    View web_rootview;

    @Bind(R.id.mask_view)
    View mask_view;


    /**
     * Always empty here, but passed with every loadUrl, so any header added to it goes out with
     * URL-mode requests.
     */
    Map<String, String> extraHeaders = new HashMap<>();

    //优酷视频id
    String youkuVideoId;

    //是否加载优酷视频
    boolean isLoadYouku = false;

    //url
    String url;

    //标题
    private String pageTitle;

    //播放页面是否已经准备就绪
    boolean mVideoReady;

    /**
     * Created in initView; the bridge posts to it so that hiding the loading indicator and setting
     * mVideoReady happen on the main thread.
     */
    Handler mHandler;

    @Override
    protected void extraInit() {
        super.extraInit();

        // requestWindowFeature only takes effect before the content view is set, so this hook has
        // to run before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override

    public int getInflateLayout() {
        return R.layout.activity_video_webview;
    }

    @Override
    public void initView() {
        super.initView();

        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                hideLoading();
                mVideoReady = true;
            }
        };

        // On Wi-Fi the mask stays hidden and the player can be used directly; otherwise it covers
        // the player until the user confirms.
        if(HmUtil.isWifiConnected(mThis))
        {
            mask_view.setVisibility(View.GONE);
        }

        else
        {
            mask_view.setVisibility(View.VISIBLE);
        }

        mask_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //如果视频可播放
                if(mVideoReady) {
                    LayoutInflater lif = LayoutInflater.from(mThis);
                    View dialogView = lif.inflate(R.layout.dialog_network_confirm, null);
                    TextView tvContent = (TextView) dialogView.findViewById(R.id.dialog_content_text);
                    tvContent.setText("是否使用流量观看视频?");
                    final AlertDialog dlg = new AlertDialog.Builder(mThis)
                            .setView(dialogView)
                            .show();
                    dlg.show();

                    TextView cancel_tv = (TextView) dialogView.findViewById(R.id.dilog_cancel_btn);
                    TextView btn_tv = (TextView) dialogView.findViewById(R.id.dilog_sure_btn);
                    cancel_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();

                        }
                    });
                    btn_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //执行播放
                            webView.loadUrl("javascript:playVideo()");
                            dlg.dismiss();
                            mask_view.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

        showCloseImage();
        setPageTitle(pageTitle);
        setupWebView();

        // Posted to run after the current main-thread work; in video mode url is replaced by a
        // full HTML document that loadPage hands to loadData.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {

                if (isLoadYouku) {

                    url = "<html>\n" +
                            "<body style=\"background:black;padding:0px;margin:0px;\">\n" +
                            "\n"
                            ;
                    url +="<div id=\"youkuplayer\" style=\"width:100%;height:100%;margin:0px;padding:0px;\"></div>";

                    // onPlayerReady calls window.control.onVideoReady, the name registered in
                    // setupWebView; playVideo and pauseVideo are global so the Java side can call
                    // them through javascript: URLs.
                    String player = "<script type=\"text/javascript\" src=\"http://player.youku.com/jsapi\"></script>\n" +
                            "<script type=\"text/javascript\">\n" +
                            "player = new YKU.Player('youkuplayer',{\n" +
                            "styleid: '0',\n" +
                            "client_id: 'YOUR_YOUKU_CLIENT_ID',\n" +
                            "vid: '" +
                         youkuVideoId + "',\n" +
                            "events:{\n" +
                            "onPlayerReady: function(){ window.control.onVideoReady()   }\n" +
                            "}" +
                            "});\n" +
                            "function playVideo(){\n" +
                            "player.playVideo();\n" +
                            "}\n" +
                            "function pauseVideo(){\n" +
                            "player.pauseVideo();\n" +
                            "}"+
                            "</script>\n" +
                            "\n" +
                            "</body>\n" +
                            "</html>";
                    url+=player;



                    web_rootview.setBackgroundColor(getResources().getColor(R.color.black));
                }

                loadPage(url);
            }
        });
    }

    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript is required both for the embedded player and for the javascript: calls made
        // from this class.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // 设置自适应屏幕
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // The name "control" must match window.control in the generated HTML, or the ready
        // callback never arrives.
        webView.addJavascriptInterface(new JsInteration(this), "control");
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps every navigation inside this WebView; in URL mode the link
                // is loaded again with extraHeaders.
                if (!isLoadYouku) {
                    webView.loadUrl(url, extraHeaders);
                } else {
                    webView.loadData(url, "text/html;charset=UTF-8", null);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

                super.onReceivedTitle(view, title);
            }
        });
    }


    public void loadPage(String url) {
        if (webView != null) {

            // In URL mode url is an address; in video mode it is the HTML text built in initView.
            if (!isLoadYouku) {
                webView.loadUrl(url, extraHeaders);
            } else {
                webView.loadData(url, "text/html;charset=UTF-8", null);
            }
            // In video mode the indicator is cleared by the player's ready callback through
            // mHandler.
            showLoading();
            webView.reload();
        }
    }



    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is destroyed.
        webView.destroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses through the page's own function, then loads an empty page so nothing keeps
        // playing while the activity is hidden.
        webView.loadUrl("javascript:pauseVideo()");
        loadPage("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the stored url, which in video mode is the generated HTML, so the player is
        // built again.
        loadPage(url);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        if (intent != null) {
            Bundle bd = intent.getExtras();

            // A non-empty URL extra takes precedence; only when it is empty is a video id read.
            url = bd.getString("pojo_intent_flag");
            pageTitle = bd.getString("page_title_flag");

            if (TextUtils.isEmpty(url)) {
                youkuVideoId = bd.getString("youku_video_id_flag");

                if (TextUtils.isEmpty(youkuVideoId)) {
                    HmUtil.showTip(mThis, "视频不存在");
                    finishSelf();
                } else if (youkuVideoId.contains("http:")) {
                    int start = youkuVideoId.indexOf("sid/");
                    int end = youkuVideoId.lastIndexOf("/");
                    if (start > 0 && start < end) {
                        youkuVideoId = youkuVideoId.substring(start + 4, end);
                    } else {
                        HmUtil.showTip(mThis, "视频不存在");
                        finishSelf();
                    }
                }
                isLoadYouku = true;
            }
        }
    }

    /**
     * Exposed to page scripts as "control"; it holds the activity so that callbacks can reach its
     * handler.
     */
    public static class JsInteration{
        final LandscapeWebViewActivity activity;

        public JsInteration(LandscapeWebViewActivity activity) {
            this.activity = activity;
        }
        @JavascriptInterface
        public void onVideoReady() {

            // Bridge methods are not called on the main thread, so this only posts an empty
            // message and leaves the view work to mHandler.
            activity.mHandler.sendEmptyMessage(0);
        }
    }
}
