// Stand-in for FloatingText's FloatingAnimator: animates a floating text view.
package com.ufreedom.uikit;

public interface FloatingAnimator {
    void applyFloatingAnimation(FloatingTextView view);
}
