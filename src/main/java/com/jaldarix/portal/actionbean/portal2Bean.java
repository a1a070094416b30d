/*
 * JavaBean that carries plain strings between the portal queries and their callers; each field is
 * private with a getter and setter, and nothing is checked or derived.
 */
package com.jaldarix.portal.actionbean;

public class portal2Bean {
	private String id;

	/**
	 * Set from the parent_id column, aliased fid, in the window queries.
	 */
	private String fid;

	/**
	 * Holds the child-module count from the window queries as a string.
	 */
	private String zjds;

	/**
	 * Holds the module name in functionSelect.
	 */
	private String select;

	private String portletName;

	private String portletLink;

	private String portal;

	private String link;

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getSelect() {
		return select;
	}

	public void setSelect(String select) {
		this.select = select;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPortletLink() {
		return portletLink;
	}

	public void setPortletLink(String portletLink) {
		this.portletLink = portletLink;
	}

	public String getPortletName() {
		return portletName;
	}

	public void setPortletName(String portletName) {
		this.portletName = portletName;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getZjds() {
		return zjds;
	}

	public void setZjds(String zjds) {
		this.zjds = zjds;
	}

	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}

}
