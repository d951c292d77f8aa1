/*
 * Abstract base for panels with the shared background and a GridBagLayout, whose visibility can
 * follow a license check. A shared gbc field holds the last constraints used, so the two-argument
 * addComponent reuses whatever a coordinate overload set last, or default constraints if none has
 * run. setLizenz must come before setVisable4Lizenz for the check to apply; isEnabledExt then
 * reports the result of that check. Registered ActionListeners are told about events through the
 * fireActionEvent overloads, newest listener first.
 */
package com.dalrato.tmssoft.panel;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.interfaces.InterfaceComponentLizenz;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.DoorDeviceAddress;
import com.dalrato.tmssoft.tool.Lizenz;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.EventListenerList;

public abstract class JPanelExt extends JPanel implements InterfaceComponentLizenz {

    public ErrorMessage error = new ErrorMessage();

    /**
     * Action listeners of this panel.
     */
    private EventListenerList listenerList = new EventListenerList();

    /**
     * The GridBagConstraints to use for components added based on the specification for
     * this Section.
     */
    protected GridBagConstraints gbc;

    protected Lizenz m_lizenz = null;
    /**
     * Result of the last license check; true until setVisable4Lizenz runs.
     */
    private boolean m_visable = true;

    public JPanelExt() {
        super();
        setBackground(Defines.PANEL_BACKGROUND);
        setLayout(new GridBagLayout());
    }

    public void setLizenz(Lizenz lizenz) {
        this.m_lizenz = lizenz;
    }

    @Override
    public Lizenz getLizenz() {
        return m_lizenz;
    }


    @Override
    public void setVisable4Lizenz(DoorDeviceAddress door) {
        // Without a license the panel is made visible and door is never read; with one, door must
        // not be null.
        boolean yn = true;
        if (m_lizenz != null) {
            yn = m_lizenz.isLizenzOk(door.getLizenz());
        }
        setVisible(yn);
        m_visable = yn;
    }


    public void setVisable(DoorDeviceAddress door) {
        setVisable4Lizenz(door);
    }

    public boolean isEnabledExt() {
        return m_visable;
    }

    public void setShowing(boolean yn) {
    }

    /**
     * Returns a GridBagConstraints instance.
     */
    public GridBagConstraints getGbc() {
        // Created lazily, so callers never receive null even before any addComponent call.
        if (gbc == null) {
            gbc = new GridBagConstraints();
        }
        return gbc;
    }

    protected JPanel createGridBagLayoutPanel() {
        JPanel p = new JPanel(new GridBagLayout());
        p.setBackground(Defines.PANEL_BACKGROUND);
        return p;
    }

    protected JPanel createPanel(LayoutManager layout) {
        JPanel p = new JPanel();
        // A null layout keeps the JPanel default FlowLayout.
        if (layout != null) p.setLayout(layout);
        p.setBackground(Defines.PANEL_BACKGROUND);
        return p;
    }

    protected JPanel createGridBagLayoutTabPanel() {
        JPanel p = new JPanel(new GridBagLayout());
        p.setBackground(Defines.PANEL_BACKGROUND);
        TmsTitledBorder tb = new TmsTitledBorder(null);
        // The 1, 1, 2, 2 empty margin sits outside the titled border.
        Border margin = new EmptyBorder(1, 1, 2, 2);
        p.setBorder(BorderFactory.createCompoundBorder(margin, tb));
        return p;
    }

    protected JTabbedPane createJTabbedPanel() {
        // Tabs are placed along the bottom edge.
        JTabbedPane p = new JTabbedPane(JTabbedPane.BOTTOM);
        p.setBackground(Defines.PANEL_BACKGROUND);
        return p;
    }

    public void addComponent(Container wo, Component was, int x, int y, int width, int height, double weightx, double weighty) {
        // Replaces the shared gbc, then widens its insets from 2 to 5 pixels; the component goes
        // into the given container, not this panel.
        gbc = makegbcII(x, y, width, height, weightx, weighty);
        gbc.insets = new Insets(5, 5, 5, 5);
        wo.add(was, gbc);
    }

    /**
     * Fügt die Komponente mit einer Belegung aus den übergebenen Werten hinzu
     *
     * @param was Komponente
     **/
    public void addComponent(Component was, int x, int y, int width, int height, double weightx, double weighty) {
        // Uses makegbcII's 2-pixel insets and adds to this panel, which has a GridBagLayout unless
        // a subclass replaced it.
        gbc = makegbcII(x, y, width, height, weightx, weighty);
        add(was, gbc);
    }

    /**
     * add a Component with the current GridBagConstraints
     *
     * @param wo  Container the component is added to
     * @param was Component to add
     */
    public void addComponent(Container wo, Component was) {
        wo.add(was, getGbc());
    }

    /**
     * Gibt eine Belegung mit den übergebenen Werten zurück
     *
     * @param x,y,weight Belegung
     **/
    public GridBagConstraints makegbcII(int x, int y, int w, int h, double wx, double wy) {
        // Builds constraints for a cell at (x, y) spanning w by h cells that fill the whole cell,
        // centered, with 2-pixel insets.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        gbc.weightx = wx;
        gbc.weighty = wy;
        gbc.insets = new Insets(2, 2, 2, 2);
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        return gbc;
    }

    /**
     * An interrupt ends the pause early; the exception is caught here and not passed on.
     */
    public void getSomeSleep(int milis) {
        try {
            // Pauses the current thread for the given number of milliseconds.
            Thread.sleep(milis);
        }
        catch (Exception e) {
            System.out.checkError();
        }
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    public void fireActionEvent() {
        // Fired with the command "FocusChanged" and this panel as source.
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "FocusChanged");
        fireActionEvent(event);
    }

    protected void fireActionEvent(ActionEvent event) {
        Object[] listeners = listenerList.getListenerList();
        // EventListenerList stores class and listener pairs, so the loop walks backwards in steps
        // of two; with entries [class, l1, class, l2] it calls l2 at index 3 first, then l1 at
        // index 1.
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ActionListener.class) {
                ((ActionListener) listeners[i + 1]).actionPerformed(event);
            }
        }
    }

    /**
     * Reports an action event to the listeners.
     */
    public void fireActionEvent(String action) {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, action);
        fireActionEvent(event);
    }

}
