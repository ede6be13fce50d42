// Stand-in for Braintree's ThreeDSecurePostalAddress (the drop-in closure is not served here).
package com.braintreepayments.api;

/** The name and phone of a 3-D Secure address, kept as given. */
public class ThreeDSecurePostalAddress {

    private String givenName;
    private String surname;
    private String phoneNumber;

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
