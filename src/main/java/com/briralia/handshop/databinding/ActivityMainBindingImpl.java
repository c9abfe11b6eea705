/*
 * Concrete binding for the main layout. Its constructor locates the views and passes them up.
 * Because nothing is bound, executeBindings only resets the dirty flag, and no view is changed by
 * a binding pass.
 */
package com.briralia.handshop.databinding;
import com.briralia.handshop.R;
import com.briralia.handshop.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The DrawerLayout has no entry here: it is the root and lands in slot 0, from where the
        // constructor passes it on as drawerLayout.
        sViewsWithIds.put(R.id.bottomNavigationView, 1);
        sViewsWithIds.put(R.id.btnCloseWorkWeixinTtip, 2);
        sViewsWithIds.put(R.id.btnDownloadWorkWeixin, 3);
        sViewsWithIds.put(R.id.layoutContent, 5);
        sViewsWithIds.put(R.id.layoutWorkWeixin, 6);
        sViewsWithIds.put(R.id.rightMenuLayout, 7);
        sViewsWithIds.put(R.id.tvWorkWeixinInviteInfo, 8);
    }
    // views
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, numbered 0 to 8; the constructor reads only the root and the slots listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 tracked fields, as no data is observed.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The root's tag is cleared before setRootTag stores this binding on it.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the binding as pending; hasPendingBindings reports it until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
         requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields exist, so no change notice marks the binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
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
