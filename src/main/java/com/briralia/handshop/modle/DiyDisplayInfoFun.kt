/*
 * Top-level forms that take the info as a nullable argument.
 */
package com.briralia.handshop.modle

// Function forms of the DiyDisplayInfo checks in DiyDisplayInfoExt.kt.
fun isProductMaterial(info: DiyDisplayInfo?) = info.isProductMaterial()

fun isDisplayArticle(info: DiyDisplayInfo?) = info.isDisplayArticle()

fun isDisplayVideo(info: DiyDisplayInfo?) = info.isDisplayVideo()

fun isDisplayFile(info: DiyDisplayInfo?) = info.isDisplayFile()

fun isCourseMaterial(info: DiyDisplayInfo?) = info.isCourseMaterial()

/**
 * The receiver-style call here resolves to the extension function, not back to this one.
 */
fun isCustomCategory(info: DiyDisplayInfo?) = info.isCustomCategory()
