/*
 * Holds a user shortcut, a module row or a count as plain strings, in the form Shortcut's select,
 * moduleSelect and selectCount return them.
 */
package com.jaldarix.portal.shortcut.actionbean;

public class ShortcutBean {
	private String id;

	private String name;

	private String link;

	private String image;

	/**
	 * Holds a number as text, such as "2" for a user with two shortcuts.
	 */
	private String count;

	private String portalLink;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getPortalLink() {
		return portalLink;
	}

	public void setPortalLink(String portalLink) {
		this.portalLink = portalLink;
	}

}
