/*
 * A closed set of About-screen entries, each a singleton pairing a title string resource with a
 * fixed web address. AboutFragment lists these objects and opens the url of whichever one is
 * tapped.
 */
package com.obvovik.user.about

import aboutres.StringResources

sealed class AboutItem {
  abstract val titleRes: Int
  abstract val url: String

  /**
   * Equality is identity, which suits singleton objects: each entry equals only itself. hashCode
   * keeps the default identity-based value so the two methods agree.
   */
  override fun equals(other: Any?): Boolean = this === other

  override fun hashCode(): Int = super.hashCode()

  object WebsiteTermsItem : AboutItem() {
    override val titleRes = StringResources.websiteTermsTitle
    override val url = "https://www.buscompany.example/website-terms-of-use"
  }

  object TermsAndConditionsItem : AboutItem() {
    override val titleRes = StringResources.termsAndConditionsTitle
    override val url = "https://www.buscompany.example/online-ticketing-ts-and-cs"
  }

  object PrivacyPolicyItem : AboutItem() {
    override val titleRes = StringResources.privacyPolicyTitle
    override val url = "https://www.buscompany.example/privacy-policy"
  }

  object FaqItem : AboutItem() {
    override val titleRes = StringResources.faqTitle
    override val url = "http://help.buscompany.example/faqs/"
  }

  object ContactUsItem : AboutItem() {
    override val titleRes = StringResources.contactUsTitle
    override val url = "https://www.buscompany.example/help/contact-us"
  }

}
