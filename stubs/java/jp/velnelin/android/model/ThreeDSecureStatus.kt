// Stands in for the card SDK's 3-D Secure status enum (not served by any registry), named by Card
// and CardJsonAdapter.
package jp.velnelin.android.model

enum class ThreeDSecureStatus {
    VERIFIED,
    UNVERIFIED,
    FAILED
}
