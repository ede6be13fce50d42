/*
 * Collects sign-up form values and consent choices in mutable fields, each set by a Completable
 * that makes the assignment on the domain scheduler only once subscribed. register validates these
 * values, sends them to the sign-up contract over the network, then loads the user's details to
 * report account creation and the three consent choices before emitting the registration status.
 * Updates must have completed before register is called for their values to be used. Passenger
 * types and the terms URL come from the cached app config.
 */
package app.signup

import com.obvovik.core.appconfig.contract.AppConfigContract
import com.obvovik.core.data.api.DataSourceType
import com.obvovik.core.domain.model.UserStatus
import com.obvovik.core.user.domain.contract.UserContract
import com.obvovik.core.user.domain.contract.UserSignUpContract
import com.obvovik.core.util.DateTimeUtil
import com.obvovik.core.util.ResourceUtil
import com.obvovik.core.util.tracking.EventHelper
import com.obvovik.core.util.tracking.DorsalinTracker
import app.signup.validation.SignupValidationException
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

class SignUpInteractor(
  private val domainScheduler: Scheduler,
  private val userSignUpContract: UserSignUpContract,
  private val appConfigContract: AppConfigContract,
  private val userContract: UserContract,
  private val resourceUtil: ResourceUtil,
  private val dateTimeUtil: DateTimeUtil,
) {

  /**
   * Stays null until updateAccountType runs and is then passed as is to registration and tracking.
   */
  private var accountType: String? = null
  private var emailConsent: Boolean = false
  private var inAppConsent: Boolean = false
  private var smsConsent: Boolean = false
  /**
   * Text fields start empty and are read as they stand when register is called.
   */
  private var email: String = ""
  private var emailConfirmation: String = ""
  private var spareTextOne: String = ""
  private var spareTextTwo: String = ""
  private var firstName: String = ""
  private var spareTextThree: String = ""
  private var spareTextFour: String = ""
  private var lastName: String = ""
  private var password: String = ""
  private var passwordConfirmation: String = ""
  private var phoneNumber: String = ""

  /**
   * Nothing is assigned until the returned Completable is subscribed, so calling this without
   * subscribing leaves the old value.
   */
  fun updateEmail(email: String): Completable = Completable.fromAction { this.email = email }
    .subscribeOn(domainScheduler)

  fun updateEmailConfirmation(email: String): Completable = Completable.fromAction { this.emailConfirmation = email }
    .subscribeOn(domainScheduler)

  fun updateFirstName(firstName: String): Completable = Completable.fromAction { this.firstName = firstName }
    .subscribeOn(domainScheduler)

  fun updateLastName(lastName: String): Completable = Completable.fromAction { this.lastName = lastName }
      .subscribeOn(domainScheduler)

  fun updateConsents(emailConsent: Boolean, smsConsent: Boolean, inAppConsent: Boolean): Completable = Completable.fromAction {
    this.emailConsent = emailConsent
    this.smsConsent = smsConsent
    this.inAppConsent = inAppConsent
  }.subscribeOn(domainScheduler)

  fun updateAccountType(accountType: String): Completable = Completable.fromAction { this.accountType = accountType }
    .subscribeOn(domainScheduler)

  fun updatePassword(password: String): Completable = Completable.fromAction { this.password = password }
      .subscribeOn(domainScheduler)

  fun updatePasswordConfirmation(password: String): Completable = Completable.fromAction { this.passwordConfirmation = password }
      .subscribeOn(domainScheduler)

  fun updatePhoneNumber(phoneNumber: String): Completable = Completable.fromAction { this.phoneNumber = phoneNumber }
      .subscribeOn(domainScheduler)

  /**
   * Reads the field directly on the caller's thread, without going through domainScheduler.
   */
  fun getEmail(): String = email

  fun getPassengerTypes() = appConfigContract.getAppConfig(DataSourceType.CACHE)
    .map { config -> config.passengerTypes }

  fun getTermsUrl(): Single<String?> = appConfigContract.getAppConfig(DataSourceType.CACHE)
      .map { config -> config.termsAndConditionsUrl }

  fun register(): Single<UserStatus> {
    // Built eagerly from the current field values; its hasErrors flag alone decides which branch
    // register takes.
    val validationException = SignupValidationException(
      "Incomplete form",
      firstName,
      lastName,
      email,
      emailConfirmation,
      password,
      passwordConfirmation,
      phoneNumber,
      resourceUtil,
    )

    // The sign-up request is made only when validating the current field values finds no errors.
    // Otherwise the exception itself is handed to Single.error.
    return if (validationException.hasErrors.not()) {
      // The arguments are read when register is called, not when the returned Single is
      // subscribed.
      userSignUpContract.registerUser(
        email,
        firstName,
        lastName,
        phoneNumber,
        accountType,
        password,
        emailConsent,
        smsConsent,
        inAppConsent,
        DataSourceType.NETWORK,
      ).flatMap { registerAndTrack(it) }
        .subscribeOn(domainScheduler)
    } else {
      Single.error(validationException)
    }
  }

  // Loads the new user's details to track the sign-up, then passes the registration status on.
  private fun registerAndTrack(userStatus: UserStatus): Single<UserStatus> = userContract.getUserDetails(DataSourceType.NETWORK)
    .doOnSuccess { userDetails ->
      DorsalinTracker.identifyCustomer(userDetails.email)
      // Both creation events use the form's email fields, while the customer identity above comes
      // from the loaded details.
      EventHelper.createAccount(email, emailConfirmation, firstName, lastName, userDetails.verified, accountType)
      DorsalinTracker.createAccount(email, emailConfirmation, firstName, lastName, userDetails.verified, accountType)
      // Runs only if getUserDetails succeeds; if it fails, the returned Single errors even though
      // registerUser already emitted a status.
      sendConsents()
    }.map { userStatus }

  /**
   * Sends one event per channel, in the order email, sms, in-app, including those that were
   * declined.
   */
  fun sendConsents() {
    trackConsent(emailConsent, "email")
    trackConsent(smsConsent, "sms")
    trackConsent(inAppConsent, "in-app")
  }

  fun trackConsent(isOptedIn: Boolean, consentCateogry: String) {
    // The timestamp is taken on each call, so the three consent events can carry different times.
    DorsalinTracker.consent(isOptedIn, consentCateogry, dateTimeUtil.nowUnitTimestamp())
  }
}
