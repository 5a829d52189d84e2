/*
 * Declares report and search queries that return transaction lines, transaction headers, fee beans
 * and transaction beans. Every method takes start and max ints for paging alongside filters such
 * as organization, date range, source and destination ids, virtual account numbers and transaction
 * type.
 */
package draritor.va.core.repository.custom;

import draritor.va.core.bean.TransactionBean;
import draritor.va.core.bean.TransactionLineFee;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;

import java.util.Date;
import java.util.List;

public interface TransactionLineCustomRepository {

	/**
	 * Returns fee beans for one organization over a date range, narrowed by a transaction type
	 * string.
	 */
	public List<TransactionLineFee> getTransactionsFee(Organization organization, Date fromDate, Date toDate, int start, int max, String trxType);

	/**
	 * Most arguments here are optional search filters; isRegister and isCoTrx are boxed so they
	 * can be absent.
	 */
	public List<TransactionLine> reportCoTrxSum(TransactionLine line, Organization organization, OrganizationBank orgBank, String billerType, String billerAggregator, Date fromDate, Date toDate, Long coSource,
			Long coDestination,String vaSource, String vaDestination, String vaIsNotSearch, String onlyFee, Integer isRegister, Integer isCoTrx, int start, int max);

	/**
	 * Takes the leading filters of reportCoTrxSum without the bank, biller, flag and fee
	 * arguments; findMemberTrxDetail below has the identical parameter list.
	 */
	public List<TransactionLine> getCOTrxSumDetail(TransactionLine line, Organization organization, Date fromDate, Date toDate, Long coSource, Long coDestination,
			String vaSource, String vaDestination, int start, int max);

	public List<TransactionLine> findMemberTrxDetail(TransactionLine line, Organization organization,  Date fromDate, Date toDate, Long coSource, Long coDestination,
			String vaSource, String vaDestination, int start, int max);

	/**
	 * findTransactionCo, findTransactionMemberDetail, findTransactionBank and
	 * findTransactionCoBean take their date bounds as Strings named from and to, while the other
	 * dated methods here take Date objects.
	 */
	public List<TransactionBean> findTransactionCo(Long coId, Long cobrand, String type, String from, String to, int start, int max);

	public List<TransactionBean> findTransactionMemberDetail(Long coId, Long srcId, Long subOrgId, String type,
			String from, String to, int start, int max);

	public List<TransactionBean> findTransactionBank(Long orgId, Long srcId, String type, String from, String to, int start, int max);

	public List<TransactionBean> 	findTransactionCoBean(Long coId, Long cobrand, Long subOrgId, String type, String from, String to,int start, int max);

	public List<TransactionBean> findMerchantPointSummary(Long coId, Long cobrand, String merchantName, int start, int max);

	public List<TransactionBean> getMerchantPointSummaryDetail(Long srcId, Date fromDate, Date toDate, String trxNumber, String handphone, String memberName, int start, int max);

	/**
	 * Same filters as getMerchantPointSummaryDetail, but returns transaction headers instead of
	 * transaction beans.
	 */
	public List<TransactionHeader> reportMerchantPointSummaryDetail(Long srcId, Date fromDate,
		Date toDate, String trxNumber, String handphone, String memberName, int start, int max);
}
