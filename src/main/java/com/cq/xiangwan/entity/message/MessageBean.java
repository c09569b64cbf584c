/*
 * Wraps an IM library Message for a multi-type list adapter and maps each message to a view type
 * number. equals compares message ids, while hashCode is computed from the message UId string.
 */
package com.cq.xiangwan.entity.message;

import androidx.annotation.Nullable;

import com.app.main.framework.entity.BaseEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class MessageBean extends BaseEntity implements MultiItemEntity {

	private Message message;

	public MessageBean(Message message) {
		this.message = message;
	}

	@Override

	public boolean equals(@Nullable Object obj) {
		if (obj == null) return false;
		if (obj instanceof MessageBean) {
			Message s = ((MessageBean) obj).getMessage();
			if (s != null && message != null) {
				return s.getMessageId() == message.getMessageId();
			}
		}
		return false;
	}

	@Override
	public int getItemType() {
		// Checks run in order: a null message gives 10, a system conversation 13, then custom or
		// group-notification names 8 or 9. Only after that does direction count. Sent and received
		// kinds get paired numbers, for example 0 for a sent text and 1 for a received one.
		try {
			if (message == null) return 10;
			if (message.getConversationType() == Conversation.ConversationType.SYSTEM) {
				return 13;
			}

			// A null object name throws here, and the catch turns it into 10.
			if (message.getObjectName().equals("Rc:Custom")) return 8;
			if (message.getObjectName().equals("RC:GrpNtf")) return 9;
			switch (message.getMessageDirection()) {
				case SEND:
					switch (message.getObjectName()) {
						case "RC:TxtMsg":
							return 0;
						case "RC:ImgMsg":
							return 2;
						case "RC:VcMsg":
							return 6;
						case "RC:LBSMsg":
							return 4;
						case "RC:FileMsg"://文件消息
							return 11;
					}
					break;
				case RECEIVE:
					switch (message.getObjectName()) {
						case "RC:TxtMsg":
							return 1;
						case "RC:ImgMsg":
							return 3;
						case "RC:VcMsg":
							return 7;
						case "RC:LBSMsg":
							return 5;
						case "RC:FileMsg"://文件消息
							return 12;
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Any other name or direction, or a caught exception, ends here as 10.
		return 10;
	}

	public Message getMessage() {
		return message;
	}

	@Override
	public int hashCode() {
		// Base-131 polynomial over the UId characters, with int overflow wrapping; a null message
		// or UId gives 0. Example: "ab" gives 131*97+98 = 12805.
		String s = message == null ? null : message.getUId();
		if (s == null) return 0;
		char[] key = s.toCharArray();
		int hc = 0;
		for (int i = 0; i < key.length; i++) {
			hc = 131 * hc + key[i];
		}
		return hc;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
