package de.pridatix.xpm.core.JFXGUI;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Modality;
import javafx.stage.Stage;

/*
 * Method for Showing default design Dialogs, for info/warning/error MessageBoxes
 */
public class DialogHelper {

	/**
	 * Method to show dialog for an error message
	 * @param message String with errormessage
	 * @param dialogStage Stage of dialog as copy of owner
	 */
	public static void showErrorDialog(String header,String message, Stage dialogStage) {
		// The title passed here is fixed per type; the caller's header goes above the message, not
		// in the title.
		showDialog("Fehler",header,message, dialogStage, AlertType.ERROR);
	}

	public static void showInfoDialog(String header, String message, Stage dialogStage) {
		// The four-argument overload is picked because of the extra leading title.
		showInfoDialog("Hinweis",header, message, dialogStage);
	}
	
	public static void showXPMInfoDialog(String header, String message, Stage dialogStage) {
		showInfoDialog("Hinweis",header, message, dialogStage);
	}

	public static void showWarningDialog(String header, String message, Stage dialogStage) {
		showDialog("Warnung",header,message, dialogStage, AlertType.WARNING);
	}
	
	/**
	 * Method to show an info message
	 * @param title String with title of dialog
	 * @param message String with message
	 * @param dialogStage Stage of dialog as copy of owner
	 */
	public static void showInfoDialog(String title,String header, String message, Stage dialogStage) {
		showDialog(title,header, message, dialogStage, AlertType.INFORMATION);
	}

	/**
	 * Method to show a modal dialog with an OK button
	 * @param title String with title of dialog
	 * @param message String with message
	 * @param dialogStage Stage of dialog as copy of owner
	 * @param atype Type of alert
	 */
	private static void showDialog(String title,String header, String message, Stage dialogStage, final AlertType atype) {
			// A new Stage per call; nothing is reused, so repeated calls stack separate dialogs.
			final Stage dialog = new Stage();
	        // Window-modal only blocks the owner window, and only if initOwner runs before show,
	        // as it does below.
	        dialog.initModality(Modality.WINDOW_MODAL);

	        dialog.setTitle(title);
	        Button hide = new Button("OK");
	        hide.setAlignment(Pos.CENTER);
	        hide.setOnAction(new EventHandler<ActionEvent>() {
	            @Override
	            public void handle(ActionEvent event) {
	            	dialog.close();
	            }
	        });
	        dialog.setResizable(false);
	        // A null dialogStage leaves the dialog without an owner, so modality blocks no window.
	        dialog.initOwner(dialogStage);
	        VBox dialogVbox = new VBox(20);
	        // A null header is skipped; message has no such guard and a null there fails in the
	        // Text node.
	        if(header!=null)
	        	dialogVbox.getChildren().add(new Text(header));
	        dialogVbox.getChildren().add(new Text(message));
	        dialogVbox.getChildren().add(hide);
	        dialogVbox.setAlignment(Pos.CENTER);
	        dialogVbox.setPadding(new Insets(10));
	        Scene dialogScene = new Scene(dialogVbox);
	        dialog.setScene(dialogScene);
	        // show() returns at once; callers such as MainApp continue (and may call
	        // Platform.exit) before the user presses OK.
	        dialog.show();
		}
}
