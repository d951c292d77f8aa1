/*
 * Groups the JavaFX shapes of one reference marker (two lines, a number box with its label, and an
 * optional triangle) so they can be shown, hidden and colored together.
 */
package GUI;

import javafx.scene.control.Label;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Rectangle;

public class Ref {
    
    //Referenz Linien
    public Rectangle l1 = null;
    public Rectangle l2 = null;
    //Referens Nummer
    public Rectangle recNumberRef = null;
    public Label lblNumberRef = null;
    
    //Verbindung für Output
    public Polygon dreieck = null;
           
    /**
     * Only element 0 of each array is kept, so an empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public Ref(Rectangle l1, Rectangle l2, Rectangle[] recNumberRef, Label[] lblNumberRef) {
        this.l1 = l1;
        this.l2 = l2;
        this.recNumberRef = recNumberRef[0];
        this.lblNumberRef = lblNumberRef[0];
    }
    public Ref(Rectangle l1, Rectangle l2, Rectangle[] recNumberRef, Label[] lblNumberRef, Polygon triangle) {
        this.l1 = l1;
        this.l2 = l2;
        this.recNumberRef = recNumberRef[0];
        this.lblNumberRef = lblNumberRef[0];
        dreieck = triangle;
    }
    /**
     * A null label or the text "0" always hides the lines, the box and the label whatever visible
     * says, so a zero count is never shown; otherwise all four follow visible.
     */
    public void setVisible(boolean visible) {
        //Check dass Referenzen nur angezeigt werden 
        // wenn wirklich welche vorhanden
        //Format "0" darf nicht auftauchen
        if(lblNumberRef == null || lblNumberRef.getText().equals("0")) {
            l1.setVisible(false);
            l2.setVisible(false);
            recNumberRef.setVisible(false);
            if(lblNumberRef != null) {lblNumberRef.setVisible(false);}
        } else {
            l1.setVisible(visible);
            l2.setVisible(visible);
            recNumberRef.setVisible(visible);
            lblNumberRef.setVisible(visible);
        }
    }
    public void setColor(String color) {
        lblNumberRef.setStyle("-fx-background-color: " + color);
    }
    /**
     * Only affects the triangle, and does nothing when the object was built without one.
     */
    public void setVisibleCon(boolean visible) {
        if(dreieck != null) {dreieck.setVisible(visible);}
    }
}
