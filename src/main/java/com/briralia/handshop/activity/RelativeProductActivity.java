/*
 * Lets the user browse, search and filter products, either as a plain product list or as a picker
 * for goods linked to a live session. Every start overload ends in the one that packs type,
 * content, image list, liveId, isSubmit and the already-added list into the Intent. initView reads
 * these back and picks the fragment through obtainContentFragment. The IME search action, the
 * clear button, the release result and the category drawer all call mFragment.search with the
 * field text and curClassification. So that fragment and those two values are the state the
 * handlers share, and results reach the caller through ActivityResultUtil's Observable.
 */
package com.briralia.handshop.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.fragment.LiveGoodsFragment;
import com.briralia.handshop.fragment.RelativeProductListFragment;
import com.briralia.handshop.fragment.SearchGoodsFragment;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 商品列表
 */
public class RelativeProductActivity extends BasicAct {
    @BindView(R.id.ibBack)
    ImageButton     ibBack;

    @BindView(R.id.btnDelete)
    ImageView       btnDelete;
    @BindView(com.briralia.handshop.R.id.content)
    FrameLayout     content;
    @BindView(R.id.drawerLayout)
    DrawerLayout    drawerLayout;
    @BindView(com.briralia.handshop.R.id.et_search)
    EditText        etSearch;
    @BindView(com.briralia.handshop.R.id.sel_list)
    RadioGroup      selGroup;
    @BindView(com.briralia.handshop.R.id.shop_sort)
    TextView        shopSort;
    @BindView(com.briralia.handshop.R.id.tvOperation)
    TextView        tvOperation;
    @BindView(com.briralia.handshop.R.id.layout_title)
    View            layoutTitle;
    @BindView(R.id.tvTitle)
    TextView        tvTitle;


    /**
     * Null until a category is picked in the drawer; search passes it on unchanged, so null means
     * no category chosen.
     */
    private Classification curClassification;
    /**
     * Name of the category shown as checked. Its starting value "全部" matches the entry that
     * dialogShow inserts at index 0.
     */
    private String         currentSort;
    private String         strContent;
    /**
     * Holds either a LiveGoodsFragment or a RelativeProductListFragment, both used through the
     * SearchGoodsFragment type. It is set in initView before any listener can call it.
     */
    private SearchGoodsFragment mFragment;

    public static final    int  TYPE_LINT              = 0;
    public static final    int  TYPE_COPY              = 1;
    public static final    int  TYPE_LIVE_BRING_GOODS  = 2;

    /**
     * Limits type arguments to the three constants. Only the live-goods type changes the title.
     */
    @IntDef({TYPE_LINT, TYPE_COPY,TYPE_LIVE_BRING_GOODS})
    public @interface Type {}

    public static Observable<ActivityResultInfo> start(FragmentActivity fa, @Type int type) {
        return start(fa, type, null, null,0,true);
    }

    /**
     * LIVE绑定商品 type=TYPE_LIVE_BRING_GOODS   liveId>0
     * 工具包创建LIVE绑定商品  type=TYPE_LIVE_BRING_GOODS   liveId=0 isSubmit=false
     * @param alreadyAddList 上次已经添加的
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity fa, long liveId, ArrayList<OnlineProductInfo> alreadyAddList) {
        // isSubmit follows liveId: it is false when DataUtil.isZero reports liveId as zero, and
        // true otherwise. Example: liveId 0 gives false, liveId 12 gives true.
        return start(fa, TYPE_LIVE_BRING_GOODS, null, null,liveId,DataUtil.isZero(liveId)?false:true, alreadyAddList);
    }

    /**
     * 工具包创建LIVE绑定商品
     * @param alreadyAddList 之前添加过的商品
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity fa, long liveId, boolean isSubmit, ArrayList<OnlineProductInfo> alreadyAddList) {
        return start(fa, TYPE_LIVE_BRING_GOODS, null, null,liveId,isSubmit, alreadyAddList);
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity fa, @Type int type, String content, ArrayList<String> imgList) {
        return start(fa, type, content, imgList,0,true);
    }

    public static Observable<ActivityResultInfo> start(FragmentActivity fa, @Type int type, String content, ArrayList<String> imgList, long liveId, boolean isSubmit) {
        return start(fa, type, content, imgList, liveId, isSubmit, null);
    }

    /**
     * Every extra is written even when it is null or 0. So initView's defaults (TYPE_LINT, 0,
     * true) only apply when an Intent is built some other way.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity fa, @Type int type, String content, ArrayList<String> imgList, long liveId, boolean isSubmit, ArrayList<OnlineProductInfo> alreadyAddList) {
        Intent intent = new Intent(fa, RelativeProductActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        intent.putStringArrayListExtra("imgList", imgList);
        intent.putExtra("liveId",liveId);
        intent.putExtra("isSubmit",isSubmit);
        intent.putExtra("alreadyAddList",alreadyAddList);
        return new ActivityResultUtil(fa).startForResult(intent);
    }

    @Override
    protected int layoutId() {
        return com.briralia.handshop.R.layout.activity_add_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        @Type int type = getIntent().getIntExtra("type", TYPE_LINT);
        long liveId = getIntent().getLongExtra("liveId",0);
        boolean isSubmit = getIntent().getBooleanExtra("isSubmit",true);
        // The list travels as a Serializable extra and is null when the caller passed none.
        ArrayList<OnlineProductInfo> alreadyAddList = (ArrayList<OnlineProductInfo>) getIntent().getSerializableExtra("alreadyAddList");
        layoutTitle.setBackgroundColor(Color.WHITE);
        tvTitle.setText(type == TYPE_LIVE_BRING_GOODS ? "选择商品" : "商品");
        // The fragment must exist before the text listeners below are attached, since they call
        // mFragment directly.
        mFragment = obtainContentFragment(type,liveId,isSubmit,alreadyAddList);
        getSupportFragmentManager().beginTransaction().replace(com.briralia.handshop.R.id.content, mFragment).commit();
        // Only the IME search action starts a search, using trimmed text. The subscription is
        // disposed at ON_DESTROY.
        RxTextView.editorActionEvents(etSearch)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(event -> {
                    if (event.view() instanceof EditText && event.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                        search(event.view().getText().toString().trim());
                    }
                });
        currentSort = "全部";
        ViewUtils.initDrawerLayout(drawerLayout);
        strContent = getIntent().getStringExtra("content");
        afterTextChangeEvents();
    }

    private void afterTextChangeEvents() {
        RxTextView.afterTextChangeEvents(etSearch)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(event -> {
                    // Non-empty text shows the clear button, hides the category button and pushes
                    // the untrimmed text into the fragment without searching. Emptying the field
                    // only swaps the buttons back.
                    if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                        btnDelete.setVisibility(View.VISIBLE);
                        shopSort.setVisibility(View.GONE);
                        mFragment.setCurContent(etSearch.getText().toString());
                    } else {
                        btnDelete.setVisibility(View.INVISIBLE);
                        shopSort.setVisibility(View.VISIBLE);
                    }
                });
    }

    private SearchGoodsFragment obtainContentFragment(@Type int type,long liveId,boolean isSubmit, ArrayList<OnlineProductInfo> selectList) {
        // Any type other than TYPE_LINT or TYPE_COPY gets the live goods picker, not only
        // TYPE_LIVE_BRING_GOODS. Those two types get a product list fragment keyed by type.
        if(type != TYPE_LINT && type != TYPE_COPY)  return  LiveGoodsFragment.newInstance(liveId, isSubmit, selectList);
        else  return  RelativeProductListFragment.newInstant(type);
    }

    /**
     * Runs the search again with the untrimmed field text, skipping it if the field has already
     * been unbound.
     */
    private void search() {
        if (etSearch != null) {
            search(etSearch.getText().toString());
        }
    }

    private void search(CharSequence content) {
        // Skips the call if initView has not yet created the fragment.
        if (mFragment != null) {
            mFragment.search(content.toString(),curClassification);
        }
    }

    @OnClick({R.id.ibBack, com.briralia.handshop.R.id.tvOperation, com.briralia.handshop.R.id.shop_sort, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnDelete:
                // Clearing the field and then searching reloads the list with empty text and keeps
                // the current category.
                etSearch.setText("");
                search();
                break;
            case R.id.ibBack:
                finish();
                break;
            case com.briralia.handshop.R.id.tvOperation:
                // When releasing new goods ends with RESULT_OK, the list is searched again so that
                // the new product can appear.
                NewGoodsReleaseAct.releaseGoods(this)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(result -> {
                            if (result.getResultCode() == Activity.RESULT_OK) {
                               search();
                            }
                        });
                break;
            case com.briralia.handshop.R.id.shop_sort:
                // Categories are fetched on every tap of the sort button, and only a successful
                // response opens the drawer.
                HttpApiService.appCategoryList()
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new RequestObserver<ArrayList<Classification>>() {
                            @Override
                            public void onSucceed(ArrayList<Classification> data) throws Exception {
                                dialogShow(data);
                            }
                        });
            default:
                break;
        }
    }



    /**
     * Rebuilds the category drawer from scratch on each call. The group listener is removed first,
     * so clearing and re-checking buttons does not start a search. Each RadioButton gets its list
     * index as its view id, and divider lines sit only between buttons, so the checked id maps
     * straight back to classificationList. Example: categories A and B give 全部 (id 0), line, A (id
     * 1), line, B (id 2).
     */
    @SuppressLint("NewApi")
    private void dialogShow(ArrayList<Classification> classificationList) {
        drawerLayout.openDrawer(Gravity.RIGHT);
        selGroup.setOnCheckedChangeListener(null);
        selGroup.removeAllViews();
        // Changes the caller's list in place. The inserted "全部" entry with id 0 is the one that
        // currentSort starts out matching.
        classificationList.add(0, new Classification(0,"全部"));
        for (int i = 0; i < classificationList.size(); i++) {
            RadioButton btnSel = (RadioButton) LayoutInflater.from(this)
                    .inflate(com.briralia.handshop.R.layout.layout_sel_radio_btn, selGroup, false);
            // Shows the red check drawable at the right edge only while the button is checked.
            // setBounds is needed because setCompoundDrawables does not size the drawable itself.
            btnSel.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Drawable right = null;
                if (isChecked) {
                    final Drawable rightDrawable = ContextCompat.getDrawable(this, com.briralia.handshop.R.drawable.check_red);
                    if (rightDrawable != null) {
                        right = rightDrawable;
                        right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
                    }
                }
                buttonView.setCompoundDrawables(null, null, right, null);
            });
            // Pre-checks the entry whose name equals currentSort, so reopening the drawer shows
            // the last choice. The group has no listener at this point, so this does not search.
            if (TextUtils.equals(currentSort, classificationList.get(i).getName())) {
                btnSel.setChecked(true);
            }
            btnSel.setText(classificationList.get(i).getName());
            // Using the index as the id is what lets the group listener below look the entry up
            // with classificationList.get(i).
            btnSel.setId(i);
            selGroup.addView(btnSel);
            if (i != classificationList.size() - 1) {
                View line = new View(this);
                ViewGroup.LayoutParams layoutParams0 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                line.setLayoutParams(layoutParams0);
                line.setBackgroundColor(ContextCompat.getColor(this, com.briralia.handshop.R.color.line_color_eeeeee));
                selGroup.addView(line);
            }
        }

        selGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // Picking a category stores it, updates the sort label, closes the drawer and searches
            // with the untrimmed field text.
            curClassification = classificationList.get(i);
            currentSort = curClassification.getName();
            drawerLayout.closeDrawer(Gravity.RIGHT);
            shopSort.setText(currentSort);
            mFragment.search(etSearch.getText().toString(),curClassification);
        });
    }



}
