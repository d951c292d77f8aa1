/*
 * Writes an XML file listing the value enumerations of every combo box found on a fixed set of
 * parameter panels. The constructor loads the ini at the given path and builds the panels. export
 * then works in two phases that must run in this order. First, getAllComboBox walks each panel's
 * components and records each combo box's paramType once in comboBoxesList. Then addComoboboxes
 * turns every recorded type into a ValueEnum element, using the value tables from CBStringsValues
 * and description texts from ReadIni.
 */
package com.dalrato.tmssoft.exports;

import com.dalrato.tmssoft.inputfield.CBStringsValues;
import com.dalrato.tmssoft.inputfield.InputComboBox;
import com.dalrato.tmssoft.layout.TMSParameter;
import com.dalrato.tmssoft.layout.TMSParameter02;
import com.dalrato.tmssoft.layout.TMSParameter03;
import com.dalrato.tmssoft.layout.TMSParameter04;
import com.dalrato.tmssoft.layout.TMSParameter05;
import com.dalrato.tmssoft.layout.TMSParameter06;
import com.dalrato.tmssoft.layout.TMSParameter07;
import com.dalrato.tmssoft.layout.TMSParameter0C;
import com.dalrato.tmssoft.layout.TMSParameter0D;
import com.dalrato.tmssoft.layout.TMSParameter0E;
import com.dalrato.tmssoft.layout.TMSParameter0F;
import com.dalrato.tmssoft.layout.TMSParameter10;
import com.dalrato.tmssoft.layout.TMSParameter13;
import com.dalrato.tmssoft.tool.ReadIni;

import javafx.application.Platform;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public class ExportChoiceGroup2Xml {

    /**
     * Distinct paramTypes in first-seen order; this order is also the order of the ValueEnum
     * blocks in the file.
     */
    private ArrayList<Integer> comboBoxesList = new ArrayList<Integer>();
    /**
     * Panels scanned by export, each cast to TMSParameter there.
     */
    private Object[] allElements;

    public ExportChoiceGroup2Xml(String iniPath) {
        // aktuelle sprache eintragen:
        ReadIni.getNewIni(iniPath);

        TMSParameter02 tms02 = new TMSParameter02(null);
        TMSParameter03 tms03 = new TMSParameter03(null);
        TMSParameter04 tms04 = new TMSParameter04(null);
        TMSParameter05 tms05 = new TMSParameter05(null);
        TMSParameter06 tms06 = new TMSParameter06(null);
        TMSParameter07 tms07 = new TMSParameter07(null);
        TMSParameter0C tms0C = new TMSParameter0C(null);
        TMSParameter0D tms0D = new TMSParameter0D(null);
        TMSParameter0E tms0E = new TMSParameter0E(null);
        TMSParameter0F tms0F = new TMSParameter0F(null);
        TMSParameter10 tms10 = new TMSParameter10(null);
        TMSParameter13 tms13 = new TMSParameter13(null);

        // Only these six panels are scanned, in this order, so a combo box type first met on tms02
        // is written before one first met on tms03.
        allElements = new Object[] { tms02, tms03, tms05, tms0E, tms10, tms13 };

    }

    /**
     * args[0] is the ini path; a call without arguments ends with an
     * ArrayIndexOutOfBoundsException before anything is written.
     */
    public static void main(String[] args) {
        // The parameter pages read GUI.Globals, whose images need the JavaFX toolkit running.
        Platform.startup(() -> { });
        try {
            ExportChoiceGroup2Xml ecd = new ExportChoiceGroup2Xml(args[0]);
            String description = "TMSMetaData";
            System.err.println("Starte ChoiceGroup2Xml");
            ecd.export(description);
            System.err.println("Schreiben Beendet");
        } finally {
            Platform.exit();
        }
    }

    protected void export(String description) {
        System.err.println("Starte Export " + description);
        try {
            // Emptied so that a second export on the same instance starts from a fresh scan.
            comboBoxesList.clear();
            // erst alle Comboboxen rausuchen
            for (int i = 0; i < allElements.length; i++) {
                getAllComboBox(((TMSParameter) allElements[i]).getComponents());
            }

            // jetzt Datei komplett aufbauen
            OutputStreamWriter fstream = new OutputStreamWriter(new FileOutputStream(description + ".xml"),
                    StandardCharsets.ISO_8859_1);
            // The file is named after description in the working directory, e.g. TMSMetaData.xml
            // when started from main, and an existing file of that name is replaced.
            try (BufferedWriter out = new BufferedWriter(fstream)) {
                out.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n");
                out.write("<TMSMetaDataTemplates xmlns=\"dalrato/TMS\">\n");

                // jetzt Combo Boxen anfügen
                addComoboboxes(out);

                // jetzt abschließen
                out.write("</TMSMetaDataTemplates>\n");
            }
        } catch (Exception e) {
            System.err.println("Error: " + e.getMessage());
        }
        System.err.println("Export Fertig");
    }

    @SuppressWarnings("unused")
    private void addParam(BufferedWriter out, TMSParameter tms) throws IOException {
        Object x;
        Object[] myComponents = tms.getComponents();
        for (int i = 0; i < myComponents.length; i++) {
            x = myComponents[i];
            if (x instanceof InputComboBox) {
                InputComboBox x2 = (InputComboBox) x;
                addToComboList(x2.getParamType());
            }
        }
    }

    /**
     * For each collected type, writes one ValueEnum named by CBStringsValues.getDescription. Each
     * row of the type's value table becomes one Value element: column 1 is the value, column 2 the
     * version and column 0 the ReadIni text index of the description.
     */
    private void addComoboboxes(BufferedWriter out) throws IOException {
        int paramType;
        String text;
        StringBuffer sb = null;
        int[][] array;
        Iterator<Integer> iterator = comboBoxesList.iterator();
        while (iterator.hasNext()) {
            paramType = iterator.next();
            text = CBStringsValues.getDescription(paramType);
            System.err.println("exportiere " + text);
            out.write("<ValueEnum Name=\"" + text + "\">" + '\n');
            array = CBStringsValues.getArray(paramType).getValues();
            for (int j = 0; j < array.length; j++) {
                text = Integer.toString(array[j][1]);
                out.write("<Value Value=\"");
                out.write(text);
                out.write("\" ");
                // Version !
                text = Integer.toString(array[j][2]);
                // A dot is inserted after the first digit of the version: 215 becomes "2.15", and
                // a single digit 7 becomes "7.".
                sb = new StringBuffer(text);
                sb.insert(1, ".");
                text = sb.toString();
                out.write(" FromVersion=\"");
                out.write(text);
                out.write("\" ");

                // Only the four exact tags below are stripped from the ReadIni text; any other
                // markup is escaped and written as text.
                text = ReadIni.getText(array[j][0]);

                // clear all html
                text = text.replace("<html>", "");
                text = text.replace("</html>", "");
                text = text.replace("<b>", "");
                text = text.replace("</b>", "");

                out.write("Description=\"");
                out.write(escapeXml(text));
                out.write("\" ");
                // The flag comes from the description text, so whether it is written depends on
                // the language ini that was loaded.
                if (text.contains("(So1)")) {
                    out.write("SpecialMode1=\"true\"");
                }
                out.write("/>\n");
            }
            out.write("</ValueEnum>\n");
        }
    }

    private static String escapeXml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    private void getAllComboBox(Object[] myComponents) {
        Object x;
        for (int i = 0; i < myComponents.length; i++) {
            x = myComponents[i];
            if (x instanceof InputComboBox) {
                InputComboBox x2 = (InputComboBox) x;
                addToComboList(x2.getParamType());
            }
        }
    }

    /**
     * A linear search keeps the list free of duplicates while keeping insertion order: adding 5,
     * 7, 5 leaves [5, 7].
     */
    private void addToComboList(int x) {
        Iterator<Integer> iterator = comboBoxesList.iterator();
        int tmp;

        while (iterator.hasNext()) {
            tmp = iterator.next();
            if (tmp == x) {
                return;
            }
        }
        // anfügen
        comboBoxesList.add(x);
    }

}
