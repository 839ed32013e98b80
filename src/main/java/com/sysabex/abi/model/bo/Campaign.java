package com.sysabex.abi.model.bo;

import java.io.Serializable;

/**
 * The web-service form of a campaign, as bo.Product's cometCampaign carries it.
 */
public class Campaign implements Serializable {

	private static final long serialVersionUID = 1L;
}
