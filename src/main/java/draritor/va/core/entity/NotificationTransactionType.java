/*
 * A lookup entity maps the notification_transaction_type table to a code, a name and a
 * description, with a provider-chosen id. Column names use the abbreviation trx while the field
 * names spell it out. The fields are linked by the column names in the annotations, not by the
 * field names.
 */
package draritor.va.core.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "notification_transaction_type")
public class NotificationTransactionType extends BaseEntity {

    /**
     * AUTO lets the JPA provider choose how the id is generated.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Column(name = "notification_trx_type_id")
    private Long notificationTransactionTypeId;

    /**
     * The mapping declares no unique constraint or length on the code, so duplicates are not
     * prevented by this class.
     */
    @Column(name = "notification_trx_type_code")
    private String notificationTransactionTypeCode;

    @Column(name = "notification_trx_type_name")
    private String notificationTransactionTypeName;

    @Column(name = "notification_trx_type_desc")
    private String notificationTransactionTypeDesc;

    public Long getNotificationTransactionTypeId() {
        return notificationTransactionTypeId;
    }

    public void setNotificationTransactionTypeId(Long notificationTransactionTypeId) {
        this.notificationTransactionTypeId = notificationTransactionTypeId;
    }

    public String getNotificationTransactionTypeCode() {
        return notificationTransactionTypeCode;
    }

    public void setNotificationTransactionTypeCode(String notificationTransactionTypeCode) {
        this.notificationTransactionTypeCode = notificationTransactionTypeCode;
    }

    public String getNotificationTransactionTypeName() {
        return notificationTransactionTypeName;
    }

    public void setNotificationTransactionTypeName(String notificationTransactionTypeName) {
        this.notificationTransactionTypeName = notificationTransactionTypeName;
    }

    public String getNotificationTransactionTypeDesc() {
        return notificationTransactionTypeDesc;
    }

    public void setNotificationTransactionTypeDesc(String notificationTransactionTypeDesc) {
        this.notificationTransactionTypeDesc = notificationTransactionTypeDesc;
    }
}
