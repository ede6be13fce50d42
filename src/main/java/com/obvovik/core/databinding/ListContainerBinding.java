/*
 * Binds the list container layout, whose root is itself a RecyclerView, so rootView and
 * generalList are one object. inflate builds the view, attaches it only when asked, and bind wraps
 * it without any child lookup.
 */
package com.obvovik.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obvovik.core.R;

public final class ListContainerBinding implements ViewBinding {

    @NonNull
    private final RecyclerView rootView;
    @NonNull
    public final RecyclerView generalList;

    private ListContainerBinding(@NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.generalList = recyclerView2;
    }

    @NonNull
    public static ListContainerBinding bind(@NonNull View view) {
        // No child lookup is needed, so the only failures are a null view, which throws with
        // "rootView", or a root that is not a RecyclerView, which throws ClassCastException.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new ListContainerBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ListContainerBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z true needs a non-null viewGroup, since addView runs on it.
        View inflate = layoutInflater.inflate(R.layout.list_container, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }
}
