/*
 * Member table access built on BaseDaoImpl. Fixing T to Member is how BaseDaoImpl finds the entity
 * type and table, and constructing this class creates the table if needed.
 */
package com.miritix.heshequ.controller.dao.impl;

import android.content.Context;

import com.dradano.im.controller.dao.impl.BaseDaoImpl;
import com.miritix.heshequ.controller.dao.MemberDao;
import com.miritix.heshequ.model.bean.OrderBy;
import com.miritix.heshequ.model.entity.Member;

import java.util.List;

/**
 * 用户信息表的操作类
 */
public class MemberDaoImpl extends BaseDaoImpl<Member> implements MemberDao {

    public MemberDaoImpl(Context context) {
        super(context);
    }

    @Override
    public List<Member> list(String[] properties, String[] values, int firstResult, int pageSize, OrderBy orderBy) {
        // Both list overrides forward to the inherited pagination, where firstResult is a 1-based
        // page number, not a row offset.
        return super.list(properties, values, firstResult, pageSize, orderBy);
    }

    @Override
    public List<Member> list(String property, String value, int firstResult, int pageSize, OrderBy orderBy) {
        return super.list(property, value, firstResult, pageSize, orderBy);
    }
}
