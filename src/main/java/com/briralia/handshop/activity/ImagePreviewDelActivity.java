/*
 * Displays a pager of ImageItem objects in one of two modes chosen by intent extras. In edit mode
 * the user can delete the current image through a bottom dialog and, if asked, mark it as the
 * cover; on back the whole edited list is returned as the result with code 1005. Chat mode is set
 * by the from extra, which only the single-image start sets. In chat mode the delete icon, counter
 * and top bar are hidden, a tap closes the page, dots follow the page, and a long press offers to
 * save the image to the gallery on an io thread. Clicks from the buttons and from the delete
 * dialog all go through one onClick switch.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.briralia.handshop.R;
import com.briralia.handshop.adapter.ImagePageAdapter;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.FileUtils;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看页面【可删除图片、设置封面,也可从聊天页面跳转查看并保存图片】
 */
public class ImagePreviewDelActivity extends BigImagePreviewBaseAct implements View.OnClickListener {
    /**
     * Delete confirmation dialog; each showDeleteDialog call replaces it with a new instance, and
     * onClick checks it before dismissing.
     */
    private Dialog dialog;
    /**
     * Save menu for chat mode; it is created once and reused, and its content view is rebuilt
     * every time it is shown.
     */
    private Dialog bottomCircleDialog;
    private LinearLayout guideGroup;
    /**
     * One dot per image in page order, so a dot's index matches a pager position.
     */
    private List<View> guideViewList = new ArrayList<>();
    /**
     * True only when the from extra is set; it selects chat mode for the rest of the activity's
     * life.
     */
    private boolean formChatAct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 放开线程策略，允许在主线程访问网络
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        // Applies to the calling thread, which is the main thread here, and permits every
        // operation that StrictMode would otherwise flag.
        StrictMode.setThreadPolicy(policy);
        ImageView delete = findViewById(R.id.iv_delete);
        findViewById(R.id.iv_choose).setVisibility(View.GONE);
        delete.setOnClickListener(this);
        delete.setVisibility(View.VISIBLE);
        topBar.findViewById(R.id.btn_back).setOnClickListener(this);
        formChatAct = getIntent().getBooleanExtra("from", false);
        // The cover button is shown and wired only when the caller asks for bottom buttons;
        // otherwise a set_cover click never reaches onClick.
        if (getIntent().getBooleanExtra("isShowBottomButton", false)) {
            findViewById(R.id.set_cover).setVisibility(View.VISIBLE);
            findViewById(R.id.set_cover).setOnClickListener(this);
        }
        if (formChatAct) {
            // INVISIBLE hides these views but keeps their layout space.
            findViewById(R.id.iv_delete).setVisibility(View.INVISIBLE);
            findViewById(R.id.tv_count).setVisibility(View.INVISIBLE);
            topBar.setVisibility(View.INVISIBLE);
            mAdapter.setPhotoViewClickListener(new ImagePageAdapter.PhotoViewClickListener() {
                @Override
                public void OnPhotoTapListener(View view, float v, float v1) {
                    // In chat mode a tap closes the page through onBackPressed, which also sets
                    // the result.
                    onBackPressed();
                }
            });

            mAdapter.setLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showSaveDialog();
                    return false;
                }
            });

            guideGroup = findViewById(R.id.guideGroup);
            guideGroup.setVisibility(View.VISIBLE);
            // A single image gets no dots, and the page listener's loop then runs over an empty
            // list.
            if (mImageItems.size() > 1) {
                addGuideView(guideGroup, mCurrentPosition, mImageItems);
            }
        }
        mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
        //滑动ViewPager的时候，根据外界的数据改变当前的选中状态和当前的图片的位置描述文本
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                // Only the dot at the new position is selected; moving to page 2 of 4 marks dot 2
                // and clears dots 0, 1 and 3.
                if (formChatAct) {
                    for (int i = 0; i < guideViewList.size(); i++) {
                        guideViewList.get(i).setSelected(i == position ? true : false);
                    }
                }
            }
        });
    }

    /**
     * Clears guideViewList first, then adds one square dot per item, sized by gudieview_width with
     * a 20 px left margin and selected at selectedPosition; null or empty data adds nothing.
     */
    private void addGuideView(LinearLayout layout, int selectedPosition, List<ImageItem> data) {
        if (data != null && data.size() > 0) {
            guideViewList.clear();
            for (int i = 0; i < data.size(); i++) {
                View guideView = new View(this);
                guideView.setBackgroundResource(R.drawable.selector_guide_bg);
                guideView.setSelected(i == selectedPosition ? true : false);
                LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.gudieview_width),
                        getResources().getDimensionPixelSize(R.dimen.gudieview_width));
                parma.setMargins(20, 0, 0, 0);
                layout.addView(guideView, parma);
                guideViewList.add(guideView);
            }
        }
    }

    private void showSaveDialog() {
        // Created lazily the first time; later calls reuse the same Dialog.
        if (bottomCircleDialog == null) {
            bottomCircleDialog = new Dialog(this, R.style.dialog);
        }
        // A fresh layout is inflated on every call and replaces the dialog's content below, so the
        // click listeners always belong to the views on screen.
        LinearLayout bottomLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.
                dialog_bottom_message, null);// 获得dialog的view
        TextView saveLocal = bottomLayout.findViewById(R.id.que_message);
        saveLocal.setText("保存到本地");
        TextView cancle = bottomLayout.findViewById(R.id.cancle);
        cancle.setText("取消");

        saveLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomCircleDialog.dismiss();
                saveToLocal();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomCircleDialog.dismiss();
            }
        });

        Window dialogWindow = bottomCircleDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 设置dialog显示在底部
        bottomCircleDialog.setContentView(bottomLayout);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Setting the width to the full display width makes the bottom sheet span the screen.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        // Keeps the reused dialog from being shown a second time while it is already open.
        if (!bottomCircleDialog.isShowing()) {
            bottomCircleDialog.show();
        }
    }

    private void saveToLocal() {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Always item 0. Chat mode is the only mode that reaches this save, and
                        // among the shown starts it comes only from the single-image start, which
                        // builds a one-item list.
                        ImageItem imageItem = mImageItems.get(0);
                        // A network image is downloaded into the gallery and a local one is copied
                        // there, both under the fixed name shopCode.jpg.
                        if (imageItem.isNetImage) {
                            FileUtils.downloadImageSaveToGallery(ImagePreviewDelActivity.this, imageItem.path, "shopCode.jpg");
                        } else {
                            FileUtils.copy2Gallery(ImagePreviewDelActivity.this, imageItem.path, "shopCode.jpg");
                        }
                        // Emits one true once the blocking save has returned.
                        emitter.onNext(true);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(ImagePreviewDelActivity.this, false) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        onComplete();
                        ViewUtils.showToast("已保存到本地相册");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {

                    }

                });
    }

    /**
     * The only shown start that sets from, so it alone opens chat mode; it does not ask for a
     * result.
     */
    public static void start(Activity context, String url, boolean isNetImage) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        ImageItem item = new ImageItem();
        item.path = url;
        item.isNetImage = isNetImage;
        imageItems.add(item);
        Intent intent = new Intent(context, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", imageItems);
        intent.putExtra("selected_image_position", 0);
        intent.putExtra("from", true);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirmed delete. The cover flag is read before removal so it can pass to the new
            // first item. For example, with 3 items, the cover at 0 and current 0, removal leaves
            // 2 items; the former item 1 moves to index 0 and becomes the cover, and the counter
            // gets 1 and 2.
            case R.id.btn_bottom:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                boolean isCover = mImageItems.get(mCurrentPosition).isCover;
                mImageItems.remove(mCurrentPosition);
                if (mImageItems.size() > 0) {
                    if (isCover) {
                        mImageItems.get(0).isCover = true;
                    }
                    // The adapter is given the list again and redrawn, while mCurrentPosition is
                    // left as it was.
                    mAdapter.setData(mImageItems);
                    mAdapter.notifyDataSetChanged();
                    mTitleCount.setText(getString(R.string.preview_image_count, mCurrentPosition + 1, mImageItems.size()));
                    ViewUtils.showToast("已删除");
                } else {
                    // Deleting the last image closes the page and returns an empty list as the
                    // result.
                    onBackPressed();
                }

                break;
            case R.id.btn_cancle:
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.iv_delete:
                showDeleteDialog();
                break;
            case R.id.set_cover:
                // Leaves exactly one cover, the current item; for example, current 1 of 3 sets
                // item 1 to true and items 0 and 2 to false.
                for (int i = 0; i < mImageItems.size(); i++) {
                    if (i == mCurrentPosition) {
                        ViewUtils.showToast("设置成功");
                        mImageItems.get(i).isCover = true;
                    } else {
                        mImageItems.get(i).isCover = false;
                    }
                }
                break;
        }
    }

    private void showDeleteDialog() {
        // A new Dialog each time, stored in the field so onClick can dismiss it. btn_top is
        // hidden, and although it gets this listener, onClick has no case for it; btn_bottom
        // deletes and btn_cancle closes.
        dialog = new Dialog(this, R.style.dialog);
        LinearLayout customerView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.dialog_takephoto_bottom, null);
        ((TextView) customerView.findViewById(R.id.btn_top)).setVisibility(View.GONE);
        ((TextView) customerView.findViewById(R.id.btn_bottom)).setText("删除");
        ((TextView) customerView.findViewById(R.id.btn_cancle)).setText("取消");
        ((TextView) customerView.findViewById(R.id.btn_top)).setTextColor(Color.parseColor("#999999"));
        ((TextView) customerView.findViewById(R.id.btn_bottom)).setTextColor(Color.parseColor("#6a91e3"));
        ((TextView) customerView.findViewById(R.id.btn_top)).setOnClickListener(this);
        ((TextView) customerView.findViewById(R.id.btn_bottom)).setOnClickListener(this);
        ((TextView) customerView.findViewById(R.id.btn_cancle)).setOnClickListener(this);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
        dialog.setContentView(customerView);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Returns the current list, with its deletions and cover flags, under extra_image_items
        // with result code 1005. This covers every exit that calls this method: the back button,
        // the back arrow, a chat-mode tap and deleting the last image.
        Intent intent = new Intent();
        intent.putExtra("extra_image_items", mImageItems);
        setResult(1005, intent);
        // finish() runs before super.onBackPressed(), which would also finish the activity.
        finish();
        super.onBackPressed();
    }

    //显示隐藏头部
    @Override
    public void onImageSingleTap() {
        // Toggles the top bar with slide-out and slide-in animations; both branches set the status
        // bar to black.
        if (topBar.getVisibility() == View.VISIBLE) {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_out));
            topBar.setVisibility(View.GONE);
            StatusBarUtil.setColor(this, Color.parseColor("#000000"));
        } else {
            topBar.setAnimation(AnimationUtils.loadAnimation(this, R.anim.top_in));
            topBar.setVisibility(View.VISIBLE);
            StatusBarUtil.setColor(this, Color.parseColor("#000000"));
        }
    }

    /**
     * An empty or null url gives an empty list, and a url starting with http, which also matches
     * https, is marked as a network image. The page opens in edit mode at index 0 without bottom
     * buttons.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context, String url) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            ImageItem item = new ImageItem(url);
            if (url.startsWith("http")) {
                item.isNetImage = true;
            }
            imageItems.add(item);
        }
        return start(context, imageItems, 0, false);
    }

    /**
     * Edit-mode launch whose returned Observable comes from ActivityResultUtil.startForResult;
     * index picks the first page shown.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context, ArrayList<ImageItem> imageItems, int index, boolean isShowBottomButton) {
        Intent intent = new Intent(context, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", imageItems);
        intent.putExtra("selected_image_position", index);
        intent.putExtra("isShowBottomButton", isShowBottomButton);
        return new ActivityResultUtil(context).startForResult(intent);
    }


    /**
     * The same edit-mode launch but with a request code, and the starting index is fixed at 0.
     */
    public static void start(Activity context, ArrayList<ImageItem> imageItems, boolean isShowBottomButton, int requestCode) {
        Intent intent = new Intent(context, ImagePreviewDelActivity.class);
        intent.putExtra("extra_image_items", imageItems);
        intent.putExtra("selected_image_position", 0);
        intent.putExtra("isShowBottomButton", isShowBottomButton);
        ViewUtils.startActivityForResult(intent, context, requestCode);
    }
}
