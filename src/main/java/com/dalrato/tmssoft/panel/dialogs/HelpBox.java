/*
 * Non-modal help window that shows pages in a read-only JEditorPane and keeps a back history in a
 * stack. setURL and clicked hyperlinks both push the new address, record it in url and load it.
 * The back button pops the current page and reloads the one now on top. OK and the close button
 * only hide the frame, so the instance and its history can be reused.
 */
package com.dalrato.tmssoft.panel.dialogs;

import com.dalrato.tmssoft.error.ErrorMessage;
import com.dalrato.tmssoft.inputfield.CreateButton;
import com.dalrato.tmssoft.inputfield.CreateButtonEvent;
import com.dalrato.tmssoft.inputfield.CreateButtonListener;
import com.dalrato.tmssoft.tool.Defines;
import com.dalrato.tmssoft.tool.ReadIni;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.util.Stack;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpBox extends JFrame implements CreateButtonListener {
   private Dimension maxSize = new Dimension(600, 440);
   private ErrorMessage error = new ErrorMessage();
   private String url;
   private JEditorPane jePane;
   /**
    * The top entry is the page currently shown and the bottom entry is the first one loaded.
    */
   private Stack urlStack = new Stack();
   private Toolkit toolKit = Toolkit.getDefaultToolkit();
   /**
    * Window icon loaded from the classpath.
    */
   private Image icon = this.toolKit.getImage(ClassLoader.getSystemResource("bilder/icon16.gif"));
   private Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
   CreateButton bOk = new CreateButton(1, 'O', 26, this, true);
   CreateButton bBack = new CreateButton(27, 'Z', 28, this, true);

   protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      // 201 is WINDOW_CLOSING; the frame is hidden after the default handling has run.
      if(e.getID() == 201) {
         this.setVisible(false);
      }

   }

   public void processButtonEvent(CreateButtonEvent evt) {
      if(evt.getID() ==  this.bOk.getID()) {
         this.setVisible(false);
      } else if(evt.getID() == this.bBack.getID() && this.urlStack.size() > 1) {
         try {
            this.urlStack.pop();
            this.url = (String)this.urlStack.peek();
            this.jePane.setPage(this.url);
         } catch (IOException e) {
            this.error.setError(e, false);
         } catch (Exception e) {
            this.error.setError(e, false);
         }
      }

   }

   public void setURL(String newURL) {
      try {
         // The address is pushed before loading, so a page that fails to load still stays in the
         // history.
         this.urlStack.push(newURL);
         this.url = newURL;
         this.jePane.setPage(this.url);
      } catch (IOException e) {
         this.error.setError(e, false);
      } catch (Exception e) {
         this.error.setError(e, false);
      }

   }

   public HelpBox() {
      this.setTitle(ReadIni.getText(29));

      this.setSize(this.maxSize);
      this.setIconImage(this.icon);
      this.setLocationRelativeTo(Defines.tmsFrame);
      this.jePane = new JEditorPane();
      this.jePane.setEditable(false);
      this.jePane.addHyperlinkListener(new HyperlinkListener() {
         public void hyperlinkUpdate(HyperlinkEvent event) {
            // Only clicks navigate; hover enter and exit events are ignored.
            if(event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
               try {
                  HelpBox.this.urlStack.push(event.getURL().toString());
                  HelpBox.this.url = event.getURL().toString();
                  HelpBox.this.jePane.setPage(event.getURL());
               } catch (IOException e) {
                  HelpBox.this.error.setError(e, false);
               } catch (Exception e) {
                  HelpBox.this.error.setError(e, false);
               }
            }

         }
      });
      JPanel panel = new JPanel();
      panel.add(this.bOk);
      panel.add(this.bBack);
      Container cPane = this.getContentPane();
      cPane.add(new JScrollPane(this.jePane), "Center");
      cPane.add(panel, "South");
   }
}
