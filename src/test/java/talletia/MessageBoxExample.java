package talletia;

import java.util.ArrayList;
import java.util.Arrays;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import talletia.MessageBoxController.MBOX_TYPE;

/**
 * Plays the calling program: shows a main window, then each kind of dialog in turn, and prints
 * what each returned. The folder names offered by GET_USER_SELECTION are the command's arguments.
 * Not a subclass of Application, so JavaFX can be started from the class path.
 */
public class MessageBoxExample {

    public static void main(String[] args) {
        // Copied into an ArrayList for showPopUp; with no arguments the selection dialog offers no
        // folders.
        ArrayList<String> folderNames = new ArrayList<>(Arrays.asList(args));
        // Indexed by MBOX_TYPE ordinal, so this order and count must match the enum's constants.
        String[] messages = {"The folder list was saved.", "The folder could not be read.",
                "Delete the folder?", "Name of the new folder:", "Pick a folder:"};
        // The dialogs wait in showAndWait, so they run after start-up, not inside it.
        Platform.startup(() -> { });
        // Dialogs must be built on the JavaFX thread; each blocks here until answered, so they
        // appear one at a time.
        Platform.runLater(() -> {
            Stage mainStage = new Stage();
            mainStage.setTitle("MessageBox example");
            mainStage.setScene(new Scene(new Label("  The calling program's main window"), 480, 320));
            mainStage.show();
            for (MBOX_TYPE type : MBOX_TYPE.values()) {
                MessageBoxResponse response = MessageBox.showPopUp(mainStage, type, messages[type.ordinal()], folderNames);
                System.out.println(type + ": success=" + response.isSuccess() + ", otherInfo="
                        + response.getOtherInfo() + ", errorMessage=" + response.getErrorMessage());
            }
            // Stops the JavaFX runtime after the last dialog so the program can end.
            Platform.exit();
        });
    }

}
