// Stands in for the card SDK's card model (not served by any registry): the properties that
// CardJsonAdapter reads and passes to the constructor.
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
