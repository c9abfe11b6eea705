/*
 * Concrete binding for fragment_all_net. Its constructor walks the inflated tree once through
 * mapBindings and collects 61 slots into an array. It passes 59 of them to FragmentAllNetBinding
 * as typed views and keeps two for itself: the root layout and the binding of the included
 * common_title_layout. It keeps no variables and observes no fields. Its only binding work is a
 * shadow style on flowVideoData, applied when executeBindings finds the bit set by invalidateAll.
 * The included title binding is chained through invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings, so both bindings rebind together.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.briralia.handshop.R;

public class FragmentAllNetBindingImpl extends FragmentAllNetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized 61 to match the slot count given to mapBindings. setIncludes records that the view in
    // slot 0 (the root) contains a common_title_layout include, and that its binding goes into
    // slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(61);
    sIncludes.setIncludes(0, 
        new String[] {"common_title_layout"},
        new int[] {2},
        new int[] {com.briralia.handshop.R.layout.common_title_layout});
    // Maps view ids to array slots so mapBindings knows where to put each view it meets. Slots 0,
    // 1 and 2 have no entry here because the root, flowVideoData and the include are found by tag
    // or by the include table instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line1, 3);
    sViewsWithIds.put(com.briralia.sswb.R.id.imgContent, 4);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvVideoTime, 5);
    sViewsWithIds.put(R.id.flowVideoTxt, 6);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvVideoName, 7);
    sViewsWithIds.put(com.briralia.sswb.R.id.imgClose, 8);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvPlantGrass, 9);
    sViewsWithIds.put(R.id.flowBtn, 10);
    sViewsWithIds.put(com.briralia.sswb.R.id.btnEdit, 11);
    sViewsWithIds.put(com.briralia.sswb.R.id.btnInvite, 12);
    sViewsWithIds.put(R.id.flowDateTop, 13);
    sViewsWithIds.put(R.id.flowPromoteTitle, 14);
    sViewsWithIds.put(R.id.tvPromoteTitle, 15);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvPromoteDetail, 16);
    sViewsWithIds.put(com.briralia.sswb.R.id.flowAllNum, 17);
    sViewsWithIds.put(R.id.flowAllPlayNum, 18);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvAllPlayNum, 19);
    sViewsWithIds.put(R.id.tvAllPlayNumDes, 20);
    sViewsWithIds.put(R.id.flowJoinNum, 21);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvJoinNum, 22);
    sViewsWithIds.put(R.id.tvJoinDes, 23);
    sViewsWithIds.put(R.id.flowAllPromoteNum, 24);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvAllPromoteNum, 25);
    sViewsWithIds.put(R.id.tvNumLike, 26);
    sViewsWithIds.put(R.id.flowTodayPromote, 27);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvTodayPromoteNum, 28);
    sViewsWithIds.put(R.id.tvTodayPromoteDes, 29);
    sViewsWithIds.put(R.id.viewDotLine, 30);
    sViewsWithIds.put(R.id.flowInviteParent, 31);
    sViewsWithIds.put(R.id.flowPrivatePromote, 32);
    sViewsWithIds.put(R.id.flowPrivatePromoteTitle, 33);
    sViewsWithIds.put(R.id.tvPrivatePromoteTitle, 34);
    sViewsWithIds.put(R.id.tvPrivatePromoteTitleDes, 35);
    sViewsWithIds.put(R.id.flowPrivatePromoteFun, 36);
    sViewsWithIds.put(com.briralia.sswb.R.id.flowWechatPromote, 37);
    sViewsWithIds.put(R.id.imgWechat, 38);
    sViewsWithIds.put(R.id.flowWechatTitle, 39);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvWechat, 40);
    sViewsWithIds.put(R.id.flowWechatDes, 41);
    sViewsWithIds.put(R.id.tvWechatPromoteEx, 42);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvWechatPromote, 43);
    sViewsWithIds.put(com.briralia.sswb.R.id.flowPyqPromote, 44);
    sViewsWithIds.put(R.id.imgPyq, 45);
    sViewsWithIds.put(R.id.flowPyqTitle, 46);
    sViewsWithIds.put(R.id.tvPyq, 47);
    sViewsWithIds.put(R.id.flowPyqDes, 48);
    sViewsWithIds.put(R.id.tvPyqPromoteEx, 49);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvPyqPromote, 50);
    sViewsWithIds.put(R.id.btnWechatPromote, 51);
    sViewsWithIds.put(R.id.linePrivatePromote, 52);
    sViewsWithIds.put(R.id.btnPyqPromote, 53);
    sViewsWithIds.put(R.id.line2, 54);
    sViewsWithIds.put(R.id.flowAllNetPlant, 55);
    sViewsWithIds.put(R.id.flowTitleAllNetPlant, 56);
    sViewsWithIds.put(R.id.tvAllNetPlant, 57);
    sViewsWithIds.put(R.id.tvAllNetPlantDes, 58);
    sViewsWithIds.put(com.briralia.sswb.R.id.btnDesc, 59);
    sViewsWithIds.put(com.briralia.sswb.R.id.gridAllPlant, 60);
  }
  // views
  @NonNull
  private final com.briralia.handshop.view.RoundAngleLinearLayout mboundView01;
  /**
   * Binding of the included common_title_layout. This binding owns it and forwards invalidation,
   * lifecycle and execution to it.
   */
  @NonNull
  private final CommonTitleLayoutBinding mboundView0;

  /**
   * mapBindings scans root once, using sIncludes and sViewsWithIds to fill 61 slots, and the
   * private constructor unpacks the resulting array.
   */
  public FragmentAllNetBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
  }
  /**
   * Passes 0 as the local field count because nothing here is observed. Each cast expects the
   * exact widget class used in the layout, so changing a view's type in the layout without
   * updating its cast throws a ClassCastException here.
   */
  private FragmentAllNetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[59]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[11]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[12]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[53]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[51]
        , (com.briralia.handshop.view.MFlow) bindings[55]
        , (com.briralia.handshop.view.MFlow) bindings[17]
        , (com.briralia.handshop.view.MFlow) bindings[18]
        , (com.briralia.handshop.view.MFlow) bindings[24]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[10]
        , (com.briralia.handshop.view.MFlow) bindings[13]
        , (com.briralia.handshop.view.MFlow) bindings[31]
        , (com.briralia.handshop.view.MFlow) bindings[21]
        , (com.briralia.handshop.view.MFlow) bindings[32]
        , (android.widget.LinearLayout) bindings[36]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[33]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[14]
        , (android.widget.LinearLayout) bindings[48]
        , (android.widget.LinearLayout) bindings[44]
        , (android.widget.LinearLayout) bindings[46]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[56]
        , (com.briralia.handshop.view.MFlow) bindings[27]
        , (com.briralia.handshop.view.MFlow) bindings[1]
        , (com.briralia.handshop.view.MFlow) bindings[6]
        , (android.widget.LinearLayout) bindings[41]
        , (android.widget.LinearLayout) bindings[37]
        , (android.widget.LinearLayout) bindings[39]
        , (androidx.recyclerview.widget.RecyclerView) bindings[60]
        , (android.widget.ImageView) bindings[8]
        , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[4]
        , (android.widget.ImageView) bindings[45]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[54]
        , (android.widget.FrameLayout) bindings[52]
        , (android.widget.TextView) bindings[57]
        , (android.widget.TextView) bindings[58]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[50]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[7]
        , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5]
        , (android.widget.TextView) bindings[40]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[42]
        , (android.view.View) bindings[30]
        );
    // flowVideoData is found by its binding tag rather than by an id. Clearing the tag once it has
    // been resolved leaves the view's tag free.
    this.flowVideoData.setTag(null);
    this.mboundView0 = (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[2];
    // Registers the include as a child binding, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (com.briralia.handshop.view.RoundAngleLinearLayout) bindings[0];
    this.mboundView01.setTag(null);
    // Tags root with this binding, so later lookups on the same view return this instance instead
    // of creating another.
    setRootTag(root);
    // Runs last so that every field above is set before the first bind is scheduled.
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x1, the only bit executeBindings reads. It also invalidates
   * the include, so both redo their work on the next pass.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    mboundView0.invalidateAll();
    requestRebind();
  }

  /**
   * Pending if this binding's flags are non-zero or the include has pending work of its own. The
   * lock matches the one held wherever the flags are written.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView0.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Forwarding the owner keeps any LiveData in the include observed under the same lifecycle as
   * this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Never asks for a rebind. With a local field count of 0, no observable is registered that could
   * report a change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Takes and clears the flags under the lock, so a change that arrives during a pass sets new
   * bits and schedules another pass instead of being lost. Example: right after construction the
   * flags are 0x1, so the shadow is applied once. A later pass caused only by the include reads 0
   * here and goes straight to the include.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // Runs only when invalidateAll has set bit 0x1, either in the constructor or through an
        // explicit call.
        com.briralia.handshop.utils.ViewExtKt.shadowOfType(this.flowVideoData, com.briralia.handshop.utils.ShadowType.DEFAULT);
    }
    // Runs after this binding's own work, so the include's pending bindings are flushed in the
    // same pass.
    executeBindingsOn(mboundView0);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
