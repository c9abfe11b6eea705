/*
 * Concrete binding for dialog_live_open_type_end that maps the inflated view tree into an 18-slot
 * array, hands the slots to the parent constructor and tracks whether a rebind is pending. The
 * included viewDate binding is registered as local field 0, so a change it reports through
 * onFieldChange sets dirty flag 0x1. invalidateAll sets flag 0x2 and forwards to viewDate.
 * executeBindings clears the flags and runs only viewDate's bindings, since this layout binds no
 * expressions of its own. Every read and write of the dirty flags happens under the instance lock.
 */
package com.briralia.handshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogLiveOpenTypeEndBindingImpl extends DialogLiveOpenTypeEndBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot layout: 0 is the root contentLayout, 1 is contentChild, and 2 holds the included
    // layout_picker_simple binding that sits inside slot 1. Slots 3 to 17 are the views listed in
    // sViewsWithIds, giving 18 in all.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(1, 
        new String[] {"layout_picker_simple"},
        new int[] {2},
        new int[] {com.briralia.handshop.R.layout.layout_picker_simple});
    // Maps each view id to its slot so mapBindings can place a view it finds by id. For example,
    // the view with id imgClose lands in slot 17, which the constructor passes on as imgClose.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.briralia.sswb.R.id.flowContent, 3);
    sViewsWithIds.put(com.briralia.handshop.R.id.flowStartNow, 4);
    sViewsWithIds.put(com.briralia.handshop.R.id.imgStartNow, 5);
    sViewsWithIds.put(com.briralia.handshop.R.id.flowStartNowText, 6);
    sViewsWithIds.put(com.briralia.handshop.R.id.tvStartNow, 7);
    sViewsWithIds.put(com.briralia.handshop.R.id.tvStartNowDes, 8);
    sViewsWithIds.put(com.briralia.handshop.R.id.flowStartTiming, 9);
    sViewsWithIds.put(com.briralia.handshop.R.id.imgStartTiming, 10);
    sViewsWithIds.put(com.briralia.handshop.R.id.flowStartTimingText, 11);
    sViewsWithIds.put(com.briralia.handshop.R.id.tvStartTiming, 12);
    sViewsWithIds.put(com.briralia.handshop.R.id.tvStartTimingDes, 13);
    sViewsWithIds.put(com.briralia.sswb.R.id.viewLine, 14);
    sViewsWithIds.put(com.briralia.handshop.R.id.layoutSure, 15);
    sViewsWithIds.put(com.briralia.sswb.R.id.tvSure, 16);
    sViewsWithIds.put(com.briralia.sswb.R.id.imgClose, 17);
  }

  public DialogLiveOpenTypeEndBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count 18 matches the IncludedLayouts size and equals the highest slot index plus
    // one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private DialogLiveOpenTypeEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves field id 0 for viewDate. The casts must follow the parent
    // constructor's parameter order: slot 1 becomes contentChild and slot 0 becomes contentLayout.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[4]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
        , (androidx.constraintlayout.helper.widget.Flow) bindings[11]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
        , (com.briralia.handshop.databinding.LayoutPickerSimpleBinding) bindings[2]
        , (android.widget.ImageView) bindings[14]
        );
    // These two views have no entry in sViewsWithIds, so mapBindings located them through their
    // tags. Setting the tags to null leaves them untagged after mapping.
    this.contentChild.setTag(null);
    this.contentLayout.setTag(null);
    // Registers viewDate as a child binding so that it is tied to this binding's rebinds.
    setContainedBinding(this.viewDate);
    // Stores this binding on the root view so that a later bind on the same root can return it.
    setRootTag(root);
    // Starts with flag 0x2 set, so the first executeBindings pass also runs viewDate's bindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 from viewDate is replaced by 0x2. Either value
        // is nonzero, so hasPendingBindings still reports work.
        mDirtyFlags = 0x2L;
    }
    viewDate.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Checked after this binding's own flags, so a pending change inside the included picker also
    // counts as pending here.
    if (viewDate.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner to viewDate, so LiveData used by the included layout follows this
    // dialog's lifecycle.
    viewDate.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewDate((com.briralia.handshop.databinding.LayoutPickerSimpleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewDate(com.briralia.handshop.databinding.LayoutPickerSimpleBinding ViewDate, int fieldId) {
    // Only field id 0 marks this binding dirty. Any other id returns false and leaves the flags as
    // they were.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared before viewDate runs, so a change reported while the child executes
      // stays as a new pending flag instead of being erased.
      mDirtyFlags = 0;
    }
    executeBindingsOn(viewDate);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewDate
      flag 1 (0x2L): null
    flag mapping end*/
}
