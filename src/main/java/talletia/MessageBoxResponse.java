package talletia;

/**
 * What MessageBox.showPopUp returns: whether the user pressed the Yes/OK button, the text typed
 * or the item picked, and the error message of a call that failed. Success is false until set.
 */
public class MessageBoxResponse {

    /**
     * Starts false, so a dialog closed or failed before any setter runs reads as not confirmed.
     */
    private boolean bSuccess = false;
    /**
     * Null until set; the tests expect null after No or an empty pick.
     */
    private String mOtherInfo = null;
    private String mErrorMessage = null;

    public boolean isSuccess() {
        return bSuccess;
    }

    public void setSuccess(boolean success) {
        bSuccess = success;
    }

    public String getOtherInfo() {
        return mOtherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        mOtherInfo = otherInfo;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

}
