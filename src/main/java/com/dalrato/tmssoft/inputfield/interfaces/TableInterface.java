/*
 * Contract for a table-like component that maps a row to an address, a port, net addresses as text
 * or hex, and a central address. It can also look up the index of a net address.
 */
package com.dalrato.tmssoft.inputfield.interfaces;

public interface TableInterface {

    public String getAddress(int row);

    public int getPort(int row);

    public String getAddress();

    public String getNetAddress();

    public String getNetAddress(int row);

    public String getNetHexAddress(int row);

    public int getNetAddressIndex(String address);

    public String getCentrallAddress(int row);

}
