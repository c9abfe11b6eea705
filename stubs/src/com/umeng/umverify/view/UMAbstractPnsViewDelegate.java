// Stand-in for Umeng's one-key login SDK custom auth-page view delegate.
package com.umeng.umverify.view;

import android.view.View;

public abstract class UMAbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
