/*
 * Ties a username and an Integer id to an Application and a Channel, holding both objects by
 * reference as passed in. The setters neither copy nor check them, so any of the four fields may
 * be null.
 */
package com.sysabex.abi.model;

import java.io.Serializable;

public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private Application application;

	private Channel channel;

	private Integer id;

	private String username;

	public Application getApplication() {
		return application;
	}

	public void setApplication(Application application) {
		this.application = application;
	}

	public Channel getChannel() {
		return channel;
	}

	public void setChannel(Channel channel) {
		this.channel = channel;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
}
