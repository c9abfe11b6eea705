/*
 * Mirrors fields of PopularityActInfo as LiveData holders that views can bind to, while the
 * inherited properties still hold the values that get serialized. Each holder is seeded from its
 * inherited property's value at construction. A permanent observer then copies every later value
 * back into that property, so changes flow from the LiveData into the model. The last three
 * holders use getPropertyLiveData with a property reference instead.
 */
package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.getPropertyLiveData

class PopularityActInfoLiveData : PopularityActInfo() {

    /**
     * JsonIgnore on the backing field keeps Jackson from writing these holders alongside the
     * properties they mirror.
     */
    @field:JsonIgnore
    val peopleNumLiveData = super.peopleNum.getLiveData().apply {
        observeForever {
            // A posted null is stored as 0, so peopleNum always gets a number: posting null leaves
            // it at 0, and posting 5 sets it to 5.
            if (it == null) {
                super.peopleNum = 0
            } else {
                super.peopleNum = it
            }
        }
    }

    @field:JsonIgnore
     val totalAmountLiveData = super.totalAmount.getLiveData().apply {
        // Unlike peopleNum, the value is copied as posted, with no null check.
        observeForever {
              super.totalAmount = it
        }
    }

    @field:JsonIgnore
     val popularNumLiveData = super.popularNum.getLiveData().apply {
        observeForever {
              super.popularNum = it
        }
    }

    @field:JsonIgnore
     val startTimeLiveData = super.startTime.getLiveData().apply {
        observeForever {
              super.startTime = it
        }
    }

    @field:JsonIgnore
     val endTimeLiveData = super.endTime.getLiveData().apply {
        observeForever {
              super.endTime = it
        }
    }

    @field:JsonIgnore
     val delayLevelLiveData = super.delayLevel.getLiveData().apply {
        observeForever {
              super.delayLevel = it
        }
    }

    @field:JsonIgnore
     val ruleLiveData = super.rule.getLiveData().apply {
        observeForever {
              super.rule = it
        }
    }

    @field:JsonIgnore
     val firstTitleLiveData = super.firstTitle.getLiveData().apply {
        observeForever {
              super.firstTitle = it
        }
    }

    @field:JsonIgnore
     val secondTitleLiveData = super.secondTitle.getLiveData().apply {
        observeForever {
              super.secondTitle = it
        }
    }

    @field:JsonIgnore
     val imageLiveData = super.image.getLiveData().apply {
        observeForever {
              super.image = it
        }
    }

    @field:JsonIgnore
     val shareButtonLiveData = super.shareButton.getLiveData().apply {
        observeForever {
              super.shareButton = it
        }
    }

    @field:JsonIgnore
     val enableLogoLiveData = super.enableLogo.getLiveData().apply {
        observeForever {
              super.enableLogo = it
        }
    }

    @field:JsonIgnore
     val isDeductionLiveData = super.isDeduction.getLiveData().apply {
        observeForever {
            super.isDeduction = it
        }
    }

    /**
     *活动icon
     */
    @field:JsonIgnore
     val iconUrlLiveData = super.iconUrl.getLiveData().apply {
        observeForever {
            super.iconUrl = it
        }
    }

    /**
     *活动类型
     */
    @field:JsonIgnore
     val  activityTypeLiveData = getPropertyLiveData(this::activityType)

    /**
     *奖励商品数量
     */
    @field:JsonIgnore
     val rewardAmountLiveData = getPropertyLiveData(this::rewardAmount)

    /**
     *会员使用费
     */
    @field:JsonIgnore
     val feeLiveData = getPropertyLiveData(this::fee)


}
