/*
 * Stand-in for the card-brand enum of the card-form SDK (jp.velnelin.android), which no registry
 * serves; Card and CardJsonAdapter name it.
 */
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
