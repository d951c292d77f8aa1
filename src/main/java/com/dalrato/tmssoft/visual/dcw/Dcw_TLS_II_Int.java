/*
 * Internal module: it constructs its Dcw_TLS_II parent with block address 1 instead of the
 * parent's default.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.visual.IntModulLeaf;

/**
 * Internes Modul
 */
@SuppressWarnings("serial")
public class Dcw_TLS_II_Int extends Dcw_TLS_II {
   private static final int BLOCK_ADDRESS = 1; // Default Block Adresse
   private int participantAddress = BLOCK_ADDRESS;
   private IntModulLeaf dcwLeaf;

   public Dcw_TLS_II_Int() {
      super(BLOCK_ADDRESS);
   }
}
