/*
 * Controller for the dialog window built by MessageBox. It is configured through its setters
 * before the FXML is loaded. Then initialize, called during the load, fills the injected controls
 * and shows or hides the combo box, text field and buttons according to the message type. The two
 * button handlers record whether the user accepted and close the stage. The caller reads the
 * outcome, the selected item and the typed text through the getters once the window is gone.
 */
package talletia;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.stage.Stage;

public class MessageBoxController implements Initializable {

    /**
     * The type decides both the buttons shown and the input control offered. GET_USER_TEXT asks
     * for typed text and GET_USER_SELECTION asks for a choice from a list.
     */
    public static enum MBOX_TYPE {
        INFORMATION, ERROR, CONFIRMATION, GET_USER_TEXT, GET_USER_SELECTION
    }

    @FXML
    private Button btnNo;
    @FXML
    private Button btnYes;
    @FXML
    private ImageView imgMessage;
    @FXML
    private TextArea txtMessage;
    
    @FXML
    private ComboBox<String> mComboBox;
    
    @FXML
    private TextField mUserTextField;

    private Stage myStage;
    private String message = "";
    private MBOX_TYPE mbType = null;
    private ArrayList<String> mComboBoxStrings = null;
    /**
     * Defaults to false and is set true only by OnBtnYes, so any other way of closing the window
     * counts as a refusal.
     */
    private boolean bOK;
    private String mComboBoxSelectedText;
    private String sMessageTextStyle = null;
    
    public MessageBoxController(Stage stage) {
        myStage = stage;
    }

    @Override
    public void initialize(URL fxmlFileLocation, ResourceBundle resources) {
        myStage.setResizable(false);
        txtMessage.setText(message);
        mComboBox.getSelectionModel().selectedItemProperty().addListener(comboBoxItemSelected);
        // A non-null list selects the combo box as the input control. The switch below hides the
        // text field again for the types that take no input.
        if(mComboBoxStrings != null) {
            mComboBox.getItems().addAll(mComboBoxStrings);   
            mUserTextField.setVisible(false);
        } else {
            mComboBox.setVisible(false);
        }
        if (sMessageTextStyle == null) {
            txtMessage.setStyle("-fx-font-family: Arial;"
                    + " -fx-font-size: 18px;"
                    + " -fx-font-weight: bold;"
                    + " -fx-text-fill: black;");
        } else {
            txtMessage.setStyle(sMessageTextStyle);
        }
        // Any exception while arranging the buttons replaces the message text with the exception's
        // description instead of escaping from the load.
        try {
            switch (mbType) {
                case ERROR:
                    mUserTextField.setVisible(false);
                    btnNo.setVisible(false);
                    btnYes.setVisible(true);
                    btnYes.setText("OK");
                    break;
                case CONFIRMATION:
                    mUserTextField.setVisible(false);
                    btnNo.setVisible(true);
                    btnYes.setVisible(true);
                    btnYes.setText("Yes");
                    break;
                case GET_USER_TEXT:
                    //---- fall through...
                case GET_USER_SELECTION:
                    btnNo.setVisible(true);
                    btnYes.setVisible(true);
                    btnYes.setText("OK");
                    break;
                default:
                    mUserTextField.setVisible(false);
                    btnNo.setVisible(false);
                    btnYes.setVisible(true);
                    btnYes.setText("OK");
                    break;
            }
            btnYes.requestFocus();
        } catch (Exception e) {
            txtMessage.setText(e.toString());
        }
    }

    /**
     * Closing the stage here ends the showAndWait in MessageBox.showMessageBox.
     */
    public void OnBtnYes(ActionEvent event) {
        bOK = true;
        myStage.close();
    }

    public void OnBtnNo(ActionEvent event) {
        bOK = false;
        myStage.close();
    }
   
    public void setMessage(String message) {
        this.message = message;
    }

    public void setMbType(MBOX_TYPE mbType) {
        this.mbType = mbType;
    }

    public void setsMessageTextStyle(String sMessageTextStyle) {
        this.sMessageTextStyle = sMessageTextStyle;
    }

    public void setComboBoxStrings(ArrayList<String> comboBoxStrings) {
        mComboBoxStrings = comboBoxStrings;
    }

    public boolean userClickedOK() {
        return bOK;
    }

    public String getComboBoxSelectedText() {
        return mComboBoxSelectedText;
    }
    
    /**
     * Reads the control directly. This still works after the window closes, because the TextField
     * object outlives the stage.
     */
    public String getTextFieldText() {
        return mUserTextField.getText();
    }
    
    /**
     * Keeps mComboBoxSelectedText in step with the combo box's current value on every selection
     * change.
     */
    public final ChangeListener<String> comboBoxItemSelected = new ChangeListener<String>() {

        @Override
        public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
            mComboBoxSelectedText = mComboBox.getValue();
        }
        
    };
       
}
