/*
 * These tests check two LiveData rules against an owner that is always resumed. A BaseLiveData
 * that is not sticky passes an observer only the values set after it starts observing. A sticky
 * one passes its held value at once. A TransLiveDataProperty stores the converted value and falls
 * back to its initial value.
 */
package com.briralia.handshop.vm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.liveData.TransLiveDataProperty
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// MApplication waits on the left-out start path; these rules need no application of their own.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class LiveDataRulesTest {
    /**
     * The owner is RESUMED from the start, so observers count as active as soon as they are added.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun aNewObserverGetsOnlyLaterValuesUnlessSticky() {
        val liveData = BaseLiveData("held")
        // This value predates the observer, so a non-sticky observer never sees it.
        liveData.value = "set before observing"
        val seen = mutableListOf<String>()
        liveData.observe(owner) { seen += it }
        Thread.sleep(2) // values are told apart by their millisecond stamp
        liveData.value = "later"
        assertEquals(listOf("later"), seen)

        // Sticky: the new observer gets the held value "held" at once.
        val sticky = BaseLiveData("held").apply { isSticky = true }
        val stickySeen = mutableListOf<String>()
        sticky.observe(owner) { stickySeen += it }
        assertEquals(listOf("held"), stickySeen)
    }

    @Test
    fun aDelegatedPropertyStoresTheConvertedValueAndFallsBackToItsInitialValue() {
        // Initial value 5L, a converter to String and a converter back.
        val count = TransLiveDataProperty<Long?, String>(5L, { it?.toString() ?: "" }, { it?.toLongOrNull() })
        val holder = object { var value: Long? by count }
        // 42L is stored as "42". Null is stored as the initial value, "5". "not a number" reads
        // back as 5L because toLongOrNull gives null.
        holder.value = 42L
        assertEquals("42", count.value)
        assertEquals(42L, holder.value)
        holder.value = null
        assertEquals("5", count.value)
        count.value = "not a number"
        assertEquals(5L, holder.value)
    }
}
