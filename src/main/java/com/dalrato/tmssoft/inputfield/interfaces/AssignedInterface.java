/*
 * Declares one check, isTmsNotAssigned, for implementing components to answer.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

public interface AssignedInterface {

    boolean isTmsNotAssigned();

}
