/*
 * Keeps a prize tier's rank range and per-rank bonus in live data, so edits flow back into the
 * inherited fields and into a derived total. Each input observer writes its value to the
 * superclass and recomputes the total, which allMoneyLiveData then copies into allMoney.
 */
package com.briralia.handshop.modle

import androidx.lifecycle.Observer
import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.utils.ReflectionUtil
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.vm.base.BaseLiveData

class ActAwardStep(
        activityId: Long = 0,
        from: Int = 1,
        to: Int = RANK_DEFAULT,
        bonus: Long = -1
) : PopularityActPrizeInfo(activityId, from, to, bonus) {

    var allMoney: Long = 0

    @JsonIgnore
    val fromRankLiveData: BaseLiveData<Int> = from.getLiveData().apply {
        observeForever(Observer {
            // Any rank below -1 is stored as RANK_DEFAULT (-1), which the total check then treats
            // as invalid.
            super@ActAwardStep.fromRank = if (it!! < -1) RANK_DEFAULT else it
            calculationAllMoney()
        })
    }

    @JsonIgnore
    val toRankLiveData: BaseLiveData<Int> = to.getLiveData().apply {
        observeForever(Observer {
            super@ActAwardStep.toRank = if (it!! < -1) RANK_DEFAULT else it
            calculationAllMoney()
        })
    }

    @JsonIgnore
    val bonusLiveData: BaseLiveData<Long> = bonus.getLiveData().apply {
        observeForever(Observer {
            super@ActAwardStep.bonus = it!!
            calculationAllMoney()
        })
    }


    /**
     * Nullable because it is declared after the other live data; calculationAllMoney uses safe
     * calls in case their observers run before this is assigned.
     */
    @JsonIgnore
    val allMoneyLiveData: BaseLiveData<Long>? = allMoney.getLiveData().apply {
        observeForever(Observer {
            this@ActAwardStep.allMoney = it!!
        })
    }

    init {
        calculationAllMoney()
    }

    /**
     * Total prize money: bonus per rank times the number of ranks in the range.
     */
    fun calculationAllMoney(): Long? {

        // Example: a bonus of 100 with ranks 1 to 3 gives 300, while ranks 3 to 1, a rank of -1 or
        // a bonus of 0 give 0.
        if (bonus > 0 && fromRank >= 0 && (toRank - fromRank) >= 0) {
            allMoneyLiveData?.value = bonus * (toRank - fromRank + 1)
        } else {
            allMoneyLiveData?.value = 0
        }
        return allMoneyLiveData?.value
    }


    companion object {

        const val RANK_DEFAULT = -1


        fun from(info: PopularityActPrizeInfo): ActAwardStep? {
            val injectionLiveData = ReflectionUtil.INJECTION_LIVE_DATA
            var to: ActAwardStep? = null

            var fromClass: Class<out ActAwardStep>? = null

            // Takes the first constructor with no parameters, which Kotlin generates because every
            // parameter has a default; returns null if none is found.
            for (constructor in ActAwardStep::class.java.constructors) {
                if (constructor.parameterTypes.isNotEmpty()) {
                    continue
                }

                println("to.class = [$constructor]")
                println("to.class = [${ActAwardStep::class.java}]")

                to = constructor.newInstance() as ActAwardStep

                break
            }

            if (to != null) {
                ReflectionUtil.setField(PopularityActPrizeInfo::class.java, info, to, injectionLiveData)
            }

            println("to.class = [${to?.javaClass ?: fromClass}]")

            return to

        }
    }
}
