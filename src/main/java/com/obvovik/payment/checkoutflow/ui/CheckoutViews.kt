package com.obvovik.payment.checkoutflow.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ui.binding.ConstraintButtonsBinding
import app.ui.binding.DetailScrollBinding
import app.ui.binding.JourneyContentBinding
import app.ui.binding.SignInViewBinding
import app.ui.binding.TabPagerBinding
import com.obvovik.core.common.customviews.CustomButton
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.event.EventObserver

// The names under which CheckoutActivity reads the views of its layout (sign_in_view), each the
// view that the binding holds under another name.
internal val SignInViewBinding.infoActionBarCheckoutSignIn get() = infoActionBar
internal val SignInViewBinding.contentScrollingCheckout get() = signInBinding
internal val JourneyContentBinding.tabPager get() = content
internal val TabPagerBinding.ticketContentRoot get() = contentLayout
internal val ConstraintButtonsBinding.contentCheckoutEmptyContainer get() = contentLayout
internal val ConstraintButtonsBinding.signInButton get() = firstButton
internal val ConstraintButtonsBinding.skipButton get() = secondButton
internal val DetailScrollBinding.contentScrollingCheckoutContainer get() = bodyScroll
internal val DetailScrollBinding.purchase get() = actionButton
internal val DetailScrollBinding.guestEmail get() = captionText
internal val DetailScrollBinding.editEmailLink get() = subheaderText
internal val DetailScrollBinding.howToGetTicketText get() = noteText
internal val DetailScrollBinding.promocodeError get() = hintText
internal val DetailScrollBinding.promoTitleText get() = titleText
internal val DetailScrollBinding.promoCodeText get() = valueText
internal val DetailScrollBinding.promoCodeValue get() = priceText
internal val DetailScrollBinding.clearText get() = dateText
internal val DetailScrollBinding.paymentHolder get() = rightPanel
internal val DetailScrollBinding.changeSelectedPayment get() = leftPanel
internal val DetailScrollBinding.viewBenefit get() = footerText

/** The button shows its spinner, and ignores clicks, while the view model is loading. */
internal fun CustomButton.listenForLoading(owner: LifecycleOwner, loading: LiveData<Event<Boolean>>) =
    loading.observe(owner, EventObserver { isLoading = it })

/** Goes on with the purchase once the sign-in the guest form asked for is done. */
internal fun CheckoutActivity.proceedWithPurchaseFlow() = viewModel.submitPayment(this)
