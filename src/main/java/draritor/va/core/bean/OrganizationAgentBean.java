/*
 * Public-field record for an organization agent, in which the long ids default to zero and the
 * Strings to null.
 */
package draritor.va.core.bean;

public class OrganizationAgentBean {
    public long organization_agent_id;
    public String account_number;
    public String balance_summary;
    public long agent_id;
    public String security_key;
    public String login_id;
    public long billerId;
    public long merchantId;
}
