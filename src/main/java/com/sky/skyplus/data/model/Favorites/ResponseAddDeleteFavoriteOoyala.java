/*
 * Has no fields; any JSON object body maps to an empty instance, because unknown properties are
 * ignored.
 */
package com.sky.skyplus.data.model.Favorites;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseAddDeleteFavoriteOoyala {
}
