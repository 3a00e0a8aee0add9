/*
 * Passes property and asc straight to the chat library's OrderBy and adds no state or behavior of
 * its own.
 */
package com.miritix.heshequ.model.bean;

/**
 * 排序参数，与聊天部分的排序条件相同
 */
public class OrderBy extends com.dradano.im.entity.OrderBy {

    public OrderBy(String property, boolean asc) {
        super(property, asc);
    }
}
