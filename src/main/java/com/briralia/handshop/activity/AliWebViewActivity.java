/*
 * Hosts the account authorization page in a WebView and reports the outcome to the screen that
 * launched it. start() opens it for a result with a URL, token and user ID, and initView reads
 * them back. loadUrl then hands the page to the Alibc trade SDK and installs a WebViewClient that
 * watches navigated URLs for the oauthSuccess, oauthFail and oauthRepeat markers. A success marker
 * is reported to the server once before finishWithMsg closes the screen; the other two markers
 * close it at once with a message for the caller.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.utils.UrlUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

import java.util.HashMap;

public class AliWebViewActivity extends BasicAct {

    /**
     * Intent extra keys, shared by start() when writing and initView when reading.
     */
    static public String      EXTRA_URL = "url";
    static public String      EXTRA_TOKEN = "token";
    static public String      EXTRA_USERID = "userId";
    /**
     * Request code under which the launching activity receives this screen's result.
     */
    public static final int REQUEST_CODE_TAOBAO_AUTH = 1;

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(com.briralia.handshop.R.id.webview)
    WebView webView;

    @BindView(com.briralia.handshop.R.id.layoutMain)
    RelativeLayout layoutMain;

    private String url;
    private String userId;



    /**
     * Launches the screen for a result, so the caller's onActivityResult sees the RESULT_OK and
     * optional "msg" extra set by finishWithMsg.
     */
    public static void start(FragmentActivity activity, String url, String token, String userId) {
        ViewUtils.startActivityForResult(new Intent(activity, AliWebViewActivity.class)
          .putExtra(EXTRA_URL, url)
          .putExtra(EXTRA_TOKEN, token)
          .putExtra(EXTRA_USERID, userId), activity,REQUEST_CODE_TAOBAO_AUTH);
    }



    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.fragment_web;
    }

    /**
     * Bearer value from EXTRA_TOKEN, passed unchanged to the success notification call.
     */
    private String authorization;

    @Override
    protected void initView() {
        super.initView();
        // Each extra is null if the activity was started without going through start().
        url = getIntent().getStringExtra(EXTRA_URL);
        authorization = getIntent().getStringExtra(EXTRA_TOKEN);
        userId = getIntent().getStringExtra(EXTRA_USERID);
        btnBack.setVisibility(View.VISIBLE);
        // The back button goes through onBackPressed, so it steps back through web history before
        // leaving the screen.
        btnBack.setOnClickListener(v -> onBackPressed());
        tvTitle.setText("授权");
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on for the authorization page.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        loadUrl(url);
        // Downloads are not handled inside the WebView; the URL goes to any browsable app through
        // ACTION_VIEW. If no app can take it, the exception is printed and the screen stays. The
        // lambda's url parameter shadows the field.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            AlibcLogger.i("WebViewActivity", "url=" + url);
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }


    /**
     * Set while a success notification is in flight, so repeated oauthSuccess redirects do not
     * send duplicate requests. It is cleared on reply or error, so a later redirect can retry.
     */
    private boolean isRequest;
    private void loadUrl(String url) {

        openByUrl(url, webView);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Markers are matched anywhere in the URL, including the query string, and are
                // checked in this order.
                if (url.contains("oauthSuccess")) {
                    UrlUtil.UrlEntity urlEntity = UrlUtil.parse(url);
                    // Without a rid parameter nothing is sent, but the navigation is still
                    // swallowed by returning true below.
                    if (urlEntity.params != null && urlEntity.params.containsKey("rid")) {
                        String rid = urlEntity.params.get("rid");
                        if(!isRequest) {
                            isRequest = true;
                            HttpApiService.api.notifyUserAuthorizeSuccess(
                              Config.shequnServer + "api/tztbauthorize/notifyUserAuthorizeSuccess",
                              authorization, userId, rid) .compose(HttpApiService.schedulersTransformer())
                              .as(HttpApiService.autoDisposable(getLifecycle()))
                              .subscribe(new BaseObserver<HttpResult<JsonNode>>(AliWebViewActivity.this, true, true ) {

                                  @Override
                                  protected void fire(HttpResult<JsonNode> result) throws Exception {
                                      if(result.isSuccess()){
                                          // A null message yields RESULT_OK with no data, which
                                          // the caller reads as success.
                                          finishWithMsg(null);
                                      }else{
                                          ViewUtils.showToast(result.getMsg());
                                      }
                                      // The flag is cleared on a server-side failure, so the next
                                      // oauthSuccess redirect can try again.
                                      isRequest = false;
                                  }

                                  @Override
                                  public void onError(int code, String msg) {
                                      super.onError(code, msg);
                                      isRequest = false;
                                  }
                              });
                        }
                    }
                    // Returning true stops the WebView from loading the marker URL itself.
                    return true;
                }else if (url.contains("oauthFail")) {
                    UrlUtil.UrlEntity urlEntity = UrlUtil.parse(url);
                    // This fallback text is used when the fail URL carries no msg parameter.
                    String msg = "授权失败";
                    if (urlEntity.params != null && urlEntity.params.containsKey("msg")) {
                        msg = urlEntity.params.get("msg");
                    }
                    finishWithMsg(msg);
                    return true;
                }else if (url.contains("oauthRepeat")) {
                    finishWithMsg("该淘宝账号已授权其他账号");
                    return true;
                }
                // Any URL without a marker loads normally.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /**
     * Always sets RESULT_OK, so the caller tells outcomes apart by the "msg" extra:
     * finishWithMsg(null) or finishWithMsg("") returns no data, while finishWithMsg("x") returns
     * an Intent with msg=x.
     */
    private void finishWithMsg(String msg){
        if (!TextUtils.isEmpty(msg)) {
            Intent intent = new Intent();
            intent.putExtra("msg", msg);
            setResult(RESULT_OK, intent);
        }else {
            setResult(RESULT_OK);
        }
        // close() comes from BasicAct; the fade transition is applied right after it.
        close();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Asks the Alibc SDK to open the URL inside the given WebView, with automatic open type and
     * the download fallback if a native open fails. The callback only logs the success or failure.
     */
    private void openByUrl(String url, WebView webView) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");

        HashMap<String, String> exParams = new HashMap<>();

        // Exceptions thrown by the SDK are printed and not rethrown, leaving the screen open.
        try {
            AlibcTrade.openByUrl(this, "", url, webView,
              null, null, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {

                  @Override
                  public void onTradeSuccess(AlibcTradeResult tradeResult) {
                      AlibcLogger.i("WebViewActivity", "request success:" + tradeResult);
                  }

                  @Override
                  public void onFailure(int code, String msg) {
                      AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
                  }
              });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView's history first; only when there is none does the activity itself
        // go back.
        if(webView.canGoBack()){
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
