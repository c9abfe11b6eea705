// Stand-in for EasyFloat OnFloatAnimator: enter and exit animations of an activity float.
package com.lzf.easyfloat.interfaces;

public interface OnFloatAnimator {
}
