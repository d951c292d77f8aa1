/*
 * Declares a yes-or-no test of the index type for a parameter number.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

public interface TestInputIndex {

    public boolean testIndexType(int parameter);

}
