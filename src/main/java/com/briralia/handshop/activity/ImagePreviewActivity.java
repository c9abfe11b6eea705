/*
 * Shows a swipeable full-screen gallery of remote images on top of BigImagePreviewBaseAct, and
 * onCreate wires up the pager, adapter, item list, position counter and top bar that it inherits.
 * The static start methods wrap plain URL strings, after passing them through
 * ImageProxy.makeHttpUrl, into ImageItem objects. They send those items as intent extras together
 * with the starting index, a product id and a staff flag. A long press opens a full-screen menu
 * that downloads the current image on an io thread and then, on the main thread, shares it or
 * confirms the save. A single tap toggles the top bar and the product-detail button together.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briralia.handshop.R;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.ShareUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片查看页面
 * <p>
 * 长按图片可分享至微信或保存
 */
public class ImagePreviewActivity extends BigImagePreviewBaseAct {

    /**
     * Opens the product detail page; it is shown only while productId is positive and the top bar
     * is visible.
     */
    View btnOpenProductDetail;

    /**
     * Zero when the extra is absent and -1 from the short start overload, so in both cases the
     * detail button stays hidden.
     */
    long productId;
    boolean isStaff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getIntent().getLongExtra("productId", 0L);
        isStaff = getIntent().getBooleanExtra("isStaff", false);
        btnOpenProductDetail = findViewById(R.id.btnOpenProductDetail);
        btnOpenProductDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail URL is built from the id and staff flag at click time, and
                // subscribe() with no arguments discards whatever the returned stream emits.
                WebActivity.start(ImagePreviewActivity.this, WebUrlHelper.getGoodsDetailUrl(ImagePreviewActivity.this, productId, isStaff), "详情", false)
                        .subscribe();
            }
        });
        ViewUtils.setVisible(btnOpenProductDetail, productId > 0);

        // Sets the counter once for the starting page, because the page listener below only reacts
        // to later page changes; for start index 0 of 3 images it passes 1 and 3.
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        //滑动ViewPager的时候，根据外界的数据改变当前的选中状态和当前的图片的位置描述文本
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
            }
        });

        mAdapter.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads the pager's current item rather than mCurrentPosition and hands that
                // item's absolute path to the menu as the download source.
                showMenuDialog(ImagePreviewActivity.this, mImageItems.get(mViewPager.getCurrentItem()).getAbsolutePath());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the black status bar and dark mode are set again whenever the
        // page returns to the front.
        StatusBarUtil.setColor(this, Color.parseColor("#000000"));//沉浸式
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * Each URL goes through ImageProxy.makeHttpUrl before it is wrapped; position is the index
     * shown first and is passed on unchecked.
     */
    public static void start(FragmentActivity context, ArrayList<String> images, int position, long productId, boolean isStaff) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        ArrayList<ImageItem> imageItemList = new ArrayList<>();
        for (String url : images) {
            ImageItem imageItem = new ImageItem();
            imageItem.path = ImageProxy.makeHttpUrl(url);
            imageItemList.add(imageItem);
        }
        intent.putExtra("extra_image_items", imageItemList);
        intent.putExtra("selected_image_position", position);
        intent.putExtra("productId", productId);
        intent.putExtra("isStaff", isStaff);
        context.startActivity(intent);
    }

    public static void start(FragmentActivity context, ArrayList<String> images, int position) {
        // Passing -1 keeps the product-detail button hidden, because onCreate shows it only for
        // ids above zero.
        start(context, images, position, -1, false);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * 显示分享和保存图片的菜单弹框
     */
    private void showMenuDialog(FragmentActivity context, String url) {

        // Inflated with a null parent, so the layout's root params are dropped; the dialog is
        // sized to fill the screen further down instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_preview_img_menu, null);
        SimpleDialog dialog = SimpleDialog.buidDialog(view);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here view is the tapped button, which shadows the menu layout, so both switch
                // statements branch on which button was pressed. The work moves to an io thread
                // before map, so the download runs off the main thread.
                Observable.just(true).observeOn(Schedulers.io())
                        .map(new Function<Boolean, File>() {
                            @Override
                            public File apply(Boolean s) throws Exception {
                                File file = null;
                                // The three share buttons download into a no-media path under a
                                // random .png name, which keeps them apart from the gallery;
                                // btnSave falls to the default branch and writes to DCIM instead.
                                switch (view.getId()) {
                                    case R.id.btnCollect:
                                    case R.id.btnShareToWxFriend:
                                    case R.id.btnShareToWxFriendCircle:
                                        String path = FileUtils.getNomediaPath(context, StringUtil.createRandomFileName() + ".png");
                                        OutputStream os = FileUtils.getNomediaOutputStream(context, path);
                                        file = FileUtils.downloadMediaFile(os, path, url, false, false, false);
                                        break;
                                    default:
                                        file = FileUtils.downLoadFile2DCIM(context, url);
                                        break;
                                }
                                return file;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<File>(context, true) {
                            // Runs on the main thread once the download is done. Each share branch
                            // gets the downloaded file's absolute path, and the friend share
                            // receives it wrapped in a one-element list.
                            @Override
                            protected void fire(File file) {
                                ArrayList<String> images = new ArrayList<>();
                                images.add(file.getAbsolutePath());
                                switch (view.getId()) {
                                    case R.id.btnShareToWxFriend://微信好友
                                        ShareUtils.shareToSession(context, images);
                                        break;
                                    case R.id.btnShareToWxFriendCircle://微信朋友圈
                                        ShareUtils.shareWXImage(context, file.getAbsolutePath(), 1);
                                        break;
                                    case R.id.btnCollect://收藏
                                        ShareUtils.shareWXImage(context, file.getAbsolutePath(), 2);
                                        break;
                                    case R.id.btnSave:
                                        // Save only shows a confirmation here, because the copy
                                        // into DCIM already happened inside map.
                                        ViewUtils.showToast("保存成功");
                                        break;
                                }
                            }
                        });

                // The menu is dismissed as soon as the work is subscribed, not when it finishes,
                // so the share or toast arrives after the menu has closed.
                dialog.dismiss();
            }
        };

        view.findViewById(R.id.btnShareToWxFriend).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnShareToWxFriendCircle).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnCollect).setOnClickListener(onClickListener);
        view.findViewById(R.id.btnSave).setOnClickListener(onClickListener);
        // A tap on the root view only dismisses the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.showDialog(context);
    }

    //显示隐藏头部
    @Override
    public void onImageSingleTap() {
        // Hiding the bar also hides the detail button. Showing the bar restores the button only
        // for a positive productId, the same rule onCreate uses, and both branches set the status
        // bar to black.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            StatusBarUtil.setColor(this, Color.parseColor("#000000"));
            ViewUtils.setVisible(btnOpenProductDetail, false);
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, Color.parseColor("#000000"));
            ViewUtils.setVisible(btnOpenProductDetail, productId > 0);
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.win_dynamic_bigimage_preview;
    }
}
