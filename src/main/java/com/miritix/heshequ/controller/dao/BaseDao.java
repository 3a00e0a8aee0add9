package com.miritix.heshequ.controller.dao;

import com.miritix.heshequ.model.bean.OrderBy;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 数据库基类
 * @param <T>
 */
public interface BaseDao<T> {

    /** 保存一条记录到数据库 **/
    boolean save(T t);

    /** 更新一条记录 **/
    boolean update(T t);

    /** 删除一条记录 **/
    boolean remove(T t);

    /** 保存一组记录 **/
    boolean save(List<T> ts);

    /** 删除一组记录 **/
    boolean remove(List<T> ts);

    /** 根据id从表中取出一条记录 **/
    T get(Serializable id);

    /** 根据条件从表中取出一条记录 属性要写全称 **/
    T get(String property, Object value);

    /** 根据ID删除某条记录 **/
    boolean remove(Serializable id);

    /** 删除所有满足条件的记录 属性要写全称 **/
    boolean remove(String property, Object value);

    /** 取出表中的所有记录 **/
    List<T> findAll();

    /** 根据一组条件在表中取出一组记录 属性要写全称 **/
    List<T> get(String[] properties, Object[] values);

    /**
     * 根据条件删除一组记录 与get(String[],Object[])相同
     */
    boolean remove(String[] properties, Object[] values);

    /**
     * 取出表中所有满足条件的记录
     *
     * @param firstResult
     *            用于分页查询
     * @param pageSize
     *            用于分页查询
     * @param orderBy
     *            排序参数
     */

    List<T> list(String[] properties, String[] values, int firstResult,
                 int pageSize, OrderBy orderBy);

    /**
     * 取出表中所有满足条件的记录
     *
     * @param firstResult
     *            用于分页查询
     * @param pageSize
     *            用于分页查询
     * @param orderBy
     *            排序参数
     */
    List<T> list(String property, String value, int firstResult, int pageSize,
                 OrderBy orderBy);

    /** 清空数据库中所有数据 **/
    void clear();

}
