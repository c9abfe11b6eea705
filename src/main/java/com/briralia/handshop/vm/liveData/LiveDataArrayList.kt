/*
 * Exposes an ObservableArrayList both as a list and as a LiveData value whose published value is
 * that same list. Every list operation forwards to data, and the private callback turns each
 * change notification from data into a value update, so observers receive the whole list after a
 * mutation. Assigning a different list through setValue copies its elements into data instead of
 * replacing it.
 */
package com.briralia.handshop.vm.liveData

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList

/*
 *  ListLiveData 谨慎使用
 * */
class LiveDataArrayList<T>(
    val data: ObservableArrayList<T> = ObservableArrayList()
) : LiveDataProperty<List<T>>(data), ObservableList<T> {

    /**
     * Ignores positions and counts; each notification sets value to sender, which is data, so
     * setValue takes its first branch and only republishes.
     */
    private val changeCallback = object : ObservableList.OnListChangedCallback<ObservableList<T>>() {

        override fun onChanged(sender: ObservableList<T>?) {
            value = sender
        }

        override fun onItemRangeChanged(
            sender: ObservableList<T>?,
            positionStart: Int,
            itemCount: Int
        ) {
            value = sender
        }

        override fun onItemRangeInserted(
            sender: ObservableList<T>?,
            positionStart: Int,
            itemCount: Int
        ) {
            value = sender
        }

        override fun onItemRangeMoved(
            sender: ObservableList<T>?,
            fromPosition: Int,
            toPosition: Int, itemCount: Int
        ) {
            value = sender
        }

        override fun onItemRangeRemoved(
            sender: ObservableList<T>?,
            positionStart: Int,
            itemCount: Int
        ) {
            value = sender
        }
    }

    /**
     * Must follow the changeCallback declaration, because property initializers and init blocks
     * run in order and an earlier block would register null.
     */
    init {
        data.addOnListChangedCallback(changeCallback)
    }

    override fun setValue(value: List<T>?) {
        if (value == data) {
            super.setValue(value)
        } else {
            // Keeps the timestamp strictly increasing: with timestamp 1000 and a clock reading
            // 1000, it becomes 1001.
            timestamp = maxOf(System.currentTimeMillis(), timestamp + 1)
            // A null or empty value empties data; the clear notification then publishes the empty list.
            if (value == null || value.isEmpty()) {
                // If data is already empty, ObservableArrayList.clear sends no notification, so
                // nothing is published.
                data.clear()
            } else {
                // 清空时不触发回调，由后续 addAll 通知变化
                removeOnListChangedCallback(changeCallback)
                data.clear()
                addOnListChangedCallback(changeCallback)
                // The single insert notification from addAll calls setValue(data), so for a
                // three-item list observers see one update holding all three.
                data.addAll(value)
            }
        }
    }

    /**
     * Each list member below forwards to data, so mutations made through this object fire data's
     * callbacks and republish the list.
     */
    override val size: Int
        get() = data.size

    override fun add(index: Int, element: T) {
        data.add(index, element)
    }

    override fun add(element: T): Boolean {
        return data.add(element)
    }

    override fun addAll(
        index: Int,
        elements: Collection<T>
    ): Boolean {
        return data.addAll(index, elements)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        return data.addAll(elements)
    }

    /**
     * Callbacks are registered on data itself; setValue relies on this pair to detach and reattach
     * changeCallback around clear.
     */
    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>?) {
        data.addOnListChangedCallback(callback)
    }

    override fun clear() {
        data.clear()
    }

    override fun contains(element: T): Boolean {
        return data.contains(element)
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        return data.containsAll(elements)
    }

    override fun get(index: Int): T {
        return data[index]
    }

    override fun indexOf(element: T): Int {
        return data.indexOf(element)
    }

    override fun isEmpty(): Boolean {
        return data.isEmpty()
    }

    override fun iterator(): MutableIterator<T> {
        return data.iterator()
    }

    override fun lastIndexOf(element: T): Int {
        return data.lastIndexOf(element)
    }

    override fun listIterator(): MutableListIterator<T> {
        return data.listIterator()
    }

    override fun listIterator(index: Int): MutableListIterator<T> {
        return data.listIterator(index)
    }

    override fun remove(element: T): Boolean {
        return data.remove(element)
    }

    override fun removeAll(elements: Collection<T>): Boolean {
        return data.removeAll(elements)
    }

    override fun removeAt(index: Int): T {
        return data.removeAt(index)
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T>>?) {
        data.removeOnListChangedCallback(callback)
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        return data.retainAll(elements)
    }

    /**
     * ObservableArrayList.set reports a one-item range change, which still republishes the whole
     * list.
     */
    override fun set(index: Int, element: T): T {
        return data.set(index, element)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> {
        return data.subList(fromIndex, toIndex)
    }

}
