/*
 * User DAO; adds nothing to BaseDao.
 */
package com.dradano.im.controller.dao;

import com.dradano.im.entity.User;

public interface UserDao extends BaseDao<User>  {

	

}
