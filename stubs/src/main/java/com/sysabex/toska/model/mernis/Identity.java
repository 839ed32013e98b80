/*
 * Stand-in for the Toska CRM client library's model class Identity (outside code, not served anywhere): a plain data holder.
 */
package com.sysabex.toska.model.mernis;

public class Identity implements java.io.Serializable {

	private String adi;
	private String aileSiraNo;
	private String anneAdi;
	private String babaAdi;
	private String bireySiraNo;
	private String ciltKodu;
	private String cinsiyeti;
	private String dogumYeri;
	private int dogumYili;
	private String ilceAdi;
	private String ilTrafikKodu;
	private String medeniHali;
	private String soyadi;

	public String getAdi() {
		return adi;
	}

	public String getAileSiraNo() {
		return aileSiraNo;
	}

	public String getAnneAdi() {
		return anneAdi;
	}

	public String getBabaAdi() {
		return babaAdi;
	}

	public String getBireySiraNo() {
		return bireySiraNo;
	}

	public String getCiltKodu() {
		return ciltKodu;
	}

	public String getCinsiyeti() {
		return cinsiyeti;
	}

	public String getDogumYeri() {
		return dogumYeri;
	}

	public int getDogumYili() {
		return dogumYili;
	}

	public String getIlceAdi() {
		return ilceAdi;
	}

	public String getIlTrafikKodu() {
		return ilTrafikKodu;
	}

	public String getMedeniHali() {
		return medeniHali;
	}

	public String getSoyadi() {
		return soyadi;
	}

	public void setAdi(String adi) {
		this.adi = adi;
	}

	public void setAnneAdi(String anneAdi) {
		this.anneAdi = anneAdi;
	}

	public void setBabaAdi(String babaAdi) {
		this.babaAdi = babaAdi;
	}

	public void setCiltKodu(String ciltKodu) {
		this.ciltKodu = ciltKodu;
	}

	public void setCinsiyeti(String cinsiyeti) {
		this.cinsiyeti = cinsiyeti;
	}

	public void setDogumYeri(String dogumYeri) {
		this.dogumYeri = dogumYeri;
	}

	public void setDogumYili(int dogumYili) {
		this.dogumYili = dogumYili;
	}

	public void setIlTrafikKodu(String ilTrafikKodu) {
		this.ilTrafikKodu = ilTrafikKodu;
	}

	public void setMedeniHali(String medeniHali) {
		this.medeniHali = medeniHali;
	}

	public void setSoyadi(String soyadi) {
		this.soyadi = soyadi;
	}
}
