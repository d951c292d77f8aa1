/*
 * Shows the bound leaf's description text, wrapped in HTML, in a text panel. Nothing is shown
 * until setLeaf has supplied a leaf.
 */
package com.dalrato.tmssoft.visual.dcw;

import com.dalrato.tmssoft.visual.VisualNodeInterface;

/**
 * Beschreibungs Panel
 */
public class Description extends TextStatus {
   private Object leaf;
   /**
    * Konstruktor 
    * 
    * @param title
    */
   public Description(int title) {
      super(title);

   }
   /**
    * Setze Leaf 
    * 
    * @param leaf
    */
   public void setLeaf(Object leaf) {
      this.leaf = leaf;
   }
   /**
    * Update Panel
    */
   public void updatePanel() {
      updateDsscription();
   }
   /**
    * Update Panel
    */
   public void updatePanel(String p_telegram) {
     updateDsscription();
   }
   
   /**
    * Both updatePanel variants come here and ignore the telegram. The leaf must implement
    * VisualNodeInterface. A null leaf or a null description leaves the previously shown text
    * unchanged.
    */
   private void updateDsscription() {
      if (leaf != null) {
         String desc = ((VisualNodeInterface) leaf).getDescription();
         if (desc != null) {
            String text = new StringBuilder("<html>").append(desc).append("</html>").toString();
            super.updatePanel(text);
         }
      }
   }
}
