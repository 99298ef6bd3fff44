/*
 * Wraps a ParametersRECSV2 under the JSON key requestParameters. It keeps unknown keys in
 * additionalProperties, the same way ParametersRECSV2 does.
 */
package com.sky.skyplus.data.model.ThinkAnalytics

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class RequestParametersRECSV2(
    @JsonProperty("requestParameters")
    val requestParameters: ParametersRECSV2? = null,
) {
    @get:JsonAnyGetter
    @JsonIgnore
    var additionalProperties: Map<String, Any?> = hashMapOf()
        set(value) {
            field = value as MutableMap<String, Any?>
        }

    @JsonAnySetter
    private fun setAdditionalProperty(name: String, value: Any?) {
        // Adding the pair replaces the map rather than mutating it, and a later value for the same
        // name overwrites an earlier one.
        additionalProperties = additionalProperties + (name to value)
    }
}
