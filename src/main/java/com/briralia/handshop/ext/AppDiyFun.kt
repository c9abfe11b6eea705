/*
 * Each function calls the same-named extension on its first argument and returns that result
 * unchanged.
 */
package com.briralia.handshop.ext

import android.graphics.drawable.GradientDrawable

// Function forms of the colour helpers in AppDiyExt.kt.
fun isSolidColor(colorType: Int): Boolean = colorType.isSolidColor()

fun getColorOrientation(colorType: Int): GradientDrawable.Orientation = colorType.getColorOrientation()

fun getStartColor(colors: String?): String? = colors.getStartColor()

fun getEndColor(colors: String?): String? = colors.getEndColor()

fun colorIsLight(color: Int): Boolean = color.colorIsLight()

fun colorIsLight(color: String): Boolean = color.colorIsLight()

/**
 * defColor defaults to 0 and is handed on as is.
 */
fun toIntColor(color: String, defColor: Int = 0): Int = color.toIntColor(defColor)
