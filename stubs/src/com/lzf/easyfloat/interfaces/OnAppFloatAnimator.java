// Stand-in for EasyFloat OnAppFloatAnimator: enter and exit animations of an app float.
package com.lzf.easyfloat.interfaces;

public interface OnAppFloatAnimator {
}
