/*
 * Stand-in for the 3-D Secure status enum of the card-form SDK (jp.velnelin.android), which no
 * registry serves; Card and CardJsonAdapter name it.
 */
package jp.velnelin.android.model

enum class ThreeDSecureStatus {
    VERIFIED,
    UNVERIFIED,
    FAILED
}
