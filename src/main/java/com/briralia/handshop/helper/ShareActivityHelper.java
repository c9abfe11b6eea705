/*
 * Builds a shortened share link for a live activity plan, or for a task's brand activity, and
 * hands it to the share channel the user picks. shareActivityPlan shows a ShareDialog and passes
 * the chosen channel to startShareActivityPlan. That method first resets and fills the ShareInfo
 * singleton, then fetches the activity URL from the server and expands it with getRealUrl. It then
 * appends the arguments ShareArgsHelper reads from ShareInfo, shortens the result with
 * createShortUrl, and on the main thread branches by channel. ShareInfo must be filled before the
 * URL chain runs, and a share event is reported afterwards unless the channel is -1.
 */
package com.briralia.handshop.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.dialog.ShareDialog;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.MediaItem;
import com.briralia.handshop.modle.ShareInfo;
import com.briralia.handshop.modle.TaskCenterContentModel;
import com.briralia.handshop.modle.activityplan.Activity;
import com.briralia.handshop.modle.activityplan.ActivityPlanDto;
import com.briralia.handshop.modle.req.ReportData;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareActivityHelper {

    /**
     * Keeps the query args already in longUrl and overlays the extra args (false leaves out the
     * WeChat mini-program fields), so a key present in both takes the extra value; the URL is then
     * rebuilt on the same path.
     */
    private static String obtainActivityShareUrl(String longUrl) {
        Map<String,String> orgArgs = WebUrlHelper.getUrlArgs(longUrl);
        orgArgs.putAll(ShareArgsHelper.obtainExtraArgs(false));
        return WebUrlHelper.obtainNewUrl(WebUrlHelper.getPath(longUrl),orgArgs);
    }

    /**
     * 根据短链获取长链
     */
    public static Observable<String> getRealUrl(String url) {
        url = url.replace("?", "");
        String[] stringArr = url.split("/");
        return HttpApiService.createRequest(HttpApiService.api
                .getLongUrl(stringArr[stringArr.length - 2],
                        stringArr[stringArr.length - 1]))
                .map(new Function<Data<JsonNode>, String>() {
                    @Override
                    public String apply(Data<JsonNode> jsonNodeData) throws Exception {
                        // The JSON node is turned into text and every double quote is removed, so
                        // a string node printed as "abc" with quotes yields abc.
                        return jsonNodeData.getData()
                                .toString()
                                .replace("\"", "");
                    }
                });
    }

    /**
     * Asks the server to shorten link, unquoting the reply the same way as getRealUrl.
     */
    public static Observable<String> createShortUrl(String link) {
        return HttpApiService.createRequest(HttpApiService.api
                .toShortUrl(link))
                .map(new Function<Data<JsonNode>, String>() {
                    @Override
                    public String apply(Data<JsonNode> jsonNodeData) throws Exception {
                        return jsonNodeData.getData()
                                .toString()
                                .replace("\"", "");
                    }
                });
    }

    /**
     * needClient both shows the part-sell entry in the dialog and is passed on to the share; the
     * subscription is disposed with the activity's lifecycle.
     */
    public static void shareActivityPlan(FragmentActivity activity, ActivityPlanDto activityPlanDto, boolean needClient) {
        ShareDialog.build(activity).setPartSellVisible(needClient).rxShow()
                .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    protected void fire(Integer shareWhere) {
                        startShareActivityPlan(activity, activityPlanDto, shareWhere, needClient);
                    }
                });

    }

    public static void startShareActivityPlan(FragmentActivity activity, ActivityPlanDto activityPlanDto, int shareWhere, boolean needClient) {
        startShareActivityPlan(activity,null,activityPlanDto,shareWhere,needClient);
    }
    /**
     * A non-null taskModel switches to task sharing: the activity comes from the task's brand
     * activity, and getActivityShareUrl picks a different URL source.
     */
    public static void startShareActivityPlan(FragmentActivity activity,TaskCenterContentModel taskModel, ActivityPlanDto activityPlanDto, int shareWhere, boolean needClient) {
        final boolean isShareTask= taskModel!=null;
        Activity sharedActivity = !isShareTask ? activityPlanDto.getActivity() : taskModel.getBrandActivity();
        // Writes the corrected name back so the title, the share text and the poster all read the
        // same name.
        sharedActivity.setActivityName(sharedActivity.getCorrectName());
        // The type is read before reset() and written back in the chain, so the type chosen
        // earlier survives the reset.
        ShareMoreHelper.Type type = ShareInfo.getInstance().getType();
        final ShareInfo shareInfo=ShareInfo.getInstance().reset()
                .setShareId(ActionStatisticsHelper.createShareId())
                .setId(sharedActivity.getCorrectId())
                .setOrgId(sharedActivity.getOrgId()).setContentType(ShareMoreHelper.ContentType.ACTIVITY)
                .setTaskModel(taskModel)
                .setType(type)
                .setActivityInfo(activityPlanDto);

        shareInfo.getReportData().setTitle(sharedActivity.getActivityName());
        // The long URL gets ShareInfo-based args added and is then shortened; results move to the
        // main thread because the share calls below touch the UI.
        getActivityShareUrl(taskModel, activityPlanDto, needClient)
                .flatMap(s -> createShortUrl(obtainActivityShareUrl(s)))
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(activity.getLifecycle()))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void fire(String url) throws Exception {
                        // A null URL ends here, with nothing shared and nothing reported.
                        if(url==null)return;
                        // shareWhere is matched against each type's toWhere code: multi-pic and
                        // timeline share a web link with share_type "3", and any other value
                        // counts as poster sharing with "2".
                        if (shareWhere == ShareMoreHelper.Type.MULTI_PIC.toWhere) {
                            shareInfo.setType(ShareMoreHelper.Type.MULTI_PIC)
                                    .getReportData().setShare_type("3");
                            ShareUtils.doShareToWXUrl(activity, url,
                                    "点击链接观看精彩直播，还有福利派送哦~", sharedActivity.getActivityName(),
                                    sharedActivity.getActivityPagePosterImg());
                            // copyTaskContent may replace desc with the task text, so it must run
                            // before desc is copied to the clipboard.
                            copyTaskContent(activity);
                            StringUtil.copy(ShareInfo.getInstance().getDesc(),activity);
                        }else if (shareWhere == ShareMoreHelper.Type.CIRCLE_FRIENDS.toWhere) {
                            shareInfo.setType(ShareMoreHelper.Type.CIRCLE_FRIENDS)
                                    .getReportData().setShare_type("3");
                            ShareUtils.doShareWeb2Timeline(activity, url,
                            "点击链接观看精彩直播，还有福利派送哦~", sharedActivity.getActivityName(),
                                    sharedActivity.getActivityPagePosterImg());
                            copyTaskContent(activity);
                            StringUtil.copy(ShareInfo.getInstance().getDesc(),activity);
                        } else {
                            shareInfo.getReportData().setShare_type("2");
                            List<MediaItem> imgMedia=new ArrayList<>();
                            // A plain activity goes to a 2:3 poster carrying the short URL. A task
                            // share stores the URL as desc and attaches the task poster for POSTER
                            // or the code poster for JOIN_POSTER; other types leave the image
                            // media as it was.
                            if (!isShareTask) {
                                ShareMoreHelper.shareActPoster(activity, sharedActivity.getActivityPagePosterImg(),
                                        "2:3", url, activityPlanDto,
                                        sharedActivity.getOrgId(),"activity_page");
                            }else {
                                shareInfo.setDesc(url);
                                if(shareInfo.getType()==ShareMoreHelper.Type.POSTER){
                                    imgMedia.add(MediaItem.from(ShareInfo.getInstance().getTaskModel().getTask().getPosterImg()));
                                    shareInfo.setImgMedia(imgMedia);
                                }else if(shareInfo.getType()==ShareMoreHelper.Type.JOIN_POSTER){
                                    imgMedia.add(MediaItem.from(ShareInfo.getInstance().getTaskModel().getTask().getCodePosterImg()));
                                    shareInfo.setImgMedia(imgMedia);
                                }
                                ShareInfo.getInstance().helper()
                                        .share2Platform(activity, shareInfo.getType());
                            }

                        }

                        // The report is built after the branch has set share_type and type, so it
                        // reflects the channel actually used.
                        if (shareWhere != -1) {
                            ReportData reportData = ShareInfo.getInstance().getReportData().obtainShareData(ShareInfo.getInstance());
                            ActionStatisticsHelper.reportShareEvent(needClient,reportData.setSub_buz_type("activity_page"));
                        }
                    }
                });
    }

    /**
     * Only non-empty task content replaces desc; with no task or empty content, desc is left
     * unchanged.
     */
    public static void copyTaskContent(FragmentActivity activity){
        TaskCenterContentModel taskModel = ShareInfo.getInstance().getTaskModel();
        if(taskModel!=null){
          String content=  taskModel.getTask().getContent();
          if(!TextUtils.isEmpty(content)){
              ShareInfo.getInstance().setDesc(content);
          }
        }
    }

    /**
     * A task with JOIN_POSTER builds the live share URL locally without a request; other task
     * types always request with needClient true, and a plain activity uses the caller's
     * needClient.
     */
    public static Observable<String> getActivityShareUrl(TaskCenterContentModel taskModel, ActivityPlanDto activityPlanDto, boolean needClient) {
        boolean isShareTask = taskModel != null;
        if (isShareTask) {
            if (ShareInfo.getInstance().getType() == ShareMoreHelper.Type.JOIN_POSTER) {
                return Observable.just(WebUrlHelper.getLivingShareUrl(null,
                        taskModel.getBrandActivity().getActivityId()));
            } else {
                return getActivityUrl(taskModel.getBrandActivity().getActivityId(), true);
            }

        } else {
            return getActivityUrl(activityPlanDto.getActivity().getId(), needClient);
        }
    }

    /**
     * needClient maps to code 2, otherwise 1. The server returns a short link that getRealUrl
     * expands, so two requests run in sequence.
     */
    public static Observable<String> getActivityUrl(Long id, boolean needClient) {
        return HttpApiService.createRequest(HttpApiService.api
                .activityShare(id, needClient ? 2 : 1))
                .flatMap((Function<Data<String>, ObservableSource<String>>) stringData ->
                        getRealUrl(stringData.getData()));
    }
}
