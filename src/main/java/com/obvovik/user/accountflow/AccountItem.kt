/*
 * Defines the closed set of rows the account list can show, each a singleton object that gives a
 * string resource for its label. The fragment's when over these objects picks the action for a
 * tapped row.
 */
package com.obvovik.user.accountflow

import com.obvovik.user.account.R

sealed class AccountItem {
    object SignOutItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_sign_out
    }

    object NoOpItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_no_op
    }

    object ProfileItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_profile
    }

    object OrdersItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_orders
    }

    object PaymentMethodsItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_payment_methods
    }

    object AddressItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_address
    }

    object NotificationsItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_notifications
    }

    object PrivacyItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_privacy
    }

    object HelpItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_help
    }

    object SurveyItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_survey
    }

    object ComingSoonItem : AccountItem() {
        override fun getLabelRes(): Int = R.string.account_item_coming_soon
    }

    /**
     * Each item reports its label as a string resource id.
     */
    abstract fun getLabelRes(): Int

    /**
     * Equality is identity; since every subclass is an object, each item equals only itself, and
     * hashCode keeps the identity-based default from Any.
     */
    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = super.hashCode()
}
