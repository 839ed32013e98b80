package com.sysabex.abi.model;

import java.io.Serializable;

/**
 * Neither the constructor nor the setters check that minimum does not exceed maximum.
 */
public class Limit implements Serializable {

	private static final long	serialVersionUID	= -1182761799965003687L;

	private int minimum;
	private int maximum;

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if ((o == null) || (this.getClass() != o.getClass())) return false;
		final Limit limit = (Limit) o;
		if (this.maximum != limit.maximum) return false;
		if (this.minimum != limit.minimum) return false;
		return true;
	}

	/**
	 * Both fields feed the hash, so changing a limit that sits in a hash set or serves as a map
	 * key breaks lookup.
	 */
	@Override
	public int hashCode() {
		int result = this.minimum;
		result = 31 * result + this.maximum;
		return result;
	}

	public Limit() {

	}

	public Limit(int gelenMinimum, int gelenMaximum) {
		setMinimum(gelenMinimum);
		setMaximum(gelenMaximum);
	}

	/**
	 * @return Limitin üst değerini döner
	 */
	public int getMaximum() {
		return this.maximum;
	}

	/**
	 * @return Limitin alt değerini döner
	 */
	public int getMinimum() {
		return this.minimum;
	}

	/**
	 * Limitin üst değerini set eder
	 * 
	 * @param i
	 *            verilen Limit
	 */
	public void setMaximum(int i) {
		this.maximum = i;
	}

	/**
	 * Limitin alt değerini set eder
	 * 
	 * @param i
	 *            verilen Limit
	 */
	public void setMinimum(int i) {
		this.minimum = i;
	}

	/**
	 * @param i
	 *            verilen Limitin alt değeri ve üst değerleri arasında olup
	 *            olmadığını kontrol eder
	 * */
	public boolean isValidFor(int i) {
		if ((i >= this.minimum) && (i <= this.maximum)) {
			return true;
		} else {
			return false;
		}
	}

}
