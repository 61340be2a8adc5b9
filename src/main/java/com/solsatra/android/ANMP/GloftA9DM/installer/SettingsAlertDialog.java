/*
 * When run, builds and shows a light-themed dialog with the given title and message. Its Cancel
 * button, Open Settings button and back key go to three listeners. Each listener ends the dialog
 * the same way: it clears settingsDialogShown, sets state 21 and calls onSettingsDialogClosed.
 */
package com.solsatra.android.ANMP.GloftA9DM.installer;

import android.app.AlertDialog;

import com.solsatra.android.ANMP.GloftA9DM.R;

class SettingsAlertDialog
  implements Runnable
{
  SettingsAlertDialog(GameInstaller installer, String title, String msg)
  {
    this.installer = installer;
    this.title = title;
    message = msg;
  }

  final GameInstaller installer;
  final String title;
  final String message;
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run()
  {
    // Uses the static installer instance as the context, so that instance must be set before this
    // runs.
    AlertDialog dialog = new AlertDialog.Builder( GameInstaller.m_sInstance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).
      setTitle( title).
      setMessage( message).
      setCancelable( true).
      setNegativeButton(R.string.UTILS_SKB_CANCEL, new CancelClickListener( this)).
      setPositiveButton( R.string.UTILS_SKB_OPEN_SETTINGS, new OpenSettingsClickListener( this)).
      setOnKeyListener( new BackKeyListener( this)).
      create();

    // Overrides the builder's setCancelable(true). The dialog can then be left only through its
    // buttons or the back-key listener, and touches outside it are ignored.
    dialog.setCancelable( false);
    dialog.setCanceledOnTouchOutside( false);

    dialog.show();
  }
}
