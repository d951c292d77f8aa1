/*
 * Keeps one shared registry of door devices, filled from the Parameter table joined with several
 * detail tables. getInstance creates the singleton lazily; loadAllDevices must run before any
 * lookup, because it creates the static deviceList that getDeviceList, getDoor and getDoor4Uid
 * scan. The map, keyed by the address string, lets a reload update existing DoorDeviceAddress
 * objects in place, while the list is rebuilt on each load.
 */
package com.dalrato.tmssoft.dataModel;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Tools;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class AllDevices extends HashMap<String,DoorDeviceAddress>{
   
    private static AllDevices instance = null;
    /**
     * Static and null until the first loadAllDevices call; replaced by a new list on every load,
     * while map entries are never removed.
     */
    private static ArrayList<DoorDeviceAddress> deviceList;

    public static AllDevices getInstance(){
        if(instance==null)
            instance = new AllDevices();
        return instance;
    }
    
    /**
     * Gives back all doors
     * @return ArrayList<DoorDeviceAddress> doorList
     */
    public static ArrayList<DoorDeviceAddress> getDeviceList(){
        // Returns the shared list itself, so changes by a caller are seen by every other user;
        // null before the first load.
        return deviceList;
    }
    
    /**
     * Gives back all doors from a specific pc
     * @param computer String
     * @return ArrayList<DoorDeviceAddress> doorList
     */
    public static ArrayList<DoorDeviceAddress> getDeviceList(String computer){
        ArrayList<DoorDeviceAddress> ret =  new ArrayList<DoorDeviceAddress> ();
        // An empty computer name means no filter: the shared list itself is returned, not a copy.
        // A null name throws NullPointerException here.
        if(!computer.isEmpty()){
            Iterator iter = deviceList.iterator();
            while(iter.hasNext()){
                com.dalrato.tmssoft.tool.DoorDeviceAddress door = (com.dalrato.tmssoft.tool.DoorDeviceAddress)iter.next();
                // Case-insensitive match, so "PC1" and "pc1" select the same doors.
                if(door.getComputer().equalsIgnoreCase(computer))
                    ret.add(door);
            }
        }
        else{
            ret = deviceList;
        }
        return ret;
    }
    
    public AllDevices loadAllDevices(){
        FastSQL sql = new FastSQL();
        // A fresh list is created before the query runs, so a failing query leaves the list empty
        // or partly filled rather than keeping the previous load.
        deviceList = new ArrayList<>();
        String query = "SELECT Number, ipAddress, Parameter.Adresse, LON, Name, "
                + "Parameter.Computer, CCSoft, ioDcw, StatusPar, Standard,GK, Firmware, Lizenz,"
                + " DeviceLizenz, Revision, Passwort, K412, subDevice, subDoor, deviceSubDoor,"
                + " uidCpu, neuelonAdressen.COMx, sperre, firmwareUpdateStatus, firmwareUpdateIndex, text "
                + "FROM Parameter "
                + "LEFT JOIN Ausweisdatei "
                + "ON Ausweisdatei.Adresse = Parameter.Adresse "
                + "LEFT JOIN xportdoors "
                + "ON xportdoors.MacAddress = Parameter.LON "
                + "LEFT JOIN neuelonAdressen "
                + "ON neuelonAdressen.Address = Parameter.Adresse "
                + "LEFT JOIN gsmdoors "
                + "ON gsmdoors.Address = Parameter.Adresse "
                + "LEFT JOIN description "
                + "ON description.Address = Parameter.Adresse AND DcwAddress=0 "
                + " Order by Adresse";
        int count = 0;
        Statement stmt = FastSQL.getStatement();
        try {
            ResultSet rs = sql.getResultSet(stmt,query);
            // Put data into the map and the list
            String adr = "";
            // Read once per load and handed to every updateDoor call.
            boolean rs232 = Tools.isRs232OnAndStartedLocal();
            while (rs.next()) {
                adr = rs.getString("Adresse");
                // Reuses the existing object for this address, so references held elsewhere stay
                // valid and receive the new row data; the LEFT JOINs can yield several rows per
                // address, each updating the same object and adding it to the list again.
                DoorDeviceAddress doorDevice = (DoorDeviceAddress) get(adr);
                if(doorDevice==null){
                    doorDevice = new DoorDeviceAddress();
                    // The address is set only when the object is created; later rows for it just
                    // update the rest.
                    doorDevice.setAddress(rs.getInt("Adresse"));
                }
                doorDevice.updateDoor(rs,rs232);
                put(adr,doorDevice);
                deviceList.add(doorDevice);
                count++;
            }
        } catch (Exception e){
            ErrorMessage error = new ErrorMessage();
            error.setError(3016, ErrorMessage.WITH_DIALOG);
            error.setError(e, ErrorMessage.WITH_DIALOG);
        }
        // Reached on both the success and the error path, so the statement is always handed back.
        FastSQL.releaseStatement(stmt);
        // Returns the static singleton, which is null if loadAllDevices is called on an object not
        // created by getInstance.
        return instance;
    }
    
    /**
     * Linear scan for the first door whose CPU id equals vonUid ignoring case and whose sub
     * address equals subAdr; resetting door to null after each miss makes the method return null
     * when nothing matches.
     */
    public DoorDeviceAddress getDoor4Uid(String vonUid, int subAdr){
        DoorDeviceAddress door = null;
        Iterator iterator = deviceList.iterator();
        while(iterator.hasNext()){
            door = (DoorDeviceAddress) iterator.next();
            if(door.getCpuId().equalsIgnoreCase(vonUid) && door.getSubAddress()==subAdr){
                break;
            }
            door = null;
        }
        return door;
    }
    
    /**
     * Same scan by numeric address; returns the first match in the list, which the query orders by
     * address, or null.
     */
    public DoorDeviceAddress getDoor(int Adresse){
        DoorDeviceAddress door = null;
        Iterator iterator = deviceList.iterator();
        while(iterator.hasNext()){
            door = (DoorDeviceAddress) iterator.next();
            if(door.getAddressInt()==Adresse){
                break;
            }
            door = null;
        }
        return door;
    }
}
