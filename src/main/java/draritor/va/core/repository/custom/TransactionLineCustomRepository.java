package draritor.va.core.repository.custom;

import draritor.va.core.bean.TransactionBean;
import draritor.va.core.bean.TransactionLineFee;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;

import java.util.Date;
import java.util.List;

/**
 * Report and detail queries over transaction lines and beans for CO, member, bank and merchant
 * point views; start and max page every result.
 */
public interface TransactionLineCustomRepository {

	public List<TransactionLineFee> getTransactionsFee(Organization organization, Date fromDate, Date toDate, int start, int max, String trxNumber);

	/**
	 * Most arguments here are optional search filters; minAmount and maxAmount are boxed so they
	 * can be absent.
	 */
	public List<TransactionLine> reportCoTrxSum(TransactionLine line, Organization organization, OrganizationBank orgBank, String vaNumber, String trxNumber, Date fromDate, Date toDate, Long unitId,
			Long minId,String trxStatus, String trxType, String channel, String name, Integer minAmount, Integer maxAmount, int start, int max);

	public List<TransactionLine> getCOTrxSumDetail(TransactionLine line, Organization organization, Date fromDate, Date toDate, Long userId, Long unitId,
			String vaNumber, String trxNumber, int start, int max);

	public List<TransactionLine> findMemberTrxDetail(TransactionLine line, Organization organization,  Date fromDate, Date toDate, Long userId, Long unitId,
			String vaNumber, String trxNumber, int start, int max);

	/**
	 * Bean variants return TransactionBean projections instead of TransactionLine entities.
	 */
	public List<TransactionBean> findTransactionCo(Long coId, Long unitId, String vaNumber, String trxStatus, String trxType, int start, int max);

	public List<TransactionBean> findTransactionMemberDetail(Long coId, Long unitId, Long userId, String vaNumber,
			String trxNumber, String trxType, int start, int max);

	public List<TransactionBean> findTransactionBank(Long bankId, Long unitId, String vaNumber, String trxNumber, String trxType, int start, int max);

	public List<TransactionBean> 	findTransactionCoBean(Long coId, Long unitId, Long userId, String vaNumber, String trxStatus, String trxType,int start, int max);

	public List<TransactionBean> findMerchantPointSummary(Long coId, Long unitId, String vaNumber, int start, int max);

	public List<TransactionBean> getMerchantPointSummaryDetail(Long coId, Date fromDate, Date toDate, String vaNumber, String status, String trxType, int start, int max);

	/**
	 * Returns headers, not lines, although it sits with the line queries.
	 */
	public List<TransactionHeader> reportMerchantPointSummaryDetail(Long unitId, Date fromDate,
		Date toDate, String vaNumber, String trxStatus, String trxType, int start, int max);
}
