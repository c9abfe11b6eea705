/*
 * Concrete binding for the first live-style layout. A single walk of the inflated tree fills an
 * 18-slot array, with the root LinearLayout at slot 0 and the seventeen id'd views at slots 1 to
 * 17. The constructor hands slots 1 to 17 to the parent in order. Rebind state lives in one
 * dirty-flag word guarded by the instance lock. The layout binds no variables or observed fields,
 * so a rebind resets that word and updates no view.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class LayoutDiyLiveStyle1BindingImpl extends LayoutDiyLiveStyle1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the bindings array. The numbers run from 1 to 17 in the same
        // order as the parent constructor's parameters, which leaves slot 0 for the root.
        sViewsWithIds.put(R.id.botLayout, 1);
        sViewsWithIds.put(R.id.btnComment, 2);
        sViewsWithIds.put(R.id.btnLookRecord, 3);
        sViewsWithIds.put(R.id.btnMoreLive, 4);
        sViewsWithIds.put(R.id.btnShare, 5);
        sViewsWithIds.put(R.id.btnViewer, 6);
        sViewsWithIds.put(R.id.ivCoverImage, 7);
        sViewsWithIds.put(R.id.ivLiveImage, 8);
        sViewsWithIds.put(R.id.layoutLiveInfo, 9);
        sViewsWithIds.put(R.id.layoutLiveLabel, 10);
        sViewsWithIds.put(R.id.layoutTop, 11);
        sViewsWithIds.put(R.id.rvLive, 12);
        sViewsWithIds.put(R.id.tvDesc, 13);
        sViewsWithIds.put(R.id.tvLiveStatus, 14);
        sViewsWithIds.put(R.id.tvLiveTitle, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.viewBotLine, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutDiyLiveStyle1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 18 is the 17 mapped ids plus the root; a smaller size would put the highest index
        // past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LayoutDiyLiveStyle1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's class in the layout, or construction fails with
        // ClassCastException. The QMUI slot and the CustomBgButton slots need those exact types.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.briralia.handshop.view.CustomBgButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.briralia.handshop.view.CustomBgButton) bindings[5]
            , (com.briralia.handshop.view.CustomBgButton) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping has used it.
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root so later lookups reuse it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the flags to bit 0, the only one defined. Before this runs the field is
                // all ones, so pending already reads true.
                mDirtyFlags = 0x1L;
        }
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word counts as pending, so this stays true from construction until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist here, so every id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable field is registered, so every change
        // report is declined.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked block, so an invalidateAll on another thread
        // cannot slip between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
