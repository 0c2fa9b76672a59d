// Stand-in for the maker's event bus (not served): one LiveData a key, shared by the process;
// destroy() drops every key.
package com.torbedor.utils.livedatabus

import androidx.lifecycle.MutableLiveData

class LiveDataBus private constructor() {
    private val bus = HashMap<String, MutableLiveData<Any?>>()

    fun with(key: String): MutableLiveData<Any?> = bus.getOrPut(key) { MutableLiveData() }

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> = with(key) as MutableLiveData<T>

    fun destroy() = bus.clear()

    companion object {
        private val instance = LiveDataBus()

        fun get(): LiveDataBus = instance
    }
}
