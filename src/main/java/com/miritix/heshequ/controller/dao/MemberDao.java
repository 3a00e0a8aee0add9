package com.miritix.heshequ.controller.dao;

import com.miritix.heshequ.model.entity.Member;

/**
 * @description 用户信息表的操作类
 */
public interface MemberDao extends BaseDao<Member> {

}
