/*
 * Data access for the bank accounts an organization holds. It looks them up by organization, fund
 * type, bin, future bin, or account number with bank, and it also writes the balance and counts
 * accounts. Queries that join Bank to OrganizationBank use the join only to require a matching
 * bank row. The balance is stored as a string in balanceSecurity.
 */
package draritor.va.core.repository;

import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;
import org.springframework.data.repository.PagingAndSortingRepository;
import org.springframework.data.repository.query.Param;
import org.springframework.stereotype.Repository;

@Repository("organizationBankRepository")
public interface OrganizationBankRepository extends PagingAndSortingRepository<OrganizationBank, Long> {

    /**
     * fundType keeps one fund type only, such as the CURRENT_ACCOUNT value used by
     * findMainOrganizationBank.
     */
    @Query("select ob from OrganizationBank ob,Bank b where ob.bank.bankId=b.bankId and ob.organization.organizationId = :organizationId and ob.fundType = :fundType ")
    public List<OrganizationBank> findOrganizationBankByOrgIdAndFundType(@Param("organizationId") Long organizationId, @Param("fundType") String fundType);

    @Query("select ob from OrganizationBank ob,Bank b where ob.bank.bankId=b.bankId and ob.organization.organizationId = :organizationId   ")
    public List<OrganizationBank> findOrganizationBankByOrgId(@Param("organizationId") Long organizationId);

    public OrganizationBank findOrganizationBankByBin(String bin);

    /**
     * Matches an account number at a bank across every organization. The Edit variant below adds
     * the organization to narrow the match.
     */
    @Query("select ob from OrganizationBank ob,Bank b where ob.bank.bankId=b.bankId  and ob.bankAccountNumber =:accountNumber and b.bankId= :bankId ")
    public OrganizationBank findOrganizationBankByNumberAndBank(@Param("accountNumber") String accountNumber, @Param("bankId") Long bankId);

    @Query("select ob from OrganizationBank ob,Bank b where ob.bank.bankId=b.bankId  and ob.bankAccountNumber =:accountNumber and b.bankId= :bankId and ob.organization.organizationId = :organizationId")
    public OrganizationBank findOrganizationBankByNumberAndBankEdit(@Param("accountNumber") String accountNumber, @Param("bankId") Long bankId, @Param("organizationId") Long organizationId);

    /**
     * Bulk update that writes the balance string directly and needs an active transaction.
     * OrganizationBank entities already loaded keep their old value.
     */
    @Modifying
    @Query("update OrganizationBank ob set ob.balanceSecurity = :balance where ob.organizationBankId = :organizationBankId")
    void updateOrganizationBankBalance(
            @Param("balance") String balance,
            @Param("organizationBankId") Long organizationBankId);

    public OrganizationBank findOrganizationBankByFutureBin(String futureBin);

    /**
     * Derived query. organization.organizationId must equal the first argument and bankRemoved
     * must equal the second.
     */
    public List<OrganizationBank> findByOrganizationOrganizationIdAndBankRemoved(Long organizationId, Boolean bankRemoved);

    /**
     * Counts the bank rows linked to the given organization entity.
     */
    public int countByOrganization(Organization organization);

    @Query("select ob from OrganizationBank ob , Organization o where ob.organization.organizationId=o.organizationId and o.organizationId = :organizationId and ob.bin = :bin ")
    public OrganizationBank findOrganizationBankByOrgIdAndBin(@Param("organizationId") Long organizationId, @Param("bin") String bin);

    /**
     * The main account is the row whose fund type is CURRENT_ACCOUNT. More than one such row makes
     * this single-result query fail.
     */
    @Query("select ob from OrganizationBank ob , Organization o where ob.organization.organizationId=o.organizationId and o.organizationId = :organizationId and ob.fundType='CURRENT_ACCOUNT'")
    OrganizationBank findMainOrganizationBank(@Param("organizationId") Long organizationId);
}
