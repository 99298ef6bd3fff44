/*
 * Write-only request body: the user id goes out under the key UID and the email under email, and a
 * field whose setter was never called is left out of the JSON.
 */
package com.sky.skyplus.data.model.Ooyala.parental;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of the parental NIP recovery request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecoveryNIP {

    @JsonProperty("UID")
    private String uid;
    @JsonProperty("email")
    private String email;

    public void setUID(String uid) {
        this.uid = uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
