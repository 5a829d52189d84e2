/*
 * Carries the values that fill an email message as String fields, so numbers and dates arrive here
 * already formatted as text. Callers choose one of nine constructors, and each sets a different
 * subset of fields. The short ones take a name with a reason, a password, or old and new phone
 * numbers. The long ones take source and destination parties with a bank and amounts, or an
 * idpelanggan and periode with an amount breakdown. More values can be added afterwards through
 * the setters, and any field left unset stays null. toString turns the whole object into JSON with
 * Gson.
 */
package draritor.va.core.bean;

import com.google.gson.Gson;

public class EmailContent {
	public String getOtpValue() {
		return otpValue;
	}
	public void setOtpValue(String otpValue) {
		this.otpValue = otpValue;
	}
	public String getSourceName() {
		return sourceName;
	}
	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}
	public String getSourcePhone() {
		return sourcePhone;
	}
	public void setSourcePhone(String sourcePhone) {
		this.sourcePhone = sourcePhone;
	}
	public String getDestName() {
		return destName;
	}
	public void setDestName(String destName) {
		this.destName = destName;
	}
	public String getDestPhone() {
		return destPhone;
	}
	public void setDestPhone(String destPhone) {
		this.destPhone = destPhone;
	}
	public String getTrxDate() {
		return trxDate;
	}
	public void setTrxDate(String trxDate) {
		this.trxDate = trxDate;
	}
	public String getTrxNumber() {
		return trxNumber;
	}
	public void setTrxNumber(String trxNumber) {
		this.trxNumber = trxNumber;
	}
	public String getIdpelanggan() {
		return idpelanggan;
	}
	public void setIdpelanggan(String idpelanggan) {
		this.idpelanggan = idpelanggan;
	}
	public String getPeriode() {
		return periode;
	}
	public void setPeriode(String periode) {
		this.periode = periode;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getTarifDaya() {
		return tarifDaya;
	}
	public void setTarifDaya(String tarifDaya) {
		this.tarifDaya = tarifDaya;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getFee() {
		return fee;
	}
	public void setFee(String fee) {
		this.fee = fee;
	}
	public String getPpn() {
		return ppn;
	}
	public void setPpn(String ppn) {
		this.ppn = ppn;
	}
	public String getPpj() {
		return ppj;
	}
	public void setPpj(String ppj) {
		this.ppj = ppj;
	}
	public String getMaterai() {
		return materai;
	}
	public void setMaterai(String materai) {
		this.materai = materai;
	}
	public String getTotalamount() {
		return totalamount;
	}
	public void setTotalamount(String totalamount) {
		this.totalamount = totalamount;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getOldPhoneNumber() {
		return oldPhoneNumber;
	}
	public void setOldPhoneNumber(String oldPhoneNumber) {
		this.oldPhoneNumber = oldPhoneNumber;
	}
	public String getNewPhoneNumber() {
		return newPhoneNumber;
	}
	public void setNewPhoneNumber(String newPhoneNumber) {
		this.newPhoneNumber = newPhoneNumber;
	}
	public String getAccountNumber() {
		return accountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	public String getBankname() {
		return bankname;
	}
	public void setBankname(String bankname) {
		this.bankname = bankname;
	}
	public String getAngsuranke() {
		return angsuranke;
	}
	public void setAngsuranke(String angsuranke) {
		this.angsuranke = angsuranke;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getSaldo() {
		return saldo;
	}
	public void setSaldo(String saldo) {
		this.saldo = saldo;
	}
	public String getNoReferensi() {
		return noReferensi;
	}
	public void setNoReferensi(String noReferensi) {
		this.noReferensi = noReferensi;
	}
	public String getJumlahAnggota() {
		return jumlahAnggota;
	}
	public void setJumlahAnggota(String jumlahAnggota) {
		this.jumlahAnggota = jumlahAnggota;
	}
	public String getVaKeluarga() {
		return vaKeluarga;
	}
	public void setVaKeluarga(String vaKeluarga) {
		this.vaKeluarga = vaKeluarga;
	}
	public String getVaKepalaKeluarga() {
		return vaKepalaKeluarga;
	}
	public void setVaKepalaKeluarga(String vaKepalaKeluarga) {
		this.vaKepalaKeluarga = vaKepalaKeluarga;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getJatuhTempo() {
		return jatuhTempo;
	}
	public void setJatuhTempo(String jatuhTempo) {
		this.jatuhTempo = jatuhTempo;
	}
	public String getDendaTawidh() {
		return dendaTawidh;
	}
	public void setDendaTawidh(String dendaTawidh) {
		this.dendaTawidh = dendaTawidh;
	}
	public String getLblNoVa() {
		return lblNoVa;
	}
	public void setLblNoVa(String lblNoVa) {
		this.lblNoVa = lblNoVa;
	}
	public String getLblNoKK() {
		return lblNoKK;
	}
	public void setLblNoKK(String lblNoKK) {
		this.lblNoKK = lblNoKK;
	}
	public String getLblNamaPeserta() {
		return lblNamaPeserta;
	}
	public void setLblNamaPeserta(String lblNamaPeserta) {
		this.lblNamaPeserta = lblNamaPeserta;
	}
	public String getCollFee() {
		return collFee;
	}
	public void setCollFee(String collFee) {
		this.collFee = collFee;
	}
	public String getSisaDenda() {
		return sisaDenda;
	}
	public void setSisaDenda(String sisaDenda) {
		this.sisaDenda = sisaDenda;
	}
	public String getSisaCollFee() {
		return sisaCollFee;
	}
	public void setSisaCollFee(String sisaCollFee) {
		this.sisaCollFee = sisaCollFee;
	}
	public String getTenor() {
		return tenor;
	}
	public void setTenor(String tenor) {
		this.tenor = tenor;
	}
	public String getPinTemp() {
		return pinTemp;
	}
	public void setPinTemp(String pinTemp) {
		this.pinTemp = pinTemp;
	}
	/**
	 * Every field is a String and nothing parses or checks it, so a caller that stores "10000"
	 * gets exactly that text back. Amounts and dates are never converted or validated here.
	 */
	private String otpValue;
	private String sourceName;
	private String sourcePhone;
	private String destName;
	private String destPhone;
	private String trxDate;
	private String trxNumber;
	private String idpelanggan;
	private String periode;
	private String token;
	private String tarifDaya;
	private String amount;
	private String fee;
	private String ppn;
	private String ppj;
	private String materai;
	private String totalamount;
	private String bankname;
	private String angsuranke;
	private String orgName;
	private String fullName;
	private String password;
	private String oldPhoneNumber;
	private String newPhoneNumber;
	private String accountNumber;
	private String reason;
	private String saldo;
	private String noReferensi;
	private String jumlahAnggota;
	private String vaKeluarga;
	private String vaKepalaKeluarga;
	private String accountName;
	private String url;
	private String jatuhTempo;
	private String dendaTawidh;
	private String collFee;
	private String lblNoVa;
	private String lblNoKK;
	private String lblNamaPeserta;
	private String sisaDenda;
	private String sisaCollFee;
	private String tenor;
	private String pinTemp;
	/**
	 * Sets only sourceName and reason, and every other field stays null.
	 */
	public EmailContent(String sourceName, String reason) {
		super();
		this.sourceName=sourceName;
		this.reason=reason;
		}
	/**
	 * Same as the two-argument form with sourcePhone added. All three parameters are String, so
	 * swapping sourcePhone and reason still compiles and stores each value in the wrong field.
	 */
	public EmailContent(String sourceName, String sourcePhone, String reason) {
		super();
		this.sourceName=sourceName;
		this.sourcePhone = sourcePhone;
		this.reason=reason;
		}
	/**
	 * The Integer flag only separates this overload from the three-String one, and its value is
	 * never stored or read. A literal null as the third argument matches both overloads and will
	 * not compile, so callers pass a typed value such as new EmailContent(name, pwd, 1).
	 */
	public EmailContent(String sourceName, String password, Integer flag) {
		super();
		this.sourceName=sourceName;
		this.password=password;
	}
	

	/**
	 * Sets the name, the password and both phone numbers, while reason and sourcePhone stay null.
	 */
	public EmailContent(String sourceName, String password, String oldPhoneNumber, String newPhoneNumber) {
		super();
		this.sourceName=sourceName;
		this.password=password;
		this.oldPhoneNumber = oldPhoneNumber;
		this.newPhoneNumber = newPhoneNumber;
	}
	/**
	 * Sets only sourceName, and any further values go through the setters.
	 */
	public EmailContent(String sourceName) {
		super();
		this.sourceName=sourceName;

		

	}
	
	/**
	 * Leaves every field null so that callers can fill the object entirely through the setters.
	 */
	public EmailContent() {
		super();
	}

        /**
         * Takes ten positional Strings in this order: source name, source phone, destination name,
         * destination phone, bankname, trxDate, trxNumber, amount, fee, totalamount. The compiler
         * cannot catch a misordered argument. totalamount is stored as passed and is not derived
         * from amount and fee.
         */
        public EmailContent(String sourceName, String sourcePhone, String destName,
    			String destPhone, String bankname, String trxDate, String trxNumber,
    			String amount, String fee, String totalamount) {
    		super();
    	
		this.sourceName=sourceName;
		this.sourcePhone=sourcePhone;
		this.destName=destName;
		this.destPhone=destPhone;
		this.bankname=bankname;
		this.trxDate=trxDate;
		this.trxNumber=trxNumber;
		this.amount=amount;
		this.fee=fee;
		this.totalamount=totalamount;
		
    }
	
	/**
	 * Takes thirteen positional Strings. amount, fee, ppn, ppj, materai and totalamount are stored
	 * independently and no total is computed, so a caller passing amount "100", fee "5" and
	 * totalamount "100" keeps that mismatch in the email. Overloads differ by argument count, so
	 * this form is chosen only with exactly thirteen arguments.
	 */
	public EmailContent(String sourceName, String trxDate, String trxNumber,
			String idpelanggan, String periode, String token, String tarifDaya,
			String amount, String fee, String ppn, String ppj, String materai,
			String totalamount) {
		super();
		this.sourceName=sourceName;
		this.trxDate=trxDate;
		this.trxNumber=trxNumber;
		this.idpelanggan=idpelanggan;
		this.periode=periode;
		this.token=token;
		this.tarifDaya=tarifDaya;
		this.amount=amount;
		this.fee=fee;
		this.ppn=ppn;
		this.ppj=ppj;
		this.materai=materai;
		this.totalamount=totalamount;
	
	}
	
	/**
	 * Takes nine arguments, with angsuranke as the sixth parameter, ahead of amount, although it
	 * is assigned last, and the order of assignment has no effect. Unlike the thirteen-argument
	 * form, it leaves token, tarifDaya, ppn, ppj and materai null.
	 */
	public EmailContent(String sourceName, String trxDate, String trxNumber,
			String idpelanggan, String periode, String angsuranke, String amount,
			String fee, String totalamount) {
		super();
		this.sourceName=sourceName;
		this.trxDate=trxDate;
		this.trxNumber=trxNumber;
		this.idpelanggan=idpelanggan;
		this.periode=periode;
		this.amount=amount;
		this.fee=fee;
		this.totalamount=totalamount;
		this.angsuranke=angsuranke;
	}
	@Override
	public  String toString(){
		return new Gson().toJson(this);
	}
	
	
}
