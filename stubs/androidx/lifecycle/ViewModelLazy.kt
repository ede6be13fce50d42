// Stand-in for ViewModelLazy of lifecycle-viewmodel-ktx (androidx.lifecycle, not served here),
// which fragment-ktx's createViewModelLazy builds: the view model is fetched from the store through
// the factory on first read, and kept.
package androidx.lifecycle

import kotlin.reflect.KClass

class ViewModelLazy<VM : ViewModel>(
    private val viewModelClass: KClass<VM>,
    private val storeProducer: () -> ViewModelStore,
    private val factoryProducer: () -> ViewModelProvider.Factory
) : Lazy<VM> {
    private var cached: VM? = null

    override val value: VM
        get() = cached ?: ViewModelProvider(storeProducer(), factoryProducer())
            .get(viewModelClass.java).also { cached = it }

    override fun isInitialized() = cached != null
}
