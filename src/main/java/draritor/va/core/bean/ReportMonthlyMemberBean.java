/*
 * Serializable holder for one account's monthly figures: an account number, a name, four Double
 * amounts and two Integer counts, with plain getters and setters.
 */
package draritor.va.core.bean;

import java.io.Serializable;

public class ReportMonthlyMemberBean implements Serializable {
	/**
	 * Fields have package access, so other classes in this package can read and write them
	 * directly without going through the setters.
	 */
	String accountNumber;
	String nama;
	/**
	 * Boxed Double fields start as null, not 0.0, and hold binary floating-point values, so sums
	 * of these amounts can carry rounding that BigDecimal amounts in the other beans do not.
	 */
	Double saldoAwal;
	Double pemasukan;
	Double pengeluaran;
	Double saldoAkhir;
	Integer counted;
	Integer countedCustomer;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getNama() {
		return nama;
	}

	public void setNama(String nama) {
		this.nama = nama;
	}

	public Double getSaldoAwal() {
		return saldoAwal;
	}

	public void setSaldoAwal(Double saldoAwal) {
		this.saldoAwal = saldoAwal;
	}

	public Double getPemasukan() {
		return pemasukan;
	}

	public void setPemasukan(Double pemasukan) {
		this.pemasukan = pemasukan;
	}

	public Double getPengeluaran() {
		return pengeluaran;
	}

	public void setPengeluaran(Double pengeluaran) {
		this.pengeluaran = pengeluaran;
	}

	public Double getSaldoAkhir() {
		return saldoAkhir;
	}

	public void setSaldoAkhir(Double saldoAkhir) {
		this.saldoAkhir = saldoAkhir;
	}

	public Integer getCounted() {
		return counted;
	}

	public void setCounted(Integer counted) {
		this.counted = counted;
	}

	public Integer getCountedCustomer() {
		return countedCustomer;
	}

	public void setCountedCustomer(Integer countedCustomer) {
		this.countedCustomer = countedCustomer;
	}
}
