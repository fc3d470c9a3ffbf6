/*
 * Stand-in for the card model of the card-form SDK (jp.velnelin.android), which no registry
 * serves: the properties that CardJsonAdapter passes to the constructor and writes back.
 */
package jp.velnelin.android.model

import android.os.Bundle
import java.util.Date

class Card(
    val id: String,
    val name: String?,
    val last4: String,
    val brand: CardBrand,
    val expirationMonth: Int,
    val expirationYear: Int,
    val fingerprint: String,
    val livemode: Boolean,
    val created: Date,
    val addressState: String?,
    val addressCity: String?,
    val addressLine1: String?,
    val addressLine2: String?,
    val country: String?,
    val addressZip: String?,
    val addressZipCheck: String,
    val customer: String?,
    val cvcCheck: String,
    val metadata: Bundle,
    val threeDSecureStatus: ThreeDSecureStatus?
)
