/*
 * Turns a read-only TextInputEditText into the visible face of a Spinner: typing is disabled,
 * clicking or focusing the field shows the spinner and opens its list, losing focus hides it, and
 * a selection writes the item's text into the field and reports it to the optional callback.
 */
package ui.binding

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import callback.OnItemSelectedCallback

fun bindDropDown(adapter: ArrayAdapter<*>,
                 inputEditText: TextInputEditText,
                 spinner: Spinner,
                 callback: OnItemSelectedCallback? = null) {
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    // With no key listener the keyboard cannot change the text, so the field's text comes from the
    // spinner listener below.
    inputEditText.keyListener = null
    spinner.adapter = adapter
    inputEditText.setOnClickListener { showSpinnerOnClick(spinner, it) }
    inputEditText.setOnFocusChangeListener { view, hasFocus -> showSpinnerOnFocus(spinner, view, hasFocus) }

    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long)  {
            val selectedItem = spinner.selectedItem
            inputEditText.setText(selectedItem.toString())
            callback?.invoke(selectedItem, position, id)
        }
        override fun onNothingSelected(parent: AdapterView<*>) {
            // Clears the field when the spinner reports no selection, for example after its
            // adapter becomes empty.
            inputEditText.setText("")
        }
    }
}

private fun showSpinnerOnClick(spinner: Spinner, view: View) {
    spinner.visibility = View.VISIBLE
    spinner.performClick()
}

private fun showSpinnerOnFocus(spinner: Spinner, view: View, hasFocus: Boolean) {
    if (hasFocus) {
        spinner.visibility = View.VISIBLE
        spinner.performClick()
    } else {
        spinner.visibility = View.GONE
    }
}
