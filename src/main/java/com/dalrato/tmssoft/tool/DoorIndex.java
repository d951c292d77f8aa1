/*
 * Keeps the selected door, its name, the selected user and two user-profile values in static
 * fields shared by the whole program; setDoorIndex and getInt are instance methods but reach the
 * same static doorIndex, so every instance, including the getInstance one, sees one value.
 */
package com.dalrato.tmssoft.tool;

public class DoorIndex {
  
  public static int doorIndex = 0;
  /**
   * Read once from ReadIni when the class is loaded.
   */
  public static String selectedUser = ReadIni.getUser();
  /**
   * Stays -1 until a setter is called.
   */
  public static int curretUserProfile = -1;
  public static int loginUserProfile = -1;
  public static DoorIndex instance;
  public static String doorName;
  
  public void setDoorIndex(int index){
    doorIndex = index;
  }
  
  public static int getDoorIndex(){
    return doorIndex;
  }
  
  public static DoorIndex getInstance(){
    if(instance == null){
      instance = new DoorIndex();
    }
    return instance;
  }
  
  public static void setSelectedUser(String user){
    selectedUser = user;
  }
  
  public static String getSelectedUser(){
    return selectedUser;
  }

  public int getInt() {
    return doorIndex;
  }

  public static int getCurrentUserProfile() {
    return curretUserProfile;
  }

  public static void setCurrentUserProfile(int userProfile) {
    curretUserProfile = userProfile;
  }
  
  public static int getLoginUserProfile() {
    return loginUserProfile;
  }
  
  public static void setLoginUserProfile(int userProfile) {
    loginUserProfile = userProfile;
  }

  public static String getDoorName() {
    return doorName;
  }

  public static void setDoorName(String doorName) {
    DoorIndex.doorName = doorName;
  }
}
