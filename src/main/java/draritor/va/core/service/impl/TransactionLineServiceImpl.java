/*
 * Serves transaction-line reports and lookups by handing each call to
 * TransactionLineCustomRepository or TransactionLineRepository. No class-level transaction
 * annotation is present. Several report methods take a TransactionLine whose fields act as search
 * criteria. getCashoutHistory builds such a line itself, sets only a header type code and reuses
 * getCOTrxSumDetail. The remaining methods pass their organization, source, date and paging
 * arguments through in the same order they arrive.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.TransactionBean;
import draritor.va.core.bean.TransactionLineFee;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.repository.TransactionLineRepository;
import draritor.va.core.repository.custom.TransactionLineCustomRepository;
import draritor.va.core.service.TransactionLineService;
import draritor.va.core.service.exception.BusinessException;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "transactionLineService")
public class TransactionLineServiceImpl implements TransactionLineService {

    @Autowired
    private TransactionLineCustomRepository transactionLineCustomRepository;

    @Autowired
    private TransactionLineRepository transactionLineRepository;

    @Override
    public List<TransactionLineFee> getTransactionsFee(Organization coUser, Date effDateFrom, Date effDateTo, int offset, int allPos, String type) {

        // offset and allPos are handed on as the paging pair, and type narrows which fee lines are
        // returned.
        return transactionLineCustomRepository.getTransactionsFee(coUser, effDateFrom, effDateTo, offset, allPos, type);

    }

    @Override
    public List<TransactionLine> reportCoTrxSum(TransactionLine transactionLine, Organization organization, OrganizationBank orgBank, String billerType, String billerAggregator,
                                                Date settlementDateFrom, Date settlementDateTo, Long coSource, Long coDestination, String vaSource, String vaDestination, String vaIsNotSearch,
                                                String onlyFee, Integer isRegister, Integer isCOtrx, int start, int max) {

        // Every filter, from the example line through isCOtrx, goes to the repository in the same
        // order, followed by start and max.
        return transactionLineCustomRepository.reportCoTrxSum(transactionLine, organization, orgBank, billerType, billerAggregator,
                settlementDateFrom, settlementDateTo, coSource, coDestination, vaSource, vaDestination, vaIsNotSearch, onlyFee, isRegister, isCOtrx, start, max);
    }

    @Override
    public List<TransactionLine> findByTransactionHeaderId(Long transactionHeaderId) {
        // This is the same header-id lookup that refundTrx uses to collect the lines it marks RFN.
        return transactionLineRepository.findByTransactionHeaderId(transactionHeaderId);
    }

    @Override
    public List<TransactionLine> getCOTrxSumDetail(TransactionLine transactionLine, Organization organization,
                                                   Date settlementDateFrom, Date settlementDateTo, Long coSource, Long coDestination,
                                                   String vaSoure, String vaDestination, int start, int max) throws BusinessException {
        // The example line's fields and the CO and VA source and destination values are passed
        // unchanged as criteria.
        return transactionLineCustomRepository.getCOTrxSumDetail(transactionLine, organization, settlementDateFrom, settlementDateTo,
                coSource, coDestination, vaSoure, vaDestination, start, max);
    }

    @Override
    public List<TransactionLine> findMemberTrxDetail(TransactionLine transactionLine, Organization organization, Date settlementDateFrom,
                                                     Date settlementDateTo, Long coSource, Long coDestination, String vaSource, String vaDestination,
                                                     int start, int max) throws BusinessException {
        return transactionLineCustomRepository.findMemberTrxDetail(transactionLine, organization, settlementDateFrom,
                settlementDateTo, coSource, coDestination, vaSource, vaDestination, start, max);
    }

    @Override
    public List<TransactionLine> getCashoutHistory(Organization organization,
                                                   Date settlementDateFrom, Date settlementDateTo, int start, int max) throws BusinessException {
        // cash-outs are the organization's VA-to-bank transfers
        TransactionLine cashout = new TransactionLine();
        // A fresh header must be attached first, because the next statement reads the header back
        // to set its type code.
        cashout.setTransactionHeader(new TransactionHeader());
        cashout.getTransactionHeader().setTransactionTypeCode("FDTRFVABA");
        // Null is passed for the CO source and destination and for the VA source and destination,
        // so the given criteria are the type code, organization and settlement date range.
        return transactionLineCustomRepository.getCOTrxSumDetail(cashout, organization, settlementDateFrom, settlementDateTo, null, null, null, null, start, max);
    }

    @Override
    public List<TransactionBean> findTransactionMemberDetail(Long orgId, Long srcId, Long subOrgId, String type, String from, String to, int start, int max) {

        // from and to are strings here, not dates, and are passed to the repository without
        // parsing.
        return transactionLineCustomRepository.findTransactionMemberDetail(orgId, srcId, subOrgId, type, from, to, start, max);
    }

    @Override
    public List<TransactionBean> findTransactionCo(Long orgId, Long cobrand, String type, String from, String to, int start, int max) {
        // Results are filtered by organization, cobrand id, type and the string date bounds.
        return transactionLineCustomRepository.findTransactionCo(orgId, cobrand, type, from, to, start, max);
    }

    @Override
    public List<TransactionBean> findTransactionCoBean(Long orgId, Long cobrand, Long subOrgId, String type, String from, String to, int start, int max) {
        // This variant adds a sub-organization id to the criteria used by findTransactionCo.
        return transactionLineCustomRepository.findTransactionCoBean(orgId, cobrand, subOrgId, type, from, to, start, max);
    }

    @Override
    public List<TransactionBean> findTransactionBank(Long orgId, Long srcId, String type, String from, String to, int start, int max) {
        return transactionLineCustomRepository.findTransactionBank(orgId, srcId, type, from, to, start, max);
    }

    @Override
    public List<TransactionBean> findMerchantPointSummary(Long orgId, Long srcId, String merchantName, int start, int max) {
        // The merchant summary is narrowed by organization, source id and merchant name, then
        // paged.
        return transactionLineCustomRepository.findMerchantPointSummary(orgId, srcId, merchantName, start, max);
    }

    @Override
    public List<TransactionBean> getMerchantPointSummaryDetail(Long srcId, Date dateFrom,
                                                               Date dateTo, String trxNumber, String handphone, String memberName,
                                                               int start, int max) throws BusinessException {
        // The detail query filters by source id, date range, transaction number, handphone and
        // member name.
        return transactionLineCustomRepository.getMerchantPointSummaryDetail(srcId, dateFrom, dateTo, trxNumber, handphone, memberName,
                start, max);
    }

    @Override
    public List<TransactionHeader> reportMerchantPointSummaryDetail(Long srcId, Date dateFrom, Date dateTo, String trxNumber, String handphone,
                                                                    String memberName, int start, int max) {
        // Although this is a line service, the method returns headers built by the custom
        // repository from the same filters as getMerchantPointSummaryDetail.
        return transactionLineCustomRepository.reportMerchantPointSummaryDetail(srcId, dateFrom, dateTo, trxNumber, handphone, memberName,
                start, max);
    }

    @Override
    public TransactionLine findOneByTransactionHeaderAnddrCr(Long trxHeaderId, Integer drCr) {
        // A single line is looked up by header id and drCr; refundTrx writes drCr 1 or 2 on its
        // refund lines.
        return transactionLineRepository.findOneByTransactionHeaderAndDrCr(trxHeaderId, drCr);
    }
}
