/*
 * A search box that reads its look and behaviour from XML attributes and, once
 * addTextChangeListener has been called, turns typed text into searches on the assigned viewModel.
 * Text edits are debounced by 300 ms and delivered on the main thread, where the clear icon is
 * shown or hidden. Each query shows the progress bar, cancels ongoing searches and starts a new
 * one, and its callback hides the progress again. Progress changes are published through
 * searchInProgress. viewModel must be set before the first debounced query arrives.
 */
package com.obvovik.core.common.customviews

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.obvovik.core.R
import com.obvovik.core.databinding.CustomSearchInputLayoutBinding
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.invisible
import com.obvovik.core.util.show
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import java.util.concurrent.TimeUnit

class CustomSearchField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr){

    private var root: CustomSearchInputLayoutBinding = CustomSearchInputLayoutBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val hintText: String?

    init {
        // recycle() at the end must come after every attribute read in this block.
        context.obtainStyledAttributes(attrs, R.styleable.CustomSearchField).run {
            val style = getInt(R.styleable.CustomSearchField_fieldStyle, 0)
            // Only style value 1 changes the background; any other value keeps the layout's own
            // background.
            if (style == 1) root.searchHolder.setBackgroundResource(R.drawable.white_blue_stroke_background)
            if (getBoolean(R.styleable.CustomSearchField_requestFocusOnInit, false)) {
                // Posted so the focus request runs after construction rather than inside the
                // constructor.
                post { root.searchInput.requestFocus() }
            }
            val editable = getBoolean(R.styleable.CustomSearchField_editable, true)
            // A non-editable field disables and hides the input, so the hint goes to locationName
            // instead.
            when (editable) {
                false -> {
                    root.searchInput.isEnabled = false
                    root.searchInput.invisible()
                }
                true -> {}
            }
            hintText = getString(R.styleable.CustomSearchField_hint)
            if (hintText != null) {
                if (editable) root.searchInput.hint = hintText else root.locationName.hint = hintText
            }
            val startPadding: Int =
                getDimensionPixelSize(R.styleable.CustomSearchField_internalStartPadding, 0)
            val endPadding: Int =
                getDimensionPixelSize(R.styleable.CustomSearchField_internalEndPadding, 0)
            val topPadding: Int =
                getDimensionPixelSize(R.styleable.CustomSearchField_internalTopPadding, 0)
            val bottomPadding: Int =
                getDimensionPixelSize(R.styleable.CustomSearchField_internalBottomPadding, 0)

            root.searchHolder.setPaddingRelative(startPadding, topPadding, endPadding, bottomPadding)
            getDrawable(R.styleable.CustomSearchField_icon)?.let {
                root.ivStopRoute.setImageDrawable(it)
            }
            // -1 marks an absent attribute; otherwise both text views get the same size in pixels,
            // for example 48 px for each.
            getDimensionPixelSize(R.styleable.CustomSearchField_textSize, -1).let {
                if (it != -1) {
                    root.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                    root.locationName.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }
            }
            recycle()
        }
        setClickListeners()
    }

    private fun setClickListeners() {
        // Clearing goes through the text change stream like any edit, so when subscribed it hides
        // the icon and searches with an empty query after the debounce.
        root.clear.setOnClickListener {
            root.searchInput.setText("")
        }
    }

    val searchInProgress = MutableLiveData<Event<Boolean>>()
    private fun notifySearchInProgress(isProgress: Boolean) {
        root.progress.setVisibility(if (isProgress) View.VISIBLE else View.GONE)
        // The event value is read back from the progress bar's visibility, which equals isProgress
        // just after it is set.
        searchInProgress.value = Event(root.progress.isVisible)
    }


    private fun setVisibilityOfClearIcon(s: CharSequence) {
        if (s.isEmpty()) root.clear.invisible()
        else root.clear.show()
    }

    private fun triggerSearch(text: String, onResponse: () -> Unit) {
        // Ongoing searches are cleared before the new one starts, so the latest query is the one
        // launched last.
        viewModel.clearOngoingSearches()
        viewModel.searchPlace(text, onResponse)
    }

    private val subscriptions = CompositeDisposable()

    /**
     * Lazy so the binding exists before textChanges() is called. Typing "a" then "b" within 300 ms
     * yields only "ab". The map runs after observeOn, so the view update in it is on the main
     * thread.
     */
    private val textChangeListener: Observable<String> by lazy {
        root.searchInput.textChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                setVisibilityOfClearIcon(it)
                it.toString()
            }
    }

    /**
     * Each call adds one more subscription to subscriptions, and each live subscription runs its
     * own search per debounced query.
     */
    fun addTextChangeListener() {
        // The subscription is kept in subscriptions so it can be cleared later
        textChangeListener.subscribe({ query ->
            notifySearchInProgress(true)
            triggerSearch(query) {
                notifySearchInProgress(false)
            }
        }, { e ->
            Timber.e("text change listener error $e")
        }).addTo(subscriptions)
    }

    /**
     * Accessing it before assignment throws, so it must be set before the first debounced query.
     */
    lateinit var viewModel: SearchLocationViewModel

    fun getIcon(): View {
        return root.ivStopRoute
    }

    fun setHint(hint:String?) {
        root.searchInput.hint = hint
    }

    fun setInputFilters() {
        root.searchInput.filters = arrayOf(AlphaNumericAndSlashFilter())
    }

    /**
     * Sets both views. When subscribed, the searchInput change goes through the stream and starts
     * a search.
     */
    fun setText(text:String) {
        root.locationName.setText(text)
        root.searchInput.setText(text)
    }

    fun setTextWithoutTriggeringSearch(text:String?) {
        // Disposes the current text subscription before the text is replaced, then subscribes
        // again once the cursor has been moved.
        subscriptions.clear()
        root.searchInput.setText(text)
        // Moves the cursor to the end of the new text; for null this is position 0.
        root.searchInput.setSelection(root.searchInput.text.toString().length)
        addTextChangeListener()

    }

    // Simulates a tap on the search input after a delay
    fun tryRequestFocusByTouchEvent() {
        // Coordinates 0,0 are the input's top-left corner. A DOWN followed by an UP at that point
        // is handled as a tap on the input.
        root.searchInput.postDelayed(
            {
                root.searchInput?.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, 0f, 0f, 0
                    )
                )
                root.searchInput?.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 0f, 0f, 0
                    )
                )
            },
            REQUEST_FOCUS_BY_TOUCH_EVENT_DELAY.toLong()
        )
    }

    /**
     * The host supplies searching. onResponse is how the field learns that a search ended, so that
     * the progress bar can be hidden.
     */
    interface SearchLocationViewModel {
        fun searchPlace(text: String, onResponse: () -> Unit = {})
        fun clearOngoingSearches()
    }

    companion object {
        /**
         * In milliseconds; converted to Long for postDelayed.
         */
        val REQUEST_FOCUS_BY_TOUCH_EVENT_DELAY = 500
    }
}
