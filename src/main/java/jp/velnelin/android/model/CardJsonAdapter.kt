/*
 * Converts Card values to and from JSON objects whose keys are snake_case names such as exp_month
 * and address_zip_check. Reading walks the object once, matches each key against a prebuilt option
 * list, keeps decoded values in nullable locals, and builds the Card only after the closing brace,
 * so required properties are checked at the end. Each value type is handed to a sub-adapter
 * fetched from the Moshi instance at construction, so how brands, dates, bundles and the 3-D
 * Secure status look in JSON depends on what is registered there. Writing emits every property in
 * one fixed order.
 */
package jp.velnelin.android.model

import android.os.Bundle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Sub-adapters are looked up once here and reused by every read and write, so the instance keeps
 * no per-call state.
 */
internal class CardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Card>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * keyed on those positions, so inserting a key in the middle shifts every later branch; for
     * example "exp_year" is 5 and "three_d_secure_status" is 19.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "last4",
        "brand",
        "exp_month",
        "exp_year",
        "fingerprint",
        "livemode",
        "created",
        "address_state",
        "address_city",
        "address_line1",
        "address_line2",
        "country",
        "address_zip",
        "address_zip_check",
        "customer",
        "cvc_check",
        "metadata",
        "three_d_secure_status"
    )
    /**
     * Serves the required string properties; when it yields null, fromJson turns that into an
     * error naming both the Kotlin property and the JSON key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id"
    )
    /**
     * Serves the optional string properties, whose null is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "name"
    )
    private val cardBrandAdapter: JsonAdapter<CardBrand> = moshi.adapter(
        CardBrand::class.java, emptySet(), "brand"
    )
    /**
     * Shared by exp_month and exp_year, even though it is created with only the expirationMonth
     * name.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "expirationMonth"
    )
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), "livemode"
    )
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java, emptySet(), "created"
    )
    private val bundleAdapter: JsonAdapter<Bundle> = moshi.adapter(
        Bundle::class.java, emptySet(), "metadata"
    )
    private val nullableThreeDSecureStatusAdapter: JsonAdapter<ThreeDSecureStatus?> = moshi.adapter(
        ThreeDSecureStatus::class.java, emptySet(), "threeDSecureStatus"
    )

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Card)") }

    /**
     * Required properties fail in two ways: a key present with JSON null throws unexpectedNull at
     * once, while a key never seen throws missingProperty after the object ends. Optional
     * properties are null in both cases, so absent and explicit null cannot be told apart. A
     * repeated key is simply assigned again, so its last value wins.
     */
    override fun fromJson(reader: JsonReader): Card {
        // Each local starts null, which is how a required property that never appeared is detected
        // when the Card is built.
        var id: String? = null
        var name: String? = null
        var last4: String? = null
        var brand: CardBrand? = null
        var expirationMonth: Int? = null
        var expirationYear: Int? = null
        var fingerprint: String? = null
        var livemode: Boolean? = null
        var created: Date? = null
        var addressState: String? = null
        var addressCity: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var country: String? = null
        var addressZip: String? = null
        var addressZipCheck: String? = null
        var customer: String? = null
        var cvcCheck: String? = null
        var metadata: Bundle? = null
        var threeDSecureStatus: ThreeDSecureStatus? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "id" in options; the other branches follow the same list order.
                0 ->
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                    name = nullableStringAdapter.fromJson(reader)
                2 ->
                    last4 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("last4", "last4", reader)
                3 ->
                    brand = cardBrandAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("brand", "brand", reader)
                4 ->
                    expirationMonth = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expirationMonth", "exp_month", reader)
                5 ->
                    expirationYear = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("expirationYear", "exp_year", reader)
                6 ->
                    fingerprint = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fingerprint", "fingerprint", reader)
                7 ->
                    livemode = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("livemode", "livemode", reader)
                8 ->
                    created = dateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("created", "created", reader)
                9 ->
                    addressState = nullableStringAdapter.fromJson(reader)
                10 ->
                    addressCity = nullableStringAdapter.fromJson(reader)
                11 ->
                    addressLine1 = nullableStringAdapter.fromJson(reader)
                12 ->
                    addressLine2 = nullableStringAdapter.fromJson(reader)
                13 ->
                    country = nullableStringAdapter.fromJson(reader)
                14 ->
                    addressZip = nullableStringAdapter.fromJson(reader)
                // address_zip_check is required, unlike the address fields just before it.
                15 ->
                    addressZipCheck = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "addressZipCheck",
                            "address_zip_check",
                            reader
                        )
                16 ->
                    customer = nullableStringAdapter.fromJson(reader)
                // cvc_check is required as well, while customer above it may be null.
                17 ->
                    cvcCheck = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cvcCheck", "cvc_check", reader)
                // metadata must be present and non-null; how its object is read is left to the
                // Bundle adapter.
                18 ->
                    metadata = bundleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                19 ->
                    threeDSecureStatus =
                        nullableThreeDSecureStatusAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and its value must be skipped so the reader lands on the next
                    // key; for {"foo":{"a":1}} skipValue consumes the whole nested object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means a missing required property is reported only after the
        // reader has consumed the whole object.
        reader.endObject()
        // Each required argument uses an elvis throw, so the first absent one, in this argument
        // order, is the one reported.
        return Card(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name,
            last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
            brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
            expirationMonth = expirationMonth ?: throw Util.missingProperty(
                "expirationMonth",
                "exp_month",
                reader
            ),
            expirationYear = expirationYear ?: throw Util.missingProperty(
                "expirationYear",
                "exp_year",
                reader
            ),
            fingerprint = fingerprint ?: throw Util.missingProperty(
                "fingerprint",
                "fingerprint",
                reader
            ),
            livemode = livemode ?: throw Util.missingProperty("livemode", "livemode", reader),
            created = created ?: throw Util.missingProperty("created", "created", reader),
            addressState = addressState,
            addressCity = addressCity,
            addressLine1 = addressLine1,
            addressLine2 = addressLine2,
            country = country,
            addressZip = addressZip,
            addressZipCheck = addressZipCheck ?: throw Util.missingProperty(
                "addressZipCheck",
                "address_zip_check",
                reader
            ),
            customer = customer,
            cvcCheck = cvcCheck ?: throw Util.missingProperty("cvcCheck", "cvc_check", reader),
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
            threeDSecureStatus = threeDSecureStatus
        )
    }

    /**
     * A null Card throws before anything is written, leaving the writer untouched; callers that
     * may pass null need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: Card?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list, and every property is written,
        // including the optional ones, which are handed to their adapters even when null.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("last4")
        stringAdapter.toJson(writer, value.last4)
        writer.name("brand")
        cardBrandAdapter.toJson(writer, value.brand)
        writer.name("exp_month")
        // The same int adapter writes both expiry fields, matching how fromJson reads them.
        intAdapter.toJson(writer, value.expirationMonth)
        writer.name("exp_year")
        intAdapter.toJson(writer, value.expirationYear)
        writer.name("fingerprint")
        stringAdapter.toJson(writer, value.fingerprint)
        writer.name("livemode")
        booleanAdapter.toJson(writer, value.livemode)
        writer.name("created")
        dateAdapter.toJson(writer, value.created)
        writer.name("address_state")
        nullableStringAdapter.toJson(writer, value.addressState)
        writer.name("address_city")
        nullableStringAdapter.toJson(writer, value.addressCity)
        writer.name("address_line1")
        nullableStringAdapter.toJson(writer, value.addressLine1)
        writer.name("address_line2")
        nullableStringAdapter.toJson(writer, value.addressLine2)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("address_zip")
        nullableStringAdapter.toJson(writer, value.addressZip)
        writer.name("address_zip_check")
        stringAdapter.toJson(writer, value.addressZipCheck)
        writer.name("customer")
        nullableStringAdapter.toJson(writer, value.customer)
        writer.name("cvc_check")
        stringAdapter.toJson(writer, value.cvcCheck)
        writer.name("metadata")
        // metadata goes through the Bundle adapter, so its JSON form is whatever that adapter
        // produces.
        bundleAdapter.toJson(writer, value.metadata)
        writer.name("three_d_secure_status")
        nullableThreeDSecureStatusAdapter.toJson(writer, value.threeDSecureStatus)
        // Closes the object opened above; beginObject and endObject must stay paired for the
        // writer to remain in a valid state.
        writer.endObject()
    }
}
