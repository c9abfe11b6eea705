/*
 * Binds a form with an included title bar, an editable text field and an image to a DynamicInfo
 * object, and binds the text in both directions. executeBindings copies the object's content into
 * the field and loads its main image URL into the image view whenever the object or a full refresh
 * is dirty. The text watcher is attached only on a full refresh, and edits flow back through an
 * inverse listener that writes the field's text into the current DynamicInfo. The included title
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this one.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentRelease2platformBindingImpl extends FragmentRelease2platformBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root view at index 0 contains one included layout whose binding goes in slot 3;
        // slots 4 to 7 come from the id table below, and slots 1 and 2 are the two views written
        // by executeBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"common_title_layout"}, new int[]{3}, new int[]{com.briralia.handshop.R.layout.common_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.briralia.sswb.R.id.btnTopic, 4);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutVideo, 5);
        sViewsWithIds.put(com.briralia.sswb.R.id.layoutBot, 6);
        sViewsWithIds.put(com.briralia.sswb.R.id.btnSubmit, 7);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final com.briralia.handshop.databinding.CommonTitleLayoutBinding mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // The variable is copied into a local before the null check, so a concurrent
        // setDynamicInfo cannot null it between the check and the call. With no DynamicInfo set,
        // the typed text is dropped, and the write sets no dirty flag, so it does not schedule a
        // rebind by itself.
        @Override
        public void onChange() {
            // Inverse of dynamicInfo.content
            //         is dynamicInfo.setContent((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContent);
            // localize variables for thread safety
            // dynamicInfo
            com.briralia.handshop.modle.dynamic.DynamicInfo dynamicInfo = mDynamicInfo;
            // dynamicInfo != null
            boolean dynamicInfoJavaLangObjectNull = false;



            dynamicInfoJavaLangObjectNull = (dynamicInfo) != (null);
            if (dynamicInfoJavaLangObjectNull) {




                dynamicInfo.setContent(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentRelease2platformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentRelease2platformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: DynamicInfo is read directly rather than observed, so later
        // changes inside it show only after setDynamicInfo or invalidateAll.
        super(bindingComponent, root, 0
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[7]
                , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
                , (android.widget.EditText) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[6]
                , (android.widget.FrameLayout) bindings[5]
        );
        this.etContent.setTag(null);
        this.imgContent.setTag(null);
        this.mboundView0 = (com.briralia.handshop.databinding.CommonTitleLayoutBinding) bindings[3];
        // Attaching the included binding routes its rebind requests through this binding.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-refresh bit; it lies inside mask 0x3 and is the only bit that
            // attaches the text watcher. The included binding keeps its own flags, so it is
            // invalidated separately.
            mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title binding counts as pending for this binding too.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 10 is accepted; other ids return false, and a value that is not a DynamicInfo
        // throws ClassCastException.
        if (10 == variableId) {
            setDynamicInfo((com.briralia.handshop.modle.dynamic.DynamicInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDynamicInfo(@Nullable com.briralia.handshop.modle.dynamic.DynamicInfo DynamicInfo) {
        this.mDynamicInfo = DynamicInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dynamicInfoMainImageUrl = null;
        java.lang.String dynamicInfoContent = null;
        // localize variables for thread safety
        // dynamicInfo != null
        boolean dynamicInfoJavaLangObjectNull = false;
        com.briralia.handshop.modle.dynamic.DynamicInfo dynamicInfo = mDynamicInfo;


        dynamicInfoJavaLangObjectNull = (dynamicInfo) != (null);
        // Mask 0x3 is hit by a new DynamicInfo (0x1) or a full refresh (0x2); with a null object
        // both values stay null, and null is written to the views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dynamicInfoJavaLangObjectNull) {
                // read dynamicInfo.mainImageUrl
                dynamicInfoMainImageUrl = dynamicInfo.getMainImageUrl();
                // read dynamicInfo.content
                dynamicInfoContent = dynamicInfo.getContent();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // content just written back by the inverse listener does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContent, dynamicInfoContent);
            com.briralia.handshop.utils.ExtendUtilKt.glideLoadOss(this.imgContent, dynamicInfoMainImageUrl, 0);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached only on a full refresh, so the watcher is not re-attached on every
            // DynamicInfo change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etContentandroidTextAttrChanged);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dynamicInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
