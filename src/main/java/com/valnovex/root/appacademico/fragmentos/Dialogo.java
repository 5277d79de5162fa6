/*
 * Builds an indeterminate progress dialog with the message Cargando Datos. Neither the back key
 * nor a touch outside cancels it, so it stays until dismissed in code.
 */
package com.valnovex.root.appacademico.fragmentos;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class Dialogo extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());

        dialog.setMessage("Cargando Datos");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setIndeterminate(true);

        return dialog;
    }
}
