/*
 * Maps a JSON account response onto typed fields: the UID and its signature, login and
 * registration flags, paired date strings and numeric timestamps, nested AtvCreds, CognCreds,
 * Data, Profile and SessionInfo objects, and the same callId, errorCode, statusCode, statusReason
 * and time keys that ResponseErrorGigya binds. Jackson fills it through the annotated setters,
 * recursing into the nested types, and keys with no field land in additionalProperties. Every
 * member is a wrapper or reference type, so any key absent from the input stays null and, under
 * the NON_NULL rule, is dropped when the object is written again.
 */
package com.sky.skyplus.data.model.Gigya;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserGigya implements Serializable {

    /**
     * AtvCreds, CognCreds, Data and Profile resolve from this package, since none is imported.
     * Each must be deserializable by Jackson for a body containing those keys to bind.
     */
    @JsonProperty("atvCreds")
    private AtvCreds atvCreds;
    @JsonProperty("callId")
    private String callId;
    @JsonProperty("cognCreds")
    private CognCreds cognCreds;
    /**
     * created and createdTimestamp are read and stored independently, and nothing here checks that
     * they describe the same instant. The same holds for lastLogin, lastUpdated, oldestDataUpdated
     * and registered with their Timestamp twins.
     */
    @JsonProperty("created")
    private String created;
    /**
     * Long rather than long, so an absent timestamp is null instead of 0 and can be told apart
     * from a real value. Unboxing it into a long while it is null throws NullPointerException.
     */
    @JsonProperty("createdTimestamp")
    private Long createdTimestamp;
    @JsonProperty("data")
    private Data data;
    /**
     * errorCode and statusCode mirror the keys in ResponseErrorGigya, so they can be read from the
     * same object that holds the account data.
     */
    @JsonProperty("errorCode")
    private Integer errorCode;
    /**
     * The flags are boxed, so null means the key was missing. Callers must handle that before
     * testing a flag in a condition, where a null unboxes to NullPointerException.
     */
    @JsonProperty("isActive")
    private Boolean isActive;
    @JsonProperty("isLockedOut")
    private Boolean isLockedOut;
    @JsonProperty("isRegistered")
    private Boolean isRegistered;
    @JsonProperty("isVerified")
    private Boolean isVerified;
    @JsonProperty("lastLogin")
    private String lastLogin;
    @JsonProperty("lastLoginTimestamp")
    private Long lastLoginTimestamp;
    @JsonProperty("lastUpdated")
    private String lastUpdated;
    @JsonProperty("lastUpdatedTimestamp")
    private Long lastUpdatedTimestamp;
    @JsonProperty("loginProvider")
    private String loginProvider;
    @JsonProperty("newUser")
    private Boolean newUser;
    @JsonProperty("oldestDataUpdated")
    private String oldestDataUpdated;
    @JsonProperty("oldestDataUpdatedTimestamp")
    private Long oldestDataUpdatedTimestamp;
    /**
     * Profile is the type from this package; this class never refers to UserProfile.
     */
    @JsonProperty("profile")
    private Profile profile;
    @JsonProperty("registered")
    private String registered;
    @JsonProperty("registeredTimestamp")
    private Long registeredTimestamp;
    /**
     * Nested SessionInfo, whose own unbound keys stay in that object's map, not in this one.
     */
    @JsonProperty("sessionInfo")
    private SessionInfo sessionInfo;
    /**
     * Kept as a String, unlike the Long timestamps, so it is handed on exactly as received.
     */
    @JsonProperty("signatureTimestamp")
    private String signatureTimestamp;
    @JsonProperty("socialProviders")
    private String socialProviders;
    @JsonProperty("statusCode")
    private Integer statusCode;
    @JsonProperty("statusReason")
    private String statusReason;
    @JsonProperty("time")
    private String time;
    @JsonProperty("UID")
    private String uID;
    @JsonProperty("UIDSignature")
    private String uIDSignature;
    /**
     * Receives each key not bound above through setAdditionalProperty; because this is a HashMap,
     * these keys come out in no fixed order.
     */
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("atvCreds")
    public AtvCreds getAtvCreds() {
        return atvCreds;
    }

    @JsonProperty("callId")
    public String getCallId() {
        return callId;
    }

    @JsonProperty("cognCreds")
    public CognCreds getCognCreds() {
        return cognCreds;
    }

    @JsonProperty("created")
    public String getCreated() {
        return created;
    }

    @JsonProperty("createdTimestamp")
    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }

    @JsonProperty("data")
    public Data getData() {
        return data;
    }

    @JsonProperty("errorCode")
    public Integer getErrorCode() {
        return errorCode;
    }

    @JsonProperty("isActive")
    public Boolean getIsActive() {
        return isActive;
    }

    @JsonProperty("isLockedOut")
    public Boolean getIsLockedOut() {
        return isLockedOut;
    }

    @JsonProperty("isRegistered")
    public Boolean getIsRegistered() {
        return isRegistered;
    }

    @JsonProperty("isVerified")
    public Boolean getIsVerified() {
        return isVerified;
    }

    @JsonProperty("lastLogin")
    public String getLastLogin() {
        return lastLogin;
    }

    @JsonProperty("lastLoginTimestamp")
    public Long getLastLoginTimestamp() {
        return lastLoginTimestamp;
    }

    @JsonProperty("lastUpdated")
    public String getLastUpdated() {
        return lastUpdated;
    }

    @JsonProperty("lastUpdatedTimestamp")
    public Long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    @JsonProperty("loginProvider")
    public String getLoginProvider() {
        return loginProvider;
    }

    @JsonProperty("newUser")
    public Boolean getNewUser() {
        return newUser;
    }

    @JsonProperty("oldestDataUpdated")
    public String getOldestDataUpdated() {
        return oldestDataUpdated;
    }

    @JsonProperty("oldestDataUpdatedTimestamp")
    public Long getOldestDataUpdatedTimestamp() {
        return oldestDataUpdatedTimestamp;
    }

    @JsonProperty("profile")
    public Profile getProfile() {
        return profile;
    }

    @JsonProperty("registered")
    public String getRegistered() {
        return registered;
    }

    @JsonProperty("registeredTimestamp")
    public Long getRegisteredTimestamp() {
        return registeredTimestamp;
    }

    @JsonProperty("sessionInfo")
    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    @JsonProperty("signatureTimestamp")
    public String getSignatureTimestamp() {
        return signatureTimestamp;
    }

    @JsonProperty("socialProviders")
    public String getSocialProviders() {
        return socialProviders;
    }

    @JsonProperty("statusCode")
    public Integer getStatusCode() {
        return statusCode;
    }

    @JsonProperty("statusReason")
    public String getStatusReason() {
        return statusReason;
    }

    @JsonProperty("time")
    public String getTime() {
        return time;
    }

    @JsonProperty("UID")
    public String getUID() {
        return uID;
    }

    @JsonProperty("UIDSignature")
    public String getUIDSignature() {
        return uIDSignature;
    }

    /**
     * Jackson calls this once per unmatched key, and a key seen twice keeps its last value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * Stores the reference it is given, so later changes to that AtvCreds object are seen through
     * this one; the same holds for every object-typed setter below.
     */
    @JsonProperty("atvCreds")
    public void setAtvCreds(AtvCreds atvCreds) {
        this.atvCreds = atvCreds;
    }

    @JsonProperty("callId")
    public void setCallId(String callId) {
        this.callId = callId;
    }

    @JsonProperty("cognCreds")
    public void setCognCreds(CognCreds cognCreds) {
        this.cognCreds = cognCreds;
    }

    @JsonProperty("created")
    public void setCreated(String created) {
        this.created = created;
    }

    @JsonProperty("createdTimestamp")
    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    @JsonProperty("data")
    public void setData(Data data) {
        this.data = data;
    }

    @JsonProperty("errorCode")
    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    @JsonProperty("isActive")
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    @JsonProperty("isLockedOut")
    public void setIsLockedOut(Boolean isLockedOut) {
        this.isLockedOut = isLockedOut;
    }

    @JsonProperty("isRegistered")
    public void setIsRegistered(Boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    @JsonProperty("isVerified")
    public void setIsVerified(Boolean isVerified) {
        this.isVerified = isVerified;
    }

    @JsonProperty("lastLogin")
    public void setLastLogin(String lastLogin) {
        this.lastLogin = lastLogin;
    }

    @JsonProperty("lastLoginTimestamp")
    public void setLastLoginTimestamp(Long lastLoginTimestamp) {
        this.lastLoginTimestamp = lastLoginTimestamp;
    }

    @JsonProperty("lastUpdated")
    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @JsonProperty("lastUpdatedTimestamp")
    public void setLastUpdatedTimestamp(Long lastUpdatedTimestamp) {
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
    }

    @JsonProperty("loginProvider")
    public void setLoginProvider(String loginProvider) {
        this.loginProvider = loginProvider;
    }

    @JsonProperty("newUser")
    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    @JsonProperty("oldestDataUpdated")
    public void setOldestDataUpdated(String oldestDataUpdated) {
        this.oldestDataUpdated = oldestDataUpdated;
    }

    @JsonProperty("oldestDataUpdatedTimestamp")
    public void setOldestDataUpdatedTimestamp(Long oldestDataUpdatedTimestamp) {
        this.oldestDataUpdatedTimestamp = oldestDataUpdatedTimestamp;
    }

    @JsonProperty("profile")
    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    @JsonProperty("registered")
    public void setRegistered(String registered) {
        this.registered = registered;
    }

    @JsonProperty("registeredTimestamp")
    public void setRegisteredTimestamp(Long registeredTimestamp) {
        this.registeredTimestamp = registeredTimestamp;
    }

    @JsonProperty("sessionInfo")
    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    @JsonProperty("signatureTimestamp")
    public void setSignatureTimestamp(String signatureTimestamp) {
        this.signatureTimestamp = signatureTimestamp;
    }

    @JsonProperty("socialProviders")
    public void setSocialProviders(String socialProviders) {
        this.socialProviders = socialProviders;
    }

    @JsonProperty("statusCode")
    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    @JsonProperty("statusReason")
    public void setStatusReason(String statusReason) {
        this.statusReason = statusReason;
    }

    @JsonProperty("time")
    public void setTime(String time) {
        this.time = time;
    }

    @JsonProperty("UID")
    public void setUID(String uID) {
        this.uID = uID;
    }

    @JsonProperty("UIDSignature")
    public void setUIDSignature(String uIDSignature) {
        this.uIDSignature = uIDSignature;
    }

}
