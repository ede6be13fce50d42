/*
 * Runs the checkout screen: it shows the basket's fares in a swipeable pager, collects a signed-in
 * or guest email through bottom-sheet dialogs, and applies or clears promo codes per fare. It
 * takes payment through the Braintree Drop-in UI. Payment runs in a loop: when the view model
 * reports that no payment is in progress, the activity asks it for a client token. The observed
 * token is stored and starts Drop-in, which reads the token back through getClientToken. Drop-in
 * results go to the view model. Most UI state comes from view-model LiveData observed in
 * setSubscriptions, and selectedTicketIndex ties the pager page to the promo and price panel.
 */
package com.obvovik.payment.checkoutflow.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import app.signin.SignInActivity
import app.ui.binding.SignInViewBinding
import app.auth3.CheckoutViewModel
import app.auth3.SignInOption
import app.checkout.di.inject
import app.account.ui.AccountChoiceView
import app.account.ui.LoginFormView
import app.account.ui.SingleButtonView
import app.payment.view.PaymentMethodViewData
import app.math.ops.FareViewData
import checkout.fareticket.FareTicketView
import timber.log.Timber
import resources.ColorResources
import resources.Id
import resources.StringResources

import com.obvovik.core.alerts.data.model.Alert
import com.obvovik.core.common.adapter.CustomViewPagerAdapter
import com.obvovik.core.common.customviews.clickWithDebounce
import com.obvovik.core.domain.model.Price
import com.obvovik.core.util.event.EventObserver
import com.obvovik.core.util.hideSoftKeyboard
import com.obvovik.core.util.hide
import com.obvovik.core.util.show
import com.obvovik.core.util.showErrorToast
import com.obvovik.core.util.showSuccessToast
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker

import com.braintreepayments.api.CardNonce
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import com.braintreepayments.api.GooglePayRequest
import com.braintreepayments.api.ThreeDSecureAdditionalInformation
import com.braintreepayments.api.ThreeDSecurePostalAddress
import com.braintreepayments.api.ThreeDSecureRequest

import com.google.android.gms.wallet.TransactionInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Acts as its own Drop-in listener, client token provider and pager page listener, so all three
 * callbacks read and write this activity's fields directly.
 */
class CheckoutActivity : SignInActivity<SignInViewBinding>(), DropInListener, ClientTokenProvider, ViewPager.OnPageChangeListener {
    lateinit var viewModel: CheckoutViewModel
    private lateinit var ticketsAdapter: CustomViewPagerAdapter
    /**
     * Set only when the view model's clientToken emits; launchDropInPayment checks it is
     * initialized before use, because Drop-in pulls it back through getClientToken.
     */
    private lateinit var authenticationToken: String
    lateinit var dropInClient: DropInClient
    /**
     * Mirrors the pager's current page. It is updated in onPageSelected and used to pick which
     * fare's promo and price details are shown or cleared.
     */
    private var selectedTicketIndex = 0

    /**
     * The three dialogs are created on first use and reused, so their content views must be
     * detached from any old parent before being set again.
     */
    private val loginDialog by lazy { BottomSheetDialog(this) }

    private val emailDialog by lazy { BottomSheetDialog(this) }

    private val benefitDialog by lazy { BottomSheetDialog(this) }

    private val loginView by lazy {
        // Maps the account choice to navigation. Guest closes the login sheet and opens the email
        // sheet, NONE only closes it, and any other value does nothing.
        AccountChoiceView(this) { authOption ->
            when (authOption) {
                SignInOption.SIGN_IN -> {
                    viewModel.navigateToLogin()
                }
                SignInOption.CREATE_ACCOUNT -> {
                    viewModel.navigateToSignUp()
                }
                SignInOption.GUEST -> {
                    dismissLoginDialog()
                    showEmailDialog()
                }
                SignInOption.NONE -> {
                    dismissLoginDialog()
                }
                else -> {}
            }
        }
    }
    private val guestEmailView by lazy {
        // Only non-null email text is forwarded for validation. The sign-in and sign-up links
        // close the email sheet before navigating, so it does not remain open behind the next
        // screen.
        LoginFormView(this,
            emailReceiver = { text, isValid ->
                if (text != null) {
                    viewModel.validateGuestEmail(text, isValid)
                }
            },
            singInLinkClicked = {
                dismissEmailDialog()
                viewModel.navigateToLogin()
            },
            signUpLinkClicked = {
                dismissEmailDialog()
                viewModel.navigateToSignUp()
            },
            facebookLinkClicked = {
                if (isGoogleSignInRequired) {
                    // When isGoogleSignInRequired holds, this link continues the purchase flow;
                    // otherwise it fires a programmatic click on the binding's login button.
                    proceedWithPurchaseFlow()
                } else {
                    binding.loginButton.performClick()
                }
            },
            googleLinkClicked = {
                startActivityForResult(
                    getGoogleSignInClient().signInIntent,
                    10011
                )
            }
        )
    }
    private val benefitDialogView by lazy { SingleButtonView(this) { dismissBenefitDialog() } }

    override fun defaultStatusBar() {
        setStatusBarColor(ColorResources.statusBar)
    }

    override fun initCommonUpdates() {
        initCommonUpdates(viewModel.destination, null, viewModel.userAlert)
    }

    override fun initializeViewModel() {
        inject()
    }

    /**
     * Order matters: the adapter must exist before the pager is configured and attached, since
     * attachTicketsAdapter reads the lateinit ticketsAdapter. The Drop-in client is built last,
     * with this activity as the token provider and the listener.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventHelper.ctaViewBasket()
        EventHelper.checkout(1, "payment")
        DorsalinTracker.checkout(1, "payment")
        with(binding.infoActionBarCheckoutSignIn) {
            showTitle(true)
            setTitle(getString(StringResources.checkoutTitle))
        }
        createTicketsAdapter()
        configureTicketPager()
        attachTicketsAdapter()
        setupClickListeners()
        viewModel.loadGuestEmail()
        viewModel.loadCachedUser()
        viewModel.resetPaymentState()
        viewModel.loadHelpInfo()
        viewModel.loadPassengerTypes()
        dropInClient = DropInClient(this, this)
        dropInClient.setListener(this)
    }

    override fun onStart() {
        super.onStart()
        // viewModel is lateinit and is filled by inject(); the guard avoids an
        // UninitializedPropertyAccessException if onStart runs before it is set.
        if (::viewModel.isInitialized)
            viewModel.loadCachedUser()
    }

    override fun onAlertDismissed(alert: Alert) {
        viewModel.dismissAlert(alert)
    }


    override fun onDropInFailure(error: Exception) {
        viewModel.stopLoading()
        Timber.e("brain tree error $error")
    }

    /**
     * Loading is stopped on every Drop-in outcome. A result with no payment method nonce is
     * ignored after that.
     */
    override fun onDropInSuccess(dropInResult: DropInResult) {
        viewModel.stopLoading()
        dropInResult.paymentMethodNonce?.let {
            when (it) {
                is CardNonce -> {
                    // Card nonces are accepted only when 3-D Secure reports liability shift as
                    // both possible and actually shifted. If either flag is false, the user sees
                    // an error toast and nothing is sent to the view model. Non-card nonces skip
                    // this check.
                    if ((it).threeDSecureInfo.isLiabilityShiftPossible && (it).threeDSecureInfo.isLiabilityShifted)
                        viewModel.processBrainTreeResult(
                            dropInResult,
                        )
                    else
                        showErrorToast(getString(StringResources.cardVerificationFailed), Toast.LENGTH_SHORT)
                }

                else -> {
                    viewModel.processBrainTreeResult(dropInResult)
                }
            }
        }
    }


    override fun getClientToken(callback: ClientTokenCallback) {
        // Called by Drop-in during launchDropIn. It hands back the token stored by
        // onAuthenticationTokenReceived, which is why launchDropInPayment refuses to launch before
        // that field is set.
        callback.onSuccess(authenticationToken)
    }

    override fun getViewBinding(): SignInViewBinding {
        return SignInViewBinding.inflate(layoutInflater)
    }

    override fun screenName(): String = "Checkout"

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        with(viewModel) {
            // Each emitted token overwrites the stored one and immediately reopens Drop-in.
            clientToken.observe(this@CheckoutActivity) { token ->
                this@CheckoutActivity.onAuthenticationTokenReceived(token!!)
            }
            binding.contentScrollingCheckout.purchase.listenForLoading(this@CheckoutActivity, viewModel.loading)
            // A successful auth hides the guest email row and its edit link and closes the login
            // sheet. A failed auth reopens the login sheet. In both cases the purchase label is
            // recomputed, with the zero-price flag taken from isFreeTotal.
            authResult.observe(this@CheckoutActivity, EventObserver { isAuth ->
                if (isAuth) {
                    binding.contentScrollingCheckout.guestEmail.hide()
                    binding.contentScrollingCheckout.editEmailLink.hide()
                    dismissLoginDialog()
                } else
                    showLoginDialog()
                updatePurchaseButton(isAuth, viewModel.isFreeTotal())
            })
            guestAllowed.observe(this@CheckoutActivity, ::onCanBeBoughtByGuestChanged)
            fares.observe(this@CheckoutActivity, ::onTicketsLoaded)
            promoErrorMessage.observe(this@CheckoutActivity, ::onPromoCodeError)
            selectedFareIndex.observe(this@CheckoutActivity, ::onSelectedTicketChanged)
            priceLabel.observe(this@CheckoutActivity, ::onSummaryTextChanged)
            totalPrice.observe(this@CheckoutActivity, ::onPriceChanged)
            paymentInProgress.observe(this@CheckoutActivity, ::onPaymentStatusChanged)
            fareCount.observe(this@CheckoutActivity, ::onTicketCountChanged)
            // Fares are loaded only after passenger types arrive, so fare data can depend on them.
            passengerTypes.observe(this@CheckoutActivity, { loadFares() })
            guestEmail.observe(this@CheckoutActivity, ::onGuestEmailChanged)
            paymentResult.observe(this@CheckoutActivity, ::onPaymentMethodChanged)
            helpText.observe(this@CheckoutActivity, ::onHelpInfoChanged)
            initAlertUpdates(viewModel.alerts)
        }
    }
    private fun onEditEmailClicked(v: View) {
        showEmailDialog()
    }

    private fun onApplyPromoClicked(v: View) {
        // Blank input is ignored. The apply control stays disabled until the view model answers,
        // either through new fares in onTicketsLoaded or an error in onPromoCodeError, both of
        // which re-enable it.
        if (binding.contentScrollingCheckout.inputEdit.text.toString().isNotEmpty()) {
            binding.contentScrollingCheckout.headerText.setEnabled(false)
            viewModel.applyPromoCode(binding.contentScrollingCheckout.inputEdit.text.toString())
            setPromoErrorVisible(false)
            hideSoftKeyboard(binding.root, this)
            binding.contentScrollingCheckout.inputEdit.clearFocus()
        }
    }

    private fun onClearPromoClicked(v: View) {
        setPromoVisible(false)
        // Removes the discount only from the fare currently shown in the pager.
        viewModel.clearFareDiscount(selectedTicketIndex)
        showSuccessToast(StringResources.promoCodeRemoved)
    }

    private fun onAuthenticationTokenReceived(token: String) {
        authenticationToken = token
        launchDropInPayment()
    }

    private fun onCanBeBoughtByGuestChanged(allowed: Boolean) {
        loginView.setCanBeBoughtByGuest(allowed)
    }


    private fun onTicketsLoaded(tickets: List<FareViewData>?) {
        // Re-enables promo entry, rebuilds the pager pages when the list is non-null, then
        // recomputes the total and the details for the selected page.
        binding.contentScrollingCheckout.headerText.setEnabled(true)
        tickets?.let { populateTicketsAdapter(it) }
        viewModel.updateTotalPrice()
        refreshTicketDetails()
    }

    private fun onPromoCodeError(errorMessage: String?) {
        binding.contentScrollingCheckout.promocodeError.text = errorMessage
        setPromoErrorVisible(true)
        binding.contentScrollingCheckout.headerText.setEnabled(true)

    }
    private fun onSelectedTicketChanged(selectedIndex: Int?) {
        val currentIndex = selectedTicketIndex
        // The pager is moved only when the requested index differs from the current one. The
        // smooth scroll then triggers onPageSelected, which updates selectedTicketIndex. The
        // success toast is shown on every emission, even when the page does not move.
        if (selectedIndex != null && currentIndex != selectedIndex)
            binding.searchRoute.tabPager.pager.setCurrentItem(selectedIndex, true)
        showSuccessToast(StringResources.ticketUpdated)
    }

    private fun onSummaryTextChanged(summary: CharSequence?) {
        binding.contentScrollingCheckout.footerNoteText.text = summary
    }

    private fun onPriceChanged(price: Price?) {
        // Only a total of exactly 0.0 changes the button here. It passes isZeroPrice = true, so
        // updatePurchaseButton always picks the purchase label in this case.
        if (price != null && price.value == 0.0) {
            updatePurchaseButton(!viewModel.userEmail.value.isNullOrEmpty(), true)
        }
    }



    private fun onPaymentStatusChanged(inProgress: Boolean) {
        // A false value (no payment running) requests a fresh client token, which through the
        // clientToken observer stores it and relaunches Drop-in.
        if (inProgress.not())
            viewModel.fetchClientToken()
    }

    private fun onTicketCountChanged(size: Int?) {
        // A null count falls into the else branch and shows the ticket content, the same as a
        // non-zero count.
        if (size != null && size == 0) {
            hideTicketContent()
            showEmptyState()
        } else {
            showTicketContentRoot()
            showTicketContent()
        }
    }

    private fun onGuestEmailChanged(guestEmail: String?) {
        // Guest-email changes are handled only when there is no signed-in user email; otherwise
        // the signed-in email governs the screen.
        if (viewModel.userEmail.value.isNullOrEmpty()) {
            if (guestEmail!!.isNotEmpty()) {
                dismissEmailDialog()
                binding.contentScrollingCheckout.apply {
                    howToGetTicketText.hide()
                    this.guestEmail.text = guestEmail
                    this.guestEmail.show()
                    editEmailLink.show()
                    // Passing isLogin = false with a guest email set yields the select-payment
                    // label unless a payment method is already chosen.
                    updatePurchaseButton(false)
                }
            } else {
                dismissEmailDialog()
                // An empty guest email closes the sheet, shows its sign-in link for the next
                // opening, and hides the guest email row.
                guestEmailView.setSignInLinkVisibility(View.VISIBLE)
                binding.contentScrollingCheckout.guestEmail.hide()
                binding.contentScrollingCheckout.editEmailLink.hide()
            }
        }
    }

    private fun onPaymentMethodChanged(item: PaymentMethodViewData) {
        // setPaymentVisible writes paymentMethodSelected before recomputing the button, so the
        // label reflects the new payment state.
        setPaymentVisible(item.hasPayment)
        binding.contentScrollingCheckout.statusIcon.setImageResource(item.iconResId)
        binding.contentScrollingCheckout.statusText.text = item.description
    }

    private fun onHelpInfoChanged(helpInfo: String?) {
        with(binding.infoActionBarCheckoutSignIn) {
            showHelp(!helpInfo.isNullOrBlank())
            // The click handler is reinstalled on each emission and opens the latest URL; a null
            // URL makes the click do nothing.
            onHelpClick {
                helpInfo?.let { this@CheckoutActivity.openUrl(it) }
            }
        }
    }

    private fun createTicketsAdapter() {
        ticketsAdapter = CustomViewPagerAdapter()
    }

    private fun attachTicketsAdapter() {
        with(binding.searchRoute.tabPager) {
            pager.adapter = ticketsAdapter
            pager.addOnPageChangeListener(this@CheckoutActivity)
        }
    }

    private fun configureTicketPager() {
        with(binding.searchRoute.tabPager) {
            // Turning off padding clipping lets neighbouring pages draw inside the pager's
            // padding. Disabling save-from-parent keeps the pager's own state out of the parent's
            // saved instance state. The tab strip is set to refresh when the adapter changes.
            pager.clipToPadding = false
            pager.setSaveFromParentEnabled(false)
            tabs.setupWithViewPager(pager, true)
        }
    }

    private fun showLoginDialog() {
        (loginView.parent as? ViewGroup)?.removeView(loginView)
        loginDialog.setContentView(loginView)
        loginDialog.setCancelable(true)
        loginDialog.show()
    }

    private fun showEmptyState() {
        binding.contentScrollingCheckout.contentScrollingCheckoutContainer.hide()
        binding.contentBinding.contentCheckoutEmptyContainer.show()
    }

    private fun showTicketContent() {
        binding.contentScrollingCheckout.contentScrollingCheckoutContainer.show()
        binding.contentBinding.contentCheckoutEmptyContainer.hide()
    }

    private fun showEmailDialog() {
        (guestEmailView.parent as? ViewGroup)?.removeView(guestEmailView)
        emailDialog.setContentView(guestEmailView)
        emailDialog.setCancelable(true)
        // On show, the sheet is forced fully expanded with a peek height of 0, so the email form
        // opens at full height instead of partly collapsed.
        emailDialog.setOnShowListener { dialog ->
            val bottomSheetDialog = emailDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheetDialog)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0
        }
        emailDialog.show()
    }

    private fun setPromoVisible(visible: Boolean) {
        with(binding.contentScrollingCheckout) {
            promoCodeText.visibility = if (visible) View.VISIBLE else View.GONE
            promoCodeValue.visibility = if (visible) View.VISIBLE else View.GONE
            clearText.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun setPromoErrorVisible(visible: Boolean) {
        binding.contentScrollingCheckout.promocodeError.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showBenefitDialog() {
        (benefitDialogView.parent as? ViewGroup)?.removeView(benefitDialogView)
        benefitDialog.setContentView(benefitDialogView)
        benefitDialog.setCancelable(true)
        benefitDialog.show()
    }

    private fun setPaymentVisible(visible: Boolean) {
        binding.contentScrollingCheckout.paymentHolder.show(visible)
        // Also publishes the selection into the view model, where updatePurchaseButton and other
        // observers read it.
        viewModel.paymentMethodSelected.value = visible
        updatePurchaseButton(!viewModel.userEmail.value.isNullOrEmpty())
    }

    private fun showTicketContentRoot() {
        binding.searchRoute.tabPager.ticketContentRoot.show()
    }


    private fun launchDropInPayment() {
        // Builds a vaulting Drop-in request with masked card numbers and no vaulted-card override.
        // It adds a Google Pay request priced from the current total with billing address
        // required, and a 3-D Secure request for the same amount.
        if (::authenticationToken.isInitialized) {
            val model = DropInRequest()
            model.setVaultManagerEnabled(true)
            model.setAllowVaultCardOverride(false)
            model.setMaskCardNumber(true)
            val price = viewModel.totalPrice.value!!
            model.setGooglePayRequest(GooglePayRequest().apply {
                setTransactionInfo(
                    TransactionInfo.newBuilder()
                        .setTotalPrice(price.valueAsString())
                        .setTotalPriceStatus(3)
                        .setCurrencyCode(price.currency.currencyCode)
                        .build()
                )
                setBillingAddressRequired(true)
                if ("GOOGLE_PAY_MERCHANT_ID".isNotEmpty()) {
                    setGoogleMerchantId("GOOGLE_PAY_MERCHANT_ID")
                }
            })

            // One address object serves as both the 3-D Secure billing address and the shipping
            // address in the additional information. Only non-blank first name, last name and
            // phone from the user details are copied into it.
            val shipping = ThreeDSecurePostalAddress()
            viewModel.userDetails?.let { user ->
                if (user.firstName.isNotBlank())
                    shipping.setGivenName(user.firstName)

                if (user.lastName.isNotBlank())
                    shipping.setSurname(user.lastName)

                if (user.phone.isNotBlank())
                    shipping.setPhoneNumber(user.phone)
            }
            val additionalInfo = ThreeDSecureAdditionalInformation()
            additionalInfo.setShippingAddress(shipping)
            val transactionInfo = ThreeDSecureRequest()
            transactionInfo.setAmount(price.valueAsString())
            // Throws IllegalStateException through getCustomerEmail if neither a guest nor a user
            // email value exists.
            transactionInfo.setEmail(getCustomerEmail())
            transactionInfo.setBillingAddress(shipping)
            // Requests 3-D Secure version 2 for the challenge flow.
            transactionInfo.setVersionRequested("2")
            transactionInfo.setAdditionalInformation(additionalInfo)
            model.setThreeDSecureRequest(transactionInfo)
            dropInClient.launchDropIn(model)
        } else {
            Toast.makeText(this, "Authentication Token Does not Exist.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun refreshTicketDetails() {
        binding.contentScrollingCheckout.inputEdit.setText("")
        // An empty or null fare list leaves the panel untouched apart from clearing the promo
        // input.
        val currentTicket = viewModel.fares.value?.takeIf { it.isNotEmpty() }?.get(selectedTicketIndex)
        currentTicket?.let { ticket ->
            setPromoVisible(!ticket.name.isNullOrBlank())
            when {
                ticket.name.isNullOrBlank().not() -> {
                    binding.contentScrollingCheckout.promoTitleText.text = getString(StringResources.promoCodeAppliedTitle)
                    binding.contentScrollingCheckout.promoCodeText.text = getString(StringResources.promoCodeFormat, ticket.name)
                }
                else -> {
                    binding.contentScrollingCheckout.promoTitleText.text = getString(StringResources.promoCodeTitle)
                }
            }
            // The discount shown is the full price minus the discounted price, e.g. 10.0 and 7.5
            // give 2.5. With no discounted price it is 0.0, and it is always formatted in
            // Price.DEFAULT_CURRENCY.
            val price = ticket.discountedPrice?.let { ticket.price.value - it.value } ?: 0.0
            binding.contentScrollingCheckout.promoCodeValue.text = getString(
                StringResources.promoDiscountFormat,
                Price(price, Price.DEFAULT_CURRENCY).toCharSequence(false)
            )
            // The footer shows the discounted price when present, otherwise the full price.
            binding.contentScrollingCheckout.footerSubText.text =
                ticket.discountedPrice?.toCharSequence(false) ?: ticket.price.toCharSequence(false)
        }
    }

    private fun populateTicketsAdapter(fares: List<FareViewData>) {
        // Each removal callback gets a pair: the first item is the page view to drop from the
        // adapter, the second identifies the fare to remove in the view model. The adapter is
        // notified afterwards so the pager redraws.
        ticketsAdapter.setViews(
            fares.map { fare ->
                FareTicketView(this, fare, removeViewListener = { removed ->
                    viewModel.removeFare(removed.second)
                    ticketsAdapter.removeView(removed.first)
                    ticketsAdapter.notifyDataSetChanged()
                })
            }
        )
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps the index in step with the visible page, refreshes its promo and price details, and
     * hides any promo error left from another fare.
     */
    override fun onPageSelected(position: Int) {
        selectedTicketIndex = position
        refreshTicketDetails()
        setPromoErrorVisible(false)
    }

    private fun dismissLoginDialog() {
        loginDialog.dismiss()
    }

    private fun dismissEmailDialog() {
        emailDialog.dismiss()
    }

    private fun dismissBenefitDialog() {
        this@CheckoutActivity.benefitDialog.dismiss()
    }

    /**
     * A guest email that is not empty takes precedence over the signed-in user's email.
     */
    private fun getCustomerEmail(): String {
        // Checked in order: a non-empty guest email wins, then the user email. If the guest email
        // is "" and the user email is null, the empty guest string is returned. Only when both are
        // null does it throw.
        return viewModel.guestEmail.value?.takeIf { it.isNotEmpty() }
            ?: viewModel.userEmail.value
            ?: viewModel.guestEmail.value
            ?: throw IllegalStateException("Guest or user email must be set")
    }

    /**
     * Label choice: a selected payment method or a zero price gives the purchase label. A
     * signed-out user without a guest email also gets the purchase label, and one with a guest
     * email gets select-payment. A signed-in user without a selected payment also gets
     * select-payment.
     */
    private fun updatePurchaseButton(isLogin: Boolean, isZeroPrice: Boolean = false) {
        binding.contentScrollingCheckout.purchase.text = getString(
            when {
                (viewModel.paymentMethodSelected.value == true) or isZeroPrice -> StringResources.purchaseText
                isLogin.not() -> {
                    if (viewModel.guestEmail.value.isNullOrEmpty())
                        StringResources.purchaseText
                    else
                        StringResources.selectPaymentText
                }

                else -> StringResources.selectPaymentText
            }
        )
    }

    private fun hideTicketContent() {
        binding.searchRoute.tabPager.ticketContentRoot.hide()
    }

    private fun setupClickListeners() = with(binding) {
        contentBinding.signInButton.setOnClickListener {
            viewModel.resolveZone()
        }
        contentBinding.skipButton.setOnClickListener {
            viewModel.navigateToJalviTor()
        }
        // A free total goes through processPurchase; any other total goes through submitPayment.
        contentScrollingCheckout.purchase.clickWithDebounce(10L) {
            if (viewModel.isFreeTotal())
                viewModel.processPurchase(this@CheckoutActivity)
            else
                viewModel.submitPayment(this@CheckoutActivity)
        }
        contentScrollingCheckout.changeSelectedPayment.clickWithDebounce {
            // Reopens Drop-in with the stored token so the user can pick a different payment
            // method.
            launchDropInPayment()
        }
        contentScrollingCheckout.viewBenefit.clickWithDebounce {
            showBenefitDialog()
        }
        with(contentScrollingCheckout.editEmailLink) {
            // LinkMovementMethod makes link spans in the edit-email text clickable, and the plain
            // click listener also opens the email sheet.
            movementMethod = LinkMovementMethod.getInstance()
            setOnClickListener { onEditEmailClicked(it) }
        }
        contentScrollingCheckout.headerText.setOnClickListener { onApplyPromoClicked(it) }
        contentScrollingCheckout.clearText.setOnClickListener {
            onClearPromoClicked(it)
        }
    }

    companion object


}
