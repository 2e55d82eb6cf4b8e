/*
 * Builds a modal information dialog with a fixed-layout panel that holds a read-only text area, an
 * OK button and an icon label. The constructors call initialize, which installs the content panel
 * before it fills in the text and sets the icon. The OK button, Escape and Enter each hide and
 * dispose the dialog.
 */
package de.pridatix.xkm.gui;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class XKMGUIAbout extends JDialog
{
	private JPanel jContentPane = null;
	private JTextArea jTextArea = null;
	private JButton jButton = null;
	private JLabel jLabel = null;

	public XKMGUIAbout(Frame parent)
	{
		super(parent, true);
		initialize();
	}

	/**
	 * JDialog's constructor calls createRootPane, so these key bindings exist before initialize
	 * runs. WHEN_IN_FOCUSED_WINDOW makes Escape or Enter close the dialog whichever child has the
	 * focus.
	 */
	protected JRootPane createRootPane()
	{
		JRootPane rootPane = new JRootPane();
		InputMap imp = rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		imp.put(KeyStroke.getKeyStroke("ESCAPE"), "ESCAPE");
		imp.put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
		Action actListener = new AbstractAction() {
			public void actionPerformed(ActionEvent e)
			{
				XKMGUIAbout.this.setVisible(false);
				XKMGUIAbout.this.dispose();
			}
		};
		rootPane.getActionMap().put("ESCAPE", actListener);
		rootPane.getActionMap().put("ENTER", actListener);
		return rootPane;
	}

	private JTextArea getJTextArea()
	{
		// Lazy creation: getJContentPane and initialize both call this getter, and the null check
		// makes them share one instance.
		if (this.jTextArea == null)
		{
			try
			{
				this.jTextArea = new JTextArea();
				// Absolute bounds take effect only because the content pane uses a null layout;
				// the area fills the left 250 pixels, beside the label at x 249 and the button at
				// x 262.
				this.jTextArea.setBounds(-1, 0, 250, 231);
			}
			catch (Throwable t)
			{
			}
		}
		return this.jTextArea;
	}

	private void doClose()
	{
		setVisible(false);
		dispose();
	}

	private JButton getJButton()
	{
		if (this.jButton == null)
		{
			try
			{
				this.jButton = new JButton();
				this.jButton.setBounds(262, 190, 54, 26);
				this.jButton.setText("OK");
				this.jButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e)
					{
						XKMGUIAbout.this.doClose();
					}
				});
			}
			catch (Throwable t)
			{
			}
		}
		return this.jButton;
	}

	public static void main(String[] args)
	{
	}

	public XKMGUIAbout()
	{
		initialize();
	}

	private void initialize()
	{
		setSize(331, 261);
		setContentPane(getJContentPane());
		// A fixed screen position, independent of where the parent frame is.
		setLocation(550, 390);
		setTitle("Info über Muster Kryptomodul");
		setResizable(false);

		StringBuffer sb = new StringBuffer();
		sb.append("\n Muster Kryptomodul\n");
		sb.append(" Version: 1.27");
		sb.append("\n\n Musterverband Beispielstadt\n");
		sb.append(" Körperschaft des öffentlichen Rechts\n");
		sb.append(" Beispielstraße 1\n");
		sb.append(" 12345 Beispielstadt\n");
		sb.append(" Internet: www.muster.example\n");
		sb.append(" Email: info@muster.example\n\n");
		this.getJTextArea().setText(sb.toString());
		this.getJTextArea().setEditable(false);
		// This line depends on setContentPane having run earlier, because getJContentPane is the
		// only place jLabel is created; in the reverse order jLabel would still be null here.
		this.jLabel.setIcon(new ImageIcon(getClass().getResource("/de/pridatix/xkm/gui/KBV_Logo.gif")));
	}

	private JPanel getJContentPane()
	{
		if (this.jContentPane == null)
		{
			this.jLabel = new JLabel();

			this.jContentPane = new JPanel();
			// With a null layout each child is placed only by its own setBounds call, and the 331
			// x 261 window size set in initialize is chosen to fit them.
			this.jContentPane.setLayout(null);

			this.jLabel.setBounds(249, -2, 76, 81);
			this.jLabel.setText("");
			this.jContentPane.add(this.getJTextArea(), null);
			this.jContentPane.add(this.getJButton(), null);
			this.jContentPane.add(this.jLabel, null);
		}
		return this.jContentPane;
	}
}
