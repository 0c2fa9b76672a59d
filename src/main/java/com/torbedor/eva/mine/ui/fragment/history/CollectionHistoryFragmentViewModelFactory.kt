/*
 * Supplies the ViewModelProvider.Factory for a fragment's lazily created view models. It uses the
 * default factory of the owner produced on demand, and the fragment's own default factory
 * otherwise.
 */
package com.torbedor.eva.mine.ui.fragment.history

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CollectionHistoryFragmentViewModelFactory(
    private val ownerProducer: Function0<ViewModelStoreOwner>,
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {


    override fun invoke(): ViewModelProvider.Factory {
        // ownerProducer runs on each invoke, and an owner that lacks
        // HasDefaultViewModelProviderFactory falls through to the fragment.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
