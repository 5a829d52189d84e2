/*
 * Holds one organization's settings as a mutable, serializable value object. It carries the
 * organization's name, code and id, a notification URL and transaction type code, an API key
 * string, and flags plus connection parts for OTP, loyalty and real-time top-up. Values enter
 * through the twelve-argument constructor and can be changed later through setters. Nothing here
 * goes beyond storing and returning fields.
 */
package draritor.va.core.bean;

import java.io.Serializable;

public class OrganizationBean implements Serializable {

    private String organizationName;
    /**
     * Not a constructor parameter, so it is false on every new instance until setCardable(true) is
     * called.
     */
    private boolean cardable;
    private String organizationCode;
    private Long organizationId;
    private String urlNotification;
    private String notificationTransactionTypeCode;
    private String apiKey;
    private boolean authOtp;
    private boolean loyaltySupport;
    private String loyaltyHost;
    /**
     * Boxed, so it may hold null; code that unboxes it to int must check first or get a
     * NullPointerException.
     */
    private Integer loyaltyPort;
    private String loyaltyContext;
    private boolean topUprealTime;

    /**
     * Stores each argument as given with no null or range checks. Because this constructor is
     * declared, the class has no no-argument constructor. The parameter order skips cardable, and
     * several adjacent String parameters mean a swapped argument still compiles.
     */
    public OrganizationBean(String organizationName, String organizationCode, Long organizationId, String urlNotification, String notificationTransactionTypeCode, String apiKey, boolean authOtp, boolean loyaltySupport, String loyaltyHost, Integer loyaltyPort, String loyaltyContext, boolean topUprealTime) {
        this.organizationName = organizationName;
        this.organizationCode = organizationCode;
        this.organizationId = organizationId;
        this.urlNotification = urlNotification;
        this.notificationTransactionTypeCode = notificationTransactionTypeCode;
        this.apiKey = apiKey;
        this.authOtp = authOtp;
        this.loyaltySupport = loyaltySupport;
        this.loyaltyHost = loyaltyHost;
        this.loyaltyPort = loyaltyPort;
        this.loyaltyContext = loyaltyContext;
        this.topUprealTime = topUprealTime;
    }

    /**
     * The accessor pair is isTopUprealTime/setTopUprealTime, so bean-introspection tools see the
     * property as topUprealTime with exactly that casing.
     */
    public boolean isTopUprealTime() {
        return topUprealTime;
    }

    public void setTopUprealTime(boolean topUprealTime) {
        this.topUprealTime = topUprealTime;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getUrlNotification() {
        return urlNotification;
    }

    public void setUrlNotification(String urlNotification) {
        this.urlNotification = urlNotification;
    }

    public String getNotificationTransactionTypeCode() {
        return notificationTransactionTypeCode;
    }

    public void setNotificationTransactionTypeCode(String notificationTransactionTypeCode) {
        this.notificationTransactionTypeCode = notificationTransactionTypeCode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public boolean isCardable() {
        return cardable;
    }

    public void setCardable(boolean cardable) {
        this.cardable = cardable;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public boolean isAuthOtp() {
        return authOtp;
    }

    public void setAuthOtp(boolean authOtp) {
        this.authOtp = authOtp;
    }

    public boolean isLoyaltySupport() {
        return loyaltySupport;
    }

    public void setLoyaltySupport(boolean loyaltySupport) {
        this.loyaltySupport = loyaltySupport;
    }

    public String getLoyaltyHost() {
        return loyaltyHost;
    }

    public void setLoyaltyHost(String loyaltyHost) {
        this.loyaltyHost = loyaltyHost;
    }

    public Integer getLoyaltyPort() {
        return loyaltyPort;
    }

    public void setLoyaltyPort(Integer loyaltyPort) {
        this.loyaltyPort = loyaltyPort;
    }

    public String getLoyaltyContext() {
        return loyaltyContext;
    }

    public void setLoyaltyContext(String loyaltyContext) {
        this.loyaltyContext = loyaltyContext;
    }
}
