// Stand-in for EasyFloat SidePattern: which edge a float sticks to after dragging.
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_HORIZONTAL
}
