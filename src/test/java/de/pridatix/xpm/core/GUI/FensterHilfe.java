package de.pridatix.xpm.core.GUI;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Bedienung der Fenster in den Tests (braucht ein Display, z.B. xvfb-run): Komponenten und
 * Fenster suchen, Meldungsdialoge bestätigen.
 */
final class FensterHilfe
{
	private FensterHilfe()
	{
	}

	/** Lädt modulInformation.properties des Moduls über den Kontext-Classloader (wie der Start mit dem Modulordner im Klassenpfad) */
	static ClassLoader modulEinbinden(String sModulordner) throws Exception
	{
		// Returns the previous loader so the caller can restore it. The new loader uses it as its
		// parent, so all other classes still resolve.
		ClassLoader alterLoader = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(new URLClassLoader(
			new URL[] { new File(sModulordner + "/src/main/resources/").toURI().toURL() }, alterLoader));
		return alterLoader;
	}

	/** Alle Komponenten der Klasse im Container, in der Reihenfolge des Komponentenbaums */
	static <T extends Component> List<T> alle(Container container, Class<T> klasse)
	{
		// Depth-first search: a match that is itself a container is searched as well, so nested
		// matches come after it.
		List<T> liste = new ArrayList<>();
		for (Component c : container.getComponents())
		{
			if (klasse.isInstance(c))
				liste.add(klasse.cast(c));
			if (c instanceof Container)
				liste.addAll(alle((Container) c, klasse));
		}
		return liste;
	}

	/** Der Button mit dem Text */
	static <T extends AbstractButton> T button(Container container, Class<T> klasse, String sText)
	{
		// The first match in tree order wins. The text must match exactly, including blanks, as in
		// " Starten ".
		for (T button : alle(container, klasse))
			if (sText.equals(button.getText()))
				return button;
		throw new AssertionError("Kein " + klasse.getSimpleName() + " '" + sText + "'");
	}

	/** Der Menüeintrag im Menü der Menüleiste */
	static JMenuItem menuEintrag(JFrame frame, String sMenu, String sEintrag)
	{
		// Needs a frame with a menu bar. Only the menu with matching text is searched.
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++)
		{
			JMenu menu = frame.getJMenuBar().getMenu(i);
			for (int j = 0; sMenu.equals(menu.getText()) && j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && sEintrag.equals(menu.getItem(j).getText()))
					return menu.getItem(j);
		}
		throw new AssertionError("Kein Menüeintrag " + sMenu + "/" + sEintrag);
	}

	/** Alle noch nicht geschlossenen Fenster der Klasse */
	static <T extends Window> List<T> alleFenster(Class<T> klasse)
	{
		List<T> liste = new ArrayList<>();
		// Window.getWindows still lists disposed windows; isDisplayable leaves them out.
		for (Window w : Window.getWindows())
			if (klasse.isInstance(w) && w.isDisplayable())
				liste.add(klasse.cast(w));
		return liste;
	}

	/** Wartet bis zu 60 s auf ein sichtbares Fenster der Klasse */
	static <T extends Window> T warteAufFenster(Class<T> klasse) throws InterruptedException
	{
		// 600 × 100 ms = 60 s.
		for (int i = 0; i < 600; i++)
		{
			for (Window w : Window.getWindows())
				if (klasse.isInstance(w) && w.isShowing())
					return klasse.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("Fenster " + klasse.getSimpleName() + " nicht geöffnet");
	}

	/** Wartet auf einen Meldungsdialog (JOptionPane), bestätigt ihn mit OK und liefert seinen Text */
	static String bestaetigeMeldung() throws Exception
	{
		for (int i = 0; i < 600; i++)
		{
			for (Window w : Window.getWindows())
			{
				if (w instanceof JDialog && w.isShowing() && !alle((JDialog) w, JOptionPane.class).isEmpty())
				{
					// The text is read before the click, because the dialog closes on OK.
					String sMeldung = String.valueOf(alle((JDialog) w, JOptionPane.class).get(0).getMessage());
					// The click runs on the event thread, and the caller waits until it is done.
					SwingUtilities.invokeAndWait(() -> button((JDialog) w, AbstractButton.class, "OK").doClick());
					return sMeldung;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("Keine Meldung angezeigt");
	}
}
