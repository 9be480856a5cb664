/*
 * Checks MessageBox.showPopUp as a calling program uses it: each call runs on the JavaFX thread
 * with a shown owner stage, and a task queued just before it answers the dialog from inside
 * showAndWait's nested event loop. Each test then asserts on the returned MessageBoxResponse and
 * on the line recorded for each dialog, made of its title and visible button texts. The owner
 * stage is built once for the whole class, while mSeen starts empty for each test because JUnit
 * creates a new instance per test method by default.
 */
package talletia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.Window;
import talletia.MessageBoxController.MBOX_TYPE;

/**
 * Calls MessageBox.showPopUp on the JavaFX thread with a real owner window, as a calling program
 * does, and answers each dialog the way a person would once it is open.
 */
class MessageBoxTest {

    /**
     * Static so all tests share one owner; answer finds the dialog as the first open window that
     * is not this stage.
     */
    private static Stage mOwner;
    /** The title and visible buttons of each dialog answered, such as "Info: OK". */
    private final List<String> mSeen = new ArrayList<>();

    @BeforeAll
    static void startJavaFX() throws Exception {
        // The owner must be built on the JavaFX thread, so the test thread waits for it here, for
        // at most 10 seconds.
        CompletableFuture<Stage> owner = new CompletableFuture<>();
        Platform.startup(() -> { });
        Platform.runLater(() -> {
            Stage stage = new Stage();
            stage.setScene(new Scene(new StackPane(), 300, 200));
            stage.show();
            owner.complete(stage);
        });
        mOwner = owner.get(10, TimeUnit.SECONDS);
    }

    //---- queued before showPopUp, the answer runs inside its showAndWait, once the dialog shows.
    private MessageBoxResponse answer(MBOX_TYPE type, ArrayList<String> folderNames, Consumer<Stage> action) throws Exception {
        CompletableFuture<MessageBoxResponse> response = new CompletableFuture<>();
        Platform.runLater(() -> {
            Platform.runLater(() -> {
                // Assumes exactly one dialog is open besides the owner; findFirst().get() throws
                // NoSuchElementException if none is showing.
                Stage dialog = (Stage) Window.getWindows().stream().filter(w -> w != mOwner).findFirst().get();
                String shown = dialog.getTitle() + ":";
                // A hidden button adds nothing, so an INFORMATION dialog with only btnYes visible
                // records "Info: OK", and a CONFIRMATION records "Confirmation: Yes No".
                for (String id : new String[] {"#btnYes", "#btnNo"}) {
                    Button button = (Button) dialog.getScene().lookup(id);
                    shown += button.isVisible() ? " " + button.getText() : "";
                }
                mSeen.add(shown);
                action.accept(dialog);
            });
            // Runs on the JavaFX thread and returns only after the dialog closes, so the future
            // completes with the user's answer.
            response.complete(MessageBox.showPopUp(mOwner, type, "Folder list saved.", folderNames));
        });
        // If the action leaves the dialog open, this wait ends in a TimeoutException after 10
        // seconds.
        return response.get(10, TimeUnit.SECONDS);
    }

    private static Consumer<Stage> press(String buttonId) {
        // fire() runs the button's action handlers as a click would.
        return dialog -> ((Button) dialog.getScene().lookup(buttonId)).fire();
    }

    @Test
    void informationShowsTheMessageWithOkOnly() throws Exception {
        // A one-element array lets the lambda hand the text back, since it cannot assign a local
        // variable.
        String[] message = new String[1];
        MessageBoxResponse response = answer(MBOX_TYPE.INFORMATION, null, dialog -> {
            message[0] = ((TextArea) dialog.getScene().lookup("#txtMessage")).getText();
            press("#btnYes").accept(dialog);
        });
        assertEquals("Folder list saved.", message[0]);
        assertEquals(List.of("Info: OK"), mSeen);
        assertTrue(response.isSuccess());
        assertNull(response.getOtherInfo());
    }

    @Test
    void errorShowsOkOnly() throws Exception {
        assertTrue(answer(MBOX_TYPE.ERROR, null, press("#btnYes")).isSuccess());
        assertEquals(List.of("Error: OK"), mSeen);
    }

    @Test
    void confirmationAnswersYesOrNo() throws Exception {
        assertTrue(answer(MBOX_TYPE.CONFIRMATION, null, press("#btnYes")).isSuccess());
        assertFalse(answer(MBOX_TYPE.CONFIRMATION, null, press("#btnNo")).isSuccess());
        assertEquals(List.of("Confirmation: Yes No", "Confirmation: Yes No"), mSeen);
    }

    @Test
    void userTextIsTrimmedAndLowerCasedOnOkOnly() throws Exception {
        // The text has surrounding spaces and a capital letter, so "  Photos " must come back as
        // "photos" after OK.
        Consumer<Stage> type = dialog -> ((TextField) dialog.getScene().lookup("#mUserTextField")).setText("  Photos ");
        MessageBoxResponse ok = answer(MBOX_TYPE.GET_USER_TEXT, null, type.andThen(press("#btnYes")));
        MessageBoxResponse no = answer(MBOX_TYPE.GET_USER_TEXT, null, type.andThen(press("#btnNo")));
        // Only the first dialog's line is checked; both calls open the same GET_USER_TEXT dialog.
        assertEquals("Get Folder Name: OK No", mSeen.get(0));
        assertTrue(ok.isSuccess());
        assertEquals("photos", ok.getOtherInfo());
        assertFalse(no.isSuccess());
        assertNull(no.getOtherInfo());
    }

    @Test
    @SuppressWarnings("unchecked")
    void userSelectionReturnsThePickedFolder() throws Exception {
        ArrayList<String> folderNames = new ArrayList<>(List.of("photos", "music"));
        MessageBoxResponse picked = answer(MBOX_TYPE.GET_USER_SELECTION, folderNames, dialog -> {
            ((ComboBox<String>) dialog.getScene().lookup("#mComboBox")).getSelectionModel().select("music");
            press("#btnYes").accept(dialog);
        });
        // Pressing OK with nothing picked still counts as success, but otherInfo stays null.
        MessageBoxResponse none = answer(MBOX_TYPE.GET_USER_SELECTION, folderNames, press("#btnYes"));
        assertEquals("music", picked.getOtherInfo());
        assertTrue(none.isSuccess());
        assertNull(none.getOtherInfo());
    }

    @Test
    void failuresGiveSuccessFalse() throws Exception {
        CompletableFuture<MessageBoxResponse> noType = new CompletableFuture<>();
        // No answer is queued, so the call must return without waiting on an open dialog for this
        // future to complete in time.
        Platform.runLater(() -> noType.complete(MessageBox.showPopUp(mOwner, null, "No type", null)));
        assertFalse(noType.get(10, TimeUnit.SECONDS).isSuccess());
        assertNotNull(noType.get().getErrorMessage());
        // Closing the window without pressing a button must give success false.
        assertFalse(answer(MBOX_TYPE.CONFIRMATION, null, Stage::close).isSuccess());
    }

}
