/*
 * Gets an image's width and height, first from sizes that StringUtil parses out of its URL and
 * otherwise from the x-oss-process image/info query. It then uses them to append the sizes to a
 * relative image path.
 */
package com.briralia.handshop.helper;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.Config;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * @描述 oss帮助类
 */
public class OssHelper {


    /**
     * 获取OSS图片的尺寸信息
     */
    public static Observable<Integer[]> getOssImageInfo(String imageUrl) {
        int[] imageSizes = StringUtil.getImageSizes(imageUrl);
        if (imageSizes != null) {
            return Observable.just(new Integer[]{imageSizes[0], imageSizes[1]});
        }

        // The info request reads ImageWidth.value and ImageHeight.value from the JSON. Any error,
        // including a missing field, becomes an empty array, so subscribers get either two values
        // or none.
        return HttpApiService.api.getOssImageInfo(ImageProxy.makeHttpUrl(imageUrl) + "?x-oss-process=image/info")
                .compose(HttpApiService.schedulersTransformer())
                .map(new Function<JsonNode, Integer[]>() {
                    @Override
                    public Integer[] apply(JsonNode jsonNode) throws Exception {
                        return new Integer[]{jsonNode.get("ImageWidth").get("value").asInt(),
                                jsonNode.get("ImageHeight").get("value").asInt()};
                    }
                }).onErrorReturn(new Function<Throwable, Integer[]>() {
                    @Override
                    public Integer[] apply(Throwable throwable) throws Exception {
                        return new Integer[0];
                    }
                });
    }


    public static Observable<String> appendImageSizesToUrl(final String imageUrl) {
        if(TextUtils.isEmpty(imageUrl)) return Observable.error(new AppException("图片地址无效"));

        // The lookup uses the full URL built from Config.ossBaseUrl, but the sizes are appended to
        // the original relative path, including an empty array when the lookup failed.
        return OssHelper.getOssImageInfo(Config.ossBaseUrl +imageUrl)
                .map(new Function<Integer[], String>() {
                    @Override
                    public String apply(Integer[] integers) throws Exception {
                        return StringUtil.appendImageSizes(imageUrl, integers);
                    }
                });
    }
}
