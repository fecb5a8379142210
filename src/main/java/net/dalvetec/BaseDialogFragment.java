package net.dalvetec;

import android.app.DialogFragment;

/**
 * The project's base of dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment
{
}
