package com.galdetix.env.framework.recyclerview;

/**
 * Row click callback of the list adapters; receives the row's bound item.
 */
public interface IItemClick<T> {

    void onItemClick(T t);
}
