/*
 * Binds BaseDaoImpl to User and passes the context through; lookups such as by isCurrentLogin are
 * inherited.
 */
package com.dradano.im.controller.dao.impl;

import android.content.Context;

import com.dradano.im.controller.dao.UserDao;
import com.dradano.im.entity.User;

public class UserDaoImpl extends BaseDaoImpl<User> implements UserDao {

	public UserDaoImpl(Context context) {
		super(context);
	}


}
