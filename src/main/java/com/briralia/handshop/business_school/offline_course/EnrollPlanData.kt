/*
 * Models the enrollment plan returned for an offline lesson: the chosen session, the sign-in QR
 * payload, the sign-in status, the selectable sessions and the basic lesson info. Parcelable is
 * implemented by hand. writeToParcel and CREATOR must use the same field order: a choosePlan
 * presence flag and body, then verifyUrl, status, the list size followed by its items, and a
 * lessonInfoPlanVo flag and body. Reordering either side corrupts every later field.
 */
package com.briralia.handshop.business_school.offline_course

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.business_school.course_details.CoursePlanData
import com.briralia.handshop.modle.JsonObject

/**
 * 报名计划对象
 */
data class EnrollPlanData(
    /**
     * 课程时间。是否签到由 status 决定
     */
    var choosePlan: CoursePlanData? = null,

    /**
     * 验证码二维码
     */
    var verifyUrl: String = "",

    /**
     * 签到状态，默认1；3 为已签到
     */
    var status:Int = 1,

    /**
     * 可以选择的课程列表
     */
    var lessonPlanDtoList: MutableList<CoursePlanData> = mutableListOf(),

    /**
     * 课程基本信息
     */
    var lessonInfoPlanVo: LessonInfoPlan? = null



) : JsonObject, Parcelable {
    companion object {
        /**
         * Status codes: 1 means not registered, 2 means registered but not signed in, and 3 means
         * signed in. Only 3 counts as verified.
         */
        const val STATUS_NOT_REGISTERED=1
        const val STATUS_NOT_VERIFY=2
        const val STATUS_ALREADY_VERIFY=3

        @JvmField
        val CREATOR: Parcelable.Creator<EnrollPlanData> = object : Parcelable.Creator<EnrollPlanData> {
            override fun createFromParcel(parcel: Parcel): EnrollPlanData {
                return run {
                    // A leading int of 0 means the plan was null. Any other value means a
                    // CoursePlanData follows in the parcel.
                    val choosePlan: CoursePlanData? = parcel.readInt().run {
                        if (this == 0) null
                        else CoursePlanData.CREATOR.createFromParcel(parcel)
                    }
                    EnrollPlanData(
                        choosePlan,
                        parcel.readString()!!,
                        parcel.readInt(),
                        mutableListOf<CoursePlanData>().apply {
                            // The count written by writeToParcel tells the reader how many
                            // CoursePlanData entries follow. For example, 2 reads two entries, and
                            // 0 gives an empty list.
                            repeat(parcel.readInt()) {
                                add(CoursePlanData.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readInt().run {
                            if (this == 0) null
                            else LessonInfoPlan.CREATOR.createFromParcel(parcel)
                        },
                    )
                }
            }

            override fun newArray(size: Int): Array<EnrollPlanData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        choosePlan.run {
            // Writing 0 or 1 before the nested object lets createFromParcel tell a null apart from
            // a present value.
            if (this == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(verifyUrl)
        parcel.writeInt(status)

        parcel.writeInt(lessonPlanDtoList.size)
        lessonPlanDtoList.forEach {
            it.writeToParcel(parcel, flags)
        }

        lessonInfoPlanVo.run {
            if (this == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * True only when status equals STATUS_ALREADY_VERIFY (3).
     */
    fun isVerify(): Boolean = status == STATUS_ALREADY_VERIFY
}
