/*
 * Rebuilds the installer screen for one numbered state each time it runs. It records the layout
 * id, inflates that layout anew, and moves currentState into previousState only when the state
 * really differs. A switch on the state then sets the message text, button labels, hidden button
 * frames and progress bar limits, reading installer fields such as networkMode, downloadStep,
 * sizes and flags. Last, prepareLayout runs and each collected button gets the installer's
 * buttonClickListener. It touches views, so it belongs on the UI thread.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftA9DM.R;
import com.solsatra.android.ANMP.GloftA9DM.installer.utils.Tracker;

import java.util.Iterator;

/**
 * Layout and state are fixed when the runnable is built, so one instance always redraws the same
 * screen. Running it again for the current state redraws the screen without counting as a state
 * change.
 */
class StateViewUpdater implements Runnable {
    /**
     * Passed with each string id to installer.getString below. Text built through formatString,
     * the one-argument getString calls in cases 13 and 15, and the resource-id setText in case 27
     * do not use it.
     */
    final Context context;
    final GameInstaller installer;
    /**
     * Layout resource inflated on every run, even when the state does not change, so all views
     * start again from the layout's own defaults.
     */
    final int layoutId;
    /**
     * State number that drives the switch; it is written to installer.currentState only when it
     * differs from the value already there.
     */
    final int state;

    /**
     * Only stores its arguments; no installer field or view is read until run.
     */
    StateViewUpdater(GameInstaller installer, int layoutId, int state, Context context) {
        this.installer = installer;
        this.layoutId = layoutId;
        this.state = state;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Set before setContentView, so currentLayoutId is already updated even if inflating
            // the layout throws and the failure path below runs.
            this.installer.currentLayoutId = this.layoutId;
            // A fresh content view discards anything an earlier run hid or relabelled. That is why
            // each case below hides and relabels every button it needs again, instead of relying
            // on the previous screen.
            this.installer.setContentView(this.layoutId);
            // False when the same state is drawn again. Cases 4 and 15 use it so that their
            // one-time actions run only on entry into the state, not on every redraw.
            boolean stateChanged = this.state != this.installer.currentState;
            if (stateChanged) {
                // previousState moves only on a real change. For example, going from state 28 to 4
                // and then redrawing 4 still leaves previousState at 28, which case 4 reads.
                this.installer.previousState = this.installer.currentState;
                this.installer.currentState = this.state;
            }
            // Each case puts the buttons it uses into getActiveButtons, which get the click
            // listener after the switch. It hides the rest with setButtonParentVisibility. A state
            // without a case adds no buttons here and keeps only the fresh layout.
            switch (this.state) {
                // Shows only the checking-files message. All three button frames are hidden and no
                // button is added to the active list.
                case 0:
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnOk, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.CHECKING_REQUIRED_FILES, this.context));
                    break;
                // Offers btnOk and btnCarrier with the labels the layout gives them. networkMode 2
                // selects a different question string; any other mode gets the question followed
                // by the extra text on a new line.
                case 1:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    if (this.installer.networkMode != 2) {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_FILES_THROUGH_CARRIER_QUESTION, this.context) + "\n" + this.installer.getString(R.string.DOWNLOAD_FILES_THROUGH_CARRIER_EXTRA, this.context));
                        break;
                    } else {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_FILES_THROUGH_CARRIER_QUESTION_3G_ORANGE_IL, this.context));
                        break;
                    }
                // The confirm-update text is always set first. A non-null updateInfo whose
                // isMandatory is true overwrites it with the mandatory message; a null updateInfo
                // keeps the confirm text.
                case 2:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    TextView updateView = (TextView) this.installer.findViewById(R.id.textView);
                    updateView.setText(this.installer.getString(R.string.STATE_CONFIRM_UPDATE, this.context));
                    if (this.installer.updateInfo != null && this.installer.updateInfo.isMandatory) {
                        updateView.setText(this.installer.getString(R.string.STATE_MANDATORY_UPDATE, this.context));
                        break;
                    }
                    break;
                // The only case that keeps all three buttons and relabels each one. networkMode 2
                // changes both the btnCarrier label and the message; any other mode changes only
                // the message.
                case 3:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.RETRY_WIFI, this.context));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    ((Button) this.installer.findViewById(R.id.btnCarrier)).setText(this.installer.getString(R.string.CARRIER, this.context));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCancel));
                    ((Button) this.installer.findViewById(R.id.btnCancel)).setText(this.installer.getString(R.string.CANCEL, this.context));
                    if (this.installer.networkMode == 2) {
                        ((Button) this.installer.findViewById(R.id.btnCarrier)).setText(this.installer.getString(R.string.USE_3G_ORANGE_IL, this.context));
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.ERROR_NO_WIFI_DETECTED_3G_ORANGE_IL, this.context));
                        break;
                    } else {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.ERROR_NO_WIFI_DETECTED, this.context));
                        break;
                    }
                // Only btnOk, labelled OK, is offered. The first message depends on networkMode
                // and previousState before being overwritten below.
                case 4:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.OK, this.context));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    // Example: networkMode 0 with previousState 5 gives DOWNLOAD_ANYTIME_MESSAGE;
                    // networkMode 2 with previousState 5 gives the mode-2 variant; networkMode 0
                    // with previousState 28, or networkMode 1, gives the minimal text.
                    if (this.installer.networkMode != 1 && this.installer.previousState != 28) {
                        if (this.installer.networkMode == 2) {
                            ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_ANYTIME_MESSAGE_3G_ORANGE_IL, this.context));
                        } else {
                            ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_ANYTIME_MESSAGE, this.context));
                        }
                    } else {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_ANYTIME_MESSAGE_MINIMAL, this.context));
                    }
                    // Replaces the message set above
                    TextView messageView = (TextView) this.installer.findViewById(R.id.textView);
                    // isTrialExpired alone decides which of the two fixed texts ends up on screen,
                    // whatever networkMode chose above.
                    if (this.installer.isTrialExpired) {
                        messageView.setText("Free DEMO/Trail period has expired!");
                    } else {
                        messageView.setText("Data offline not found! Please check it.");
                    }
                    // handleNoDataState runs only when state 4 is entered from another state; a
                    // redraw of state 4 shows the screen again without calling it.
                    if (stateChanged) {
                        this.installer.handleNoDataState();
                        break;
                    }
                    break;
                // Download screen. Only btnCancel stays, and the bar max is totalDownloadSize /
                // 1024 + 1, so 10,240 gives 11, and a total under 1024 still gives 1 instead of 0.
                // ProgressUpdater then fills that bar with downloadedSize / 1024 plus
                // progressOffset.
                case 5:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCancel));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnOk, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    ((ProgressBar) this.installer.findViewById(R.id.installerProgress)).setMax((int) ((this.installer.totalDownloadSize / 1024) + 1));
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DONT_TURN_OFF_YOUR_PHONE, this.context));
                    // textInstaller gets its own typeface and is hidden here; it becomes visible
                    // only when a TextShowRunnable runs.
                    TextView progressTextView = (TextView) this.installer.findViewById(R.id.textInstaller);
                    // The font is loaded from the app's assets each time state 5 is drawn. If the
                    // asset cannot be loaded, the exception reaches the outer catch and failure
                    // state 21 is shown.
                    progressTextView.setTypeface(Typeface.createFromAsset(this.installer.getAssets(), "ALIEES_.TTF"));
                    // INVISIBLE, not GONE, so the text keeps its layout space while hidden until
                    // TextShowRunnable shows it.
                    progressTextView.setVisibility(View.INVISIBLE);
                    ((RelativeLayout) this.installer.findViewById(R.id.relativeLayout)).setBackgroundColor(Color.BLACK);
                    // The lookup result is stored on the installer, so previewImage is replaced on
                    // every draw of state 5, and becomes null when the layout has no preview view.
                    this.installer.previewImage = (ImageView) this.installer.findViewById(R.id.preview);
                    if (this.installer.previewImage != null) {
                        this.installer.previewImage.setVisibility(View.VISIBLE);
                        this.installer.previewImage.setImageBitmap(this.installer.previewBitmap);
                    }
                    // At most one text changes here. networkMode 1 fills the still-hidden
                    // textInstaller; otherwise sizeInfoMode 1 rewrites the main message with the
                    // size; any other combination keeps DONT_TURN_OFF_YOUR_PHONE.
                    if (this.installer.networkMode == 1) {
                        progressTextView.setText(this.installer.getString(R.string.DONT_TURN_OFF_YOUR_PHONE_WIFI, this.context));
                    } else if (this.installer.sizeInfoMode == 1) {
                        TextView sizeView = (TextView) this.installer.findViewById(R.id.textView);
                        // Shifting by 20 and adding one always rounds up, even for an exact
                        // multiple: 5,242,880 >> 20 is 5, so 6 is shown, and 1,000 >> 20 is 0, so
                        // 1 is shown.
                        int sizeInMb = (int) ((GameInstaller.m_iRealRequiredSize >> 20) + 1);
                        sizeView.setText(this.installer.formatString(R.string.DONT_TURN_OFF_YOUR_PHONE_WIFI, null, "" + sizeInMb));
                    }
                    break;
                // States 7 and 28 share this screen: btnOk and btnCarrier with their layout
                // labels, and the cancel-download question.
                case 7:
                case 28:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_FILE_CANCEL_QUESTION, this.context));
                    break;
                // Download-failure screen, using the same two-button arrangement with layout
                // labels as states 16 and 17; only the message differs.
                case 8:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_FAIL, this.context));
                    break;
                // Asks about downloading without Wi-Fi. btnOk and btnCarrier stay; button labels
                // and text then depend on networkMode.
                case 9:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_FILES_NO_WIFI_QUESTION, this.context));
                    // hepTitleArea is hidden only here and in state 21. Other
                    // states leave that area as the layout defines it.
                    GameInstaller.setViewVisibility(this.installer, R.id.hepTitleArea, false);
                    // networkMode 1 relabels btnCarrier and the message; 0 relabels both buttons
                    // but keeps the question; 2 relabels both buttons and the message. Any other
                    // value keeps the question and the layout's labels.
                    if (this.installer.networkMode == 1) {
                        ((Button) this.installer.findViewById(R.id.btnCarrier)).setText(this.installer.getString(R.string.LATER, this.context));
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.ERROR_NO_WIFI_DETECTED_MINIMAL, this.context));
                        break;
                    } else if (this.installer.networkMode == 0) {
                        ((Button) this.installer.findViewById(R.id.btnCarrier)).setText(this.installer.getString(R.string.USE_3G, this.context));
                        ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.USE_WIFI, this.context));
                        break;
                    } else if (this.installer.networkMode == 2) {
                        ((Button) this.installer.findViewById(R.id.btnCarrier)).setText(this.installer.getString(R.string.USE_3G_ORANGE_IL, this.context));
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_FILES_NO_WIFI_QUESTION_3G_ORANGE_IL, this.context));
                        ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.USE_WIFI, this.context));
                        break;
                    } else {
                        break;
                    }
                // Asks to download, quoting m_iRealRequiredSize rounded the same way as in state
                // 5. For example, 3,500,000 >> 20 is 3, so 4 is shown.
                case 10:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    TextView questionView = (TextView) this.installer.findViewById(R.id.textView);
                    int requiredMb = (int) ((GameInstaller.m_iRealRequiredSize >> 20) + 1);
                    questionView.setText(this.installer.formatString(R.string.DOWNLOAD_FILES_QUESTION, null, "" + requiredMb));
                    break;
                // Error screen with only btnOk, labelled OK. Its text comes from whichever
                // resource errorMessageId holds, formatted with the {GAME_NAME} key and the app
                // name.
                case 13:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.OK, this.context));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.formatString(this.installer.errorMessageId, "{GAME_NAME}", this.installer.getString(R.string.app_name)));
                    // For HEP_DEVICE_INVALID, the text is built again from the same id with the
                    // {DEVICE_NAMES} key instead, and it replaces the text set just above.
                    if (this.installer.errorMessageId == R.string.HEP_DEVICE_INVALID) {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.formatString(this.installer.errorMessageId, "{DEVICE_NAMES}", "Samsung"));
                        break;
                    }
                    break;
                // Tracker.UnsupportedDeviceTracker fires once for each entry into state 15, not on
                // redraws. The message below is fetched through the getString overload that takes
                // no context.
                case 15:
                    if (stateChanged) {
                        Tracker.UnsupportedDeviceTracker();
                    }
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.OK, this.context));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.MKP_DEVICE_NOT_SUPPORTED_CODE_DOWNLOAD));
                    break;
                // Same two-button arrangement with layout labels as states 8 and 17; only the
                // no-carrier-data message is specific to it.
                case 16:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.ERROR_NO_CARRIER_DATA_DETECTED, this.context));
                    break;
                // Same arrangement again, with the connect-failure message.
                case 17:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.STATE_CONNECT_FAIL, this.context));
                    break;
                // Storage error screen with only btnOk, labelled OK. The text takes one of two
                // forms depending on lacksPlaySpace.
                case 18:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.OK, this.context));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    // When lacksPlaySpace is false, the message quotes a space figure computed
                    // from requiredSpace and availableSpace. When it is true, the else branch
                    // quotes the fixed value 100 in a separate string.
                    if (!this.installer.lacksPlaySpace) {
                        long required = this.installer.requiredSpace;
                        long available = this.installer.availableSpace;
                        // With no storage found, the whole requirement is quoted; otherwise only
                        // the shortfall is. For example, required 500 and available 200 gives 300.
                        // isStorageMissing(0) is called twice, once for the number and once for
                        // the message id.
                        long shownSpace = this.installer.isStorageMissing(0) ? required : required - available;
                        int messageId = this.installer.isStorageMissing(0) ? R.string.NO_EXTERNAL_STORAGE_FOUND : R.string.NO_ENOUGH_SPACE_AVAILABLE;
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.formatString(messageId, null, "" + shownSpace));
                        break;
                    } else {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.formatString(R.string.STR_STORAGE_SPACE_TO_PLAY_GAME, null, "100"));
                        break;
                    }
                // Waiting screen while a request is sent; all three button frames are hidden and
                // no button is added.
                case 19:
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnOk, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.STATE_SEND_REQUEST, this.context));
                    break;
                // Only btnCancel is offered while the Wi-Fi activation message is shown.
                case 20:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCancel));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnOk, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.WAIT_WHILE_ACTIVATING_WIFI, this.context));
                    break;
                // Result screen with only btnOk, labelled OK, and hepTitleArea hidden.
                // downloadStep 29 selects the no-new-version text; any other step shows the
                // success text.
                case 21:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.OK, this.context));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    GameInstaller.setViewVisibility(this.installer, R.id.hepTitleArea, false);
                    if (this.installer.downloadStep == 29) {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.STATE_NO_NEW_VERSION, this.context));
                        break;
                    } else {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.DOWNLOAD_SUCCESSFULLY, this.context));
                        break;
                    }
                // Verifying screen with every button frame hidden. The bar max becomes verifyTotal
                // + 1 only at downloadStep 41, the step at which ProgressUpdater sets progress to
                // progressOffset alone. Other steps keep the max the freshly inflated layout
                // defines.
                case 22:
                    if (this.installer.downloadStep == 41) {
                        ((ProgressBar) this.installer.findViewById(R.id.installerProgress)).setMax((int) (this.installer.verifyTotal + 1));
                    }
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnOk, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.VERIFYING, this.context));
                    break;
                // Both remaining buttons are relabelled: btnOk gets OK and btnCarrier gets the
                // CANCEL text, while btnCancel itself is hidden. networkMode 2 selects a different
                // no-Wi-Fi message.
                case 23:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.OK, this.context));
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCarrier));
                    ((Button) this.installer.findViewById(R.id.btnCarrier)).setText(this.installer.getString(R.string.CANCEL, this.context));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    if (this.installer.networkMode == 2) {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.ERROR_NO_WIFI_DETECTED_3G_ORANGE_IL, this.context));
                        break;
                    } else {
                        ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.ERROR_NO_WIFI_DETECTED_2, this.context));
                        break;
                    }
                // Extraction screen, with the same btnCancel-only set and the same bar max formula
                // as state 5, but with no typeface, preview or background change. The message uses
                // TextView.setText(int), which resolves the resource itself instead of going
                // through installer.getString.
                case 27:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnCancel));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnOk, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    ((ProgressBar) this.installer.findViewById(R.id.installerProgress)).setMax((int) ((this.installer.totalDownloadSize / 1024) + 1));
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(R.string.EXTRACTING);
                    ((TextView) this.installer.findViewById(R.id.textInstaller)).setVisibility(View.INVISIBLE);
                    break;
                // Single OK button with the no-account message; the other two button frames are
                // hidden.
                case 29:
                    this.installer.getActiveButtons().add((Button) this.installer.findViewById(R.id.btnOk));
                    ((Button) this.installer.findViewById(R.id.btnOk)).setText(this.installer.getString(R.string.OK, this.context));
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCarrier, false);
                    GameInstaller.setButtonParentVisibility(this.installer, R.id.btnCancel, false);
                    ((TextView) this.installer.findViewById(R.id.textView)).setText(this.installer.getString(R.string.NO_GP_ACCOUNT_DETECTED, this.context));
                    break;
            }
            // Failures in this inner block are swallowed here and never lead to failure state 21.
            // If prepareLayout throws, no collected button gets a listener. If attaching a
            // listener throws, the buttons after that one are left without one.
            try {
                this.installer.prepareLayout();
                Iterator<Button> it = this.installer.getActiveButtons().iterator();
                while (it.hasNext()) {
                    // The same buttonClickListener object is attached to every collected button,
                    // whichever case added it.
                    it.next().setOnClickListener(this.installer.buttonClickListener);
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            // Any exception in the screen setup, such as a missing view or a wrong cast, ends here
            // with showFailureState and 21.
            GameInstaller.showFailureState(this.installer, 21);
        }
    }
}
