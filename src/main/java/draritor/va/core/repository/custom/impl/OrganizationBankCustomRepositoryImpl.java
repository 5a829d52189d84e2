/*
 * Manages per-organization bank records whose balance column holds an encrypted string, decrypted
 * with CryptoUtil on read and encrypted on write. getBalanceSummary and getOrganizationBank read
 * through the EntityManager. The increase and decrease methods instead open their own JDBC
 * connection from the DataSource. They lock the row with SELECT ... FOR UPDATE, rewrite the
 * balance and commit in one local transaction. Both balance changers return a two-element array
 * holding the balance before and after the change.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Bank;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.repository.custom.OrganizationBankCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
@Transactional
public class OrganizationBankCustomRepositoryImpl implements OrganizationBankCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    /**
     * Source of raw JDBC connections for the locked balance updates, separate from the
     * EntityManager.
     */
    @Autowired
    private DataSource dataSource;


    @Override
    public BigDecimal getBalanceSummary(Long organizationId,
                                        String bin) {
        BigDecimal result = BigDecimal.ZERO;
        String query = "select balance from organization_banks where organization_id= :organizationId and bin= :bin";
        Query getQuery = entityManager.createNativeQuery(query)
                .setParameter("organizationId",organizationId)
                .setParameter("bin",bin);
        // getSingleResult expects exactly one row per organization and bin, and JPA throws
        // NoResultException when none match. A null balance leaves the result at zero.
        String balanceSecurty = (String) getQuery.getSingleResult();
        if(balanceSecurty!=null){
            // The stored value is ciphertext, and the decrypted text must parse as a BigDecimal,
            // for example "150.25".
            String balDec = CryptoUtil.decrypt(balanceSecurty);
            result = new BigDecimal(balDec);
        }
        return  result;
    }

    @Override
    public List<OrganizationBank> getOrganizationBank(Organization organization, Bank bank ,int start ,int max) {

        // Bank sits in the FROM list and is joined through the WHERE condition so that its name
        // can be filtered. With no organization and no bank name, every organization bank is
        // returned.
        String query = "select ob from OrganizationBank ob,Bank b where ob.bank.bankId=b.bankId";
        if(organization!=null){
            query += " and ob.organization.organizationId=:organizationId ";
        }

        // The bank name filter applies only when a non-blank name is given, and it matches names
        // that contain that text.
        if(bank!=null && !ValidatorUtil.isBlank(bank.getBankName())){
            query += " and b.bankName LIKE concat('%',:bankname,'%')";
        }

        Query getQuery = entityManager.createQuery(query,OrganizationBank.class);
        if(organization!=null){
            getQuery.setParameter("organizationId",organization.getOrganizationId());
        }
        if(bank!=null && !ValidatorUtil.isBlank(bank.getBankName())){
            getQuery.setParameter("bankname",bank.getBankName());
        }
        // ALL_POS disables paging; otherwise start is the zero-based offset and max the page size.
        if (max != HibernateConstant.ALL_POS ) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }
        List<OrganizationBank> result = getQuery.getResultList();
        return result;

    }

    @Override
    public BigDecimal[] decreaseOrganizationBankBalance(Long organizationBankId, BigDecimal decreaseBy) {
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        // Slot 0 receives the balance before the change and slot 1 the balance after it. If any
        // step fails, slot 1 stays null and no exception reaches the caller.
        BigDecimal[] final_balance = new BigDecimal[2];
        try {

            BigDecimal summaryAmount = BigDecimal.ZERO;


            conn = dataSource.getConnection();
            stmt = conn.createStatement();

            // turn off auto commit to run queries in 1 transaction
            conn.setAutoCommit(false);
            // FOR UPDATE holds a row lock until commit or rollback. Concurrent changes to the same
            // organization bank therefore wait here instead of overwriting each other's result.
            String selectTableSQL = "select organization_bank_id, balance from organization_banks where organization_bank_id=" + organizationBankId + " for update";
            ResultSet rs = stmt.executeQuery(selectTableSQL);

            // set value for update account balance summary

            while (rs.next()) {
                // An empty stored balance counts as zero. If no row matches, the sum stays zero
                // and the later UPDATE changes nothing.
                summaryAmount = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString() : CryptoUtil.decrypt(rs.getString(2)));
            }

            final_balance[0] = summaryAmount;

            log("[INCREASE] write thread after acquiring lock " + organizationBankId + " " + summaryAmount);
            // finally write the new balance back to db and commit
            log("[INCREASE] committing in write thread. " + organizationBankId + " " + summaryAmount.subtract(decreaseBy));
            String updateTableSQL = "update organization_banks set balance=? where organization_bank_id=?";
            preparedStatement = conn.prepareStatement(updateTableSQL);
            // The new balance is computed from the locked value. A stored 100 with decreaseBy 30
            // writes the encryption of 70 and returns [100, 70]. No lower bound is checked, so 20
            // minus 30 stores -10.
            preparedStatement.setString(1, CryptoUtil.encrypt(summaryAmount.subtract(decreaseBy)));
            preparedStatement.setLong(2, organizationBankId);
            preparedStatement.executeUpdate();
            // Commit releases the row lock, and the new balance goes into the result only after
            // the commit succeeds.
            conn.commit();

            final_balance[1] = summaryAmount.subtract(decreaseBy);

            preparedStatement.close();
            rs.close();

        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            // On any exception the transaction is rolled back, which releases the lock and keeps
            // the old balance. The error is logged, not rethrown.
            try {
                if (conn != null)
                    conn.rollback();
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

        } finally {
            // Each resource closes in its own try, so a failure closing one still lets the others
            // close.
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
                if (preparedStatement != null)
                    preparedStatement.close();
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return final_balance;
    }

    @Override
    public BigDecimal[] increaseOrganizationBankBalance(Long organizationBankId, BigDecimal increaseBy) {
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BigDecimal[] final_balance = new BigDecimal[2];
        try {

            BigDecimal summaryAmount = BigDecimal.ZERO;


            conn = dataSource.getConnection();
            stmt = conn.createStatement();

            // turn off auto commit to run queries in 1 transaction
            conn.setAutoCommit(false);
            String selectTableSQL = "select organization_bank_id, balance from organization_banks where organization_bank_id=" + organizationBankId + " for update";
            ResultSet rs = stmt.executeQuery(selectTableSQL);

            // set value for update account balance summary

            while (rs.next()) {
                // This is the same locking read as the decrease path, but the change adds instead.
                // A stored 100 with increaseBy 25 writes 125 and returns [100, 125].
                summaryAmount = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString() : CryptoUtil.decrypt(rs.getString(2)));
            }

            final_balance[0] = summaryAmount;

            log("[INCREASE] write thread after acquiring lock " + organizationBankId + " " + summaryAmount);
            // finally write the new balance back to db and commit
            log("[INCREASE] committing in write thread. " + organizationBankId + " " + summaryAmount.add(increaseBy));
            String updateTableSQL = "update organization_banks set balance=? where organization_bank_id=?";
            preparedStatement = conn.prepareStatement(updateTableSQL);
            preparedStatement.setString(1, CryptoUtil.encrypt(summaryAmount.add(increaseBy)));
            preparedStatement.setLong(2, organizationBankId);
            preparedStatement.executeUpdate();
            conn.commit();

            final_balance[1] = summaryAmount.add(increaseBy);

            preparedStatement.close();
            rs.close();

        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null)
                    conn.rollback();
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
                if (preparedStatement != null)
                    preparedStatement.close();
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return final_balance;
    }

    /**
     * Prints the current time, the thread name and the messages to standard output, which shows
     * which thread held the lock and when.
     */
    private static void log(Object... msgs) {
        System.out.println(LocalTime.now() + " - " + Thread.currentThread().getName() + " - " + Arrays.toString(msgs));
    }

}
