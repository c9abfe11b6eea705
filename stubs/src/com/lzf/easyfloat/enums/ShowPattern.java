// Stand-in for EasyFloat ShowPattern: when a float is shown.
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    FOREGROUND
}
