package centra.com.srigurugranthsahibji.banicoutner.DialogBoxUtil.Interfaces;

/**
 * The answer to a yes/no question asked by DialogBoxUtil.
 */
public interface YesNoDialogBoxCallback {
    void yesClick();

    void noClick();
}
