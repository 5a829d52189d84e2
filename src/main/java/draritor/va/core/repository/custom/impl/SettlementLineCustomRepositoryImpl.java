/*
 * Reads settlement data for paged listings: settlement headers in a date range, the lines under
 * one header, the lines paid to one member VA with a count of their linked bizlink rows, and the
 * transactions behind one line. Native SQL results come back as Object[] rows and are copied into
 * beans or entities by column position, so each select list and its index-based mapping must
 * change together. All methods share the injected EntityManager and hold no other state. Paging is
 * skipped when max equals HibernateConstant.ALL_POS; otherwise native queries use the "LIMIT
 * offset,count" form and JPQL queries use setFirstResult/setMaxResults.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.SettlementTransactionHeaderBean;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.SettlementTransactionLine;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.repository.custom.SettlementLineCustomRepository;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

@Repository
public class SettlementLineCustomRepositoryImpl implements
        SettlementLineCustomRepository {

    @PersistenceContext
    EntityManager entityManager;


    /**
     * Returns header rows whose creation day falls in [from, to], newest first, each mapped into a
     * SettlementTransactionHeaderBean.
     */
    @Override
    public List<SettlementTransactionHeaderBean> findSettlementTransactionCo(String from, String to, int start, int max) {
        // date(created_date) drops the time part, so both end days are included in full: from
        // "2021-03-01" to "2021-03-01" returns every header created on that day.
        String query = "select st.settlement_transaction_header_id, st.created_date,st.is_bizlink,st.status,st.total_count,st.total_amount,st.stat_reason,st.filename FROM settlement_transaction_header st where date(created_date) between :from and :to ";
        query += " ORDER BY st.created_date desc ";

        // With start=20 and max=10 the query ends "LIMIT 20,10", skipping 20 rows and returning
        // rows 21 to 30.
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }

        System.out.println(query);

        Query getQuery = this.entityManager.createNativeQuery(query)
                .setParameter("from", from).setParameter("to", to);

        // The limit placeholders are bound only under the same test that appended them, because
        // binding a name that is not in the SQL fails.
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }

        List<SettlementTransactionHeaderBean> result = new ArrayList<SettlementTransactionHeaderBean>();

        List<Object[]> data = getQuery.getResultList();

        if (data.size() > 0) {
            for (Object[] d : data) {
                // The id is read as a Number and widened to long for the bean.
                Number headerId = (Number) d[0];

                SettlementTransactionHeaderBean bean = new SettlementTransactionHeaderBean();

                // Indexes d[0]..d[7] follow the column order of the select list above.
                bean.setSettlementTransactionHeaderId(headerId.longValue());
                bean.setCreatedDate((Date) d[1]);
                // is_bizlink is cast to Integer here, so the driver must return that column as an
                // Integer for this cast to succeed.
                bean.setBizLink((Integer) d[2]);
                bean.setStatus((String) d[3]);
                bean.setTotalCount((Integer) d[4]);
                bean.setTotalAmount((BigDecimal) d[5]);
                bean.setStatReason((String) d[6]);
                bean.setFileName((String) d[7]);

                result.add(bean);

            }
        }

        return result;
    }


    /**
     * Returns settlement lines joined to their header in JPQL, optionally restricted to one header
     * and to a creation-date window, oldest first.
     */
    @Override
    public List<SettlementTransactionLine> getCOStxSumDetail(SettlementTransactionLine settlementLine,
                                                             Date settlementDateFrom,
                                                             Date settlementDateTo,
                                                             int start, int max) {
        String query = "select st from SettlementTransactionLine st , SettlementTransactionHeader sh where st.settlementHeaderId.settlementHeaderId=sh.settlementHeaderId ";
        // Each optional filter is appended only when its input is present; a null settlementLine,
        // or one without a header, lists lines of every header.
        if (settlementLine != null && settlementLine.getSettlementTransactionHeader() != null) {
            query += " and sh.settlementHeaderId = :headerId";
        }
        if (settlementDateFrom != null) {
            query += " and st.createdDate >= :settlementDateFrom";
        }
        if (settlementDateTo != null) {
            query += " and st.createdDate <= :settlementDateTo";
        }
        query += " order by st.createdDate asc";

        System.out.println(query);

        Query getQuery = this.entityManager.createQuery(
                query,
                SettlementTransactionLine.class
        );
        // Parameters are bound under exactly the tests that added their placeholders; if the two
        // sets of tests drift apart the query fails on an unbound or unknown parameter.
        if (settlementLine != null && settlementLine.getSettlementTransactionHeader() != null) {
            getQuery.setParameter("headerId", settlementLine.getSettlementTransactionHeader().getSettlementHeaderId());
        }
        if (settlementDateFrom != null) {
            getQuery.setParameter("settlementDateFrom", settlementDateFrom);
        }
        if (settlementDateTo != null) {
            getQuery.setParameter("settlementDateTo", settlementDateTo);
        }

        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<SettlementTransactionLine> result = getQuery.getResultList();

        return result;
    }


    /**
     * Returns every line of one header, oldest first, as managed SettlementTransactionLine
     * entities with no paging.
     */
    @Override
    public List<SettlementTransactionLine> findBySettlementLinesByHeaderId(Long settlementTransactionHeaderId) {
        // The constant filename and transaction_count columns are not read: the entity maps both
        // fields as @Transient.
        String query = "select a.settlement_transaction_line_id,a.settlement_transaction_header_id,merchant_name,merchant_va,amount,count,bank_acct_number,bank_acct_name,mdr_value,vat_value,charge_value," +
                "funding_account_number,a.status,a.created_date,a.created_by,remarks,a.last_update_by,a.last_update_date,settlement_id,stat_reason,b.bank_name as bank_name_desc,a.bank_code,a.is_bizlink,a.modified_by,a.modified_date," +
                "a.settlement_amount,'' filename,0 transaction_count " +
                " from settlement_transaction_lines a " +
                "left join banks b on b.bank_code = a.bank_name_desc " +
                "where a.settlement_transaction_header_id = :id ";
        query += " order by a.created_date asc";

        // Mapping the native result to the entity class needs each column label to match the
        // entity's column mapping.
        Query getQuery = this.entityManager.createNativeQuery(query, SettlementTransactionLine.class);

        getQuery.setParameter("id", settlementTransactionHeaderId);

        List<SettlementTransactionLine> result = getQuery.getResultList();

        return result;
    }


    /**
     * Lists the settlement lines of one member VA in a creation-day range, newest first. Each line
     * comes back as a detached SettlementTransactionLine carrying display values, not the stored
     * codes.
     */
    @Override
    public List<SettlementTransactionLine> findAccountSettlementByMemberVA
            (String memberVA, String from, String to, int start, int max) {
        // The left join to the bizlink table plus GROUP BY on the line id gives one row per line,
        // and COUNT of the bizlink id counts only matched rows, so a line with no bizlink rows
        // shows 0.
        String query = "SELECT filename,merchant_name,merchant_va,COUNT(c.settlement_transaction_lines_bizlink_id) transaction_count,\n" +
                "settlement_amount,concat(d.bank_code,'-',d.bank_name) AS bank, bank_acct_number,a.`status`,a.created_date, a.settlement_transaction_line_id\n" +
                "FROM settlement_transaction_lines a \n" +
                "left join settlement_transaction_header b USING (settlement_transaction_header_id) \n" +
                "LEFT JOIN settlement_transaction_lines_bizlink c USING (settlement_transaction_line_id)\n" +
                "LEFT JOIN banks d ON d.bank_code = a.bank_name_desc\n" +
                "where date(a.created_date) between :from and :to and a.merchant_va = :memberVA\n" +
                "GROUP BY a.settlement_transaction_line_id" ;

        query += " ORDER BY a.created_date desc ";

        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }

        System.out.println(query);

        Query getQuery = this.entityManager.createNativeQuery(query)
                .setParameter("from",from).setParameter("to",to)
                .setParameter("memberVA",memberVA);

        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }

        List<SettlementTransactionLine> result = new ArrayList<SettlementTransactionLine>();

        List<Object[]> data = getQuery.getResultList();

        if (data.size() > 0) {
            for (Object[] d : data) {
                SettlementTransactionLine line = new SettlementTransactionLine();
                line.setFilename((String) d[0]);
                line.setMerchantName((String) d[1]);
                line.setMerchantVA((String)d[2]);
                // The COUNT column is cast to BigInteger, so the driver must return the count as a
                // BigInteger.
                line.setTransactionCount((BigInteger)d[3]);
                line.setSettlement_amount((BigDecimal) d[4]);
                // d[5] is the "code-name" text built by concat; when no bank matches, concat of a
                // null yields null.
                line.setBankNameDesc((String)d[5]);

                String bankAcctNumber = "";
                // When the account column holds the text "null", the number stays "".
                if(!"null".equals(d[6])){
                    bankAcctNumber = (String)d[6];
                }

                line.setBankAcctNumber(bankAcctNumber);

                String status = "";
                // Status codes become labels: P or G gives Pending, S gives Processed, F gives
                // Failed, and any other code, null included, leaves an empty status.
                if("P".equals(d[7]) || "G".equals(d[7]))
                    status = "Pending";
                else if("S".equals(d[7]))
                    status = "Processed";
                else if("F".equals(d[7]))
                    status = "Failed";

                line.setStatus(status);
                line.setCreatedDate((Date)d[8]);
                // The line id arrives as a Number and is stored widened to long.
                Number id = (Number)d[9];
                line.setTransactionLineId(id.longValue());
                result.add(line);

            }
        }

        return result;
    }

    /**
     * Lists the transactions linked to one settlement line through the bizlink table, as detached
     * TransactionHeader objects filled from ten positional columns.
     */
    @Override
    public List<TransactionHeader> findTransactionHeaderBySettlementLineId
            (Long settlementLineId, int start, int max) {
        // The left join keeps every bizlink row of the line, so a transaction number with no
        // header row still appears, with its header columns null.
        String query = "SELECT b.payment_method,src_account_number,dst_account_number,aggregator,accounted_amount,description," +
                "\nstatus,transaction_number,trans_type_code,transaction_time_stamp" +
                "\nFROM settlement_transaction_lines_bizlink a " +
                "\nLEFT JOIN transaction_header b USING(transaction_number) " +
                "\nWHERE a.settlement_transaction_line_id = :id " ;

        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }

        System.out.println(query);

        Query getQuery = this.entityManager.createNativeQuery(query)
                .setParameter("id",settlementLineId);

        // With start=0 and max=25 the query ends "LIMIT 0,25" and returns the first 25 rows.
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }

        List<TransactionHeader> result = new ArrayList<TransactionHeader>();

        List<Object[]> data = getQuery.getResultList();

        if (data.size() > 0) {
            for (Object[] d : data) {
                TransactionHeader trx = new TransactionHeader();

                trx.setPaymentMethod((String) d[0]);
                trx.setSrcAccountNumber((String) d[1]);
                trx.setDstAccountNumber((String)d[2]);
                trx.setAggregator((String)d[3]);
                trx.setAccountedAmount((BigDecimal)d[4]);
                trx.setDescription((String) d[5]);
                trx.setStatus((String) d[6]);
                trx.setTransactionNumber((String)d[7]);
                trx.setTransactionTypeCode((String)d[8]);
                trx.setTransactionTimeStamp((Date)d[9]);

                result.add(trx);

            }
        }

        return result;
    }
}
