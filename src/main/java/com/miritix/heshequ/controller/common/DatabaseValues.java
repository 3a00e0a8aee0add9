/*
 * Keys under which DatabaseManager caches DAO instances. A key should always be passed with the
 * same class, because a cached key returns whatever instance was stored first.
 */
package com.miritix.heshequ.controller.common;

/**
 * @描述 数据库常量
 */
public final class DatabaseValues {

    /** 用户信息表操作类 DatabaseManager中获得Dao的key **/
    public static final String DB_MEMBER = "MemberDaoImpl";

    /** 搜索关键字表操作类 DatabaseManager中获得Dao的key **/
    public static final String SearchKeyDaoImpl = "SearchKeyDaoImpl";

    /** 地址表操作类 DatabaseManager中获得Dao的key **/
    public static final String AddressDaoImpl = "AddressDaoImpl";

    /** 礼品表操作类 DatabaseManager中获得Dao的key **/
    public static final String GiftDaoImpl = "GiftDaoImpl";

    public static final String GoodsCatectryDaoImpl = "GoodsCatectryDaoImpl";

}
