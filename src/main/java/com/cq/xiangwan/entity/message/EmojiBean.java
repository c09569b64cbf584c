/*
 * Pairs a name with an integer unicode value, each read and written through plain accessors and
 * starting at null or 0.
 */
package com.cq.xiangwan.entity.message;

import com.app.main.framework.entity.BaseEntity;

public class EmojiBean extends BaseEntity {

	private String name;
	private int unicode;

	public String getName() {
		return name;
	}

	public int getUnicode() {
		return unicode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUnicode(int unicode) {
		this.unicode = unicode;
	}
}
