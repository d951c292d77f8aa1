/*
 * Models a day plan as an ordered list of TimeZoneTMS windows whose start and end are seconds
 * after midnight, with -1 meaning unset. Zones come from telegram text (setZoneFromPlanII,
 * setZoneFromPlan), from the database (loadZonePlans) or from callers. They go out as "HH:MM"
 * text, as space-separated two-digit field strings, as HTML labels, or as SQL rows written by
 * save. List position matters: index 0 is zone 1, and save stores the index as lfnr. Index-based
 * setters ignore missing zones, while some getters index the list directly and throw.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.layout.data.ZonePlans;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class DayPlan {
  /**
   * These are defaults until a constructor or setter overrides them: the description is text 4063
   * and the id is "2".
   */
  private String description = ReadIni.getText(4063);
  private String id = Integer.toString(2);
  private ArrayList<TimeZoneTMS> timezones; /** Zeitzonen Array */
  /**
   * Only setZoneCounter, updateZoneCounter and copy write this field; getZoneCounter reports the
   * list size instead.
   */
  private int zoneCounter = 0;
  private String name = "DayPlan";
  private int weekIndex = 0;

  public DayPlan(int p_WeekIndex) {
    this.weekIndex = p_WeekIndex;
    timezones = new ArrayList<TimeZoneTMS>();
  }

  /**
   * Builds a plan from telegram text: the id comes from Tools.pickPlanNumber and the zones from
   * setZoneFromPlanII.
   */
  public DayPlan(String p_dayplan){
    timezones = new ArrayList<TimeZoneTMS>();
    id = Integer.toString(Tools.pickPlanNumber(p_dayplan));
    setZoneFromPlanII(p_dayplan);
    weekIndex=0;
  }

  /**
   * Makes a deep copy: each zone is duplicated with TimeZoneTMS.copy, so editing the copy's zones
   * leaves this plan untouched.
   */
  public DayPlan copy(){
    DayPlan ret = new DayPlan(0);
    ret.setName(name);
    ret.setId(id);
    ret.setDescription(description);
    ArrayList<TimeZoneTMS> m_timezones = new ArrayList<TimeZoneTMS>();
    for (int i=0;i<timezones.size();i++){
      TimeZoneTMS tz = (timezones.get(i)).copy();
      m_timezones.add(tz);
    }
    ret.setTimezones(m_timezones);
    ret.setZoneCounter(zoneCounter);
    ret.setWeekIndex(weekIndex);
    return ret;
  }

  /**
   * Stores the caller's list itself, so later changes to that list show up in this plan.
   */
  public void setTimezones(ArrayList<TimeZoneTMS> p_timezones) {
    this.timezones = p_timezones;
  }

  public void setWeekIndex(int weekIndex) {
    this.weekIndex = weekIndex;
  }

  /**
   * Builds the HTML label "[id] <b>start - end</b> - description" for zone 1. It needs at least
   * one zone, because getEndZone1 indexes the list without a bounds check.
   */
  public String toStrinaaa(){
    StringBuilder sb = new StringBuilder();
    sb.append("<html>");
    sb.append("[");
    sb.append(id);
    sb.append("]&nbsp;<b>");
    sb.append(getStartZone1());
    sb.append("&nbsp;-&nbsp;");
    sb.append(getEndZone1());
    sb.append("</b> - ");
    sb.append(description);
    sb.append("</html>");
    return sb.toString();
  }

  public ImageIcon getStateIcon(){
   ImageIcon bild = Defines.VAC;
   return bild;
  }

  public long getStartZone1Long(){
    return getStartZoneLong(0);
  }

  public long getStartZone2Long(){
    return getStartZoneLong(1);
  }

  public String getStartZone1(){
    return formatTimeText(getStartZoneLong(0));
  }

  public String getStartZone2(){
    return formatTimeText(getStartZoneLong(1));
  }

/** String wird in Sekunden umgerechnet */
  public static long getTimeFromString(String tt){
    // Expects "HH:MM", with hours in characters 0-1 and minutes in 3-4, so "08:30" gives
    // 8*3600+30*60 = 30600. Non-digits throw NumberFormatException, and shorter text throws
    // StringIndexOutOfBoundsException.
    long retL = -1;
    // __:__ wird -1
    if (!tt.equals("__:__")){
        int hh =  Integer.parseInt(tt.substring(0,2));
        int mm =  Integer.parseInt(tt.substring(3,5));
        retL = hh*3600+mm*60;
    }
    return retL;
  }

  /**
   * Reads a six-character telegram field and skips its first character: hours are at positions 1-2
   * and minutes at 4-5, so " 07:15" gives 26100. Unparseable digits give -1, the unset marker.
   */
  public long getTimeFromTlgString( String tt){
    long retL = -1;
    try {
        int hh =  Integer.parseInt(tt.substring(1,3));
        int mm =  Integer.parseInt(tt.substring(4,6));
        retL = hh*3600+mm*60;
    }catch(NumberFormatException e){
      retL=-1;
    }
    return retL;
  }

  public String getZoneDescription(int p_ind){
    // An empty plan returns text 4198; otherwise p_ind must be a valid index.
    if (timezones.size()<1) return ReadIni.getText(4198);
      return (timezones.get(p_ind)).getDescription();
    }

  public String getTimeWindow(int p_ind){
    if (timezones.size()==0 || timezones.size() <= p_ind)
     return "__:__ - __:__";
    StringBuilder ret = new  StringBuilder();
    ret.append(  formatTimeText(getStartZoneLong(p_ind)));
    ret.append(" - ");
    ret.append( formatTimeText(getEndZoneLong(p_ind)));
    return ret.toString();
  }

  public String getTimeWindow1(){
    if (timezones.size()<1) return "__:__ - __:__";
    StringBuilder ret = new  StringBuilder();
    ret.append(  formatTimeText(getStartZoneLong(0)));
    ret.append(" - ");
    ret.append( formatTimeText(getEndZoneLong(0)));
    return ret.toString();
  }

  public String getTimeWindow2(){
     if (timezones.size()<2) return "__:__ - __:__";
    StringBuilder ret = new  StringBuilder();
    ret.append(  formatTimeText(getStartZoneLong(1)));
    ret.append(" - ");
    ret.append( formatTimeText(getEndZoneLong(1)));
    return ret.toString();
  }

  public void setStartZone1(String time)   {
    setStartZoneLong(0,getTimeFromString(time));
  }

  public void setStartZone2(String time)   {
    setStartZoneLong(1, getTimeFromString(time));
  }

  public void setStartZone1(long p_time)   {
    setStartZoneLong(0,p_time);
  }

  public void setStartZone2(long p_time)   {
     setStartZoneLong(1,p_time);
  }

  public String getEndZone1()  {
    return formatTimeText(getEndZoneLong(0));
  }

  public String getEndZone2() {
    return formatTimeText(getEndZoneLong(1));
  }

  /**
   * Unlike getStartZoneLong, this method has no bounds check and throws for a missing zone.
   */
  public long getEndZoneLong(int p_ind){
    return (timezones.get(p_ind)).getEndZone();
  }

  public long getStartZoneLong(int p_ind){
    // Missing zones read as -1, which formatTimeText shows as "__:__".
    if(timezones.size()==0 || timezones.size() <= p_ind)
     return -1;
    return (timezones.get(p_ind)).getStartZone();
  }

  public long getEndZone2Long()  {
    return getEndZoneLong(1);
  }

  public long getEndZone1Long() {
    return  getEndZoneLong(0);
  }

  public  void setStartZoneLong(int p_ind, long p_value){
    // Indexes past the end are ignored rather than growing the list; setEndZoneLong behaves the
    // same way.
    if (timezones.size() > p_ind)
    (timezones.get(p_ind)).setStartZone(p_value);
  }

  public  void setEndZoneLong(int p_ind, long p_value){
    if (timezones.size() > p_ind)
    (timezones.get(p_ind)).setEndZone(p_value);
  }

 public  void setEndZone1(long time)  {
   setEndZoneLong(0,time);
 }

  public  void setEndZone2(long time)  {
    setEndZoneLong(1,time);
  }

  public void setEndZone2(String time)   {
      setEndZoneLong(1,getTimeFromString(time));
 }

 public void setEndZone1(String time)   {
       setEndZoneLong(0, getTimeFromString(time));
  }


 public int getIntId(){
  return Integer.parseInt(id);
 }

  public String getId() {
    return id;
  }


  public void setId(String id){
   this.id = id;
  }

  public void setId(int p_id){
   id = Integer.toString(p_id);
  }


  public String getDescription() {
    return description;
  }

  public void setDescription(int newID) {
    this.description = ReadIni.getText(4042)+" "+newID;
  }

  /**
   * Queues the statements on one Statement and runs them together in order: upsert the plan row,
   * delete all its zone rows, then insert one row per zone.
   */
  public void save(){

    FastSQL fsql = new FastSQL();
    Statement stmt = fsql.getStatement();
    String sql =" REPLACE INTO DayPlans (id, Description) VALUES(";
    sql += getId()+",\'";
    // Single quotes are doubled so the description stays inside the SQL literal. The id is
    // inserted unquoted, so it must be numeric.
    sql += getDescription().replace("'", "''")+"\')";
    fsql.addBatch(stmt,sql);
    // Deleting before the inserts makes the stored zones match the list exactly, so zones removed
    // in memory also vanish from the table.
    sql = " DELETE FROM DayZone WHERE DayplanID =";
    sql += getId();
    fsql.addBatch(stmt,sql);
    TimeZoneTMS tz = null;
    for (int i=0; i<timezones.size();i++){
      tz = timezones.get(i);
      sql = " REPLACE INTO DayZone (lfnr, DayplanID, ZoneId) VALUES(";
      sql += i;
      sql += ",";
      sql += getId();
      sql += ",";
      sql += (tz.getId())+")";
      fsql.addBatch(stmt,sql);
    }
    fsql.executeSQL(stmt);
    FastSQL.releaseStatement(stmt);
  }

  public void setDescription(String description) {
    this.description = description;
  }

    /**
     * Compares zones pairwise in list order, so the same zones in a different order count as
     * different.
     */
    public boolean compareZone(DayPlan dayplan){
    if (this.timezones.size() != dayplan.getTimeZones().size()) return false;
    for (int i=0;i<this.timezones.size();i++){
     TimeZoneTMS tz1 = this.timezones.get(i);
     TimeZoneTMS tz2 = dayplan.getTimeZones().get(i);
     if (!tz1.compare(tz2)) return false;
    }
    return true;
  }

  /**
   * Needs at least 27 characters. Each zone is built from four three-character groups, taken with
   * each adjacent pair swapped (6-9 before 3-6, 12-15 before 9-12), and looked up in a freshly
   * loaded ZonePlans. A null result adds no zone.
   */
  public void setZoneFromPlan(String p_dayplan){

    ZonePlans allTimeZones = new ZonePlans();
    allTimeZones.load();

    String plan = p_dayplan.substring(6, 9) +
    p_dayplan.substring(3, 6) + p_dayplan.substring(12, 15) + p_dayplan.substring(9, 12);
    // Zeitzone 1
    TimeZoneTMS pTimeZone = allTimeZones.updateZeitzonen4Tlg(plan);
    if (pTimeZone != null )
      addTimeZone(pTimeZone);
    plan = p_dayplan.substring(18, 21) + p_dayplan.substring(15, 18) +
    p_dayplan.substring(24, 27) + p_dayplan.substring(21, 24);

    // Zeitzone 2
    pTimeZone = allTimeZones.updateZeitzonen4Tlg(plan);
    if (pTimeZone != null )
      addTimeZone(pTimeZone);
  }

 public void setZoneFromPlanII( String p_dayplan){
   long ret = 0;
   // The first three characters are skipped. The rest must be a non-empty multiple of 12
   // characters, each block holding a six-character start field and a six-character end field, or
   // substring throws.
   StringBuffer input = new StringBuffer(p_dayplan.substring(3));
   do{
     TimeZoneTMS tz = new TimeZoneTMS();
     ret = getTimeFromTlgString(input.substring(0,6));
     tz.setStartZone(ret);
     ret = getTimeFromTlgString(input.substring(6,12));
     // An end of 0 invalidates the whole zone, so the start is forced to -1 and the zone is
     // skipped below.
     if (ret==0) {  // Endzeit 0 -> Zone ungueltig, Start und Ende -1
      ret=-1;
      tz.setStartZone(ret);
     }
     tz.setEndZone(ret);
     input.delete(0,12);
     // Blocks whose start failed to parse are dropped as well. A zone with an unparseable end (-1)
     // is kept, and updateZoneCounter later stops at such a zone.
     if (tz.getStartZone() != -1)
      addTimeZone(tz);
   }while(input.length() != 0);
 }

 public String formatTimeText(long p_value)
{
    String ret = "__:__";
    // Accepts 0 to 86400 seconds inclusive, so 86400 prints "24:00". Leftover seconds are
    // truncated, so 30659 gives "08:30". Negative values, including the -1 unset marker, print
    // "__:__".
    if ((p_value<0) || (p_value>24*3600)) 
    return ret;
    int hh =0;
    int mm = 0;
    hh = (int)(p_value)/3600;
    mm = (int)(p_value-(3600*hh))/60;
    ret = formatXXString(hh) + ":";
    ret += formatXXString(mm);
    return ret;
}

private String formatXXString(int p_value)
{
  String value = Integer.toString(p_value);
  if (value.length()==1) value = "0"+value;
  return value;
}

public int getZoneCounter() {
    return timezones.size();
}

public void setZoneCounter(int zoneCounter) {
    this.zoneCounter = zoneCounter;
}

public void setName(String planName) {
    this.name = planName;
}

public String getName() {
    return name;
}

public String getItem(){
  return "ID:"+id+" "+ description;
}

public String getBcdMMHHTimeZone1(){
    return getBcdMMHHTimeZone(0);
}

public String getBcdMMHHTimeZone2(){
    return getBcdMMHHTimeZone(1);
}

public String getBcdMMHHTimeZone(int p_ind){
    StringBuilder ret = new StringBuilder();
    // A missing zone yields a zero start and a zero end, which keeps the 12-character width.
    if (timezones.size()==0 || timezones.size() <= p_ind){
     ret.append(" 00 00 00 00");
     return ret.toString();
    }
    ret.append(getBcdMMHH(getStartZoneLong(p_ind)));
    ret.append(getBcdMMHH(getEndZoneLong(p_ind)));
    return ret.toString();
}

/**
 * Writes minutes before hours, each as a space and two digits, so 30600 gives " 30 08".
 * Out-of-range values give " 00 00".
 */
public String getBcdMMHH(long p_value){
    String str = " 00 00";
    if ((p_value<0) || (p_value>24*3600)) {
     return str;
    }else if (p_value==24*3600){
      // 86400 would read as hour 24, so it is pulled back one second to 86399, giving " 59 23".
      p_value -=1;// auf 23.59 wechseln
    }
  int hh =0;
  int mm = 0;
  hh = (int)(p_value)/3600;
  mm = (int)(p_value-(3600*hh))/60;
  str = " "+formatXXString(mm);
  str += " "+formatXXString(hh);
  return str;
}

public String getBcdTimeZone1(){
    return getBcdTimeZone(0);
}

public String getBcdTimeZone2(){
    return getBcdTimeZone(1);
}

public String getBcdTimeZone(int p_ind){
  StringBuilder ret = new StringBuilder();
  if (timezones.size()==0 || timezones.size() <= p_ind){
    ret.append(" 00 00 00 00");
    return ret.toString();
  }
  ret.append(getBcd(getStartZoneLong(p_ind)));
  ret.append(getBcd(getEndZoneLong(p_ind)));
  return ret.toString();

}

/**
 * Writes hours before minutes and, unlike getBcdMMHH, does not clamp at midnight: 86400 gives " 24
 * 00".
 */
public String getBcd(long p_value)
{
    String str = " 00 00";
    if ((p_value<0) || (p_value>24*3600)) {
     return str;
    }
  int hh =0;
  int mm = 0;
  hh = (int)(p_value)/3600;
  mm = (int)(p_value-(3600*hh))/60;
  str = " "+formatXXString(hh);
  str += " "+formatXXString(mm);
  return str;
}

 public int getWeekIndex() {
    return weekIndex;
  }

  public void updateZoneCounter(){
    int ret=0;
    // ret ends as the index of the first zone with a negative end, as size-1 if no zone has one,
    // or as 0 for an empty list. For example, ends of valid, -1, valid give 1.
    for (int i=0; i< timezones.size();i++){
      ret = i;
      if ((timezones.get(i)).getEndZone() < 0) break;
    }
    setZoneCounter(ret);
  }

  public JLabel getTimeZoneLabel(int p_ind){
    TimeZoneTMS pTimeZone = timezones.get(p_ind);
    return  pTimeZone.getTimeZoneLabel();
  }

  public TimeZoneTMS getTimeZone(int p_ind){
    TimeZoneTMS pTimeZone = timezones.get(p_ind);
    return pTimeZone;
  }

  public void loadZonePlans(){
    // Replaces the list object, so lists obtained earlier through getTimeZones no longer belong to
    // this plan.
    timezones = DbTool.loadZonePlan4(getIntId());
  }

  public void removeAllTimeZone(){
    timezones.clear();
  }

  public void addTimeZone(TimeZoneTMS p_TimeZone){
    timezones.add(p_TimeZone);
  }

  /**
   * Returns the live list, so changes made through it alter this plan.
   */
  public ArrayList<TimeZoneTMS> getTimeZones(){
    return timezones;
  }

  public String getTimeZoneToolTip(){
    // Each zone's tooltip is taken from a copy and followed by <br>. An empty plan gets the
    // placeholder window plus text 4127.
    StringBuffer ret = new StringBuffer();
    if (timezones.size()>0){
      ret.append("<html>");
      for (int i=0;i<timezones.size();i++){
        TimeZoneTMS tz = ((TimeZoneTMS)timezones.get(i)).copy();
        ret.append(tz.getToolTipText());
        ret.append("<br>");
      }
      ret.append("</html>");
    }else{
      ret.append("__:__ - __:__");
      ret.append("        ");
      ret.append(ReadIni.getText(4127));
    }
    return ret.toString();
  }

 public void clear(){
   timezones.clear();
 }

}
