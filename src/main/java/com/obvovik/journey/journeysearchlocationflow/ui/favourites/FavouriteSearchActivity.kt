/*
 * An activity on a plain frame-layout binding whose lifecycle hooks are driven by the base class.
 * It keeps a lateinit view model whose destination is handed to the base class's shared
 * common-updates handling.
 */
package com.obvovik.journey.journeysearchlocationflow.ui.favourites

import android.os.Bundle
import com.obvovik.core.base.BaseAppCompatActivity
import app.binding3.FrameLayoutBinding
import app.di.components.ViewModelProviderHelper
import locationsearch.LocationSearchViewModel

class FavouriteSearchActivity : BaseAppCompatActivity<FrameLayoutBinding>() {

    lateinit var viewModel: LocationSearchViewModel

    override fun getViewBinding(): FrameLayoutBinding = FrameLayoutBinding.inflate(layoutInflater)

    override fun screenName() = FavouriteSearchActivity::class.java.simpleName

    override fun setSubscriptions(savedInstanceState: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras
    }

    override fun initializeViewModel() {
        ViewModelProviderHelper.inject(this)
    }

    override fun initCommonUpdates() {
        // viewModel is lateinit, so this throws UninitializedPropertyAccessException if nothing
        // has assigned it before the base class calls this hook.
        initCommonUpdates(viewModel.destination)
    }
}
