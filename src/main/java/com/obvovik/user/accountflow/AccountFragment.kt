/*
 * Drives the account screen: a recycler of account items under a header that shows either the
 * signed-in user's email and name or the signed-out holder. Session LiveData from AccountViewModel
 * decide which header and item list appear. Item clicks go back to the view model, and its
 * one-shot events trigger navigation, a help link or a Braintree drop-in. The drop-in path runs
 * fetchClientToken, then clientTokenEvent stores the token in authenticationToken and launches the
 * drop-in, which reads the token back through getClientToken.
 */
package com.obvovik.user.accountflow

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import apptentive.com.android.feedback.Apptentive
import app.account.AccountViewModel
import app.accountflow.AccountFlowAdapter
import app.databinding.CustomRecyclerBinding
import account.di.injectAccountFragment
import com.obvovik.core.apptentive.Interactions
import com.obvovik.core.base.BaseApplication
import com.obvovik.core.base.BaseFragment
import com.obvovik.core.base.ZendeskApplication
import com.obvovik.core.common.customviews.clickWithDebounce
import com.obvovik.core.util.applyComputationSchedulers
import com.obvovik.core.util.hide
import com.obvovik.core.util.openUrl
import com.obvovik.core.util.show
import com.obvovik.core.util.event.Event
import com.obvovik.core.util.event.EventObserver
import com.obvovik.user.account.R
import com.braintreepayments.api.ClientTokenCallback
import com.braintreepayments.api.ClientTokenProvider
import com.braintreepayments.api.DropInClient
import com.braintreepayments.api.DropInListener
import com.braintreepayments.api.DropInRequest
import com.braintreepayments.api.DropInResult
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import zendesk.chat.Chat
import zendesk.chat.VisitorInfo

class AccountFragment : BaseFragment<CustomRecyclerBinding>(), DropInListener, ClientTokenProvider {

    /**
     * Items shown after a session is refreshed or updated, handed to the adapter by
     * showLoggedInUser.
     */
    private val loggedInItems: List<AccountItem> by lazy {
        listOf(
            AccountItem.ProfileItem,
            AccountItem.AddressItem,
            AccountItem.NotificationsItem,
            AccountItem.PrivacyItem,
            AccountItem.HelpItem,
            AccountItem.SurveyItem,
            AccountItem.SignOutItem,
            AccountItem.PaymentMethodsItem
        )
    }

    /**
     * Items shown for the guest and signed-out states, handed to the adapter by showLoggedOutUser.
     */
    private val loggedOutItems: List<AccountItem> by lazy {
        listOf(
            AccountItem.OrdersItem,
            AccountItem.ProfileItem,
            AccountItem.SurveyItem,
            AccountItem.SignOutItem
        )
    }

    private val navController by lazy { findNavController() }
    /**
     * Set from the host context in onAttach; stays null when the host doesn't implement
     * AccountActionListener, and then sign-out skips the callback.
     */
    private var listener: AccountActionListener? = null
    private lateinit var accountAdapter: AccountFlowAdapter
    private lateinit var loggedInUserHolder: LinearLayout
    private lateinit var email: AppCompatTextView
    private lateinit var userName: AppCompatTextView
    /**
     * Written by startDropIn before the drop-in launches and read by getClientToken, so a token
     * request before any clientTokenEvent would throw because this lateinit is unset.
     */
    private lateinit var authenticationToken: String

    /**
     * viewModel must be assigned before onActivityCreated, setSubscriptions or any click handler
     * reads it.
     */
    lateinit var viewModel: AccountViewModel
    lateinit var dropInClient: DropInClient

    override fun getLayoutId(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = CustomRecyclerBinding.inflate(inflater, container, false)

    override fun onDropInFailure(error: java.lang.Exception) {
        Timber.e("brain tree error $error")
    }

    override fun initCommonUpdates() {
        // Hands the view model's destination and userAlert streams to the base class's shared
        // handler.
        initCommonUpdates(viewModel.destination, viewModel.userAlert)
    }

    override fun initializeViewModel() {
        // Injection is skipped when the fragment has no activity.
        activity?.let { injectAccountFragment(it) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the view model and loads help data; the help result arrives later through
        // helpEvent into bindHelpLink.
        viewModel.start()
        viewModel.helpDelegate.loadHelpData()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that isn't an AccountActionListener yields null here, which only shows a toast
        // and does not stop attachment.
        listener = context as? AccountActionListener
        if (listener == null) {
            Toast.makeText(
                context,
                "Parent activity should implement callback interface!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Successful drop-in results are ignored here.
     */
    override fun onDropInSuccess(dropInResult: DropInResult) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as? ZendeskApplication)?.run {
            initChat()
        }
        // Rebinds the header views on every view creation, so the lateinit view fields point at
        // the current binding before any session observer hides or shows them.
        bindUserViews()
        // Recycler, version text, click wiring and drop-in client are set up only when
        // isBaseViewInitialized() returns false, so repeated calls don't build a second adapter or
        // click subscription.
        if (!isBaseViewInitialized()) {
            setupRecycler()
            showVersion()
            setupActions()
            // Create drop-in client and set listener
            dropInClient = DropInClient(this, this).apply {
                setListener(this@AccountFragment)
            }
        }
    }

    override fun getClientToken(callback: ClientTokenCallback) {
        // Replies synchronously with the token saved by startDropIn.
        callback.onSuccess(authenticationToken)
    }

    override fun screenName() = "Account"

    override fun setSubscriptions(savedInstanceState: Bundle?) {
        // Each of the four session streams ends in hideUserHolders plus one show method, so all of
        // them depend on bindUserViews and setupRecycler having run in onViewCreated.
        viewModel.getSessionRefreshed()
            .observe(this, Observer(::onSessionRefreshed))
        viewModel.getSessionUpdated()
            .observe(this, Observer(::onSessionUpdated))
        viewModel.getGuestSession()
            .observe(this, Observer(::onGuestSession))
        viewModel.getSignedOutState()
            .observe(this, Observer(::onSignedOutState))
        // User details fill the email text and the account_user_name string formatted with the
        // name.
        viewModel.userDetailsLiveData.observe(this, EventObserver {
            email.text = it.email
            userName.text = resources.getString(R.string.account_user_name, it.name)
        })
        // Each client token event starts a fresh drop-in.
        viewModel.clientTokenEvent.observe(this, EventObserver {
            startDropIn(it)
        })
        viewModel.verifiedEvent.observe(this, Observer(::navigateToAccountDetails))
        viewModel.signInEvent.observe(this, Observer(::navigateToPayments))
        viewModel.refreshEvent.observe(this, Observer(::navigateToSettings))
        viewModel.alertEvent.observe(this, EventObserver {
            // navigate throws when this action isn't valid from the current destination; the
            // fallback pops the back stack instead.
            try {
                navController.navigate(com.obvovik.user.account.R.id.action_accountFragment_to_nav_recent_order)
            } catch (e: Exception) {
                navController.popBackStack()
            }
        })
        viewModel.helpEvent.observe(this, Observer(::bindHelpLink))
    }

    private fun bindUserViews() {
        loggedInUserHolder = binding.headerSection.loggedInUserHolder
        email = binding.headerSection.userEmail
        userName = binding.headerSection.userName
    }

    private fun bindHelpLink(helpUrl: String?) {
        with(binding.headerSection.helpLink) {
            // A null or blank URL hides the link; the click handler still checks for null before
            // opening.
            visibility = if (!helpUrl.isNullOrBlank()) View.VISIBLE else View.GONE
            setOnClickListener { helpUrl?.let { openUrl(it) } }
        }
    }

    private fun setupRecycler() {
        accountAdapter = AccountFlowAdapter()
        binding.recyclerView.apply {
            adapter = accountAdapter
            layoutManager = LinearLayoutManager(this@AccountFragment.context)
            itemAnimator = DefaultItemAnimator()
            // Fixed size tells RecyclerView that item changes don't alter its own dimensions.
            setHasFixedSize(true)
        }
    }

    private fun setupActions() {
        with(binding.headerSection.signUp) {
            // Sign-up taps go through clickWithDebounce to the view model.
            this.clickWithDebounce {
                this@AccountFragment.viewModel.navigateToSignUp()
            }
        }

        // Item clicks pass through applyComputationSchedulers and the when below maps each item to
        // an action; errors go to handleError, and the subscription is added to subscriptions.
        accountAdapter.getItemClicks()
            .applyComputationSchedulers()
            .subscribe(
                {
                    // Example: tapping NotificationsItem calls fetchClientToken, whose
                    // clientTokenEvent then reaches startDropIn.
                    when (it) {
                        AccountItem.ProfileItem -> viewModel.navigateToFavourites()
                        AccountItem.OrdersItem -> viewModel.navigateToLogin()
                        AccountItem.AddressItem -> viewModel.triggerAlert()
                        AccountItem.NotificationsItem -> {
                            viewModel.fetchClientToken()
                        }
                        AccountItem.PrivacyItem -> {
                            viewModel.onAccountClicked()
                        }
                        AccountItem.HelpItem -> {
                            viewModel.onHelpItemClicked()
                        }
                        AccountItem.ComingSoonItem -> {
                            Toast.makeText(context, R.string.coming_soon, Toast.LENGTH_SHORT).show()
                        }
                        AccountItem.NoOpItem -> Unit
                        AccountItem.PaymentMethodsItem -> {
                            viewModel.showAlert()
                        }
                        AccountItem.SurveyItem -> {
                            // The survey is started by engaging the Apptentive event for the
                            // what-do-you-think survey.
                            engageApptentive(Interactions.WHAT_DO_YOU_THINK_SURVEY.eventName)
                        }
                        // Sign-out requests a refresh; refreshEvent then reaches
                        // navigateToSettings.
                        AccountItem.SignOutItem -> viewModel.requestRefresh()
                    }
                },
                ::handleError
            ).addTo(subscriptions)
    }

    private fun engageApptentive(eventName: String) {
        // Apptentive decides whether any interaction is shown for this event.
        Apptentive.engage(eventName)
    }

    private fun showVersion() {
        // Shows version name and code through the account_app_version format string.
        binding.titleText.text =
            resources.getString(
                R.string.account_app_version,
                BaseApplication.VERSION_NAME,
                BaseApplication.VERSION_CODE
            )
    }

    private fun onSignedOutState(signedOut: Boolean) {
        // Any emission, whatever its value, resets both headers, shows the signed-out one, then
        // notifies the host listener if present.
        hideUserHolders()
        showLoggedOutUser()
        listener?.onAccountAction()
    }

    private fun onSessionUpdated(update: Boolean) {
        hideUserHolders()
        showLoggedInUser()
    }

    /**
     * Any emission, whatever its value, switches to the signed-out header and sets the chat
     * visitor name to Guest User.
     */
    private fun onGuestSession(isGuest: Boolean) {
        hideUserHolders()
        showLoggedOutUser()
        //Zendesk Chat Guest visitor info
        Chat.INSTANCE.providers()
            ?.profileProvider()
            ?.setVisitorInfo(VisitorInfo.builder().withName("Guest User").build(), null)
    }

    private fun onSessionRefreshed(refresh: Boolean) {
        hideUserHolders()
        showLoggedInUser()
    }

    /**
     * Both holders are hidden as a reset before each show method, so only one ends up visible.
     */
    private fun hideUserHolders() {
        loggedInUserHolder.hide()
        binding.headerSection.nonLoggedInUserHolder.hide()
    }

    private fun showLoggedInUser() {
        // Requests user details; the answer arrives via userDetailsLiveData to fill email and
        // name.
        viewModel.fetchUserDetails()
        loggedInUserHolder.show()
        // Replaces the adapter's list with the logged-in list, passing true as the first argument.
        accountAdapter.updateItems(true, loggedInItems)
    }

    private fun showLoggedOutUser() {
        val userHolder = binding.headerSection.nonLoggedInUserHolder
        userHolder.show()
        accountAdapter.updateItems(false, loggedOutItems)
    }

    private fun navigateToSettings(event: Event<*>) {
        // An action unavailable from the current destination pops the back stack instead, as in
        // the other navigations.
        try {
            navController.navigate(com.obvovik.user.account.R.id.action_accountFragment_to_my_app_settings)
        } catch (e: Exception) {
            navController.popBackStack()
        }
    }

    private fun navigateToPayments(event: Event<*>) {
        try {
            navController.navigate(com.obvovik.user.account.R.id.action_accountFragment_to_my_orders)
        } catch (e: Exception) {
            navController.popBackStack()
        }
    }

    private fun navigateToAccountDetails(event: Event<*>) {
        try {
            navController.navigate(com.obvovik.user.account.R.id.action_accountFragment_to_my_account_details)
        } catch (e: Exception) {
            navController.popBackStack()
        }

    }

    private fun startDropIn(clientToken: String) {
        // Stored first because launching the drop-in leads to getClientToken reading this field.
        authenticationToken = clientToken
        // Vault manager on, vaulted card override off, card number and security code masked in the
        // drop-in form.
        val dropInRequest = DropInRequest().apply {
            setVaultManagerEnabled(true)
            setAllowVaultCardOverride(false)
            setMaskCardNumber(true)
            setMaskSecurityCode(true)
        }
        dropInClient.launchDropIn(dropInRequest)
    }

    /**
     * Implemented by the host activity; onAccountAction fires after the signed-out state is shown.
     */
    interface AccountActionListener {
        fun onAccountAction()
    }
}
