/*
 * Serializable and fieldless; deserializing any JSON object gives an empty instance with every key
 * ignored.
 */
package com.sky.skyplus.data.model.Toolbox.content;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class Channel implements Serializable {
}
