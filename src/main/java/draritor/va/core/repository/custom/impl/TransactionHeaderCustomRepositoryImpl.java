/*
 * Runs reporting queries over transaction headers, transaction lines and fund-transfer batches
 * through the injected EntityManager, using JPQL or native SQL. Where a filter is optional, its
 * clause is appended to the query text and its parameter bound under the same condition, so every
 * placeholder in the final text is bound and no extra one is. Native queries return Object[] rows
 * whose indexes follow the SELECT column order; each row is copied field by field into a new
 * TransactionHeader, FundTransferHeader, FundTransferLine or TransactionHistoryBean. Every
 * list-returning method pages the same way: unless max equals HibernateConstant.ALL_POS, start is
 * the zero-based row offset and max the page size, while the two count methods return a single
 * number.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.TransactionHistoryBean;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.FundTransferHeader;
import draritor.va.core.entity.FundTransferLine;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.repository.custom.TransactionHeaderCustomRepository;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class TransactionHeaderCustomRepositoryImpl
        implements TransactionHeaderCustomRepository {

    @PersistenceContext
    EntityManager entityManager;

    /**
     * Lists FDTRFVAVA transactions in the inclusive time range whose settlement_status is anything
     * but '1', including null, where the source and destination organizations differ and both have
     * a CURRENT_ACCOUNT bank link. Each row carries the destination organization's name and bank
     * details and the source bank code. Each pairing of a destination CURRENT_ACCOUNT bank row
     * with a source one produces its own result row.
     */
    @Override
    public List<TransactionHeader> getAllCashoutMultipleCO(Date dateFrom, Date dateTo, String bankCode, String orgNumber, int start, int max) {
        // ?4 appears twice, so both bank links are held to the same fund type by a single binding.
        StringBuffer stringQuery = new StringBuffer("SELECT " +
                " trx.transaction_header_id, " +
                " trx.entered_amount, " +
                " trx.transaction_time_stamp, " +
                " trx.dst_org_number, " +
                " dest_bank.bank_name, " +
                " org.name, " +
                " dest_org_bank.bank_account_number, " +
                " dest_bank.bank_code, " +
                " trx.transaction_number, " +
                " trx.src_org_number, " +
                " src_bank.bank_code AS src_bank_code" +
                " FROM transaction_header trx " +
                " JOIN organization org ON org.organization_id = trx.dst_org_number " +
                " JOIN organization_banks dest_org_bank ON dest_org_bank.organization_id = org.organization_id " +
                " JOIN banks dest_bank ON dest_bank.bank_id = dest_org_bank.bank_id " +
                " JOIN organization_banks src_org_bank ON src_org_bank.organization_id = trx.src_org_number " +
                " JOIN banks src_bank ON src_bank.bank_id = src_org_bank.bank_id " +
                " WHERE trx.trans_type_code = ?1" +
                " AND (trx.settlement_status != '1' OR trx.settlement_status IS NULL)" +
                " AND trx.transaction_time_stamp BETWEEN ?2 AND ?3" +
                " AND dest_org_bank.fund_type = ?4 " +
                " AND src_org_bank.fund_type = ?4 " +
                " AND trx.dst_org_number != trx.src_org_number"
        );

        // optional filters take the next free positional parameters after ?4
        int nextParam = 5;
        // Zero marks a filter as absent, which works because assigned positions start at 5.
        int bankCodeParam = 0;
        int orgNumberParam = 0;

        // A null or empty bankCode leaves the destination bank unfiltered.
        if (bankCode != null && !bankCode.equals("")) {
            bankCodeParam = nextParam++;
            stringQuery.append(" AND dest_bank.bank_code= ?" + bankCodeParam);
        }

        // Trace: with both filters given, bankCode takes ?5 and orgNumber takes ?6; with only
        // orgNumber given, it takes ?5 and ?6 never appears in the text.
        if (orgNumber != null && !orgNumber.equals("")) {
            orgNumberParam = nextParam++;
            stringQuery.append("  AND trx.dst_org_number = ?" + orgNumberParam);
        }

        Query query = entityManager.createNativeQuery(stringQuery.toString());
        query.setParameter(1, "FDTRFVAVA");
        query.setParameter(2, dateFrom);
        query.setParameter(3, dateTo);
        query.setParameter(4, "CURRENT_ACCOUNT");
        if (bankCodeParam != 0) {
            query.setParameter(bankCodeParam, bankCode);
        }
        if (orgNumberParam != 0) {
            query.setParameter(orgNumberParam, orgNumber);
        }
        // Paging is applied only when max differs from ALL_POS, so that value returns every
        // matching row.
        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }

        List<Object[]> objList = query.getResultList();
        List<TransactionHeader> transactionHeaderList = new ArrayList<>();
        // Indexes follow the SELECT order above. The casts assume the driver returns a Number for
        // the header id and BigInteger for org numbers.
        for (Object[] objs : objList) {
            TransactionHeader transactionHeader = new TransactionHeader();
            transactionHeader.setTransactionHeaderId(((Number) objs[0]).longValue());
            transactionHeader.setEnteredAmount((BigDecimal) objs[1]);
            transactionHeader.setTransactionTimeStamp((Date) objs[2]);
            // The inner joins on dst_org_number and src_org_number drop rows where either is null,
            // so the longValue() calls here and at index 9 receive a value.
            transactionHeader.setDstOrgNumber(((BigInteger) objs[3]).longValue());
            transactionHeader.setDstBankName((String) objs[4]);
            transactionHeader.setDstOrgName((String) objs[5]);
            transactionHeader.setDstBankAccount((String) objs[6]);
            // bank_code is read as text and parsed, so a non-numeric code throws
            // NumberFormatException and the whole call fails. The same applies to the source bank
            // code at index 10.
            transactionHeader.setDstBankCode(Long.valueOf((String) objs[7]));
            transactionHeader.setTransactionNumber((String) objs[8]);
            transactionHeader.setSrcOrgNumber(((BigInteger) objs[9]).longValue());
            transactionHeader.setSrcBankCode(Long.valueOf((String) objs[10]));

            transactionHeaderList.add(transactionHeader);
        }

        return transactionHeaderList;
    }

    /**
     * Selects approved transactions sent by orgNumber, where status 'APP' is compared in any
     * letter case and settlementStatus is '0' or null. Results are whole managed TransactionHeader
     * entities, not hand-built copies.
     */
    @Override
    public List<TransactionHeader> getAllMerchantBillerCashoutDaily(Long orgNumber, String accountType, String dstAccountNumber, Date dateFrom, Date dateTo,
                                                                    int start, int max) {
        StringBuilder strQuery = new StringBuilder("SELECT x " +
                "FROM TransactionHeader x " +
                "WHERE x.srcOrgNumber=:orgNumber " +
                "AND (x.settlementStatus = '0' OR x.settlementStatus IS NULL)" +
                " AND UPPER(x.status) = 'APP'");
        if (accountType != null) {
            strQuery.append(" AND x.transactionTypeCode = :accountType");
            // dstAccountNumber is applied only when accountType is also given; otherwise it is
            // ignored.
            if (dstAccountNumber != null) {
                strQuery.append(" AND x.dstAccountNumber = :dstAccountNumber");
            }
        }

        // Both bounds must be present; if only one is given, no date filter applies at all.
        if (dateFrom != null & dateTo != null) {
            strQuery.append(" AND x.transactionTimeStamp BETWEEN :dateFrom AND :dateTo");
        }

        Query query = entityManager.createQuery(strQuery.toString(), TransactionHeader.class);
        query.setParameter("orgNumber", orgNumber);
        if (accountType != null) {
            query.setParameter("accountType", accountType);
            if (dstAccountNumber != null) {
                query.setParameter("dstAccountNumber", dstAccountNumber);
            }
        }

        // These conditions must stay identical to the ones that built the text. A named parameter
        // left unbound, or bound without a matching clause, makes the query fail.
        if (dateFrom != null & dateTo != null) {
            query.setParameter("dateFrom", dateFrom);
            query.setParameter("dateTo", dateTo);
        }

        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }

        return query.getResultList();
    }

    /**
     * Loads headers whose transactionNumber appears in the list; the collection parameter is
     * expanded into the IN list.
     */
    @Override
    public List<TransactionHeader> getAllTrxByTrxNumber(List<String> trxNumber, int start, int max) {
        String strQuery = "SELECT x FROM TransactionHeader x WHERE x.transactionNumber IN (:trxNumber)";
        Query query = entityManager.createQuery(strQuery, TransactionHeader.class).setParameter("trxNumber", trxNumber);

        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }
        return query.getResultList();
    }

    /**
     * Joins each transaction line to its header, so a header with several lines yields one row per
     * line, each with that line's dr_cr and balance_after_trx. Source organization, type,
     * debit/credit flag and day range are each optional filters. Note that the parameters take
     * effDateTo before effDateFrom.
     */
    @Override
    public List<TransactionHistoryBean> getTransactionHistory(Long sourceCO, String type, String drcr, Date effDateTo, Date effDateFrom, int start, int max) {
        // Dates are bound as yyyy-MM-dd strings and compared with date(transaction_time_stamp), so
        // the end day is included in full. A range whose start and end are the same day matches
        // every time stamp on that day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String query = "select th.transaction_time_stamp, th.trans_type_code, th.src_account_number, th.dst_account_number, th.src_org_number, " +
                "th.dst_org_number," +
                "th.accounted_amount,th.fee_amount,tl.dr_cr,th.currency,tl.balance_after_trx" +
                " from transaction_lines tl, transaction_header th where " +
                " tl.transaction_header_id = th.transaction_header_id";

        if (sourceCO != null) {
            query += " and th.src_org_number = :sourceCO";
        }

        if (type != null) {
            query += " and th.trans_type_code = :type";
        }

        if (drcr != null) {
            query += " and tl.dr_cr = :drcr";
        }
        // The day filter needs both bounds; with one missing, all dates match.
        if (effDateFrom != null && effDateTo != null) {
            query += " and date(th.transaction_time_stamp) BETWEEN :effDateFrom AND :effDateTo";
        }

        Query getQuery = entityManager.createNativeQuery(query);
        if (sourceCO != null) {
            getQuery.setParameter("sourceCO", sourceCO);
        }

        if (type != null) {
            getQuery.setParameter("type", type);

        }

        if (drcr != null) {
            getQuery.setParameter("drcr", drcr);
        }
        if (effDateFrom != null && effDateTo != null) {
            // The formatter drops the time of day, so only the calendar date of each argument
            // matters.
            getQuery.setParameter("effDateTo", formatter.format(effDateTo));
            getQuery.setParameter("effDateFrom", formatter.format(effDateFrom));
        }

        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }
        List<TransactionHistoryBean> result = new ArrayList<>();
        List<Object[]> objList = getQuery.getResultList();
        for (Object[] obj : objList) {
            TransactionHistoryBean transactionHistoryBean = new TransactionHistoryBean();
            // The casts follow the driver's column types: dr_cr is read as Integer and org numbers
            // as BigInteger. A row with a null src_org_number or dst_org_number would throw at
            // longValue(), because no join here excludes nulls.
            transactionHistoryBean.date = (Date) obj[0];
            transactionHistoryBean.transactionType = (String) obj[1];
            transactionHistoryBean.sourceAccount = (String) obj[2];
            transactionHistoryBean.destinationAccount = (String) obj[3];
            transactionHistoryBean.sourceCO = ((BigInteger) obj[4]).longValue();
            transactionHistoryBean.destinationCO = ((BigInteger) obj[5]).longValue();
            transactionHistoryBean.amount = (BigDecimal) obj[6];
            transactionHistoryBean.fee = (BigDecimal) obj[7];
            transactionHistoryBean.drCr = (Integer) obj[8];
            transactionHistoryBean.currency = (String) obj[9];
            transactionHistoryBean.balance = (BigDecimal) obj[10];
            result.add(transactionHistoryBean);
        }

        return result;
    }

    /**
     * Lists approved transactions of the two fixed type codes whose destination organization is
     * orgNumber and whose calendar day falls within the range. Either the source or the
     * destination account must belong to unit unitId, and results are ordered newest first.
     */
    @Override
    public List<TransactionHeader> findAllFundTransferTransaction(Date dateFrom, Date dateTo, Long orgNumber, String accountNumber, int start, int max, Long unitId) {
        String roleType = "CO_CORPORATE_MERCHANT";
        StringBuffer stringQuery = new StringBuffer(
                "SELECT  " +
                        " trx.transaction_header_id, trx.transaction_time_stamp, trx.dst_account_number, trx.src_account_number, trx.payment_method, trx.description, trx.accounted_amount, trx.transaction_number, transtype.trans_type_desc, trx.dst_account_name " +
                        "FROM transaction_header trx " +
                        " JOIN organization org ON org.organization_id = trx.dst_org_number " +
                        " JOIN _function_groups fg ON fg.function_group_code = ?1 " +
                        " JOIN transaction_type transtype ON transtype.trans_type_code = trx.trans_type_code " +
                        " LEFT JOIN unit u ON u.account_number = trx.src_account_number " +
                        " LEFT JOIN unit ud ON ud.account_number = trx.dst_account_number " +
                        " WHERE transtype.trans_type_code IN (?2, ?3) " +
                        "AND date(trx.transaction_time_stamp) BETWEEN date(?4) AND date(?5) " +
                        "AND org.organization_id = ?6 " +
                        "AND trx.status = ?7 " +
                        "AND (u.unit_id = ?8 or ud.unit_id = ?8) " +
        "ORDER BY trx.transaction_time_stamp desc");
        // The _function_groups join matches only on the constant ?1. Each result row is therefore
        // repeated once per function group row with that code, and nothing is returned if no such
        // row exists.
        Query query = entityManager.createNativeQuery(stringQuery.toString());
        query.setParameter(1, roleType);
        query.setParameter(2, "FDTRFCORVA");
        query.setParameter(3, "FDTRFCORCOR");
        query.setParameter(4, dateFrom);
        query.setParameter(5, dateTo);
        query.setParameter(6, orgNumber);
        query.setParameter(7, "APP");
        // ?8 is used twice but bound once. A null unitId matches no row, because an equality test
        // with NULL is never true in SQL.
        query.setParameter(8, unitId);
        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }

        List<Object[]> objList = query.getResultList();
        List<TransactionHeader> transactionHeaderList = new ArrayList<>();
        for (Object[] objs : objList) {
            TransactionHeader transactionHeader = new TransactionHeader();
            // The header id is cast to Number rather than a fixed type, so any integral type the
            // driver returns converts to long.
            transactionHeader.setTransactionHeaderId(((Number) objs[0]).longValue());
            transactionHeader.setTransactionTimeStamp((Date) objs[1]);
            transactionHeader.setDstAccountNumber((String) objs[2]);
            transactionHeader.setSrcAccountNumber((String) objs[3]);
            transactionHeader.setPaymentMethod((String) objs[4]);
            transactionHeader.setDescription((String) objs[5]);
            transactionHeader.setAccountedAmount((BigDecimal) objs[6]);
            transactionHeader.setTransactionNumber((String) objs[7]);
            transactionHeader.setTransactionTypeCode((String) objs[8]);
            transactionHeader.setDstAccountName((String) objs[9]);
            transactionHeaderList.add(transactionHeader);
        }
        System.out.println("TEST" + transactionHeaderList.size());
        return transactionHeaderList;
    }
    /**
     * Lists the fund-transfer batch headers of organization orgNumber that were created within the
     * day range and were created or last updated by a user of unit unitId, highest header id
     * first. The LEFT JOINs to lines, units and members contribute no selected columns; GROUP BY
     * on the header id collapses the per-line rows back to one row per header.
     */
    @Override
    public List<FundTransferHeader> findAllFundTransferTransactionRequest(Date dateFrom, Date dateTo, Long orgNumber, String unitId, int start, int max) {

        StringBuffer stringQuery = new StringBuffer(
                "SELECT  " +
                        " ftr.batch_id, ftr.destination, ftr.created_date, ftr.last_update_date, ftr.status, ftr.total_count, ftr.total_amount, ftr.fundtransfer_header_id, ftr.Remarks " +
                        "FROM fundtransfer_header ftr " +
                        " LEFT JOIN fundtransfer_line ftl ON ftl.fundtransfer_header_id = ftr.fundtransfer_header_id " +
                        " LEFT JOIN unit u ON u.account_number = ftl.account_number\n" +
                        " LEFT JOIN member m ON m.login_id = ftl.reference_id\n" +
                        " WHERE ftr.organization_id = ?1 " +
                        " AND (ftr.created_by in (select user_id from users where unit_id = ?4) or ftr.last_update_by in (select user_id from users where unit_id = ?4)) " +
                        " AND date(ftr.created_date) BETWEEN date(?2) AND date(?3) " +
                        " GROUP BY ftr.fundtransfer_header_id " +
                        " order by ftr.fundtransfer_header_id desc "
        );
        Query query = entityManager.createNativeQuery(stringQuery.toString());
        // The organization id is bound as text, and a null orgNumber throws NullPointerException
        // here, before the query runs.
        query.setParameter(1, orgNumber.toString());
        // date(?2) and date(?3) truncate both bounds to whole days, so the end day is fully
        // included.
        query.setParameter(2, dateFrom);
        query.setParameter(3, dateTo);
        query.setParameter(4, unitId);
        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }
        System.out.println(-1);
        List<Object[]> objList = query.getResultList();
        List<FundTransferHeader> transactionHeaderList = new ArrayList<>();
        for (Object[] objs : objList) {
            FundTransferHeader transactionHeader = new FundTransferHeader();
            transactionHeader.setBatchId((String) objs[0]);
            transactionHeader.setDestination((String) objs[1]);
            transactionHeader.setCreatedDate((Date) objs[2]);
            transactionHeader.setLastUpdateDate((Date) objs[3]);
            transactionHeader.setStatus((String) objs[4]);
            transactionHeader.setTotalCount((Integer) objs[5]);
            transactionHeader.setTotalAmount((BigDecimal) objs[6]);
            transactionHeader.setFundTransferHeaderId(((Number) objs[7]).longValue());
            transactionHeader.setRemarks((String) objs[8]);
            transactionHeaderList.add(transactionHeader);

        }
        for (FundTransferHeader header : transactionHeaderList) {
            System.out.println(header);
        }
        System.out.println("Number of records fetched: " + transactionHeaderList.size());
        return transactionHeaderList;
    }



    /**
     * Counts the headers findAllFundTransferTransactionRequest lists: the organization's, created in
     * the day range by a user of the unit unitId names. start and max do not affect the result.
     */
    @Override
    public Long findAllFundTransferTransactionRequestCount(Date from, Date to, String unitId, Long orgId, int start, int max) {
        // The WHERE clause mirrors findAllFundTransferTransactionRequest without its joins or
        // grouping, so the count matches that list's size before paging. Note that orgId comes
        // last in this signature but first in the list method's.
        StringBuilder stringQuery = new StringBuilder(
                "SELECT COUNT(*) " +
                        " FROM fundtransfer_header ftr " +
                        " WHERE ftr.organization_id = :organizationId " +
                        " AND (ftr.created_by in (select user_id from users where unit_id = :unitId) or ftr.last_update_by in (select user_id from users where unit_id = :unitId)) " +
                        " AND date(ftr.created_date) BETWEEN date(:fromDate) AND date(:toDate)"
        );

        Query query = entityManager.createNativeQuery(stringQuery.toString());
        query.setParameter("organizationId", orgId);
        query.setParameter("fromDate", from);
        query.setParameter("toDate", to);
        query.setParameter("unitId", unitId);

        // COUNT(*) arrives as whatever numeric type the driver uses, hence the conversion through
        // Number.
        Long count = ((Number) query.getSingleResult()).longValue();
        entityManager.close();
        return count;
    }

    /**
     * Counts the lines that belong to one fund-transfer header. This overload differs from the
     * list version below by its leading String parameter and by returning a count.
     */
    @Override
    public Long findAllFundTrxLine(String accountNumber, Long fundTransferHeaderId, int start, int max) {
        StringBuilder stringQuery = new StringBuilder(
                "SELECT COUNT(*) " +
                        " FROM fundtransfer_line ftr " +
                        " WHERE ftr.fundtransfer_header_id = :fundTransferHeaderId "
        );
        Query query = entityManager.createNativeQuery(stringQuery.toString());
        query.setParameter("fundTransferHeaderId", fundTransferHeaderId);
        Long count = ((Number) query.getSingleResult()).longValue();
        entityManager.close();
        System.out.println("Returned Count FuncName: findAllFundTrxLine count:" + count + fundTransferHeaderId);
        return count;
    }

    /**
     * Returns the lines of one header. Only account number, amount, full name and mobile number
     * are filled in, and no other FundTransferLine field is set here.
     */
    @Override
    public List<FundTransferLine> findAllFundTrxLine(Long lineHeaderId, int start, int max) {
        System.out.println("lineHeaderId Custom Repo" + lineHeaderId);
        StringBuffer stringQuery = new StringBuffer(
                "SELECT  " +
                        " ftr.account_number, ftr.amount, ftr.full_name, ftr.mobile_number " +
                        " FROM fundtransfer_line ftr " +
                        " WHERE ftr.fundtransfer_header_id = ?1"
        );
        Query query = entityManager.createNativeQuery(stringQuery.toString());
        query.setParameter(1, lineHeaderId);
        // Pages are taken in database order, since the query has no ORDER BY.
        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }


        List<Object[]> objList = query.getResultList();
        List<FundTransferLine> transactionLineList = new ArrayList<>();
        for (Object[] objs : objList) {
            FundTransferLine transactionLine = new FundTransferLine();
            transactionLine.setAccountNumber((String) objs[0]);
            transactionLine.setAmount((BigDecimal) objs[1]);
            transactionLine.setFullName((String) objs[2]);
            transactionLine.setMobileNumber((String) objs[3]);
            transactionLineList.add(transactionLine);
        }
        for (FundTransferLine line : transactionLineList) {
            System.out.println(line);
        }
        System.out.println("Number of records fetched Details Line: " + transactionLineList.size());
        return transactionLineList;

    }

    /**
     * Lists fund-transfer headers that have at least one line whose unit or member has an APPROVED
     * nomination by nominatorUnitId. Because the mnu condition sits in WHERE, headers without such
     * a line drop out despite the LEFT JOINs, and GROUP BY reduces several matching lines to one
     * row per header. Here the unit is matched on ftl.reference_id, not on account_number.
     */
    @Override
    public List<FundTransferHeader> getAllFundTransferHeader(int start, int max, Long nominatorUnitId, String batchId) {
        StringBuffer stringQuery = new StringBuffer(
                "SELECT " +
                        " ftr.batch_id, ftr.destination, ftr.created_date, ftr.last_update_date, ftr.status, ftr.total_count, ftr.total_amount, ftr.fundtransfer_header_id, ftr.organization_id, ftr.created_by, ftr.reference " +
                        "FROM fundtransfer_header ftr " +
                        "LEFT JOIN fundtransfer_line ftl ON ftl.fundtransfer_header_id = ftr.fundtransfer_header_id\n" +
                        " LEFT JOIN unit u ON u.account_number = ftl.reference_id\n" +
                        " LEFT JOIN member m ON m.login_id = ftl.reference_id\n" +
                        " LEFT JOIN merchant_nominated_user mnu ON (mnu.unit_id = u.unit_id OR mnu.va_number = m.login_id) AND mnu.status = 'APPROVED'\n " +
                        "WHERE mnu.nominator_unit_id = ?1 ");
        // Only an exact empty string skips the batch filter. A null batchId is not equal to "", so
        // the clause is added and ?2 is bound to null, which matches no row.
        if (!Objects.equals(batchId, "")) {
            stringQuery.append(" and ftr.batch_id = ?2 ");
        }
        System.out.println(batchId);
        stringQuery.append(
                " GROUP BY ftr.fundtransfer_header_id");
        Query query = entityManager.createNativeQuery(stringQuery.toString());
        query.setParameter(1, nominatorUnitId);
        if (!Objects.equals(batchId, "")) {
            query.setParameter(2, batchId);
        }
        if (max != HibernateConstant.ALL_POS) {
            query.setMaxResults(max);
            query.setFirstResult(start);
        }


        List<Object[]> objList = query.getResultList();
        List<FundTransferHeader> transactionHeaderList = new ArrayList<>();
        for (Object[] objs : objList) {
            FundTransferHeader transactionHeader = new FundTransferHeader();
            transactionHeader.setBatchId((String) objs[0]);
            transactionHeader.setDestination((String) objs[1]);
            // Casting a null to Date, Integer or BigDecimal already yields null. The guards that
            // matter are the ones on the longValue() calls at indexes 7 and 9, which would
            // otherwise throw on a null column.
            transactionHeader.setCreatedDate(objs[2] != null ? (Date) objs[2] : null);
            transactionHeader.setLastUpdateDate(objs[3] != null ? (Date) objs[3] : null);
            transactionHeader.setStatus((String) objs[4]);
            transactionHeader.setTotalCount(objs[5] != null ? (Integer) objs[5] : null);
            transactionHeader.setTotalAmount(objs[6] != null ? (BigDecimal) objs[6] : null);
            transactionHeader.setFundTransferHeaderId(objs[7] != null ? ((Number) objs[7]).longValue() : null);
            transactionHeader.setOrganizationId((String) objs[8]);
            transactionHeader.setCreatedBy(objs[9] != null ? ((Number) objs[9]).longValue() : null);
            transactionHeader.setReference((String) objs[10]);
            transactionHeaderList.add(transactionHeader);

        }
        return transactionHeaderList;
    }

}
