/*
 * Null-safe checks on a DiyDisplayInfo. Each one compares this?.materialTypeId with a single
 * MomentTypeInfo constant through DataUtil.equals, so the receiver may be null.
 */
package com.briralia.handshop.modle

import com.briralia.handshop.utils.DataUtil

// Which material a DIY content block lists, by its material type id (see MomentTypeInfo).
fun DiyDisplayInfo?.isDisplayNew() = DataUtil.equals(this?.materialTypeId, MomentTypeInfo.TYPE_NEW_ID)

fun DiyDisplayInfo?.isDisplayProduct() = DataUtil.equals(this?.materialTypeId, MomentTypeInfo.TYPE_PRODUCT_ID)

/**
 * Returns the same result as isDisplayProduct under the product-material name.
 */
fun DiyDisplayInfo?.isProductMaterial() = isDisplayProduct()

fun DiyDisplayInfo?.isDisplayVideo() = DataUtil.equals(this?.materialTypeId, MomentTypeInfo.TYPE_VIDEO_ID)

fun DiyDisplayInfo?.isDisplayArticle() = DataUtil.equals(this?.materialTypeId, MomentTypeInfo.TYPE_ARTICLE_ID)

fun DiyDisplayInfo?.isDisplayFile() = DataUtil.equals(this?.materialTypeId, MomentTypeInfo.TYPE_FILE_ID)

fun DiyDisplayInfo?.isCourseMaterial() = DataUtil.equals(this?.materialTypeId, MomentTypeInfo.TYPE_COURSE_ID)

fun DiyDisplayInfo?.isDisplayCaseLib() = DataUtil.equals(this?.materialTypeId, MomentTypeInfo.TYPE_CASE_LIB_ID)

/**
 * Reads the member property. A null receiver gives false, because only true compares equal.
 */
fun DiyDisplayInfo?.isCustomCategory() = this?.isCustomCategory == true
