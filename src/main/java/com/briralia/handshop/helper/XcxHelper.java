/*
 * Fetches mini-program launch details for an organisation from the app's HTTP API and builds an
 * XcxInfo from them. The enum maps each kind of target page to the JSON key that holds its path in
 * the getXcxInfo response. getXcxInfo chains two requests: the first supplies the app id and page
 * path, and the second adds the original app id and online flag, using share flags read from the
 * ShareInfo singleton. getShopManagerXcxInfo makes a single request for the signed-in user's
 * organisation and reads the shop-manager fields instead.
 */
package com.briralia.handshop.helper;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.ModleExtendKt;
import com.briralia.handshop.modle.ShareInfo;
import com.briralia.handshop.modle.XcxInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.json.JSONObject;

public class XcxHelper {

    /**
     * Each pathName is a key looked up in the getXcxInfo response through optString, so a key the
     * response lacks gives an empty page path, not an error.
     */
    public enum XcxType{
        NOR("homePath"),LIVE("livePath"),GOODS("goodsPath")
        ,DYNAMIC_NOR("momentPath"),DYNAMIC_VIDEO("playVideoPath"),LIVE_ROOM("liveQrCode")
        ,SECKILL_GOODS("seckillGoodsPath")
        ,LIVE_HOME("liveLevelPath")
        ,XCX_ARTICLE("promoteArticlePath")
        ,XCX_SHOP_MANAGER("shopManagerXcxPath") //店铺管理小程序
        ,XCX_BUSINESS_CARD_PATH("orgBusinessCardPath")
        ,XCX_ACTIVITY_SIGNED_UP_PATH("xcxActivitySignedUpPath");

        private String pathName;
        XcxType(String pathName){
            this.pathName = pathName;
        }

        public String getPathName() {
            return pathName;
        }
    }

    public static Observable<XcxInfo> getLiveXcxInfo(long orgId){
        return getXcxInfo(orgId,XcxType.LIVE);
    }

    public static Observable<XcxInfo> getXcxInfo(long orgId){
        return getXcxInfo(orgId,XcxType.NOR);
    }

    /**
     * Both requests use the same orgId. If the first response carries no data, the map throws and
     * the second request is never made.
     */
    public static Observable<XcxInfo> getXcxInfo(long orgId, XcxType xcxType){
        return HttpApiService.createRequest(HttpApiService.api.getXcxInfo(orgId))
                .map(new Function<Data<JsonNode>, XcxInfo>() {
                    @Override
                    public XcxInfo apply(Data<JsonNode> jsonNodeData) throws Exception {
                        if (jsonNodeData.getData() != null){
                            // Reparses the JsonNode's JSON text with org.json so optString and
                            // optInt can return empty or zero defaults for missing keys.
                            JSONObject jsonObject = new JSONObject(jsonNodeData.getData().toString());

                            XcxInfo xcxInfo = new XcxInfo();
                            xcxInfo.setAppId(jsonObject.optString("userName"));
                            xcxInfo.setPagePath(jsonObject.optString(xcxType.getPathName()));
                            // 2: preview mini program, 0: release
                            xcxInfo.setXcxType(Config.isDebugMode ? 2 : 0);
                            return xcxInfo;
                        }else {
                            throw new AppException("获取小程序信息失败");
                        }
                    }
                })
                .flatMap(new Function<XcxInfo, ObservableSource<XcxInfo>>() {
                    @Override
                    public ObservableSource<XcxInfo> apply(XcxInfo xcxInfo) throws Exception {
                        ShareInfo shareInfo = ShareInfo.getInstance();
                        // The share flags are read when this step runs, after the first response
                        // arrives, so ShareInfo must hold the intended flags by then.
                        return HttpApiService.createRequest(HttpApiService.api.originalAppid(orgId,
                                ModleExtendKt.getIntValue(shareInfo.isVideoShare()),ModleExtendKt.getIntValue(shareInfo.isLiveShare())))
                                .flatMap(new Function<Data<JsonNode>, ObservableSource<XcxInfo>>() {
                            @Override
                            public ObservableSource<XcxInfo> apply(Data<JsonNode> data) throws Exception {
                                // Missing data at this step is not an error: the XcxInfo from the
                                // first request is emitted without an original app id, and its
                                // online flag is left unset.
                                if (data.getData() != null){
                                    JSONObject jsonObject = new JSONObject(data.getData().toString());
                                    xcxInfo.setOriginalAppId(jsonObject.optString("originalAppId"));
                                    // optInt gives 0 when the key is missing.
                                    xcxInfo.setDlXcxIsOnline(jsonObject.optInt("dlXcxIsOnline"));
                                }
                                return Observable.just(xcxInfo);
                            }
                        });
                    }
                });
    }

    /***
     * 获取掌柜的小程序信息
     */
    public static Observable<XcxInfo> getShopManagerXcxInfo(){
        // Reads the organisation id from AccountHelper.getUser at call time and uses the same
        // getXcxInfo endpoint, taking the app id from shopManagerXcxAppId, not from userName.
        return HttpApiService.createRequest(HttpApiService.api.getXcxInfo(AccountHelper.getUser().getOrgId())).flatMap(new Function<Data<JsonNode>, ObservableSource<XcxInfo>>() {
            @Override
            public ObservableSource<XcxInfo> apply(Data<JsonNode> jsonNodeData) throws Exception {
                if (jsonNodeData.getData() != null){
                    JSONObject jsonObject = new JSONObject(jsonNodeData.getData().toString());

                    XcxInfo xcxInfo = new XcxInfo();
                    xcxInfo.setAppId(jsonObject.optString("shopManagerXcxAppId"));
                    xcxInfo.setPagePath(jsonObject.optString(XcxType.XCX_SHOP_MANAGER.getPathName()));
                    xcxInfo.setXcxType(Config.isDebugMode ? 2 : 0);
                    return Observable.just(xcxInfo);
                }else {
                    return Observable.error(new AppException("获取小程序信息失败"));
                }
            }
        }).compose(HttpApiService.schedulersTransformer());
    }
}
