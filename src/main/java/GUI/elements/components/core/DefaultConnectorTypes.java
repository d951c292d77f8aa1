/*
 * Defines connector type strings that mark a connector's side (left, right, top, bottom) and
 * direction (input, output), often with a component-family prefix and a grey suffix, and decodes
 * them by substring search. The public constants are the type values. The private fragments are
 * what the static predicates look for, so a type's meaning comes only from which fragments it
 * contains, never from its prefix. isValid needs at least one side fragment and one direction
 * fragment, getSide maps the first matching side to a JavaFX Side, and isSameSide compares two
 * such results.
 */
package GUI.elements.components.core;

import javafx.geometry.Side;

/**
 * Holds only static members. Types are classified by their text, so renaming a constant changes
 * nothing, but changing its string value changes how the predicates read it.
 */
public class DefaultConnectorTypes {

    
    
       public static final String LEFT_INPUT_GREY 	= "left-input-grey";
       public static final String LEFT_OUTPUT_GREY 	= "left-output-grey";        
       /**
        * An input-output type contains both direction fragments, so isInput and isOutput are both
        * true for it.
        */
       public static final String LEFT_INPUT_OUTPUT 	= "left-input-output";
       public static final String RIGHT_INPUT_GREY 	= "right-input-grey";
       public static final String RIGHT_OUTPUT_GREY 	= "right-output-grey";        
       public static final String RIGHT_INPUT_OUTPUT 	= "right-input-output"; 
 
       //Nottaster
       public static final String Nottaster_RIGHT_OUTPUT_GREY = "Nottaster-right-output-grey";
       /**
        * Family-prefixed types decode like the plain ones because the prefix is never examined;
        * "Nottaster-right-output-grey" resolves to RIGHT and output.
        */
       public static final String Nottaster_RIGHT_INPUT_GREY = "Nottaster-right-input-grey"; 
       
       //Merker
       public static final String Merker_LEFT_OUTPUT_GREY= "Merker-left-output-grey";
       public static final String Merker_RIGHT_OUTPUT_GREY= "Merker-right-output-grey"; 
       public static final String Merker_LEFT_INPUT_GREY= "Merker-left-input-grey";
       public static final String Merker_RIGHT_INPUT_GREY= "Merker-right-input-grey"; 
       
       //Funktionen
       public static final String Function_LEFT_INPUT_GREY = "Function-left-input-grey";
       public static final String Function_LEFT_OUTPUT_GREY = "Function-left-output-grey";
       public static final String Function_LEFT_INPUT_OUTPUT = "Function-left-input-output";	
       public static final String Function_RIGHT_INPUT_GREY = "Function-right-input-grey";
       public static final String Function_RIGHT_OUTPUT_GREY = "Function-right-output-grey";     
       public static final String Function_RIGHT_INPUT_OUTPUT = "Function-right-input-output"; 
       
     //STs
       public static final String ST_RIGHT_OUTPUT_GREY = "ST-right-output-grey";
       public static final String STXX_RIGHT_OUTPUT_GREY = "STXX-right-output-grey";
       
     //verbinder
       public static final String Verbinder_LEFT_INPUT_GREY = "Verbinder-left-input-grey";
       public static final String Verbinder_RIGHT_OUTPUT_GREY = "Verbinder-right-output-grey";
     
     //gatter
       public static final String Gatter_LEFT_INPUT_GREY= "Gatter-left-input-grey";
       public static final String Gatter_LEFT_OUTPUT_GREY= "Gatter-left-output-grey";
       public static final String Gatter_RIGHT_INPUT_GREY= "Gatter-right-input-grey";
       public static final String Gatter_RIGHT_OUTPUT_GREY= "Gatter-right-output-grey";
        //ANDgatter
       public static final String ANDGatter_LEFT_INPUT_GREY= "ANDGatter-left-input-grey";
       public static final String ANDGatter_LEFT_OUTPUT_GREY= "ANDGatter-left-output-grey";
       public static final String ANDGatter_RIGHT_OUTPUT_GREY= "ANDGatter-right-output-grey";
       public static final String ANDGatter_RIGHT_INPUT_GREY= "ANDGatter-right-input-grey";
     //xorgatter
       public static final String XORGatter_LEFT_INPUT_GREY= "XORGatter-left-input-grey";
       public static final String XORGatter_RIGHT_OUTPUT_GREY= "XORGatter-right-output-grey";
      //rsflipflop
       public static final String RSFlipflop_LEFT_INPUT_GREY= "RSFlipflop-left-input-grey";
       public static final String RSFlipflop_RIGHT_OUTPUT_GREY= "RSFlipflop-right-output-grey";
     //OR GATTER
       public static final String ORGatter_LEFT_INPUT_GREY= "ORGatter-left-input-grey";
       public static final String ORGatter_RIGHT_OUTPUT_GREY= "ORGatter-right-output-grey";
          //Negation
       public static final String Inverter_LEFT_INPUT_GREY= "Inverter-left-input-grey";
       public static final String Inverter_RIGHT_OUTPUT_GREY= "Inverter-right-output-grey";
   
       // I/O's
       
       public static final String IO_RIGHT_OUTPUT_GREY = "IO-right-output-grey";
       public static final String IO_LEFT_OUTPUT_GREY = "IO-left-output-grey";
       
       public static final String IO_RIGHT_INPUT_GREY = "IO-right-input-grey";
       public static final String IO_LEFT_INPUT_GREY = "IO-left-input-grey";
       
      
       
       //SVP-fdcw
       public static final String SVP_2xxx_FDCW_RIGHT_OUTPUT_GREY="SVP-2xxx-FDCW-right-output-grey";
       public static final String SVP_2xxx_FDCW_LEFT_OUTPUT_GREY="SVP-2xxx-FDCW-left-output-grey";
       
       //S2X
       public static final String SVP_S2X_RIGHT_INPUT_GREY="SVP-S2X-right-input-grey";
       public static final String SVP_S2X_RIGHT_OUTPUT_GREY="SVP-S2X-right-output-grey";
       public static final String SVP_S2X_LEFT_OUTPUT_GREY="SVP-S2X-left-output-grey";
       
       //DCW
       public static final String SVP_2xxx_DCW_RIGHT_OUTPUT_GREY="SVP-2xxx-DCW-right-output-grey";     
       public static final String SVP_2xxx_DCW_LEFT_INPUT_GREY="SVP-2xxx-DCW-left-input-grey";
       
       // MSVP
       public static final String MSVP_RIGHT_OUTPUT_GREY="msvp-right-output-grey";
       
       // I/O-Modul
       public static final String IOMODUL_RIGHT_OUTPUT_GREY="iomodul-right-output-grey";
           //NAND GATTER
       public static final String NANDGatter_RIGHT_OUTPUT_GREY="NANDGatter-right-output-grey";
       public static final String NANDGatter_LEFT_INPUT_GREY="NANDGatter-left-input-grey";
       
     /**
      * Plain types without a family prefix or grey suffix; each classifies the same way as the
      * prefixed types that share its side and direction.
      */
     public static final String TOP_INPUT = "top-input";
     public static final String TOP_OUTPUT = "top-output";
     public static final String BOTTOM_INPUT = "bottom-input";
     public static final String BOTTOM_OUTPUT = "bottom-output";
     public static final String RIGHT_INPUT = "right-input";
     public static final String RIGHT_OUTPUT = "right-output";
     public static final String LEFT_INPUT = "left-input";
     public static final String LEFT_OUTPUT = "left-output";

    /**
     * Fragments searched for by the predicates below; matching is case-sensitive, so "Left-input"
     * would have no side.
     */
    private static final String LEFT_SIDE = "left";
    private static final String RIGHT_SIDE = "right";
    private static final String TOP_SIDE = "top";
    private static final String BOTTOM_SIDE = "bottom";
    private static final String INPUT = "input";
    private static final String OUTPUT = "output";

    /**
     * Null yields false instead of throwing, unlike the other predicates. Example:
     * "IO-left-input-grey" contains "left" and "input" and is valid, while "left-grey" has a side
     * but no direction and is rejected.
     */
    public static boolean isValid (String type){
        boolean hasSide = type != null && (isTop(type) || isRight(type) || isBottom(type) || isLeft(type));
        boolean inputOrOutput = type != null && (isInput(type) || isOutput(type));

        if (hasSide && inputOrOutput)
            return true;
        else
            return false;
    }

    /**
     * Tests top, right, bottom, left in that order and returns the first hit, so a string with
     * several side words resolves to the earliest in this order; null when none is found. type
     * must not be null, since contains is called on it.
     */
    public static Side getSide(String type) {
        if (isTop(type))
            return Side.TOP;
        else if (isRight(type))
            return Side.RIGHT;
        else if (isBottom(type))
            return Side.BOTTOM;
        else if (isLeft(type))
            return Side.LEFT;
        else
            return null;
    }

    /**
     * Each predicate is a plain substring test on a non-null type, true wherever the fragment
     * appears, not only at the start.
     */
    public static boolean isTop(String type) {
        return type.contains(TOP_SIDE);
    }

    public static boolean isRight(String type) {
        return type.contains(RIGHT_SIDE);
    }

    public static boolean isBottom(String type) {
        return type.contains(BOTTOM_SIDE);
    }

    public static boolean isLeft(String type) {
        return type.contains(LEFT_SIDE);
    }

    public static boolean isInput(String type) {
        return type.contains(INPUT);
    }

    public static boolean isOutput(String type) {
        return type.contains(OUTPUT);
    }

    /**
     * False whenever type has no side, even if targetType has none either. Example: "left-input"
     * and "Function-left-output-grey" both resolve to LEFT and match.
     */
    public static boolean isSameSide(String type, String targetType) {
        if (getSide(type) != null && getSide(type).equals(getSide(targetType)))
            return true;
        else
            return false;
    }
}
