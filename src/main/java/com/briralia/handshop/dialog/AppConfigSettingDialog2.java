/*
 * Shows a bottom-anchored list dialog for picking which environment the app runs against, with the
 * entry matching `Config.env` pre-selected. Tapping a row stores its type under `ENV_TAG` with
 * `PreferUtil` and reloads the base config through `AppConfigHelper`. A delivered result emits the
 * chosen `SortItem` on `subject` and dismisses the dialog. Callers get `subject` from
 * `showWithAct` or `rxShow` and must subscribe to it before the tap. Two helpers restart the app
 * by killing the current process.
 */
package com.briralia.handshop.dialog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.Config;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.activity.LaunchAct;
import com.briralia.handshop.adapter.SingleSelectAdapter;
import com.briralia.handshop.helper.AppConfigHelper;
import com.briralia.handshop.holder.MViewHoder;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.SelectItem;
import com.briralia.handshop.modle.SortItem;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class AppConfigSettingDialog2 extends BaseDialog<SortItem> {
  /**
   * Preference key for the chosen type, stored as a decimal string; picking stg3 stores "3".
   */
  public static String ENV_TAG = "ENV_TAG";
  RecyclerView recyclerView;
  MSingleSelectAdapter mSingleSelectAdapter;
  List<SortItem> data;


  public AppConfigSettingDialog2(Context context, boolean canceledOnTouchOutside) {
    super(context, canceledOnTouchOutside);
  }

  /**
   * Row adapter whose selection handling comes from `SingleSelectAdapter`; this subclass only
   * fills the label and supplies the check icon and text color arrays.
   */
  class MSingleSelectAdapter extends SingleSelectAdapter {

    public MSingleSelectAdapter(int layoutResId, List<SelectItem> data) {
      super(layoutResId, data);
    }

    @Override
    protected void convert(MViewHoder helper, SelectItem item) {
      super.convert(helper, item);
      helper.setText(com.briralia.handshop.R.id.tvTypeName, item.getTypeName());
    }

    @Override
    public int[] getCkeckImageViewInfo() {
      return new int[]{R.id.ivSelectIcon, 0, com.briralia.handshop.R.drawable.check_red};
    }

    @Override
    public int[] getCkecTextViewInfo() {
      return new int[]{
          com.briralia.handshop.R.id.tvTypeName,
          Color.GRAY,
          mContext.getResources().getColor(com.briralia.handshop.R.color.colorPrimary)
      };
    }
  }


  @Override
  protected void initView() {
    // Type codes are distinct: -2 appears only when local config exists, then -1, -3 and 0, then 1
    // to 8 for stg1 to stg8, giving 11 or 12 rows.
    data = new ArrayList<>();

    if (Config.haveLocalConfig()) {
      data.add(new SortItem("本地", -2));
    }

    data.add(new SortItem("预发布", -1));
    data.add(new SortItem("预发布2", -3));
    data.add(new SortItem("正式", 0));

    for (int i = 1; i <= 8; i++) {
      data.add(new SortItem("stg" + i, i));
    }

    // If no row's type equals `Config.env` (for example env is -2 but there is no local config),
    // nothing is marked selected.
    for (SortItem sortItem : data) {
      if (sortItem.getType() == Config.env) {
        sortItem.setSelect(true);
      }
    }

    recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(linearLayoutManager);
    // Built with null data and filled by `setNewData` below, after the click listener is attached.
    mSingleSelectAdapter = new MSingleSelectAdapter(com.briralia.handshop.R.layout.item_single_select_type1, null);
    mSingleSelectAdapter.setMItemClickListener((adapter, view, position) -> {
      SortItem sortItem = (SortItem)adapter.getItem(position);
      // The -2 row is re-checked at tap time; if local config is missing, a toast is shown and the
      // stored tag is left as it was.
      if (sortItem.getType() == -2 && !Config.haveLocalConfig()) {
        ViewUtils.showToast("加载本地配置失败！");
        return;
      }
      // The tag is written before the reload starts, so it stays written even when no result
      // arrives; only `fire` emits and dismisses.
      PreferUtil.setAppTag(ENV_TAG, String.valueOf(sortItem.getType()));
      // Results are observed on the main thread so the toast and `dismiss` touch the UI from it;
      // `fire` ignores the Boolean, so a false result also counts as a switch.
      AppConfigHelper.loadAppBaseConfig().observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Boolean>(getContext(), true) {
        @Override
        protected void fire(Boolean success) throws Exception {
          ViewUtils.showToast("切换成功");
          AppConfigSettingDialog2.this.subject.onNext(sortItem);
          AppConfigSettingDialog2.this.dismiss();
        }
      });
    });
    mSingleSelectAdapter.setNewData(data);
    recyclerView.setAdapter(mSingleSelectAdapter);
  }

  @Override
  public PublishSubject<SortItem> rxShow() {
    return super.rxShow();
  }

  public PublishSubject<SortItem> showWithAct() {
    // A new subject per show means a subscriber sees only the selection made during that showing.
    subject = PublishSubject.create();
    show();

    return subject;
  }



  /**
   * Starts `LaunchAct` from the application context, not from an activity, then kills this process
   * so the launch runs fresh.
   */
  public void restartApp() {
    Intent intent = new Intent(MApplication.getInstance(), LaunchAct.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 新建一个任务栈容纳跳转到的页面
    MApplication.getInstance().startActivity(intent);
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  /**
   * Arms a one-shot alarm that fires the package launch intent 1000 ms later on the RTC clock,
   * tells analytics the process is ending, then kills the process so the alarm relaunches it.
   */
  private void restartApp1() {
    //1s后启动程序
    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage(getContext().getPackageName());
    PendingIntent restartIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
    AlarmManager mgr = (AlarmManager)getContext().getSystemService(Context.ALARM_SERVICE);
    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);   // 1秒钟后重启应用
    MobclickAgent.onKillProcess(getContext());
    android.os.Process.killProcess(android.os.Process.myPid());

  }


  @Override
  public int getGravity() {
    return Gravity.BOTTOM;
  }

  @Override
  public int getLayoutId() {
    return com.briralia.handshop.R.layout.dialog_app_config_input;
  }
}
