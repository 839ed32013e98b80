/*
 * Groups one number (m) with its payment type, product type and campaign entries. The List
 * poCaList is the working store: setC and addPoCa fill it, and getC, gethtmltable and
 * getExcelTable read it. The array c is rebuilt from the list only when getC is called.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Po implements Serializable{
	private static final long serialVersionUID = -8987313595671482888L;
	
	// msisdn
	private String m;
	// payment type
	private String pt;
	// product type
	private String prt;
	// campaigns
	private PoCa[] c;
	private List poCaList=new ArrayList();
	
	public String getM() {
		return m;
	}
	public void setM(String msisdn) {
		this.m = msisdn;
	}
	
	public String getPt() {
		return pt;
	}
	public void setPt(String paymentType) {
		this.pt = paymentType;
	}
	
	public String getPrt() {
		return prt;
	}
	public void setPrt(String productType) {
		this.prt = productType;
	}
	
	public PoCa[] getC() {
		return getList();
	}
	/**
	 * Replaces the list contents with the array's elements, in order. A null array leaves the list
	 * empty.
	 */
	public void setC(PoCa[] campaigns) {
		this.c = campaigns;
		this.poCaList.clear();
		if (campaigns != null) for (int i = 0; i < campaigns.length; i++) this.poCaList.add(campaigns[i]);
	}
	
	public void addPoCa(PoCa poCa) {
		this.poCaList.add(poCa);
	}
	
	private PoCa[] getList() {
		// An empty list gives null rather than an empty array, so callers of getC must check for
		// null.
		if (poCaList.size()==0) return null;
		
		if (poCaList.size()>0) this.c=new PoCa[poCaList.size()];
		Iterator liste=poCaList.iterator();
		PoCa row;
		int i=0;
		while (liste.hasNext()) {
			row=(PoCa)liste.next();
			this.c[i]=row;
			i++;
		}
		return this.c;
	}
	
	public String gethtmltable() {
		String str="";
		Iterator liste=poCaList.iterator();
		PoCa row;
		while (liste.hasNext()) {
			row=(PoCa)liste.next();
			// Builds one table row per campaign and repeats m in each row, so two campaigns give
			// two rows.
			str=str+"<tr><td> "+getM()+"</td><td>"+row.getCa()+"</td><td>"+row.getCd()+"</td></tr>";
		}
		return str;
	}
	
	public String getExcelTable() {
		String str="";
		Iterator liste=poCaList.iterator();
		PoCa row;
		while (liste.hasNext()) {
			row=(PoCa)liste.next();
			str=str+" "+getM()+"\t"+row.getCa()+"\t"+row.getCd();
		}
		return str;
	}
	public List getCampList() {
		return this.poCaList;
	}
}
