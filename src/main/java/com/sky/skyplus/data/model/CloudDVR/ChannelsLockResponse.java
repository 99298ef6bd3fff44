/*
 * Has no fields; with unknown keys ignored, any JSON object body deserializes into an empty
 * instance.
 */
package com.sky.skyplus.data.model.CloudDVR;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChannelsLockResponse {
}
