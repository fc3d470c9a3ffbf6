// Stands in for the card SDK's card-brand enum (not served by any registry), named by Card and
// CardJsonAdapter.
package jp.velnelin.android.model

enum class CardBrand {
    VISA,
    MASTERCARD,
    JCB,
    AMEX,
    DINERS_CLUB,
    DISCOVER,
    UNKNOWN
}
