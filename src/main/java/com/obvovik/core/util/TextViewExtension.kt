package com.obvovik.core.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Add a TextWatcher which forwards each callback to the matching
 * optional action
 */
fun TextView.addTextChangedListener(
    beforeTextChanged: ((s: CharSequence?, start: Int, count: Int, after: Int) -> Unit)? = null,
    onTextChanged: ((s: CharSequence?, start: Int, before: Int, count: Int) -> Unit)? = null,
    afterTextChanged: ((s: Editable?) -> Unit)? = null

) {
    // Each call registers a new watcher and nothing here removes it, so repeated calls stack
    // watchers.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(
            textBeforeChanged: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
            beforeTextChanged?.invoke(textBeforeChanged, start, count, after)
        }

        // Argument order differs from beforeTextChanged: here it is before, then count.
        override fun onTextChanged(
            textChanged: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // A null action makes that callback a no-op.
            onTextChanged?.invoke(textChanged, start, before, count)
        }

        override fun afterTextChanged(textAfterChanged: Editable?) {
            afterTextChanged?.invoke(textAfterChanged)
        }
    })
}

/**
 * Add an action which will be invoked when the text is changing
 */
fun TextView.doOnTextChanged(action: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit) =
    addTextChangedListener(onTextChanged = action)

/**
 * Add an action which will be invoked when the text has changed
 */
fun TextView.doAfterTextChanged(action: (s: Editable?) -> Unit) =
    addTextChangedListener(afterTextChanged = action)

/**
 * Add an action which will be invoked before the text changed
 */
fun TextView.doBeforeTextChanged(
    action: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit
) = addTextChangedListener(beforeTextChanged = action)
