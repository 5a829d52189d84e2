/*
 * A JPA entity maps rows of the "email" table: a subject, a text body and a type string, each row
 * linked to an Organization through a many-to-one join on organization_id. The organization id is
 * not kept as its own column. It is read through the linked Organization, so it follows whatever
 * organization is attached.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "email")
public class EmailTemplate extends BaseEntity {

    /**
     * With AUTO the JPA provider picks the id generation strategy, unlike the IDENTITY columns of
     * the other entities here.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "email_id")
    private Long emailId;

    @ManyToOne
    @JoinColumn(name = "organization_id")
    private Organization organization;

    /**
     * This field is not persisted. The getOrganizationId getter below does not read it.
     */
    @Transient
    private Long organizationId;

    @Column(name = "contents", columnDefinition = "text")
    private String contents;

    @Column(name = "subject", length = 255)
    private String subject;

    @Column(name = "type")
    private String type;

    public EmailTemplate() {
    }
	
    /**
     * The constructor leaves emailId null so the provider assigns it when the template is
     * persisted.
     */
    public EmailTemplate(Organization organization, String subject, String contents, String type ) {
        this.organization = organization;
        this.subject = subject;
        this.contents=contents;
        this.type=type;        
    }
    
    public Organization getOrganization() {
        return this.organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }
    
    public Long getEmailId() {
        return emailId;
    }

    public void setEmailId(Long emailId) {
        this.emailId = emailId;
    }

    /**
     * The id is derived from the linked organization. A template built with a null organization
     * returns null here, not an exception.
     */
    public Long getOrganizationId() {
        return (organization == null) ? null : organization.getOrganizationId();
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
