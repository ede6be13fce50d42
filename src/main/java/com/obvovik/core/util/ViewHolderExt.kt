package com.obvovik.core.util

import androidx.recyclerview.widget.RecyclerView

/**
 * The holder's position in its adapter. RecyclerView 1.1 has no bindingAdapterPosition; for a
 * holder of a single (not concatenated) adapter it is the adapter position.
 */
val RecyclerView.ViewHolder.bindingAdapterPosition: Int
    get() = adapterPosition
