// Stand-in for GuideView Component: a view shown beside the highlighted target of a guide.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
