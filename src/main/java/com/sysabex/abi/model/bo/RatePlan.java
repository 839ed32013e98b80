/*
 * Carries one rate plan: its ids, status, community code, description, contracted options,
 * optional service code, ten numbered free-form parameters, a threeNumberOpt array and a
 * RatePlanKampusCellDetails object. Every setter stores its argument as given; nothing here parses
 * the strings, checks the status or fills one field from another.
 */
package com.sysabex.abi.model.bo;

import java.io.Serializable;
import com.sysabex.abi.model.RatePlanKampusCellDetails;

public class RatePlan implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer communityCode;

	private String contractedOptions;

	private String description;

	/**
	 * There are two ids: id is an Integer, while ratePlanUniqueId is a separate Long, and this
	 * class sets neither one from the other.
	 */
	private Integer id;

	private String optionalServiceCode;

	/**
	 * param1 to param10 are separate String fields declared in name order, so param10 sits after
	 * param1. Callers reach each one by name; no loop or index covers them.
	 */
	private String param1;

	private String param10;

	private String param2;

	private String param3;

	private String param4;

	private String param5;

	private String param6;

	private String param7;

	private String param8;

	private String param9;

	/**
	 * The details object comes from the model package and is held by reference; the setter neither
	 * copies nor checks it, so a null is kept as given.
	 */
	private RatePlanKampusCellDetails ratePlanKampusCellDetails;

	private Long ratePlanUniqueId;

	private Integer status;

	/**
	 * getThreeNumberOpt returns the stored array itself, so writing an element of the returned
	 * array changes this plan. setThreeNumberOpt keeps the caller's array rather than a copy, and
	 * the array's length is neither fixed nor checked here.
	 */
	private String[] threeNumberOpt;

	public Integer getCommunityCode() {
		return communityCode;
	}

	public void setCommunityCode(Integer communityCode) {
		this.communityCode = communityCode;
	}

	public String getContractedOptions() {
		return contractedOptions;
	}

	public void setContractedOptions(String contractedOptions) {
		this.contractedOptions = contractedOptions;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getOptionalServiceCode() {
		return optionalServiceCode;
	}

	public void setOptionalServiceCode(String optionalServiceCode) {
		this.optionalServiceCode = optionalServiceCode;
	}

	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam10() {
		return param10;
	}

	public void setParam10(String param10) {
		this.param10 = param10;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam4() {
		return param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public String getParam5() {
		return param5;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}

	public String getParam6() {
		return param6;
	}

	public void setParam6(String param6) {
		this.param6 = param6;
	}

	public String getParam7() {
		return param7;
	}

	public void setParam7(String param7) {
		this.param7 = param7;
	}

	public String getParam8() {
		return param8;
	}

	public void setParam8(String param8) {
		this.param8 = param8;
	}

	public String getParam9() {
		return param9;
	}

	public void setParam9(String param9) {
		this.param9 = param9;
	}

	public RatePlanKampusCellDetails getRatePlanKampusCellDetails() {
		return ratePlanKampusCellDetails;
	}

	public void setRatePlanKampusCellDetails(RatePlanKampusCellDetails ratePlanKampusCellDetails) {
		this.ratePlanKampusCellDetails = ratePlanKampusCellDetails;
	}

	public Long getRatePlanUniqueId() {
		return ratePlanUniqueId;
	}

	public void setRatePlanUniqueId(Long ratePlanUniqueId) {
		this.ratePlanUniqueId = ratePlanUniqueId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String[] getThreeNumberOpt() {
		return threeNumberOpt;
	}

	public void setThreeNumberOpt(String[] threeNumberOpt) {
		this.threeNumberOpt = threeNumberOpt;
	}
}
