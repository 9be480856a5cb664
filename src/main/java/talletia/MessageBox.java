/*
 * Shows a JavaFX dialog window loaded from an FXML file and returns the user's answer in a
 * MessageBoxResponse. The static showPopUp is the entry point. It builds an instance, picks a
 * title from the message type, then calls showMessageBox. showMessageBox creates a Stage owned by
 * the caller's stage, hands a configured MessageBoxController to the FXMLLoader, adds a stylesheet
 * for the type and blocks until the window closes. Afterwards the controller's selection and typed
 * text are copied into the static fields, and showPopUp reads them to fill the response.
 */
package talletia;

import java.util.ArrayList;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;
import talletia.MessageBoxController.MBOX_TYPE;

public class MessageBox {

    protected Stage parentStage = null;
    protected Stage myStage;
    protected MBOX_TYPE mbType = null;
    protected String titleBarText = null;
    protected String message = null;
    protected Modality modality = Modality.WINDOW_MODAL;
    protected MessageBoxController mbController;
    protected String myFXMLFilePath = "MessageBoxFXML.fxml";
    protected String sMessageTextStyle;
    protected ArrayList<String> mComboBoxStrings;
    /**
     * Both static fields are written by showMessageBox after its window closes and read by
     * showPopUp. Being static, each dialog overwrites the values left by the previous one.
     */
    public static String mComboBoxSelectedText;
    public static String mUserText;

    /**
     * folderNames is used only for GET_USER_SELECTION and ignored for every other type. On an
     * exception the response comes back with success false and the exception's message.
     */
    public static MessageBoxResponse showPopUp(Stage primaryStage, MBOX_TYPE mType, String messageText, ArrayList<String> folderNames) {
        MessageBoxResponse mbResponse = new MessageBoxResponse();
        MessageBox mMessageBox = new MessageBox();
        boolean response;
        try {
            switch (mType) {
                case ERROR:
                    mMessageBox.setTitleBarText("Error");
                    break;
                case CONFIRMATION:
                    mMessageBox.setTitleBarText("Confirmation");
                    break;
                case GET_USER_TEXT:
                    mMessageBox.setTitleBarText("Get Folder Name");
                    break;
                // Only this type passes a list on. The controller treats a non-null list as the
                // cue to show the combo box and hide the text field.
                case GET_USER_SELECTION:
                    mMessageBox.setTitleBarText("Get Folder Name");
                    mMessageBox.setComboBoxStrings(folderNames);
                    break;
                default:
                    mMessageBox.setTitleBarText("Info");
                    break;
            }
            mMessageBox.setMessage(messageText);
            mMessageBox.setMsgType(mType);
            // Modality is forced here, so the value set by the constructor default or by any
            // earlier setter is replaced.
            mMessageBox.setModality(Modality.WINDOW_MODAL);
            response = mMessageBox.showMessageBox(primaryStage);
            mbResponse.setSuccess(response);
            switch (mType) {
                case INFORMATION:
                    //---- fall through...
                case ERROR:
                    //---- fall through...
                case CONFIRMATION:
                    //---- do nothing. return default values for mbResponse.
                    break;

                case GET_USER_TEXT:
                    if (response) {
                        // Typed text is normalised before it is returned, for example "  Photos "
                        // becomes "photos".
                        String newFolder = mUserText.trim();
                        newFolder = newFolder.toLowerCase();
                        mbResponse.setOtherInfo(newFolder);
                    }
                    break;

                case GET_USER_SELECTION:
                    if (response) {
                        // This holds null when the user pressed OK without ever choosing an item,
                        // because the controller's field is only set by its selection listener.
                        mbResponse.setOtherInfo(mComboBoxSelectedText);
                    }
                    break;

                default:
                    //---- do nothing.
                    break;
            }
            return mbResponse;
        } catch (Exception e) {
            e.printStackTrace();
            mbResponse.setSuccess(false);
            mbResponse.setErrorMessage(e.getMessage());
            return mbResponse;
        }
    }

    /**
     * Private, so instances come only from showPopUp.
     */
    private MessageBox() {
        //---- to make sure we can create MessageBox objects through showPopUp method only.
    }

    private MessageBox(MBOX_TYPE mType, String sTitle, String sMessage, Modality modality) {
        mbType = mType;
        titleBarText = sTitle;
        message = sMessage;
        this.modality = modality;
    }

    /**
     * Returns true only when the user pressed the Yes/OK button. Load failures are printed and
     * reported as false.
     */
    private boolean showMessageBox(Stage parentStage) {
        this.parentStage = parentStage;
        try {
            myStage = new Stage();
            // The FXML path is resolved relative to MessageBoxController's package on the
            // classpath.
            FXMLLoader fLoader = new FXMLLoader(MessageBoxController.class.getResource(myFXMLFilePath));
            mbController = new MessageBoxController(myStage);
            mbController.setMessage(message);
            mbController.setMbType(mbType);
            mbController.setComboBoxStrings(mComboBoxStrings);
            // The controller must be set and filled before load(). The loader calls its initialize
            // during load, and initialize reads the message, type and combo strings at that
            // moment.
            fLoader.setController(mbController);
            AnchorPane myPage = fLoader.load();
            Scene myScene = new Scene(myPage);
            switch (mbType) {
                case ERROR:
                    myScene.getStylesheets().add("talletia/MessageBoxError.css");
                    break;
                case CONFIRMATION:
                    myScene.getStylesheets().add("talletia/MessageBoxConfirm.css");
                    break;
                case GET_USER_TEXT:
                case GET_USER_SELECTION:
                    myScene.getStylesheets().add("talletia/MessageBoxGetInfo.css");
                    break;
                default:
                    myScene.getStylesheets().add("talletia/MessageBoxInfo.css");
                    break;
            }
            myStage.setScene(myScene);
            myStage.setTitle(titleBarText);
            // initOwner and initModality are only allowed before the stage is first shown, so they
            // must stay ahead of showAndWait.
            myStage.initOwner(this.parentStage);
            myStage.initModality(modality);
            // Blocks until the stage closes, either from the controller's button handlers or from
            // the window's own close control.
            myStage.showAndWait();
            mComboBoxSelectedText = mbController.getComboBoxSelectedText();
            mUserText = mbController.getTextFieldText();
            // If the window was closed without a button press, bOK keeps its default false.
            return (mbController.userClickedOK());
        } catch (Exception ex) {
            System.out.println("Exception found in showMessageBox");
            ex.printStackTrace();
            return (false);
        }
    }

    public void setMsgType(MBOX_TYPE mBoxType) {
        mbType = mBoxType;
    }

    public void setTitleBarText(String titleBarText) {
        this.titleBarText = titleBarText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setModality(Modality modality) {
        this.modality = modality;
    }

    public void setMyFXMLFilePath(String myFXMLFilePath) {
        this.myFXMLFilePath = myFXMLFilePath;
    }

    public void setsMessageTextStyle(String sMessageTextStyle) {
        this.sMessageTextStyle = sMessageTextStyle;
    }

    public void setComboBoxStrings(ArrayList<String> comboBoxStrings) {
        mComboBoxStrings = comboBoxStrings;
    }

}
