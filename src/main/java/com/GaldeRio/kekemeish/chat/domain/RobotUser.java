/*
 * EaseUser subclass that lowercases the username before passing it to the parent constructor.
 */
package com.GaldeRio.kekemeish.chat.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser {
	public RobotUser(String username) {
		super(username.toLowerCase());
	}
}
