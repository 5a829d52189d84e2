/*
 * Maps one contact entry of a SubOrganization, storing the contact text and its type in
 * sub_organization_contact. Unlike the other entities in this package, it does not extend
 * BaseEntity, so it inherits no mapped state from it.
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

@Entity
@Table(name = "sub_organization_contact")
public class SubOrganizationContact{

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "sub_organization_contact_id")
    private Long subOrganizationContactId;

    @Column(name = "contact")
    private String contact;

    /**
     * Free text; nothing here limits which types are allowed.
     */
    @Column(name = "contact_type")
    private String contactType;

    /**
     * Many contacts may point at one SubOrganization through sub_organization_id.
     */
    @ManyToOne
    @JoinColumn(name = "sub_organization_id")
    private SubOrganization subOrganization;

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public Long getSubOrganizationContactId() {
        return subOrganizationContactId;
    }

    public void setSubOrganizationContactId(Long subOrganizationContactId) {
        this.subOrganizationContactId = subOrganizationContactId;
    }

    public SubOrganization getSubOrganization() {
        return subOrganization;
    }

    public void setSubOrganization(SubOrganization subOrganization) {
        this.subOrganization = subOrganization;
    }

}
