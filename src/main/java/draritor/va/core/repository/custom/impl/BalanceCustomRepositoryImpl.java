/*
 * Moves money between encrypted balance columns on member, agent, bank, unit and
 * organization-balance rows, and reports each change as a BalanceMovement. Most methods take a raw
 * JDBC connection from dataSource and turn off auto-commit. They then lock each row with SELECT
 * ... FOR UPDATE, decrypt the stored text into a BigDecimal, compute the new value, and reject
 * some results below zero. Each new value is written back encrypted, and one commit at the end
 * covers every row the call touched. Any failure rolls back and is rethrown as BusinessException.
 * Two cashout methods instead drive Spring's transaction manager around JPA repository saves, and
 * deductBalanceClosedMember edits a caller-supplied entity and saves it.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.BalanceMovement;
import draritor.va.core.bean.SummaryCashOutMultipleCO;
import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.common.util.ErrorConstant;
import draritor.va.core.entity.OrganizationBalance;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.repository.OrganizationBalanceRepository;
import draritor.va.core.repository.OrganizationBankRepository;
import draritor.va.core.repository.OrganizationMemberRepository;
import draritor.va.core.repository.OrganizationUnitRepository;
import draritor.va.core.repository.custom.BalanceCustomRepository;
import draritor.va.core.service.exception.BusinessException;
import draritor.va.core.validator.ValidatorUtil;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalTime;
import java.util.Arrays;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.DefaultTransactionDefinition;

/**
 * Registers the bean under the name balanceCustomRepository and places every public method behind
 * Spring's transaction proxy. The JDBC methods still commit or roll back the connection they take
 * from dataSource themselves. The two cashout methods begin and end a transaction by hand through
 * the transactionManager bean. deductBalanceClosedMember has no transaction code of its own, so
 * its save runs in whatever transaction surrounds it.
 */
@Transactional
@EnableTransactionManagement
@Repository("balanceCustomRepository")
public class BalanceCustomRepositoryImpl implements BalanceCustomRepository {
      
         
    /**
     * Source of the connections for every method that issues SQL text; each such call takes its
     * own connection and closes it in its finally block.
     */
    @Autowired
    private DataSource dataSource;
    
    /**
     * Used only to fetch the bean named transactionManager in balanceeCashoutMultipleCO and
     * balanceCashoutDaily.
     */
    @Autowired
    private ApplicationContext context;
    
    /**
     * Loads and saves OrganizationBank entities; balanceeCashoutMultipleCO looks up an
     * organization's main bank through it, and both cashout methods save through it.
     */
    @Autowired
    private OrganizationBankRepository organizationBankRepository;
    
    /**
     * Loads and saves OrganizationBalance entities for the two cashout methods.
     */
    @Autowired
    private OrganizationBalanceRepository organizationBalanceRepository;
    
    /**
     * Only use here is saving the unit in balanceCashoutDaily.
     */
    @Autowired
    private OrganizationUnitRepository organizationUnitRepository;
    
    /**
     * Only use here is saving the member in deductBalanceClosedMember.
     */
    @Autowired
    private OrganizationMemberRepository organizationMemberRepository;
    
   
    
    /**
     * Prints one line of the form time - thread name - [args] to standard output. The varargs are
     * joined with Arrays.toString, so an exception passed in shows only its toString, class and
     * message, and no stack trace. The thread name tells apart interleaved lines from concurrent
     * calls, because each lock-and-update step logs once after reading and once before writing.
     */
    private static void log(Object... msgs) {
        System.out.println(LocalTime.now() + " - " + Thread.currentThread().getName() + " - " + Arrays.toString(msgs));
    }
    
    /**
     * Member-to-member transfer with an optional fee credited to an agent pool row. source and
     * dest are organization_member ids and coPool is an organization_agents id. All three updates
     * share one uncommitted transaction, so a failure at any step leaves every row as it was. The
     * result carries before and after values for source, dest and, when a fee was posted, the
     * pool.
     */
    @Override
    public BalanceMovement vatovaTransactions(int chargedTo, Long source, Long dest,Long coPool, BigDecimal trxAmount,BigDecimal feeAmount) throws BusinessException {
        // Declared outside the try so the catch can roll back and the finally can close whatever
        // was opened before a failure.
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        // Filled step by step but returned only after the commit; every failure path throws
        // instead, so a caller never receives a partly filled result.
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            // With auto-commit off, the FOR UPDATE locks below persist across the following
            // statements, and no update becomes visible before the single commit. With auto-commit
            // on, each lock would be released as soon as its own SELECT finished.
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal summaryBalanceDest = BigDecimal.ZERO;
            BigDecimal sourceDecreasBy = BigDecimal.ZERO;
            BigDecimal destIncreaseBy = BigDecimal.ZERO;
          
            // chargedTo picks who bears the fee. With trxAmount 100 and feeAmount 5, the value 0
            // takes 105 from the source while the dest gains 100. The value 1 takes 100 from the
            // source while the dest gains 95. Any other value moves 100 on both sides. In every
            // case the pool gains the 5 further down.
            if(chargedTo == 0){
            	sourceDecreasBy = trxAmount.add(feeAmount);
            }else{
            	sourceDecreasBy = trxAmount;
            }
            
            // destIncreaseBy goes negative when chargedTo is 1 and the fee exceeds trxAmount; for
            // example, trx 3 with fee 5 gives -2.
            if(chargedTo == 1){
            	destIncreaseBy = trxAmount.subtract(feeAmount);
            }else{
            	destIncreaseBy = trxAmount;
            }
            
            // Locks the source member row until commit or rollback. A concurrent call on the same
            // member waits at this SELECT and then reads the balance already updated by this one.
            // Only column 2, the encrypted balance, is used from the result.
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            // A missing row leaves the balance at zero instead of failing, and the later UPDATE
            // then matches no row. A value that ValidatorUtil treats as empty also counts as zero.
            // Otherwise the text is decrypted and parsed, and a result that is not a number throws
            // NumberFormatException, which ends in rollback.
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            // Example: stored 300, chargedTo 0, trx 100, fee 5 gives 300 - 105 = 195.
            BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            // Zero is accepted; only a result below zero is refused. The BusinessException thrown
            // here is caught by the catch below, which rolls back and throws a new
            // BusinessException with the same message.
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            // The new value is bound as a parameter and stored encrypted, in the same string form
            // the SELECT above decrypts.
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
                    preparedStatement = conn.prepareStatement(updateSource);
                    preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
                    preparedStatement.setLong(2, source);

                    // The change stays uncommitted and the row stays locked; other connections
                    // keep seeing the old balance until the commit.
                    preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
             // The dest lock is taken only after the source has been updated, so this method locks
             // rows in the order source, dest, pool. Reusing stmt for a new query closes the
             // previous ResultSet under JDBC rules.
             String queryDest = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + dest + " for update";
             ResultSet rsdest = stmt.executeQuery(queryDest);
                     
                     while (rsdest.next()){
                             summaryBalanceDest = new BigDecimal(ValidatorUtil.isEmpty(rsdest.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsdest.getString(2)));
                     }
                     
                     result.setDestBefore(summaryBalanceDest);
                     // Example: dest 50, trx 100, fee 5, chargedTo 1 gives 50 + 95 = 145. No
                     // lower-bound check follows on the dest.
                     BigDecimal balanceDestFinal = summaryBalanceDest.add(destIncreaseBy);
                     log("[INCREASE-DEST] write thread after acquiring lock Source " + dest + " " + summaryBalanceDest);
                     log("[INCREASE-DEST] committing in write thread Source. " + dest + " " + balanceDestFinal);

                     String updateDest = "update organization_member set balance_summary=? "
                                     + " where organization_member_id=?";
                     preparedStatement = conn.prepareStatement(updateDest);
                     preparedStatement.setString(1, CryptoUtil.encrypt(balanceDestFinal));
                     preparedStatement.setLong(2, dest);

                     preparedStatement.executeUpdate();
                     
                     result.setDestAfter(balanceDestFinal);
            
                     // The pool is touched only for a positive fee. With a fee of zero, coPool is
                     // never queried, so it may be null then, and the co fields of the result stay
                     // unset.
                     if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                    	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                    	 // The pool row sits in organization_agents and is locked last, after both
                    	 // member rows.
                    	 String queryCo = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + coPool + " for update";
                         ResultSet rsco = stmt.executeQuery(queryCo);
                                 
                                 while (rsco.next()){
                                         summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                 }
                                 
                                 result.setCoBefore(summaryBalanceCo);
                                 // The fee is added whatever chargedTo is; a pool at 40 with fee 5
                                 // becomes 45.
                                 BigDecimal balanceCoPoolFinal = summaryBalanceCo.add(feeAmount);
                                 log("[INCREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                 log("[INCREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                 String updateCoPool = "update organization_agents set balance_summary=?"
                                                 + " where organization_agent_id=?";
                                 preparedStatement = conn.prepareStatement(updateCoPool);
                                 preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                 preparedStatement.setLong(2, coPool);

                                 preparedStatement.executeUpdate();
                                 
                                 result.setCoAfter(balanceCoPoolFinal);
                                 
                                 rsco.close();
                     }
                     
           
            // One commit for all rows updated above; it also releases every FOR UPDATE lock held
            // on this connection.
            conn.commit();

            preparedStatement.close();
            rs.close();
            rsdest.close();
            
        } catch (Exception e) {
            // Every exception ends up here, whether it is the insufficient-balance
            // BusinessException, a SQLException or a decrypt or parse failure.
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null) {
                    // Undoes every UPDATE issued since auto-commit was turned off and releases the
                    // row locks. The null check covers a failure inside getConnection itself.
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            // Only the message is carried over; the original exception's type and cause are not
            // attached to the new BusinessException.
            throw new BusinessException(e.getMessage());
        } finally {
            // Runs on success and on failure. Each close sits in its own try so that one failing
            // close does not skip the rest, and the connection is closed last, after its
            // statements.
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        // Reached only when no exception occurred, because the catch always ends by throwing.
        return result;
    }
    
    /**
     * Debits one member and, for a positive fee, credits the agent pool. No destination row is
     * read or written. chargedTo still sets the debit: with trx 100 and fee 5 the source loses 105
     * when chargedTo is 0 and 100 otherwise. The pool gains 5 either way.
     */
    @Override
    public BalanceMovement eventTransactions(int chargedTo, Long source,Long coPool, BigDecimal trxAmount,BigDecimal feeAmount) throws BusinessException {
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            // Auto-commit is off so the source debit and the pool credit are committed together or
            // not at all.
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal summaryBalanceDest = BigDecimal.ZERO;
            BigDecimal sourceDecreasBy = BigDecimal.ZERO;
            BigDecimal destIncreaseBy = BigDecimal.ZERO;
          
            if(chargedTo == 0){
            	sourceDecreasBy = trxAmount.add(feeAmount);
            }else{
            	sourceDecreasBy = trxAmount;
            }
            
            // Computed as in vatovaTransactions but only reported, never applied to a row; with
            // chargedTo 1, trx 100 and fee 5 it is 95.
            if(chargedTo == 1){
            	destIncreaseBy = trxAmount.subtract(feeAmount);
            }else{
            	destIncreaseBy = trxAmount;
            }
            
            // Locks the single member row this method changes; it is the only organization_member
            // access in the call.
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            // Example: stored 500, chargedTo 0, trx 100, fee 5 gives 395; a stored 100 would give
            // -5 and be refused.
            BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            // destAfter receives the computed credit amount itself, not a balance read from any
            // row, and destBefore is never set in this method.
            result.setDestAfter(destIncreaseBy);
                    
         
                     // A zero fee skips the pool, and the commit below then covers the source
                     // update alone.
                     if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                    	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                    	 String queryCo = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + coPool + " for update";
                         ResultSet rsco = stmt.executeQuery(queryCo);
                                 
                                 while (rsco.next()){
                                         summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                 }
                                 
                                 result.setCoBefore(summaryBalanceCo);
                                 BigDecimal balanceCoPoolFinal = summaryBalanceCo.add(feeAmount);
                                 log("[INCREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                 log("[INCREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                 String updateCoPool = "update organization_agents set balance_summary=?"
                                                 + " where organization_agent_id=?";
                                 preparedStatement = conn.prepareStatement(updateCoPool);
                                 preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                 preparedStatement.setLong(2, coPool);

                                 preparedStatement.executeUpdate();
                                 
                                 result.setCoAfter(balanceCoPoolFinal);
                                 
                                 rsco.close();
                     }
                     
           
            // Commits the source debit together with the pool credit, if any, and releases both
            // locks.
            conn.commit();

            preparedStatement.close();
            rs.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            // The rethrown exception carries only the message of the original failure.
            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    }
    
    /**
     * Debits a member and, by the same amount, an organization_banks row, then credits a positive
     * fee to an agent pool. Both debits use sourceDecreasBy, so with chargedTo 0 the bank row also
     * loses the fee. Example: member 500, bank 1000, trx 100, fee 5, chargedTo 0 gives member 395,
     * bank 895 and pool +5. The dest fields of the result stay unset; the bank values appear only
     * in the log.
     */
    @Override
    public BalanceMovement vatobaTransactions(int chargedTo, Long source,Long orgBank,Long coPool, BigDecimal trxAmount,BigDecimal feeAmount) throws BusinessException {
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceDecreasBy = BigDecimal.ZERO;
          
            // Any chargedTo other than 0 leaves the fee out of the debit; this method computes no
            // dest credit.
            if(chargedTo == 0){
            	sourceDecreasBy = trxAmount.add(feeAmount);
            }else{
            	sourceDecreasBy = trxAmount;
            }
            
            // The member row is locked first; the bank row lock follows only after the member
            // update.
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
           
            // The bank table keeps its encrypted amount in a column named balance rather than
            // balance_summary; the same decrypt-or-zero rule applies to it.
            String queryOrgBank = "select organization_bank_id, balance from organization_banks where organization_bank_id="+ orgBank
		        		+ " for update";
		        ResultSet rsbank = stmt.executeQuery(queryOrgBank);
		        BigDecimal summaryBalanceOrgBank = BigDecimal.ZERO;
		        while (rsbank.next()) {
		        	summaryBalanceOrgBank = new BigDecimal(ValidatorUtil.isEmpty(rsbank.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsbank.getString(2)));
		        }
		        // Example: bank 1000 minus a 105 debit gives 895.
		        BigDecimal orgBankFinal = summaryBalanceOrgBank.subtract(sourceDecreasBy);
		        log("[DECREASE-ORGBANK] write thread after acquiring lock Org Bank " + orgBank + " " + summaryBalanceOrgBank);
		        // If the bank cannot cover the debit, the whole call aborts. The member update is
		        // still uncommitted at this point, so the rollback in the catch restores the
		        // member as well.
		        if (orgBankFinal.compareTo(BigDecimal.ZERO) < 0) {
		            throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
		        }
		        log("[DECREASE-ORGBANK] committing in write thread Org Bank. " + orgBank + " " + orgBankFinal);

		        String updateOrgBank = "update organization_banks set balance=? where organization_bank_id=?";
		        preparedStatement = conn.prepareStatement(updateOrgBank);
		        preparedStatement.setString(1, CryptoUtil.encrypt(orgBankFinal));
		        preparedStatement.setLong(2, orgBank);
		        preparedStatement.executeUpdate();
                     
                     // Pool credit as in the transfer methods: a zero fee skips it, and a positive
                     // one is added to the organization_agents row coPool.
                     if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                    	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                    	 String queryCo = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + coPool + " for update";
                         ResultSet rsco = stmt.executeQuery(queryCo);
                                 
                                 while (rsco.next()){
                                         summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                 }
                                 
                                 result.setCoBefore(summaryBalanceCo);
                                 BigDecimal balanceCoPoolFinal = summaryBalanceCo.add(feeAmount);
                                 log("[INCREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                 log("[INCREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                 String updateCoPool = "update organization_agents set balance_summary=?"
                                                 + " where organization_agent_id=?";
                                 preparedStatement = conn.prepareStatement(updateCoPool);
                                 preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                 preparedStatement.setLong(2, coPool);

                                 preparedStatement.executeUpdate();
                                 
                                 result.setCoAfter(balanceCoPoolFinal);
                                 
                                 rsco.close();
                     }
                     
           
            // Commits the member debit, the bank debit and any pool credit together.
            conn.commit();

            preparedStatement.close();
            rs.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    }
    
    /**
     * Member pays a biller. The member loses trxAmount, the dest organization_agents row gains
     * basePrice, and a positive fee is added to the pool. chargedTo is accepted but never read.
     * Example: member 500, trx 105, basePrice 100, fee 5 gives member 395, biller +100 and pool
     * +5.
     */
    @Override
    public BalanceMovement billerTransactions(int chargedTo, Long source, Long dest,Long coPool, BigDecimal trxAmount,BigDecimal basePrice, BigDecimal feeAmount) throws BusinessException {
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal summaryBalanceDest = BigDecimal.ZERO;
            // The debit and the credit come from two separate arguments instead of being derived
            // from chargedTo and the fee.
            BigDecimal sourceDecreasBy = trxAmount;
            BigDecimal destIncreaseBy = basePrice;
            
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            // Example: stored 120 minus trx 105 gives 15; a stored 100 would give -5 and be
            // refused before any row is written.
            BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
             // dest here is an organization_agents id, not a member id, and no lower-bound check
             // applies to it.
             String queryDest = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + dest + " for update";
             ResultSet rsdest = stmt.executeQuery(queryDest);
                     
                     while (rsdest.next()){
                             summaryBalanceDest = new BigDecimal(ValidatorUtil.isEmpty(rsdest.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsdest.getString(2)));
                     }
                     
                     result.setDestBefore(summaryBalanceDest);
                     // Example: biller 2000 plus basePrice 100 gives 2100.
                     BigDecimal balanceDestFinal = summaryBalanceDest.add(destIncreaseBy);
                     log("[INCREASE-DEST] write thread after acquiring lock Source " + dest + " " + summaryBalanceDest);
                     log("[INCREASE-DEST] committing in write thread Source. " + dest + " " + balanceDestFinal);

                     String updateDest = "update organization_agents set balance_summary=?"
                                     + " where organization_agent_id=?";
                     preparedStatement = conn.prepareStatement(updateDest);
                     preparedStatement.setString(1, CryptoUtil.encrypt(balanceDestFinal));
                     preparedStatement.setLong(2, dest);

                     preparedStatement.executeUpdate();
                     
                     result.setDestAfter(balanceDestFinal);
            
                     // dest and coPool both live in organization_agents. If they are the same id,
                     // this SELECT sees the dest update already made on this connection, so both
                     // the base price and the fee land on that row.
                     if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                    	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                    	 String queryCo = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + coPool + " for update";
                         ResultSet rsco = stmt.executeQuery(queryCo);
                                 
                                 while (rsco.next()){
                                         summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                 }
                                 
                                 result.setCoBefore(summaryBalanceCo);
                                 BigDecimal balanceCoPoolFinal = summaryBalanceCo.add(feeAmount);
                                 log("[INCREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                 log("[INCREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                 String updateCoPool = "update organization_agents set balance_summary=?"
                                                 + " where organization_agent_id=?";
                                 preparedStatement = conn.prepareStatement(updateCoPool);
                                 preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                 preparedStatement.setLong(2, coPool);

                                 preparedStatement.executeUpdate();
                                 
                                 result.setCoAfter(balanceCoPoolFinal);
                                 
                                 rsco.close();
                     }
                     
           
            // One commit covers the member debit, the biller credit and the pool credit.
            conn.commit();

            preparedStatement.close();
            rs.close();
            rsdest.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    }
    
    /**
     * Credits trxAmount to one organization_agents row and commits. The result fills only the dest
     * fields. No lower-bound check is made, so a negative trxAmount is applied as given.
     */
    @Override
    public BalanceMovement billerDeposit(Long biller, BigDecimal trxAmount) throws BusinessException {
        Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            // Auto-commit is turned off so the lock from the SELECT below holds until the commit
            // after the update.
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceDest = BigDecimal.ZERO;
            
             // Locks the agent row; a concurrent credit to the same agent waits here and then adds
             // on top of this one.
             String queryDest = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + biller + " for update";
             ResultSet rsdest = stmt.executeQuery(queryDest);
                     
                     while (rsdest.next()){
                             summaryBalanceDest = new BigDecimal(ValidatorUtil.isEmpty(rsdest.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsdest.getString(2)));
                     }
                     
                     result.setDestBefore(summaryBalanceDest);
                     // Example: stored 200 plus 50 gives 250; an empty stored value counts as
                     // zero, giving 50.
                     BigDecimal balanceBillerFinal = summaryBalanceDest.add(trxAmount);
                     log("[INCREASE-DEST] write thread after acquiring lock Source " + biller + " " + summaryBalanceDest);
                     log("[INCREASE-DEST] committing in write thread Source. " + biller + " " + balanceBillerFinal);

                     String updateBiller = "update organization_agents set balance_summary=?"
                                     + " where organization_agent_id=?";
                     preparedStatement = conn.prepareStatement(updateBiller);
                     preparedStatement.setString(1, CryptoUtil.encrypt(balanceBillerFinal));
                     preparedStatement.setLong(2, biller);

                     preparedStatement.executeUpdate();
                     
                     result.setDestAfter(balanceBillerFinal);
            
           
            conn.commit();

            preparedStatement.close();
            rsdest.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            // Besides the one-line log, this method prints the full stack trace to standard error.
            e.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    }

    /**
     * Member pays a merchant. The member loses trxAmount, the dest organization_agents row gains
     * the same amount, and a positive fee is added to the pool. chargedTo is not read, and the fee
     * is not taken from either side. Example: member 500, merchant 1000, trx 100, fee 5 gives 400,
     * 1100 and pool +5.
     */
    @Override
    public BalanceMovement merchantpayTransactions(int chargedTo, Long source,Long dest,Long coPool, BigDecimal trxAmount,BigDecimal feeAmount) throws BusinessException {
    	 Connection conn = null;
         Statement stmt = null;
         PreparedStatement preparedStatement = null;
         BalanceMovement result = new BalanceMovement();
         
         try {
             conn = dataSource.getConnection();
             stmt = conn.createStatement();
             conn.setAutoCommit(false);
             BigDecimal summaryBalanceSource = BigDecimal.ZERO;
             BigDecimal summaryBalanceDest = BigDecimal.ZERO;
             // Debit and credit are both trxAmount, so the member and merchant sides move by the
             // same amount.
             BigDecimal sourceDecreasBy = trxAmount;
             BigDecimal destIncreaseBy = trxAmount;
             
             String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
             ResultSet rs = stmt.executeQuery(querySource);
             while (rs.next()){
             	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
             }
             result.setSourceBefore(summaryBalanceSource);
             BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
             log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
             // Refused when the member cannot cover trxAmount alone; the fee plays no part in this
             // check.
             if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                 throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
             }
             log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
             
             String updateSource = "update organization_member set balance_summary=? "
                             + " where organization_member_id=?";
             preparedStatement = conn.prepareStatement(updateSource);
             preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
             preparedStatement.setLong(2, source);

             preparedStatement.executeUpdate();
             
             result.setSourceAfter(balanceSourceFinal);
             
              // The merchant row is locked after the member update, and the pool row after the
              // merchant update.
              String queryDest = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + dest + " for update";
              ResultSet rsdest = stmt.executeQuery(queryDest);
                      
                      while (rsdest.next()){
                              summaryBalanceDest = new BigDecimal(ValidatorUtil.isEmpty(rsdest.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsdest.getString(2)));
                      }
                      
                      result.setDestBefore(summaryBalanceDest);
                      BigDecimal balanceDestFinal = summaryBalanceDest.add(destIncreaseBy);
                      log("[INCREASE-DEST] write thread after acquiring lock Source " + dest + " " + summaryBalanceDest);
                      log("[INCREASE-DEST] committing in write thread Source. " + dest + " " + balanceDestFinal);

                      String updateDest = "update organization_agents set balance_summary=?"
                                      + " where organization_agent_id=?";
                      preparedStatement = conn.prepareStatement(updateDest);
                      preparedStatement.setString(1, CryptoUtil.encrypt(balanceDestFinal));
                      preparedStatement.setLong(2, dest);

                      preparedStatement.executeUpdate();
                      
                      result.setDestAfter(balanceDestFinal);
             
                      // A positive fee raises the pool by that amount; zero leaves the pool, and
                      // coPool, unused.
                      if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                     	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                     	 String queryCo = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + coPool + " for update";
                          ResultSet rsco = stmt.executeQuery(queryCo);
                                  
                                  while (rsco.next()){
                                          summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                  }
                                  
                                  result.setCoBefore(summaryBalanceCo);
                                  BigDecimal balanceCoPoolFinal = summaryBalanceCo.add(feeAmount);
                                  log("[INCREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                  log("[INCREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                  String updateCoPool = "update organization_agents set balance_summary=?"
                                                  + " where organization_agent_id=?";
                                  preparedStatement = conn.prepareStatement(updateCoPool);
                                  preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                  preparedStatement.setLong(2, coPool);

                                  preparedStatement.executeUpdate();
                                  
                                  result.setCoAfter(balanceCoPoolFinal);
                                  
                                  rsco.close();
                      }
                      
            
             // One commit for member, merchant and pool; before this point a failure undoes all
             // three.
             conn.commit();

             preparedStatement.close();
             rs.close();
             rsdest.close();
             
         } catch (Exception e) {
             log("updateAccountBalanceSummaryAmount ", e);
             try {
                 if (conn != null) {
                     conn.rollback();
                 }
             } catch (SQLException e1) {
                 log("rollback updateAccountBalanceSummaryAmount ", e1);
             }

             throw new BusinessException(e.getMessage());
         } finally {
             log("FINALLY");
             try {
                 if (stmt != null) {
                     stmt.close();
                 }
             } catch (Exception e) {
                 log("close stmt ", e);
             }
             try {
             	if (preparedStatement != null) {
 	                preparedStatement.close();
                 }
             } catch (Exception e) {
                 log("close prepareStatement ", e);
             }
             
             try {
                 if (conn != null) {
                     conn.close();
                 }
             } catch (Exception e) {
                 log("close connection ", e);
             }
         }
         return result;
    }

    /**
     * Reverses a cash-out. The member and the organization_banks row each gain trxAmout, and the
     * pool loses feeAmount. The source fields of the result describe the member, the dest fields
     * the bank and the co fields the pool. Example: member 395, bank 895, pool 45, trx 100, fee 5
     * gives 495, 995 and 40.
     */
    @Override
    public BalanceMovement refundCashOut(Long source,Long orgBank,Long coPool, BigDecimal trxAmout,BigDecimal feeAmount) throws BusinessException {
    	Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceIncressBy = BigDecimal.ZERO;
          
            // The same amount is added to both the member and the bank; the fee affects only the
            // pool.
            sourceIncressBy = trxAmout;
            
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            // After an addition, this check fails only when trxAmout is negative enough to pass
            // below zero. For example, a balance of 10 with trxAmout -20 gives -10 and is refused.
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
           
            // The bank row is locked after the member update, in the same transaction.
            String queryOrgBank = "select organization_bank_id, balance from organization_banks where organization_bank_id="+ orgBank
		        		+ " for update";
		        ResultSet rsbank = stmt.executeQuery(queryOrgBank);
		        BigDecimal summaryBalanceOrgBank = BigDecimal.ZERO;
		        while (rsbank.next()) {
		        	summaryBalanceOrgBank = new BigDecimal(ValidatorUtil.isEmpty(rsbank.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsbank.getString(2)));
		        }
		        result.setDestBefore(summaryBalanceOrgBank);
		        BigDecimal orgBankFinal = summaryBalanceOrgBank.add(sourceIncressBy);
		        log("[INCREASE-ORGBANK] write thread after acquiring lock Org Bank " + orgBank + " " + summaryBalanceOrgBank);
		        // As on the member side, this can fail only for a negative trxAmout larger than
		        // the stored bank balance.
		        if (orgBankFinal.compareTo(BigDecimal.ZERO) < 0) {
		            throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
		        }
		        log("[INCREASE-ORGBANK] committing in write thread Org Bank. " + orgBank + " " + orgBankFinal);

		        String updateOrgBank = "update organization_banks set balance=? where organization_bank_id=?";
		        preparedStatement = conn.prepareStatement(updateOrgBank);
		        preparedStatement.setString(1, CryptoUtil.encrypt(orgBankFinal));
		        preparedStatement.setLong(2, orgBank);
		        preparedStatement.executeUpdate();
		        
		        result.setDestAfter(orgBankFinal);
                     
                     // Only the pool side decreases here, and no below-zero check is made on it; a
                     // pool at 3 with fee 5 ends at -2.
                     if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                    	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                    	 String queryCo = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + coPool + " for update";
                         ResultSet rsco = stmt.executeQuery(queryCo);
                                 
                                 while (rsco.next()){
                                         summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                 }
                                 
                                 result.setCoBefore(summaryBalanceCo);
                                 BigDecimal balanceCoPoolFinal = summaryBalanceCo.subtract(feeAmount);
                                 log("[DECREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                 log("[DECREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                 String updateCoPool = "update organization_agents set balance_summary=?"
                                                 + " where organization_agent_id=?";
                                 preparedStatement = conn.prepareStatement(updateCoPool);
                                 preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                 preparedStatement.setLong(2, coPool);

                                 preparedStatement.executeUpdate();
                                 
                                 result.setCoAfter(balanceCoPoolFinal);
                                 
                                 rsco.close();
                     }
                     
           
            // Commits the member credit, the bank credit and the pool debit together.
            conn.commit();

            preparedStatement.close();
            rs.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    }

    /**
     * Reverses a bill payment across three tables. The member gains trxAmount, the
     * organization_unit row dest loses basePrice, and the organization_balance row whose
     * organization_id is coPool loses a positive fee. chargedTo is not read, and only the member
     * result is checked against zero. Example: member 395, unit 1000, organization balance 50, trx
     * 105, basePrice 100, fee 5 gives 500, 900 and 45.
     */
    @Override
    public BalanceMovement refundBillsTransactions(int chargedTo, Long source, Long dest, Long coPool, BigDecimal trxAmount, BigDecimal basePrice, BigDecimal feeAmount)throws BusinessException {

    	Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal summaryBalanceDest = BigDecimal.ZERO;
            BigDecimal sourceIncreaseBy = trxAmount;
            BigDecimal destDecreasBy = basePrice;
            
            // This query selects only the id and the encrypted balance; column 2 is still the
            // balance.
            String querySource = "select organization_member_id, balance_summary from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            // Example: stored 395 plus trx 105 gives 500.
            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncreaseBy);
            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
             // dest names an organization_unit row here, unlike billerTransactions where dest is
             // an organization_agents id.
             String queryDest = "select organization_unit_id, balance_summary from organization_unit where organization_unit_id=" + dest + " for update";
             ResultSet rsdest = stmt.executeQuery(queryDest);
                     
                     while (rsdest.next()){
                             summaryBalanceDest = new BigDecimal(ValidatorUtil.isEmpty(rsdest.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsdest.getString(2)));
                     }
                     
                     result.setDestBefore(summaryBalanceDest);
                     // Example: unit 1000 minus basePrice 100 gives 900; no check stops a unit
                     // from going below zero.
                     BigDecimal balanceDestFinal = summaryBalanceDest.subtract(destDecreasBy);
                     log("[INCREASE-DEST] write thread after acquiring lock Source " + dest + " " + summaryBalanceDest);
                     log("[INCREASE-DEST] committing in write thread Source. " + dest + " " + balanceDestFinal);

                     String updateDest = "update organization_unit set balance_summary=?"
                                     + " where organization_unit_id=?";
                     preparedStatement = conn.prepareStatement(updateDest);
                     preparedStatement.setString(1, CryptoUtil.encrypt(balanceDestFinal));
                     preparedStatement.setLong(2, dest);

                     preparedStatement.executeUpdate();
                     
                     result.setDestAfter(balanceDestFinal);
            
                     if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                    	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                    	 // In this method coPool is matched against organization_id in
                    	 // organization_balance, not against an agent id.
                    	 String queryCo = "select organization_id, balance_summary from organization_balance where organization_id=" + coPool + " for update";
                         ResultSet rsco = stmt.executeQuery(queryCo);
                                 
                                 while (rsco.next()){
                                         summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                 }
                                 
                                 result.setCoBefore(summaryBalanceCo);
                                 // The fee is subtracted; an organization balance of 50 with fee 5
                                 // becomes 45.
                                 BigDecimal balanceCoPoolFinal = summaryBalanceCo.subtract(feeAmount);
                                 log("[INCREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                 log("[INCREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                 String updateCoPool = "update organization_balance set balance_summary=?"
                                                 + " where organization_id=?";
                                 preparedStatement = conn.prepareStatement(updateCoPool);
                                 preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                 preparedStatement.setLong(2, coPool);

                                 preparedStatement.executeUpdate();
                                 
                                 result.setCoAfter(balanceCoPoolFinal);
                                 
                                 rsco.close();
                     }
                     
           
            // One commit covers the member, unit and organization-balance updates.
            conn.commit();

            preparedStatement.close();
            rs.close();
            rsdest.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            e.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    
    }
    
    /**
     * Reads one member's decrypted balance into sourceBefore. Nothing is written and no commit is
     * issued. The SELECT still uses FOR UPDATE, so it waits behind any transaction holding that
     * row and keeps the lock until this connection's transaction ends. A missing row yields zero.
     */
    @Override
    public BalanceMovement findBalance(Long memberId) throws BusinessException {

    	Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            // Auto-commit is off, so the FOR UPDATE lock is not released when the SELECT statement
            // finishes.
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + memberId + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	// Only the source-before slot is filled; every other field of the returned
            	// movement stays unset.
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
         
            rs.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            // A decrypt or parse failure on the stored value reaches the caller as
            // BusinessException.
            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    }

    /**
     * Both ids are organization_banks rows. The source row goes up by trxAmount and the dest row
     * goes down by it. Example: source 500, dest 300, trxAmount 100 give 600 and 200. The "42"
     * check runs on each row after its change, so a dest below trxAmount is refused.
     */
    @Override
    public BalanceMovement bankPooltoBankPoolTransaction(Long source, Long dest, BigDecimal trxAmount) throws BusinessException {
    	Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal summaryBalanceDest = BigDecimal.ZERO;
            // Both deltas are trxAmount: the row named source is raised and the row named dest is
            // lowered.
            BigDecimal sourceIncreaseBy = trxAmount;
            BigDecimal destDecreasBy = trxAmount;
            
            // Both reads go to organization_banks. The source row is locked and updated before the
            // dest row is even queried.
            String querySource = "select organization_bank_id, balance from organization_banks where organization_bank_id = " + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncreaseBy);
            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            // For the source this check can only fail with a negative trxAmount. For example, a
            // balance of 50 with trxAmount -80 gives -30.
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_banks set balance=? "
                            + " where organization_bank_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
             // The dest lock comes second. If source and dest are the same id, this SELECT sees
             // the increase already made on this connection.
             String queryDest = "select organization_bank_id, balance from organization_banks where organization_bank_id = " + dest + " for update";
             ResultSet rsdest = stmt.executeQuery(queryDest);
                     
                     while (rsdest.next()){
                             summaryBalanceDest = new BigDecimal(ValidatorUtil.isEmpty(rsdest.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsdest.getString(2)));
                     }
                     
                     result.setDestBefore(summaryBalanceDest);
                     BigDecimal balanceDestFinal = summaryBalanceDest.subtract(destDecreasBy);
                     log("[INCREASE-DEST] write thread after acquiring lock Source " + dest + " " + summaryBalanceDest);
                     if (balanceDestFinal.compareTo(BigDecimal.ZERO) < 0) {
                         throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
                     }
                     log("[INCREASE-DEST] committing in write thread Source. " + dest + " " + balanceDestFinal);

                     String updateDest = "update organization_banks set balance=? "
                                     + " where organization_bank_id=?";
                     preparedStatement = conn.prepareStatement(updateDest);
                     preparedStatement.setString(1, CryptoUtil.encrypt(balanceDestFinal));
                     preparedStatement.setLong(2, dest);

                     preparedStatement.executeUpdate();
                     
                     result.setDestAfter(balanceDestFinal);
                     
            
            // Commits both bank rows together; if the dest check fails, the source increase is
            // rolled back with it.
            conn.commit();

            preparedStatement.close();
            rs.close();
            rsdest.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
    
    }

	/**
	 * Top-up. The member and the organization_banks row each gain trxAmount, and a positive fee is
	 * added to the agent pool. chargedTo is not read. Example: member 100, bank 2000, pool 10, trx
	 * 50, fee 2 gives 150, 2050 and 12. The source fields hold the member, the dest fields the
	 * bank and the co fields the pool.
	 */
	@Override
	public BalanceMovement topUp(int chargedTo, Long source, Long orgBank,
			Long coPool, BigDecimal trxAmount, BigDecimal feeAmount)
			throws BusinessException {
		Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceIncressBy = BigDecimal.ZERO;
          
            // The fee is not added to or taken from the member; only the pool sees it.
            sourceIncressBy = trxAmount;
            
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            // The check fails only when trxAmount is negative and larger than the stored balance,
            // for example 30 with -50.
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
           
            // The bank row is locked after the member update and raised by the same trxAmount.
            String queryOrgBank = "select organization_bank_id, balance from organization_banks where organization_bank_id="+ orgBank
		        		+ " for update";
		        ResultSet rsbank = stmt.executeQuery(queryOrgBank);
		        BigDecimal summaryBalanceOrgBank = BigDecimal.ZERO;
		        while (rsbank.next()) {
		        	summaryBalanceOrgBank = new BigDecimal(ValidatorUtil.isEmpty(rsbank.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsbank.getString(2)));
		        }
		        result.setDestBefore(summaryBalanceOrgBank);
		        BigDecimal orgBankFinal = summaryBalanceOrgBank.add(sourceIncressBy);
		        log("[INCREASE-ORGBANK] write thread after acquiring lock Org Bank " + orgBank + " " + summaryBalanceOrgBank);
		        if (orgBankFinal.compareTo(BigDecimal.ZERO) < 0) {
		            throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
		        }
		        log("[INCREASE-ORGBANK] committing in write thread Org Bank. " + orgBank + " " + orgBankFinal);

		        String updateOrgBank = "update organization_banks set balance=? where organization_bank_id=?";
		        preparedStatement = conn.prepareStatement(updateOrgBank);
		        preparedStatement.setString(1, CryptoUtil.encrypt(orgBankFinal));
		        preparedStatement.setLong(2, orgBank);
		        preparedStatement.executeUpdate();
		        
		        result.setDestAfter(orgBankFinal);
                     
                     // The pool is credited: stored balance plus feeAmount.
                     if(feeAmount.compareTo(BigDecimal.ZERO) > 0){
                    	 BigDecimal summaryBalanceCo = BigDecimal.ZERO;
                    	 String queryCo = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + coPool + " for update";
                         ResultSet rsco = stmt.executeQuery(queryCo);
                                 
                                 while (rsco.next()){
                                         summaryBalanceCo = new BigDecimal(ValidatorUtil.isEmpty(rsco.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsco.getString(2)));
                                 }
                                 
                                 result.setCoBefore(summaryBalanceCo);
                                 BigDecimal balanceCoPoolFinal = summaryBalanceCo.add(feeAmount);
                                 log("[DECREASE-CO] write thread after acquiring lock CoPool " + coPool + " " + summaryBalanceCo);
                                 log("[DECREASE-CO] committing in write thread CoPool. " + coPool + " " + balanceCoPoolFinal);

                                 String updateCoPool = "update organization_agents set balance_summary=?"
                                                 + " where organization_agent_id=?";
                                 preparedStatement = conn.prepareStatement(updateCoPool);
                                 preparedStatement.setString(1, CryptoUtil.encrypt(balanceCoPoolFinal));
                                 preparedStatement.setLong(2, coPool);

                                 preparedStatement.executeUpdate();
                                 
                                 result.setCoAfter(balanceCoPoolFinal);
                                 
                                 rsco.close();
                     }
                     
           
            // Member, bank and pool changes are committed together.
            conn.commit();

            preparedStatement.close();
            rs.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            e.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
	}

	/**
	 * Applies a signed adjustment to one member: trxAmount is added, so a negative value deducts.
	 * Example: balance 50 with trxAmount -30 gives 20, while -80 would give -30 and is refused
	 * with the insufficient-balance error. Only the source fields of the result are set.
	 */
	@Override
	public BalanceMovement memberCorrection(Long source, BigDecimal trxAmount)
			throws BusinessException {
		Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceIncressBy = BigDecimal.ZERO;
          
            sourceIncressBy = trxAmount;
            
            // The member row is locked so that a concurrent transfer cannot change it between this
            // read and the update.
            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
            ResultSet rs = stmt.executeQuery(querySource);
            while (rs.next()){
            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
            }
            result.setSourceBefore(summaryBalanceSource);
            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
            
            String updateSource = "update organization_member set balance_summary=? "
                            + " where organization_member_id=?";
            preparedStatement = conn.prepareStatement(updateSource);
            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
            preparedStatement.setLong(2, source);

            preparedStatement.executeUpdate();
            
            result.setSourceAfter(balanceSourceFinal);
            
           
            // Commits the single-row adjustment.
            conn.commit();

            preparedStatement.close();
            rs.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            e.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
	}

	/**
	 * Same signed adjustment as memberCorrection, applied to an organization_agents row; for
	 * example, an agent at 500 with trxAmount -200 ends at 300.
	 */
	@Override
	public BalanceMovement agentCorrection(Long source, BigDecimal trxAmount)
			throws BusinessException {
		 Connection conn = null;
	        Statement stmt = null;
	        PreparedStatement preparedStatement = null;
	        BalanceMovement result = new BalanceMovement();
	        
	        try {
	            conn = dataSource.getConnection();
	            stmt = conn.createStatement();
	            conn.setAutoCommit(false);
	            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
	            BigDecimal sourceIncressBy = BigDecimal.ZERO;
	          
	            sourceIncressBy = trxAmount;
	            
	            // Agents keep their encrypted amount in balance_summary, like members.
	            String querySource = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + source + " for update";
	            ResultSet rs = stmt.executeQuery(querySource);
	            while (rs.next()){
	            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
	            }
	            result.setSourceBefore(summaryBalanceSource);
	            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
	            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
	            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
	                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
	            }
	            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
	            
	            String updateSource = "update organization_agents set balance_summary=?"
	                            + " where organization_agent_id=?";
	            preparedStatement = conn.prepareStatement(updateSource);
	            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
	            preparedStatement.setLong(2, source);

	            preparedStatement.executeUpdate();
	            
	            result.setSourceAfter(balanceSourceFinal);
	           
	            // Commits the single-row adjustment and releases the lock.
	            conn.commit();

	            preparedStatement.close();
	            rs.close();
	            
	        } catch (Exception e) {
	            log("updateAccountBalanceSummaryAmount ", e);
	            e.printStackTrace();
	            try {
	                if (conn != null) {
	                    conn.rollback();
	                }
	            } catch (SQLException e1) {
	                log("rollback updateAccountBalanceSummaryAmount ", e1);
	            }

	            throw new BusinessException(e.getMessage());
	        } finally {
	            log("FINALLY");
	            try {
	                if (stmt != null) {
	                    stmt.close();
	                }
	            } catch (Exception e) {
	                log("close stmt ", e);
	            }
	            try {
	            	if (preparedStatement != null) {
		                preparedStatement.close();
	                }
	            } catch (Exception e) {
	                log("close prepareStatement ", e);
	            }
	            
	            try {
	                if (conn != null) {
	                    conn.close();
	                }
	            } catch (Exception e) {
	                log("close connection ", e);
	            }
	        }
	        return result;
	}

	/**
	 * Debits trxAmount from the paying account. A type of "MEMBER" selects organization_member,
	 * and any other value, including a different letter case, selects organization_agents. A null
	 * type throws on equals before any query and is rethrown as BusinessException. Example:
	 * balance 1000 with trx 250 gives 750, while trx 1200 is refused.
	 */
	@Override
	public BalanceMovement disbursementMaker(Long source, BigDecimal trxAmount,
			String type) throws BusinessException {
		 Connection conn = null;
	        Statement stmt = null;
	        PreparedStatement preparedStatement = null;
	        BalanceMovement result = new BalanceMovement();
	        
	        try {
	            conn = dataSource.getConnection();
	            stmt = conn.createStatement();
	            conn.setAutoCommit(false);
	            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
	            BigDecimal sourceDecreasBy = BigDecimal.ZERO;
	          
	            sourceDecreasBy  = trxAmount;
	            // Each branch commits on its own; only one branch runs, so one committed update
	            // results.
	            if(type.equals("MEMBER")){
		            String querySource = "select organization_member_id, balance_summary,transaction_amount_made from organization_member where organization_member_id=" + source + " for update";
		            ResultSet rs = stmt.executeQuery(querySource);
		            while (rs.next()){
		            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
		            }
		            result.setSourceBefore(summaryBalanceSource);
		            // Example: member 1000 minus 250 gives 750.
		            BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
		            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
		            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
		                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
		            }
		            log("[DECREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
		            
		            String updateSource = "update organization_member set balance_summary=? "
		                            + " where organization_member_id=?";
		            preparedStatement = conn.prepareStatement(updateSource);
		            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
		            preparedStatement.setLong(2, source);
	
		            preparedStatement.executeUpdate();
		            
		            result.setSourceAfter(balanceSourceFinal);
		           
		            conn.commit();
	
		            preparedStatement.close();
		            rs.close();
	            }else{
	            	// The agent branch has the same lock, check and update steps, against
	            	// organization_agents.
	            	String querySource = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + source + " for update";
		            ResultSet rs = stmt.executeQuery(querySource);
		            while (rs.next()){
		            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
		            }
		            result.setSourceBefore(summaryBalanceSource);
		            // Example: agent 300 minus 250 gives 50; minus 400 would give -100 and be
		            // refused.
		            BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
		            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
		            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
		                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
		            }
		            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
		            
		            String updateSource = "update organization_agents set balance_summary=?"
		                            + " where organization_agent_id=?";
		            preparedStatement = conn.prepareStatement(updateSource);
		            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
		            preparedStatement.setLong(2, source);
	
		            preparedStatement.executeUpdate();
		            
		            result.setSourceAfter(balanceSourceFinal);
		           
		            conn.commit();
	
		            preparedStatement.close();
		            rs.close();
	            }
	            
	        } catch (Exception e) {
	            log("updateAccountBalanceSummaryAmount ", e);
	            e.printStackTrace();
	            try {
	                if (conn != null) {
	                    conn.rollback();
	                }
	            } catch (SQLException e1) {
	                log("rollback updateAccountBalanceSummaryAmount ", e1);
	            }

	            throw new BusinessException(e.getMessage());
	        } finally {
	            log("FINALLY");
	            try {
	                if (stmt != null) {
	                    stmt.close();
	                }
	            } catch (Exception e) {
	                log("close stmt ", e);
	            }
	            try {
	            	if (preparedStatement != null) {
		                preparedStatement.close();
	                }
	            } catch (Exception e) {
	                log("close prepareStatement ", e);
	            }
	            
	            try {
	                if (conn != null) {
	                    conn.close();
	                }
	            } catch (Exception e) {
	                log("close connection ", e);
	            }
	        }
	        return result;
	}

	/**
	 * Adds trxAmount back to one row, chosen by the same type switch as disbursementMaker:
	 * "MEMBER" means organization_member, and anything else means organization_agents. Example:
	 * 750 plus 250 gives 1000. Only the source fields of the result are set.
	 */
	@Override
	public BalanceMovement rejectDisbursementChecker(Long source,
			BigDecimal trxAmount, String type) throws BusinessException {
		Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceIncressBy = BigDecimal.ZERO;
          
            sourceIncressBy  = trxAmount;
            // Case-sensitive comparison, and a null type throws before any query.
            if(type.equals("MEMBER")){
	            String querySource = "select organization_member_id, balance_summary from organization_member where organization_member_id=" + source + " for update";
	            ResultSet rs = stmt.executeQuery(querySource);
	            while (rs.next()){
	            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
	            }
	            result.setSourceBefore(summaryBalanceSource);
	            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
	            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
	            // After an addition, this fails only for a negative trxAmount larger than the
	            // stored balance.
	            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
	                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
	            }
	            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
	            
	            String updateSource = "update organization_member set balance_summary=? "
	                            + " where organization_member_id=?";
	            preparedStatement = conn.prepareStatement(updateSource);
	            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
	            preparedStatement.setLong(2, source);

	            preparedStatement.executeUpdate();
	            
	            result.setSourceAfter(balanceSourceFinal);
	           
	            conn.commit();

	            preparedStatement.close();
	            rs.close();
            }else{
            	// Same steps against organization_agents for any non-MEMBER type.
            	String querySource = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + source + " for update";
	            ResultSet rs = stmt.executeQuery(querySource);
	            while (rs.next()){
	            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
	            }
	            result.setSourceBefore(summaryBalanceSource);
	            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
	            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
	            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
	                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
	            }
	            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
	            
	            String updateSource = "update organization_agents set balance_summary=?"
	                            + " where organization_agent_id=?";
	            preparedStatement = conn.prepareStatement(updateSource);
	            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
	            preparedStatement.setLong(2, source);

	            preparedStatement.executeUpdate();
	            
	            result.setSourceAfter(balanceSourceFinal);
	           
	            conn.commit();

	            preparedStatement.close();
	            rs.close();
            }
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            e.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
	}

	/**
	 * Debits trxAmount from one organization_banks row, with source as the bank id, and refuses a
	 * result below zero. Example: bank 5000 with trx 1200 gives 3800. The source fields of the
	 * result hold the bank values.
	 */
	@Override
	public BalanceMovement approveDisbursementChecker(Long source,
			BigDecimal trxAmount) throws BusinessException {
		Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceDecressBy = BigDecimal.ZERO;
          
            sourceDecressBy    = trxAmount;
            
            // Locks the bank row so that concurrent approvals on the same bank are applied one
            // after another against the updated balance.
            String queryOrgBank = "select organization_bank_id, balance from organization_banks where organization_bank_id="+ source
		        		+ " for update";
		        ResultSet rsbank = stmt.executeQuery(queryOrgBank);
		        BigDecimal summaryBalanceOrgBank = BigDecimal.ZERO;
		        while (rsbank.next()) {
		        	summaryBalanceOrgBank = new BigDecimal(ValidatorUtil.isEmpty(rsbank.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsbank.getString(2)));
		        }
		        result.setSourceBefore(summaryBalanceOrgBank);
		        BigDecimal orgBankFinal = summaryBalanceOrgBank.subtract(sourceDecressBy);
		        log("[DECREASE-ORGBANK] write thread after acquiring lock Org Bank " + source + " " + summaryBalanceOrgBank);
		        // Example: bank 1000 with trx 1200 gives -200 and is refused, leaving the bank
		        // unchanged.
		        if (orgBankFinal.compareTo(BigDecimal.ZERO) < 0) {
		            throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
		        }
		        log("[DECREASE-ORGBANK] committing in write thread Org Bank. " + source + " " + orgBankFinal);

		        String updateOrgBank = "update organization_banks set balance=? where organization_bank_id=?";
		        preparedStatement = conn.prepareStatement(updateOrgBank);
		        preparedStatement.setString(1, CryptoUtil.encrypt(orgBankFinal));
		        preparedStatement.setLong(2, source);
		        preparedStatement.executeUpdate();
		        
		        result.setSourceAfter(orgBankFinal);
            
           
            // Commits the single bank debit.
            conn.commit();

            preparedStatement.close();
            rsbank.close();
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            e.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
	}

	/**
	 * Credits trxAmount to the member or agent row chosen by type and, in the same transaction, to
	 * the organization_banks row bank. Example: member 750, bank 3800, trx 250 gives 1000 and
	 * 4050. The source fields hold the account and the dest fields the bank.
	 */
	@Override
	public BalanceMovement rejectDisbursementRelease(Long source, Long bank,
			BigDecimal trxAmount, String type) throws BusinessException {
		Connection conn = null;
        Statement stmt = null;
        PreparedStatement preparedStatement = null;
        BalanceMovement result = new BalanceMovement();
        
        try {
            conn = dataSource.getConnection();
            stmt = conn.createStatement();
            conn.setAutoCommit(false);
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceIncressBy = BigDecimal.ZERO;
          
            sourceIncressBy  = trxAmount;
            
            // Both branches perform the account credit and then the bank credit; they differ only
            // in which account table is used.
            if(type.equals("MEMBER")){
            	String querySource = "select organization_member_id, balance_summary from organization_member where organization_member_id=" + source + " for update";
	            ResultSet rs = stmt.executeQuery(querySource);
	            while (rs.next()){
	            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
	            }
	            result.setSourceBefore(summaryBalanceSource);
	            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
	            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
	            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
	                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
	            }
	            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
	            
	            String updateSource = "update organization_member set balance_summary=? "
	                            + " where organization_member_id=?";
	            preparedStatement = conn.prepareStatement(updateSource);
	            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
	            preparedStatement.setLong(2, source);

	            preparedStatement.executeUpdate();
	            
	            result.setSourceAfter(balanceSourceFinal);
	           

	            // The member statement and result set are closed before the bank step, yet both
	            // updates remain part of one transaction because auto-commit stays off until the
	            // commit below.
	            preparedStatement.close();
	            rs.close();
	            
		           
            	// The bank row is locked after the member update, so a failure on it still rolls
            	// back the member credit.
            	String queryOrgBank = "select organization_bank_id, balance from organization_banks where organization_bank_id="+ bank
			        		+ " for update";
			        ResultSet rsbank = stmt.executeQuery(queryOrgBank);
			        BigDecimal summaryBalanceOrgBank = BigDecimal.ZERO;
			        while (rsbank.next()) {
			        	summaryBalanceOrgBank = new BigDecimal(ValidatorUtil.isEmpty(rsbank.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsbank.getString(2)));
			        }
			        result.setDestBefore(summaryBalanceOrgBank);
			        // Example: bank 3800 plus 250 gives 4050.
			        BigDecimal orgBankFinal = summaryBalanceOrgBank.add(sourceIncressBy);
			        log("[INCREASE-ORGBANK] write thread after acquiring lock Org Bank " + bank + " " + summaryBalanceOrgBank);
			        if (orgBankFinal.compareTo(BigDecimal.ZERO) < 0) {
			            throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
			        }
			        log("[INCREASE-ORGBANK] committing in write thread Org Bank. " + bank + " " + orgBankFinal);

			        String updateOrgBank = "update organization_banks set balance=? where organization_bank_id=?";
			        preparedStatement = conn.prepareStatement(updateOrgBank);
			        preparedStatement.setString(1, CryptoUtil.encrypt(orgBankFinal));
			        preparedStatement.setLong(2, bank);
			        preparedStatement.executeUpdate();
			        
			        result.setDestAfter(orgBankFinal);
           
			// Commits the member and bank credits together.
			conn.commit();

			preparedStatement.close();
			rs.close();
			rsbank.close();
            }else{
            	// Agent variant: the same credit goes to an organization_agents row before the
            	// bank.
            	String querySource = "select organization_agent_id, balance_summary from organization_agents where organization_agent_id=" + source + " for update";
	            ResultSet rs = stmt.executeQuery(querySource);
	            while (rs.next()){
	            	summaryBalanceSource = new BigDecimal(ValidatorUtil.isEmpty(rs.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rs.getString(2)));
	            }
	            result.setSourceBefore(summaryBalanceSource);
	            BigDecimal balanceSourceFinal = summaryBalanceSource.add(sourceIncressBy);
	            log("[INCREASE-SOURCE] write thread after acquiring lock Source " + source + " " + summaryBalanceSource);
	            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
	                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
	            }
	            log("[INCREASE-SOURCE] committing in write thread Source. " + source + " " + balanceSourceFinal);
	            
	            String updateSource = "update organization_agents set balance_summary=?"
	                            + " where organization_agent_id=?";
	            preparedStatement = conn.prepareStatement(updateSource);
	            preparedStatement.setString(1, CryptoUtil.encrypt(balanceSourceFinal));
	            preparedStatement.setLong(2, source);

	            preparedStatement.executeUpdate();
	            
	            result.setSourceAfter(balanceSourceFinal);
	            
	             String queryOrgBank = "select organization_bank_id, balance from organization_banks where organization_bank_id="+ bank
				        		+ " for update";
				        ResultSet rsbank = stmt.executeQuery(queryOrgBank);
				        BigDecimal summaryBalanceOrgBank = BigDecimal.ZERO;
				        while (rsbank.next()) {
				        	summaryBalanceOrgBank = new BigDecimal(ValidatorUtil.isEmpty(rsbank.getString(2)) ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(rsbank.getString(2)));
				        }
				        result.setDestBefore(summaryBalanceOrgBank);
				        BigDecimal orgBankFinal = summaryBalanceOrgBank.add(sourceIncressBy);
				        log("[INCREASE-ORGBANK] write thread after acquiring lock Org Bank " + bank + " " + summaryBalanceOrgBank);
				        if (orgBankFinal.compareTo(BigDecimal.ZERO) < 0) {
				            throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
				        }
				        log("[INCREASE-ORGBANK] committing in write thread Org Bank. " + bank + " " + orgBankFinal);

				        String updateOrgBank = "update organization_banks set balance=? where organization_bank_id=?";
				        preparedStatement = conn.prepareStatement(updateOrgBank);
				        preparedStatement.setString(1, CryptoUtil.encrypt(orgBankFinal));
				        preparedStatement.setLong(2, bank);
				        preparedStatement.executeUpdate();
				        
				        result.setDestAfter(orgBankFinal);
	           
				// Commits the agent and bank credits together.
				conn.commit();
	
				preparedStatement.close();
				rs.close();
				rsbank.close();
            }
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            e.printStackTrace();
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException e1) {
                log("rollback updateAccountBalanceSummaryAmount ", e1);
            }

            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                log("close stmt ", e);
            }
            try {
            	if (preparedStatement != null) {
	                preparedStatement.close();
                }
            } catch (Exception e) {
                log("close prepareStatement ", e);
            }
            
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception e) {
                log("close connection ", e);
            }
        }
        return result;
	}

	/**
	 * Uses Spring's transaction manager instead of a raw connection. DefaultTransactionDefinition
	 * means PROPAGATION_REQUIRED, so the method joins a caller's transaction when one is active.
	 * Failures are rolled back and logged; the class's @Transactional then reports the rollback to
	 * the caller as UnexpectedRollbackException.
	 */
	@Override
	public void balanceeCashoutMultipleCO(SummaryCashOutMultipleCO summaryCashOut) {
		// The manager is looked up by name on every call. If the bean is missing, this line throws
		// before the try, so there is no rollback and no log.
		PlatformTransactionManager pta = (PlatformTransactionManager) context.getBean("transactionManager");
		TransactionDefinition txDef = new DefaultTransactionDefinition();
		// Every path out of the try below ends this status with either commit or rollback.
		TransactionStatus txStatus = pta.getTransaction(txDef);
		
		try{
			BigDecimal mainBalance = BigDecimal.ZERO;
			BigDecimal coBalance = BigDecimal.ZERO;
			// Both lookups use the source organization id. If either returns null, the next line
			// throws and the catch rolls back.
			OrganizationBank organizationBank = organizationBankRepository.findMainOrganizationBank(summaryCashOut.getSrcOrgId());
			OrganizationBalance organizationBalance = organizationBalanceRepository.findeOneByOrganizationId(summaryCashOut.getSrcOrgId());
			
			// A null stored value counts as zero here, while balanceCashoutDaily decrypts without
			// a null check.
			mainBalance = new BigDecimal(organizationBank.getBalanceSecurity() == null ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(organizationBank.getBalanceSecurity()));
			coBalance = new BigDecimal(organizationBalance.getBalanceSummarySecurity() == null ? BigDecimal.ZERO.toString():CryptoUtil.decrypt(organizationBalance.getBalanceSummarySecurity()));
			
			// totalAmount is converted through its string form. Example: main bank 1000 with total
			// 300 gives 700; no lower bound is checked.
			mainBalance  = mainBalance.subtract(new BigDecimal(summaryCashOut.getTotalAmount().toString()));
			
			// The fee leaves the organization balance only for a different bank. With main 1000,
			// balance 50, total 300 and fee 5, the results are 700 and 45 for a different bank,
			// and 700 and 50 otherwise.
			if(summaryCashOut.getIsDifferentBank()){
				coBalance = coBalance.subtract(new BigDecimal(summaryCashOut.getFee().toString()));
			}
			// Both entities are saved within the one transaction, so the bank and balance changes
			// commit together.
			organizationBank.setBalanceSecurity(CryptoUtil.encrypt(mainBalance));
			organizationBankRepository.save(organizationBank);
			organizationBalance.setBalanceSummarySecurity(CryptoUtil.encrypt(coBalance));
			organizationBalanceRepository.save(organizationBalance);
		
			pta.commit(txStatus);
		}catch(Exception e){
			// Undoes both saves. The exception stops here and only reaches standard error and the
			// log.
			pta.rollback(txStatus);		
			e.printStackTrace();
			log("failed update balance organization_id : " + summaryCashOut.getSrcOrgId());
		}
	}
	
	/**
	 * Works on the entities as the caller passed them; nothing is reread or locked here. The bank
	 * and the unit each lose amount, and the organization balance loses fee. Example: bank 1000,
	 * unit 400, org 50, amount 100, fee 5 give 900, 300, 45. Failures are rolled back and logged,
	 * and reach the caller as UnexpectedRollbackException, as in balanceeCashoutMultipleCO.
	 */
	@Override
	public void balanceCashoutDaily(OrganizationBank organizationBank,OrganizationUnit organizationUnit,OrganizationBalance organizationBalance,
			BigDecimal amount, BigDecimal fee) {
		// Looked up by name on each call, as in balanceeCashoutMultipleCO; a missing bean throws
		// before the try.
		PlatformTransactionManager pta = (PlatformTransactionManager) context.getBean("transactionManager");
		TransactionDefinition txDef = new DefaultTransactionDefinition();
		TransactionStatus txStatus = pta.getTransaction(txDef);
		
		try{
			// Stored values go to decrypt with no null check, and a failure in any of the three
			// decrypts happens before any save.
			BigDecimal orgBankBalance = new BigDecimal(CryptoUtil.decrypt(organizationBank.getBalanceSecurity()));
			BigDecimal unitBalance = new BigDecimal(CryptoUtil.decrypt(organizationUnit.getBalanceSummarySecurity()));
			BigDecimal orgBalance = new BigDecimal(CryptoUtil.decrypt(organizationBalance.getBalanceSummarySecurity()));
			
			// None of the three results is checked against zero before being saved.
			orgBankBalance = orgBankBalance.subtract(amount);
			unitBalance = unitBalance.subtract(amount);
			orgBalance = orgBalance.subtract(fee);
			// The three saves share the transaction begun above and are committed together.
			organizationBank.setBalanceSecurity(CryptoUtil.encrypt(orgBankBalance));
			organizationBankRepository.save(organizationBank);
			organizationUnit.setBalanceSummarySecurity(CryptoUtil.encrypt(unitBalance));
			organizationUnitRepository.save(organizationUnit);
			organizationBalance.setBalanceSummarySecurity(CryptoUtil.encrypt(orgBalance));
			organizationBalanceRepository.save(organizationBalance);
			pta.commit(txStatus);
		}catch(Exception e){
			// Rollback undoes all three saves; the failure goes no further than standard error and
			// the log line below.
			pta.rollback(txStatus);		
			e.printStackTrace();
			log("failed update balance organization_id : " + organizationBank.getOrganization().getOrganizationId() + " and unit_id : " + organizationUnit.getUnit().getUnitId());
		}
	}

	/**
	 * Debits trxAmount from a member entity the caller already holds. It uses the entity's plain
	 * getBalanceSummary value rather than a decrypted string, and saves through
	 * organizationMemberRepository. No row is locked or reread, so the debit applies to whatever
	 * balance the caller loaded. Example: balance 80 with trx 30 gives 50, while trx 100 is
	 * refused.
	 */
	@Override
	public BalanceMovement deductBalanceClosedMember(OrganizationMember source,
			BigDecimal trxAmount) throws BusinessException {
		BalanceMovement result = new BalanceMovement();
        
        try {
            
            BigDecimal summaryBalanceSource = BigDecimal.ZERO;
            BigDecimal sourceDecreasBy = BigDecimal.ZERO;
          
            sourceDecreasBy = trxAmount;
            // A null balance reaches sourceBefore and then fails on the subtract; the catch wraps
            // that failure like any other.
            summaryBalanceSource = source.getBalanceSummary(); 
            result.setSourceBefore(summaryBalanceSource);
            BigDecimal balanceSourceFinal = summaryBalanceSource.subtract(sourceDecreasBy);
            log("[DECREASE-SOURCE] write thread after acquiring lock Source " + source.getOrganizationMemberId() + " " + summaryBalanceSource);
            if (balanceSourceFinal.compareTo(BigDecimal.ZERO) < 0) {
                throw new BusinessException(ErrorConstant.INSUFFICIENT_BALANCE);
            }
            log("[DECREASE-SOURCE] committing in write thread Source. " + source.getOrganizationMemberId() + " " + balanceSourceFinal);
            // The entity is changed in place, so the caller's instance holds the new balance even
            // if the save later fails.
            source.setBalanceSummary(balanceSourceFinal);
            // This method has no commit or rollback of its own; any rollback after a failure is up
            // to the surrounding transaction.
            organizationMemberRepository.save(source);
            log("[DECREASE-SOURCE] balance member " + source.getOrganizationMemberId() + " " + source.getBalanceSummary());
            result.setSourceAfter(balanceSourceFinal);
            
        } catch (Exception e) {
            log("updateAccountBalanceSummaryAmount ", e);
            e.printStackTrace();
            
            // An insufficient-balance error is rethrown as a new BusinessException carrying the
            // same message.
            throw new BusinessException(e.getMessage());
        } finally {
            log("FINALLY");
        }
        return result;
	}

	

}
