/*
 * Organization is the central JPA entity for the organization table. It holds identity and contact
 * data, boolean feature flags, loyalty service connection settings, validity dates and image
 * bytes. It is the inverse side of every relationship it declares: each one uses mappedBy =
 * "organization", so the foreign key is written from the child's own organization field.
 * CascadeType.ALL passes persist, merge, remove, refresh and detach from an organization to its
 * addresses, contacts, banks, credential, balance, users, SMS credentials and VA counter. The
 * balance and the VA counter load together with the organization. All other associations load
 * lazily on first access, inside an open persistence context.
 */
package draritor.va.core.entity;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "organization")
public class Organization extends BaseEntity {

    /**
     * The database assigns the id on insert, so it is null before the first persist is flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "organization_id")
    private Long organizationId;

    @Column(name = "organization_code")
    private String organizationCode;

    @Column(name = "name")
    private String name;

    @Column(name = "account_number")
    private String accountNumber;

    @Column(name = "siup")
    private String siup;

    @Column(name = "status")
    private String status;

    @Column(name = "email")
    private String email;
    
    /**
     * The API key is an ordinary string column, read and written as is.
     */
    @Column(name = "api_key")
    private String apiKey;

    /**
     * The primitive boolean flags default to false on a new instance and cannot hold null.
     */
    @Column(name = "cardable")
    private boolean cardable;

    @Column(name = "auth_otp")
    private boolean authOTP;
    
    @Column(name = "register_need_otp")
    private boolean registerNeedOTP;
    
    @Column(name = "loyalty_support")
    private boolean loyaltySupport;

    @Column(name = "topup_real_time")
    private boolean topUpRealTime;

    /**
     * The dates are mutable java.util.Date values. The getters return the same instances, so
     * callers that modify them change the entity.
     */
    @Column(name = "established_date")
    private Date establishedDate;
    
    @Column(name = "effective_date_from")
    private Date effectiveDateFrom;
    
    /**
     * Nothing in this class checks that effectiveDateFrom comes before effectiveDateTo.
     */
    @Column(name = "effective_date_to")
    private Date effectiveDateTo;

    @Column(name = "biller_mid")
    private String billerMid;

    @Column(name = "loyalty_host")
    private String loyaltyHost;

    /**
     * Integer, so the port is null when no loyalty endpoint is configured.
     */
    @Column(name = "loyalty_port")
    private Integer loyaltyPort;

    @Column(name = "loyalty_context")
    private String loyaltyContext;

    @Column(name = "organization_loyalty_id")
    private String organizationLoyaltyId;

    @Column(name = "organization_loyalty_code")
    private String organizationLoyaltyCode;

    /**
     * The image bytes are basic fields with default eager fetching, so every loaded Organization
     * reads them.
     */
    @Column(name = "background_card")
    private byte[] backgroundCard;
    
    @Column(name = "org_logo")
    private byte[] orgLogo;

    /**
     * On this inverse side, adding an address to the set alone does not set its foreign key. The
     * address's own organization field must also point here.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "organization", cascade = CascadeType.ALL)
    private Set<OrganizationAddress> organizationAddress = new HashSet<OrganizationAddress>(0);

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "organization", cascade = CascadeType.ALL)
    private Set<OrganizationContact> organizationContact = new HashSet<OrganizationContact>(0);

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "organization", cascade = CascadeType.ALL)
    private Set<OrganizationBank> organizationBank = new HashSet<OrganizationBank>(0);

    @OneToOne(fetch = FetchType.LAZY, mappedBy = "organization", cascade = CascadeType.ALL)
    private OrganizationCredential organizationCredential;

    /**
     * EAGER makes every load of an Organization also fetch its balance row.
     */
    @OneToOne(fetch = FetchType.EAGER, mappedBy = "organization", cascade = CascadeType.ALL)
    private OrganizationBalance organizationBalance;

    /**
     * With CascadeType.ALL, removing an organization also removes its users.
     */
    @OneToMany(fetch = FetchType.LAZY, mappedBy = "organization", cascade = CascadeType.ALL)
    private Set<User> users = new HashSet<User>(0);

    @OneToMany(fetch = FetchType.LAZY, mappedBy = "organization", cascade = CascadeType.ALL)
    private Set<SmsCredential> smsCredential = new HashSet<SmsCredential>(0);
    
    /**
     * The VA counter is fetched eagerly with the organization, like the balance.
     */
    @OneToOne(fetch = FetchType.EAGER, mappedBy = "organization", cascade = CascadeType.ALL)
    private VaCounter vaCounter;
    
    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getSiup() {
        return siup;
    }

    public void setSiup(String siup) {
        this.siup = siup;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    
    public String getApiKey() {
        return this.apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public boolean isCardable() {
        return cardable;
    }

    public void setCardable(boolean cardable) {
        this.cardable = cardable;
    }
    
    public boolean isAuthOTP() {
        return authOTP;
    }

    public void setAuthOTP(boolean authOTP) {
        this.authOTP = authOTP;
    }

    public boolean isRegisterNeedOTP() {
        return registerNeedOTP;
    }

    public void setRegisterNeedOTP(boolean registerNeedOTP) {
        this.registerNeedOTP = registerNeedOTP;
    }
    
    public boolean isLoyaltySupport() {
        return loyaltySupport;
    }

    public void setLoyaltySupport(boolean loyaltySupport) {
        this.loyaltySupport = loyaltySupport;
    }

    public boolean isTopUpRealTime() {
        return topUpRealTime;
    }

    public void setTopUpRealTime(boolean topUpRealTime) {
        this.topUpRealTime = topUpRealTime;
    }

    public Date getEstablishedDate() {
        return establishedDate;
    }

    public void setEstablishedDate(Date establishedDate) {
        this.establishedDate = establishedDate;
    }
    
    public Date getEffectiveDateFrom() {
        return effectiveDateFrom;
    }

    public void setEffectiveDateFrom(Date effectiveDateFrom) {
        this.effectiveDateFrom = effectiveDateFrom;
    }

    public Date getEffectiveDateTo() {
        return effectiveDateTo;
    }

    public void setEffectiveDateTo(Date effectiveDateTo) {
        this.effectiveDateTo = effectiveDateTo;
    }

    public String getBillerMid() {
        return billerMid;
    }

    public void setBillerMid(String billerMid) {
        this.billerMid = billerMid;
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

    public Set<OrganizationAddress> getOrganizationAddress() {
        return organizationAddress;
    }

    /**
     * This replaces the whole set reference. Children still point to this organization through
     * their own field until that is changed.
     */
    public void setOrganizationAddress(Set<OrganizationAddress> organizationAddress) {
        this.organizationAddress = organizationAddress;
    }

    public Set<OrganizationBank> getOrganizationBank() {
        return organizationBank;
    }

    public void setOrganizationBank(Set<OrganizationBank> organizationBank) {
        this.organizationBank = organizationBank;
    }

    public OrganizationCredential getOrganizationCredential() {
        return organizationCredential;
    }

    public void setOrganizationCredential(OrganizationCredential organizationCredential) {
        this.organizationCredential = organizationCredential;
    }

    public Set<OrganizationContact> getOrganizationContact() {
        return organizationContact;
    }

    public void setOrganizationContact(Set<OrganizationContact> organizationContact) {
        this.organizationContact = organizationContact;
    }

    public OrganizationBalance getOrganizationBalance() {
        return organizationBalance;
    }

    public void setOrganizationBalance(OrganizationBalance organizationBalance) {
        this.organizationBalance = organizationBalance;
    }

    public Set<SmsCredential> getSmsCredential() {
        return smsCredential;
    }

    public void setSmsCredential(Set<SmsCredential> smsCredential) {
        this.smsCredential = smsCredential;
    }

    public Set<User> getUsers() {
        return users;
    }

    public void setUsers(Set<User> users) {
        this.users = users;
    }

    public String getOrganizationLoyaltyId() {
        return organizationLoyaltyId;
    }

    public void setOrganizationLoyaltyId(String organizationLoyaltyId) {
        this.organizationLoyaltyId = organizationLoyaltyId;
    }

    public String getOrganizationLoyaltyCode() {
        return organizationLoyaltyCode;
    }
    
    public void setOrganizationLoyaltyCode(String organizationLoyaltyCode) {
        this.organizationLoyaltyCode = organizationLoyaltyCode;
    }
    
    /**
     * Returns the internal array itself, so changing its bytes changes the entity's state.
     */
    public byte[] getBackgroundCard() {
        return backgroundCard;
    }
    
    public void setBackgroundCard(byte[] backgroundCard) {
        this.backgroundCard = backgroundCard;
    }
    
    public byte[] getOrgLogo() {
        return orgLogo;
    }
    
    public void setOrgLogo(byte[] orgLogo) {
        this.orgLogo = orgLogo;
    }
    
    public VaCounter getVaCounter() {
		return vaCounter;
	}

	public void setVaCounter(VaCounter vaCounter) {
		this.vaCounter = vaCounter;
	}
	
}
