// Stand-in for Matisse Item: one media item offered by the picker.
package com.zhihu.matisse.internal.entity;

public class Item {
}
