/*
 * Markers for the kind of message a DialogHelper dialog shows.
 */
package de.pridatix.xpm.core.JFXGUI;

public class AlertType {
    public static final AlertType ERROR = null;
	public static final AlertType WARNING = null;
	public static final AlertType INFORMATION = null;
}
