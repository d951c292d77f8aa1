/*
 * Popup menu attached to one parameter input component, offering two actions: write the
 * component's current value to the parameter table and send it to the door as a telegram, or
 * restore its default. The wrapped component is held as a plain Object and cast on demand to
 * LabelInterface, SqlInterface or InterfaceInputComponents, so it must implement all three for
 * every menu path to work. Sending saves first, then builds the telegram and shows a SendBox. The
 * SendBox result comes back through this class's own actionPerformed, which marks the value as
 * sent and refreshes the parameter view.
 */
package com.dalrato.tmssoft.inputfield;

import GUI.Globals;

import com.dalrato.tmssoft.inputfield.interfaces.InterfaceInputComponents;
import com.dalrato.tmssoft.inputfield.interfaces.LabelInterface;
import com.dalrato.tmssoft.inputfield.interfaces.SqlInterface;
import com.dalrato.tmssoft.panel.dialogs.SendBox;
import com.dalrato.tmssoft.sql.FastSQL;
import com.dalrato.tmssoft.tabs.ViewParameter;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.ReadIni;
import com.dalrato.tmssoft.tool.Telegram;
import com.dalrato.tmssoft.tool.TelegramContainer;
import com.dalrato.tmssoft.tool.Tools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/*
 * Beschreibung:
 * This class generates the pop up menu Sent etc.
 */

public class ParamPopUp extends JPopupMenu implements ActionListener {
    private static final long serialVersionUID = 1L;
    private JMenuItem jMenu_sent;
    private JMenuItem jMenu_default;
    /**
     * Component the menu acts on; each action casts it to a different interface, and a
     * ClassCastException follows if it lacks one.
     */
    private Object inputElement;

    public ParamPopUp(Object value) {
        inputElement = value;

        jMenu_sent = new JMenuItem(ReadIni.getText(6841));
        jMenu_default = new JMenuItem(ReadIni.getText(6842));

        add(jMenu_sent);
        add(jMenu_default);

        jMenu_sent.addActionListener(new ActionListener() {
            public void actionPerformed(@SuppressWarnings("unused") ActionEvent e) {
                LabelInterface li = (LabelInterface) inputElement;
                // Acts only while the component's label is enabled; with a disabled label this
                // menu entry does nothing.
                if (li.getLabelBlack().isEnabled()) {
                    // Saving runs before sending, so the database row is updated whether or not
                    // the send dialog later sends anything.
                    saveOneParam();
                    sendOneParam();
                }
            }
        });

        jMenu_default.addActionListener(new ActionListener() {
            public void actionPerformed(@SuppressWarnings("unused") ActionEvent e) {
                updateDefault2Value();
            }
        });
    }

    private void updateDefault2Value() {
        InterfaceInputComponents iic = (InterfaceInputComponents) inputElement;
        iic.updateDefault2Value();
    }

    private void saveOneParam() {
        SqlInterface sql = (SqlInterface) inputElement;
        // The address of the door shown in ViewParameter selects the row to update.
        int adr = ViewParameter.instance.door.getAddressInt();
        // Every comma is stripped from the component's SQL fragment before it becomes the SET
        // clause; e.g. fragment "Foo = 3" with door address 12 gives "Update Parameter SET Foo = 3
        // WHERE adresse = 12".
        String query = String.format(
                "Update Parameter SET %s WHERE adresse = %d"
                , sql.getSQL().replace(",", "")
                , adr);
        int ret = FastSQL.executeUpdate(query);
        // A positive update count means at least one row changed; only then is the current value
        // stored as last value (with logging) and the door's changed flag cleared.
        if (ret > 0) {
            InterfaceInputComponents iic = (InterfaceInputComponents) inputElement;
            iic.setLastValue(true);
            Globals.door.setIsChanged(false);
        }
    }

    private Telegram[] getTelegram(DoorDeviceAddress door, StringBuffer sBuf) {
        InterfaceInputComponents iic = (InterfaceInputComponents) inputElement;
        // Payload is the parameter number as two hex bytes followed by the component's hex value,
        // appended to the caller's buffer.
        sBuf.append(Tools.getHexTwoByte(iic.getParameterNumber()) + iic.getHexToSend());
        return Tools.getParamTelegram(sBuf.toString(), door);
    }

    public void sendOneParam() {
        Vector<TelegramContainer> vector = new Vector<TelegramContainer>();
        StringBuffer sBuf = new StringBuffer();

        // counter is 1, so the body runs once for Globals.door; a door that fails
        // isAbleToSentParam is skipped and leaves the vector empty.
        int counter = 1;
        for (int i = 0; i < counter; i++) {
            DoorDeviceAddress door = Globals.door;
            if (!Tools.isAbleToSentParam(door, false))
                continue;
            TelegramContainer telegramContainer = new TelegramContainer(door, " 00 00");
            telegramContainer.add(getTelegram(door, sBuf));
            vector.add(telegramContainer);

        }
        // No dialog is shown when no container was built.
        if (!vector.isEmpty()) {
            SendBox sendBox = new SendBox(JOptionPane.getRootFrame(), vector.toArray());
            // Registering this popup routes the dialog's completion event to actionPerformed
            // below.
            sendBox.addActionListener(this);
            sendBox.setVisible(true);
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object o = e.getSource();
        if (o instanceof SendBox) {
            SendBox sb = (SendBox) o;
            if (sb.getSendflag()) {
                InterfaceInputComponents iic = (InterfaceInputComponents) inputElement;
                iic.setSentValue();
            }

        }
        ViewParameter.instance.updateFromPopUp();
    }

}
