/*
 * Builds the query parameters appended to share links from the ShareInfo singleton and from the
 * logged-in user in AccountHelper. obtainExtraArgs puts base keys into an insertion-ordered map,
 * then merges each context map in a fixed order. A later putAll overwrites an earlier value for
 * the same key. Each context method returns an empty map when its part of ShareInfo is absent, so
 * only the filled parts contribute.
 */
package com.briralia.handshop.helper;

import android.text.TextUtils;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.modle.DiyPageInfo;
import com.briralia.handshop.modle.DiyPageType;
import com.briralia.handshop.modle.ShareInfo;
import com.briralia.handshop.modle.TaskCenterContentModel;
import com.briralia.handshop.modle.activityplan.Activity;
import com.briralia.handshop.modle.activityplan.ActivityPlanDto;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.req.CouponModel;
import com.briralia.handshop.modle.req.ReportData;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @description
 * 1.需要 统一的一些分享参数
 * 2.提供 分享链接参数的常用数据
 */
public class ShareArgsHelper {

    /**
     * 获取所有页面需要的上报参数
     */
    public static LinkedHashMap<String, String> obtainExtraArgs(boolean isNeedWxUrl) {
        // A staff share sets promotionIdentify to "2" and adds staffOrgId; otherwise
        // promotionIdentify is "1" and staffOrgId is passed as null.
        ShareInfo shareInfo = ShareInfo.getInstance();
        boolean needClient = shareInfo.isStaffShare();
        LinkedHashMap<String, String> args = new LinkedHashMap<>();
        DataUtil.append(args, "orgId", String.valueOf(shareInfo.getShareOrgId()));
        args.put("promotionIdentify", needClient ? "2" : "1");
        args.put("from", "app");
        DataUtil.append(args, "promoteOrgId", String.valueOf(AccountHelper.getUser().getOrgId()));

        // The id goes under liveId for live shares and under id otherwise; a zero id is passed as
        // null for both this key and sourceId.
        String linkId = shareInfo.isLiveShare() ? "liveId" : "id";
        boolean isIdZero = DataUtil.isZero(ShareInfo.getInstance().getId());
        DataUtil.append(args, linkId, isIdZero ? null : String.valueOf(ShareInfo.getInstance().getId()));

        if (shareInfo.getLiveId() != null) {
            DataUtil.append(args, "liveId", String.valueOf(shareInfo.getLiveId()));
        }

        DataUtil.append(args, "staffOrgId", needClient ? AccountHelper.getUser().getOrgId() + "" : null);
        DataUtil.append(args, "share_key", shareInfo.getShareId());
        DataUtil.append(args, "pageSource", "1");
        DataUtil.append(args, "sourceId", !isIdZero ? String.valueOf(ShareInfo.getInstance().getId()) : null);
        DataUtil.append(args, "userId", AccountHelper.getUser().getOrgId() + "");
        // Merge order decides shared keys: orgId from the base can be replaced by the coupon org,
        // then the task's boss org, then the activity plan org, and id and staffOrgId by PX
        // values. Within this method the plan-activity call only runs when dynamic info exists, so
        // it never sets orgId here.
        args.putAll(obtainMomentArgs());

        args.putAll(obtainCouponInfoArgs());
        args.putAll(obtainTaskUrlArgs(shareInfo.getTaskModel()));
        if (shareInfo.getDynamicInfo() != null) {
            args.putAll(obtainPlanActivityArgs(shareInfo.getDynamicInfo().getBrandActivityDto(), shareInfo.isStaffShare()));
        }

        args.putAll(obtainGoldGoinActivityArgs());
        args.putAll(obtainActivityPlanArgs());
        args.putAll(obtainShareContentType());

        args.putAll(obtainLinkShareArgs());
        args.putAll(obtainPXActivityArgs());

        // Mini-program fields are added only when the WeChat app is available and the caller asks
        // for them; the cover goes in URL-encoded as xcxCoverUrl and raw as imageUrl.
        if (shareInfo.isAvailableWeChatApp() && isNeedWxUrl) {
            args.put("title", ShareInfo.getInstance().getDesc());
            args.put("isIndepdtXCX", "2");
            if (!TextUtils.isEmpty(ShareInfo.getInstance().getXcxCover())) {
                String imgUrl = ImageProxy.makeHttpUrl(ShareInfo.getInstance().getXcxCover());
                args.put("xcxCoverUrl", StringUtil.urlEncoded(imgUrl));
                args.put("imageUrl", imgUrl);
            }
        }
        return args;

    }

    public static Map<String, String> obtainLinkShareArgs() {
        Map<String, String> args = new HashMap<>();
        ShareInfo shareInfo = ShareInfo.getInstance();
        DiyPageInfo diyPageInfo = shareInfo.getDiyPageInfo();
        // Only link shares of a custom H5 page add src, encoded as UTF-8; diyPageInfo must be
        // non-null whenever isLinkShare is true, since the second check dereferences it.
        if (shareInfo.isLinkShare() && diyPageInfo.getPageType().intValue() == DiyPageType.CUSTOM_H5_PAGE.getType()) {
            try {
                args.put("src", URLEncoder.encode(diyPageInfo.getLinkKey(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return args;
    }

    public static Map<String, String> obtainMomentArgs() {
        Map<String, String> subType = new HashMap<>();
        DynamicInfo dynamicInfo = ShareInfo.getInstance().getDynamicInfo();
        if (dynamicInfo != null) {
            // Moments add their sub-business type, and 3D moments also add type=1.
            subType.put("sub_buz_type", ReportData.getMomentSubType(dynamicInfo));
            if (dynamicInfo.is3D()) {
                subType.put("type", "1");
            }
        }
        return subType;
    }

    public static Map<String, String> obtainShareContentType() {
        HashMap<String, String> map = new HashMap<>();
        // promote_way mirrors the share_type set by ShareActivityHelper ("2" for poster, "3" for
        // link).
        DataUtil.append(map, "promote_way", ShareInfo.getInstance().getReportData().getShare_type());
        return map;
    }

    public static Map<String, String> obtainActivityPlanArgs() {
        Map<String, String> args = new HashMap<>();
        ActivityPlanDto activityPlanDto = ShareInfo.getInstance().getActivityInfo();
        if (activityPlanDto != null) {
            args.put("orgId", activityPlanDto.getActivity().getOrgId() + "");
            args.put("activityOrgId", activityPlanDto.getActivity().getOrgId() + "");
            // Requires a non-null live record whenever an activity plan is set.
            args.put("liveId", activityPlanDto.getLiveRecord().getId() + "");
            args.put("activityId", activityPlanDto.getActivity().getCorrectId() + "");
            args.put("promotionUserId", AccountHelper.getUser().getOrgId() + "");
            args.put("activityPromoteOrgId", AccountHelper.getUser().getOrgId() + "");
        }

        return args;
    }

    public static Map<String, String> obtainPXActivityArgs() {
        Map<String, String> args = new HashMap<>();
        // Applies only when a PX activity id is set; string concatenation renders any null field
        // as "null".
        if (ShareInfo.getInstance().getPxActivityId() != null) {
            args.put("id", ShareInfo.getInstance().getId() + "");
            args.put("formType", ShareInfo.getInstance().getFromType() + "");
            args.put("activityId", ShareInfo.getInstance().getPxActivityId() + "");
            args.put("staffOrgId", AccountHelper.getUser().getOrgId() + "");
            args.put("activityOrgId", ShareInfo.getInstance().getShareOrgId() + "");
            args.put("title", ShareInfo.getInstance().getDesc() + "");
        }
        return args;
    }


    public static Map<String, String> obtainTaskUrlArgs(TaskCenterContentModel taskModel) {
        HashMap<String, String> args = new HashMap<>();
        if (taskModel != null) {
            // Task args tag the business as "task", and orgId becomes the boss org.
            DataUtil.append(args, "buz_id", String.valueOf(taskModel.getTask().getId()));
            DataUtil.append(args, "buz_type", "task");
            DataUtil.append(args, "top_org_id", String.valueOf(taskModel.getTask().getOrgId()));
            DataUtil.append(args, "boss_org_id", String.valueOf(taskModel.getBossOrgId()));
            DataUtil.append(args, "orgId", String.valueOf(taskModel.getBossOrgId()));
        }
        return args;
    }

    /**
     * 活动的url
     */
    public static Map<String, String> obtainPlanActivityArgs(Activity activity, boolean needClient) {
        HashMap<String, String> args = new HashMap<>();
        if (activity != null) {
            // orgId is set only when there is no dynamic info, leaving any orgId from the base
            // args in place for moment shares.
            if (ShareInfo.getInstance().getDynamicInfo() == null)
                args.put("orgId", activity.getOrgId() + "");
            args.put("activityOrgId", activity.getOrgId() + "");
            args.put("activityId", activity.getCorrectId() + "");
            args.put("promotionUserId", AccountHelper.getUser().getOrgId() + "");
            args.put("activityPromoteOrgId", AccountHelper.getUser().getOrgId() + "");
        }
        return args;
    }

    public static Map<String, String> obtainGoldGoinActivityArgs() {
        HashMap<String, String> args = new HashMap<>();
        // The activity id comes from the static goldCoinActivity, and the boss org from the share
        // org.
        if (ShareInfo.getInstance().haveGoldCoinActivity()) {
            args.put("buz_from", "gold");
            args.put("buz_from_value", String.valueOf(ShareInfo.goldCoinActivity.getId()));
            args.put("boss_org_id", String.valueOf(ShareInfo.getInstance().getShareOrgId()));
        }
        return args;
    }

    /**
     * 卡券的url
     */
    public static Map<String, String> obtainCouponInfoArgs() {
        HashMap<String, String> args = new HashMap<>();
        CouponModel couponInfo = ShareInfo.getInstance().getCouponInfo();
        // A coupon adds its own orgId, which later task or activity-plan args can still overwrite.
        if (couponInfo != null) {
            args.put("orgId", String.valueOf(couponInfo.getOrgId()));
            args.put("couponId", String.valueOf(couponInfo.getId()));
        }
        return args;
    }
}
