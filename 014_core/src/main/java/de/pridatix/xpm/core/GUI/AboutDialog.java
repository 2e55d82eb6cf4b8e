/*
 * The info text is built once in the constructor. The key bindings come from the overridden
 * createRootPane, which the JDialog superclass calls during construction, so they exist before the
 * constructor body runs. Every way of closing the dialog ends in doClose.
 */
package de.pridatix.xpm.core.GUI;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

/**
 * Modaler Info-Dialog des Prüfmoduls: Prüfpaket, Paketversion und Version des
 * Prüfkerns. Schließen mit OK, Escape oder Enter.
 *
 */
public class AboutDialog extends JDialog {

    private static final long serialVersionUID = 207L;

    /**
     * @param parent Hauptfenster
     * @param sPaket Prüfpaket, wie es die Titelzeile zeigt
     * @param sVersion Version des Prüfpakets
     */
    public AboutDialog(Frame parent, String sPaket, String sVersion) {
        super(parent, true);
        setTitle("Info über das Prüfmodul");
        setResizable(false);

        JTextArea textInfo = new JTextArea();
        textInfo.setFont(new Font("Dialog", 0, 12));
        // The text area is non-editable, transparent and unfocusable, so it reads like a label and
        // keyboard focus stays on the button.
        textInfo.setEditable(false);
        textInfo.setOpaque(false);
        textInfo.setFocusable(false);
        // The empty border insets are top, left, bottom and right: 15, 15, 10 and 15 pixels.
        textInfo.setBorder(BorderFactory.createEmptyBorder(15, 15, 10, 15));
        textInfo.setText("Prüfmodul " + sPaket + "\n\n"
                + "Version des Prüfpakets: " + sVersion + "\n"
                + "Version des Prüfkerns: " + PruefFrame.xpmVersion + "\n"
                + "Java: " + System.getProperty("java.version"));

        JButton btnOK = new JButton("OK");
        btnOK.addActionListener(evt -> doClose());
        JPanel frmButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        frmButtons.add(btnOK);

        getContentPane().add(textInfo, BorderLayout.CENTER);
        getContentPane().add(frmButtons, BorderLayout.SOUTH);
        // Makes OK the default button. Enter is also bound in createRootPane, and both routes
        // reach doClose.
        getRootPane().setDefaultButton(btnOK);
        // pack sizes the fixed-size dialog to its text. Centering comes after it because it uses
        // the packed size.
        pack();
        setLocationRelativeTo(parent);
    }

    @Override
    protected JRootPane createRootPane() {
        JRootPane rootPane = new JRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes both keys work no matter which component inside the dialog
        // has focus.
        InputMap imp = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        imp.put(KeyStroke.getKeyStroke("ESCAPE"), "ESCAPE");
        imp.put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
        Action actListener = new AbstractAction() {
            private static final long serialVersionUID = 207L;

            public void actionPerformed(ActionEvent e) {
                doClose();
            }
        };
        rootPane.getActionMap().put("ESCAPE", actListener);
        rootPane.getActionMap().put("ENTER", actListener);
        return rootPane;
    }

    private void doClose() {
        // Hiding the dialog first ends the modal wait of the code that showed it; dispose then
        // frees its window resources.
        setVisible(false);
        dispose();
    }
}
