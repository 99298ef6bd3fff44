/*
 * Models the JSON parameters for a recommendation request and reads or writes them with Jackson.
 * Each constructor property maps to a fixed JSON key. Any key that matches none of them is
 * collected into additionalProperties when reading, and written back as a top-level key when
 * writing.
 */
package com.sky.skyplus.data.model.ThinkAnalytics

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every property defaults to null, and NON_NULL drops null properties from the output, so only the
 * values a caller sets appear in the JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ParametersRECSV2(
    @JsonProperty("tz")
    val tz: String? = null,
    @JsonProperty("age")
    val age: Int? = null,
    @JsonProperty("term")
    val term: String? = null,
    @JsonProperty("product")
    val product: Boolean? = null,
    @JsonProperty("region")
    val region: List<String>? = null,
    @JsonProperty("optedOut")
    val optedOut: Boolean? = null,
    @JsonProperty("deviceType")
    val deviceType: Int? = null,
    @JsonProperty("countryCode")
    val countryCode: String? = null,
    @JsonProperty("countryRegion")
    val countryRegion: String? = null,
    @JsonProperty("contentItemId")
    val contentItemId: String? = null,
    @JsonProperty("campaignIds")
    val campaignIds: List<String>? = null,
    @JsonProperty("mode")
    val mode: String? = null,
    @JsonProperty("applyMarketingBias")
    val applyMarketingBias: Boolean? = null,
    @JsonProperty("maxResults")
    val maxResults: Int? = null,
    @JsonProperty("contentSourceId")
    val contentSourceId: Int? = null,
    @JsonProperty("clientType")
    val clientType: Int? = null,
) {
    /**
     * The any-getter flattens this map's entries into the enclosing JSON object rather than
     * nesting them under a key of their own.
     */
    @get:JsonAnyGetter
    @JsonIgnore
    var additionalProperties: Map<String, Any?> = hashMapOf()
        set(value) {
            field = value as MutableMap<String, Any?>
        }

    @JsonAnySetter
    private fun setAdditionalProperty(name: String, value: Any?) {
        // Each call builds a new map holding the old entries plus this pair and assigns it through
        // the setter; a repeated name keeps the last value read.
        additionalProperties = additionalProperties + (name to value)
    }
}
