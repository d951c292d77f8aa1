/*
 * Requests configuration data from door devices by writing send telegrams to the database through
 * FastSQL. getConfig sends a request only to SCU devices, waits for the answer and then clears
 * that send-table entry, while getCTelegram4Tpg only queues a request and returns a Telegram that
 * the caller has to track.
 */
package com.dalrato.tmssoft.tool;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.sql.FastSQL;

import java.sql.SQLException;

/**
 * Contains functions to recall configuration data from device
 */
public class SendTools {

   /**
    * Gets Configuration from SCU.
    * @param newDevice
    * @return lfNr of the sent telegram or -1
    * @throws SQLException
    */
   public static int getConfig(DoorDeviceAddress newDevice)
         throws SQLException, Exception {

      // Stays -1 when the device is not an SCU, so callers can tell that nothing was sent.
      int lfNr = -1;

      if (newDevice.istScu()) {
         FastSQL sql = new FastSQL();
         String data = " 00";
         // Stores the request as telegram type 118 and gets back its lfNr, which ties the answer
         // and the cleanup to this request.
         lfNr = sql.setTelegramToDb(data, newDevice, 118);
         int adr = newDevice.getAddressInt();
         sql.getAnswerExt(lfNr, adr, true, 6000, false, newDevice.getGK());
         // Runs only after the answer wait, so the entry is removed once the exchange is over.
         sql.cleanSendTable(newDevice.getSendTabelle(),lfNr);
      }

      return lfNr;
   }

   /**
    * Requests the config from the device
    * @param door
    * @return
    */
   public static Telegram[] getCTelegram4Tpg(DoorDeviceAddress door) {
      Telegram[] telegrams = new Telegram[1];
      FastSQL sql = new FastSQL();
      // The device's hex address is the telegram payload.
      String data = door.getAddressHex().toString();
      
      // Konfigurationsdaten senden
      telegrams[0] = new Telegram(door, 67);
      try {
         // The Telegram gets its lfNr only after the database write succeeds.
         telegrams[0].setLfNr(sql.setTelegramToDb(data, door, 67));
      }
      catch (SQLException e) {
         FastSQL.testDatabaseLost(e);
         ErrorMessage error = new ErrorMessage();
         error.setError(e, true);
         // On failure the error is reported and null is returned, so callers have to check for
         // null.
         telegrams = null;
      } catch (Exception e) {
         ErrorMessage error = new ErrorMessage();
         error.setError(e, true);
         telegrams = null;
      } 
      return telegrams;
   }

}
