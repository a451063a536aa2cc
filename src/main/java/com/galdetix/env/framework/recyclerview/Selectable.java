package com.galdetix.env.framework.recyclerview;

/**
 * Implemented by row holders: whether a bound item counts as selected, and showing a selection.
 */
public interface Selectable<T> {

    void setSelected(boolean isSelected);

    boolean isSelected(T t);
}
