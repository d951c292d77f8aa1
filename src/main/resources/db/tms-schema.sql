-- Schema of a TMS database: the tables the program and the gateway program read and write.
-- Read by com.dalrato.copydata.CreateTmsDb, which runs the statements in this order (one
-- statement per ';' at a line end) and generates the door parameter tables (parameter,
-- parameterdefault, minparameter, maxparameter, paramname) and the rights tables
-- (rights_profiles, door_rights) itself. Where the code keeps a copy of a table's columns for a
-- temporary table (thread/ThreadNewDoor.java), the definition here is the same.

-- Login
CREATE TABLE dbversion (
  version DOUBLE NOT NULL
);

CREATE TABLE user (
  Name VARCHAR(80) NOT NULL,
  Passwort VARCHAR(80) NOT NULL DEFAULT '',
  Rechte INT NOT NULL DEFAULT 0,
  OnlyNewParam CHAR(1) NOT NULL DEFAULT 'F',
  AlertMaximize CHAR(1) NOT NULL DEFAULT 'F',
  AlertBeep CHAR(1) NOT NULL DEFAULT 'F',
  ZM208Code VARCHAR(50) NOT NULL DEFAULT '',
  colFilter INT NOT NULL DEFAULT 65535,
  FrameX INT NULL DEFAULT 0,
  FrameY INT NULL DEFAULT 0,
  FrameWidth INT NULL DEFAULT 1280,
  FrameHeight INT NULL DEFAULT 900,
  Maximized TINYINT NOT NULL DEFAULT 0,
  HistoryFilterOn TINYINT(1) NOT NULL DEFAULT 1,
  AlertFilterOn TINYINT(1) NOT NULL DEFAULT 1,
  CommandFilterOn TINYINT(1) NOT NULL DEFAULT 1,
  AddressFilterOn TINYINT(1) NOT NULL DEFAULT 0,
  AddressFilterText VARCHAR(255) NOT NULL DEFAULT '',
  AddressIndex INT NOT NULL DEFAULT 0,
  AlertCommFilterOn TINYINT(1) NOT NULL DEFAULT 0,
  AlertCommFilterText VARCHAR(255) NOT NULL DEFAULT '',
  NameFilterOn TINYINT(1) NOT NULL DEFAULT 0,
  NameFilterText VARCHAR(255) NOT NULL DEFAULT '',
  LimitFilterOn TINYINT(1) NOT NULL DEFAULT 0,
  LimitFilterText VARCHAR(255) NOT NULL DEFAULT '',
  UserFilterOn TINYINT(1) NOT NULL DEFAULT 0,
  UserFilterText VARCHAR(255) NOT NULL DEFAULT '',
  ActionStartFilterOn TINYINT(1) NOT NULL DEFAULT 0,
  ActionStartFromTimeFilter BIGINT NOT NULL DEFAULT 0,
  ActionStartToTimeFilter BIGINT NOT NULL DEFAULT 0,
  ActionStartFromDataFilter BIGINT NOT NULL DEFAULT 0,
  ActionStartToDataFilter BIGINT NOT NULL DEFAULT 0,
  ActionStopFilterOn TINYINT(1) NOT NULL DEFAULT 0,
  ActionStopFromTimeFilter BIGINT NOT NULL DEFAULT 0,
  ActionStopToTimeFilter BIGINT NOT NULL DEFAULT 0,
  ActionStopFromDataFilter BIGINT NOT NULL DEFAULT 0,
  ActionStopToDataFilter BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (Name)
);

-- Door identity and per-door tables (copies: thread/ThreadNewDoor.java)
CREATE TABLE ausweisdatei (
  Adresse INT NOT NULL,
  Passwort CHAR(6) DEFAULT '123456' NOT NULL,
  User CHAR(6) DEFAULT 'FFFFFF' NOT NULL,
  Service CHAR(6) DEFAULT 'FFFFFF' NOT NULL,
  GK CHAR(5) NOT NULL DEFAULT ' 02',
  Firmware CHAR(5) DEFAULT '0.00' NOT NULL,
  Sperre INT(1) DEFAULT 0,
  ioDcw INT(1) DEFAULT 0,
  Revision CHAR(5) DEFAULT '000',
  Lizenz CHAR(100) DEFAULT ' 00 00',
  DeviceLizenz CHAR(100) DEFAULT ' 00 00',
  subDevice INT(1) DEFAULT 1,
  uidCpu CHAR(12) DEFAULT '',
  ConfigPass CHAR(6) DEFAULT '123456' NOT NULL,
  subDoor CHAR(1) DEFAULT '4' NOT NULL,
  deviceSubDoor CHAR(1) DEFAULT '4' NOT NULL,
  firmwareUpdateStatus CHAR(5) DEFAULT '0' NOT NULL,
  firmwareUpdateStarted INT DEFAULT '0' NOT NULL,
  firmwareUpdateIndex CHAR(10) DEFAULT '0' NOT NULL,
  TFUFile TEXT DEFAULT '' NOT NULL,
  PRIMARY KEY (Adresse)
);

CREATE TABLE zeit (
  Adresse INT DEFAULT 0 NOT NULL PRIMARY KEY,
  useSysDef CHAR(1) DEFAULT 'T' NOT NULL,
  useDSTDef CHAR(1) DEFAULT 'T' NOT NULL,
  useDST CHAR(1) DEFAULT 'F' NOT NULL,
  StartSummertime BIGINT DEFAULT 0,
  EndSummertime BIGINT DEFAULT 0,
  ID INT DEFAULT 1,
  useFormel CHAR(1) DEFAULT '3' NOT NULL,
  monFormelStart CHAR(1) DEFAULT '3' NOT NULL,
  monIndexStart CHAR(1) DEFAULT '0' NOT NULL,
  monDayStart CHAR(1) DEFAULT '0' NOT NULL,
  monFormelEnd CHAR(2) DEFAULT '10' NOT NULL,
  monIndexEnd CHAR(1) DEFAULT '0' NOT NULL,
  monDayEnd CHAR(1) DEFAULT '0' NOT NULL
);

CREATE TABLE zeitzonen (
  Adresse INT DEFAULT 0 NOT NULL,
  Tag INT NOT NULL,
  Auswahl INT DEFAULT 0 NOT NULL,
  StartZ1 CHAR(5) DEFAULT '__:__' NOT NULL,
  EndZ1 CHAR(5) DEFAULT '__:__' NOT NULL,
  StartZ2 CHAR(5) DEFAULT '__:__' NOT NULL,
  EndZ2 CHAR(5) DEFAULT '__:__' NOT NULL,
  PRIMARY KEY (Adresse, Tag)
);

CREATE TABLE vacationtimezone (
  Adresse INT DEFAULT 0 NOT NULL,
  Tag INT NOT NULL,
  Auswahl INT DEFAULT 0 NOT NULL,
  StartZ1 CHAR(5) DEFAULT '__:__' NOT NULL,
  EndZ1 CHAR(5) DEFAULT '__:__' NOT NULL,
  StartZ2 CHAR(5) DEFAULT '__:__' NOT NULL,
  EndZ2 CHAR(5) DEFAULT '__:__' NOT NULL,
  PRIMARY KEY (Adresse, Tag)
);

CREATE TABLE feiertage (
  Adresse INT DEFAULT 0 NOT NULL,
  Feiertag INT(2) NOT NULL,
  Datum CHAR(12) DEFAULT '0000' NOT NULL,
  UseIt CHAR(1) DEFAULT 'F' NOT NULL,
  Holiday CHAR(30) DEFAULT '' NOT NULL,
  Description CHAR(40) DEFAULT '' NOT NULL,
  HolidayPlanId TINYINT,
  PRIMARY KEY (Adresse, Feiertag)
);

CREATE TABLE vacation (
  Address INT DEFAULT 0 NOT NULL,
  Id INT(2) NOT NULL,
  UseZone INT(2) DEFAULT 0 NOT NULL,
  WeekId INT DEFAULT 0 NOT NULL,
  PRIMARY KEY (Address, Id)
);

CREATE TABLE alertvolume (
  Address INT(5) NOT NULL PRIMARY KEY,
  N235 INT(5) DEFAULT 8,
  N236 INT(5) DEFAULT 8,
  N237 INT(5) DEFAULT 8,
  N238 INT(5) DEFAULT 8,
  N239 INT(5) DEFAULT 8,
  N240 INT(5) DEFAULT 8,
  N241 INT(5) DEFAULT 8,
  N242 INT(5) DEFAULT 8,
  N243 INT(5) DEFAULT 8,
  N244 INT(5) DEFAULT 8,
  N245 INT(5) DEFAULT 8,
  N246 INT(5) DEFAULT 8,
  N278 INT(1) DEFAULT 101,
  N321 INT(1) DEFAULT 100,
  N322 INT(1) DEFAULT 100,
  N323 INT(1) DEFAULT 100,
  N324 INT(1) DEFAULT 100,
  N325 INT(1) DEFAULT 8,
  N86 INT(1) DEFAULT 0,
  N87 INT(1) DEFAULT 0,
  N468 INT(1) DEFAULT 0,
  N469 INT(1) DEFAULT 0,
  N470 INT(1) DEFAULT 0,
  N92 INT(1) DEFAULT 0,
  N93 INT(1) DEFAULT 0,
  N94 INT(1) DEFAULT 0
);

CREATE TABLE description (
  Address INT NOT NULL,
  text TEXT,
  dcwName CHAR(35),
  DcwAddress INT NOT NULL,
  PRIMARY KEY (Address, DcwAddress)
);

CREATE TABLE doorpanel_param (
  Address INT(5) NOT NULL,
  StatusText CHAR(255),
  AlarmText CHAR(255),
  TextButton1 CHAR(255),
  TextButton2 CHAR(255),
  TextButton3 CHAR(255),
  TextButton4 CHAR(255),
  IconButton1 INT(1),
  IconButton2 INT(1),
  IconButton3 INT(1),
  IconButton4 INT(1),
  TipTextButton1 CHAR(255),
  TipTextButton2 CHAR(255),
  TipTextButton3 CHAR(255),
  TipTextButton4 CHAR(255),
  ButtonTypA1 INT(1) DEFAULT 1,
  ButtonTypA2 INT(1) DEFAULT 1,
  ButtonTypA3 INT(1) DEFAULT 1,
  ButtonTypA4 INT(1) DEFAULT 1,
  ButtonLinkA1 INT(1) DEFAULT 1,
  ButtonLinkA2 INT(1) DEFAULT 2,
  ButtonLinkA3 INT(1) DEFAULT 3,
  ButtonLinkA4 INT(1) DEFAULT 4,
  ButtonLinkA5 INT(1) DEFAULT 5,
  A1 INT(1) DEFAULT 1,
  A2 INT(1) DEFAULT 1,
  A3 INT(1) DEFAULT 1,
  A4 INT(1) DEFAULT 1,
  A5 INT(1) DEFAULT 1,
  E1_Text CHAR(255),
  E2_Text CHAR(255),
  E3_Text CHAR(255),
  E4_Text CHAR(255),
  IconOnE1 INT(1) DEFAULT 0,
  IconOnE2 INT(1) DEFAULT 0,
  IconOnE3 INT(1) DEFAULT 0,
  IconOnE4 INT(1) DEFAULT 0,
  IconOffE1 INT(1) DEFAULT 1,
  IconOffE2 INT(1) DEFAULT 1,
  IconOffE3 INT(1) DEFAULT 1,
  IconOffE4 INT(1) DEFAULT 1,
  Status1Text CHAR(255),
  Status2Text CHAR(255),
  Status3Text CHAR(255),
  Status4Text CHAR(255),
  Status5Text CHAR(255),
  Status1Logic CHAR(255),
  Status2Logic CHAR(255),
  Status3Logic CHAR(255),
  Status4Logic CHAR(255),
  Status5Logic CHAR(255),
  IconOnS1 INT(1) DEFAULT 0,
  IconOnS2 INT(1) DEFAULT 0,
  IconOnS3 INT(1) DEFAULT 0,
  IconOnS4 INT(1) DEFAULT 0,
  IconOnS5 INT(1) DEFAULT 0,
  IconOffS1 INT(1) DEFAULT 0,
  IconOffS2 INT(1) DEFAULT 0,
  IconOffS3 INT(1) DEFAULT 0,
  IconOffS4 INT(1) DEFAULT 0,
  IconOffS5 INT(1) DEFAULT 0,
  PRIMARY KEY(Address)
);

CREATE TABLE logicscript (
  Adresse INT NOT NULL,
  AssemblerCode TEXT,
  ByteCode TEXT,
  PRIMARY KEY (Adresse)
);

CREATE TABLE gui_map_components (
  GUIMapCompID int(11) NOT NULL auto_increment,
  Adresse int(11) NOT NULL default '0',
  DeviceTypeID varchar(11) NOT NULL default '0',
  CompID int(11) NOT NULL default '0',
  CompTypeID int(11) NOT NULL default '0',
  ComponentName varchar(255) NOT NULL default '',
  Nr int(11) NOT NULL default '0',
  Input1Name varchar(20) default NULL,
  Input2Name varchar(20) default NULL,
  Input3Name varchar(20) default NULL,
  Input4Name varchar(20) default NULL,
  Input5Name varchar(20) default NULL,
  Input6Name varchar(20) default NULL,
  OutputLogic1 varchar(20) default NULL,
  OutputLogic2 varchar(20) default NULL,
  Inputs int(11) unsigned NOT NULL default '0',
  Output1Name varchar(20) default NULL,
  Output2Name varchar(20) default NULL,
  Output3Name varchar(20) default NULL,
  Output4Name varchar(20) default NULL,
  Output5Name varchar(20) default NULL,
  Output6Name varchar(20) default NULL,
  PosX int(11) NOT NULL default '0',
  PosY int(11) NOT NULL default '0',
  Width int(11) NOT NULL default '0',
  Height int(11) NOT NULL default '0',
  ConnectorPosition varchar(255) NOT NULL default '',
  Output_NOT varchar(20) default NULL,
  Output_SIG varchar(20) default NULL,
  Output_OUT varchar(20) default NULL,
  Output_Merker varchar(20) default NULL,
  E1_IF_Error_0 varchar(20) default NULL,
  E1_IF_Error_1 varchar(20) default NULL,
  E1_RISING_EDGE varchar(20) default NULL,
  E1_FALLING_EDGE varchar(20) default NULL,
  E1_TOGGEL varchar(20) default NULL,
  E1_STRETCH varchar(20) default NULL,
  E1_spBLINK varchar(20) default NULL,
  E1_cboBlink varchar(20) default NULL,
  E1_NOT varchar(20) default NULL,
  E1_0 varchar(20) default NULL,
  E1_1 varchar(20) default NULL,
  E1_DELAY varchar(20) default NULL,
  E1_EXTEND varchar(20) default NULL,
  chkE1_DELAY varchar(20) default NULL,
  chkE1_EXTEND varchar(20) default NULL,
  chkE1_STRETCH varchar(20) default NULL,
  chkE1_BLINK varchar(20) default NULL,
  E2_IF_Error_0 varchar(20) default NULL,
  E2_IF_Error_1 varchar(20) default NULL,
  E2_RISING_EDGE varchar(20) default NULL,
  E2_FALLING_EDGE varchar(20) default NULL,
  E2_TOGGEL varchar(20) default NULL,
  E2_STRETCH varchar(20) default NULL,
  E2_spBLINK varchar(20) default NULL,
  E2_cboBlink varchar(20) default NULL,
  E2_NOT varchar(20) default NULL,
  E2_0 varchar(20) default NULL,
  E2_1 varchar(20) default NULL,
  E2_DELAY varchar(20) default NULL,
  E2_EXTEND varchar(20) default NULL,
  chkE2_DELAY varchar(20) default NULL,
  chkE2_EXTEND varchar(20) default NULL,
  chkE2_STRETCH varchar(20) default NULL,
  chkE2_BLINK varchar(20) default NULL,
  E3_IF_Error_0 varchar(20) default NULL,
  E3_IF_Error_1 varchar(20) default NULL,
  E3_RISING_EDGE varchar(20) default NULL,
  E3_FALLING_EDGE varchar(20) default NULL,
  E3_TOGGEL varchar(20) default NULL,
  E3_STRETCH varchar(20) default NULL,
  E3_spBLINK varchar(20) default NULL,
  E3_cboBlink varchar(20) default NULL,
  E3_NOT varchar(20) default NULL,
  E3_0 varchar(20) default NULL,
  E3_1 varchar(20) default NULL,
  E3_DELAY varchar(20) default NULL,
  E3_EXTEND varchar(20) default NULL,
  chkE3_DELAY varchar(20) default NULL,
  chkE3_EXTEND varchar(20) default NULL,
  chkE3_STRETCH varchar(20) default NULL,
  chkE3_BLINK varchar(20) default NULL,
  E4_IF_Error_0 varchar(20) default NULL,
  E4_IF_Error_1 varchar(20) default NULL,
  E4_RISING_EDGE varchar(20) default NULL,
  E4_FALLING_EDGE varchar(20) default NULL,
  E4_TOGGEL varchar(20) default NULL,
  E4_STRETCH varchar(20) default NULL,
  E4_spBLINK varchar(20) default NULL,
  E4_cboBlink varchar(20) default NULL,
  E4_NOT varchar(20) default NULL,
  E4_0 varchar(20) default NULL,
  E4_1 varchar(20) default NULL,
  E4_DELAY varchar(20) default NULL,
  E4_EXTEND varchar(20) default NULL,
  chkE4_DELAY varchar(20) default NULL,
  chkE4_EXTEND varchar(20) default NULL,
  chkE4_STRETCH varchar(20) default NULL,
  chkE4_BLINK varchar(20) default NULL,
  SignalCounter double default NULL,
  MerkerID int(10) unsigned default NULL,
  Merker_Ausgang varchar(20) default NULL,
  Merker_Eingang varchar(20) default NULL,
  PRIMARY KEY  (GUIMapCompID)
);

CREATE TABLE gui_map_connections (
  GUIMapConnID int(11) NOT NULL auto_increment,
  Adresse int(11) NOT NULL default '0',
  SourceCompID int(11) NOT NULL default '0',
  SourceConnectorName varchar(255) NOT NULL default '',
  TargetCompID int(11) NOT NULL default '0',
  TargetConnectorName varchar(255) NOT NULL default '',
  Points text NOT NULL,
  ConnectionType varchar(10) NOT NULL default '',
  ReferenceNr int(11) NOT NULL default 0,
  PRIMARY KEY  (GUIMapConnID)
);

CREATE TABLE visual (
  Adresse INT NOT NULL,
  User VARCHAR(80) NOT NULL,
  Path VARCHAR(255) NOT NULL DEFAULT '',
  Notify INT NOT NULL DEFAULT 0,
  StatusNotify INT NOT NULL DEFAULT 0,
  FreeSwitch INT NOT NULL DEFAULT 0,
  Zeit INT NOT NULL DEFAULT 0,
  Alarmart INT NOT NULL DEFAULT 0,
  TreeIndex INT NOT NULL DEFAULT 0,
  PRIMARY KEY (Adresse, Path, User)
);

CREATE TABLE tableau (
  TeAddress INT NOT NULL,
  ID INT NOT NULL,
  DoorAddress INT NOT NULL DEFAULT -1,
  Te25Address INT NOT NULL DEFAULT -1,
  Te25Index INT NOT NULL DEFAULT -1,
  PRIMARY KEY (TeAddress, ID)
);

CREATE TABLE tablets (
  Address INT NOT NULL,
  Name VARCHAR(50) NOT NULL DEFAULT '',
  Password VARCHAR(50) NOT NULL DEFAULT '',
  Port INT NOT NULL DEFAULT 0,
  PRIMARY KEY (Address)
);

CREATE TABLE historypolling (
  Address INT NOT NULL,
  UserName VARCHAR(80) NOT NULL DEFAULT '',
  IntervalTime INT NOT NULL DEFAULT 0,
  State INT NOT NULL DEFAULT 0,
  Command VARCHAR(20) NOT NULL DEFAULT '',
  StampTime BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (Address)
);

CREATE TABLE historie (
  LfNr INT NOT NULL AUTO_INCREMENT,
  Adresse INT NOT NULL DEFAULT 0,
  Zeit CHAR(14) NOT NULL DEFAULT '',
  Alarmart VARCHAR(20) NULL,
  HistoryNumber INT NULL,
  AlertSource VARCHAR(20) NULL,
  Command VARCHAR(255) NULL,
  Quser VARCHAR(255) NULL,
  Quitung CHAR(14) NULL,
  PRIMARY KEY (LfNr)
);

-- Time plans, holidays, vacations
CREATE TABLE dayplans (
  id INT NOT NULL,
  Description VARCHAR(40) NOT NULL DEFAULT '',
  zoneCounter INT NOT NULL DEFAULT 0,
  StartZone1 BIGINT NOT NULL DEFAULT -1,
  EndZone1 BIGINT NOT NULL DEFAULT -1,
  StartZone2 BIGINT NOT NULL DEFAULT -1,
  EndZone2 BIGINT NOT NULL DEFAULT -1,
  PRIMARY KEY (id)
);

CREATE TABLE dayzone (
  lfnr INT NOT NULL,
  DayplanID INT NOT NULL,
  ZoneId INT NOT NULL,
  PRIMARY KEY (DayplanID, lfnr)
);

CREATE TABLE zoneplans (
  ID INT NOT NULL,
  StartZone BIGINT NOT NULL DEFAULT 0,
  EndZone BIGINT NOT NULL DEFAULT 0,
  Description VARCHAR(40) NOT NULL DEFAULT '',
  PRIMARY KEY (ID)
);

CREATE TABLE weekplans (
  WeekID INT NOT NULL,
  WeekDay INT NOT NULL,
  DayPlan_ID INT NOT NULL DEFAULT 0,
  WeekDescription VARCHAR(40) NOT NULL DEFAULT '',
  ID INT NOT NULL DEFAULT 0,
  PRIMARY KEY (WeekID, WeekDay)
);

CREATE TABLE holidayplans (
  ID INT NOT NULL,
  Holiday BIGINT NOT NULL DEFAULT 0,
  Description VARCHAR(40) NOT NULL DEFAULT '',
  SpecialDayPlanId INT NOT NULL DEFAULT 0,
  Type INT NOT NULL DEFAULT 0,
  Formel INT NOT NULL DEFAULT 0,
  PRIMARY KEY (ID)
);

CREATE TABLE calendar (
  Holiday BIGINT NOT NULL,
  Description VARCHAR(40) NOT NULL DEFAULT '',
  PRIMARY KEY (Holiday)
);

CREATE TABLE vacationlist (
  ID INT NOT NULL,
  DateFrom VARCHAR(40) NOT NULL DEFAULT '',
  DateTo VARCHAR(40) NOT NULL DEFAULT '',
  DateFromLong BIGINT NOT NULL DEFAULT 0,
  DateToLong BIGINT NOT NULL DEFAULT 0,
  Description VARCHAR(40) NOT NULL DEFAULT '',
  PRIMARY KEY (ID)
);

-- Templates: ID cards and groups
CREATE TABLE imts (
  ID_IMT INT NOT NULL,
  Designation VARCHAR(50) NOT NULL DEFAULT '',
  IMT VARCHAR(20) NOT NULL DEFAULT '',
  Description VARCHAR(255) NOT NULL DEFAULT '',
  Vorname VARCHAR(50) NOT NULL DEFAULT '',
  Name VARCHAR(50) NOT NULL DEFAULT '',
  Funktion_1 VARCHAR(50) NOT NULL DEFAULT '',
  Funktion_2 VARCHAR(50) NOT NULL DEFAULT '',
  WeekPlan VARCHAR(50) NOT NULL DEFAULT '',
  PRIMARY KEY (ID_IMT)
);

CREATE TABLE groups (
  ID_Group INT NOT NULL,
  Designation VARCHAR(50) NOT NULL DEFAULT '',
  Description VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (ID_Group)
);

CREATE TABLE imt2group (
  ID_Group INT NOT NULL,
  ID_IMT INT NOT NULL,
  PRIMARY KEY (ID_Group, ID_IMT)
);

CREATE TABLE group2address (
  ID_Group INT NOT NULL,
  Address INT NOT NULL,
  PRIMARY KEY (ID_Group, Address)
);

CREATE TABLE imt2vacation (
  ID_IMT INT NOT NULL,
  ID_Vacation INT NOT NULL,
  UseZone INT(2) DEFAULT 0 NOT NULL,
  WeekId INT NOT NULL DEFAULT 0,
  PRIMARY KEY (ID_IMT, ID_Vacation)
);

-- Gateway program: requests, answers, status, connections (gateway.md)
CREATE TABLE send (
  LFNr INT NOT NULL AUTO_INCREMENT,
  Telegramm TEXT,
  Antwort TEXT,
  Client INT NOT NULL DEFAULT 0,
  Counter INT NOT NULL DEFAULT 0,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  Adresse INT NULL,
  PRIMARY KEY (LFNr)
);

CREATE TABLE e_send (
  LFNr INT NOT NULL AUTO_INCREMENT,
  Telegramm TEXT,
  Antwort TEXT,
  Client INT NOT NULL DEFAULT 0,
  Counter INT NOT NULL DEFAULT 0,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  Adresse INT NULL,
  PRIMARY KEY (LFNr)
);

CREATE TABLE send_pas (
  LFNr INT NOT NULL AUTO_INCREMENT,
  Telegramm TEXT,
  Antwort TEXT,
  Client INT NOT NULL DEFAULT 0,
  Counter INT NOT NULL DEFAULT 0,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  Adresse INT NULL,
  PRIMARY KEY (LFNr)
);

CREATE TABLE send_service_lon (
  LFNr INT NOT NULL AUTO_INCREMENT,
  Telegram TEXT,
  Answer TEXT,
  Counter INT NOT NULL DEFAULT 0,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  Address INT NULL,
  PRIMARY KEY (LFNr)
);

CREATE TABLE send_antwort (
  LFNr INT NOT NULL,
  LFIdx INT NOT NULL,
  Antwort TEXT,
  PRIMARY KEY (LFNr, LFIdx)
);

CREATE TABLE send_service (
  LFNr INT NOT NULL AUTO_INCREMENT,
  Telegram TEXT,
  Answer TEXT,
  Counter INT NOT NULL DEFAULT 0,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  PRIMARY KEY (LFNr)
);

CREATE TABLE response_datatransfer (
  Adresse INT NOT NULL,
  Nack_Typ CHAR(2) NOT NULL DEFAULT '',
  Telegramm TEXT
);

CREATE TABLE status (
  AddressInt INT NOT NULL,
  Adresse VARCHAR(10) NOT NULL DEFAULT '',
  Telegramm VARCHAR(1024) NOT NULL DEFAULT '',
  PRIMARY KEY (AddressInt)
);

CREATE TABLE status_ext (
  Address INT NOT NULL,
  TlgIndex INT NOT NULL,
  Data VARCHAR(1024) NOT NULL DEFAULT '',
  PRIMARY KEY (Address, TlgIndex)
);

CREATE TABLE status_dcw (
  AddressInt INT NOT NULL,
  Type INT NOT NULL DEFAULT 0,
  Adresse VARCHAR(10) NOT NULL DEFAULT '',
  Telegramm VARCHAR(1024) NOT NULL DEFAULT '',
  PRIMARY KEY (AddressInt, Type)
);

CREATE TABLE status_dcw_ext (
  AddressInt INT NOT NULL,
  DCW_Address VARCHAR(10) NOT NULL,
  Data VARCHAR(1024) NOT NULL DEFAULT '',
  PRIMARY KEY (AddressInt, DCW_Address)
);

CREATE TABLE status_dcw_io (
  AddressInt INT NOT NULL,
  Adresse VARCHAR(10) NOT NULL DEFAULT '',
  Telegramm VARCHAR(1024) NOT NULL DEFAULT '',
  PRIMARY KEY (AddressInt)
);

CREATE TABLE status_config (
  AddressInt INT NOT NULL,
  Telegramm VARCHAR(1024) NOT NULL DEFAULT '',
  LastModified DATETIME NULL,
  PRIMARY KEY (AddressInt)
);

CREATE TABLE communication (
  Computer VARCHAR(64) NOT NULL,
  Driver VARCHAR(20) NOT NULL DEFAULT '',
  Start VARCHAR(20) NOT NULL DEFAULT '',
  Stop VARCHAR(20) NOT NULL DEFAULT '',
  Pause VARCHAR(20) NOT NULL DEFAULT '',
  Watchdog VARCHAR(20) NOT NULL DEFAULT '',
  WatchdogInterval INT NOT NULL DEFAULT 1000,
  LAN VARCHAR(20) NOT NULL DEFAULT '',
  LON VARCHAR(20) NOT NULL DEFAULT '',
  TC65 VARCHAR(20) NOT NULL DEFAULT '',
  RS232 VARCHAR(20) NOT NULL DEFAULT '',
  PRIMARY KEY (Computer)
);

CREATE TABLE communication_param (
  Driver VARCHAR(20) NOT NULL,
  Computer VARCHAR(64) NOT NULL,
  Param_Name VARCHAR(50) NOT NULL,
  Value VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (Driver, Computer, Param_Name)
);

CREATE TABLE tms_pc_param (
  Computer VARCHAR(64) NOT NULL,
  AutoLogin INT NOT NULL DEFAULT 1,
  AutoSave INT NOT NULL DEFAULT 0,
  Communication INT NOT NULL DEFAULT -1,
  LanOn INT NOT NULL DEFAULT 0,
  LonOn INT NOT NULL DEFAULT 0,
  TC65On INT NOT NULL DEFAULT 0,
  EmuOn INT NOT NULL DEFAULT 0,
  Service VARCHAR(20) NOT NULL DEFAULT '',
  TimeDateInterval INT NOT NULL DEFAULT 0,
  WatchdogInterval INT NOT NULL DEFAULT 1000,
  AddressFilter INT NOT NULL DEFAULT -1,
  MaxMonitorLength INT NOT NULL DEFAULT 1000,
  MaxAlertLogLength INT NOT NULL DEFAULT 10000,
  uid VARCHAR(20) NOT NULL DEFAULT ' 00 00 00 00',
  HostLonId VARCHAR(20) NOT NULL DEFAULT '',
  TPG_Version VARCHAR(20) NOT NULL DEFAULT '',
  LastDatabase VARCHAR(64) NOT NULL DEFAULT '',
  PRIMARY KEY (Computer)
);

CREATE TABLE monitor (
  LfNr INT NOT NULL AUTO_INCREMENT,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  text TEXT,
  PRIMARY KEY (LfNr)
);

CREATE TABLE xportdoors (
  MacAddress VARCHAR(20) NOT NULL,
  ipAddress VARCHAR(15) NULL,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  Address INT NULL,
  Subnet VARCHAR(15) NULL,
  Gateway VARCHAR(15) NULL,
  remote_ip VARCHAR(15) NULL,
  AES_On VARCHAR(5) NULL,
  Record_D0 TEXT NULL,
  Record_D1 TEXT NULL,
  Record_D2 TEXT NULL,
  Record_D3 TEXT NULL,
  Record_D4 TEXT NULL,
  Record_D5 TEXT NULL,
  Record_D6 TEXT NULL,
  Record_D7 TEXT NULL,
  Record_D8 TEXT NULL,
  Record_D9 TEXT NULL,
  Record_DA TEXT NULL,
  Record_DB TEXT NULL,
  Record_DC TEXT NULL,
  Record_DD TEXT NULL,
  Record_DE TEXT NULL,
  Record_DF TEXT NULL,
  PRIMARY KEY (MacAddress)
);

CREATE TABLE neuelonadressen (
  LONAdresse VARCHAR(20) NOT NULL,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  COMx INT NOT NULL DEFAULT 0,
  ProgId VARCHAR(30) NULL,
  Remote_ID VARCHAR(20) NULL,
  timeStamp CHAR(14) NOT NULL DEFAULT '',
  Address INT NULL,
  PRIMARY KEY (LONAdresse, Computer, COMx)
);

CREATE TABLE gsmdoors (
  Number VARCHAR(20) NOT NULL,
  Computer VARCHAR(64) NOT NULL DEFAULT '',
  Address INT NULL,
  Remote_Id VARCHAR(20) NULL,
  PRIMARY KEY (Number)
);

-- Texts and unknown parameter values
CREATE TABLE unknowparamvalue (
  typ INT NOT NULL,
  value INT NOT NULL,
  version DOUBLE NOT NULL,
  text VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (typ, value, version)
);

CREATE TABLE es2020_suberrors (
  ErrorNr INT NOT NULL,
  Bit INT NOT NULL,
  Text_DE VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (ErrorNr, Bit)
);

CREATE TABLE es2020_subinformations (
  ErrorNr INT NOT NULL,
  Bit INT NOT NULL,
  Text_DE VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (ErrorNr, Bit)
);

CREATE TABLE tzobjects (
  ObjectID INT NOT NULL,
  LanguageID INT NOT NULL,
  Text VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (ObjectID, LanguageID)
);

-- Catalogues of the logic editor (package GUI) and of the test tool (tester.TMSTest)
CREATE TABLE componenttype (
  ComponentTypeID INT NOT NULL,
  TextNummer INT NOT NULL DEFAULT 0,
  MultipleConnectors INT NOT NULL DEFAULT 0,
  PRIMARY KEY (ComponentTypeID)
);

CREATE TABLE connectors (
  ComponentTypeID INT NOT NULL,
  ConnectorName VARCHAR(50) NOT NULL,
  Number INT NOT NULL DEFAULT 0,
  GK INT NULL,
  AssemblerCommand VARCHAR(20) NOT NULL DEFAULT '',
  AssemblerParameter INT NOT NULL DEFAULT 0,
  Description VARCHAR(255) NOT NULL DEFAULT ''
);

CREATE TABLE gui_sectionmenu_sub (
  SectionmenuSubID INT NOT NULL,
  SectionmenuMainID INT NOT NULL,
  CompTypeID INT NOT NULL,
  SubMenuPicture VARCHAR(100) NOT NULL DEFAULT '',
  DragDropPicture VARCHAR(100) NOT NULL DEFAULT '',
  SortOrder INT NOT NULL DEFAULT 0,
  deviceType INT NOT NULL DEFAULT 0,
  lizenz VARCHAR(100) NULL,
  Firmware VARCHAR(10) NOT NULL DEFAULT '0',
  Hide INT NOT NULL DEFAULT 0,
  PRIMARY KEY (SectionmenuSubID)
);

CREATE TABLE gui_map_standardconfig (
  DeviceTypeID INT NOT NULL,
  DeviceTypeName VARCHAR(50) NOT NULL DEFAULT '',
  LizenzID INT NOT NULL,
  Firmware DOUBLE NOT NULL DEFAULT 0,
  Max_ANDGatter INT NOT NULL DEFAULT 0,
  Max_AlarmdauerbegrenzungAktiv INT NOT NULL DEFAULT 0,
  Max_Alarmquittierung INT NOT NULL DEFAULT 0,
  Max_AlarmsystemAusgeloest INT NOT NULL DEFAULT 0,
  Max_AnsteuerungED250Impuls INT NOT NULL DEFAULT 0,
  Max_AnsteuerungED250Radar INT NOT NULL DEFAULT 0,
  Max_AnsteuerungEDImpulsOhneSVP INT NOT NULL DEFAULT 0,
  Max_AnsteuerungEDRadarOhneSVP INT NOT NULL DEFAULT 0,
  Max_AnsteuerungSVPSchloss INT NOT NULL DEFAULT 0,
  Max_Dauerentriegelung INT NOT NULL DEFAULT 0,
  Max_DauerentriegelungAktiv INT NOT NULL DEFAULT 0,
  Max_EMA_Scharf INT NOT NULL DEFAULT 0,
  Max_EMA_Scharf_aktiv INT NOT NULL DEFAULT 0,
  Max_EndeDowncounterT1 INT NOT NULL DEFAULT 0,
  Max_EndeDowncounterT2 INT NOT NULL DEFAULT 0,
  Max_EndeKurzzeitenentriegelung INT NOT NULL DEFAULT 0,
  Max_EndeLangzeitenentriegelung INT NOT NULL DEFAULT 0,
  Max_Entriegelung_Aktiv INT NOT NULL DEFAULT 0,
  Max_Falschcodealarm INT NOT NULL DEFAULT 0,
  Max_FehlerDCWBus INT NOT NULL DEFAULT 0,
  Max_GMA_BMA_Rauchmelder INT NOT NULL DEFAULT 0,
  Max_HardwarefehlerImNotabschaltkreis INT NOT NULL DEFAULT 0,
  Max_Hauptalarm INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_III_Ausgang INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_III_Eingang INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_II_Ausgang INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_II_Eingang INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_IV_Ausgang INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_IV_Eingang INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_I_Ausgang INT NOT NULL DEFAULT 0,
  Max_IOModul_DCW_I_Eingang INT NOT NULL DEFAULT 0,
  Max_IOModul_DRPlatine_Ausgang INT NOT NULL DEFAULT 0,
  Max_IOModul_DRPlatine_Eingang INT NOT NULL DEFAULT 0,
  Max_Inverter INT NOT NULL DEFAULT 0,
  Max_KurzzeitLangzeitDauerentriegelungUE1 INT NOT NULL DEFAULT 0,
  Max_KurzzeitLangzeitDauerentriegelungUE2 INT NOT NULL DEFAULT 0,
  Max_Kurzzeit_DauerentriegelungUE1 INT NOT NULL DEFAULT 0,
  Max_KurzzeitentriegelungAktiv INT NOT NULL DEFAULT 0,
  Max_KurzzeitentriegelungUE1 INT NOT NULL DEFAULT 0,
  Max_KurzzeitentriegelungUE2 INT NOT NULL DEFAULT 0,
  Max_LEDSCUNottaster INT NOT NULL DEFAULT 0,
  Max_LEDST INT NOT NULL DEFAULT 0,
  Max_LangzeitentriegelungAktiv INT NOT NULL DEFAULT 0,
  Max_LangzeitentriegelungUE1 INT NOT NULL DEFAULT 0,
  Max_LangzeitentriegelungUE2 INT NOT NULL DEFAULT 0,
  Max_MSVP INT NOT NULL DEFAULT 0,
  Max_MSVP_Tagesfallenfunktion_aktiv INT NOT NULL DEFAULT 0,
  Max_Merker INT NOT NULL DEFAULT 0,
  Max_NANDGatter INT NOT NULL DEFAULT 0,
  Max_Nottaster INT NOT NULL DEFAULT 0,
  Max_NottasterBetaetigt INT NOT NULL DEFAULT 0,
  Max_Nottaster_Zentrale INT NOT NULL DEFAULT 0,
  Max_ORGatter INT NOT NULL DEFAULT 0,
  Max_Powerfail INT NOT NULL DEFAULT 0,
  Max_RSFlipflop INT NOT NULL DEFAULT 0,
  Max_Radarmelder INT NOT NULL DEFAULT 0,
  Max_RauchalarmRSDCW INT NOT NULL DEFAULT 0,
  Max_Reset_RS_Wartungszaehler INT NOT NULL DEFAULT 0,
  Max_ST INT NOT NULL DEFAULT 0,
  Max_STXXDCW INT NOT NULL DEFAULT 0,
  Max_ST_Zentrale INT NOT NULL DEFAULT 0,
  Max_SVPDrueckerBetaetigtAusgang INT NOT NULL DEFAULT 0,
  Max_SVPDrueckerBetaetigtEingang INT NOT NULL DEFAULT 0,
  Max_SVPEntriegelt_Ausgang INT NOT NULL DEFAULT 0,
  Max_SVPEntriegelt_Eingang INT NOT NULL DEFAULT 0,
  Max_SVPVerriegeltAusgang INT NOT NULL DEFAULT 0,
  Max_SVPVerriegeltEingang INT NOT NULL DEFAULT 0,
  Max_SVP_2xxx_DCW INT NOT NULL DEFAULT 0,
  Max_SVP_2xxx_FDCW INT NOT NULL DEFAULT 0,
  Max_SVP_S_2x_DCW INT NOT NULL DEFAULT 0,
  Max_SVP_Steurfallenkontakt INT NOT NULL DEFAULT 0,
  Max_SVP_Zylinderkontakt INT NOT NULL DEFAULT 0,
  Max_Sabotage_DR_Alle_Tueren INT NOT NULL DEFAULT 0,
  Max_SabotagealarmGehauusekontakte INT NOT NULL DEFAULT 0,
  Max_Sabotagekontakt INT NOT NULL DEFAULT 0,
  Max_SabotagelinieAbschalten INT NOT NULL DEFAULT 0,
  Max_Sammelalarm INT NOT NULL DEFAULT 0,
  Max_ScreenTaster1 INT NOT NULL DEFAULT 0,
  Max_ScreenTaster2 INT NOT NULL DEFAULT 0,
  Max_ScreenTaster3 INT NOT NULL DEFAULT 0,
  Max_ScreenTaster4 INT NOT NULL DEFAULT 0,
  Max_ScreenTaster5 INT NOT NULL DEFAULT 0,
  Max_ScreenTaster6 INT NOT NULL DEFAULT 0,
  Max_ScreenTaster7 INT NOT NULL DEFAULT 0,
  Max_ScreenTaster8 INT NOT NULL DEFAULT 0,
  Max_SignalTouchsensorST INT NOT NULL DEFAULT 0,
  Max_StatischeAnsteuerung INT NOT NULL DEFAULT 0,
  Max_Stoerung_PR_Modul INT NOT NULL DEFAULT 0,
  Max_Tagesfallenfunktion_einschalten INT NOT NULL DEFAULT 0,
  Max_TeilentriegelungSTV INT NOT NULL DEFAULT 0,
  Max_TeilentriegelungSTVAktiv INT NOT NULL DEFAULT 0,
  Max_TeilentriegelungSVP INT NOT NULL DEFAULT 0,
  Max_TeilentriegelungSVPAktiv INT NOT NULL DEFAULT 0,
  Max_Timer1aktiv INT NOT NULL DEFAULT 0,
  Max_Timer2aktiv INT NOT NULL DEFAULT 0,
  Max_TouchsensorSTAktivieren INT NOT NULL DEFAULT 0,
  Max_TuerkontaktAusgang INT NOT NULL DEFAULT 0,
  Max_TuerkontaktEingang INT NOT NULL DEFAULT 0,
  Max_Verbinder INT NOT NULL DEFAULT 0,
  Max_Verriegeln INT NOT NULL DEFAULT 0,
  Max_Verriegelt_aktiv INT NOT NULL DEFAULT 0,
  Max_Voralarm INT NOT NULL DEFAULT 0,
  Max_WartungNotwendig INT NOT NULL DEFAULT 0,
  Max_WartungsalarmLoeschen INT NOT NULL DEFAULT 0,
  Max_XORGatter INT NOT NULL DEFAULT 0,
  Max_ZutrittskontrolleVorOrt INT NOT NULL DEFAULT 0,
  PRIMARY KEY (DeviceTypeID, LizenzID, Firmware)
);

CREATE TABLE automatedtest (
  GK INT NOT NULL,
  SortOrder INT NOT NULL,
  `Use` INT NOT NULL DEFAULT 1,
  TMS_Item VARCHAR(100) NOT NULL DEFAULT '',
  TMS_Name VARCHAR(100) NULL,
  Dependency_Panel_Name1 VARCHAR(100) NULL,
  Dependency_Panel1 INT NULL,
  Dependency_Panel2 INT NULL,
  Dependency_Panel3 INT NULL,
  Dependency_Panel4 INT NULL,
  Dependency_Label1 INT NULL,
  Dependency_Label2 INT NULL,
  Dependency_Label3 INT NULL,
  Dependency_Label4 INT NULL,
  Dependency_ResultColor1 VARCHAR(20) NULL,
  Dependency_ResultColor2 VARCHAR(20) NULL,
  Dependency_ResultColor3 VARCHAR(20) NULL,
  Dependency_ResultColor4 VARCHAR(20) NULL,
  PRIMARY KEY (GK, SortOrder)
);
