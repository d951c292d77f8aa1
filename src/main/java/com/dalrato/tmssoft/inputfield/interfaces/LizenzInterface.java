/*
 * Marker interface with no methods for implementers to provide.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

public interface LizenzInterface {

}
