/*
 * Pairs an item_name label with its list of Operation entries.
 */
package com.telravo.joe.core.model.biz.home;

import com.telravo.joe.core.model.base.BaseModel;

import java.util.ArrayList;

/**
 * 运营位，对象
 */
public class OperationItem extends BaseModel{

    public String item_name;
    public ArrayList<Operation> item_data;

}
