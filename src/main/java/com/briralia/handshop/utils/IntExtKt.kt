/*
 * Extension helpers on layout, colour, drawable and category ints and on strings. They inflate
 * layouts, build text spans through TextSpanHelper, make android.resource URIs and parse the id
 * back out, load drawables, derive LayoutParams from a layout's root attributes, and map article
 * category codes to moment category codes.
 */
package com.briralia.handshop.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.briralia.handshop.R
import com.briralia.handshop.activity.FirstCategoryAct
import com.briralia.handshop.helper.TextSpanHelper

import kotlin.ReplaceWith

import org.xmlpull.v1.XmlPullParser

/**
 * 填充视图
 * @receiver Int
 * @param parent ViewGroup
 * @param attachToRoot Boolean
 * @return View
 */
fun Int.inflate(parent: ViewGroup, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(parent.context).inflate(this, parent, attachToRoot)
}


fun Any?.stringValue(): String {
    // Null becomes the string "0" rather than "null".
    return this?.toString() ?: "0"
}

@Deprecated("", ReplaceWith("Int.colorIdSpan"))
val Int.colorSpan: ForegroundColorSpan
    get() = TextSpanHelper.createForegroundColorSpanForId(this)

val Int.colorIdSpan: ForegroundColorSpan
    get() = TextSpanHelper.createForegroundColorSpanForId(this)

val Int.colorValueSpan: ForegroundColorSpan
    get() = TextSpanHelper.createForegroundColorSpan(this)

fun Int.draPath(context: Context): String {
    // The numeric id is the last path segment, which resourceParseId reads back.
    return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.packageName + "/" + this
}

fun String.resourceParseId(): Int {
    val pics = this.split("/")
    // A string without a slash is parsed whole. A non-numeric last segment throws
    // NumberFormatException.
    return Integer.parseInt(if (pics.isNotEmpty()) pics[pics.size - 1] else "")
}


fun Int.drawable(context: Context): Drawable {
    return ViewUtils.getDrawable(context,this)
}

/**
 * The LayoutParams come from the root element of dialog_select_url_page and have root's own
 * LayoutParams type. The parser is closed even if generation throws.
 */
fun Int.parseParams(root: ViewGroup): ViewGroup.LayoutParams {
    val parser = root.context.resources.getLayout(R.layout.dialog_select_url_page)
    val attrs = Xml.asAttributeSet(parser)
    try {
        var type: Int
        // 跳到第一个开始标签，使 attrs 指向根布局的属性
        while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
            type != XmlPullParser.END_DOCUMENT
        ) {
        }
        return root.generateLayoutParams(attrs)
    } finally {
        parser.close()
    }
}

/**
 * Int的扩展属性textSizeSpan
 * Int类型绝对字体大小span的创建
 */
val Int.textSizeSpan
    get() = TextSpanHelper.createTextSizeSpan(this)


/**
 * 文章分类转换为动态的分类
 */
val @receiver:FirstCategoryAct.CategoryType Int.cateTypeOfMoment: Int
    get():Int {
        // For example, 6 maps to 2, 9 and 10 map to themselves, and any code not listed falls to
        // 1.
        return when (this) {
            6 -> 2
            5 -> 3
            8 -> 4
            9 -> 9
            10 -> 10
            else -> 1
        }
    }
