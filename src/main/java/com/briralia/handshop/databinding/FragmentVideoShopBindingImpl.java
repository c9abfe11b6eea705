/*
 * Connects a fragment layout's views to two model objects and copies their values into text and
 * image views. The constructor looks up 65 views once, hands most of them to the superclass and
 * keeps four of its own, then marks everything dirty. Setting either model records a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views tied to the bits that were set, so a model change shows only
 * after a binding pass has run.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briralia.sswb.R;

/**
 * Declares no observable local fields (the count passed up is 0), so views change only when a
 * model setter or invalidateAll is called, never when a model object's own values change
 * afterwards.
 */
public class FragmentVideoShopBindingImpl extends FragmentVideoShopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // IDs come from two R classes, the imported com.briralia.sswb.R and the fully named
        // com.briralia.handshop.R. Each slot number must appear once and match the index the
        // constructor casts, e.g. slot 14 is cast to AppBarLayout.
        sViewsWithIds.put(R.id.refreshLayout, 12);
        sViewsWithIds.put(com.briralia.handshop.R.id.coordinatorLayout, 13);
        sViewsWithIds.put(R.id.appBarLayout, 14);
        sViewsWithIds.put(R.id.toolbarLayout, 15);
        sViewsWithIds.put(R.id.carouselBannerContainer, 16);
        sViewsWithIds.put(com.briralia.handshop.R.id.headView, 17);
        sViewsWithIds.put(R.id.viewStatusPlaceholder, 18);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvNumLike, 19);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvNumComment, 20);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvNumForward, 21);
        sViewsWithIds.put(com.briralia.handshop.R.id.llDateTop, 22);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvTitleEx2, 23);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvTitle2, 24);
        sViewsWithIds.put(R.id.tvTitleGuide, 25);
        sViewsWithIds.put(R.id.imgVideoGuide, 26);
        sViewsWithIds.put(R.id.recyAuth, 27);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvVisitorDetail, 28);
        sViewsWithIds.put(R.id.btnDetail, 29);
        sViewsWithIds.put(R.id.flow1, 30);
        sViewsWithIds.put(com.briralia.handshop.R.id.flowTitleTop, 31);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvTitleEx, 32);
        sViewsWithIds.put(R.id.tvTitle, 33);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvTitleDes, 34);
        sViewsWithIds.put(com.briralia.handshop.R.id.flowUser, 35);
        sViewsWithIds.put(com.briralia.handshop.R.id.flowUserFun, 36);
        sViewsWithIds.put(R.id.btnUserXcx, 37);
        sViewsWithIds.put(R.id.btnXcxShare, 38);
        sViewsWithIds.put(com.briralia.handshop.R.id.flowUserData, 39);
        sViewsWithIds.put(R.id.flowMember, 40);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvMemberDes, 41);
        sViewsWithIds.put(R.id.flowOrder, 42);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvOrderDes, 43);
        sViewsWithIds.put(R.id.flowVisitor, 44);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvVisitorDes, 45);
        sViewsWithIds.put(R.id.flowForward, 46);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvForwardDes, 47);
        sViewsWithIds.put(R.id.layoutInviteStaff, 48);
        sViewsWithIds.put(R.id.layoutManagerStaff, 49);
        sViewsWithIds.put(R.id.viewLine, 50);
        sViewsWithIds.put(com.briralia.handshop.R.id.flowLookCase, 51);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvLookCase, 52);
        sViewsWithIds.put(R.id.btnLookCase, 53);
        sViewsWithIds.put(R.id.layoutDiy, 54);
        sViewsWithIds.put(com.briralia.handshop.R.id.tvDiyTitle, 55);
        sViewsWithIds.put(R.id.viewContent, 56);
        sViewsWithIds.put(com.briralia.handshop.R.id.llTabTop, 57);
        sViewsWithIds.put(R.id.btnClassifyManager, 58);
        sViewsWithIds.put(R.id.btnUpload, 59);
        sViewsWithIds.put(R.id.btnDiscountBuy, 60);
        sViewsWithIds.put(R.id.tabLayout, 61);
        sViewsWithIds.put(R.id.imgSearch, 62);
        sViewsWithIds.put(R.id.vpContent, 63);
        sViewsWithIds.put(R.id.viewStatusAlpha, 64);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentVideoShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 65-slot array, one more than the
        // highest index, 64, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, sIncludes, sViewsWithIds));
    }
    private FragmentVideoShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position, so their order must follow the superclass
        // constructor's parameters. Each cast must match the view's real type or a
        // ClassCastException is thrown here. The 0 is the number of observed local fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[14]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[58]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[29]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[60]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[53]
            , (com.briralia.handshop.view.CustomBgButton) bindings[59]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[37]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[38]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[36]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[62]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[5]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.LinearLayout) bindings[22]
            , (com.briralia.handshop.view.RoundLinearLayout) bindings[57]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[12]
            , (com.briralia.handshop.view.MSlidingTabLayout) bindings[61]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[34]
            , (com.briralia.handshop.view.CustomBgButton) bindings[32]
            , (com.briralia.handshop.view.CustomBgButton) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[28]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.FrameLayout) bindings[50]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[18]
            , (androidx.viewpager.widget.ViewPager) bindings[63]
            );
        // Sets back to null the tag of the root and of every view this binding writes to, after
        // mapBindings has located them.
        this.imgUser.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvForward.setTag(null);
        this.tvMember.setTag(null);
        this.tvNumPlay.setTag(null);
        this.tvOrder.setTag(null);
        this.tvUserName.setTag(null);
        this.tvVideoTitle.setTag(null);
        this.tvVisitor.setTag(null);
        // Attaches this binding to the root so that a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x4 and schedules the first
        // pass. With both models still null, that pass writes "0" into every count view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and 0x6 tests in executeBindings, so a full
                // invalidate refreshes every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 full-refresh bit, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 and 34 are the same ids the two setters pass to notifyPropertyChanged. A variable of
        // the wrong class throws ClassCastException at the cast, while null is passed through to
        // the setter.
        if (33 == variableId) {
            setShopCountModel((com.briralia.handshop.modle.VideoShopCountModel) variable);
        }
        else if (34 == variableId) {
            setShopModel((com.briralia.handshop.modle.VideoShopModel) variable);
        }
        else {
            // Any other id is left unhandled and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopCountModel(@Nullable com.briralia.handshop.modle.VideoShopCountModel ShopCountModel) {
        // Stored before the bit is set, so a pass that sees bit 0x1 reads this model. Null is
        // accepted and later shows as zeros.
        this.mShopCountModel = ShopCountModel;
        synchronized(this) {
            // OR keeps bits set by other calls; e.g. with 0x2 already pending this yields 0x3 and
            // both view groups refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // made before the pass are handled by one pass.
        super.requestRebind();
    }
    @Override
    public void setShopModel(@Nullable com.briralia.handshop.modle.VideoShopModel ShopModel) {
        // Same sequence as setShopCountModel but with bit 0x2, which only the 0x6 test in
        // executeBindings picks up.
        this.mShopModel = ShopModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never anything to react to here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets its bit
        // again and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read once into locals, so the whole pass uses the same objects even if a
        // setter replaces them meanwhile.
        com.briralia.handshop.modle.VideoShopCountModel shopCountModel = mShopCountModel;
        com.briralia.handshop.modle.VideoShopModel shopModel = mShopModel;
        java.lang.String stringInformationShopModelVideoCountStringVvideoTitle = null;
        java.lang.String shopModelOrgName = null;
        java.lang.String shopModelLogo = null;
        int shopCountModelPrivateCount = 0;
        java.lang.String shopCountModelStaffAccountNumStringShopCountModelStaffAccountNum = null;
        java.lang.String shopCountModelStaffCountStringShopCountModelStaffCount = null;
        int shopCountModelPublicCount = 0;
        int shopCountModelStaffCount = 0;
        int shopCountModelPlayTimes = 0;
        java.lang.String shopCountModelPrivateCountStringShopCountModelPrivateCount = null;
        int shopCountModelStaffAccountNum = 0;
        java.lang.String shopCountModelPublicCountString = null;
        int shopModelVideoCount2 = 0;
        java.lang.String shopCountModelPlayTimesString = null;
        int shopCountModelStaffPromoteTimes1 = 0;
        java.lang.String shopCountModelStaffPromoteNumStringShopCountModelStaffPromoteNum = null;
        java.lang.String shopCountModelStaffPromoteTimesString = null;
        int shopCountModelPromoteTimes = 0;
        java.lang.String shopCountModelPromoteTimesString = null;
        int shopCountModelStaffPromoteNum1 = 0;
        java.lang.String shopModelVideoCount3 = null;

        // 0x5 is shopCountModel's bit or the full-refresh bit. Adding "" to an int gives its
        // decimal text, e.g. playTimes 1500 becomes "1500". A null model leaves every count at 0,
        // so each count view shows "0".
        if ((dirtyFlags & 0x5L) != 0) {



                if (shopCountModel != null) {
                    // read shopCountModel.privateCount
                    shopCountModelPrivateCount = shopCountModel.getPrivateCount();
                    // read shopCountModel.staffAccountNum
                    shopCountModelStaffAccountNum = shopCountModel.getStaffAccountNum();
                    // read shopCountModel.publicCount
                    shopCountModelPublicCount = shopCountModel.getPublicCount();
                    // read shopCountModel.playTimes
                    shopCountModelPlayTimes = shopCountModel.getPlayTimes();
                    // read shopCountModel.staffPromoteTimes
                    shopCountModelStaffPromoteTimes1 = shopCountModel.getStaffPromoteTimes();
                    // read shopCountModel.staffCount
                    shopCountModelStaffCount = shopCountModel.getStaffCount();
                    // read shopCountModel.staffPromoteNum
                    shopCountModelStaffPromoteNum1 = shopCountModel.getStaffPromoteNum();
                    // read shopCountModel.promoteTimes
                    shopCountModelPromoteTimes = shopCountModel.getPromoteTimes();
                }


                // read (shopCountModel.privateCount) + ("")
                shopCountModelPrivateCountStringShopCountModelPrivateCount = (shopCountModelPrivateCount) + ("");
                // read (shopCountModel.staffAccountNum) + ("")
                shopCountModelStaffAccountNumStringShopCountModelStaffAccountNum = (shopCountModelStaffAccountNum) + ("");
                // read (shopCountModel.publicCount) + ("")
                shopCountModelPublicCountString = (shopCountModelPublicCount) + ("");
                // read (shopCountModel.playTimes) + ("")
                shopCountModelPlayTimesString = (shopCountModelPlayTimes) + ("");
                // read (shopCountModel.staffPromoteTimes) + ("")
                shopCountModelStaffPromoteTimesString = (shopCountModelStaffPromoteTimes1) + ("");
                // read (shopCountModel.staffCount) + ("")
                shopCountModelStaffCountStringShopCountModelStaffCount = (shopCountModelStaffCount) + ("");
                // read (shopCountModel.staffPromoteNum) + ("")
                shopCountModelStaffPromoteNumStringShopCountModelStaffPromoteNum = (shopCountModelStaffPromoteNum1) + ("");
                // read (shopCountModel.promoteTimes) + ("")
                shopCountModelPromoteTimesString = (shopCountModelPromoteTimes) + ("");
        }
        // 0x6 is shopModel's bit or the full-refresh bit. The title is the literal prefix followed
        // by the count and ")", e.g. videoCount 12 gives the prefix then "12)". A null model
        // leaves logo and name null and the count at 0.
        if ((dirtyFlags & 0x6L) != 0) {



                if (shopModel != null) {
                    // read shopModel.logo
                    shopModelLogo = shopModel.getLogo();
                    // read shopModel.orgName
                    shopModelOrgName = shopModel.getOrgName();
                    // read shopModel.videoCount
                    shopModelVideoCount2 = shopModel.getVideoCount();
                }


                // read ((shopModel.videoCount) + ("")) + (")")
                shopModelVideoCount3 = ((shopModelVideoCount2) + ("")) + (")");

                // read ("我的视频 (") + (((shopModel.videoCount) + ("")) + (")"))
                stringInformationShopModelVideoCountStringVvideoTitle = ("我的视频 (") + (shopModelVideoCount3);
        }
        // This repeats the test above so the shop views are written only when their values were
        // recomputed in this pass; otherwise they would be overwritten with the null and zero
        // defaults.
        if ((dirtyFlags & 0x6L) != 0) {

            // Passes the logo value and 0 to glideLoadOss. How a null logo is handled is up to
            // that function.
            com.briralia.handshop.utils.ExtendUtilKt.glideLoadOss(this.imgUser, shopModelLogo, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, shopModelOrgName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoTitle, stringInformationShopModelVideoCountStringVvideoTitle);
        }
        // By the code, play times, the public count and the private count go to slots 2 to 4. Then
        // staffAccountNum goes to tvForward, staffCount to tvMember, promoteTimes to tvNumPlay,
        // staffPromoteTimes to tvOrder and staffPromoteNum to tvVisitor.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopCountModelPlayTimesString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shopCountModelPublicCountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, shopCountModelPrivateCountStringShopCountModelPrivateCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvForward, shopCountModelStaffAccountNumStringShopCountModelStaffAccountNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMember, shopCountModelStaffCountStringShopCountModelStaffCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumPlay, shopCountModelPromoteTimesString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrder, shopCountModelStaffPromoteTimesString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVisitor, shopCountModelStaffPromoteNumStringShopCountModelStaffPromoteNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopCountModel
        flag 1 (0x2L): shopModel
        flag 2 (0x4L): null
    flag mapping end*/
}
