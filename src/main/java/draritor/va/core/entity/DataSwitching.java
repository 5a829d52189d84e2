/*
 * Carries one bill-payment record as plain fields. A shared block holds the customer number, name,
 * reference, up to three bill lines and the totals, followed by blocks marked for PDAM, BPJS and
 * PLN. It is not a JPA entity and does no arithmetic: totalTagihan, biayaAdmin and totalBayar are
 * stored as given, not computed from the bill amounts. Some fields are public and some
 * package-private, so code in other packages can read the public ones directly but must use the
 * accessors for the rest.
 */
package draritor.va.core.entity;

import java.math.BigDecimal;

public class DataSwitching {

	/**
	 * No-argument constructor; every field starts null.
	 */
	public DataSwitching() {

	}

	/**
	 * The shared fields are public, so callers may read and write them without going through the
	 * setters.
	 */
	public String noPelanggan;
	public String nama;
	public String ref;
	/**
	 * A count kept as text. Nothing here checks it against how many of the three bill slots are
	 * filled.
	 */
	public String countTagihan;
	/**
	 * Three fixed slots, each a detail string paired with an amount. A slot that is never set
	 * stays null, and there is no fourth slot.
	 */
	public String detailTagihan1;
	public BigDecimal billAmount1;
	public String detailTagihan2;
	public BigDecimal billAmount2;
	public String detailTagihan3;
	public BigDecimal billAmount3;
	/**
	 * Held separately from billAmount1 to billAmount3 and from biayaAdmin, so setting those does
	 * not update this total or totalBayar.
	 */
	public BigDecimal totalTagihan;
	public BigDecimal biayaAdmin;
	public BigDecimal totalBayar;
	/**
	 * Free-form message text; no length or format is enforced.
	 */
	public String pesan;
	
	//PDAM
	public String alamat;
	/**
	 * Package-private, unlike alamat. Classes in draritor.va.core.entity can write it directly; all
	 * others must use setTglLunas.
	 */
	String tglLunas;
	
	//BPJS
	public String noVa;
	/**
	 * The BPJS counts and period are plain strings, so no numeric or date format is enforced. The
	 * class has no reset, so values for one biller stay until they are overwritten.
	 */
	public String noVaKepalaKeluarga;
	public String jumlahAnggotaKeluarga;
	public String periode;
	
	//PLN
	String noMeter;
	/**
	 * The PLN amounts are nullable BigDecimal values, separate from biayaAdmin and the totals
	 * above, and nothing here sums them.
	 */
	BigDecimal biayaMaterai;
	BigDecimal biayaPpn;
	BigDecimal biayaPpj;
	BigDecimal biayaAngsuran;
	BigDecimal biayaToken;
	/**
	 * Kilowatt-hours, token, arrears, period, meter stand and tariff are all kept as text, so no
	 * numeric or date format is checked.
	 */
	String jumlahKwh;
	String token;
	String jumlahTunggakan;
	String blth;
	String standMeter;
	String tarifDaya;
	
	public String getNoPelanggan() {
		return noPelanggan;
	}
	public void setNoPelanggan(String noPelanggan) {
		this.noPelanggan = noPelanggan;
	}
	public String getNama() {
		return nama;
	}
	public void setNama(String nama) {
		this.nama = nama;
	}
	public String getRef() {
		return ref;
	}
	public void setRef(String ref) {
		this.ref = ref;
	}
	public String getCountTagihan() {
		return countTagihan;
	}
	public void setCountTagihan(String countTagihan) {
		this.countTagihan = countTagihan;
	}
	public String getDetailTagihan1() {
		return detailTagihan1;
	}
	public void setDetailTagihan1(String detailTagihan1) {
		this.detailTagihan1 = detailTagihan1;
	}
	public BigDecimal getBillAmount1() {
		return billAmount1;
	}
	public void setBillAmount1(BigDecimal billAmount1) {
		this.billAmount1 = billAmount1;
	}
	public String getDetailTagihan2() {
		return detailTagihan2;
	}
	public void setDetailTagihan2(String detailTagihan2) {
		this.detailTagihan2 = detailTagihan2;
	}
	public BigDecimal getBillAmount2() {
		return billAmount2;
	}
	public void setBillAmount2(BigDecimal billAmount2) {
		this.billAmount2 = billAmount2;
	}
	public String getDetailTagihan3() {
		return detailTagihan3;
	}
	public void setDetailTagihan3(String detailTagihan3) {
		this.detailTagihan3 = detailTagihan3;
	}
	public BigDecimal getBillAmount3() {
		return billAmount3;
	}
	public void setBillAmount3(BigDecimal billAmount3) {
		this.billAmount3 = billAmount3;
	}
	public BigDecimal getTotalTagihan() {
		return totalTagihan;
	}
	public void setTotalTagihan(BigDecimal totalTagihan) {
		this.totalTagihan = totalTagihan;
	}
	public BigDecimal getBiayaAdmin() {
		return biayaAdmin;
	}
	public void setBiayaAdmin(BigDecimal biayaAdmin) {
		this.biayaAdmin = biayaAdmin;
	}
	public BigDecimal getTotalBayar() {
		return totalBayar;
	}
	public void setTotalBayar(BigDecimal totalBayar) {
		this.totalBayar = totalBayar;
	}
	public String getPesan() {
		return pesan;
	}
	public void setPesan(String pesan) {
		this.pesan = pesan;
	}
	public String getAlamat() {
		return alamat;
	}
	public void setAlamat(String alamat) {
		this.alamat = alamat;
	}
	public String getTglLunas() {
		return tglLunas;
	}
	public void setTglLunas(String tglLunas) {
		this.tglLunas = tglLunas;
	}
	public String getNoVa() {
		return noVa;
	}
	public void setNoVa(String noVa) {
		this.noVa = noVa;
	}
	public String getNoVaKepalaKeluarga() {
		return noVaKepalaKeluarga;
	}
	public void setNoVaKepalaKeluarga(String noVaKepalaKeluarga) {
		this.noVaKepalaKeluarga = noVaKepalaKeluarga;
	}
	public String getJumlahAnggotaKeluarga() {
		return jumlahAnggotaKeluarga;
	}
	public void setJumlahAnggotaKeluarga(String jumlahAnggotaKeluarga) {
		this.jumlahAnggotaKeluarga = jumlahAnggotaKeluarga;
	}
	public String getPeriode() {
		return periode;
	}
	public void setPeriode(String periode) {
		this.periode = periode;
	}
	/**
	 * These accessors are the only way code outside this package can reach noMeter and the other
	 * package-private PLN fields.
	 */
	public String getNoMeter() {
		return noMeter;
	}
	public void setNoMeter(String noMeter) {
		this.noMeter = noMeter;
	}
	public BigDecimal getBiayaMaterai() {
		return biayaMaterai;
	}
	public void setBiayaMaterai(BigDecimal biayaMaterai) {
		this.biayaMaterai = biayaMaterai;
	}
	public BigDecimal getBiayaPpn() {
		return biayaPpn;
	}
	public void setBiayaPpn(BigDecimal biayaPpn) {
		this.biayaPpn = biayaPpn;
	}
	public BigDecimal getBiayaPpj() {
		return biayaPpj;
	}
	public void setBiayaPpj(BigDecimal biayaPpj) {
		this.biayaPpj = biayaPpj;
	}
	public BigDecimal getBiayaAngsuran() {
		return biayaAngsuran;
	}
	public void setBiayaAngsuran(BigDecimal biayaAngsuran) {
		this.biayaAngsuran = biayaAngsuran;
	}
	public BigDecimal getBiayaToken() {
		return biayaToken;
	}
	public void setBiayaToken(BigDecimal biayaToken) {
		this.biayaToken = biayaToken;
	}
	public String getJumlahKwh() {
		return jumlahKwh;
	}
	public void setJumlahKwh(String jumlahKwh) {
		this.jumlahKwh = jumlahKwh;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getJumlahTunggakan() {
		return jumlahTunggakan;
	}
	public void setJumlahTunggakan(String jumlahTunggakan) {
		this.jumlahTunggakan = jumlahTunggakan;
	}
	public String getBlth() {
		return blth;
	}
	public void setBlth(String blth) {
		this.blth = blth;
	}
	public String getStandMeter() {
		return standMeter;
	}
	public void setStandMeter(String standMeter) {
		this.standMeter = standMeter;
	}
	public String getTarifDaya() {
		return tarifDaya;
	}
	public void setTarifDaya(String tarifDaya) {
		this.tarifDaya = tarifDaya;
	}
}
