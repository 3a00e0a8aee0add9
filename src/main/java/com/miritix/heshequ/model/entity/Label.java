/*
 * Serializable tag with id and name; isCheck starts unchecked.
 */
package com.miritix.heshequ.model.entity;

import java.io.Serializable;

public class Label implements Serializable{
    public String id;
    public String name;
    public boolean isCheck=false;
}
