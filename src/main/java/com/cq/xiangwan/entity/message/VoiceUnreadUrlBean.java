/*
 * Holds one voice URL string, set through the one-argument constructor or the setter; the
 * no-argument constructor leaves it null.
 */
package com.cq.xiangwan.entity.message;

import com.app.main.framework.entity.BaseEntity;

public class VoiceUnreadUrlBean extends BaseEntity {

	private String voiceUrl;

	public VoiceUnreadUrlBean(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public String getVoiceUrl() {
		return voiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.voiceUrl = voiceUrl;
	}

	public VoiceUnreadUrlBean() {
	}

}
