/*
 * Opens image and video pickers from a Fragment, and the chosen items come back to that fragment's
 * onActivityResult under the caller's request code. The image path first checks the camera
 * permission through an observable bound to the fragment's lifecycle, and then builds a Matisse
 * picker inside the callback. The video path builds a Matisse picker straight away. The gallery
 * path hands off to the system content chooser. No state is kept between calls.
 */
package com.briralia.handshop.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.briralia.handshop.Constants;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.AppPermissionHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.others.GlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.EnumSet;
import java.util.Set;

@Deprecated
public class PhoteUtil {


    //选择图片
    public final static int REQUEST_CODE_ADD_IMAGE = 10;
    //选择视频
    public final static int REQUEST_CODE_ADD_VIDEO = 11;


    public static void openPhoto(Fragment fragment, int reqestCode, int maxSelect, boolean isCanSelectGif) {
        // The as(...) converter ties the subscription to the fragment's lifecycle, so the picker
        // is only launched while that lifecycle still allows it.
        AppPermissionHelper.getInstance().checkPermission(fragment.getActivity(), Manifest.permission.CAMERA)
                .as(HttpApiService.autoDisposable(fragment.getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        // The permission result in aBoolean is not read. Only maxSelect decides
                        // whether a picker opens, and zero or a negative value opens nothing.
                        if (maxSelect > 0) {
                            EnumSet<MimeType> of;
                            if (isCanSelectGif) {
                                of = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.GIF);
                            } else {
                                of = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP);
                            }

                            // Passing false to choose lets images be shown together with other
                            // media types. The camera entry saves its shot through the
                            // FileProvider authority in Constants.FILEPROVIDER, and orientation 1
                            // is Android's portrait constant.
                            Matisse.from(fragment)
                                    .choose(of, false)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(
                                            new CaptureStrategy(true, Constants.FILEPROVIDER))
                                    .maxSelectable(maxSelect)
                                    .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                    .restrictOrientation(1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .theme(R.style.YK_Matisse_Zhihu)
                                    .forResult(reqestCode);
                        }
                    }
                });

    }

    @Deprecated
    public static void openVideo(Fragment fragment, int reqestCode) {
        // This picker allows exactly one video and offers no camera entry.
        Matisse.from(fragment)
                .choose(MimeType.ofVideo(), false)
                .countable(true)
                .capture(false)//不拍摄
                .captureStrategy(new CaptureStrategy(true, Constants.FILEPROVIDER))
                .maxSelectable(1)
                .showSingleMediaType(true)//单独展示适时
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        // The filter applies only to video MIME types.
                        return MimeType.ofVideo();
                    }

                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        // Returning null rejects no item, so every listed video can be selected.
                        return null;
                    }
                })
                .gridExpectedSize(fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.YK_Matisse_Zhihu)
                .forResult(reqestCode);
    }

    /**
     * This overload always passes false for GIFs, so only JPEG, PNG and BMP are offered.
     */
    public static void openPhoto(Fragment fragment, int reqestCode, int maxSelect) {
        openPhoto(fragment, reqestCode, maxSelect, false);
    }

    public static void pickFromGallery(int requestCode, Fragment fragment) {

        // This path does no permission check, and its request code comes first rather than after
        // the fragment.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        }
        // Because the fragment itself starts the chooser, the result goes to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
    }
}
