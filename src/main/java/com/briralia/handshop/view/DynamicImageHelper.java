/*
 * Drives a grid of picked media for a post, with mediaList as the single source for the
 * RecyclerView and one shared addItem tile appended whenever more media may be added. Picks,
 * deletions, cover changes and preview results all go through addData, setNewData or a direct
 * adapter change. They then reach configOfData, which decides again whether the add tile is shown,
 * sets the video button's visibility and resizes the grid. convert classifies each path as image
 * or video, and once the first real item is a video the grid switches to one fixed-size cell. The
 * constructor runs init first, because every other method relies on the adapter and layout manager
 * it builds.
 */
package com.briralia.handshop.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ImagePreviewDelActivity;
import com.briralia.handshop.activity.NewReleaseDynamicActivity;
import com.briralia.handshop.helper.ImagePickHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.ImageItem;
import com.briralia.handshop.modle.MediaItem;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.FileHeaderParser;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.UriUtil;
import com.briralia.handshop.utils.VideoUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DynamicImageHelper {

    /**
     * Column count for image grids; it starts at 4 and is replaced by measureColCount, which every
     * configOfData reaches through updateLayoutParam.
     */
    private int colNum = 4;
    private DynamicImageAdapter adapter;
    /**
     * Backing list handed to the adapter, holding real media plus at most one addItem, which
     * addData and configOfData keep at the end; getImageUrls exposes it as is, while getMediaData
     * returns a copy without the tile.
     */
    private ArrayList<MediaItem> mediaList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private RecyclerView mRecyclerView;
    /**
     * Sentinel tile for adding media, compared by identity everywhere, so only this instance
     * counts as the add tile even if another item has the same path.
     */
    private MediaItem addItem;

    /**
     * Limit on list entries counting the add tile: configOfData appends the tile only while the
     * list holds fewer than maxCount entries.
     */
    private int maxCount = 9;

    @NewReleaseDynamicActivity.MomentType
    private int momentType;

    View btnInputVideo;
    private CallBack callBack;

    /**
     * btnInputVideo may be null, in which case updateInputVideoVisible does nothing.
     */
    public DynamicImageHelper(FragmentActivity act,
                              RecyclerView mRecyclerView,
                              View btnInputVideo,
                              @NewReleaseDynamicActivity.MomentType  int momentType){
        this.btnInputVideo = btnInputVideo;
        init(act, mRecyclerView, momentType);
    }


    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public DynamicImageHelper setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Paths are treated as local files, so file headers decide image or video; the callback fires
     * only when at least one path was given.
     */
    public void addMedia(List<String> mediaPaths) {

        List<MediaItem> mediaItems = convert(mediaPaths, false);
        addData(mediaItems);
        if (mediaPaths.size() > 0 && callBack!=null) {
            callBack.addPhoto();
        }
    }

    /**
     * Connects the RecyclerView to a grid and the adapter, builds the add tile from a drawable
     * URI, and routes child clicks to deleting, choosing a video cover, or handling the image
     * cell, which opens the picker for the add tile, plays a video externally, or previews images.
     */
    private void init(FragmentActivity act, RecyclerView mRecyclerView, @NewReleaseDynamicActivity.MomentType  int momentType) {
        this.mRecyclerView = mRecyclerView;
        adapter = new DynamicImageAdapter(R.layout.item_dynamic_image_video);
        gridLayoutManager = new GridLayoutManager(act, colNum);

        addItem = MediaItem.fromLocal(MediaItem.Type.IMAGE,
                UriUtil.getDraUriPath(act, R.drawable.img_release_dynamic_add));

        this.mRecyclerView.setLayoutManager(gridLayoutManager);
        this.mRecyclerView.setAdapter(adapter);

        this.momentType = momentType;

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()){
                default:
                break;

                case R.id.btnDel:
                    // After the removal, configOfData puts the add tile back if the list dropped
                    // below maxCount and recomputes the button visibility and layout.
                    adapter.remove(position);
                    configOfData();
                    break;

                case R.id.tvSelectCover:
                    MediaItem select = (MediaItem) adapter.getItem(position);
                    // Picks one image as the cover of the tapped item; only the first returned
                    // path is used, and an empty result leaves the cover unchanged.
                    ImagePickHelper.pickImage(act, true, 1, 0)
                            .as(HttpApiService.autoDisposable(act.getLifecycle()))
                            .subscribe(new BaseObserver<ActivityResultInfo>() {
                                @Override
                                protected void fire(ActivityResultInfo result) throws Exception {
                                    Intent data = result.getData();
                                    if (data !=null) {
                                        List<String> pathList = Matisse.obtainPathResult(result.getData());
                                        if (!DataUtil.listIsNull(pathList)){
                                            select.setImgLocalPath(pathList.get(0));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                    break;

                case R.id.ivImage:
                    MediaItem item = (MediaItem) adapter.getItem(position);
                    if (item == addItem) {

                        // The count includes the add tile, so with maxCount 9 and three real items
                        // avalidSize is 4 and max becomes 9 - 4 + 1 = 6 free slots; with only the
                        // tile present the full maxCount is offered.
                        int avalidSize = adapter.getData().size();
                        int max = 0;
                        int pickMode;
                        // Only when momentType is 5 is a pick limit computed; otherwise max stays
                        // 0, and pickMode is 1 while the list holds just the add tile and 0 once
                        // media exists.
                        if(momentType == 5){
                            max = avalidSize > 1 ? maxCount - avalidSize + 1 : maxCount;
                            pickMode = 0;
                        } else {
                            pickMode = avalidSize > 1 ? 0 : 1;
                        }

                        ImagePickHelper.pickImage(act, true, max, pickMode)
                                .as(HttpApiService.autoDisposable(act.getLifecycle()))
                                .subscribe(new BaseObserver<ActivityResultInfo>() {
                                    @Override
                                    protected void fire(ActivityResultInfo result) throws Exception {
                                        Intent data = result.getData();
                                        if (data !=null) {
                                            List<String> pathList = Matisse.obtainPathResult(result.getData());
                                            // addMedia appends the picks, and configOfData then
                                            // drops the add tile if the last pick is a video.
                                            addMedia(pathList);
                                        }
                                    }
                                });
                    } else {
                        if (item.isVideo()) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW)
                                        .setDataAndType(ViewUtils.getUri(item.getPath()), "video/*");
                                act.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(act, R.string.error_no_video_activity, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The preview receives only real items, in mediaList order, each
                            // flagged as a network image when it has a network image path.
                            ArrayList<ImageItem> imgList = new ArrayList<>();
                            for (MediaItem mediaItem : mediaList) {

                                if (mediaItem != addItem) {
                                    ImageItem imgItem = new ImageItem(mediaItem.getPath());
                                    imgItem.isNetImage = !TextUtils.isEmpty(mediaItem.getImgNetPath());
                                    imgList.add(imgItem);
                                }
                            }

                            ((ObservableSubscribeProxy<ActivityResultInfo>) ImagePreviewDelActivity.start(act, imgList, position, false).as(HttpApiService.autoDisposable(act.getLifecycle()))).subscribe(new
                                    BaseObserver<ActivityResultInfo>() {
                                @Override
                                protected void fire(ActivityResultInfo result) throws Exception {
                                    if (result.getData() != null) {
                                        ArrayList<ImageItem> imgUrlList = (ArrayList<ImageItem>) result.getData().getSerializableExtra
                                                ("extra_image_items");
                                        // The list returned by the preview replaces the whole
                                        // grid, so items removed there are also removed here.
                                        setNewData(convertFromImageItem(imgUrlList));
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
        });
    }

    /**
     * Each ImageItem is converted on its own so that its own isNetImage flag picks the network or
     * local factory; null or empty input yields an empty list.
     */
    public List<MediaItem> convertFromImageItem(List<ImageItem> itemList) {

        List<MediaItem> mediaItems = new ArrayList<>();
        if (!DataUtil.listIsNull(itemList)) {
            for (ImageItem imgItem : itemList) {
                mediaItems.addAll(convert(Collections.singletonList(imgItem.path), imgItem.isNetImage));
            }
        }

        return mediaItems;
    }

    /**
     * Network paths are typed by VideoUtil.isVideoFile and default to image, while local paths are
     * typed by reading the file header and default to video, so a local file not recognised as an
     * image becomes a video item.
     */
    public List<MediaItem> convert(List<String> filePaths, boolean netImg) {
        List<MediaItem> medias = new ArrayList<>();

        if (!DataUtil.listIsNull(filePaths)) {
            for (String path : filePaths) {
                MediaItem.Type type;
                if (netImg) {
                    type = VideoUtil.isVideoFile(path) ? MediaItem.Type.VIDEO : MediaItem.Type.IMAGE;
                } else {
                    type = FileHeaderParser.isImage(path) ? MediaItem.Type.IMAGE : MediaItem.Type.VIDEO;
                }
                medias.add(netImg?MediaItem.fromNetworkPath(type, path):MediaItem.fromLocal(type, path));
            }
        }

        return medias;
    }

    public DynamicImageAdapter getAdapter() {
        return adapter;
    }

    public List<MediaItem> getImageUrls() {
        return mediaList;
    }

    /**
     * Null or empty input leaves only what configOfData adds back, normally the add tile alone.
     */
    public void setNewData(List<MediaItem> imageUrls) {
        mediaList.clear();
        if (!DataUtil.listIsNull(imageUrls)) {
            mediaList.addAll(imageUrls);
        }
        configOfData();
    }

    /**
     * Empty input changes nothing; otherwise the tile is removed first so that configOfData
     * appends it after the new items.
     */
    public void addData(List<MediaItem> imageUrls) {
        if (!DataUtil.listIsNull(imageUrls)) {
            mediaList.remove(addItem);
            mediaList.addAll(imageUrls);
            configOfData();
        }
    }

    /**
     * If the last entry is a video, the add tile is dropped and the video button hidden, so
     * nothing more can be added; otherwise the tile is appended when missing and there is room.
     * The video button follows videoInputVisible only while the tile is the sole entry and is
     * hidden once real media exists. The list is then pushed to the adapter and the grid resized.
     */
    public void configOfData() {

        if (!DataUtil.listIsNull(mediaList)
                &&VideoUtil.isVideoFile(mediaList.get(mediaList.size() - 1).getPath())) {
            updateInputVideoVisible(View.GONE);
            mediaList.remove(addItem);
        } else {
            if (!mediaList.contains(addItem)
                    && mediaList.size() < maxCount) {
                mediaList.add(addItem);
            }
        }

        if(mediaList.size() == 1 && mediaList.contains(addItem)){
            updateInputVideoVisible(videoInputVisible());
        } else {
            updateInputVideoVisible(DataUtil.listIsNull(mediaList) ? videoInputVisible() : View.GONE);
        }

        adapter.setNewData(mediaList);
        updateLayoutParam();
    }

    public void updateInputVideoVisible(int visible) {

        if(btnInputVideo!=null){
            btnInputVideo.setVisibility(visible);
        }
    }

    /**
     * Visible only when momentType is 6; consulted only while the grid holds no real media.
     */
    private int videoInputVisible() {
        return momentType == 6 ? View.VISIBLE : View.GONE;
    }

    /**
     * For example, a width of 1044px with 80dp = 240px gives 1044 / 240 = 4 columns; a video list
     * always uses one column whatever the width.
     */
    public void measureColCount(int totalWidth) {
        colNum = totalWidth / DesityUtil.dip2px(80);
        if(!isReleaseVideo()) {
            gridLayoutManager.setSpanCount(colNum);
        } else {
            gridLayoutManager.setSpanCount(1);
        }
    }

    /**
     * Video lists get a fixed box 150dp wide and 93dp high, matching the 150:93 cell ratio;
     * otherwise the grid fills the width and wraps its rows. The column count is then measured
     * from the top activity's screen width minus 12dp.
     */
    public void updateLayoutParam() {
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();

        if (!isReleaseVideo()) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = DesityUtil.dip2px(150);
            layoutParams.height = DesityUtil.dip2px(75 + 18);
        }

        mRecyclerView.setLayoutParams(layoutParams);

        measureColCount(DesityUtil.getScreenPix(MApplication.getInstance().getTopAct()).widthPixels - DesityUtil.dip2px(12));
    }

    /**
     * Copy of mediaList without the add tile, so callers can change it without touching the grid.
     */
    public List<MediaItem> getMediaData(){
        List<MediaItem> datas = new ArrayList<>(mediaList);
        datas.remove(addItem);
        return datas;
    }

    /**
     * True when the first real item is a video, which selects the single-column, fixed-size
     * layout.
     */
    public boolean isReleaseVideo(){
        return !DataUtil.listIsNull(getMediaData()) && getMediaData().get(0).isVideo();
    }

    /**
     * Binds each MediaItem to a cell; the add tile gets no play icon, delete button or cover
     * button, and every cell reports ivImage, btnDel and tvSelectCover clicks to the listener set
     * in init.
     */
    public class DynamicImageAdapter extends BaseQuickAdapter<MediaItem, BaseViewHolder> {

        public DynamicImageAdapter(int layout) {
            super(layout, null);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final MediaItem item) {
            ImageView imageView = helper.getView(R.id.ivImage);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover button is shown only for real items when momentType is 6.
            helper.setGone(R.id.imgPlay, item != addItem && item.isVideo())
                    .setVisible(R.id.btnDel, item != addItem)
                    .setGone(R.id.tvSelectCover, (item != addItem) && momentType == 6)
                    .addOnClickListener(R.id.ivImage, R.id.btnDel, R.id.tvSelectCover);

            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
            // The add tile and images use a square cell, while videos use a 150:93 cell with a
            // cover chosen in this order: a picked local cover, then a network cover turned into
            // an HTTP URL, then a frame taken from the video itself.
            if (item == addItem) {
                imageView.setImageResource(R.drawable.img_release_dynamic_add);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                params.dimensionRatio = "1";
            } else if (!item.isVideo()) {
                ImageProxy.load(item.getPath(), imageView, R.drawable.ic_default_color);
                params.dimensionRatio = "1";
            } else {
                // The placeholder is set first so that a recycled cell does not keep showing the
                // previous item's cover.
                imageView.setImageResource(R.drawable.ic_default_color);
                if(!TextUtils.isEmpty(item.getImgLocalPath())){
                    ImageProxy.load(item.getImgLocalPath(), imageView, R.drawable.ic_default_color);
                } else if(!TextUtils.isEmpty(item.getImgNetPath())) {
                    ImageProxy.load(ImageProxy.makeHttpUrl(item.getImgNetPath()), imageView, R.drawable.ic_default_color);
                } else{
                    VideoUtil.crawlerVideo(helper.itemView.getContext(), item.getPath(), imageView);
                }
                params.dimensionRatio = "150:93";
            }
        }
    }

    /**
     * Lets the host react after media paths were added through addMedia.
     */
    public interface CallBack{
        void addPhoto();
    }
}
