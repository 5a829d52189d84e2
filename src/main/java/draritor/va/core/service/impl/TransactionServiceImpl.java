/*
 * Records ledger entries for disbursement and cashout flows: each operation loads or builds a
 * TransactionHeader with its TransactionLine rows, stamps status codes such as SUB, APP, REJ, RFN
 * or CAN on them, and saves them with the pool or request record that tracks the workflow step.
 * Balance changes are either handed to the custom repositories, whose returned before and after
 * figures are copied into new lines, or made in place on member, unit, organization and bank
 * balance summaries. The two upload methods commit or roll back a transaction by hand, while the
 * three unit cashout methods use @Transactional and mark rollback when they catch an exception.
 */
package draritor.va.core.service.impl;

import draritor.va.core.bean.BalanceCashoutCoResponseBean;
import draritor.va.core.bean.BalanceCashoutOrgUnitCOResponseBean;
import draritor.va.core.bean.BalanceMovement;
import draritor.va.core.bean.DisbursementRequest;
import draritor.va.core.bean.SummaryCashOutMultipleCO;
import draritor.va.core.common.util.CryptoUtil;
import draritor.va.core.common.util.HttpRequestUtil;
import draritor.va.core.constant.TransactionConstant;
import draritor.va.core.entity.Bank;
import draritor.va.core.entity.CashoutUnitRequest;
import draritor.va.core.entity.DisbursementPool;
import draritor.va.core.entity.Lookup;
import draritor.va.core.entity.Organization;
import draritor.va.core.entity.OrganizationBalance;
import draritor.va.core.entity.OrganizationBank;
import draritor.va.core.entity.OrganizationCredential;
import draritor.va.core.entity.OrganizationMember;
import draritor.va.core.entity.OrganizationUnit;
import draritor.va.core.entity.TransactionHeader;
import draritor.va.core.entity.TransactionLine;
import draritor.va.core.entity.Unit;
import draritor.va.core.entity.User;
import draritor.va.core.entity.VaToBaPool;
import draritor.va.core.repository.DisbursementRepository;
import draritor.va.core.repository.MemberRepository;
import draritor.va.core.repository.OrganizationBalanceRepository;
import draritor.va.core.repository.OrganizationBankRepository;
import draritor.va.core.repository.OrganizationMemberRepository;
import draritor.va.core.repository.OrganizationRepository;
import draritor.va.core.repository.OrganizationUnitRepository;
import draritor.va.core.repository.SystemParameterRepository;
import draritor.va.core.repository.TransactionHeaderRepository;
import draritor.va.core.repository.TransactionLineRepository;
import draritor.va.core.repository.UnitRepository;
import draritor.va.core.repository.VaToBaPoolRepository;
import draritor.va.core.repository.custom.BalanceCustomRepository;
import draritor.va.core.repository.custom.TransactionCustomRepository;
import draritor.va.core.service.TransactionService;
import draritor.va.core.service.exception.BusinessException;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;

import org.apache.commons.codec.binary.Hex;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.transaction.support.DefaultTransactionDefinition;

@Service("transactionService")
public class TransactionServiceImpl implements TransactionService {
	private static final Logger logger = Logger.getLogger(TransactionServiceImpl.class);
	@Autowired
	private OrganizationRepository organizationRepository;
	@Autowired
	private OrganizationMemberRepository organizationMemberRepository;
	@Autowired
	private MemberRepository memberRepository;
	@Autowired
	private SystemParameterRepository systemParameterRepository;
	@Autowired
	private DisbursementRepository disbursementRepository;
	@Autowired
	private TransactionHeaderRepository transactionHeaderRepository;
	@Autowired
	private TransactionLineRepository transactionLineRepository;
	@Autowired
	private OrganizationBankRepository organizationBankRepository;
	@Autowired
	private BalanceCustomRepository balanceCustomRepository;
	@Autowired
	private VaToBaPoolRepository vaToBaPoolRepository;
	@Autowired
	private HttpRequestUtil httpRequestUtil;
	@Autowired
	private UnitRepository unitRepository;
	@Autowired
	private TransactionCustomRepository transactionCustomRepository;
	@Autowired
	private OrganizationBalanceRepository organizationBalanceRepository;
	/**
	 * Used only to look up the bean named transactionManager, which the two upload methods drive
	 * by hand.
	 */
	@Autowired
	private ApplicationContext context;
	@Autowired
	private OrganizationUnitRepository organizationUnitRepository;
	@Autowired
	private EntityManager em;

	/**
	 * Hashes the UTF-8 bytes of content once, then re-hashes the 20-byte result while the counter
	 * runs from 1 up to iteration, so iteration 3 gives three digests in all and any iteration of
	 * 1 or less gives exactly one. The result is 40 lowercase hex characters. Any exception,
	 * including a null content, is logged and the method returns the empty string instead of
	 * throwing.
	 */
	public static String sha1(int iteration, String content) {
		logger.info("[START] Hashing (SHA1) the content.");
		String hashResult = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA1");
			digest.reset();
			// getBytes with a charset name declares UnsupportedEncodingException, which the catch
			// below absorbs together with every other failure.
			byte[] input = digest.digest(content.getBytes("UTF-8"));
			// The counter starts at 1 because the digest on the line above already counts as the
			// first round.
			for (int i = 1; i < iteration; i++) {
				digest.reset();
				input = digest.digest(input);
			}
			hashResult = byteToHex(input);
		} catch (Exception e) {
			logger.error("failed to hash (SHA1) the content.", e);
		}
		logger.info("[END] Done hashing (SHA1) the content.");
		return hashResult;
	}
	
	/**
	 * Produces two lowercase hex characters per byte, so the bytes 0x0a and 0xff give "0aff".
	 */
	public static String byteToHex(byte[] data) {
		char[] charData = Hex.encodeHex(data);
		return String.valueOf(charData);
	}//byteToHex

	/**
	 * Moves a disbursement into the checker step: the header is looked up by transaction number
	 * alone and the bank by organization id and bin, both are passed to
	 * approveDisbursementChecker, and a new BANK line records the before and after balances it
	 * returns. Header and existing lines become SUB and the pool step becomes CHECKER. Any
	 * exception, including a null lookup result, becomes a BusinessException carrying getMessage,
	 * which is null for exceptions without a message.
	 */
	@Override
	public void disbursementAgentChecker(Long dpoolId, String trxnumber, Long orgId, String bin)
			throws BusinessException {
		try {
			TransactionHeader trxHeader = this.transactionHeaderRepository
					.findTransactionHeaderByTransactionNumber(trxnumber);
			OrganizationBank orgBank = this.organizationBankRepository.findOrganizationBankByOrgIdAndBin(orgId, bin);

			// The status is only set in memory here; the header is written at the save after the
			// new bank line.
			trxHeader.setStatus("SUB");
			BalanceMovement movement = this.balanceCustomRepository.approveDisbursementChecker(
					orgBank.getOrganizationBankId(), trxHeader.getAccountedAmount());

			List<TransactionLine> trxLine = this.transactionLineRepository
					.findByTransactionHeaderId(trxHeader.getTransactionHeaderId());
			// Each pass overwrites the account number, amounts and fee, so after the loop this
			// line carries the values of the last line returned; with no lines they stay unset.
			TransactionLine tlBank = new TransactionLine();
			for (TransactionLine tLine : trxLine) {
				tLine.setStatus("SUB");
				tlBank.setAccountNumber(tLine.getAccountNumber());
				tlBank.setTrxAmount(tLine.getTrxAmount());
				tlBank.setFeeAmount(tLine.getFeeAmount());
				this.transactionLineRepository.save(tLine);
			}

			tlBank.setAccountId(orgBank.getOrganizationBankId());
			tlBank.setUnitType("BANK");
			tlBank.setOrganization(orgBank.getOrganization().getOrganizationId());
			tlBank.setTransactionHeader(trxHeader);
			tlBank.setAccountType("BA");
			// In this class source-side lines use DrCr 1, while refund, fee and destination lines
			// use 2.
			tlBank.setDrCr(Integer.valueOf(1));
			tlBank.setStatus("SUB");
			tlBank.setDescription(trxHeader.getDescription());
			tlBank.setToCurrency(trxHeader.getCurrency());
			tlBank.setSettlementDate(new Date());
			// The source-side before and after figures of the repository movement become the bank
			// line's balances.
			tlBank.setBalanceBeforeTrx(movement.getSourceBefore());
			tlBank.setBalanceAfterTrx(movement.getSourceAfter());
			this.transactionLineRepository.save(tlBank);
			this.transactionHeaderRepository.save(trxHeader);

			// The pool row is fetched only after the ledger writes have been issued; a missing
			// pool id fails with a NullPointerException at this point.
			DisbursementPool disPool = this.disbursementRepository.findOne(dpoolId);
			disPool.setStep("CHECKER");
			disPool.setLastUpdateDate(new Date());
			this.disbursementRepository.save(disPool);
		} catch (Exception e) {
			// Failures are printed and rethrown as BusinessException, as in the other disbursement
			// steps.
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Finance approval repeats the checker's ledger work with status APP, but first finds the
	 * member by the header's source account number used as login id and its source organization
	 * number. A member whose status is CLS gets deductBalanceClosedMember on the accounted amount
	 * before the bank movement. The pool then moves to RELEASE, records the approving user's login
	 * id and has its flag set.
	 */
	@Override
	public void disbursementApproveFinance(Long dpoolId, String trxnumber, Long orgId, String bin, User user)
			throws BusinessException {
		try {
			TransactionHeader trxHeader = this.transactionHeaderRepository
					.findTransactionHeaderByTransactionNumber(trxnumber);
			OrganizationBank orgBank = this.organizationBankRepository.findOrganizationBankByOrgIdAndBin(orgId, bin);

			OrganizationMember orgMember = this.organizationMemberRepository
					.findOrganizationMemberByLoginIdAndOrganizationId(trxHeader.getSrcAccountNumber(),
							trxHeader.getSrcOrgNumber());
			// Any status other than CLS skips the extra deduction; a missing member or a null
			// status throws and surfaces as a BusinessException.
			if (orgMember.getMember().getStatus().equals("CLS")) {
				this.balanceCustomRepository.deductBalanceClosedMember(orgMember, trxHeader.getAccountedAmount());
			}

			trxHeader.setStatus("APP");
			// The same repository call as in the checker step is made again here, so this stage
			// posts its own bank movement and its own BANK line.
			BalanceMovement movement = this.balanceCustomRepository.approveDisbursementChecker(
					orgBank.getOrganizationBankId(), trxHeader.getAccountedAmount());

			List<TransactionLine> trxLine = this.transactionLineRepository
					.findByTransactionHeaderId(trxHeader.getTransactionHeaderId());
			// As in the checker step, the new line ends up with the account number, amount and fee
			// of the last existing line.
			TransactionLine tlBank = new TransactionLine();
			for (TransactionLine tLine : trxLine) {
				tLine.setStatus("APP");
				tlBank.setAccountNumber(tLine.getAccountNumber());
				tlBank.setTrxAmount(tLine.getTrxAmount());
				tlBank.setFeeAmount(tLine.getFeeAmount());
				this.transactionLineRepository.save(tLine);
			}

			tlBank.setAccountId(orgBank.getOrganizationBankId());
			tlBank.setUnitType("BANK");
			tlBank.setOrganization(orgBank.getOrganization().getOrganizationId());
			tlBank.setTransactionHeader(trxHeader);
			tlBank.setAccountType("BA");
			tlBank.setDrCr(Integer.valueOf(1));
			tlBank.setStatus("APP");
			tlBank.setDescription(trxHeader.getDescription());
			tlBank.setToCurrency(trxHeader.getCurrency());
			tlBank.setSettlementDate(new Date());
			tlBank.setBalanceBeforeTrx(movement.getSourceBefore());
			tlBank.setBalanceAfterTrx(movement.getSourceAfter());
			this.transactionLineRepository.save(tlBank);
			this.transactionHeaderRepository.save(trxHeader);

			DisbursementPool disPool = this.disbursementRepository.findOne(dpoolId);
			disPool.setStep("RELEASE");
			// user must be non-null, since its login id is read for stepBy.
			disPool.setStepBy(user.getLoginId());
			disPool.setFlag(Boolean.valueOf(true));
			disPool.setLastUpdateDate(new Date());
			this.disbursementRepository.save(disPool);
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Releases a disbursement: the header is found by number and organization, its source member
	 * is closed in memory, a signed request is posted as JSON to the URL held in a system
	 * parameter, and then header and lines become APP and the pool step RELEASE. The member
	 * changes are saved last, so any failure before that point, including the HTTP call throwing,
	 * skips them and surfaces as a BusinessException.
	 */
	@Override
	public void disbursementRelease(Long dpoolId, String trxnumber, Long orgId) throws BusinessException {
		logger.info("Processing disbursement " + trxnumber);
		try {
			TransactionHeader trxHeader = this.transactionHeaderRepository
					.findTransactionHeaderByTransactionNumberAndOrganization(trxnumber, orgId);

			OrganizationMember orgMemb = this.organizationMemberRepository
					.findOne(trxHeader.getSrcId());

			// The member is given an end date of now and loses its login id and account number;
			// these changes are written only by the two saves at the end.
			orgMemb.getMember().setEffectiveDateTo(new Date());
			orgMemb.getMember().setLoginId(null);
			orgMemb.getMember().setAccountNumber(null);

			DisbursementPool disPool = this.disbursementRepository.findOne(dpoolId);

			Organization org = this.organizationRepository.findOne(orgId);
			OrganizationCredential orgCred = org.getOrganizationCredential();
			// A missing system parameter yields null here and the chained getter throws, ending
			// the release before anything is posted.
			String disburseUrl = this.systemParameterRepository.findSystemParameterBysystemParameterCode("BLUEPAYDISBURSE").getSystemParameterValue();

			// The signature is a single SHA-1 round over the merchant id, uid, password and
			// transaction number joined by the literal separators; with values M1, U1, P1 and T1
			// the hashed text is M1##PMTTRF##U1##P1##T1. A null in any part makes concat throw.
			String signature = sha1(1, orgCred.getScpMid().concat("##PMTTRF##").concat(orgCred.getScpUid()).concat("##")
					.concat(orgCred.getScpPwd()).concat("##").concat(trxHeader.getTransactionNumber()));

			DisbursementRequest request = new DisbursementRequest();
			request.type = "transfer";
			request.order_id = trxHeader.getTransactionNumber();
			request.store_code = orgCred.getScpMid();
			request.signature = signature;
			request.channel_code = "PMTTRF";
			request.transfer_type = "RTGS";
			request.bank_code = "013";
			// The amount is sent as BigDecimal.toString of the accounted amount, so an amount of
			// 150000.00 is sent as "150000.00".
			request.amount = trxHeader.getAccountedAmount().toString();
			request.currency = "IDR";
			request.description = trxHeader.getDescription();
			request.destination_account = trxHeader.getDstBankAccount();
			request.destination_account_name = trxHeader.getDstAccountName();
			request.phone_number = disPool.getPhoneNumber();
			request.email = disPool.getEmail();
			// The body is request.toString(); the response is not inspected, so the status updates
			// below run whenever the call returns without throwing.
			this.httpRequestUtil.postJson(disburseUrl, request.toString());

			trxHeader.setStatus("APP");
			List<TransactionLine> tlines = this.transactionLineRepository
					.findByTransactionHeaderId(trxHeader.getTransactionHeaderId());
			for (TransactionLine tLine : tlines) {
				tLine.setStatus("APP");
				this.transactionLineRepository.save(tLine);
			}

			this.transactionHeaderRepository.save(trxHeader);

			disPool.setStep("RELEASE");
			disPool.setLastUpdateDate(new Date());
			this.disbursementRepository.save(disPool);

			// The member is saved through both repositories so that the organization member and
			// its member entity carry the closing changes.
			this.organizationMemberRepository.save(orgMemb);
			this.memberRepository.save(orgMemb.getMember());
			logger.info("~END~ Processing disbursement " + trxnumber + " = SUCCESS =");
		} catch (Exception e) {
			// The failure is logged at info level before the stack trace is printed and the
			// exception is rethrown.
			logger.info("~END~ Processing disbursement " + trxnumber + " = FAILED =");
			e.printStackTrace();
			// As in the other disbursement steps, failures are rethrown as BusinessException.
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Rejects a disbursement at the checker step: the accounted amount is handed back through
	 * rejectDisbursementChecker for the source id and source type, header and lines become REJ,
	 * and a VA refund line with status RFN records the returned before and after balances. The
	 * pool moves to REJECT with its flag set, and a CLSACC transaction also unlocks the member
	 * named by the header's source id.
	 */
	@Override
	public void rejectDisbursementChecker(Long dpoolId, String trxnumber) throws BusinessException {
		try {
			TransactionHeader trxHeader = this.transactionHeaderRepository
					.findTransactionHeaderByTransactionNumber(trxnumber);
			Long sourceId = trxHeader.getSrcId();
			Organization org = null;

			// A MEMBER source is read for its id and organization. Any other source type (an agent)
			// is refunded by the header's source id, and its refund line takes the header's source
			// organization.
			if (trxHeader.getSrcType().equals("MEMBER")) {
				OrganizationMember source = this.organizationMemberRepository
						.findOne(trxHeader.getSrcId());
				// For a MEMBER the id is taken from the loaded row, so a source id with no member
				// row fails here with a NullPointerException.
				sourceId = source.getOrganizationMemberId();
				org = source.getOrganization();
			}

			BalanceMovement movement = this.balanceCustomRepository.rejectDisbursementChecker(sourceId,
					trxHeader.getAccountedAmount(), trxHeader.getSrcType());

			trxHeader.setStatus("REJ");

			List<TransactionLine> trxLine = this.transactionLineRepository
					.findByTransactionHeaderId(trxHeader.getTransactionHeaderId());
			// The refund line copies account number, amount and fee from whichever line the loop
			// visits last.
			TransactionLine tlRefund = new TransactionLine();
			for (TransactionLine tLine : trxLine) {
				tLine.setStatus("REJ");
				this.transactionLineRepository.save(tLine);
				tlRefund.setAccountNumber(tLine.getAccountNumber());
				tlRefund.setTrxAmount(tLine.getTrxAmount());
				tlRefund.setFeeAmount(tLine.getFeeAmount());
			}

			tlRefund.setAccountId(sourceId);
			tlRefund.setUnitType(trxHeader.getSrcType());
			// The organization falls back to the header's source organization number when the
			// source is not a MEMBER, since org is only set in that branch.
			tlRefund.setOrganization(org == null ? trxHeader.getSrcOrgNumber() : org.getOrganizationId());
			tlRefund.setTransactionHeader(trxHeader);
			tlRefund.setAccountType("VA");
			tlRefund.setDrCr(Integer.valueOf(2));
			tlRefund.setStatus("RFN");
			tlRefund.setDescription(trxHeader.getDescription());
			tlRefund.setToCurrency(trxHeader.getCurrency());
			tlRefund.setSettlementDate(new Date());
			tlRefund.setBalanceBeforeTrx(movement.getSourceBefore());
			tlRefund.setBalanceAfterTrx(movement.getSourceAfter());
			this.transactionLineRepository.save(tlRefund);

			this.transactionHeaderRepository.save(trxHeader);

			DisbursementPool disPool = this.disbursementRepository.findOne(dpoolId);
			disPool.setStep("REJECT");
			disPool.setFlag(Boolean.valueOf(true));
			disPool.setLastUpdateDate(new Date());
			this.disbursementRepository.save(disPool);

			// The CLSACC check runs after the pool save, so the unlock happens only when every
			// earlier step has succeeded.
			if (trxHeader.getTransactionTypeCode().equals("CLSACC")) {
				OrganizationMember orgMember = this.organizationMemberRepository
						.findOne(trxHeader.getSrcId());
				orgMember.setLocked(Boolean.valueOf(false));
				this.organizationMemberRepository.save(orgMember);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
	}

	/**
	 * Rejects at the release step: the bank and member lines of the transaction give the two
	 * account ids passed to rejectDisbursementRelease, all existing lines become REJ, and two RFN
	 * refund lines are added, one BANK line with the movement's destination figures and one
	 * MERCHANT line with its source figures. The pool moves to REJECT and CLSACC transactions
	 * unlock the source member.
	 */
	@Override
	public void rejectDisbursementReleaser(Long dpoolId, String trxnumber, Long orgId) throws BusinessException {
		try {
			TransactionHeader trxHeader = this.transactionHeaderRepository
					.findTransactionHeaderByTransactionNumberAndOrganization(trxnumber, orgId);

			List<TransactionLine> trxLine = this.transactionLineRepository
					.findByTransactionHeaderId(trxHeader.getTransactionHeaderId());
			Long merchant = null;
			Long bank = null;
			DisbursementPool disPool = this.disbursementRepository.findOne(dpoolId);

			TransactionLine tlBank = new TransactionLine();
			TransactionLine tlMerchant = new TransactionLine();
			for (TransactionLine tLine : trxLine) {
				// Lines are classified by account type and unit type together; when several lines
				// match a kind, the last one wins, and when none matches the id stays null and is
				// passed on as null.
				if ((tLine.getAccountType().equals("BA")) && (tLine.getUnitType().equals("BANK"))) {
					bank = tLine.getAccountId();
					tlBank.setAccountId(tLine.getAccountId());
					tlBank.setOrganization(tLine.getOrganization());
					tlBank.setAccountNumber(tLine.getAccountNumber());
				} else if ((tLine.getAccountType().equals("VA")) && (tLine.getUnitType().equals("MEMBER"))) {
					merchant = tLine.getAccountId();
					tlMerchant.setAccountId(tLine.getAccountId());
					tlMerchant.setOrganization(tLine.getOrganization());
					tlMerchant.setAccountNumber(tLine.getAccountNumber());
				}
				tLine.setStatus("REJ");
			}

			trxHeader.setStatus("REJ");
			// The header status is set before the balance call but saved only after both refund
			// lines.
			BalanceMovement movement = this.balanceCustomRepository.rejectDisbursementRelease(merchant, bank,
					trxHeader.getAccountedAmount(), trxHeader.getSrcType());
			// The whole list is saved in one call, carrying the REJ status set in the loop.
			this.transactionLineRepository.save(trxLine);

			tlBank.setUnitType("BANK");
			tlBank.setTransactionHeader(trxHeader);
			tlBank.setAccountType("BA");
			tlBank.setDrCr(Integer.valueOf(2));
			tlBank.setStatus("RFN");
			tlBank.setDescription(trxHeader.getDescription());
			tlBank.setToCurrency(trxHeader.getCurrency());
			tlBank.setSettlementDate(new Date());
			// The movement's destination figures belong to the bank side and its source figures to
			// the merchant side.
			tlBank.setBalanceBeforeTrx(movement.getDestBefore());
			tlBank.setBalanceAfterTrx(movement.getDestAfter());
			this.transactionLineRepository.save(tlBank);

			// The refund line is typed MERCHANT even though the line it was copied from was
			// matched as MEMBER.
			tlMerchant.setUnitType("MERCHANT");
			tlMerchant.setTransactionHeader(trxHeader);
			tlMerchant.setAccountType("VA");
			tlMerchant.setDrCr(Integer.valueOf(2));
			tlMerchant.setStatus("RFN");
			tlMerchant.setDescription(trxHeader.getDescription());
			tlMerchant.setToCurrency(trxHeader.getCurrency());
			tlMerchant.setSettlementDate(new Date());
			tlMerchant.setBalanceBeforeTrx(movement.getSourceBefore());
			tlMerchant.setBalanceAfterTrx(movement.getSourceAfter());
			this.transactionLineRepository.save(tlMerchant);

			this.transactionHeaderRepository.save(trxHeader);

			// Unlike rejectDisbursementChecker, this path leaves the pool flag as it was.
			disPool.setStep("REJECT");
			disPool.setLastUpdateDate(new Date());
			this.disbursementRepository.save(disPool);

			if (trxHeader.getTransactionTypeCode().equals("CLSACC")) {
				OrganizationMember orgMember = this.organizationMemberRepository
						.findOne(trxHeader.getSrcId());
				orgMember.setLocked(Boolean.valueOf(false));
				this.organizationMemberRepository.save(orgMember);
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessException(e.getMessage());
		}
	}
	

	/**
	 * Cashes out from an organization's own balance: the balance update runs first through the
	 * cobrand or plain repository call, and only a result status of "1" goes on to write an APP
	 * header, one source line and a VA-to-BA pool entry, returning true. Any other status writes
	 * nothing and returns false. Exceptions are not caught here and reach the caller.
	 */
	@Override
	public boolean coCashout(Organization source, String destinationCustName, String destinationBankAccount,
			String destinationBankAccountName, Long destinationBankCode, String bankName, String note, String bankNameSrc,
			BigDecimal enteredAmount, BigDecimal fee, BigDecimal amount, BigDecimal convertedEnteredAmount,
			BigDecimal convertedFee, BigDecimal convertedAmount, BigDecimal rate, String feeChargesCode, int chargedTo,
			Lookup currency, String trxId, String loginId, Long coBrandId) throws BusinessException {
		boolean status = true;
		Organization co = source;
		// The empty bean is always replaced by one of the two repository results below.
		BalanceCashoutCoResponseBean result = new BalanceCashoutCoResponseBean();

		// The organization's main bank supplies both the bank id for the balance update and the
		// source account of the pool entry; a missing main bank throws before any balance is
		// touched.
		OrganizationBank orgBankCoCurrent = this.organizationBankRepository.findMainOrganizationBank(source.getOrganizationId());

		if (coBrandId != null) {
			result = this.transactionCustomRepository.balanceCashoutCoBrandUpdate(coBrandId, co.getOrganizationId(),
					orgBankCoCurrent.getOrganizationBankId(), enteredAmount, fee);
		} else {
			result = this.transactionCustomRepository.balanceCashoutCoUpdate(co.getOrganizationId(),
					orgBankCoCurrent.getOrganizationBankId(),
					enteredAmount, fee);

		}

		// The status is compared as the string "1"; a null status throws.
		if (result.getStatus().equals("1")) {
			TransactionHeader transactionHeader = new TransactionHeader();
			transactionHeader.setTransactionTypeCode("FDTRFVABA");
			transactionHeader.setTransactionTimeStamp(new Date());
			transactionHeader.setDescription(note);
			transactionHeader.setSrcAccountNumber(source.getAccountNumber());
			
			transactionHeader.setDstAccountName(destinationBankAccountName);
			transactionHeader.setDstBankAccount(destinationBankAccount);
			transactionHeader.setDstBankCode(destinationBankCode);
			transactionHeader.setTransactionNumber(trxId);
			transactionHeader.setDstBankName(bankName);
			transactionHeader.setSrcBankName(bankNameSrc);
			transactionHeader.setSrcOrgNumber(co.getOrganizationId());
			

			transactionHeader.setEnteredAmount(enteredAmount);
			transactionHeader.setFeeAmount(fee);

			// The accounted amount is taken as passed in, while the unit cashout methods compute
			// it as entered amount plus fee.
			transactionHeader.setAccountedAmount(amount);

			transactionHeader.setExchangeRate(rate);
			transactionHeader.setFeeChargesCode(feeChargesCode);
			// A null currency lookup defaults to IDR here and on the source line.
			transactionHeader.setCurrency(currency == null ? "IDR" : currency.getLookupCode());
			
			if (coBrandId != null) {
				transactionHeader.setCoBrandId(coBrandId);
			}

			// The header is saved first so the source line can reference it, then saved again once
			// its status is APP.
			this.transactionHeaderRepository.save(transactionHeader);

			// The set stays empty; the source line is written through transactionLineRepository,
			// not through this collection.
			Set<TransactionLine> transactionLines = new HashSet<TransactionLine>();

			// source line
			TransactionLine sourceLine = new TransactionLine();
			sourceLine.setTransactionHeader(transactionHeader);
			sourceLine.setAccountType("VA");
			sourceLine.setAccountNumber(source.getAccountNumber());
			sourceLine.setOrganization(co.getOrganizationId());
			sourceLine.setTrxAmount(enteredAmount);
			// A chargedTo of 0 puts the fee on the source line; any other value records a fee of
			// zero there.
			if (chargedTo == 0)
				sourceLine.setFeeAmount(fee);
			else
				sourceLine.setFeeAmount(BigDecimal.ZERO);
			sourceLine.setDrCr(1);
			sourceLine.setStatus("APP");
			sourceLine.setDescription(note);
			sourceLine.setToCurrency(currency == null ? "IDR" : currency.getLookupCode());
			sourceLine.setSettlementDate(new Date());
			// A cobrand id makes the source line's unit type COBRAND, otherwise CO.
			if (coBrandId != null)
				sourceLine.setUnitType("COBRAND");
			else
				sourceLine.setUnitType("CO");
			// Before and after figures come from the repository result, not from arithmetic here.
			sourceLine.setBalanceBeforeTrx(result.getBalanceCoBefore());
			sourceLine.setBalanceAfterTrx(result.getBalanceCoAfter());

			this.transactionLineRepository.save(sourceLine);

			transactionHeader.setTransactionLines(transactionLines);

			transactionHeader.setStatus("APP");

			this.transactionHeaderRepository.save(transactionHeader);

			VaToBaPool vaToBaPool = new VaToBaPool();

			// The pool amount is the converted amount less the converted fee. A converted amount
			// of 100000 with a converted fee of 2500 queues 97500.
			vaToBaPool.setAmount(convertedAmount.subtract(convertedFee));
			vaToBaPool.setOrganization(co);
			vaToBaPool.setDestinationBankAccount(destinationBankAccount);
			vaToBaPool.setDestinationBankCode(destinationBankCode);
			System.out.println("[CASHOUT][2] account name : " + destinationCustName);
			vaToBaPool.setDestinationCustName(destinationCustName);
			// The pool entry's source account is the main bank account number and its source
			// pocket the organization's own account number.
			vaToBaPool.setSourceAccount(orgBankCoCurrent.getBankAccountNumber());
			vaToBaPool.setSourcePocket(source.getAccountNumber());
			vaToBaPool.setSourceLoginId(loginId);
			vaToBaPool.setCreatedDate(new Date());

			this.vaToBaPoolRepository.save(vaToBaPool);
			
			status = true;
		} else {
			status = false;
		}

		return status;
	}

	/**
	 * Builds and saves an APP transfer header whose accounted amount is entered amount plus fee,
	 * with a BILLER source line and, when the fee is positive, a CO credit line, then queues a
	 * VA-to-BA pool entry for the converted amount. For entered 100000, fee 2500 and a source
	 * balance of 500000, the accounted amount is 102500 and the source line runs from 500000 to
	 * 397500. Any exception is logged and rethrown as a BusinessException; otherwise the saved
	 * header is returned.
	 */
	@Override
	public TransactionHeader storeTransferVaToBaDailyTrxNumberHeader(OrganizationUnit source,
			String destinationCustName, String destinationBankAccount, Long destinationBankCode, String note,
			String trxNumber, BigDecimal enteredAmount, BigDecimal fee, BigDecimal amount,
			BigDecimal convertedEnteredAmount, BigDecimal convertedFee, BigDecimal convertedAmount, BigDecimal rate,
			String feeChargesCode, int chargedTo, Lookup currency, String trxId, String login) throws BusinessException {
		String error = null;
		TransactionHeader transactionHeader = new TransactionHeader();
		try {
			Organization sourceOrganization = source.getOrganization();
			Unit unit = unitRepository.findOne(source.getUnit().getUnitId());
			transactionHeader.setTransactionTypeCode("FDTRFVABA");
			transactionHeader.setTransactionTimeStamp(new Date());
			transactionHeader.setDescription(note);
			transactionHeader.setSrcAccountNumber(unit.getAccountNumber());
			transactionHeader.setSrcOrgNumber(sourceOrganization.getOrganizationId());

			transactionHeader.setDstBankAccount(destinationBankAccount);
			transactionHeader.setDstBankCode(destinationBankCode);

			transactionHeader.setEnteredAmount(enteredAmount);
			transactionHeader.setFeeAmount(fee);
			transactionHeader.setTransactionNumber(trxNumber);

			transactionHeader.setAccountedAmount(transactionHeader.getEnteredAmount()
					.add(transactionHeader.getFeeAmount()));

			transactionHeader.setExchangeRate(rate);
			transactionHeader.setFeeChargesCode(feeChargesCode);
			// Here currency must be non-null; a null lookup throws and ends as a
			// BusinessException.
			transactionHeader.setCurrency(currency.getLookupCode());

			// source line
			TransactionLine sourceLine = new TransactionLine();

			sourceLine.setTransactionHeader(transactionHeader);
			sourceLine.setAccountType("BILLER");
			sourceLine.setAccountNumber(unit.getAccountNumber());
			sourceLine.setOrganization(sourceOrganization.getOrganizationId());

			sourceLine.setTrxAmount(enteredAmount);
			if (chargedTo == 0)
				sourceLine.setFeeAmount(fee);
			else
				sourceLine.setFeeAmount(BigDecimal.ZERO);
			sourceLine.setDrCr(1);
			sourceLine.setStatus("APP");
			sourceLine.setDescription(note);
			sourceLine.setToCurrency(currency.getLookupCode());
			sourceLine.setSettlementDate(new Date());

			BigDecimal sourceBalanceSum = source.getBalanceSummary();

			sourceLine.setBalanceBeforeTrx(sourceBalanceSum);
			// The after balance is the before balance less the full accounted amount, fee
			// included, whatever chargedTo is.
			sourceLine.setBalanceAfterTrx(sourceLine.getBalanceBeforeTrx().subtract(
					transactionHeader.getAccountedAmount()));
			// The header's line collection must already exist, since lines are added to it rather
			// than set.
			transactionHeader.getTransactionLines().add(sourceLine);
			// end of source line

			// co line
			OrganizationBalance orgBal = sourceOrganization.getOrganizationBalance();
			// A fee of zero or less adds no CO line and leaves the organization balance as it was.
			if (fee.compareTo(BigDecimal.ZERO) > 0) {
				System.out.println("-----------ada fee-------------");
				TransactionLine coLine = new TransactionLine();

				if (fee.compareTo(BigDecimal.ZERO) != 0) {
					coLine.setTransactionHeader(transactionHeader);
					coLine.setAccountType("CO");
					coLine.setAccountNumber(sourceOrganization.getAccountNumber());
					coLine.setOrganization(sourceOrganization.getOrganizationId());

					coLine.setTrxAmount(transactionHeader.getFeeAmount());
					coLine.setDrCr(2);
					coLine.setStatus("APP");
					coLine.setDescription(transactionHeader.getDescription());
					coLine.setToCurrency(currency.getLookupCode());
					coLine.setSettlementDate(new Date());
					// get Balance co
					coLine.setBalanceBeforeTrx(orgBal.getBalanceSummary());
					// The CO line is a credit of the fee: an organization balance of 50000 and a
					// fee of 2500 give before 50000 and after 52500.
					coLine.setBalanceAfterTrx(coLine.getBalanceBeforeTrx().add(coLine.getTrxAmount()));

					// The new figure is written onto the loaded organization balance entity; this
					// method issues no save for it.
					orgBal.setBalanceSummary(coLine.getBalanceAfterTrx());
					transactionHeader.getTransactionLines().add(coLine);
				}
			}

			transactionHeader.setStatus("APP");
			// The instance returned by save replaces the local one, and that is what the method
			// returns.
			transactionHeader = this.transactionHeaderRepository.save(transactionHeader);

			OrganizationBank orgBankCurrent = this.organizationBankRepository
					.findMainOrganizationBank(sourceOrganization.getOrganizationId());

			VaToBaPool vaToBaPool = new VaToBaPool();

			// The pool amount is the converted amount as passed, whereas coCashout queues the
			// converted amount less the converted fee.
			vaToBaPool.setAmount(convertedAmount);
			vaToBaPool.setOrganization(sourceOrganization);
			vaToBaPool.setDestinationBankAccount(destinationBankAccount);
			vaToBaPool.setDestinationBankCode(destinationBankCode);
			vaToBaPool.setDestinationCustName(destinationCustName);
			vaToBaPool.setOrganization(sourceOrganization);
			vaToBaPool.setSourceAccount(orgBankCurrent.getBankAccountNumber());
			vaToBaPool.setSourcePocket(unit.getAccountNumber());
			vaToBaPool.setSourceLoginId(login);
			vaToBaPool.setCreatedDate(new Date());

			this.vaToBaPoolRepository.save(vaToBaPool);

		} catch (Exception e) {
			logger.error("[ERROR]", e);
			// The message, or the exception's text when there is none, is kept so the finally
			// block can rethrow it.
			error = e.getMessage() != null ? e.getMessage() : e.toString();
		} finally {
			// An exception is logged and turned into a BusinessException carrying its message, or
			// the exception itself as text when it has no message.
			if (error != null) {
				throw new BusinessException(error);
			}
		}
		return transactionHeader;
	}

	/**
	 * Records a merchant unit cashout in IDR: the header's accounted amount is entered amount plus
	 * fee, a MERCHANT source line debits the unit's balance by it, a CO line is added when the fee
	 * is positive, and a VA-to-BA pool entry tied to the organization unit is queued for the
	 * converted amount. Nothing is returned, and any exception is logged and rethrown as a
	 * BusinessException.
	 */
	@Override
	public void unitCashout(OrganizationUnit source, String destinationCustName, String destinationBankAccount,
			Long destinationBankCode, String note, String trxNumber, BigDecimal enteredAmount, BigDecimal fee,
			BigDecimal amount, BigDecimal convertedEnteredAmount, BigDecimal convertedFee, BigDecimal convertedAmount,
			BigDecimal rate, String feeChargesCode, int chargedTo, Lookup currency, String trxId, String login)
			throws BusinessException {
		String error = null;
		TransactionHeader transactionHeader = new TransactionHeader();
		try {
			Organization sourceOrganization = source.getOrganization();
			Unit unit = unitRepository.findOne(source.getUnit().getUnitId());
			transactionHeader.setTransactionTypeCode("FDTRFVABA");
			transactionHeader.setTransactionTimeStamp(new Date());
			transactionHeader.setDescription(note);
			transactionHeader.setSrcAccountNumber(unit.getAccountNumber());
			transactionHeader.setSrcOrgNumber(sourceOrganization.getOrganizationId());

			transactionHeader.setDstBankAccount(destinationBankAccount);
			transactionHeader.setDstBankCode(destinationBankCode);
			transactionHeader.setDstAccountName(destinationCustName);

			transactionHeader.setEnteredAmount(enteredAmount);
			transactionHeader.setExchangeRate(BigDecimal.ONE);

			transactionHeader.setFeeAmount(fee);
			transactionHeader.setTransactionNumber(trxNumber);

			transactionHeader.setAccountedAmount(transactionHeader.getEnteredAmount()
					.add(transactionHeader.getFeeAmount()));

			// The rate parameter replaces the ONE set a few lines above, so the header ends with
			// rate.
			transactionHeader.setExchangeRate(rate);
			transactionHeader.setFeeChargesCode(feeChargesCode);
			// Currency is fixed to IDR on the header and source line, but the CO line below still
			// reads the lookup, so currency must be non-null when the fee is positive.
			transactionHeader.setCurrency("IDR");

			Set<TransactionLine> transactionLines = new HashSet<TransactionLine>();

			// source line
			TransactionLine sourceLine = new TransactionLine();

			sourceLine.setTransactionHeader(transactionHeader);
			sourceLine.setAccountType("MERCHANT");
			sourceLine.setAccountNumber(unit.getAccountNumber());
			sourceLine.setOrganization(sourceOrganization.getOrganizationId());

			sourceLine.setTrxAmount(enteredAmount);
			if (chargedTo == 0)
				sourceLine.setFeeAmount(fee);
			else
				sourceLine.setFeeAmount(BigDecimal.ZERO);
			sourceLine.setDrCr(1);
			sourceLine.setStatus("APP");
			sourceLine.setDescription(note);
			sourceLine.setToCurrency("IDR");
			sourceLine.setSettlementDate(new Date());

			BigDecimal sourceBalanceSum = source.getBalanceSummary();

			sourceLine.setBalanceBeforeTrx(sourceBalanceSum);
			// With a unit balance of 300000, entered 100000 and fee 2500, the source line runs
			// from 300000 to 197500.
			sourceLine.setBalanceAfterTrx(sourceBalanceSum.subtract(transactionHeader.getAccountedAmount()));
			// end of source line

			// co line
			OrganizationBalance orgBal = sourceOrganization.getOrganizationBalance();
			if (fee.compareTo(BigDecimal.ZERO) > 0) {
				System.out.println("-----------ada fee-------------");
				TransactionLine coLine = new TransactionLine();

				if (fee.compareTo(BigDecimal.ZERO) != 0) {
					coLine.setTransactionHeader(transactionHeader);
					coLine.setAccountType("CO");
					coLine.setAccountNumber(sourceOrganization.getAccountNumber());
					coLine.setOrganization(sourceOrganization.getOrganizationId());
					coLine.setTrxAmount(transactionHeader.getFeeAmount());
					coLine.setDrCr(2);
					coLine.setStatus("APP");
					coLine.setDescription(transactionHeader.getDescription());
					coLine.setToCurrency(currency.getLookupCode());
					coLine.setSettlementDate(new Date());
					// get Balance co
					coLine.setBalanceAfterTrx(orgBal.getBalanceSummary());
					coLine.setBalanceBeforeTrx(coLine.getBalanceAfterTrx().subtract(coLine.getTrxAmount()));
					coLine.setBalanceAfterTrx(coLine.getBalanceBeforeTrx().add(coLine.getTrxAmount()));

					transactionLines.add(coLine);
				}
			}

			transactionLines.add(sourceLine);

			// The new set, holding the CO line when there is one and the source line, replaces the
			// header's collection before the save.
			transactionHeader.setTransactionLines(transactionLines);

			transactionHeader.setStatus("APP");
			transactionHeader = this.transactionHeaderRepository.save(transactionHeader);

			OrganizationBank orgBankCurrent = this.organizationBankRepository
					.findMainOrganizationBank(sourceOrganization.getOrganizationId());

			VaToBaPool vaToBaPool = new VaToBaPool();

			vaToBaPool.setAmount(convertedAmount);
			// The pool entry names both the organization unit and its organization, and its source
			// account is the organization's main bank account number.
			vaToBaPool.setOrganizationUnit(source);
			vaToBaPool.setDestinationBankAccount(destinationBankAccount);
			vaToBaPool.setDestinationBankCode(destinationBankCode);
			vaToBaPool.setDestinationCustName(destinationCustName);
			vaToBaPool.setOrganization(sourceOrganization);
			vaToBaPool.setSourceAccount(orgBankCurrent.getBankAccountNumber());
			vaToBaPool.setSourcePocket(unit.getAccountNumber());
			vaToBaPool.setSourceLoginId(login);
			vaToBaPool.setCreatedDate(new Date());

			this.vaToBaPoolRepository.save(vaToBaPool);

		} catch (Exception e) {
			logger.error("[ERROR]", e);
			error = e.getMessage() != null ? e.getMessage() : e.toString();
		} finally {
			// As in storeTransferVaToBaDailyTrxNumberHeader, every exception is rethrown.
			if (error != null) {
				throw new BusinessException(error);
			}
		}
	}

	/**
	 * Passes straight through to the custom repository and returns its response unchanged.
	 */
	@Override
	public BalanceCashoutOrgUnitCOResponseBean cashoutUnit(Long orgUnitId, Long orgBankId, Long orgBalId,
			BigDecimal enteredAmount, BigDecimal fee) {
		return this.transactionCustomRepository.cashoutUnit(orgUnitId, orgBankId, orgBalId, enteredAmount, fee);
	}

	/**
	 * Passes the summary straight to the balance repository's balanceeCashoutMultipleCO call.
	 */
	@Override
	public void BalanceCashOutMultipleCO(SummaryCashOutMultipleCO summaryCashOutMultipleCO) {
		this.balanceCustomRepository.balanceeCashoutMultipleCO(summaryCashOutMultipleCO);
	}

	/**
	 * Passes all five arguments unchanged to the balance repository.
	 */
	@Override
	public void balanceCashoutDaily(OrganizationBank organizationBank, OrganizationUnit organizationUnit,
			OrganizationBalance organizationBalance, BigDecimal amount, BigDecimal fee) {
		this.balanceCustomRepository.balanceCashoutDaily(organizationBank, organizationUnit, organizationBalance,
				amount, fee);
	}

	/**
	 * Writes pending (PND) records for a batch of uploaded transfers from an organization to
	 * members inside one programmatic transaction; no balance is changed here. Each map must hold
	 * dstOrgMember, amount, trxId, otpNumber, trxType, description and currency with the types
	 * cast below. The organization's running balance is the decrypted starting balance less all
	 * earlier amounts, so with 1000000 and amounts 200000 then 300000 the source lines read
	 * 1000000 to 800000 and 800000 to 500000. Any exception rolls everything back and returns
	 * false.
	 */
	@Override
	public Boolean inquiryUploadTransaction(List<Map<String, Object>> uploadTrxList, Organization srcOrg) {
		PlatformTransactionManager transactionManager = (PlatformTransactionManager) context.getBean("transactionManager");
		// DefaultTransactionDefinition uses PROPAGATION_REQUIRED, so this joins a transaction the
		// caller already has or starts a new one.
		TransactionDefinition txDef = new DefaultTransactionDefinition();
		TransactionStatus txStatus = transactionManager.getTransaction(txDef);
		try {
			// The decrypted text must parse as a number; a NumberFormatException falls into the
			// catch and rolls the batch back.
			BigDecimal srcOrgSummaryBalance = new BigDecimal(
					CryptoUtil.decrypt(srcOrg.getOrganizationBalance().getBalanceSummarySecurity()));
			BigDecimal substractAmountTotal = BigDecimal.ZERO;
			for (Map<String, Object> map : uploadTrxList) {
				OrganizationMember dstOrgMember = (OrganizationMember) map.get("dstOrgMember");
				String amount = (String) map.get("amount");
				String trxId = (String) map.get("trxId");
				String otpNumber = (String) map.get("otpNumber");
				String trxType = (String) map.get("trxType");
				String description = (String) map.get("description");
				String currency = (String) map.get("currency");

				// The running total is subtracted before this entry's amount is added, so the
				// first entry sees the full starting balance.
				BigDecimal currentSrcBalance = srcOrgSummaryBalance.subtract(substractAmountTotal);

				TransactionHeader trxHeader = new TransactionHeader();
				trxHeader.setDstAccountNumber(dstOrgMember.getMember().getLoginId());
				trxHeader.setDstAccountName(dstOrgMember.getMember().getName());
				trxHeader.setDstOrgNumber(dstOrgMember.getOrganization().getOrganizationId());
				trxHeader.setDstId(dstOrgMember.getOrganizationMemberId());
				trxHeader.setDstType("MEMBER");
				trxHeader.setEnteredAmount(new BigDecimal(amount));
				trxHeader.setSrcAccountNumber(srcOrg.getAccountNumber());
				trxHeader.setSrcAccountName(srcOrg.getName());
				trxHeader.setSrcOrgNumber(srcOrg.getOrganizationId());
				trxHeader.setSrcId(srcOrg.getOrganizationId());
				trxHeader.setSrcType("CO");
				trxHeader.setStatus("PND");
				trxHeader.setTransactionNumber(trxId);
				trxHeader.setTin(otpNumber);
				trxHeader.setTransactionTypeCode(trxType);
				trxHeader.setTransactionTimeStamp(new Date());
				// The expiry is now plus TransactionConstant.TRANSACTION_EXPIRED_MILIS.
				trxHeader.setTransactionExpiryDate(new Date(Calendar.getInstance().getTimeInMillis()
						+ TransactionConstant.TRANSACTION_EXPIRED_MILIS));
				trxHeader.setDescription(description);
				trxHeader.setFeeAmount(BigDecimal.ZERO);
				trxHeader.setAccountedAmount(new BigDecimal(amount));
				trxHeader.setEnteredAmount(new BigDecimal(amount));
				trxHeader.setCurrency(currency);
				trxHeader.setCreatedDate(new Date());

				this.transactionHeaderRepository.save(trxHeader);

				// create transaction line organization
				TransactionLine trxLineOrganizaiton = new TransactionLine();
				trxLineOrganizaiton.setCreatedDate(new Date());
				trxLineOrganizaiton.setAccountId(srcOrg.getOrganizationId());
				trxLineOrganizaiton.setAccountNumber(srcOrg.getAccountNumber());
				trxLineOrganizaiton.setAccountType("VA");
				trxLineOrganizaiton.setBalanceBeforeTrx(currentSrcBalance);
				trxLineOrganizaiton.setBalanceAfterTrx(currentSrcBalance.subtract(new BigDecimal(amount)));
				trxLineOrganizaiton.setDescription("SOURCE");
				trxLineOrganizaiton.setDrCr(Integer.valueOf("1"));
				trxLineOrganizaiton.setOrganization(srcOrg.getOrganizationId());
				trxLineOrganizaiton.setStatus("PND");
				trxLineOrganizaiton.setTrxAmount(new BigDecimal(amount));
				trxLineOrganizaiton.setUnitType("CO");
				trxLineOrganizaiton.setTransactionHeader(trxHeader);

				this.transactionLineRepository.save(trxLineOrganizaiton);

				// transaction line member
				TransactionLine trxLineMember = new TransactionLine();
				trxLineMember.setCreatedDate(new Date());
				trxLineMember.setAccountId(dstOrgMember.getOrganizationMemberId());
				trxLineMember.setAccountNumber(dstOrgMember.getMember().getLoginId());
				trxLineMember.setAccountType("VA");
				// The member's before balance is decrypted from its own security field, and after
				// is before plus the amount; it is not carried between entries, so two uploads to
				// one member both start from the stored balance.
				BigDecimal memberBalance = new BigDecimal(
						CryptoUtil.decrypt(dstOrgMember.getBalanceSummarySecurity()));
				
				trxLineMember.setBalanceBeforeTrx(memberBalance);
				trxLineMember.setBalanceAfterTrx(memberBalance.add(new BigDecimal(amount)));
				trxLineMember.setDescription("DESTINATION");
				trxLineMember.setDrCr(Integer.valueOf("2"));
				// The member line is filed under the source organization's id, not the member's
				// organization.
				trxLineMember.setOrganization(srcOrg.getOrganizationId());
				trxLineMember.setStatus("PND");
				trxLineMember.setTrxAmount(new BigDecimal(amount));
				trxLineMember.setUnitType("MEMBER");
				trxLineMember.setTransactionHeader(trxHeader);

				this.transactionLineRepository.save(trxLineMember);

				// The running total grows only after both lines are saved, so a failing entry
				// never shifts the balances of the ones before it.
				substractAmountTotal = substractAmountTotal.add(new BigDecimal(amount));
			}
			// Commit happens only after every entry is written; the method then returns true.
			transactionManager.commit(txStatus);
		return true;
		} catch (Exception e) {
			e.printStackTrace();
			transactionManager.rollback(txStatus);
		}
		return false;
	}

	/**
	 * Settles uploaded transfers in one programmatic transaction: each member found by the
	 * header's destination account number and source organization gains the entered amount, and
	 * the header and its lines become APP with settlement status "1". The organization balance
	 * then drops by totalDeduct as passed, not by a sum computed here, so two headers of 200000
	 * and 300000 would normally come with a totalDeduct of 500000. Any exception rolls back and
	 * returns false.
	 */
	@Override
	public Boolean deductUploadTransaction(List<TransactionHeader> trxList, OrganizationBalance organizationBalance,
			BigDecimal totalDeduct) {
		PlatformTransactionManager transactionManager = (PlatformTransactionManager) context.getBean("transactionManager");
		TransactionDefinition txDef = new DefaultTransactionDefinition();
		TransactionStatus txStatus = transactionManager.getTransaction(txDef);
		try {
			for (TransactionHeader trx : trxList) {
				OrganizationMember organizationMember = this.organizationMemberRepository
						.findOrganizationMemberByLoginIdAndOrganizationId(trx.getDstAccountNumber(),
								trx.getSrcOrgNumber());
				// A member missing for a header yields null here, and the NullPointerException
				// rolls back the whole batch.
				BigDecimal memberBalance = organizationMember.getBalanceSummary();
				organizationMember.setBalanceSummary(memberBalance.add(trx.getEnteredAmount()));
				
				this.organizationMemberRepository.save(organizationMember);
				trx.setLastUpdateDate(new Date());
				trx.setPaymentTimeStamp(new Date());
				trx.setSettlementStatus("1");
				trx.setStatus("APP");
				
				this.transactionHeaderRepository.save(trx);
			
				List<TransactionLine> transactionLineList = this.transactionLineRepository.findByTransactionHeaderId(trx.getTransactionHeaderId());

				for (TransactionLine line : transactionLineList) {
					line.setLastUpdateDate(new Date());
					line.setSettlementDate(new Date());
					line.setStatus("APP");

					this.transactionLineRepository.save(line);
				}
			}
			// The deduction is applied once, after all members are credited.
			BigDecimal orgBalance = organizationBalance.getBalanceSummary();
			organizationBalance.setBalanceSummary(orgBalance.subtract(totalDeduct));
			this.organizationBalanceRepository.save(organizationBalance);
			transactionManager.commit(txStatus);
			
			return true;
		}catch (Exception e) {
			e.printStackTrace();
			transactionManager.rollback(txStatus);
			
			return false;
		}

	}

	/**
	 * Approves a unit cashout: the header and its lines become APP with the approving user's id,
	 * the request becomes APPROVED at step APP_BY_FINANCE, and the organization's main bank
	 * balance drops by the decrypted request amount, so 1000000 less 250000 leaves 750000. This is
	 * the only place in the cashout flow where the bank balance moves. Failures return false
	 * instead of throwing.
	 */
	@Override
	@Transactional
	public Boolean deductCashoutUnitByApprove(Unit unit, CashoutUnitRequest cashoutUnitRequest, Long userId) {
		try {
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Start Procces");
			TransactionHeader trxHeader = transactionHeaderRepository
					.findTransactionHeaderByTransactionNumberAndOrganization(
							cashoutUnitRequest.getTrxNumber(), cashoutUnitRequest.getOrganization());
			// The lines are read from the header's own collection rather than by a separate query.
			Set<TransactionLine> trxLineList = trxHeader.getTransactionLines();
			
			// The first organization unit of the unit is used. An empty list yields null, and the
			// call ends with false. The unit is read again here, so that its list can be loaded.
			unit = em.find(Unit.class, unit.getUnitId());
			OrganizationUnit organizationUnit = unit.getOrganizationUnitList().stream().findFirst().orElse(null);
			Organization organization = organizationUnit.getOrganization();
			
			OrganizationBank orgBank = organizationBankRepository.findMainOrganizationBank(organization.getOrganizationId());

			// The amount is decrypted from the request's amountSecurity field and must parse as a
			// number.
			BigDecimal amount = new BigDecimal(CryptoUtil.decrypt(cashoutUnitRequest.getAmountSecurity()));

			trxHeader.setStatus("APP");
			trxHeader.setTransactionTimeStamp(new Date());
			trxHeader.setLastUpdateBy(userId);
			trxHeader.setLastUpdateDate(new Date());
			em.merge(trxHeader);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionHeader updated");

			for (TransactionLine line : trxLineList) {
				line.setStatus("APP");
				line.setLastUpdateBy(userId);
				line.setLastUpdateDate(new Date());
				em.merge(line);
			}
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionLine updated");

			cashoutUnitRequest.setStatus("APPROVED");
			cashoutUnitRequest.setStep("APP_BY_FINANCE");
			cashoutUnitRequest.setLastUpdateBy(userId);
			cashoutUnitRequest.setLastUpdateDate(new Date());
			em.merge(cashoutUnitRequest);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " cashoutUnit updated");

			orgBank.setBalance(orgBank.getBalance().subtract(amount));

			em.merge(orgBank);

			// Flushing here makes database errors surface inside the try, where they are caught
			// and the transaction marked for rollback; clear then detaches every loaded entity.
			em.flush();
			em.clear();

			return true;
		} catch (Exception e) {
			// The exception is caught and reported as false; the transaction is marked for rollback
			// so that nothing merged before the failure is committed.
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Failed Proccess Transaction");
			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	/**
	 * Declares a merchant cashout: a SUB header of type CSHWD with zero fee and rate one is
	 * persisted with four debit lines, for the organization unit, the unit, the organization and
	 * the main bank, each running from that holder's current balance down by the decrypted amount.
	 * The organization, unit and organization unit balances are then reduced; the bank balance is
	 * left for deductCashoutUnitByApprove. The request is persisted last, and any failure marks
	 * rollback and returns false.
	 */
	@Override
	@Transactional
	public Boolean declareCashoutUnitByMerchant(Unit unit, CashoutUnitRequest cashoutUnitRequest, Long userId) {

		try {
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Start Procces");
			TransactionHeader trxHeader = new TransactionHeader();

			unit = em.find(Unit.class, unit.getUnitId());
			OrganizationUnit organizationUnit = unit.getOrganizationUnitList().stream().findFirst().orElse(null);
			Organization organization = organizationUnit.getOrganization();
			OrganizationBalance organizationBalance = organization.getOrganizationBalance();
			Bank dstBnk = cashoutUnitRequest.getDstBank();
			OrganizationBank orgBank = organizationBankRepository.findMainOrganizationBank(organization.getOrganizationId());

			// With zero fee the accounted amount equals this amount, so an organization unit
			// balance of 400000 and an amount of 150000 give a line from 400000 to 250000 and a
			// new balance of 250000.
			BigDecimal amount = new BigDecimal(CryptoUtil.decrypt(cashoutUnitRequest.getAmountSecurity()));
			
			String description = "Merchant Cashout";

			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Set transactionHeader");
			trxHeader.setCurrency(orgBank.getCurrency());
			trxHeader.setDstBankAccount(cashoutUnitRequest.getDestinationBankAccount());
			trxHeader.setDstAccountName(cashoutUnitRequest.getDestinationCustName());
			// The destination bank must be set on the request; its id is converted to long for the
			// header's bank code.
			trxHeader.setDstBankCode(dstBnk.getBankId().longValue());
			trxHeader.setDstBankName(dstBnk.getBankName());
			trxHeader.setDescription(description);
			trxHeader.setSrcBankAccount(orgBank.getBankAccountNumber());
			trxHeader.setSrcAccountName(orgBank.getAccountName());
			trxHeader.setSrcBankCode(orgBank.getBank().getBankId().longValue());
			trxHeader.setSrcBankName(orgBank.getBank().getBankName());
			trxHeader.setSrcOrgNumber(organization.getOrganizationId());
			trxHeader.setTransactionNumber(cashoutUnitRequest.getTrxNumber());
			trxHeader.setStatus("SUB");
			trxHeader.setCoBankId(orgBank.getOrganizationBankId());
			trxHeader.setTransactionTypeCode("CSHWD");
			trxHeader.setTransactionTimeStamp(new Date());
			trxHeader.setTransactionExpiryDate(new Date(Calendar.getInstance().getTimeInMillis()
					+ TransactionConstant.TRANSACTION_EXPIRED_MILIS));
			trxHeader.setEnteredAmount(amount);
			trxHeader.setFeeAmount(BigDecimal.ZERO);
			trxHeader.setAccountedAmount(amount);
			trxHeader.setExchangeRate(BigDecimal.ONE);
			// The source id is the organization unit's id, while the source type is BANK.
			trxHeader.setSrcId(organizationUnit.getOrganizationUnitId());
			trxHeader.setSrcType("BANK");
			trxHeader.setCreatedDate(new Date());

			// The header is persisted before the lines so each line references a managed header.
			em.persist(trxHeader);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionHeader saved");

			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " set transactionLine merchant");
			TransactionLine merchantTrxLine = new TransactionLine();
			merchantTrxLine.setOrganization(organization.getOrganizationId());
			merchantTrxLine.setTransactionHeader(trxHeader);
			merchantTrxLine.setAccountId(organizationUnit.getOrganizationUnitId());
			merchantTrxLine.setUnitType("MERCHANT");
			merchantTrxLine.setAccountType("VA");
			merchantTrxLine.setAccountNumber(unit.getAccountNumber());
			merchantTrxLine.setTrxAmount(trxHeader.getEnteredAmount());
			merchantTrxLine.setFeeAmount(trxHeader.getFeeAmount());
			merchantTrxLine.setDrCr(1);
			merchantTrxLine.setStatus("SUB");
			merchantTrxLine.setDescription(description);
			merchantTrxLine.setToCurrency(trxHeader.getCurrency());
			merchantTrxLine.setSettlementDate(new Date());
			merchantTrxLine.setBalanceBeforeTrx(organizationUnit.getBalanceSummary());
			merchantTrxLine.setBalanceAfterTrx(organizationUnit.getBalanceSummary().subtract(trxHeader.getAccountedAmount()));
			merchantTrxLine.setCreatedDate(new Date());

			em.persist(merchantTrxLine);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionLine merchant saved");

			logger.info(
					"[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " set transactionLine merchant master");
			TransactionLine merchantMasterTrxLine = new TransactionLine();
			merchantMasterTrxLine.setOrganization(organization.getOrganizationId());
			merchantMasterTrxLine.setTransactionHeader(trxHeader);
			merchantMasterTrxLine.setAccountId(unit.getUnitId());
			// The master line is keyed by the unit id, the merchant line by the organization unit
			// id, yet both carry the unit's account number.
			merchantMasterTrxLine.setUnitType("MERCHANT_MASTER");
			merchantMasterTrxLine.setAccountType("VA");
			merchantMasterTrxLine.setAccountNumber(unit.getAccountNumber());
			merchantMasterTrxLine.setTrxAmount(trxHeader.getEnteredAmount());
			merchantMasterTrxLine.setFeeAmount(trxHeader.getFeeAmount());
			merchantMasterTrxLine.setDrCr(1);
			merchantMasterTrxLine.setStatus("SUB");
			merchantMasterTrxLine.setDescription(description);
			merchantMasterTrxLine.setToCurrency(trxHeader.getCurrency());
			merchantMasterTrxLine.setSettlementDate(new Date());
			merchantMasterTrxLine.setBalanceBeforeTrx(unit.getBalanceSummary());
			merchantMasterTrxLine.setBalanceAfterTrx(unit.getBalanceSummary().subtract(trxHeader.getAccountedAmount()));
			merchantMasterTrxLine.setCreatedDate(new Date());

			em.persist(merchantMasterTrxLine);
			logger.info(
					"[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionLine merchant master saved");

			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " set transactionLine CO");
			TransactionLine coTrxLine = new TransactionLine();
			coTrxLine.setOrganization(organization.getOrganizationId());			
			coTrxLine.setTransactionHeader(trxHeader);
			coTrxLine.setAccountId(organization.getOrganizationId());
			coTrxLine.setUnitType("CO");
			coTrxLine.setAccountType("VA");
			coTrxLine.setAccountNumber(organization.getAccountNumber());
			coTrxLine.setTrxAmount(trxHeader.getEnteredAmount());
			coTrxLine.setDrCr(1);
			coTrxLine.setStatus("SUB");
			coTrxLine.setDescription(description);
			coTrxLine.setToCurrency(trxHeader.getCurrency());
			coTrxLine.setSettlementDate(new Date());
			coTrxLine.setBalanceBeforeTrx(organizationBalance.getBalanceSummary());
			coTrxLine.setBalanceAfterTrx(organizationBalance.getBalanceSummary().subtract(trxHeader.getAccountedAmount()));
			coTrxLine.setCreatedDate(new Date());

			em.persist(coTrxLine);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionLine CO saved");

			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " set transactionLine Bank");
			TransactionLine coBankTrxLine = new TransactionLine();
			coBankTrxLine.setOrganization(organization.getOrganizationId());
			coBankTrxLine.setTransactionHeader(trxHeader);
			coBankTrxLine.setAccountId(orgBank.getOrganizationBankId());
			coBankTrxLine.setUnitType("BANK");
			coBankTrxLine.setAccountType("BA");
			coBankTrxLine.setAccountNumber(orgBank.getBankAccountNumber());
			coBankTrxLine.setTrxAmount(trxHeader.getEnteredAmount());
			coBankTrxLine.setFeeAmount(trxHeader.getFeeAmount());
			coBankTrxLine.setDrCr(1);
			coBankTrxLine.setStatus("SUB");
			coBankTrxLine.setDescription(description);
			coBankTrxLine.setToCurrency(trxHeader.getCurrency());
			coBankTrxLine.setSettlementDate(new Date());
			// The bank line records the bank balance before and after, but the bank entity itself
			// is not changed in this method.
			coBankTrxLine.setBalanceBeforeTrx(orgBank.getBalance());
			coBankTrxLine.setBalanceAfterTrx(orgBank.getBalance().subtract(trxHeader.getAccountedAmount()));
			coBankTrxLine.setCreatedDate(new Date());

			em.persist(coBankTrxLine);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionLine Bank saved");
			
			// These three subtractions mirror the MERCHANT, MERCHANT_MASTER and CO lines above;
			// reverseBalanceCashout adds the same three back.
			organizationBalance.setBalanceSummary(organizationBalance.getBalanceSummary().subtract(amount));
			em.merge(organizationBalance);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " CO Balance updated");

			unit.setBalanceSummary(unit.getBalanceSummary().subtract(amount));
			em.merge(unit);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Merchant Master Balance updated");

			organizationUnit.setBalanceSummary(organizationUnit.getBalanceSummary().subtract(amount));
			em.merge(organizationUnit);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Merchant CO updated");

			
			// persist expects a new request entity, so the request is stored here as a new row in
			// the same transaction as the ledger.
			em.persist(cashoutUnitRequest);

			em.flush();
			em.clear();
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Finish Proccess");
			return true;
		} catch (Exception e) {
			logger.error("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Failed Proccess Transaction");
			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

	/**
	 * Cancels a declared cashout: the header and its lines become CAN with the user's id, the
	 * request is merged as given, and the decrypted amount is added back to the organization, unit
	 * and organization unit balances, so an organization balance of 250000 and an amount of 150000
	 * return to 400000. The bank balance is not touched, matching the declaration step. Failures
	 * mark rollback and return false.
	 */
	@Override
	@Transactional
	public Boolean reverseBalanceCashout(CashoutUnitRequest cashoutUnitRequest, Long userId) {
		try {
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Start reverse balance");
			TransactionHeader trxHeader = transactionHeaderRepository
					.findTransactionHeaderByTransactionNumberAndOrganization(
							cashoutUnitRequest.getTrxNumber(), cashoutUnitRequest.getOrganization());
			Set<TransactionLine> trxLineList = trxHeader.getTransactionLines();
			
			// The organization unit is taken from the request itself, whereas the other two
			// cashout methods use the first entry of the reloaded unit's list.
			OrganizationUnit organizationUnit = cashoutUnitRequest.getOrganizationUnit();
			
			Unit unit = organizationUnit.getUnit();
			
			Organization organization = organizationUnit.getOrganization();
			
			organizationBankRepository.findMainOrganizationBank(organization.getOrganizationId());

			BigDecimal amount = new BigDecimal(CryptoUtil.decrypt(cashoutUnitRequest.getAmountSecurity()));
			
			OrganizationBalance organizationBalance = organization.getOrganizationBalance();

			// CAN replaces whatever status the header had, SUB after declaration or APP after
			// approval.
			trxHeader.setStatus("CAN");
			trxHeader.setTransactionTimeStamp(new Date());
			trxHeader.setLastUpdateBy(userId);
			trxHeader.setLastUpdateDate(new Date());
			em.merge(trxHeader);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionHeader updated");

			for (TransactionLine line : trxLineList) {
				line.setStatus("CAN");
				line.setLastUpdateBy(userId);
				line.setLastUpdateDate(new Date());
				em.merge(line);
			}
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionLine updated");

			em.merge(cashoutUnitRequest);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " cashoutUnit updated");

			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " transactionLine Bank saved");
			
			organizationBalance.setBalanceSummary(organizationBalance.getBalanceSummary().add(amount));
			em.merge(organizationBalance);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " CO Balance updated");

			unit.setBalanceSummary(unit.getBalanceSummary().add(amount));
			em.merge(unit);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Merchant Master Balance updated");

			organizationUnit.setBalanceSummary(organizationUnit.getBalanceSummary().add(amount));
			em.merge(organizationUnit);
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Merchant CO updated");

			
			em.merge(cashoutUnitRequest);

			// As in the other cashout methods, flushing inside the try makes write errors reach
			// the catch, and clear detaches everything afterwards.
			em.flush();
			em.clear();

			return true;
		} catch (Exception e) {
			logger.info("[CASHOUT TRX_NUMBER ]" + cashoutUnitRequest.getTrxNumber() + " Failed Reverse");
			e.printStackTrace();
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			return false;
		}
	}

}
