package viewdata

/** The four lines of the my-details screen: name, e-mail, phone number and passenger type. */
data class ReviewDetails(
    val firstField: String,
    val secondField: String,
    val thirdField: String,
    val fourthField: String
)
