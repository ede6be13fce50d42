/*
 * A screen showing a fixed list of legal and help links that open their web address when tapped,
 * plus an icon whose visibility and link come from the view model. The adapter is created, filled
 * and its click stream subscribed only on the first onViewCreated. Help data loading starts after
 * the activity is created, and setSubscriptions binds the view model's liveData to the icon. The
 * inject and provideViewModelClass overrides give the injectable base fragment its dependencies
 * and the HelpViewModel type.
 */
package com.obvovik.user.about

import app.about.di.inject as injectAbout
import app.about.list.AboutAdapter
import app.databinding.RecyclerFrameBinding
import io.reactivex.rxkotlin.addTo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvovik.core.base.InjectableBaseFragment
import com.obvovik.core.util.applyComputationSchedulers
import com.obvovik.core.util.openUrl
import com.obvovik.user.about.AboutItem.ContactUsItem
import com.obvovik.user.about.AboutItem.FaqItem
import com.obvovik.user.about.AboutItem.PrivacyPolicyItem
import com.obvovik.user.about.AboutItem.TermsAndConditionsItem
import com.obvovik.user.about.AboutItem.WebsiteTermsItem
import ui.help.HelpViewModel

class AboutFragment : InjectableBaseFragment<HelpViewModel, RecyclerFrameBinding>() {

  private lateinit var aboutAdapter: AboutAdapter

  /**
   * The list is built once, on first access, and is handed to the adapter in this order.
   */
  private val aboutItems: List<AboutItem> by lazy {
    listOf(
      WebsiteTermsItem,
      TermsAndConditionsItem,
      PrivacyPolicyItem,
      FaqItem,
      ContactUsItem
    )
  }

  private fun bindAboutItems() {
    aboutAdapter.submitItems(aboutItems)
  }

  private fun subscribeAboutClicks() {
    // Each clicked item is opened at its own url. An error goes to handleError and ends the
    // stream, so further taps would be ignored.
    aboutAdapter.itemClicks
      .applyComputationSchedulers()
      .subscribe(
        { item ->
          when (item) {
            WebsiteTermsItem -> openUrl(item.url)
            TermsAndConditionsItem -> openUrl(item.url)
            PrivacyPolicyItem -> openUrl(item.url)
            FaqItem -> openUrl(item.url)
            ContactUsItem -> openUrl(item.url)
          }
        },
        {
          handleError(it)
        }
      )
      .addTo(subscriptions)
  }

  private fun setupRecyclerView() {
    aboutAdapter = AboutAdapter()
    binding.run {
      recyclerView.adapter = aboutAdapter
      recyclerView.layoutManager = LinearLayoutManager(context)
      recyclerView.itemAnimator = DefaultItemAnimator()
      recyclerView.setHasFixedSize(true)
    }

    // Items are submitted right after the adapter is attached, so the rows are filled within the
    // same one-time setup.
    bindAboutItems()
  }

  override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?) =
    RecyclerFrameBinding.inflate(inflater, container, false)

  override fun screenName() = "About"

  override fun initCommonUpdates() {
    initCommonUpdates(viewModel.destination, viewModel.userAlert)
  }

  override fun inject()  {
    injectAbout(this)
  }
  override fun provideViewModelClass() = HelpViewModel::class

  override fun onViewModelInjected() {
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Help data loading starts here, only after the base class has finished its own
    // onActivityCreated work.
    viewModel.helpDelegate.loadHelpData()
  }

  override fun onViewCreated(view: View, bundle: Bundle?) {
    super.onViewCreated(view, bundle)
    // Setup is skipped once the base view is initialized, so a repeated onViewCreated does not add
    // a second adapter or a duplicate click subscription.
    if (!isBaseViewInitialized()) {
      setupRecyclerView()
      subscribeAboutClicks()
    }
  }

  override fun setSubscriptions(bundle: Bundle?) {
    // The icon is visible only for a non-blank URL. Each emission replaces its click listener, and
    // a null value leaves the click doing nothing.
    viewModel.liveData.observe(this) {
      binding.icon.run {
        isVisible = !it.isNullOrBlank()
        setOnClickListener { _ ->
          it?.let { url ->
            openUrl(url)
          }
        }
      }
    }

  }
}
