/*
 * Concrete binding for dialog_auth_video_shop that pushes the PlantFunModel's platform name and
 * icon into the dialog. The constructor maps the layout's views into an array, hands them to the
 * parent fields, tags the root and calls invalidateAll so that a first pass runs. setAuthModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the same lock and, if a relevant bit is set and a model is present,
 * updates tvPlatformName and imgPlatform. tvAuth receives no data here.
 */
package com.briralia.handshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.briralia.handshop.BR;
import com.briralia.handshop.R;

public class DialogAuthVideoShopBindingImpl extends DialogAuthVideoShopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array; index 0 is left for the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgPlatform, 1);
        sViewsWithIds.put(R.id.tvPlatformName, 2);
        sViewsWithIds.put(R.id.tvAuth, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAuthVideoShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array size: the root plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogAuthVideoShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices follow sViewsWithIds, so tvAuth is bindings[3] and tvPlatformName is
        // bindings[2], though they are passed in the parent's parameter order; 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout carries for view mapping; setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it replaces rather than adds to any bits
                // already pending.
                mDirtyFlags = 0x2L;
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
        if (BR.authModel == variableId) {
            setAuthModel((com.briralia.handshop.modle.PlantFunModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAuthModel(@Nullable com.briralia.handshop.modle.PlantFunModel AuthModel) {
        this.mAuthModel = AuthModel;
        synchronized(this) {
            // 0x1 marks the model as changed; executeBindings tests it together with 0x2 through
            // the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.authModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during binding sets
            // fresh bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.briralia.handshop.modle.PlantFunModel authModel = mAuthModel;
        // Example: setAuthModel(model) leaves 0x1, and 0x1 & 0x3 is non-zero, so both views
        // update; with a null model nothing is written and the views keep their previous content.
        if ((dirtyFlags & 0x3L) != 0 && authModel != null) {
            this.tvPlatformName.setText(authModel.getPlatformName());
            com.briralia.handshop.utils.ImageProxy.load(authModel.getIcon(), this.imgPlatform, com.briralia.handshop.R.drawable.default_image);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
