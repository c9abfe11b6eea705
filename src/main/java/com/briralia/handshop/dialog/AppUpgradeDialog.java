/*
 * Shows an upgrade prompt built from an `AppVersionInfo` and reports a user dismissal through
 * `publishSubject`. `show` stores the version and title, creates the subject, then displays the
 * dialog. `initView` then fills the description and version title, and hides the close button for
 * forced updates. The OK button takes one of three routes chosen by `getIsUpdateFromWeb`: open a
 * web page, open the app market with the web page as fallback, or download in-app. The in-app
 * download's listener drives the progress bar through `setProgress`. Close or bottom taps dismiss
 * and emit false, but only when the update is not forced.
 */
package com.briralia.handshop.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.DownloadingListener;
import com.download.library.Extra;
import com.yanyusong.y_divideritemdecoration.Dp2Px;
import com.briralia.handshop.AliyunLog;
import com.briralia.handshop.Constants;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.AppVersionInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.Locale;

/**
 * APP 升级对话框
 */

public class AppUpgradeDialog extends BaseDialogFragment {

  public static final String TAG = "com.briralia.handshop.dialog.AppUpgradeDialog";

  @BindView(R.id.update_title)
  TextView updateTitle;
  @BindView(R.id.update_content)
  TextView updateContent;
  @BindView(R.id.btn_close)
  View btnClose;
  @BindView(R.id.btn_ok)
  Button btnOk;
  @BindView(com.briralia.sswb.R.id.progressBar)
  ProgressBar mProgressBar;
  @BindView(R.id.tvCurrentProgress)
  TextView tvCurrentProgress;
  @BindView(R.id.layoutUpdateProgress)
  LinearLayout layoutUpdateProgress;
  @BindView(R.id.layout_update)
  LinearLayout layoutUpdate;
  @BindView(com.briralia.sswb.R.id.tvTitle)
  TextView tvTitle;
  /**
   * Must be set by `show` before the view is built, since `initView` and every click path read it
   * directly.
   */
  AppVersionInfo updateVersion;
  String title;

  /**
   * Converts bytes to one decimal with 1024-based units: 1536 gives 1536/1024 = 1.5, so "1.5KB",
   * and a negative count gives "". The default locale may print a comma as the decimal separator.
   */
  private static String byte2FitMemorySize(final long byteNum) {
    if (byteNum < 0) {
      return "";
    } else if (byteNum < 1024) {
      return String.format(Locale.getDefault(), "%.1fB", (double) byteNum);
    } else if (byteNum < 1048576) {
      return String.format(Locale.getDefault(), "%.1fKB", (double) byteNum / 1024);
    } else if (byteNum < 1073741824) {
      return String.format(Locale.getDefault(), "%.1fMB", (double) byteNum / 1048576);
    } else {
      return String.format(Locale.getDefault(), "%.1fGB", (double) byteNum / 1073741824);
    }
  }

  @Override
  protected void initView() {

    // Back and outside touches cannot cancel the dialog; closing goes only through
    // `onViewClicked`.
    setCancelable(false);
    setSize(Dp2Px.convert(activity, 290), ViewGroup.LayoutParams.WRAP_CONTENT);

    TextView update_content = contentView.findViewById(R.id.update_content);
    TextView update_title = contentView.findViewById(R.id.update_title);

    SpannableString string = new SpannableString(updateVersion.getDesc());
    // A zero-margin span covering the whole description, inclusive at both ends.
    string.setSpan(new LeadingMarginSpan.Standard(0, 0), 0, string.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    update_content.setText(string);
    update_title.setText(activity.getString(R.string.str_update_title_ex, updateVersion.getVersionName()));
    ViewUtils.setVisible(btnClose, !updateVersion.isForceUpdate());

    if (!TextUtils.isEmpty(title)) {
      ViewUtils.setHtmlText(tvTitle, title);
    }
    // The dialog opens with OK visible and the progress row hidden.
    setProgressVisivible(false);
  }

  public Observable<Boolean> show(FragmentActivity activity, AppVersionInfo upgrade) {
    return show(activity, upgrade, "发现新版本");
  }

  /**
   * Fields and subject are set before `show(activity)` so `initView` and the click handlers find
   * them in place.
   */
  public Observable<Boolean> show(FragmentActivity activity, AppVersionInfo info, String title) {
    this.updateVersion = info;
    this.title = title;
    publishSubject = PublishSubject.create();
    show(activity);
    return publishSubject;
  }

  /**
   * Captured from the top activity when the dialog object is constructed; `initView` uses this
   * field, not the activity passed to `show`, which only shadows it.
   */
  FragmentActivity activity = MApplication.getInstance().getTopAct();

  @Override
  public int getLayoutId() {
    return R.layout.dialog_update;
  }


  @Override
  public int getGravity() {
    return Gravity.CENTER;
  }

  /**
   * The progress row and the OK button are mutually exclusive.
   */
  public void setProgressVisivible(boolean flag) {
    ViewUtils.setVisible(layoutUpdateProgress, flag);
    ViewUtils.setVisible(btnOk, !flag);
  }

  /**
   * Updates arriving after the dialog is gone are ignored. Percent is progress/max*100, truncated
   * and capped at 100: 5242880 of 20971520 gives 25. A max of 0, as `onStart` passes, shows the
   * row without changing the bar or text.
   */
  private void setProgress(long progress, long max, boolean showProgress) {
    if (getDialog() != null && getDialog().isShowing()) {
      setProgressVisivible(showProgress);
      if (showProgress && max > 0) {
        // Float division keeps a partial download from truncating to 0 before the multiply.
        int percent =(int) ((progress / Float.valueOf(max)) * 100);
        if (percent > 100) {
          percent = 100;
        }
        mProgressBar.setProgress(percent);
        tvCurrentProgress.setText(percent + "%");
      }
    }
  }

  /**
   * Saves into "downloads" under the storage root, creating missing directories, with the file
   * name taken from the download URL. The download is set up with 4 retries, a 10 s connect
   * timeout, a 60 s block time and no overall timeout, with break-point and parallel download
   * turned on.
   */
  private void startUpgrade() {
    File file = new File(Constants.storageRootPath() + "downloads");
    if (!file.exists()) {
      file.mkdirs();
    }
    File saveFile = new File(Constants.storageRootPath() + "downloads" + File.separator + FileUtils.getFileName(updateVersion.getDownLoadUrl()));
    DownloadListenerAdapter listener = new DownloadListenerAdapter() {
      @Override
      public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra);
        AppUpgradeDialog.this.setProgress(0, 0, true);
      }

      @Override
      @DownloadingListener.MainThread
      public void onProgress(String url, long downloaded, long length, long usedTime) {
        super.onProgress(url, downloaded, length, usedTime);
        AppUpgradeDialog.this.setProgress(downloaded, length, true);
      }

      @Override
      public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
        // A failure is logged under "appUpgrade" and toasted. Either way the progress row is
        // hidden so OK reappears for another try.
        if (throwable != null) {
          AliyunLog.putContent("appUpgrade", throwable.toString());
          ViewUtils.showToast("下载安装包失败");
        }
        AppUpgradeDialog.this.setProgress(0, 0, false);
        return super.onResult(throwable, path, url, extra);
      }
    };
    DownloadImpl
        .with(MApplication.getInstance())
        .target(saveFile, Constants.FILEPROVIDER)
        .setUniquePath(false)
        .setForceDownload(true)
        .setEnableIndicator(true)
        .setRetry(4)
        .setBlockMaxTime(60 * 1000)
        .setConnectTimeOut(10 * 1000)
        .setDownloadTimeOut(Long.MAX_VALUE)
        .setOpenBreakPointDownload(true)
        .setParallelDownload(true)
        .closeAutoOpen()
        .autoOpenWithMD5(updateVersion.getMd5Signature())
        .quickProgress()
        .url(updateVersion.getDownLoadUrl())
        .enqueue(listener);
  }

  @OnClick({R.id.btn_close, R.id.btn_ok, R.id.layout_bottom})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_ok:
        // Whatever `DataUtil.isYes` accepts opens the web page, 3 opens the market, and any other
        // value downloads in-app. None of these routes dismisses the dialog or emits.
        if (DataUtil.isYes(updateVersion.getIsUpdateFromWeb())) {
          updateFromWeb();
        } else if (updateVersion.getIsUpdateFromWeb() == 3) {
          goToMarket(getContext());
        } else {
          startUpgrade();
        }
        break;
      case R.id.layout_bottom:
      case R.id.btn_close:
        // With a forced update these taps do nothing; otherwise the dialog is dismissed before
        // false is emitted.
        if(!updateVersion.isForceUpdate()){
          dismiss();
          publishSubject.onNext(false);
        }
        break;
    }
  }

  private void updateFromWeb() {
    Intent action = new Intent();
    action.setAction(Intent.ACTION_VIEW);
    action.setData(Uri.parse(updateVersion.getUpdateWebPage()));
    startActivity(action);
  }

  private void goToMarket(Context context) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Targets the market listing for this app's own package. If no activity can handle it, the web
    // page is opened instead.
    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
    intent.setData(uri);
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      startActivity(intent);
    } else {
      updateFromWeb();
    }
  }
}
