/*
 * Concrete binding for item_user_refund. It maps the root and two TextViews into an array, passes
 * the TextViews up and keeps the root LinearLayout. setVariable sends the BR.bean id to setBean
 * and rejects every other id. setBean only stores the value, and executeBindings only clears the
 * dirty flags, so no text is written into the views here. mDirtyFlags is handled under the
 * instance lock, and the constructor ends with invalidateAll, so a new binding reports pending
 * work.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.R;

public class ItemUserRefundBindingImpl extends ItemUserRefundBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvName goes to slot 1 and tvContent to slot 2, matching the casts in the private
        // constructor.
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvContent, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemUserRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0, then tvName and tvContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemUserRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag is cleared after mapping, and setRootTag then attaches this binding to
        // the root so the same view can be bound to it again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only defined flag, so the next pass counts as a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero word, including the all-ones starting value, means a binding pass is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bean id is recognised. For example, any other id skips the cast, leaves mBean
        // unchanged and makes the method return false.
        if (com.briralia.handshop.BR.bean == variableId) {
            // The cast fails with ClassCastException if the value passed is neither null nor a
            // UserRefundBean.
            setBean((com.briralia.handshop.fragment.UserRefundFragment.UserRefundBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.briralia.handshop.fragment.UserRefundFragment.UserRefundBean Bean) {
        // Stores the bean only; no dirty flag is set and no rebind is requested, so nothing on
        // screen changes as a result of this call.
        this.mBean = Bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the bean is not observed, so later changes inside it never schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a binding pass does here; no view is updated from mBean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
