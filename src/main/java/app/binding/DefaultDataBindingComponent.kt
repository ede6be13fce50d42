package app.binding

import androidx.databinding.DataBindingComponent

/**
 * The component handed to the app's data bindings. Their binding adapters are static, so it
 * supplies no adapter instances.
 */
class DefaultDataBindingComponent : DataBindingComponent
