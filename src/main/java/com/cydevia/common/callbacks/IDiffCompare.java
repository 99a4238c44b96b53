package com.cydevia.common.callbacks;

/**
 * DiffUtil calls areContentsSame only for pairs where areItemsSame returned true.
 */
public interface IDiffCompare {
    /**
     * Determines if two objects are the same
     * @param diffCompareObject to compare against
     * @return true if diffCompareObject is the same as object
     */
    boolean areItemsSame(IDiffCompare diffCompareObject);

    /**
     * Determines if the contents of an object have changed
     * @param diffCompareObject to compare against
     * @return true if diffCompareObject contain the same contents of object
     */
    boolean areContentsSame(IDiffCompare diffCompareObject);
}
