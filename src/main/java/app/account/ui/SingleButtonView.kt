/*
 * Wraps an inflated footer layout in a scroll view and forwards each tap on its action button to
 * the caller's listener.
 */
package app.account.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import app.ui.binding.FooterBinding

class SingleButtonView(context: Context, clickListener: () -> Unit) : NestedScrollView(context) {

    init {
        val binding = FooterBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        binding.actionButton.setOnClickListener { clickListener() }
    }
}
