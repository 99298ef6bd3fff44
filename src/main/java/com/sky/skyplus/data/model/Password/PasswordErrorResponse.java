package com.sky.skyplus.data.model.Password;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Error payload. Any missing field stays null and is left out on write.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PasswordErrorResponse {

    /**
     * errorCode is an Integer, so an absent code reads as null, not 0.
     */
    @JsonProperty("errorCode")
    private Integer errorCode;
    @JsonProperty("errorDescription")
    private String errorDescription;
    @JsonProperty("errorMessage")
    private String errorMessage;

    @JsonProperty("errorCode")
    public Integer getErrorCode() {
        return errorCode;
    }

    @JsonProperty("errorDescription")
    public String getErrorDescription() {
        return errorDescription;
    }

    @JsonProperty("errorMessage")
    public String getErrorMessage() {
        return errorMessage;
    }

    @JsonProperty("errorCode")
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("errorDescription")
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @JsonProperty("errorMessage")
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
