/*
 * Provides shared plumbing for the favourite-location screens: one FavouriteManageViewModel taken
 * from the navigation graph's ViewModelStore, a back-press callback that navigates up, and two
 * toolbar colour schemes. The calls run in a fixed order. onAttach registers the back callback,
 * then onCreateView calls initializeViewModel before the superclass builds the view.
 * viewModelFactory must already hold a value once FragmentActivityBinder.bind returns, or reading
 * it throws.
 */
package com.obvovik.user.favouritelocationflow.ui

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import c3.ColorResources
import c3.DrawableResources
import c3.IdResources
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.base.ViewModelFactory
import com.obvovik.core.common.isOfNavGraph
import q3.FragmentActivityBinder
import t3.FavouriteManageViewModel

abstract class FavouriteManageBaseFragment : BaseFragment() {
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var sharedViewModel: FavouriteManageViewModel

    /**
     * Enabled from creation, so every system back press reaches handleBackPress with its default
     * false, which navigates up rather than finishing the activity.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Passing true finishes the host activity; while the fragment is detached, activity is null
     * and that branch does nothing.
     */
    open fun handleBackPress(shouldFinishActivity: Boolean = false) {
        if (shouldFinishActivity) {
            activity?.finish()
        } else {
            findNavController().navigateUp()
        }
    }

    fun invertToolbarColors(
        toolbar: Toolbar?,
        textViewTitle: AppCompatTextView?,
        imageViewBackIcon: AppCompatImageView?,
        invert: Boolean = true,
    ) {
        // Each `context ?: return` leaves the whole function when there is no context, so views
        // after that point keep their old colours.
        if (invert) {
            textViewTitle?.setTextColor(ContextCompat.getColor(context ?: return, ColorResources.evePrimary))

            imageViewBackIcon?.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        context ?: return,
                        ColorResources.dusk,
                    ),
                )

            toolbar?.setBackgroundColor(ContextCompat.getColor(context ?: return, ColorResources.blue))
            // Only the inverted scheme swaps the toolbar logo; the other branch leaves whatever
            // drawable is already set.
            view?.findViewById<ImageView>(IdResources.logoToolbar)?.setImageDrawable(
                ContextCompat.getDrawable(
                    context ?: return,
                    DrawableResources.ic_logo_white,
                ),
            )
        } else {

            textViewTitle?.setTextColor(ContextCompat.getColor(context ?: return, ColorResources.blackPearl))

            imageViewBackIcon?.imageTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context ?: return, ColorResources.blackPearl))

            toolbar?.setBackgroundColor(ContextCompat.getColor(context ?: return, ColorResources.white))
        }
    }

    override fun initializeViewModel() {
        // Without an AppCompatActivity host this returns early, so sharedViewModel stays unset and
        // any later read of it throws.
        val activity = (activity as? AppCompatActivity) ?: return
        FragmentActivityBinder.bind(this, activity)

        val factory = viewModelFactory
        // The view model is scoped to the navigation graph so all fragments of the flow share it
        val sharedViewModelLazy = try {
            createViewModelLazy(
                FavouriteManageViewModel::class,
                {
                    findNavController().run {
                        getViewModelStoreOwner(graph.id).viewModelStore
                    }
                },
                factoryProducer = { factory },
            )
        } catch (exception: Throwable) {
            throw IllegalStateException("Parent container of the fragment must be NavHostFragment")
        }
        // Reading value here runs the store and factory lambdas now, so the graph-scoped instance
        // is resolved at once instead of on first use.
        sharedViewModel = sharedViewModelLazy.value
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackPressCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs before super.onCreateView so sharedViewModel is set before the base class builds
        // the view.
        initializeViewModel()

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setSubscriptions(savedInstanceState: Bundle?) {
    }

    override fun initCommonUpdates() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun isOnNavGraph(): Boolean = isOfNavGraph(IdResources.fav_location_graph)

    open fun registerBackPressCallback() {
        // With this fragment as LifecycleOwner, the dispatcher removes the callback when the
        // fragment is destroyed; because onAttach calls this, each attach adds it again.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }
}
