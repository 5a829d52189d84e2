/*
 * Builds and runs reporting queries over transaction headers and their lines: fee listings,
 * organization transaction summaries, member and bank statements, and merchant point totals. Every
 * method follows one pattern. It starts from a fixed query and appends a clause for each optional
 * argument that is present. It then creates the query on the injected EntityManager and binds a
 * value for exactly the clauses appended, repeating the same test for each one. The first four
 * methods use JPQL and return entities or a constructor-built bean; the rest use native SQL and
 * copy each Object[] row, by column position, into TransactionBean or TransactionHeader objects.
 * Paging is skipped whenever max equals HibernateConstant.ALL_POS.
 */
package draritor.va.core.repository.custom.impl;

import draritor.va.core.bean.TransactionBean;
import draritor.va.core.bean.TransactionLineFee;
import draritor.va.core.constant.HibernateConstant;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.repository.custom.TransactionLineCustomRepository;
import draritor.va.core.validator.ValidatorUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.springframework.stereotype.Repository;

/**
 * Spring bean implementing TransactionLineCustomRepository. The methods share nothing but the
 * entity manager, so they may be called in any order.
 */
@Repository
public class TransactionLineCustomRepositoryImpl implements TransactionLineCustomRepository {

    /**
     * Spring injects the EntityManager through the persistence context, and every query in this
     * class is created on it.
     */
    @PersistenceContext
    EntityManager entityManager;

    /**
     * Returns fee-bearing lines of one organization, each joined to its header, as
     * TransactionLineFee objects built by the query itself. The time window applies to the header
     * timestamp, not the line settlement date, and between includes both ends. A blank trxType
     * returns every transaction type.
     */
    @Override
    public List<TransactionLineFee> getTransactionsFee(Organization organization, Date settlementDateFrom, Date settlementDateTo,
                                                       int start, int max, String trxType) {
        // The constructor expression needs a TransactionLineFee constructor whose 20 parameters
        // match these selected paths in this exact order and type, so adding or moving a path
        // means changing that constructor too. The two > 0 tests drop lines whose amount or fee is
        // zero or negative.
        String query = "Select  new draritor.va.core.bean.TransactionLineFee(tl.transactionLineId, th.transactionHeaderId," +
                "tl.accountType,tl.accountNumber,tl.bankAccount,tl.fromCurrency,tl.toCurrency,tl.trxAmount,tl.feeAmount,tl.drCr," +
                "tl.description,tl.status,tl.settlementDate,tl.balanceBeforeTrx,tl.balanceAfterTrx,th.transactionTimeStamp," +
                "th.transactionTypeCode,th.srcAccountNumber,th.dstAccountNumber,th.transactionNumber ) from TransactionLine tl ," +
                "TransactionHeader th   where  tl.transactionHeader.transactionHeaderId=th.transactionHeaderId " +
                " and tl.organization=:org  and tl.trxAmount > 0 and tl.feeAmount > 0 " +
                " and th.transactionTimeStamp between :from and :to ";

        // This append and the binding below use the same blank check. JPA fails on a named
        // parameter left unbound and rejects binding a name the text does not contain, so the two
        // tests must stay in step.
        if(!ValidatorUtil.isBlank(trxType)) query += " and th.transactionTypeCode= :transactionTypeCode ";

        Query getQuery = entityManager.createQuery(query)
                .setParameter("org", organization.getOrganizationId())
                .setParameter("from", settlementDateFrom)
                .setParameter("to", settlementDateTo);

        if(!ValidatorUtil.isBlank(trxType)) getQuery.setParameter("transactionTypeCode",trxType);

        // The first-result index is zero-based, so start=20 with max=10 returns the 21st to 30th
        // matching lines in the order the database produces them. With ALL_POS the whole list
        // comes back.
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        // getResultList returns a raw List, assigned unchecked here; the constructor expression is
        // what fixes the element type.
        List<TransactionLineFee> result = getQuery.getResultList();

        return result;
    }

    /**
     * Lists lines of headers where the organization is either source or destination, narrowed by
     * whichever filters are set on the transactionLine probe and the other arguments, and sorted
     * by settlement date, oldest first. isCoTrx=1 keeps only headers whose source account is the
     * organization's own account number; isCoTrx=0 instead allows a filter on the header's
     * registered flag.
     */
    @Override
    public List<TransactionLine> reportCoTrxSum(TransactionLine transactionLine, Organization organization,
                                                OrganizationBank orgBank, String billerType, String
                                                        billerAggregator,
                                                Date settlementDateFrom,
                                                Date settlementDateTo, Long coSource,
                                                Long coDestination, String vaSource,
                                                String vaDestination, String vaIsNotSearch, String onlyFee,Integer
                                                        isRegister, Integer isCoTrx, int start, int max) {
        String query = "select tl from TransactionLine tl , TransactionHeader th where tl.transactionHeader.transactionHeaderId" +
                "=th.transactionHeaderId ";

        // :organizationId appears twice but is one named parameter, so the single binding below
        // fills both places.
        query += " and (th.srcOrgNumber= :organizationId or th.dstOrgNumber =:organizationId)";
        if (transactionLine.getDrCr() != null) {
            query += " and tl.drCr= :drCr";
        }
        // Only the values 1 and 0 of isCoTrx change the query; null or any other number leaves it
        // untouched.
        if (isCoTrx != null && isCoTrx == 1) {
            query += " and th.srcAccountNumber = :coAccountNumber";
        }
        if(isCoTrx != null && isCoTrx == 0){
            // isRegister is read only under isCoTrx=0. For example, isCoTrx=0 with isRegister=1
            // adds isRegistered = '1', while isCoTrx=1 ignores it. The value becomes a literal in
            // the text, so nothing is bound for it below.
            if(isRegister != null && isRegister == 0){
                query += " and th.isRegistered = '0'";
            } else if(isRegister != null && isRegister == 1){
                query += " and th.isRegistered = '1'";
            }
        }
        // Added when either srcId or dstId is set on the probe header. Both names are always bound
        // together below, so one may be bound as null; an equality with null is never true in SQL,
        // which leaves only the other side of each OR able to match. The header party and the line
        // account must both be a MEMBER with that id.
        if (transactionLine.getTransactionHeader() != null && (transactionLine.getTransactionHeader().getSrcId() != null
                || transactionLine
                .getTransactionHeader().getDstId
                        () != null)) {
            query += " and ((th.srcId=:srcId and th.srcType=:srcType) or (th.dstId=:dstId and th.dstType=:dstType))";
            query += " and ((tl.accountId=:srcId and tl.unitType=:srcType)  or (tl.accountId=:dstId and tl.unitType=:dstType))";
        }
        if (!ValidatorUtil.isBlank(transactionLine.getBankAccount())) {
            query += " and (tl.bankAccount= :bankAccount)";
        }
        // Unlike the other string filters, the type code is tested with isEmpty. The binding below
        // uses the same isEmpty test so the two stay paired.
        if (transactionLine.getTransactionHeader() != null && !ValidatorUtil.isEmpty(transactionLine
                .getTransactionHeader().getTransactionTypeCode())) {
            query += " and th.transactionTypeCode= :transactionTypeCode";
        }
        if (!ValidatorUtil.isBlank(transactionLine.getStatus())) {
            query += " and tl.status= :status";
        }
        // The two date bounds are independent. Only a from date gives a range open upward, only a
        // to date gives one open downward, and both give an inclusive window on the header
        // timestamp.
        if (settlementDateFrom != null) {
            query += " and th.transactionTimeStamp >= :settlementDateFrom";
        }
        if (settlementDateTo != null) {
            query += " and th.transactionTimeStamp <= :settlementDateTo";
        }
        if (!ValidatorUtil.isBlank(vaSource)) {
            query += " and th.srcAccountNumber = :vaSource";
        }
        if (!ValidatorUtil.isBlank(vaDestination)) {
            query += " and th.dstAccountNumber = :vaDestination";
        }
        // Restricts source account numbers to those that begin with the bank's bin;
        // concat(:bin,'%') builds the prefix pattern, so a bin of 123 matches 123456 but not
        // 912345.
        if (orgBank != null) {
            query += " and th.srcAccountNumber like concat(:bin,'%')";
        }
        // Always applied: it keeps only lines posted to the header's source or destination account
        // and drops lines on any other account of the same header.
        query += " and (th.dstAccountNumber=tl.accountNumber or th.srcAccountNumber=tl.accountNumber)";
        // The order by must stay last, because every filter above is appended with and; anything
        // added after it would fall outside the where clause.
        query += " order by tl.settlementDate asc";

        System.out.println(query + " ");

        // The order of the setParameter calls does not matter. Only the set of bound names must
        // match the clauses appended above.
        Query getQuery = entityManager.createQuery(query, TransactionLine.class);
        getQuery.setParameter("organizationId", organization.getOrganizationId());
        if (transactionLine.getDrCr() != null) {
            getQuery.setParameter("drCr", transactionLine.getDrCr());
        }
        if (isCoTrx != null && isCoTrx == 1) {
            // The account number bound here comes from the organization argument, not from the
            // probe line.
            getQuery.setParameter("coAccountNumber", organization.getAccountNumber());
        }
        if (!ValidatorUtil.isBlank(transactionLine.getBankAccount())) {
            getQuery.setParameter("bankAccount", transactionLine.getBankAccount());
        }
        if (transactionLine.getTransactionHeader() != null && !ValidatorUtil.isEmpty(transactionLine
                .getTransactionHeader().getTransactionTypeCode())) {
            getQuery.setParameter("transactionTypeCode", transactionLine.getTransactionHeader().getTransactionTypeCode());
        }
        if (transactionLine.getTransactionHeader() != null && (transactionLine.getTransactionHeader().getSrcId() != null
                || transactionLine
                .getTransactionHeader().getDstId
                        () != null)) {
            getQuery.setParameter("srcId", transactionLine.getTransactionHeader().getSrcId());
            getQuery.setParameter("dstId", transactionLine.getTransactionHeader().getDstId());
            // Both party types are fixed to MEMBER, so this filter never matches bank or
            // organization parties.
            getQuery.setParameter("srcType", "MEMBER");
            getQuery.setParameter("dstType", "MEMBER");
        }
        if (!ValidatorUtil.isBlank(transactionLine.getStatus())) {
            getQuery.setParameter("status", transactionLine.getStatus());
        }
        if (settlementDateFrom != null) {
            getQuery.setParameter("settlementDateFrom", settlementDateFrom);
        }
        if (settlementDateTo != null) {
            getQuery.setParameter("settlementDateTo", settlementDateTo);
        }
        if (!ValidatorUtil.isBlank(vaSource)) {
            getQuery.setParameter("vaSource", vaSource);
        }
        if (!ValidatorUtil.isBlank(vaDestination)) {
            getQuery.setParameter("vaDestination", vaDestination);
        }
        if (orgBank != null) {
            getQuery.setParameter("bin", orgBank.getBin());
        }
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<TransactionLine> result = getQuery.getResultList();

        return result;
    }

    /**
     * Builds the same kind of query as reportCoTrxSum, minus the bank account, isCoTrx, isRegister
     * and bin filters. Here the condition tying the line's account number to the header's source
     * or destination account is added only inside the member-id block. With no srcId or dstId,
     * every line of a matching header that passes the other filters is returned.
     */
    @Override
    public List<TransactionLine> getCOTrxSumDetail(TransactionLine transactionLine, Organization organization, Date
            settlementDateFrom, Date settlementDateTo,
                                                   Long coSource,
                                                   Long coDestination,
                                                   String vaSource,
                                                   String vaDestination, int start, int max) {

        String query = "select tl from TransactionLine tl , TransactionHeader th where tl.transactionHeader.transactionHeaderId" +
                "=th.transactionHeaderId ";
        query += " and (th.srcOrgNumber= :organizationId or th.dstOrgNumber =:organizationId)";
        if (transactionLine.getDrCr() != null) {
            query += " and tl.drCr= :drCr";
        }
        if (transactionLine.getTransactionHeader() != null && !ValidatorUtil.isEmpty(transactionLine
                .getTransactionHeader().getTransactionTypeCode())) {
            query += " and th.transactionTypeCode= :transactionTypeCode";
        }
        if (transactionLine.getTransactionHeader() != null && (transactionLine.getTransactionHeader().getSrcId() != null
                || transactionLine
                .getTransactionHeader().getDstId
                        () != null)) {
            // Inside this block the header party, the line account number and the line account id
            // must all agree. For example, srcId 7 selects headers whose source is member 7, and
            // only the line with accountId 7 and unitType MEMBER whose account number is the
            // header's source or destination account.
            query += " and ((th.srcId= :srcId and th.srcType= :srcType) or (th.dstId= :dstId and th.dstType= :dstType)) ";
            query += " and (tl.accountNumber= th.srcAccountNumber or tl.accountNumber= th.dstAccountNumber) ";
            query += " and ((tl.accountId=:srcId and tl.unitType=:srcType)  or (tl.accountId=:dstId and tl.unitType=:dstType))";
        }
        if (!ValidatorUtil.isBlank(transactionLine.getStatus())) {
            query += " and tl.status= :status";
        }
        if (settlementDateFrom != null) {
            query += " and th.transactionTimeStamp >= :settlementDateFrom";
        }
        if (settlementDateTo != null) {
            query += " and th.transactionTimeStamp <= :settlementDateTo";
        }
        if (!ValidatorUtil.isBlank(vaSource)) {
            query += " and th.srcAccountNumber = :vaSource";
        }
        if (!ValidatorUtil.isBlank(vaDestination)) {
            query += " and th.dstAccountNumber = :vaDestination";
        }

        query += " order by tl.settlementDate asc";

        System.out.println(query);
        Query getQuery = entityManager.createQuery(query, TransactionLine.class);
        getQuery.setParameter("organizationId", organization.getOrganizationId());
        if (transactionLine.getDrCr() != null) {
            getQuery.setParameter("drCr", transactionLine.getDrCr());
        }
        if (transactionLine.getTransactionHeader() != null && !ValidatorUtil.isEmpty(transactionLine
                .getTransactionHeader().getTransactionTypeCode())) {
            getQuery.setParameter("transactionTypeCode", transactionLine.getTransactionHeader().getTransactionTypeCode());
        }
        if (transactionLine.getTransactionHeader() != null && (transactionLine.getTransactionHeader().getSrcId() != null
                || transactionLine
                .getTransactionHeader().getDstId
                        () != null)) {
            getQuery.setParameter("srcId", transactionLine.getTransactionHeader().getSrcId());
            getQuery.setParameter("dstId", transactionLine.getTransactionHeader().getDstId());
            getQuery.setParameter("srcType", "MEMBER");
            getQuery.setParameter("dstType", "MEMBER");
        }
        if (!ValidatorUtil.isBlank(transactionLine.getStatus())) {
            getQuery.setParameter("status", transactionLine.getStatus());
        }
        if (settlementDateFrom != null) {
            getQuery.setParameter("settlementDateFrom", settlementDateFrom);
        }
        if (settlementDateTo != null) {
            getQuery.setParameter("settlementDateTo", settlementDateTo);
        }
        if (!ValidatorUtil.isBlank(vaSource)) {
            getQuery.setParameter("vaSource", vaSource);
        }
        if (!ValidatorUtil.isBlank(vaDestination)) {
            getQuery.setParameter("vaDestination", vaDestination);
        }
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<TransactionLine> result = getQuery.getResultList();

        return result;
    }

    /**
     * Builds the same query text and binds the same parameters as getCOTrxSumDetail, so for equal
     * arguments the two methods return the same lines.
     */
    @Override
    public List<TransactionLine> findMemberTrxDetail(TransactionLine transactionLine, Organization organization,
                                                     Date settlementDateFrom, Date
                                                             settlementDateTo,
                                                     Long coSource,
                                                     Long coDestination,
                                                     String vaSource,
                                                     String vaDestination, int start, int max) {

        String query = "select tl from TransactionLine tl , TransactionHeader th where tl.transactionHeader.transactionHeaderId" +
                "=th.transactionHeaderId ";
        query += " and (th.srcOrgNumber= :organizationId or th.dstOrgNumber =:organizationId)";

        if (transactionLine.getDrCr() != null) {
            query += " and tl.drCr= :drCr";
        }
        if (transactionLine.getTransactionHeader() != null && !ValidatorUtil.isEmpty(transactionLine
                .getTransactionHeader().getTransactionTypeCode())) {
            query += " and th.transactionTypeCode= :transactionTypeCode";
        }
        if (transactionLine.getTransactionHeader() != null && (transactionLine.getTransactionHeader().getSrcId() != null
                || transactionLine
                .getTransactionHeader().getDstId
                        () != null)) {
            query += " and ((th.srcId= :srcId and th.srcType= :srcType) or (th.dstId= :dstId and th.dstType= :dstType)) ";
            query += " and (tl.accountNumber= th.srcAccountNumber or tl.accountNumber= th.dstAccountNumber) ";
            query += " and ((tl.accountId=:srcId and tl.unitType=:srcType)  or (tl.accountId=:dstId and tl.unitType=:dstType))";
        }
        if (!ValidatorUtil.isBlank(transactionLine.getStatus())) {
            query += " and tl.status= :status";
        }
        if (settlementDateFrom != null) {
            query += " and th.transactionTimeStamp >= :settlementDateFrom";
        }
        if (settlementDateTo != null) {
            query += " and th.transactionTimeStamp <= :settlementDateTo";
        }
        if (!ValidatorUtil.isBlank(vaSource)) {
            query += " and th.srcAccountNumber = :vaSource";
        }
        if (!ValidatorUtil.isBlank(vaDestination)) {
            query += " and th.dstAccountNumber = :vaDestination";
        }
        query += " order by tl.settlementDate asc";

        System.out.println(query);
        Query getQuery = entityManager.createQuery(query, TransactionLine.class);
        getQuery.setParameter("organizationId", organization.getOrganizationId());
        if (transactionLine.getDrCr() != null) {
            getQuery.setParameter("drCr", transactionLine.getDrCr());
        }
        if (transactionLine.getTransactionHeader() != null && !ValidatorUtil.isEmpty(transactionLine
                .getTransactionHeader().getTransactionTypeCode())) {
            getQuery.setParameter("transactionTypeCode", transactionLine.getTransactionHeader().getTransactionTypeCode());
        }
        if (transactionLine.getTransactionHeader() != null && (transactionLine.getTransactionHeader().getSrcId() != null
                || transactionLine
                .getTransactionHeader().getDstId
                        () != null)) {
            getQuery.setParameter("srcId", transactionLine.getTransactionHeader().getSrcId());
            getQuery.setParameter("dstId", transactionLine.getTransactionHeader().getDstId());
            getQuery.setParameter("srcType", "MEMBER");
            getQuery.setParameter("dstType", "MEMBER");
        }
        if (!ValidatorUtil.isBlank(transactionLine.getStatus())) {
            getQuery.setParameter("status", transactionLine.getStatus());
        }
        if (settlementDateFrom != null) {
            getQuery.setParameter("settlementDateFrom", settlementDateFrom);
        }
        if (settlementDateTo != null) {
            getQuery.setParameter("settlementDateTo", settlementDateTo);
        }
        if (!ValidatorUtil.isBlank(vaSource)) {
            getQuery.setParameter("vaSource", vaSource);
        }
        if (!ValidatorUtil.isBlank(vaDestination)) {
            getQuery.setParameter("vaDestination", vaDestination);
        }
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setMaxResults(max);
            getQuery.setFirstResult(start);
        }

        List<TransactionLine> result = getQuery.getResultList();

        return result;
    }

    /**
     * Native statement for one member: lines posted to the member's account (unit type MEMBER,
     * account id srcId) on headers where that member is source or destination, within one
     * organization and a settlement-date window. The member name comes through inner joins from
     * the header's source id to organization_member and member, so a header whose source id has no
     * organization_member row produces no row.
     */
    @Override
    public List<TransactionBean> findTransactionMemberDetail(Long orgId, Long srcId, Long subOrgId, String type, String from, String to, int start, int max) {
        String query = "select m.name,m.login_id, th.transaction_number,tl" +
                ".settlement_date,th.trans_type_code, " +
                "th.src_account_number,th.src_type,th.dst_account_number,dst_type, " +
                " th.entered_amount,th.fee_amount,th.accounted_amount, " +
                " tl.balance_before_trx,tl.balance_after_trx ,  " +
                "tl.dr_cr, tl.status  from transaction_header th INNER JOIN transaction_lines tl on th" +
                ".transaction_header_id=tl.transaction_header_id  INNER JOIN organization_member om on th.src_id=om" +
                ".organization_member_id  INNER JOIN member m on om.member_id=m.member_id  where tl.unit_type='MEMBER' " +
                " and (( th.src_id =:id AND th.src_type='MEMBER' ) OR (th.dst_id=:id AND th.dst_type='MEMBER') )  " +
                " and ( tl.account_id=:id AND tl.unit_type='MEMBER')" +
                " and tl.settlement_date between :from and :to " +
                " and th.src_org_number = :orgId ";
        // type is tested for null, not blank, so an empty string still adds the clause and then
        // matches only an empty type code.
        if (type != null) {
            query += " and th.trans_type_code=:type ";
        }
        if (subOrgId != null) {
            query += " and th.sub_org_id=:subOrgId ";
        }
        query += " ORDER BY tl.settlement_date asc ";
        // In native SQL the limit is part of the text and must follow ORDER BY. The form LIMIT
        // :start,:max takes the offset first and the row count second, so start=20 and max=10
        // returns rows 21 to 30.
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }
        System.out.println(query + " " + from + " " + to);
        // :id appears four times in the text and is bound once. from and to are bound as strings
        // and compared with settlement_date, so they must be in a form the database can compare
        // with that column.
        Query getQuery = entityManager.createNativeQuery(query)
                .setParameter("id", srcId)
                .setParameter("from", from)
                .setParameter("to", to)
                .setParameter("orgId",orgId);
        if (type != null) {
            getQuery.setParameter("type", type);
        }
        if (subOrgId != null) {
            getQuery.setParameter("subOrgId", subOrgId);
        }
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }
        List<TransactionBean> result = new ArrayList();
        List<Object[]> data = getQuery.getResultList();
        // An empty result skips the loop and returns the empty list, never null.
        if (data.size() > 0) {
            // Indices follow the select list: 0 member name, 2 transaction number, 3 line
            // settlement date, 4 type code, 5 source and 7 destination account, 9 to 11 header
            // amounts, 13 balance after, 14 dr/cr, 15 line status. Each cast must match the Java
            // type the JDBC driver returns for that column, or the loop throws ClassCastException.
            for (Object[] d : data) {
                TransactionBean bean = new TransactionBean();
                bean.setAccountName((String) d[0]);
                bean.setSrcAccountNumber((String) d[5]);
                bean.setDstAccountNumber((String) d[7]);
                bean.setTransactionNumber((String) d[2]);
                bean.setTransactionType((String) d[4]);
                bean.setBalanceAfter((BigDecimal) d[13]);
                bean.setDrcr((Integer) d[14]);
                bean.setEnteredAmount((BigDecimal) d[9]);
                bean.setFeeAmount((BigDecimal) d[10]);
                bean.setAccountedAmount((BigDecimal) d[11]);
                bean.setStatus((String) d[15]);
                // The bean's transaction time stamp is filled from the line's settlement date, not
                // from the header timestamp.
                bean.setTransactionTimeStamp((Date) d[3]);
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Native listing of headers whose source organization number is co, within whole days from
     * through to, excluding status SUB, sorted by header timestamp. The source member's name
     * arrives through the same inner joins as in findTransactionMemberDetail. A non-null cobrand
     * or type narrows the list further.
     */
    @Override
    public List<TransactionBean> findTransactionCo(Long co, Long cobrand, String type, String from, String to, int
            start, int max) {
        String query = "select m.name,m.login_id, th.transaction_number,th.transaction_time_stamp,th.trans_type_code, " +
                "th.src_account_number,th.src_type,th.dst_account_number,dst_type, " +
                " th.entered_amount,th.fee_amount,th.accounted_amount,th.status ,th.transaction_header_id , th.cobrand_id " +
                " from transaction_header th  " +
                "INNER JOIN organization_member om on th.src_id=om.organization_member_id  INNER JOIN member m on " +
                "om.member_id=m.member_id  where th.src_org_number=:co " +
                "and date(th.transaction_time_stamp) between :from and :to and th.status!='SUB' ";
        if (type != null) {
            query += " and th.trans_type_code=:type";
        }
        if (cobrand != null) {
            query += " and th.cobrand_id=:cobrand ";
        }
        query += " ORDER BY th.transaction_time_stamp asc ";
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }
        System.out.println(query);
        // The parameters are bound in a different order from the appends. That works because named
        // binding ignores order; only the names must match.
        Query getQuery = entityManager.createNativeQuery(query).setParameter("co", co).setParameter("from", from)
                .setParameter("to", to);
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }
        if (cobrand != null) {
            getQuery.setParameter("cobrand", cobrand);
        }
        if (type != null) {
            getQuery.setParameter("type", type);
        }
        List<TransactionBean> result = new ArrayList();
        List<Object[]> data = getQuery.getResultList();
        if (data.size() > 0) {
            for (Object[] d : data) {
                // Column 13 is transaction_header_id. It is read as a Number and widened to the
                // bean's Long.
                Number headerId = (Number) d[13];
                TransactionBean bean = new TransactionBean();
                bean.setAccountName((String) d[0]);
                bean.setSrcAccountNumber((String) d[5]);
                bean.setDstAccountNumber((String) d[7]);
                bean.setTransactionNumber((String) d[2]);
                bean.setTransactionType((String) d[4]);
                bean.setTransactionHeaderId(headerId.longValue());
                bean.setEnteredAmount((BigDecimal) d[9]);
                bean.setFeeAmount((BigDecimal) d[10]);
                bean.setAccountedAmount((BigDecimal) d[11]);
                bean.setStatus((String) d[12]);
                bean.setTransactionTimeStamp((Date) d[3]);
                // cobrand_id may be null. The check avoids calling longValue on null and leaves
                // the bean's cobrand id unset.
                if (d[14] != null) {
                    BigInteger cobrandId = (BigInteger) d[14];
                    bean.setCobrandId(cobrandId.longValue());
                }
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Applies the same header filter as findTransactionCo plus an optional sub-organization
     * filter, but without the member joins. Headers whose source is not an organization member are
     * therefore included. It returns more header fields, and the bean's account name holds the
     * source id as text rather than a member name.
     */
    @Override
    public List<TransactionBean> findTransactionCoBean(Long co, Long cobrand, Long subOrgId, String type, String from, String to, int start, int max) {
        System.out.println(subOrgId);
        String query = "select th.src_id,th.transaction_number,th.transaction_time_stamp,th.trans_type_code, " +
                "th.src_account_number,th.src_type,th.dst_account_number,th.dst_type, " +
                " th.entered_amount,th.fee_amount,th.accounted_amount,th.status ,th.transaction_header_id , " +
                "th.cobrand_id, th.payment_method,  th.sub_org_id, th.dst_account_name, " +
                "th.description, th.aggregator,  th.src_account_name" +
                "  from transaction_header th  " +
                "where th.src_org_number=:co " +
                "and date(th.transaction_time_stamp) between :from and :to and th.status!='SUB' ";
        if (type != null) {
            query += " and th.trans_type_code=:type";
        }
        if (subOrgId != null) {
            query += " and th.sub_org_id=:subOrgId";
        }
        if (cobrand != null) {
            query += " and th.cobrand_id=:cobrand ";
        }
        query += " ORDER BY th.transaction_time_stamp asc ";
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }
        System.out.println(query);
        Query getQuery = entityManager.createNativeQuery(query).setParameter("co", co).setParameter("from", from)
                .setParameter("to", to);
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }
        if (cobrand != null) {
            getQuery.setParameter("cobrand", cobrand);
        }
        if (type != null) {
            getQuery.setParameter("type", type);
        }
        if (subOrgId != null) {
            getQuery.setParameter("subOrgId", subOrgId);
        }
        List<TransactionBean> result = new ArrayList();
        List<Object[]> data = getQuery.getResultList();
        if (data.size() > 0) {
            for (Object[] d : data) {
                // Indices follow this select list: 0 src_id, 1 number, 2 timestamp, 3 type, 4 and
                // 6 source and destination account, 8 to 10 amounts, 11 status, 12 header id, 13
                // cobrand, 14 payment method, 15 sub-org, 16 destination name, 17 description, 18
                // aggregator, 19 source name.
                Number headerId = (Number) d[12];
                TransactionBean bean = new TransactionBean();
                // src_id is cast to BigInteger and stored as its decimal text, so 42 becomes "42".
                // A null src_id leaves the account name unset.
                if (d[0] != null) bean.setAccountName(((BigInteger) d[0]).toString());
                bean.setSrcAccountNumber((String) d[4]);
                bean.setDstAccountNumber((String) d[6]);
                bean.setDstAccountName((String) d[16]);
                bean.setTransactionNumber((String) d[1]);
                bean.setTransactionType((String) d[3]);
                bean.setTransactionHeaderId(headerId.longValue());
                bean.setEnteredAmount((BigDecimal) d[8]);
                bean.setFeeAmount((BigDecimal) d[9]);
                bean.setAccountedAmount((BigDecimal) d[10]);
                bean.setStatus((String) d[11]);
                bean.setPaymentMethod((String) d[14]);
                bean.setTransactionTimeStamp((Date) d[2]);
                bean.setThDescription((String) d[17]);
                bean.setThAggregator((String) d[18]);
                bean.setSrcAccountName((String) d[19]);
                if (d[13] != null) {
                    BigInteger cobrandId = (BigInteger) d[13];
                    bean.setCobrandId(cobrandId.longValue());
                }
                // sub_org_id is optional like cobrand_id, and it is copied only when present.
                if (d[15] != null) {
                    BigInteger suborgId = (BigInteger) d[15];
                    bean.setSubOrgId(suborgId.longValue());
                }
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Statement for one bank account: lines with unit type BANK and account id srcId, on headers
     * whose source organization number is orgId, whose settlement day falls between from and to,
     * oldest first. orgId and srcId are written into the SQL text, so a null renders as the word
     * null and that comparison matches nothing. Only the dates and paging values are bound.
     */
    @Override
    public List<TransactionBean> findTransactionBank(Long orgId, Long srcId, String type, String from, String to, int
            start, int max) {
        String query = "select th.transaction_number,tl.status,th.src_account_number,tl.account_number," +
                "tl.dr_cr,tl.trx_amount, tl.balance_after_trx, tl.settlement_date  " +
                "from transaction_lines tl INNER JOIN " +
                "transaction_header th on tl.transaction_header_id=th.transaction_header_id where th" +
                ".src_org_number=" + orgId + " and tl.account_id=" + srcId +
                " and tl.unit_type='BANK' and date(tl.settlement_date) between :from and :to ORDER BY settlement_date";
        // ORDER BY is already part of the base text, so the LIMIT appended here lands after it, as
        // the syntax requires.
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }
        Query getQuery = entityManager.createNativeQuery(query).setParameter("from", from)
                .setParameter("to", to);
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }
        List<TransactionBean> result = new ArrayList();
        List<Object[]> data = getQuery.getResultList();
        if (data.size() > 0) {
            for (Object[] d : data) {
                TransactionBean bean = new TransactionBean();
                bean.setTransactionNumber((String) d[0]);
                bean.setStatus((String) d[1]);
                bean.setSrcAccountNumber((String) d[2]);
                // The line's own account number fills the destination account and the line amount
                // fills the accounted amount, so each bean describes the bank-side posting rather
                // than the header totals.
                bean.setDstAccountNumber((String) d[3]);
                bean.setDrcr((Integer) d[4]);
                bean.setAccountedAmount((BigDecimal) d[5]);
                bean.setBalanceAfter((BigDecimal) d[6]);
                bean.setTransactionTimeStamp((Date) d[7]);
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Totals points per source, one row per src_id. It counts approved UPLOADRECEIPT headers of
     * one organization with is_point_whitelabel '0', optionally limited to one cobrand and to
     * source names containing merchantName.
     */
    @Override
    public List<TransactionBean> findMerchantPointSummary(Long orgId, Long cobrand, String merchantName, int start, int max) {
        String query = "select th.src_account_name, th.src_id, sum(th.point) as point " +
                " from transaction_header th  where th.src_org_number="+orgId+" and th.trans_type_code='UPLOADRECEIPT' " +
                "and th.is_point_whitelabel='0' and th.status='APP'";
        if (cobrand != null) {
            query += " and th.cobrand_id=:cobrand ";
        }
        if (!ValidatorUtil.isBlank(merchantName)) {
            // concat('%',:merchantName,'%') makes a contains-match, so abc matches xabcx. A % or _
            // typed in merchantName acts as a LIKE wildcard.
            query += " and th.src_account_name like concat('%',:merchantName,'%')";
        }
        query += " GROUP BY th.src_id ";
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }
        System.out.println(query);
        // A native query created without a result class returns each row as an Object[] when
        // several columns are selected.
        Query getQuery = entityManager.createNativeQuery(query);
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }
        if (cobrand != null) {
            getQuery.setParameter("cobrand", cobrand);
        }
        if (!ValidatorUtil.isBlank(merchantName)) {
            getQuery.setParameter("merchantName", merchantName);
        }
        List<TransactionBean> result = new ArrayList();
        List<Object[]> data = getQuery.getResultList();
        if (data.size() > 0) {
            for (Object[] d : data) {
                TransactionBean bean = new TransactionBean();
                if (d[0] != null)
                    bean.setAccountName((String) d[0]);
                // The cast expects the SUM to arrive as BigDecimal. src_id is expected as
                // BigInteger and is stored as text in the source account number.
                bean.setPoint((BigDecimal) d[2]);
                bean.setSrcAccountNumber(((BigInteger) d[1]).toString());
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Lists the point headers of one source srcId, using the same type, whitelabel and status
     * tests as findMerchantPointSummary. Optional filters add a day range and contains-matches on
     * transaction number, destination account number and destination account name.
     */
    @Override
    public List<TransactionBean> getMerchantPointSummaryDetail(Long srcId, Date dateFrom, Date dateTo, String trxNumber,
                                                               String handphone, String memberName, int start, int max) {
        String query = "select th.transaction_time_stamp, th.transaction_number, th.dst_account_name,  " +
                "th.dst_account_number, th.point from transaction_header th  where th.src_id=" + srcId + " and th" +
                ".trans_type_code='UPLOADRECEIPT' and th.is_point_whitelabel='0'  and th.status='APP' ";
        // The day range applies only when both dates are given. With only one of them, no date
        // filter is added at all.
        if (dateFrom != null && dateTo != null) {
            query += " and date(th.transaction_time_stamp) between :dateFrom and :dateTo ";
        }
        if (!ValidatorUtil.isBlank(trxNumber)) {
            query += " and th.transaction_number like concat('%',:trxNumber,'%')";
        }
        if (!ValidatorUtil.isBlank(handphone)) {
            query += " and th.dst_account_number like concat('%',:handphone,'%')";
        }
        if (!ValidatorUtil.isBlank(memberName)) {
            query += " and th.dst_account_name like concat('%',:memberName,'%')";
        }
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }
        System.out.println(query);
        Query getQuery = entityManager.createNativeQuery(query);
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }
        if (dateFrom != null && dateTo != null) {
            getQuery.setParameter("dateFrom", dateFrom);
            getQuery.setParameter("dateTo", dateTo);
        }
        if (!ValidatorUtil.isBlank(trxNumber)) {
            getQuery.setParameter("trxNumber", trxNumber);
        }
        if (!ValidatorUtil.isBlank(handphone)) {
            getQuery.setParameter("handphone", handphone);
        }
        if (!ValidatorUtil.isBlank(memberName)) {
            getQuery.setParameter("memberName", memberName);
        }
        List<TransactionBean> result = new ArrayList();
        List<Object[]> data = getQuery.getResultList();
        if (data.size() > 0) {
            for (Object[] d : data) {
                TransactionBean bean = new TransactionBean();
                bean.setTransactionTimeStamp((Date) d[0]);
                bean.setTransactionNumber((String) d[1]);
                bean.setDstAccountName((String) d[2]);
                bean.setDstAccountNumber((String) d[3]);
                // point is read as Integer and widened to BigDecimal for the bean, so 150 becomes
                // 150 with scale 0.
                bean.setPoint(BigDecimal.valueOf((Integer) d[4]));
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * Uses the same filters and columns as getMerchantPointSummaryDetail but joins through
     * transaction_lines, so a header appears once for each of its lines. Rows are returned as new
     * TransactionHeader objects rather than beans.
     */
    @Override
    public List<TransactionHeader> reportMerchantPointSummaryDetail(Long srcId, Date dateFrom, Date dateTo, String
            trxNumber, String handphone, String memberName, int start, int max) {
        String query = "select th.transaction_time_stamp, th.transaction_number, th.dst_account_name,  " +
                "th.dst_account_number, th.point " +
                " from transaction_lines tl " +
                "join transaction_header th on tl.transaction_header_id=th.transaction_header_id " +
                " where th.src_id=" + srcId + " and th.trans_type_code='UPLOADRECEIPT' " +
                "and th.is_point_whitelabel='0' and th.status='APP' ";
        if (dateFrom != null && dateTo != null) {
            query += " and date(th.transaction_time_stamp) between :dateFrom and :dateTo ";
        }
        if (!ValidatorUtil.isBlank(trxNumber)) {
            query += " and th.transaction_number like concat('%',:trxNumber,'%')";
        }
        if (!ValidatorUtil.isBlank(handphone)) {
            query += " and th.dst_account_number like concat('%',:handphone,'%')";
        }
        if (!ValidatorUtil.isBlank(memberName)) {
            query += " and th.dst_account_name like concat('%',:memberName,'%')";
        }
        if (max != HibernateConstant.ALL_POS) {
            query += " LIMIT :start,:max";
        }
        System.out.println(query);
        Query getQuery = entityManager.createNativeQuery(query);
        if (dateFrom != null && dateTo != null) {
            getQuery.setParameter("dateFrom", dateFrom);
            getQuery.setParameter("dateTo", dateTo);
        }
        if (!ValidatorUtil.isBlank(trxNumber)) {
            getQuery.setParameter("trxNumber", trxNumber);
        }
        if (!ValidatorUtil.isBlank(handphone)) {
            getQuery.setParameter("handphone", handphone);
        }
        if (!ValidatorUtil.isBlank(memberName)) {
            getQuery.setParameter("memberName", memberName);
        }
        if (max != HibernateConstant.ALL_POS) {
            getQuery.setParameter("start", start).setParameter("max", max);
        }
        List<TransactionHeader> result = new ArrayList();
        List<Object[]> data = getQuery.getResultList();
        if (data.size() > 0) {
            for (Object[] d : data) {
                // These TransactionHeader instances are created here, not loaded by the entity
                // manager, so changes to them are not written to the database unless they are
                // passed to persist or merge.
                TransactionHeader bean = new TransactionHeader();
                bean.setTransactionTimeStamp((Date) d[0]);
                bean.setTransactionNumber((String) d[1]);
                bean.setDstAccountName((String) d[2]);
                bean.setDstAccountNumber((String) d[3]);
                // point keeps its Integer type here, unlike the BigDecimal conversion in
                // getMerchantPointSummaryDetail.
                bean.setPoint((Integer) d[4]);
                result.add(bean);
            }
        }
        return result;
    }
}
